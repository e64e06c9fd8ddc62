/*
 * Extends the control record with a next-event number held as an unsigned short.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IFDAHyperButtonControl extends IFDAControl
{
	public UnsignedShort getNextEvent();
	public void setNextEvent(UnsignedShort nextEvent);
}
