/*
 * Describes the D1701560 structure as twenty properties, ordered as in the D1701560 interface. The
 * description uses three parallel arrays of names, item IDs and defaults, which the private
 * constructor passes with the structure name to CanonicalDataStructureMetadata. The public index
 * and name constants let callers address a property by position or by name without hard-coding
 * either. A single instance is built during class initialization and handed out by getInstance and
 * readResolve.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D1701560Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata
{
   /**
    * Each index is the previous one plus one, giving 0 for mnContract_DOCO through 19 for
    * mnAmountBilled014_AB14. A new or moved property must change in this chain and in all three
    * arrays together.
    */
   public static final int MN_CONTRACT__D_O_C_O_PROPERTY_INDEX = 0;

   public static final String MN_CONTRACT__D_O_C_O_PROPERTY_NAME = "mnContract_DOCO";

   public static final int SZ_DOC_TYPE__D_C_T_O_PROPERTY_INDEX = MN_CONTRACT__D_O_C_O_PROPERTY_INDEX + 1;

   public static final String SZ_DOC_TYPE__D_C_T_O_PROPERTY_NAME = "szDocType_DCTO";

   public static final int SZ_KEY_COMPANY__K_C_O_O_PROPERTY_INDEX = SZ_DOC_TYPE__D_C_T_O_PROPERTY_INDEX + 1;

   public static final String SZ_KEY_COMPANY__K_C_O_O_PROPERTY_NAME = "szKeyCompany_KCOO";

   public static final int SZ_CONTRACT_CHANGE_NO__C_O_C_H_PROPERTY_INDEX = SZ_KEY_COMPANY__K_C_O_O_PROPERTY_INDEX + 1;

   public static final String SZ_CONTRACT_CHANGE_NO__C_O_C_H_PROPERTY_NAME = "szContractChangeNo_COCH";

   public static final int MN_LINE_NUMBER__L_N_I_D_PROPERTY_INDEX = SZ_CONTRACT_CHANGE_NO__C_O_C_H_PROPERTY_INDEX + 1;

   public static final String MN_LINE_NUMBER__L_N_I_D_PROPERTY_NAME = "mnLineNumber_LNID";

   public static final int C_GENERATION_TYPE__G_E_N_T_PROPERTY_INDEX = MN_LINE_NUMBER__L_N_I_D_PROPERTY_INDEX + 1;

   public static final String C_GENERATION_TYPE__G_E_N_T_PROPERTY_NAME = "cGenerationType_GENT";

   public static final int MN_AMOUNT_BILLED001__A_B01_PROPERTY_INDEX = C_GENERATION_TYPE__G_E_N_T_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED001__A_B01_PROPERTY_NAME = "mnAmountBilled001_AB01";

   public static final int MN_AMOUNT_BILLED002__A_B02_PROPERTY_INDEX = MN_AMOUNT_BILLED001__A_B01_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED002__A_B02_PROPERTY_NAME = "mnAmountBilled002_AB02";

   public static final int MN_AMOUNT_BILLED003__A_B03_PROPERTY_INDEX = MN_AMOUNT_BILLED002__A_B02_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED003__A_B03_PROPERTY_NAME = "mnAmountBilled003_AB03";

   public static final int MN_AMOUNT_BILLED004__A_B04_PROPERTY_INDEX = MN_AMOUNT_BILLED003__A_B03_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED004__A_B04_PROPERTY_NAME = "mnAmountBilled004_AB04";

   public static final int MN_AMOUNT_BILLED005__A_B05_PROPERTY_INDEX = MN_AMOUNT_BILLED004__A_B04_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED005__A_B05_PROPERTY_NAME = "mnAmountBilled005_AB05";

   public static final int MN_AMOUNT_BILLED006__A_B06_PROPERTY_INDEX = MN_AMOUNT_BILLED005__A_B05_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED006__A_B06_PROPERTY_NAME = "mnAmountBilled006_AB06";

   public static final int MN_AMOUNT_BILLED007__A_B07_PROPERTY_INDEX = MN_AMOUNT_BILLED006__A_B06_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED007__A_B07_PROPERTY_NAME = "mnAmountBilled007_AB07";

   public static final int MN_AMOUNT_BILLED008__A_B08_PROPERTY_INDEX = MN_AMOUNT_BILLED007__A_B07_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED008__A_B08_PROPERTY_NAME = "mnAmountBilled008_AB08";

   public static final int MN_AMOUNT_BILLED009__A_B09_PROPERTY_INDEX = MN_AMOUNT_BILLED008__A_B08_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED009__A_B09_PROPERTY_NAME = "mnAmountBilled009_AB09";

   public static final int MN_AMOUNT_BILLED010__A_B10_PROPERTY_INDEX = MN_AMOUNT_BILLED009__A_B09_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED010__A_B10_PROPERTY_NAME = "mnAmountBilled010_AB10";

   public static final int MN_AMOUNT_BILLED011__A_B11_PROPERTY_INDEX = MN_AMOUNT_BILLED010__A_B10_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED011__A_B11_PROPERTY_NAME = "mnAmountBilled011_AB11";

   public static final int MN_AMOUNT_BILLED012__A_B12_PROPERTY_INDEX = MN_AMOUNT_BILLED011__A_B11_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED012__A_B12_PROPERTY_NAME = "mnAmountBilled012_AB12";

   public static final int MN_AMOUNT_BILLED013__A_B13_PROPERTY_INDEX = MN_AMOUNT_BILLED012__A_B12_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED013__A_B13_PROPERTY_NAME = "mnAmountBilled013_AB13";

   public static final int MN_AMOUNT_BILLED014__A_B14_PROPERTY_INDEX = MN_AMOUNT_BILLED013__A_B13_PROPERTY_INDEX + 1;

   public static final String MN_AMOUNT_BILLED014__A_B14_PROPERTY_NAME = "mnAmountBilled014_AB14";

   /**
    * Position n here must hold the name for index n; for example,
    * SZ_KEY_COMPANY__K_C_O_O_PROPERTY_INDEX works out to 2, and entry 2 is "szKeyCompany_KCOO".
    */
   private static final String [] ALL_PROPERTY_NAMES = new String []
   {
      MN_CONTRACT__D_O_C_O_PROPERTY_NAME
      ,
      SZ_DOC_TYPE__D_C_T_O_PROPERTY_NAME
      ,
      SZ_KEY_COMPANY__K_C_O_O_PROPERTY_NAME
      ,
      SZ_CONTRACT_CHANGE_NO__C_O_C_H_PROPERTY_NAME
      ,
      MN_LINE_NUMBER__L_N_I_D_PROPERTY_NAME
      ,
      C_GENERATION_TYPE__G_E_N_T_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED001__A_B01_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED002__A_B02_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED003__A_B03_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED004__A_B04_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED005__A_B05_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED006__A_B06_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED007__A_B07_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED008__A_B08_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED009__A_B09_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED010__A_B10_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED011__A_B11_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED012__A_B12_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED013__A_B13_PROPERTY_NAME
      ,
      MN_AMOUNT_BILLED014__A_B14_PROPERTY_NAME
   };

   /**
    * Item IDs do not follow index plus one throughout. Indexes 0 to 5 carry IDs 1 to 6, then index
    * 6 (mnAmountBilled001_AB01) carries 8, and the rest rise by one to 21 at index 19. An ID
    * therefore cannot be computed from an index and must be read from this array.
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
      ,
      17
      ,
      18
      ,
      19
      ,
      20
      ,
      21
   };

   /**
    * Defaults follow property type: MathNumeric objects sit at indexes 0, 4 and 6 to 19, and empty
    * strings at 1, 2, 3 and 5, which includes cGenerationType_GENT. Each MathNumeric here is
    * created once when the class initializes.
    */
   private static final Object [] DEFAULT_VALUES = new Object []
   {
      new MathNumeric()
      ,
      ""
      ,
      ""
      ,
      ""
      ,
      new MathNumeric()
      ,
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
   };

   /**
    * Must stay below the arrays, because static fields initialize in source order and the
    * constructor reads them; declared earlier, it would receive nulls.
    */
   private static final D1701560Metadata INSTANCE = new D1701560Metadata();

   /**
    * Private, so INSTANCE is the only object built here; the first argument is the structure name.
    */
   private D1701560Metadata()
   {
      super("D1701560", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
   }

   /**
    * Returns the same object on every call, so metadata obtained here can be compared by
    * reference.
    */
   public static D1701560Metadata getInstance()
   {
      return INSTANCE;
   }

   /**
    * If an instance is deserialized, Java serialization calls this and substitutes INSTANCE for
    * the copy just read, so getInstance() stays the object in use.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }
}
