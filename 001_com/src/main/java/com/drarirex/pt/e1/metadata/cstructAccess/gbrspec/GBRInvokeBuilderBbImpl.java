package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRInvokeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IJdeDispatchParameterBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

/**
 * Implementation for the builder used to create an invoke GBR Record.
 */
public class GBRInvokeBuilderBbImpl extends GBRRecordBuilder implements
        IGBRInvokeBuilder {
    /**
     * Constructs the new builder on top of an exitsting record. This record
     * object is filled in by the builder.
     * 
     * @param recObj
     *            The GBR Record being constructed. Must not be null.
     */
    public GBRInvokeBuilderBbImpl (IGBRInvoke recObj) {
        // The record passed here becomes the builder's result, and every create and set call below
        // works on that same object, so it must already exist and carry its collections.
        super();
        setGBRRecord(recObj);
    }

    /**
     * The cast holds because the constructor only accepts an IGBRInvoke.
     */
    private IGBRInvoke getGBRInvoke () {
        return (IGBRInvoke) super.fetchResult();
    }

    /**
     * Returns the IGBRInvoke record passed into the constructor, which the
     * builder fills in place.
     */
    public IGBRRecord buildGBRRecord () {
        return super.fetchResult();
    }

    /** @{inheritDoc} */
    public IJdeDispatchParameterBuilder createJdeDispatchParameterBuilder () {
        /*
         * Can contain no params.
         */
        return new JdeDispatchParameterBuilderBbImpl(getGBRInvoke()
                .getJdeDispParams().iterator());
    }

    /**
     * Adds the Jde Dispatch parameter argument to the collection of Jde Dispatch
     * parameter objects in the IGBRInvoke object.
     * <p/>
     * Since the IGBRInvoke object returned by the buildGBRRecord() method
     * from this builder implementation is constructed from the IGBRInvoke
     * reference passed into the constructor of this object, there is no state
     * to update. All updating is done in situ on the referenced object.
     * 
     * @param jdep
     *            the IJdeDispatchParameter object to become a part of the
     *            collection of IJdeDispatchParameter objects in the IGBRInvoke
     *            object.
     */
    public void addJdeDispatchParameterToCollection (IJdeDispatchParameter jdep) {
        /*
         * No Op because the refererence has all of the state,
         * and changes are made in-place.
         */
    }

    /** @{inheritDoc} */
    public DSOBuilder createNewBuilderForDSOBJ () {
        // The DSO builder wraps the record's own DataStructObject and edits it in place, which is
        // why setDSOBJ has nothing to do.
        return new DSOBuilderBbImpl(getGBRInvoke().getDSObject());
    }

    /**
     * Sets the DataStructObject object in the IGBRInvoke object.
     * <p/>
     * Since the IGBRInvoke object returned by the buildGBRRecord() method
     * from this builder implementation is constructed from the IGBRInvoke
     * reference passed into the constructor of this object, there is no state
     * to update. All updating is done in situ on the referenced object.
     * 
     * @param dsobj
     *            The DataStructObject object that is associated with the
     *            IGBRInvoke object for which we are building.
     */
    public void setDSOBJ (DataStructObject dsobj) {
        /*
         * No Op because the refererence has all of the state,
         * and changes are made in-place.
         */
    }

}
