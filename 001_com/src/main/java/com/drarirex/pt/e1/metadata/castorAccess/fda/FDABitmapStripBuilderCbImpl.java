/*
 * Builder that creates an empty FDABitmapStripCbImpl, hands it to the inherited setFDARecord and
 * returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapStrip;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Construct a castor based IFDABitmapStrip object returned as an IFDARecord object. 
 *
 */
public class FDABitmapStripBuilderCbImpl extends FDARecordBuilder {

	public FDABitmapStripBuilderCbImpl() {
	}

	public IFDARecord buildFDARecord() {
		setFDARecord(new FDABitmapStripCbImpl());
		return fetchResult();
	}

	/**
	 * The cast to IFDABitmapStrip succeeds only after buildFDARecord has stored a strip record.
	 */
	private IFDABitmapStrip getFDABitmapStrip() {
		return (IFDABitmapStrip) fetchResult();
	}

}
