/*
 * Sets the drawable as the view's background via View.setBackground.
 */
package nl.veldadex.kid_189.UIInterface;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundDrawable
{
	public static void assign(View view, Drawable drawable)
	{
		view.setBackground(drawable);
	}
}
