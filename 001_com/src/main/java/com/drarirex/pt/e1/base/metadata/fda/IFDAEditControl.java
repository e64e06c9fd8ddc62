/*
 * Extends the control record with an associated description text id and a compare style.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IFDAEditControl extends IFDAControl
{
	public UnsignedInt getAssocDescId();
	public void setAssocDescId(UnsignedInt assocDescId);

	public CompareStyle getCompareStyle();
	public void setCompareStyle(CompareStyle compareStyle);
}
