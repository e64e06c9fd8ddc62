/*
 * Declares the two-column primary key for SVRDTL specs, keyed by application name (OBNM) and then
 * form name (FMNM). Both are set from NID and read as Strings.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface SVRDTLPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIAS_2 = "FMNM";
  public static final String ALIASES[] =
  {
    "OBNM", "FMNM"
  };
  
  public static final int SPEC_INDEX = 1;

  /** Application Name
    */
  public String getApplicationName();

  public void setApplicationName(NID value);

  /** Form Name
    */
  public String getFormName();

  public void setFormName(NID value);
}
