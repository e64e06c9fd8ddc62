/*
 * Wraps an else-if criteria record held in a ByteBuffer. The wrapping is done by
 * GBRCriteriaBbImpl, and this subclass only adds its own factory and reports GRT_ELSEIF as the
 * record type.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.nio.ByteBuffer;

public class GBRElseIfBbImpl
extends GBRCriteriaBbImpl
{
    private static final IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.GRT_ELSEIF;
    
    /**
     * The factory reuses the criteria factory and changes only the two construction paths. Create
     * builds a new instance from the given record, and wrap reads the record already in the
     * buffer. The record passed to create must be an IGBRCriteria, or the cast throws
     * ClassCastException.
     */
    public static final IByteBufferGBRRecordFactory myFactory
                          = new GBRCriteriaBbImpl.CriteriaGBRBbFactory
                                     (){
    public IGBRRecord createGBRRecordBbImpl
    (ByteBuffer buffer, IGBRRecord record)
    throws SerializationException {
        return new GBRElseIfBbImpl(buffer, (IGBRCriteria)record);
    }
    public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer)
    throws SerializationException {
        return new GBRElseIfBbImpl(buffer);
    }
    };
    
    
    public GBRElseIfBbImpl(ByteBuffer buffer, IGBRCriteria record)
    throws SerializationException {
        super(buffer, record);
    }
    
    public GBRElseIfBbImpl(ByteBuffer buffer)
    throws SerializationException {
        super(buffer);
    }
    
    public IGBRRecord.GBRRecordType getRecordType() {
        return REC_TYPE;
    }
}
