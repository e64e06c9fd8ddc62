/*
 * Declares the five-column primary key for PO text records, with aliases OBNM, POTP, ITNUM, SQNUM
 * and LNGP. Setters take typed values, while getters return a String, an int or the POTextType
 * itself.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface POTEXTPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIAS_2 = "POTP";
  public static final String ALIAS_3 = "ITNUM";
  public static final String ALIAS_4 = "SQNUM";
  public static final String ALIAS_5 = "LNGP";

  /**
   * Repeats the ALIAS_1 to ALIAS_5 literals in the same order, so a renamed alias must be changed
   * in both places.
   */
  public static final String ALIASES[] =
  {
    "OBNM", "POTP", "ITNUM", "SQNUM", "LNGP"
  };

  public static final int SPEC_INDEX = 1;

  /** Template Name - Fully Qualified Template Object Name
    */
  public String getTemplateName();

  public void setTemplateName(NID value);

  /** Text Type
    */
  public POTextType getTextType();

  public void setTextType(POTextType value);

  /** Item Number
    */
  public int getItemNumber();

  public void setItemNumber(UnsignedShort value);

  /** Sequence Number
    */
  public int getSequenceNumber();

  public void setSequenceNumber(UnsignedShort value);

  /** Language
    */
  public String getLanguage();

  public void setLanguage(Language value);
}
