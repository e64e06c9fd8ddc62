package com.drarirex.pt.e1.metadata.cstructAccess.manifest;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.nio.ByteBuffer;

/**
 * Creates new instances of SpecManifestBbImpl. 
 *
 */
class SpecManifestBbImplFactory implements IByteBufferSpecTypeFactory {

    /**
     * Constructs a new instance of SpecManifestBbImplFactory.
     */
    SpecManifestBbImplFactory() {
        // do nothing
    }

    /**
     * Creates a SpecManifestBbImpl instance using the specified ByteBuffer.
     * 
     * @param aByteBuffer If non-null, used by the underlying class for access.
     * @return a new SpecManifestBbImpl instance using the specified ByteBuffer.
     *         
     * @see com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory#createMetadataObject(java.nio.ByteBuffer)
     */
    public IMetaDataObject createMetadataObject(ByteBuffer aByteBuffer) {
        // The layout is parsed from the buffer in the constructor, so a buffer holding an
        // unsupported format throws here rather than later.
        return new SpecManifestBbImpl(aByteBuffer);
    }

    /**
     * Creates a SpecManifestBuilderBbImpl instance using the specified access.
     * 
     * @param aAccess used to obtain an appropriate ByteBuffer instance.
     * @return a new SpecManifestBuilderBbImpl instance.
     *         
     * @see com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory#createMetadataBuilder(com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess)
     */
    public Builder createMetadataBuilder(ByteBufferAccess aAccess) {
        // Each builder keeps its own access and result, so use a new builder for each manifest
        // built.
        return new SpecManifestBuilderBbImpl(aAccess);
    }

}
