/*
 * Fixed error codes for failed business object creation. Each pairs a code string with a message
 * whose {0} slot receives the requested type's fully qualified name.
 */
package com.brivoza.util.factory;

import com.brivoza.util.exception.FoundationErrorCode;

public class BusinessObjectCreationErrorCode extends FoundationErrorCode
{
	/**
	 * Used when no preference entry names an implementation class for the requested interface.
	 */
	public static final BusinessObjectCreationErrorCode TYPE_VALUE_NOT_DEFINED = new BusinessObjectCreationErrorCode(
			"TYPE_VALUE_NOT_DEFINED",
			"Could not Create BusinessObject, interface type VALUE is not defined for {0}");
	public static final BusinessObjectCreationErrorCode BUSINESS_OBJECT_CREATION_ERROR = new BusinessObjectCreationErrorCode(
			"BUSINESS_OBJECT_CREATION_ERROR",
			"Could not Create BusinessObject. type {0}");
	public static final BusinessObjectCreationErrorCode TYPE_NOT_BUSINESS_OBJECT_TYPE = new BusinessObjectCreationErrorCode(
			"TYPE_NOT_BUSINESS_OBJECT_TYPE",
			"Business object does not implement com.brivoza.util.factory.BusinessObject interface. type {0}");
	/**
	 * Callers matching on the code string see TYPE_NOT_BUSINESS_GIVEN_TYPE here.
	 */
	public static final BusinessObjectCreationErrorCode TYPE_NOT_GIVEN_TYPE = new BusinessObjectCreationErrorCode(
			"TYPE_NOT_BUSINESS_GIVEN_TYPE",
			"Business object does not implement the given interface type {0}.");

	/**
	 * Private, so these four constants are the only instances.
	 */
	private BusinessObjectCreationErrorCode(final String code, final String message)
	{
		super(code, message);
	}
}
