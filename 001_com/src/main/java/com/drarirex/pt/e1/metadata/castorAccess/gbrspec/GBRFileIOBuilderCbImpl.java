/*
 * Builds a file IO record: buildGBRRecord creates a fresh GBRFileIOOperationCbImpl through its
 * factory. addGBRParamToCollection then appends parameters, made by builders from
 * createGBRParamBuilder, to that record's GBRParams collection. The cast in getGBRFileIO assumes
 * buildGBRRecord ran before any parameter is added.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRFileIOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRFileIOBuilderCbImpl
extends
GBRRecordBuilder
implements
IGBRFileIOBuilder
{

	@Override
	public IGBRRecord buildGBRRecord() {
		setGBRRecord(GBRFileIOOperationCbImpl.myFactory.createGBRRecordCbImpl());
		return fetchResult();
	}

	private IGBRFileIOOperation getGBRFileIO()
	{
		return (IGBRFileIOOperation)fetchResult();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRFileIOBuilder#createGBRParamBuilder()
	 */
	public IGBRParamBuilder createGBRParamBuilder()
	{
		return new GBRParamBuilderCbImpl();
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRFileIOBuilder#addGBRParamToCollection(com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam)
	 */
	public void addGBRParamToCollection(IGBRParam param)
	{
		// Goes through the record's aggregate collection, not the generated element's own list.
		getGBRFileIO().getGBRParams().add(param);

	}

}
