/*
 * Loads and saves advanced queries in two tables, one holding each query's XML blob and one
 * holding its title, both keyed by override type, application, form, version, language, user,
 * sequence and an object-id marker. The marker tells query-list rows ("0") apart from the single
 * default-query row ("1"). Each entry point gets the user from the NetManager's connection, builds
 * an STemplate, adds criteria through addWhereClauseForSelect or one of the two addUpdateClause
 * helpers, and runs it synchronously through callTableIO. Saving calls the matching delete first
 * and then writes fresh rows. Errors in a response are logged through dumpDBError, and most
 * exceptions are logged rather than rethrown.
 */
package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.RoleEntry;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Code to load and save data to the database.
 *
 * @see com.brivoza.runtime.model.advancedquery.AQAppModel
 */
public class AQMetaDataManager
{
	private static AQLogger logger = new AQLogger(AQMetaDataManager.class.getName());
	public static final int  MAX_E1_HEIGHT  = 10000;
	/**
	 * Sentinel meaning "no value": passed as the sequence to addWhereClauseForSelect it drops the
	 * sequence criterion, and passed to addUpdateClauseForOverride it is stored as the text "-1",
	 * as saveDefaultQueryId does.
	 */
	public static final int  NO_DATA = -1;

	//-------------------
	// The Database communications
	//
	private static final String TABLE_USER_OVERRIDE = "F98950";
	private static final String TABLE_USER_OVERRIDE_DESCRIPTION = "F98950D";
	/**
	 * Column names used against both tables; COL_BLOB is only written to the override table and
	 * COL_DESC only to the description table.
	 */
	private static final String COL_UO_TYPE = "UOTY";
	private static final String COL_APP_ID = "OBNM";
	private static final String COL_VERSION = "VERS";
	private static final String COL_USER_ID = "USER";
	private static final String COL_FORM_ID = "FMNM";
	private static final String COL_ID_LIST = "IDLST";
	private static final String COL_LANGUAGE = "LNGP";
	private static final String COL_SEQUENCE = "SEQ";
	private static final String COL_BLOB = "BINDTA";
	private static final String COL_DESC = "GTABNAME";
	private static final String VALUE_UO_TYPE_VALUE = "AQ";
	/**
	 * A single blank is both written and matched as the language, so rows saved here are found by
	 * the selects here.
	 */
	private static final String VALUE_LANGUAGE = " ";
	/**
	 * Marker kept in COL_ID_LIST that tells a saved query row apart from the default-query row
	 * marked with the next constant.
	 */
	private static final String VALUE_OBJID_QUERY_LIST = "0";
	private static final String VALUE_OBJID_DEFAUT_QUERY = "1";
	/**
	 * User value that, in public mode, makes rows shared with everyone match as well as the user's
	 * own.
	 */
	private static final String VALUE_PUBLIC = "*PUBLIC";
	
	/** Add the generic part of the where clause used by the select */
	private static void addWhereClauseForSelect(NetManager netManager, STemplate stemp,
			boolean publicMode, 
			String user, String userRole, 
			String appId,  String formId, String version, 
			int sequence, 
			String objId)
	{
		// Override type and application are always filtered; the form is filtered only when formId
		// is non-null, so loadQueryList in virtual mode, which passes null, matches rows of every
		// form.
		stemp.addWhereColumn(COL_UO_TYPE, VALUE_UO_TYPE_VALUE, "=");
		stemp.addWhereColumn(COL_APP_ID, appId, "=");
		if (formId != null)
			stemp.addWhereColumn(COL_FORM_ID, formId, "=");
		stemp.addWhereColumn(COL_LANGUAGE, VALUE_LANGUAGE, "=");
		
		// A blank objId leaves both marker kinds in the result, which findVersionFromQueryId
		// relies on by passing "".
		if (!Statics.isNullOrBlank(objId))
			stemp.addWhereColumn(COL_ID_LIST, objId, "=");
		
		// in public mode match the user, *PUBLIC or the user's roles, and the version or a null version
		// else only the user and the version
		addUserWhereClause(netManager, stemp, publicMode, user, userRole);
		// A blank or null version adds no version criterion at all, not even the null-version
		// match of public mode.
		if (!Statics.isNullOrBlank(version)) {
			addVersionWhereClause(stemp, publicMode, version);
		}
		// Only a real sequence narrows the match; NO_DATA keeps every sequence, as the
		// default-query methods need.
		if (sequence != NO_DATA)
			stemp.addWhereColumn(COL_SEQUENCE, "" + sequence, "=");
	}
	
