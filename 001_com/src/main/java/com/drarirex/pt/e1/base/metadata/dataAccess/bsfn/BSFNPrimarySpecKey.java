/*
 * Declares the primary key for business function specs as the single FNNM column, written through
 * a typed FunctionName but read back as a plain String.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.bsfn;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;

public interface BSFNPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "FNNM";
  public static final String ALIASES[] =
  {
    "FNNM"
  };

  public static final int SPEC_INDEX = 1;

  /** Fully Qualified Function Name
    */
  public String getFunctionName();

  public void setFunctionName(FunctionName value);
}
