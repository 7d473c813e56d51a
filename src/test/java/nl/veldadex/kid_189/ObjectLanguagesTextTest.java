/*
 * Checks that ObjectLanguagesText picks the selected language and looks up texts in the
 * LanguagesText table. A language stored in the database wins over Helper.LANGUAGE. Looked-up
 * texts are cached per language, misses included. The languages on offer are read from
 * Settings_CMS rows. Each test starts with both caches cleared and four seeded text rows.
 */
package nl.veldadex.kid_189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import nl.veldadex.kid_189.Objects.ObjectLanguagesText;

public class ObjectLanguagesTextTest extends AppTestBase {
	@Before
	public void forgetLanguageAndTexts() {
		ObjectLanguagesText.clearLanguage();
		ObjectLanguagesText.clearCustomTextHash();
		// '@NULL@' stands for a null text. The doubled quote writes the view name O'Neil, which
		// tests that a lookup key may contain an apostrophe.
		sql("INSERT INTO LanguagesText VALUES ('nl', 'Menu', 'title', 'Kaart'), ('en', 'Menu', 'title', 'Menu'),"
				+ " ('nl', 'Menu', 'empty', '@NULL@'), ('nl', 'O''Neil', 'title', 'Met aanhalingsteken')");
	}

	/** Text by view and type in the selected language, read once and cached, misses included. */
	@Test
	public void textIsReadForTheLanguageAndCached() {
		launch();
		assertEquals("nl", ObjectLanguagesText.getSelectedLanguage());
		assertEquals("Kaart", ObjectLanguagesText.getText("Menu", "title"));
		assertNull(ObjectLanguagesText.getText("Menu", "empty"));
		// A missing row gives NOT_AVAILABLE, not null, which keeps it apart from the '@NULL@'
		// case.
		assertEquals(ObjectLanguagesText.NOT_AVAILABLE, ObjectLanguagesText.getText("Menu", "footer"));
		assertEquals("Met aanhalingsteken", ObjectLanguagesText.getText("O'Neil", "title"));
		sql("UPDATE LanguagesText SET value = 'Nieuw' WHERE language = 'nl' AND typeName = 'title'");
		sql("INSERT INTO LanguagesText VALUES ('nl', 'Menu', 'footer', 'Voet')");
		// The table changes are not seen: the hit and the earlier miss both come from the cache.
		assertEquals("Kaart", ObjectLanguagesText.getText("Menu", "title"));
		assertEquals(ObjectLanguagesText.NOT_AVAILABLE, ObjectLanguagesText.getText("Menu", "footer"));
		// Emptying the text cache forces the rows to be read again.
		ObjectLanguagesText.clearCustomTextHash();
		assertEquals("Nieuw", ObjectLanguagesText.getText("Menu", "title"));
		assertEquals("Voet", ObjectLanguagesText.getText("Menu", "footer"));
	}

	@Test
	public void storedLanguageWinsOverTheBuildLanguageAndKeysTheCache() {
		assertFalse(ObjectLanguagesText.isLanguageSelectionInDb());
		Helper.LANGUAGE = Helper.LANGUAGE_GERMAN;
		assertEquals("de", ObjectLanguagesText.getSelectedLanguage());
		// The selected language was cached as "de", so it must be cleared before switching the
		// build language.
		ObjectLanguagesText.clearLanguage();
		Helper.LANGUAGE = Helper.LANGUAGE_DUTCH;
		assertEquals("Kaart", ObjectLanguagesText.getText("Menu", "title"));
		// "Menu" appears without clearing the text cache, so cached texts are kept apart by
		// language.
		ObjectLanguagesText.writeSelectedLanguageToDb("en");
		assertTrue(ObjectLanguagesText.isLanguageSelectionInDb());
		assertEquals("Menu", ObjectLanguagesText.getText("Menu", "title"));
		ObjectLanguagesText.clearLanguage();
		assertEquals("en", ObjectLanguagesText.getSelectedLanguage());
		assertTrue(new ObjectLanguagesText().toString().contains(" * language: en\n"));
		// With an empty stored choice, the build language counts again.
		ObjectLanguagesText.writeSelectedLanguageToDb("");
		ObjectLanguagesText.clearLanguage();
		assertEquals("nl", ObjectLanguagesText.getSelectedLanguage());
	}

	@Test
	public void languagesOnOfferComeFromTheCmsSettings() {
		// Only 'LanguagesText' rows count. The second column orders them, so 1, 2, 3 give nl, en,
		// xx, and the 'Other' row is left out.
		sql("INSERT INTO Settings_CMS VALUES ('LanguagesText', '2', 'en'), ('LanguagesText', '1', 'nl'),"
				+ " ('LanguagesText', '3', 'xx'), ('Other', '0', 'fr')");
		assertEquals(Arrays.asList("nl", "en", "xx"), ObjectLanguagesText.getAvailableLanguagesShort());
		// Display names exist only for known codes, so xx is dropped here.
		assertEquals(Arrays.asList("Nederlands", "English"), ObjectLanguagesText.getAvailableLanguages());
		assertTrue(ObjectLanguagesText.isLanguageChoiceAvailable());
		// With only nl left, a single offered language gives no choice.
		sql("DELETE FROM Settings_CMS WHERE value_1 <> 'nl'");
		assertFalse(ObjectLanguagesText.isLanguageChoiceAvailable());
	}
}
