/*
 * Reads settings through CSProperty and through PropertyManager with its wrapper, checking the
 * fallbacks for missing and non-numeric values.
 */
package robust.pm.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SettingsTest {

	@Test
	public void csPropertyReadsPropProperties() {
		CSProperty prop = CSProperty.getInstance();
		assertEquals("SESSION", prop.getValue("AUTH_METHOD"));
		assertEquals(50400, prop.getIntValue("AUTH_DURATION", -1));
		assertEquals(7, prop.getIntValue("NO_SUCH_KEY", 7));
		// A value that is not a number falls back to the given default.
		assertEquals(7, prop.getIntValue("AUTH_METHOD", 7));
		// The two-argument getValue ignores its default and gives null for a missing key.
		assertNull(prop.getValue("NO_SUCH_KEY", "default"));
	}

	@Test
	public void propertyManagerTakesTheBundlesEntriesAsGroupFiles() {
		// the settings in prop.properties name no property files, so no group is loaded
		assertNull(PropertyManager.getInstance().getPropFilePath());
		assertEquals("none", PropertyManager.getInstance().getValue("AUTH_METHOD", "SESSION", "none"));
		assertEquals(3, PropertyManager.getInstance().getIntValue("AUTH_DURATION", "x", 3));
		// With no group loaded the wrapper gives null and 0.
		assertNull(PropertyManagerWrapper.getValue("AUTH_METHOD", "SESSION"));
		assertEquals(0, PropertyManagerWrapper.getIntValue("AUTH_DURATION", "x"));
	}
}
