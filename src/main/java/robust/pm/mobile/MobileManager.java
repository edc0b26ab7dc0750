/*
 * Lazily creates one shared MobileDAO on the first list call and delegates every call to it.
 */
package robust.pm.mobile;

import java.sql.SQLException;

public class MobileManager {
	private static MobileDAO m_MobileDAO = null;	

	private MobileManager() {
	}
	
	public static MobileEntity[] list() throws SQLException {
		if(m_MobileDAO == null) {
			m_MobileDAO = new MobileDAO();	
		}
		return m_MobileDAO.list();
	}	
}
