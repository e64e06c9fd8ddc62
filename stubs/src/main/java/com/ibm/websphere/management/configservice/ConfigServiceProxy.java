/*
 * Stand-in for the application server's ConfigServiceProxy
 * (com.ibm.websphere.management.configservice): hands each ConfigService call on to the
 * ConfigService MBean of the server behind an AdminClient.
 */
package com.ibm.websphere.management.configservice;

import java.util.Set;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;

public class ConfigServiceProxy implements ConfigService {

	private static final String SESSION = Session.class.getName();

	private static final String NAME = ObjectName.class.getName();

	private static final String LIST = AttributeList.class.getName();

	private final AdminClient client;

	private final ObjectName service;

	public ConfigServiceProxy(AdminClient client) throws Exception {
		if (client == null) {
			throw new IllegalArgumentException("no admin client");
		}
		Set names = client.queryNames(new ObjectName("WebSphere:type=ConfigService,*"), null);
		if (names == null || names.isEmpty()) {
			throw new IllegalStateException("the admin server offers no ConfigService MBean");
		}
		this.client = client;
		this.service = (ObjectName) names.iterator().next();
	}

	private Object call(String op, Object[] args, String[] types) throws Exception {
		return client.invoke(service, op, args, types);
	}

	public ObjectName[] resolve(Session s, String path) throws Exception {
		return (ObjectName[]) call("resolve", new Object[] { s, path }, new String[] { SESSION, String.class.getName() });
	}

	public ObjectName[] resolve(Session s, ObjectName scope, String type) throws Exception {
		return (ObjectName[]) call("resolve", new Object[] { s, scope, type }, new String[] { SESSION, NAME,
				String.class.getName() });
	}

	public ObjectName[] queryConfigObjects(Session s, ObjectName scope, ObjectName pattern, QueryExp query) throws Exception {
		return (ObjectName[]) call("queryConfigObjects", new Object[] { s, scope, pattern, query },
				new String[] { SESSION, NAME, NAME, QueryExp.class.getName() });
	}

	public Object getAttribute(Session s, ObjectName o, String name) throws Exception {
		return call("getAttribute", new Object[] { s, o, name }, new String[] { SESSION, NAME, String.class.getName() });
	}

	public AttributeList getAttributes(Session s, ObjectName o, String[] names, boolean inherited) throws Exception {
		return (AttributeList) call("getAttributes", new Object[] { s, o, names, Boolean.valueOf(inherited) },
				new String[] { SESSION, NAME, String[].class.getName(), "boolean" });
	}

	public void setAttributes(Session s, ObjectName o, AttributeList attrs) throws Exception {
		call("setAttributes", new Object[] { s, o, attrs }, new String[] { SESSION, NAME, LIST });
	}

	public ObjectName createConfigData(Session s, ObjectName parent, String attr, String type, AttributeList attrs) throws Exception {
		return (ObjectName) call("createConfigData", new Object[] { s, parent, attr, type, attrs },
				new String[] { SESSION, NAME, String.class.getName(), String.class.getName(), LIST });
	}

	public ObjectName createConfigDataByTemplate(Session s, ObjectName parent, String attr, AttributeList attrs, ObjectName template) throws Exception {
		return (ObjectName) call("createConfigDataByTemplate", new Object[] { s, parent, attr, attrs, template },
				new String[] { SESSION, NAME, String.class.getName(), LIST, NAME });
	}

	public void deleteConfigData(Session s, ObjectName o) throws Exception {
		call("deleteConfigData", new Object[] { s, o }, new String[] { SESSION, NAME });
	}

	public String[] getUnsavedChanges(Session s) throws Exception {
		return (String[]) call("getUnsavedChanges", new Object[] { s }, new String[] { SESSION });
	}

	public void save(Session s, boolean overwrite) throws Exception {
		call("save", new Object[] { s, Boolean.valueOf(overwrite) }, new String[] { SESSION, "boolean" });
	}

	public void discard(Session s) throws Exception {
		call("discard", new Object[] { s }, new String[] { SESSION });
	}
}
