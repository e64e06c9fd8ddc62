/*
 * Builder over an existing byte-buffer COM event record: the constructor stores the record,
 * buildGBRRecord returns that same instance, and parameter builders walk the parameter objects the
 * record already holds.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRCOMEventBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCOMEvent;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

/**
 * Implementation of the GBRCOMEvent Builder.
 */
public class GBRCOMEventBuilderBbImpl extends GBRRecordBuilder implements IGBRCOMEventBuilder
{

    public GBRCOMEventBuilderBbImpl(IGBRCOMEvent recInfo)
    {
        setGBRRecord(recInfo);
    }
    

    private IGBRCOMEvent getGBRCOMEvent()
    {
        return (IGBRCOMEvent)fetchResult();
    }
    
    @Override
    public IGBRRecord buildGBRRecord()
    {
        return fetchResult();
    }


    /**
     * Nothing is added here because the record's constructor already created one parameter object
     * in the buffer per parameter.
     */
    @Override
    public void addCOMEventParamToCollection(DataStructObject param)
    {
        // no-op
    }


    @Override
    public DSOBuilder createNewBuilderForCOMEventParamDSOBJ()
    {          
        // Each call gets a fresh iterator from the first parameter, because getCOMEventParams
        // wraps the array anew each time.
        return new DSOBuilderBbImpl(getGBRCOMEvent().getCOMEventParams().iterator());   
    }
}
