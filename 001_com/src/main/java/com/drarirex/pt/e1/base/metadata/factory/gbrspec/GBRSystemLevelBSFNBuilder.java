/*
 * Extra builder calls a system-level BSFN director needs to rebuild each parameter data structure
 * object and collect the results.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

public interface GBRSystemLevelBSFNBuilder
{

	public DSOBuilder createNewDSOBuilder();

	public void addDSOBJParamToCollection(DataStructObject ele);
}
