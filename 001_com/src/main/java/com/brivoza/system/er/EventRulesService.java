/*
 * Runs table event rules as a call-object service through one instance created when the class
 * loads. execute finds the module, first in the session's module cache and otherwise through
 * ERManager, then builds a TERModel from the request data. It sets the error status to 0, runs the
 * rules under the TER control ID with event 0, and returns the model's error list. An ERException
 * becomes a CallObjectException carrying the ER line number, and a missing module also raises one.
 * The doesObjectExist overloads check for a TER spec, and the one given a session caches each
 * answer in that session's map when the map exists.
 */
package com.brivoza.system.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.interfaces.IERModule;
import com.brivoza.system.kernel.CallObjectActionList;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.kernel.CallObjectRequest;
import com.brivoza.system.kernel.CallObjectResponse;
import com.brivoza.system.kernel.ICallObjectService;

public class EventRulesService implements ICallObjectService
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(EventRulesService.class.getName());

	/**
	 * Because the instance is created when the class loads, getInstance needs no locking.
	 */
	private static EventRulesService sInstance = new EventRulesService();

	private EventRulesService()
	{
	}

	public static EventRulesService getInstance()
	{
		return sInstance;
	}

	public CallObjectResponse execute(CallObjectRequest request) throws CallObjectException
	{

		if (sE1Logger.isApp())
		{
			// The 286 only sets the buffer's starting size, since the text grows as needed.
			StringBuffer debugMessageBuf = new StringBuffer(286);
			debugMessageBuf.append("Executing TER ").append(request.getFunctionName());
			debugMessageBuf.append(" inline:");
			sE1Logger.app(
				JdeLogComponent.RUNTIME,
				debugMessageBuf.toString(),
				null,
				null,
				null);
		}
		
		IERModule ierModule = null;

		// A null module skips the run and falls through to the exception at the end.
		ierModule = getIERModule(request.getFunctionName(), request
				.getSpecMap(), request.getUserEnv().getSessionHandle());

		if (ierModule != null)
		{
			TERModel terModel =
				new TERModel(
					request.getData(),
					request.getRunScopeID(),
					request.getManualTransactionContext(),
					request.getAutoTransactionContext(),
					request.getSpecMap(),
					new TableIO(),
					request.getAuditInfo(),
					request.getUserEnv());

			try
			{
				// The status is set before the rules run, so they start from an error status of 0
				// on each call.
				terModel.setSVValue(Constants.Error_Status, IntegerPool.getInteger(0));
				
				ierModule.executeEventRules(
					terModel,
					Constants.TER_CONTROL_ID,
					0,
					0);
			}
			catch (ERException erEx)
			{
				// Wrap in a CallObjectException carrying the ER line number.
				throw new CallObjectException(
					erEx.getMessage() + " " + erEx.getLineNumber());

			}

			// The response carries the errors the rules recorded and an empty action list.
			return new CallObjectResponse(
				terModel.getCallObjectErrorList(),
				new CallObjectActionList());
		}
		throw new CallObjectException(
			"Could not find Serialized object for TER: "
				+ request.getFunctionName());

	}

	public boolean doesObjectExist(String serviceList,
		String objName,
		SpecMap specMap)
		throws CallObjectException
	{
		boolean isValid = false;
		SpecReference sr = new SpecReference(objName, SpecType.TER);
		try
		{
			if (specMap.doesSpecExist(sr))
			{
				isValid = true;
			}
		}
		catch (SpecException se)
		{
			// A failed lookup becomes a CallObjectException, not a false answer.
			throw new CallObjectException(se, "failed to look up spec");
		}

		return isValid;
	}

	public boolean doesObjectExist(String serviceList,
		String objName,
		SpecMap specMap,
		IUserSession session)
		throws CallObjectException
	{
		Boolean isValid = null;
		// Without a session map, every call asks the spec map directly and nothing is cached.
		if (session.getERSpecExistMap() == null)
		{
			return doesObjectExist(serviceList, objName, specMap);
		}
		else if (session.getERSpecExistMap().containsKey(objName))
		{
			return ((Boolean) session.getERSpecExistMap().get(objName))
				.booleanValue();
		}

		// The answer is stored as the shared Boolean constants so the session map holds objects.
		isValid =
			doesObjectExist(serviceList, objName, specMap) ? Boolean.TRUE
				: Boolean.FALSE;

		// Both true and false answers are cached, so later calls for this name in the session skip
		// the spec lookup.
		session.getERSpecExistMap().put(objName, isValid);
		return isValid.booleanValue();
	}

	private IERModule getIERModule(String objectName, SpecMap specMap,
		IUserSession session)
		throws CallObjectException
	{

		IERModule ierModule = null;

		// Without a session module map, every call goes to ERManager and nothing is cached.
		if (session.getIERModuleMap() == null)
		{
			ierModule =
				ERManager.getInstance().getTERModule(
					objectName,
					specMap);
		}
		else if (session.getIERModuleMap().containsKey(objectName))
		{
			ierModule =
				(IERModule) session.getIERModuleMap().get(
					objectName);
		}
		else
		{
			ierModule =
				ERManager.getInstance().getTERModule(
					objectName,
					specMap);

			// A null module from ERManager is cached too, so containsKey then succeeds and later
			// calls for this name in the session return null without a new lookup.
			session.getIERModuleMap().put(
				objectName,
				ierModule);
		}

		return ierModule;
	}

}
