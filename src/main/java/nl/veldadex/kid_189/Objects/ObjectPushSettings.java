package nl.veldadex.kid_189.Objects;

import nl.veldadex.kid_189.DatabaseManager;

public class ObjectPushSettings
{
	/** The push token kept in the app's settings, "" when the device has none. */
	public static String getToken()
	{
		// Also gives "" for a stored NULL or a failed query.
		return DatabaseManager.getSettingsAppValue("PushSettings", "token");
	}
}
