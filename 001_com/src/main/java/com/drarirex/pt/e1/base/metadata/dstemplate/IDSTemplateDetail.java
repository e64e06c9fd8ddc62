/*
 * Declares the accessors for one item of a DS template. These cover its item ID, its placement by
 * page number and display sequence, its prompt and style IDs, and its DDAlias. They also cover its
 * required flag, IO direction, field name and a length value.
 */
package com.drarirex.pt.e1.base.metadata.dstemplate;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IDSTemplateDetail
{
  UnsignedInt getItemID();

  void setItemID(UnsignedInt itemID);

  short getPageNumber();

  void setPageNumber(short pageNumber);

  short getDisplaySequence();

  void setDisplaySequence(short displaySequence);

  COPYWORD getCopyWord();

  void setCopyWord(COPYWORD copyWord);

  UnsignedInt getDsPromptID();

  void setDsPromptID(UnsignedInt dsPromptID);

  NID getDDAlias();

  void setDDAlias(NID ddAlias);

  boolean getRequired();

  void setRequired(boolean required);

  IOType getIOType();

  void setIOType(IOType ioType);

  FieldName getFieldName();

  void setFieldName(FieldName fieldName);

  UnsignedInt getDsStyle();

  void setDsStyle(UnsignedInt dsStyle);

  UnsignedInt getLengthInVersData();

  void setLengthInVersData(UnsignedInt lengthInVersData);

  /**
   * Fixed-length field name, built by passing its 30-character MAX_LENGTH and the value to the
   * FixedLengthString constructor.
   */
  final class FieldName extends FixedLengthString
  {
    public static final int MAX_LENGTH = 30;

    public FieldName(String value)
    {
      super(MAX_LENGTH, value);
    }
  }

  /**
   * Typed enumeration of an item's IO direction: UNDEFINED 0, IN 1, OUT 2 and BOTH 3. The private
   * constructor keeps the set to these four constants.
   */
  final class IOType extends EnumBase
  {
    public static final IOType UNDEFINED = new IOType(
      "UNDEFINED", (short)0 );

    public static final IOType IN = new IOType(
      "IN", (short)1 );

    public static final IOType OUT = new IOType(
      "OUT", (short)2 );

    public static final IOType BOTH = new IOType(
      "BOTH", (short)3 );

    private IOType( final String label, final short num )
    {
      super( label, IOType.class, num );
    }

    /**
     * Both lookups delegate to EnumBase with IOType.class and cast the result, so "OUT" or 2 each
     * yield OUT.
     */
    public static IOType getEnumFromLabel( final String label )
    {
      return (IOType)EnumBase.getEnumFromLabel(
        IOType.class, label );
    }

    public static IOType getEnumFromNum( final short num )
    {
      return (IOType)EnumBase.getEnumFromNum(
        IOType.class, num );
    }
  }
}
