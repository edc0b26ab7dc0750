/*
 * Singleton DAO for the article table. Every method works on a connection the caller passes in.
 * Each one prepares a single statement, maps any rows through makeArticleFromResultSet, and closes
 * its own statement and result set in finally. No method closes, commits or rolls back the
 * connection, so a service can run several calls in one transaction. Reads return articles, null
 * or an empty list. Writes return the generated id or the number of affected rows.
 */
package robust.pm.notice.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import robust.pm.dbmanager.JdbcUtil;
import robust.pm.notice.model.qArticle;

/**
 * Reads and writes the article table on the caller's connection; the caller owns the transaction.
 */
public class qArticleDao {
	// 싱글톤 패턴
	private static qArticleDao instance = new qArticleDao();

	/**
	 * The instance is built when the class loads. It holds no fields, so sharing it between
	 * threads needs no locking.
	 */
	public static qArticleDao getInstance() {
		return instance;
	}

	private qArticleDao() {
	}

	public int selectCount(Connection conn) throws SQLException {
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery("select count(*) from article");
			// count(*) always yields exactly one row, so the result of next() is not checked.
			rs.next();
			return rs.getInt(1);
		} finally {
			JdbcUtil.close(rs);
			JdbcUtil.close(stmt);
		}
	}

	// firstRow, endRow 는 1부터 센다. 최신 글(sequence_no 역순)이 먼저.
	public List<qArticle> select(Connection conn, int firstRow, int endRow) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select * from article order by sequence_no desc limit ?, ?");
			// MySQL-style limit takes an offset and a row count. For example, firstRow 11 and
			// endRow 20 give offset 10 and count 10, which are rows 11 to 20.
			pstmt.setInt(1, firstRow - 1);
			pstmt.setInt(2, endRow - firstRow + 1);
			rs = pstmt.executeQuery();
			// A page past the last row returns an empty list, not null.
			List<qArticle> articleList = new ArrayList<qArticle>();
			while (rs.next()) {
				articleList.add(makeArticleFromResultSet(rs));
			}
			return articleList;
		} finally {
			JdbcUtil.close(rs);
			JdbcUtil.close(pstmt);
		}
	}

	/**
	 * The column names here must match the article table. Both select and selectById build their
	 * results through this method.
	 */
	private qArticle makeArticleFromResultSet(ResultSet rs) throws SQLException {
		qArticle article = new qArticle();
		article.setId(rs.getInt("article_id"));
		article.setGroupId(rs.getInt("group_id"));
		article.setSequenceNumber(rs.getString("sequence_no"));
		article.setPostingDate(rs.getTimestamp("posting_date"));
		article.setReadCount(rs.getInt("read_count"));
		article.setWriterName(rs.getString("writer_name"));
		article.setPassword(rs.getString("password"));
		article.setTitle(rs.getString("title"));
		article.setContent(rs.getString("content"));
		return article;
	}

	// 새 글의 article_id, 삽입되지 않으면 -1
	public int insert(Connection conn, qArticle article) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("insert into article (group_id, sequence_no, posting_date, read_count, writer_name, password, title, content) values (?, ?, ?, 0, ?, ?, ?, ?)",
					Statement.RETURN_GENERATED_KEYS);
			pstmt.setInt(1, article.getGroupId());
			pstmt.setString(2, article.getSequenceNumber());
			pstmt.setTimestamp(3, new Timestamp(article.getPostingDate().getTime()));
			pstmt.setString(4, article.getWriterName());
			pstmt.setString(5, article.getPassword());
			pstmt.setString(6, article.getTitle());
			pstmt.setString(7, article.getContent());
			// No row inserted means there is no key to read, so -1 is returned without touching
			// getGeneratedKeys.
			if (pstmt.executeUpdate() == 0) {
				return -1;
			}
			rs = pstmt.getGeneratedKeys();
			return rs.next() ? rs.getInt(1) : -1;
		} finally {
			JdbcUtil.close(rs);
			JdbcUtil.close(pstmt);
		}
	}

	public qArticle selectById(Connection conn, int articleId) throws SQLException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select * from article where article_id = ?");
			pstmt.setInt(1, articleId);
			rs = pstmt.executeQuery();
			// An unknown id returns null. qArticleCheckHelper turns that null into
			// qArticleNotFoundException.
			return rs.next() ? makeArticleFromResultSet(rs) : null;
		} finally {
			JdbcUtil.close(rs);
			JdbcUtil.close(pstmt);
		}
	}

	// 제목과 내용을 바꾼다. 바뀐 행 수를 돌려준다.
	public int update(Connection conn, qArticle article) throws SQLException {
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement("update article set title = ?, content = ? where article_id = ?");
			pstmt.setString(1, article.getTitle());
			pstmt.setString(2, article.getContent());
			pstmt.setInt(3, article.getId());
			// This method does not check the password. An id with no row returns 0, and the caller
			// decides what to do with that.
			return pstmt.executeUpdate();
		} finally {
			JdbcUtil.close(pstmt);
		}
	}
}
