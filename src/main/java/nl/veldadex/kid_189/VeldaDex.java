package nl.veldadex.kid_189;

import java.util.Stack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/** The launcher activity: the action bar's tabs, each with its own stack of fragments. */
public class VeldaDex extends SherlockFragmentActivity
{
	/**
	 * Keys of FragmentStack.customBackStack. A tab number is a position in this array.
	 */
	public static final String[] TAB_NAMES = {"All-You-Can-Eat"};
	private static int _currentTabPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Comes before anything that reads Helper's context or the database.
		Helper.setContext(this);
		// A new activity starts with empty stacks, so fragments of an earlier instance are never
		// shown again.
		FragmentStack.customBackStack.clear();
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText(TAB_NAMES[0]).setTabListener(new MenuTab_AllYouCanEat()));
	}
	
	public static void setCurrentTabPosition(int position)
	{
		_currentTabPosition = position;
	}
	
	/** Push the fragment on the tab's stack and add it to the content. */
	public static void putOnStack(Fragment fragment, int tab, FragmentTransaction ft)
	{
		Stack<Fragment> stack = FragmentStack.customBackStack.get(TAB_NAMES[tab]);
		// A tab's stack is made on its first push.
		if (stack == null)
		{
			stack = new Stack<Fragment>();
			FragmentStack.customBackStack.put(TAB_NAMES[tab], stack);
		}
		stack.push(fragment);
		// Added to the activity's content view, not to a container per tab.
		ft.add(android.R.id.content, fragment);
	}
	
	/** Detach the tab's top fragment and show the new one above it. */
	public static void tranistionToNewView(Fragment fragment, int tab, FragmentActivity activity, int enterAnim, int exitAnim)
	{
		// Needs at least one fragment already on the tab's stack, or peek fails.
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(enterAnim, exitAnim);
		// Detached rather than removed, so it can be attached again when going back.
		ft.detach(FragmentStack.customBackStack.get(TAB_NAMES[tab]).peek());
		putOnStack(fragment, tab, ft);
		ft.commit();
	}
	
	/** Remove the tab's top fragment and attach the one under it again. */
	public static void tranistionToPreviousView(int tab, FragmentActivity activity, int enterAnim, int exitAnim)
	{
		// Needs at least two fragments on the stack: one to remove and one to show again.
		Stack<Fragment> stack = FragmentStack.customBackStack.get(TAB_NAMES[tab]);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(enterAnim, exitAnim);
		ft.remove(stack.pop());
		ft.attach(stack.peek());
		ft.commit();
	}
}
