/*
 * Literal bounded by start and end values, both Strings, each with its own getter and setter.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

public interface DSOLiteralRange extends DSOLiteral
{

    public abstract String getStartValue();

    public abstract void setStartValue(String startValue);

    public abstract String getEndValue();

    public abstract void setEndValue(String endValue);
}
