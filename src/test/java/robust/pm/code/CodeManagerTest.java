/*
 * Tests CodeManager reads, caching and paging against the code tables. Each test clears the
 * CMN_GEN_CD_GRP cache group and the tables, then adds a COLOR group and an EMPTY group. COLOR
 * gets three codes whose display sequence differs from their insert order.
 */
package robust.pm.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static robust.pm.support.TestSupport.addCode;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.update;

import org.junit.Before;
import org.junit.Test;

import robust.pm.cache.TimeCacheManager;

public class CodeManagerTest {

	@Before
	public void groupColorWithThreeCodes() throws Exception {
		// Without clearing the cache, an array cached by an earlier test could be returned in
		// place of the new rows.
		TimeCacheManager.getInstance().clearGroup("CMN_GEN_CD_GRP");
		clear("tgen_grp_cd", "tgen_cd");
		update("insert into tgen_grp_cd(gen_grp_cd, short_nm, long_nm, del_yn) values (?, ?, ?, 'N'), (?, ?, ?, 'N')",
				"COLOR", "Colors", "Colors (long)", "EMPTY", "Nothing", "Nothing (long)");
		// Display sequence orders COLOR as Red 1, Green 2, Blue 3, regardless of insert order.
		addCode("COLOR", "G", "Green", 2);
		addCode("COLOR", "R", "Red", 1);
		addCode("COLOR", "B", "Blue", 3);
	}

	/**
	 * Query key: a group code with del_yn N.
	 */
	private static CodeEntity group(String code) {
		CodeEntity p = new CodeEntity();
		p.m_sGenGrpCd = code;
		p.m_sDelYn = "N";
		return p;
	}

	private static String names(CodeEntity[] codes) {
		StringBuilder sb = new StringBuilder();
		// A null array gives an empty string.
		for (int i = 0; codes != null && i < codes.length; i++) sb.append(i > 0 ? " " : "").append(codes[i].m_sCdShortName);
		return sb.toString();
	}

	@Test
	public void getCodeIsCachedUntilInsertOrModify() throws Exception {
		CodeEntity[] first = CodeManager.getCode(group("COLOR"));
		assertEquals("Red Green Blue", names(first));
		assertEquals("Colors", first[0].m_sGrpShortName);
		CodeEntity deleted = group("COLOR");
		deleted.m_sDelYn = "Y";
		// Asking for deleted rows of COLOR finds none and returns null.
		assertNull(CodeManager.getCode(deleted));

		addCode("COLOR", "W", "White", 4);
		// addCode writes to the table directly, so CodeManager still returns the same cached
		// array.
		assertSame(first, CodeManager.getCode(group("COLOR")));

		CodeEntity black = group("COLOR");
		black.m_sValCd = "K";
		black.m_sCdShortName = "Black";
		black.m_iDispSeq = 0;
		// An insert through CodeManager refreshes the cache. Black with sequence 0 comes first,
		// and White, added directly, now shows too.
		assertEquals(1, CodeManager.insert(black));
		assertEquals("Black Red Green Blue White", names(CodeManager.getCode(group("COLOR"))));

		CodeEntity renamed = group("COLOR");
		renamed.m_sValCd = "G";
		renamed.m_sCdShortName = "Gray";
		renamed.m_iDispSeq = 9;
		assertEquals(1, CodeManager.modify(renamed));
		// Changing Green to Gray with sequence 9 moves it to the end.
		assertEquals("Black Red Blue White Gray", names(CodeManager.getCode(group("COLOR"))));
	}

	@Test
	public void listPagesInDisplayOrder() throws Exception {
		addCode("COLOR", "W", "White", 4);
		assertEquals(4, CodeManager.listTotal(group("COLOR")));
		// The first argument is the page and the second is the size. With Red 1, Green 2, Blue 3
		// and White 4, page 2 holds Blue and White.
		assertEquals("Blue White", names(CodeManager.list(2, 2, group("COLOR"))));
		assertEquals("W", CodeManager.list(2, 2, group("COLOR"))[1].m_sValCd);
		// Page 3 of size 2 lies past four rows and returns null, not an empty array.
		assertNull(CodeManager.list(3, 2, group("COLOR")));
	}

	@Test
	public void groupsSelectAndAnEmptyGroup() throws Exception {
		CodeEntity[] groups = CodeManager.getGrpCode(group(null));
		assertEquals("COLOR", groups[0].m_sGenGrpCd);
		assertEquals("Nothing", groups[1].m_sGrpShortName);
		assertEquals("COLOR", CodeManager.select(group("COLOR")).m_sGenGrpCd);
		// A group with no codes gives null from both getCode and select.
		assertNull(CodeManager.getCode(group("EMPTY")));
		assertNull(CodeManager.select(group("EMPTY")));
	}
}
