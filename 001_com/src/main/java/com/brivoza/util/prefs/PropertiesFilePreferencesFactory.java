package com.brivoza.util.prefs;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * This factory wraps the java.util.Properties loaded from a properties
 * file in a PropertiesFilePreferences object.
 */
public class PropertiesFilePreferencesFactory implements PreferencesFactory
{
    private static final String PREF_CONFIG_NAME = "softcoded_datastore.properties";
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PropertiesFilePreferencesFactory.class.getName());
    
    /* Hold onto the root preferences once user root is called */
    static PropertiesFilePreferences userRootPreferences = null;

	/**
	 * Return the system root preferences.  There is no system vs. user
	 * preference, so this is the user root.
	 */
	public Preferences systemRoot()
	{
		// System and user roots are the same node.
		return userRoot();
	}

	/**
	 * Return the user root preferences.  The properties are loaded from
	 * 'softcoded_datastore.properties' on the classpath; if that is not found,
	 * the file named by the system property 'preference_file' is used if it
	 * is defined.
	 */
	public Preferences userRoot()
	{
		// The first call loads the file and builds the root; every later call returns that same
		// cached node without reloading.
		if (userRootPreferences == null)
		{
			Properties props = new Properties();

            InputStream is = null;
            
            // Any exception while finding or opening the classpath resource is logged and treated
            // as "not found", so loading falls through to preference_file.
            try
            {
                // Get the user root perferences directly from a properties file stored in the classpath.
                ClassLoader cl = PropertiesFilePreferencesFactory.class.getClassLoader();
       
                if (sE1Logger.isApp())
                    sE1Logger.app(JdeLogComponent.BASE, "Softcoded uses ClassLoader -> " + cl, null, null, null);


                URL url = cl.getResource(PREF_CONFIG_NAME);

                if (sE1Logger.isApp())
                    sE1Logger.app(JdeLogComponent.BASE, "Softcoded properties is loaded from -> " + url, null, null, null);


                if (url == null)
                {
                    // not found in classpath
                    if (sE1Logger.isApp())
                        sE1Logger.app(JdeLogComponent.BASE, "Softcoded URL is null", null, null, null);
                }
                else
                {
        			is = url.openStream();
                }
            }
            catch (Exception npEx) 
            {
                if (sE1Logger.isApp())
                {
                    StringBuffer sb = new StringBuffer(286);
                    sb.append("Loading of file ");
                    sb.append(PREF_CONFIG_NAME);
                    sb.append(" from CLASSPATH failed.");
                    sb.append(" Will try -Dpreference_file or -Ddefault_path");
                    sE1Logger.app(JdeLogComponent.BASE, sb.toString(), null, null, npEx);
                }
			}

			// The preference_file property is consulted only when the classpath resource could not
			// be opened. If that resource opens but fails to load, no other file is tried.
			if (is != null)
			{
				try
				{
					props.load(is);
					is.close();
				}
				catch (Exception e)
				{
                    StringBuffer sb = new StringBuffer(286);
                    sb.append("Loading of file ");
                    sb.append(PREF_CONFIG_NAME);
                    sb.append(" failed");
                    sE1Logger.severe(JdeLogComponent.BASE, sb.toString(), null, null, e);
				}
			}
			else
			{
				// check for user prescription ( -Dpreference_file=someFileFullpath)
				String prefFileName = System.getProperty("preference_file", null);

				if (prefFileName != null)
				{
					try
					{
						is = new FileInputStream(prefFileName);
						props.load(is);
						is.close();
					}
					catch (Exception e)
					{
                        StringBuffer sb = new StringBuffer(286);
                        sb.append("Loading of file ");
                        sb.append(prefFileName);
                        sb.append(" failed");
                        sE1Logger.severe(JdeLogComponent.BASE, sb.toString(), null, null, e);
					}
				}
			}

			// The root is built and cached even when every load failed, with no entries or only
			// those read before the failure, and no later call retries.
			userRootPreferences = new PropertiesFilePreferences(props);
		}
		
		return userRootPreferences;
	}


}
