/*
 * Runs task members in ttask_mem and project participants in tpart_psn through the task screens'
 * DAOs and the same-named classes in robust.pm.android, writing with one and reading with the
 * other to show both act on the same tables. Both tables are emptied before each test.
 */
package robust.pm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.value;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import robust.pm.member.ProjectMemDAO;
import robust.pm.task.dao.task_memDAO;
import robust.pm.task.dao.tpart_psnDAO;
import robust.pm.task.entity.task_memEntity;
import robust.pm.task.entity.tpart_psnEntity;

/** Task members (ttask_mem) and project participants (tpart_psn), as their SQL gives. */
public class ParticipantsTest {

	@Before
	public void none() throws Exception {
		clear("ttask_mem", "tpart_psn");
	}

	private static task_memEntity member(String user, int prj, int task) {
		task_memEntity m = new task_memEntity();
		m.setUser_id(user);
		m.setProject_id(prj);
		m.setTask_no(task);
		return m;
	}

	@Test
	public void taskMembersThroughBothDaos() throws Exception {
		task_memDAO dao = new task_memDAO();
		robust.pm.android.task_memDAO mobile = new robust.pm.android.task_memDAO();
		assertTrue(dao.insertDB(member("kim", 1, 10)));
		// Rows come from both DAOs: two on task 10 and one on task 11, all in project 1.
		assertTrue(mobile.insertDB(member("lee", 1, 10)));
		assertTrue(dao.insertDB(member("kim", 1, 11)));

		ArrayList<task_memEntity> onTask10 = mobile.get_UserDBList(1, 10);
		assertEquals(2, onTask10.size());
		// The second row on task 10 is lee's, in insertion order; its part_no is the key for
		// get_UserDB.
		task_memEntity lee = dao.get_UserDB(onTask10.get(1).getPart_no());
		assertEquals("lee", lee.getUser_id());
		assertEquals(10, mobile.get_UserDB(lee.getPart_no()).getTask_no());
		// A part_no 100 past lee's matches no row, and both DAOs give null.
		assertNull(mobile.get_UserDB(lee.getPart_no() + 100));
		assertNull(dao.get_UserDB(lee.getPart_no() + 100));

		// deleteDB takes a task number and removes every member on it, here kim and lee on task
		// 10.
		assertTrue(dao.deleteDB(10));
		assertEquals(0, dao.get_UserDBList(1, 10).size());
		assertTrue(mobile.deleteDB(11));
		assertEquals("0", value("select count(*) from ttask_mem"));
	}

	@Test
	public void participantsThroughBothDaos() throws Exception {
		tpart_psnEntity p = new tpart_psnEntity();
		p.setPrj_id(4);
		p.setUser_id("21");
		assertTrue(new tpart_psnDAO().insertDB(p));
		p.setUser_id("22");
		// The same entity is reused with a new user id, giving a second row.
		assertTrue(new robust.pm.android.tpart_psnDAO().insertDB(p));
		// A third participant comes in through the member package's DAO, so all three writers land
		// in tpart_psn.
		new ProjectMemDAO().insertPrjMember("4", "kim");

		ArrayList<tpart_psnEntity> onProject4 = new tpart_psnDAO().get_UserDBList(4);
		assertEquals(3, onProject4.size());
		assertEquals("21", onProject4.get(0).getUser_id());
		assertEquals("kim", onProject4.get(2).getUser_id());
		// getUserDBList finds kim's projects by user id.
		assertEquals(4, new robust.pm.android.tpart_psnDAO().getUserDBList("kim").get(0).getPrj_id());

		// deleteDB takes the project id and a numeric user id, matching the stored "21".
		assertTrue(new tpart_psnDAO().deleteDB(4, 21));
		assertTrue(new robust.pm.android.tpart_psnDAO().deleteDB(4, 22));
		assertEquals(1, new robust.pm.android.tpart_psnDAO().get_UserDBList(4).size());
	}
}
