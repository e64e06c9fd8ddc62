/*
 * Bean holding two ValueHolder bounds, from and to; the setters neither check their order nor
 * require both, so either may remain null.
 */
package com.brivoza.system.xml.beans;

public class Range
{
    private ValueHolder mLiteralFrom;
    private ValueHolder mLiteralTo;

    public ValueHolder getLiteralFrom()
    {
        return mLiteralFrom;
    }

    public ValueHolder getLiteralTo()
    {
        return mLiteralTo;
    }

    public void setLiteralFrom(ValueHolder literalFrom)
    {
            mLiteralFrom = literalFrom;
    }

    public void setLiteralTo(ValueHolder literalTo)
    {
        mLiteralTo = literalTo;
    }
}
