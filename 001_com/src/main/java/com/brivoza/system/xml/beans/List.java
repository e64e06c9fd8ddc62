/*
 * Bean holding an untyped Collection of literals; its simple name shadows java.util.List inside
 * this package.
 */
package com.brivoza.system.xml.beans;

import java.util.Collection;

public class List
{
    private Collection mLiterals;
    
    public Collection getLiterals()
    {
        return mLiterals;
    }
    
    public void setLiterals(Collection literals)
    {
        mLiterals = literals;
    }

}
