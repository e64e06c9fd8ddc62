/*
 * Builder for a subform record that is already laid out in its buffer: the constructor stores the
 * record, and buildFDARecord returns fetchResult() without building anything new.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;

public class FDASubFormBuilderBbImpl extends FDARecordBuilder {

	public FDASubFormBuilderBbImpl(IFDASubForm fdaSubForm) {
		this.setFDARecord(fdaSubForm);
	}

	private IFDASubForm getFDASubForm() {
		return (IFDASubForm) this.fetchResult();
	}

	@Override
	public IFDARecord buildFDARecord() {
		return this.fetchResult();
	}
}
