/*
 * Stand-in for the Rijndael block cipher library (Rijndael.Rijndael_Algorithm), handed on to
 * javax.crypto AES: Rijndael with 128-bit blocks is AES. One block at a time, no padding.
 */
package Rijndael;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Rijndael_Algorithm {

	private static final int BLOCK_SIZE = 16;

	private Rijndael_Algorithm() {
	}

	public static int blockSize() {
		return BLOCK_SIZE;
	}

	/** A session key for a 16, 24 or 32 byte key. */
	public static Object makeKey(byte[] key) throws InvalidKeyException {
		if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
			throw new InvalidKeyException("key must be 16, 24 or 32 bytes");
		}
		return new SecretKeySpec(key.clone(), "AES");
	}

	public static byte[] blockEncrypt(byte[] in, int offset, Object key) {
		return block(Cipher.ENCRYPT_MODE, in, offset, key);
	}

	public static byte[] blockDecrypt(byte[] in, int offset, Object key) {
		return block(Cipher.DECRYPT_MODE, in, offset, key);
	}

	private static byte[] block(int mode, byte[] in, int offset, Object key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(mode, (SecretKeySpec) key);
			return cipher.doFinal(in, offset, BLOCK_SIZE);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
