package com.brivoza.jas;

import com.brivoza.base.audit.Approver;
import com.brivoza.base.audit.Context;
import com.brivoza.base.audit.F98Signature;
import com.brivoza.base.audit.SignatureObject;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.Errors;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.audit.CFRAuditConfig;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.cfrconfig.CFRConfigEntry;
import com.brivoza.database.services.cfrconfig.CFRConfigLookupService;
import com.brivoza.database.services.pathcode.PathcodeEntry;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.services.login.RoleEntry;
import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerResponse;
import com.brivoza.system.security.UserOCMContextSession;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JMI-callable audit and signature services. Errors come back as an OWResponse return value rather
 * than as thrown exceptions, so callers must check the runtime type of the result.
 */
public class AuditComponent implements com.brivoza.jas.ServerComponent
{
  private static E1Logger sE1Logger =
    com.brivoza.base.logging.JdeLog.getE1Logger(AuditComponent.class);  
  /**
   * Filled once by serverInit and only read afterwards by getJMIMethod; keys are the method names
   * registered there.
   */
  private Hashtable mJmiMethods = new Hashtable(10, (float)0.75);
  /**
   * These are static but assigned in serverInit, so every instance shares whatever components the
   * most recent serverInit looked up.
   */
  private static JDBCProxy sJdbcProxy = null;
  private static JDESignon sJdeSignon = null; 
  private static SecurityServer sSecurityServer = null;
  private static JDEOWDirect sJdeOWDirect = null;
  
