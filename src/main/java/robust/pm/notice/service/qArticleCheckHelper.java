/*
 * Guard shared by operations on an existing article. It loads the row on the caller's connection
 * and throws a distinct exception for a missing article and for a wrong password.
 */
package robust.pm.notice.service;

import java.sql.Connection;
import java.sql.SQLException;

import robust.pm.notice.dao.qArticleDao;
import robust.pm.notice.model.qArticle;

/**
 * Checks that an article exists and that the given password is its own.
 */
public class qArticleCheckHelper {

	public qArticle checkExistsAndPassword(Connection conn, int articleId, String password)
			throws SQLException, qArticleNotFoundException, qInvalidPasswordException {
		qArticle article = qArticleDao.getInstance().selectById(conn, articleId);
		if (article == null) {
			throw new qArticleNotFoundException("게시글이 존재하지 않습니다 : " + articleId);
		}
		// A null password argument simply fails to match. A null stored password would throw
		// NullPointerException.
		if (!article.getPassword().equals(password)) {
			throw new qInvalidPasswordException("암호가 다릅니다.");
		}
		return article;
	}
}
