package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.EnumBase;

import java.util.Collection;

/**
 * Represents a form metadata record.
 */
public interface IFDARecord
{
  /**
   * Gets the record type.
   * @return The record type.
   */
  FDARecordTypes getRecordType();

  /**
   * Gets the record key information.
   * @return The record key information.
   */
  IFDARecordKey getKeyInfo();

  /**
   * Type safe enum for form record types.
   */
  public static final class FDARecordTypes extends EnumBase
  {
    /**
     * Constant for APPLICATION.
     */
    public static final short APPLICATION_TYPE = 1;
    /**
     * Constant for FORM.
     */
    public static final short FORM_TYPE = 2;
    /**
     * Constant for CONTROL.
     */
    public static final short CONTROL_TYPE = 3;
    /**
     * Constant for COLUMN.
     */
    public static final short COLUMN_TYPE = 5;
    /**
     * Constant for GBL.
     */
    public static final short GBL_TYPE = 6;
    /**
     * Constant for TEMPLATE.
     */
    public static final short TEMPLATE_TYPE = 7;
    /**
     * Constant for DS.
     */
    public static final short DS_TYPE = 8;
    /**
     * Constant for HYPERITEM.
     */
    public static final short HYPERITEM_TYPE = 9;
    /**
     * Constant for COMMANDCATEGORY.
     */
    public static final short COMMANDCATEGORY_TYPE = 10;
    /**
     * Constant for PCKEY.
     */
    public static final short PCKEY_TYPE = 11;
    /**
     * Constant for DEFAULTHYPERITEM.
     */
    public static final short DEFAULTHYPERITEM_TYPE = 12;
    /**
     * Constant for TABPAGE.
     */
    public static final short TABPAGE_TYPE = 13;
    /**
     * Constant for TABPAGECHILD.
     */
    public static final short TABPAGECHILD_TYPE = 14;
    /**
     * Constant for COMOBJECT.
     */
    public static final short COMOBJECT_TYPE = 15;
    /**
     * Constant for TEXTSEGMENT.
     */
    public static final short TEXTSEGMENT_TYPE = 16;
    /**
     * Constant for SUBFORM.
     */
    public static final short SUBFORM_TYPE = 17;

    /**
     * Constant for FDARecordTypes of DR_APPLICATION.
     */
    public static final FDARecordTypes DR_APPLICATION = new FDARecordTypes("DR_APPLICATION", APPLICATION_TYPE);

    /**
     * Constant for FDARecordTypes of DR_FORM.
     */
    public static final FDARecordTypes DR_FORM = new FDARecordTypes("DR_FORM", FORM_TYPE);

    /**
     * Constant for FDARecordTypes of DR_CONTROL.
     */
    public static final FDARecordTypes DR_CONTROL = new FDARecordTypes("DR_CONTROL", CONTROL_TYPE);

    /**
     * Constant for FDARecordTypes of DR_COLUMN.
     */
    public static final FDARecordTypes DR_COLUMN = new FDARecordTypes("DR_COLUMN", COLUMN_TYPE);

    /**
     * Constant for FDARecordTypes of DR_GBL.
     */
    public static final FDARecordTypes DR_GBL = new FDARecordTypes("DR_GBL", GBL_TYPE);

    /**
     * Constant for FDARecordTypes of DR_TEMPLATE.
     */
    public static final FDARecordTypes DR_TEMPLATE = new FDARecordTypes("DR_TEMPLATE", TEMPLATE_TYPE);

    /**
     * Constant for FDARecordTypes of DR_DS.
     */
    public static final FDARecordTypes DR_DS = new FDARecordTypes("DR_DS", DS_TYPE);

    /**
     * Constant for FDARecordTypes of DR_HYPERITEM.
     */
    public static final FDARecordTypes DR_HYPERITEM = new FDARecordTypes("DR_HYPERITEM", HYPERITEM_TYPE);

