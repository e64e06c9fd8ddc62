/*
 * Builder for a subform proxy record that already exists in its buffer: the constructor stores it,
 * and buildFDARecord returns fetchResult() as is, building nothing new.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy;

public class FDASubFormProxyBuilderBbImpl extends FDARecordBuilder {

	public FDASubFormProxyBuilderBbImpl(IFDASubFormProxy fdaSubForm) {
		this.setFDARecord(fdaSubForm);
	}

	private IFDASubFormProxy getFDASubFormProxy() {
		return (IFDASubFormProxy) this.fetchResult();
	}

	@Override
	public IFDARecord buildFDARecord() {
		return this.fetchResult();
	}
}
