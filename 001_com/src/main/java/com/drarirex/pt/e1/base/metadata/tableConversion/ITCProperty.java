/*
 * Describes one named property of a table conversion, whose value is an int, a string, a criteria
 * header or a table. The PROP_ constants hold the known property names, each wrapped in a
 * 25-character PropertyName. The type reported by getType tells which value accessor applies. A
 * string and an int value are set through the two overloads of setPropertyValue, while
 * criteria-header and table values are built in place through their create methods and then read
 * back.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

public interface ITCProperty {
   /**
    * Fields of an interface are implicitly public static final, so these names are shared
    * constants. The longest, "InputSelectionCriteria", is 22 characters and fits the 25-character
    * limit of PropertyName; a new name over 25 characters would exceed that limit.
    */
   ITCProperty.PropertyName PROP_TCTYPE = new ITCProperty.PropertyName("TCType");
   ITCProperty.PropertyName PROP_INPUTSELCRIT = new ITCProperty.PropertyName("InputSelectionCriteria");
   ITCProperty.PropertyName PROP_VERSIONFROMENV = new ITCProperty.PropertyName("VersionFromEnv");
   ITCProperty.PropertyName PROP_VERSIONTOENV = new ITCProperty.PropertyName("VersionToEnv");
   ITCProperty.PropertyName PROP_CLEAROUTPUTTABLES = new ITCProperty.PropertyName("ClearOutputTables");
   ITCProperty.PropertyName PROP_STOPAFTERROW = new ITCProperty.PropertyName("StopAfterRow");
   ITCProperty.PropertyName PROP_LOGINPUTRECS = new ITCProperty.PropertyName("LogInputRecs");
   ITCProperty.PropertyName PROP_LOGOUTPUTS = new ITCProperty.PropertyName("LogOutputs");
   ITCProperty.PropertyName PROP_LOGDELETES = new ITCProperty.PropertyName("LogDeletes");
   ITCProperty.PropertyName PROP_LOGUPDATES = new ITCProperty.PropertyName("LogUpdates");
   ITCProperty.PropertyName PROP_LOGCTACTIONS = new ITCProperty.PropertyName("LogCTActions");
   ITCProperty.PropertyName PROP_LOGCTDETAILS = new ITCProperty.PropertyName("LogCTDetails");
   ITCProperty.PropertyName PROP_LOGALLERRORS = new ITCProperty.PropertyName("LogAllErrors");
   ITCProperty.PropertyName PROP_CURRTRIGGERS = new ITCProperty.PropertyName("CurrencyTriggers");
   ITCProperty.PropertyName PROP_FORCEROWBYROW = new ITCProperty.PropertyName("ForceRowByRow");
   ITCProperty.PropertyName PROP_PROOFMODE = new ITCProperty.PropertyName("ProofMode");
   ITCProperty.PropertyName PROP_TRACELEVEL = new ITCProperty.PropertyName("TraceLevel");
   ITCProperty.PropertyName PROP_BUFFINSERT = new ITCProperty.PropertyName("BuffInsert");
   ITCProperty.PropertyName PROP_INPTBLPATHCODE = new ITCProperty.PropertyName("InputTablePathCode");
   ITCProperty.PropertyName PROP_VERSIONCRITOVR = new ITCProperty.PropertyName("VersionCritOvr");
   ITCProperty.PropertyName PROP_XMLTYPE = new ITCProperty.PropertyName("XMLType");
   ITCProperty.PropertyName PROP_DELIMITEDOUTPUT = new ITCProperty.PropertyName("DelimitedOutput");
   ITCProperty.PropertyName PROP_DELIMITERCHAR = new ITCProperty.PropertyName("DelimiterChar");
   ITCProperty.PropertyName PROP_QUOTECHAR = new ITCProperty.PropertyName("QuoteChar");
   ITCProperty.PropertyName PROP_FIRSTROWISNAMES = new ITCProperty.PropertyName("FirstRowIsNames");

   ITCProperty.PropertyName getName();

   void setName(ITCProperty.PropertyName name);

   /**
    * No setter exists for the type, and the value kinds in TCPropertyType match the accessors
    * below.
    */
   ITCProperty.TCPropertyType getType();

   String getStringPropertyValue();

   void setPropertyValue(String value);

   int getIntPropertyValue();

   void setPropertyValue(int value);

   /**
    * Call createCriteriaHeaderAsPropertyValue before relying on this getter for a criteria-header
    * property.
    */
   ICriteriaHeader getCriteriaHeaderPropertyValue();

   void createCriteriaHeaderAsPropertyValue();

   /**
    * A table value is created in place through createTableAsPropertyValue rather than passed in.
    */
   ITable getTablePropertyValue();

   void createTableAsPropertyValue();

   /**
    * Six members numbered 0 to 5: an empty kind, int, string, criteria object and table cache,
    * then eTCPropLast as the end marker. The value_ constants are compile-time constants usable as
    * switch labels. getNumberOfEnums asks EnumBase how many instances this class has, so the Last
    * member takes part in that count.
    */
   public static final class TCPropertyType extends EnumBase {
      public static final short value_eTCPropEmpty = 0;
      public static final short value_eTCPropInt = 1;
      public static final short value_eTCPropString = 2;
      public static final short value_eTCPropCritObj = 3;
      public static final short value_eTCPropTableCache = 4;
      public static final short value_eTCPropLast = 5;
      public static final ITCProperty.TCPropertyType eTCPropEmpty = new ITCProperty.TCPropertyType("eTCPropEmpty", value_eTCPropEmpty);
      public static final ITCProperty.TCPropertyType eTCPropInt = new ITCProperty.TCPropertyType("eTCPropInt", value_eTCPropInt);
      public static final ITCProperty.TCPropertyType eTCPropString = new ITCProperty.TCPropertyType("eTCPropString", value_eTCPropString);
      public static final ITCProperty.TCPropertyType eTCPropCritObj = new ITCProperty.TCPropertyType("eTCPropCritObj", value_eTCPropCritObj);
      public static final ITCProperty.TCPropertyType eTCPropTableCache = new ITCProperty.TCPropertyType("eTCPropTableCache", value_eTCPropTableCache);
      public static final ITCProperty.TCPropertyType eTCPropLast = new ITCProperty.TCPropertyType("eTCPropLast", value_eTCPropLast);

      private TCPropertyType(String value, short num) {
         super(value, ITCProperty.TCPropertyType.class, num);
      }

      public static ITCProperty.TCPropertyType getEnumFromNum(short enumValue) {
         return (ITCProperty.TCPropertyType)EnumBase.getEnumFromNum(ITCProperty.TCPropertyType.class, enumValue);
      }

      public static int getNumberOfEnums() {
         return EnumBase.getNumOfEnum(ITCProperty.TCPropertyType.class);
      }
   }

   /**
    * The constructor passes 25 literally, so MAX_LENGTH and the literal must change together.
    */
   public static class PropertyName extends FixedLengthString {
      public static final int MAX_LENGTH = 25;

      public PropertyName(String value) {
         super(25, value);
      }
   }
}
