/*
 * Runs the business method named by a request. The qualified name is resolved through
 * BusinessMethodCatalog to an implementation class, which is loaded and instantiated once and then
 * cached for later calls. Around each call the request's user session is put in
 * ThreadLocalUserSession, and afterwards the thread's earlier session is restored, or cleared if
 * there was none. A BusinessMethodException from the method comes back inside the response, while
 * any other exception is logged and rethrown wrapped in BusinessLogicContainerException.
 */
package com.drarirex.pt.e1.bizcontainer;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.bsfn.ThreadLocalUserSession;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethod;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.pt.e1.bizcontainer.catalog.BusinessMethodCatalog;

import java.util.HashMap;
import java.util.Map;

public class BusinessLogicContainerImpl
{
	private static E1Logger        sE1Logger = JdeLog.getE1Logger(BusinessLogicContainerImpl.class.getName());
	/**
	 * Maps each qualified name to its one cached instance, so every call with that name shares one
	 * object and any state that object keeps.
	 */
	private Map mBusinessMethods;


	public BusinessLogicContainerImpl()
	{
		mBusinessMethods = new HashMap();
	}

	public BusinessMethodResponseImpl callBusinessMethod(BusinessMethodRequestImpl request)
					throws BusinessLogicContainerException
	{
		BusinessMethodResponseImpl response;
		BusinessMethod businessMethod;
		IUserSession previousUserSession = null;
		
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.BIZLOGIC,"Entered BusinessLogicContainerImpl.callBusinessMethod", null, null, null);
			sE1Logger.debug(JdeLogComponent.BIZLOGIC,"    business method=" + request.getQualifiedBusinessMethodName(), null, null, null);
		}
		
		// Resolved before the try, so an InvalidBusinessMethodException reaches the caller
		// directly, without being logged and before the thread's session is changed.
		businessMethod = getBusinessMethod(request.getQualifiedBusinessMethodName());

		response = new BusinessMethodResponseImpl();
		
		try
		{
			// set the request's user session on the current thread before
			// calling the business method
			try
			{
				// get old user session if available
				if (ThreadLocalUserSession.getUserSession()!=null)
					previousUserSession = ThreadLocalUserSession.getUserSession();
			}
			catch (IllegalStateException ex)
			{
				// user session is not set, this is ignored
			}

			ThreadLocalUserSession.setUserSession(request.getUserSession());
			
			businessMethod.execute(request, response);
		}
		catch (BusinessMethodException e)
		{
			// A business-level failure is not treated as a container error: it goes back in the
			// response and the call returns normally.
			response.setException(e);
		}
		catch (Exception e)
		{
			String msg = "exception while calling business method: "+e.getMessage();
			
			sE1Logger.severe(JdeLogComponent.BIZLOGIC, msg, null, null, e);
			
			// Any other exception, such as a runtime error inside execute, is logged at severe
			// level and wrapped along with its message.
			throw new BusinessLogicContainerException(msg, e);
		}
		finally
		{
			// restore the old user session if necessary
			if (previousUserSession != null)
			{
				ThreadLocalUserSession.setUserSession(previousUserSession);
			}
			else
			{
				// Reached when no earlier session was found, including when getUserSession threw
				// IllegalStateException, so the request's session never stays on the thread after
				// the call.
				ThreadLocalUserSession.setUserSession(null);
			}
        }

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.BIZLOGIC,"Exiting BusinessLogicContainerImpl.callBusinessMethod", null, null, null);

		return response;
	}

	private BusinessMethod getBusinessMethod(String qualifiedBusinessMethodName)
					throws InvalidBusinessMethodException
	{
		BusinessMethod businessMethod;

		// business method instances are created once and cached by qualified name
		businessMethod = (BusinessMethod)mBusinessMethods.get(qualifiedBusinessMethodName);
		if (businessMethod == null)
		{
			businessMethod = createBusinessMethod(getBusinessMethodImplClassName(qualifiedBusinessMethodName));
			mBusinessMethods.put(qualifiedBusinessMethodName, businessMethod);
		}

		return businessMethod;
	}

	private BusinessMethod createBusinessMethod(String implClassName)
					throws InvalidBusinessMethodException
	{
		BusinessMethod businessMethod;
		Class clazz=null;

		try
		{
			// Loaded through this container's own class loader, so the implementation class must
			// be visible to it.
			clazz = getClass().getClassLoader().loadClass(implClassName);
		}
		catch (java.lang.ClassNotFoundException e)
		{
			String msg = "failed to load class, businessMethod="+implClassName;
			throw new InvalidBusinessMethodException(msg, e);
		}
		catch (java.lang.NoClassDefFoundError e)
		{
			String msg = "failed to load class, businessMethod="+implClassName;
			throw new InvalidBusinessMethodException(msg, e);
		}
		
		try
		{
			// Class.newInstance needs an accessible no-argument constructor; an abstract class, an
			// interface or a missing constructor raises InstantiationException, and an
			// inaccessible one raises IllegalAccessException.
			businessMethod = (BusinessMethod)clazz.newInstance();
		}
		catch (java.lang.InstantiationException e)
		{
			String msg = "failed to instantiate class, businessMethod="+implClassName;
			throw new InvalidBusinessMethodException(msg, e);
		}
		catch (java.lang.IllegalAccessException e)
		{
			String msg = "failed to instantiate class, businessMethod="+implClassName;
			throw new InvalidBusinessMethodException(msg, e);
		}

		return businessMethod;
	}

	private String getBusinessMethodImplClassName(String qualifiedBusinessMethodName)
					throws InvalidBusinessMethodException
	{
        return BusinessMethodCatalog.getInstance().getBusinessMethodDescription(qualifiedBusinessMethodName).getImplClassName();
	}
}
