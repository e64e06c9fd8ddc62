/*
 * Copies a business-view table column for the two record types that DSODirector maps here. The
 * builder makes the product from the original, then the DBREF and view are copied. A rejected
 * DBREF becomes a SerializationException.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

class DSOBSVWColumnTypeDirector implements IDSODirector {

	@Override
	public void construct(DataStructObject dsobj, DSOBuilder builder) throws SerializationException {
		DSOBusViewTableColumn result = (DSOBusViewTableColumn) builder.buildDSO(dsobj);
		DSOBusViewTableColumn dsobj2 = (DSOBusViewTableColumn) dsobj;
		try {
			result.setDbref(dsobj2.getDbref());
		} catch (IllegalArgumentException e) {
			// If dsobj2.getDbref() is not a valid DBREF.
			throw new SerializationException(SerializationException.ErrorCode.BAD_DBREF, e);
		}
		// Reached only when the DBREF copy succeeded, so a failed copy leaves the product without
		// its view.
		result.setView(dsobj2.getView());
	}

}
