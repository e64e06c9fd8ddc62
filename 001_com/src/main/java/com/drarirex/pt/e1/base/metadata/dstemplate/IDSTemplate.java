/*
 * Declares the header of a DS template as a metadata object: its name, type, short name, owner and
 * next item ID. It also gives read access to three collections, named for details, comments and
 * page titles. The collections are returned as raw Collection values, so callers cast each element
 * themselves. No setters are declared for the three collections.
 */
package com.drarirex.pt.e1.base.metadata.dstemplate;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

public interface IDSTemplate extends IMetaDataObject
{
  NID getDsTemplateName();

  void setDsTemplateName(NID name);

  TemplateType getTemplateType();

  void setTemplateType(TemplateType type);

  ShortTemplateName getShortTemplateName();

  void setShortTemplateName(ShortTemplateName name);

  NID getOwner();

  void setOwner(NID owner);

  UnsignedInt getNextItemID();

  void setNextItemID(UnsignedInt nextItemID);

  Collection getDSTemplateDetails();

  Collection getDSComments();

  Collection getDSPageTitles();

  /**
   * Fixed-length string for the short template name, built by passing its 14-character MAX_LENGTH
   * and the value to the FixedLengthString constructor.
   */
  final class ShortTemplateName extends FixedLengthString
  {
    public static final int MAX_LENGTH = 14;

    public ShortTemplateName(final String value)
    {
      super(MAX_LENGTH, value);
    }
  }

  /**
   * Typed enumeration of template kinds, each pairing a label with a short number from 0 (UNKNOWN)
   * to 7 (SUBFORM). The private constructor keeps the set to these eight constants.
   */
  final class TemplateType extends EnumBase
  {
    public static final TemplateType UNKNOWN = new TemplateType(
      "UNKNOWN", (short)0 );

    public static final TemplateType FORM = new TemplateType(
      "FORM", (short)1 );

    public static final TemplateType PO = new TemplateType(
      "PO", (short)2 );

    public static final TemplateType BSFN = new TemplateType(
      "BSFN", (short)3 );

    public static final TemplateType REPORT = new TemplateType(
      "REPORT", (short)4 );

    public static final TemplateType MEDIA_OBJECT = new TemplateType(
      "MEDIA_OBJECT", (short)5 );

    public static final TemplateType RDA = new TemplateType(
      "RDA", (short)6 );

    public static final TemplateType SUBFORM = new TemplateType(
      "SUBFORM", (short)7 );

    private TemplateType( final String label, final short num )
    {
      super( label, TemplateType.class, num );
    }

    /**
     * Both lookups delegate to EnumBase, keyed on TemplateType.class, and cast the result, so the
     * label "REPORT" or the number 4 selects REPORT.
     */
    public static TemplateType getEnumFromLabel( final String label )
    {
      return (TemplateType)EnumBase.getEnumFromLabel(
        TemplateType.class, label );
    }

    public static TemplateType getEnumFromNum( final short num )
    {
      return (TemplateType)EnumBase.getEnumFromNum(
        TemplateType.class, num );
    }
  }
}
