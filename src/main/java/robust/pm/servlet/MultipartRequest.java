package robust.pm.servlet;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import robust.pm.servlet.multipart.FileRenamePolicy;

/**
 * Parses a multipart/form-data request and saves its files, through the COS library's
 * MultipartRequest; the project's FileRenamePolicy decides the name of each saved file.
 */
public class MultipartRequest extends com.oreilly.servlet.MultipartRequest {

	public MultipartRequest(HttpServletRequest req, String saveDirectory, int maxPostSize, String encoding) throws IOException {
		super(req, saveDirectory, maxPostSize, encoding);
	}

	/**
	 * policy is final so the anonymous adapter below can capture it.
	 */
	public MultipartRequest(HttpServletRequest req, String saveDirectory, int maxPostSize, String encoding,
			final FileRenamePolicy policy) throws IOException {
		// Wraps the project's policy in the library's own FileRenamePolicy type. Every rename call
		// is passed straight to policy.
		super(req, saveDirectory, maxPostSize, encoding, new com.oreilly.servlet.multipart.FileRenamePolicy() {
			public File rename(File f) {
				return policy.rename(f);
			}
		});
	}
}
