/*
 * Writes tagged log lines straight to the console. Debug and info lines appear only when the
 * static bDebug or bInfo flags are true, and both start false. Warn always goes to standard
 * output, while error and fatal always go to standard error.
 */
package robust.pm.logger;

public class CSLogger
{
	public static	boolean	bInfo	= false;
	public static	boolean	bDebug	= false;

	public CSLogger()
	{
	}

	public void initLog()
	{
	}

	public static void debug(Object Message)
	{
		if(bDebug)
		{
			System.out.print("[DEBUG] ");
			System.out.println(Message);
		}
	}

	public static void info(Object Message)
	{
		if(bInfo)
		{
			System.out.print("[INFO] ");
			System.out.println(Message);
		}
	}

	public static void warn(Object Message)
	{
		System.out.print("[WARN] ");
		System.out.println(Message);
	}

	public static void error(Object Message)
	{
		System.err.print("[ERR] ");
		System.err.println(Message);
	}

	public static void error(Exception e)
	{
		e.printStackTrace(System.err);
	}
	
	public static void fatal(Object Message)
	{
		System.err.print("[FATAL] ");
		System.err.println(Message);
	}

}
