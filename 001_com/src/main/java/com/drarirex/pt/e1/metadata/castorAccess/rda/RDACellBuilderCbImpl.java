/*
 * Builds RDA cell records: buildRDARecord stores a fresh RDACellCbImpl as the builder's record and
 * returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACell;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDACellBuilderCbImpl extends RDARecordBuilder {
	
	public RDACellBuilderCbImpl(){}

	public IRDARecord buildRDARecord() {
		setRDARecord(new RDACellCbImpl());
		return this.fetchResult();
	}
	
	private IRDACell getRDACell() {
		return (IRDACell) this.fetchResult();
	}

}
