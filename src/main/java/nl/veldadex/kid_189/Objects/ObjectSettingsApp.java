package nl.veldadex.kid_189.Objects;

import java.util.ArrayList;

import nl.veldadex.kid_189.DatabaseManager;

/** A value kept in the app's settings table, by its two types. */
public class ObjectSettingsApp
{
	/** Item 0 is the stored value, or the literal "" when nothing is stored. */
	protected static ArrayList<Object> _getValue(String type1, String type2)
	{
		// The list always holds exactly one item, and callers read get(0).
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(DatabaseManager.getSettingsAppValue(type1, type2));
		return values;
	}
	
	protected static void _save1ValueToDb(String type1, String type2, String value)
	{
		// Note the argument order: the value comes first, then the two types.
		DatabaseManager.setSettingsAppValue1(value, type1, type2);
	}
	
	protected static boolean _existRecord(String type1, String type2)
	{
		// Only a missing record gives the literal "", a stored value is a string of its own.
		return _getValue(type1, type2).get(0) != "";
	}
}
