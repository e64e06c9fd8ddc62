/*
 * Read-only pair of a JdeEVDT data type and an int size, returned by DSOVariable.getDDInfo.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

public interface DSOVariableDDInfo
{

	public JdeEVDT getEverestDataTypeID();

	public int getSize();
}
