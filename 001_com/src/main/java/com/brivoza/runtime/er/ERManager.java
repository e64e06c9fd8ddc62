package com.brivoza.runtime.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.interfac.IERModule;

/**
 * Singleton that loads the event rule modules of forms (spec type ER, keyed "appID_formID") and
 * of named event rules (spec type NER, keyed by the function name) through the net manager.
 */
public class ERManager
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(ERManager.class.getName());
	private static ERManager sInstance = null;

	private ERManager()
	{
	}

	public static ERManager getInstance()
	{
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both saw null from each creating an instance.
		if (sInstance == null)
		{
			synchronized (ERManager.class)
			{
				if (sInstance == null)
				{
					sInstance = new ERManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * The event rules of a form, or null when the form has none or they cannot be fetched.
	 */
	public IERModule getFormERModule(String appID, String formID, NetManager netManager)
	{
		// App "A1" with form "F2" gives the key "A1_F2", so neither ID may change how it prints
		// without also changing the stored spec keys.
		return getERModule(appID + "_" + formID, SpecType.ER, netManager);
	}

	public IERModule getNERModule(String function, NetManager netManager)
	{
		return getERModule(function, SpecType.NER, netManager);
	}

	/**
	 * A failed fetch is logged and gives null, so callers must check for null.
	 */
	private IERModule getERModule(String key, SpecType specType, NetManager netManager)
	{
		try
		{
			Object pObject = netManager.getSpec(new SpecReference(key, specType), null, null);
			// Anything other than a PObject whose recycled object is an IERModule gives null, the
			// same as a missing spec.
			Object module = pObject instanceof PObject ? ((PObject) pObject).getRecycledObject() : null;
			if (module instanceof IERModule)
			{
				return (IERModule) module;
			}
		}
		catch (JASServiceException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to fetch ER, key = " + key, null, null, e);
		}
		return null;
	}
}
