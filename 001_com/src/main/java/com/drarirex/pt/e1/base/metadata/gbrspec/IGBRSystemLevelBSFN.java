package com.drarirex.pt.e1.base.metadata.gbrspec;

import java.util.Collection;

/** This interface represents a system level business function.
 */
public interface IGBRSystemLevelBSFN extends IGBRRecord {
  
  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------  
  
  /**
   * Returns a collection of parameters.
   * @return the parameters.
   */
  public abstract Collection getParameters();
  
  /**
   * Return summary text.
   * @return the summary text.  
   */
  public abstract String getSummaryText();
  
  public abstract void   setSummaryText(final String str);
  
  /**
   * The function type is a plain short, and no constants for it are defined here.
   */
  public abstract short getFunctionType();
  
  /**
   * Any short is accepted, since nothing here limits its range.
   */
  public abstract void setFunctionType(final short fType);
  
}
