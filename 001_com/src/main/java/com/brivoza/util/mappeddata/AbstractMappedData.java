package com.brivoza.util.mappeddata;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Abstract declaration of mapped data. It provides the placing holders for the data and the typed
 *	accessors that are common to all the classes derived from this one.
 * 
 *
 */
public abstract class AbstractMappedData implements MappedData
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger( AbstractMappedData.class.getName() ); 

	/**
	 * HashMap that stores the value set on this MappedData attributes. This is used to store name/value pairs 
	 *	of the data
	 */	
	protected Map fieldValues = new HashMap();
	
	/**
	 * Define if all the fields from this Mapped data are needed for output or not.
	 */
	protected boolean allOutputFieldsRegistered = false;
	
	/**
	 * This is a Set of all the registered output fields for this particular MappedData object.
	 */
	protected Set registeredOutputFields = new HashSet();

	/**
	 * HashMap that keeps track of the attributes and their corresponding mappings
	 */
	protected Map fieldsToAttributes = new HashMap();
		
	/**
	 * MappedDataListener that will be notified every time an event occurs on this mapped data object.
	 * e.g. a change in data
	 */
	protected MappedDataListener mappedDataListener;


	/**
	 * Returns the <code>BigDecimal</code> object for the specified attribute.
	 * @return BigDecimal. The corresponding <code>BigDecimal</code> that has been requested.
	 * @param name A String that holds the attribute name of the object being requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */
	public BigDecimal getBigDecimal(String name) 
		throws MappedDataException
	{
		// Every typed getter reads through getObject, so an unknown name raises whatever getObject
		// throws. Converting the value is left to MappedDataType.
		return (MappedDataType.asBigDecimal(getObject(name)));
	}

	/**
	 * Sets the BigDecimal value in this MappedData object corresponding to the specified attribute name
	 * @param name String that holds the attribute name that is being set 
	 * @param bd BigDecimal that specifies the value that is being set 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */
	public void setBigDecimal(String name, 
										 BigDecimal bd) throws MappedDataException
	{
		// Every typed setter routes through setObject, so a subclass implements storage once and
		// always receives boxed values.
		setObject(name, bd);
	}

	/**
	 * Returns the boolean Java primitive of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return boolean raw Java type. The <code>boolean</code> that has been encapsulated that was requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */
	public boolean getBoolean(String name) 
		throws MappedDataException
	{
		// A primitive getter cannot return null; what a null field turns into is decided by
		// MappedDataType.
		return (MappedDataType.asBoolean(getObject(name)));
	};
	
	/**	
	 * Sets the value of the specified attribute for this MappedData object to the given boolean value.
	 * @throws MappedDataException	when the attribute cannot be set. 
	 * @param name String that holds the attribute name to set.
	 * @param b boolean type that specifies the attribute's value
	 */	
	public void setBoolean(String name, 
								  boolean b) throws MappedDataException
	{
		// Stores the shared Boolean constants rather than new instances.
		setObject(name, (b == true)?Boolean.TRUE:Boolean.FALSE);	
	}

	/**
	 * Returns the byte[] object for the specified attribute.
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return byte[]. The corresponding <code> byte</code> array that has been requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */
	public byte[] getBytes(String name) 
		throws MappedDataException
	{
		return (MappedDataType.asBytes(getObject(name)));
	};
	
	/**
	 * Sets the value in this MappedData object corresponding to the specified attribute name
	 * @param name String that holds the attribute name that is being set 
	 * @param bytes byte[] that specifies the value that is being set 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */
	public void setBytes(String name, 
								byte[] bytes) throws MappedDataException
	{
		setObject(name, bytes);
	}

	/**
	 * Returns the Date object for the specified attribute.
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return Date. The corresponding <code>Date</code> that has been requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */
	public Date getDate(String name) 
		throws MappedDataException
	{
		return (MappedDataType.asDate(getObject(name)));
	};

	/**
	 * Sets the Date object in this MappedData to the specified contained in attribute specified by the String parameter
	 * @param name String that holds the attribute name that is being set 
	 * @param date Date that specifies the value that is being set 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */
	public void setDate(String name, Date date) throws MappedDataException
	{
		setObject(name, date);
	}

	/**
	 * Returns the double Java primitive of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return double. The <code>double</code> that has been encapsulated that was requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */	
	public double getDouble(String name) 
		throws MappedDataException
	{
		return (MappedDataType.asDouble(getObject(name)));
	};

	/**
	 * Sets the value in this MappedData object corresponding to the specified attribute name
	 * @param name String that holds the attribute name that is being set 
	 * @param d double that specifies the value that is being set 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */
	public void setDouble(String name, 
								 double d) throws MappedDataException
	{
		setObject(name, new Double(d));
	}

	/**
	 * Returns the int Java primitive of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return int. The <code>int</code> that has been encapsulated that was requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */	
	public int getInt(String name) 
		throws MappedDataException
	{
		return (MappedDataType.asInt(getObject(name)));
	}

	/**
	 * Sets the int Java primitive of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @param i int that specifies the value that is being set 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */	
	public void setInt(String name, 
							  int i) throws MappedDataException
	{
		// Stored as Integer, so a later getLong or getDouble receives an Integer to convert.
		setObject(name, new Integer(i));
	}

	/**
	 * Returns the long Java primitive of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return long. The <code>long</code> that has been requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */	
	public long getLong(String name) 
		throws MappedDataException
	{
		return (MappedDataType.asLong(getObject(name)));
	}

	/**
	 * Sets the long Java primitive of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @param l long that specifies the value that is being set 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */	
	public void setLong(String name, 
							   long l) throws MappedDataException
	{
		// Stored as Long, whatever the size of the value.
		setObject(name, new Long(l));
	}

	/**
	 * Returns the String object of the specified attribute
	 * 
	 * @param name String that holds the attribute name of the object being requested
	 * @return String. The <code>String</code> that has been encapsulated that was requested.
	 * @exception MappedDataException Thrown if it could not retrieve the requested attribute.
	 */
	public String getString(String name) 
		throws MappedDataException
	{
		return (MappedDataType.asString(getObject(name)));
	}

	/**
	 * Sets the String value in this MappedData that is specified by the name parameter of from the value parameter
	 * @param name String that holds the attribute name that is being set 
	 * @param value String that specifies the value being set for the specified key 
	 * @exception MappedDataException Thrown if it could not set the requested attribute.
	 */
	public void setString(String name, 
								 String value) throws MappedDataException
	{
		// A null value is passed to setObject unchanged.
		setObject(name, value);
	}

	/**
	 * Check whether the value of the specified attribute is <code>null</code>.
	 * @return boolean. True if the attribute's value is <tt>null</tt> else false
	 * @param name String name of the attribute to be checked
	 * 
	 * @exception MappedDataException reported if the attribute does not exist. 
	 */
	public boolean isNull(String name) 
		throws MappedDataException
	{
		// True only when the field resolves to a null value. A name that getObject cannot resolve
		// raises its exception instead of returning true.
		return (getObject(name) == null)? true:false;
	}

	/**
	 * Registers this field sent on as an output for this MappedData. Whenever the call is made
	 *  to parse a BO then only those fields registered will be pulled out
	 * @param name String holding the field name to register 
     * @exception MappedDataException
	 */
	public void registerOutputField(String name) throws MappedDataException
	{
		// Null names are rejected here, while isOutputFieldRegistered simply answers false for
		// them.
		if(name == null)
			throw new MappedDataException(MappedDataErrorCode.FIELD_NAME_CANNOT_BE_NULL );
		
		// This lock also guards allOutputFieldsRegistered, so the flag and the set are always read
		// and changed together.
		synchronized(registeredOutputFields)
		{
			if(!registeredOutputFields.contains(name))
				registeredOutputFields.add(name);
		}
	}
	
	/**
	 * Flag that all fields should be used for output.
	 * @throws MappedDataException
	 */
	public void registerAllOutputFields() throws MappedDataException
	{
		synchronized(registeredOutputFields)	
		{			
			// Sets only the flag. The named set is left unchanged and is ignored while the flag is
			// on.
			allOutputFieldsRegistered = true;		
		}			
	}

	/**
	 * Tests whether the particular attribute has been registered for output
	 * @param name String representing the name of the attribute to test
	 * @return boolean True if the particular attribute is to be used for output else false.
	 */
	public boolean isOutputFieldRegistered(String name)
	{
		// Null is never registered.
		if(name == null)
			return (false);
		
		synchronized(registeredOutputFields)
		{
			// The all-fields flag overrides the named set. Only a subclass resets it, as
			// clearValues does in the composite.
			if(allOutputFieldsRegistered)
				return true;
			else
				return (registeredOutputFields.contains(name));
		}
	}

	/**
	 *	Tests whether the particular field is set or not.
	 */
	public abstract boolean isFieldSet(String name);
		
	/**
	 * Sets the object accordingly, based on the name of the object being set.
	 * @param name A String that holds the attribute name that is being set.
	 * @param obj A Object that specifies the value being set for the attribute
	 */
	public abstract void setObject(String name, 
                                   Object obj) throws MappedDataException;
	
	/**
	 * Returns the Object for the specified attribute.
	 * @param name A String that holds the attribute name of the object being requested.
	 * 
	 * @return Object. The corresponding <code>Object</code> that has been requested.
	 * 
	 * @exception MappedDataException Thrown if the attribute requested does not exist.
	 */
	public abstract Object getObject(String name) throws MappedDataException;

	/**
	 * Clears all the values in the map, corresponding to all the attributes in this MappedData.
	 * The fields and the mapped data information is not cleared.
	 * 
	 * @exception MappedDataException
	 */
	public abstract void clearValues() throws MappedDataException;

	/**
	 * Clears all the values from the map in addition to the all the attributes in this MappedData.
	 * The mapped data objects are also cleared.
	 * 
	 * @exception MappedDataException
	 */
	public abstract void clearMaps() throws MappedDataException;
}
