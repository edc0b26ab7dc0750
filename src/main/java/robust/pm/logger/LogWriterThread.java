/*
 * Runs as a background consumer that writes queued LogEntity records to log files. Producers call
 * runIt with the entry details; runIt fills a pooled entity, appends it to the shared Vector queue
 * and wakes the thread. run drains the queue in batches and writes each entry under a timestamped
 * header, followed by either its message or its throwable's stack trace. Open writers are cached
 * per file name and appended to. About once an hour, any writer unused for more than an hour is
 * flushed and closed.
 */
package robust.pm.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import robust.pm.util.DateFormat4Performance;

public class LogWriterThread implements Runnable
{
	private Vector logQueue = new Vector();
	private volatile boolean shouldRun = false;
	private HashMap hmFile = new HashMap();

	private class FileWriterInfo
	{
		public String sFileName			= null;
		public File file 				= null;
		public FileWriter fileWriter	= null;
		public PrintWriter printWriter  = null;
		public long createTimeStamp		= 0L;
		public long accessTimeStamp 	= 0L;

		public static final long LIMIT_TIME_STAMP = 3600000L;
	}

	private long fileWriterClearTimeStamp = System.currentTimeMillis();
	/**
	 * 3600000 ms, one hour: both how often clearPrintWriter runs and how long a writer may sit
	 * unused before it is closed.
	 */
	private final long CLEAR_INTERVAL = 3600000L;

	public void runIt(String sFileName, String sClassName, String sMethodName, String sMode, String sErrorTrace, String sMsg)
	{
       LogEntity logEntity = LogEntityObjectPool.getInstance().pop();
       logEntity.clear();
       logEntity.m_sFileName   = sFileName;
       logEntity.m_sClassName  = sClassName;
       logEntity.m_sMethodName = sMethodName;
       logEntity.m_sMode       = sMode;
       logEntity.m_sErrTrace   = sErrorTrace;
       logEntity.m_sMsg		   = sMsg;
	   logQueue.add(logEntity);

	   // Only wakes the thread when it has marked itself idle; a busy thread picks the entry up on
	   // a later pass over the queue.
	   if (shouldRun == false)
		   runIt();
	}

	public void runIt(String sFileName, String sMode, String sErrorTrace, Throwable e)
	{
       LogEntity logEntity = LogEntityObjectPool.getInstance().pop();
       logEntity.clear();
       logEntity.m_sFileName   = sFileName;
       logEntity.m_sMode       = sMode;
       logEntity.m_sErrTrace   = sErrorTrace;
       logEntity.m_e		   = e;
	   logQueue.add(logEntity);

	   if (shouldRun == false)
		   runIt();
	}

	public void run()
	{
		long curTimeStamp	= 0L;
		int size 			= 0;
		int sleepCnt 		= 0;
		int cnt 			= 0;
		do
		{
			size = logQueue.size();
			// Sets itself idle before waiting, so a later runIt call will notify it again; an entry
			// queued before that is seen under the lock, and no wait is begun.
			if(!shouldRun || size <= 0)
			{
				shouldRun = false;
				try
				{
					synchronized (this)
					{
						if (logQueue.isEmpty()) wait();
						shouldRun = true;
					}
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace(System.err);
					// Counts failed waits since the last write pass, which resets the count to
					// zero; once the count passes 10000 the loop ends and the thread stops
					// consuming.
					sleepCnt++;
				}
				catch (IllegalMonitorStateException imse)
				{
					imse.printStackTrace(System.err);
					sleepCnt++;
				}
			}
			else
			{
				sleepCnt = 0;

				// Writes only as many entries as were counted at the top of the pass. Entries
				// added in the meantime stay queued, so the next pass sees a non-empty queue and
				// does not wait.
				for (int i = 0; i < size; i++) {
					write();
				}

				curTimeStamp = System.currentTimeMillis();
				if(curTimeStamp > (fileWriterClearTimeStamp + CLEAR_INTERVAL))
				{
					clearPrintWriter();
				}
			}
		}
		while (sleepCnt <= 10000);
	}

	public void runIt()
	{
		shouldRun = true;
		try
		{
			synchronized (this)
			{
				notifyAll();
			}
		}
		catch (IllegalMonitorStateException imse)
		{
			imse.printStackTrace(System.err);
		}
	}

