/*
 * Builder for map records that holds the given IRDAMap and returns it from buildRDARecord through
 * the base class's fetchResult.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMap;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAMapBuilderBbImpl extends RDARecordBuilder {
	
	public RDAMapBuilderBbImpl(IRDAMap record) {
		setRDARecord(record);
	}

	public IRDARecord buildRDARecord() {
		return fetchResult();
	}
}
