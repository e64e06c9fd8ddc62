/*
 * Standalone contract, not tied to the record hierarchy, for a control's path text ID and display
 * title text ID.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IFDABIControl
{
	UnsignedInt getPathTextID();
	void setPathTextID(UnsignedInt value);	
	
 	UnsignedInt getDispTitleTextID();
 	void setDispTitleTextID(UnsignedInt value);
}
