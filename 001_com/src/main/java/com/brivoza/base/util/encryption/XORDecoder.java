package com.brivoza.base.util.encryption;

import com.brivoza.system.net.JdeNetUtil;

/**
 * Implementation of Decryptable interface that decodes a String with the JDENET XOR cipher.
 */
public class XORDecoder implements Decryptable
{
	public XORDecoder()
	{
		super();
	}

	/**
	 * @see com.brivoza.base.util.encryption.Decryptable#decrypt(String)
	 */
	public String decrypt(String encryptedPasswd)
	{
		// Bytes are taken and rebuilt with the platform default charset, so both must match; a
		// null input throws NullPointerException.
		byte[] passwdAry = encryptedPasswd.getBytes();
		// the XOR cipher is symmetric, so encrypting the bytes again decodes them
		JdeNetUtil.encrypt(passwdAry);
		return new String(passwdAry);
	}//decrypt()

}
