/*
 * Creates an empty end-if record through GBREndIfCbImpl's shared factory, registers it with
 * setGBRRecord and returns what fetchResult then yields.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBREndIfBuilderCbImpl
extends
GBRRecordBuilder
{
	@Override
	public IGBRRecord buildGBRRecord() {
        setGBRRecord(GBREndIfCbImpl.myFactory.createGBRRecordCbImpl());
        return fetchResult();
    }

}
