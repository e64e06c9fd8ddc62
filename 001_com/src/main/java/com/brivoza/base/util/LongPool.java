package com.brivoza.base.util;

/**
 * Centralized pool of commonly referenced Long objects.
 */
public final class LongPool 
{
  
  // do not instantiate -- only static accessors will be used
    private LongPool()
    {
        super();
    }
  
  // what the upper limit is for commonly referenced values
    private static final int UPPER_LIMIT = 500;
  // create the array of commonly referenced values
    private static final Long[] CONTENTS; 
    
    static 
    {
         // The pool is built once at class load and holds the values 0 to 499.
         CONTENTS = new Long[UPPER_LIMIT];
        for( int i =0; i < UPPER_LIMIT; i++)
        {
            CONTENTS[i] = new Long(i);
        }
    }
    /**
     * Returns a Long object from a pool of objects based on
     * the primitive that was provided
     *
     * @param value The value of the primitive that the Long
     * is being requested for.
     * @return The Long object to be used.
     */
    public static Long getLong(long value)
    {
        // The range is checked before the int cast, so the cast cannot truncate. Values such as -1
        // or 500 get a new Long each call, so reference equality holds only for 0 to 499.
        if (value >= 0 && value < UPPER_LIMIT)
        {
            return CONTENTS[(int) value];
        }
        else
        {
            return new Long(value);
        }
    }


}
