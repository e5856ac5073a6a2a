/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters, or an empty string if hashing fails.
 */
package britenex.ydniu.common;

import java.security.MessageDigest;

public class UtilsMd5 {
	public static String md5(String source) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(source.getBytes());
			byte[] mdResult = md5.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mdResult.length; i++ ) {
				int val = mdResult[i];
				// Bytes are signed, so negatives are shifted into 0 to 255, and values below 16
				// get a leading zero to keep two digits each: -1 becomes ff, 10 becomes 0a.
				if (val < 0) {
					val += 256;
				}
				if (val < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(val));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