    /**
     * Constant for FDARecordTypes of DR_COMMANDCATEGORY.
     */
    public static final FDARecordTypes DR_COMMANDCATEGORY = new FDARecordTypes("DR_COMMANDCATEGORY", COMMANDCATEGORY_TYPE);

    /**
     * Constant for FDARecordTypes of DR_PCKEY.
     */
    public static final FDARecordTypes DR_PCKEY = new FDARecordTypes("DR_PCKEY", PCKEY_TYPE);

    /**
     * Constant for FDARecordTypes of DR_DEFAULTHYPERITEM.
     */
    public static final FDARecordTypes DR_DEFAULTHYPERITEM = new FDARecordTypes("DR_DEFAULTHYPERITEM", DEFAULTHYPERITEM_TYPE);

    /**
     * Constant for FDARecordTypes of DR_TABPAGE.
     */
    public static final FDARecordTypes DR_TABPAGE = new FDARecordTypes("DR_TABPAGE", TABPAGE_TYPE);

    /**
     * Constant for FDARecordTypes of DR_TABPAGECHILD.
     */
    public static final FDARecordTypes DR_TABPAGECHILD = new FDARecordTypes("DR_TABPAGECHILD", TABPAGECHILD_TYPE);

    /**
     * Constant for FDARecordTypes of DR_COMOBJECT.
     */
    public static final FDARecordTypes DR_COMOBJECT = new FDARecordTypes("DR_COMOBJECT", COMOBJECT_TYPE);

    /**
     * Constant for FDARecordTypes of DR_TEXTSEGMENT.
     */
    public static final FDARecordTypes DR_TEXTSEGMENT = new FDARecordTypes("DR_TEXTSEGMENT", TEXTSEGMENT_TYPE);

    /**
     * Constant for FDARecordTypes of DR_SUBFORM.
     */
    public static final FDARecordTypes DR_SUBFORM = new FDARecordTypes("DR_SUBFORM", SUBFORM_TYPE);

    /**
     * Private constructor to enforce type safety.
     *
     * @param s
     *            The string.
     * @param type
     *            The type.
     */
    private FDARecordTypes(final String s, final short type)
    {
      // Registers the constant under this class with its numeric code, which is the key that
      // getEnumFromNum matches. A new type needs its own code; reusing one, such as 5, would make
      // two constants compete for the same lookup.
      super(s, FDARecordTypes.class, type);
    }

    /**
     * Gets the enumeration from the number that represents the enumeration.
     *
     * @param num
     *            A number representation of the enumeration.
     * @return The <code>FDARecordTypes</code> object that corresponds to the provided number.
     */
    public static FDARecordTypes getEnumFromNum(final short num)
    {
      // Lookup is by the numeric code passed to the constructor, scoped to this class. No constant
      // here uses 4, so a lookup of 4 matches none of the declared types. The cast holds because
      // only FDARecordTypes instances are registered under this class.
      return (FDARecordTypes) getEnumFromNum(FDARecordTypes.class, num);
    }

    /**
     * Gets all the <code>FDARecordTypes</code> values.
     *
     * @return A collection containing all the <code>FDARecordTypes</code> values.
     */
    public static Collection getEnumerations()
    {
      // Same query as getTypes(), so both return the same set of record types.
      return getValues(FDARecordTypes.class);
    }

    /**
     * Gets all the values for the enumeration, same as <code>getEnumerations()</code>.
     *
     * @return A collection of all the <code>FDARecordTypes</code>
     */
    public static Collection getTypes()
    {
      // Kept equal to getEnumerations(); a change to one must be made to both.
      return getValues(FDARecordTypes.class);
    }

    /**
     * Gets the number of type safe enums.
     * @return The number of type safe enums.
     */
    public static int getNumOfTypes()
    {
      // Sixteen constants are declared here, with codes 1 to 17 except 4. The count, 16, is
      // therefore not the highest code, 17, and must not be used as an upper bound or array size
      // for codes.
      return getNumOfEnum(FDARecordTypes.class);
    }
  }
}
