package robust.pm.user;

import java.sql.SQLException;

/**
 * Static facade only; the private constructor prevents instances. Every method delegates to one
 * shared UserDAO.
 */
public class UserManager {
	
	/**
	 * Created on the first call to any method below and then reused by all of them.
	 */
	private static UserDAO m_UserDAO = null;
	
	private UserManager() {

	}
	
	/**
	 * <pre>
	 * 사용자 정보를 얻기 위한 메서드<br>
	 * </pre>
	 * @param pEntity	 사용자 정보 entity
	 * @return 사용자 정보 entity
	 * @throws SQLException
	 */
	public static UserEntity get(UserEntity pEntity) throws SQLException {
		// Each method repeats this null check before delegating. A new method must do the same, or
		// it sees null if it runs before any other method.
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.select(pEntity);
	}
	
	/**
	 * <pre>
	 * 사용자 리스트 정보를 얻기 위한 메서드<br>
	 * </pre>
	 * @param pEntity 사용자 정보 entity
	 * @param iPage	화면에 보여질 Page
	 * @param iPagePerCnt	한화면당 보여질 리스트 수
	 * @return 사용자 리스트 Entity ARRAY
	 * @throws SQLException
	 */

	public static UserEntity[] list(UserEntity pEntity, int iPage, int iPagePerCnt) throws SQLException {
		// Paging values are passed to the DAO unchanged; no range check is done here.
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.list(pEntity, iPage, iPagePerCnt);
	}
	
	/**
	 * <pre>
	 * 사용자 리스트 수를 얻기 위한 메서드 
	 * </pre>
	 * @param pEntity 질의어 엔티티
	 * @return 검색된 사용자  수
	 * @throws SQLException
	 */
	public static int listCount(UserEntity pEntity) throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.listCount(pEntity);
	}
	
	/**
	 * <pre>
	 * 사용자 정보를 삽입하기 위한 메서드<br>
	 * </pre>
	 * @param pEntity 사용자 정보 entity
	 * @return SUCCESS(1) ,NONE(-1), ERROR(0)
	 * @throws SQLException
	 */
	public static int insert(UserEntity pEntity) throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.insert(pEntity);
	}

	
	/**
	 * <pre>
	 * 사용자 정보를 수정하기 위한 메서드<br>
	 * </pre>
	 * @param pEntity 사용자 정보 entity
	 * @return SUCCESS(1) ,NONE(-1), ERROR(0)
	 * @throws SQLException
	 */
	public static int modify(UserEntity pEntity) throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.modify(pEntity);
	}
	
	/**
	 * <pre>
	 * 사용자 정보를 삭제하기 위한 메서드<br>
	 * </pre>
	 * @param pEntity 사용자 정보 entity
	 * @return SUCCESS(1) ,NONE(-1), ERROR(0)
	 * @throws SQLException
	 */
	public static int delete(UserEntity pEntity,String[] chkUserId) throws SQLException {
		// chkUserId is passed to the DAO alongside the entity as given, so a null or empty array
		// reaches the DAO as is.
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.delete(pEntity,chkUserId);
	}
	
	/**
	 * <pre>
	 * 사용자 그룹리스트 얻기 위한 메서드<br>
	 * </pre>
	 * @return 사용자 리스트 Entity ARRAY
	 * @throws SQLException
	 */
	public static UserEntity[] getUserGrp() throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.getUserGrp();
	}
	
	/**
	 * <pre>
	 * 부서리스트 얻기 위한 메서드<br>
	 * </pre>
	 * @return 사용자 리스트 Entity ARRAY
	 * @throws SQLException
	 */
	public static UserEntity[] getDept() throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.getDept();
	}
	
	/**
	 * <pre>
	 * 직위리스트 얻기 위한 메서드<br>
	 * </pre>
	 * @return 사용자 리스트 Entity ARRAY
	 * @throws SQLException
	 */
	public static UserEntity[] getPost() throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.getPost();
	}
	
	/**
	 * <pre>
	 * 최종학력리스트 얻기 위한 메서드<br>
	 * </pre>
	 * @return 사용자 리스트 Entity ARRAY
	 * @throws SQLException
	 */
	public static UserEntity[] getLastSch() throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.getLastSch();
	}
	
	/**
	 * <pre>
	 * 외국어능력리스트 얻기 위한 메서드<br>
	 * </pre>
	 * @return 사용자 리스트 Entity ARRAY
	 * @throws SQLException
	 */
	public static UserEntity[] getForeignCap() throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.getForeignCap();
	}
	
	/**
	 * <pre>
	 * 사용자 ID 체크를 위한 메서드<br>
	 * </pre>
	 * @param userId
	 * @return SUCCESS(1) ,NONE(0)
	 * @throws SQLException
	 */
	public static int getUserIdChk(String userId) throws SQLException {
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.getUserIdChk(userId);
	}
	
	/**
	 * <pre>
	 * 사용자 패스워드 변경을 위한 메서드<br>
	 * </pre>
	 * @param pEntity
	 * @return SUCCESS(int) ,NONE(-1), ERROR(0)
	 * @throws SQLException
	 */
	public static int passwdChange(UserEntity pEntity) throws SQLException {
		// Return codes are whatever the DAO returns; this method does not translate them.
		if (m_UserDAO == null)
			m_UserDAO = new UserDAO();
		return m_UserDAO.passwdChange(pEntity);
	}
}
