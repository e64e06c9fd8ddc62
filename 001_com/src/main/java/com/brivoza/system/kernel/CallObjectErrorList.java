package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.ArrayList;

/**
 * CallObjectErrorList is a place holder for any error occured during the callObjects BSFN execution.  
 * We can have multiple errors and this class basically acts as a container to hold 
 * and pass all wrapped CallObjectErrorItems.
 */
public class CallObjectErrorList
{
	/**
	 * logger
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(
			CallObjectErrorList.class.getName());

	/**
	 * A list of CallObjectErrorItem objects 
	 */
	private ArrayList mErrors = new ArrayList();

	/**
	 * <D>BSFN Error code returned by BSFN executetion</D>
	 */
	private int mBsfnErrorCode;

	/**
	 * <D>Default constructor</D>
	 */
	public CallObjectErrorList()
	{
	}

	/**
	 * <D>Description: Method to return the number of CallObjectErrorItem objects in the list</D>
	 *
	 * @return a int representing the number of <CODE>CallObjectErrorItem</CODE> objects held in this List
	 */
	public int length()
	{
		return (mErrors.size());
	}

	/**
	 * <D>Method for accessing the ith CallObjectErrorItems in the list.</D>
	 *
	 * @param int index the index for accessing the ith item in the list.
	 * @return the corresponding CallObjectErrorItem.
	 */
	public CallObjectErrorItem getItem(int index)
	{
		// An out-of-range index gives null rather than throwing.
		if(index >= 0 && index < length())
		{
			return (CallObjectErrorItem) mErrors.get(index);
		}
		return null;
	}

	/**
	 * Method to append an item to the list
	 *
	 * @param error <CODE>CallObjectErrorItem</CODE> object to be added to the list 
	 */
	public void addError(CallObjectErrorItem error)
	{
		mErrors.add(error);
	}

	/**
	 * <D>Method to check to see if this list contains any items or not</D>
	 *
	 * @return <CODE>boolean</CODE> whether this List is empty or not
	 */

	public boolean hasError()
	{
		return length() > 0;
	}

	/**
	 * <D>Method for setting BSFN error code</D>
	 *
	 * @param int value the value of the error code
	 */
	public void setBSFNErrorCode(int BSFNErrorCode)
	{
		mBsfnErrorCode = BSFNErrorCode;
	}

	/**
	 * <D>Method for accessing the value of the BSFN error code</D>
	 *
	 * @return an int representing the BSFN error code
	 */
	public int getBSFNErrorCode()
	{
		return mBsfnErrorCode;
	}

	/**
	 * <D>ToString method to return contents of this CallObjectErrorList
	 * To be used for debugging purposes only</D>
	 *
	 * @return <CODE>String</CODE> with formatted data on this CallObjectErrorList
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(75);
		buf.append("\nBSFN error code: " + mBsfnErrorCode);
		buf.append("\nNumber of error: " + length() + "\n");

		for(int i = 0; i < length(); i++)
		{
			buf.append("Error item " + (i + 1));
			buf.append(((CallObjectErrorItem) mErrors.get(i)).toString());
			buf.append("\n\n");
		}
		return buf.toString();
	}

	/**
	 * <D>Retrieves Glossary Text and Alpha Descriptions for errors in the list</D>
	 * 
	 * @param kernelEnv a RemoteEnv object for the required information.
	 */
	protected void retrieveAlphaDescriptionAndGlossaryText(RemoteEnv kernelEnv)
	{
		// Looks up texts for every error by DD item and subtext, in arrays parallel to the list.
		// If either lookup fails, it logs and returns, leaving the remaining fields unchanged.
		// Glossary text is fetched only after the alpha descriptions are applied.
		String[] alptext;

		String[] errorIDs = new String[length()];
		String[] strParms = new String[length()];
		String[] productComponent = new String[length()];
		String[] objectName = new String[length()];

		//getting the Parameters for lookup
		for(int i = 0; i < length(); i++)
		{
			CallObjectErrorItem err = getItem(i);
			errorIDs[i] = err.getDDItem();
			strParms[i] = err.getSubText();
		}
		try
		{
			// The result is read by the same index as errorIDs, one entry per error.
			alptext = GlossaryText.getAlphaDescription(errorIDs, strParms, kernelEnv, kernelEnv.getUserEnv());
		}
		catch(CallObjectTimeoutException e)
		{
			sE1Logger.severe(JdeLogComponent.KERNEL, "getAlphaDescription Timeout", null, null, e);
			return;
		}
		catch(CallObjectException e)
		{
			sE1Logger.severe(JdeLogComponent.KERNEL, "getAlphaDescription failed", null, null, e);
			return;
		}

		//Now we should have attached all known AlDesc to this CallObjectErrorItem
		for(int j = 0; j < length(); j++)
		{
			// Each text holds a four-character error level followed by the description. Example: "
			// 2Bad value" gives level 2 and description "Bad value".
			String text = alptext[j];
			String szErrLevel = "";
			try
			{
				// the first four characters hold the error level
				szErrLevel = text.substring(0, 4);
			}
			catch(Exception excp)
			{
				sE1Logger.severe(JdeLogComponent.KERNEL, "trying text.substring", null, null, excp);
			}
			try
			{
				// If the text is shorter than four characters or the level is not numeric, the
				// level falls back to 1.
				getItem(j).setErrorLevel(Integer.valueOf(szErrLevel.trim()).intValue());
			}
			catch(Exception excpCauseUndevelopedServer)
			{
				sE1Logger.severe(JdeLogComponent.JAS, "ERROR: Glossary text server does not support errorLevel (server build too old)", null, null, null);
				getItem(j).setErrorLevel(1); // default error level
				sE1Logger.severe(JdeLogComponent.KERNEL, "trying Integer.valueOf", null, null, excpCauseUndevelopedServer);
			}
			try
			{
				// The description is left unchanged when the text is too short to split.
				getItem(j).setAlphaDescription(alptext[j].substring(4, text.length()));
			}
			catch(Exception excp)
			{
				sE1Logger.severe(JdeLogComponent.KERNEL, "trying text.substring", null, null, excp);
			}
		}

		//get glossary 
		try
		{
			alptext =
				GlossaryText.getGlossaryText(
					errorIDs, strParms, kernelEnv, kernelEnv.getUserEnv());
		}
		catch(CallObjectTimeoutException e)
		{
			sE1Logger.severe(JdeLogComponent.KERNEL, "getGlossaryText Timeout", null, null, e);
			return;
		}
		catch(CallObjectException e)
		{
			sE1Logger.severe(JdeLogComponent.KERNEL, "getGlossaryText failure", null, null, e);
			return;
		}

		//Now we should have attached all known Glossary Text to this CallObjectErrorItem
		for(int i = 0; i < length(); i++)
			getItem(i).setGlossaryText(alptext[i]);
	}
}
