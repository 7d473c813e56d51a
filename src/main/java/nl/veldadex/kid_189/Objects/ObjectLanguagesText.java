/*
 * Supplies translated interface text and the user's text language, backed by the LanguagesText and
 * Settings_CMS tables. getText first resolves the current language through _loadLanguage, then
 * looks the text up in a static map before querying the database, and caches every answer
 * including misses. The language comes from the stored selection, or from Helper.LANGUAGE when
 * nothing is stored, and stays in memory until clearLanguage or writeSelectedLanguageToDb changes
 * it.
 */
package nl.veldadex.kid_189.Objects;

import java.util.ArrayList;
import java.util.HashMap;

import nl.veldadex.kid_189.DBResult;
import nl.veldadex.kid_189.DatabaseManager;
import nl.veldadex.kid_189.Helper;
import nl.veldadex.kid_189.Text.TextLanguagesChoice;

public class ObjectLanguagesText extends ObjectSettingsApp {
	/**
	 * Returned by getText when no row exists for the view, type and language.
	 */
	public final static String NOT_AVAILABLE = "@--@";
	
	/**
	 * Marker stored in the database value meaning the text is deliberately absent; getText returns
	 * null for it.
	 */
	private static final String _IS_NULL = "@NULL@";
	
	/**
	 * Empty means no language resolved yet, which makes _loadLanguage read it again.
	 */
	private static String _currentLanguage = "";
	
	/**
	 * Maps "view|type|language" keys to text, holding null and NOT_AVAILABLE results as well so
	 * misses are not queried again.
	 */
	private static HashMap<String, String> _loadedText = new HashMap<String, String>();
	
	public static void clearCustomTextHash() {
		_loadedText = new HashMap<String, String>();
	}

