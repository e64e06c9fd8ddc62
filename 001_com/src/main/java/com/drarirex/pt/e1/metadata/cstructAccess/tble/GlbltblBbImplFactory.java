/*
 * Creates GLBLTBL objects and builders for the byte-buffer metadata layer; GlbltblBbImpl exposes
 * one shared instance as MY_FACTORY.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.nio.ByteBuffer;

/** The impl factory for the GLBLTBL table
 */
class GlbltblBbImplFactory implements IByteBufferSpecTypeFactory {

   /**
    * @see com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory#createMetadataObject(ByteBuffer)
    */
   public IMetaDataObject createMetadataObject(ByteBuffer data)
   {
       // Reads the version, column count and index count already stored in the buffer;
       // construction throws IllegalArgumentException for any version other than 9730.
       return new GlbltblBbImpl(data);
   }

    /**
     * @see com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory#createMetadataBuilder(ByteBufferAccess)
     */
    public Builder createMetadataBuilder(ByteBufferAccess byteBufferAccess)
    {
        // Each call creates a separate builder over the given access.
        return new GlbltblBuilderBbImpl(byteBufferAccess);
    }
}
