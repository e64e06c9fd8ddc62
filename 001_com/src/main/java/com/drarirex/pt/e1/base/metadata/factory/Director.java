/*
 * Contract for copying a metadata object into a builder; the caller reads the copy from
 * fetchResult.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

public interface Director { 

	public void construct( Builder theBuilder , IMetaDataObject theMetaDataObject ) throws SerializationException;
}//END Director
