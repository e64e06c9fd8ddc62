package com.brivoza.util.prefs;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Base of preference nodes: keeps the tree of nodes and resolves paths; subclasses read the
 * values and make the child nodes.
 */
public abstract class AbstractPreferences extends Preferences
{
	private final AbstractPreferences m_parent;
	private final String m_name;
	private final Map m_children = new HashMap();

	/**
	 * @param parent the parent node, null for a root
	 * @param name the node's name, "" for a root
	 */
	protected AbstractPreferences(AbstractPreferences parent, String name)
	{
		m_parent = parent;
		m_name = name;
	}

	public String name()
	{
		return m_name;
	}

	public Preferences node(String pathName)
	{
		AbstractPreferences node = this;
		if (pathName.startsWith("/"))
		{
			// A leading '/' starts at the root, which is the node without a parent.
			while (node.m_parent != null)
			{
				node = node.m_parent;
			}
		}
		// Empty names are skipped, so "a//b" is the same as "a/b", and "" gives the start node
		// itself.
		for (StringTokenizer st = new StringTokenizer(pathName, "/"); st.hasMoreTokens();)
		{
			node = node.child(st.nextToken());
		}
		return node;
	}

	/**
	 * Synchronized so two threads asking for the same name get one child. Children are kept and
	 * never dropped.
	 */
	private synchronized AbstractPreferences child(String name)
	{
		AbstractPreferences child = (AbstractPreferences) m_children.get(name);
		if (child == null)
		{
			child = childSpi(name);
			m_children.put(name, child);
		}
		return child;
	}

	public String get(String key, String def)
	{
		String value = getSpi(key);
		return value == null ? def : value;
	}

	/**
	 * @return a new child node of the name
	 */
	protected abstract AbstractPreferences childSpi(String name);

	/**
	 * @return the value of the key in this node, or null
	 */
	protected abstract String getSpi(String key);
}
