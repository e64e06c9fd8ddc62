/*
 * Caches saved queries per application, form and version, reading them from table F98950 and their
 * per-language titles from F98950D through synchronous table calls on the client's network
 * manager. getCacheEntry loads a key's list lazily through loadSavedQueries and processSQResult,
 * and each list is kept sorted by title with duplicate GUIDs collapsed by addQuery and
 * addToVector. persistSavedQueries and deleteSavedQuery write the cached models back, each
 * touching the main row first and its description rows afterwards. Data browser queries live under
 * keys whose application part is "DATABROWSE" and whose version is null, and are loaded in two
 * passes, personal before public.
 */
package com.brivoza.runtime.model.savedquery;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.services.login.RoleEntry;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SavedQueryCache {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(SavedQueryCache.class);
	/**
	 * User object type written to and matched on UOTY in every read, write and delete this class
	 * builds.
	 */
	private static String sSAVEDQUERY = "SQ";
	/**
	 * Two-blank language code stored in LNGP on F98950 rows; the user's real language is used only
	 * on F98950D description rows.
	 */
	private static String sLANGUAGE = "  ";
	/**
	 * Control id written to CTRLID when the table lacks IDLST; CONTROL_ID_STRING is the same value
	 * for the IDLST column.
	 */
	private static Long sCONTROLID = new Long(0);
	private final static String CONTROL_ID_STRING = "0";
	/**
	 * Maps keys of the form "app|form|version" to Vectors of SavedQueryModel sorted by title;
	 * nothing in this class removes a key once put.
	 */
	private Hashtable mSavedQueriesHash;
	private OWClient mOwClient;
	/**
	 * Chooses IDLST over CTRLID in every where, select and update clause; set once in the
	 * constructor and read-only afterwards.
	 */
	private boolean mIsNewVersion = false;
	/**
	 * Set only after a data browser load finishes its table call without an exception, so a thrown
	 * failure makes the next request retry.
	 */
	private boolean mIsDataBrowserPersonalQueriesLoaded = false;
	private boolean mIsDataBrowserPublicQueriesLoaded = false;

	/**
	 * Probes the F98950D spec once to choose between the IDLST and CTRLID columns for all later
	 * requests on both tables.
	 */
	public SavedQueryCache(OWClient owClient){
		mSavedQueriesHash = new Hashtable();
		mOwClient = owClient;

		try {
			TableInfo tableInfo = (TableInfo)mOwClient.getNetManager().getSpec(
						new SpecReference("F98950D", SpecType.TABLE), null, null).getRecycledObject();
			// The column test is made on F98950D only, yet its result also drives the F98950
			// requests.
			if( tableInfo.getColumns().contains("IDLST") ){
				mIsNewVersion = true;
			}
		} catch (Exception e) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "SavedQueryCache.SavedQueryCache(): Can not fetch the spec of F98950D", null, null, e);
		}
	}

	/**
	 * Cached lists are returned as the same Vector instance, so callers that change it change the
	 * cache. A failed load caches an empty Vector, which is then returned on later calls without a
	 * new database read.
	 */
	public Vector getCacheEntry(AppObjKey appObjKey){

		Vector savedQueries = (Vector)mSavedQueriesHash.get(getKey(appObjKey) );

		if (savedQueries == null){
			savedQueries  = loadSavedQueries(appObjKey);
			mSavedQueriesHash.put( getKey(appObjKey), savedQueries );
		}

		return savedQueries;
	}

	/**
	 * Builds one read on F98950 for the form's saved queries visible to the current user, then
	 * turns the rows into models through processSQResult. Returns an empty Vector if the table
	 * call throws.
	 */
	private Vector loadSavedQueries(AppObjKey appObjKey)
	{
		Vector result = new Vector();
		NetConnection nc = mOwClient.getNetManager().getNetConnection();


		STemplate saveTemplate = new STemplate("F98950", 8388608);

		saveTemplate.addWhereColumn("OBNM", appObjKey.getAppID(), "=");
		saveTemplate.addWhereColumn("FMNM", appObjKey.getFormID(), "=");
		// Matches both version-specific rows and rows saved with no version, so one form can show
		// queries from several versions.
		saveTemplate.addWhereColumn(STemplate.createWhere("OR",
				STemplate.createWhere("VERS", appObjKey.getVersion(), "="),
				STemplate.createWhere("VERS", null, "=")));
		// Same column choice as the constructor made; the where and select lists below must use
		// the same column.
		if (mIsNewVersion) {
			saveTemplate.addWhereColumn("IDLST",CONTROL_ID_STRING, "=");
		} else {
			saveTemplate.addWhereColumn("CTRLID", sCONTROLID, "=");
		}
		saveTemplate.addWhereColumn("LNGP", sLANGUAGE, "=");
		// Starts with the user's own rows and public rows; role conditions are ORed on below,
		// nesting the condition one level deeper each time.
		Object[][] userWhere = STemplate.createWhere("OR",
				STemplate.createWhere("USER",
						nc.getUsername(), "="),
				STemplate.createWhere("USER", "*PUBLIC", "="));

		try
		{
			String role = nc.getRole();
			// For the role "*ALL" every role assigned to the user is ORed in, e.g. roles R1 and R2
			// give ((USER=u OR USER=*PUBLIC) OR USER=R1) OR USER=R2.
			if (role.equals("*ALL"))
			{
				String currentLanguage = mOwClient.getNetManager()
						.getNetConnection().getUserPreference()
						.getLanguagePreference();

				// Empty language preference is mapped to two blanks, the same default
				// loadSQLanguageDescription uses.
				if (currentLanguage.equals(""))
					currentLanguage = "  ";

				Vector roles = nc.getRolesForUser(nc.getUsername(), nc
						.getEnvironment(), currentLanguage, false, false, false, false).getRoleList();
				if (roles.size() > 0)
				{
					for (int i = 0; i < roles.size(); i++)
					{
						userWhere = STemplate.createWhere("OR", userWhere,
								STemplate.createWhere(
										"USER",
										((RoleEntry) roles.elementAt(i))
												.getRoleName(), "="));

					}
				}
			} else
			{
				// For a single signed-in role only that role is added, giving (USER=u OR
				// USER=*PUBLIC) OR USER=role.
				userWhere = STemplate.createWhere("OR", userWhere,
						STemplate.createWhere("USER", role,
								"="));
			}
		} catch (JASServiceException jsex)
		{
			// If the role lookup throws, the filter keeps only the user and public conditions and
			// the load still runs; the failure is only written at debug level.
			if (sE1Logger.isDebug())
			{
				StringBuffer errMsg = new StringBuffer(
						286);
				errMsg
						.append("SavedQueryCache.loadSavedQueries(): Failed to read roles for user ");
				errMsg.append(nc.getUsername());
				errMsg.append(". Form Name");
				errMsg.append(appObjKey.getAppFormOID());
				sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg.toString(), null, null,
						jsex);
			}

		}

		// The combined user condition is added as one clause, so it is ANDed with the form filters
		// above.
		saveTemplate.addWhereColumn(userWhere);

		saveTemplate.addWhereColumn("UOTY", sSAVEDQUERY,
				"=");

		saveTemplate.addSelectColumn("BINDTA");
		saveTemplate.addSelectColumn("USER");
		saveTemplate.addSelectColumn("OBNM");
		saveTemplate.addSelectColumn("FMNM");
		if (mIsNewVersion) {
			saveTemplate.addSelectColumn("IDLST");
		} else {
			saveTemplate.addSelectColumn("CTRLID");
		}
        saveTemplate.addSelectColumn("VERS");
        saveTemplate.addSelectColumn("SEQ");

        saveTemplate.setIPSPerf(mOwClient.getPerfMonAgent()
				.getIPSPerf());

        if (sE1Logger.isApp())
        {
        	sE1Logger.app(JdeLogComponent.RUNTIME, saveTemplate.toString(),
					null, null,null);
        }

        DBResponse Response = null;
        // Synchronous read of F98950; the response is cast to DBResponse without a type check.
        try {
            Response = (DBResponse)mOwClient.getNetManager().callTableIO(
                    "F98950", 3, -1L, 100,
                    saveTemplate, NetManager.SYNC, null);
        }
        catch (JASServiceException jsex) {
            StringBuffer errMsg = new StringBuffer(286);
            errMsg.append("SavedQueryCache.loadSavedQueries(): ");
            errMsg.append("Load of saved query records (SQ) failed."); 
            errMsg.append(" Form Name");
            errMsg.append(appObjKey.getAppFormOID());
            sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
            // Returns the still-empty list, which getCacheEntry then caches under this key.
            return result;
        }		
        // Fills result in place; a null or error response leaves it empty.
        processSQResult(Response, result);
        return result;
	}
	
	/**
	 * Converts each F98950 row into a SavedQueryModel and merges it into result. A null response
	 * is ignored, and an error response is logged with all error descriptions joined and leaves
	 * result unchanged.
	 */
	private void processSQResult(DBResponse Response, Vector result){
		if (Response != null){
			if (Response.hasError())
			{
				StringBuffer errBuffer = new StringBuffer(100);
				errBuffer.append("processSQReult failed - ");
				ErrorItem[] errors = Response.getErrors();
				for (int i = 0; i < errors.length; i++)
				{
					errBuffer.append(errors[i].getAlphaDescription());
				}

				if (sE1Logger.isApp())
				{
					sE1Logger.app(JdeLogComponent.RUNTIME, errBuffer.toString(),
							null, null, null);
				}
				return;
			}
			try {
				JASResultSet jasResultSet = Response.getJASResultSet();
				String friendlyTitle = null;
				for( int recordIndex = 0; recordIndex < jasResultSet.getRows(); recordIndex++ ) {
					// Language is read on every row, and each row costs one or two F98950D reads
					// for its title.
					String userLanguage = mOwClient.getNetManager().getNetConnection().getUserPreference().getLanguagePreference();
					
					friendlyTitle = loadSQLanguageDescription(jasResultSet, recordIndex, userLanguage);
					// Falls back to the blank default language only when the user has a non-blank
					// language. With "" or "  " the first lookup already used two blanks, because
					// loadSQLanguageDescription maps "" to "  ", so repeating it is skipped.
					if( friendlyTitle == null && !userLanguage.trim().equals("") ){
						friendlyTitle = loadSQLanguageDescription(jasResultSet, recordIndex, "  ");
					}

					byte[] bindta = (byte[])jasResultSet.getValue(recordIndex, "BINDTA");
					String queryOwner = (String)jasResultSet.getValue(recordIndex, "USER");
					// SEQ arrives as tagMathNumeric and goes through BigDecimal.longValue, which
					// drops any fractional part, e.g. 3.0 becomes 3.
					Long seqNbr = new Long(((tagMathNumeric)jasResultSet.getValue(recordIndex, "SEQ")).asBigDecimal().longValue());
					String version = (String)jasResultSet.getValue(recordIndex, "VERS");
					
					// Rows with no BINDTA are skipped, since the model is built by reading those
					// bytes.
					if( bindta != null ){
						// The last argument is true only when the row's USER, trimmed, equals the
						// connection's username.
						SavedQueryModel savedQuery = new SavedQueryModel( new ByteArrayInputStream(bindta), 
																	  friendlyTitle, seqNbr, version, 
																	  queryOwner.trim().equals(mOwClient.getNetManager().getNetConnection().getUsername()) );
						addQuery(result, savedQuery);
					}
				}
			} catch (BadResponseDataException brrse) {
				// A bad row stops the loop; models added before it stay in result.
				sE1Logger.warn(JdeLogComponent.RUNTIME, "SavedQueryCache.processSQResult(): Load of saved query records (SQ) failed", null, null, brrse);
			}
		}			
	}

	/**
	 * Reads the GTABNAME title for one F98950 row from F98950D in the given language, copying
	 * USER, OBNM, FMNM, VERS and SEQ from that row. The USER copied is the row owner, so public or
	 * role queries take their owner's description. Returns null when no row matches, on an error
	 * response, or after logging a table-call exception.
	 */
	private String loadSQLanguageDescription( JASResultSet sqResultSet, int resultIndex, String language ) {
		String result = null;
		String userLanguage = language;
		if( userLanguage.equals("") ) userLanguage = "  ";
		
		STemplate saveTemplate = new STemplate("F98950D", 8388608);
		saveTemplate.addWhereColumn("USER", sqResultSet.getValue(resultIndex, "USER"), "=");
		saveTemplate.addWhereColumn("OBNM", sqResultSet.getValue(resultIndex, "OBNM"), "=");
		saveTemplate.addWhereColumn("FMNM", sqResultSet.getValue(resultIndex, "FMNM"), "=");
		if (mIsNewVersion) {
			saveTemplate.addWhereColumn("IDLST",CONTROL_ID_STRING, "=");
		} else {
			saveTemplate.addWhereColumn("CTRLID", sCONTROLID, "=");
		}
		saveTemplate.addWhereColumn("UOTY", sSAVEDQUERY, "=");		
		saveTemplate.addWhereColumn("VERS", sqResultSet.getValue(resultIndex, "VERS"), "=");
		saveTemplate.addWhereColumn("LNGP", userLanguage, "=");
		saveTemplate.addWhereColumn("SEQ", sqResultSet.getValue(resultIndex, "SEQ"), "=");
		saveTemplate.addSelectColumn("GTABNAME");
        
        saveTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

        DBResponse Response = null;
        try {
            Response = (DBResponse)mOwClient.getNetManager().callTableIO(
                    "F98950D", 3, -1L, 100,
                    saveTemplate, NetManager.SYNC, null);

			if (Response != null && !Response.hasError() ){
				JASResultSet jasResultSet = Response.getJASResultSet();
				// Only the first matching row is read if several are returned.
				if( jasResultSet.getRows() > 0 ){
					result = (String)jasResultSet.getValue(0, "GTABNAME");
				}
			}
        }
        catch (JASServiceException jsex) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "SavedQueryCache.loadSQLanguageDescription(): " +
                "Load of saved query description record failed", null, null, jsex);
        }
        catch ( BadResponseDataException brrse ) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "SavedQueryCache.loadSQLanguageDescription(): " +
                "Load of saved query description record failed", null, null, brrse);
        }


		return result;
	}

	/**
	 * Merges one model into a title-sorted list, keeping at most one entry per GUID. A model whose
	 * GUID is new is inserted; when the GUID already exists, an editable incoming model replaces
	 * the existing entry and a non-editable one is dropped.
	 */
	private void addQuery(Vector result, SavedQueryModel savedQuery){
		boolean doAdd = true;
		SavedQueryModel queryToRemove = null;
		// The loop stops at the first GUID match, so queryToRemove then holds that match; when
		// nothing matches it holds the last element but is never used.
		for( Iterator iter = result.iterator(); doAdd && iter.hasNext(); ) {
			queryToRemove = (SavedQueryModel)iter.next();
			if (queryToRemove.getGUID().equals(savedQuery.getGUID())){
				doAdd = false;
			}
		}
		
		// Replacement only happens when the editable copy arrives after the other copy; if the
		// editable copy was added first, later duplicates are simply dropped.
		if( !doAdd && savedQuery.isEditable() ){
			result.remove(queryToRemove);
			doAdd = true;
		}
		
		if( doAdd ){
			addToVector(result, savedQuery);
		}
		
	}
	
	/**
	 * Inserts by title with a linear scan, placing the model before the first element whose title
	 * is greater under String.compareTo, which is case-sensitive. For titles [A, C], B goes to
	 * index 1; a second C goes after the existing C, so equal titles keep arrival order.
	 */
	private void addToVector(Vector result, SavedQueryModel savedQuery){
		SavedQueryModel savedQueryModel = savedQuery;
		for( int i=0; i < result.size(); i++ ){
			SavedQueryModel qModel = (SavedQueryModel)result.get(i);
			if( qModel.getTitle().compareTo(savedQueryModel.getTitle()) > 0 ){
				result.insertElementAt(savedQueryModel, i);
				savedQueryModel = null;
				break;
			}
		}
		// Still non-null only when no larger title was found, so the model goes to the end.
		if( savedQueryModel != null ){
			result.add(savedQueryModel);
		}
		
	}
	
	private String getKey( AppObjKey appObjKey ){
		return getKey( appObjKey.getAppID(), appObjKey.getFormID(), appObjKey.getVersion() );
	}

	/**
	 * Joins the three parts with '|'. A null part is appended as the text "null", so
	 * getKey("DATABROWSE", "W1", null) gives "DATABROWSE|W1|null", the key used for data browser
	 * buckets.
	 */
	private String getKey( String appID, String formID, String version ){
		StringBuffer result = new StringBuffer(16);
		result.append(appID);
		result.append('|');
		result.append(formID);
		result.append('|');
		result.append(version);
		return result.toString();
	}
	
	/**
	 * Writes every cached query under this key that is new or changed back to F98950, then its
	 * title to F98950D. Keys with no cached list or an empty list do nothing.
	 */
	public void persistSavedQueries( AppObjKey appObjKey ) {
		Vector savedQueries = (Vector)mSavedQueriesHash.get(getKey(appObjKey) );
		if( savedQueries != null && savedQueries.size() != 0 ){
			STemplate updateRequest = null;
			for( Iterator iter = savedQueries.iterator(); iter.hasNext(); ){
				SavedQueryModel savedQuery = (SavedQueryModel)iter.next();
				// Unchanged, already persisted queries need no write.
				if( !savedQuery.isPersisted() || savedQuery.isChanged() ){
					int requestType;
					SimpleDateFormat dateFormatter;
					long currentTime;
				    updateRequest = null;
				    // A new query is inserted with its full key under the current user and blank
				    // language, plus the audit columns MUSE, PID, JOBN, UPMJ and UPMT; the else
				    // branch finds the row by that same key and rewrites only the audit columns
				    // and BINDTA.
				    if (!savedQuery.isPersisted()) {
				        updateRequest = new STemplate("F98950", 16777216);
				        updateRequest.addUpdateColumn("OBNM", appObjKey.getAppID());
				        updateRequest.addUpdateColumn("FMNM",appObjKey.getFormID() );
				        if (mIsNewVersion) {
				            updateRequest.addUpdateColumn("IDLST", CONTROL_ID_STRING);
				        } else {
				            updateRequest.addUpdateColumn("CTRLID", sCONTROLID);
				        }
				        updateRequest.addUpdateColumn("VERS",savedQuery.getVersion() );
				        updateRequest.addUpdateColumn("LNGP", sLANGUAGE);
				        updateRequest.addUpdateColumn("USER", mOwClient.getNetManager().getNetConnection().getUsername());
				        updateRequest.addUpdateColumn("UOTY", sSAVEDQUERY);
				        updateRequest.addUpdateColumn("SEQ", savedQuery.getSeqNumber());
				        updateRequest.addUpdateColumn("MUSE", mOwClient.getNetManager().getNetConnection().getUsername() );
				        updateRequest.addUpdateColumn("PID",appObjKey.getAppID());
				        updateRequest.addUpdateColumn("JOBN", Statics.getJOBN());
				        // One timestamp feeds both date and time columns so they agree; HHmmss in
				        // the default time zone turns 14:05:09 into "140509".
				        currentTime = System.currentTimeMillis();
				        updateRequest.addUpdateColumn("UPMJ", new SqlDate(currentTime));
				        dateFormatter = new SimpleDateFormat("HHmmss");
				        updateRequest.addUpdateColumn("UPMT", dateFormatter.format(new Date(currentTime)));
				        requestType = 5;
				    } else {
				        updateRequest = new STemplate("F98950", 33554432);
				        updateRequest.addWhereColumn("OBNM", appObjKey.getAppID(),"=");
				        updateRequest.addWhereColumn("FMNM", appObjKey.getFormID(), "=");
				        if (mIsNewVersion) {
				            updateRequest.addWhereColumn("IDLST",CONTROL_ID_STRING, "=");
				        } else {
				            updateRequest.addWhereColumn("CTRLID", sCONTROLID, "=");
				        }
				        updateRequest.addWhereColumn("VERS", savedQuery.getVersion(), "=");
				        updateRequest.addWhereColumn("LNGP", sLANGUAGE,"=");
				        updateRequest.addWhereColumn("USER", mOwClient.getNetManager().getNetConnection().getUsername(), "=");
				        updateRequest.addWhereColumn("UOTY", sSAVEDQUERY, "=");
				        updateRequest.addWhereColumn("SEQ", savedQuery.getSeqNumber(), "=");
				        updateRequest.addUpdateColumn("MUSE", mOwClient.getNetManager().getNetConnection().getUsername());
				        updateRequest.addUpdateColumn("PID", appObjKey.getAppID());
				        updateRequest.addUpdateColumn("JOBN",  Statics.getJOBN());
				        currentTime = System.currentTimeMillis();
				        updateRequest.addUpdateColumn("UPMJ", new SqlDate(currentTime));
				        dateFormatter = new SimpleDateFormat("HHmmss");
				        updateRequest.addUpdateColumn("UPMT", dateFormatter.format(new Date(currentTime)));
				        requestType = 6;
				    }

				    // The serialized query bytes are written in both branches, after passing
				    // through Util.fixByteStream.
				    updateRequest.addUpdateColumn("BINDTA", Util.fixByteStream(savedQuery.buildOutputStream().toByteArray()));
				    updateRequest.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
				    if (sE1Logger.isApp()) sE1Logger.app(JdeLogComponent.RUNTIME, updateRequest.toString(), null, null, null);

				    try {
				        Object response = mOwClient.getNetManager().callTableIO("F98950", requestType, -1L, 1, updateRequest, NetManager.SYNC, null);
				        // A response of any other type leaves the model flags unchanged, so the
				        // query is written again on the next call.
				        if (response instanceof DBResponse) {
				            if( ((DBResponse)response).hasError() ){
				            	if( sE1Logger.isDebug() ){
					                StringBuffer errMsg = new StringBuffer(286);
					                errMsg.append("SavedQueryCache.persistSavedQueries() failed.");
					                errMsg.append(" | Form Name: ");
					                errMsg.append(appObjKey.getAppFormOID());
					                sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, null);
					            }
				            } else {
				            	// Persist the language descriptions...
								persistSQLanguageDescription( appObjKey, savedQuery );
				            	// The description must be written before this flag is set, because
				            	// persistSQLanguageDescription chooses between insert and update
				            	// from isPersisted. The flags are set after that call and are not
				            	// affected by its result.
				            	savedQuery.setPersisted( true );
				            	savedQuery.setChanged( false );
				            	savedQuery.setTitleChanged( false );
				            }
				        }
				    }
				    catch (JASServiceException jsex) {
				        // A thrown table call also leaves the flags untouched, so the next
				        // persistSavedQueries retries this query.
				        StringBuffer errMsg = new StringBuffer(286);
				        errMsg.append("SavedQueryCache.persistSavedQueries : ");
				        errMsg.append("Table IO failed");
				        errMsg.append(" | Form Name : ");
				        errMsg.append(appObjKey.getAppFormOID());
				        sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
				    }
					
					
				}
			}
		}
	}
	
	/**
	 * Writes the model's title into GTABNAME of F98950D for the user's current language, inserting
	 * when the model is not yet persisted and updating otherwise. Outcomes are only logged;
	 * nothing is returned.
	 */
	private void persistSQLanguageDescription(AppObjKey appObjKey, SavedQueryModel model){
		
		STemplate updateRequest = null;
		
		NetConnection nc = mOwClient.getNetManager().getNetConnection();
		String language = nc.getUserPreference().getLanguagePreference();
		// Empty preference maps to two blanks, matching the default used by the readers.
		if (language.equals("")) 
			language = "  ";
		
        int requestType;
        SimpleDateFormat dateFormatter;
        long currentTime;
		// The insert takes VERS from appObjKey, while the update matches on the model's own
		// version.
		if (!model.isPersisted()) {
			updateRequest = new STemplate("F98950D", 16777216);
			
			updateRequest.addUpdateColumn("OBNM", appObjKey.getAppID());
			updateRequest.addUpdateColumn("FMNM",appObjKey.getFormID() );
			if( mIsNewVersion ){
				updateRequest.addUpdateColumn("IDLST", CONTROL_ID_STRING);
			}else{
				updateRequest.addUpdateColumn("CTRLID", sCONTROLID);
			}
			updateRequest.addUpdateColumn("VERS", appObjKey.getVersion() );
			updateRequest.addUpdateColumn("LNGP", language);
			updateRequest.addUpdateColumn("USER", nc.getUsername());
			updateRequest.addUpdateColumn("UOTY", sSAVEDQUERY);
			updateRequest.addUpdateColumn("SEQ", model.getSeqNumber());
			updateRequest.addUpdateColumn("MUSE", nc.getUsername() );            
			updateRequest.addUpdateColumn("PID", appObjKey.getAppID());
			updateRequest.addUpdateColumn("JOBN", Statics.getJOBN());					
            currentTime = System.currentTimeMillis();
			updateRequest.addUpdateColumn("UPMJ", new SqlDate(currentTime));
			dateFormatter = new SimpleDateFormat("HHmmss");
			updateRequest.addUpdateColumn("UPMT", dateFormatter.format(new Date(currentTime)));
			
			requestType = 5;
		}else{
			updateRequest = new STemplate("F98950D", 33554432);
			updateRequest.addWhereColumn("OBNM", appObjKey.getAppID(),"=");
			updateRequest.addWhereColumn("FMNM", appObjKey.getFormID(), "=");
			if( mIsNewVersion ){
				updateRequest.addWhereColumn("IDLST", CONTROL_ID_STRING, "=");
			}else{
				updateRequest.addWhereColumn("CTRLID", sCONTROLID, "=");
			}
			updateRequest.addWhereColumn("VERS", model.getVersion(), "=");
			updateRequest.addWhereColumn("LNGP", language, "=");
			updateRequest.addWhereColumn("USER", nc.getUsername(), "=");
			updateRequest.addWhereColumn("UOTY", sSAVEDQUERY, "=");
			updateRequest.addWhereColumn("SEQ", model.getSeqNumber(), "=");
			updateRequest.addUpdateColumn("MUSE", nc.getUsername());
			updateRequest.addUpdateColumn("PID", appObjKey.getAppID());
			updateRequest.addUpdateColumn("JOBN", Statics.getJOBN());
            currentTime = System.currentTimeMillis();
			updateRequest.addUpdateColumn("UPMJ", new SqlDate(currentTime));
			dateFormatter = new SimpleDateFormat("HHmmss");
			updateRequest.addUpdateColumn("UPMT", dateFormatter.format(new Date(currentTime)));
			requestType = 6;
		}
		
		// Title is set in both branches, so a rename reaches the description row on update.
		updateRequest.addUpdateColumn("GTABNAME", model.getTitle());
		updateRequest.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
		if (sE1Logger.isApp()) sE1Logger.app(JdeLogComponent.RUNTIME, updateRequest.toString(), null, null, null);
		
		try {
			Object response = mOwClient.getNetManager().callTableIO(
					"F98950D", requestType, -1L, 1,
					updateRequest, NetManager.SYNC, null);
			if (response instanceof DBResponse) {
				if( ((DBResponse)response).hasError() ){
					if( sE1Logger.isDebug() ){
						StringBuffer errMsg = new StringBuffer(286);
						errMsg.append("SavedQueryCache.persistSQLanguageDescription(): failed.");
						errMsg.append(" | Form Name: ");
						errMsg.append(appObjKey.getAppFormOID());
						sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, null);
					}
				}
			}
		} catch (JASServiceException jsex) {
			StringBuffer errMsg = new StringBuffer(286);
			errMsg.append("SavedQueryCache.persistSQLanguageDescription(): ");
			errMsg.append("Table IO failed");
			errMsg.append("An error occurred when trying to save the language description ");
			errMsg.append("for a saved query to the F98950D table.");
			errMsg.append(" | Form Name : ");
			errMsg.append(appObjKey.getAppFormOID());
			sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
		}
	}
	
	/**
	 * Removes a saved query from the cached list for this key and, when it was persisted, deletes
	 * its F98950 row and all its F98950D description rows. Does nothing if the list is missing or
	 * does not contain the model according to Vector.contains.
	 */
	public void deleteSavedQuery( AppObjKey appObjKey, SavedQueryModel savedQuery ){
		Vector savedQueries = (Vector)mSavedQueriesHash.get(getKey(appObjKey) );
		if( savedQueries != null && savedQueries.contains( savedQuery ) ){

            STemplate deleteTemplate = null;
            // Unpersisted models never reached the database, so only the cache entry is removed.
            if( savedQuery.isPersisted() ){
                deleteTemplate = new STemplate("F98950", 67108864);
				deleteTemplate.addWhereColumn("OBNM", appObjKey.getAppID(), "=");
				deleteTemplate.addWhereColumn("FMNM", appObjKey.getFormID(), "=");
				if (mIsNewVersion) {
					deleteTemplate.addWhereColumn("IDLST",CONTROL_ID_STRING, "=");
				} else {
					deleteTemplate.addWhereColumn("CTRLID", sCONTROLID, "=");
				}
				deleteTemplate.addWhereColumn("VERS", savedQuery.getVersion(), "=");
				deleteTemplate.addWhereColumn("LNGP", sLANGUAGE, "=");
				deleteTemplate.addWhereColumn("USER", mOwClient.getNetManager().getNetConnection().getUsername(), "=");
				deleteTemplate.addWhereColumn("UOTY", sSAVEDQUERY, "=");
				deleteTemplate.addWhereColumn("SEQ", savedQuery.getSeqNumber(), "=");

                deleteTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
                if (sE1Logger.isApp()) sE1Logger.app(JdeLogComponent.RUNTIME, deleteTemplate.toString(), null, null, null);

                try {
                    Object response = mOwClient.getNetManager().callTableIO("F98950", 7, -1L, 1, deleteTemplate, NetManager.SYNC, null);
                    if (response instanceof DBResponse) {
                        DBResponse errorResponse = (DBResponse) response;
                        if (errorResponse.hasError()) {
                            if (sE1Logger.isApp()) {
                                StringBuffer errMsg = new StringBuffer(286);
                                errMsg.append("SavedQueryCache.deleteSavedQuery(): failed.");
                                errMsg.append(" | Form Name");
                                errMsg.append(appObjKey.getAppFormOID());
                                sE1Logger.app(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, null);
                            }
                        }
                    }
                    // Runs after the main delete whether or not that response reported an error,
                    // but is skipped if the table call threw.
                    deleteSQLanguageDescriptions( appObjKey, savedQuery);
                }
                catch (JASServiceException jsex) {
                    StringBuffer errMsg = new StringBuffer(286);
                    errMsg.append("SavedQueryCache.deleteSavedQuery(): ");
                    errMsg.append("Table IO failed");
                    errMsg.append("An error occurred when trying to delete the ");
                    errMsg.append("specified saved query for the given App ");
                    errMsg.append(appObjKey.getAppFormOID());
                    sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
                }
			}
			// The model leaves the cache even when the database delete failed or threw.
			savedQueries.remove(savedQuery);
		}
		
	}

	
	/**
	 * Deletes the F98950D title rows for one saved query. No LNGP condition is added, so rows in
	 * every language for that key are removed.
	 */
	private void deleteSQLanguageDescriptions( AppObjKey appObjKey, SavedQueryModel savedQuery){
		mOwClient.getNetManager().getNetConnection();
		STemplate deleteRequest = new STemplate("F98950D", 67108864);
		
		deleteRequest.addWhereColumn("OBNM", appObjKey.getAppID(), "=");
		deleteRequest.addWhereColumn("FMNM", appObjKey.getFormID(), "=");
		if( mIsNewVersion ){
			deleteRequest.addWhereColumn("IDLST", CONTROL_ID_STRING, "=");
		}else{
			deleteRequest.addWhereColumn("CTRLID", sCONTROLID, "=" );
		}
		deleteRequest.addWhereColumn("VERS", appObjKey.getVersion(), "=");
		deleteRequest.addWhereColumn("USER", mOwClient.getNetManager().getNetConnection().getUsername(), "=");
		deleteRequest.addWhereColumn("UOTY", sSAVEDQUERY, "=");
		deleteRequest.addWhereColumn("SEQ", savedQuery.getSeqNumber(), "=");
		
		deleteRequest.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
		if (sE1Logger.isApp()) sE1Logger.app(JdeLogComponent.RUNTIME, deleteRequest.toString(), null, null, null);
		
		try {
			Object response = mOwClient.getNetManager().callTableIO("F98950D", 7, -1L, 100, deleteRequest, NetManager.SYNC, null);
			if (response instanceof DBResponse  && ((DBResponse)response).hasError() ) {
				 if( sE1Logger.isDebug() ){
					 StringBuffer errMsg = new StringBuffer(286);
					 errMsg.append("deleteSQLanguageDescriptions(): failed.");
					 errMsg.append(" |Form Name: ");
					 errMsg.append(appObjKey.getAppFormOID());
					 sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, null);
				 }
            }
		} catch ( JASServiceException jsex ) {
			 StringBuffer errMsg = new StringBuffer(286);
			 errMsg.append("SavedQueryCache.deleteSQLanguageDescriptions(): ");
			 errMsg.append("Table IO failed");
			 errMsg.append("Error while deleting the language descriptions ");
			 errMsg.append("for a saved query in the F98950D table.");
			 errMsg.append(" Form Name : ");
			 errMsg.append(appObjKey.getAppFormOID());
			 sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
		}
		
	}
	
	/**
	 * Returns the cached data browser queries, sorted by title.
	 * If personal is true, only the editable queries are returned; if personal is false, only
	 * the non-editable ones are returned.
	 * 
	 * @param personal
	 * @return the matching data browser queries
	 */
	public Vector getDataBrowserQueries(boolean personal) {
		
		
		// Ensure the requested kind of data browser queries is loaded...
		if( personal && !mIsDataBrowserPersonalQueriesLoaded ){
			loadDataBrowserPersonalQueries();
		}
		if( !personal && !mIsDataBrowserPublicQueriesLoaded ){
			loadDataBrowserPublicQueries();
		}
		
		// A fresh Vector is built on each call, but it holds the same model objects as the cache.
		Vector result = new Vector();
		for( Enumeration keys = mSavedQueriesHash.keys(); keys.hasMoreElements(); ){
			String key = (String)keys.nextElement();
			// Every key contains '|' because getKey always inserts it, so indexOf never returns -1
			// here. Any "DATABROWSE" key is scanned, including ones filled through getCacheEntry
			// with a real version.
			String tempAppId = key.substring(0, key.indexOf("|"));
			if( !tempAppId.equals("DATABROWSE") ) continue;
			
			Vector tempVector = (Vector)mSavedQueriesHash.get(key);
			for( int tempIndex = 0; tempIndex < tempVector.size(); tempIndex++ ){
				SavedQueryModel currentSQM = (SavedQueryModel)tempVector.get(tempIndex);
				// Personal and public calls split the same buckets by isEditable, so one model
				// never appears in both results.
				if( personal ){
					if( currentSQM.isEditable() ){
						addToVector(result, currentSQM);
					}
				}else{
					if( !currentSQM.isEditable() ){
						addToVector(result, currentSQM);
					}
				}
			}
		}
		return result;
	}

	
	/**
	 * Reads every DATABROWSE query owned by the current user, across all forms and versions, and
	 * files each one under its form's null-version key. A thrown table call returns early with the
	 * flag unset.
	 */
	private void loadDataBrowserPersonalQueries(){
		Vector result = new Vector();
		NetConnection nc = mOwClient.getNetManager().getNetConnection();


		STemplate saveTemplate = new STemplate("F98950", 8388608);

		// Unlike loadSavedQueries there is no FMNM or VERS filter, so one read covers all forms.
		saveTemplate.addWhereColumn("OBNM", "DATABROWSE", "=");
		if (mIsNewVersion) {
			saveTemplate.addWhereColumn("IDLST",CONTROL_ID_STRING, "=");
		} else {
			saveTemplate.addWhereColumn("CTRLID", sCONTROLID, "=");
		}
		saveTemplate.addWhereColumn("LNGP", sLANGUAGE, "=");
		// Only the user's own rows are read here; public and role rows come from
		// loadDataBrowserPublicQueries.
		Object[] userWhere = STemplate.createWhere(
				"USER", nc.getUsername(), "=");

		saveTemplate.addWhereColumn(userWhere);

		saveTemplate.addWhereColumn("UOTY", sSAVEDQUERY,"=");

		saveTemplate.addSelectColumn("BINDTA");
		saveTemplate.addSelectColumn("USER");
		saveTemplate.addSelectColumn("OBNM");
		saveTemplate.addSelectColumn("FMNM");
		if(mIsNewVersion){
			saveTemplate.addSelectColumn("IDLST");
		} else {
			saveTemplate.addSelectColumn("CTRLID");
		}
        saveTemplate.addSelectColumn("VERS");
        saveTemplate.addSelectColumn("SEQ");

        if (sE1Logger.isApp())
        {
        	sE1Logger.app(JdeLogComponent.RUNTIME, saveTemplate.toString(),
					null, null,null);
        }

        DBResponse Response = null;
        try {
            Response = (DBResponse)mOwClient.getNetManager().callTableIO(
                    "F98950", 3, -1L, 100,
                    saveTemplate, NetManager.SYNC, null);
        }
        catch (JASServiceException jsex) {
            StringBuffer errMsg = new StringBuffer(286);
            errMsg.append("SavedQueryCache.loadDataBrowserPersonalQueries(): ");
            errMsg.append("Load of saved data browser query records (SQ) failed."); 
            sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
            return;
        }		  
        
        // Parses into a temporary list first; the rows are then spread over per-form buckets.
        processSQResult(Response, result);
        
        for( int i = 0; i < result.size(); i++ ){
        	SavedQueryModel model = (SavedQueryModel)result.get(i);
        	// Buckets are keyed by the form name stored in the model, not by the FMNM column,
        	// always with a null version.
        	String key = getKey("DATABROWSE", model.getFormName(), null);
        	Vector entry = (Vector)mSavedQueriesHash.get(key);
        	if( entry == null ){
        		entry = new Vector();
        		mSavedQueriesHash.put(key, entry);
        	}
        	addQuery(entry, model);
        }
        // Set even when the response was null or carried errors, since processSQResult returns
        // quietly in those cases.
        mIsDataBrowserPersonalQueriesLoaded = true;
	}
	
	/**
	 * Reads DATABROWSE queries saved as public or under the user's roles and merges them into the
	 * per-form buckets without replacing anything already there.
	 */
	private void loadDataBrowserPublicQueries(){

		// Personal queries must be in place first: addDataBrowserPublicQuery drops a GUID that
		// already exists and never replaces it, so the user's own copy wins over a public or role
		// duplicate.
		if( !mIsDataBrowserPersonalQueriesLoaded ){
			loadDataBrowserPersonalQueries();
		}
		NetConnection nc = mOwClient.getNetManager().getNetConnection();


		STemplate saveTemplate = new STemplate("F98950", 8388608);

		saveTemplate.addWhereColumn("OBNM", "DATABROWSE", "=");
		if (mIsNewVersion) {
			saveTemplate.addWhereColumn("IDLST",CONTROL_ID_STRING, "=");
		} else {
			saveTemplate.addWhereColumn("CTRLID", sCONTROLID, "=");
		}
		saveTemplate.addWhereColumn("LNGP", sLANGUAGE, "=");
		Object[] userWhere = STemplate.createWhere("USER",
				"*PUBLIC", "=");
		// Stays null until a role condition is added; userWhere is a single condition here, so the
		// OR chain is started only once a second condition exists.
		Object[][] finalWhere = null;

		try
		{
			String role = nc.getRole();
			if (role.equals("*ALL"))
			{
				String currentLanguage = nc.getUserPreference()
						.getLanguagePreference();

				if (currentLanguage.equals(""))
					currentLanguage = "  ";

				Vector roles = nc.getRolesForUser(nc.getUsername(), nc
						.getEnvironment(), currentLanguage, false, false, false, false).getRoleList();
				if (roles.size() > 0)
				{
					for (int i = 0; i < roles.size(); i++)
					{
						Object[] tempWhere = STemplate.createWhere(
								"USER", 
								((RoleEntry) roles.elementAt(i)).getRoleName(), "=");
							
						// First role gives (USER=*PUBLIC OR USER=R1); each later role wraps the
						// previous result, e.g. ((USER=*PUBLIC OR USER=R1) OR USER=R2).
						if( finalWhere == null )
							finalWhere = STemplate.createWhere("OR", userWhere, tempWhere);
						else
							finalWhere = STemplate.createWhere("OR", finalWhere, tempWhere );

					}
				}
			} else{
				finalWhere = STemplate.createWhere("OR", userWhere, STemplate.createWhere("USER", role,
								"="));
			}
		} catch (JASServiceException jsex)
		{
			if (sE1Logger.isDebug()){
				StringBuffer errMsg = new StringBuffer(286);
				errMsg.append("SavedQueryCache.loadDataBrowserPublicQueries(): ");
				errMsg.append("Failed to read roles for user ");
				errMsg.append(nc.getUsername());
				sE1Logger.debug(JdeLogComponent.RUNTIME, errMsg.toString(), null, null,  jsex);
			}

		}

		// With role "*ALL" and no roles returned, or when the role lookup threw, only public rows
		// are read.
		if( finalWhere == null )
			saveTemplate.addWhereColumn(userWhere);
		else
			saveTemplate.addWhereColumn(finalWhere);

		saveTemplate.addWhereColumn("UOTY", sSAVEDQUERY,
				"=");

		saveTemplate.addSelectColumn("BINDTA");
		saveTemplate.addSelectColumn("USER");
		saveTemplate.addSelectColumn("OBNM");
		saveTemplate.addSelectColumn("FMNM");
		if(mIsNewVersion)
		{
			saveTemplate.addSelectColumn("IDLST");
		} else {
			saveTemplate.addSelectColumn("CTRLID");
		}

		saveTemplate.addSelectColumn("VERS");
        saveTemplate.addSelectColumn("SEQ");

 		if (sE1Logger.isApp())
        {
        	sE1Logger.app(JdeLogComponent.RUNTIME, saveTemplate.toString(),
					null, null,null);
        }

        DBResponse Response = null;
        try {
            Response = (DBResponse)mOwClient.getNetManager().callTableIO(
                    "F98950", 3, -1L, 100,
                    saveTemplate, NetManager.SYNC, null);
        }
        catch (JASServiceException jsex) {
            StringBuffer errMsg = new StringBuffer(286);
            errMsg.append("SavedQueryCache.loadDataBrowserPublicQueries(): ");
            errMsg.append("Load of saved query records (SQ) failed"); 
            sE1Logger.warn(JdeLogComponent.RUNTIME, errMsg.toString(), null, null, jsex);
            return;
        }		
        // A null or error response still reaches the next line, marking public queries as loaded.
        processSQResultForDataBrowserPublicQueries(Response);
        mIsDataBrowserPublicQueriesLoaded = true;
		
		
	}
	

	/**
	 * Same row handling as processSQResult, including the title fallback, BINDTA skip and SEQ
	 * conversion, but each model goes straight into the cache through addDataBrowserPublicQuery
	 * instead of a caller's list. A bad row stops the loop and keeps the models already added.
	 */
	private void processSQResultForDataBrowserPublicQueries(DBResponse Response){
		if (Response == null) return;
		if (Response.hasError())
		{
			StringBuffer errBuffer = new StringBuffer(100);
			errBuffer.append("processSQReult failed - ");
			ErrorItem[] errors = Response.getErrors();
			for (int i = 0; i < errors.length; i++)
			{
				errBuffer.append(errors[i].getAlphaDescription());
			}

			if (sE1Logger.isApp())
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, errBuffer.toString(),
						null, null, null);
			}
			return;
		}
		try {
			JASResultSet jasResultSet = Response.getJASResultSet();
			String friendlyTitle = null;
			for( int recordIndex = 0; recordIndex < jasResultSet.getRows(); recordIndex++ ) {

				// Title comes from the language description table, falling back to the default language
				String userLanguage = mOwClient.getNetManager().getNetConnection().getUserPreference().getLanguagePreference();
				friendlyTitle = loadSQLanguageDescription(jasResultSet, recordIndex, userLanguage);
				if( friendlyTitle == null && !userLanguage.trim().equals("") ){
					friendlyTitle = loadSQLanguageDescription(jasResultSet, recordIndex, "  ");
				}


				byte[] bindta = (byte[])jasResultSet.getValue(recordIndex, "BINDTA");
				String queryOwner = (String)jasResultSet.getValue(recordIndex, "USER");
				Long seqNbr = new Long(((tagMathNumeric)jasResultSet.getValue(recordIndex, "SEQ")).asBigDecimal().longValue());
				String version = (String)jasResultSet.getValue(recordIndex,"VERS");

				if( bindta != null ){
					SavedQueryModel savedQuery = new SavedQueryModel( new ByteArrayInputStream(bindta), 
																  friendlyTitle, seqNbr, version, 
																  queryOwner.trim().equals(mOwClient.getNetManager().getNetConnection().getUsername()) );
					// The editable flag is computed as in processSQResult, so a public row owned
					// by the current user still counts as editable.
					addDataBrowserPublicQuery(savedQuery);
				}
			}
		} catch (BadResponseDataException brrse) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "SavedQueryCache.processSQResultForDataBrowserPublicQueries(): Load of Data Browser public saved query records (SQ) failed", null, null, brrse);
		}

	}
	

	
	/**
	 * Files one model into its form's null-version bucket, creating the bucket if needed. A GUID
	 * already present is left as it is; only new GUIDs are inserted in title order.
	 */
	private void addDataBrowserPublicQuery(SavedQueryModel savedQuery){

    	String key = getKey("DATABROWSE", savedQuery.getFormName(), null);
    	Vector result = (Vector)mSavedQueriesHash.get(key);
    	if( result == null ){
    		result = new Vector();
    		mSavedQueriesHash.put(key, result);
    	}
		boolean doAdd = true;
		// Stops at the first GUID match; no replacement follows, unlike addQuery.
		for( Iterator iter = result.iterator(); doAdd && iter.hasNext(); ) {
			SavedQueryModel temp = (SavedQueryModel)iter.next();
			if (temp.getGUID().equals(savedQuery.getGUID())){
				doAdd = false;
			}
		}
		
		if( doAdd ){
			addToVector(result, savedQuery);
		}
		
	}
	
	/**
	 * Indicated whether the public DataBrowser queries have been loaded from the database or not...
	 */
	public boolean isDataBrowserPublicQueriesLoaded() {
		// Reflects only whether the public load got past its table call; it does not show whether
		// any rows were found.
		return mIsDataBrowserPublicQueriesLoaded;
	}
	/**
	 * Indicated whether the user DataBrowser queries have been loaded from the database or not...
	 */
	public boolean isDataBrowserPersonalQueriesLoaded() {
		// Also set to true when the public load triggered the personal load first.
		return mIsDataBrowserPersonalQueriesLoaded;
	}

}
