/*
 * Copies a COM event parameter. The builder makes the product from the original, then each
 * type-specific field is copied: copy word, event and object IDs, OW type, the three parameter
 * types, sequence and type kind.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;

class DSOCOMEventParameterDirector implements IDSODirector {

	@Override
	public void construct(DataStructObject dsobj, DSOBuilder builder) {
		DataStructObject result = builder.buildDSO(dsobj);
		DSOCOMEventParameter dsobj2 = (DSOCOMEventParameter) dsobj;
		// Both casts need buildDSO to return a DSOCOMEventParameter.
		DSOCOMEventParameter dsobj3 = (DSOCOMEventParameter) result;
		dsobj3.setCopyWord(dsobj2.getCopyWord());
		dsobj3.setEventID(dsobj2.getEventID());
		dsobj3.setOWType(dsobj2.getOWType());
		dsobj3.setObjectID(dsobj2.getObjectID());
		dsobj3.setParameterType(dsobj2.getParameterType());
		dsobj3.setParameterType2(dsobj2.getParameterType2());
		dsobj3.setParameterType3(dsobj2.getParameterType3());
		dsobj3.setSequence(dsobj2.getSequence());
		dsobj3.setTypeKind(dsobj2.getTypeKind());
	}

}
