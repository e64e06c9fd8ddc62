package com.drarirex.pt.e1.metadata.castorAccess.bsfn;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.factory.bsfn.BSFNBuilder;

/**
 * Builder used to build a CB Bsfn Spec.
 *
 */
public class BSFNBuilderCbImpl implements BSFNBuilder {
    /**
     * Stays null until buildBSFN is called, and each call replaces it with a new, empty spec.
     */
    private BSFNCbImpl bsfn;
    
    /**
     * Fetch the result of the spec generation.
     * 
     * @return IMetaDataObject 
     */
    public IMetaDataObject fetchResult() {
        // Returns null if buildBSFN has not been called yet.
        return bsfn;
    }
    
    /**
     * Build the Bsfn spec and return its handle.
     * 
     * @return IBSFN
     */
    public IBSFN buildBSFN() {
        bsfn = new BSFNCbImpl();
        return bsfn;
    }
}
