package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeProperty;

/**
 * Object Configuration Management is used to do REMOTE logic and UBE execution.
 * The server for a piece of business logic is looked up through the
 * ObjectLookupService of the user environment.  With the WebDevelopment
 * setting, logic mapped to LOCAL (or without a data source) runs on the
 * local host.
 */
public class OCMInterfaceImpl implements OCMInterface {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(OCMInterfaceImpl.class.getName());

    final static String PORT = "serviceNameConnect";
    final static String JDENET = "JDENET";

    /**
     * This is read once when the class loads, so a change to the property takes effect only after
     * a restart.
     */
    private static boolean WEB_DEVELOPMENT_SETUP = JdeProperty.getProperty("WEB DEVELOPMENT", "WebDevelopment", false);

    public HAP getHAP(UserEnv env, String objType, String object) {
        // getHAPInternal takes object before objType, which is the reverse of the public methods.
        HAP hap = getHAPInternal(env, object, objType, 0);

        // The missing mapping is logged, but null is still returned, so callers must handle it.
        if (hap == null) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("No Primary Data Source found from OCM for user ");
            sb.append(env.getUserName());
            sb.append(" environment ");
            sb.append(env.getEnvironmentName());
            sb.append(" object ");
            sb.append(object);
            sb.append(" type ");
            sb.append(objType);

            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, null);
        }

        return hap;
    }

    public HAP getSecondaryHAP(UserEnv env, String objType, String object) {

        HAP hap = getHAPInternal(env, object, objType, 1);

        if (hap == null) {
            StringBuffer sb = new StringBuffer(286);
            sb.append("No Secondary Data Source found from OCM for user ");
            sb.append(env.getUserName());
            sb.append(" environment ");
            sb.append(env.getEnvironmentName());
            sb.append(" object ");
            sb.append(object);
            sb.append(" type ");
            sb.append(objType);

            sE1Logger.severe(JdeLogComponent.JAS, sb.toString(), null, null, null);
        }

        return hap;
    }

    /**
     * Looks up the host and port for a piece of business logic.
     * @param env the user environment
     * @param object name of the business logic
     * @param objType type of the business logic
     * @param index 0 for the primary, 1 for the secondary data source
     * @return the host and port, or null if none is found
     */
    private HAP getHAPInternal(UserEnv env, String object, String objType, int index) {

        HAP serverHap = null;
        // One JDENET port from the properties is used for every host, with 6003 when the property
        // is not set.
        int port = getPort();
        try {
            BusinessLogicDataSource[] dataSources = env.getObjectLookupService().getBusinessLogicDataSources(object,
                    ObjectType.getInstance(objType));
            // Index 0 is the primary data source and 1 the secondary. A null entry leaves
            // serverHap null.
            if (dataSources[index] != null) {
                String hostname = dataSources[index].getServerHost();

                // Only UBE and BSFN objects mapped to LOCAL, in any case, are sent to localhost,
                // and only with the WebDevelopment setting. The objType match is case-sensitive.
                if(WEB_DEVELOPMENT_SETUP && (objType.equals("UBE") || objType.equals("BSFN")) && hostname.equalsIgnoreCase(LOCALHOSTMAP)){
                    serverHap = new HAP(LOCALHOSTNAME, port);
                    
                }
                
                if(serverHap == null){
                    if(objType.equals("UBE")){
                        // UBE lookups use the three-argument HAP constructor with false, and all
                        // other types use the two-argument one.
                        serverHap = new HAP(hostname, port, false);
                    }else{
                        serverHap = new HAP(hostname, port);  
                    }
                }
            }

        } catch (DataSourceNotFoundException dsnfe) {

            // With WebDevelopment on, any object type without a data source runs on localhost.
            // Otherwise null is returned.
            if (WEB_DEVELOPMENT_SETUP) {
                if (sE1Logger.isDebug()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("ObjectLookupService couldn't find a datasource for ");
                    sb.append(object);
                    sb.append("-> mapping to ");
                    sb.append(LOCALHOSTMAP);

                    sE1Logger.debug(JdeLogComponent.JAS, sb.toString(), null, null, null);
                }
                serverHap = new HAP(LOCALHOSTNAME, port);
            } else {
                serverHap = null;

            }
        }

        return serverHap;
    }

    /**
     * Get the port of the machine we want to run on.
     * Properties file has a property in the section that we listed as "JDENET" with a "serviceNameConnect" name/value pair.
     * @return the JDENET port, 6003 by default
     */
    private int getPort() {

        return JdeProperty.getProperty(JDENET, PORT, 6003);
    }

}
