package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

import java.nio.ByteBuffer;

/**
 * This is the super interface for all FDA ByteBuffer Factories that follow the FDABbImpl
 * (and subclass) construction paradigm.
 *
 * This will define the basic structure of the FDA*BbImpl factory implementations.
 */
public interface IFDABbImplFactory
{
    /**
     * Method for creating a FDA*BbImpl object from a byte buffer.
     *
     * @param bb ByteBuffer to wrap the newly created FDA*BbImpl object with.
     * @return IFDARecord representing the wrapped type.
     *
     * @throws SerializationException thrown when there is an error in wrapping the ByteBuffer with objects.
     */
    public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb) throws SerializationException;
    /**
     * Method for creating a FDA*BbImpl object from a byte buffer.
     *
     * @param baseData ByteBuffer to wrap the newly created FDA*BbImpl object with.
     * @param formData the record the new object is created for.
     * @return IFDARecord representing the wrapped type.
     *
     * @throws SerializationException thrown when there is an error in wrapping the ByteBuffer with objects.
     */
    public IFDARecord createFDARecordBbImpl(ByteBuffer baseData, IFDARecord formData) throws SerializationException;


    /**
     * Calculates the needed byte buffer size for an FDARecordBbImpl.
     *
     * @param formData - the metadata object that will determine how much space is needed by the internal fields.
     * @param internalFieldLength - the length of the internal fields in the table view type.
     * @return the number of bytes needed for the formData type.
     */
    public int calcNeededBufferSizeForFDARecord(IFDARecord formData, int internalFieldLength);
    
    
    /**
     * Returns a builder seeded with the given record. Implementations may cast the record to their
     * own type, so pass a record of the matching type. The text segment factory, for example,
     * casts it to IFDATextSegment.
     */
    public FDARecordBuilder createMetadataBuilder(IFDARecord metadataToUseAsBaseIn);
    
}
