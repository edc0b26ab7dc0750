/*
 * Runs projects through four separate classes named ProjectInfoDAO in robust.pm.project with
 * ProjectManager, robust.pm.task.dao, robust.pm.android and robust.pm.dao, each against the
 * tproject table emptied before every test. The task and mobile DAOs both take
 * robust.pm.task.entity.ProjectInfoEntity, built by taskProject, while the other two use their own
 * entity classes. Each test inserts, reads back, updates and deletes, then checks the remaining
 * rows.
 */
package robust.pm.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.clear;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** Projects through each of the four project DAOs and ProjectManager. */
public class ProjectsTest {

	@Before
	public void noProjects() throws Exception {
		clear("tproject");
	}

	/**
	 * Fills every field the project screens use, varying only the name and start date.
	 */
	private static ProjectInfoEntity project(String name, String start) {
		ProjectInfoEntity p = new ProjectInfoEntity();
		p.setPrj_nm(name);
		p.setPrj_st_dt(start);
		p.setPrj_ed_dt("2026-12-31");
		p.setComp_rate(10);
		p.setMm_cnt(3);
		p.setPsn_cnt("2");
		p.setProg_stat_cd("10");
		p.setReg_user_id("kim");
		p.setReg_dtm("20260101");
		return p;
	}

	@Test
	public void projectManagerAndItsDao() throws Exception {
		ProjectInfoDAO dao = new ProjectInfoDAO();
		assertTrue(dao.insertDB(project("Alpha", "2026-01-01")));
		assertTrue(dao.insertDB(project("Beta", "2026-02-01")));
		// An empty ProjectInfoEntity as key lists both projects, with Beta second.
		ArrayList<ProjectInfoEntity> all = ProjectManager.list(new ProjectInfoEntity(), 1, 10);
		assertEquals(2, all.size());

		// The listed entity carries its prj_id, so it serves as the key for get and updateDB.
		ProjectInfoEntity beta = all.get(1);
		assertEquals("Beta", ProjectManager.get(beta).getPrj_nm());
		assertEquals("2026-02-01", beta.getPrj_st_dt());
		assertEquals(3, beta.getMm_cnt());
		beta.setPrj_nm("Beta 2");
		beta.setComp_rate(50);
		// updateDB is called on a ProjectManager instance, while get and list are static.
		assertTrue(new ProjectManager().updateDB(beta));
		assertEquals(50, ProjectManager.get(beta).getComp_rate());
		assertEquals("Beta 2", ProjectManager.get(beta).getPrj_nm());
		ProjectInfoEntity none = new ProjectInfoEntity();
		// An id 100 past Beta's matches no project, so get gives null.
		none.setPrj_id(beta.getPrj_id() + 100);
		assertNull(ProjectManager.get(none));

		assertTrue(dao.deleteDB(beta.getPrj_id()));
		assertEquals(1, ProjectManager.list(new ProjectInfoEntity(), 1, 10).size());
	}

	private static robust.pm.task.entity.ProjectInfoEntity taskProject(String name) {
		robust.pm.task.entity.ProjectInfoEntity p = new robust.pm.task.entity.ProjectInfoEntity();
		p.setPrj_nm(name);
		p.setPrj_st_dt("2026-01-01");
		p.setPrj_ed_dt("2026-06-30");
		p.setPsn_cnt("1");
		return p;
	}

	@Test
	public void taskScreensDao() throws Exception {
		robust.pm.task.dao.ProjectInfoDAO dao = new robust.pm.task.dao.ProjectInfoDAO();
		assertTrue(dao.insertDB(taskProject("Alpha")));
		assertTrue(dao.insertDB(taskProject("Beta")));
		// get_recentDB returns the latest project added, Beta here and Alpha once Beta is deleted.
		robust.pm.task.entity.ProjectInfoEntity recent = dao.get_recentDB();
		assertEquals("Beta", recent.getPrj_nm());
		assertEquals("Beta", dao.getProj_nm(recent.getPrj_id()));
		// getProj_nm gives null for an id with no row.
		assertNull(dao.getProj_nm(recent.getPrj_id() + 1));
		recent.setPrj_nm("Gamma");
		assertTrue(dao.updateDB(recent));
		assertEquals("Gamma", dao.getDB(recent.getPrj_id()).getPrj_nm());
		assertEquals(2, dao.getDBList().size());
		// This deleteDB takes the id as a String.
		assertTrue(dao.deleteDB(String.valueOf(recent.getPrj_id())));
		assertEquals("Alpha", dao.get_recentDB().getPrj_nm());
	}

	@Test
	public void mobileDao() throws Exception {
		robust.pm.android.ProjectInfoDAO dao = new robust.pm.android.ProjectInfoDAO();
		assertTrue(dao.insertDB(taskProject("Alpha")));
		assertTrue(dao.insertDB(taskProject("Beta")));
		robust.pm.task.entity.ProjectInfoEntity recent = dao.get_recentDB();
		assertEquals("Beta", dao.getProj_nm(recent.getPrj_id()));
		recent.setPrj_ed_dt("2026-07-31");
		// The changed end date is stored and read back through getDB.
		assertTrue(dao.updateDB(recent));
		assertEquals("2026-07-31", dao.getDB(recent.getPrj_id()).getPrj_ed_dt());
		assertTrue(dao.deleteDB(String.valueOf(recent.getPrj_id())));
		assertEquals(1, dao.getDBList().size());
	}

	@Test
	public void ownConnectionDao() throws Exception {
		robust.pm.dao.ProjectInfoDAO dao = new robust.pm.dao.ProjectInfoDAO();
		robust.pm.entity.ProjectInfoEntity p = new robust.pm.entity.ProjectInfoEntity();
		p.setPrj_nm("Delta");
		p.setPrj_st_dt("2026-03-01");
		assertTrue(dao.insertDB(p));
		robust.pm.entity.ProjectInfoEntity got = dao.getDBList().get(0);
		assertEquals("Delta", dao.getDB(got.getPrj_id()).getPrj_nm());
		got.setPrj_nm("Delta 2");
		assertTrue(dao.updateDB(got));
		assertEquals("Delta 2", dao.getDB(got.getPrj_id()).getPrj_nm());
		// getDB takes a String id here, while deleteDB takes the int from the entity.
		assertNull(dao.getDB("999999"));
		assertTrue(dao.deleteDB(got.getPrj_id()));
		assertEquals(0, dao.getDBList().size());

		// Reflection points the private jdbc_url at port 1 on localhost, where no database is
		// expected, to show that insertDB returns false rather than throwing when it cannot
		// connect.
		Field url = robust.pm.dao.ProjectInfoDAO.class.getDeclaredField("jdbc_url");
		url.setAccessible(true);
		url.set(dao, "jdbc:mysql://localhost:1/robust");
		assertFalse(dao.insertDB(p));
	}
}
