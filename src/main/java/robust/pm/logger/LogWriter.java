/*
 * Front end for asynchronous file logging. The first call to getInstance or load creates the
 * singleton and starts one daemon thread running a LogWriterThread. Each log call then hands an
 * entry to that thread's queue instead of writing the file itself. A log file is named from the
 * directory plus the first eight characters of the current timestamp string, so entries go to a
 * new file whenever that prefix changes. Because the thread is a daemon it does not keep the JVM
 * alive, and entries still queued at exit may never be written.
 */
package robust.pm.logger;

import java.io.File;

import robust.pm.property.CSProperty;
import robust.pm.util.DateFormat4Performance;

public class LogWriter
{
	/**
	 * Directory used by log(int, Throwable), read from the ERROR_LOG_DIR property once at class
	 * load.
	 */
	private static final String ERR_LOG_DIR = CSProperty.getInstance().getValue("ERROR_LOG_DIR");

	public static class LEVEL {
		public static final int DEBUG = 1;
		public static final int INFO = 2;
		public static final int WARNING = 3;
		public static final int ERROR = 4;

		/**
		 * Indexed by the level constants, so index 0 is an unused empty label and
		 * LABEL[LEVEL.ERROR] is "ERROR".
		 */
		public static final String LABEL[] =
		{
				"",
				"DEBUG",
				"INFO",
				"WARNING",
				"ERROR"
		};
	}

	private static LogWriter logInstance		= null;
	private static boolean m_bIsLoad 			= false;
	private LogWriterThread logThread 			= null;
	private Thread threadDaemon					= null;

	private LogWriter()
	{

	}

	/**
	 * Returns true only for the call that created the instance and started the thread; later calls
	 * return false and change nothing.
	 */
	public synchronized static boolean load()
	{
		if(m_bIsLoad == false)
		{
			logInstance 		= new LogWriter();
			logInstance.logThread		= new LogWriterThread();
			logInstance.threadDaemon 	= new Thread(logInstance.logThread);
			logInstance.threadDaemon.setDaemon(true); //데몬 모드 설정
			logInstance.threadDaemon.start();

			m_bIsLoad = true;
			return true;
		}

		return false;
	}

	public static LogWriter getInstance()
	{
		if(m_bIsLoad == false)
			load();

		return logInstance;
	}

	public void log(String sDir, int level, String cName, String mName, String msg)
	{
		String DateTime = DateFormat4Performance.getCurrentTimestampString();
		String currDate = DateTime.substring(0, 8);
		String sFileName = sDir+File.separator+currDate+".log";

		// A level outside 1 to 4 matches no case, and the entry is dropped silently. The current
		// thread's name is passed in the trace slot, so it appears in angle brackets in the
		// written header.
		switch(level)
		{
			case LEVEL.DEBUG : getInstance().logThread.runIt(sFileName, cName, mName, LEVEL.LABEL[LEVEL.DEBUG], Thread.currentThread().getName(), msg); break;
			case LEVEL.INFO  : getInstance().logThread.runIt(sFileName, cName, mName, LEVEL.LABEL[LEVEL.INFO ], Thread.currentThread().getName(), msg); break;
			case LEVEL.WARNING  : getInstance().logThread.runIt(sFileName, cName, mName, LEVEL.LABEL[LEVEL.WARNING ], Thread.currentThread().getName(), msg); break;
			case LEVEL.ERROR : getInstance().logThread.runIt(sFileName, cName, mName, LEVEL.LABEL[LEVEL.ERROR], Thread.currentThread().getName(), msg); break;
		}
	}

	public void log(String sDir, int level, Throwable e)
	{
		String DateTime = DateFormat4Performance.getCurrentTimestampString();
		String currDate = DateTime.substring(0, 8);
		String sFileName = sDir+File.separator+currDate+".log";

		switch(level)
		{
			case LEVEL.DEBUG : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.DEBUG], Thread.currentThread().getName(), e); break;
			case LEVEL.INFO  : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.INFO ], Thread.currentThread().getName(), e); break;
			case LEVEL.WARNING  : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.WARNING ], Thread.currentThread().getName(), e); break;
			case LEVEL.ERROR : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.ERROR], Thread.currentThread().getName(), e); break;
		}
	}

	public void log(int level, Throwable e)
	{
		String DateTime = DateFormat4Performance.getCurrentTimestampString();
		String currDate = DateTime.substring(0, 8);
		String sFileName = ERR_LOG_DIR+File.separator+currDate+".log";

		switch(level)
		{
			case LEVEL.DEBUG : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.DEBUG], Thread.currentThread().getName(), e); break;
			case LEVEL.INFO  : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.INFO ], Thread.currentThread().getName(), e); break;
			case LEVEL.WARNING  : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.WARNING ], Thread.currentThread().getName(), e); break;
			case LEVEL.ERROR : getInstance().logThread.runIt(sFileName, LEVEL.LABEL[LEVEL.ERROR], Thread.currentThread().getName(), e); break;
		}
	}
}
