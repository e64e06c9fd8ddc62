package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.metadata.cstructAccess.DSItemBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.DSItemBuilderBbImpl;

import java.util.Iterator;

/**
 * Builder that walks an existing collection of GBRParam objects and fills
 * them in place.
 * 
 */
public class GBRParamBuilderBbImpl implements IGBRParamBuilder {

    /**
     * Walks existing params, and every element must be a GBRParamBbImpl or the cast in
     * buildGBRParam fails.
     */
    private Iterator paramItr;

    private GBRParamBbImpl currentParam;

    public GBRParamBuilderBbImpl(Iterator paramItr) {
        this.paramItr = paramItr;
    }

    /**
     * Advances to the next IGBRParam object, after invoking this method all
     * methods acted on this builder will be applied to this object.
     * 
     * @return The IGBRParam object being built.
     */
    public IGBRParam buildGBRParam() {
        // Call once per param. Past the last one, the iterator throws NoSuchElementException.
        currentParam = (GBRParamBbImpl) paramItr.next();
        return currentParam;
    }

    /**
     * Returns the IGBRParam object currently being built.
     * 
     * @return The IGBRParam object being built.
     */
    public IGBRParam fetchResult() {
        // Null until buildGBRParam has been called once.
        return currentParam;
    }

    /**
     * Creates a builder to build the DSItem to associate with the IGBRParam object
     * in progress.
     * 
     */
    public DSItemBuilder createDSItemBuilder() {
        // Needs a prior buildGBRParam; otherwise currentParam is null and this throws.
        return new DSItemBuilderBbImpl((DSItemBbImpl) currentParam.getDsItem());

    }

    /**
     * Sets the DSItem to associate with the IGBRParam object in progress.
     * No Op, since the param already holds its DSItem and changes are made
     * in-place.
     *
     */
    public void setDSItemInParam(IDSItem dsItem) {
        // we're already pointing to it...
    }
}
