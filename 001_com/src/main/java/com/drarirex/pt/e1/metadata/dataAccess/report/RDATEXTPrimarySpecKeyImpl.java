package com.drarirex.pt.e1.metadata.dataAccess.report;

import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * MDRA concrete implementation class for : Concrete implementation of the
 * Primary key for the Report Text Data Access Object, RDATEXT.
 *
 */
public class RDATEXTPrimarySpecKeyImpl extends SpecKeyImpl implements RDATEXTPrimarySpecKey
{
   /**
    * a map containing all the aliases and location for this key. used in
    * super class to find the location of aliases.
    */
   private static Map aliasLocationMap;

   /**
    * constant for the rdb index of the key
    */
   private static final int RDB_INDEX = 3;

   /** static initializer to initialize the aliaslocation map */
   static
   {
      // Positions 0 to 4 set each alias's slot in this key. The accessors below look values up by
      // these exact strings, so renaming an alias here means changing the matching getter and
      // setter too.
      aliasLocationMap = new HashMap ();
      aliasLocationMap.put ("OBNM", new Integer (0));
      aliasLocationMap.put ("VERS", new Integer (1));
      aliasLocationMap.put ("TEXTID", new Integer (2));
      aliasLocationMap.put ("LNGP", new Integer (3));
      aliasLocationMap.put ("SY", new Integer (4));
   }

   /**
    * ctor
    */
   public RDATEXTPrimarySpecKeyImpl()
   {
      // All instances share the one static alias map built above. This is key number 1 of RDATEXT,
      // with RDB index 3.
      super (1, RDB_INDEX, aliasLocationMap,
         RDATEXTPrimarySpecKey.ALIASES);
   }

   /**
    * Retrieves the report spec name object NID.
    *
    * @return the report spec obj name
    */
   public String getReportName ()
   {
      return (String) super.getValue ("OBNM");
   }

   /**
    * Sets the report spec name.
    *
    * @param reportName the report name
    */
   public void setReportName (NID reportName)
   {
      // The NID is stored in its string form, so getReportName returns a String, not an NID. A
      // null argument throws NullPointerException before anything is stored.
      super.setValue ("OBNM",
         reportName.toString ());
   }

   /**
    * Retrieves the version NID for this report.
    *
    * @return the report spec version name
    */
   public String getVersionName ()
   {
      return (String) super.getValue ("VERS");
   }

   /**
    * Sets the version name.
    *
    * @param versionName the version name
    */
   public void setVersionName (NID versionName)
   {
      super.setValue ("VERS",
         versionName.toString ());
   }

   /**
    * gets the report text id.
    *
    * @return the report text value
    */
   public long getTextID ()
   {
      // setTextID stores a Long, and that is what this cast expects. If the id was never set, the
      // cast yields null and longValue throws NullPointerException.
      return ((Long) super.getValue ("TEXTID"))
         .longValue ();
   }

   /**
    * Sets the report text id.
    *
    * @param textID the text id
    */
   public void setTextID (UnsignedInt textID)
   {
      // The value is widened through toLong and boxed as Long so that it matches the cast in
      // getTextID.
      super.setValue ("TEXTID", 
         new Long (textID.toLong ()));
   }

   /**
    * Retrieves the language NID.
    *
    * @return the language
    */
   public String getLanguage ()
   {
      return (String) super.getValue ("LNGP");
   }

   /**
    * Sets the language.
    *
    * @param language the language
    */
   public void setLanguage (Language language)
   {
      super.setValue ("LNGP", language.toString ());
   }

   /**
    * Retrieves the system code.
    *
    * @return the system code
    */
   public String getSystemCode ()
   {
      return (String) super.getValue ("SY");
   }

   /**
    * Sets the system code.
    *
    * @param systemCode the system code
    */
   public void setSystemCode (SystemCode systemCode)
   {
      super.setValue ("SY", systemCode.toString ());
   }

   /**
    * @see java.lang.Object#toString()
    */
   public String toString ()
   {
      StringBuffer buf = new StringBuffer ();
      buf.append ("RDATEXTPrimarySpecKey: ");
      buf.append (super.toString ());

      return buf.toString ();
   }
}
