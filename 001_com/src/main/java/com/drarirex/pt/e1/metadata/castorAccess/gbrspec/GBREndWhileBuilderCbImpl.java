/*
 * Creates an empty end-while record through GBREndWhileCbImpl's shared factory, registers it with
 * setGBRRecord and returns the result of fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBREndWhileBuilderCbImpl
extends
GBRRecordBuilder

{
	
	@Override
	public IGBRRecord buildGBRRecord() {
        setGBRRecord(GBREndWhileCbImpl.myFactory.createGBRRecordCbImpl());
        return fetchResult();
    }
}