	public FileWriterInfo getPrintWriter(String sFileName)
	{
		FileWriterInfo fileWriterInfo = null;
		fileWriterInfo = (FileWriterInfo) hmFile.get(sFileName);

		// On a cache miss the file is opened in append mode with a buffered writer that does not
		// flush on its own. If opening fails, the returned info has a null printWriter and is not
		// cached, so the next entry for that file tries to open it again.
		if(fileWriterInfo == null)
		{
			fileWriterInfo = new FileWriterInfo();
			try
			{
				fileWriterInfo.sFileName 	 = sFileName;
				fileWriterInfo.file 		 = new File(sFileName);
				fileWriterInfo.fileWriter 	 = new FileWriter (fileWriterInfo.file.getAbsolutePath(), true);
				fileWriterInfo.printWriter 	 = new PrintWriter (new BufferedWriter (fileWriterInfo.fileWriter), false);
				fileWriterInfo.createTimeStamp = System.currentTimeMillis();
				fileWriterInfo.accessTimeStamp = fileWriterInfo.createTimeStamp;
				hmFile.put(sFileName, fileWriterInfo);
				System.out.println("Log File Open : ["+sFileName+"]");
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace(System.err);
			}
		}
		else
		{
			fileWriterInfo.accessTimeStamp = System.currentTimeMillis();
		}

		return fileWriterInfo;
	}

	public void clearPrintWriter()
	{
		HashMap tmpHmFile = (HashMap) hmFile.clone();
		Collection coll 	= tmpHmFile.values();
		Iterator iterator 	= coll.iterator();
		FileWriterInfo fileWriterInfo = null;

		if(iterator == null) return;

		long curTimeStamp = System.currentTimeMillis();

		while(iterator.hasNext())
		{
			fileWriterInfo = (FileWriterInfo) iterator.next();

			// A writer last used at time a is closed by the first sweep after a + 3600000 ms; the
			// next entry for that file reopens it in append mode.
			if(curTimeStamp > (fileWriterInfo.accessTimeStamp + CLEAR_INTERVAL))
			{
				fileWriterInfo = (FileWriterInfo) hmFile.remove(fileWriterInfo.sFileName);
				fileWriterInfo.printWriter.flush();
				fileWriterInfo.printWriter.close();
				System.out.println("Log File Close : ["+fileWriterInfo.sFileName+"] "+Thread.currentThread().getName());
			}
		}

		fileWriterClearTimeStamp = System.currentTimeMillis();
	}

	public void write()
	{
		// Takes the oldest entry first, so entries reach their file in the order they were queued,
		// then returns the entity to the pool for reuse.
		LogEntity logEntity = (LogEntity) logQueue.remove(0);
		
		if(logEntity.m_e == null)
			write(logEntity);
		else
			writeThrowable(logEntity);
		
		LogEntityObjectPool.getInstance().push(logEntity);
	}

	private void writeThrowable(LogEntity logEntity)
	{
		FileWriterInfo fileWriterInfo 	= null;
		PrintWriter writer 				= null;
		
		fileWriterInfo = getPrintWriter(logEntity.m_sFileName);

		writer = fileWriterInfo.printWriter;
		// A file that could not be opened gets nothing; the writer thread goes on.
		if (writer == null) return;
		// The header is the mode, the formatted current time and the trace field (the caller's
		// thread name when queued through LogWriter). The throwable's toString, its stack trace
		// and a blank line follow.
		writer.print(new StringBuffer().append("[").append(logEntity.m_sMode).append("] ").append("<").append(getCurrentTime()).append("> ").append("<").append(logEntity.m_sErrTrace).append(">\n").toString());
		writer.println(logEntity.m_e.toString());
		logEntity.m_e.printStackTrace(writer);
		
		writer.println();
		writer.flush();
	}

	private void write(LogEntity logEntity)
	{
		FileWriterInfo fileWriterInfo 	= null;
		PrintWriter writer 				= null;
		
		fileWriterInfo = getPrintWriter(logEntity.m_sFileName);

		writer = fileWriterInfo.printWriter;
		if (writer == null) return;
		// This header also adds Class.method after the mode, time and trace. Flushing after each
		// entry keeps the file current despite the buffered writer.
		writer.print(new StringBuffer().append("[").append(logEntity.m_sMode).append("] ").append("<").append(getCurrentTime()).append("> ").append("<").append(logEntity.m_sErrTrace).append("> ").append("<").append(logEntity.m_sClassName).append(".").append(logEntity.m_sMethodName).append(">\n").toString());
		writer.println(logEntity.m_sMsg);
		
		writer.println();
		writer.flush();
	}
	
	private static String getCurrentTime()
	{
		return DateFormat4Performance.getCurrentTimestampStringFormat();
	}
}
