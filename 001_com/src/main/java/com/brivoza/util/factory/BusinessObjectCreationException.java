/*
 * Exception raised by the business object factory. Each constructor passes its error code,
 * optional cause and message argument straight to the base class.
 */
package com.brivoza.util.factory;

import com.brivoza.util.exception.FoundationException;

public class BusinessObjectCreationException extends FoundationException
{
	public BusinessObjectCreationException()
	{
		super();
	}

	public BusinessObjectCreationException(BusinessObjectCreationErrorCode code)
	{
		super(code);
	}

	public BusinessObjectCreationException(BusinessObjectCreationErrorCode code, 
												  Object argument)
	{
		super(code, argument);
	}

	public BusinessObjectCreationException(BusinessObjectCreationErrorCode code, 
												  Throwable exp, 
												  Object argument)
	{
		super(code, exp, argument);
	}
}
