/*
 * Saves, loads, publishes, reserves and deletes watchlists through table I/O calls against two
 * tables: a watchlist table and a catalog table. The watchlist table holds each watchlist's XML
 * blob and flags. The catalog table gets a row when a watchlist is published. Private helpers fill
 * an STemplate with insert, update, where, select and audit columns. The static entry points build
 * a template, send it synchronously through the login environment's NetManager and check the
 * DBResponse for errors; for reads, they turn each result row into a WatchlistModel with decoded
 * drop-down, checked-out and line-type flags. Shared watchlists come from the user session's
 * cached web object list and are then loaded one by one by OID. Most failures are logged and
 * returned as false, null or a partial list instead of being thrown.
 */
package com.brivoza.runtime.model.onecenter;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.webobjects.WOCacheData;
import com.brivoza.jas.webobjects.WOCacheDataUtilities;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.RoleEntry;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Vector;

public class WLMetaDataManager
{
   /**
    * One logger for the whole class: app() traces progress such as names and row counts, and
    * error() records caught exceptions and database errors.
    */
   private static WLLogger logger = new WLLogger(WLMetaDataManager.class.getName());
   // constants
   private static final String TABLE_ULCM_CATALOG = "F9860W";
   /**
    * The watchlist table is used by every save, load, reserve, publish and delete of a watchlist
    * row, each time keyed or filtered through the OID and subcategory columns.
    */
   private static final String TABLE_WATCHLIST = "F952420";

   /**
    * Written into the catalog's type column, and also used as the type key when the user session
    * is asked for its cached shared watchlists and whether that list is complete.
    */
   private static final String WEB_OBJECT_TYPE = "UGC";
   /**
    * Stored as the line type of a published copy; the loaders treat a line type whose first
    * character is '0' as published, and loadSharedWatchlistsByForm filters on this same "0".
    */
   private static final String WEB_OBJECT_LINE_TYPE_PUBLIC = "0";
   @SuppressWarnings("unused")
   private static final String WEB_OBJECT_AVAILABLE = "0";
   /**
    * Written to the checked-out column when the model is checked out, with "0" otherwise; the
    * loaders set the checked-out flag only when the first character is '1'.
    */
   private static final String WEB_OBJECT_CHECKED_OUT = "1";
   /**
    * A single space, written to the catalog's language column and also passed as the language
    * argument of the role lookup in addUserWhereClause.
    */
   private static final String VALUE_LANGUAGE = " ";

   /**
    * Owner value that marks shared rows: publishWatchlist stores it as the owner,
    * loadSharedWatchlistsByForm filters on it, and addUserWhereClause uses it for the public match
    * and in place of the "*ALL" role name.
    */
   protected static final String VALUE_PUBLIC = "*PUBLIC";

   // Indicates that the item is to be shown in the dropdown.
   private static final String INCLUDE_IN_DROP_DOWN = "1";

   /**
    * Column names are used both when building templates and when reading results with getValue. A
    * column read by a loader must also appear in addAllSelectColumnsForWatchlist.
    */
   private static final String COL_APP_ID = "OBNM";
   private static final String COL_VERSION = "VER";
   private static final String COL_USER_ID = "WOUSER";
   private static final String COL_FORM_ID = "FMNM";
   private static final String COL_TASK_NAME = "TASKNM";
   private static final String COL_LANGUAGE = "LNGP";
   private static final String COL_WEB_OBJECT_OID = "OID";
   private static final String COL_WEB_OBJECT_NAME = "WOOBNMS";
   private static final String COL_WEB_OBJECT_DESC = "WOOBNML";
   private static final String COL_WEB_OBJECT_PRODUCT_CODE = "SY";
   private static final String COL_WEB_OBJECT_TYPE = "WOTYP";
   private static final String COL_WEB_OBJECT_CATEGORY = "WOCAT";
   private static final String COL_WEB_OBJECT_SUB_CATEGORY = "WOSUBCAT";
   private static final String COL_WEB_OBJECT_LINE_TYPE = "WOLNTYP";
   private static final String COL_WL_DD_ITEM = "WLDDITM";

   /**
    * Receives the model's toXML() text on write; on read the value comes back as a byte array and
    * is handed unchanged to the WatchlistModel constructor.
    */
   private static final String COL_BLOB = "OMRBLOB";
   private static final String COL_AQOID = "AQOID";
   private static final String COL_WEB_OBJECT_CHOT = "CHOT";
   /**
    * Audit columns are filled by addAuditColumns on every insert and update here: login user name,
    * application id, machine name or address of at most 15 characters, and the current time.
    */
   private static final String COL_AUDIT_USER = "USER";
   private static final String COL_AUDIT_MACHINE = "MKEY";
   private static final String COL_AUDIT_APP = "PID";
   private static final String COL_AUDIT_DATE = "WOUTIME";

   /**
    * Every member is static, so no instance is needed; the protected constructor leaves room for
    * subclasses.
    */
   protected WLMetaDataManager()
   {
   }

   /**
    * Builds the catalog row for a published watchlist. Unlike the watchlist insert, the OID is
    * always written. Type, category ("ONEVIEW"), subcategory ("WATCHLIST") and language are fixed
    * values, the same type, category and subcategory the session lookups are asked for.
    */
   private static void addInsertClauseForULCMCATALOG(STemplate stemplate, WatchlistModel model, NetManager netManager)
   {
      stemplate.addUpdateColumn(COL_WEB_OBJECT_OID, model.getId());
      stemplate.addUpdateColumn(COL_WEB_OBJECT_NAME, model.getName());
      stemplate.addUpdateColumn(COL_WEB_OBJECT_DESC, model.getDesc());
      // The product code is not held on the model; it is looked up from the form id through the
      // NetManager each time a row is built.
      stemplate.addUpdateColumn(COL_WEB_OBJECT_PRODUCT_CODE,
         VTForm.lookupProductCodeByFormId(model.getFormId(), netManager));
      stemplate.addUpdateColumn(COL_WEB_OBJECT_TYPE, WEB_OBJECT_TYPE);
      stemplate.addUpdateColumn(COL_WEB_OBJECT_CATEGORY, "ONEVIEW");
      stemplate.addUpdateColumn(COL_WEB_OBJECT_SUB_CATEGORY, "WATCHLIST");
      stemplate.addUpdateColumn(COL_LANGUAGE, VALUE_LANGUAGE);
      stemplate.addUpdateColumn(COL_APP_ID, model.getAppId());
      stemplate.addUpdateColumn(COL_FORM_ID, model.getFormId());
      stemplate.addUpdateColumn(COL_VERSION, model.getVersion());
      stemplate.addUpdateColumn(COL_TASK_NAME, model.getTaskId());
      stemplate.addUpdateColumn(COL_USER_ID, model.getUserId());

   }

   /**
    * The catalog update changes only the description; the row is chosen by OID in the caller, and
    * all other catalog columns keep their stored values.
    */
   private static void addUpdateClauseForULCMCATALOG(STemplate stemplate, WatchlistModel model)
   {
      stemplate.addUpdateColumn(COL_WEB_OBJECT_DESC, model.getDesc());
   }

