/*
 * Checks that ObjectExceptionCustomers answers colours, header logo, franchise and country flags
 * for whichever customer the static fields Helper.CUSTOMER_ID and Helper.LANGUAGE name when it is
 * asked. Colours and logo follow a change of customer at once. The country and the Turkish
 * franchise answer stay as first computed until they are reset. Before each test, the two country
 * fields are set back to null by reflection and clear() is called, so no cached answer carries
 * over from another test.
 */
package nl.veldadex.kid_189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import nl.veldadex.kid_189.Objects.ObjectExceptionCustomers;

public class ObjectExceptionCustomersTest extends AppTestBase {
	@Before
	public void forgetCachedCountry() throws Exception {
		// The fields are private statics. set(null, null) passes no instance and writes null,
		// which works only because the fields are of a reference type; a primitive field would
		// throw.
		for (String name : new String[] {"_isBelgium", "_isNetherlands"}) {
			Field field = ObjectExceptionCustomers.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		// clear() drops the cached franchise answer, which turkishFranchiseCountsTheBranchesOnce
		// relies on.
		ObjectExceptionCustomers.clear();
	}

	/**
	 * Changes global state read by every lookup; nothing in this class restores it after a test.
	 */
	private static void customer(int id, int language) {
		Helper.CUSTOMER_ID = id;
		Helper.LANGUAGE = language;
	}

	/** The build's customer has the defaults; customer 151 its own colours and the All-You-Can-Eat flag. */
	@Test
	public void buildCustomerGetsTheDefaultsAndAnotherItsOwn() {
		// Until launch() runs, the build's own customer and language are in force, and those give
		// every default checked below.
		launch();
		assertEquals(Color.BLACK, ObjectExceptionCustomers.mainColor());
		assertEquals(Color.BLACK, ObjectExceptionCustomers.mainColor2());
		assertEquals(Color.BLACK, ObjectExceptionCustomers.mainColor3());
		assertEquals(0, ObjectExceptionCustomers.getHeaderLogoID());
		assertFalse(ObjectExceptionCustomers.is_Franchise());
		assertTrue(ObjectExceptionCustomers.is_Netherlands());
		assertFalse(ObjectExceptionCustomers.is_Belgium());
		assertFalse(ObjectExceptionCustomers.is_Spain());
		assertFalse(ObjectExceptionCustomers.is_Turkey());
		assertFalse(ObjectExceptionCustomers.is_Nl_blackUI());
		assertFalse(ObjectExceptionCustomers.is_Nl_AllYouCanEat());
		// No clear() is needed here: the colour and flag lookups read the customer anew on each
		// call.
		customer(151, Helper.LANGUAGE_DUTCH);
		assertTrue(ObjectExceptionCustomers.is_Nl_AllYouCanEat());
		assertEquals(Color.RED, ObjectExceptionCustomers.mainColor());
		assertEquals(Color.WHITE, ObjectExceptionCustomers.mainColor2());
		assertEquals(Color.BLACK, ObjectExceptionCustomers.mainColor3());
	}

	@Test
	public void firstMatchWinsInTheColoursAndIndexesPickThem() {
		customer(220, Helper.LANGUAGE_DUTCH);
		assertEquals(Color.parseColor("#542209"), ObjectExceptionCustomers.mainColor());
		assertEquals(Color.parseColor("#f79200"), ObjectExceptionCustomers.mainColor2());
		assertEquals(Color.parseColor("#f88521"), ObjectExceptionCustomers.mainColor3());
		assertEquals(R.drawable.header_logo_220, ObjectExceptionCustomers.getHeaderLogoID());
		assertTrue(ObjectExceptionCustomers.is_Franchise());
		// Negative indexes give fixed colours whatever the customer is.
		assertEquals(Color.RED, ObjectExceptionCustomers.mainColor(-1));
		assertEquals(Color.GREEN, ObjectExceptionCustomers.mainColor(-2));
		assertEquals(Color.BLUE, ObjectExceptionCustomers.mainColor(-3));
		// Index 1 maps to mainColor2 and 2 to mainColor3; 7 is neither, so it falls back to
		// mainColor().
		assertEquals(ObjectExceptionCustomers.mainColor2(), ObjectExceptionCustomers.mainColor(1));
		assertEquals(ObjectExceptionCustomers.mainColor3(), ObjectExceptionCustomers.mainColor(2));
		assertEquals(ObjectExceptionCustomers.mainColor(), ObjectExceptionCustomers.mainColor(7));
		customer(65, Helper.LANGUAGE_DUTCH);
		assertTrue(ObjectExceptionCustomers.is_Nl_blackUI());
		customer(337, Helper.LANGUAGE_DUTCH);
		assertTrue(ObjectExceptionCustomers.is_Nl_blackUI());
	}

	@Test
	public void customerIdCountsOnlyWithItsLanguage() {
		// Customer 3 gets the Turkish colour and flag only together with LANGUAGE_TURKISH; with
		// Dutch it drops to the black default.
		customer(3, Helper.LANGUAGE_TURKISH);
		assertEquals(Color.parseColor("#1b72a1"), ObjectExceptionCustomers.mainColor());
		assertTrue(ObjectExceptionCustomers.is_Turkey());
		customer(3, Helper.LANGUAGE_DUTCH);
		assertEquals(Color.BLACK, ObjectExceptionCustomers.mainColor());
		customer(189, Helper.LANGUAGE_SPANISH);
		assertTrue(ObjectExceptionCustomers.is_Spain());
		// is_Spain also holds for 394 with the Dutch language, so the Spain check does not require
		// Spanish.
		customer(394, Helper.LANGUAGE_DUTCH);
		assertTrue(ObjectExceptionCustomers.is_Spain());
	}

	@Test
	public void turkishFranchiseCountsTheBranchesOnce() {
		customer(24, Helper.LANGUAGE_TURKISH);
		assertFalse(ObjectExceptionCustomers.is_Franchise());
		// A new branch row does not change the answer until clear(), because the first answer was
		// kept.
		sql("INSERT INTO vestigingen VALUES (8, '', 1, 60)");
		assertFalse(ObjectExceptionCustomers.is_Franchise());
		ObjectExceptionCustomers.clear();
		assertTrue(ObjectExceptionCustomers.is_Franchise());
		// Customer 189 gets false straight after the Turkish answer was cached, so that cache does
		// not decide for every customer.
		customer(189, Helper.LANGUAGE_DUTCH);
		assertFalse(ObjectExceptionCustomers.is_Franchise());
	}

	@Test
	public void countryIsComputedOnce() throws Exception {
		customer(223, Helper.LANGUAGE_DUTCH);
		assertTrue(ObjectExceptionCustomers.is_Belgium());
		assertFalse(ObjectExceptionCustomers.is_Netherlands());
		customer(189, Helper.LANGUAGE_DUTCH);
		// Still Belgium for 189: the country was fixed by the first call for 223.
		assertTrue(ObjectExceptionCustomers.is_Belgium());
		assertFalse(ObjectExceptionCustomers.is_Netherlands());
		// Calling the @Before method directly resets both country fields and also runs clear().
		forgetCachedCountry();
		customer(419, Helper.LANGUAGE_DUTCH);
		assertTrue(ObjectExceptionCustomers.is_Belgium());
	}
}
