package com.brivoza.jas;

import com.brivoza.system.lib.cache.Cache;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This server component processes queries and returns query responses.
 *
 */
public class ServerQuery
implements ServerComponent
{
	/**
	 * Assigned in serverInit. processServerRequest dereferences it, so serverInit must run before
	 * any request.
	 */
	BaseServletProxy        servletProxy;

	private Hashtable mJmiMethods = new Hashtable();

	// SERVERCOMPONENT INTERFACE ********************************************

	// general ServerComponent interface requirements --------------------------

	/*********************************************************************************************\
	 * Adds the method "processServerRequest" to a list of server methods that can be directly called
	 * @see com.brivoza.jas.ServerComponent
	 *
	 * @param proxy - BaseServletProxy that services the server request
	 /*********************************************************************************************/
	public boolean serverInit(BaseServletProxy proxy)
	{
		servletProxy = proxy;

		// This registers the methods for later scheduling execution
		JMIMethod.registerMethods(
			mJmiMethods,
			this.getClass().getMethods(),
			new JMIMethod[] {  new JMIMethod("processServerRequest", (byte) 3,
									(byte) 0 )}
		);

		// Always reports success.
		return true;
	}

	/*********************************************************************************************\
	 * Provide the JMIMethod object for specified method name if available
	 *
	 * @see com.brivoza.jas.ServerComponent
	 *
		 * @param  methodName   - Name of the method to query
		 * @return JMIMethod    - Object that defines method properties
	 /*********************************************************************************************/
	public JMIMethod getJMIMethod(String methodName)
	{
		// Returns null for a name that was never registered.
		return (JMIMethod)mJmiMethods.get(methodName);
	}

	/*********************************************************************************************\
	 * notify Shutdown - none needed
	 *
	 * @see com.brivoza.jas.ServerComponent
	 /*********************************************************************************************/
	public void notifyShutdown() { }


	// interesting methods in this interface ----------------------------------

	public Object processServerRequest(UserSession userSession, Object request)
	{
		// A null request returns null here, and any unrecognised request string also ends with
		// null.
		if(request == null)
			return null;

		// Stuff specific to each query type goes here:
		if(request.equals("numUsers"))
		{
			// The component is looked up by its fully qualified class name. The cast fails if
			// something other than a UserManager is registered under that name.
			UserManager userManager = (UserManager)servletProxy.getServerComponent("com.brivoza.jas.UserManager");
			// Counts every entry in the cache group, local or not.
			return new Integer(userManager.getUserManagerCacheGroup().size());
		}
		else if(request.equals("numLocalUsers"))
		{
			int localUsers = 0;

			Enumeration userCacheEnum =
				((UserManager)servletProxy.getServerComponent("com.brivoza.jas.UserManager"))
					.getUserManagerCacheGroup()
					.getCacheElements()
					.elements();

			String userAddress;
			while(userCacheEnum.hasMoreElements())
			{
				// Each cache element wraps a UserSession, which is read through getObjectNoUpdate.
				userAddress =
					((UserSession)((Cache)userCacheEnum.nextElement()).getObjectNoUpdate()).
						getUserAddress();

				// A session counts as local when its address is null or exactly "..." or "e-com".
				// Any other address, including an empty string, is not counted.
				if(userAddress == null || userAddress.equals("...") ||
					userAddress.equals("e-com"))
					localUsers++;
			}

			return new Integer(localUsers);
		}

		return null;
	}

}
