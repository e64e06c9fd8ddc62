package com.brivoza.runtime.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

/**
 * This class contains the operations that are performed by the UBE engine for all UBEs.
 */
public class UBEEngine {

    public static final String TABLE_CONVERSION_UBE = "5";
    public static final String PLATFORM_FAT = "C";

    private static UBEEngine sInstance = new UBEEngine();

    private UBEEngine() {
    }

    public static UBEEngine getUBEEngine() {
        return sInstance;
    }

    /**
     * Select from table F9860 where object matches
     *
     * @return UBE process type
     */
    public String getProcessType(NetManager net, String ubeName) {

        // Stays null unless a row is found. A bad response, a JASServiceException or no matching
        // row each print a message and return null rather than throwing.
        String ubeType = null;

        STemplate template = new STemplate("F9860", 8);
        template.addSelectColumn("OLCD04");

        template.addWhereColumn("OBNM", ubeName, "=");

        Object response = null;

        try {
            response = net.callTableIO("F9860", 8, -1L, 99999, template, NetManager.SYNC, null);

            JASResultSet rs = null;
            try {
                // The response is cast without a check, so a response that is not a DBResponse
                // throws ClassCastException out of this method.
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException er) {
                System.out.println(er.getMessage());
            }

            // Only the first row is read when several objects match.
            if ((null != rs) && rs.getRows() > 0) {
                // Record found
                ubeType = ((String) rs.getValue(0, "OLCD04")).trim();
            } else {
                System.out.println("Failed to select ube type from F9860");
            }
        } catch (JASServiceException er) {
            System.out.println(er.getMessage());
        }

        return ubeType;
    }

    /**
     * Select the client platform from table F983051 for the application and version.
     *
     * @param net the net manager used for the table request
     * @param appKey the application key holding application ID and version
     * @return the client platform, PLATFORM_FAT if none was found
     */
    public String getClientPlatform(NetManager net, AppObjKey appKey) {

        // Returned unchanged when the response data is bad, the service call fails or no row
        // matches the application and version.
        String clientPlatform = PLATFORM_FAT;

        STemplate template = new STemplate("F983051", 8);
        template.addSelectColumn("VCC1");

        template.addWhereColumn("PID", appKey.getAppID(), "=");
        template.addWhereColumn("VERS", appKey.getVersion(), "=");

        Object response = null;

        try {
            response = net.callTableIO("F983051", 8, -1L, 99999, template, NetManager.SYNC, null);

            JASResultSet rs = null;
            try {
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException er) {
                System.out.println(er.getMessage());
            }

            // Both application ID and version must match, and only the first matching row is used.
            if ((null != rs) && rs.getRows() > 0) {
                // Record found
                clientPlatform = ((String) rs.getValue(0, "VCC1")).trim();
            } else {
                System.out.println("Failed to select client platform from F983051");
            }
        } catch (JASServiceException er) {
            System.out.println(er.getMessage());
        }

        return clientPlatform;
    }
}
