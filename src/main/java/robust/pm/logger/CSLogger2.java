/*
 * Sends error and fatal messages to the log4j root logger, attaching a rolling file appender and a
 * console appender on first use. Debug, info and warn calls are discarded.
 */
package robust.pm.logger;

import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class CSLogger2
{
	public static boolean isInit = false;

	private CSLogger2()
	{
	}

	public static Logger logger = Logger.getRootLogger();

	/**
	 * Synchronized, with a second isInit check inside, so concurrent first calls attach the
	 * appenders only once; the callers test isInit without holding the lock.
	 */
	public static synchronized void initLog()
	{
		if (isInit == false)
		{
			DailyRollingFileAppender fa = null;
			ConsoleAppender ca = null;

			try
			{
				String logPattern = "%r [%t] %-5p %c %x - %m %d{yyyy MMM dd HH:mm:ss, SSS} \n";
				// The date pattern ends in minutes, so log4j rolls syslog.log over to a new
				// suffixed file each minute.
				fa = new DailyRollingFileAppender(new PatternLayout(logPattern), "syslog.log", "'.'yyyy-MM-dd-HH-mm");
				ca = new ConsoleAppender(new PatternLayout(logPattern));
			} catch (IOException e)
			{
				e.printStackTrace();
				System.err.println("Logger Init Fail!.");
			}
			logger.addAppender(fa);
			logger.addAppender(ca);
			logger = Logger.getRootLogger();
			isInit = true;
		}

	}

	public static void debug(Object Message)
	{
	}

	public static void info(Object Message)
	{
	}

	public static void warn(Object Message)
	{
	}

	public static void error(Object Message)
	{
		if (!isInit)
			initLog();
		logger.error(Message);
	}

	public static void error(Object Message, Throwable exp)
	{
		if (!isInit)
			initLog();
		// Also queues the throwable through LogWriter at ERROR level, into the error-log
		// directory.
		LogWriter.getInstance().log(LogWriter.LEVEL.ERROR, exp);
		logger.error(Message, exp);
	}

	public static void fatal(Object Message)
	{
		if (!isInit)
			initLog();
		logger.fatal(Message);
	}

	public static void fatal(Object Message, Throwable exp)
	{
		if (!isInit)
			initLog();
		logger.fatal(Message, exp);
	}
}