	/**
	 * Builds one OR chain on the user column: just the user when publicMode is false, otherwise
	 * the user, *PUBLIC and either userRole itself or, when userRole is "*ALL", each role the
	 * connection reports for the user. userRole is only read in public mode, which is why the
	 * non-public callers may pass null.
	 */
	private static void addUserWhereClause(NetManager netManager, STemplate stemp,
			boolean publicMode, 
			String user, String userRole) 
	{
		// this is for *ALL and *PUBLIC changes
		NetConnection con = netManager.getNetConnection();
		Object[] where = STemplate.createWhere(COL_USER_ID, user, "=");
		if (publicMode){
			where = STemplate.createWhere("OR", where,
					STemplate.createWhere(COL_USER_ID, VALUE_PUBLIC, "="));
			// add the user roles
			if (userRole.equals("*ALL")){
				String sys =" ";
				try {
					// Roles are looked up for the connection's current environment; if the lookup
					// throws, the error is logged and the chain keeps only the user and *PUBLIC.
					Vector role = con.getRolesForUser(user, con.getEnvironment(), sys, false, false, false, false).getRoleList();
					if (role.size() > 0){		
						for (int index = 0; index < role.size(); index++){
							RoleEntry roleentry = (RoleEntry)role.elementAt(index);
							String rolename = roleentry.getRoleName();
							// reset the role if it is *all
							if (rolename.equals("*ALL"))
								rolename = "*PUBLIC";
							where = STemplate.createWhere("OR", where,
								STemplate.createWhere(COL_USER_ID , rolename, "="));
						}
					}
				}
				catch (JASServiceException e){
					logger.error("addUserWhereClause",e);
				}				
				
			}
			else
				where = STemplate.createWhere("OR", where,
						STemplate.createWhere(COL_USER_ID, userRole, "="));

		}
		// The whole chain is added as one criterion next to the other columns.
		stemp.addWhereColumn(where);
	}
	
	/**
	 * In public mode a version of "A" matches rows whose version is "A" or null; otherwise only
	 * "A".
	 */
	private static void addVersionWhereClause(STemplate stemp, boolean publicMode, String version)
	{
		// this is for *ALL and *PUBLIC changes
		if (publicMode) {
			Object[] where = STemplate.createWhere("OR",
					STemplate.createWhere(COL_VERSION, version, "="),
					STemplate.createWhere(COL_VERSION, null, "="));
			stemp.addWhereColumn(where);
		}
		else
			stemp.addWhereColumn(COL_VERSION, version, "=");
	}
	
	/** Add the all the columns used by an update */
	private static void addUpdateClauseForOverride(STemplate stemp, 
			String user, 
			String appId,  String formId, String version, 
			int sequence, String objId, byte blob[])
	{
		// Writes every key column plus the blob, so the inserted row carries the same keys the
		// selects and deletes filter on; the sequence goes in as decimal text, e.g. 3 becomes "3".
		stemp.addUpdateColumn(COL_UO_TYPE, VALUE_UO_TYPE_VALUE);
		stemp.addUpdateColumn(COL_USER_ID, user);
		stemp.addUpdateColumn(COL_APP_ID, appId);
		stemp.addUpdateColumn(COL_FORM_ID, formId);
		stemp.addUpdateColumn(COL_VERSION, version);	
		stemp.addUpdateColumn(COL_LANGUAGE, VALUE_LANGUAGE);
		stemp.addUpdateColumn(COL_SEQUENCE, ""+sequence);
		stemp.addUpdateColumn(COL_ID_LIST, objId);
		stemp.addUpdateColumn(COL_BLOB, blob);
	}
	
	/** Add the all the columns used by an update */
	private static void addUpdateClauseForOverrideDescription(STemplate stemp, 
			String user, 
			String appId,  String formId, String version, 
			int sequence, String objId, String desc)
	{
		// Same key columns as the override row, so a description row pairs with its query row
		// through identical keys, with the title in COL_DESC in place of the blob.
		stemp.addUpdateColumn(COL_UO_TYPE, VALUE_UO_TYPE_VALUE);
		stemp.addUpdateColumn(COL_USER_ID, user);
		stemp.addUpdateColumn(COL_APP_ID, appId);
		stemp.addUpdateColumn(COL_FORM_ID, formId);
		stemp.addUpdateColumn(COL_VERSION, version);	
		stemp.addUpdateColumn(COL_LANGUAGE, VALUE_LANGUAGE);
		stemp.addUpdateColumn(COL_SEQUENCE, ""+sequence);
		stemp.addUpdateColumn(COL_ID_LIST, objId);
		stemp.addUpdateColumn(COL_DESC, desc);
	}

