/*
 * Singleton metadata for D0000095: parallel arrays give each property's name, item id and default
 * value by position, and the constructor hands them to CanonicalDataStructureMetadata with the
 * structure name.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;

import java.io.ObjectStreamException;

public final class D0000095Metadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{
  public static final int ID_BHVR_ERROR_ID_PROPERTY_INDEX = 0;
  public static final String ID_BHVR_ERROR_ID_PROPERTY_NAME = "idBhvrErrorId";
  public static final int SZ_BEHAVIOR_EDIT_STRING_PROPERTY_INDEX = 1;
  public static final String SZ_BEHAVIOR_EDIT_STRING_PROPERTY_NAME = "szBehaviorEditString";
  public static final int SZ_DESCRIPTION001_PROPERTY_INDEX = 2;
  public static final String SZ_DESCRIPTION001_PROPERTY_NAME = "szDescription001";
  public static final int SZ_COMPANY_PROPERTY_INDEX = 3;
  public static final String SZ_COMPANY_PROPERTY_NAME = "szCompany";

  /**
   * Order must match the PROPERTY_INDEX constants 0 to 3; reordering names without the other
   * arrays would pair names with the wrong ids and defaults.
   */
  private static final String[] ALL_PROPERTY_NAMES =
      {
          ID_BHVR_ERROR_ID_PROPERTY_NAME,
          SZ_BEHAVIOR_EDIT_STRING_PROPERTY_NAME,
          SZ_DESCRIPTION001_PROPERTY_NAME,
          SZ_COMPANY_PROPERTY_NAME
      };
  /**
   * Each item id is its property index plus one, so szDescription001 at index 2 has id 3.
   */
  private static final int[] ITEM_IDS =
      {
          1,
          2,
          3,
          4
      };
  /**
   * idBhvrErrorId defaults to Integer 0; the three String properties default to the empty string.
   */
  private static final Object[] DEFAULT_VALUES =
      {
          new Integer(0),
          "",
          "",
          ""
      };

  /**
   * Declared after the arrays because static fields initialize in text order; placed earlier, the
   * constructor would receive null arrays.
   */
  private static final D0000095Metadata INSTANCE = new D0000095Metadata();

  private D0000095Metadata()
  {
    super("D0000095", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
  }

  public static D0000095Metadata getInstance()
  {
    return INSTANCE;
  }

  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }

}
