package robust.pm.support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.user.UserEntity;
import robust.pm.user.UserManager;

/**
 * Test helpers: rows put in and read back through the application's pool, users added through
 * UserManager, and pages fetched from the application running on this machine.
 */
public class TestSupport {

	public static int update(String sql, Object... params) throws Exception {
		// Every helper takes one connection from the "pool" pool and closes it, returning it, even
		// when the SQL fails.
		Connection conn = DBCPConn.getConnection("pool");
		try {
			PreparedStatement pstmt = conn.prepareStatement(sql);
			// JDBC parameters are numbered from 1.
			for (int i = 0; i < params.length; i++) pstmt.setObject(i + 1, params[i]);
			return pstmt.executeUpdate();
		} finally {
			conn.close();
		}
	}

	/** First column of the first row, or null. */
	public static String value(String sql, Object... params) throws Exception {
		Connection conn = DBCPConn.getConnection("pool");
		try {
			PreparedStatement pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) pstmt.setObject(i + 1, params[i]);
			ResultSet rs = pstmt.executeQuery();
			// A query with no rows gives null.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			conn.close();
		}
	}

	public static void clear(String... tables) throws Exception {
		// Table names are joined into the SQL as given, and tables are emptied in the order
		// listed.
		for (String table : tables) update("delete from " + table);
	}

	public static UserEntity addUser(String id, String name, String password) throws Exception {
		UserEntity user = new UserEntity();
		user.m_sUserId = id;
		user.m_sUserNm = name;
		user.m_sPassWord = password;
		user.m_sDeptCd = "D1";
		user.m_sPostCd = "P1";
		user.m_sEmail = id + "@example.org";
		UserManager.insert(user);
		return user;
	}

	public static void addCode(String group, String code, String name, int seq) throws Exception {
		update("insert into tgen_cd(gen_grp_cd, gen_cd, short_nm, long_nm, disp_seq, del_yn) values (?, ?, ?, ?, ?, 'N')",
				group, code, name, name + " (long)", seq);
	}

	/** The body of a GET on the running application, its Content-Type first on a line of its own. */
	public static String get(String pathAndQuery) throws Exception {
		URL url = new URL("http://localhost:" + System.getProperty("http.port", "8080") + "/robust" + pathAndQuery);
		HttpURLConnection http = (HttpURLConnection) url.openConnection();
		// For a status of 400 or above the error stream is read, so error pages still return their
		// body.
		InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) body.write(buf, 0, n);
		in.close();
		// ISO-8859-1 maps each byte to one character, and &nbsp; becomes a space so tests can
		// match plain text.
		return http.getContentType() + "\n" + body.toString("ISO-8859-1").replace("&nbsp;", " ");
	}
}
