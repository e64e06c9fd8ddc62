package com.brivoza.database.services.packagelookup;

import com.brivoza.base.install.JDEPackageInfo;
import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.serviceobj.F9651;
import com.brivoza.database.services.serviceobj.F96511;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.BusinessLogicDataSource;
import com.brivoza.services.objectlookup.DataSourceNotFoundException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.services.objectlookup.ObjectType;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.manifest.SpecManifestPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;

import java.util.Properties;

/**
 * A single interface for retrieving information about packages and the values that describe
 * what they are connected to.  This class promotes code reuse because the same strings and 
 * steps necessary for this procedure are not duplicated from place to place.  It also insulates
 * the caller from dependencies on JDB and JDESpec classes.
 * 
 */
public class PackageLookupService
{
    /**
     * Codes are matched as strings, both in the table selections and in equals, so "30" and "030"
     * are different values.
     */
    private static final String F9651_TYPE_DEPLOYMENT_STATUS = "32";
    private static final String F96511_TYPE_PACKAGE_NAME = "31";
    private static final String F96511_TYPE_PACKAGE_DATASOURCE = "33";
    /**
     * Status values read from F9651. Any other non-null value makes getServerDeploymentStatus
     * throw.
     */
    private static final String VALUE_UNAVAILABLE = "10";
    private static final String VALUE_PRODUCTION = "30";
    private static final String VALUE_PRE_DEPLOYMENT = "50";
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PackageLookupService.class);
    
    private Session mSession;
    /**
     * Holds the caller's connection, or one opened from the session when the caller passed null.
     */
    private JDBDatabaseAccess mDatabaseAccess;
    private ObjectLookupService mObjectLookupService;
    
    /**
     * Creates an instance of a PackageLookupService.
     *
     * @param session user environment credentials
     * @param con logical database connection or null.
     * @throws PackageLookupServiceException if the database connection or the object lookup
     *   service cannot be obtained
     */
    public PackageLookupService(Session session, JDBDatabaseAccess con)
        throws PackageLookupServiceException
    {
        // Checked here so that a missing session fails before any connection or lookup service is
        // requested.
        if (session == null)
            throw new NullPointerException("session");
        mSession = session;
        mDatabaseAccess = con;
        if (mDatabaseAccess == null)
        {
            try
            {
                mDatabaseAccess = JDBSystem.getLogicalConnection(session, null);
            }
            catch (JDBException e)
            {
                throw new PackageLookupServiceException(e);
            }
        }
        
        // The object lookup service is located through a Properties bag that carries the session
        // under the key "session".
        Properties props = new Properties();
        props.put("session", session);        
        try
        {
            mObjectLookupService = ObjectLookupServiceLoader.findService(props);
        }
        catch (ServiceException e1)
        {
            String msg = e1.getMessage();
            sE1Logger.severe(JdeLogComponent.METADATA, msg, null, null, e1);
            throw new PackageLookupServiceException(e1);
        }
    }

    /**
     * Retrieves the enterprise server host and port.  The settings can be given in the
     * PACKAGE BUILD section of the configuration; otherwise the default business function
     * data source is used.
     * 
     * @see ObjectLookupService
     */
    public EnterpriseServer getEnterPriseSvrHostPort()
    	throws PackageLookupServiceException
    {
    	String host = null;
    	int port = 0;
    	try
        {
			host = JdeProperty.getProperty("PACKAGE BUILD",
			    "PackageDomainServer", 
			    "DEFAULT");			
            port = JdeProperty.getProperty("PACKAGE BUILD",
                "PackageDomainPort", 0);			
			// If either setting keeps its default, both values come from the default business
			// function data source. The default is a host of "DEFAULT" (case and surrounding
			// spaces ignored) or a port of 0. For example, host " default " with port 6017 falls
			// back, and a configured host with port 0 is discarded.
			if (host.trim().toUpperCase().equals("DEFAULT") || port == 0)
            {			    
                BusinessLogicDataSource[] bs = mObjectLookupService.getBusinessLogicDataSources(
                    "DEFAULT",
                    ObjectType.BUSINESS_FUNCTION);
                // Only the first data source returned is used. Its port is a string and is parsed
                // here; a NumberFormatException is not caught by this block.
                host = bs[0].getServerHost();
                port = Integer.parseInt(bs[0].getServerPort());
            }
        }
        catch (DataSourceNotFoundException e)
        {
            String message = e.getMessage();
            sE1Logger.severe(JdeLogComponent.METADATA, message, null, null, e);
            throw new PackageLookupServiceException(e);
        }
    	
        EnterpriseServer es = new EnterpriseServer(host, port);    
	    if (sE1Logger.isApp())
	    {
	    	// The message string is built only when app-level logging is on.
	    	sE1Logger.app(JdeLogComponent.METADATA, "EnterPrise Server name: " + host + " and Port number: " + port, null, null, null);
	    }
      return es;
    }
    
    /**
     * Returns the server's deployment status.
     * 
     * @param server object describing the enterprise server
     * @return the deployment status of this server:
     *    UNDEFINED - information not available in F9651
     *    UNAVAILABLE - inaccessible at this time
     *    PRE_DEPLOYMENT - designer documents disallowed.  final check for OK state.
     *    PRODUCTION - designer documents disallowed.  fully deployed.
     * 
     * @throws PackageLookupServiceException if something goes wrong when
     *   reading from the F9651 table.
     */
    public ServerDeploymentStatus getServerDeploymentStatus(EnterpriseServer server)
        throws PackageLookupServiceException
    {
        ServerDeploymentStatus result = null;
        
        // Retrieve the value from the F9651 table for this port number.
        String statusFromDB = fetchFromF9651(F9651_TYPE_DEPLOYMENT_STATUS, server.getHostname(), Integer.toString(server.getPort()));
        // A null value means no row or a null column. That maps to UNDEFINED, not to an error.
        if (statusFromDB != null)
        {
            // Transform the database character into the enumeration.
            if (statusFromDB.equals(VALUE_UNAVAILABLE))
                result = ServerDeploymentStatus.UNAVAILABLE;
            else if (statusFromDB.equals(VALUE_PRE_DEPLOYMENT))
                result = ServerDeploymentStatus.PRE_DEPLOYMENT;
            else if (statusFromDB.equals(VALUE_PRODUCTION))
                result = ServerDeploymentStatus.PRODUCTION;
            else
                throw new java.lang.IllegalArgumentException(statusFromDB);
        }
        else
            result = ServerDeploymentStatus.UNDEFINED;
            
        if (sE1Logger.isApp())
        	sE1Logger.app(JdeLogComponent.METADATA, "Deploymnent status: " + result.toString(), null, null, null);
         
        return result;
    }
    
    /**
     * Retrieves the package name and data source for this logical pathcode.
     * 
     * @param server enterprise server entry from F9651
     * @param pathcode logical pathcode to retrieve
     * @return the package installed on the enterprise server for this pathcode.
     * @throws PackageLookupServiceException if the values cannot be found in F96511.
     */
    public PackageInfo getPackageInfo(EnterpriseServer server, String pathcode)
        throws PackageLookupServiceException
    {
    	String host = server.getHostname();
    	String port = Integer.toString(server.getPort());
        // Two separate reads with the same host, port and pathcode. Either one missing throws, so
        // a package is never built with a null name or data source.
        String packageName = fetchFromF96511(F96511_TYPE_PACKAGE_NAME, host, port, pathcode);
        String ds = fetchFromF96511(F96511_TYPE_PACKAGE_DATASOURCE, host, port, pathcode);
        return new JDEPackageInfo(packageName, ds);
    }
    
    /**
     * Retrieves the manifest belonging to the given package. 
     * 
     * @param pkg package whose manifest is read
     * @return manifest object belonging to this package.
     * @throws PackageLookupServiceException if something goes wrong connecting to the package
     *   or reading the manifest.
     */
    public ISpecManifest getSpecManifest(PackageInfo pkg)
        throws PackageLookupServiceException
    {
        JDESpecRepository rep = null;
    	UserLoginInfo creds = null;
        ISpecManifest result = null;
        
        try
        {
            // A session without a password signs on to the remote repository with its token;
            // otherwise user id and password are used.
            if (mSession.getPassword() == null)
        	    creds = new UserLoginInfo(mSession.getToken(), mSession.getEnvironment(), mSession.getRole());
            else
       	        creds = new UserLoginInfo(mSession.getUser(), mSession.getPassword(), mSession.getEnvironment(), mSession.getRole());
        	JDESpecManager specManager = JDESpecManager.getSingleton();
            // rep is declared outside the try so the finally block closes the remote connection
            // even when reading the manifest fails.
            rep = specManager.connectToRemote (creds, pkg);
            JDESpecAccess sa = (JDESpecAccess)rep.getSpecAccess(JdeSpecType.MANIFEST);
            SpecManifestPrimarySpecKey key = (SpecManifestPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.MANIFEST, 1);
			key.setManifestName(new ManifestName("MANIFEST"));
            // The metadata object is extracted here, before the finally block closes the
            // repository.
            result = (ISpecManifest)sa.selectSingle(key).getMetaDataObject();
        }
        catch (JDESpecException e1)
        {
            String msg = e1.getMessage();
            sE1Logger.severe(JdeLogComponent.METADATA, msg, null, null, e1);
       	    throw new PackageLookupServiceException(e1);
        }
        catch (SecurityServerException e2)
        {
            String msg = e2.getMessage();
            sE1Logger.severe(JdeLogComponent.METADATA, msg, null, null, e2);
       	    throw new PackageLookupServiceException(e2);
        }
        finally
        {
            if (rep != null)
            {
            	rep.close();
                rep = null;
            }
        }
        
        return result;
    }
    
    /**
     * Retrieves information from the database (F9651 table).
     * 
     * @param machineAttrCode machine detail type to read
     * @param hostName value in the F9651.MACHINE_KEY_FIELD field
     * @param portNumber value in the F9651.PORT_NUMBER_FIELD field
     * @return null if the row is not there, otherwise the value retrieved from the database with
     *   no leading or trailing whitespace.
     */
    private String fetchFromF9651(
        String machineAttrCode, String hostName, String portNumber)
        throws PackageLookupServiceException
    {
        String result = null;
        JDBCompositeSelection select = new JDBCompositeSelection();
        try
        {        
            JDBFieldComparison host = new JDBFieldComparison(F9651.MACHINE_KEY_FIELD, JDBComparisonOp.EQ, hostName);
            JDBFieldComparison port = new JDBFieldComparison(F9651.PORT_NUMBER_FIELD, JDBComparisonOp.EQ, portNumber);
            JDBFieldComparison att = new JDBFieldComparison(F9651.MACHINE_DETAIL_TYPE_FIELD, JDBComparisonOp.EQ, machineAttrCode);
            // The three comparisons select by host, port and detail type.
            select.addSelection(host);
            select.addSelection(port);
            select.addSelection(att);

            JDBField[] read = new JDBField[] { F9651.MACHINE_DETAIL_RECORD_NAME_FIELD };
            // A null map is treated as no matching row, giving a null result rather than an error.
            JDBFieldMap values = mDatabaseAccess.selectSingleRow(new JDBTable("F9651"), read, select, null);
            if (values != null)
            {
                // Trimmed so that values compare equal to the code constants regardless of
                // surrounding spaces.
                result = values.getString(F9651.MACHINE_DETAIL_RECORD_NAME_FIELD);
                if (result != null)
                    result = result.trim();
            }
        }
        catch (JDBException e)
        {
            sE1Logger.severe(JdeLogComponent.METADATA, e.getMessage(), null, null, e);
            throw new PackageLookupServiceException(e);
        }
        
        return result;
    }    
    
    /**
     * Retrieves information from the database (F96511 table).
     * 
     * @param machineAttrCode machine detail type to read from the F96511 table
     * @param hostName value in the F96511.MACHINE_KEY_FIELD field
     * @param portNumber value in the F96511.PORT_NUMBER_FIELD field
     * @param pathcode value in the F96511.PATHCODE_FIELD field
     * @return the value for the detail row specified.  If no value was found, a 
     *   PackageLookupServiceException is thrown.
     */
    private String fetchFromF96511(
        String machineAttrCode, String hostName, String portNumber, String pathcode) 
        throws PackageLookupServiceException
    {
        String result = null;
        JDBCompositeSelection select = new JDBCompositeSelection();
        try
        {
            JDBFieldComparison host = new JDBFieldComparison(F96511.MACHINE_KEY_FIELD, JDBComparisonOp.EQ, hostName);
            JDBFieldComparison port = new JDBFieldComparison(F96511.PORT_NUMBER_FIELD, JDBComparisonOp.EQ, portNumber);
            JDBFieldComparison code = new JDBFieldComparison(F96511.PATHCODE_FIELD, JDBComparisonOp.EQ, pathcode);
            JDBFieldComparison att = new JDBFieldComparison(F96511.MACHINE_DETAIL_TYPE_FIELD, JDBComparisonOp.EQ, machineAttrCode);
            select.addSelection(host);
            select.addSelection(port);
            select.addSelection(code);
            select.addSelection(att);

            JDBField[] read = new JDBField[] { F96511.SERVER_SHARE_PATH_FIELD };
            JDBFieldMap values = mDatabaseAccess.selectSingleRow(new JDBTable("F96511"), read, select, null);
            
            if (values != null)
            {
                result = values.getString(F96511.SERVER_SHARE_PATH_FIELD);
                if (result != null)
                    result = result.trim();
            }

            // Unlike in fetchFromF9651, absence is an error here. A missing row or null column
            // throws, naming the code, host, port and pathcode.
            if (result == null)
            {
                // 150 is only the initial capacity; longer messages grow the buffer.
                StringBuffer sb = new StringBuffer(150);
                sb.append("PackageLookUpService: Could not find attribute <");
                sb.append(machineAttrCode);
                sb.append("> in table F96511 for host <");
                sb.append(hostName);
                sb.append(">, port <");
                sb.append(portNumber);
                sb.append(">, pathcode <");
                sb.append(pathcode);
                sb.append(">.");

                String msg = sb.toString();
                sE1Logger.severe(JdeLogComponent.METADATA, msg, null, null, null);
                throw new PackageLookupServiceException(msg);
            }
        }
        catch (JDBException e)
        {
            // Only JDBException is wrapped here. The not-found exception thrown above passes
            // through unchanged.
            sE1Logger.severe(JdeLogComponent.METADATA, e.getMessage(), null, null, e);
            throw new PackageLookupServiceException(e);
        }

        return result;
    }
}
