/*
 * Drives the All-You-Can-Eat menu over AppTestBase's data: the product list, plus and minus with
 * the cart, the category dialog, sending an order to the CmsStub, the round countdown, and the end
 * after round five. A product row is a ViewGroup tagged with its code. The helpers use its child 0
 * as the image, 2 as minus, 3 as the quantity text and 4 as plus.
 */
package nl.veldadex.kid_189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTabTest extends AppTestBase {
	/**
	 * Branch 7's products; D1 of branch 8 is not on the menu.
	 */
	private static final String[] CODES = {"A1", "A2", "A3", "B1", "B2", "C1", "C2"};

	private ViewGroup product(String code) {
		return ((LinearLayout) view(R.id.Menu)).findViewWithTag(code);
	}

	private View productChild(String code, int index) {
		return product(code).getChildAt(index);
	}

	private void tap(View view) {
		view.performClick();
		idle();
	}

	private void plus(String code) {
		tap(productChild(code, 4));
	}

	private String quantity(String code) {
		return ((TextView) productChild(code, 3)).getText().toString();
	}

	/** Headers once in the groups' order, products in theirs, separators between products of one category. */
	@Test
	public void menuShowsTheBranchCategoriesProductsAndTable() throws Exception {
		// Only A1 and A2 get a served image, both a copy of plus.png.
		Files.copy(Paths.get("src/main/res/drawable/plus.png"), images.resolve("PRODUCT_A1.png"));
		Files.copy(Paths.get("src/main/res/drawable/plus.png"), images.resolve("PRODUCT_A2.png"));
		launch();
		LinearLayout menu = view(R.id.Menu);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < menu.getChildCount(); i++) {
			View row = menu.getChildAt(i);
			// Headers are TextViews, untagged other rows are separators, and tagged rows are
			// products.
			rows.add(row instanceof TextView ? "# " + ((TextView) row).getText() : row.getTag() == null ? "-" : (String) row.getTag());
		}
		// No G4 or D1, products in volgorde order, and no separator before a header or after a
		// category's last product.
		assertEquals(Arrays.asList("# Sushi", "A1", "-", "A2", "-", "A3", "# Soep", "B1", "-", "B2", "# Dessert", "C1", "-", "C2"), rows);
		assertEquals("Zalm", ((TextView) product("A1").findViewById(R.id.ProductName)).getText().toString());
		assertEquals("Gegrilde zalm", ((TextView) product("A1").findViewById(R.id.ProductDescription)).getText().toString());
		assertEquals("12", text(R.id.TableNumber));
		assertEquals("3", text(R.id.PersonsCount));
		assertEquals("rond 1", text(R.id.RoundCounter));
		assertEquals("0 ", text(R.id.ShoppingCart));

		// Images load on an AsyncTask, so the looper runs until A1's drawable is a bitmap.
		waitFor(() -> ((ImageView) productChild("A1", 0)).getDrawable() instanceof BitmapDrawable);
		Thread.sleep(300);
		idle();
		assertTrue(((ImageView) productChild("A1", 0)).getDrawable() instanceof BitmapDrawable);
		// A2's file is in the image folder, but its afbeelding is empty, and after the extra wait
		// it still shows no bitmap.
		assertFalse(((ImageView) productChild("A2", 0)).getDrawable() instanceof BitmapDrawable);
	}

	/** + and - change the product and the cart; every + hides once the cart holds one item a person. */
	@Test
	public void quantitiesChangeTheCartAndAreCappedAtThePersons() {
		launch();
		assertEquals(View.INVISIBLE, productChild("A1", 2).getVisibility());
		plus("A1");
		plus("A1");
		assertEquals("2 x", quantity("A1"));
		assertEquals("2 ", text(R.id.ShoppingCart));
		assertEquals(View.VISIBLE, productChild("A1", 2).getVisibility());
		assertEquals(View.INVISIBLE, productChild("B1", 2).getVisibility());
		plus("B1");
		assertEquals("3 ", text(R.id.ShoppingCart));
		// Three items for three persons hide the plus of every product, not only the ordered ones.
		for (String code : CODES)
			assertEquals(code, View.INVISIBLE, productChild(code, 4).getVisibility());
		// Minus on quantity 1 clears the quantity text and brings every plus back.
		tap(productChild("B1", 2));
		assertEquals("", quantity("B1"));
		assertEquals(View.INVISIBLE, productChild("B1", 2).getVisibility());
		assertEquals("2 ", text(R.id.ShoppingCart));
		for (String code : CODES)
			assertEquals(code, View.VISIBLE, productChild(code, 4).getVisibility());
	}

	private Dialog openCategoryDialog() {
		click(R.id.CategoryChoice);
		// A dialog is outside the activity's view tree, so it is taken from ShadowDialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The dialog lists the categories; OK scrolls the menu to the one picked. */
	@Test
	public void categoryDialogScrollsToThePickedCategory() {
		launch();
		Dialog dialog = openCategoryDialog();
		assertEquals("Kies je categorie", ((TextView) dialog.findViewById(R.id.custom_alert_dialog_title)).getText().toString());
		ListView list = dialog.findViewById(R.id.custom_alert_dialog_content);
		// populateItems has Robolectric create the list's child views, which do not exist before
		// layout.
		shadowOf(list).populateItems();
		assertEquals(3, list.getCount());
		assertEquals("Soep", ((TextView) list.getChildAt(1)).getText().toString());
		// After Sushi and then Soep, OK scrolls to Soep, the later pick.
		tap(list.getChildAt(0));
		tap(list.getChildAt(1));
		tap(dialog.findViewById(R.id.custom_alert_dialog_button_right));
		assertFalse(dialog.isShowing());
		// Headers carry their name as tag, and the scroll lands exactly on Soep's top.
		int top = ((LinearLayout) view(R.id.Menu)).findViewWithTag("Soep").getTop();
		assertTrue(top > 0);
		assertEquals(top, ((ScrollView) view(R.id.ScrollMenu)).getScrollY());
	}

	@Test
	public void categoryDialogCancelAndOkWithNothingPickedOnlyClose() {
		launch();
		Dialog dialog = openCategoryDialog();
		assertEquals("Annuleren", ((TextView) dialog.findViewById(R.id.custom_alert_dialog_button_left)).getText().toString());
		tap(dialog.findViewById(R.id.custom_alert_dialog_button_left));
		assertFalse(dialog.isShowing());
		dialog = openCategoryDialog();
		tap(dialog.findViewById(R.id.custom_alert_dialog_button_right));
		assertFalse(dialog.isShowing());
		assertEquals(0, ((ScrollView) view(R.id.ScrollMenu)).getScrollY());
	}

	/** Confirm, No goes back, Yes sends the order; the next round then counts down with an empty cart. */
	@Test
	public void orderIsConfirmedSentAndTheNextRoundCountsDown() throws Exception {
		launch();
		plus("A1");
		plus("B2");
		click(R.id.ShoppingCart);
		// The cart swaps the menu's scroll view for the confirm view.
		assertEquals(View.GONE, view(R.id.ScrollMenu).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.ScrollConfirm).getVisibility());
		assertEquals("Rond 1 inhoud:", text(R.id.ConfirmTitle));
		// Three persons and two items leave 3 - 2 = 1 product to order.
		assertEquals("1 x   Zalm\n1 x   Tom Yum\nLET OP: U kunt nog 1 producten bestellen.", text(R.id.ConfirmContent));
		click(R.id.ConfirmNo);
		assertEquals(View.VISIBLE, view(R.id.ScrollMenu).getVisibility());
		assertEquals(View.GONE, view(R.id.ScrollConfirm).getVisibility());

		click(R.id.ShoppingCart);
		((EditText) view(R.id.AllYouCanEat_Comment)).setText("Geen wasabi & snel graag, wij zijn met 2 kinderen > 6 jaar en hebben weinig tijd");
		// The first press runs without idling and the second with it, yet cms.orders holds one
		// order, so a quick double press sends once.
		view(R.id.ConfirmYes).performClick();
		click(R.id.ConfirmYes);
		waitFor(() -> text(R.id.RoundCounter).equals("rond 2 in 1:29"));
		Map<String, String> order = new LinkedHashMap<>();
		order.put("vID", "7");
		// uid is the MD5 of the fixed ANDROID_ID; token is "" since no push token is stored.
		order.put("uid", MD5Hashing.deviceId());
		order.put("token", "");
		order.put("tafel", "12");
		order.put("rond", "1");
		// Code,quantity pairs joined by ";", B2 first although A1 was added first.
		order.put("inhoud", "B2,1;A1,1");
		// "&" becomes " en " with its spaces kept, leaving two spaces each side; ">" passes as is.
		order.put("opmerking", "Geen wasabi  en  snel graag, wij zijn met 2 kinderen > 6 jaar en hebben weinig tijd");
		assertEquals(Arrays.asList(order), cms.orders);
		assertEquals("rond 2 in 1:29", text(R.id.RoundCounter));
		assertEquals(View.VISIBLE, view(R.id.ScrollMenu).getVisibility());
		assertEquals(View.GONE, view(R.id.ScrollConfirm).getVisibility());
		// A sent order empties the comment, the cart and each quantity.
		assertEquals("", text(R.id.AllYouCanEat_Comment));
		assertEquals("0 ", text(R.id.ShoppingCart));
		assertEquals("", quantity("A1"));
	}

	@Test
	public void failedOrderKeepsTheRoundAndTheCartForAnotherTry() throws Exception {
		launch();
		plus("A1");
		click(R.id.ShoppingCart);
		String cmsUrl = System.getProperty("veldadex.cms");
		// The property is read at send time, so pointing it at port 1 makes this send fail without
		// relaunching.
		System.setProperty("veldadex.cms", "http://localhost:1/app.php?kid=189");
		click(R.id.ConfirmYes);
		waitFor(() -> "Bestelling is niet geplaatst.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Bestelling is niet geplaatst.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(R.id.ScrollConfirm).getVisibility());
		assertEquals("rond 1", text(R.id.RoundCounter));
		assertEquals("1 ", text(R.id.ShoppingCart));
		System.setProperty("veldadex.cms", cmsUrl);
		// With the URL back, the kept confirm view sends the kept cart.
		click(R.id.ConfirmYes);
		waitFor(() -> text(R.id.RoundCounter).equals("rond 2 in 1:29"));
		assertEquals("A1,1", cms.orders.get(0).get("inhoud"));
	}

	/** While the stored counter runs, also in round 5, the menu counts down and the cart makes the user wait. */
	@Test
	public void countdownCarriesOnFromTheStoredCounterAndBlocksOrdering() throws Exception {
		DatabaseManager.setSettingsAppValue1("5", "tablet", "round");
		DatabaseManager.setSettingsAppValue1("2", "tablet", "counter");
		launch();
		click(R.id.ShoppingCart);
		// The countdown resumes from the stored 2, and the toast gives that time left.
		assertEquals("U moet wachten: 2", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(R.id.ScrollConfirm).getVisibility());
		waitFor(() -> text(R.id.RoundCounter).equals("rond 5 in 0:01"));
		assertEquals("rond 5 in 0:01", text(R.id.RoundCounter));
		// While counting, the cart cannot be clicked; it can again once the countdown ends.
		assertFalse(view(R.id.ShoppingCart).isClickable());
		waitFor(() -> text(R.id.RoundCounter).equals("rond 5"));
		assertTrue(view(R.id.ShoppingCart).isClickable());
		click(R.id.ShoppingCart);
		assertEquals(View.VISIBLE, view(R.id.ScrollConfirm).getVisibility());
	}

	@Test
	public void countdownKeepsOnePaceWhenShownAgainAndEndsWithItsActivity() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		// The countdown runs on other threads; their uncaught exceptions are collected here
		// instead of lost.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		DatabaseManager.setSettingsAppValue1("60", "tablet", "counter");
		launch();
		view(R.id.Admin).performLongClick();
		idle();
		// Admin and back shows the menu again, which must not start a second countdown pace.
		click(R.id.Cancel);
		int before = Integer.parseInt(DatabaseManager.getSettingsAppValue("tablet", "counter"));
		long start = System.currentTimeMillis();
		waitFor(() -> System.currentTimeMillis() - start > 4000);
		int left = Integer.parseInt(DatabaseManager.getSettingsAppValue("tablet", "counter"));
		// Over about four seconds the counter may fall by at most 5; twice the pace would take
		// about 8.
		assertTrue(before + " to " + left, before - left <= 5);
		// After teardown, waiting over a second lets any tick that still runs land in crashes.
		controller.pause().stop().destroy();
		idle();
		Thread.sleep(1200);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals(Collections.emptyList(), crashes);
	}

	@Test
	public void noOrderAfterTheFifthRound() throws Exception {
		DatabaseManager.setSettingsAppValue1("5", "tablet", "round");
		launch();
		plus("C2");
		click(R.id.ShoppingCart);
		click(R.id.ConfirmYes);
		String complete = activity.getString(R.string.AllYouCanEat_RoundsComplete);
		// After round 5's order the counter shows the rounds-complete string instead of a round
		// number.
		waitFor(() -> text(R.id.RoundCounter).equals(complete + " in 1:29"));
		assertEquals(complete + " in 1:29", text(R.id.RoundCounter));
		assertEquals("5", cms.orders.get(0).get("rond"));
		click(R.id.ShoppingCart);
		// With all rounds done the cart only toasts.
		assertEquals("Alle rondes zijn gewest.", ShadowToast.getTextOfLatestToast());
	}
}
