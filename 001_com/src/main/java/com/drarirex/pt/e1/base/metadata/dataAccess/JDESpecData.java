/*
 * One spec record, giving its OMW data and its metadata object.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;

public interface JDESpecData
{

	public OMWData getOMWData();
	
	public IMetaDataObject getMetaDataObject();
}
