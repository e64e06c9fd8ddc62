/*
 * Copies a system-level BSFN record. The shared fields, function type and summary text are set on
 * the builder's record. Each parameter data structure object is then rebuilt through a single DSO
 * builder and added to the builder's parameter collection.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN;

import java.util.Collection;

public class GBRSystemLevelBSFNDirector implements GBRRecordDirector
{

	/*
	 * (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordDirector#construct(com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder, com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
	 */
	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec) throws SerializationException
	{
		IGBRSystemLevelBSFN source = (IGBRSystemLevelBSFN)gbrRec;
		IGBRSystemLevelBSFN dest = (IGBRSystemLevelBSFN)builder.buildGBRRecord();

		GBRDirectorUtility.copyGBRRecord(source, dest);
		// The record builder must also implement GBRSystemLevelBSFNBuilder, or this cast throws
		// ClassCastException.
		GBRSystemLevelBSFNBuilder specificBuilder = (GBRSystemLevelBSFNBuilder)builder;

		dest.setFunctionType(source.getFunctionType());
		dest.setSummaryText(source.getSummaryText());

		DSOBuilder subBuilder = specificBuilder.createNewDSOBuilder();
		// getParameters must return a non-null collection for this loop, and each element must be
		// a DataStructObject. The shared sub-builder's result is added before the next element is
		// constructed.
		for (DataStructObject ele : (Collection<DataStructObject>)source.getParameters())
		{
			DSODirector.constructDSOBJ(ele, subBuilder);
			specificBuilder.addDSOBJParamToCollection(subBuilder.fetchResult());
		}
	}
}
