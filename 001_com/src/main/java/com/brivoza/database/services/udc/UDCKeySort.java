package com.brivoza.database.services.udc;

/**
 * The key used for UDC Sort services.
 */
public class UDCKeySort extends UDCKey 
{
    // class variables
    private String mSortFlag = "A";
    /**
     * This separate cache is needed because the parent's mHashCode is private. Each overridden
     * setter clears both caches.
     */
    private int mHashCode = -1;


    /**
     * This constructor should only be used by the UDC Sort Dispenser routine.
     * 
     */
    public UDCKeySort()
    {
    }

    /**
     * Constructor
     * 
     * @param systemCode the UDC system code
     * @param userCode the UDC user code
     */
    UDCKeySort(String systemCode, String userCode, String value)
    {
        // The sort flag defaults to "A", the same default as the no-argument constructor.
        this(systemCode, userCode, value, null, "A");
    }

    UDCKeySort(String systemCode, String userCode, String value, String language, String sortFlag)
    {
        super( systemCode, userCode, value, language );
        mSortFlag = sortFlag;
    }
    
    
    /**
     * Returns the flag for how to order the data (defaults to "A").
     * 
     * @return the UDC Sort Flag
     */
    
    public String getSortFlag()
    {
        return mSortFlag;
    }

    /**
     * Returns this key is equivalent to the object in question.
     * 
     * @param obj the other key
     */
    public boolean equals(Object obj)
    {
        if ( obj == this )
            return true;
        if (!(obj instanceof UDCKeySort))
            return false;

        UDCKeySort key = (UDCKeySort)obj;
        // This calls UDCKeySort.hashCode, so keys with different sort flags are usually rejected
        // here.
        if ( key.hashCode() != hashCode() )
            return false;

        // super.equals repeats the hash check and compares the four base fields.
        if( super.equals(key) )
        {
            return nullSensitiveCompare( mSortFlag, 
                                         key.mSortFlag);
        }
        return false;
	}

    /**
     * Returns the hashcode for this object.
     * 
     * @return the hashcode
     */
    public int hashCode()
    {
        if ( mHashCode == -1 )
            mHashCode = calculateHashCode();
        return mHashCode;
    }

    /**
     * Returns a clone of this object with independent attributes.
     * 
     * @return the object
     */
    public Object newCopy()
    {
        return new UDCKeySort( super.getSystemCode(), 
                               super.getUserCode(),
                               super.getValue(),
                               super.getLanguage(),
                               mSortFlag );
    }

    /**
     * The overrides exist to clear this class's hash cache as well. Without them, a recycled sort
     * key would keep a stale hash.
     */
    void setSystemCode( String systemCode )     
    {
        super.setSystemCode( systemCode );
        mHashCode = -1;
    }
        
    void setUserCode( String userCode )
    {
        super.setUserCode( userCode );
        mHashCode = -1;
    }

    void setValue( String value )
    {
        super.setValue( value );
        mHashCode = -1;
    }
        
    void setLanguage(String language)
    {
        super.setLanguage( language );
        mHashCode = -1;
    }

    /**
     * The sort flag must be non-null, because calculateHashCode dereferences it.
     */
    void setSortingType(String sortFlag )
    {
        mSortFlag = sortFlag;
        mHashCode = -1;
    }

    private int calculateHashCode()
    {
        // Builds on the parent's cached hash. Example: a parent hash of 82799 with flag "A" (hash
        // 65) gives 37*82799 + 65 = 3063628.
        int hashCode = super.hashCode();
        hashCode = 37 * hashCode + mSortFlag.hashCode();
 
        return hashCode;
    }
 
    /**
     * Redeclared because the parent's helper is private. It gives the same null handling.
     */
    private static boolean nullSensitiveCompare(Object obj1, Object obj2) 
    {
        if( obj1 == null ) 
        {
            return obj2 == null;
        }
        else if( obj2 == null ) 
        {
            return false;
        }
        else 
        {
            return obj1.equals(obj2);
        }
    }

    public String toString()
    {
        final int INITIAL_BUFFER_SIZE = 50;
        StringBuffer sb = new StringBuffer(INITIAL_BUFFER_SIZE);
        sb.append( super.getSystemCode() );
        sb.append( '-' );
        sb.append( super.getUserCode() );
        sb.append( '-' );
        sb.append(super.getValue());
        sb.append('-');
        sb.append(super.getLanguage());
        sb.append('-');
        sb.append(mSortFlag );
        return sb.toString();
    }
}
