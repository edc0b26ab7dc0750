/*
 * Exercises several DAOs over the user and participant tables: PeopleRepository,
 * robust.pm.member.ProjectMemDAO, robust.pm.dao.ProjectMemDAO, and robust.pm.project.ProjectMemDAO
 * with ProjectManager. The same class names live in different packages, so the fully qualified
 * names in the later tests refer to different classes with their own entities. Each test starts
 * with kim and lee in tuser and with tpart_psn and ttask_mem empty.
 */
package robust.pm.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.addUser;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.update;
import static robust.pm.support.TestSupport.value;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import robust.pm.project.ProjectManager;

/** Users and the members of projects, through the member, dao and project DAOs. */
public class MembersTest {

	@Before
	public void kimAndLee() throws Exception {
		clear("tuser", "tpart_psn", "ttask_mem");
		addUser("kim", "Kim Minsu", "pw1");
		addUser("lee", "Lee Jiwon", "pw2");
	}

	@Test
	public void putUserThenListThem() throws Exception {
		ProjectMemEntity park = new ProjectMemEntity();
		park.setUser_nm("Park Sora");
		park.setDept_cd("D2");
		park.setDel_yn("N");
		// put adds a third user, which the list returns last, after the two from setup.
		new PeopleRepository().put(park);
		ProjectMemEntity[] people = new PeopleRepository().getProjectMemEntities();
		assertEquals(3, people.length);
		assertEquals("Park Sora", people[2].getUser_nm());
		assertEquals("D2", people[2].getDept_cd());
	}

	@Test
	public void membersOfProjectsTheirCountsAndTasks() throws Exception {
		ProjectMemDAO dao = new ProjectMemDAO();
		assertTrue(dao.insertPrjMember("1", "kim"));
		assertTrue(dao.insertPrjMember("2", "kim"));
		assertTrue(dao.insertPrjMember("1", "lee"));
		// getProjCount returns the count as a string; kim is in projects 1 and 2.
		assertEquals("2", dao.getProjCount("kim"));
		// With no ttask_mem row the lookup gives the four-letter string "null", not a Java null.
		assertEquals("null", dao.getUsersProjTaskNo("kim", "1"));
		update("insert into ttask_mem(user_id, project_id, task_no) values (?, ?, ?)", "kim", 1, 7);
		assertEquals("7", dao.getUsersProjTaskNo("kim", "1"));
		// Removing kim from project 1 leaves kim in project 2 and lee in project 1, so both counts
		// become 1.
		assertTrue(dao.deletePrjMember("1", "kim"));
		assertEquals("1", dao.getProjCount("kim"));
		assertEquals("1", dao.getProjCount("lee"));
		assertEquals("Lee Jiwon", dao.getDB("lee").getUser_nm());
		assertNull(dao.getDB("nobody"));
	}

	@Test
	public void usersByNumberKeepTheirUpdateTimeAndImage() throws Exception {
		update("update tuser set user_image = ? where user_id = ?", "kim.png", "kim");
		int first = Integer.parseInt(value("select min(user_no) from tuser"));
		// With the same number as both bounds the range yields one row, so both ends are included;
		// the lowest user_no is kim's, added first.
		ArrayList<ProjectMemEntity> users = new ProjectMemDAO().more_UserDBList(first, first);
		assertEquals(1, users.size());
		assertEquals("kim", users.get(0).getUser_id());
		assertEquals("kim.png", users.get(0).getUser_image());
		assertNotNull(users.get(0).getLast_upd_dtm());
	}

	@Test
	public void userRowsOnTheirOwnConnection() throws Exception {
		robust.pm.dao.ProjectMemDAO dao = new robust.pm.dao.ProjectMemDAO();
		robust.pm.entity.ProjectMemEntity choi = new robust.pm.entity.ProjectMemEntity();
		choi.setUser_nm("Choi Yuna");
		choi.setUser_image("choi.png");
		assertTrue(dao.insertDB(choi));
		// insertDB needs only name and image here, and the list now counts three users.
		assertEquals(3, dao.get_UserDBList().size());

		// addUser gives the id "101" so that get_UserDB(101), updateDB and deleteDB can reach this
		// row by that number; 999 matches none.
		addUser("101", "Han Jun", "pw");
		robust.pm.entity.ProjectMemEntity han = dao.get_UserDB(101);
		assertEquals("Han Jun", han.getUser_nm());
		han.setEmail("han@example.org");
		assertTrue(dao.updateDB(han));
		assertEquals("han@example.org", dao.get_UserDB(101).getEmail());
		assertNull(dao.get_UserDB(999));
		assertTrue(dao.deleteDB(101));
		// After deleting 101 the list is back to kim, lee and Choi.
		assertEquals(3, dao.get_UserDBList().size());
	}

	@Test
	public void projectManagerGetsAMember() throws Exception {
		robust.pm.project.ProjectMemEntity key = new robust.pm.project.ProjectMemEntity();
		key.setUser_id("lee");
		// ProjectManager.get looks up by the key's user id alone; the email is the id-based
		// address addUser sets.
		robust.pm.project.ProjectMemEntity lee = ProjectManager.get(key);
		assertEquals("Lee Jiwon", lee.getUser_nm());
		assertEquals("lee@example.org", lee.getEmail());
		key.setUser_id("nobody");
		assertNull(ProjectManager.get(key));
		robust.pm.project.ProjectMemDAO dao = new robust.pm.project.ProjectMemDAO();
		lee.setUser_image("lee.png");
		assertTrue(dao.updateDB(lee));
		assertEquals("lee.png", value("select user_image from tuser where user_id = ?", "lee"));
		robust.pm.project.ProjectMemEntity oh = new robust.pm.project.ProjectMemEntity();
		oh.setUser_nm("Oh Mina");
		oh.setUser_image("oh.png");
		assertTrue(dao.insertDB(oh));
		// With these arguments list returns all three users, lee, kim and Oh, even though the key
		// now names an unknown user.
		assertEquals(3, ProjectManager.list(key, 1, 10).size());
		addUser("102", "Han Jun", "pw");
		assertTrue(new robust.pm.project.ProjectMemDAO().deleteDB(102));
		assertEquals("0", value("select count(*) from tuser where user_id = ?", "102"));
	}
}
