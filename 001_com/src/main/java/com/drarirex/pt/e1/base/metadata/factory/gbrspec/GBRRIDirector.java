/*
 * Copies a report-interconnect GBR record, the director registered for the GBRRI type. The
 * builder's record gets the shared fields plus report name, flag word, template name, target
 * section ID and version description. The version data structure object is rebuilt through a DSO
 * builder. Any ER parameters are rebuilt one by one through an ER parameter builder, and every
 * result is returned to the record builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect;

import java.util.Iterator;

public class GBRRIDirector implements GBRRecordDirector
{

	/*
	 * (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordDirector#construct(com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder, com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
	 */
	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec) throws SerializationException
	{
		IGBRReportInterConnect source = (IGBRReportInterConnect)gbrRec;
		IGBRReportInterConnect dest = (IGBRReportInterConnect)builder.buildGBRRecord();

		GBRDirectorUtility.copyGBRRecord(source, dest);

		dest.setReportName(source.getReportName());
		dest.setFlagWord(source.getFlagWord());
		dest.setTmplName(source.getTmplName());
		dest.setToSectionID(source.getToSectionID());
		dest.setVersionDesc(source.getVersionDesc());

		// The builder must also implement IGBRRIBuilder, or this cast throws ClassCastException;
		// the same cast is repeated for each later builder call.
		DSOBuilder versionBuilder = ((IGBRRIBuilder)builder).createNewBuilderForVersionDSOBJ();
		DSODirector.constructDSOBJ(source.getVersionObject(),versionBuilder);
		((IGBRRIBuilder)builder).setVersionDSOBJ(versionBuilder.fetchResult());

		copyErparamCollection((IGBRRIBuilder)builder, source);

	}

	private void copyErparamCollection(IGBRRIBuilder builder, IGBRReportInterConnect source) throws SerializationException
	{
		//Check for null.  The ErParamCollection is allowed to be null.
		if(null != source.getParams())
		{
			Iterator it = source.getParams().iterator();
			IERParam ele;
			// This element builder is reused across the loop, so each parameter's result is
			// fetched and added before the next one is built.
			IERParamBuilder elementBuilder = builder.createERParamBuilder();

			while (it.hasNext())
			{
				ele = (IERParam)it.next();

				ERParamDirector.constructErparam(ele, elementBuilder);
				builder.addERParamToCollection(elementBuilder.fetchResult());
			}
		}
	}
}
