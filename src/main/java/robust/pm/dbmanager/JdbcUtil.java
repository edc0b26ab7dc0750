/*
 * Cleanup helpers called from the finally and catch blocks of the DAO and id generator. An
 * SQLException raised while closing or rolling back is swallowed, so it cannot replace the
 * exception already being thrown.
 */
package robust.pm.dbmanager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Null-safe close and rollback; failures while doing so are ignored.
 */
public class JdbcUtil {
	public static void close(ResultSet rs) {
		if (rs != null) try { rs.close(); } catch (SQLException e) {}
	}

	public static void close(Statement stmt) {
		if (stmt != null) try { stmt.close(); } catch (SQLException e) {}
	}

	public static void close(Connection conn) {
		if (conn != null) try { conn.close(); } catch (SQLException e) {}
	}

	/**
	 * qIdGenerator calls this after a failed transaction. conn is null when getting the connection
	 * itself failed, and then nothing is done.
	 */
	public static void rollback(Connection conn) {
		if (conn != null) try { conn.rollback(); } catch (SQLException e) {}
	}
}
