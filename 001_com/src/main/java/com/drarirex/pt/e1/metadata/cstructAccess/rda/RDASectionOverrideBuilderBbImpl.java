/*
 * Builder for section override records: it hands the record given at construction to setRDARecord,
 * and buildRDARecord returns whatever fetchResult gives back.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASectionOverride;

public class RDASectionOverrideBuilderBbImpl extends RDARecordBuilder {

	public RDASectionOverrideBuilderBbImpl(IRDASectionOverride inst) {
		setRDARecord(inst);
	}

	@Override
	public IRDARecord buildRDARecord() {
		return this.fetchResult();
	}
}
