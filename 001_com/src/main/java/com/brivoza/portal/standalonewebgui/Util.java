package com.brivoza.portal.standalonewebgui;

import com.brivoza.webgui.GUIEnvironment;

/**
 * Static helpers only. The private constructor stops instances from being created outside this
 * class.
 */
public final class Util
{
	private Util()
	{
	}

	private static boolean sStandAloneWebGUIInitialized = false;

	/**
	 * Determines whether we are running standalone or as a portlet, and initializes 
	 * the GUI environment factory accordingly. 
	 */
	public static void initStandAloneWebGUI()
	{
		if (!sStandAloneWebGUIInitialized)
		{
			// The flag is set before detection, so detection is never repeated, even after a
			// failure.
			sStandAloneWebGUIInitialized = true;

			try
			{
				// If we cannot find the file 'webclient_portlet.properties', we know we are in standalone environment,
				// otherwise, we know we are running in portlet container
				if (new Util().getClass().getResourceAsStream("/webclient_portlet.properties") == null)
				{
					GUIEnvironment.setGUIEnvironmentFactory(new StandAloneGUIEnvironmentFactory());
					System.out.println("&&& We are running standalone.");
				}
				else
				{
					System.out.println("&&& We are running as a portlet");
				}
			}
			catch (Throwable t)
			{
				// any failure during detection is treated as standalone
				GUIEnvironment.setGUIEnvironmentFactory(new StandAloneGUIEnvironmentFactory());
				System.out.println("&&& We are running standalone.");
			}

			// Server info is logged once, whichever environment was detected.
			System.out.println(getServerInfo());
		}
	}

	private static String getServerInfo()
	{
		StringBuffer serverInfo = new StringBuffer(100);
		serverInfo
			.append("SysInfo: ")
			.append(System.getProperty("os.name"))
			.append(' ')
			.append(System.getProperty("os.version"))
			.append(' ')
			.append(System.getProperty("os.arch"))
			.append(" JavaInfo: ")
			.append(System.getProperty("java.vendor"))
			.append(' ')
			.append(System.getProperty("java.version"));

		String fullJavaVersion = System.getProperty("java.fullversion");

		// Not every JVM sets java.fullversion, so it is appended only when present.
		if (fullJavaVersion != null)
		{
			serverInfo.append(" (").append(fullJavaVersion).append(")");
		}

		return serverInfo.toString();
	}

	public static String getStandAloneVersion()
	{
		// Returns the manifest Implementation-Version of the GUIEnvironment package, or null when
		// the manifest does not declare one.
		return GUIEnvironment.class.getPackage().getImplementationVersion();
	}
}
