/*
 * Returns the dialog button captions for Helper.LANGUAGE, read on each call; a language without
 * its own case, Dutch among them, gets the default.
 */
package nl.veldadex.kid_189.Text;

import nl.veldadex.kid_189.Helper;

public class TextGeneral
{
	/** The report of the text checks, posted by Testing.Test_TextAll. */
	public static String allTextReport = "";
	
	public static String buttonNameCancel()
	{
		switch (Helper.LANGUAGE)
		{
			case Helper.LANGUAGE_GERMAN: return "Abbrechen";
			case Helper.LANGUAGE_ENGLISH: return "Cancel";
			case Helper.LANGUAGE_TURKISH: return "İptal";
			case Helper.LANGUAGE_SPANISH: return "Cancelar";
			default: return "Annuleren";
		}
	}
	
	public static String buttonNameOk()
	{
		switch (Helper.LANGUAGE)
		{
			case Helper.LANGUAGE_TURKISH: return "Tamam";
			case Helper.LANGUAGE_SPANISH: return "Aceptar";
			// German and English fall through to OK, as Dutch does.
			default: return "OK";
		}
	}
}
