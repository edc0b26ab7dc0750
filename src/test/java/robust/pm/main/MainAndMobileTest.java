/*
 * Checks three read paths against rows the setup writes straight into the tables: MainManager.list
 * for one user's projects, userDAO.getUserDB for the mobile sign-in, and MobileManager.list for
 * the task schedule. Each test starts from emptied user, project, participant and task tables,
 * with kim taking part only in Alpha and lee only in Beta.
 */
package robust.pm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static robust.pm.support.TestSupport.addUser;
import static robust.pm.support.TestSupport.clear;
import static robust.pm.support.TestSupport.update;
import static robust.pm.support.TestSupport.value;

import org.junit.Before;
import org.junit.Test;

import robust.pm.android.userDAO;
import robust.pm.android.userEntity;
import robust.pm.mobile.MobileEntity;
import robust.pm.mobile.MobileManager;
import robust.pm.project.ProjectInfoEntity;

/** A user's projects on the main page, the mobile sign-in lookup and the mobile schedule. */
public class MainAndMobileTest {
	private int alpha;
	private int beta;

	@Before
	public void kimInAlphaOnly() throws Exception {
		clear("tuser", "tproject", "tpart_psn", "ttask");
		addUser("kim", "Kim Minsu", "pw1");
		update("insert into tproject(prj_nm, prog_stat_cd, reg_dtm) values (?, ?, ?), (?, ?, ?)", "Alpha", "10", "20260101", "Beta", "10", "20260201");
		alpha = Integer.parseInt(value("select prj_id from tproject where prj_nm = ?", "Alpha"));
		// Beta's id is taken as one past Alpha's, which holds only when the two-row insert hands
		// out consecutive auto-increment ids.
		beta = alpha + 1;
		update("insert into tpart_psn(prj_id, user_id) values (?, ?), (?, ?)", alpha, "kim", beta, "lee");
	}

	@Test
	public void mainPageListsOnlyTheUsersProjects() throws Exception {
		ProjectInfoEntity[] mine = MainManager.list("kim");
		assertEquals(1, mine.length);
		assertEquals(alpha, mine[0].getPrj_id());
		assertEquals("Alpha", mine[0].getPrj_nm());
		// A user with no projects gives null, not an empty array.
		assertNull(MainManager.list("nobody"));
	}

	@Test
	public void mobileSignInLookup() {
		userEntity kim = new userDAO().getUserDB("kim");
		assertEquals("kim", kim.getID());
		assertEquals("pw1", kim.getPwd());
		// An unknown id still returns an entity, only with a null ID, so callers test the ID
		// rather than the reference.
		assertNull(new userDAO().getUserDB("nobody").getID());
	}

	@Test
	public void mobileScheduleNamesProjectAndTask() throws Exception {
		// With ttask empty the schedule is null; one task row joined to its project then supplies
		// project name, task name and both dates.
		assertNull(MobileManager.list());
		update("insert into ttask(prj_id, task_nm, task_st_dt, task_ed_dt) values (?, ?, ?, ?)", beta, "Design", "2026-02-01", "2026-02-28");
		MobileEntity[] schedule = MobileManager.list();
		assertEquals(1, schedule.length);
		assertEquals("Beta", schedule[0].getP_name());
		assertEquals("Design", schedule[0].getT_name());
		assertEquals("2026-02-01", schedule[0].getT_st());
		assertEquals("2026-02-28", schedule[0].getT_ed());
	}
}
