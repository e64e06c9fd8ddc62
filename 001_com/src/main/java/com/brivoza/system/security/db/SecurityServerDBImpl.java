/*
 * Authenticates users against database security tables and changes their passwords, implementing
 * SecurityServer for the database-backed case. install builds a single instance whose constructors
 * load static settings from a SecurityServerDBContext and resolve the security data source by
 * reading its definition row from the OCM data source. login and changePassword both run
 * processUserSecurity, which reads the user's F98OWSEC rows, checks status and password on the
 * first one, writes retry, lock and password data through updateSecRecord, and adds rows for each
 * role from fetchRoleList, each with a password from F98OWPU. Token, LDAP and language queries are
 * not supported and throw.
 */
package com.brivoza.system.security.db;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.jdb.JDBStandalone;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.database.services.role.RoleLookup;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;
import com.brivoza.system.lib.DataConverter;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerException;
import com.brivoza.system.security.SecurityServerLoginContext;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.SecurityToken;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class SecurityServerDBImpl implements SecurityServer{
	// retrieve instance of logger
	private static E1Logger		sE1Logger =	JdeLog.getE1Logger(SecurityServerDBImpl.class.getName());
	/**
	 * Shared context read by processUserSecurity for the stand-alone flag and the environment; the
	 * package constructor writes it through this, so every instance sees the last context given.
	 */
	static SecurityServerDBContext ssContext = null;
	/**
	 * Single instance handed out by install and used by InteropLogin; null until install first
	 * runs.
	 */
	static SecurityServerDBImpl  securityServer;	
	/**
	 * Data source that the security data source definition and the role information are read from;
	 * filled by the private constructor.
	 */
	static DatabaseDataSource ocmDataSource = null; 
	/**
	 * Connection target for F98OWSEC and F98OWPU; while it is null, every non-stand-alone login or
	 * password change throws SecurityServerException, which login and changePassword turn into a
	 * null result.
	 */
	static DatabaseDataSource securityDataSource = null; 
	/**
	 * Holds the connection opened by the latest processUserSecurity call; that call closes it in
	 * its finally block.
	 */
	JDBDatabaseAccess secconnection = null;
	/**
	 * Retry settings copied from the context; the interval is passed down as the retry interval
	 * argument of processUserSecurity.
	 */
	static int numConnectionRetry = 0;
    static int numRetryInterval = 0;
    /**
     * Credentials used both to read F98611 from the OCM data source and to connect to the security
     * data source.
     */
    private static String secUser = null;
    private static String secPwd = null;
    /**
     * Later calls log a warning and return the existing instance, so a second context passed in is
     * ignored and the first settings stay in force.
     */
    protected static SecurityServerDBImpl install(Hashtable ctx) 
	{
		if (securityServer == null) 
		{
			securityServer = new SecurityServerDBImpl(ctx);
		}
		else
		{
			sE1Logger.warn(JdeLogComponent.JAS, "SecurityServer already exists, no override allowed", null, null, null);
		}
		return securityServer;
	}

	/**
	 * A null table gives a context built with defaults. Loading runs through the chained
	 * constructors, whose results land in static fields that every instance shares.
	 */
	SecurityServerDBImpl(Hashtable ctx)
	{
		SecurityServerDBContext ssContext;
		if (ctx == null)
			ssContext = new SecurityServerDBContext();
		else
			ssContext = new SecurityServerDBContext(ctx);
		new SecurityServerDBImpl(ssContext);
	}
	SecurityServerDBImpl(SecurityServerDBContext ctx)
	{
		// Writes the static context that the private constructor reads next, so it must be set
		// before that call.
		this.ssContext = ctx;
		new SecurityServerDBImpl();
	}
	private SecurityServerDBImpl() 
	{
		try 
		{
			// Falls back to a default context when none was set, so this constructor still finds
			// settings when used on its own.
			SecurityServerDBContext sscontext = (ssContext != null) ? ssContext : new SecurityServerDBContext();
			 this.ocmDataSource = sscontext.getOCMDataSource();
			 secUser = sscontext.getSecurityUser();
			 secPwd =  sscontext.getSecurityPassword();
			 numConnectionRetry = sscontext.getConnRetryNum();
			 numRetryInterval = sscontext.getConnRetryInterval();
			 String securitydatasource = sscontext.getSecurityDatasource();
			 
			 // Any failure here is logged and swallowed, leaving the static data source unchanged,
			 // which is null on a first install; later logins then throw until it is set.
			 this.securityDataSource = getSecurityDataSource(ocmDataSource, secUser, secPwd, securitydatasource);
		}
		catch(Exception ex)
		{
			sE1Logger.severe(JdeLogComponent.KERNEL, "trying installing SecurityServerDBImpl ", null, null, ex);
		}
	}
	
	/**
	* This method is used to log a user into the security server.
	* Returns null if processing the user security fails.
	*/
	public SecurityServerResponse login(byte loginType, String userid, String password) 
																throws SecurityServerException {
					SecurityServerResponse secResponse = null;
					try
					{
						// Any id other than 552 keeps the password-change branches of
						// processUserSecurity off and makes its default result code 1.
						int request = 575;
						secResponse = processUserSecurity(request , loginType, userid, password, null );
					}
					catch(Exception ex)
					{
						// Every exception, including the one raised when no security data source
						// exists, ends here, so callers get null rather than an exception.
						sE1Logger.severe(JdeLogComponent.KERNEL, "Error occured while processing user security " + ex.getMessage(), null, null, ex);
					}
			
		return secResponse;
	}
	
	/**
	* This method is used to log a user out of the security server.  This can be
    * called when a user logs out or a timeout occurs.
	*/
    public SecurityServerResponse logoff(SecurityServerLoginContext loginContext) 
    																throws SecurityServerException {
		SecurityServerResponse logoffResponse = null;
		loginContext.getLoginType();
		loginContext.getUser();
		loginContext.getPassword();
		loginContext.getLoggedinInfo();
		// No database work is done; the response always carries code 0, no login context and no
		// entries.
		logoffResponse = new SecurityServerDBResponse(0, null, null);
		return logoffResponse;
	}
	
	/**
    * This method changes user's password.
    * Returns null if processing the user security fails.
    */
    public SecurityServerResponse changePassword(SecurityServerLoginContext loginContext, 
    		byte loginType, String userid, String oldPassword, String newPassword) 
    												throws SecurityServerException {
		SecurityServerResponse response = null;
		try
		{
			// 552 switches processUserSecurity to its change path: default code 3, a
			// previous-password check on the first row and a blob rewrite on each user row
			// reached.
			int request = 552;
			response = processUserSecurity(request , loginType, userid, oldPassword, newPassword);
		}
		catch(Exception ex)
		{
			sE1Logger.severe(JdeLogComponent.KERNEL, "Error occured while processing user security " + ex.getMessage(), null, null, ex);
		}
		return response;
	}
	
	/**
     * Security Server interoperability
     * security interoperability call.
     * 
     * @param user
     * @param password
     * @return SecurityServerResponse
     * @exception SecurityServerException
     */
     public SecurityServerResponse InteropLogin(String user, String password) 
     															throws SecurityServerException {
     	SecurityServerResponse ssResPonse = null;
       	// Works on the installed singleton rather than on this object, so it throws until install
       	// has run.
       	if (securityServer == null)
    		throw new SecurityServerException("Security Server has not been installed");
    	// Login type 0 is used; a non-null response is passed to logoff before being returned, and
    	// a null one is returned as is.
    	ssResPonse = securityServer.login((byte) 0, user, password);
    	if (ssResPonse != null)
    		securityServer.logoff(ssResPonse.getLoginContext());
    	return ssResPonse;
	}
	 
     /**
	  * This method returns security DataSource
	  * @param ocmDS        OCM data source
	  * @param user         user
	  * @param pwd          password
	  * @param dataSourceId security data source name
	  * @exception Exception
	  */
     private DatabaseDataSource getSecurityDataSource(DatabaseDataSource ocmDS, String user, String pwd, String dataSourceId) throws Exception {
	    JDBDatabaseAccess dbaccess = null;
	    BaseDatabaseDataSource DataSource = null;
	 
	    try
	    {
	        JDBTable ocmTable = new JDBTable("F98611");
	        String[] ocmColumns = {"OMDATP", "OMSRVR", "OMDATB", "OMOOWN", "OMLL", "OMLIB", "OMOMUI", "OMOMTO", "OMOMDS", "OMOMJD",
	                                          "OMOMCC", "OMDSTP", "OMOCM3", "OMOCMB", "OMSVRPORT", "OMDATB2", "OMLOBFLG", "OMUNICODE", "OMDBINST"};
	 
	        // Selects the single definition row whose OMDATP equals the given name.
	        JDBFieldComparison jdbSelectionCriteria = new JDBFieldComparison("OMDATP", JDBComparisonOp.EQ, dataSourceId);
	 
	        // Connects with the security credentials passed in, not with any stored in the OCM
	        // data source.
	        dbaccess = JDBStandalone.connect(user, pwd, ocmDS);
	        JDBFieldMap jdbf = dbaccess.selectSingleRow(ocmTable, ocmColumns, jdbSelectionCriteria,
	        		null);
	        Hashtable dbData = new Hashtable();
	 
	        // With no matching row the method returns null, as it also does when a JDBException is
	        // logged below; other exceptions reach the caller.
	        if (jdbf != null)
	        {
	            // Flags are true only for an exact trimmed Y, or 1 for OMOCMB; an OMLOBFLG of "Y "
	            // gives true while "y" gives false. The name column is kept untrimmed while the
	            // others are trimmed.
	            DataSource = new BaseDatabaseDataSource(jdbf.getString("OMDATP"), DatabaseType.getInstance(jdbf.getString("OMDSTP").trim()), jdbf.getString("OMSRVR").trim(), jdbf.getString("OMDATB").trim(), jdbf.getString("OMOOWN").trim(), jdbf.getString("OMLL").trim(), jdbf.getString("OMOMDS").trim().equals("Y") ? true : false, jdbf.getString("OMOMJD").trim().equals("Y") ? true : false, jdbf.getString("OMOCMB").trim().equals("1") ? true : false, jdbf.getString("OMSVRPORT").trim(), jdbf.getString("OMDATB2").trim(), jdbf.getString("OMLOBFLG").trim().equals("Y") ? true : false, jdbf.getString("OMOCM3").trim().equals("Y") ? true : false, jdbf.getString("OMUNICODE").trim().equals("Y") ? true : false, jdbf.getString("OMDBINST").trim());
	        }
	    }
	    catch(JDBException ex)
	    {
	    	sE1Logger.severe(JdeLogComponent.JAS, "trying select statement(F98611)", null, null, ex);
	    	
	    }
	    
	    return (DataSource);
	 }
    
     private SecurityServerResponse processUserSecurity(int requestId, byte loginType,
			 String userid, String password, String newPassword) throws Exception{
		// Starts with retry count 0 and the configured interval.
		return processUserSecurity(requestId,loginType,userid,  password, newPassword, 0,numRetryInterval);
	}
 
    /**
     * The result code starts at 1, or 3 for request 552, and stays there when the user has no
     * F98OWSEC row; codes 0, 2, 5 and 6 come from the first row's checks below.
     */
    private SecurityServerResponse processUserSecurity(int requestId, byte loginType, 
    		String userid, String password, String newPassword, int retry,int retryinterval)  throws SecurityServerException, Exception{
    	
    	Vector entries = new Vector(10, 10);
		SecurityServerResponse ssResPonse = null;
		int rc = 1;
		
		if (requestId == 552)
			rc = 3;

		boolean bFirst = false;
		// In stand-alone mode no table is read: the single entry reuses the user's own id and
		// password as security user and password, the code is 0, and a severe log line is written
		// on each call.
		if (ssContext.isStandAlone()) {
			Vector newEntries = new Vector(1);
			DBSecurityData entryData = new DBSecurityData(userid, password, 0, null, userid, password, "", "", "", "", "", "", "", "", "", null, "", 0, 0);
			newEntries.addElement(entryData);
			sE1Logger.severe(JdeLogComponent.JAS, "This is a StandAlone JAS, OW user id and pwd are used as sys user id and pwd", null, null, null);
			SecurityServerLoginContext loginContext = new SecurityServerLoginContext(loginType, userid, password, null);
			return new SecurityServerDBResponse(0, loginContext,  newEntries);
		} else {
			String roleFilter = null;
			boolean emptyRoles = false;
			if (securityDataSource != null) {

					// Ascending SCSECF1 order decides which row counts as first and so gets the
					// status and password checks.
					JDBSortField sortField = new JDBSortField("SCSECF1", JDBSortDirection.ASCENDING);
					// The connection uses secUser and secPwd and is closed in the finally block
					// below, which also covers the role queries.
					JDBDatabaseAccess dbaccess = JDBStandalone.connect(secUser, secPwd, securityDataSource);
					secconnection = dbaccess;
					try {
					JDBTable table = new JDBTable("F98OWSEC");
					JDBComparisonOp compOp = JDBComparisonOp.EQ;
					JDBResultSet rs = dbaccess.select(table, new JDBFieldComparison("SCUSER",compOp,userid), sortField);
					JDBFieldMap jdbf = rs.fetchNext();
					while (jdbf != null) {
							DBSecurityData secData = getSecurityRecord(jdbf,securityDataSource);
							// the first record carries the user's own sign-on checks
							if (bFirst != true) {
								bFirst = true;
								// Any status other than 01 gives code 5; a lock written by
								// updateSecRecord sets 02, so a locked user stops here.
								if (!"01".equalsIgnoreCase(secData.sceuser.trim())) {
										rc = 5;
										break;
								}

								// A row with no security blob also gives code 5, before any
								// password compare.
								if (secData.scsecblob == null) {
									rc = 5;
									break;
								} else {
									// The compare is exact and case-sensitive through
									// String.equals; a null password throws NullPointerException
									// here, which login turns into null.
									if (!password.equals(secData.getOneWorldPassword())) { 
										rc = 2;
										// check if user is going to be locked
										if (!emptyRoles && secData.scattempts > 0) {
											boolean bLockTheUser = false;
											// With SCATTEMPTS 3, a row at SCRETRY 2 becomes 3,
											// matches the limit, and the update writes the lock
											// together with the new count; with SCATTEMPTS 0 no
											// count is kept.
											secData.scretry++;
											if (secData.scattempts == secData.scretry) 
												bLockTheUser = true;
											updateSecRecord(dbaccess, securityDataSource, secData.scuser, null, null, bLockTheUser, true, secData.scretry);
										}
										// The break skips the rest of the user's rows, so entries
										// receives none of them.
										break;
									}
									
									rc = 0;
									// A successful sign-on resets a nonzero retry count to 0
									// without touching the lock status.
									if (!emptyRoles && secData.scattempts > 0 && secData.scretry > 0) {
										updateSecRecord(dbaccess, securityDataSource, secData.scuser, null, null, false, true, 0);
									}

									// Password check
									if (requestId == 552) {
										// For a change, a new password rejected by
										// checkPreviousPwd gives code 6 and no row is rewritten.
										if (!secData.checkPreviousPwd(newPassword)) {
												rc = 6;
												break;														
										}
									}
								}
							}

							if (requestId == 552) {
								// Runs for each user row reached, not only the first, rewriting
								// its blob keyed by user and untrimmed SCSECF1 and setting the
								// code back to 0; a null new password throws here.
								updateSecRecord(dbaccess,securityDataSource, secData.scuser, secData.scsecf1, secData.setChangePassword(newPassword.trim()));
								rc = 0;
							}
							
							// The entry's security password is replaced by the one stored in
							// F98OWPU, looked up with the untrimmed SCSECF1 before the trim on the
							// next line.
							secData.scsecpwd = getPUPassword(dbaccess, secData.scsecusr, secData.scsecf1);
							secData.scsecf1 = secData.scsecf1.trim();

							entries.addElement(secData);
							jdbf = rs.fetchNext();
					}
					// Also runs after a break, closing the user query before roles are read.
					rs.close();

					Vector roles = null;
					if (!emptyRoles) {
						// Roles come from a separate connection to the OCM data source, for the
						// context's environment with no end date and no filter.
						roles =fetchRoleList(ssContext.getSecEnvironment(), userid, null, roleFilter);
					}

					if (roles != null && roles.size() != 0) {
						for (int i = 0; i < roles.size(); i++) {
								 String rolelist = (String) roles.elementAt(i);
								 JDBDatabaseAccess dba = dbaccess;
								 // Role rows are read unsorted and skip the status, password and
								 // retry checks; each gets its F98OWPU password like the user
								 // rows.
								 rs = dba.select(table, new JDBFieldComparison("SCUSER",JDBComparisonOp.EQ,rolelist),null);
								while (rs.hasMoreRows()) { 
									 jdbf = rs.fetchNext();
									DBSecurityData secData = getSecurityRecord(jdbf, securityDataSource);
									secData.scsecpwd = getPUPassword(dba, secData.scsecusr, secData.scsecf1);
									 secData.scsecf1 = secData.scsecf1.trim();

									entries.addElement(secData);
								}
								rs.close();
						}
					}
					} finally {
						// closing the connection also closes a result set that an exception left open
						dbaccess.close();
					}

	} else
			throw new SecurityServerException("There is no Security Security DataSource");
		
		SecurityServerLoginContext loginContext = new SecurityServerLoginContext(loginType, userid, password, null);
		ssResPonse = new SecurityServerDBResponse(rc, loginContext, entries);
		}
		return ssResPonse;
    }
    
    /**
     * Returns an empty string when F98OWPU has no row for the user and SCSECF1 pair; otherwise the
     * password read from that row's blob.
     */
    private String getPUPassword(JDBDatabaseAccess dbaccess, String user, String secf1) throws  SQLException, JDBException
    {
    	String pucuser="";
    	JDBFieldMap jdbf = null;
    	  JDBTable table = new JDBTable("F98OWPU");
          String[] columns = {"PUSRVBLOBA"};
          JDBFieldAssignment jdbFieldAssignment = new JDBFieldAssignment();
          jdbFieldAssignment.addField("PUSECUSR",  user);
          jdbFieldAssignment.addField("PUSECF1",  secf1);
          jdbf = dbaccess.selectSingleRow(table, columns, new JDBKeySelection(1, jdbFieldAssignment), null);
          
          if(jdbf != null){
        	  Object obj = jdbf.getValue("PUSRVBLOBA");
        	  DBSecurityData secData = new DBSecurityData(obj);
               pucuser = secData.getSecurityPassword();
          }
    return pucuser;
}
    
    /**
     * Numeric columns are read as BigDecimal and narrowed with intValue, so a null value in any of
     * them throws NullPointerException.
     */
    private DBSecurityData getSecurityRecord(JDBFieldMap jdbf, DatabaseDataSource dbDataSource)throws JDBException {
        String   user         =	jdbf.getString("SCUSER");
        String   scowpwd      = jdbf.getString("SCOWPWD");
        int      scsr         = ((BigDecimal) jdbf.getValue("SCSECFRQ")).intValue(); 
        Date     scsrv        =null;
        // On Julian data sources DataConverter turns SCSECLST into a Date; a parse failure is
        // logged, leaves the date null, and the record is still built.
        if(dbDataSource.isJulianDate()){
        		try {
					scsrv = DataConverter.toDate(jdbf.getValue("SCSECLST"),null,"");
				} catch (ParseException ex) {
					sE1Logger.severe(JdeLogComponent.JAS, "Error while parsing date in SecurityRecord" + ex.getMessage(), null, null, ex);			
			}
        }else
        		scsrv        =(Date) jdbf.getValue("SCSECLST");
        
        String   scsecusr     = jdbf.getString("SCSECUSR");
        String   scsecpwd     = jdbf.getString("SCSECPWD");
        String   scsectpe     = jdbf.getString("SCSECTPE");
        String   scugrp       = jdbf.getString("SCUGRP");
        String   scsecf1      = jdbf.getString("SCSECF1");
        String   scsecf2      = jdbf.getString("SCSECF2");
        String   scsecf3      = jdbf.getString("SCSECF3");
        String   scsecv1      = jdbf.getString("SCSECV1");
        String   scsecv2      = jdbf.getString("SCSECV2");
        String   scsecv3      = jdbf.getString("SCSECV3");
        String   scsecv4      = jdbf.getString("SCSECV4");
        Object    scsrvblb     =jdbf.getValue("SCSRVBLOBA"); 
        int      scattempts   = ((BigDecimal)jdbf.getValue("SCATTEMPTS")).intValue(); 
        String   sceuser      = jdbf.getString("SCEUSER");
        int      scretry      = ((BigDecimal) jdbf.getValue("SCRETRY")).intValue(); 
        DBSecurityData secData = null;
        secData = new DBSecurityData(user, scowpwd, scsr, scsrv, scsecusr, scsecpwd, scsectpe, scugrp, scsecf1, 
                                             scsecf2, scsecf3, scsecv1, scsecv2, scsecv3, scsecv4, scsrvblb,sceuser,scattempts,scretry);
     
        return secData;
}
    
    /**
     * Opens its own connection to the OCM data source with the bootstrap spec map and closes it
     * before the results are processed; enddate and roleFilter go straight to RoleLookup.
     */
    private Vector fetchRoleList(String environment, String userid, SqlDate enddate, String roleFilter) throws Exception {
		Vector entries = null;
		RoleInformation pRoleInfo[] = null;
		JDBDatabaseAccess dbaccess = null;
		JDBBootstrapSpecMap mapspec =null;

		if (entries == null){
			entries = new Vector();
		}
		String username = "jdeow";
		String pwd = "<PASSWORD>";
		mapspec = JDBBootstrapSpecMap.getInstance();
	    dbaccess = JDBStandalone.connect(username, pwd, ocmDataSource,mapspec);

		try {
			pRoleInfo = new RoleLookup(dbaccess,null, null).getRoleInformation(userid, environment,enddate, roleFilter)	;
		} finally {
			dbaccess.close();
		}

		String roleId;
		String furole1 = "";
		String previousrole = "";
		RoleInformation element = null;

		int index = 0;
		int size = pRoleInfo.length;
		for (index = 0; index < size; index++) {
			// get the role from each element (role information)
			element = pRoleInfo[index];
			roleId = element.getRole();
			furole1 = element.getFurole1();
			if (roleId != null)
				roleId = roleId.trim();

			// consecutive duplicate roles are added only once
			if (previousrole.equals(roleId) == false) {
				// Roles A, A, B, A give A, B, A, since each role is compared only with the one
				// before it.
				previousrole = roleId;
				entries.add(roleId);
			}
		}
		// An empty result is returned as an empty Vector rather than null, so processUserSecurity
		// skips its role loop.
		if (entries.size() != 0) {
			entries.trimToSize();
		} else {
			if (sE1Logger.isDebug()) 
				sE1Logger.debug(JdeLogComponent.JAS, "No Roles returned", null, null, null);
		}

		return entries;
	}
    
    
    private void updateSecRecord(JDBDatabaseAccess dbAccess, DatabaseDataSource dbDataSource, 
    		String userId, String secf1, byte[] secBlob) throws Exception{
    	
    	// A plain blob update: no lock is written and SCRETRY is left as it is.
    	updateSecRecord(dbAccess, dbDataSource, userId, secf1, secBlob, false, false, 0);
    }
    
    /**
     * Every call stamps SCSECF2, the change date and time and the machine fields, whatever else it
     * writes; the blob, lock status and retry count are added only when asked for.
     */
    private void updateSecRecord(JDBDatabaseAccess dbAccess, DatabaseDataSource dbDataSource, 
    		String userId, String secf1, byte[] secBlob, boolean lockTheUser, boolean updateRetry, int scretry) throws Exception{
    	JDBTable securityTable = new JDBTable("F98OWSEC");
        JDBFieldAssignment jdbUpdtFieldAssignment = new JDBFieldAssignment();
        // A null blob leaves SCSRVBLOBA unchanged, which is how the retry and lock updates avoid
        // touching the password data.
        if (secBlob != null) {		        
        	ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(secBlob);
        	jdbUpdtFieldAssignment.addField("SCSRVBLOBA",  secBlob);
        }
        jdbUpdtFieldAssignment.addField("SCSECF2",  "Level 1");

        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        // Julian sources get today's date converted through DataConverter to an integer; others
        // get a java.sql.Date for today.
        if(dbDataSource.isJulianDate()){
        		Calendar cc = Calendar.getInstance();
        		int current = DataConverter.toDate(date, null, null).getDate();
        		Integer val = new Integer(current);
        		jdbUpdtFieldAssignment.addField("SCSECLST", val);
          	jdbUpdtFieldAssignment.addField("SCUPMJ", val);
        }else{
        		jdbUpdtFieldAssignment.addField("SCSECLST", date);
          	jdbUpdtFieldAssignment.addField("SCUPMJ", date);
        }
     
        Calendar cal = Calendar.getInstance();
        int s = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        // time of day as HHMMSS
        int totalSec = (s * 10000) + (min *100) + sec;
        jdbUpdtFieldAssignment.addField("SCUPMT", new Integer(totalSec));
        
        jdbUpdtFieldAssignment.addField("SCMUSE",  userId);
        String hostName = getHostName();
        // The host name is cut to at most 9 characters for both SCPID and SCJOBN, so WORKSTATION12
        // becomes WORKSTATI.
        jdbUpdtFieldAssignment.addField("SCPID",  hostName.substring(0, Math.min(9, hostName.length())));
        jdbUpdtFieldAssignment.addField("SCJOBN",  hostName.substring(0, Math.min(9, hostName.length())));
        if(lockTheUser)
        	jdbUpdtFieldAssignment.addField("SCEUSER", "02");
        if(updateRetry)
        		jdbUpdtFieldAssignment.addField("SCRETRY", new Integer(scretry));

        JDBFieldAssignment updtWhereFldAssignment = new JDBFieldAssignment();
        updtWhereFldAssignment.addField("SCUSER", userId);
        // Without secf1 the key holds only SCUSER, so the update reaches every row of the user;
        // the retry and lock calls pass null this way.
        if(secf1 != null)
        		updtWhereFldAssignment.addField("SCSECF1", secf1);

        dbAccess.update(securityTable, new JDBKeySelection(1, updtWhereFldAssignment), jdbUpdtFieldAssignment);

 }
    
    /**
     * Falls back to UNKNOWN when the local host cannot be resolved.
     */
    private String getHostName() {
    	   String hostName = "UNKNOWN";
      try {
         hostName = InetAddress.getLocalHost().getHostName();
      } catch(UnknownHostException uhex) {
         // ignore error and leave host name as UNKNOWN
      }
      
      // strip of any domain information youMachine.something.com
      if (hostName.indexOf(".")>=0) {
         // Keeps the text before the first dot and then upper-cases it, so node7.lan becomes
         // NODE7.
         hostName = hostName.substring(0, hostName.indexOf("."));
      }
   
      return hostName.toString().toUpperCase();
   }

	/**
	 * This method and each override below logs at severe level and throws SecurityServerException,
	 * so callers cannot get these features from this implementation.
	 */
	@Override
	public boolean isLDAPAuthenticationEnabled(String env, String dataSource)
			throws SecurityServerException {
		sE1Logger.severe(JdeLogComponent.JAS,
				"isLDAPAuthenticationEnabled from Security Kernel is not supported",
				null, null, null);

		throw new SecurityServerException(
				"isLDAPAuthenticationEnabled from Security Kernel is not supported");
	}

	@Override
	public boolean isRoleRelationshipInLDAP(String env, String dataSource)
			throws SecurityServerException {
		sE1Logger.severe(JdeLogComponent.JAS,
				"isRoleRelationshipInLDAP from Security Kernel is not supported",
				null, null, null);

		throw new SecurityServerException(
				"isRoleRelationshipInLDAP from Security Kernel is not supported");
	}

	@Override
	public boolean isLanguageInLDAP(String env, String dataSource)
			throws SecurityServerException {
		sE1Logger.severe(JdeLogComponent.JAS,
				"isLanguageInLDAP from Security Kernel is not supported", null,
				null, null);

		throw new SecurityServerException(
				"isLanguageInLDAP from Security Kernel is not supported");
	}

	@Override
	public SecurityServerResponse validateToken(SecurityToken token)
			throws SecurityServerException {
		
		sE1Logger.severe(JdeLogComponent.JAS,
				"validateToken from Security Kernel is not supported", null,
				null, null);

		throw new SecurityServerException(
				"validateToken from Security Kernel is not supported");
		
	}
	
	@Override
	public SecurityServerResponse validateInteropToken(SecurityToken token)
			throws SecurityServerException {		
		sE1Logger.severe(JdeLogComponent.JAS,
				"validateInteropToken from Security Kernel is not supported", null,
				null, null);

		throw new SecurityServerException(
				"validateInteropToken from Security Kernel is not supported");		
	}

	@Override
	public boolean isLDAPAuthenticationEnabled(SecurityToken token)
			throws SecurityServerException {
		sE1Logger.severe(JdeLogComponent.JAS,
				"isLDAPAuthenticationEnabled from Security Kernel is not supported",
				null, null, null);

		throw new SecurityServerException(
				"isLDAPAuthenticationEnabled from Security Kernel is not supported");
	}

	@Override
	public boolean isRoleRelationshipInLDAP(SecurityToken token)
			throws SecurityServerException {
		
		sE1Logger.severe(JdeLogComponent.JAS,
				"isRoleRelationshipInLDAP from Security Kernel is not supported",
				null, null, null);

		throw new SecurityServerException(
				"isRoleRelationshipInLDAP from Security Kernel is not supported");
	}

	@Override
	public boolean isLanguageInLDAP(SecurityToken token)
			throws SecurityServerException  {
		sE1Logger.severe(JdeLogComponent.JAS,
				"isRoleRelationshipInLDAP from Security Kernel is not supported",
				null, null, null);

		throw new SecurityServerException(
				"isRoleRelationshipInLDAP from Security Kernel is not supported");
		
	}

	@Override
	public SecurityServerResponse validateSignOnToken(SecurityToken token,
			Vector encryptKey) throws SecurityServerException {
		sE1Logger.severe(JdeLogComponent.JAS,
				"validateSignOnToken from Security Kernel is not supported",
				null, null, null);

		throw new SecurityServerException(
				"validateSignOnToken from Security Kernel is not supported");
		
	}
	
}
