/*
 * Checks how DownloadUtil.download handles the HTTP Range header on a 1000-byte file, with mocked
 * request and response. Bytes written to the response stream collect in sent, and header reads
 * back the last value passed to addHeader under a name. No range sends the whole file as an
 * attachment; one range sends just that slice with status 206 and a Content-Range; two ranges fall
 * back to the whole file.
 */
package robust.pm.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;

public class DownloadUtilTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Shared by every download in a test, so it must be reset between them.
	 */
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	private HttpServletResponse res;

	private byte[] download(String range) throws Exception {
		byte[] data = new byte[1000];
		// The cast wraps i to a byte, so a slice read from the wrong offset, unless off by a
		// multiple of 256, fails the comparison.
		for (int i = 0; i < data.length; i++) data[i] = (byte) i;
		File file = dir.newFile();
		Files.write(file.toPath(), data);
		HttpServletRequest req = mock(HttpServletRequest.class);
		when(req.getHeader("RANGE")).thenReturn(range);
		// A fresh response mock on each call, so verify sees only the latest download.
		res = mock(HttpServletResponse.class);
		when(res.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				sent.write(b);
			}
		});
		DownloadUtil.download(req, res, file.getPath(), "report.bin");
		return data;
	}

	private String header(String name) {
		ArgumentCaptor<String> value = ArgumentCaptor.forClass(String.class);
		// atLeast(0) lets verify pass when addHeader never got that name, so a missing header
		// reads as null.
		verify(res, atLeast(0)).addHeader(eq(name), value.capture());
		return value.getAllValues().isEmpty() ? null : value.getValue();
	}

	@Test
	public void wholeFileAsAnAttachment() throws Exception {
		byte[] data = download(null);
		assertArrayEquals(data, sent.toByteArray());
		verify(res).setContentLength(1000);
		assertEquals("attachment; filename=\"report.bin\"", header("Content-Disposition"));
		assertNull(header("Content-Range"));
	}

	@Test
	public void singleRangesSendJustThatRange() throws Exception {
		byte[] data = download("bytes=0-99");
		assertArrayEquals(Arrays.copyOfRange(data, 0, 100), sent.toByteArray());
		assertEquals("bytes 0-99/1000", header("Content-Range"));
		// bytes=0-99 covers 100 bytes, reported as 0-99 out of 1000.
		verify(res).setStatus(206);

		sent.reset();
		// An open range from 300 runs to the last byte, 999.
		data = download("bytes=300-");
		assertArrayEquals(Arrays.copyOfRange(data, 300, 1000), sent.toByteArray());
		assertEquals("bytes 300-999/1000", header("Content-Range"));

		sent.reset();
		// A suffix range of -200 means the last 200 bytes, 800 to 999.
		data = download("bytes=-200");
		assertArrayEquals(Arrays.copyOfRange(data, 800, 1000), sent.toByteArray());
		assertEquals("bytes 800-999/1000", header("Content-Range"));
	}

	@Test
	public void multiRangeSendsTheWholeFile() throws Exception {
		// Two ranges are not split into parts; the whole file goes out with no Content-Range.
		byte[] data = download("bytes=0-9,20-29");
		assertArrayEquals(data, sent.toByteArray());
		assertNull(header("Content-Range"));
	}
}
