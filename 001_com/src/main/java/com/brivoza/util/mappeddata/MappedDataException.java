/*
 * Carries a MappedDataErrorCode plus up to three message arguments, and optionally a cause, to
 * FoundationException. The three-argument form packs its arguments into an array before handing
 * them on.
 */
package com.brivoza.util.mappeddata;

import com.brivoza.util.exception.FoundationException;

public class MappedDataException extends FoundationException
{
	public MappedDataException()
	{
		super();
	}

	public MappedDataException(MappedDataErrorCode errorCode)
	{
		super(errorCode);
	}

	public MappedDataException(MappedDataErrorCode errorCode, Object arg0)
	{
		super(errorCode, arg0);
	}

	public MappedDataException(MappedDataErrorCode errorCode, Object arg0, Object arg1)
	{
		super(errorCode, arg0, arg1);
	}

	public MappedDataException(MappedDataErrorCode errorCode, Object arg0, Object arg1, Object arg2)
	{
		super(errorCode, new Object[] {arg0, arg1, arg2});
	}

	/**
	 * ReflectionMetaData uses this form to wrap reflective call failures while keeping the
	 * original exception as the cause.
	 */
	public MappedDataException(MappedDataErrorCode errorCode, Throwable cause, Object arg0)
	{
		super(errorCode, cause, arg0);
	}
}
