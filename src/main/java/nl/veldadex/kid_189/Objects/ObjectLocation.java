package nl.veldadex.kid_189.Objects;

import nl.veldadex.kid_189.DatabaseManager;

public class ObjectLocation
{
	/** The branch that this tablet serves: the first one in vestigingen. */
	public static int getSelectedLocationId()
	{
		// An empty table, or a vID that is not a number, gives 0.
		return DatabaseManager.SELECTSQLiteQuery("SELECT vID FROM vestigingen LIMIT 1").getResultInt(0, 0);
	}
}
