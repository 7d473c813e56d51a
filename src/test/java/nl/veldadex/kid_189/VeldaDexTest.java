/*
 * Launches the main activity and checks that its action bar is in tab mode with a single
 * All-You-Can-Eat tab. The top fragment on that tab's back stack must be a visible
 * MenuTab_AllYouCanEat holding the on-screen R.id.Menu list. It then prints the table, persons,
 * round and each menu row.
 */
package nl.veldadex.kid_189;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;

public class VeldaDexTest extends AppTestBase {
	/** The app opens with its All-You-Can-Eat tab, and the menu on screen. */
	@Test
	public void startShowsAllYouCanEatTabWithMenu() {
		launch();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(1, bar.getTabCount());
		assertEquals("All-You-Can-Eat", bar.getSelectedTab().getText());
		// customBackStack is keyed by tab name, and peek() gives the fragment on top.
		MenuTab_AllYouCanEat menu = (MenuTab_AllYouCanEat) FragmentStack.customBackStack.get(VeldaDex.TAB_NAMES[0]).peek();
		assertTrue(menu.isVisible());
		LinearLayout list = view(R.id.Menu);
		assertEquals(list, menu.getView().findViewById(R.id.Menu));
		System.out.println("All-You-Can-Eat tab, table " + text(R.id.TableNumber) + ", " + text(R.id.PersonsCount)
				+ " persons, " + text(R.id.RoundCounter) + ":");
		// Children that are TextViews print as headings with two spaces. Others print their
		// ProductName with four spaces. Rows with neither are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.ProductName);
			if (list.getChildAt(i) instanceof TextView)
				System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
			else if (name != null)
				System.out.println("    " + name.getText());
		}
	}
}
