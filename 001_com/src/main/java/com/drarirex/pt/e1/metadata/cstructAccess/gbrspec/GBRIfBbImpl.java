package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.nio.ByteBuffer;

/**
 * ByteBuffer version of GRIF statement.
 *
 *
 */
public class GBRIfBbImpl extends GBRCriteriaBbImpl
{
    /**
     * Record type reported by every instance; the byte layout itself comes entirely from
     * GBRCriteriaBbImpl.
     */
    private final static IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.GRT_IF;
    /**
     * Overrides the construction methods of the criteria factory so that criteria records are
     * built as GBRIfBbImpl.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new CriteriaGBRBbFactory()
    {
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer bb, IGBRRecord record)
                throws SerializationException
        {
            // A record that is not an IGBRCriteria fails here with ClassCastException.
            IGBRCriteria builderRecord = (IGBRCriteria) record;
            return new GBRIfBbImpl(bb, builderRecord);
        }

        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer bb)
                throws SerializationException
        {
            // Builds the object from the buffer alone, with no source record to serialize.
            return new GBRIfBbImpl(bb);
        }
    };

    /**
     * Construct A GRIF byte buffer implementation using the record and using the buffer to pull out the data.  Note that all the work is done in the super class.
     * @param bb - byte buffer containing the data.
     * @param ifRecord - if record implementation.
     */
    public GBRIfBbImpl(ByteBuffer bb, IGBRCriteria ifRecord) throws SerializationException
    {
        super(bb, ifRecord);
    }

    /**
     * Construct A GRIF byte buffer implementation using only the buffer.  Note that all the work is done in the super class.
     * 
     * @param bb
     * @throws SerializationException
     */
    public GBRIfBbImpl(ByteBuffer bb) throws SerializationException
    {
        super(bb);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#getRecordType()
     */
    public GBRRecordType getRecordType()
    {
        return REC_TYPE;
    }

}