	public static String getText(String viewName, String typeName) {
		_loadLanguage();

		// For example, viewName "Menu", typeName "title" and language "nl" give the key
		// "Menu|title|nl"; including the language keeps cached entries of different languages
		// apart.
		String keyID = viewName + "|" + typeName + "|" + _currentLanguage;
		String textStandard = null;

		if (_loadedText.containsKey(keyID)) {
			textStandard = _loadedText.get(keyID);
		}
		else {
			String SQL = "";
			SQL += "SELECT value\n";
			SQL += "FROM LanguagesText\n";
			SQL += "WHERE language = '" + _currentLanguage + "'\n";
			SQL += "      AND viewName = '" + _escape(viewName) + "'\n";
			SQL += "      AND typeName = '" + _escape(typeName) + "'";

			DBResult res = DatabaseManager.SELECTSQLiteQuery(SQL);

			// Defaults to the not-available marker when the query returns no rows.
			textStandard = NOT_AVAILABLE;
			if (res.getCount() > 0) {
				textStandard = res.getResult(0, 0);
			}

			if(textStandard.compareTo(_IS_NULL) == 0) {
				textStandard = null;
			}
			// Cached even when null, which is why the lookup above uses containsKey rather than a
			// null check on get.
			ObjectLanguagesText._loadedText.put(keyID, textStandard);
		}
		
		return textStandard;
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String _escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	public static void clearLanguage() {
		// Forces the next getText or getSelectedLanguage call to read the language again.
		ObjectLanguagesText._currentLanguage = "";
	}
	
	private static boolean _isLanguageSelected() {
		// Compares the content, so an empty value read from the database is not a selection.
		return (!"".equals(ObjectLanguagesText._currentLanguage));
	}
	
	private static void _loadLanguage() {
		if (!_isLanguageSelected()) {
			// Takes the first value stored under the LanguagesText/language setting.
			_currentLanguage = (String) ObjectLanguagesText._getValue("LanguagesText", "language").get(0);
		}
		
		// If Helper.LANGUAGE matches none of the listed languages, the code stays empty and the
		// lookup repeats on the next call.
		if ("".equals(_currentLanguage)) {
			// fallback when nothing in db nothing has been set: use specified app-language.
			if (Helper.LANGUAGE == Helper.LANGUAGE_DUTCH) {
				_currentLanguage = "nl";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_GERMAN) {
				_currentLanguage = "de";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_ENGLISH) {
				_currentLanguage = "en";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_TURKISH) {
				_currentLanguage = "tr";
			}
			else if (Helper.LANGUAGE == Helper.LANGUAGE_SPANISH) {
				_currentLanguage = "es";
			}
		}
		
	}
	
	public static String getSelectedLanguage() {
		_loadLanguage();
		return _currentLanguage;
	}
	
	public static void writeSelectedLanguageToDb(String language) {
		// Updates memory first so later getText calls use the new language without waiting for a
		// reload; cached text keys carry the language, so the cache need not be cleared.
		_currentLanguage = language;
		ObjectLanguagesText._save1ValueToDb("LanguagesText", "language", language);
	}
	
	public static boolean isLanguageSelectionInDb() {
		return _existRecord("LanguagesText", "language");
	}
	
	public static boolean isLanguageChoiceAvailable() {
		// A choice is offered only when two or more language codes are configured.
		return getAvailableLanguagesShort().size() > 1;
	}

	/**
	 * Get available languages in short format
	 *
	 * @return ArrayList<String>
	 */
	public static ArrayList<String> getAvailableLanguagesShort() {
		ArrayList<String> languages = new ArrayList<String>();

		String SQL = "";
		SQL += "SELECT value_1\n";
		SQL += "FROM Settings_CMS\n";
		SQL += "WHERE type_1 = 'LanguagesText'";
		SQL += "ORDER BY type_2 ASC";
		DBResult res = DatabaseManager.SELECTSQLiteQuery(SQL);
		// Each row's first column is one language code.
		for (int i = 0; i < res.getCount(); i++) {
			languages.add(res.getResult(i, 0));
		}
		
		return languages;
	}

	/**
	 * Get available languages in full format
	 *
	 * @return ArrayList<String>
	 */
	public static ArrayList<String> getAvailableLanguages() {
		// Get available languages (short format)
		ArrayList<String> languagesShort = getAvailableLanguagesShort();
		ArrayList<String> languages = new ArrayList<String>();

		String ls; // language short
		// Codes not listed here are skipped, so this list can be shorter than the short-code list
		// and their indexes can differ.
		for (int i = 0; i < languagesShort.size(); i++) {
			ls = languagesShort.get(i);
			// check iso to language name
			if (ls.compareToIgnoreCase("nl") == 0) {
				languages.add(TextLanguagesChoice.languageNameDutch());
			}
			else if (ls.compareToIgnoreCase("en") == 0) {
				languages.add(TextLanguagesChoice.languageNameEnglish());
			}
			else if (ls.compareToIgnoreCase("fr") == 0) {
				languages.add(TextLanguagesChoice.languageNameFrench());
			}
			else if (ls.compareToIgnoreCase("de") == 0) {
				languages.add(TextLanguagesChoice.languageNameGerman());
			}
			else if (ls.compareToIgnoreCase("it") == 0) {
				languages.add(TextLanguagesChoice.languageNameItalian());
			}
			else if (ls.compareToIgnoreCase("sr") == 0) {
				languages.add(TextLanguagesChoice.languageNameSerbian());
			}
			else if (ls.compareToIgnoreCase("es") == 0) {
				languages.add(TextLanguagesChoice.languageNameSpanish());
			}
			else if (ls.compareToIgnoreCase("tr") == 0) {
				languages.add(TextLanguagesChoice.languageNameTurkish());
			}
		}

		return languages;
	}
	
	public String toString(String delimeter, int numDelim) {
		String tabs = "";
		// Builds the line prefix; for example, delimiter "\t" with numDelim 2 puts two tabs before
		// each output line.
		for (int i = 0; i < numDelim; i++) {
			tabs += delimeter;
		}
		
		String text = "";
		text += tabs + "Languages text:\n";
		text += tabs + "---------------\n";
		
		text += tabs + " * language: " + _currentLanguage + "\n";
		
		return text;
	}
	
	@Override
	public String toString() {
		return this.toString("", 0);
	}
}
