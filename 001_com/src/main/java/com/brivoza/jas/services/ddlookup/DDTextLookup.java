package com.brivoza.jas.services.ddlookup;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * This class implements the method to get the Alpha Description
 */
public class DDTextLookup 
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(DDTextLookup.class);
    
	private DDMasterTable ddMasterTable;
	private F9202MasterTable f9202MasterTable;
   
	/**
	* Constructor.
	* @param access The database access.
	* @param serviceCache The cache used for this service.
	* @throws JDBException
	*/
	public DDTextLookup(JDBDatabaseAccess access, JDBServiceCache serviceCache, ObjectLookupService libraryName) throws JDBException
	{
		ddMasterTable = new DDMasterTable(access, serviceCache, libraryName);
		f9202MasterTable = new F9202MasterTable(access, serviceCache, libraryName);

	}

	/**
	* Retrieves the Alpha Description based on Language and Data Dictionary Item.
	* @param szDict Data Dictionary Item.
	* @param sysCode System Code.
	* @param lang Language.
	* @return alphaDesc Object
	* @throws JDBException.
	*/
	public Object getAlphaDescription(String szDict, String sysCode, String lang) throws JDBException
	{
		// Returns whatever getSingle gives. Callers cast it to String because DDLookupDataFactory
		// builds Strings.
		return ddMasterTable.getSingle(new DDLookupKey(szDict, sysCode, lang));
	}
    
	//	Looks up the description template of a Data Dictionary Item:
	//	1) Menu system code, then application system code, then blank system code
	//	2) Given language first, then the default language
	public Object getAlphaDescriptionTemplate(String szDict, String systemCode, String menuSystemCode, String language)
	{
		// Lookups run in this order: menu system code, application system code, blank system code
		// in the given language, then the same three in the default (empty) language. The first
		// non-empty result wins. A "*SAME" result for a system code falls back to the
		// blank-system-code row of the same language.
		String alphaDesc = "";
		try
		{
			//If there is a Menu App, then check the application specific value
			if (menuSystemCode != null && menuSystemCode.length() != 0)
			{
				alphaDesc = (String) getAlphaDescription(szDict, menuSystemCode, language);
				//If no Language Specific value
				if ("*SAME".equals(alphaDesc))
				{
					//Pull the default value for the Menu Application
					alphaDesc = (String) getAlphaDescription(szDict, "", language);
				}
			}
         	
			//If there is an App, then check the application specific value
			//Check if alphaDesc is empty
			if (systemCode != null && systemCode.length() != 0 && (alphaDesc == null || alphaDesc.length() == 0))
			{
				// This runs only when the menu lookup found nothing, so a menu value wins over the
				// application value.
				alphaDesc = (String) getAlphaDescription(szDict, systemCode, language);
				//If no Language Specific value
				if ("*SAME".equals(alphaDesc))
				{
					//Pull the default value for the Application
					alphaDesc = (String) getAlphaDescription(szDict, "", language);
				}
			}
         	
			// Check for default 
			if (alphaDesc == null || alphaDesc.length() == 0)
			{
				// This step also covers the case where both system codes are empty.
				alphaDesc = (String) getAlphaDescription(szDict, "", language);
			}
			
			//If the Language was Specific then lets get Default
			if (language != null && language.length() != 0 && (alphaDesc == null || alphaDesc.length() == 0))
			{
				//If there is a Menu App, then check the application specific default value
				if (menuSystemCode != null && menuSystemCode.length() != 0)
				{
					alphaDesc = (String) getAlphaDescription(szDict, menuSystemCode, "");
					//If no LanguageSpecific value
					if ("*SAME".equals(alphaDesc))
					{
						//Pull the default value for the Application
						alphaDesc = (String) getAlphaDescription(szDict, "", "");
					}
				}
				
				//If there is an Application, then check the application specific value
				//Check if alphaDesc is empty
				 
				if (systemCode != null && systemCode.length() != 0 && (alphaDesc == null || alphaDesc.length() == 0))
				{
					alphaDesc = (String) getAlphaDescription(szDict, systemCode, "");
					//If no LanguageSpecific value
					if ("*SAME".equals(alphaDesc))
					{
						//Pull the default value for the Application
						alphaDesc = (String) getAlphaDescription(szDict, "", "");
					}
				}
				
				//The language specific text doesn't exist
				if (alphaDesc == null || alphaDesc.length() == 0)
				{
					alphaDesc = (String) getAlphaDescription(szDict, "", "");
				}
			}
		
			// A null from every lookup is returned as "".
			if (alphaDesc == null)
			{
				//The alpha description doesn't exist
				alphaDesc = "";
			}else if(alphaDesc.length() !=0)//chck for empty string
			{
				//remove carriage return characters
	               alphaDesc = DDLookupUtil.replace(alphaDesc, "\r", "");	
			} 
		}
		catch (JDBException ex)
		{
			   // The exception is logged, not thrown, and the method returns whatever value
			   // alphaDesc held at that point.
			   StringBuffer message = new StringBuffer(286);
			   message.append("DDTextLookup.getAlphaDescriptionTemplate() : ");
			   message.append("JDBException occured during retrieval of Alpha Description template.");
			   message.append(ex.getMessage());
			   message.append(" | szDict :");
			   message.append(szDict);
			   message.append(" , App System Code :");
			   message.append(systemCode);
			   message.append(" , Menu System Code :");
			   message.append(menuSystemCode);
			   message.append("Language :");
			   message.append(language);
				sE1Logger.severe(JdeLogComponent.JAS, message.toString(), null, null, ex);
		}
		return alphaDesc;
	}

    
}//end dd text lookup
