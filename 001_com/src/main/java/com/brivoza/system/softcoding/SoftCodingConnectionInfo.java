package com.brivoza.system.softcoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Connection to an outside server (endpoint, user, password and further properties) as kept in
 * a soft coding record.
 */
public class SoftCodingConnectionInfo
{
    private final String mEndpoint;
    private final String mUsername;
    private final String mPassword;
    private final Map mPropertyMap;

    public SoftCodingConnectionInfo(String endpoint, String username, String password, Map propertyMap)
    {
        mEndpoint = endpoint;
        mUsername = username;
        mPassword = password;
        // A null map becomes an empty one, so getPropertyMap never returns null. A given map is
        // held as passed.
        mPropertyMap = propertyMap == null ? new HashMap() : propertyMap;
    }

    public String getEndpoint()
    {
        return mEndpoint;
    }

    public String getUsername()
    {
        return mUsername;
    }

    public String getPassword()
    {
        return mPassword;
    }

    /**
     * @return the further properties by lower case name, such as "root catalog"
     */
    public Map getPropertyMap()
    {
        // Returns the held map itself, so changes made to it change this object.
        return mPropertyMap;
    }
}
