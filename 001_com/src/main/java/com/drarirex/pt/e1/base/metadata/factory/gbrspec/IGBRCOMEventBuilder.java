/*
 * Extra builder calls for COM event records: a DSO builder for each event parameter and a method
 * that adds its result.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

public interface IGBRCOMEventBuilder {

	DSOBuilder createNewBuilderForCOMEventParamDSOBJ();

	void addCOMEventParamToCollection(DataStructObject result);	
}
