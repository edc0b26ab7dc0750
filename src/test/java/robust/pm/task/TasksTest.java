/*
 * Runs tasks in ttask through two ProjectTaskDAO classes, the task screens' and the mobile one in
 * robust.pm.android, each with its own entity type. Each test adds tasks, reads the newest task
 * number, updates by project and number, checks two orderings of one project's list, and deletes.
 * names joins task names through reflection so it works for either entity type.
 */
package robust.pm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.clear;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import robust.pm.task.dao.ProjectTaskDAO;
import robust.pm.task.entity.ProjectTaskEntity;

/** Tasks through the task screens' and the mobile client's ProjectTaskDAO. */
public class TasksTest {

	@Before
	public void noTasks() throws Exception {
		clear("ttask");
	}

	private static String names(ArrayList<?> tasks) throws Exception {
		StringBuilder sb = new StringBuilder();
		// getTask_nm is looked up by name at run time because the two entity classes share no
		// common type.
		for (Object t : tasks) sb.append(sb.length() > 0 ? " " : "").append(t.getClass().getMethod("getTask_nm").invoke(t));
		return sb.toString();
	}

	private static ProjectTaskEntity task(int prj, String name, String end) {
		ProjectTaskEntity t = new ProjectTaskEntity();
		t.setProject_id(prj);
		t.setTask_nm(name);
		t.setTask_st_dt("2026-01-01");
		t.setTask_ed_dt(end);
		t.setDay_cnt(5);
		return t;
	}

	@Test
	public void taskScreensDao() throws Exception {
		ProjectTaskDAO dao = new ProjectTaskDAO();
		assertTrue(dao.insertDB(task(1, "Design", "2026-03-01")));
		assertTrue(dao.insertDB(task(1, "Build", "2026-05-01")));
		assertTrue(dao.insertDB(task(2, "Other", "2026-04-01")));
		ProjectTaskEntity planned = task(1, "Plan", "2026-02-01");
		assertTrue(dao.insertDB(planned));
		// get_recentRcord returns the number of the last task added, and insertDB also sets that
		// number on the entity passed in.
		int plan = dao.get_recentRcord();
		assertEquals(plan, planned.getTask_no());
		assertEquals("Plan", dao.get_UserDB(1, plan).getTask_nm());

		ProjectTaskEntity changed = task(1, "Planning", "2026-02-15");
		changed.setTask_no(plan);
		changed.setDay_cnt(9);
		assertTrue(dao.updateDB(changed));
		assertEquals(9, dao.get_UserDB(1, plan).getDay_cnt());
		assertEquals("2026-02-15", dao.get_UserDB(1, plan).getTask_ed_dt());

		// The plain list keeps insertion order and the sorted one gives another order, both pinned
		// here; project 2's Other appears in neither.
		assertEquals("Design Build Planning", names(dao.get_UserDBList(1)));
		assertEquals("Build Design Planning", names(dao.get_UserDBListSort(1)));
		// The no-argument list spans every project, four tasks.
		assertEquals(4, dao.get_UserDBList().size());
		assertTrue(dao.deleteDB(plan));
		assertEquals("Design Build", names(dao.get_UserDBList(1)));
	}

	@Test
	public void mobileDao() throws Exception {
		robust.pm.android.ProjectTaskDAO dao = new robust.pm.android.ProjectTaskDAO();
		robust.pm.android.ProjectTaskEntity t = new robust.pm.android.ProjectTaskEntity();
		t.setProject_id(3);
		t.setTask_nm("Test");
		t.setTask_st_dt("2026-06-01");
		t.setTask_ed_dt("2026-06-10");
		assertTrue(dao.insertDB(t));
		t.setTask_ed_dt("2026-07-10");
		t.setTask_nm("Release");
		// The same entity is inserted again with a new end date and name, making a second row
		// whose number insertDB writes back.
		assertTrue(dao.insertDB(t));
		int release = dao.get_recentRcord();
		assertEquals(release, t.getTask_no());
		assertEquals("Release", dao.get_UserDB(3, release).getTask_nm());
		t.setTask_no(release);
		t.setTask_nm("Ship");
		// updateDB finds the row by project and task number and renames it.
		assertTrue(dao.updateDB(t));
		assertEquals("Test Ship", names(dao.get_UserDBList(3)));
		assertEquals("Ship Test", names(dao.get_UserDBListSort(3)));
		assertEquals(2, dao.get_UserDBList().size());
		assertTrue(dao.deleteDB(release));
		assertEquals("Test", names(dao.get_UserDBList(3)));
	}
}
