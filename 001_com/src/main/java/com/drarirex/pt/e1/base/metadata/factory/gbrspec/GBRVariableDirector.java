/*
 * Copies a variable GBR record, the director mapped to GBRVARIABLE: the shared fields and the
 * variable name, then the variable's data structure object.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable;

public class GBRVariableDirector implements GBRRecordDirector
{

	/*
	 * (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordDirector#construct(com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder, com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
	 */
	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec)
	{
		IGBRVariable source = (IGBRVariable)gbrRec;
		IGBRVariable dest = (IGBRVariable)builder.buildGBRRecord();

		GBRDirectorUtility.copyGBRRecord(source, dest);

		dest.setVariableName(source.getVariableName());
		// The variable is copied into the object the destination already returns from getVariable,
		// rather than being built through a DSOBuilder and set.
		DSODirector.copy(dest.getVariable(), source.getVariable());
	}

}
