/*
 * Hands out JDBC connections from a named DBCP pool through DriverManager, after the static block
 * loads both driver classes.
 */
package robust.pm.dbmanager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBCPConn {
	static {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			Class.forName("org.apache.commons.dbcp.PoolingDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static Connection getConnection(String poolName) throws SQLException
	{
		// For poolName "pool" the URL becomes "jdbc:apache:commons:dbcp:/pool".
		return DriverManager.getConnection("jdbc:apache:commons:dbcp:/" + poolName);
	}
}
