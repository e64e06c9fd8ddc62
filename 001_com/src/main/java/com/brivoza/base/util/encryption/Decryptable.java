package com.brivoza.base.util.encryption;

/**
 * Implementations turn an encoded String back into readable text for the caller.
 */
public interface Decryptable
{
	/**
	 * This method should decrypt/decode the passed-in String and return the decrypted/decoded String.
	 * @param passwd
	 * @return
	 */
	public String decrypt(String passwd);
}
