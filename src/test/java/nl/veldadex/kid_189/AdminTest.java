/*
 * Drives the admin screen in the running app. A long press on Admin puts AllYouCanEat_Admin on the
 * tab's stack, its keypad fills a masked code, and OK checks it. The tests cover unlocking and
 * Save, two wrong codes, Cancel, and Save refusing a bad person count or table number.
 */
package nl.veldadex.kid_189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdminTest extends AppTestBase {
	private void openAdmin() {
		launch();
		view(R.id.Admin).performLongClick();
		idle();
		assertTrue(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek() instanceof AllYouCanEat_Admin);
	}

	/** The keypad's keys carry their digit as their id. */
	private void type(String digits) {
		for (char digit : digits.toCharArray())
			click(digit - '0');
	}

	private void assertBackOnMenu() {
		assertTrue(FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek() instanceof MenuTab_AllYouCanEat);
		// The admin fragment's keypad is gone from the view tree, not only hidden.
		assertNull(view(R.id.Password));
		assertEquals(View.VISIBLE, view(R.id.ScrollMenu).getVisibility());
	}

	/** Keypad, code checked against the branch's hashed code, then table and persons saved and the menu afresh. */
	@Test
	public void rightCodeUnlocksAndSaveStartsTheMenuAfresh() {
		// Round 3 is set beforehand, so the rond 1 read after Save shows that Save resets the
		// round.
		DatabaseManager.setSettingsAppValue1("3", "tablet", "round");
		openAdmin();
		assertEquals(View.VISIBLE, view(R.id.Password).getVisibility());
		assertEquals(View.GONE, view(R.id.Protected).getVisibility());
		type("12");
		assertEquals("**", text(R.id.PasswordShow));
		click(R.id.NumberDel);
		click(R.id.NumberDel);
		assertEquals("", text(R.id.PasswordShow));
		click(R.id.NumberOk);
		// OK with an empty code gives no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		// 1234 matches HASHED_CODE, which hides the keypad and shows the protected fields.
		type("1234");
		click(R.id.NumberOk);
		assertEquals(View.GONE, view(R.id.Password).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.Protected).getVisibility());

		((EditText) view(R.id.PersonCount)).setText("4");
		((EditText) view(R.id.TableNumber)).setText("9");
		((EditText) view(R.id.CommentGeneral)).setText(" Bij het raam ");
		click(R.id.Save);
		assertBackOnMenu();
		assertEquals("9", text(R.id.TableNumber));
		assertEquals("4", text(R.id.PersonsCount));
		assertEquals("rond 1", text(R.id.RoundCounter));
		assertEquals("0 ", text(R.id.ShoppingCart));
		// Stored without its surrounding spaces.
		assertEquals("Bij het raam", DatabaseManager.getSettingsAppValue("tablet", "comment"));
		assertFalse(MenuTab_AllYouCanEat.reset);
	}

	@Test
	public void wrongCodeTwiceGoesBackToTheMenu() {
		openAdmin();
		type("1111");
		click(R.id.NumberOk);
		assertEquals("De code is onjuist.", ShadowToast.getTextOfLatestToast());
		// A first wrong code only toasts and empties the display; a second one leaves.
		assertEquals("", text(R.id.PasswordShow));
		assertEquals(View.VISIBLE, view(R.id.Password).getVisibility());
		type("2222");
		click(R.id.NumberOk);
		assertBackOnMenu();
	}

	@Test
	public void cancelGoesBackToTheMenu() {
		openAdmin();
		click(R.id.Cancel);
		assertBackOnMenu();
	}

	@Test
	public void saveWithAMissingNumberStaysAndEmptiesThatField() {
		openAdmin();
		type("1234");
		click(R.id.NumberOk);
		((EditText) view(R.id.PersonCount)).setText("0");
		((EditText) view(R.id.TableNumber)).setText("9");
		click(R.id.Save);
		assertEquals("Aantal personen is verkeerd!", ShadowToast.getTextOfLatestToast());
		// Person count 0 is refused and only that field is emptied; the table keeps 9.
		assertEquals("", text(R.id.PersonCount));
		assertEquals("9", text(R.id.TableNumber));
		((EditText) view(R.id.PersonCount)).setText("4");
		((EditText) view(R.id.TableNumber)).setText("");
		click(R.id.Save);
		assertEquals("Het tafelnummer is verkeerd!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(R.id.Protected).getVisibility());
		// Neither refused Save wrote persons, which keeps the 3 that AppTestBase stored.
		assertEquals("3", DatabaseManager.getSettingsAppValue("tablet", "persons"));
	}
}
