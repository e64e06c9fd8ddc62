/*
 * Extends the event parameter with a COM type id and two flags: whether the parameter is optional
 * and whether it carries the return value.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/** com param of an event type
 */
public interface IERParamCOM extends IERParam {
  
  public abstract UnsignedInt getCOMTypeId();
  public abstract void setCOMTypeId(final UnsignedInt comTypeID);

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract boolean isOptional();
  public abstract void setOptional(boolean bOpt);

  public abstract boolean isReturnValue();
  public abstract void setReturnValue(boolean bReturnVal);
}
