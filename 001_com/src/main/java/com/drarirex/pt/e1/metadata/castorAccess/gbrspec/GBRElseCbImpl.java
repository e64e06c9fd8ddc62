/*
 * Represents an Else record over a generated GBRElse data object, adding nothing beyond the record
 * type and the typed data object for the parent. A named nested factory creates an empty record,
 * wraps an existing GBRRecord or returns a GBRElseBuilderCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

/**
 * Wraps the generated <code>GBRElse</code> Castor object.
 */
public class GBRElseCbImpl extends GBRRecordCbImpl {

    public final static ICastorGBRRecordFactory myFactory =
            new GBRElseFactory();
    
    
    /**
     * Each call returns a new object; wrapping expects the GBRRecord to hold a GBRElse.
     */
    private static class GBRElseFactory implements ICastorGBRRecordFactory {

        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord wrapped) {
            return new GBRElseCbImpl(wrapped);
        }

        public GBRRecordCbImpl createGBRRecordCbImpl() {
            return new GBRElseCbImpl();
        }

        public GBRRecordBuilder createMetadataBuilder() {
            return new GBRElseBuilderCbImpl();
        }
    }

    private GBRElse mCastorObject;

    /**
     * Constructs a wrapper around a new, empty data object.
     */
    protected GBRElseCbImpl() {
        super();
        mCastorObject = new GBRElse();
        // Attaches the new data object so the parent record and this wrapper share it.
        getRecord().setGBRElse(mCastorObject);
    }

    private GBRElseCbImpl(GBRRecord wrapped) {
        super(wrapped);
        mCastorObject = wrapped.getGBRElse();
    }

    public IGBRRecord.GBRRecordType getRecordType() {
        return IGBRRecord.GBRRecordType.Else;
    }

    /** 
     * See parent GBRRecordCbImpl implementation for description.
     */
    protected GBRRecordBase getRecordBase() {
        // Gives the parent class the typed data object.
        return mCastorObject;
    }

}
