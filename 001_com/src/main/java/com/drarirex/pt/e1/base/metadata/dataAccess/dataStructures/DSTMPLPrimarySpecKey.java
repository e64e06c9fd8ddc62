/*
 * Declares the primary key for template specs as the single OBNM column, set from a NID and
 * returned as a String by getTemplateName.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DSTMPLPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIASES[] =
  {
    "OBNM"
  };

  public static final int SPEC_INDEX = 1;

  /** Template Name - Fully Qualified Template Object Name
    */
  public String getTemplateName();

  public void setTemplateName(NID value);
}
