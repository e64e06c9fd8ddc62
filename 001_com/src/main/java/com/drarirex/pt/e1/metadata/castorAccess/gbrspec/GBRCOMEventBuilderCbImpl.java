/*
 * Builds a COM event record: buildGBRRecord creates an empty one through the record's factory, and
 * later calls add parameter data structures to it.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRCOMEventBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCOMEvent;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Implements the builder for the IGBRCOMEvent metadata interface.
 * Implemented with Castor data objects.
 */
public class GBRCOMEventBuilderCbImpl 
extends GBRRecordBuilder implements IGBRCOMEventBuilder {
    
    /**
     * Must run before addCOMEventParamToCollection, which casts the stored result to IGBRCOMEvent.
     */
    public IGBRRecord buildGBRRecord() {
        setGBRRecord(GBRCOMEventCbImpl.myFactory.createGBRRecordCbImpl());
        return fetchResult();
    }
    
    private IGBRCOMEvent getGBRCOMEvent() {
        return (IGBRCOMEvent) fetchResult();
    }

    public void addCOMEventParamToCollection(DataStructObject dataStructObj) {
        getGBRCOMEvent().getCOMEventParams().add(dataStructObj);
    }

    /**
     * Returns a new, independent builder on each call; the object it builds still has to be passed
     * to addCOMEventParamToCollection.
     */
    public DSOBuilder createNewBuilderForCOMEventParamDSOBJ() {
        return new DSOBuilderCbImpl();
    }
    
}
