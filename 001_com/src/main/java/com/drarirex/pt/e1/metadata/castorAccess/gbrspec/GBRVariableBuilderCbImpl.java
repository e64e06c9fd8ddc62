/*
 * Creates an empty Castor-backed variable record from the variable factory, stores it with
 * setGBRRecord, and returns fetchResult().
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRVariableBuilderCbImpl extends GBRRecordBuilder {
	@Override
	public IGBRRecord buildGBRRecord() {
		setGBRRecord(GBRVariableCbImpl.myFactory.createGBRRecordCbImpl());
		return fetchResult();
	}
}
