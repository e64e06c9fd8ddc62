/*
 * Builder for one ER parameter: the record, a DSO builder for its structure objects, and a
 * fetchResult whose value GBRRIDirector adds to its collection.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;

public interface IERParamBuilder {

	IERParam buildERParam();
	
	DSOBuilder createNewDSOBuilder();
	
	void addDSOBJToStruct(DataStructObject result);
	
	IERParam fetchResult();
}
