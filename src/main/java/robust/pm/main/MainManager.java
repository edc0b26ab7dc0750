/*
 * Static entry point that creates one MainDAO on its first call and passes the user id to its list
 * query.
 */
package robust.pm.main;

import java.sql.SQLException;

import robust.pm.project.ProjectInfoEntity;

public class MainManager {
    private static MainDAO m_MainDAO = null;

    private MainManager() {
    }

    public static ProjectInfoEntity[] list(String gUserId) throws SQLException {
        if(m_MainDAO == null) {
            m_MainDAO = new MainDAO();
        }
        return m_MainDAO.list(gUserId);
    }
}
