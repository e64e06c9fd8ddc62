package com.drarirex.pt.e1.packagebuild;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.bootstrap.JDBBootstrapSessionInfo;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetConfig;
import com.brivoza.system.net.JdeNetException;
import com.brivoza.system.net.JdeNetInvalidRequestException;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.net.JdeUnicodePacket;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Utility class holding the code to determine if a package is on the enterprise server has shared specs.
 * 
 */
public final class IsPackageOnEntServerSO
{
    /**
     * E1Logger instance.
     */
    private final static E1Logger sE1Logger = JdeLog.getE1Logger( IsPackageOnEntServerSO.class.getName() );

    /**
     * Message id sent to the enterprise server to ask which package it holds for a pathcode.
     */
    public static final int JDEMSGSPKGGETSPECLOC  = 3014; 

    /**
     * String holding the value to indicate a package has shared specs.
     */
    private static final String SO = "SO";
    
    /**
     * String holding the value to indicate a package does not have shared specs.
     */
    private static final String NOTSO = "NOTSO";
    
    /**
     * JDBTable object for F9603.
     */
    private final static JDBTable F9603 = new JDBTable( "F9603" ); 

    /**
     * JDBField indicating the package name.
     */
    private final static JDBField F9603_PKGNAME = new JDBField( "PKGNAME" );
    
    /**
     * JDBField indicating the path code.
     */
    private final static JDBField F9603_PATHCD = new JDBField( "PATHCD" );
    
    /**
     * JDBField indicating where the package specs are being built.
     */
    private final static JDBField F9603_FUT2 = new JDBField( "PKGDEFFUT2" );
    
    /**
     * JDBField array containing the fields of F9603 we need to read.
     */
    private final static JDBField[] F9603_FIELDS = {
        F9603_PKGNAME,
        F9603_FUT2
    };
    
    /**
     * Index used to read F9603 by PACKAGE NAME and PATH CODE.
     */
    private static final int F9603PACKAGENAMEPATHCODEINDEX = 1;
    
    /**
     * Database access.
     */
    private static JDBDatabaseAccess sDatabaseAccess = null;
    
    /**
     * Private constructor so this code cannot be used from outside the class.
     */
    private IsPackageOnEntServerSO()
    {
        // empty constructor
    }
    
    /**
     * Check the package type that is on the enterprise server to see if it is a shared spec package.
     * 
     * @param pathCode The name of the development path code used.
     * @param serverName The enterprise server to ask for its package.
     * @return TRUE if is the package has shared specs, FALSE otherwise.
     */
    public static boolean checkIfPackagehasSharedSpecs(String pathCode, String serverName)
    {
        // Stays false on every failure path. Each caught failure only sets errMsg, which is logged
        // below, so the caller gets false rather than an exception.
        boolean sharedSpecs = false;
        String errMsg = null;
        
        try
        {
            // open database connection
            writeToDebug( "Check if package has shared specs.");
            getDatabaseConnect();

            /**
             * First, we need to get the development path code's true pathcode field so we can use it 
             * when talking to the enterprise server about the package.
             */
            JDBServiceCache cache = JDBBootstrapCaches.getBootstrapSecurityCache();
            // The caller passes the development path code name, but the server request and the
            // F9603 key both need the pathcode field of its entry.
            PathcodeLookupService service = new PathcodeLookupService( sDatabaseAccess, cache );
            PathcodeEntry pcEntry = service.getPathcodeInformation( pathCode );
            if (pcEntry != null)
            {
                String ptPathcode = pcEntry.getPathcode();
                writeToDebug( "Retrieved pathcode.");
                
                // get package name from enterprise server 
                writeToDebug( "Get package name from enterprise server..");
                String packageNameFromEntServer = getPackageNameFromServer(serverName, ptPathcode);
                
                writeToDebug( "Package on Ent Server: " + serverName + ". is " + packageNameFromEntServer);
                                    
                writeToDebug( "Get package type from package header table.");
                
                // getPackageType returns the SO constant itself when specs are shared, so this
                // identity test holds. Any new return path for shared specs must also return that
                // same constant, not an equal string.
                if (IsPackageOnEntServerSO.getPackageType(packageNameFromEntServer, ptPathcode) == SO)
                {
                    writeToDebug( "Package specs are shared.");
                    sharedSpecs = true;
                }
                else
                {
                    writeToDebug( "Package specs are not shared.");
                }
            }
            else
            {
                // Without a pathcode entry no server request is made, and the result stays false.
                errMsg = "Failed to get path code.";
            }
        }
        catch ( JdeNetInvalidRequestException err )
        {
            errMsg = "Failed to get socket connection to server. Error: " + err.getMessage();
        }
        catch ( InterruptedIOException err )
        {
            errMsg = "Failed to execute message. Error: " + err.getMessage();
        }
        catch ( IOException err )
        {
            errMsg = "Failed to execute message. Error: " + err.getMessage();
        }
        catch ( NullPointerException err)
        {
            // Reached when the server returns a null or empty package name; the message thrown
            // there is what gets logged.
            errMsg = err.getMessage();
        }
        catch (JDBException jdbExp)
        {
            errMsg = "Failed to get package type. Exception: " + jdbExp.getMessage();
        }
        
        if (null != errMsg)
        {
            // Errors are only logged; the result returned is still false.
            sE1Logger.severe( JdeLogComponent.METADATA, errMsg, null, null, null );
        }
                
        // return if the specs are shared
        return sharedSpecs;
    }

