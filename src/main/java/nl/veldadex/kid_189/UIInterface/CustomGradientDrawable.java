package nl.veldadex.kid_189.UIInterface;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** The background of a dialog button: light, for black text. */
public class CustomGradientDrawable
{
	public GradientDrawable getShape()
	{
		GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {Color.WHITE, Color.LTGRAY});
		// The radius is in pixels, not dp, so the corners look smaller on denser screens.
		shape.setCornerRadius(8);
		return shape;
	}
}
