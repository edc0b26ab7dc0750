/*
 * Edits an article's title and content inside one manual transaction. It checks that the article
 * exists and the password matches, runs the update, rereads the row and commits. Any SQLException,
 * or either checked exception, rolls the transaction back first; the finally block restores
 * auto-commit and closes the connection.
 */
package robust.pm.notice.service;

import java.sql.Connection;
import java.sql.SQLException;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.notice.dao.qArticleDao;
import robust.pm.notice.model.qArticle;
import robust.pm.notice.model.qUpdateRequest;

public class qUpdateArticleService {
	// 싱글톤 패턴
	private static qUpdateArticleService instance = new qUpdateArticleService();
	public static qUpdateArticleService getInstance() {
		return instance;
	}
	
		private qUpdateArticleService() {
		
	}
	// 메소드	
	public qArticle update(qUpdateRequest updateRequest) 
					throws qArticleNotFoundException, qInvalidPasswordException {
		Connection conn = null;
		try {	    												
			conn = DBCPConn.getConnection("pool");
			
			// Auto-commit is off so that the check, the update and the reread share one
			// transaction, which either the commit or a rollback ends.
			conn.setAutoCommit(false);
						
		// 존재, 암호체크
			qArticleCheckHelper checkHelper = new qArticleCheckHelper(); 
			checkHelper.checkExistsAndPassword(conn, updateRequest.getArticleId(), updateRequest.getPassword());
			
		// 수정할 글 객체 생성
			qArticle updatedArticle = new qArticle();
			updatedArticle.setId(updateRequest.getArticleId());
			updatedArticle.setTitle(updateRequest.getTitle());
			updatedArticle.setContent(updateRequest.getContent());	

		// 업데이트 실행
			qArticleDao articleDao = qArticleDao.getInstance();

			int updateCount = articleDao.update(conn, updatedArticle);
														
		// 업데이트된 글이 없으면
			if(updateCount == 0) {
				// Zero updated rows means the article was not found at update time; the catch
				// below rolls back before rethrowing.
				throw new qArticleNotFoundException("게시글이 존재하지 않습니다 : " + updateRequest.getArticleId());
			}

		// 업데이트된 정보 출력을 위해 다시 조회
			qArticle article = articleDao.selectById(conn, updateRequest.getArticleId());
																				
			conn.commit();
																								
			return article;
		} catch (SQLException e) {
			JdbcUtil.rollback(conn);
			throw new RuntimeException("DB 에러 발생:" + e.getMessage(), e);
		} catch (qArticleNotFoundException e) {
			JdbcUtil.rollback(conn);
			throw e;
		} catch (qInvalidPasswordException e) {
			JdbcUtil.rollback(conn);
			throw e;
		} finally {
			if(conn != null) {
				// Auto-commit is restored before closing, and a failure doing so is ignored so
				// that the close still runs.
				try { conn.setAutoCommit(true);  } catch (SQLException e) {}
					JdbcUtil.close(conn);
			}
		}
				
	}
}
