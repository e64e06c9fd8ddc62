/*
 * Defines a fixed set of three text kinds built on EnumBase, each with a name and a short number.
 */
package com.drarirex.pt.e1.base.metadata.dataStructures;

import com.brivoza.base.util.EnumBase;

public class POTextType extends EnumBase
{
    /**
     * The numbers run 1 to 3, and getEnumFromNum uses them to find the constant.
     */
    public static final POTextType ITEM = new POTextType("ITEM", (short)1);
    public static final POTextType COMMENT = new POTextType("COMMENT", (short)2);
    public static final POTextType TAB = new POTextType("TAB", (short)3);

    private POTextType(String name, short number)
    {
        super(name, POTextType.class, number);
    }

    /**
     * Passes POTextType.class to the shared EnumBase lookup and casts the result, so (short)2
     * gives COMMENT.
     */
    public static POTextType getEnumFromNum(short number)
    {
        return (POTextType) EnumBase.getEnumFromNum(POTextType.class, number);
    }
}
