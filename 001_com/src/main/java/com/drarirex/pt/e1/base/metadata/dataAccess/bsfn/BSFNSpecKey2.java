/*
 * Declares a second single-column key for business function specs on OBNM; its SPEC_INDEX of 2
 * sets it apart from the primary key, which uses 1.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.bsfn;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface BSFNSpecKey2 extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIASES[] =
  {
    "OBNM"
  };
  
  public static final int SPEC_INDEX = 2;

  /** Object Name
    */
  public String getObjectName();

  public void setObjectName(NID value);
}
