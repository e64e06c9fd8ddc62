/*
 * Builds an IGBRBF: buildGBRRecord creates a GBRBFCbImpl through its factory and stores it in the
 * GBRRecordBuilder base, and parameters made with the builder from createERParamBuilder are
 * appended to that record's parameter list. buildGBRRecord must run before addERParamToCollection.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRBFBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRBF;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

/**
 * This is the builder for the IGBRBF
 */
public class GBRBFBuilderCbImpl extends GBRRecordBuilder implements IGBRBFBuilder
{

	public IGBRRecord buildGBRRecord()
	{
		setGBRRecord(GBRBFCbImpl.myFactory.createGBRRecordCbImpl());
		return fetchResult();
	}

	private IGBRBF getGBRBF()
	{
		// The cast relies on buildGBRRecord having stored a GBRBF record in the base builder.
		return (IGBRBF)fetchResult();
	}
	
	public IERParamBuilder createERParamBuilder()
	{
		return new ERParamBuilderCbImpl();
	}

	/**
	 * adds an enterpriseRuleParam to this object
	 */
	public void addERParamToCollection(IERParam erParam)
	{
		getGBRBF().getParams().add(erParam);
	}
}
