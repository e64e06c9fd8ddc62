package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;

/** a control record in the event system, collects and holds information
 *  about what criteria to execute a business function with.
 */
public interface IGBRCriteria extends IGBRRecord {
  
  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract ICriteriaHeader getCriteriaHeaderObj();
  
  /**
   * The description is kept apart from the criteria header object, which has no setter here.
   */
  public abstract String getCriteriaDescription();
  
  public abstract void setCriteriaDescription(final String str);
}
