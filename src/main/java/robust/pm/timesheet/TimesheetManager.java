package robust.pm.timesheet;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Static facade that lazily creates one shared TimesheetDAO; the null check is not synchronized,
 * so two threads may each create one.
 */
public class TimesheetManager {
	private static TimesheetDAO m_TimesheetDAO;
	
	/**
	 * 단일 조회
	 * @param pEntity TimesheetEntity
	 * @return TimesheetEntity return
	 * @throws SQLException 
	 */
	public static TimesheetEntity get(TimesheetEntity pEntity) throws SQLException{
		if (m_TimesheetDAO == null)
			m_TimesheetDAO = new TimesheetDAO();

		// Only ts_id is read from pEntity; pEntity must not be null.
		return m_TimesheetDAO.get_UserDB(pEntity.getTs_id());
	}
	/**
	 * ArrayList리스트 조회
	 * @param pEntity TimesheetEntity
	 * @return ArrayList TimesheetEntity return
	 * @throws SQLException 
	 */
	public static ArrayList<TimesheetEntity> list(TimesheetEntity pEntity) throws SQLException{
		if (m_TimesheetDAO == null)
			m_TimesheetDAO = new TimesheetDAO();

		// pEntity is not used; every row is returned.
		return m_TimesheetDAO.get_UserDBList();
	}
	/**
	 * 타임시트 등록 후 리스트 조회
	 * @param pEntity TimesheetEntity
	 * @return ArrayList TimesheetEntity return
	 * @throws SQLException 
	 */
	public static ArrayList<TimesheetEntity> insert(TimesheetEntity pEntity) throws SQLException{
		if (m_TimesheetDAO == null)
			m_TimesheetDAO = new TimesheetDAO();

		m_TimesheetDAO.insertDB(pEntity);
		return m_TimesheetDAO.get_UserDBList();
	}
	/**
	 * 타임시트 정보 수정
	 * @param pEntity TimesheetEntity
	 * @return boolean boolean return
	 * @throws SQLException 
	 */
	public boolean updateDB(TimesheetEntity pEntity) throws SQLException{
		if (m_TimesheetDAO == null)
			m_TimesheetDAO = new TimesheetDAO();

		return m_TimesheetDAO.updateDB(pEntity);
	}
	/**
	 * 타임시트 삭제
	 * @param pEntity TimesheetEntity
	 * @param ts_id, int
	 * @return boolean boolean return
	 * @throws SQLException 
	 */
	public static boolean delete(TimesheetEntity pEntity, int ts_id ) throws SQLException{
		if (m_TimesheetDAO == null)
			m_TimesheetDAO = new TimesheetDAO();

		return m_TimesheetDAO.deleteDB(pEntity, ts_id);
	}
}
