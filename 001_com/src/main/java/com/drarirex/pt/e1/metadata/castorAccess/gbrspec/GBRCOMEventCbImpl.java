/*
 * Adapts a generated GBRCOMEvent data object to IGBRCOMEvent, exposing its connection point ID,
 * variable ID and parameter list. New instances create an empty GBRCOMEvent attached to the
 * parent's GBRRecord; wrapping instances reuse the one in a given GBRRecord. In both cases
 * initialize builds a collection over the object's DSOBJ list and wraps each existing DSOBJ as a
 * DSOCOMEventParameterCbImpl. The static factory creates, wraps or builds records of this type.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCOMEvent;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOCOMEventParameterCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements IGBRCOMEvent using Castor data objects.
 */
public class GBRCOMEventCbImpl extends GBRRecordCbImpl implements IGBRCOMEvent {
    
    /** Factory for creating and wrapping instances of this record type. */
    public static final ICastorGBRRecordFactory myFactory = 
            new ICastorGBRRecordFactory() {
        
        public GBRRecordCbImpl createGBRRecordCbImpl() {
            return new GBRCOMEventCbImpl();
        }

        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord wrapped) {
            return new GBRCOMEventCbImpl(wrapped);
        }

        public GBRRecordBuilder createMetadataBuilder() {
            return new GBRCOMEventBuilderCbImpl();
        }
    };
    
    /**
     * Castor default variable ID, read from a new GBRCOMEvent and used by setVariableId.
     */
    private static final long default_variableId = new GBRCOMEvent().getVariableId();
    
    /** The underlying data object. */
    private GBRCOMEvent thisCastorObj;
    /** The cached collection of COM event parameters. */
    private AggregateCollection aggregateParams;
    
    /**
     * Constructs a wrapper around a new, empty data object.
     */
    protected GBRCOMEventCbImpl() {
        super();
        thisCastorObj = new GBRCOMEvent();
        // Attaching the data object before initialize means both the parent record and the
        // parameter collection see the same GBRCOMEvent.
        getRecord().setGBRCOMEvent(thisCastorObj);
        initialize();
    }
    
    /** 
     * Wraps an existing data object.
     * @param wrapped Data object wrapped by this instance.
     */
    private GBRCOMEventCbImpl(GBRRecord wrapped) {
        super(wrapped);
        
        thisCastorObj = wrapped.getGBRCOMEvent();
        
        initialize();
    }

    private void initialize() {
        ArrayList bindingParams = new ArrayList();
        
        // Unlike GBRBFCbImpl, the DSOBJ list is used without a null check, so it must be non-null
        // here.
        aggregateParams = new AggregateCollection(
                DSOCOMEventParameterCbImpl.class, bindingParams,
                thisCastorObj.getDSOBJAsReference());
        
        // Each DSOBJ already in the data object gets one wrapper added through getCOMEventParams.
        Iterator itrParamDSOs = thisCastorObj.getDSOBJAsReference().iterator();
        while (itrParamDSOs.hasNext()) {
            DSOCOMEventParameterCbImpl ep = new DSOCOMEventParameterCbImpl((DSOBJ) itrParamDSOs.next());
            getCOMEventParams().add(ep);
        }
    }
    
// Interface implementation *****************************************************************    

    public Collection getCOMEventParams() {
        return aggregateParams;
    }

    public JdeGuidString getConnectionPointId() {
        // Returns a new JdeGuidString around the stored string on every call.
        return new JdeGuidString(thisCastorObj.getConnectionPointId());
    }

    public UnsignedInt getVariableId() {
        return new UnsignedInt(thisCastorObj.getVariableId());
    }

    public void setConnectionPointId(JdeGuidString connectionPointId) {
        // A null argument throws NullPointerException.
        thisCastorObj.setConnectionPointId(connectionPointId.toString());
    }

    public void setVariableId(UnsignedInt variableId) {
        thisCastorObj.setVariableId(variableId.toLong());
        // A value equal to the default makes deleteVariableId clear the field, so a default and an
        // unset ID are stored alike.
        if (default_variableId == variableId.toLong())
            thisCastorObj.deleteVariableId();
    }
    
    public IGBRRecord.GBRRecordType getRecordType() {
        return IGBRRecord.GBRRecordType.COMEVENT;
    }
    
// Abstract methods *************************************************************************
    
    /** 
     * See parent GBRRecordCbImpl implementation for description.
     */
    protected GBRRecordBase getRecordBase() {
        // Gives the parent class the typed data object.
        return thisCastorObj;
    }

}
