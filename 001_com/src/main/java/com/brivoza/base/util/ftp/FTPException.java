package com.brivoza.base.util.ftp;

/**
 *
 * <p> Holds FTP specific errors.  The FTPException will differentiate
 *     FTP specific errors from other system level failure such as IOException. </p>
 *
 */
public class FTPException extends Exception
{
	/**
	 * The server's reply code, or -1 for errors raised locally, such as an unparsable listing. The
	 * constructors are protected, so only this package or subclasses create these exceptions.
	 */
	int code;
	
	
	/**
	 * Blank exception type with no additional information.
	 *
	 **/ 
	protected FTPException()	
	{
		code = -1;
	}
	
	
	/**
	 * Create an exception with a description String.
	 *
	 * @param desc  String describing and detailing the error.
	 */
	protected FTPException( String desc )
	{
		super( desc );
		code = -1;
	}
	
	
	/**
	 * Create an exception with a description String and error code.
	 *
	 * @param desc  String describing and detailing the error.
	 * @param code  FTP reply code.
	 */
	protected FTPException( String desc, int code )
	{
		super( desc );
		this.code = code;
	}
	
	/**
	 * Get the FTP reply code, or -1 if none was given.
	 *
	 * @return the error code.
	 */
	public int getExceptionCode()
	{
		return code;
	}
}
