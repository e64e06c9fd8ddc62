/*
 * Declares the one-column primary key for BSVW specs; OBNM is the same alias other keys expose
 * under other accessor names, here getBSVWName.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.bsvw;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface BSVWPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIASES[] =
  {
    "OBNM"
  };

  public static final int SPEC_INDEX = 1;

  /** BSVW Name - Fully Qualified BSVW Object Name
    */
  public String getBSVWName();

  public void setBSVWName(NID value);
}
