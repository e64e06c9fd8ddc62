/*
 * Function invocation builder calls: an ER parameter builder with its collection adder, and a DSO
 * builder with a setter for the version structure object.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;

public interface IGBRFIBuilder {

	IERParamBuilder createERParamBuilder();
	
	void addERParamToCollection(IERParam result);

	DSOBuilder createNewBuilderForVersionDSOBJ();

	void setVersionDSOBJ(DataStructObject result);
}
