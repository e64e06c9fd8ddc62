package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/** represents a JDE_DISPPARAM parameter of a DispInvoke or COMEVENT record.
 */
public interface IJdeDispatchParameter {

  /**
   * Gets the Event Parameter.
   */
  public abstract IERParamCOM getParam();
  
  /**
   * These are kept alongside the COM param, which is only read through getParam.
   */
  public abstract UnsignedInt getIdType2();
  public abstract void        setIdType2(final UnsignedInt idType2);
  
  public abstract UnsignedInt getIdType3();
  public abstract void        setIdType3(final UnsignedInt idType3);
  
  /**
   * The type kind is a plain int, and no constants for it are defined here.
   */
  public abstract int getTypeKind();
  public abstract void setTypeKind(final int typeKind);  
}
