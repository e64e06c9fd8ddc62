/*
 * Turns a shortcut text of "Label=value" lines into a launched form. launchShortcut first reads
 * the application, form, version and mode into an AppObjKey. It then builds two maps, each keyed
 * by Long data item ids: filter (FI) values, and processing-option (PO) values. PO values come
 * from the text when a PODataFormat line exists, otherwise from POEngine for a valid version. The
 * form is then loaded, date-typed filter values are written into its data structure, and the query
 * id and page size overrides are applied before the form is shown. The class keeps no state apart
 * from its static logger.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.JDEStringTokenizer;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.engine.version.POEngine;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.FormDS;

import java.util.HashMap;
import java.util.Iterator;

public final class OWShortcut
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OWShortcut.class.getName());

	/**
	 * Each label is found with indexOf anywhere in the text, not only at a line start, and only
	 * its first occurrence is used.
	 */
	public static final String m_szAppLABEL				= "Application=";
	public static final String m_szFormLABEL			= "Form=";
	public static final String m_szVersionLABEL			= "Version=";
	public static final String m_szModeLABEL			= "Mode=";
	public static final String m_szFIDSFormatLABEL	    = "DataFormat=";
	public static final String m_szFIDSDataLABEL		= "Data=";
	public static final String m_szPODSFormatLABEL		= "PODataFormat=";
	public static final String m_szPODSDataLABEL		= "POData=";
	public static final String m_szQueryLABEL			= "FormQueryId=";
	public static final String m_szMaxPageSizeLABEL		= "MaxPageSize=";
	/**
	 * Every label's value runs up to this separator, except the Data= and POData= values, which
	 * may also run to the end of the text.
	 */
	public static final String m_szEndLine 				= "\r\n";
	
	/**
	 * Only static members are used, so no instance is ever created.
	 */
	private OWShortcut()
	{
	}
	
	/**
	 * The text must contain "Application=". Each other label that is present must have its value
	 * followed by "\r\n", except Data= and POData=. Otherwise substring gets an end of -1 and
	 * throws StringIndexOutOfBoundsException.
	 */
	public static void launchShortcut(OWClient owclient, String shortcutInfo)
	{
		String 	formName		= null;
		String 	versionName 	= null;
		short	formMode 		= 0;

		HashMap 	poData		= null;

		// Parse shortcut info and starting the form
		int destAppLabelLen = OWShortcut.m_szAppLABEL.length();
		// Example: for "Application=APP1\r\nForm=W1\r\n", the start is 0 + 12 = 12 and the end is
		// the index of the first "\r\n" (16), so appName is "APP1".
		int appName_Start = shortcutInfo.indexOf(OWShortcut.m_szAppLABEL) + destAppLabelLen;
		int appName_End = shortcutInfo.indexOf(OWShortcut.m_szEndLine, appName_Start);
		String appName = shortcutInfo.substring(appName_Start, appName_End);
		
		// Parse the shortcut for form name.
		int destFormLabelLen = OWShortcut.m_szFormLABEL.length();
		int formNameStart = 0;
		
		// Form, version and mode are optional; when absent they stay null, null and 0 in the key.
		if ((formNameStart=shortcutInfo.indexOf(OWShortcut.m_szFormLABEL)) != -1)
		{
			formNameStart += destFormLabelLen;
			int formNameEnd = shortcutInfo.indexOf(OWShortcut.m_szEndLine, formNameStart);
			formName = shortcutInfo.substring(formNameStart, formNameEnd);
		}
		
		
		//Parse the shortcut for version
		int versionStart=0;
		
		int destVersionLabelLen = OWShortcut.m_szVersionLABEL.length();
		if ((versionStart=shortcutInfo.indexOf(OWShortcut.m_szVersionLABEL)) != -1)
		{
			versionStart += destVersionLabelLen;
			versionStart = shortcutInfo.indexOf(OWShortcut.m_szVersionLABEL) + destVersionLabelLen;
			int versionEnd = shortcutInfo.indexOf(OWShortcut.m_szEndLine, versionStart);
			versionName = shortcutInfo.substring(versionStart, versionEnd);
		}
		
		//Parse the shortcut for mode 
		int destModeLabelLen = OWShortcut.m_szModeLABEL.length();
		int modeStart = 0; 
		
		if ((modeStart=shortcutInfo.indexOf(OWShortcut.m_szModeLABEL)) != -1)
		{
			modeStart += destModeLabelLen;
			int modeEnd = shortcutInfo.indexOf(OWShortcut.m_szEndLine, modeStart);
			String modeName = shortcutInfo.substring(modeStart, modeEnd);
			// The mode text is converted by AppObjKey before it goes into the key.
			formMode = com.brivoza.base.AppObjKey.convertModeFromClientToServerFormat(modeName);
		}

		AppObjKey instkey = new AppObjKey(appName, formName, versionName, formMode);
		
		int fiDFormatLabelLen = OWShortcut.m_szFIDSFormatLABEL.length();
		int fiDataStart_Start = 0;
		int fiDataStart_End = 0;

		String fiDataFormat = null;
		String fiData = null;
		// "DataFormat=" is the tail of "PODataFormat=", so a plain indexOf could match inside the
		// PO label; indexOfFILabel skips such matches.
		if ((fiDataStart_Start=OWShortcut.indexOfFILabel(shortcutInfo, OWShortcut.m_szFIDSFormatLABEL, OWShortcut.m_szPODSFormatLABEL)) != -1)
		{
			// For FI format the single '|' delimitter is used. 
			fiDataStart_Start += fiDFormatLabelLen;
			fiDataStart_End = shortcutInfo.indexOf(OWShortcut.m_szEndLine, fiDataStart_Start);
			fiDataFormat = shortcutInfo.substring(fiDataStart_Start, fiDataStart_End);				    
			
			// The beggining string for fiData is 'Data='
			int fiDataLabelLen = OWShortcut.m_szFIDSDataLABEL.length();
			if ((fiDataStart_Start = OWShortcut.indexOfFILabel(shortcutInfo, OWShortcut.m_szFIDSDataLABEL, OWShortcut.m_szPODSDataLABEL)) != -1)
			{
				fiDataStart_Start += fiDataLabelLen;
				// The values run to the end of the line, or to the end of the string.
				fiDataStart_End = -1;
				// The Data= line may be the last in the text with no trailing "\r\n", so a missing
				// separator takes the rest of the string.
				if ((fiDataStart_End=shortcutInfo.indexOf(OWShortcut.m_szEndLine, fiDataStart_Start)) != -1)
				{
					fiData = shortcutInfo.substring(fiDataStart_Start, fiDataStart_End);
				}
				else
				{
					fiData = shortcutInfo.substring(fiDataStart_Start);
				}
			}
		}
		// When either the format or the data is missing, the result is an empty map rather than
		// null.
		HashMap fiDataMap = OWShortcut.parseFIData(fiDataFormat, fiData);
		
		String poDataFormat = null;
		String poDataStr = null;
		boolean hasPOData = false;
		
		int poDFormatLabelLen = OWShortcut.m_szPODSFormatLABEL.length();
		int poDataStart_Start = 0;
		int poDataStart_End = 0;
		
		// Explicit PO data in the text takes precedence. Without it, the stored current PO values
		// are used, but only when POEngine accepts the version.
		if ((poDataStart_Start=shortcutInfo.indexOf(OWShortcut.m_szPODSFormatLABEL)) != -1)
		{
			// For PO format the single '|' delimitter is used. 
			poDataStart_Start += poDFormatLabelLen;
			poDataStart_End = shortcutInfo.indexOf(OWShortcut.m_szEndLine, poDataStart_Start);
			poDataFormat = shortcutInfo.substring(poDataStart_Start, poDataStart_End);
			
			// The beginning string for the PO data is 'POData='
			int fiPODataLabelLen = OWShortcut.m_szPODSDataLABEL.length();
			if ((poDataStart_Start = shortcutInfo.indexOf(OWShortcut.m_szPODSDataLABEL)) != -1)
			{
				poDataStart_Start += fiPODataLabelLen;
				// The values run to the end of the line, or to the end of the string.
				poDataStart_End = -1; 
				if ((poDataStart_End=shortcutInfo.indexOf(OWShortcut.m_szEndLine, poDataStart_Start)) != -1)
				{
					poDataStr = shortcutInfo.substring(poDataStart_Start, poDataStart_End);
				}
				else
				{
					poDataStr = shortcutInfo.substring(poDataStart_Start);
				}
			}
			// This is set even if parsePOData finds no pairs and returns null.
			hasPOData = true;
			poData = parsePOData(poDataFormat, poDataStr);
		} else {
			if(POEngine.isValidVersion(instkey, owclient)) {
				poData = POEngine.getCurrentPOValues(instkey, owclient);
				hasPOData = true;
			}
		}
		String queryID = null;
		String formQueryIDStr = "";
		int formQueryIDStart = 0;
		int formQueryIDEnd = 0;

		int formQueryLabelLen = OWShortcut.m_szQueryLABEL.length(); 
		if ((formQueryIDStart=shortcutInfo.indexOf(OWShortcut.m_szQueryLABEL)) != -1)
		{
			formQueryIDStart += formQueryLabelLen;
			formQueryIDEnd = shortcutInfo.indexOf(OWShortcut.m_szEndLine, formQueryIDStart);
			formQueryIDStr = shortcutInfo.substring(formQueryIDStart, formQueryIDEnd);
			queryID = formQueryIDStr ;
		}
		
		int maxPageSizeStart=0;
		int maxPageSizeEnd=0;  
		String strMaxPageSize = "";
		int maxPageSize = 0;
		
		int maxPageSizeLen = OWShortcut.m_szMaxPageSizeLABEL.length(); 
		if ((maxPageSizeStart=shortcutInfo.indexOf(OWShortcut.m_szMaxPageSizeLABEL)) != -1)
		{
			maxPageSizeStart += maxPageSizeLen;
			maxPageSizeEnd = shortcutInfo.indexOf(OWShortcut.m_szEndLine, maxPageSizeStart);
			strMaxPageSize = shortcutInfo.substring(maxPageSizeStart, maxPageSizeEnd);
			// A non-numeric page size throws NumberFormatException out of this method before any
			// form is loaded; 0 leaves the grid page size alone.
			maxPageSize=(Integer.parseInt(strMaxPageSize));
		}
		
		if (fiDataMap != null)
		{
			//Start the form instance.
			IForm formInstance = owclient.loadForm(instkey, poData, fiDataMap, hasPOData);
			
			//Set the filter criteria now. 
			if (formInstance != null)
			{
				FormDS formDSRef = formInstance.getFormDataStructure();
				if (formDSRef != null)
				{
					// Only keys whose form data type is a date are rewritten; all other filter
					// values are left as loadForm received them.
					Iterator valIterator = fiDataMap.keySet().iterator();
					
					Object fiValue= null;
					
					try 
					{
						while (valIterator.hasNext())
						{
							fiValue =  valIterator.next(); //This is Map Type ID
							
							int dateType = formDSRef.getDataType(fiValue);
							// 11 is the date data type
							if (dateType == DataTypes.EVDT_JDEDATE)
							{
								String dateVal= (String) fiDataMap.get(fiValue);
								if (dateVal != null)
								{
									String dateSeparator = owclient.getUserPreference().getDateSeparator();
									
									// A 9-character value starting with 'U' has that prefix
									// stripped. It is then parsed only if it is exactly 8
									// characters with no user date separator: the first four
									// digits become the year, the next two the month, the last two
									// the day.
									if (dateVal.length() == 9 && dateVal.charAt(0) == 'U')
									{
										dateVal = dateVal.substring(1);
									}
									if (dateVal.indexOf(dateSeparator) < 0 && dateVal.length() == 8)
									{
										int y = Integer.parseInt(dateVal.substring(0, 4));
										int m = Integer.parseInt(dateVal.substring(4, 6));
										int d = Integer.parseInt(dateVal.substring(6, 8));
										SqlDate dateValue = new SqlDate(y, m , d);
										formDSRef.setValue(fiValue, dateValue);
									}
								}
							}
						}
					} 
					catch (Exception err) 
					{
						// One unparsable date ends the loop for all remaining keys, but the form
						// is still shown below.
						sE1Logger.severe(JdeLogComponent.RUNTIME,"Error Occured parsing FI Data for Dates - ",null, null, err);
					}
				}
				// An empty FormQueryId value is treated as no query.
				if (queryID != null && queryID.length() > 0) {
					formInstance.setSelectedQueryId(queryID);
				}
				if(maxPageSize > 0) {
					formInstance.setOverrideGridPageSize(maxPageSize);
				}
				// The form is shown only after its filter dates, query and page size have been
				// set.
				owclient.showForm(formInstance, false);
			}
		}
		else
		{
			owclient.startForm(instkey,poData, fiDataMap, false, null, null);
		}
	} // end launchShortcut
	
	/**
	 * The first two format tokens are skipped, but no data tokens are. Example: format "A|B|9|11"
	 * with data "x|y" gives {9="x", 11="y"}. Pairing stops when either side runs out of tokens.
	 */
	private static HashMap parseFIData(String fiDSTemplate, String fiData)
	{
		HashMap fiDataMap = new HashMap();
		
		JDEStringTokenizer delFormat = null;
		JDEStringTokenizer delData = null;
		
		if (fiDSTemplate != null && fiData != null )
		{
			delFormat = new JDEStringTokenizer(fiDSTemplate, "|");
			delData = new JDEStringTokenizer(fiData, "|");
			
			// The first two format tokens are skipped; each following
			// token is a data item id paired with the next data value.
			if(delFormat.hasMoreTokens())
			{
				delFormat.nextToken();
				delFormat.nextToken();
						
				while( delFormat.hasMoreTokens() && 
					   delData.hasMoreTokens() )
				{
					// Remove the DataItem Id
					String dataItem = delFormat.nextToken();
					// Each id must parse as a long, or NumberFormatException is thrown; the map
					// key is that Long, so "007" becomes 7.
					String dataId = new Long(dataItem).toString(); 
					String dataValue = delData.nextToken();
					fiDataMap.put(new Long(dataId), dataValue);
				} 
			}
		}
		return fiDataMap;
	}
	
	/**
	 * Finds the first occurrence of label that is not the tail of poLabel.
	 */
	private static int indexOfFILabel(String text, String label, String poLabel)
	{
		// offset is how far the PO label starts before the FI label. Example: label "Data=" and
		// poLabel "POData=" give offset 2. In "POData=1|2\r\nData=x" the first hit at 2 is skipped
		// because "POData=" starts at 0, and the next hit, 12, is returned.
		int offset = poLabel.length() - label.length();
		int idx = text.indexOf(label);
		while (idx >= offset && text.startsWith(poLabel, idx - offset))
		{
			idx = text.indexOf(label, idx + 1);
		}
		return idx;
	}

	/**
	 * Same pairing as parseFIData, but the map is created lazily, so null is returned when no pair
	 * is found.
	 */
	private static HashMap parsePOData(String poDSTemplate, String poData)
	{
		HashMap poDataMap = null;
		JDEStringTokenizer delFormat = null;
		JDEStringTokenizer delData = null;
		
		if (poDSTemplate != null && poData != null )
		{
			delFormat = new JDEStringTokenizer(poDSTemplate, "|");
			delData = new JDEStringTokenizer(poData, "|");
			
			// The first two format tokens are skipped; each following
			// token is a data item id paired with the next data value.
			if(delFormat.hasMoreTokens())
			{
				delFormat.nextToken();
				delFormat.nextToken();
						
				while( delFormat.hasMoreTokens() && 
					   delData.hasMoreTokens() )
				{
					// Remove the DataItem Id
					String dataItem = delFormat.nextToken();
					String dataId = new Long(dataItem).toString(); 
					if (poDataMap == null) {
						poDataMap = new HashMap();
					}
					String poValue = delData.nextToken(); 
					poDataMap.put(new Long(dataId), poValue);
				} 
			}
		}
		return poDataMap;
	}
}
