package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * This class implements the method to get the Glossary Text
 */
public class F00165Lookup
{
	private static final String SERVICE_NAME    = "F00165 master table";
	private static final String GLOSSARY_OBJ    = "GT92002";
	

	private F00165MasterTable f00165MasterTable;
	
	private DatabaseDataSource dataSource;
	
	/**
	* Constructor.
	* @param access The database access.
	* @param serviceCache The cache used for this service.
	* @throws JDBException
	*/
	public F00165Lookup(JDBDatabaseAccess access, JDBServiceCache serviceCache, ObjectLookupService libraryName) throws JDBException
	{
		f00165MasterTable = new F00165MasterTable(access, serviceCache, libraryName);
	}

	/**
	* Retrieves the Glossary Text based on Language and Glossary Item.
	* @param szDict Data Dictionary
	* @param sysCode System Code.
	* @param Language Language.
	* @param mokey Media object key.
	* @throws JDBException.
	* @return Object
	*/

	private Object getGlossaryText( String szDict,String sysCode, String Language,String mokey) throws JDBException
	{
		// Selection uses only the key's moKey as TXKY. szDict, sysCode and Language keep the cache
		// entries distinct.
		return f00165MasterTable.getSingle(new DDLookupKey(szDict,sysCode,Language,mokey));
	}

	/**
	* create the key token: DTAI|LANG|SYR| in F00165
	* @szDict Data Dictionary
	* @sysCode Application System Code
	* @language Glossary language
	* @return key string
	*/
	private String createKey(String szDict, String sysCode, String language )
	{
		// Same layout as DDLookupKey's three-argument key: createKey("AN8", "01", "E") gives
		// "AN8|E|01|", and a blank system code gives "AN8|E||".
		
		StringBuffer keyBuf = new StringBuffer(szDict);
		keyBuf.append("|");
		keyBuf.append(language);
		keyBuf.append("|");
		keyBuf.append(sysCode);
		keyBuf.append("|");
		return keyBuf.toString();
	}

   /**
	* Retrieves the Glossary Text based on Language and Glossary Item.
	* @param szDict Data Dictionary
	* @param sysCode System Code.
	* @param Language Language.
	* @param Form Form.
	* @param FormAltName Alternative form name.
	* @param appSystemCode Application System Code.
	* @param FormHelpFlag Whether the form help is appended to the glossary text.
	* @throws JDBException.
	* @return Glossary String
	*/

