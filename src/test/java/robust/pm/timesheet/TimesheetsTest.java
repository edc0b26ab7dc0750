/*
 * Exercises timesheet storage against a real table through two paths: the static TimesheetManager
 * calls, which report affected-row counts back on the entity's ts_execute, and the instance
 * TimesheetDAO, which works on its own entity class and returns booleans. Each test starts from an
 * emptied ttimesheet table, so list sizes and positions count only the rows the test itself
 * inserts.
 */
package robust.pm.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static robust.pm.support.TestSupport.clear;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** Timesheets through TimesheetManager and through dao.TimesheetDAO. */
public class TimesheetsTest {

	@Before
	public void noTimesheets() throws Exception {
		clear("ttimesheet");
	}

	/**
	 * Builds a fully filled row fixed to March 2026 and user kim; only title, content and day
	 * differ, so tests can tell rows apart by title or day.
	 */
	private static TimesheetEntity entry(String title, int day) {
		TimesheetEntity t = new TimesheetEntity();
		t.setTs_title(title);
		t.setTs_content(title + " work");
		t.setTs_year(2026);
		t.setTs_month(3);
		t.setTs_day(day);
		t.setTs_num(8);
		t.setTs_type("W");
		t.setTs_reguser("kim");
		t.setTs_regdtm("20260301");
		return t;
	}

	@Test
	public void insertGetUpdateAndDelete() throws Exception {
		TimesheetManager.insert(entry("Design", 2));
		TimesheetEntity build = entry("Build", 3);
		// insert returns every stored row, here the two just added in insertion order, and sets
		// ts_execute on its argument to the number of rows it wrote.
		ArrayList<TimesheetEntity> all = TimesheetManager.insert(build);
		assertEquals(1, build.getTs_execute());
		assertEquals(2, all.size());
		assertEquals("Build", all.get(1).getTs_title());

		TimesheetEntity got = TimesheetManager.get(all.get(1));
		assertEquals(3, got.getTs_day());
		assertEquals("kim", got.getTs_reguser());
		TimesheetEntity none = new TimesheetEntity();
		// An id 100 past a real one matches no row, and get answers null rather than an empty
		// entity.
		none.setTs_id(got.getTs_id() + 100);
		assertNull(TimesheetManager.get(none));

		got.setTs_title("Build 2");
		got.setTs_lastupd("20260302");
		assertTrue(new TimesheetManager().updateDB(got));
		assertEquals(1, got.getTs_execute());
		assertEquals("Build 2", TimesheetManager.get(got).getTs_title());
		TimesheetEntity missing = entry("None", 1);
		missing.setTs_id(got.getTs_id() + 100);
		// updateDB still returns true when no row matches; only ts_execute, 0 here, shows that
		// nothing changed.
		assertTrue(new TimesheetManager().updateDB(missing));
		assertEquals(0, missing.getTs_execute());

		TimesheetEntity result = new TimesheetEntity();
		// delete takes a separate entity only to receive the affected count in its ts_execute.
		assertTrue(TimesheetManager.delete(result, got.getTs_id()));
		assertEquals(1, result.getTs_execute());
		assertEquals(1, TimesheetManager.list(null).size());
	}

	@Test
	public void ownConnectionDao() throws Exception {
		robust.pm.dao.TimesheetDAO dao = new robust.pm.dao.TimesheetDAO();
		robust.pm.entity.TimesheetEntity t = new robust.pm.entity.TimesheetEntity();
		t.setTs_title("Review");
		t.setTs_day(4);
		assertTrue(dao.insertDB(t));
		// Inserting the same entity twice stores two rows, the first at index 0 and the second at
		// index 1 of get_UserDBList.
		assertTrue(dao.insertDB(t));
		robust.pm.entity.TimesheetEntity first = dao.get_UserDBList().get(0);
		assertEquals("Review", dao.get_UserDB(first.getTs_id()).getTs_title());
		t.setTs_title("Reviewed");
		t.setTs_id(dao.get_UserDBList().get(1).getTs_id());
		assertTrue(dao.updateDB(t));
		assertEquals("Reviewed", dao.get_UserDBList().get(1).getTs_title());
		// The update keyed on the second row's id must leave the first row's title as it was.
		assertEquals("Review", dao.get_UserDB(first.getTs_id()).getTs_title());
		assertTrue(dao.deleteDB(first.getTs_id()));
		assertEquals(1, dao.get_UserDBList().size());
	}
}
