/*
 * Checked exception that carries only a message about unusable response data.
 */
package com.brivoza.jas.net;

public class BadResponseDataException extends Exception {

	public BadResponseDataException(String msg)
	{
		super(msg);
	}

}
