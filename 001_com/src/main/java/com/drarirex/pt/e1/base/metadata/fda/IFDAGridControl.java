/*
 * Adds grid settings to the control record: a business view name, a join column count, an HTML row
 * count and an alternate format text id.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IFDAGridControl extends IFDAControl
{
	public NID getBusinessViewName();
	public void setBusinessViewName(NID businessViewName);
	
	/**
	 * Held as a signed short, unlike the unsigned counts beside it.
	 */
	public short getNumberJoinColumns();
	public void setNumberJoinColumns(short numberJoinColumns);

	public UnsignedShort getHTMLGridRowCount();
	public void setHTMLGridRowCount(UnsignedShort htmlGridRowCount);

	public UnsignedInt getAlternateGridFormatTextId();
	public void setAlternateGridFormatTextId(UnsignedInt alternateGridFormatTextId);
}
