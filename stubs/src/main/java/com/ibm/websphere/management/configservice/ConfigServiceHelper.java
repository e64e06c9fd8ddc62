/*
 * Stand-in for the application server's ConfigServiceHelper
 * (com.ibm.websphere.management.configservice): object-name patterns and attribute lookup.
 */
package com.ibm.websphere.management.configservice;

import java.util.Iterator;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ConfigServiceHelper {

	/** A pattern matching configuration objects of a type, optionally of one name. */
	public static ObjectName createObjectName(String id, String type, String name) throws MalformedObjectNameException {
		StringBuilder s = new StringBuilder("Websphere:_Websphere_Config_Data_Type=").append(type);
		if (id != null) {
			s.append(",_Websphere_Config_Data_Id=").append(ObjectName.quote(id));
		}
		if (name != null) {
			s.append(",_Websphere_Config_Data_Display_Name=").append(name);
		}
		return new ObjectName(s.append(",*").toString());
	}

	public static ObjectName createObjectName(String id, String type) throws MalformedObjectNameException {
		return createObjectName(id, type, null);
	}

	public static Object getAttributeValue(AttributeList list, String name) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Attribute a = (Attribute) it.next();
			if (a.getName().equals(name)) {
				return a.getValue();
			}
		}
		return null;
	}
}
