package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRRIBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

/**
 * Implementation for the builder used to create a report interconnect GBR
 * Record.
 */
public class GBRRIBuilderBbImpl extends GBRRecordBuilder implements
        IGBRRIBuilder {
    /**
     * Constructs the new builder on top of an exitsting record. This record
     * object is filled in by the builder.
     * 
     * @param recObj
     *            The GBR Record being constructed. Must not be null.
     */
    public GBRRIBuilderBbImpl(IGBRReportInterConnect recObj) {
        // The record passed here becomes the builder's result, and every create and set call below
        // works on that same object.
        super();
        setGBRRecord(recObj);
    }

    /**
     * The cast holds because the constructor only accepts an IGBRReportInterConnect.
     */
    private IGBRReportInterConnect getGBRRI() {

        return (IGBRReportInterConnect) super.fetchResult();
    }

    /** @{inheritDoc} */
    public IGBRRecord buildGBRRecord() {
        return super.fetchResult();
    }

    /** @{inheritDoc} */
    public IERParamBuilder createERParamBuilder() {
        /*
         * Can contain no params.
         */
        return new ERParamBuilderBbImpl(getGBRRI().getParams().iterator());
    }

    /**
     * Adds the Er parameter argument to the collection of Er parameter objects
     * in the IGBRReportInterConnect object.
     * <p/>
     * Since the IGBRReportInterConnect object returned by the buildGBRRecord()
     * method from this builder implementation is constructed from the
     * IGBRReportInterConnect reference passed into the constructor of this
     * object, there is no state to update. All updating is done in situ on the
     * referenced object.
     * 
     * @param er
     *            the IERParam object to become a part of the collection of
     *            IERParam objects in the IGBRReportInterConnect object.
     */
    public void addERParamToCollection(IERParam er) {
        /*
         * No Op because the refererence has all of the state, and changes are
         * made in-place.
         */
    }

    /** @{inheritDoc} */
    public DSOBuilder createNewBuilderForVersionDSOBJ() {
        // The DSO builder wraps the record's own version object and edits it in place, which is
        // why setVersionDSOBJ has nothing to do.
        return new DSOBuilderBbImpl(getGBRRI().getVersionObject());
    }

    /**
     * Sets the DataStructObject object in the version object of the
     * IGBRReportInterConnect object.
     * <p/>
     * Since the IGBRReportInterConnect object returned by the buildGBRRecord()
     * method from this builder implementation is constructed from the
     * IGBRReportInterConnect reference passed into the constructor of this
     * object, there is no state to update. All updating is done in situ on the
     * referenced object.
     * 
     * @param dsobj
     *            The DataStructObject object that is the version object that is
     *            associated with the IGBRReportInterConnect object for which we
     *            are building.
     */
    public void setVersionDSOBJ(DataStructObject dsobj) {
        /*
         * No Op because the refererence has all of the state, and changes are
         * made in-place.
         */
    }

}
