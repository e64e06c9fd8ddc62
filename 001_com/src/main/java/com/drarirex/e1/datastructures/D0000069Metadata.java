/*
 * Singleton metadata for D0000069: parallel arrays give each property's name, item id and default
 * value by position, and the constructor hands them to CanonicalDataStructureMetadata with the
 * structure name.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

public final class D0000069Metadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{
  public static final int SZ_LEDGER_TYPE_PROPERTY_INDEX = 0;
  public static final String SZ_LEDGER_TYPE_PROPERTY_NAME = "szLedgerType";
  public static final int SZ_COMPANY_PROPERTY_INDEX = 1;
  public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";
  public static final int SZ_CURRENCY_CODE_FROM_PROPERTY_INDEX = 2;
  public static final String SZ_CURRENCY_CODE_FROM_PROPERTY_NAME = "szCurrencyCodeFrom";

  /**
   * Position must equal the PROPERTY_INDEX constants: szLedgerType 0, szCompany 1,
   * szCurrencyCodeFrom 2.
   */
  private static final String[] ALL_PROPERTY_NAMES =
      {
          SZ_LEDGER_TYPE_PROPERTY_NAME,
          SZ_COMPANY_PROPERTY_NAME,
          SZ_CURRENCY_CODE_FROM_PROPERTY_NAME
      };
  /**
   * Each item id is its property index plus one.
   */
  private static final int[] ITEM_IDS =
      {
          1,
          2,
          3
      };
  private static final Object[] DEFAULT_VALUES =
      {
          "",
          "",
          ""
      };

  /**
   * Declared after the arrays because static fields initialize in text order; placed earlier, the
   * constructor would receive null arrays.
   */
  private static final D0000069Metadata INSTANCE = new D0000069Metadata();

  private D0000069Metadata()
  {
    super("D0000069", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
  }

  public static D0000069Metadata getInstance()
  {
    return INSTANCE;
  }

  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }

}
