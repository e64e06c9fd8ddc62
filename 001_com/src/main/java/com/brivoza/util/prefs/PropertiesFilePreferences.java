package com.brivoza.util.prefs;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * This class wraps a Preferences tree/branch around data
 * represented by a java.util.Properties object.
 *
 */
public class PropertiesFilePreferences extends AbstractPreferences
{
	// This is our property set
	private Properties m_props = null;
	
	/**
	 * This constructor is called from the PropertiesFilePreferencesFactory.
	 * It creates the top of the Preferences tree for a properties file.
	 */
	public PropertiesFilePreferences(Properties props)
	{
		// The root has no parent and an empty name.
		super(null, "");
		m_props = props;
	}
	
	/**
	 * This constructor is called by instances of this class for
	 * its children.
	 */
	public PropertiesFilePreferences(AbstractPreferences parent, String name, Properties props)
	{
		super(parent, name);
		m_props = props;
	}

	/**
	 * Every node reports itself as a user node; the factory's system root is this same tree.
	 */
	public boolean isUserNode()
	{
		return true;
	}

	/**
	 * Implementation of the abstract class method.
	 * Searches the list of Properties for any keys that contain a '.',
	 * returning those portions before the period.
	 */
	protected String[] childrenNamesSpi()
		throws BackingStoreException
	{
		List children = new LinkedList();
		
		for (Enumeration enumeration = m_props.propertyNames();
			 enumeration.hasMoreElements();) 
		{
			String key = (String)enumeration.nextElement();
			// Only the part before the first '.' names a child: "a.b.c" gives child "a". Keys with
			// no '.' are values of this node, not children.
			int i = key.indexOf(".");
			if (i != -1)
			{
				// Add the part of the key before the '.' to the array of children.
				String childKey = key.substring(0,i);
				// Many keys share a prefix, so each child name is added only once.
				if (!children.contains(childKey))
				{
					children.add(childKey);
				}
			}
		}

		// Now convert the child keys to an array.
		String[] keys = new String[children.size()];
		children.toArray(keys);
		
		return keys;
	}

	/**
	 * Implementation of the abstract class method.
	 * Builds the child node from the properties whose keys start with
	 * the given name, with that prefix removed.
	 */
	protected AbstractPreferences childSpi(String name)
	{
		Properties childProps = new Properties();

		// Search for name (must be start of a query key)
		for (Enumeration enumeration = m_props.propertyNames();
			 enumeration.hasMoreElements();) 
		{
			String key = (String)enumeration.nextElement();
			// Only keys under this name go to the child, with the prefix removed: under name "db",
			// "db.url" becomes "url" and "db.pool.max" becomes "pool.max", so "pool" becomes a
			// grandchild.
			if (key.startsWith(name + ".") && !key.equals(name))
			{
	 			childProps.put(key.substring(name.length()+1),m_props.get(key));
			}
		}

		// The child gets its own new Properties, so puts and removes made through it change
		// childProps only, not this node's m_props.
		return new PropertiesFilePreferences(this, name, childProps);
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected String[] keysSpi()
		throws BackingStoreException
	{
		List keys = new LinkedList();
		
		for (Enumeration enumeration = m_props.propertyNames();
			 enumeration.hasMoreElements();) 
		{
			String key = (String)enumeration.nextElement();
			// Keys containing '.' belong to some child, so only keys without one are this node's
			// own.
			if ((key.indexOf(".") == -1) && !keys.contains(key))
			{
				// Add this to the list of keys
				keys.add(key);
			}
		}

		// Now convert the keys to an array.
		String[] keyArr = new String[keys.size()];
		keys.toArray(keyArr);
		
		return keyArr;
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected String getSpi(String key)
	{
		return m_props.getProperty(key);
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected void putSpi(String key, String value)
	{
		boolean found = false;

		for (Enumeration enumeration = m_props.propertyNames();
			 enumeration.hasMoreElements();) 
		{
			String aKey = (String)enumeration.nextElement();
			if ((aKey.indexOf(".") == -1) && key.equals(aKey))
			{
				// Replace the old value with a new one.
				m_props.setProperty(key, value);
				found = true;
				break;
			}
		}
		
		// A key containing '.' never matches above, so it is stored here as well; put("a.b", "v")
		// then shows up as child "a" rather than as a key.
		if (!found)
		{
			m_props.put(key, value);
		}
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected void removeSpi(String key)
	{
		m_props.remove(key);
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected void flushSpi()
		throws BackingStoreException
	{
		// Changes stay in the in-memory Properties only and are never written back to a file.
		throw new BackingStoreException("flush API not implemented");
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected void syncSpi()
		throws BackingStoreException
	{
		throw new BackingStoreException("sync API not implemented");
	}

	/* 
	 *  Implementation of the inherited abstract method.
	 */
	protected void removeNodeSpi()
		throws BackingStoreException
	{
		throw new BackingStoreException("removeNode API not implemented");
	}

}
