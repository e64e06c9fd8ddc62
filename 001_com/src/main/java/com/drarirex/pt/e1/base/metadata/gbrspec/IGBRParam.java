package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.types.ParamDescription;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

/** represents a business function param (non com) event type (i.e. EVDT_CODE) 
 */
public interface IGBRParam {

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract JdeEVDT getEVDT();
  
  public abstract void setEVDT(final JdeEVDT evdt);

  /**
   * The description is settable, but the DS item below can only be read.
   */
  public abstract ParamDescription getDescription(); 
  
  public abstract void   setDescription(final ParamDescription desc);
  
  /**
   * The data item is reached through the param and has no setter here.
   */
  public abstract IDSItem getDsItem();
}
