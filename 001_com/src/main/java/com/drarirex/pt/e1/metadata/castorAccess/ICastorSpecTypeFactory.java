package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;

import java.io.Reader;

/**
 * Interface with methods to provide access to the toplevel CB necessary to load a specification.
 */
public interface ICastorSpecTypeFactory {
    
    /**
     * Creates the root object for the appropriate object given the stream
     * of data given by reader.
     * @param readerForUnmarshal Reader stream
     * @return root IMetadataObject, BusinessObject or Spec
     * @throws SerializationException
     */
    public IMetaDataObject createMetadataObject(Reader readerForUnmarshal) throws SerializationException;

    /**
     * Creates builder which will subsequently create a castor object,
     * and then wrap the object in an appropriate high level metadata object
     * as a function of the type of defintion's metadata_id_Type
     * @return Metadata Builder
     */
    public Builder createMetadataBuilder();
}
