/*
 * Runs one GlossaryBean round trip on an empty tglossary table. It inserts two terms, updates one
 * by its number, reads it and the list back, and deletes one.
 */
package robust.pm.glossary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.clear;

import org.junit.Test;

public class GlossaryBeanTest {

	/**
	 * contents is derived from the English word, so the test can confirm that updateDB keeps it.
	 */
	private static GlossaryBook term(int num, String en, String kr) {
		GlossaryBook g = new GlossaryBook();
		g.setGlossary_num(num);
		g.setGlossary_en(en);
		g.setGlossary_kr(kr);
		g.setGlossary_contents(en + " explained");
		return g;
	}

	@Test
	public void insertUpdateGetListDelete() throws Exception {
		clear("tglossary");
		GlossaryBean bean = new GlossaryBean();
		assertTrue(bean.insertDB(term(1, "milestone", "마일스톤")));
		assertTrue(bean.insertDB(term(2, "task", "작업")));
		// The update is keyed by glossary number 2 and changes the Korean term.
		assertTrue(bean.updateDB(term(2, "task", "업무")));
		assertEquals("업무", bean.getDB(2).getGlossary_kr());
		assertEquals("task explained", bean.getDB(2).getGlossary_contents());
		assertEquals(2, bean.getDBList().size());
		assertTrue(bean.deleteDB(1));
		assertEquals(1, bean.getDBList().size());
		// toKor maps null to null.
		assertNull(bean.toKor(null));
	}
}
