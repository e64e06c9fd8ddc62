/*
 * Singleton metadata for D0000198: parallel arrays give each property's name, item id and default
 * value by position, and the constructor hands them to CanonicalDataStructureMetadata with the
 * structure name.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D0000198Metadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{
  public static final int MN_AMOUNT_PROPERTY_INDEX = 0;
  public static final String MN_AMOUNT_PROPERTY_NAME = "mnAmount";
  public static final int SZ_CURRENCY_CODE_PROPERTY_INDEX = 1;
  public static final String SZ_CURRENCY_CODE_PROPERTY_NAME = "szCurrencyCode";
  public static final int N_NUMBER_OF_DECIMALS_PROPERTY_INDEX = 2;
  public static final String N_NUMBER_OF_DECIMALS_PROPERTY_NAME = "nNumberOfDecimals";
  public static final int SZ_DATA_DICTIONARY_ITEM_PROPERTY_INDEX = 3;
  public static final String SZ_DATA_DICTIONARY_ITEM_PROPERTY_NAME = "szDataDictionaryItem";

  /**
   * Order must match the PROPERTY_INDEX constants 0 to 3; reordering names without the other
   * arrays would pair names with the wrong ids and defaults.
   */
  private static final String[] ALL_PROPERTY_NAMES =
      {
          MN_AMOUNT_PROPERTY_NAME,
          SZ_CURRENCY_CODE_PROPERTY_NAME,
          N_NUMBER_OF_DECIMALS_PROPERTY_NAME,
          SZ_DATA_DICTIONARY_ITEM_PROPERTY_NAME
      };
  /**
   * Each item id is its property index plus one, so nNumberOfDecimals at index 2 has id 3.
   */
  private static final int[] ITEM_IDS =
      {
          1,
          2,
          3,
          4
      };
  /**
   * Defaults follow the property types by position: a MathNumeric built once at class load, the
   * empty string, Integer 0, and the empty string.
   */
  private static final Object[] DEFAULT_VALUES =
      {
          new MathNumeric(),
          "",
          new Integer(0),
          ""
      };

  /**
   * Declared after the arrays because static fields initialize in text order; placed earlier, the
   * constructor would receive null arrays.
   */
  private static final D0000198Metadata INSTANCE = new D0000198Metadata();

  private D0000198Metadata()
  {
    super("D0000198", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
  }

  public static D0000198Metadata getInstance()
  {
    return INSTANCE;
  }

  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }

}
