package nl.veldadex.kid_189;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.provider.Settings;

public class MD5Hashing
{
	/** The 32-character lowercase hex MD5 of the text. */
	public static String create(String text)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Sign 1 reads the digest as positive. %032x keeps leading zeros, so a digest that
			// starts with 0x0f still gives 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		}
		catch (NoSuchAlgorithmException e)
		{
			// Every Java platform must offer MD5, so this path is not expected.
			throw new IllegalStateException(e);
		}
	}
	
	/** This device's id: the MD5 of its ANDROID_ID. */
	public static String deviceId()
	{
		return create(Settings.Secure.getString(Helper.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
