package com.brivoza.util.prefs;

/**
 * A node of a tree of preference values, in the manner of java.util.prefs. The tree comes from
 * the PreferencesFactory named by the system property com.brivoza.util.prefs.PreferencesFactory,
 * by default the PropertiesFilePreferencesFactory.
 */
public abstract class Preferences
{
	private static final String FACTORY_PROPERTY = "com.brivoza.util.prefs.PreferencesFactory";

	private static PreferencesFactory sFactory = null;

	private static synchronized PreferencesFactory factory()
	{
		// The factory is made once, on first use. The property is read only then, and later
		// changes are ignored.
		if (sFactory == null)
		{
			String name = System.getProperty(FACTORY_PROPERTY);
			if (name != null)
			{
				try
				{
					// The class needs a public no-argument constructor. On failure sFactory stays
					// null, so each later call tries again and throws again.
					sFactory = (PreferencesFactory) Class.forName(name).newInstance();
				}
				catch (Exception e)
				{
					throw new IllegalStateException("Cannot create preferences factory " + name + ": " + e);
				}
			}
			else
			{
				sFactory = new PropertiesFilePreferencesFactory();
			}
		}
		return sFactory;
	}

	public static Preferences systemRoot()
	{
		return factory().systemRoot();
	}

	/**
	 * @param pathName a path of node names separated by '/'; a leading '/' starts at the root
	 * @return the node, made when it does not exist yet
	 */
	public abstract Preferences node(String pathName);

	/**
	 * @return the value of the key in this node, or def
	 */
	public abstract String get(String key, String def);
}
