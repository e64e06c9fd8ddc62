/*
 * An assignment record holding an EVDT type, a text string, and a source and a destination data
 * structure object.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

/** assignment record in GBR.
 * 
 */
public interface IGBRAssignment extends IGBRRecord {
  
  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract JdeEVDT getEVDTType();
  public abstract void    setEVDTType(final JdeEVDT evdtType);
  
  /**
   * Source and destination can only be read here; no setter is declared for either.
   */
  public abstract DataStructObject getDestinationObject();
  public abstract DataStructObject getSourceObject();

  public abstract String getTextString();
  public abstract void   setTextString(final String text);
}
