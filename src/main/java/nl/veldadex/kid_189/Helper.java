package nl.veldadex.kid_189;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * App-wide static state: the context, the customer, the language, and logging under one tag.
 */
public class Helper
{
	public static final int LANGUAGE_DUTCH = 1;
	public static final int LANGUAGE_GERMAN = 2;
	public static final int LANGUAGE_ENGLISH = 3;
	public static final int LANGUAGE_TURKISH = 4;
	public static final int LANGUAGE_SPANISH = 5;
	
	/** False turns the checks of the Testing package on. */
	public static boolean PRODUCTION_MODE = !BuildConfig.DEBUG;
	/** The customer this build is for (kid_189) and the language of its texts. */
	public static int CUSTOMER_ID = 189;
	/**
	 * The Text classes read this on every call, so a change shows in the next text asked for.
	 */
	public static int LANGUAGE = LANGUAGE_DUTCH;
	
	private static final String TAG = "VeldaDex";
	private static Context _context;
	
	/** Set by VeldaDex when it starts. */
	public static void setContext(Context context)
	{
		// The application context, so keeping it here does not hold on to an activity.
		_context = context.getApplicationContext();
	}
	
	public static Context getContext()
	{
		return _context;
	}
	
	/** The CMS address, with its query string; the system property veldadex.cms points it elsewhere. */
	public static String getCmsUrl()
	{
		// The property is read on every call, so setting it later takes effect at once. The tests
		// rely on this.
		return System.getProperty("veldadex.cms", "http://localhost:8080/app.php?kid=" + CUSTOMER_ID);
	}
	
	public static void logError(String message)
	{
		Log.e(TAG, message);
	}
	
	public static void logDebug(String message)
	{
		Log.d(TAG, message);
	}
	
	public static void toastMessageLong(String message)
	{
		// Needs setContext to have run first.
		Toast.makeText(_context, message, Toast.LENGTH_LONG).show();
	}
}
