/*
 * Gives static entry points that create each DAO on first use, keep it in a static field shared by
 * all callers, and forward the request. Overloads of get and list are chosen by the type of entity
 * passed in.
 */
package robust.pm.project;

import java.sql.SQLException;
import java.util.ArrayList;

public class ProjectManager {
	private static ProjectInfoDAO m_ProjectDAO;
	private static ProjectMemDAO m_ProjectMemberDAO;
	private static ProjectTaskDAO m_ProjectTaskDAO;
	
	
	public static ProjectInfoEntity get(ProjectInfoEntity pEntity) throws SQLException {
		if(m_ProjectDAO == null) m_ProjectDAO = new ProjectInfoDAO();
		return m_ProjectDAO.getDB(pEntity.getPrj_id());
	}
	/**
	 * Unlike the other methods this one is not static, so it needs a ProjectManager instance.
	 */
	public boolean updateDB(ProjectInfoEntity pEntity) throws SQLException {
		if(m_ProjectDAO == null) m_ProjectDAO = new ProjectInfoDAO();
		return m_ProjectDAO.updateDB(pEntity);
	}
	public static ArrayList<ProjectInfoEntity> list(ProjectInfoEntity pEntity, int iPage, int iPagePerCnt) throws SQLException {
		if(m_ProjectDAO == null) m_ProjectDAO = new ProjectInfoDAO();	
		return m_ProjectDAO.getDBList();
	}
	
	public static ProjectMemEntity get(ProjectMemEntity pEntity) throws SQLException {
		if(m_ProjectMemberDAO == null) m_ProjectMemberDAO = new ProjectMemDAO();
		// Returns null when no user matches, as get_UserDB does.
		return m_ProjectMemberDAO.get_UserDB(pEntity.getUser_id());
	}
	public static ArrayList<ProjectMemEntity> list(ProjectMemEntity pEntity, int iPage, int iPagePerCnt) throws SQLException {
		if(m_ProjectMemberDAO == null) m_ProjectMemberDAO = new ProjectMemDAO();	
		return m_ProjectMemberDAO.get_UserDBList();
	}
}
