/*
 * Comparison styles as EnumBase bit flags: EQ, GT, LT and NOT each take one bit, and GTE, LTE, NE
 * and RT_SELECT are unions of those bits. Static lookups map a number, an UnsignedByte or a label
 * back to its constant.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;

public final class CompareStyle extends EnumBase
{
    public static final CompareStyle EQ = new CompareStyle("EQ", (short)1);
    public static final CompareStyle GT = new CompareStyle("GT", (short)2);
    /**
     * Combined values read their parts through toShort, so they must be declared after EQ, GT, LT
     * and NOT; GTE is 1 | 2 = 3, LTE is 1 | 4 = 5 and NE is 1 | 8 = 9.
     */
    public static final CompareStyle GTE = new CompareStyle("GTE", (short) (EQ.toShort() | GT.toShort() ) );
    public static final CompareStyle LT = new CompareStyle("LT", (short)4);
    public static final CompareStyle LTE = new CompareStyle("LTE", (short) (EQ.toShort() | LT.toShort() ) );
    public static final CompareStyle NOT = new CompareStyle("NOT", (short)8);
    public static final CompareStyle NE = new CompareStyle("NE", (short) (EQ.toShort() | NOT.toShort() ) );
    /** Combination of the EQ, GT and LT flags, used for RT selects. */
    public static final CompareStyle RT_SELECT = new CompareStyle("RT_SELECT", (short) (EQ.toShort() | GT.toShort() | LT.toShort() ) );    

    private CompareStyle(String label, short num)
    {
        super(label, CompareStyle.class, num);
    }

    public static CompareStyle getEnumFromNum(UnsignedByte value)
    {
        return getEnumFromNum(value.toShort());
    }

    public static CompareStyle getEnumFromNum(short num)
    {       
        try
        {
            // Zero, and any number whose lookup throws IllegalArgumentException, both come back as
            // null, so callers must test for null instead of catching an exception.
            if (0 == num) // zero means no compare style
            {
                return null;
            }
            return (CompareStyle) getEnumFromNum(CompareStyle.class,num);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    public static CompareStyle getEnumFromLabel(String label)
    {
        return (CompareStyle) EnumBase.getEnumFromLabel(CompareStyle.class, label);
    }
}
