package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPage;

/**
 * Builder over an already mapped tab page record. It allocates and assembles nothing itself.
 */
public class FDATabPageBuilderBbImpl extends FDARecordBuilder {
	/**
	 * Constructor wrapping an existing tab page record.
	 * 
	 * @param metaObj
	 *            The tab page record operated on by this builder
	 */
	public FDATabPageBuilderBbImpl(IFDATabPage metaObj) {
		setFDARecord(metaObj);
	}

	/**
	 * Internal method to fetch a strongly typed object that we are operating
	 * on.
	 * 
	 * @return The wrapped tab page record.
	 */
	private IFDATabPage getFDATabPage() {
		return (IFDATabPage) this.fetchResult();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder#
	 * buildFDARecord()
	 */
	@Override
	public IFDARecord buildFDARecord() {
		// Returns the wrapped record as it is. Building does no validation, copying or buffer
		// work.
		return this.fetchResult();
	}
}
