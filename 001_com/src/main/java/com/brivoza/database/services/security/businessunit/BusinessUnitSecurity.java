package com.brivoza.database.services.security.businessunit;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.StringUtils;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.omw.OLDetailLookupService;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.database.services.role.RoleInformation;
import com.brivoza.database.services.role.RoleLookup;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.SecurityToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This class is the main point of access for Business Unit Security.  
 * Its responsibilities include getting the Business Unit Security 
 * Information.
 */
public class BusinessUnitSecurity {

   private static final String CONFIG_TABLE   = "F95300";
   private static final String ALL_ROLES      = "*ALL";
   private static final String STATUSCODE_VALUE = "1";

   private static E1Logger sE1Logger = JdeLog.getE1Logger(BusinessUnitSecurity.class);

   private String user;
   private String password;
   private String environment;
   private String role;

   private SecurityToken token;

   /**
    * Static and shared by every instance. It caches the deployment result per pathcode and is
    * never cleared here, so a result computed once, including false, holds for the life of the
    * class.
    */
   private static Map      pathcodeDeployMap = Collections.synchronizedMap(new HashMap());
   private UserRoleBULookupService userRoleBULookupService;
   private BUSetIDLookupService bUSetIDLookupService;

   private JDBDatabaseAccess    databaseAccess;
   private ObjectLookupService  objectLookupService;
   private JDBServiceCache      serviceCache;

    /**
     * Construct a BusinessUnitSecurity object.
     */
   public BusinessUnitSecurity(JDBDatabaseAccess databaseAccess, 
        ObjectLookupService objectLookupService, 
        JDBServiceCache serviceCache,
        SecurityToken token,     
        String user, String password, String environment, 
        String role 
    ){
      this.databaseAccess   = databaseAccess;
      this.objectLookupService = objectLookupService;
      this.serviceCache     = serviceCache;
      this.user = user;
      this.password = password;
      this.token = token;
      this.environment = environment;
      this.role = role;

      userRoleBULookupService = new UserRoleBULookupService(this.databaseAccess, serviceCache);
      bUSetIDLookupService = new BUSetIDLookupService(this.databaseAccess, serviceCache);
   }

    /**
     * Checks to see if objects are deployed to the specified
     * environment. 
     *
     * @return true, if objects are deployed, otherwise false
     * @throws JDBException if a general JDB processing error occurs
     */
   public boolean isObjectDeployed() throws JDBException {
      boolean deployed = false;
   
      PathcodeEntry pathcodeEntry = (new PathcodeLookupService(databaseAccess, serviceCache)).getPathcodeInformation(environment);
      String pathcode = (pathcodeEntry != null) ? pathcodeEntry.getPathcode() : null;

      // containsKey and get are separate calls, so two threads can both miss and both compute the
      // same entry.
      if(pathcodeDeployMap.containsKey(pathcode)) {
         deployed = ((Boolean)pathcodeDeployMap.get(pathcode)).booleanValue();
      }
      else {
         OLDetailLookupService OLDetailService = new OLDetailLookupService(databaseAccess, null);
      
         boolean isOMWTable = false;
         // Without a pathcode the OMW check is skipped, deployed stays false, and that false is
         // cached under a null key.
         if(pathcode != null)
            isOMWTable = OLDetailService.isOMWTable(CONFIG_TABLE, pathcode, STATUSCODE_VALUE);

         if(isOMWTable) {
            // The OMW entry alone is not enough; the table must also exist
            boolean doesTableExist = databaseAccess.doesTableExist(new JDBTable(CONFIG_TABLE));
            if(doesTableExist)
               deployed = true;
         }
         else {
            if(sE1Logger.isDebug())
               sE1Logger.debug(JdeLogComponent.JDBJ, "Business Unit Security objects not deployed.", null, null, null);
         }

         // A false result is cached too, so later deployment is not detected by this map.
         pathcodeDeployMap.put(pathcode, new Boolean(deployed));
      }
      return deployed;
   }

