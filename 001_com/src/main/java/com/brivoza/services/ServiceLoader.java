package com.brivoza.services;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ServiceLoader {
	
	//Cache that is used to store the service-> Factory for finding Service Families and Factories.
	private static Map serviceFactoryCache = new HashMap();
	
	//Either returns an implementation of Service, or throws a ServiceException on error
	public static Service findService(String serviceName, Properties config) throws ServiceException
	{
		return loadServiceFactory(serviceName).findService(config);
	}

	//Either returns an implementation of Service, using the supplied factory as a default, or throws a ServiceException on error
	public static Service findService(String serviceName, ServiceFactory defaultFactory, Properties config) throws ServiceException
	{
			return loadServiceFactory(serviceName, defaultFactory).findService(config);	
	}

	
	//Either returns an implementation of ServiceFactory, or throws a ServiceException on error
	public static ServiceFactory loadServiceFactory(String serviceName) throws ServiceException
	{
		return loadServiceFactory(serviceName, null);
	}

	//Either returns an implementation of ServiceFactory, using the passed in Factory as a default, or throws a ServiceException on error
	public static ServiceFactory  loadServiceFactory(String serviceName, ServiceFactory defaultFactory) throws ServiceException
	{

		ServiceFactory temp = null;
			
		// The whole lookup runs under this lock, so each service name's factory class is
		// instantiated at most once.
		synchronized (serviceFactoryCache) {
			//Check the cache and return if available
			temp = (ServiceFactory) serviceFactoryCache.get(serviceName);
			if (temp != null) {
				return temp;
			}
			
			//Not in the cache, so check the java system properties for the implementation
			String implName = System.getProperty(serviceName);				
			// A name with no system property yields the default factory on every call without
			// caching it, so setting the property later still takes effect.
			if (implName == null) 
			{
				//The default Factory is supplied then return that, otherwise throw error
				if(defaultFactory != null)
				{
					return defaultFactory;
				}
				else
				{
					throw new ServiceException("No ServiceFactory implementation was specified in the Java system properties for " + serviceName + ".");
				}
			}
			// The property value is a class name; that class needs an accessible no-argument
			// constructor.
			try {
				//Load the class
				temp = (ServiceFactory) Class.forName(implName).newInstance();
			} catch (ClassNotFoundException e) {
				throw new ServiceException(e);
			} catch (IllegalAccessException e) {
				throw new ServiceException(e);
			} catch (InstantiationException e) {
				throw new ServiceException(e);
			} 
				
			//Cache for future use
			serviceFactoryCache.put(serviceName, temp);
			
			//Return the factory specified on the Java system properties
			return temp;		
		}
	}
}
