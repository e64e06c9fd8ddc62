/*
 * Declares the primary key for SVRHDR specs as the single OBNM column, holding the application
 * name set from a NID and read back as a String.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface SVRHDRPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIASES[] =
  {
    "OBNM"
  };

  public static final int SPEC_INDEX = 1;

  /** Application Name
    */
  public String getApplicationName();

  public void setApplicationName(NID value);
}