   /**
    * Fills the columns of a new watchlist row from the model. A null id leaves the OID column out
    * of the insert entirely, while every other column is written even when its value is null.
    */
   private static void addInsertClauseForWatchlist(STemplate stemplate, WatchlistModel model, NetManager netManager)
   {
      String oid = model.getId();
      if( oid != null )
      {
         stemplate.addUpdateColumn(COL_WEB_OBJECT_OID, oid);
      }
      stemplate.addUpdateColumn(COL_WEB_OBJECT_NAME, model.getName());
      stemplate.addUpdateColumn(COL_WEB_OBJECT_DESC, model.getDesc());
      stemplate.addUpdateColumn(COL_WEB_OBJECT_SUB_CATEGORY, "WATCHLIST");
      stemplate.addUpdateColumn(COL_USER_ID, model.getUserId());

      stemplate.addUpdateColumn(COL_APP_ID, model.getAppId());
      stemplate.addUpdateColumn(COL_FORM_ID, model.getFormId());
      stemplate.addUpdateColumn(COL_VERSION, model.getVersion());
      stemplate.addUpdateColumn(COL_WEB_OBJECT_LINE_TYPE, model.getLineType());
      // Booleans are stored as one-character strings, "1" for checked out and "0" otherwise,
      // matching the first-character test the loaders apply when reading back.
      stemplate.addUpdateColumn(COL_WEB_OBJECT_CHOT, model.isCheckedOut() ? WEB_OBJECT_CHECKED_OUT : "0");
      stemplate.addUpdateColumn(COL_WEB_OBJECT_PRODUCT_CODE,
         VTForm.lookupProductCodeByFormId(model.getFormId(), netManager));

      stemplate.addUpdateColumn(COL_TASK_NAME, model.getTaskId());

      // include in the drop down or not
      stemplate.addUpdateColumn(COL_WL_DD_ITEM, model.isIncludeInDD() ? INCLUDE_IN_DROP_DOWN : "0");

      // blob, as xml
      stemplate.addUpdateColumn(COL_BLOB, model.toXML());

      // The query id is written as given; the loaders trim it on read, so trailing blanks are not
      // kept through a save and load.
      stemplate.addUpdateColumn(COL_AQOID, model.getQueryId());
   }

   /**
    * Writes only the columns an existing row may change: description, checked-out flag, task,
    * drop-down flag, XML blob and query id. Name, owner, application, form, version and line type
    * are not touched by an update.
    */
   private static void addUpdateClauseForWatchlist(STemplate stemplate, WatchlistModel model)
   {
      // could change, therefore cannot be part of the where clause
      stemplate.addUpdateColumn(COL_WEB_OBJECT_DESC, model.getDesc());

      stemplate.addUpdateColumn(COL_WEB_OBJECT_CHOT, model.isCheckedOut() ? WEB_OBJECT_CHECKED_OUT : "0");
      stemplate.addUpdateColumn(COL_TASK_NAME, model.getTaskId());

      // include in the drop down or not
      stemplate.addUpdateColumn(COL_WL_DD_ITEM, model.isIncludeInDD() ? INCLUDE_IN_DROP_DOWN : "0");

      // blob, as xml
      stemplate.addUpdateColumn(COL_BLOB, model.toXML());

      stemplate.addUpdateColumn(COL_AQOID, model.getQueryId());
   }

   /**
    * Selects exactly the columns every full loader reads by name; adding a field to the loaders
    * means adding its column here too, or getValue has nothing to return for it.
    */
   private static void addAllSelectColumnsForWatchlist(STemplate stemplate)
   {
      stemplate.addSelectColumn(COL_WEB_OBJECT_OID);
      stemplate.addSelectColumn(COL_WEB_OBJECT_NAME);
      stemplate.addSelectColumn(COL_WEB_OBJECT_DESC);
      stemplate.addSelectColumn(COL_WL_DD_ITEM);
      stemplate.addSelectColumn(COL_BLOB);
      stemplate.addSelectColumn(COL_AQOID);
      stemplate.addSelectColumn(COL_APP_ID);
      stemplate.addSelectColumn(COL_FORM_ID);
      stemplate.addSelectColumn(COL_VERSION);
      stemplate.addSelectColumn(COL_TASK_NAME);
      stemplate.addSelectColumn(COL_USER_ID);
      stemplate.addSelectColumn(COL_WEB_OBJECT_CHOT);
      stemplate.addSelectColumn(COL_WEB_OBJECT_LINE_TYPE);
   }

   /**
    * Matches watchlist rows for one form by subcategory, owner clause, application, optional form
    * id and version. The version is compared even when empty, so the caller passes "" rather than
    * null for an unknown version.
    */
   private static void addWhereClauseForSelectInForm(
      NetManager _netManager,
      STemplate stemplate,
      boolean includePublic,
      String user,
      String appId,
      String formId,
      String formVersion,
      String role)
   {
      // The subcategory filter keeps catalog-style rows of other kinds out of the result.
      stemplate.addWhereColumn(COL_WEB_OBJECT_SUB_CATEGORY, "WATCHLIST", "=");
      addUserWhereClause(_netManager, stemplate, includePublic, user, role);
      stemplate.addWhereColumn(COL_APP_ID, appId, "=");
      if( formId != null )
      {
         stemplate.addWhereColumn(COL_FORM_ID, formId, "=");
      }
      stemplate.addWhereColumn(COL_VERSION, formVersion, "=");
   }

   /**
    * Matches rows that pass the owner clause and are flagged for the drop-down, with no
    * application or form filter. The caller checks application access for each row afterwards.
    */
   private static void addWhereClauseForSelectInDropdown(
      NetManager _netManager,
      STemplate stemplate,
      boolean includePublic,
      String userId,
      String role)
   {
      // The subcategory, owner clause and drop-down flag are the only filters.
      stemplate.addWhereColumn(COL_WEB_OBJECT_SUB_CATEGORY, "WATCHLIST", "=");
      addUserWhereClause(_netManager, stemplate, includePublic, userId, role);
      stemplate.addWhereColumn(COL_WL_DD_ITEM, INCLUDE_IN_DROP_DOWN, "=");
   }

