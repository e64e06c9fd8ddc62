package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.nio.ByteBuffer;

/**
 * Used by metadata builders to build a GBRRecord instance.
 * <P>
 * Keeps the classes that need to find and create instances of
 * GBRRecord implementations from needing to know the exact class type.
 */
public interface IByteBufferGBRRecordFactory
{
    /**
     * Creates a new GBRRecord in the buffer based on the given GBRRecord.
     * 
     * @param buffer
     * @param sgbrRecord
     * @return GBRRecordBbImpl
     */
    IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord sgbrRecord) throws SerializationException;

    /**
     * Creates a new metadata builder.
     * 
     * @param sgbrRecord
     *        The source record.
     * @return GBRRecordBuilder
     */
    GBRRecordBuilder createMetadataBuilder(IGBRRecord sgbrRecord);

    /**
     * Wraps the given buffer such that this instances' fields will read the buffer.
     * 
     * @param buffer
     * @return Appropriate GBRRecord instance.
     */
    IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer) throws SerializationException;
    
    /**
     * Calculates the number of bytes the record needs when placed at startPo.
     */
    int calcNeededBufferSizeForGBRRecord(IGBRRecord rec, int startPo);

}
