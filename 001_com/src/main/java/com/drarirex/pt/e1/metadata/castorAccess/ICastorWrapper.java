package com.drarirex.pt.e1.metadata.castorAccess;

/**
 * ICastorWrapper defines the get method for castor
 *
 */
public interface ICastorWrapper
{
    /**
     * Retrieves the castor object that backs the current BO object.
     * 
     * @return CastorObject backing this object.
     */
    public Object getCastorObject(); 
}
