/*
 * Builder for map-override records that stores the given IRDAMapOverride and returns it from
 * buildRDARecord through fetchResult.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAMapOverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDAMapOverrideBuilderBbImpl extends RDARecordBuilder {
	
	public RDAMapOverrideBuilderBbImpl(IRDAMapOverride record) {
		setRDARecord(record);
	}

	public IRDARecord buildRDARecord() {
		return fetchResult();
	}
}