	//---------------
	// Query 
	//-----------------------
	
	private static String loadAQDescription(NetManager netManager, 
			String user, 
			String appId, String formId, String version, 
			int sequence)
	{
		// Looks up the title of one query in the description table with non-public criteria for
		// the given owner, version and sequence. It returns null when the response has errors,
		// when there are no rows, or when an exception is caught.
		try {
			DBResponse dbresp = null;
			int row = NO_DATA;
			String tiltle = null;
			if (logger.isApp())
				logger.app("loadAQDescription",  appId+" :"+formId+":"+user);
			//-----------------
			// build the select
			//
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE_DESCRIPTION, 8388608);
			addWhereClauseForSelect(netManager, stemp, 
					false, user, null, appId, formId, version, sequence, VALUE_OBJID_QUERY_LIST);
			stemp.addSelectColumn(COL_DESC);
			//-----------------
			// run the select command
			//
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE_DESCRIPTION, 
					3,
					-1L,
					100,
					stemp,
					NetManager.SYNC, null);
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return null;
			}
			//
			// Pick up values
			//
			JASResultSet res = dbresp.getJASResultSet();
			row  = res.getRows();
			logger.app("loadAQDescription:row", row);
			if (row <= 0)
				return null;
			for (int i = 0; i < row; i++) {
				// The return inside the loop means only the first row's title is used, with
				// trailing blanks stripped.
				tiltle = Statics.stripTrailingBlanks( (String) res.getValue( i, COL_DESC));
				return tiltle;
			}
			
			
		}
		catch (Exception e) {
			logger.error("loadAQDescription failed",e);
		}
		return null;	
	}

	/**
	 *  Find all the AQ from the database for the current app.
	 *  Then adds the queries to the model.
	 */
	static public boolean loadQueryList(AQAppModel model, OWVirtual owVirtual) {
		boolean status = true;
		String formName = null;
		String version = null;
		
		// With an OWVirtual the fixed object name DATABROWSE is used and form and version stay
		// null, so queries of every form and version are read; otherwise the form's own key
		// supplies all three.
		NetManager netManager = 
			(owVirtual != null)  ? owVirtual.getNetManager() 
								 : model.getForm().getNetManager();
		String objectName = (owVirtual != null)  ? "DATABROWSE" 
		 					: model.getForm().getAppObjKey().getAppID();
		if (owVirtual == null){				
			AppObjKey key = model.getForm().getAppObjKey();
			formName = key.getFormID();
			version = key.getVersion();
		}
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String userRole   = comm.getRole();
		
		try {
			DBResponse dbresp = null;
			int row  = NO_DATA;
			if (logger.isApp())
				logger.app("loadQueryList:row", objectName+":"+formName+":"+user);
			//-----------------
			// build the select
			//
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 8388608);
			// Public mode, so rows owned by the user, by *PUBLIC or by the user's roles are all
			// listed.
			addWhereClauseForSelect(netManager, stemp, 
					true, user, userRole, objectName, formName, version, NO_DATA, VALUE_OBJID_QUERY_LIST);
			// The form column is only needed when the form was not filtered, i.e. in virtual mode,
			// where each row supplies its own form.
			if (formName == null)
				stemp.addSelectColumn(COL_FORM_ID);
			stemp.addSelectColumn(COL_SEQUENCE);
			stemp.addSelectColumn(COL_VERSION);
			stemp.addSelectColumn(COL_USER_ID);
			stemp.addSelectColumn(COL_BLOB);
			//-----------------
			// run the select command
			//
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE, 
					3,
					-1L,
					100,
					stemp,
					NetManager.SYNC, null);
			// Only an error response yields false; a caught exception is logged and status stays
			// true, and queries added before the failure remain in the model.
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return false;
			}
			//
			// Pick up values
			//
			JASResultSet res = dbresp.getJASResultSet();
			row  = res.getRows();
			logger.app("loadQueryList:row", row);
			if (row <= 0)
				return status;
			for (int i = 0; i < row; i++) {
				byte[] blobData = null;
				String ownBy = Statics.stripTrailingBlanks( (String) res.getValue( i, COL_USER_ID));
				blobData = (byte[]) res.getValue( i, COL_BLOB);
				String queryVersion = (String) res.getValue( i, COL_VERSION);
				// The sequence comes back as a tagMathNumeric and is narrowed to int through its
				// BigDecimal value.
				int seq = ((tagMathNumeric)res.getValue( i, COL_SEQUENCE)).asBigDecimal().intValue();
				logger.app ("load query: seq=", seq);
				if (owVirtual != null)
					formName = (String) res.getValue( i, COL_FORM_ID);
					
				// One extra select per row, keyed by that row's owner, version and sequence, so
				// each title is read from its owner's description row.
				String descripton = loadAQDescription(netManager, ownBy, objectName, formName, queryVersion, seq);
				// Marks the query as the user's own only when the stored owner, after trailing
				// blanks are stripped, equals the login name exactly.
				boolean own = user.equals(ownBy);
				
				if (owVirtual != null)
					model.addQuery(new AQQueryModel(model, own, descripton, ownBy, queryVersion, seq, blobData, formName));
				else
					model.addQuery(new AQQueryModel(model, own, descripton, ownBy, queryVersion, seq, blobData));
					
			}			

		}
		catch (Exception e){
			logger.error("loadDataModel failed",e);
		}

		return status;
	}
	
	/**
	 * Replaces a query by deleting its rows, writing the override row with the XML from toXML,
	 * then writing the description row. If the first write reports errors the description is not
	 * written; exceptions are logged and not rethrown.
	 */
	static void saveQuery(AQAppModel model, AQQueryModel queryModel)
	{
		logger.app("saveQuery:", queryModel.getName());
		NetManager netManager = model.getForm().getNetManager();
		AppObjKey  key = model.getForm().getAppObjKey();
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String  form = key.getAppID();
		String  formObject = key.getFormID();
		String  version = key.getVersion();
		
		String descripton = queryModel.getName();
		int seq = queryModel.getSeqNum();
		
//      delete all related rows
		DBResponse dbresp = null;
		try {
			// Deleting first makes the write below replace any earlier rows with the same keys and
			// sequence.
			deleteQuery(model, queryModel);
			//
			//  Add user override row
			//
			if (logger.isApp())
				logger.app("saveQuery:UO", form+":"+formObject+":"+user+":"+seq);
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 16777216);
			addUpdateClauseForOverride(stemp, 
					user, 
					form,  formObject, version, 
					seq, VALUE_OBJID_QUERY_LIST, queryModel.toXML());
						
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE, 
					5, 
					-1L, 
					1, 
					stemp, 
					NetManager.SYNC, null);
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return;
			}
