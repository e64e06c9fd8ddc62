package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName;

/** This class represents record declaring a variable in the tool.
 */
public interface IGBRVariable extends IGBRRecord {

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  /**
   * Return the variable name.
   * @return the variable name.
   */
  public abstract VarName getVariableName();
  
  /**
   * The name is settable, but the DSOVariable below has no setter.
   */
  public abstract void setVariableName(final VarName varName);
  
  /**
   * Will return the variable that this record describes.
   * @return the variable.
   */
  public abstract DSOVariable getVariable();
}
