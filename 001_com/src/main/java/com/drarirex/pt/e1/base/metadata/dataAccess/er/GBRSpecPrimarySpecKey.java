/*
 * Declares the primary key for GBR specs as the single EVSK column, set through a typed
 * EventSpecKey and returned by getEventSpecKey as a String.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.er;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;

public interface GBRSpecPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "EVSK";
  public static final String ALIASES[] =
  {
    "EVSK"
  };
  
  public static final int SPEC_INDEX = 1;

  /** Event Spec Key
    */
  public String getEventSpecKey();

  public void setEventSpecKey(EventSpecKey value);
}
