/*
 * Declares the two-column primary key for SMRTTMPL specs: the template name under OBNM and the
 * named map name under NMNAME. Both are set from NID values and read back as Strings.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface SMRTTMPLPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIAS_2 = "NMNAME";
  public static final String ALIASES[] =
  {
    "OBNM", "NMNAME"
  };

  public static final int SPEC_INDEX = 1;

  /** Template Name - Fully Qualified Template Object Name
    */
  public String getTemplateName();

  public void setTemplateName(NID value);

  /** Named Map Name
    */
  public String getNamedMapName();

  public void setNamedMapName(NID value);
}
