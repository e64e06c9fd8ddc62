/*
 * Handles record types that carry only the shared fields; the factory maps GBREvent, EndIf,
 * EndWhile and Else here.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRSimpleTypeDirector implements GBRRecordDirector
{

	/*
	 * (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordDirector#construct(com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder, com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
	 */
	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec)
	{
		// No subtype cast is needed, so the source record passes straight through to the
		// shared-field copy.
		GBRDirectorUtility.copyGBRRecord(gbrRec, builder.buildGBRRecord());
	}

}
