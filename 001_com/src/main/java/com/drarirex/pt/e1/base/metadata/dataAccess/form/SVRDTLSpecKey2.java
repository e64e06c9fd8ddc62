/*
 * Declares a second SVRDTL key, with SPEC_INDEX 2, that covers FMNM alone without the OBNM
 * application name.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface SVRDTLSpecKey2 extends JDESpecKey
{
  public static final String ALIAS_1 = "FMNM";
  public static final String ALIASES[] =
  {
    "FMNM"
  };

  public static final int SPEC_INDEX = 2;

  /** Form Name
    */
  public String getFormName();

  public void setFormName(NID value);
}
