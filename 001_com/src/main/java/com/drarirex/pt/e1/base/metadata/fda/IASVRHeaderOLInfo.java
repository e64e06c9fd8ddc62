/*
 * Read-only view returned by the header lookup, giving an application description and its system
 * code.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.ObjectDesc;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;

public interface IASVRHeaderOLInfo 
{
	ObjectDesc getApplicationDescription();
    SystemCode getSystemCode();
}
