/*
 * Holds one page of the article list plus the paging figures a view needs to draw page links. All
 * values are set only through the constructors, and there are no setters.
 */
package robust.pm.notice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the article list; the no-arg form is the empty board.
 */
public class qArticleListModel {
	// 필드
	private List<qArticle> articleList;
	private int requestPage;
	private int totalPageCount;
	private int startRow;
	private int endRow;

	public qArticleListModel() {
		// Gives an empty, non-null list with every number at 0. A view can loop over
		// getArticleList without a null check.
		this(new ArrayList<qArticle>(), 0, 0, 0, 0);
	}

	public qArticleListModel(List<qArticle> articleList, int requestPage, int totalPageCount, int startRow, int endRow) {
		// The list is stored by reference, not copied.
		this.articleList = articleList;
		this.requestPage = requestPage;
		this.totalPageCount = totalPageCount;
		this.startRow = startRow;
		this.endRow = endRow;
	}

	// 메소드
	public List<qArticle> getArticleList() {
		return articleList;
	}
	public int getRequestPage() {
		return requestPage;
	}
	public int getTotalPageCount() {
		return totalPageCount;
	}
	public int getStartRow() {
		return startRow;
	}
	public int getEndRow() {
		return endRow;
	}
}
