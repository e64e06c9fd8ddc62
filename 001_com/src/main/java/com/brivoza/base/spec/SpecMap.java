package com.brivoza.base.spec;

/**
 *  <code>SpecMap</code> - a barebones interface that represents a direct
 *   read only view of specs in the system.  If a spec exists in the system,
 *   then getSpec() should resolve regardless of where physically it is located.
 *
 */
public interface  SpecMap 
{
    
    /**
     *  Returns the spec represented by the <code>reference</code>.
     *  @param reference  a reference to what needs to be found (the name can be the real name if need be)
     *  @return  the spec represented by the reference
     *
     *  @exception SpecException thrown if the spec cannot be retrieved
     */
    Object getSpec (SpecReference reference) throws SpecException;
    
    /**
     * checks if the spec exists in the map
     * @param reference a reference to the spec to look for
     * @return true if the spec exists
     * @throws SpecException thrown if the lookup fails
     */
    boolean doesSpecExist (SpecReference reference) throws SpecException;
    
}