   /**
    * Builds one OR chain of owner conditions and adds it as a single where entry, keeping the
    * alternatives grouped. With includePublic false, only rows owned by userId match. Example:
    * user "U1", includePublic true, role "R1" gives (owner = U1 OR owner = *PUBLIC) OR owner = R1.
    */
   @SuppressWarnings("unchecked")
   private static void addUserWhereClause(
      NetManager _netManager,
      STemplate stemplate,
      boolean includePublic,
      String userId,
      String role)
   {
      NetConnection connection = _netManager.getNetConnection();
      // The first alternative always matches the caller's own user id.
      Object[] clause = STemplate.createWhere(COL_USER_ID, userId, "=");

      if( includePublic )
      {
         clause =
            STemplate.createWhere("OR", clause, STemplate.createWhere(COL_USER_ID, VALUE_PUBLIC, "="));
         // For the "*ALL" role, every role assigned to the user is fetched from the connection,
         // and each role name becomes one more OR alternative, with a role named "*ALL" written as
         // *PUBLIC. If that lookup throws JASServiceException, the error is logged and the clause
         // keeps only the user and *PUBLIC alternatives.
         if( role.equals("*ALL") )
         {
            String currentLanguage = VALUE_LANGUAGE;
            try
            {
               Vector<RoleEntry> rolelist =
                  connection.getRolesForUser(
                     userId,
                     connection.getEnvironment(),
                     currentLanguage,
                     false,
                     false,
                     false,
                     false).getRoleList();
               // An empty role list adds nothing beyond the user and *PUBLIC alternatives.
               if( rolelist.size() > 0 )
               {
                  for( int i = 0; i < rolelist.size(); i++ )
                  {
                     RoleEntry entry = rolelist.elementAt(i);
                     String strRole = entry.getRoleName();
                     if( strRole.equals("*ALL") )
                     {
                        strRole = VALUE_PUBLIC;

                     }
                     clause =
                        STemplate.createWhere(
                           "OR",
                           clause,
                           STemplate.createWhere(COL_USER_ID, strRole, "="));

                  }
               }
            }
            catch( JASServiceException e )
            {
               logger.error("addUserWhereClause", e);
            }
         }
         else
         {
            // Any other role name is matched directly as an owner value.
            clause = STemplate.createWhere("OR", clause, STemplate.createWhere(COL_USER_ID, role, "="));
         }
      }

      // Adds the finished chain as a single where entry.
      stemplate.addWhereColumn(clause);
   }

   /**
    * Each non-null argument adds one equality filter, and a null argument leaves that column
    * unfiltered; the subcategory filter is always applied. Example: loadSharedWatchlistsByForm
    * passes a null name, *PUBLIC as user and "0" as line type, which selects every published
    * watchlist of one application, form and version.
    */
   private static void addWhereClauseForKey(
      STemplate stemplate,
      String name,
      String userId,
      String appId,
      String formId,
      String formVersion,
      String lineType)
   {
      if( name != null )
      {
         stemplate.addWhereColumn(COL_WEB_OBJECT_NAME, name, "=");
      }
      stemplate.addWhereColumn(COL_WEB_OBJECT_SUB_CATEGORY, "WATCHLIST", "=");
      if( userId != null )
      {
         stemplate.addWhereColumn(COL_USER_ID, userId, "=");
      }
      if( appId != null )
      {
         stemplate.addWhereColumn(COL_APP_ID, appId, "=");
      }
      if( formId != null )
      {
         stemplate.addWhereColumn(COL_FORM_ID, formId, "=");
      }
      if( formVersion != null )
      {
         stemplate.addWhereColumn(COL_VERSION, formVersion, "=");
      }
      if( lineType != null )
      {
         stemplate.addWhereColumn(COL_WEB_OBJECT_LINE_TYPE, lineType, "=");
      }
   }

   /**
    * Adds who made the change, from which application, from which machine and when. The host name
    * is resolved with InetAddress, whose toString has the form "name/address", so the text after
    * the slash replaces the name. The result is then cut to its first 15 characters: a
    * 20-character value keeps characters 0 to 14, and a value of up to 15 characters is kept
    * whole.
    */
   private static void addAuditColumns(NetManager _netManager, STemplate stemplate, String appId, String hostName)
   {
      // Get the user name
      String userName = _netManager.getUserSession().getUserName();
      String computer = hostName;

      // determining the IP address
      try
      {
         InetAddress i = InetAddress.getByName(computer);

         if( i != null )
         {
            // Without a slash in the text, the host name is kept as given.
            int p = i.toString().indexOf("/");
            if( p != -1 )
            {
               computer = i.toString().substring(p + 1);
            }
         }
      }
      catch( Exception ex )
      {
         // If resolution throws, the original host name is kept and only logged, so the audit
         // still gets written.
         logger.error("Could not determine the IP Address of the remote host.", ex);
      }

      // Trim computer name to 15 characters.

      computer = computer.length() < 16 ? computer : computer.substring(0, 15);

      // Set the audit variables.
      stemplate.addUpdateColumn(COL_AUDIT_USER, userName);
      stemplate.addUpdateColumn(COL_AUDIT_APP, appId);
      stemplate.addUpdateColumn(COL_AUDIT_MACHINE, computer);
      // The time is taken fresh for each template, so two templates built in one call can carry
      // slightly different times.
      stemplate.addUpdateColumn(COL_AUDIT_DATE, getCurrentDate());
   }

   /**
    * Returns a new calendar set to the current time on every call.
    */
   private static JDECalendar getCurrentDate()
   {
      JDECalendar jc = new JDECalendar();
      jc.setCurrentTime();
      return jc;
   }

   /************************************************************************************
    * WRITE methods to save/update saved watchlist
    ************************************************************************************/
   protected static boolean saveWatchlist(LoginEnvironment loginEnv, WatchlistModel model)
   {
      // Acts as an upsert by id. It looks up the row with this model's id and, if one is found,
      // updates it; otherwise it inserts a new row. The result is true only when the chosen table
      // call reports no database error; exceptions are logged and give false.
      final String methodName = "saveWatchlist:";
      String watchlistName = model.getName();
      logger.app(methodName, watchlistName);
      NetManager netManager = loginEnv.getNetManager();
      String id = model.getId();

      // If a watchlist with this id already exists, we do an update. Otherwise, we do an insert
      WatchlistModel existingWatchlist = loadWatchlistById(loginEnv, id);

      // The lookup above catches its own failures and returns null, so a failed lookup takes the
      // insert path below.
      try
      {
         Object[] orderByColumns = null;
         Object[] selectColumns = null;
         if( existingWatchlist != null )
         {
            logger.app(methodName + " ", "update watchlist table" + existingWatchlist.getName());

            STemplate stemplate =
               new STemplate(TABLE_WATCHLIST, 33554432);
            // The update matches on OID alone; owner, application and form are not part of the
            // condition.
            stemplate.addWhereColumn(COL_WEB_OBJECT_OID, model.getId(), "=");
            addUpdateClauseForWatchlist(stemplate, model);

            // The audit columns go into the same template, so they are written in the same call as
            // the data.
            addAuditColumns(netManager, stemplate, model.getAppId(), model.getHostName());
            DBResponse response =
               (DBResponse) netManager.callTableIO(
                  TABLE_WATCHLIST,
                  6,
                  -1L,
                  1,
                  stemplate,
                  NetManager.SYNC,
                  null);

            // On a database error, the messages are logged by dumpDBError and false is returned.
            if( response.hasError() )
            {
               dumpDBError(response);
               return false;
            }
         }
         else
         {
            logger.app(methodName + "Insert into watchlist table:", watchlistName);

            STemplate stemplate =
               new STemplate(TABLE_WATCHLIST, 16777216);
            // The insert carries the full row: identity columns, flags, product code, XML blob and
            // query id.
            addInsertClauseForWatchlist(stemplate, model, netManager);
            addAuditColumns(netManager, stemplate, model.getAppId(), model.getHostName());
            DBResponse response =
               (DBResponse) netManager.callTableIO(
                  TABLE_WATCHLIST,
                  5,
                  -1L,
                  1,
                  stemplate,
                  NetManager.SYNC,
                  null);
            if( response.hasError() )
            {
               dumpDBError(response);
               return false;
            }
         }
         return true;
      }
      catch( Exception e )
      {
         logger.error("saveWatchlist failed", e);
      }
      return false;

   }

