/*
 * Scans a business object's class once and caches its public getters and setters, keyed by an
 * attribute name derived from each method name. checkAttribute validates a name against that
 * cache. invokeGetMethod calls a getter, and invokeSetMethod calls a setter after converting the
 * value through MappedDataType, chosen by the parameter type. Reflective failures are rethrown as
 * MappedDataException. BaseSimpleMappedData calls isValidFor to decide whether the cached data
 * fits a new object or must be rebuilt.
 */
package com.brivoza.util.mappeddata;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class ReflectionMetaData
{
	private static final String GET = "get";
	private static final String SET = "set";

	/**
	 * An empty argument array for invoking getters, which take no parameters.
	 */
	private static final Object[] GET_METHOD_PARAMETERS = new Object[0];

	private Class clazz;

	/**
	 * Holds names that have a getter, a setter or both. A read-only or write-only attribute
	 * therefore passes checkAttribute and only fails when the missing direction is invoked.
	 */
	private Set attributeNames;

	private Map getMethods;
	private Map setMethods;

	ReflectionMetaData(Object businessObject) throws MappedDataException
	{
		clazz = businessObject.getClass();

		attributeNames = new HashSet();

		getMethods = new HashMap();
		setMethods = new HashMap();

		// getMethods returns public methods, inherited ones included, so Object's getClass yields
		// an attribute named "class".
		if (!Modifier.isPublic(clazz.getModifiers()))
			throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_CLASS_NOT_PUBLIC, clazz.getName());

		Method[] methods = clazz.getMethods();

		for (int i = 0; i < methods.length; i++)
		{
			String methodName = methods[i].getName();

			if (methodName.startsWith(GET) &&
				methodName.length() > GET.length() &&
				methods[i].getParameterTypes().length == 0 &&
				methods[i].getReturnType() != Void.TYPE)
			{
				String attributeName = formAttributeName(methodName);

				attributeNames.add(attributeName);
				getMethods.put(attributeName, methods[i]);
			}

			// Among setters that share a name, whichever comes later in the array from getMethods
			// replaces the earlier entry; that order is unspecified.
			if (methodName.startsWith(SET) &&
				methodName.length() > SET.length() &&
				methods[i].getParameterTypes().length == 1 &&
				methods[i].getReturnType() == Void.TYPE)
			{
				String attributeName = formAttributeName(methodName);

				attributeNames.add(attributeName);
				setMethods.put(attributeName, methods[i]);
			}
		}
	}

	void checkAttribute(String attributeName) throws MappedDataException
	{
		if (!attributeNames.contains(attributeName))
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_VALID, attributeName);
	}

	private static String formAttributeName(String methodName)
	{
		StringBuffer buf = new StringBuffer(methodName.length());
		// The get prefix length also serves for setters, since "get" and "set" both have three
		// characters. For example, "getFirstName" becomes "firstName" and "setURL" becomes "uRL".
		int prefixLength = GET.length();

		buf.append(Character.toLowerCase(methodName.charAt(prefixLength)));

		// For a one-letter suffix, "getX" becomes "x" and there is nothing more to append.
		if (methodName.length() > (prefixLength + 1) )
			buf.append(methodName.substring(prefixLength + 1));

		return buf.toString();
	}

	Object invokeGetMethod(Object businessObject, String attributeName) throws MappedDataException
	{
		Method method = (Method)getMethods.get(attributeName);

		if (method == null)
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_GETTABLE, attributeName);

		try
		{
			return(method.invoke(businessObject, GET_METHOD_PARAMETERS));
		}
		catch(IllegalAccessException e)
		{
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_GETTABLE, e, attributeName);
		}
		catch(InvocationTargetException e)
		{
			// The InvocationTargetException holds the exception that the getter itself threw.
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_GETTABLE, e, attributeName);
		}
	}

	void invokeSetMethod(Object businessObject, String attributeName, Object value) throws MappedDataException
	{
		Method method = (Method)setMethods.get(attributeName);

		if (method == null)
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_SETTABLE, attributeName);

		try
		{
			// The parameter type is read by index 0 because setters were collected only when they
			// take exactly one parameter.
			Class parameter = method.getParameterTypes()[0];

			// A String "42" bound for an int setter becomes Integer 42, which invoke then unboxes.
			// A conversion failure propagates as DATA_CONVERSION_NOT_VALID rather than
			// ATTRIBUTE_NOT_SETTABLE.
			value = getParameterTypeFromString(parameter, value);

			method.invoke(businessObject, value);
		}
		catch(IllegalAccessException e)
		{
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_SETTABLE, e, attributeName);
		}
		catch(InvocationTargetException e)
		{
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_SETTABLE, e, attributeName);
		}
		catch(IllegalArgumentException e)
		{
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NOT_SETTABLE, e, attributeName);
		}
	}

	/**
	 * Classes are matched by identity, so both the primitive and the wrapper form are converted.
	 * Types not listed, such as short, float or char, receive the value unchanged.
	 */
	Object getParameterTypeFromString(Class parameter, Object value) throws MappedDataException
	{
		// String
		if( parameter == String.class )
			return MappedDataType.asStringType(value);

		// Integer
		if( parameter == Integer.TYPE || parameter == Integer.class )
			return MappedDataType.asIntType(value);

		// Double
		if( parameter == Double.TYPE || parameter == Double.class )
			return MappedDataType.asDoubleType(value);

		// Long
		if( parameter == Long.TYPE || parameter == Long.class )
			return MappedDataType.asLongType(value);

		// Boolean
		if( parameter == Boolean.TYPE || parameter == Boolean.class)
			return MappedDataType.asBooleanType(value);

		// Date
		if( parameter == Date.class )
			return MappedDataType.asDateType(value);

		// BigDecimal
		if( parameter == BigDecimal.class )
			return MappedDataType.asBigDecimalType(value);
			
		// Byte Array
		if( parameter.getName().startsWith("[B"))
			return MappedDataType.asBytesType(value);

		return value;
	}

	boolean isValidFor(Object businessObject)
	{
		// Classes are compared by their toString text, for example "class" followed by the fully
		// qualified name. An instance of a subclass therefore counts as different and causes a
		// rebuild.
		return clazz.toString().equals(businessObject.getClass().toString());
	}
}
