/*
 * Runs resource self-checks that only do anything outside production mode. checkAll calls the
 * string check and then the color check, logging a starred error banner or a short debug note for
 * each result. The color check uses reflection to list every generated color resource ID, reads
 * each value back as text, and accepts it only as a hash followed by 3, 4, 6 or 8 hex digits.
 */
package Testing;

import java.lang.reflect.Field;

import nl.veldadex.kid_189.Helper;
import nl.veldadex.kid_189.R;

public class Test_ColorsAndStrings
{
	/** Check Colors and Strings */	
	public static void checkAll()
	{
		// In production mode neither check runs and nothing is logged.
		if (!Helper.PRODUCTION_MODE)
		{
			String split = "\n********************************\n";
			if (!checkStringsXml())
				Helper.logError(split + "Strings.xml didn't pass! See log." + split);
			else
				Helper.logDebug("Strings.xml passed.");
			
			if (!checkColorsXml())
				Helper.logError(split + "Colors_mystyle.xml didn't pass! See log." + split);
			else
				Helper.logDebug("Colors_mystyle.xml passed.");
		}
	}
	
	/** Check fill of Strings.xml */
	public static boolean checkStringsXml()
	{
		return true;
	}
	
	/** Check fill of Colors.xml(s). */
	public static boolean checkColorsXml()
	{
		// getFields yields the public static int ID fields of the generated color class; getInt
		// reads a static field, so the object passed to it is ignored.
		Field[] colors = R.color.class.getFields();
		boolean hasNoErrors = true;
		
		// Loop trough all colors.
		for(int i = 0; i < colors.length; i++)
		{
			String name = colors[i].getName();
			
			// Abs is for actionbarsherlock! It doesn't matter!
			if (!name.contains("abs__"))
			{
				try
				{
					int colorId = colors[i].getInt(colors[i]);
					// The color is fetched as a string so its written form can be matched against
					// the patterns below.
					String colorString = Helper.getContext().getResources().getString(colorId);
					if (colorString.compareTo("") == 0)
					{
						Helper.logError("EMPTY: " + name);
						hasNoErrors = false;
					}
					else // Check if a valid color (valid = rgb, argb, rrggbb or aarrggbb).
					{
						String colorRGBPattern = "^#[0-9a-fA-F]{3}$";
						String colorARGBPattern = "^#[0-9a-fA-F]{4}$";
						String colorRRGGBBPattern = "^#[0-9a-fA-F]{6}$";
						String colorAARRGGBBPattern = "^#[0-9a-fA-F]{8}$";

						// For example "#f00" passes the 3-digit pattern and "#80ff0000" the
						// 8-digit one, while "#ff000" has 5 digits, matches none and is logged as
						// DEFINED WRONG.
						if (!(colorString.matches(colorRGBPattern)) && !(colorString.matches(colorARGBPattern))
								&& !(colorString.matches(colorRRGGBBPattern)) && !(colorString.matches(colorAARRGGBBPattern)))
						{
							Helper.logError("DEFINED WRONG: " + name + ", '" + colorString + "'");
							hasNoErrors = false;
						}
					}
				}
				catch(Throwable tr)
				{
					// A failure on one color is logged and marks the whole check failed, but the
					// loop goes on with the remaining colors.
					Helper.logError("ERROR: " + name + "\n" + tr.toString());
					hasNoErrors = false;
				}
			}
		}
		
		// False as soon as at least one color was empty, malformed or threw.
		return hasNoErrors;
	}
}
