/*
 * Defines a fixed set of error codes for mapped-data failures. Each constant pairs a message key,
 * equal to the constant's own name, with an English message template. Numbered placeholders such
 * as {0} and {1} follow the order of the arguments that callers pass to the MappedDataException
 * constructors. Because the constructor is private, these constants are the only instances, so
 * codes can be compared by reference.
 */
package com.brivoza.util.mappeddata;

import com.brivoza.util.exception.FoundationErrorCode;

public class MappedDataErrorCode extends FoundationErrorCode
{
	public static final MappedDataErrorCode ATTRIBUTE_NAME_CANNOT_BE_NULL = new MappedDataErrorCode("ATTRIBUTE_NAME_CANNOT_BE_NULL", "The attribute name cannot be null.");
	/**
	 * Raised by ReflectionMetaData when no getter exists for the attribute, or when calling the
	 * getter fails; the argument is the attribute name.
	 */
	public static final MappedDataErrorCode ATTRIBUTE_NOT_GETTABLE = new MappedDataErrorCode("ATTRIBUTE_NOT_GETTABLE", "Attribute {0} is not gettable.");
	/**
	 * Raised when no setter exists, or when the reflective call rejects its argument or throws.
	 */
	public static final MappedDataErrorCode ATTRIBUTE_NOT_SETTABLE = new MappedDataErrorCode("ATTRIBUTE_NOT_SETTABLE", "Attribute {0} is not settable.");
	/**
	 * Raised by checkAttribute when the name matches neither a getter nor a setter.
	 */
	public static final MappedDataErrorCode ATTRIBUTE_NOT_VALID = new MappedDataErrorCode("ATTRIBUTE_NOT_VALID", "Attribute {0} is not valid.");
	public static final MappedDataErrorCode BUSINESS_OBJECT_CLASS_NOT_PUBLIC = new MappedDataErrorCode("BUSINESS_OBJECT_CLASS_NOT_PUBLIC", "Business object class {0} is not public.");
	/**
	 * Raised by getObject and setObject for a mapped field while no business object is set.
	 */
	public static final MappedDataErrorCode BUSINESS_OBJECT_NOT_SET = new MappedDataErrorCode("BUSINESS_OBJECT_NOT_SET", "There is no business object set.");
	public static final MappedDataErrorCode FIELD_NAME_CANNOT_BE_NULL = new MappedDataErrorCode("FIELD_NAME_CANNOT_BE_NULL", "The field name cannot be null.");
	/**
	 * Takes three arguments (field, value, type), matching the three-argument exception
	 * constructor.
	 */
	public static final MappedDataErrorCode FIELD_CONVERSION_NOT_VALID = new MappedDataErrorCode("FIELD_CONVERSION_NOT_VALID", "Cannot convert field {0}, value {1} to type {2}.");
	public static final MappedDataErrorCode FIELD_CONVERSION_OVERFLOW = new MappedDataErrorCode("FIELD_CONVERSION_OVERFLOW", "Field conversion {0}, value {1} to type {2} causes overflow.");
	/**
	 * Raised by getObject when a name has neither a stored value nor a mapping.
	 */
	public static final MappedDataErrorCode FIELD_NOT_DEFINED = new MappedDataErrorCode("FIELD_NOT_DEFINED", "Field {0} is not defined in the data.");
	public static final MappedDataErrorCode BUSINESS_OBJECT_CANNOT_BE_NULL = new MappedDataErrorCode("BUSINESS_OBJECT_CANNOT_BE_NULL", "The business object can not be null for the compsite map.");

	public static final MappedDataErrorCode MAPPED_DATA_NOT_AVAILABLE = new MappedDataErrorCode("MAPPED_DATA_NOT_AVAILABLE", "The mapped data is not available for the business object: {0}.");

	public static final MappedDataErrorCode MAPPED_DATA_CANNOT_BE_NULL = new MappedDataErrorCode("MAPPED_DATA_CANNOT_BE_NULL", "The mapped data is null that is not allowed for the compsite map.");

	public static final MappedDataErrorCode BUSINESS_OBJECT_NOT_SAME = new MappedDataErrorCode("BUSINESS_OBJECT_NOT_SAME", "The business object {0} does not match {1} in mapped data.  Overwrite is not allowed.");

	/**
	 * MappedDataType passes the value first and the target type name second, for example (value,
	 * "int").
	 */
	public static final MappedDataErrorCode DATA_CONVERSION_NOT_VALID = new MappedDataErrorCode("DATA_CONVERSION_NOT_VALID", "Cannot convert value {0} to type {1}.");

	private MappedDataErrorCode(String messageKey, String message)
	{
		super(messageKey, message);
	}
}
