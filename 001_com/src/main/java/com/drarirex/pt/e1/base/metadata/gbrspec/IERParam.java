package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/** represents a business function param (non com) event type (i.e. EVDT_CODE) , 
 *  item Id is a pointer to IDSItem and copyword is what tells us where the object
 *  is in the DSO for EVDT types (i.e. pointer to an EventVariant in an EVENT).
 *  
 */
public interface IERParam {
  
  /**
   * The EVDT type says what kind of object the copy word locates in the DSO.
   */
  public abstract JdeEVDT getEVDTTypeID();
  public abstract void setEVDTTypeID(JdeEVDT evdtId);
  
  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract UnsignedInt getItemID();
  /**
   * The item ID points at an IDSItem, not at the object itself.
   */
  public abstract void setItemID(final UnsignedInt id);

  /**
   * For EVDT types the copy word gives the object's place in the DSO.
   */
  public abstract COPYWORD  getCopyWord(); 
  public abstract void      setCopyWord(final COPYWORD cWord);

  // Convenience fetching method, if required.
  public abstract DataStructObject getFromObject();
}
