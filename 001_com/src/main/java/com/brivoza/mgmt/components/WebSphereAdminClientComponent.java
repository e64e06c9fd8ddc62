package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents the component target type for the Admin Client and related JARs that are needed to communicate with 
 * WebSphere Application Server. 
 */
public class WebSphereAdminClientComponent extends ManagedComponent
{
	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(WebSphereAdminClientComponent.class.getName());
	
	/**
	 * The 'Target' for configuration requests using this component,
	 * this denotes this component is a WebSphere Admin Client jar.
	 */
	public static final String TARGET_TYPE = "was_admin_component";
	
	/**
	 * The supported WAS Admin Client jar types.
	 */
	public static final String WAS_ADMIN_CLIENT = "wasClient";
	/**
	 * Every accepted jar type must appear in WAS_ADMIN_JARS, because setAdminJarType rejects any
	 * value not found there.
	 */
	public static final String WAS_ADMIN_CRYPTO = "wasCrypto";
	public static final String WAS_ADMIN_KEY = "wasKey";
	public static final String[] WAS_ADMIN_JARS = new String[]{WAS_ADMIN_CLIENT, WAS_ADMIN_CRYPTO, WAS_ADMIN_KEY};
	/**
	 * Same as WAS_ADMIN_JARS without WAS_ADMIN_KEY.
	 */
	public static final String[] WAS_ADMIN_JARS_OS400 = new String[]{WAS_ADMIN_CLIENT, WAS_ADMIN_CRYPTO};
	
	/**
	 * The jar type, used to determine which WAS Admin Client JARs to use.
	 */
	private String adminJarType = null;
	
	/**
	 * Constructor.
	 * @param adminJarType The type of the Admin Client JARs represented by this component.
	 * @throws FileNotFoundException if any of the required jars is missing or unreadable
	 */
	public WebSphereAdminClientComponent(String adminJarType) throws FileNotFoundException
	{
		// The jar type is used as both the component name and the description.
		super(WebSphereAdminClientComponent.TARGET_TYPE, adminJarType, adminJarType, null, null, null, null);
		
		// The jar type must be set first in order to get the correct list of jars.
		setAdminJarType(adminJarType);
		
		// Using the getter to initialize the list.
		String[] jarList = getRequiredAdminClientJarFiles();
		
		// Uses &= rather than breaking early, so every jar is examined. One missing or unreadable
		// jar fails the whole component.
		boolean filesExist = true;
		// With an empty list filesExist stays true and construction succeeds without checking any
		// file.
		for (int i=0;(jarList != null) && (i<jarList.length);i++)
		{
			File file = new File(E1Agent.getAgent().getComponentsDir(), jarList[i]);
			filesExist &= (file.exists() && file.canRead());
		}
		
		if (!filesExist)
		{
			throw new FileNotFoundException("The required jars for WebSphere Admin Client '" + adminJarType + "' could not be found in the components directory.");
		}
	}
	
	/**
	 * Setter for the type of the Admin Client jars that is desired.
	 * @param jarType
	 */
	public void setAdminJarType(String jarType)
	{
		// Null is rejected before the lookup. On any failure adminJarType keeps its previous
		// value.
		if (jarType == null)
		{
			throw new NullPointerException("Invalid WebSphere Admin Client jar type specified to setJarType");
		}
		
		boolean found = false;
		for(int i=0;i<WAS_ADMIN_JARS.length;i++)
		{
			if (jarType.equals(WAS_ADMIN_JARS[i]))
			{
				found = true;
				break;
			}
		}
		
		// The bad value is logged at WARNING before the exception is thrown.
		if (!found)
		{
			String message = "Invalid WebSphere Admin Client jar type '" + jarType + "' specified to setJarType.";
			logger.log(Level.WARNING, message);
			throw new IllegalArgumentException(message);
		}
		
		this.adminJarType = jarType;
	}
	
	/**
	 * Get the jar type of the Admin Client Jars desired
	 * @return the jar type as a String 
	 */
	public String getAdminJarType()
	{
		return this.adminJarType;
	}
	
	/**
	 * Get the array of WebSphere Admin Client Jars that correspond to this instance.
	 * @return String[] of the jars if found; otherwise, a 0-length array is returned.
	 */
	public String[] getRequiredAdminClientJarFiles()
	{
		// Throws NullPointerException until setAdminJarType has succeeded once, because the static
		// lookup rejects null.
		return WebSphereAdminClientComponent.getRequiredAdminClientJarFiles(this.adminJarType);
	}
	
	/**
	 * Get the array of WebSphere Admin Client Jars that correspond to the desired jar type.
	 * @return String[] of the jars if found; otherwise, a 0-length array is returned.
	 */
	public static String[] getRequiredAdminClientJarFiles(String jarType)
	{
		String[] wasAdminJars = null;
		
		if (jarType == null)
		{
			throw new NullPointerException("Invalid WebSphere Admin Client jar type:  'null'");
		}
		
		// Each known type maps to exactly one jar name, for example wasCrypto gives a one-element
		// array holding the crypto jar.
		if (WAS_ADMIN_CLIENT.equals(jarType))
		{
			wasAdminJars = new String[]{"com.ibm.ws.admin.client_6.1.0.jar"};
		}
		else if (WAS_ADMIN_CRYPTO.equals(jarType))
		{
			wasAdminJars = new String[]{"com.ibm.ws.security.crypto_6.1.0.jar"};
		}
		else if (WAS_ADMIN_KEY.equals(jarType))
		{
			wasAdminJars = new String[]{"ibmkeycert.jar"};
		}
		else
		{
			// An unknown type gives an empty array rather than null, so callers can loop over the
			// result without a null check.
			wasAdminJars = new String[0];
		}
		
		return wasAdminJars;
	}
}
