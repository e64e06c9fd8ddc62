/*
 * Builder for section records: the constructor hands the record to setRDARecord, and
 * buildRDARecord returns whatever fetchResult gives back, with no assembly here.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;

public class RDASectionBuilderBbImpl extends RDARecordBuilder {

	public RDASectionBuilderBbImpl(IRDASection inst) {
		setRDARecord(inst);
	}

	@Override
	public IRDARecord buildRDARecord() {
		return this.fetchResult();
	}
}
