/*
 * Encrypts and decrypts strings with DES and carries the ciphertext as lowercase hex text. One
 * encrypt/decrypt pair keys on the first 8 characters of the SECURITY_KEY property. The other pair
 * keys on a caller string. The password methods go through the property-keyed encrypt, so a stored
 * password matches only while that property stays the same. Errors inside the cipher calls are
 * printed and become a null result.
 */
package robust.pm.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import robust.pm.property.CSProperty;

/**
 * 암호화 매커니즘
 * 
 */
public class CryptoUtil {
	/**
	 * Read once when the class loads. The key must be at least 8 characters long. If it is
	 * shorter, substring fails inside each try block, and encrypt and decrypt then return null.
	 */
	private static final String SECURITY_KEY = CSProperty.getInstance().getValue("SECURITY_KEY", "CHANGE_ME_SECRET");

	/**
	 * key, password  
	 * 
	 * @param clearTextPassword
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static String getEncodedPassword(String clearTextPassword) throws NoSuchAlgorithmException {
		return encrypt(clearTextPassword);
	}

	/**
	 * user key 가 바뀌면 복호화 안됨
	 *  
	 * @param clearTextTestPassword
	 * @param encodedActualPassword
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static boolean verifyPassword(String clearTextTestPassword, String encodedActualPassword)
			throws NoSuchAlgorithmException {
		// Checks a password by encrypting the candidate with the same key and comparing hex
		// strings. A null candidate makes encrypt return null, and the equals call then throws
		// NullPointerException.
		String encodedTestPassword = encrypt(clearTextTestPassword);
		return encodedTestPassword.equals(encodedActualPassword);
	}

	/**
	 * DES 암호화 
	 * 
	 * @param input
	 * @return
	 */
	public static String encrypt(String input) {
		byte[] encrypted = null;
		
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(SECURITY_KEY.substring(0, 8).getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// Uses the platform default charset here and in decrypt's new String. A round trip
			// therefore needs the same default charset on both sides.
			encrypted = cipher.doFinal(input.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytesToHexs(encrypted);
	}

	/**
	 * DES 암호화 
	 * 
	 * @param str 고유 key
	 * @param input
	 * @return
	 */
	public static String encrypt(String str, String input) {
		
		String sKey = StringUtil.substringb(str, 0, 8);

		byte[] encrypted = null;
		// If the key is shorter than 8 characters, it is padded to 8 with spaces. Both
		// encrypt(str, input) and decrypt(str, input) derive the key the same way, so a string
		// encrypted with one key decrypts only with that same key.
		if (sKey.length() < 8) {
			sKey = StringUtil.rpad(sKey, 8, " ");
		}

		try {
			SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			encrypted = cipher.doFinal(input.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytesToHexs(encrypted);
	}

	/**
	 * DES 복호화
	 * 
	 * @param input
	 * @return
	 */
	public static String decrypt(String input) {
		String ret = null;
		byte[] encrypted = null;
		
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(SECURITY_KEY.substring(0, 8).getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// Bad hex, the wrong key or a padding mismatch makes doFinal throw. The exception is
			// caught, so decrypt returns null.
			encrypted = cipher.doFinal(hexsToBytes(input));
			ret = new String(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}

	/**
	 * DES 복호화 
	 * 
	 * @param str 고유 key
	 * @param input
	 * @return
	 */
	public static String decrypt(String str, String input) {
		byte[] encrypted = null;
		String ret = null;

		String sKey = StringUtil.substringb(str, 0, 8);	

		if (sKey.length() < 8) {
			sKey = StringUtil.rpad(sKey, 8, " ");
		}

		try {
			SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			
			encrypted = cipher.doFinal(hexsToBytes(input));
			
			ret = new String(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * byte 배열에서 hex(문자)로 변환
	 * 
	 * @param in
	 * @return
	 */
	public static String bytesToHexs(byte[] in) {

		if (in != null && in.length > 0) {

			StringBuffer out = new StringBuffer(in.length * 2);
			int onebyte;

			for (int i = 0; i < in.length; i++) {
				// Sets the high 24 bits so the hex string always has 8 digits and its last two are
				// the byte. For byte 7: 0x07 | 0xFFFFFF00 gives "ffffff07", which becomes "07".
				// For byte -1 it gives "ffffffff", which becomes "ff".
				onebyte = 0xff & in[i] | 0xFFFFFF00;

				out.append(Integer.toHexString(onebyte).substring(6));
			}
			return new String(out);
		} else {
			// A null or empty array gives null, not an empty string.
			return null;
		}

	}

	/**
	 * hex(문자)를 byte 배열로 반환
	 * 
	 * @param hex
	 * @return
	 */
	public static byte[] hexsToBytes(String hex) {

		// An odd-length string drops its last character. For example, "abc" gives one byte. Any
		// non-hex pair is caught and returns null.
		int len = hex.length() / 2;

		byte[] ret = new byte[len];
		try {
			/*
			 * "07" -> 0x07
			 */
			for (int i = 0; i < len; i++)
				ret[i] = (byte) Integer.valueOf(hex.substring(i * 2, (i + 1) * 2), 16).intValue();
		} catch (Exception e) {
			return null;
		}
		return ret;
	}

}