  /**
   * The server environment calls this method when initializing this
   * server component. It looks up the needed server components and
   * registers the methods that may be called through JMI.
   */
  public boolean serverInit(BaseServletProxy bsp)
  {
    sJdeSignon = (JDESignon)bsp.getServerComponent("com.brivoza.jas.JDESignon");
    sJdbcProxy = (JDBCProxy)bsp.getServerComponent("com.brivoza.jas.JDBCProxy");
    sJdeOWDirect = (JDEOWDirect)bsp.getServerComponent("com.brivoza.jas.JDEOWDirect");
    sSecurityServer = bsp.getSecurityServer();
    // Each name listed here must match a public method of this class, because the lookup is done
    // against getClass().getMethods().
    JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(), new JMIMethod[]
        {
          new JMIMethod("isAuditOn",              (byte) 3, (byte) 0),
          new JMIMethod("getSignatureObject",     (byte) 3, (byte) 0),
          new JMIMethod("validateSignature",      (byte) 3, (byte) 0),
          new JMIMethod("writeSignature",         (byte) 3, (byte) 0),          
        }
        );            
    return true;
  }

  /**
   * The server environment calls this method to return the JMIMethod
   * object corresponding to the passed method name.  If the method
   * name is not recognized, null must be returned
   * indicating that the method name is not recognized.
   **/
  public JMIMethod getJMIMethod(String methodName)
  {
    return (JMIMethod)mJmiMethods.get(methodName);
  }

  /* (non-Javadoc)
   * @see com.brivoza.jas.ServerComponent#notifyShutdown()
   */
  public void notifyShutdown() {   
  }

  /**
   * This method authenticates the approvers. Processing stops at the first approver
   * that cannot be authenticated or does not have the required role.
   * 
   * This method returns Boolean.TRUE if the signature can be validated. If it cannot be validated
   * an OWResponse with an error is returned.
   *
   * @param userInfo userSession to be used
   * @param context context
   * @param approvers array of approvers
   * @return signatureResult Boolean.TRUE or OWResponse containing a System error. 
   */
  public Object validateSignature(UserSession userInfo, Context context, Approver [] approvers)
  {
    // Wrap any exceptions that occur with a OW response but don't let them propagate up.
    // Otherwise we will not see what the error was.
    String errorNum = null;
    String errorDesc = null;  
    OWResponse response = null;
    // The errorNum check stops the loop at the first failing approver, so the response never holds
    // more than one error. A null array throws before any try; an empty array returns
    // Boolean.TRUE.
    for (int i = 0; i < approvers.length && errorNum == null; i++) {
      try {
        SecurityServerResponse responseSecurity = sSecurityServer.login((byte) 0,
                                                                        approvers[i].getLoginName(),
                                                                        approvers[i].getPassword());
        // Statuses 0 and 14 are both treated as a successful login; any other status is reported
        // using the server's own message id.
        if (responseSecurity.getStatus() == 0 ||
            responseSecurity.getStatus() == 14)
        {
          boolean roleValid = false;
          String approverRole = approvers[i].getRole();
          // An empty role means any authenticated approver passes. A null role throws inside the
          // try and is reported as error 331.
          if (!approverRole.equals(""))
          {
            // Get role list for user
            Vector roleList = sJdeSignon.getRoleList(approvers[i].getLoginName(), "",
                                                               new SqlDate(new Date()), "",
                                                               false, false, userInfo.getLogicalConnection(),
                                                               userInfo.getObjectLookupService(), true);
            // A null role list leaves roleValid false, which produces error 349 just as a missing
            // role does.
            if (roleList != null)
            {
              for (int j = 0; j < roleList.size(); j++)
              {
                RoleEntry roleEntry = (RoleEntry)roleList.elementAt(j);
                if (approverRole.equals(roleEntry.getRoleName()))
                {
                  roleValid = true;
                  break;
                }
              }
            }
          }
          else
          {
            roleValid = true;
          }
          if (!roleValid)
          {
            errorNum = "349";
            errorDesc = "User " + approvers[i].getLoginName() + " doesn't have valid role for approval";
          }
        }
        else
        {
          int messageId = responseSecurity.getErrorMessageID();
          errorNum = String.valueOf(messageId);
          errorDesc = "Approver " + approvers[i].getLoginName() + " could not be validated: " + Errors.get(messageId);
        }
      }
      catch (Exception ex) {
        // Any exception from login or role lookup becomes error 331 and also ends the loop,
        // because errorNum is now set.
        errorNum = "331";
        errorDesc = ex.getMessage();
        StringBuffer msg = new StringBuffer(286);
        msg.append("AuditComponent.ValidateSignature(): ");
        msg.append(ex.getMessage());
        msg.append("An error occurred trying to validate the Signature of the approver");
        msg.append(" | Approver : ");
        msg.append(approvers[i].getLoginName());
        msg.append(", Form or Version Name: ");
        msg.append(context.getFormOrVersionName());
        msg.append(", User Name: ");
        msg.append(userInfo.getUserName());
        msg.append(", Environment: ");
        msg.append(userInfo.getUserEnvironment());
        msg.append(", Role: ");
        msg.append(userInfo.getUserRole());
        sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, ex);
      }
      if (errorNum != null) {
        // The response is created only on the first error, so a run with no errors falls through
        // to Boolean.TRUE.
        if (response == null) {
          response = new OWResponse();
        }
        response.addSystemError(JASOneWorldError.getErrorItem(errorNum, errorDesc, userInfo.getResourceBundle()));
        if (sE1Logger.isDebug()) {
          sE1Logger.debug(JdeLogComponent.JAS, errorDesc, null, null, null);
        }
      }
    }
    // The result is either an OWResponse carrying the error or Boolean.TRUE; it is never
    // Boolean.FALSE.
    if (response != null) {
      return response;
    }
    return Boolean.TRUE;    
  }

  /**
   * This method returns Boolean.TRUE if overall auditing is on and 
   * Boolean.FALSE if it is off. An OWResponse with an error is returned if there is an error.
   * 
   * @param userInfo userSession to be used
   * @return isAuditOn Boolean.TRUE if overall auditing is on. 
   */
  public Object isAuditOn(UserSession userInfo)
  {
    // This check sits outside the try because the catch block dereferences userInfo to build its
    // log message.
    if (userInfo == null) throw new NullPointerException("userSession");
    Object exceptionOrData = null;
    try {
      CFRAuditConfig auditConfig = new CFRAuditConfig(new UserOCMContextSession(userInfo),
          userInfo.getDatabaseAccess(), userInfo.getObjectLookupService(),
          userInfo.getSpecConnection());
      return new Boolean(auditConfig.readOverallConfigValue("2")); //AUDIT
    }
    catch (Exception ex) {
      String errorNum = "350";
      String errorDesc = ex.getMessage();
      StringBuffer msg = new StringBuffer(286);
      msg.append("AuditComponent.isAuditOn(): ");
      msg.append("An error occurred while checking the path code level auditing");
      msg.append(" | User Name: ");
      msg.append(userInfo.getUserName());
      msg.append(", Environment: ");
      msg.append(userInfo.getUserEnvironment());
      msg.append(", User Role: ");
      msg.append(userInfo.getUserRole());
      sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, ex);
      OWResponse response = new OWResponse();
      response.addSystemError(JASOneWorldError.getErrorItem(errorNum, errorDesc, userInfo.getResourceBundle()));
      if (sE1Logger.isDebug()) {
        sE1Logger.debug(JdeLogComponent.JAS, errorDesc, null, null, null);
      }
      exceptionOrData = response;
    }
    // Reached only from the catch block; on success the method has already returned a Boolean.
    return exceptionOrData;
  }

  /**
   * This method returns the SignatureObject for the given context, or null
   * if overall audit or overall signature is turned off. 
   * An OWResponse with an error is returned if there is an error.
   * 
   * @param userInfo userSession to be used
   * @param context context of the object, form or version and event
   * @return SignatureObject or null if none applies.
   */  
  public Object getSignatureObject(UserSession userInfo, Context context)
  { 
    // Returns null when overall audit is off, when overall signature is off, or when no signature
    // configuration matches; returns an OWResponse (error 351) on any exception.
    Object exceptionOrData = null;
    try {
      CFRAuditConfig auditConfig =
        new CFRAuditConfig(new UserOCMContextSession(userInfo), userInfo.getDatabaseAccess(),
                           userInfo.getObjectLookupService(), userInfo.getSpecConnection());
    
      // Audit is checked before signature, so when audit is off the signature flag is never read.
      boolean bAuditOn = auditConfig.readOverallConfigValue("2"); //AUDIT
      if (!bAuditOn)
      {
        if (sE1Logger.isDebug())
        {
          StringBuffer msg = new StringBuffer(286);
          msg.append("AuditComponent.getSignatureObject(): ");
          msg.append("Overall auditing is turned off for ");
          msg.append("signon pathcode");
          msg.append(" | User Name : ");
          msg.append(userInfo.getUserName());
          msg.append(", Environment : ");
          msg.append(userInfo.getUserEnvironment());
          msg.append(", User Role : ");
          msg.append(userInfo.getUserRole());
          sE1Logger.debug(JdeLogComponent.JAS, msg.toString(), null, null, null);
        }
        return null;
      }
      
      boolean bSignatureOn = auditConfig.readOverallConfigValue("1"); //SIGSTS 
      if (!bSignatureOn)
      {
        if (sE1Logger.isDebug())
        {
          StringBuffer msg = new StringBuffer(286);
          msg.append("AuditComponent.getSignatureObject());: ");      
          msg.append("Overall signature is turned off for ");  
          msg.append("signon pathcode");
          msg.append(" | User Name : ");
          msg.append(userInfo.getUserName());
          msg.append(", Environment : ");
          msg.append(userInfo.getUserEnvironment());
          msg.append(", User Role : ");
          msg.append(userInfo.getUserRole());
          sE1Logger.debug(JdeLogComponent.JAS, msg.toString(), null, null, null);
        }
        return null;
      }
      
      // These path-code-wide flags are read once here; getSignatureObjectInternal ANDs each one
      // with the per-object setting.
      boolean bPrepopulatedAllowedOverall =
        auditConfig.readOverallConfigValue("4"); //PRPOPULATED USER
      boolean bPassThroughOverall =
        auditConfig.readOverallConfigValue("7"); //PASSTHRU
      boolean bRealUserOverall =
        auditConfig.readOverallConfigValue("3"); //REALUSER

      String objectName = context.getObjectName();
      String formOrVersionName = context.getFormOrVersionName();
      String event = context.getEvent();
      // new CFR log does not allow empty values, set " "
      Context auditContext = new Context(objectName, formOrVersionName, context
          .getVersionName(), event);
      // With event " ", the first lookup in getSignatureObjectInternal matches the
      // form/version-only lookup.
      if (event == null || event.length() == 0)
      {
        auditContext.setEvent(" ");
      }

      exceptionOrData = getSignatureObjectInternal(userInfo, auditContext,
          bPrepopulatedAllowedOverall, bPassThroughOverall, bRealUserOverall);
    }
    catch (Exception ex) {
      String errorNum = "351";
      String errorDesc = ex.getMessage();
      StringBuffer msg = new StringBuffer(286);
      msg.append("AuditComponent.getSignatureObject(): ");
      msg.append(ex.getMessage());
      msg.append(". An error occurred while checking the signature(s)");
      msg.append(" | User Name: ");
      msg.append(userInfo.getUserName());
      msg.append(", Environment: ");
      msg.append(userInfo.getUserEnvironment());
      msg.append(", User Role: ");
      msg.append(userInfo.getUserRole());
      sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, ex);
      OWResponse response = new OWResponse();
      response.addSystemError(JASOneWorldError.getErrorItem(errorNum, errorDesc, userInfo.getResourceBundle()));
      if (sE1Logger.isDebug()) {
        sE1Logger.debug(JdeLogComponent.JAS, errorDesc, null, null, null);
      }
      exceptionOrData = response;
    }
    return exceptionOrData;
  }
  
  /**
   * This method writes the signature information into F9500006 (CFR Master) table 
   * for the form, program or business function with audited fields.
   * 
   * @param userInfo userSession to be used
   * @param signatureInfo  signatureInfo signature data
   * @return Boolean.TRUE if the signature row was inserted
   */  
  public Boolean writeSignature(UserSession userInfo, F98Signature signatureInfo)
  {  
    // Stays 0 if the insert throws a JDBException, so the method then returns Boolean.FALSE; it
    // returns TRUE only when insert returns a positive value.
    long unKeyInfo = 0;
    Context formInfo   = signatureInfo.getContext();
    Context topFormInfo   = signatureInfo.getTopFormContext();    
    // Only the first two approvers are stored, in the *1 and *2 columns; further entries are
    // ignored and null entries are skipped.
    Approver approvers [] = signatureInfo.getApprovers();
    int iSize = 0;
    if (approvers != null) iSize = approvers.length;
    JDBFieldAssignment fieldAssignmnet = new JDBFieldAssignment();
    // Every field is added only when its value is non-null, so absent values are left out of the
    // insert instead of being written as null.
    try {
      //GUID
      String guid = signatureInfo.getGUID();
      if (guid != null) {
        fieldAssignmnet.addField("CFRGUID", guid);
      }
      
      //Object name: if top form information exist,  form that has signature on will be stored
      String objectName = null;
      // When a top form is present, the object name comes from it rather than from the inner
      // context.
      if(topFormInfo != null)
      {
        objectName = topFormInfo.getObjectName();
      }
      else
      {
        objectName = formInfo.getObjectName();
      }
      if (objectName != null) {
        fieldAssignmnet.addField("OBJNM", objectName);
      }
      
      //Version
      String version = formInfo.getVersionName();
      if (version != null) {
        fieldAssignmnet.addField("VERS", version);
      }
      
     //If Event information exist, store them
     String event = formInfo.getEvent();
     // Form names are written only when an event is present. With a top form, FMNMVERS holds the
     // top form's name and FFCFR31 holds the inner form's name.
     if(event != null)
     {
       fieldAssignmnet.addField("EVENT", event);
       String fmNmVers      = null;
       String formFunction  = null;
       if(topFormInfo != null)
       {
         fmNmVers = topFormInfo.getFormOrVersionName();
         formFunction = formInfo.getFormOrVersionName();
       }
       else
       {
         fmNmVers = formInfo.getFormOrVersionName();
       }    
       if (fmNmVers != null) {
         fieldAssignmnet.addField("FMNMVERS", fmNmVers);
       }
       if (formFunction != null) {
         fieldAssignmnet.addField("FFCFR31", formFunction);
       }
     }
     
      //Approver #1      
      if(iSize > 0)
      {     
        //UserId
        if (approvers[0] != null) 
        {
          String loginName = approvers[0].getLoginName();
          if (loginName != null) 
          {
            fieldAssignmnet.addField("USER1", loginName);
          }
           
          //Full name
          String fullName = approvers[0].getFullName();
          if (fullName != null) 
          {
            fieldAssignmnet.addField("FULLNAME1", fullName);
          }
          
          //Address Book #
          tagMathNumeric ad = approvers[0].getAddressBookNumber();       
          if (ad != null) 
            {
            fieldAssignmnet.addField("AN8FIRST", ad);
          }
          
          //Reason code
          tagMathNumeric reasonCode = approvers[0].getReasonCode();       
          if (reasonCode != null) 
          {
            fieldAssignmnet.addField("REASON1", reasonCode);
          }
          
          //Role
          String role = approvers[0].getRole();       
          if (role != null) 
          {
            fieldAssignmnet.addField("UGRP1", role);
          }
        }
      }

      //Approver #2      
      if(iSize > 1)
      {     
        //UserId
        if (approvers[1] != null) 
        {
          String loginName = approvers[1].getLoginName();
          if (loginName != null) 
          {
            fieldAssignmnet.addField("USER2", loginName);
          }
           
          //Full name
          String fullName = approvers[1].getFullName();
          if (fullName != null) 
          {
            fieldAssignmnet.addField("FULLNAME2", fullName);
          }
          
          //Address Book #
          tagMathNumeric ad = approvers[1].getAddressBookNumber();       
          if (ad != null) 
            {
            fieldAssignmnet.addField("AN8SCND", ad);
          }
          
          //Reason code
          tagMathNumeric reasonCode = approvers[1].getReasonCode();       
          if (reasonCode != null) 
          {
            fieldAssignmnet.addField("REASON2", reasonCode);
          }
          
          //Role
          String role = approvers[1].getRole();       
          if (role != null) 
          {
            fieldAssignmnet.addField("UGRPSCND", role);
          }
        }
      }
      
      //Text message
      String textMessage = signatureInfo.getText();
      if (textMessage != null) 
      {
        fieldAssignmnet.addField("TEXTMES", textMessage);
      }
      
      //Comment
      String comment1 = signatureInfo.getComment();
      if (comment1 != null) 
      {
        fieldAssignmnet.addField("COMMENTS2", comment1);
      }

      //Second comment
      String comment2 = signatureInfo.getComment2();
      if (comment2 != null) 
      {
        fieldAssignmnet.addField("2COMMENTS", comment2);
      }

      //Signature status
      tagMathNumeric sigStatus = signatureInfo.getSignatureStatus();
      if (sigStatus != null) {
        fieldAssignmnet.addField("SIGSUC", sigStatus);
      }
      
      //Pass through
      tagMathNumeric passThrough = signatureInfo.getPassThrough();
      if (passThrough != null) {
        fieldAssignmnet.addField("PASSTHRU", passThrough);
      }

      //User
      String user = signatureInfo.getUser();
      if (user != null) {
        fieldAssignmnet.addField("CFRUSER", user);
      }

      //Computer ID
      String computerName = signatureInfo.getWorkstationName();
      if (computerName != null) {
        fieldAssignmnet.addField("CFRMKEY", computerName);
      }
      
      //Insert signature into F9500006 table
      JDBTable txnTable = new JDBTable("F9500006");
      unKeyInfo =
          userInfo.getDatabaseAccess().insert(txnTable, fieldAssignmnet);
    }
    catch (JDBException ex) {
      StringBuffer msg = new StringBuffer(286);
      msg.append("AuditComponent.writeSignature(): ");
      msg.append(ex.getMessage());
      msg.append(" Failed to write signature information into F9500006 table");
      msg.append(" | Signature : ");
      msg.append(signatureInfo);
      msg.append(", User Name : ");
      msg.append(userInfo.getUserName());
      msg.append(", Environment : ");
      msg.append(userInfo.getUserEnvironment());
      msg.append(", User Role : ");
      msg.append(userInfo.getUserRole());
      sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, ex);      
    }
   return new Boolean (unKeyInfo > 0);
  }
  
  /**
   * This method returns the Signature Object configured for the context,
   *        or null if no signature configuration is found. 
   * 
   * @param userInfo UserSession to be used
   * @param context context signature data
   * @param bPrepopulateUserAllowed boolean flag indicates if prepopulation is allowed for the object
   * @param bPassThroughAllowed boolean flag indicates if passthrough is allowed for the object
   * @param bRealUserAllowed boolean flag indicates if realuser is allowed for the object
   * @return signatureObject the signature object 
   */  
  private SignatureObject getSignatureObjectInternal(
                                       UserSession userInfo, Context context,
                                       boolean bPrepopulateUserAllowed,
                                       boolean bPassThroughAllowed,
                                       boolean bRealUserAllowed)
    throws JDBException
  {
    SignatureObject signatureObject = null;
    String environmentName = userInfo.getUserEnvironment();
    String objectName = context.getObjectName(); 
    String formOrVersionName = context.getFormOrVersionName();
    String  event = context.getEvent();
    
    boolean bPrepopulateUserStatus = false;
    boolean bPassThroughStatus = false;
    boolean bExculdeSignature =false;
    tagMathNumeric reasonCode1 = null;
    tagMathNumeric reasonCode2 = null;
    String [] approverRoles = null;
    String signatureText = null;
    String realUser = null; 
    
    CFRConfigLookupService cfrConfigLookupService =
          new CFRConfigLookupService(userInfo.getDatabaseAccess(),
                                     JDBBootstrapCaches.getBootstrapServiceCache(),
                                     new UserOCMContextSession(userInfo),
                                     userInfo.getObjectLookupService());
    
    // The lookups go from most to least specific, with " " matching any value for that key: (form,
    // event), (" ", event), (form, " "), (" ", " "). The first non-empty result wins.
    CFRConfigEntry [] configEntry =
       cfrConfigLookupService.get("6", environmentName, objectName,
                                 formOrVersionName, event);//SIGNATURE
    // if nothing found with form/version and event, search on event alone
    if (configEntry.length == 0)
    {
      configEntry = cfrConfigLookupService.get("6", environmentName, objectName, " ", event);//SIGNATURE
      // if nothing found on event, search on form/version alone
      if (configEntry.length == 0)
      {
        configEntry = cfrConfigLookupService.get("6", environmentName, objectName, formOrVersionName, " ");//SIGNATURE
        // if nothing found with form/version, search on just program / business function
        if (configEntry.length == 0)
        {
          configEntry = cfrConfigLookupService.get("6", environmentName, objectName, " ", " ");//SIGNATURE
        }
      }
    }

    // Only configEntry[0] is used even when several entries match.
    if (configEntry.length > 0) 
    {
      // Prepopulation requires both the overall flag and an entry status of exactly 1;
      // pass-through likewise requires both settings.
      bPrepopulateUserStatus = bPrepopulateUserAllowed && (configEntry[0].getPrepopulatedUserStatus() == 1);
      bPassThroughStatus     = bPassThroughAllowed && configEntry[0].getPassThroughStatus();
      bExculdeSignature      = configEntry[0].getExcludeSignature() == 1 ;
      byte approvalCnt = (byte) configEntry[0].getNumberOfSignature();
      reasonCode1 = new tagMathNumeric(new Integer(configEntry[0].getReasonCode1()), 0);
      reasonCode2 = new tagMathNumeric(new Integer(configEntry[0].getReasonCode2()), 0);
      // This array always has length 2, and either role may be null if the entry has none.
      approverRoles = new String [] {configEntry[0].getApproverRole1(), configEntry[0].getApproverRole2()};
      signatureText = configEntry[0].getTextMessage();
      // fall back to the overall text message of the path code
      if (signatureText == null || signatureText.trim().length() == 0) 
      {
        // Blank entry text falls back to the path code's overall text, which may itself be blank.
        // A missing path code throws from getPathCode and surfaces as error 351.
        CFRConfigEntry overallConfig = cfrConfigLookupService.get("1", getPathCode(userInfo, environmentName));//OVERALL
        String overallText = overallConfig.getTextMessage();
        signatureText = overallText;
      }
      // When real user is not allowed, realUser is passed as "" rather than null.
      realUser = "";
      if (bRealUserAllowed) 
      {
        realUser = configEntry[0].getRealUser();
      }
      tagMathNumeric auditType = new tagMathNumeric("4",0);
      signatureObject = new SignatureObject(approvalCnt, bPrepopulateUserStatus, bPassThroughStatus,
          bExculdeSignature, reasonCode1, reasonCode2, signatureText, 
          approverRoles, realUser, auditType );
    }
    else {
      // No signature configuration for the form / program / business function
      if (sE1Logger.isDebug()) {
        StringBuffer msg = new StringBuffer(286);
        msg.append("AuditComponent.getSignatureObjectInternal(): ");      
        msg.append("Signature processing is turned off for  ");  
        msg.append(objectName);
        msg.append(" | Form or Version Name: ");
        msg.append(formOrVersionName);
        msg.append("/");
        msg.append(event);
        msg.append(", User Name: ");
        msg.append(userInfo.getUserName());
        msg.append(", Environment: ");
        msg.append(environmentName);
        msg.append(", User Role: ");
        msg.append(userInfo.getUserRole());
        sE1Logger.debug(JdeLogComponent.JAS, msg.toString(), null, null, null);
      }
    }

    return signatureObject;
  }
  
  /**
   * This method returns the path code for the given environment.
   * 
   * @param userInfo userSession to be used
   * @param startingPathCode environment to look up the path code for
   * @return String pathCode
   */  
  private String getPathCode(UserSession userInfo, String startingPathCode)
      throws JDBException
  {
    PathcodeEntry pathcodeEntry = null;

    //Find path code information
    PathcodeLookupService lookupService = new PathcodeLookupService(
        userInfo.getDatabaseAccess(), JDBBootstrapCaches
            .getBootstrapServiceCache());

    pathcodeEntry = lookupService.getPathcodeInformation(startingPathCode);
    if (pathcodeEntry == null) {
      StringBuffer msg = new StringBuffer(286);
      msg.append("Failed to get pathcode ");
      msg.append(" | User Name : ");
      msg.append(userInfo.getUserName());
      msg.append(", Environment ");
      msg.append(startingPathCode);
      msg.append(", User Role : ");
      msg.append(userInfo.getUserRole());
      sE1Logger.severe(JdeLogComponent.JAS, msg.toString(), null, null, null);

      // This is a RuntimeException rather than a JDBException, so callers catching only
      // JDBException will not catch it; getSignatureObject's catch of Exception does.
      throw new NullPointerException("pathcodeEntry");
    }
    return pathcodeEntry.getPathcode();
  }
  
}
