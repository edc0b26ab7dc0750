/*
 * Checks that the pool named pool reaches the robust schema and that tuser exists. Otherwise the
 * count query would fail.
 */
package robust.pm.dbmanager;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class DBCPConnTest {

	@Test
	public void poolReachesTheRobustDatabase() throws Exception {
		Connection conn = DBCPConn.getConnection("pool");
		try {
			ResultSet rs = conn.createStatement().executeQuery("select database(), count(*) from tuser");
			rs.next();
			assertEquals("robust", rs.getString(1));
		} finally {
			conn.close();
		}
	}
}
