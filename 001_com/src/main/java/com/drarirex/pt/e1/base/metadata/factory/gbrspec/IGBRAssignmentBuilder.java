/*
 * Extra builder calls for assignment records, each pairing a DSO builder factory with a setter for
 * the source or destination structure object.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

public interface IGBRAssignmentBuilder {

	DSOBuilder createNewBuilderForSourceDSOBJ();

	void setSourceDSOBJ(DataStructObject result);
	
	DSOBuilder createNewBuilderForDestinationDSOBJ();
	
	void setDestinationDSOBJ(DataStructObject result);
}
