package robust.pm.servlet.multipart;

import java.io.File;

/* Decides which file an upload is written to.
 * Returns either a new file to use instead, or the file passed in.
 */
public interface FileRenamePolicy {
	/**
	 * The returned file is where the upload is written; returning f unchanged keeps the name as
	 * given.
	 */
	public File rename(File f);   
}
