package com.brivoza.system.kernel;

import com.brivoza.system.lib.HAP;

/**
 * Both lookups return null, rather than throwing, when no server is mapped for the object.
 */
public interface OCMInterface {

    /**
     * The mapname of the local host used for local runtime.
     */
    public static final String LOCALHOSTNAME = "localhost";
    /**
     * The map name for local - used when doing WebDevelopment
     */
    public static final String LOCALHOSTMAP = "LOCAL";
    
    /**
     * 
     * @param env the user environment
     * @param objType - the type of piece to run remote
     * @param object - name of business logic / piece to remote
     * @return the primary host and port, or null if none is found
     */
    public HAP getHAP(UserEnv env, String objType, String object);
    
    /**
     * 
     * @param env the user environment
     * @param objType - the type of piece to run remote
     * @param object - name of business logic / piece to remote
     * @return the secondary host and port, or null if none is found
     */
    public HAP getSecondaryHAP(UserEnv env, String objType, String object);
}
