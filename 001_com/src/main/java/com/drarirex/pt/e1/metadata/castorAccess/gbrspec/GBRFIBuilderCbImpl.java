/*
 * Builds a form-interconnect record step by step. buildGBRRecord must run first: it creates a
 * fresh GBRFormInterConnectCbImpl through that class's factory, and every later call reaches that
 * same record through fetchResult. Parameters are made with ERParamBuilderCbImpl and appended to
 * the record's params collection. The version data structure is made with DSOBuilderCbImpl and
 * then stored through setVersionObject.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRFIBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

public class GBRFIBuilderCbImpl
		extends
		GBRRecordBuilder
		implements
		IGBRFIBuilder
{

	@Override
	public IGBRRecord buildGBRRecord()
	{
		setGBRRecord(GBRFormInterConnectCbImpl.myFactory.createGBRRecordCbImpl());
		return fetchResult();
	}

	/**
	 * Casts whatever fetchResult holds, so it assumes buildGBRRecord has already run on this
	 * builder.
	 */
	private IGBRFormInterConnect getGBRFI()
	{
		return (IGBRFormInterConnect) fetchResult();
	}

	@Override
	public IERParamBuilder createERParamBuilder()
	{
		return new ERParamBuilderCbImpl();
	}

	@Override
	public void addERParamToCollection(IERParam param)
	{
		getGBRFI().getParams().add(param);

	}

	@Override
	public DSOBuilder createNewBuilderForVersionDSOBJ()
	{
		return new DSOBuilderCbImpl();
	}

	@Override
	public void setVersionDSOBJ(DataStructObject dso)
	{
		((GBRFormInterConnectCbImpl) getGBRFI()).setVersionObject(dso);
	}
}
