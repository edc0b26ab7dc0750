/*
 * Runs the notice board services against the article table: qWriteArticleService numbers and
 * stores articles, qListArticleService pages them, qUpdateArticleService changes one after
 * checking its password, and robust.pm.member.ProjectMemDAO.recent_List reads back the newest.
 * Each test empties article and sets the qarticle counter in id_sequence to 0, so the first
 * article written gets group id 1. The write helper gives every article the same writer and
 * password, which the update test relies on.
 */
package robust.pm.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.update;
import static robust.pm.support.TestSupport.value;

import org.junit.Before;
import org.junit.Test;

import robust.pm.entity.ArticleEntity;
import robust.pm.member.ProjectMemDAO;
import robust.pm.notice.model.qArticle;
import robust.pm.notice.model.qArticleListModel;
import robust.pm.notice.model.qUpdateRequest;
import robust.pm.notice.model.qWritingRequest;
import robust.pm.notice.service.qArticleNotFoundException;
import robust.pm.notice.service.qInvalidPasswordException;
import robust.pm.notice.service.qListArticleService;
import robust.pm.notice.service.qUpdateArticleService;
import robust.pm.notice.service.qWriteArticleService;

/** The notice board's write, list and update services, and the latest article. */
public class NoticeBoardTest {

	@Before
	public void emptyBoard() throws Exception {
		clear("article");
		// Without resetting the counter, ids would continue from earlier runs and the asserted
		// group ids and sequence string would not match.
		update("update id_sequence set next_value = 0 where sequence_name = ?", "qarticle");
	}

	private static qArticle write(String title) throws Exception {
		qWritingRequest req = new qWritingRequest();
		req.setWriterName("kim");
		req.setPassword("secret");
		req.setTitle(title);
		req.setContent(title + " body");
		return qWriteArticleService.getInstance().write(req);
	}

	@Test
	public void writeNumbersEachArticleFromTheSequence() throws Exception {
		qArticle first = write("Hello");
		qArticle second = write("Again");
		assertEquals(1, first.getGroupId());
		// The exact sequence string of the second article is pinned here and again in the
		// latest-article test.
		assertEquals("0000000002999999", second.getSequenceNumber());
		assertEquals("Again", value("select title from article where article_id = ?", second.getId()));
		// The counter ends at 2, one step per write.
		assertEquals("2", value("select next_value from id_sequence where sequence_name = ?", "qarticle"));
	}

	@Test
	public void latestArticleIsTheNewestPosted() throws Exception {
		qArticle older = write("Hello");
		qArticle newer = write("Again");
		// Moving the first article's posting date back a day keeps the newest article unambiguous
		// even if both writes got the same timestamp.
		update("update article set posting_date = posting_date - interval 1 day where article_id = ?", older.getId());
		ArticleEntity latest = new ProjectMemDAO().recent_List();
		// recent_List fills every column, including the stored password and a read count of 0 for
		// an article never read.
		assertEquals(newer.getId(), latest.getId());
		assertEquals(2, latest.getGroupId());
		assertEquals("0000000002999999", latest.getSequenceNumber());
		assertEquals("kim", latest.getWriterName());
		assertEquals("secret", latest.getPassword());
		assertEquals("Again", latest.getTitle());
		assertEquals("Again body", latest.getContent());
		assertEquals(0, latest.getReadCount());
		assertTrue(latest.getPostingDate() != null);
	}

	@Test
	public void listPagesTenAnArticleNewestFirst() throws Exception {
		qArticleListModel empty = qListArticleService.getInstance().getArticleList(1);
		assertTrue(empty.getArticleList().isEmpty());
		assertEquals(0, empty.getTotalPageCount());

		// 25 articles at ten a page give three pages; page 3 holds rows 21 to 25, five articles,
		// and newest first means it runs from Article 5 down to Article 1.
		for (int i = 1; i <= 25; i++) write("Article " + i);
		qArticleListModel page3 = qListArticleService.getInstance().getArticleList(3);
		assertEquals(3, page3.getTotalPageCount());
		assertEquals(3, page3.getRequestPage());
		assertEquals(21, page3.getStartRow());
		assertEquals(25, page3.getEndRow());
		assertEquals(5, page3.getArticleList().size());
		assertEquals("Article 5", page3.getArticleList().get(0).getTitle());
		assertEquals("Article 1", page3.getArticleList().get(4).getTitle());
		try {
			// A negative page number is refused with IllegalArgumentException.
			qListArticleService.getInstance().getArticleList(-1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	private static qUpdateRequest change(int id, String password) {
		qUpdateRequest req = new qUpdateRequest();
		req.setArticleId(id);
		req.setPassword(password);
		req.setTitle("Changed");
		req.setContent("Changed body");
		return req;
	}

	@Test
	public void updateChecksThePasswordAndTheArticle() throws Exception {
		int id = write("Hello").getId();
		try {
			// A wrong password is refused before anything is written.
			qUpdateArticleService.getInstance().update(change(id, "wrong"));
			fail();
		} catch (qInvalidPasswordException expected) {
		}
		try {
			// An id one past the only article matches no row, so even the right password gives
			// qArticleNotFoundException.
			qUpdateArticleService.getInstance().update(change(id + 1, "secret"));
			fail();
		} catch (qArticleNotFoundException expected) {
		}
		// Neither refused update touched the stored title.
		assertEquals("Hello", value("select title from article where article_id = ?", id));

		qArticle changed = qUpdateArticleService.getInstance().update(change(id, "secret"));
		assertEquals("Changed", changed.getTitle());
		assertEquals("Changed body", value("select content from article where article_id = ?", id));
	}
}
