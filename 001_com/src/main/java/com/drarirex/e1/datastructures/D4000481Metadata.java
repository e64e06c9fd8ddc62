/*
 * Describes D4000481 as three properties: szGenericString, mnNumericValue and cErrorCode at
 * indexes 0 to 2. Parallel name, item ID and default arrays are handed to
 * CanonicalDataStructureMetadata by the private constructor. The single instance comes from
 * getInstance or readResolve.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D4000481Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata
{
   public static final int SZ_GENERIC_STRING_PROPERTY_INDEX = 0;

   public static final String SZ_GENERIC_STRING_PROPERTY_NAME = "szGenericString";

   public static final int MN_NUMERIC_VALUE_PROPERTY_INDEX = SZ_GENERIC_STRING_PROPERTY_INDEX + 1;

   public static final String MN_NUMERIC_VALUE_PROPERTY_NAME = "mnNumericValue";

   public static final int C_ERROR_CODE_PROPERTY_INDEX = MN_NUMERIC_VALUE_PROPERTY_INDEX + 1;

   public static final String C_ERROR_CODE_PROPERTY_NAME = "cErrorCode";

   private static final String [] ALL_PROPERTY_NAMES = new String []
   {
      SZ_GENERIC_STRING_PROPERTY_NAME
      ,
      MN_NUMERIC_VALUE_PROPERTY_NAME
      ,
      C_ERROR_CODE_PROPERTY_NAME
   };

   private static final int [] ITEM_IDS = new int []
   {
      1
      ,
      2
      ,
      3
   };

   /**
    * Both String slots default to an empty string, and the middle slot to one MathNumeric created
    * at class initialization; the order must match ALL_PROPERTY_NAMES.
    */
   private static final Object [] DEFAULT_VALUES = new Object []
   {
      ""
      ,
      new MathNumeric()
      ,
      ""
   };

   /**
    * Stays below the arrays, since static fields initialize in source order and the constructor
    * reads them.
    */
   private static final D4000481Metadata INSTANCE = new D4000481Metadata();

   private D4000481Metadata()
   {
      super("D4000481", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
   }

   public static D4000481Metadata getInstance()
   {
      return INSTANCE;
   }

   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }
}
