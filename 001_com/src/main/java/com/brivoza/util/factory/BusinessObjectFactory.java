package com.brivoza.util.factory;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.util.prefs.Preferences;

public class BusinessObjectFactory
{
	/**
	 * This logger is named after BusinessObject, not after this class.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(BusinessObject.class.getName());
	/**
	 * Holds singleton instance of class
	 */
	private static BusinessObjectFactory factory = new BusinessObjectFactory();

	/**
	 * Class contructor
	 */
	private BusinessObjectFactory()
	{

	} // BusinessObjectFactory

	/**
	 * Creates an instance of the business object class configured for the given type
	 * 
	 * @return the newly created business object
	 * 				 
	 * @exception BusinessObjectCreationException if class could not be created 		
	 * 				correctly.
	 */
	public BusinessObject createInstance(Class type)
		throws BusinessObjectCreationException
	{
		// The requested interface name becomes a preferences node and key. For com.example.Order
		// the node is "/com/example" and the key is "Order". type must be non-null and in a named
		// package: with no '.', substring(0, -1) throws StringIndexOutOfBoundsException.
		String typeName = type.getName();
		
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append('/');		
		strBuffer.append(typeName.substring(0,typeName.lastIndexOf(".")).replace('.','/'));

		String packageNode = strBuffer.toString();	

		Preferences prefs = Preferences.systemRoot().node(packageNode);
		// The stored value must be the fully qualified name of the implementation class.
		String type_name = prefs.get(typeName.substring(typeName.lastIndexOf(".") + 1), null);

		if (type_name == null) 
		{//obj was not found in the factory preferences
			throw new BusinessObjectCreationException(BusinessObjectCreationErrorCode.
				TYPE_VALUE_NOT_DEFINED, typeName);
		}

		Object obj = null;
		try 
		{
			// The implementation needs an accessible no-argument constructor. Any failure here is
			// logged and rethrown as BUSINESS_OBJECT_CREATION_ERROR.
			obj = Class.forName(type_name).newInstance();
		} 
		catch (Exception exp) 
		{//creation of obj failed
			exp.printStackTrace();
			sE1Logger.severe(JdeLogComponent.BASE, null , null, null, exp );
			throw new BusinessObjectCreationException(BusinessObjectCreationErrorCode.
				BUSINESS_OBJECT_CREATION_ERROR, exp, typeName);
		}

		if (BusinessObject.class.isInstance(obj) == false) 
		{//object is not of type BusinessObject
			throw new BusinessObjectCreationException(BusinessObjectCreationErrorCode.
				TYPE_NOT_BUSINESS_OBJECT_TYPE, typeName);
		}

		// The configured class must implement both BusinessObject and the requested type.
		if(type.isInstance(obj) == false) 
		{//object is not of type type
			throw new BusinessObjectCreationException(BusinessObjectCreationErrorCode.
				TYPE_NOT_GIVEN_TYPE, typeName);
		}

		return((BusinessObject) obj);
	} // createInstance

	/**
	 * Returns a singleton instance of the factory.
	 * 
	 * @return returns the static instance of factory.
	 * 				 
	 */
	public static BusinessObjectFactory getInstance()
	{
		// The factory holds no state, so one shared instance serves every caller.
		return(factory);
	} // getInstance

} // class BusinessObjectFactory
