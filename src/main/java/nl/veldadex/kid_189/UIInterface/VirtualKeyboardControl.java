/*
 * Hides the soft keyboard through the activity's InputMethodManager, using the given field's
 * window token.
 */
package nl.veldadex.kid_189.UIInterface;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class VirtualKeyboardControl
{
	private final Activity _activity;
	
	public VirtualKeyboardControl(Activity activity)
	{
		_activity = activity;
	}
	
	/** Hide the soft keyboard from this field. */
	public void close(EditText editText)
	{
		InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 asks for a plain hide; a field not attached to a window has no token.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
