/*
 * Stand-in for the application server's ConfigService (com.ibm.websphere.management.configservice):
 * reads and changes the cell configuration within a session.
 */
package com.ibm.websphere.management.configservice;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;

/**
 * Only a subset of the real ConfigService's methods is declared.
 */
public interface ConfigService {

	ObjectName[] resolve(Session session, String containmentPath) throws Exception;

	/** The configuration objects of a type below a scope object. */
	ObjectName[] resolve(Session session, ObjectName scope, String type) throws Exception;

	ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query) throws Exception;

	Object getAttribute(Session session, ObjectName object, String name) throws Exception;

	AttributeList getAttributes(Session session, ObjectName object, String[] names, boolean includeInherited) throws Exception;

	void setAttributes(Session session, ObjectName object, AttributeList attributes) throws Exception;

	ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type, AttributeList attributes) throws Exception;

	ObjectName createConfigDataByTemplate(Session session, ObjectName parent, String attributeName, AttributeList attributes, ObjectName template) throws Exception;

	void deleteConfigData(Session session, ObjectName object) throws Exception;

	String[] getUnsavedChanges(Session session) throws Exception;

	void save(Session session, boolean overwrite) throws Exception;

	void discard(Session session) throws Exception;
}
