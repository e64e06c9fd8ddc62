/*
 * Holds an IRDACell in the shared record builder; building returns whatever the base class
 * fetchResult yields for the cell it was given.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACell;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDACellBuilderBbImpl extends RDARecordBuilder {

	public RDACellBuilderBbImpl(IRDACell rdaCell) {
		super();
		setRDARecord(rdaCell);
	}

	@Override
	public IRDARecord buildRDARecord() {
		return fetchResult();
	}
}
