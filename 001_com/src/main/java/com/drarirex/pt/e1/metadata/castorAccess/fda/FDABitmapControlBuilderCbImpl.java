/*
 * Builder that creates an empty FDABitmapControlCbImpl, registers it through setFDARecord and
 * returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public class FDABitmapControlBuilderCbImpl extends FDARecordBuilder {


	public IFDARecord buildFDARecord() {
		setFDARecord(new FDABitmapControlCbImpl());
		return fetchResult();
	}


}
