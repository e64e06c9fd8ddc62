package com.drarirex.pt.e1.base.metadata;

import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
 * This interface describes the top level of objects that comprise model.
 * Each object is identified by its spec type and its ID.
 */
public interface IMetaDataObject
{
   /**
     * Returns JdeSpecType of the object.
     * @return JdeSpecType
     */
   JdeSpecType getSpecType();

   /**
     * Returns ID of the object
     * @return ID
     */
   String getID();   
}
