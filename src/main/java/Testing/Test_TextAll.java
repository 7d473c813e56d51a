/*
 * Outside production mode, the constructor walks a fixed list of text classes and, for each public
 * method name, looks up a declared method of that name and invokes it with zero to four
 * empty-string arguments. Every exception from the lookup or the calls is discarded. The nested
 * task posts TextGeneral.allTextReport as a form field over HTTP on a background thread and always
 * reports true.
 */
package Testing;

import android.os.AsyncTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import nl.veldadex.kid_189.Helper;
import nl.veldadex.kid_189.Text.TextContactInfo;
import nl.veldadex.kid_189.Text.TextDatabaseUpdate;
import nl.veldadex.kid_189.Text.TextGeneral;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Test_TextAll
{
	/** Check all* classes if needed */
	public Test_TextAll()
	{
		// The reflective pass runs only when not in production mode.
		if (!Helper.PRODUCTION_MODE)
			_checkAllTextDefinitions();
	}
	
	/** Check definitions everywhere it's needed */
	private void _checkAllTextDefinitions()
	{
		ArrayList<Class> allTextClasses = _getClassesForTextPackage();
		
		for(int i = 0; i < allTextClasses.size(); i++)
		{
			// getMethods also returns inherited public methods, such as those of Object, so their
			// names are tried too.
			Method[] publicMethods = allTextClasses.get(i).getMethods();
			
			for(int j = 0; j < publicMethods.length; j++)
				try
				{
					// Looking a method up by name with no parameter types only finds a declared
					// parameterless method; any other case throws NoSuchMethodException, which the
					// catch below discards.
					Method method = allTextClasses.get(i).getDeclaredMethod(publicMethods[j].getName());
					// The calls run in order and the first exception ends the remaining calls for
					// this method name.
					method.invoke(publicMethods[j].getName());
					method.invoke(publicMethods[j].getName(), "");
					method.invoke(publicMethods[j].getName(), "", "");
					method.invoke(publicMethods[j].getName(), "", "", "");
					method.invoke(publicMethods[j].getName(), "", "", "", "");
				}
				catch(Exception e)
				{
					
				};
		}
	}
	
	/** Get all classes from the text package*/
	private ArrayList<Class> _getClassesForTextPackage()
	{
		// Only these two classes are checked; anything not added here is never visited.
		ArrayList<Class> list = new ArrayList<Class>();
		list.add(TextContactInfo.class);
		list.add(TextDatabaseUpdate.class);

		return list;
	}
	
	/** Send report to email */
	public static class AsyncTaskSendReport extends AsyncTask<Void, Void, Boolean>
	{
		/** Create Request Data to post */
		private List<NameValuePair> CreatePostRequestData()
		{
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			// The whole report goes in a single form field named "report".
			nameValuePairList.add(new BasicNameValuePair("report", TextGeneral.allTextReport));
			
			return nameValuePairList;
		}
		
		/** Send data */
	    public Boolean doInBackground(Void... params)
	    {
	        HttpPost httpPost = new HttpPost("http://reports.example/Tests/testEmail.php?report");
	        HttpClient httpclient = new DefaultHttpClient();
	        try
	        {
				// UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded
				// request body.
				httpPost.setEntity(new UrlEncodedFormEntity(CreatePostRequestData()));
				httpclient.execute(httpPost);
	        }
	        catch (Throwable ex){ }
	        finally
	        {
	        	// Shutting down in finally releases the connection manager whether the request
	        	// succeeded or threw.
	        	httpclient.getConnectionManager().shutdown();
	        }
	        
	        // The result is true even when the request failed, since any Throwable above is
	        // swallowed.
	        return true;
	    }
	}
}
