/*
 * Returns fixed names that do not depend on Helper.LANGUAGE, so each reads the same whatever
 * language the app shows; French, Italian and Serbian have no constant in Helper.
 */
package nl.veldadex.kid_189.Text;

/** Each language's name, as its speakers write it. */
public class TextLanguagesChoice
{
	public static String languageNameDutch() { return "Nederlands"; }
	public static String languageNameEnglish() { return "English"; }
	public static String languageNameFrench() { return "Français"; }
	public static String languageNameGerman() { return "Deutsch"; }
	public static String languageNameItalian() { return "Italiano"; }
	public static String languageNameSerbian() { return "Srpski"; }
	public static String languageNameSpanish() { return "Español"; }
	public static String languageNameTurkish() { return "Türkçe"; }
}
