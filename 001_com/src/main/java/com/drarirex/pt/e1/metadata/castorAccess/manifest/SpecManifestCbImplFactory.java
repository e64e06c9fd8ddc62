/*
 * Plugs the spec manifest into the Castor factory scheme: reading from a Reader yields a
 * SpecManifestCbImpl parsed from XML, and building starts a new SpecManifestBuilderCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.manifest;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;

import java.io.Reader;

public class SpecManifestCbImplFactory implements ICastorSpecTypeFactory {
	public IMetaDataObject createMetadataObject(Reader src)
	throws SerializationException {
		// Parsing errors surface as SerializationException from the constructor.
		return (IMetaDataObject)	new SpecManifestCbImpl( src );
	}

	public Builder createMetadataBuilder()
	{
		return new SpecManifestBuilderCbImpl();
	}
}
