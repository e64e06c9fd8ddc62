/*
 * Describes the D1100022 structure as one account ID string followed by fifteen numeric amounts.
 * The description is held in three parallel arrays of property names, item IDs and default values.
 * The index constants give each property's position in those arrays. The private constructor hands
 * all three arrays, plus the structure name, to CanonicalDataStructureMetadata. The single
 * instance is built during class initialization and returned by getInstance and readResolve.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D1100022Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata
{
   /**
    * Each index is the previous one plus one, so szAccountID sits at 0 and mnAmount015 at 15. A
    * property that is added or moved must change in this chain and in all three arrays together,
    * or names, IDs and defaults fall out of step.
    */
   public static final int SZ_ACCOUNT_I_D_PROPERTY_INDEX = 0;

   public static final String SZ_ACCOUNT_I_D_PROPERTY_NAME = "szAccountID";

   public static final int MN_AMOUNT001_PROPERTY_INDEX = SZ_ACCOUNT_I_D_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT001_PROPERTY_NAME = "mnAmount001";

   public static final int MN_AMOUNT002_PROPERTY_INDEX = MN_AMOUNT001_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT002_PROPERTY_NAME = "mnAmount002";

   public static final int MN_AMOUNT003_PROPERTY_INDEX = MN_AMOUNT002_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT003_PROPERTY_NAME = "mnAmount003";

   public static final int MN_AMOUNT004_PROPERTY_INDEX = MN_AMOUNT003_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT004_PROPERTY_NAME = "mnAmount004";

   public static final int MN_AMOUNT005_PROPERTY_INDEX = MN_AMOUNT004_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT005_PROPERTY_NAME = "mnAmount005";

   public static final int MN_AMOUNT006_PROPERTY_INDEX = MN_AMOUNT005_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT006_PROPERTY_NAME = "mnAmount006";

   public static final int MN_AMOUNT007_PROPERTY_INDEX = MN_AMOUNT006_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT007_PROPERTY_NAME = "mnAmount007";

   public static final int MN_AMOUNT008_PROPERTY_INDEX = MN_AMOUNT007_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT008_PROPERTY_NAME = "mnAmount008";

   public static final int MN_AMOUNT009_PROPERTY_INDEX = MN_AMOUNT008_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT009_PROPERTY_NAME = "mnAmount009";

   public static final int MN_AMOUNT010_PROPERTY_INDEX = MN_AMOUNT009_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT010_PROPERTY_NAME = "mnAmount010";

   public static final int MN_AMOUNT011_PROPERTY_INDEX = MN_AMOUNT010_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT011_PROPERTY_NAME = "mnAmount011";

   public static final int MN_AMOUNT012_PROPERTY_INDEX = MN_AMOUNT011_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT012_PROPERTY_NAME = "mnAmount012";

   public static final int MN_AMOUNT013_PROPERTY_INDEX = MN_AMOUNT012_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT013_PROPERTY_NAME = "mnAmount013";

   public static final int MN_AMOUNT014_PROPERTY_INDEX = MN_AMOUNT013_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT014_PROPERTY_NAME = "mnAmount014";

   public static final int MN_AMOUNT015_PROPERTY_INDEX = MN_AMOUNT014_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT015_PROPERTY_NAME = "mnAmount015";

   /**
    * Ordered to match the index constants: MN_AMOUNT003_PROPERTY_INDEX works out to 3, and entry 3
    * here is "mnAmount003".
    */
   private static final String [] ALL_PROPERTY_NAMES = new String []
   {
      SZ_ACCOUNT_I_D_PROPERTY_NAME
      ,
      MN_AMOUNT001_PROPERTY_NAME
      ,
      MN_AMOUNT002_PROPERTY_NAME
      ,
      MN_AMOUNT003_PROPERTY_NAME
      ,
      MN_AMOUNT004_PROPERTY_NAME
      ,
      MN_AMOUNT005_PROPERTY_NAME
      ,
      MN_AMOUNT006_PROPERTY_NAME
      ,
      MN_AMOUNT007_PROPERTY_NAME
      ,
      MN_AMOUNT008_PROPERTY_NAME
      ,
      MN_AMOUNT009_PROPERTY_NAME
      ,
      MN_AMOUNT010_PROPERTY_NAME
      ,
      MN_AMOUNT011_PROPERTY_NAME
      ,
      MN_AMOUNT012_PROPERTY_NAME
      ,
      MN_AMOUNT013_PROPERTY_NAME
      ,
      MN_AMOUNT014_PROPERTY_NAME
      ,
      MN_AMOUNT015_PROPERTY_NAME
   };

   /**
    * Here every item ID is one above the property index at the same position; for example, index
    * 15 (mnAmount015) pairs with ID 16.
    */
   private static final int [] ITEM_IDS = new int []
   {
      1
      ,
      2
      ,
      3
      ,
      4
      ,
      5
      ,
      6
      ,
      7
      ,
      8
      ,
      9
      ,
      10
      ,
      11
      ,
      12
      ,
      13
      ,
      14
      ,
      15
      ,
      16
   };

   /**
    * One default per position: the account ID slot starts as an empty string, and each amount slot
    * as its own MathNumeric created once when the class initializes.
    */
   private static final Object [] DEFAULT_VALUES = new Object []
   {
      ""
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
      ,
      new MathNumeric()
   };

   /**
    * Must stay below the three arrays, because static fields initialize in source order and the
    * constructor reads them; declared earlier, it would receive nulls.
    */
   private static final D1100022Metadata INSTANCE = new D1100022Metadata();

   /**
    * Private, so INSTANCE is the only object built through it.
    */
   private D1100022Metadata()
   {
      super("D1100022", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
   }

   public static D1100022Metadata getInstance()
   {
      return INSTANCE;
   }

   /**
    * If an instance is deserialized, Java serialization calls this and keeps INSTANCE in place of
    * the copy just read, so callers still hold the same object as getInstance().
    */
   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }
}
