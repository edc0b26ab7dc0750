/*
 * Turns a page number into one page of board articles. It counts all articles, derives the page
 * total, converts the page into an inclusive row range of COUNT_PER_PAGE rows, and fetches those
 * rows through qArticleDao on one pooled connection. A single shared instance is used, and SQL
 * failures surface as RuntimeException.
 */
package robust.pm.notice.service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import robust.pm.dbmanager.DBCPConn;
import robust.pm.dbmanager.JdbcUtil;
import robust.pm.notice.dao.qArticleDao;
import robust.pm.notice.model.qArticle;
import robust.pm.notice.model.qArticleListModel;

public class qListArticleService {
	// 싱글톤 패턴
	private static qListArticleService instance = new qListArticleService();

	public static qListArticleService getInstance() {
		return instance;
	}

	// 필드
	public static final int COUNT_PER_PAGE = 10;	//페이지당 10개씩 글보여줌.

	// 메소드
	public qArticleListModel getArticleList(int requestPageNumber) {
		if (requestPageNumber < 0) {
				throw new IllegalArgumentException("page number < 0 : " + requestPageNumber);
		}
				
		qArticleDao articleDao = qArticleDao.getInstance();
		Connection conn = null;
						
		try {
			conn = DBCPConn.getConnection("pool");
								
			int totalArticleCount = articleDao.selectCount(conn);
			// With no articles the empty model is returned at once; the finally block still closes
			// the connection.
			if(totalArticleCount == 0) {
				return new qArticleListModel(); 
			}
										
		// 전체 페이지 수 구하기
			int totalPageCount = this.calculateTotalPageCount(totalArticleCount);	

		// 페이지 범위 구하기
			int firstRow = (requestPageNumber - 1) * COUNT_PER_PAGE + 1;
			// Rows are 1-based and inclusive: page 3 gives firstRow 21 and endRow 30, and with 25
			// articles endRow is clipped to 25.
			int endRow = firstRow + COUNT_PER_PAGE - 1;
			if(endRow > totalArticleCount) { endRow = totalArticleCount; }
								
		// 해당 페이지 글리스트 구하기
			List<qArticle> articleList = articleDao.select(conn, firstRow, endRow);

			qArticleListModel articleListView = new qArticleListModel(articleList, requestPageNumber
																												, totalPageCount
																												, firstRow
																												, endRow
																												);
			return articleListView;
		} catch (SQLException e) {
			throw new RuntimeException( "DB 에러 발생:" + e.getMessage(), e);
		} finally {
			JdbcUtil.close(conn);
		}
	}

	// 전체 페이지 수를 계산
	private int calculateTotalPageCount(int totalArticleCount) {
		if(totalArticleCount == 0) {
			return 0;
		}
						
		// This is ceiling division: 25 articles give 25/10 = 2 with remainder 5, so 3 pages.
		int pageCount = totalArticleCount / COUNT_PER_PAGE;
		if(totalArticleCount % COUNT_PER_PAGE > 0 ) {
			pageCount++;
		}
		return pageCount;
	}
}
