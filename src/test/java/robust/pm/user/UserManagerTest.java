/*
 * Checks UserManager against the tuser and tgen_cd tables: name-sorted paging with its matching
 * count, search by name or by id, profile and password updates, soft deletion and lookups of
 * code-group names. Each test starts from four users inserted as Dan, Bob, Cat, Amy, so any name
 * order in the results must come from UserManager's sort and not from insertion order.
 */
package robust.pm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static robust.pm.support.TestSupport.addCode;
import static robust.pm.support.TestSupport.addUser;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.value;

import org.junit.Before;
import org.junit.Test;

import robust.pm.support.TestSupport;

public class UserManagerTest {

	@Before
	public void fourUsersAddedOutOfNameOrder() throws Exception {
		clear("tuser", "tgen_cd");
		addUser("u4", "Dan", "p");
		addUser("u2", "Bob", "p");
		addUser("u3", "Cat", "p");
		addUser("u1", "Amy", "p");
	}

	/**
	 * Builds a search key from the m_sGubun mode and m_sSearchText only; every other field keeps
	 * its default.
	 */
	private static UserEntity search(String gubun, String text) {
		UserEntity p = new UserEntity();
		p.m_sGubun = gubun;
		p.m_sSearchText = text;
		return p;
	}

	/**
	 * Joins the user names with single spaces; a null array gives an empty string, so a null
	 * result fails the comparison instead of throwing.
	 */
	private static String names(UserEntity[] users) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; users != null && i < users.length; i++) sb.append(i > 0 ? " " : "").append(users[i].m_sUserNm);
		return sb.toString();
	}

	@Test
	public void listPagesByNameAndCountsTheSameSearch() throws Exception {
		// Sorted by name, the users are Amy, Bob, Cat, Dan, so page 2 at two per page is Cat and
		// Dan, while listCount takes no paging and reports all 4 matches.
		assertEquals("Cat Dan", names(UserManager.list(search("0", ""), 2, 2)));
		assertEquals(4, UserManager.listCount(search("0", "")));
		// not "1": by name
		assertEquals("Dan", names(UserManager.list(search("0", "an"), 1, 10)));
		assertEquals(1, UserManager.listCount(search("0", "an")));
		// "1": by id
		assertEquals("Cat", names(UserManager.list(search("1", "u3"), 1, 10)));
		assertEquals(1, UserManager.listCount(search("1", "u3")));
	}

	@Test
	public void modifyChangePasswordAndCheckId() throws Exception {
		UserEntity amy = addUser("u5", "Eve", "old");
		amy.m_sUserNm = "Eva";
		amy.m_sEmail = "eva@example.org";
		assertEquals(1, UserManager.modify(amy));
		amy.m_sPassWord = "new";
		assertEquals(1, UserManager.passwdChange(amy));

		UserEntity key = new UserEntity();
		key.m_sUserId = "u5";
		key.m_sPassWord = "new";
		UserEntity got = UserManager.get(key);
		assertEquals("Eva", got.m_sUserNm);
		assertEquals("eva@example.org", got.m_sEmail);
		key.m_sPassWord = "old";
		// A wrong password yields an entity whose m_sUserId is null rather than a null entity.
		assertNull(UserManager.get(key).m_sUserId);

		assertEquals(1, UserManager.getUserIdChk("u5"));
		assertEquals(0, UserManager.getUserIdChk("nobody"));
	}

	@Test
	public void deleteMarksEveryIdGiven() throws Exception {
		// delete returns how many ids it marked, here 2; this test does not inspect the entity
		// argument.
		assertEquals(2, UserManager.delete(new UserEntity(), new String[] { "u1", "u2" }));
		// The rows stay in tuser with del_yn set to Y, and the list and get below must leave them
		// out.
		assertEquals("Y Y", value("select group_concat(del_yn separator ' ') from tuser where user_id in (?, ?)", "u1", "u2"));
		assertEquals("Cat Dan", names(UserManager.list(search("0", ""), 1, 10)));
		UserEntity deleted = new UserEntity();
		deleted.m_sUserId = "u1";
		assertNull(UserManager.get(deleted).m_sUserId);
	}

	@Test
	public void codeListsComeFromTheirGroups() throws Exception {
		addCode("USER_GRP", "G1", "Admins", 1);
		addCode("DEPT", "D1", "Development", 1);
		addCode("DEPT", "D2", "Design", 2);
		addCode("POST", "P1", "Manager", 1);
		addCode("LAST_SCH", "S1", "College", 1);
		addCode("FOREIGN_CAP", "F1", "English", 1);
		assertEquals("Admins", UserManager.getUserGrp()[0].m_sUserGrpNm);
		UserEntity[] depts = UserManager.getDept();
		assertEquals(2, depts.length);
		// D2, added with 2 as its last argument, comes second in the DEPT group.
		assertEquals("D2", depts[1].m_sDeptCd);
		assertEquals("Design", depts[1].m_sDeptNm);
		assertEquals("Manager", UserManager.getPost()[0].m_sPostNm);
		assertEquals("S1", UserManager.getLastSch()[0].m_sLastSchCd);
		assertEquals("F1", UserManager.getForeignCap()[0].m_sForeignCapCd);

		// Linking Amy to group G1 lets both get and the first list entry carry that group's name
		// from tgen_cd.
		TestSupport.update("update tuser set user_grp_cd = 'G1' where user_id = 'u1'");
		UserEntity amy = new UserEntity();
		amy.m_sUserId = "u1";
		assertEquals("Admins", UserManager.get(amy).m_sUserGrpNm);
		assertEquals("Admins", UserManager.list(search("0", ""), 1, 1)[0].m_sUserGrpNm);
	}
}
