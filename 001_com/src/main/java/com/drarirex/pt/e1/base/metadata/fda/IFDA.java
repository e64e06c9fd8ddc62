/*
 * Metadata object contract that pairs an application name with access to its underlying FDA record
 * through getFDARecord.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface IFDA extends IMetaDataObject
{
	IFDARecord getFDARecord();
	
    NID getApplicationName();
    void setApplicationName(NID value);
}
