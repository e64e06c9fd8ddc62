/*
 * Contract each per-type director follows to copy a source record into the record its builder
 * creates.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public interface GBRRecordDirector
{
	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec) throws SerializationException;
}
