/*
 * Maps field names either to properties of a business object, reached through getter and setter
 * methods found by ReflectionMetaData, or to values held directly in the fieldValues map. A field
 * added with addMap reads and writes through the business object; any other field name simply
 * stores its value. getObject looks in the stored values first and only then calls the mapped
 * getter. setObject calls the mapped setter, and it also stores the value and notifies the
 * listener when the field is unmapped or registered as an output. When fieldsToAttributes and
 * businessObjectLock are both held, fieldsToAttributes is always locked first; fieldValues is
 * never held together with either of them.
 */
package com.brivoza.util.mappeddata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaseSimpleMappedData extends AbstractMappedData implements SimpleMappedData
{
	private Object businessObject = null;
	/**
	 * Lock that guards businessObject together with reflectionMetaData, so a reader never pairs an
	 * object with metadata built for a different class.
	 */
	private Object businessObjectLock = new Object();
	/**
	 * Stays null until the first non-null business object arrives, and is kept when the object is
	 * later cleared to null.
	 */
	private ReflectionMetaData reflectionMetaData = null;

	public BaseSimpleMappedData()
	{
	}

	/**
	 * Fails with BUSINESS_OBJECT_CLASS_NOT_PUBLIC when the object's class is not public. The
	 * listener is stored without a replay because no maps exist yet.
	 */
	BaseSimpleMappedData(Object businessObject, MappedDataListener mappedDataListener) throws MappedDataException
	{
		this.mappedDataListener = mappedDataListener;
		this.businessObject = businessObject;

		if (businessObject != null)
			reflectionMetaData = new ReflectionMetaData(businessObject);
	}

	BaseSimpleMappedData(MappedDataListener mappedDataListener) throws MappedDataException
	{
		this(null, mappedDataListener);
	}

	public BaseSimpleMappedData(Object businessObject) throws MappedDataException
	{
		this(businessObject, null);
	}

	/**
	 * Every existing map is replayed as onAddMap before the listener is stored. With a null
	 * argument and at least one map, the call throws NullPointerException.
	 */
	public void setMappedDataListener(MappedDataListener mappedDataListener) throws MappedDataException
	{
		synchronized(fieldsToAttributes)
		{
			// Tell the new listener about the maps already added
			for (Iterator i = fieldsToAttributes.keySet().iterator(); i.hasNext(); )
				mappedDataListener.onAddMap((String)i.next(), this);
		}

		this.mappedDataListener = mappedDataListener;
	}

	/**
	 * The attribute is checked only while a business object is set; otherwise setBusinessObject
	 * checks it later. Adding a field name again replaces its attribute.
	 */
	public void addMap(String fieldName, String attributeName) throws MappedDataException
	{
		if (fieldName == null)
			throw new MappedDataException(MappedDataErrorCode.FIELD_NAME_CANNOT_BE_NULL);

		if (attributeName == null)
			throw new MappedDataException(MappedDataErrorCode.ATTRIBUTE_NAME_CANNOT_BE_NULL);

		synchronized(businessObjectLock)
		{
			if (businessObject != null)
				reflectionMetaData.checkAttribute(attributeName);
		}

		synchronized (fieldsToAttributes)
		{
			fieldsToAttributes.put(fieldName, attributeName);
		}

		// The listener is called after the map lock is released.
		if (mappedDataListener != null)
			mappedDataListener.onAddMap(fieldName, this);
	}

	/**
	 * Stored values and output registrations are cleared too, through clearValues, before the
	 * listener hears of it.
	 */
	public void clearMaps() throws MappedDataException
	{
		synchronized(fieldsToAttributes)
		{
			fieldsToAttributes.clear();
		}

		clearValues();

		if (mappedDataListener != null)
			mappedDataListener.onClearMaps(this);
	}

	/**
	 * Merges mapped names and stored-value names, so a name found in both maps appears once.
	 */
	public Set fieldSet()
	{
		Set fieldSet = new HashSet();

		synchronized(fieldsToAttributes)
		{
			fieldSet.addAll(fieldsToAttributes.keySet());
		}

		synchronized(fieldValues)
		{
			fieldSet.addAll(fieldValues.keySet());
		}

		return Collections.unmodifiableSet(fieldSet);
	}

	public void setBusinessObject(Object businessObject) throws MappedDataException
	{
		// A null object clears the reference but keeps the old metadata. The maps are locked
		// before the business object, in the order getObject and setObject take them.
		synchronized(fieldsToAttributes)
		{
		synchronized(businessObjectLock)
		{
			if (businessObject == null)
				this.businessObject = businessObject;

			if (businessObject != null)
			{
				// Metadata is rebuilt when no object is current or the class differs. Each
				// existing attribute is checked against the new class before anything is assigned,
				// so a failure leaves the old object and its metadata in place.
				if (this.businessObject == null ||
					!reflectionMetaData.isValidFor(businessObject))
				{
					ReflectionMetaData newReflectionMetaData = new ReflectionMetaData(businessObject);

					synchronized(fieldsToAttributes)
					{
						for (Iterator i = fieldsToAttributes.entrySet().iterator(); i.hasNext(); )
						{
							Map.Entry entry = (Map.Entry)i.next();
							String attributeName = (String)entry.getValue();

							// Throws if a mapped attribute is not valid for the new class
							newReflectionMetaData.checkAttribute(attributeName);
						}
					}

					reflectionMetaData = newReflectionMetaData;
				}

				// Objects of the same class reuse the cached metadata.
				this.businessObject = businessObject;
			}
		}
		}
	}

	public Object getBusinessObject()
	{
		return(businessObject);
	}

	/**
	 * True for a mapped field even when no value has been stored for it.
	 */
	public boolean isFieldSet(String fieldName)
	{
		if (fieldName == null)
			return false;

		synchronized(fieldsToAttributes)
		{
			if (fieldsToAttributes.containsKey(fieldName))
				return(true);
		}

		synchronized (fieldValues)
		{
			return(fieldValues.containsKey(fieldName));
		}
	}

	/**
	 * Unlike fieldSet, this list can hold a name twice. For example, a mapped field that is
	 * registered as an output and then set appears once from each map.
	 */
	public ArrayList getFieldList()
	{
		ArrayList fieldList = new ArrayList();

		Set fieldsToAttributeEntries;

		// The key sets are live views, so each is copied while its map is locked.
		synchronized(fieldsToAttributes)
		{
			fieldsToAttributeEntries = fieldsToAttributes.keySet();
			fieldList.addAll(fieldsToAttributeEntries);
		}

		Set fieldValueEntries;

		synchronized(fieldValues)
		{
			fieldValueEntries = fieldValues.keySet();
			fieldList.addAll(fieldValueEntries);
		}

		return(fieldList);
	}

	/**
	 * A stored value, even a stored null, wins over the getter. A mapped output field that has
	 * been set returns the value given to setObject and does not call the business object.
	 */
	public Object getObject(String fieldName) throws MappedDataException
	{
		if (fieldName == null)
			throw new MappedDataException(MappedDataErrorCode.FIELD_NAME_CANNOT_BE_NULL);

		synchronized(fieldValues)
		{
			if (fieldValues.containsKey(fieldName))
				return(fieldValues.get(fieldName));
		}

		synchronized(fieldsToAttributes)
		{
			// Lock order is fieldsToAttributes, then businessObjectLock, the same order
			// setBusinessObject uses.
			String attributeName = (String)fieldsToAttributes.get(fieldName);

			if (attributeName != null)
			{
				synchronized(businessObjectLock)
				{
					if (businessObject == null)
						throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_NOT_SET);

					return(reflectionMetaData.invokeGetMethod(businessObject, attributeName));
				}
			}
		}

		throw new MappedDataException(MappedDataErrorCode.FIELD_NOT_DEFINED, fieldName);
	}

	public void setObject(String fieldName, Object value) throws MappedDataException
	{
		if (fieldName == null)
			throw new MappedDataException(MappedDataErrorCode.FIELD_NAME_CANNOT_BE_NULL);

		// Becomes true once the field is mapped, meaning the setter has been invoked.
		boolean wasBusinessObjectSet = false;

		synchronized(fieldsToAttributes)
		{
			String attributeName = (String)fieldsToAttributes.get(fieldName);

			if (attributeName != null)
			{
				wasBusinessObjectSet = true;

				synchronized(businessObjectLock)
				{
					if (businessObject == null)
						throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_NOT_SET);

					reflectionMetaData.invokeSetMethod(businessObject, attributeName, value);
				}
			}
		}

		// An unmapped field is always stored. A mapped field is stored only when registered as an
		// output, so a mapped, unregistered field reaches only the setter and the listener is not
		// told.
		if (!wasBusinessObjectSet || isOutputFieldRegistered(fieldName))
		{
			synchronized(fieldValues)
			{
				fieldValues.put(fieldName, value);
			}

			if (mappedDataListener != null)
				mappedDataListener.onSet(fieldName, value, this);
		}
	}

	/**
	 * Maps and the business object are left alone; only stored values and output registrations are
	 * reset.
	 */
	public void clearValues()
	{
		synchronized(fieldValues)
		{
			fieldValues.clear();
		}

		synchronized(registeredOutputFields)
		{
			allOutputFieldsRegistered = false;
			registeredOutputFields.clear();
		}
	}
}
