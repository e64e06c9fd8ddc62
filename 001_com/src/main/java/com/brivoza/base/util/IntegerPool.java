/*
 * Hands out Integer objects, reusing one prebuilt shared instance for each value 0 through 499 and
 * creating a new instance for any other value.
 */
package com.brivoza.base.util;

public final class IntegerPool
{
    private static final int UPPER_LIMIT = 500;

    private static final Integer[] CONTENTS = new Integer[UPPER_LIMIT];

    static
    {
        for (int i = 0; i < UPPER_LIMIT; i++)
        {
	        CONTENTS[i] = new Integer(i);
        }                
        
    }
    
    private IntegerPool() {}

    public static Integer getInteger(final int value)
    {
        Integer result = null;
        
        if (value >= 0 && value < UPPER_LIMIT)
        {
        	result = CONTENTS[value];
        }
        else
        {
	        result = new Integer(value);
        }
        
        return result;
    }  
}
