/*
 * Covers three loggers. LogWriter writes asynchronously to a file per day, so waitFor polls that
 * file. CSLogger2 goes through log4j, and a capturing appender is attached and then removed.
 * CSLogger prints to System.out behind public static flags, which the test switches on and then
 * restores.
 */
package robust.pm.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import robust.pm.property.CSProperty;
import robust.pm.util.DateUtil;
import robust.pm.util.FileUtil;

public class LoggingTest {
	/**
	 * A new folder for each test, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The day's log file once it holds the text, waiting for the writer thread. */
	private static String waitFor(File file, String text) throws Exception {
		// Polls up to 100 times with 50 ms between tries, about five seconds in all.
		for (int i = 0; i < 100; i++) {
			// A file that does not exist yet counts as empty.
			String content = file.exists() ? FileUtil.readFile(file.getPath(), "UTF-8") : "";
			if (content.contains(text)) return content;
			Thread.sleep(50);
		}
		throw new AssertionError(text + " not in " + file);
	}

	@Test
	public void logWriterWritesEntriesAndThrowablesIntoTheDaysFile() throws Exception {
		String day = DateUtil.getTodayDate() + ".log";
		// Logging into a directory that does not exist must not throw and must not block the next
		// entry.
		LogWriter.getInstance().log(new File(dir.getRoot(), "missing").getPath(), LogWriter.LEVEL.INFO, "Planner", "save", "lost");
		LogWriter.getInstance().log(dir.getRoot().getPath(), LogWriter.LEVEL.INFO, "Planner", "save", "plan saved");
		String entry = waitFor(new File(dir.getRoot(), day), "plan saved");
		// Each entry starts with the bracketed level, then the time in angle brackets.
		assertTrue(entry, entry.startsWith("[INFO] <"));
		assertTrue(entry, entry.contains("<Planner.save>"));

		LogWriter.getInstance().log(LogWriter.LEVEL.ERROR, new IllegalStateException("disk full " + System.nanoTime()));
		// The one-argument form writes under ERROR_LOG_DIR, not the temporary folder.
		File errors = new File(CSProperty.getInstance().getValue("ERROR_LOG_DIR"), day);
		assertTrue(waitFor(errors, "java.lang.IllegalStateException: disk full").contains("[ERROR]"));
	}

	@Test
	public void csLogger2ErrorGoesThroughLog4j() {
		final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				events.add(event);
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		};
		// initLog runs before the appender is added, so the appender sits on the configured
		// logger.
		CSLogger2.initLog();
		CSLogger2.logger.addAppender(appender);
		try {
			CSLogger2.info("quiet");
			CSLogger2.error("loud");
			// The info message produces no event; only the error does.
			assertEquals(1, events.size());
			assertEquals("loud", events.get(0).getMessage());
		} finally {
			// Removing the appender keeps later tests from adding events to this list.
			CSLogger2.logger.removeAppender(appender);
		}
	}

	@Test
	public void csLoggerPrintsDebugAndInfoOnlyWhenTurnedOn() {
		// System.out and both flags are restored in finally, even if an assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			CSLogger.debug("d1");
			CSLogger.info("i1");
			CSLogger.bDebug = true;
			CSLogger.bInfo = true;
			CSLogger.debug("d2");
			CSLogger.info("i2");
		} finally {
			CSLogger.bDebug = false;
			CSLogger.bInfo = false;
			System.setOut(out);
		}
		// Each line ends with the platform line separator. With the flags off, d1 and i1 print
		// nothing.
		String nl = System.getProperty("line.separator");
		assertEquals("[DEBUG] d2" + nl + "[INFO] i2" + nl, printed.toString());
	}
}
