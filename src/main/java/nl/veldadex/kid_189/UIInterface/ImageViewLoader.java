package nl.veldadex.kid_189.UIInterface;

import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import nl.veldadex.kid_189.Helper;

/** Downloads an image from the CMS, by type and code, and shows it in the view; on failure the view keeps its image. */
public class ImageViewLoader extends AsyncTask<String, Void, Bitmap>
{
	private final ImageView _imageView;
	
	public ImageViewLoader(ImageView imageView)
	{
		_imageView = imageView;
	}
	
	@Override
	protected Bitmap doInBackground(String... params)
	{
		try
		{
			// params[0] is the type and params[1] the code. Both go into the query string as
			// given, without URL-encoding.
			InputStream in = new URL(Helper.getCmsUrl() + "&actie=afbeelding&type=" + params[0] + "&code=" + params[1]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
		catch (Exception e)
		{
			// Any failure, a missing parameter included, gives null. An image that cannot be
			// decoded also gives null, and the view then stays as it was.
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if (bitmap != null)
			_imageView.setImageBitmap(bitmap);
	}
}
