package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPageChild;

/**
 * Builder over an already mapped tab page child record. It allocates and assembles nothing itself.
 */
public class FDATabPageChildBuilderBbImpl extends FDARecordBuilder {
	/**
	 * Constructor wrapping an existing tab page child record.
	 * 
	 * @param metaObj
	 *            The tab page child record operated on by this builder
	 */
	public FDATabPageChildBuilderBbImpl(IFDATabPageChild metaObj) {
		setFDARecord(metaObj);
	}

	/**
	 * Internal method to fetch a strongly typed object that we are operating
	 * on.
	 * 
	 * @return The wrapped tab page child record.
	 */
	private IFDATabPageChild getFDATabPageChild() {
		return (IFDATabPageChild) this.fetchResult();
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
