package com.brivoza.base.util;

/**
 * Objects that can produce a copy of themselves.
 */
public interface Prototype
{
    /**
     * Returns a new object copied from this one.
     */
    public Object newCopy();
}
