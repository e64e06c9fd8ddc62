/*
 * Extends the control contract with a check box's control value and the compare styles to apply
 * when it is checked and unchecked.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IFDACheckBoxControl extends IFDAControl
{
	UnsignedInt getControlValue();
	void setControlValue(UnsignedInt value);
	
	/**
	 * A compare style may be null, since CompareStyle lookups return null for zero or unknown
	 * numbers.
	 */
	CompareStyle getCheckedCompareStyle();
	void setCheckedCompareStyle(CompareStyle value);
	
	CompareStyle getUncheckedCompareStyle();
	void setUncheckedCompareStyle(CompareStyle value);

}
