/*
 * Describes a set of overrides: read-only access to an IDdOverrides object, plus settable flags
 * and two settable descriptions, one for a row or first column and one for a second column, both
 * held as OverrideText.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface EventRuleDDOverrides
{
	public IDdOverrides getDDOverrides();
	
	public UnsignedInt getFlags();
	public void setFlags(UnsignedInt flags);
	
    public OverrideText getRowColumnOneDesc();
    public void setRowColumnOneDesc(OverrideText text);
    
    public OverrideText getColumnTwoDesc();
    public void setColumnTwoDesc(OverrideText text);
    
    /**
     * Fixes the FixedLengthString length at MAX_LENGTH, so both description setters share the 80
     * bound; what happens to longer text is decided by FixedLengthString.
     */
    public final static class OverrideText extends FixedLengthString
    {
        public static final int MAX_LENGTH = 80;
        public OverrideText(String text)
        {
            super(MAX_LENGTH,text);
        }
    }
}
