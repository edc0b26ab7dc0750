/*
 * Runs insert, update, delete and select statements against the tglossary table, and maps rows to
 * and from GlossaryBook objects. Each data method takes a connection from the DBCP pool named
 * "pool" and stores it and its statement in the shared conn and pstmt fields. A finally block then
 * closes both through JdbcUtil. Failures are printed and come back as false, a null, or a partial
 * list rather than being thrown.
 */
package robust.pm.glossary;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;

public class GlossaryBean {
	/**
	 * Every data method call overwrites these fields, so one instance holds only the connection
	 * and statement of its latest call.
	 */
	private Connection conn = null;
	private PreparedStatement pstmt = null;

	// 1.드라이버, 2.DB접속, 3.연결
	private String jdbc_driver = "com.mysql.jdbc.Driver";
	private String jdbc_url = "jdbc:mysql://localhost:3306/robust";

	/**
	 * connect opens a direct DriverManager connection to the fixed URL instead of using the pool;
	 * any exception, including a missing driver class, is printed and leaves conn unchanged.
	 */
	void connect() {
		try {
			Class.forName(jdbc_driver);
			conn = DriverManager.getConnection(jdbc_url, "robust", "DB_PASSWORD");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//disconnection
	void disconnect() {
		// The statement is closed before the connection, and each close failure is only printed,
		// so the second close still runs.
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}
		}

		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException sqle) {
				sqle.printStackTrace();
			}
		}
	}

	//한글처리 메소드
	public String toKor(String data) {
		if (data == null) {
			return data;
		}
		// 변환 실패 시 빈 문자열 반환
		String temp = "";
		try {
			// The String is turned back into its ISO-8859-1 bytes, and those bytes are decoded as
			// KSC5601; this recovers Korean text that was read with the wrong charset.
			temp = new String(data.getBytes("8859_1"), "KSC5601");
		} catch (UnsupportedEncodingException e) {

		}

		return temp;
	}

	// insertData
	public boolean insertDB(GlossaryBook glossary) {
		String sql = "insert into tglossary(" + "glossary_num" + ",glossary_en" + ",glossary_kr" + ",glossary_contents"
				+ ") values(?,?,?,?)";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, glossary.getGlossary_num());
			pstmt.setString(2, glossary.getGlossary_en());
			pstmt.setString(3, glossary.getGlossary_kr());
			pstmt.setString(4, glossary.getGlossary_contents());

			System.out.println(sql);

			System.out.println(glossary.getGlossary_num());
			System.out.println(glossary.getGlossary_en());
			 System.out.println(glossary.getGlossary_contents());
			 System.out.println(glossary.getGlossary_contents());

			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}

		return true;

	}

	// updateData
	public boolean updateDB(GlossaryBook glossary) {
		String sql = "update tglossary set " + "glossary_en=?, glossary_kr=?, glossary_contents=?"
				+ " where glossary_num=?";
		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, glossary.getGlossary_en());
			pstmt.setString(2, glossary.getGlossary_kr());
			pstmt.setString(3, glossary.getGlossary_contents());
			// The number goes last because it fills the fourth placeholder, the one in the where
			// clause.
			pstmt.setInt(4, glossary.getGlossary_num());
			// An update or delete that matches no glossary_num still returns true, because the
			// affected row count from executeUpdate is ignored.
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}

	// deleteData
	public boolean deleteDB(int glossary_num) {

		String sql = "delete from tglossary where glossary_num=?";

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, glossary_num);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return true;
	}

	// getOneData
	public GlossaryBook getDB(int glossary_num) {

		String sql = "select * from tglossary where glossary_num=?";
		GlossaryBook glossary = new GlossaryBook();

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, glossary_num);
			ResultSet rs = pstmt.executeQuery();
			// The result of next() is not checked; with no matching row, the getInt call below
			// throws, and null comes back.
			rs.next();
			glossary.setGlossary_num(rs.getInt("glossary_num"));
			glossary.setGlossary_en(rs.getString("glossary_en"));
			glossary.setGlossary_kr(rs.getString("glossary_kr"));
			glossary.setGlossary_contents(rs.getString("glossary_contents"));
			rs.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			glossary = null;
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		// On failure or for a missing number this returns null.
		return glossary;

	}
	// getDataList
	public ArrayList getDBList() {

		ArrayList<GlossaryBook> datas = new ArrayList();
		String sql = "select * from tglossary ";
		GlossaryBook glossary;

		try {
			conn = DBCPConn.getConnection("pool");
			pstmt = conn.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();

			// Each row becomes a new GlossaryBook, so list entries never share an object; an empty
			// table yields an empty list.
			while (rs.next()) {
				glossary = new GlossaryBook();
				glossary.setGlossary_num(rs.getInt("glossary_num"));
				glossary.setGlossary_en(rs.getString("glossary_en"));
				glossary.setGlossary_kr(rs.getString("glossary_kr"));
				glossary.setGlossary_contents(rs.getString("glossary_contents"));
				datas.add(glossary);
			}
			rs.close();
		}

		catch (SQLException e) {
			// After an SQLException the list is still returned, holding any rows added before the
			// failure, possibly none.
			e.printStackTrace();
		} finally {
			JdbcUtil.close(pstmt);
			JdbcUtil.close(conn);
		}
		return datas;

	}

}
