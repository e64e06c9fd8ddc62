package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable;

/**
 * Builder for a GBRVariable.
 */
public class GBRVariableBuilderBbImpl extends GBRRecordBuilder
{
    /**
     * Wraps a record already built. buildGBRRecord() returns that same instance.
     */
    public GBRVariableBuilderBbImpl(IGBRVariable result)
    {
        super.setGBRRecord(result);
    }
    
    /**
     * Builds a typeless GBRRecord instance.
     * 
     * @return Built GBRRecord instance.
     */
    public IGBRRecord buildGBRRecord()
    {
        return fetchResult();
    }
}
