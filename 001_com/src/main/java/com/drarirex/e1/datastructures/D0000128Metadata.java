/*
 * Singleton metadata for D0000128: parallel arrays give each property's name, item id and default
 * value by position, and the constructor hands them to CanonicalDataStructureMetadata with the
 * structure name.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

public final class D0000128Metadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{
  public static final int SZ_COMPANY_PROPERTY_INDEX = 0;
  public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";
  public static final int SZ_CURRENCY_CODE_PROPERTY_INDEX = 1;
  public static final String SZ_CURRENCY_CODE_PROPERTY_NAME = "szCurrencyCode";
  public static final int C_DETAILED_CURRENCY_RESTATEMENT_PROPERTY_INDEX = 2;
  public static final String C_DETAILED_CURRENCY_RESTATEMENT_PROPERTY_NAME = "cDetailedCurrencyRestatement";
  public static final int C_POST_BY_CURRENCY_PROPERTY_INDEX = 3;
  public static final String C_POST_BY_CURRENCY_PROPERTY_NAME = "cPostByCurrency";

  /**
   * Order must match the PROPERTY_INDEX constants 0 to 3; reordering names without the other
   * arrays would pair names with the wrong ids and defaults.
   */
  private static final String[] ALL_PROPERTY_NAMES =
      {
          SZ_COMPANY_PROPERTY_NAME,
          SZ_CURRENCY_CODE_PROPERTY_NAME,
          C_DETAILED_CURRENCY_RESTATEMENT_PROPERTY_NAME,
          C_POST_BY_CURRENCY_PROPERTY_NAME
      };
  /**
   * Each item id is its property index plus one, so cPostByCurrency at index 3 has id 4.
   */
  private static final int[] ITEM_IDS =
      {
          1,
          2,
          3,
          4
      };
  /**
   * All four properties are Strings, so each defaults to the empty string.
   */
  private static final Object[] DEFAULT_VALUES =
      {
          "",
          "",
          "",
          ""
      };

  /**
   * Declared after the arrays because static fields initialize in text order; placed earlier, the
   * constructor would receive null arrays.
   */
  private static final D0000128Metadata INSTANCE = new D0000128Metadata();

  private D0000128Metadata()
  {
    super("D0000128", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
  }

  public static D0000128Metadata getInstance()
  {
    return INSTANCE;
  }

  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }

}
