/*
 * Singleton metadata for D0000045: parallel arrays give each property's name, item id and default
 * value by position, and the constructor hands them to CanonicalDataStructureMetadata with the
 * structure name.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D0000045Metadata
    extends CanonicalDataStructureMetadata
    implements DataStructureMetadata
{
  public static final int MN_MATH_NUMERIC01_PROPERTY_INDEX = 0;
  public static final String MN_MATH_NUMERIC01_PROPERTY_NAME = "mnMathNumeric01";
  public static final int SZ_VIDEO_CONSTANT30_A_PROPERTY_INDEX = 1;
  public static final String SZ_VIDEO_CONSTANT30_A_PROPERTY_NAME = "szVideoConstant30A";

  /**
   * Array position must equal the PROPERTY_INDEX constants: mnMathNumeric01 at 0,
   * szVideoConstant30A at 1.
   */
  private static final String[] ALL_PROPERTY_NAMES =
      {
          MN_MATH_NUMERIC01_PROPERTY_NAME,
          SZ_VIDEO_CONSTANT30_A_PROPERTY_NAME
      };
  /**
   * Each item id is its property index plus one.
   */
  private static final int[] ITEM_IDS =
      {
          1,
          2
      };
  private static final Object[] DEFAULT_VALUES =
      {
          new MathNumeric(),
          ""
      };

  /**
   * Declared after the arrays because static fields initialize in text order; placed earlier, the
   * constructor would receive null arrays.
   */
  private static final D0000045Metadata INSTANCE = new D0000045Metadata();

  private D0000045Metadata()
  {
    super("D0000045", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
  }

  public static D0000045Metadata getInstance()
  {
    return INSTANCE;
  }

  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }

}
