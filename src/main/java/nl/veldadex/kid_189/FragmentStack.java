package nl.veldadex.kid_189;

import java.util.HashMap;
import java.util.Stack;

import android.support.v4.app.Fragment;

/** The fragments shown in each tab, by tab name; the top one is on screen. */
public class FragmentStack
{
	/**
	 * Keyed by VeldaDex.TAB_NAMES. VeldaDex empties it in every onCreate.
	 */
	public static HashMap<String, Stack<Fragment>> customBackStack = new HashMap<String, Stack<Fragment>>();
}
