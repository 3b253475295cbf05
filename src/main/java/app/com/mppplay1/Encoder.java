package app.com.mppplay1;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the user's details with AES under the app's key, and gives the encrypted bytes as Base64 text
 * for a request. The backend decrypts them with the same key.
 */
public class Encoder {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static final byte[] KEY = "mppplay1appkey16".getBytes(StandardCharsets.UTF_8);

	public byte[] encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] encode(String text) {
		return encrypt(text);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String encodeToString(byte[] data) {
		return encode(data);
	}

	public static String asString(byte[] data) {
		return encode(data);
	}

	public static String encodeForRequest(byte[] data) {
		return encode(data);
	}
}