  public String getGlossaryTextTemplate( String szDict,String sysCode,String Language,String Form,String FormAltName,String appSystemCode,Boolean FormHelpFlag) throws JDBException
  {

     // Tries the application system code, then the system code, then the blank system code. When
     // Language is non-empty, it repeats those three for the default language. The first non-empty
     // text wins, and the result is never null.
     String s = "";

      // 1.  application system code specific for the selected language
     if (appSystemCode != null && appSystemCode.length() != 0 )
      {
         // The application system code is checked before sysCode, so its text takes precedence.
         s = (String)getGlossaryText( szDict,appSystemCode,Language,createKey(szDict, appSystemCode, Language));
      }

      // 2.  system code specific for the selected language
      if (sysCode != null && sysCode.length() != 0 && (s == null || s.length() == 0))
      {
         s = (String)getGlossaryText( szDict,sysCode,Language,createKey(szDict, sysCode, Language));
      }

      // 3.  system code blank for the selected language
      if (s == null || s.length() == 0)  
      {
         s = (String)getGlossaryText( szDict,"",Language,createKey(szDict,"",Language));
      }

      // 4. retry above with the default language
      if (Language != null && Language.length() != 0 && (s == null || s.length() == 0))
      {
         // 4.1  application system code specific for the default language
         if (appSystemCode != null && appSystemCode.length() != 0)
         {
            s = (String)getGlossaryText( szDict,appSystemCode,"",createKey(szDict,appSystemCode, ""));
         }

         // 4.2  system code specific for the default language
         if (sysCode != null && sysCode.length() != 0 && (s == null || s.length() == 0))
         {
            s = (String)getGlossaryText( szDict,sysCode,"",createKey(szDict,sysCode, ""));
         }

         // 4.3 system code blank for the default language
         if (s == null || s.length() == 0)
         {
            s = (String)getGlossaryText( szDict,"","",createKey(szDict,"",""));
         }
      }

      // if no Glossary Text Found
       if (s == null)
      {
         s = "";
      }

    //Look for field help
    if (Form != null)
       {
         // When Form is non-null, Language must not be null, because getFormHelp calls
         // Language.equals.
         s = getFormHelp(szDict, Form, FormAltName, s, Language, FormHelpFlag);
       }

    if(s.length() != 0)
     {
       //remove carriage return characters
       s = DDLookupUtil.replace(s, "\r", "");
     }

    return s;
  }

//================================================
// Get Form/Field help (i.e. look up the HLPDVD and form specific glossary text in F00165)
//================================================
  private String getFormHelp( String szDict, String Form,String FormAltName,String s,String Language, Boolean FormHelpFlag) throws JDBException
 {
    String sql1 = null; //LANG combination HLPDVD text
    String sql2 = null; //program id form text


    // 1.  get the HLPDVD glossary for the associated language
    sql1 = (String)getGlossaryText(GLOSSARY_OBJ,"",Language,"HLPDVD|" + Language + "||");
    if (sql1 == null && !Language.equals(""))
    {
       // 1.1. glossary text is null for hlpdvd in selected language, default language HLPDVD instead
       sql1 = (String)getGlossaryText(GLOSSARY_OBJ,"",Language,"HLPDVD|||");
    }

    // 2. get the form text (data item/language/form)
    StringBuffer mokeyBuf = new StringBuffer(szDict);
    mokeyBuf.append("|");
    mokeyBuf.append(Language);
    mokeyBuf.append("||");
    mokeyBuf.append(Form);
    sql2 = (String)getGlossaryText(GLOSSARY_OBJ,"", Language,mokeyBuf.toString());

    // 2.1 try the form ALT name in lieu of form if no text for specified form
    if ( null == sql2 && null != FormAltName)
    {
        mokeyBuf.setLength(0);
        mokeyBuf.append(szDict);
        mokeyBuf.append("|");
        mokeyBuf.append(Language);
        mokeyBuf.append("||");
        mokeyBuf.append(FormAltName);
        sql2 = (String)getGlossaryText(GLOSSARY_OBJ,"", Language,mokeyBuf.toString());
    }

    // 2.2 try looking for the default language form field help if step two came back empty handed
    if (sql2 == null && !Language.equals( "" ))
    {
        mokeyBuf.setLength(0);
        mokeyBuf.append(szDict);
        mokeyBuf.append("|||");
        mokeyBuf.append(Form);
        sql2 = (String)getGlossaryText(GLOSSARY_OBJ,"", Language,mokeyBuf.toString());

        // 2.3 try the alt form name in lieu of form
        if ( null == sql2 && null != FormAltName) 
        {
          mokeyBuf.setLength(0);
          mokeyBuf.append(szDict);
          mokeyBuf.append("|||");
          mokeyBuf.append(FormAltName);
          sql2 = (String)getGlossaryText(GLOSSARY_OBJ,"",Language,mokeyBuf.toString());
        }
    }

    // A FALSE flag makes the form text replace the glossary text. A null or TRUE flag joins
    // glossary, HLPDVD and form text with "\n". Without form text, s is returned unchanged.
    if(FormHelpFlag != null && !FormHelpFlag.booleanValue() )
     {
       if (sql2 != null)
      {
          // Everything from the first U+0000 character on is dropped.
          int nullChar = sql2.indexOf(0x0000);
          if (nullChar>=0)
            sql2 = sql2.substring(0,nullChar);
          s = sql2;
        }
    }
    else if (sql2 != null )
         {
          int nullChar=s.indexOf(0x0000);
          if (nullChar>=0)
            s=s.substring(0,nullChar);
          mokeyBuf.setLength(0);
          if (s != null)
            mokeyBuf.append(s);
          // For example, s "A", HLPDVD "B" and form "C" give "A\nB\nC". Missing HLPDVD text leaves
          // an empty middle line: "A\n\nC".
          mokeyBuf.append("\n");
          if (sql1 == null)
            {
             sql1 = "";
            }
          else
          {
           nullChar = sql1.indexOf(0x0000);
           if (nullChar>=0)
                 sql1=sql1.substring( 0,nullChar );
          }
          mokeyBuf.append( sql1 ).append("\n");
          nullChar = sql2.indexOf(0x0000);
          if (nullChar>=0)
            sql2 = sql2.substring(0,nullChar);
          mokeyBuf.append( sql2 );
          s = mokeyBuf.toString();
      }

     return s;
 }  // end getFormHelp
}
