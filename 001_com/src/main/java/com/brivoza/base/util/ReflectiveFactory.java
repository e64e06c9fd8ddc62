/*
 * Adapts an Invokable to the Factory interface, calling it with no arguments on each fabricate and
 * reporting its return type.
 */
package com.brivoza.base.util;

/**
 * Factory for an Invokable object.
 */
public class ReflectiveFactory implements Factory
{
    Invokable fabricator;

    public ReflectiveFactory(Invokable aInv)
    {
        // A null Invokable or one with no return type is rejected here, once, rather than on each
        // fabricate.
        if (aInv == null)
            throw new Error("Fabricator cannot be null");
        if (aInv.getReturnType() == null)
            throw new Error("Fabricator must return a value");
        fabricator = aInv;
    }

    /**
     * @see com.brivoza.base.util.Factory#fabricate()
     */
    public Object fabricate() throws Exception
    {
        return fabricator.invoke();
    }

    /**
     * @see com.brivoza.base.util.Factory#getReturnType()
     */
    public Class getReturnType()
    {
        return fabricator.getReturnType();
    }
}
