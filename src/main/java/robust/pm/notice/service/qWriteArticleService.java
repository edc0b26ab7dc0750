/*
 * Creates a new top-level article. It takes the next group id from qIdGenerator, stamps the
 * posting date and an ordering sequence number, then inserts the row in a manual transaction and
 * returns the article with its new id set. A failure in id generation propagates as
 * qIdGenerationFailedException; insert failures become RuntimeException after a rollback.
 */
package robust.pm.notice.service;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.notice.dao.qArticleDao;
import robust.pm.notice.model.qArticle;
import robust.pm.notice.model.qWritingRequest;

public class qWriteArticleService {
	private static qWriteArticleService instance = new qWriteArticleService();
	public static qWriteArticleService getInstance() {
		return instance;
	}
		
	private qWriteArticleService() {
		
	}
			
	public qArticle write(qWritingRequest writingRequest) 
				throws qIdGenerationFailedException{

		// 게시글번호 획득 group_id
		int groupId = qIdGenerator.getInstance().generateNextId("qarticle");
									
		qArticle article = writingRequest.toArticle();
							
		article.setGroupId(groupId);	
		article.setPostingDate(new Date());
									
		// sequence 설정, 현재글 역순번호 치기.
		DecimalFormat decimalFormat = new DecimalFormat("0000000000");
		// The group id is zero-padded to ten digits and followed by "999999": group 42 gives
		// "0000000042999999".
		article.setSequenceNumber(decimalFormat.format(groupId) + "999999");

		Connection conn = null;

		try {
			conn = DBCPConn.getConnection("pool");

			conn.setAutoCommit(false);
										
			qArticleDao articleDao = qArticleDao.getInstance();

			int qarticleId = articleDao.insert(conn, article);
			// The insert signals failure with -1; the rollback runs here because this
			// RuntimeException is not caught by the SQLException handler.
			if(qarticleId == -1) {
				JdbcUtil.rollback(conn);
				throw new RuntimeException("DB 삽입 안됨: " + qarticleId );
			}
			conn.commit();

			// The id is set only after the commit, so the returned article carries the stored key.
			article.setId(qarticleId);

			return article;
		} catch (SQLException e) {
			JdbcUtil.rollback(conn);
			throw new RuntimeException("DB 에러: " + e.getMessage(), e);
		} finally { 
			if(conn != null) {
				try { 
					conn.setAutoCommit(true); 
				} catch (SQLException e) {}
			}
			JdbcUtil.close(conn);
		} 
	}
}
