package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.nio.ByteBuffer;

/**
 * Implements (conceptually) a While record.
 * 
 * @see GBRCriteriaBbImpl
 */
public class GBRWhileBbImpl extends GBRCriteriaBbImpl
{

    /**
     * This record type is the only difference from GBRCriteriaBbImpl. The layout and reading logic
     * are inherited.
     */
    private static final GBRRecordType REC_TYPE = GBRRecordType.GRT_WHILE;

    /**
     * Helps the implementation find generically get/create instances of this record type.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new CriteriaGBRBbFactory()
    {
        // Only creation and wrapping are overridden, so this factory builds While records. The
        // rest comes from CriteriaGBRBbFactory.
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord gbrRecord)
                throws SerializationException
        {
            return new GBRWhileBbImpl(buffer, (IGBRCriteria) gbrRecord);
        }

        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer) throws SerializationException
        {
            return new GBRWhileBbImpl(buffer);
        }
    };
    
    /**
     * @param buffer
     * @param rec
     * @throws SerializationException
     */
    public GBRWhileBbImpl(ByteBuffer buffer, IGBRCriteria rec) throws SerializationException
    {
        super(buffer, rec);
    }
    /**
     * @param buffer
     * @throws SerializationException
     */
    public GBRWhileBbImpl(ByteBuffer buffer) throws SerializationException
    {
        // Wraps a While record already in the buffer.
        super(buffer);
    }
    
    /* (non-Javadoc)
     * @see IGBRRecord#getRecordType()
     */
    public GBRRecordType getRecordType()
    {
        return GBRWhileBbImpl.REC_TYPE;
    }
}
