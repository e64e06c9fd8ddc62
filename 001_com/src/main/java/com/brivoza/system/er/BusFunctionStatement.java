/*
 * Runs one named business function synchronously on behalf of an event-rule statement and copies
 * its results back into event-rule variables. execute first handles the special "GetErrorCount"
 * function by writing the current error and warning counts into output targets, then always calls
 * executeInline. executeInline builds the input Hashtable from the inparams expressions
 * (prepareDSHash), wraps it with the data-structure template in a BSFNData, resolves the BLC spec,
 * which is cached per user session when the session has a map, and runs a CallObject. processData
 * then writes returned values to the outparams expressions, stores the returned code in the
 * Error_Status system value and forwards any error items to an NERModel or TERModel. Both
 * parameter maps are keyed by Long data-item ids that must match dsTempl.dsItem entries.
 */
package com.brivoza.system.er;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.BSFNBLCSpecForJavaTrigger;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.base.util.LongPool;
import com.brivoza.base.util.Statics;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.erobjects.ERObject;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;
import com.brivoza.system.kernel.BSFNData;
import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.CallObjectErrorItem;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 *
 * This class is used to manage the calls out to business function.
 *
 */
public class BusFunctionStatement extends ERStatement implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(BusFunctionStatement.class.getName());

	/**
	 * Maps a data-item id (a Long obtained through LongPool from dsTempl.dsItem[i].idItem) to the
	 * IExpression that supplies that input; entries that are not IExpressions are only printed to
	 * standard output.
	 */
	private HashMap inparams;
	/**
	 * Maps a data-item id to the IExpression that receives the returned value; setErrorCount also
	 * reads it under the keys 1 (errors) and 2 (warnings).
	 */
	private HashMap outparams;
	private String function;
	private String dsName;
	/**
	 * Item order and size drive both prepareDSHash and mapBSFNResult, so it must be set before
	 * execute runs.
	 */
	private DSTemplate2 dsTempl;
	private String event;
	/**
	 * Only print reads this flag; execute does not consult it.
	 */
	private boolean runAsync = false;
	/**
	 * Reported to the caller through isIncludedInTransaction.
	 */
	private boolean includeInParent = false;

	public BusFunctionStatement(int pLine,
	                            String pFunction,
	                            String pDS,
	                            DSTemplate2 pDSTempl,
	                            HashMap pInParam,
	                            HashMap pOutParam,
	                            String pEvent)
	{
		this.erLineNumber = pLine;
		this.function = pFunction;
		this.dsName = pDS;
		this.inparams = pInParam;
		this.outparams = pOutParam;
		this.dsTempl = pDSTempl;
		this.event = pEvent;
	}

	public void setAsyncFlag(boolean pFlag) {
		this.runAsync = pFlag;
	}

	public void setIncludeInParent(boolean pflag)
	{
		this.includeInParent = pflag;
	}

	@Override
	public int execute(IERStateBase pInterface, Object pConsole, int pLine, int pScope) 
	    throws ERException
	{
		// Counts go to the outputs and Error_Status is set to 0 first, but the function still runs
		// through executeInline, whose processData then overwrites Error_Status with the call's
		// returned code.
		if ("GetErrorCount".equals(function) )
		{
			setErrorCount(pInterface, pScope);
			pInterface.setSVValue(Constants.Error_Status, IntegerPool.getInteger(0));
		}

		executeInline(pInterface, pScope, pLine);
		return pScope;
	}


	// execute a business function locally, wait for result, and pick up return values
	private void executeInline(IERStateBase pInterface, int pScope, int pLine)
	    throws ERException
	{
		if (sE1Logger.isApp()) 
		{
			StringBuffer logMessage = new StringBuffer(286);
			logMessage.append("Executing ");
			logMessage.append(function);
			logMessage.append(" inline : Line = ");
			logMessage.append(erLineNumber);
			sE1Logger.app(JdeLogComponent.RUNTIME, logMessage.toString(), null, null, null);
			sE1Logger.app(JdeLogComponent.RUNTIME, "    Inputs - idItem:Value", null, null, null);
		}

		// Inputs are collected before the try, so an ERException from prepareDSHash propagates
		// without Error_Status being set to 2.
		Hashtable dsHash = prepareDSHash(pInterface, pScope);
		try {
			BSFNData lBSFNData = new BSFNData(dsTempl, dsHash);
			String defaultDateFormat = pInterface.getUserPreference().getDateFormat();
			String dateEntry = pInterface.getUserPreference().getDateSeparator();

			//   Set Date Format to MDE if the date format is not set properly.
			defaultDateFormat = defaultDateFormat.equals("") ? "MDE" : defaultDateFormat;
			// An empty date format or separator preference falls back to "MDE" and "/" so that
			// BSFNData always receives a usable date preference.
			dateEntry = dateEntry.equals("") ? "/" : dateEntry;

			lBSFNData.setDatePreference(dateEntry, defaultDateFormat);

			BSFNBLCSpecForJavaTrigger lBSFNBLCSpecForJavaTrigger = null;
			// A missing spec becomes an ERException naming the function; it is not a
			// CallObjectException, so Error_Status is left unchanged.
			try {
				lBSFNBLCSpecForJavaTrigger = getBlcSpec(pInterface, function);
			} catch (SpecException se) {
				throw new ERException(this.erLineNumber, "failed to find BLC spec: " + function);
			}

			//Create CallObject
			CallObject lCallObject =
			    new CallObject(pInterface.getUserEnv(),
			                   pInterface.getManualTrxnContext(),
			                   function,
			                   lBSFNBLCSpecForJavaTrigger.sourceFile,
			                   lBSFNBLCSpecForJavaTrigger.author,
			                   lBSFNData,
			                   pInterface.getAutoTrxnContext());

			lCallObject.setRunScopeID(pInterface.getScopeID());
			lCallObject.setSpecMap(pInterface.getSpecMap());
                        lCallObject.setCodePage(pInterface.getUserPreference().getLanguagePreference());
                        //Set Business Function type
                        lCallObject.setBSFNtype("2");

			CallObjectErrorList lCallObjectErrorList = lCallObject.execute();

			ErrorItem[] lErrorItem = null;
			// Error items are converted only when the list reports an error; otherwise null
			// reaches processData and no errors are forwarded.
			if ( lCallObjectErrorList.hasError() )
			{
				lErrorItem = processErrors(lCallObjectErrorList);
			}
			processData(pInterface, pScope, lBSFNData, lErrorItem, lCallObjectErrorList.getBSFNErrorCode());

		} catch (com.brivoza.system.kernel.CallObjectException e) {
			// Status 2 marks a failure to run the call at all, which is distinct from the error
			// code returned by a call that completed.
			pInterface.setSVValue(com.brivoza.base.util.Constants.Error_Status, com.brivoza.base.util.IntegerPool.getInteger(2));
			String errorMsg = new String();
			String tempString = Util.getBundleString(pInterface.getUserPreference().getMessageResourceBundle(),
				                                     "JH_CALLOBJFAIL_PROBLEM", 
				                                     "There was a problem with the server while running the business function");
			// The message combines the localized text, the function name and the exception text so
			// that the client sees why the call failed.
			errorMsg = tempString + " " + function +" - " + e.getMessage() + ".\\n";
			//Must throw ERException for the client to receive the error message of 'e' ...
			//This ERException will be caught again and add some additional information to 
			//it so we won't loose the error message ...
			throw new ERException(this.erLineNumber, errorMsg, "JH_CALLOBJFAIL_PROBLEM");
		}
	}

	private ErrorItem[] processErrors(CallObjectErrorList errorList)
	{
		ErrorItem[] errorItem = null;
		// A null or empty list yields null rather than an empty array, which processData treats as
		// having no errors.
		if ( errorList != null && errorList.length()>0 )
		{
			List eList = new ArrayList(errorList.length());
			int len = errorList.length();
			for ( int i = 0; i < len; i++ )
			{
				CallObjectErrorItem co = errorList.getItem(i);
				// Carriage returns are removed from the description and glossary texts; the level,
				// id, data item, subtext, file name and line number are copied unchanged.
				ErrorItem e = new ErrorItem(co.getErrorLevel(), co.getErrorID(),
				                            co.getDDItem(), co.getSubText(),
				                            Statics.replace(co.getAlphaDescription(),"\r","" ),
				                            Statics.replace(co.getGlossaryText(),"\r","") );
				e.setFileName(co.getFileName());
				e.setLineNumber(co.getLineNumber());
				eList.add(e);
			}

			errorItem = new ErrorItem[eList.size()];
			errorItem = (ErrorItem [])eList.toArray(errorItem);
		}

		return errorItem;
	}

	private void processData(IERStateBase pInterface, int pScope, BSFNData data, 
	                         ErrorItem[] errorList, int errorCode)
	    throws ERException
	{
		// Outputs are written before the status and the errors, so a later error in forwarding
		// cannot leave the outputs unset.
		mapBSFNResult(pInterface, pScope, data);
		pInterface.setSVValue(Constants.Error_Status, IntegerPool.getInteger(errorCode));

        // Only NERModel and TERModel states receive the individual error items; any other state
        // type gets just the status code.
        if (( errorList != null ) &&
            (( pInterface instanceof NERModel ) ||
             ( pInterface instanceof TERModel )))
        {
        	for (int i = 0; i < errorList.length; i++)
        	{
            	ErrorItem ei = errorList[i];
            	if ( pInterface instanceof NERModel )
            	{
                	((NERModel)pInterface).setNERError(ei);
            	}
            	else
            	{
                	((TERModel)pInterface).setTERError(ei);
            	}
        	}
        }
	}

	private void mapBSFNResult(IERStateBase pInterface, int pScope, BSFNData myDS)
	    throws ERException
	{
		if (sE1Logger.isApp())
			sE1Logger.app(JdeLogComponent.RUNTIME, "   Outputs - idItem:Value", null, null, null);

		if ( myDS != null && outparams != null )
		{

			Object ddValue = null;

			// Walks the template in item order; a target is written only when its id is in
			// outparams, it maps to an IExpression and the returned value is non-null, so a null
			// result leaves the variable's previous value in place.
			for( int i = 0; i < dsTempl.size; i++)
			{
				Long key = LongPool.getLong(dsTempl.dsItem[i].idItem);

				if( outparams.containsKey(key) )
				{
					Object ob = outparams.get(key);

					if ( ob instanceof IExpression ) {
						ddValue = myDS.getItemWithID(dsTempl.dsItem[i].idItem);

						if (ddValue != null) {
							try
							{
								((IExpression)ob).setValue(pInterface, pScope, ddValue);
							}
							catch( ExpressionException e )
							{
								// When exceptions are hidden, the failed item is skipped without a
								// log entry and the loop goes on to the next one.
								if ( pInterface.showExceptions() )
								{
									throw new ERException(this.erLineNumber, e);
								}
							}

							if (sE1Logger.isApp()) {
								StringBuffer logMessage = new StringBuffer(286);
								logMessage.append("             ");
								logMessage.append(key);
								logMessage.append(":\"");
								logMessage.append(ddValue);
								logMessage.append("\"");
								sE1Logger.app(JdeLogComponent.RUNTIME, logMessage.toString(), null, null, null);
							}
                                                        
						} 
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return print(0);
	}


	@Override
	public String print(int level)
	{
		String pad = Util.createPad('\t',level);
                
		StringBuffer sb = new StringBuffer(120);
		sb.append(pad);
		sb.append("BSFN: ");
		sb.append(function);
		sb.append(" | ");
		sb.append(runAsync);
		sb.append(" | ");
		sb.append(includeInParent);
		sb.append(" | ");
		sb.append(dsName);
		// Input and output parameter listings follow the header line, each indented with the same
		// pad.
		sb.append(Statics.printParams(inparams, "IN", pad));
		sb.append(Statics.printParams(outparams, "OUT", pad));

		return sb.toString();
	}

	private Hashtable prepareDSHash(IERStateBase pInterface, int pScope)
		throws ERException
	{
		Hashtable result = new Hashtable();
                
		for (int i=0; i<dsTempl.size; i++)
                {
			Object ddValue = null;
			Long   key = LongPool.getLong(dsTempl.dsItem[i].idItem);
			if( inparams.containsKey(key) ) {
				Object ob = inparams.get(key);
				if ( ob instanceof IExpression )
				{
					IExpression ie = (IExpression)ob;
					//Get value...
					try {
						// If getValue throws and exceptions are hidden, ddValue stays null and the
						// item is omitted from the hash.
						ddValue = ie.getValue(pInterface, pScope);
						//If ddValue is a vector (e.g. grid), then use first row as only row will be used.
						if ((ddValue != null) && (ddValue instanceof Vector)) {
							// For a grid value only the first row is sent; an empty Vector becomes
							// null and the key is then left out.
							ddValue = ((Vector)ddValue).isEmpty() ? null : ((Vector)ddValue).firstElement();
						}
						//Truncate the string size based on dsItem[i].length.
						if ( (ddValue instanceof String) 
								 && (ie.getDataType() == DataTypes.EVDT_STRING)) {
							// Truncate string size to (dataItemLen -1) bytes
							int stringSize = dsTempl.dsItem[i].length;
							String tempValue = ddValue.toString();
							if ( tempValue.length() > (stringSize - 1) )
							{
								ddValue = tempValue.substring(0, stringSize - 1);
							}
						}
					} catch (ExpressionException e) {
						if ( pInterface.showExceptions() ) {
							throw new ERException(this.erLineNumber, e);
						}
						else
						{
							e.printStackTrace();
							sE1Logger.severe(JdeLogComponent.RUNTIME,
							                 "BusFunctionStatement.prepareDSHash caught an exception at ERLine:"
							                     + erLineNumber,
							                 null, null, e);

						}
					}
				} else {
					System.out.println("\n\n\n++++++++++++++++++++++++++++++++++++++++");
					if ( ob != null)
						System.out.println("item = " + ob + ", class = " + ob.getClass());
					else
						System.out.println("item is null");
				}
			} else {
				// Items with no input expression are sent as a single space when they are string
				// or char typed; any other type stays null and is left out.
				int dataType = dsTempl.dsItem[i].dataType;
                                
				if (dataType == DataTypes.EVDT_STRING || 
				    dataType == DataTypes.EVDT_CHAR ||
				    dataType == DataTypes.EVDT_STRING)
                                {
					ddValue = " ";
                                }
			}
			// Hashtable rejects null values, so items without a value are simply absent from the
			// data passed to BSFNData.
			if ( ddValue != null )
			{
				result.put(key, ddValue);
			}

			if (sE1Logger.isApp())
			{
				StringBuffer logMessage = new StringBuffer(286);
				logMessage.append("             ");
				logMessage.append(key);
				logMessage.append(":\"");
				logMessage.append(ddValue);
				logMessage.append("\"");
				sE1Logger.app(JdeLogComponent.RUNTIME, logMessage.toString(), null, null, null);
			}
		}
                
		return result;
	}

	//Special function to handle 'setting' the error counts after a GetErrorCount.
	private void setErrorCount(IERStateBase pInterface, int pScope) 
		throws ERException
	{
		if ( outparams != null )
		{
			// Only ERObject targets receive the counts; any other kind of target stored under
			// these keys is ignored.
			Object errorO = outparams.get(Long.valueOf("1"));
			Object warnO = outparams.get(Long.valueOf("2"));

			try
			{
				if ( errorO != null)
				{
					if ( errorO instanceof ERObject )
					{
						Integer errorCount = com.brivoza.base.util.IntegerPool.getInteger(pInterface.getErrorCount());
						((ERObject)errorO).setValue(pInterface, pScope, errorCount);
					}
				}

				if ( warnO != null )
				{
					if ( warnO instanceof ERObject )
					{
						Integer warnCount = com.brivoza.base.util.IntegerPool.getInteger(pInterface.getWarningCount());
						((ERObject)warnO).setValue(pInterface, pScope, warnCount);
					}
				}
			}
			catch (ExpressionException e)
			{
				if ( pInterface.showExceptions() )
				{
					throw new ERException(this.erLineNumber, e);
				}
			}

		}
	}

	@Override
	public boolean isIncludedInTransaction() {
		return includeInParent;
	}

	//Get BSFNBLCSpecForJavaTrigger and store it in the Map cache at session level
	private BSFNBLCSpecForJavaTrigger getBlcSpec(IERStateBase pInterface, String pFunction) 
	    throws SpecException 
	{
		BSFNBLCSpecForJavaTrigger lBSFNBLCSpecForJavaTrigger = null;
		IUserSession lUserSession = pInterface.getUserEnv().getSessionHandle();        

        // Session level BSFNBLCSpecForJavaTrigger cache is not initialized,
		// so load it from spec without caching.
		if (lUserSession.getBSFNBLCSpecMap() == null) {
            return getBSFNBlcSpecForJavaTrigger(pInterface, pFunction);                
		}
        // check if we have this function previous cached at the session level 
		else if (lUserSession.getBSFNBLCSpecMap().containsKey(pFunction)) {
            return (BSFNBLCSpecForJavaTrigger)lUserSession.getBSFNBLCSpecMap().get(pFunction);                
		}
		
        // Not in the session level cached, get it from spec, and then put it into the cache at the session level.
        lBSFNBLCSpecForJavaTrigger = getBSFNBlcSpecForJavaTrigger(pInterface, pFunction);
        
        // Later calls in the same session that use the same function name reuse this entry instead
        // of reading the spec again.
        lUserSession.getBSFNBLCSpecMap().put(pFunction, lBSFNBLCSpecForJavaTrigger);
        
        return lBSFNBLCSpecForJavaTrigger;
	}
    

	private BSFNBLCSpecForJavaTrigger getBSFNBlcSpecForJavaTrigger(IERStateBase pInterface, String pFunction) 
	    throws SpecException 
	{
		BSFNBLCSpecForJavaTrigger lBSFNBLCSpecForJavaTrigger = null;

		SpecReference bsfn = new SpecReference(pFunction, SpecType.BLC);
	
		// Only the source file and author are copied from the BLC spec into the object that
		// CallObject needs.
		BSFNBLCSpec lBSFNBLCSpec = (BSFNBLCSpec)pInterface.getSpecMap().getSpec(bsfn);
		lBSFNBLCSpecForJavaTrigger = new BSFNBLCSpecForJavaTrigger(lBSFNBLCSpec.sourceFile, lBSFNBLCSpec.author);

        return lBSFNBLCSpecForJavaTrigger;
	}
}