    /**
     * Retrieve the business unit security information. Will be returned as a
     * BUSecurityInfo object which will contains information about the setid's 
     * that are valid for the user, role and table group
     *
     * @param table The table name that access is being requested to
     * @param accessType The type of access that is requested for this table
     * @param tableGroup The tableGroup being accessed
     * @param tableGroupType The type of table group being accessed (setID, supplier, customer)     
     * @return The valid setid's, or null if the user has no business unit restrictions
     * @throws JDBException if any error occurs while retrieving the information
     */
   public BUSecurityInfo getBUSecurityInfo(String table, String accessType, String tableGroup, String tableGroupType) throws JDBException {
      BUSecurityInfo info = null;

      try {
          // Business units assigned directly to the user take precedence. Roles are consulted only
          // when the user has none.
          String[] businessUnits = userRoleBULookupService.getBusinessUnit(user);
          if (businessUnits == null || businessUnits.length == 0){
              //If the role attribute was not set by the user then obtain the role
              if (role == null || role.length() == 0 || role.equals(ALL_ROLES)){
                  RoleLookup roleLookup = new RoleLookup(this.databaseAccess, this.objectLookupService, this.serviceCache);
                  RoleInformation[] roleInfoArray = roleLookup.getRoleInformation(user, this.environment);
                  
                  //Give the BU's from ALL roles
                  HashSet businessUnitSet = new HashSet();
                  // roleInfoArray must not be null. Otherwise the NullPointerException is caught
                  // below and reported as a security violation.
                  for(int j= 0; j < roleInfoArray.length; j++){
                      String[] roleBusinessUnits = userRoleBULookupService.getBusinessUnit(roleInfoArray[j].getRole());
                      
                      if (roleBusinessUnits != null){
                    	  for (int k = 0; k < roleBusinessUnits.length; k++){
                    		  businessUnitSet.add(roleBusinessUnits[k]);
                    	  }
                    	  
                      }
                  }
                  // The set removes business units shared by several roles. The resulting order is
                  // arbitrary.
                  businessUnits = (String[])businessUnitSet.toArray(new String[0]);
              }
              else {
                  businessUnits = userRoleBULookupService.getBusinessUnit(role);
              }
          }

          //Use the set of BU and the table group to obtain the setID
          //businesUnits == null means there are no Business Unit Security restrictions for the specified User and
          //therefore null should be returned and all SetIDs be accessible
          if (businessUnits == null || businessUnits.length == 0){
              return null;
          }
          
          HashSet setIdHashSet = new HashSet();
          for (int i = 0; i < businessUnits.length; i++){
              // Trailing padding is trimmed so set IDs that differ only in trailing blanks become
              // one entry.
              String setID = StringUtils.rtrim(bUSetIDLookupService.getSetID(businessUnits[i], tableGroup));
              if (setID != null){
                  setIdHashSet.add(setID);
              }
          }

          String[] setID = (String[])setIdHashSet.toArray(new String[0]);  
          
          //Check that at least one setID was returned and return all the valid setIDs
          if (setID != null && setID.length != 0){
              info = new BUSecurityInfo(setID, tableGroup, tableGroupType);
          }
          else {
              throw new JDBException(JDBErrorCode.BUSINESS_UNIT_SECURITY_VIOLATION);
          }

      }

      catch (Exception e) {
         
        // Every exception, including JDBException, ends here. The original cause is logged only at
        // debug level, and outside debug only its message is kept.
        if(sE1Logger.isDebug()){
           sE1Logger.debug(JdeLogComponent.JDBJ, "Business Unit Security has caught an exception - "  , null, null, e);
        }else {
           StringBuffer buf = new StringBuffer(286);
           buf.append("Business Unit Security has caught a ");
           buf.append(e.getMessage());
           buf.append("exception  ");

           sE1Logger.severe(JdeLogComponent.JDBJ, buf.toString(), " Turn on Debug level logging to see the stack trace", null, null);
        }
      // The caller always sees the same error code, whatever actually failed.
      throw new JDBException(JDBErrorCode.BUSINESS_UNIT_SECURITY_VIOLATION);
      }
      return info;
   }
}