//          Add user override description
			if (logger.isApp())
				logger.app("saveQuery:UOD", form+":"+formObject+":"+user+":"+seq+":"+descripton);

			stemp = new STemplate(TABLE_USER_OVERRIDE_DESCRIPTION, 16777216);
			addUpdateClauseForOverrideDescription(stemp, 
					user, 
					form,  formObject, version, 
					seq, VALUE_OBJID_QUERY_LIST, descripton);
			
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE_DESCRIPTION, 
					5, 
					-1L, 
					1, 
					stemp, 
					NetManager.SYNC, null);
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return;
			}


		}
		catch ( Exception e)
		{
			logger.error("saveQuery failed",e);
		}
		
	}
		
	/**
	 * Removes the override row and the description row that match the user, the form's key and the
	 * query's sequence, using non-public criteria. It returns false only on JASServiceException; a
	 * response with errors still yields true.
	 */
	static boolean deleteQuery(AQAppModel model, AQQueryModel queryModel)
	{
		NetManager netManager = model.getForm().getNetManager();
		AppObjKey  key = model.getForm().getAppObjKey();
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String  form = key.getAppID();
		String  formObject = key.getFormID();
		String  version = key.getVersion();
		
		String descripton = queryModel.getName();
		int seq = queryModel.getSeqNum();
		if (logger.isApp())
			logger.app("deleteQuery:", user+":"+form+":"+formObject+":"+version+":"+descripton+":"+seq);
		try {
			DBResponse dbresp = null;
			
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 67108864);
			addWhereClauseForSelect(netManager, stemp, false, 
					user, null, form, formObject, version, seq, VALUE_OBJID_QUERY_LIST);
			dbresp = (DBResponse)netManager.callTableIO(
					TABLE_USER_OVERRIDE, 
					7,
					-1L,
					1,
					stemp,
					NetManager.SYNC, null);
//			  Delete the description
			stemp = new STemplate(TABLE_USER_OVERRIDE_DESCRIPTION, 67108864);
			addWhereClauseForSelect(netManager, stemp, false, 
					user, null, form, formObject, version, seq, VALUE_OBJID_QUERY_LIST);
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE_DESCRIPTION, 
					7,
					-1L,
					1,
					stemp,
					NetManager.SYNC, null);
		}
		catch (JASServiceException e){
			logger.error("deleteQuery failed",e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Reads the default-query row (marker "1") for the user, form and version and stores its blob,
	 * read as text, as the model's default id. Non-public criteria are used, so the role passed in
	 * has no effect.
	 */
	static boolean loadDefaultQueryId(AQAppModel model)
	{
		boolean status = true;
		NetManager netManager = model.getForm().getNetManager();
		AppObjKey  key = model.getForm().getAppObjKey();
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String  userRole   = comm.getRole();
		String  appId = key.getAppID();
		String  formObject = key.getFormID();
		String  version = key.getVersion();
		
		try {
			DBResponse dbresp = null;
			int row  = NO_DATA;
			if (logger.isApp())
				logger.app("loadDefaultQueryId", appId+":"+formObject+":"+user);
			//-----------------
			// build the select
			//
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 8388608);
			addWhereClauseForSelect(netManager, stemp, 
					false, user, userRole, appId, formObject, version, NO_DATA, VALUE_OBJID_DEFAUT_QUERY);
			stemp.addSelectColumn(COL_BLOB);
			//-----------------
			// run the select command
			//
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE, 
					3,
					-1L,
					100,
					stemp,
					NetManager.SYNC, null);
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return false;
			}
			//
			// Pick up values
			//
			JASResultSet res = dbresp.getJASResultSet();
			row  = res.getRows();
			logger.app("loadDefaultQueryId:rows", row);
			if (row <= 0)
				return status;
			for (int i = 0; i < row; i++) {
				byte[] blobData = null;
				blobData = (byte[]) res.getValue( i, COL_BLOB);
				// The bytes are decoded with the platform charset, the same one saveDefaultQueryId
				// encodes with; only the first row is used.
				model.setDBDefaultQueryId(new String(blobData));
				return true;
			}			

		}
		catch (Exception e){
			logger.error("loadDefaultQueryId failed",e);
		}

		return status;
	}
	
	/**
	 * Finds which version a query id belongs to by scanning every row, in public mode, for the
	 * application and form, since version and marker are left blank. It returns the trimmed
	 * version of the first match, "" when that version is null, and null when nothing matches or
	 * an error occurs.
	 */
	public static String findVersionFromQueryId(NetManager netManager, String queryId, String app, String form){
		
		String version = null;
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String  userRole   = comm.getRole();
		try {
			DBResponse dbresp = null;
			int row  = NO_DATA;
			if (logger.isApp())
				logger.app("findVersionFromQueryId", app+":"+form+":"+user);
			//-----------------
			// build the select
			//
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 8388608);
			addWhereClauseForSelect(netManager, stemp, 
					true, user, userRole, app, form, "", NO_DATA, "");
			stemp.addSelectColumn(COL_BLOB);
			stemp.addSelectColumn(COL_VERSION);
			stemp.addSelectColumn(COL_USER_ID);
			//-----------------
			// run the select command
			//
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE, 
					3,
					-1L,
					100,
					stemp,
					NetManager.SYNC, null);
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return version;
			}
			//
			// Pick up values
			//
			JASResultSet res = dbresp.getJASResultSet();
			row  = res.getRows();
			logger.app("loadDefaultQueryId:rows", row);
			if (row <= 0)
				return version;
			for (int i = 0; i < row; i++) {
				byte[] blobData = null;
				blobData = (byte[]) res.getValue( i, COL_BLOB);
				try {
					InputSource source = new InputSource(new ByteArrayInputStream(blobData));
					XmlDocument document = null;
					// Each blob is parsed as UTF-8 XML and the GUID attribute of its root element
					// is the query's id.
					source.setEncoding ("UTF-8");
					document = XmlDocument.createXmlDocument (source, false);
					Element root = (Element) document.getFirstChild();
					String dbQueryId = root.getAttribute("GUID");
					String ownBy = null == (String) res.getValue( i, COL_USER_ID)?"":((String) res.getValue( i, COL_USER_ID)).trim();
					// queries owned by someone else are identified with the owner as prefix
					String checkQueryId = !user.equals(ownBy)? ownBy + dbQueryId : dbQueryId;
					if (checkQueryId.equals(queryId)){
						String vers = null == (String) res.getValue( i, COL_VERSION)?"":((String) res.getValue( i, COL_VERSION)).trim();
						version = vers;
						return version;
					}
				}
				catch(Exception e){
					// A row whose blob does not parse is skipped, and later rows are still
					// checked.
					logger.error("fromXML failed", e);
					continue;
				}
			}
		}
		catch (Exception e){
			logger.error("findVersionFromQueryId failed",e);
		}
		return version;
	}
		
	/**
	 * Deletes the user's default-query rows and, when the model has an id, writes a new row with
	 * sequence -1, marker "1" and the id's bytes as the blob. A null id just clears the default
	 * and returns true; only an error response gives false, and exceptions are logged with true
	 * returned.
	 */
	static boolean saveDefaultQueryId(AQAppModel model)
	{
		deleteDefaultQueryId(model);
		String id = model.getDefaultQueryId();
		if (id == null)
			return true;
		logger.app("saveDefaultQueryId:", id);
		NetManager netManager = model.getForm().getNetManager();
		AppObjKey  key = model.getForm().getAppObjKey();
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String  form = key.getAppID();
		String  formObject = key.getFormID();
		String  version = key.getVersion();
		
		
//      delete all related rows
		DBResponse dbresp = null;
		try {
			deleteDefaultQueryId(model);
			//
			//  Add user override row
			//
			if (logger.isApp())
				logger.app("saveDefaultQueryId:", form+" form:"+formObject+" user:"+user);
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 16777216);
			addUpdateClauseForOverride(stemp, 
					user, 
					form,  formObject, version, 
					NO_DATA, VALUE_OBJID_DEFAUT_QUERY, id.getBytes());
						
			dbresp = (DBResponse)netManager.callTableIO(TABLE_USER_OVERRIDE, 
					5, 
					-1L, 
					1, 
					stemp, 
					NetManager.SYNC, null);
			if (dbresp.hasError()){
				dumpDBError(dbresp);
				return false;
			}

		}
		catch ( Exception e)
		{
			logger.error("savceDefaultQueryId failed",e);
		}
		
		return true;

	}

	/**
	 * With NO_DATA as the sequence, every default-query row for the user, application, form and
	 * version is removed. Only JASServiceException makes it return false.
	 */
	static boolean deleteDefaultQueryId(AQAppModel model)
	{
		NetManager netManager = model.getForm().getNetManager();
		AppObjKey  key = model.getForm().getAppObjKey();
		NetConnection comm = netManager.getNetConnection();
		String  user      = comm.getUsername();
		String  form = key.getAppID();
		String  formObject = key.getFormID();
		String  version = key.getVersion();
		
		logger.app("deleteDefaultQueryId:", formObject);
		try {
			DBResponse dbresp = null;
			
			STemplate stemp = new STemplate(TABLE_USER_OVERRIDE, 67108864);
			addWhereClauseForSelect(netManager, stemp, false, 
					user, null, form, formObject, version, NO_DATA, VALUE_OBJID_DEFAUT_QUERY);
			dbresp = (DBResponse)netManager.callTableIO(
					TABLE_USER_OVERRIDE, 
					7,
					-1L,
					1,
					stemp,
					NetManager.SYNC, null);
		}
		catch (JASServiceException e){
			logger.error("deleteDefaultQueryId failed",e);
			return false;
		}
		
		return true;
	}
	//----------------------
	// internals
	//
	
	private static void dumpDBError(DBResponse dbyResp) throws BadResponseDataException 
    {
        // Joins the descriptions of every error with no separator and logs them at app level; the
        // error-level entry carries no exception.
        StringBuffer buf = new StringBuffer(100);
        // collect the descriptions of all the errors
        ErrorItem[] es = dbyResp.getErrors();
        for (int ix = 0; ix < es.length; ix++) {
            buf.append(es[ix].getAlphaDescription());
        }
        logger.error("dumpDBError:", null);
        logger.app("AQMetaDataManager DBError:", buf);
    }
		
}
