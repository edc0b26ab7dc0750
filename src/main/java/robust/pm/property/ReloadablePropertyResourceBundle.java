package robust.pm.property;

import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads NAME.properties from the classpath anew on every call, so a changed file is seen the next
 * time it is asked for; null when there is no such file.
 */
public class ReloadablePropertyResourceBundle {

	public static ResourceBundle getResourceBundle(String sName) throws IOException {
		// The leading slash makes the lookup start at the classpath root, not at this class's
		// package.
		InputStream in = ReloadablePropertyResourceBundle.class.getResourceAsStream("/" + sName + ".properties");
		if (in == null) return null;
		try {
			return new PropertyResourceBundle(in);
		} finally {
			// PropertyResourceBundle reads the whole stream in its constructor, so closing the
			// stream here does not affect the bundle.
			in.close();
		}
	}
}