    /**
     * Simple method to conditionally open up a database connection.
     * @throws JDBException 
     */
    private static void getDatabaseConnect() throws JDBException
    {
        // The connection is opened on the first call only and then kept in the static field for
        // every later call.
        if (null == sDatabaseAccess)
        {
            // connect to the database
            JDBBootstrapSessionInfo sessInfo = JDBBootstrapSessionInfo.getInstance();
            String username = sessInfo.getUser();
            String password = sessInfo.getPassword();
            String environment = sessInfo.getEnvironment();
            String role = sessInfo.getRole();
            
            // fall back to the username when no password is set
            if (password == null || password.length() <= 0) password = username;
            sDatabaseAccess = JDB.connect(username, password, environment, role);
        }
    }
    
    /**
     * Simple method to look up the type of the requested package.
     * 
     * @param packageName The name of the package we wish to find the type for
     * @param pathCode The path code of the package
     * @return SO when the specs are shared, otherwise NOTSO or the stored value
     */
    private static String getPackageType(String packageName, String pathCode) throws JDBException
    {
        String packageType = NOTSO;  // default to not SO
        String errMsg = null;
            
        // Build the JDBFieldAssignment to retrieve the unique row of F9603 by package name and pathcode
        JDBFieldAssignment fldAssignments = new JDBFieldAssignment(F9603_PKGNAME, packageName);
        // Package name plus pathcode is the key of index 1, so at most one row is expected.
        fldAssignments.addField(F9603_PATHCD, pathCode);
        JDBKeySelection keySelection = new JDBKeySelection(F9603PACKAGENAMEPATHCODEINDEX, fldAssignments);
        JDBSortIndex sortIndex = new JDBSortIndex(F9603PACKAGENAMEPATHCODEINDEX);

        // Retrieve the row from F9603
        JDBFieldMap fldMap = sDatabaseAccess.selectSingleRow(F9603, F9603_FIELDS, keySelection, sortIndex);
        // No row for this package name and pathcode is logged, and the default NOTSO is kept.
        if (null == fldMap)
        {
            errMsg = "Failed to retrieve package type for package: " + packageName +
                ". Marking package as not SO by default.";
        }
        else
        {
            // Only a stored value of "1", after trimming, counts as shared (for example " 1" gives
            // SO). Any other value is returned unchanged, and the caller treats it as not shared.
            packageType = fldMap.getString(F9603_FUT2);
            if ( packageType.trim().equals("1") )
            {
                packageType = SO;
            }
        }
        
        if (null != errMsg)
        {
            sE1Logger.severe( JdeLogComponent.METADATA, errMsg, null, null, null );
        }
        
        return packageType;
    }
    
    private static String getPackageNameFromServer(String env, String pathCode) throws JdeNetException, JdeNetInvalidRequestException,InterruptedIOException, IOException, NullPointerException
    {
    	String packageName = null;
        JdeSocket connection = null;
        
        // build the spec location request message
        JdeMsg pkgMsg = new JdeMsg( JDEMSGSPKGGETSPECLOC, 2, 0 );
        pkgMsg.addUnicodeData( pathCode );
        
        // get the host
        JdeNetConfig config = new JdeNetConfig(); // get configuration info
        config.load();
        // The env argument holds the server name from the caller; host and port come from it and
        // the configured connect service name.
        HAP serverHAP = new HAP( env, config.getServiceNameConnect() );
        
        int nPort = serverHAP.getPort();
        String serverName = serverHAP.getHost();
        JdeConnectionManager jdeConnectionManager = JdeConnectionManager.getManager();
        connection = jdeConnectionManager.checkout( serverName, nPort, JdeUtil.getDefaultTimeout() );
        boolean good = false;
        try
        {
            // The socket gets the same default timeout used for the checkout, so a slow server ends in
            // an IOException.
            connection.setTimeout( JdeUtil.getDefaultTimeout() );
            
            // let's send the message!
            pkgMsg.execute( connection );
            good = true;
            
            // get package name from the server
            JdeUnicodePacket rsp = (JdeUnicodePacket) pkgMsg.getPacket( 1 );
            // The reply packet at index 1 carries the name of the package the server holds for the
            // pathcode sent.
            packageName = rsp.getString();
        }
        finally
        {
            // A socket whose exchange failed is not returned to the pool for reuse.
            if ( good )
            {
                jdeConnectionManager.checkin( connection );
            }
            else
            {
                jdeConnectionManager.checkinBad( connection );
            }
        }
            
        // A null or empty name is turned into a NullPointerException so the caller treats it as a
        // failure and answers not shared.
        if(  packageName == null || packageName.length() <= 0 )
        {
            throw new NullPointerException( "Package Name from enterprise server is invalid." );
        }
        else
        {
            return packageName;
        }
    }

    /**
     * Simple helper method to write to debug logger if debug logging
     * is turned on.
     * 
     * @param message The message you wish to write
     */
    private static void writeToDebug(String message)
    {
        // Debug text is written only when debug logging is enabled.
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug( JdeLogComponent.METADATA, message, null, null, null );
        }
    }
}
