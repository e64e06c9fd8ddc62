/*
 * Hands out one lazily created manager that looks up event-rule modules in a spec map. The NER and
 * TER lookups differ only in the spec type they ask for. Both pass the object name as the key to
 * one shared lookup. That lookup casts the spec to ERModule, logs a SpecException at severe level
 * and then returns null, so callers must check for null.
 */
package com.brivoza.system.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.system.er.interfaces.IERModule;

public class ERManager
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(ERManager.class.getName());
	private static ERManager instance = null;

	private ERManager()
	{
	}

	public IERModule getNERModule(String object, SpecMap specMap)
	{

		// The key ends up equal to the object name, and a null name becomes the key "null".
		StringBuffer key = new StringBuffer("");
		key = key.append(object);
		return getERModule(key.toString(), specMap, SpecType.NER);
	}
	
	public IERModule getTERModule(String object, SpecMap specMap)
	{

		StringBuffer key = new StringBuffer("");
		key = key.append(object);
		return getERModule(key.toString(), specMap, SpecType.TER);
	}		


	private IERModule getERModule(String key, SpecMap specMap, SpecType specType)
	{
		ERModule eventRules = null;
		try
		{
			// Whatever spec is stored under this key and type must be an ERModule, or the cast
			// throws.
			eventRules = (ERModule) specMap.getSpec(new SpecReference(key, specType));
		}
		catch (SpecException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to fetch ER, key = " + key, null, null, e);
		}
		return eventRules;
	}

	public static ERManager getInstance()
	{
		if (instance == null)
		{
			synchronized (ERManager.class)
			{
				// Checking again inside the lock stops two threads that both saw null from each
				// creating an instance.
				if (instance == null)
				{
					instance = new ERManager();
				}
			}
		}
		return instance;
	}

}
