package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * A convenience class to provide the getParameter methods of MafletRequest via
 * inheritance for subclasses that already have the getParameterNames and
 * getParamterValue methods defined.
 * It does the parsing of the array of values to exclusive values.
 */
abstract class ParameterMapMafletRequest implements MafletRequest
{
    /**
     * The hashtable of parameters returned from getParameterMap().
     */
    private Hashtable mParameters;

    /**
     * The timestamp of this MafletRequest creation
     */
    private long mTimeStamp = 0;

    /**
     * A constructor to creates a MafletRequest object.
     */
    ParameterMapMafletRequest(Map map)
    {
        // The map is copied into a Hashtable first, so a null key or value throws
        // NullPointerException. getNewMap runs during construction, before subclass fields are
        // set.
        mParameters = getNewMap(new Hashtable(map));
    }


    /**
     * Descendent implementations may need to change or override the Hashtable.
     * Having a method to define the hashtable that your parameters must be loaded into
     * instead of just constructing your own.
     * 
     * @param parameters
     * @return parameters variable loaded by default.
     */
    abstract protected Hashtable getNewMap(Hashtable parameters);

    /*
     * @see com.drarirex.e1.container.MafletRequest#getParameter(String)
     */
    public String getParameter(String name)
        throws IllegalArgumentException
    {
        String parameterarray[] = getParameterValues(name);

        // Only the first value is returned. The result is null when the name is absent or the
        // array is empty.
        if(parameterarray != null && parameterarray.length >= 1)
            return parameterarray[0];
        else
            return null;
    }


    /*
     * @see com.drarirex.e1.container.MafletRequest#removeParameter(String)
     */
    public void removeParameter(String name)
        throws IllegalArgumentException
    {
        MafletUtilities.checkname(name);
        mParameters.remove(name);
    }

    /*
     * @see com.drarirex.e1.container.MafletRequest#getParameterMap()
     */
    public Map getParameterMap()
    {
        // A copy, so changes to the returned map leave this request alone. The value arrays are
        // shared, not copied.
        return new HashMap(mParameters);
    }

    /*
     * @see com.drarirex.e1.container.MafletRequest#getParameterNames()
     */
    public Enumeration getParameterNames()
    {
        return mParameters.keys();
    }

    /*
     * @see com.drarirex.e1.container.MafletRequest#getParameterValues(String)
     */
    public String[] getParameterValues(String name)
        throws IllegalArgumentException
    {
        MafletUtilities.checkname(name);
        // Stored values must be String[], or the cast fails.
        return (String[])mParameters.get(name);
    }
    
    void addParameters(Map parameters) {
    	// Existing names are overwritten, and no name check is made here.
    	mParameters.putAll(parameters);
    }

    public long getTimeStamp ()
    {
        // Stays 0 until setTimeStamp is called.
        return mTimeStamp;
    }

    public void setTimeStamp(long ts)
    {
        mTimeStamp = ts;
    }
}
