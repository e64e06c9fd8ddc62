package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.io.Writer;

/**
 * Interface to isolate specifics
 */
public interface IMarshaler {
    
    /**
     * Marshal object into XML.
     * @param writerForMarshal
     * @throws SerializationException
     */
    void marshal(Writer writerForMarshal) throws SerializationException;
}
