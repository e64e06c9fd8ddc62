package com.brivoza.util.mappeddata;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base implementation of Composite Mapped data - implements the methods that will be common 
 * for most composite mapped data objects.  It partially implements MappedData
 *  
 *
 */
public class BaseCompositeMappedData extends AbstractMappedData implements CompositeMappedData, MappedDataListener
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger( BaseCompositeMappedData.class.getName() ); 

	/**
	 * HashMap that stores each Mapped Data object and their corresponding BO's that are part of a simple/complex
	 *	type of BO. E.g. if BO is Customer, the BO's would be Customer,  Phone and Address.
	 */	
    private Map simpleMap = new HashMap();

	/**
	 * HashMap to keep a list of all the fields in a mapped data
	 */
	private Map mappedDataFields = new HashMap();    
	
	/**
	 * Class constructor
	 */
	public BaseCompositeMappedData()
	{
		super();
	}

	/** Protected constructor to enable the assignment of the MappedDataListener
	 */
	protected BaseCompositeMappedData(MappedDataListener listener)
	{
		super();
		// The listener is the parent composite, which receives onAddMap, onClearMaps and onSet
		// from this object.
		this.mappedDataListener = listener;
	}

	/**
	 *	Constructor to initialize a value of the BO.
	 * 	@param	objArr	an Object array of the corresponding BO's this composite mapped data represents.
	 * 	
	 * 	@exception 		throws MappedDataException if there is a problem.
	 */ 
	public BaseCompositeMappedData(Object[] objArr)
		throws MappedDataException
	{	
		super();

		// A null array is rejected with BUSINESS_OBJECT_NOT_SET; an empty array gives an empty
		// composite.
		if(objArr != null)
		{
			for(int i = 0; i < objArr.length; i++)
			{
				SimpleMappedData mData = new BaseSimpleMappedData(objArr[i], this);
				// Each business object is its own key, so equal objects share one entry and the
				// later one replaces the earlier.
				simpleMap.put(objArr[i], mData);
			}
		}
		else
			throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_NOT_SET);
	}
		
	/**
	 * Clear all the mapped data and respective fields and set its back to its original item
	 * 
	 * @exception MappedDataException 
	 * 
	 * @see com.brivoza.util.mappeddata.AbstractMappedData#clearMaps()
	 */
	public void clearMaps() throws MappedDataException
	{
		// Order matters: values are cleared first, while the children are still present, and only
		// then are the children's maps cleared and the children dropped.
		synchronized(simpleMap)
		{
			// First clear the parent
			clearValues();
			
			Iterator iter = simpleMap.values().iterator();
			while(iter.hasNext())
			{
				MappedData mData = (MappedData)iter.next();
				mData.clearMaps();
			}
			
			// Clear the entire HashMap
			simpleMap.clear();
			
			// Clear the mapped data fields as well
			mappedDataFields.clear();
		
		}
	}

	/**
	 * Clear all the mapped data as well as the respective fields associated with it all.
	 * 
	 * @exception MappedDataException 
	 * 
	 * @see com.brivoza.util.mappeddata.AbstractMappedData#clearValues()
	 */
	public void clearValues() throws MappedDataException
	{
		// The parent objects can be cleared now. Except the simple map.
		synchronized(fieldValues)
		{
			fieldValues.clear();	
		}
		
		synchronized(registeredOutputFields)
		{
			// Also reset the status of the allOutputFields
			allOutputFieldsRegistered = false;				

			// Cleared the output fields as well
			registeredOutputFields.clear();		
		}

		// Clearing values reaches every child, but the children stay registered.
		Iterator iter = simpleMap.values().iterator();
		while(iter.hasNext())
		{
			MappedData mData = (MappedData)iter.next();
			mData.clearValues();
		}
	}

	/**
	 * Returns the MappedData object instance for the given BO type.
	 * 
	 * @param	boObj	Object holding the Business Object
	 * @return	SimpleMappedData	A SimpleMappedData object
	 * 
	 * @exception	MappedDataException
	 * 
	 * @see com.brivoza.util.mappeddata.CompositeMappedData#getMappedData(java.lang.Object)
	 */
	public SimpleMappedData getMappedData(Object boObj) throws MappedDataException
	{
		if(boObj == null)
			throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_CANNOT_BE_NULL );
			
		SimpleMappedData simpleData = null;
		
		synchronized(simpleMap)
		{
			// The lookup uses the business object's equals and hashCode, so an equal instance
			// finds the entry.
			simpleData = (SimpleMappedData)simpleMap.get(boObj);			
		}
		
		if(simpleData == null)
		{//The requested business object is not one that is represented by the composite mapped data object
			// A business object that was never added is an error, not a null result.
			throw new MappedDataException(MappedDataErrorCode.MAPPED_DATA_NOT_AVAILABLE, boObj);
		}
		return (simpleData);
	}

	/**
	 * Sets the boObj and mappedData in the simpleMap of this composite mapped data object.
	 * If the mappedData has not yet been associated with a business object, then this method will associate them.
	 * Calling this method when the mapedData is already associated with a business object
	 * of another class will cause an exception.
	 * 
	 * @param	boObj Object holding the business object
	 * @param	mappedData SimpleMappedData holding the business data
	 * 
	 * @exception	MappedDataException 
	 */
	public void setMappedData(Object boObj, 
							  SimpleMappedData mappedData)
							  throws MappedDataException
	{		
		// A mapped data with no business object is bound to boObj. One bound to another class is
		// rejected.
		if(boObj == null)
			throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_CANNOT_BE_NULL );

		if(mappedData == null)
			throw new MappedDataException(MappedDataErrorCode.MAPPED_DATA_CANNOT_BE_NULL );

		// Check if the mappeddata has a business object,
		// and if so, that it is the same as the one passed in
		if(mappedData.getBusinessObject() == null)
		{// Business object not set for the mappeddata yet, so set it now
			mappedData.setBusinessObject(boObj);
		}
		else if(boObj.getClass() != mappedData.getBusinessObject().getClass() )
		{// Exception, the businessObject passed is not the one set for the given mappeddata
			// The class comparison is exact, so an instance of a subclass counts as a different
			// class.
			throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_NOT_SAME);
		}
		else if( boObj.getClass() != boObj )
		{//If boObj is not exactly equal to boObj.getClas() reset the object so the boObj.hashCode is the
		 //value used.
			mappedData.setBusinessObject(boObj);
		}
		
		// When the classes matched, mappedData has just been rebound to boObj, so its business
		// object matches the key. This removes an entry keyed by the mapped data itself, as
		// createSimpleMappedData() creates. An entry keyed by an earlier business object stays.
		synchronized(simpleMap)
		{
			// Remove the entry if it already exists
			simpleMap.remove(mappedData);
		
			simpleMap.put(boObj, mappedData);		
		}

		// Makes this composite the child's MappedDataListener.
		mappedData.setMappedDataListener(this);	

	}
			
	/**
	 * Creates a SimpleMappedData object with the corresponding boObj
	 * 
	 * @param	boObj	Object holding the Business Object
	 * 
	 * @exception	MappedDataException
	 *
	 */
	public SimpleMappedData createSimpleMappedData(Object boObj)
		throws MappedDataException
	{
		if(boObj == null)
			throw new MappedDataException(MappedDataErrorCode.BUSINESS_OBJECT_CANNOT_BE_NULL );

		SimpleMappedData simpleData = null;
		
		synchronized(simpleMap)
		{		
			simpleData = (SimpleMappedData)simpleMap.get(boObj);
		}
		
		// A new business object gets a fresh mapped data with this composite as its listener.
		if(simpleData == null)
		{
			simpleData = new BaseSimpleMappedData(boObj, this);
			
			synchronized(simpleMap)
			{
				simpleMap.put(boObj, simpleData);
			}
		}
		else
		{
			// Drop the values this composite copied from the mapped data
			synchronized(fieldValues)
			{
				fieldValues.keySet().removeAll(simpleData.getFieldList());
			}
			// Clear the Mapped data before resetting the BusinessObject instance
			simpleData.clearValues();				
			// An existing entry is reused: its values are cleared first, then it is rebound to the
			// new instance.
			simpleData.setBusinessObject(boObj);			

			// Reuse is logged only when application-level logging is on.
			if (sE1Logger.isApp() == true)
			{
				sE1Logger.app(JdeLogComponent.BASE, "The mapped data already exists, reusing the existing one", null, null, null );
			}
		}
	
		return simpleData;
	}

	/**
	 *	Creates a new instance of MappedData and assigns the corresponding BO to it.
	 * 
	 * 	@return	SimpleMappedData	BaseSimpleMappedData instance	
	 * 	
	 * 	@exception 		throws MappedDataException if there is a problem.
	 */
	public SimpleMappedData createSimpleMappedData()
			throws MappedDataException
	{
		// There is no business object yet, so the mapped data is keyed by itself. setMappedData
		// later removes that key.
		SimpleMappedData simpleMappedData = new BaseSimpleMappedData(this);
		synchronized(simpleMap)
		{
			simpleMap.put(simpleMappedData,simpleMappedData);
		}
		
		// Return the instance
		return simpleMappedData;
	}

	/**
	 *	Creates a new instance of CompositeMappedData and assigns the corresponding BO to it.
	 * 
	 * 	@return	CompositeMappedData	BaseCompositeMappedData instance	
	 * 	
	 * 	@exception 		throws MappedDataException if there is a problem.
	 */
	public CompositeMappedData createCompositeMappedData()
			throws MappedDataException
	{
		// A nested composite reports to this one, so its attributes route through it.
		CompositeMappedData compMappedData = new BaseCompositeMappedData(this);
		synchronized(simpleMap)
		{
			simpleMap.put(compMappedData,compMappedData);
		}
		
		// Return the instance
		return compMappedData;
	}


	/** Method to return an unmodifiable Set, using this method will prevent the caller
	 * from creating any unwanted side effects by manipulating the set returned.
	 * 
	 * @return Set the set representing the actual internal mapped data, or an empty set.
	 */
	public Set mappedDataSet()
	{
		// The snapshot is a copy, so later changes to the composite do not show in it. A value
		// stored under two keys appears once.
		Set set = new HashSet();
		
		// Return a copy of the values
		set.addAll(simpleMap.values());

		// Return a view of the set to ensure that the caller does not alter the orignal set
		return Collections.unmodifiableSet(set);
	}
	
	/**
	 * Tests whether the particular field is set or not - first searches every mapped data object, then 
	 * local fields list.
	 *
	 * @return boolean returns true when the field is set and false when not.
	 * 
	 * @see com.brivoza.util.mappeddata.AbstractMappedData#isFieldSet(java.lang.String)
	 */
	public boolean isFieldSet(String name)
	{
		// A null name is never set.
		if(name == null)
			return (false);	
		
		// Children are searched before local values.
		Iterator mappedDatas = simpleMap.values().iterator();
		while(mappedDatas.hasNext())
		{
			MappedData data = (MappedData)mappedDatas.next();
			if(data.isFieldSet(name))
				return (true);	
		}

		synchronized(fieldValues)
		{
			// None of the data was set, so check the attributeset
			return fieldValues.containsKey(name);
		}			
	}
		
	/**
	 * Returns an Array list of all the attributes that have been set in the composite.
	 * 
	 * @return list ArrayList of attributes
	 */
	public ArrayList getFieldList()
	{
		// There is no de-duplication: a name present both in a child and locally appears more than
		// once.
		ArrayList list = new ArrayList();
		
		// Now, look at all the subbusiness objects fields and add any of those
		Iterator iter = simpleMap.values().iterator();
		while(iter.hasNext())
		{
			MappedData mappedData = (MappedData)iter.next();
			list.addAll(mappedData.getFieldList());
		}
		synchronized(fieldValues)
		{
			list.addAll(fieldValues.keySet());
		}
		return list;
	}	
	
	/**
	 * Returns the object of the specified attribute, first searching locally and then
	 * through any sub mapped data objects
	 * @param name A String that holds the attribute name of the object being requested.
	 * @return Object. The specified attribute that has been requested.
	 * 
	 *	@exception MappedDataException Thrown if the field requested does not exist.
	 */
	public Object getObject(String name) throws MappedDataException
	{
		//First lookup at the local fields
		synchronized(fieldValues)
		{		
		    // containsKey is used instead of checking get for null, so a stored null is returned
		    // rather than falling through to the children.
		    if (fieldValues.containsKey(name))
		    	return fieldValues.get(name);
		}
			    		
		// Routing comes from onAddMap. The last child to register a name owns it.
		synchronized(fieldsToAttributes)
		{
			// Now look at the specific mapped data - will do this for this particular
			// attribute only
		    MappedData mappedData = (MappedData)fieldsToAttributes.get(name);
		    if (mappedData != null)
		    {
		        return mappedData.getObject(name);
		    }
		}		    
	    // The name is neither stored locally nor routed to a child.
	    throw new MappedDataException(MappedDataErrorCode.FIELD_NOT_DEFINED);
	}

	/**
	 * Sets the object accordingly, based on the name of the field being set. Performs
	 * the assignment of the field to the correct mapped data by searching through all the 
	 * mapped objects for a particular match. If there is no match try to set it locally
	 * @param name A String that holds the attribute name that is being set.
	 * @param obj An Object that specifies the value that is being set for the attribute
	 *
	 * @exception MappedDataException Thrown if the field could not be set
	 * 
	 * @see com.brivoza.util.mappeddata.MappedData#setObject(java.lang.String, java.lang.Object)
	 */
	public void setObject(String name, Object obj) throws MappedDataException
	{
		// Null names are rejected before any lookup.
		if(name == null)
			throw new MappedDataException(MappedDataErrorCode.FIELD_NAME_CANNOT_BE_NULL );
			
		// Look within all the mappedData objects to see if any of them have the same attribute
		// so that it can be mapped accordingly
		
		boolean attributeSetInMappedData = false;
		synchronized(fieldsToAttributes)
		{
			if(fieldsToAttributes.containsKey(name))
			{
				MappedData mData = (MappedData)fieldsToAttributes.get(name);
				
				// The child's setObject runs while this composite holds the fieldsToAttributes
				// lock.
				mData.setObject(name,obj);
				attributeSetInMappedData = true;
			}
		}
		
		// Stored locally when no child owns the field, and also when the field is registered for
		// output, even though the child was already set. Only this path notifies this composite's
		// listener.
		if (!attributeSetInMappedData || this.isOutputFieldRegistered(name))
		{	
			// No attribute found to be within any one of the child mapped data,
			// or the field is registered for output, so store it on this object.
			synchronized(fieldValues)
			{
				fieldValues.put(name, obj);
			}
			
			if(mappedDataListener != null)
				mappedDataListener.onSet(name, obj, this);
		}
	    
	}
	
	/** Method used to notify the class that a map is being added to a mapped data, this enables this
	 * object to direct all requests for this attribute to this mapped data
	 * 
	 * @param attribute String representing the attribute that will be attributed to the mapped data object
	 * @param mappedData MappedData the mapped data object being added
	 * 
	 * @throws MappedDataException thrown when a problem occurs 
	 * 
	 * @see com.brivoza.util.mappeddata.MappedDataListener#onAddMap(java.lang.String, com.brivoza.util.mappeddata.MappedData)
	 */
	public void onAddMap(String attribute, MappedData mappedData) throws MappedDataException
	{	
		synchronized(fieldsToAttributes)
		{	
			// A later registration of the same attribute by another child replaces the earlier
			// route.
			fieldsToAttributes.put(attribute, mappedData);		
		}
		
		// Keeps each child's attributes so that onClearMaps can remove exactly its routes.
		synchronized(mappedDataFields)
		{
			// Now also add it to the map in order to maintain the list
			// This is used to ensure that when the mapped data 
			// is cleared, the attributes are also removed.
			ArrayList fields = (ArrayList)mappedDataFields.get(mappedData);
			if(fields == null)
			{
				fields = new ArrayList();
				mappedDataFields.put(mappedData, fields);
			}
	
			// Prevents a repeated registration from listing the same attribute twice.
			if(fields.contains(attribute) == false)
				fields.add(attribute);
		}		

		// Passes this composite, not the child, upward, so the parent routes the attribute through
		// this composite.
		if( mappedDataListener != null )
			mappedDataListener.onAddMap(attribute, this);

		return;
	}
	
	/** Method used to notify the class that a map is being removed from a mapped data
	 * 
	 * @param mappedData MappedData the mapped data object being cleared
	 * 
	 * @throws MappedDataException thrown when a problem occurs
	 */
	public void onClearMaps(MappedData mappedData) throws MappedDataException
	{
		String field;
		
		// Remove the attributes for this mapped data
		synchronized(mappedDataFields)
		{
			// Get the fields that are associated with the mapped data then
			// remove these from this list.	
			ArrayList fields = (ArrayList)mappedDataFields.get(mappedData);
			// Only the routes are dropped. The child's list in mappedDataFields and any values
			// already copied into fieldValues remain.
			if(fields != null)
			{		
				//  Remove all attributes pertaining to the MappedData being cleared.
				for(int i=0; i<fields.size(); i++)
				{	
					field = (String) fields.get(i);
					fieldsToAttributes.remove(field);
				}	
			}
		}
		
		if( mappedDataListener != null )
			mappedDataListener.onClearMaps(this);
	}

	/** Method used to notify the composite data object that a particular mapped data value has been set
	 * 
	 * @see com.brivoza.util.mappeddata.MappedDataListener#onSet(java.lang.String, java.lang.Object, com.brivoza.util.mappeddata.MappedData)
	 */
	public void onSet(String name, Object obj, MappedData mappedData) throws MappedDataException
	{	
		// Copies the child's value into fieldValues, so getObject finds it locally first. This is
		// not forwarded to this composite's own listener.
		synchronized(fieldValues)
		{
			fieldValues.put(name, obj);
		}
	}

}
