package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;

import java.util.Collection;

/** represents a GBR object 
 */
public interface IGBR extends IMetaDataObject {
  /** get event spec key linking to event spec file
   * @return the event spec key
   */
  public abstract EventSpecKey getEventSpecKey();

  /** set the event spec key
   * @param key the key
   */
  public abstract void setEventSpecKey(final EventSpecKey key);
  
  /** get the collection of parsed GBRRecords.
   * @return collection contining records.
   */  

  // -------------------------------------------------------------
  // Collection of records objects
  // -------------------------------------------------------------    
  public abstract Collection getGBRRecords();
  
  //--------------------------------------------------------------------------
  /** get the collection of parsed GBRRecords as an array.
  * @return array of records.
 */  
  public abstract IGBRRecord[] getGBRRecordsAsArray();
}
