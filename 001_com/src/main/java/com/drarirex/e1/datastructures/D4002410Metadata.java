/*
 * Describes D4002410 as szString, nPosition and cCharacter at indexes 0 to 2. Their names, item
 * IDs 1 to 3 and defaults are passed as parallel arrays to CanonicalDataStructureMetadata. One
 * instance is shared through getInstance and readResolve.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

public final class D4002410Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata
{
   public static final int SZ_STRING_PROPERTY_INDEX = 0;

   public static final String SZ_STRING_PROPERTY_NAME = "szString";

   public static final int N_POSITION_PROPERTY_INDEX = SZ_STRING_PROPERTY_INDEX + 1;

   public static final String N_POSITION_PROPERTY_NAME = "nPosition";

   public static final int C_CHARACTER_PROPERTY_INDEX = N_POSITION_PROPERTY_INDEX + 1;

   public static final String C_CHARACTER_PROPERTY_NAME = "cCharacter";

   private static final String [] ALL_PROPERTY_NAMES = new String []
   {
      SZ_STRING_PROPERTY_NAME
      ,
      N_POSITION_PROPERTY_NAME
      ,
      C_CHARACTER_PROPERTY_NAME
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
    * The nPosition slot defaults to a java.lang.Integer of 0, matching the Integer type of
    * getNPosition in D4002410 rather than the MathNumeric used for numeric slots elsewhere.
    */
   private static final Object [] DEFAULT_VALUES = new Object []
   {
      ""
      ,
      new java.lang.Integer(0)
      ,
      ""
   };

   /**
    * Stays below the arrays, because static fields initialize in source order.
    */
   private static final D4002410Metadata INSTANCE = new D4002410Metadata();

   private D4002410Metadata()
   {
      super("D4002410", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
   }

   public static D4002410Metadata getInstance()
   {
      return INSTANCE;
   }

   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }
}
