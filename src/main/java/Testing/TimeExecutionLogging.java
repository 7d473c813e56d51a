/*
 * Measures wall-clock milliseconds from a start point to each logExecution call and prints them
 * through Android's Log at a chosen priority. Every logExecution resets the start time, so
 * successive calls report lap times rather than totals. All work is skipped in production mode.
 */
package Testing;

import android.util.Log;

import nl.veldadex.kid_189.Helper;

public class TimeExecutionLogging
{
	/**
	 * These constants are the android.util.Log priority levels, re-exposed so callers need not
	 * import Log.
	 */
	public static final int VERBOSE = Log.VERBOSE; public static final int DEBUG = Log.DEBUG; public static final int INFO = Log.INFO; public static final int WARN = Log.WARN; public static final int ERROR = Log.ERROR; public static final int ASSERT = Log.ASSERT;
	
	private int _priority;
	/**
	 * Stays 0 until timing starts; logging before then reports milliseconds since the epoch.
	 */
	private long _startTime = 0;
	
	/** Class to log time execution */
	public TimeExecutionLogging(boolean startTiming, int priority)
	{
		// In production mode _priority stays 0 and no start time is recorded.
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
			// The description is joined directly to "time in ms: ", so a description without a
			// trailing space runs into it.
			Log.println(_priority, tag, description + "time in ms: " + duration);
			// Restarting here makes the next call measure only the time since this one.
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
