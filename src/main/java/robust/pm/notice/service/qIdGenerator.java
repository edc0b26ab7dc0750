/*
 * Singleton that increments a named counter row in id_sequence. It uses its own short transaction
 * on a pooled connection, separate from any transaction the caller holds. select ... for update
 * locks the row, so concurrent callers each receive a distinct number. The new value is committed
 * before it is returned.
 */
package robust.pm.notice.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;

/**
 * Hands out the next number of a named sequence kept in the id_sequence table.
 */
public class qIdGenerator {
	private static qIdGenerator instance = new qIdGenerator();

	public static qIdGenerator getInstance() {
		return instance;
	}

	private qIdGenerator() {
	}

	public int generateNextId(String sequenceName) throws qIdGenerationFailedException {
		Connection conn = null;
		PreparedStatement pstmtSelect = null;
		PreparedStatement pstmtUpdate = null;
		ResultSet rs = null;
		try {
			conn = DBCPConn.getConnection("pool");
			// Autocommit must be off so the row lock from for update lasts until commit.
			conn.setAutoCommit(false);
			pstmtSelect = conn.prepareStatement("select next_value from id_sequence where sequence_name = ? for update");
			pstmtSelect.setString(1, sequenceName);
			rs = pstmtSelect.executeQuery();
			// A missing sequence row goes down the same rollback path and is wrapped in
			// qIdGenerationFailedException.
			if (!rs.next()) {
				throw new SQLException("no sequence: " + sequenceName);
			}
			// For example, a stored next_value of 41 returns 42 and stores 42, so the column holds
			// the last id handed out.
			int id = rs.getInt(1) + 1;
			pstmtUpdate = conn.prepareStatement("update id_sequence set next_value = ? where sequence_name = ?");
			pstmtUpdate.setInt(1, id);
			pstmtUpdate.setString(2, sequenceName);
			pstmtUpdate.executeUpdate();
			conn.commit();
			return id;
		} catch (SQLException e) {
			JdbcUtil.rollback(conn);
			throw new qIdGenerationFailedException(e);
		} finally {
			JdbcUtil.close(rs);
			JdbcUtil.close(pstmtSelect);
			JdbcUtil.close(pstmtUpdate);
			// Autocommit is switched back on before the connection returns to the pool, so the
			// next user does not inherit manual-commit mode.
			if (conn != null) {
				try { conn.setAutoCommit(true); } catch (SQLException e) {}
			}
			JdbcUtil.close(conn);
		}
	}
}
