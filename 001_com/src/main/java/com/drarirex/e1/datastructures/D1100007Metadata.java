/*
 * Describes, as one shared singleton, the layout of the data structure named "D1100007": 52
 * properties, each with a fixed index, a name, an item ID and a default value. The public
 * constants give callers the index and name of each property. The private arrays list the same
 * properties in index order and are passed together to the CanonicalDataStructureMetadata
 * constructor. The first two properties default to empty strings and the other 50 to MathNumeric
 * objects. Callers reach the metadata through getInstance, and readResolve returns that same
 * instance when an object of this class is deserialized.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

/**
 * The class is final and its constructor is private, so no other class can build a second
 * instance.
 */
public final class D1100007Metadata
extends CanonicalDataStructureMetadata
implements DataStructureMetadata
{
  /**
   * Indices 0 and 1 are the two text properties. Every index constant equals the position of its
   * name in ALL_PROPERTY_NAMES and DEFAULT_VALUES, so moving a property means changing the
   * constants and both arrays together.
   */
  public static final int SZ_COMPANY_PROPERTY_INDEX = 0;
  public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";
  public static final int SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_INDEX = 1;
  public static final String SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME = "szTransactionCurrencyCode";
  /**
   * Domestic amounts 01 to 15 take indices 2 through 16, so domestic amount n sits at n+1 here.
   * The numbering does not carry on in one run; see index 32.
   */
  public static final int MN_DOMESTIC_AMOUNT01_PROPERTY_INDEX = 2;
  public static final String MN_DOMESTIC_AMOUNT01_PROPERTY_NAME = "mnDomesticAmount01";
  public static final int MN_DOMESTIC_AMOUNT02_PROPERTY_INDEX = 3;
  public static final String MN_DOMESTIC_AMOUNT02_PROPERTY_NAME = "mnDomesticAmount02";
  public static final int MN_DOMESTIC_AMOUNT03_PROPERTY_INDEX = 4;
  public static final String MN_DOMESTIC_AMOUNT03_PROPERTY_NAME = "mnDomesticAmount03";
  public static final int MN_DOMESTIC_AMOUNT04_PROPERTY_INDEX = 5;
  public static final String MN_DOMESTIC_AMOUNT04_PROPERTY_NAME = "mnDomesticAmount04";
  public static final int MN_DOMESTIC_AMOUNT05_PROPERTY_INDEX = 6;
  public static final String MN_DOMESTIC_AMOUNT05_PROPERTY_NAME = "mnDomesticAmount05";
  public static final int MN_DOMESTIC_AMOUNT06_PROPERTY_INDEX = 7;
  public static final String MN_DOMESTIC_AMOUNT06_PROPERTY_NAME = "mnDomesticAmount06";
  public static final int MN_DOMESTIC_AMOUNT07_PROPERTY_INDEX = 8;
  public static final String MN_DOMESTIC_AMOUNT07_PROPERTY_NAME = "mnDomesticAmount07";
  public static final int MN_DOMESTIC_AMOUNT08_PROPERTY_INDEX = 9;
  public static final String MN_DOMESTIC_AMOUNT08_PROPERTY_NAME = "mnDomesticAmount08";
  public static final int MN_DOMESTIC_AMOUNT09_PROPERTY_INDEX = 10;
  public static final String MN_DOMESTIC_AMOUNT09_PROPERTY_NAME = "mnDomesticAmount09";
  public static final int MN_DOMESTIC_AMOUNT10_PROPERTY_INDEX = 11;
  public static final String MN_DOMESTIC_AMOUNT10_PROPERTY_NAME = "mnDomesticAmount10";
  public static final int MN_DOMESTIC_AMOUNT11_PROPERTY_INDEX = 12;
  public static final String MN_DOMESTIC_AMOUNT11_PROPERTY_NAME = "mnDomesticAmount11";
  public static final int MN_DOMESTIC_AMOUNT12_PROPERTY_INDEX = 13;
  public static final String MN_DOMESTIC_AMOUNT12_PROPERTY_NAME = "mnDomesticAmount12";
  public static final int MN_DOMESTIC_AMOUNT13_PROPERTY_INDEX = 14;
  public static final String MN_DOMESTIC_AMOUNT13_PROPERTY_NAME = "mnDomesticAmount13";
  public static final int MN_DOMESTIC_AMOUNT14_PROPERTY_INDEX = 15;
  public static final String MN_DOMESTIC_AMOUNT14_PROPERTY_NAME = "mnDomesticAmount14";
  public static final int MN_DOMESTIC_AMOUNT15_PROPERTY_INDEX = 16;
  public static final String MN_DOMESTIC_AMOUNT15_PROPERTY_NAME = "mnDomesticAmount15";
  /**
   * Foreign amounts 01 to 15 follow at indices 17 through 31, directly after domestic amount 15,
   * so foreign amount n sits at n+16 here.
   */
  public static final int MN_FOREIGN_AMOUNT01_PROPERTY_INDEX = 17;
  public static final String MN_FOREIGN_AMOUNT01_PROPERTY_NAME = "mnForeignAmount01";
  public static final int MN_FOREIGN_AMOUNT02_PROPERTY_INDEX = 18;
  public static final String MN_FOREIGN_AMOUNT02_PROPERTY_NAME = "mnForeignAmount02";
  public static final int MN_FOREIGN_AMOUNT03_PROPERTY_INDEX = 19;
  public static final String MN_FOREIGN_AMOUNT03_PROPERTY_NAME = "mnForeignAmount03";
  public static final int MN_FOREIGN_AMOUNT04_PROPERTY_INDEX = 20;
  public static final String MN_FOREIGN_AMOUNT04_PROPERTY_NAME = "mnForeignAmount04";
  public static final int MN_FOREIGN_AMOUNT05_PROPERTY_INDEX = 21;
  public static final String MN_FOREIGN_AMOUNT05_PROPERTY_NAME = "mnForeignAmount05";
  public static final int MN_FOREIGN_AMOUNT06_PROPERTY_INDEX = 22;
  public static final String MN_FOREIGN_AMOUNT06_PROPERTY_NAME = "mnForeignAmount06";
  public static final int MN_FOREIGN_AMOUNT07_PROPERTY_INDEX = 23;
  public static final String MN_FOREIGN_AMOUNT07_PROPERTY_NAME = "mnForeignAmount07";
  public static final int MN_FOREIGN_AMOUNT08_PROPERTY_INDEX = 24;
  public static final String MN_FOREIGN_AMOUNT08_PROPERTY_NAME = "mnForeignAmount08";
  public static final int MN_FOREIGN_AMOUNT09_PROPERTY_INDEX = 25;
  public static final String MN_FOREIGN_AMOUNT09_PROPERTY_NAME = "mnForeignAmount09";
  public static final int MN_FOREIGN_AMOUNT10_PROPERTY_INDEX = 26;
  public static final String MN_FOREIGN_AMOUNT10_PROPERTY_NAME = "mnForeignAmount10";
  public static final int MN_FOREIGN_AMOUNT11_PROPERTY_INDEX = 27;
  public static final String MN_FOREIGN_AMOUNT11_PROPERTY_NAME = "mnForeignAmount11";
  public static final int MN_FOREIGN_AMOUNT12_PROPERTY_INDEX = 28;
  public static final String MN_FOREIGN_AMOUNT12_PROPERTY_NAME = "mnForeignAmount12";
  public static final int MN_FOREIGN_AMOUNT13_PROPERTY_INDEX = 29;
  public static final String MN_FOREIGN_AMOUNT13_PROPERTY_NAME = "mnForeignAmount13";
  public static final int MN_FOREIGN_AMOUNT14_PROPERTY_INDEX = 30;
  public static final String MN_FOREIGN_AMOUNT14_PROPERTY_NAME = "mnForeignAmount14";
  public static final int MN_FOREIGN_AMOUNT15_PROPERTY_INDEX = 31;
  public static final String MN_FOREIGN_AMOUNT15_PROPERTY_NAME = "mnForeignAmount15";
  /**
   * Domestic amounts 16 to 25 take indices 32 through 41, after all of foreign 01 to 15. Domestic
   * amount n is therefore at n+16 from 16 on, for example domestic 20 at 20+16 = 36, while
   * domestic 15 is at 16.
   */
  public static final int MN_DOMESTIC_AMOUNT16_PROPERTY_INDEX = 32;
  public static final String MN_DOMESTIC_AMOUNT16_PROPERTY_NAME = "mnDomesticAmount16";
  public static final int MN_DOMESTIC_AMOUNT17_PROPERTY_INDEX = 33;
  public static final String MN_DOMESTIC_AMOUNT17_PROPERTY_NAME = "mnDomesticAmount17";
  public static final int MN_DOMESTIC_AMOUNT18_PROPERTY_INDEX = 34;
  public static final String MN_DOMESTIC_AMOUNT18_PROPERTY_NAME = "mnDomesticAmount18";
  public static final int MN_DOMESTIC_AMOUNT19_PROPERTY_INDEX = 35;
  public static final String MN_DOMESTIC_AMOUNT19_PROPERTY_NAME = "mnDomesticAmount19";
  public static final int MN_DOMESTIC_AMOUNT20_PROPERTY_INDEX = 36;
  public static final String MN_DOMESTIC_AMOUNT20_PROPERTY_NAME = "mnDomesticAmount20";
  public static final int MN_DOMESTIC_AMOUNT21_PROPERTY_INDEX = 37;
  public static final String MN_DOMESTIC_AMOUNT21_PROPERTY_NAME = "mnDomesticAmount21";
  public static final int MN_DOMESTIC_AMOUNT22_PROPERTY_INDEX = 38;
  public static final String MN_DOMESTIC_AMOUNT22_PROPERTY_NAME = "mnDomesticAmount22";
  public static final int MN_DOMESTIC_AMOUNT23_PROPERTY_INDEX = 39;
  public static final String MN_DOMESTIC_AMOUNT23_PROPERTY_NAME = "mnDomesticAmount23";
  public static final int MN_DOMESTIC_AMOUNT24_PROPERTY_INDEX = 40;
  public static final String MN_DOMESTIC_AMOUNT24_PROPERTY_NAME = "mnDomesticAmount24";
  public static final int MN_DOMESTIC_AMOUNT25_PROPERTY_INDEX = 41;
  public static final String MN_DOMESTIC_AMOUNT25_PROPERTY_NAME = "mnDomesticAmount25";
  /**
   * Foreign amounts 16 to 25 end the list at indices 42 through 51, so foreign amount n is at n+26
   * from 16 on. Foreign 25 lands at 25+26 = 51, the last index.
   */
  public static final int MN_FOREIGN_AMOUNT16_PROPERTY_INDEX = 42;
  public static final String MN_FOREIGN_AMOUNT16_PROPERTY_NAME = "mnForeignAmount16";
  public static final int MN_FOREIGN_AMOUNT17_PROPERTY_INDEX = 43;
  public static final String MN_FOREIGN_AMOUNT17_PROPERTY_NAME = "mnForeignAmount17";
  public static final int MN_FOREIGN_AMOUNT18_PROPERTY_INDEX = 44;
  public static final String MN_FOREIGN_AMOUNT18_PROPERTY_NAME = "mnForeignAmount18";
  public static final int MN_FOREIGN_AMOUNT19_PROPERTY_INDEX = 45;
  public static final String MN_FOREIGN_AMOUNT19_PROPERTY_NAME = "mnForeignAmount19";
  public static final int MN_FOREIGN_AMOUNT20_PROPERTY_INDEX = 46;
  public static final String MN_FOREIGN_AMOUNT20_PROPERTY_NAME = "mnForeignAmount20";
  public static final int MN_FOREIGN_AMOUNT21_PROPERTY_INDEX = 47;
  public static final String MN_FOREIGN_AMOUNT21_PROPERTY_NAME = "mnForeignAmount21";
  public static final int MN_FOREIGN_AMOUNT22_PROPERTY_INDEX = 48;
  public static final String MN_FOREIGN_AMOUNT22_PROPERTY_NAME = "mnForeignAmount22";
  public static final int MN_FOREIGN_AMOUNT23_PROPERTY_INDEX = 49;
  public static final String MN_FOREIGN_AMOUNT23_PROPERTY_NAME = "mnForeignAmount23";
  public static final int MN_FOREIGN_AMOUNT24_PROPERTY_INDEX = 50;
  public static final String MN_FOREIGN_AMOUNT24_PROPERTY_NAME = "mnForeignAmount24";
  public static final int MN_FOREIGN_AMOUNT25_PROPERTY_INDEX = 51;
  public static final String MN_FOREIGN_AMOUNT25_PROPERTY_NAME = "mnForeignAmount25";
  
  /**
   * Lists the 52 names in index order: entry i is the name whose PROPERTY_INDEX constant is i.
   * Only this array reaches the superclass, not the constants, so its order alone carries the
   * index mapping.
   */
  private static final String[] ALL_PROPERTY_NAMES = { SZ_COMPANY_PROPERTY_NAME, SZ_TRANSACTION_CURRENCY_CODE_PROPERTY_NAME, MN_DOMESTIC_AMOUNT01_PROPERTY_NAME, MN_DOMESTIC_AMOUNT02_PROPERTY_NAME, MN_DOMESTIC_AMOUNT03_PROPERTY_NAME, MN_DOMESTIC_AMOUNT04_PROPERTY_NAME, MN_DOMESTIC_AMOUNT05_PROPERTY_NAME, MN_DOMESTIC_AMOUNT06_PROPERTY_NAME, MN_DOMESTIC_AMOUNT07_PROPERTY_NAME, MN_DOMESTIC_AMOUNT08_PROPERTY_NAME, MN_DOMESTIC_AMOUNT09_PROPERTY_NAME, MN_DOMESTIC_AMOUNT10_PROPERTY_NAME, MN_DOMESTIC_AMOUNT11_PROPERTY_NAME, MN_DOMESTIC_AMOUNT12_PROPERTY_NAME, MN_DOMESTIC_AMOUNT13_PROPERTY_NAME, MN_DOMESTIC_AMOUNT14_PROPERTY_NAME, MN_DOMESTIC_AMOUNT15_PROPERTY_NAME, MN_FOREIGN_AMOUNT01_PROPERTY_NAME, MN_FOREIGN_AMOUNT02_PROPERTY_NAME, MN_FOREIGN_AMOUNT03_PROPERTY_NAME, MN_FOREIGN_AMOUNT04_PROPERTY_NAME, MN_FOREIGN_AMOUNT05_PROPERTY_NAME, MN_FOREIGN_AMOUNT06_PROPERTY_NAME, MN_FOREIGN_AMOUNT07_PROPERTY_NAME, MN_FOREIGN_AMOUNT08_PROPERTY_NAME, MN_FOREIGN_AMOUNT09_PROPERTY_NAME, MN_FOREIGN_AMOUNT10_PROPERTY_NAME, MN_FOREIGN_AMOUNT11_PROPERTY_NAME, MN_FOREIGN_AMOUNT12_PROPERTY_NAME, MN_FOREIGN_AMOUNT13_PROPERTY_NAME, MN_FOREIGN_AMOUNT14_PROPERTY_NAME, MN_FOREIGN_AMOUNT15_PROPERTY_NAME, MN_DOMESTIC_AMOUNT16_PROPERTY_NAME, MN_DOMESTIC_AMOUNT17_PROPERTY_NAME, MN_DOMESTIC_AMOUNT18_PROPERTY_NAME, MN_DOMESTIC_AMOUNT19_PROPERTY_NAME, MN_DOMESTIC_AMOUNT20_PROPERTY_NAME, MN_DOMESTIC_AMOUNT21_PROPERTY_NAME, MN_DOMESTIC_AMOUNT22_PROPERTY_NAME, MN_DOMESTIC_AMOUNT23_PROPERTY_NAME, MN_DOMESTIC_AMOUNT24_PROPERTY_NAME, MN_DOMESTIC_AMOUNT25_PROPERTY_NAME, MN_FOREIGN_AMOUNT16_PROPERTY_NAME, MN_FOREIGN_AMOUNT17_PROPERTY_NAME, MN_FOREIGN_AMOUNT18_PROPERTY_NAME, MN_FOREIGN_AMOUNT19_PROPERTY_NAME, MN_FOREIGN_AMOUNT20_PROPERTY_NAME, MN_FOREIGN_AMOUNT21_PROPERTY_NAME, MN_FOREIGN_AMOUNT22_PROPERTY_NAME, MN_FOREIGN_AMOUNT23_PROPERTY_NAME, MN_FOREIGN_AMOUNT24_PROPERTY_NAME, MN_FOREIGN_AMOUNT25_PROPERTY_NAME };
  /**
   * Item IDs run from 1 to 52, each equal to its property index plus one. For example,
   * szTransactionCurrencyCode at index 1 has ID 2, and mnForeignAmount25 at index 51 has ID 52.
   * The array has the same length as ALL_PROPERTY_NAMES.
   */
  private static final int[] ITEM_IDS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52 };
  
  /**
   * Holds the defaults in index order: empty strings for indices 0 and 1, then five rows of ten
   * MathNumeric objects for indices 2 through 51, for 52 entries in all. Each MathNumeric is
   * created once, when the class initializes, and the same objects are handed to the superclass.
   */
  private static final Object[] DEFAULT_VALUES = { "", "",
    new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
    new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
    new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
    new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(),
    new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric(), new MathNumeric() };
  
  /**
   * Static fields initialize in textual order, so this line stays below the three arrays. If it
   * moved above them, the constructor would run while the arrays are still null.
   */
  private static final D1100007Metadata INSTANCE = new D1100007Metadata();
  
  private D1100007Metadata()
  {
    // Passes the structure name "D1100007" and the three parallel arrays. This runs once, while
    // INSTANCE is initialized.
    super("D1100007", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
  }
  
  /**
   * Returns the instance built during class initialization. Java finishes initializing the class
   * before any caller can read INSTANCE, so every call sees the same fully built object.
   */
  public static D1100007Metadata getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * When an object of this class is deserialized, Java serialization calls this and uses its
   * result in place of the object it read. A deserialized copy is therefore replaced by INSTANCE,
   * and getInstance stays the one instance callers get.
   */
  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }
}
