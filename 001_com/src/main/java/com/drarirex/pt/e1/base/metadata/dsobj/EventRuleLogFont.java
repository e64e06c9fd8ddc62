/*
 * Exposes a font setting as a settable point size and color reference, alongside a read-only
 * IJdeLogFont.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface EventRuleLogFont 
{
	public short getPointSize();
	public void setPointSize(short pointSize);
	
	public void setColorRef(UnsignedInt inColorRef);
	public UnsignedInt getColorRef();
	
	public IJdeLogFont getLogFont();
}