   /************************************************************************************
    * READ methods to load saved watchlist
    ************************************************************************************/

   protected static ArrayList<WatchlistModel> loadWatchlistForUserByForm(
      LoginEnvironment loginEnv,
      String appId,
      String formId,
      String formVersion,
      String userId)
   {
      // Returns the user's own watchlists for one form, followed by the shared ones from the
      // session cache. The role is read from the connection for the owner clause. On a database
      // error it returns null, without the shared ones. If an exception occurs while rows are
      // read, the rows already added are kept and the shared ones are still appended.
      final String methodName = "loadWatchlistForUserByForm:";
      NetManager netManager = loginEnv.getNetManager();
      NetConnection netCon = netManager.getNetConnection();
      String role = netCon.getRole();

      ArrayList<WatchlistModel> list = new ArrayList<WatchlistModel>();
      try
      {
         // The version column is always compared, so a missing version, or the literal text
         // "null", becomes "" first; the shared lookup below receives the same normalized value.
         if( formVersion == null || formVersion.equals("null") )
         {
            formVersion = "";
         }
         Object[] selectColumns = null;
         logger.app(methodName + " ", appId + ":" + formId + ":" + userId);

         STemplate stemplate = new STemplate(TABLE_WATCHLIST, 8388608);
         // With includePublic false, only rows owned by userId match; shared watchlists come from
         // loadPublishedWLForUserByForm instead.
         addWhereClauseForSelectInForm(netManager, stemplate, false, userId, appId, formId, formVersion, role);

         // select columns
         addAllSelectColumnsForWatchlist(stemplate);

         DBResponse response =
            (DBResponse) netManager.callTableIO(
               TABLE_WATCHLIST,
               3,
               -1L,
               100,
               stemplate,
               NetManager.SYNC,
               null);
         if( response.hasError() )
         {
            dumpDBError(response);
            return null;
         }
         // Each result row becomes one model, in the order returned by the table call.
         JASResultSet resultSet = response.getJASResultSet();
         int rows = resultSet.getRows();
         logger.app(methodName + " ", rows);
         if( rows > 0 )
         {
            for( int i = 0; i < rows; i++ )
            {

               // Values are trimmed before they go into the model.
               String watchlistId = ((String) resultSet.getValue(i, COL_WEB_OBJECT_OID)).trim();
               logger.app("loadWatchlistForUserByForm: watchlistId=", watchlistId);
               String name = ((String) resultSet.getValue(i, COL_WEB_OBJECT_NAME)).trim();
               String desc = ((String) resultSet.getValue(i, COL_WEB_OBJECT_DESC)).trim();
               // The drop-down flag defaults to true; only a value starting with '0' turns it off,
               // so null or empty reads as included.
               boolean dropDown = true;
               String dropDownValue = (String) resultSet.getValue(i, COL_WL_DD_ITEM);
               if( dropDownValue != null && dropDownValue.length() > 0 && dropDownValue.charAt(0) == '0' )
               {
                  dropDown = false;
               }

               // The blob is passed as raw bytes to the model constructor.
               byte[] blob = (byte[]) resultSet.getValue(i, COL_BLOB);
               String queryId = ((String) resultSet.getValue(i, COL_AQOID)).trim();

               String obAppId = ((String) resultSet.getValue(i, COL_APP_ID)).trim();
               String obFormId = ((String) resultSet.getValue(i, COL_FORM_ID)).trim();
               String obFormVersion = ((String) resultSet.getValue(i, COL_VERSION)).trim();
               String obTaskId = ((String) resultSet.getValue(i, COL_TASK_NAME)).trim();
               String obUserId = ((String) resultSet.getValue(i, COL_USER_ID)).trim();

               // Checked out only when the stored flag starts with '1'; null, empty or any other
               // first character leaves it false.
               boolean obChecout = false;
               String chotVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_CHOT);
               if( chotVal != null )
               {
                  if( chotVal.length() > 0 && chotVal.charAt(0) == '1' )
                  {
                     obChecout = true;
                  }
               }
               // line type '0' means published, anything else reserved
               boolean obIsReserved = false;
               boolean obIsPublished = false;
               // A null or empty line type sets neither flag, so a row can be neither published
               // nor reserved. Example: "0" gives published, "2" gives reserved. The raw value is
               // also stored on the model.
               String lineTypeVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_LINE_TYPE);
               if( lineTypeVal != null )
               {
                  if( lineTypeVal.length() > 0 )
                  {
                     if( lineTypeVal.charAt(0) == '0' )
                     {
                        obIsPublished = true;
                     }
                     else
                     {
                        obIsReserved = true;
                     }

                  }
               }

               WatchlistModel wlmodel =
                  new WatchlistModel(
                     watchlistId,
                     name,
                     desc,
                     dropDown,
                     blob,
                     queryId,
                     obAppId,
                     obFormId,
                     obFormVersion,
                     obTaskId,
                     obUserId,
                     lineTypeVal,
                     obIsReserved,
                     obIsPublished,
                     obChecout);
               list.add(wlmodel);
            }
         }

      }
      catch( Exception e )
      {
         logger.error("loadWatchlistForUserByForm failed", e);
      }
      // Shared watchlists are appended after the user's own rows, even when an exception was
      // caught above.
      loadPublishedWLForUserByForm(loginEnv, appId, formId, formVersion, list);
      return list;

   }

   /**
    * Appends to the given list every watchlist the user session lists for this application, form
    * and version, loading each one by its OID in a separate query. An id whose load returns null
    * is skipped. The same list object is returned.
    */
   protected static ArrayList<WatchlistModel> loadPublishedWLForUserByForm(
      LoginEnvironment recordsEnv,
      String appId,
      String formId,
      String formVersion,
      ArrayList<WatchlistModel> list)
   {

      UserSession userSession = recordsEnv.getNetManager().getUserSession();
      Vector<WOCacheData> webObjectList =
         userSession.getWebObjectListByForm(WEB_OBJECT_TYPE, "ONEVIEW", "WATCHLIST", appId, formId, formVersion);
      // A null or empty cached list adds nothing.
      if( webObjectList != null && webObjectList.size() > 0 )
      {
         for( int i = 0; i < webObjectList.size(); i++ )
         {
            String oid = webObjectList.elementAt(i).getObjectID();
            // One table query is made for each cached id, so the cost grows with the number of
            // shared watchlists.
            WatchlistModel model = loadWatchlistById(recordsEnv, oid);
            if( model != null )
            {
               list.add(model);
            }
         }
      }
      return list;

   }

   /**
    * Works like the form variant, but over every shared watchlist in the session cache, and keeps
    * only models flagged for the drop-down.
    */
   protected static ArrayList<WatchlistModel> loadPublishedWLForUserByDropdown(
      LoginEnvironment recordsEnv,
      ArrayList<WatchlistModel> list)
   {

      UserSession userSession = recordsEnv.getNetManager().getUserSession();
      Vector<WOCacheData> webObjectList =
         userSession.getWebObjectList(WEB_OBJECT_TYPE, "ONEVIEW", "WATCHLIST");
      if( webObjectList != null && webObjectList.size() > 0 )
      {
         for( int i = 0; i < webObjectList.size(); i++ )
         {
            String oid = webObjectList.elementAt(i).getObjectID();

            WatchlistModel model = loadWatchlistById(recordsEnv, oid);
            // Models loaded with the drop-down flag off are left out here, as are ids that fail to
            // load.
            if( model != null && model.isIncludeInDD() )
            {
               list.add(model);
            }
         }
      }
      return list;

   }

   /**
    * Asks the user session whether its web object list is complete, using the same type, category
    * and subcategory keys the shared-watchlist loaders use.
    */
   public static boolean isSharedWatchlistListComplete(LoginEnvironment recordsEnv)
   {
      UserSession userSession = recordsEnv.getNetManager().getUserSession();
      return userSession.isWebObjectListCompleted(WEB_OBJECT_TYPE, "ONEVIEW", "WATCHLIST");
   }

   /**
    * Returns "user|oid" entries for all records of the ULCM catalog table.
    */
   protected static ArrayList<String> loadRecordsFromF9860W(LoginEnvironment loginEnv)
   {
      // Reads the OID and owner of every catalog row, with no where clause, and formats each as
      // owner, '|', OID, both trimmed. Example: owner "U1" and OID "42" give "U1|42". Exceptions
      // are logged, and whatever was collected so far is returned.
      NetManager netManager = loginEnv.getNetManager();
      ArrayList<String> list = new ArrayList<String>();

      try
      {
         // Only the two columns needed for the text entries are selected.
         STemplate stemplate2 = new STemplate(TABLE_ULCM_CATALOG, 8388608);
         stemplate2.addSelectColumn(COL_WEB_OBJECT_OID);
         stemplate2.addSelectColumn(COL_USER_ID);

         DBResponse response2 =
            (DBResponse) netManager.callTableIO(
               TABLE_ULCM_CATALOG,
               3,
               -1L,
               100,
               stemplate2,
               NetManager.SYNC,
               null);
         if( response2.hasError() )
         {
            dumpDBError(response2);

         }
         JASResultSet resultSet2 = response2.getJASResultSet();
         int rows2 = resultSet2.getRows();
         if( rows2 > 0 )
         {
            for( int i = 0; i < rows2; i++ )
            {
               String oid = ((String) resultSet2.getValue(i, COL_WEB_OBJECT_OID)).trim();
               String name = ((String) resultSet2.getValue(i, COL_USER_ID)).trim();
               list.add(name + "|" + oid);
            }
         }
      }
      catch( Exception e )
      {
         logger.error("failed", e);
      }
      return list;
   }

   /**
    * Loads one watchlist by OID. The result is null when no row matches or an exception is thrown.
    * If several rows match, the model built from the last row is returned. The OID argument, not
    * the stored column value, is put into the model.
    */
   protected static WatchlistModel loadWatchlistById(LoginEnvironment loginEnv, String oid)
   {
      final String methodName = "loadWatchlistById:";
      NetManager netManager = loginEnv.getNetManager();
      logger.app(methodName, oid);
      WatchlistModel model = null;
      try
      {
         STemplate stemplate = new STemplate(TABLE_WATCHLIST, 8388608);

         // The OID is the only filter, so this reads rows of any owner or line type.
         stemplate.addWhereColumn(COL_WEB_OBJECT_OID, oid, "=");
         // select columns
         addAllSelectColumnsForWatchlist(stemplate);

         DBResponse response =
            (DBResponse) netManager.callTableIO(
               TABLE_WATCHLIST,
               3,
               -1L,
               100,
               stemplate,
               NetManager.SYNC,
               null);
         if( response.hasError() )
         {
            dumpDBError(response);
         }
         JASResultSet resultSet = response.getJASResultSet();
         int rows = resultSet.getRows();
         logger.app(methodName + " ", rows);
         // The model variable is overwritten on each pass, so only the final row survives.
         if( rows > 0 )
         {
            for( int i = 0; i < rows; i++ )
            {
               String name = ((String) resultSet.getValue(i, COL_WEB_OBJECT_NAME)).trim();
               String desc = ((String) resultSet.getValue(i, COL_WEB_OBJECT_DESC)).trim();
               boolean dropDown = true;
               String dropDownValue = (String) resultSet.getValue(i, COL_WL_DD_ITEM);
               if( dropDownValue != null && dropDownValue.length() > 0 && dropDownValue.charAt(0) == '0' )
               {
                  dropDown = false;
               }

               byte[] blob = (byte[]) resultSet.getValue(i, COL_BLOB);

               String queryId = ((String) resultSet.getValue(i, COL_AQOID)).trim();

               String obAppId = ((String) resultSet.getValue(i, COL_APP_ID)).trim();
               String obFormId = ((String) resultSet.getValue(i, COL_FORM_ID)).trim();
               String obFormVersion = ((String) resultSet.getValue(i, COL_VERSION)).trim();
               String obTaskId = ((String) resultSet.getValue(i, COL_TASK_NAME)).trim();
               String obUserId = ((String) resultSet.getValue(i, COL_USER_ID)).trim();
               boolean obChecout = false;
               String chotVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_CHOT);
               if( chotVal != null )
               {
                  if( chotVal.length() > 0 && chotVal.charAt(0) == '1' )
                  {
                     obChecout = true;
                  }
               }
               boolean obIsReserved = false;
               boolean obIsPublished = false;
               String lineTypeVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_LINE_TYPE);
               if( lineTypeVal != null )
               {
                  if( lineTypeVal.length() > 0 )
                  {
                     if( lineTypeVal.charAt(0) == '0' )
                     {
                        obIsPublished = true;
                     }
                     else
                     {
                        obIsReserved = true;
                     }

                  }
               }

               model =
                  new WatchlistModel(
                     oid,
                     name,
                     desc,
                     dropDown,
                     blob,
                     queryId,
                     obAppId,
                     obFormId,
                     obFormVersion,
                     obTaskId,
                     obUserId,
                     lineTypeVal,
                     obIsReserved,
                     obIsPublished,
                     obChecout);
            }
         }

      }
      catch( Exception e )
      {
         logger.error("loadWatchlistById failed", e);
      }
      return model;
   }

   /**
    * Returns every watchlist that matches the non-null key parts, as addWhereClauseForKey applies
    * them. After the query is built, the name parameter is reused to hold each row's name.
    * Exceptions are logged and give the rows read so far.
    */
   protected static ArrayList<WatchlistModel> loadWatchlistByKey(
      LoginEnvironment loginEnv,
      String name,
      String userId,
      String appId,
      String formId,
      String formVersion,
      String lineType)
   {
      final String methodName = "loadWatchlistByKey:";

      logger.app(methodName, name
         + "|" + userId
         + "|" + appId
         + "|" + formId
         + "|" + formVersion
         + "|" + lineType);

      NetManager netManager = loginEnv.getNetManager();

      ArrayList<WatchlistModel> list = new ArrayList<WatchlistModel>();
      try
      {
         STemplate stemplate = new STemplate(TABLE_WATCHLIST, 8388608);
         addWhereClauseForKey(stemplate, name, userId, appId, formId, formVersion, lineType);

         // select columns
         addAllSelectColumnsForWatchlist(stemplate);

         DBResponse response =
            (DBResponse) netManager.callTableIO(
               TABLE_WATCHLIST,
               3,
               -1L,
               100,
               stemplate,
               NetManager.SYNC,
               null);
         if( response.hasError() )
         {
            dumpDBError(response);

         }
         JASResultSet resultSet = response.getJASResultSet();
         int rows = resultSet.getRows();
         logger.app(methodName + " ", rows);
         if( rows > 0 )
         {
            for( int i = 0; i < rows; i++ )
            {
               // Unlike loadWatchlistById, the OID comes from each row here, because a key can
               // match several watchlists.
               String oid = ((String) resultSet.getValue(i, COL_WEB_OBJECT_OID)).trim();
               name = ((String) resultSet.getValue(i, COL_WEB_OBJECT_NAME)).trim();
               String desc = ((String) resultSet.getValue(i, COL_WEB_OBJECT_DESC)).trim();

               boolean dropDown = true;
               String dropDownValue = (String) resultSet.getValue(i, COL_WL_DD_ITEM);
               if( dropDownValue != null && dropDownValue.length() > 0 && dropDownValue.charAt(0) == '0' )
               {
                  dropDown = false;
               }

               byte[] blob = (byte[]) resultSet.getValue(i, COL_BLOB);

               String queryId = ((String) resultSet.getValue(i, COL_AQOID)).trim();

               String obAppId = ((String) resultSet.getValue(i, COL_APP_ID)).trim();
               String obFormId = ((String) resultSet.getValue(i, COL_FORM_ID)).trim();
               String obFormVersion = ((String) resultSet.getValue(i, COL_VERSION)).trim();
               String obTaskId = ((String) resultSet.getValue(i, COL_TASK_NAME)).trim();
               String obUserId = ((String) resultSet.getValue(i, COL_USER_ID)).trim();
               boolean obChecout = false;
               String chotVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_CHOT);
               if( chotVal != null )
               {
                  if( chotVal.length() > 0 && chotVal.charAt(0) == '1' )
                  {
                     obChecout = true;
                  }
               }
               boolean obIsReserved = false;
               boolean obIsPublished = false;
               String lineTypeVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_LINE_TYPE);
               if( lineTypeVal != null )
               {
                  if( lineTypeVal.length() > 0 )
                  {
                     if( lineTypeVal.charAt(0) == '0' )
                     {
                        obIsPublished = true;
                     }
                     else
                     {
                        obIsReserved = true;
                     }

                  }
               }

               WatchlistModel model =
                  new WatchlistModel(
                     oid,
                     name,
                     desc,
                     dropDown,
                     blob,
                     queryId,
                     obAppId,
                     obFormId,
                     obFormVersion,
                     obTaskId,
                     obUserId,
                     lineTypeVal,
                     obIsReserved,
                     obIsPublished,
                     obChecout);

               list.add(model);
            }
         }
      }
      catch( Exception e )
      {
         logger.error("loadWatchlistById failed", e);
      }
      return list;

   }

   /**
    * Lists the names of published watchlists for one form: owner *PUBLIC and line type "0". Only
    * the name column is selected, so each result is a model built from the name alone. Returns
    * null on a database error, and also on an exception, where other loaders return a partial
    * list.
    */
   protected static ArrayList<WatchlistModel> loadSharedWatchlistsByForm(
      LoginEnvironment loginEnv,
      String appId,
      String formId,
      String formVersion)
   {
      final String methodName = "loadSharedWatchlistsByForm:";
      NetManager netManager = loginEnv.getNetManager();

      ArrayList<WatchlistModel> list = new ArrayList<WatchlistModel>();
      try
      {
         Object[] selectColumns = null;
         logger.app(methodName + " ", appId + ":" + formId + ":" + formVersion);

         STemplate stemplate = new STemplate(TABLE_WATCHLIST, 8388608);
         // Null name: all published names for this application, form and version are returned.
         addWhereClauseForKey(stemplate, null, VALUE_PUBLIC, appId, formId, formVersion, "0");
         stemplate.addSelectColumn(COL_WEB_OBJECT_NAME);
         DBResponse response =
            (DBResponse) netManager.callTableIO(
               TABLE_WATCHLIST,
               3,
               -1L,
               100,
               stemplate,
               NetManager.SYNC,
               null);
         if( response.hasError() )
         {
            dumpDBError(response);
            return null;
         }
         JASResultSet resultSet = response.getJASResultSet();
         int rows = resultSet.getRows();
         logger.app(methodName + " ", rows);
         if( rows > 0 )
         {
            for( int i = 0; i < rows; i++ )
            {
               // Only the name is read, because it is the only selected column.
               String name = ((String) resultSet.getValue(i, COL_WEB_OBJECT_NAME)).trim();
               list.add(new WatchlistModel(name));
            }
         }

      }
      catch( Exception e )
      {
         logger.error("loadSharedWatchlistsByForm failed", e);
         return null;
      }
      return list;

   }

   /************************************************************************************
    * DELETE saved watchlist
    ************************************************************************************/
   protected static boolean deleteWatchlist(LoginEnvironment loginEnv, String oid, boolean deleteFromCatalog)
   {
      // Deletes the watchlist row by OID; when deleteFromCatalog is true, it then deletes the
      // catalog row with the same OID. Each step returns false on its own database error. The
      // deletes are separate calls, so a failed catalog delete comes after the watchlist row is
      // already gone.
      final String methodName = "deleteWatchlist:";
      NetManager netManager = loginEnv.getNetManager();
      logger.app(methodName, oid);

      try
      {
         STemplate stemplate =
            new STemplate(TABLE_WATCHLIST, 67108864);
         stemplate.addWhereColumn(COL_WEB_OBJECT_OID, oid, "=");
         DBResponse response =
            (DBResponse) netManager.callTableIO(
               TABLE_WATCHLIST,
               7,
               -1L,
               1,
               stemplate,
               NetManager.SYNC,
               null);
         if( response.hasError() )
         {
            dumpDBError(response);
            return false;
         }

         // With deleteFromCatalog false, a successful first delete is enough for true.
         if( !deleteFromCatalog )
         {
            return true;
         }

         // The catalog row is matched by the same OID as the watchlist row.
         STemplate stemplate2 = new STemplate(TABLE_ULCM_CATALOG, 67108864);
         stemplate2.addWhereColumn(COL_WEB_OBJECT_OID, oid, "=");
         DBResponse response2 =
            (DBResponse) netManager.callTableIO(
               TABLE_ULCM_CATALOG,
               7,
               -1L,
               1,
               stemplate2,
               NetManager.SYNC,
               null);
         if( response2.hasError() )
         {
            dumpDBError(response2);
            return false;
         }
         return true;
      }
      catch( Exception e )
      {
         logger.error("deleteWatchlist failed", e);
      }
      return false;
   }

   protected static boolean deleteCatalog(LoginEnvironment loginEnv, String oid)
   {
      // Deletes only the catalog row with this OID and leaves the watchlist row in place. Returns
      // false on a database error or an exception.
      final String methodName = "deleteCatalog:";
      NetManager netManager = loginEnv.getNetManager();
      logger.app(methodName, oid);

      try
      {

         STemplate stemplate2 = new STemplate(TABLE_ULCM_CATALOG, 67108864);
         stemplate2.addWhereColumn(COL_WEB_OBJECT_OID, oid, "=");
         DBResponse response2 =
            (DBResponse) netManager.callTableIO(
               TABLE_ULCM_CATALOG,
               7,
               -1L,
               1,
               stemplate2,
               NetManager.SYNC,
               null);
         if( response2.hasError() )
         {
            dumpDBError(response2);
            return false;
         }
         return true;
      }
      catch( Exception e )
      {
         logger.error("deleteCatalog failed", e);
      }
      return false;
   }

   protected static ArrayList<WatchlistModel> loadWatchlistForUserByDropdown(LoginEnvironment loginEnv, String userId)
   {
      // Builds the drop-down list. First come the user's own drop-down rows from the table, sorted
      // by line type and then name, each kept only if the session's application-security check
      // passes for its application, form and version. Shared drop-down watchlists from the session
      // cache follow. Returns null on a database error; after an exception, the rows read so far
      // plus the shared ones are returned.
      final String methodName = "loadWatchlistForUserByDropdown:";
      NetManager netManager = loginEnv.getNetManager();
      NetConnection netCon = netManager.getNetConnection();
      UserSession userSession = netManager.getUserSession();
      // A fresh utility instance is created per call for the security check below.
      WOCacheDataUtilities woCacheDataUtil = new WOCacheDataUtilities();

      String role = netCon.getRole();

      ArrayList<WatchlistModel> list = new ArrayList<WatchlistModel>();
      try
      {
         Object[] selectColumns = null;
         logger.app(methodName + " ", userId);

         STemplate stemplate = new STemplate(TABLE_WATCHLIST, 8388608);
         // With includePublic false, only userId's own rows match; shared ones are appended by
         // loadPublishedWLForUserByDropdown below.
         addWhereClauseForSelectInDropdown(netManager, stemplate, false, userId, role);

         // select columns
         addAllSelectColumnsForWatchlist(stemplate);

         // The sort columns are added in this order, so line type is the primary key and name the
         // secondary one.
         stemplate.addOrderbyColumn(COL_WEB_OBJECT_LINE_TYPE, 128);
         stemplate.addOrderbyColumn(COL_WEB_OBJECT_NAME, 128);

         DBResponse response =
            (DBResponse) netManager.callTableIO(
               TABLE_WATCHLIST,
               3,
               -1L,
               100,
               stemplate,
               NetManager.SYNC,
               null);
         if( response.hasError() )
         {
            dumpDBError(response);
            return null;
         }
         JASResultSet resultSet = response.getJASResultSet();
         int rows = resultSet.getRows();
         logger.app(methodName + " ", rows);
         if( rows > 0 )
         {
            for( int i = 0; i < rows; i++ )
            {
               String watchlistId = ((String) resultSet.getValue(i, COL_WEB_OBJECT_OID)).trim();
               logger.app("loadWatchlistForUserByDropdown: watchlistId=", watchlistId);
               String name = ((String) resultSet.getValue(i, COL_WEB_OBJECT_NAME)).trim();
               String desc = ((String) resultSet.getValue(i, COL_WEB_OBJECT_DESC)).trim();

               boolean dropDown = true;
               String dropDownValue = (String) resultSet.getValue(i, COL_WL_DD_ITEM);
               if( dropDownValue != null && dropDownValue.length() > 0 && dropDownValue.charAt(0) == '0' )
               {
                  dropDown = false;
               }

               byte[] blob = (byte[]) resultSet.getValue(i, COL_BLOB);
               String queryId = ((String) resultSet.getValue(i, COL_AQOID)).trim();

               String obAppId = ((String) resultSet.getValue(i, COL_APP_ID)).trim();
               String obFormId = ((String) resultSet.getValue(i, COL_FORM_ID)).trim();
               String obFormVersion = ((String) resultSet.getValue(i, COL_VERSION)).trim();
               String obTaskId = ((String) resultSet.getValue(i, COL_TASK_NAME)).trim();
               String obUserId = ((String) resultSet.getValue(i, COL_USER_ID)).trim();
               boolean obChecout = false;
               String chotVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_CHOT);
               if( chotVal != null )
               {
                  if( chotVal.length() > 0 && chotVal.charAt(0) == '1' )
                  {
                     obChecout = true;
                  }
               }
               boolean obIsReserved = false;
               boolean obIsPublished = false;
               String lineTypeVal = (String) resultSet.getValue(i, COL_WEB_OBJECT_LINE_TYPE);
               if( lineTypeVal != null )
               {
                  if( lineTypeVal.length() > 0 )
                  {
                     if( lineTypeVal.charAt(0) == '0' )
                     {
                        obIsPublished = true;
                     }
                     else
                     {
                        obIsReserved = true;
                     }

                  }
               }

               // only add watchlists whose application the user may access
               if( woCacheDataUtil.validateAppSecurity(userSession, obAppId, obFormId, obFormVersion) )
               {
                  // A row that fails the security check is dropped without any log entry.
                  WatchlistModel wlmodel =
                     new WatchlistModel(
                        watchlistId,
                        name,
                        desc,
                        dropDown,
                        blob,
                        queryId,
                        obAppId,
                        obFormId,
                        obFormVersion,
                        obTaskId,
                        obUserId,
                        lineTypeVal,
                        obIsReserved,
                        obIsPublished,
                        obChecout);
                  list.add(wlmodel);
               }
            }
         }

      }
      catch( Exception e )
      {
         logger.error("loadWatchlistForUserByDropdown failed", e);
      }
      // Shared items are appended after the sorted table rows, without being sorted into them.
      loadPublishedWLForUserByDropdown(loginEnv, list);
      return list;
   }

   /**
    * Inserts a public copy of the watchlist under the given name into the watchlist table and the ULCM catalog table.
    */
   protected static boolean publishWatchlist(LoginEnvironment loginEnv, WatchlistModel model, String name)
   {
      // Sets the copy's name to the given one, its owner to *PUBLIC and its line type to "0". Only
      // the copy is changed by the setters. Returns false at the first database error or on an
      // exception, true after both inserts succeed.
      logger.app("publishWatchlist: ", model.getName() + " as " + name);
      NetManager netManager = loginEnv.getNetManager();
      try
      {
         // Built with WatchlistModel's copy constructor, so the setters below change the copy
         // rather than the caller's model.
         WatchlistModel publishModel = new WatchlistModel(model);// this will makes the copy
         publishModel.setName(name);
         publishModel.setUserId(VALUE_PUBLIC);
         // line type is public
         publishModel.setLineType(WEB_OBJECT_LINE_TYPE_PUBLIC);
         Object[] selectColumns = null;

         {
            logger.app(
               "publishWatchlist:Insert into Watchlist Table ",
               publishModel.getAppId()
                  + ":" + publishModel.getFormId()
                  + ":" + publishModel.getUserId()
                  + ":" + publishModel.getName());

            STemplate stemplate =
               new STemplate(TABLE_WATCHLIST, 16777216);

            addInsertClauseForWatchlist(stemplate, publishModel, netManager);

            addAuditColumns(netManager, stemplate, publishModel.getAppId(), publishModel.getHostName());

            DBResponse response =
               (DBResponse) netManager.callTableIO(
                  TABLE_WATCHLIST,
                  5,
                  -1L,
                  1,
                  stemplate,
                  NetManager.SYNC,
                  null);
            // If this insert fails, nothing is written to the catalog.
            if( response.hasError() )
            {
               dumpDBError(response);
               return false;
            }
         }
         {
            logger.app(
               "publishWatchlist:Insert into ULCM Catalog Table ",
               publishModel.getAppId() + ":" + publishModel.getFormId() + ":" + publishModel.getUserId());

            // The catalog insert always writes an OID column, taken from the copy.
            STemplate stemplate2 = new STemplate(TABLE_ULCM_CATALOG, 16777216);
            addInsertClauseForULCMCATALOG(stemplate2, publishModel, netManager);
            addAuditColumns(netManager, stemplate2, publishModel.getAppId(), publishModel.getHostName());

            DBResponse response2 =
               (DBResponse) netManager.callTableIO(
                  TABLE_ULCM_CATALOG,
                  5,
                  -1L,
                  1,
                  stemplate2,
                  NetManager.SYNC,
                  null);
            // A failure here returns false after the watchlist row has already been inserted.
            if( response2.hasError() )
            {
               dumpDBError(response2);
               return false;
            }
         }

         return true;
      }
      catch( Exception e )
      {
         logger.error("publishWatchlist failed", e);
      }
      return false;
   }

   protected static boolean reserveWatchlist(LoginEnvironment loginEnv, WatchlistModel model)
   {

      // Checks out a watchlist. It marks the caller's model as checked out and updates that
      // model's row. It then inserts a copy owned by the login user with line type "2", which the
      // loaders read as reserved. It returns false at the first database error, so a failed insert
      // leaves the original row already marked as checked out.
      logger.app("reserveWatchlist:", model.getName());

      NetManager netManager = loginEnv.getNetManager();

      try
      {
         // Set before the copy is made and before the update, so the update writes "1" into the
         // checked-out column; the caller's model stays changed even if a later step fails.
         model.setCheckedOut(true);
         WatchlistModel reservedModel = new WatchlistModel(model);// makes the copy
         reservedModel.setUserId(loginEnv.getUserId());
         reservedModel.setLineType("2");

         Object[] orderByColumns = null;
         Object[] selectColumns = null;
         {
            logger.app("reserveWatchlist:Update Watchlist Table", "check out " + model.getName());

            STemplate stemplate =
               new STemplate(TABLE_WATCHLIST, 33554432);
            // The original row is found by the model's OID, and only the columns listed in
            // addUpdateClauseForWatchlist change.
            stemplate.addWhereColumn(COL_WEB_OBJECT_OID, model.getId(), "=");
            addUpdateClauseForWatchlist(stemplate, model);

            addAuditColumns(netManager, stemplate, model.getAppId(), model.getHostName());

            DBResponse response =
               (DBResponse) netManager.callTableIO(
                  TABLE_WATCHLIST,
                  6,
                  -1L,
                  1,
                  stemplate,
                  NetManager.SYNC,
                  null);
            if( response.hasError() )
            {
               dumpDBError(response);
               return false;
            }
         }

         {
            logger.app(
               "reserveWatchlist:Insert into Watchlist Table",
               reservedModel.getAppId()
                  + ":" + reservedModel.getFormId()
                  + ":" + reservedModel.getUserId()
                  + ":" + reservedModel.getName());
            STemplate stemplate =
               new STemplate(TABLE_WATCHLIST, 16777216);
            // The reserved copy is inserted as a full row, with the login user as owner and line
            // type "2".
            addInsertClauseForWatchlist(stemplate, reservedModel, netManager);
            addAuditColumns(netManager, stemplate, reservedModel.getAppId(), reservedModel.getHostName());
            DBResponse response =
               (DBResponse) netManager.callTableIO(
                  TABLE_WATCHLIST,
                  5,
                  -1L,
                  1,
                  stemplate,
                  NetManager.SYNC,
                  null);
            if( response.hasError() )
            {
               dumpDBError(response);
               return false;
            }
         }
         return true;
      }
      catch( Exception e )
      {
         logger.error("reserveWatchlist failed", e);
      }

      return false;

   }

   protected static boolean updateCatalog(LoginEnvironment loginEnv, WatchlistModel model)
   {
      // Rewrites the description and audit columns of the catalog row with this model's OID;
      // nothing else in that row changes. Returns false on a database error or an exception.
      logger.app("updateCatalog:", model.getName());

      NetManager netManager = loginEnv.getNetManager();

      try
      {
         Object[] selectColumns = null;
         logger.app("updateCatalog:new description", model.getDesc());

         // Only the OID identifies the catalog row to update.
         STemplate stemplate2 = new STemplate(TABLE_ULCM_CATALOG, 33554432);
         stemplate2.addWhereColumn(COL_WEB_OBJECT_OID, model.getId(), "=");
         addUpdateClauseForULCMCATALOG(stemplate2, model);
         addAuditColumns(netManager, stemplate2, model.getAppId(), model.getHostName());

         DBResponse response2 =
            (DBResponse) netManager.callTableIO(
               TABLE_ULCM_CATALOG,
               6,
               -1L,
               1,
               stemplate2,
               NetManager.SYNC,
               null);
         if( response2.hasError() )
         {
            dumpDBError(response2);
            return false;
         }
         return true;
      }
      catch( Exception e )
      {
         logger.error("updateCatalog failed", e);
      }
      return false;

   }

   /**
    * Joins the alpha descriptions of all response errors with no separator and logs them at app
    * level, after an error-level entry with no exception attached. Example: errors "A" and "B" are
    * logged as "AB". Every caller here sits inside a try that catches Exception, which covers the
    * declared BadResponseDataException.
    */
   private static void dumpDBError(DBResponse response) throws BadResponseDataException
   {
      StringBuffer sb = new StringBuffer(100);
      ErrorItem[] errors = response.getErrors();
      for( int i = 0; i < errors.length; i++ )
      {
         sb.append(errors[i].getAlphaDescription());
      }
      logger.error("dumpDBError:", null);
      logger.app("WLMetaDataManager DBError:", sb);
   }

}
