/*
 * Builds a multipart/form-data body by hand, with a title, a count and one file part, and feeds it
 * through a mocked request to HttpServletRequestImpl, which parses the fields and writes the file
 * into a temporary folder. The tests check text and integer parameters, where the file lands,
 * copying it elsewhere, renaming when the name is taken, and that a plain request's parameters
 * pass through.
 */
package robust.pm.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A multipart form read through HttpServletRequestImpl, its file saved by the project's MultipartRequest. */
public class UploadTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static HttpServletRequest multipart(String fileName, String content) throws IOException {
		// Parts are separated by --XyZ with CRLF line ends and closed by --XyZ--; the count value
		// has spaces around it, and getIntParameter must still read 12.
		String body = "--XyZ\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nReport\r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"count\"\r\n\r\n 12 \r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"attach\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n" + content + "\r\n--XyZ--\r\n";
		// ISO-8859-1 maps each char to one byte, so body.length() is also the byte count given as
		// Content-Length.
		final ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes("ISO-8859-1"));
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getContentType()).thenReturn("multipart/form-data; boundary=XyZ");
		when(req.getHeader("Content-Type")).thenReturn("multipart/form-data; boundary=XyZ");
		when(req.getContentLength()).thenReturn(body.length());
		// The stream reads the prepared body one byte at a time.
		when(req.getInputStream()).thenReturn(new ServletInputStream() {
			public int read() {
				return in.read();
			}
		});
		return req;
	}

	@Test
	public void fieldsAndFileOfAMultipartForm() throws Exception {
		String saveDir = dir.getRoot().getPath();
		// The folder passed last is where the uploaded file is written.
		HttpServletRequestImpl req = new HttpServletRequestImpl(multipart("plan.txt", "first"), "1", saveDir);
		assertEquals("Report", req.getParameter("title"));
		assertArrayEquals(new String[] { "Report" }, req.getParameterValues("title"));
		assertEquals(12, req.getIntParameter("count", 0));
		// A missing parameter gives -1 with the one-argument form, and a non-numeric one gives the
		// default passed in.
		assertEquals(-1, req.getIntParameter("missing"));
		assertEquals(5, req.getIntParameter("title", 5));
		File saved = req.getFile("attach");
		assertEquals(new File(saveDir, "plan.txt"), saved);
		assertEquals("first", new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1"));

		File copy = new File(saveDir, "copy.txt");
		// getFileTo copies the saved upload to another path and reports success.
		assertTrue(req.getFileTo("attach", copy));
		assertEquals("first", new String(Files.readAllBytes(copy.toPath()), "ISO-8859-1"));
		assertNull(req.getFile("nothing"));

		// the same name again is renamed, the first file kept
		HttpServletRequestImpl again = new HttpServletRequestImpl(multipart("plan.txt", "second"), "1", saveDir);
		// The number goes before the extension: plan.txt becomes plan1.txt.
		assertEquals("plan1.txt", again.getFile("attach").getName());
		assertEquals("first", new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1"));
	}

	@Test
	public void parametersTheContainerDecodesInTheCharsetSetAreKept() throws Exception {
		HttpServletRequest form = mock(HttpServletRequest.class);
		when(form.getParameter("name")).thenReturn("\uae40\ubbfc\uc218");
		HttpServletRequestImpl req = new HttpServletRequestImpl(form, "1", dir.getRoot().getPath());
		// The name value, already decoded by the container, comes back unchanged after the
		// encoding is set.
		req.setCharacterEncoding("UTF-8");
		assertEquals("\uae40\ubbfc\uc218", req.getParameter("name"));
	}
}
