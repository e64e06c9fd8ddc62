/*
 * Checked exception that carries a short error code beside its message. The no-argument and
 * message-only constructors both fall back to FAILURE (1), and getID returns the stored code.
 */
package com.brivoza.runtime.generator.jniinclude;

public class JNIException extends java.lang.Exception
{
	public static final short FAILURE = 1;
	public static final short NULL_HANDLE = 2;
	public static final short NULL_POINTER = 3;
	public static final short INVALID_ARG = 4;
	public static final short NOT_IMPLEMENTED = 5;
	public static final short NO_ACCESS = 6;
	public static final short WARNING = 7;

	public JNIException()
	{
		this(FAILURE,"Failed");
	}

	public JNIException(String s)
	{
		this(FAILURE,s);
	}

	public JNIException(short id,String s)
	{
		super(s);
		mID=id;
	}

	private short mID;
	public short getID() { return mID;}
}
