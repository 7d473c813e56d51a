package Testing;

import android.util.Log;

import nl.veldadex.kid_189.Helper;

public class TimeExecutionLogging
{
	public static final int VERBOSE = 2; public static final int DEBUG = 3; public static final int INFO = 4; public static final int WARN = 5; public static final int ERROR = 6; public static final int ASSERT = 7;
	
	private int _priority;
	private long _startTime = 0;
	
	/** Class to log time execution */
	public TimeExecutionLogging(boolean startTiming, int priority)
	{
		if (!Helper.PRODUCTION_MODE)
		{
			_priority = priority;
			if (startTiming)
				_startTime = System.currentTimeMillis();
		}
	}
	
	/** Class to log time execution */
	public TimeExecutionLogging(boolean startTiming)
	{
		this(startTiming, DEBUG);
	}
	
	/** Class to log time execution */
	public TimeExecutionLogging(int priority)
	{
		this(true, priority);
	}
	
	/** Class to log time execution */
	public TimeExecutionLogging()
	{
		this(true, DEBUG);
	}
	
	/** Set start time */
	public void start()
	{
		if (!Helper.PRODUCTION_MODE)
			_startTime = System.currentTimeMillis();
	}
	
	/** Log execution */
	public void logExecution(String tag, String description)
	{
		if (!Helper.PRODUCTION_MODE)
		{
			long duration = System.currentTimeMillis() - _startTime;
			Log.println(_priority, tag, description + "time in ms: " + duration);
			_startTime = System.currentTimeMillis();
		}
	}
	
	/** Log execution */
	public void logExecution(String description)
	{
		logExecution("time execution logging", description);
	}
	
	/** Log execution */
	public void logExecution()
	{
		logExecution("time execution logging", "");
	}
	
}
