package com.drarirex.pt.e1.base.metadata;

import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;

/**
 * Links a table reference to its position within a view, using IDDKEYD.OrderBy for the position.
 */
public interface ISequenceInfo
{
   /**
    * Returns the metadata reference of the table.
    * @return IDBREF
    */
   IDBREF getDBRef();
     
   /**
    * Returns the location of this table within the view
    * @return OrderBy
    */
   IDDKEYD.OrderBy getSequence();
   
   /**
    * Set the sequence of this table within the view
    * @param seq
    */
   void setSequence( IDDKEYD.OrderBy seq );
}
