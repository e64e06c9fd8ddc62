/*
 * Singleton service behind the watchlist screens. It checks names, then saves, publishes,
 * reserves, releases and deletes watchlists through WLMetaDataManager, and builds the JSON and
 * JavaScript the client needs. Request-style operations return a message string, with "ERROR|" in
 * front of it on failure. Form-driven operations record a GUIChangeEvent on the VTForm and attach
 * a "json" extra parameter. A reservation works with two records: a shared copy (user "*PUBLIC",
 * line type "0") and a reserved copy (line type "2"). Republish and release write the reserved
 * data back to the shared copy and then delete the reserved copy. Configuration limits are read
 * lazily from JAS properties and cached in static fields.
 */
package com.brivoza.runtime.model.onecenter;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

public class WatchlistManager {
	private static WLLogger logger = new WLLogger(WatchlistManager.class.getName());
	/**
	 * Created at most once, inside getManager while holding the class lock.
	 */
	private static WatchlistManager mManager = null;
	
	/**
	 * Marks a returned message as a failure. Success strings carry no prefix, except
	 * reserveWatchlist, which returns "id|message" so the caller can split on "|".
	 */
	private static final String WL_ERROR_TAG = "ERROR|";

	/**
	 * These English texts are the fallback defaults that translate returns when the resource
	 * bundle has no entry for the matching key.
	 */
	public static final String WL_DUPLICATED_NAME = "The name is already used. Please enter a different name and try again.";
	public static final String WL_ID_NOT_FOUND = "Watchlist ID was not found.";
	public static final String WL_INVALID_NAME = "Please enter a valid name for a new watchlist. The watchlist name should not contain the following characters : \\, *, &, and \".";
	public static final String WL_PUBLISH_SUCCEEDED = "Watchlist was successfully published: ";
	public static final String WL_PUBLISH_FAILED = "Error publishing watchlist. Check logs for more information.";
	public static final String WL_RELEASE_FAILED = "Error releasing reservation. Check logs for more information.";
	public static final String WL_RESERVATION_RELEASED = "The reservation on this watchlist has been released: ";
	public static final String WL_RESERVE_SUCCEEDED = "Watchlist was successfully reserved: ";
	public static final String WL_RESERVE_FAILED = "Error reserving watchlist. Check logs for more information.";
	public static final String WL_SAVE_FAILED = "Error saving watchlist. Check logs for more information.";
	public static final String WL_SAVE_SUCCEEDED = "Watchlist was successfully saved: ";
	public static final String WL_WATCHLIST_ALREADY_RESERVED = "This watchlist is already reserved by another user.";
	
	/**
	 * -1 means "not read yet". Each getter below replaces it on first use with the property value,
	 * or with a default when that value is ≤0, and caches the result.
	 */
	private static int defaultMaxRecs = -1;
	private static int defaultRefreshInt = -1;
	private static int upperLimitMaxRecs = -1;
	private static int bottomLimitRefInt = -1;
	private static int updateThreads = -1;
	
	/**
	 * Defaults used when a configured value is ≤0.
	 */
	private static int DEFAULT_MAX_ROWS=200;
	private static int DEFAULT_REFRESH_INTERVAL=60;
	private static int DEFAULT_UPPER_LIMIT_MAXRECS=500;
	private static int DEFAULT_BOTTOM_LIMIT_REFINT=5;
	private static int DEFAULT_UPDATE_THREADS=2;

	/**
	 * Maps each client label key to its English default. toJSONForConstants emits every entry,
	 * replacing each value with the form bundle's translation when one exists. Since HashMap does
	 * not keep order, the keys come out in no fixed order.
	 */
	private static HashMap mConstants = new HashMap();
	
	/**
	 * Runs once when the class loads, so the map is filled before any instance method can read it.
	 */
	static
	{
		mConstants.put("EUR_TYPE_PERSONAL","Personal");
		mConstants.put("EUR_RESERVED_BY","(Reserved by {0})");
		mConstants.put("JH_FIND","Find");
		mConstants.put("RI_EXIT_FOR_XSS","EnterpriseOne has to exit due to XSS attack.");
		mConstants.put("WL_ALT_CLOSE_WL_NAME","Close Prompt For Watchlist Name");
		mConstants.put("WL_BLANK_NOT_ALLOWED","Blank name not allowed.");
		mConstants.put("WL_CHANGES_NOT_SAVED","You must save changes to the current watchlist before publishing.");
		mConstants.put("WL_CONFRIM_DELETE","Are you sure you want to delete this watchlist?");
		mConstants.put("WL_CONFRIM_DELETE_SHARED","NOTE: This action will delete the shared copy of this watchlist. Are you sure you want to delete this watchlist?");
		mConstants.put("WL_CONFRIM_PUBLISH","You are making a sharable copy of this watchlist that other users may be able to view. Continue?");
		mConstants.put("WL_CONFRIM_REPUBLISH","You are updating the shared copy of this watchlist that other users may be using. Continue?");
		mConstants.put("WL_CONFIRM_SWITCH","Do you want to discard your changes?");
		mConstants.put("WL_CREATE_WATCHLIST","(create a new watchlist)");
		mConstants.put("WL_CRIT_LESS_THAN_MAXRECS","The critical threshold must be less than or equal to the maximum records to query.");
		mConstants.put("WL_ENTER_NEW_NAME","Enter New Watchlist Name:");
		mConstants.put("WL_HARD_MAX_EXCEEDED","Server configuration does not allow a value higher than {0}.");
		mConstants.put("WL_HARD_MIN_EXCEEDED","Server configuration does not allow a value less than {0} minutes.");
		mConstants.put("WL_HOVER_DELETE_WATCHLIST","Delete Watchlist");
		mConstants.put("WL_HOVER_DESIGN_BUTTON","Add, Edit Watchlists");
		mConstants.put("WL_HOVER_HIDE_ADVANCED_OPTIONS","Hide Advanced Options");
		mConstants.put("WL_HOVER_OPEN_WATCHLIST","Open Watchlist");
		mConstants.put("WL_HOVER_PUBLISH_WATCHLIST","Publish Watchlist");
		mConstants.put("WL_HOVER_PUBLISH_NOT_ALLOWED","Publish Not Allowed");
		mConstants.put("WL_HOVER_REPUBLISH_WATCHLIST","Re-Publish Watchlist");
		mConstants.put("WL_HOVER_RESERVE_WATCHLIST","Reserve Watchlist");
		mConstants.put("WL_HOVER_SAVE_AS_WATCHLIST","Save Watchlist As");
		mConstants.put("WL_HOVER_SAVE_WATCHLIST","Save Watchlist");
		mConstants.put("WL_HOVER_SHOW_ADVANCED_OPTIONS","Show Advanced Options");
		mConstants.put("WL_HOVER_UNRESERVE_WATCHLIST","Release Reservation");
		mConstants.put("WL_LABEL_ADVANCED_OPTIONS","Advanced Options");
		mConstants.put("WL_LABEL_AQ_DEF","Query Details:");
		mConstants.put("WL_LABEL_HOURS","hours");
		mConstants.put("WL_LABEL_INCLUDE_IN_DD","Include in Dropdown");
		mConstants.put("WL_LABEL_MATCH_ALL","Match all of the following:");
		mConstants.put("WL_LABEL_MATCH_ANY","Match any of the following:");
		mConstants.put("WL_LABEL_MAX_RECORDS","Max Records to Query");
		mConstants.put("WL_LABEL_MIN_HOUR","minutes or hours");
		mConstants.put("WL_LABEL_MINUTES","minutes");
		mConstants.put("WL_LABEL_QUERY_LIST","Query to be Used");
		mConstants.put("WL_LABEL_REFRESH_INT","Refresh Interval");
		mConstants.put("WL_LABEL_THRESH_CRIT","Critical Threshold");
		mConstants.put("WL_LABEL_THRESH_WARN","Warning Threshold");
		mConstants.put("WL_LABEL_WATCHLIST_DESC","Watchlist Description");
		mConstants.put("WL_LABEL_WATCHLIST_ID","Watchlist ID");
		mConstants.put("WL_LABEL_WATCHLIST_NAME","Watchlist Name");
		mConstants.put("WL_NEW_WATCHLIST_NAME","new watchlist name");
		mConstants.put("WL_NEW_WATCHLIST_SAVE","Saving new watchlist");
		mConstants.put("WL_NO_QUERY","(no query selected)");
		mConstants.put("WL_PRIVATE","My Watchlists");
		mConstants.put("WL_PUBLIC_WATCHLIST","This watchlist has already been published.");
		mConstants.put("WL_PUBLISH_WITH_PRIVATE_AQ","The query must be public in order to publish this watchlist.");
		mConstants.put("WL_RESERVED","Reserved Watchlists");
		mConstants.put("WL_SELECT_WATCHLIST","No watchlist was selected.");
		mConstants.put("WL_SHARED","Shared Watchlists");
		mConstants.put("WL_VALUE_NON_NUMERIC","Value must be numeric.");
		mConstants.put("WL_TITLE_IYFE_DIALOG","Error");
		mConstants.put("WL_TITLE_TAB","Watchlist Management");
		mConstants.put("WL_UNKNOWN","unknown");
		mConstants.put("WL_VALUE_NON_NUMERIC","Value must be numeric.");
		mConstants.put("WL_WARN_LESS_THAN_CRIT","The warning threshold must be less than or equal to the critical threshold. One or both thresholds may be left blank.");
		mConstants.put("WL_WATCHLIST_NAME_REQUIRED","Watchlist Name is a required field.");
		mConstants.put("WL_WATCHLIST_PUBLISHED","Publishing watchlist");
		mConstants.put("WL_WATCHLIST_QUERY_REQUIRED","You must select a query.");
		mConstants.put("WL_WATCHLIST_RESERVED","Reserving watchlist");
		mConstants.put("WL_WATCHLIST_SAVE","Saving watchlist");
	};
	
	/**
	 * Constructor is private to prevent instantiation.
	 **/
	private WatchlistManager() {}

	/**
	 *  Accessor method to obtain an instance of this clas of the singleton pattern
	 *
	 * @return The instance value of the singleton pattern
	 */
	public static WatchlistManager getManager() {
		logger.app( "getManager", "Obtaining the WatchlistManager singleton" );
		WatchlistManager ws = null;
		// The class lock makes the null check and the construction one step, so two threads cannot
		// each create a manager.
		synchronized (WatchlistManager.class) {
			try {
				// Assigns the new instance to mManager and to ws in one expression; later calls
				// take the existing instance.
				ws = mManager == null ? mManager = new WatchlistManager() : mManager;
			}
			catch( Exception e ) {
				// If construction throws, ws stays null and getManager returns null.
				logger.error( "WatchlistManager.getManager", e );
			}
		}

		return ws;
	}

	/**
	 *  Retrieve the watchlists for the logged-in user. Intended for the
	 * 	watchlist dropdown.
	 *
	 * @param loginEnv
	 */
	public List<WatchlistModel> getWatchlistsForDropdown(LoginEnvironment loginEnv) {
		// The user name comes from the network connection, not from loginEnv.getUserId(), and is
		// the key used for the dropdown query.
		String userName = loginEnv.getNetManager().getNetConnection().getUsername();
		return WLMetaDataManager.loadWatchlistForUserByDropdown(loginEnv, userName);
	}

	public ArrayList<WatchlistModel> getWatchlistsForUserByForm(
			LoginEnvironment loginEnv, String appId, String formId,
			String version, String userId  ) {
		ArrayList<WatchlistModel> watchlists = 
			WLMetaDataManager.loadWatchlistForUserByForm(loginEnv, appId, formId, version, userId );
		
		return watchlists;
	}
	/**
	 * The request must carry a "name" parameter, because trim() is called on it directly. An "id"
	 * that is absent or equal to "NEW" means a new watchlist.
	 */
	public String saveWatchlist(MafletServiceRequest req, LoginEnvironment loginEnv) {
		String id = req.getParameter("id");
		String name = req.getParameter("name").trim();

		// Name rules are checked only for new watchlists; an existing watchlist is saved without
		// checking its name again.
		if ( id == null || "NEW".equals(id)) {
			if (!isValidName(name)) {
				return WL_ERROR_TAG + translate(loginEnv, null, "WL_INVALID_NAME", WL_INVALID_NAME);
			}
			// Trailing blanks are stripped before the case-insensitive comparison against the
			// user's private watchlists on the same form. If "Orders" exists, a new "ORDERS" is
			// rejected.
			if (isDuplicateName(req, Statics.stripTrailingBlanks(name))) {
				return WL_ERROR_TAG + HTMLEncoder.encode(translate(loginEnv, null, "WL_DUPLICATED_NAME", WL_DUPLICATED_NAME));
			}
		}

		// The model is filled from the request parameters, so the saved fields are exactly what
		// the client sent.
		WatchlistModel wlm = new WatchlistModel(req);
		if ( WLMetaDataManager.saveWatchlist(loginEnv, wlm) ) {
			return HTMLEncoder.encode(
					translate(loginEnv, null, "WL_SAVE_SUCCEEDED", WL_SAVE_SUCCEEDED) + wlm.getName());
		}
		else {
			return WL_ERROR_TAG + HTMLEncoder.encode(translate(loginEnv, null, "WL_SAVE_FAILED",
							WL_SAVE_FAILED));
		}
	}
	
	/**
	 * Publishes an existing watchlist under a shared name. The order is: load by id, check the
	 * name, check for a duplicate shared name on the same app, form and version, stamp the client
	 * host, publish. Messages are JS-escaped because the client places them in script.
	 */
	public String publishWatchlist(LoginEnvironment loginEnv, String id, String name, String clientHostName) {
		
		WatchlistModel wlm = WLMetaDataManager.loadWatchlistById(loginEnv, id);
		if (wlm == null) {
			return WL_ERROR_TAG + translate(loginEnv, null, "WL_ID_NOT_FOUND", WL_ID_NOT_FOUND);
		}

		// Here the name is not trimmed as it is in saveWatchlist, so a name of only spaces passes
		// isValidName.
		if (!isValidName(name)) {
			return WL_ERROR_TAG + translate(loginEnv, null, "WL_INVALID_NAME", WL_INVALID_NAME);
		}
		
		if (isDuplicateSharedWL(loginEnv, name, wlm.getAppId(), wlm.getFormId(), wlm.getVersion())) {
			return WL_ERROR_TAG + StringEncoder.escapeForJS(translate(loginEnv, null, "WL_DUPLICATED_NAME", WL_DUPLICATED_NAME));
		}

		wlm.setHostName(clientHostName);
		if (WLMetaDataManager.publishWatchlist(loginEnv, wlm, name)) {
			return StringEncoder.escapeForJS(translate(loginEnv, null, "WL_PUBLISH_SUCCEEDED", WL_PUBLISH_SUCCEEDED) + name);
		}
		else {
			return WL_ERROR_TAG + StringEncoder.escapeForJS(translate(loginEnv, null, "WL_PUBLISH_FAILED", WL_PUBLISH_FAILED));
		}
	}
	
	/**
	 * The request describes the reserved copy. The shared copy is found by name, "*PUBLIC" and
	 * line type "0" on the same app, form and version.
	 */
	public String republishWatchlist(MafletServiceRequest req, LoginEnvironment loginEnv) {
		WatchlistModel wlm = new WatchlistModel(req);
		boolean success1 = false;
		boolean success2 = false;
		WatchlistModel pubWl = null;
		ArrayList watchlists = WLMetaDataManager.loadWatchlistByKey(loginEnv, wlm.getName(), "*PUBLIC", 
				wlm.getAppId(), wlm.getFormId(), wlm.getVersion(), "0");
		if (watchlists != null && watchlists.size() > 0) {
			pubWl = (WatchlistModel)watchlists.get(0);
			// Taking the shared copy's id makes saveWatchlist overwrite the shared record instead
			// of creating another one. Clearing checked-out ends the reservation.
			wlm.setId(pubWl.getId());
			wlm.setCheckedOut(false);
			
			// The catalog is updated only when the description changed; pubWl.getDesc() must not
			// be null here.
			if (!pubWl.getDesc().equals(wlm.getDesc())) {
				WLMetaDataManager.updateCatalog(loginEnv, wlm);
			}
			
			// update public watchlist metadata and catalog item
			success1 = WLMetaDataManager.saveWatchlist(loginEnv, wlm);
			// delete the reserved watchlist
			success2 = WLMetaDataManager.deleteWatchlist(loginEnv, req.getParameter("id"), false);
			
			// Both steps must succeed. success1 is already written before the delete runs, so a
			// failed delete still reports failure after the shared copy has been updated.
			if (success1 && success2) {
				return StringEncoder.escapeForJS(translate(loginEnv, null, "WL_PUBLISH_SUCCEEDED", WL_PUBLISH_SUCCEEDED) + wlm.getName());
			}
			else {
				return WL_ERROR_TAG + StringEncoder.escapeForJS(translate(loginEnv, null, "WL_PUBLISH_FAILED", WL_PUBLISH_FAILED));
			}
		}
		else {
			// No shared copy was found, so nothing was written or deleted.
			return WL_ERROR_TAG + StringEncoder.escapeForJS(translate(loginEnv, null, "WL_PUBLISH_FAILED", WL_PUBLISH_FAILED));
		}
	}
	
	/**
	 * A watchlist that is already checked out is refused, so it cannot be reserved twice.
	 */
	public String reserveWatchlist(LoginEnvironment loginEnv, String id, String clientHostName) {
		
		WatchlistModel wlm = WLMetaDataManager.loadWatchlistById(loginEnv, id);
		if (wlm == null) {
			return WL_ERROR_TAG + translate(loginEnv, null, "WL_ID_NOT_FOUND", WL_ID_NOT_FOUND);
		}

		if (wlm.isCheckedOut()) {
			return WL_ERROR_TAG + translate(loginEnv, null, "WL_WATCHLIST_ALREADY_RESERVED", WL_WATCHLIST_ALREADY_RESERVED);
		}
		
		wlm.setHostName(clientHostName);
		if (WLMetaDataManager.reserveWatchlist(loginEnv, wlm)) {
			// return the copy created for reservation to open by the caller
			WatchlistModel reservedWL = findReservedCopyOfWatchlist(loginEnv, wlm);
			// findReservedCopyOfWatchlist returns null for a model that is not checked out. This
			// line therefore needs wlm to report checked out after the reserve call, so that the
			// copy's id can lead the "id|message" result.
			return StringEncoder.escapeForJS(reservedWL.getId() + "|" + translate(loginEnv, null, "WL_RESERVE_SUCCEEDED", WL_RESERVE_SUCCEEDED) + wlm.getName());
		}
		else {
			return WL_ERROR_TAG + StringEncoder.escapeForJS(translate(loginEnv, null, "WL_RESERVE_FAILED", WL_RESERVE_FAILED));
		}
	}
	
	/**
	 * The request model is the reserved copy. The shared copy it came from is found by name under
	 * "*PUBLIC" with line type "0".
	 */
	public String unreserveWatchlist(MafletServiceRequest req, LoginEnvironment loginEnv) {
		WatchlistModel wlm = new WatchlistModel(req);
		
		// update shared copy of the watchlist
		ArrayList watchlists = WLMetaDataManager.loadWatchlistByKey(loginEnv, wlm.getName(), "*PUBLIC", 
				wlm.getAppId(), wlm.getFormId(), wlm.getVersion(), "0");
		WatchlistModel pubWl = null;
		if (watchlists != null && watchlists.size() > 0) {
			pubWl = (WatchlistModel)watchlists.get(0);
			// Clears the reservation flag on the shared copy and passes on the host name from the
			// request before saving.
			pubWl.setCheckedOut(false);
			pubWl.setHostName(wlm.getHostName());
		}
		boolean success1 = WLMetaDataManager.saveWatchlist(loginEnv, pubWl);
		
		// delete the reserved watchlist
		boolean success2 = WLMetaDataManager.deleteWatchlist(loginEnv, wlm.getId(), false);
		
		if (success1 && success2) {
			// The success message uses the shared copy's name, which the earlier lookup matched to
			// the request name.
			return StringEncoder.escapeForJS(translate(loginEnv, null, "WL_RESERVATION_RELEASED", WL_RESERVATION_RELEASED) + pubWl.getName());
		}
		else { // nonsuccess
			return WL_ERROR_TAG + StringEncoder.escapeForJS(translate(loginEnv, null, "WL_RELEASE_FAILED", WL_RELEASE_FAILED));
		}
	}
	
	/**
	 * Get constants.
	 */
	public void processLoadConstants(VTForm form) {
		logger.app("processLoadConstants","begin");
		
		String json = toJSONForConstants(form);
		
		GUIChangeEvent e = recordGUIChangeEvent(form, GUIChangeEvent.WL_UPDATE_CONSTANTS);
		e.setExtraParameter("json", json);
		
		logger.app("constants",json);
	}
	
	/**
	 * Load the watchlist with an id.
	 * @param form
	 * @param watchlistId
	 */
	public void processLoadWatchlist(VTForm form, String watchlistId) {
		logger.app("processLoadWatchlist","begin");
		
		// "wlloadwatchlist" is passed through to the model JSON as the action the client reacts
		// to.
		renderWatchlist(form, watchlistId, "wlloadwatchlist");
		
		logger.app("processLoadWatchlist","end");
	}
	
	public void processDeleteWatchlist(VTForm form, String watchlistId){
		logger.app("processDeleteWatchlist","begin");
		
		// The form's client must be an OWVirtual to supply the login environment.
		LoginEnvironment loginEnv = ((OWVirtual)form.getOwClient()).getLoginEnvironment();
		
		// delete the watchlist whose id is the passed parameter
		WatchlistModel wlm = WLMetaDataManager.loadWatchlistById(loginEnv, watchlistId);
		if (wlm != null) {
			// When the loaded watchlist is checked out, its shared copy is found and deleted too,
			// before the loaded watchlist itself is deleted.
			if (wlm.isCheckedOut()) {
				ArrayList watchlists = WLMetaDataManager.loadWatchlistByKey(loginEnv, wlm.getName(), "*PUBLIC", 
						wlm.getAppId(), wlm.getFormId(), wlm.getVersion(), "0");
				if (watchlists != null && watchlists.size() > 0) {
					// delete public watchlist along with the reserved watchlist
					WatchlistModel pubWl = (WatchlistModel)watchlists.get(0);
					WLMetaDataManager.deleteWatchlist(loginEnv, pubWl.getId(), true);
				}
			}
			WLMetaDataManager.deleteWatchlist(loginEnv, wlm.getId(), false);
		}
		
		// After a delete the view is rendered for id "NEW"; if nothing loads for that id,
		// renderWatchlist sends blank watchlist JSON.
		renderWatchlist(form, "NEW", "wldelete");
		
		logger.app("processDeleteWatchlist","end");
	}
	
	/**
	 * Load a query model. 
	 * @param form
	 * @param args
	 */
	public void processLoadQueryModel(VTForm form, String[] args) {
		// args must hold at least two entries: the query id, and a focus flag. parseBoolean gives
		// true only for "true", in any case.
		String id = args[0].trim();
		boolean setFocus = Boolean.parseBoolean(args[1]);
		logger.app("processLoadQueryModel", id);
		// getQueryById must return a query for this id, because toJSON is called on the result
		// without a check.
		String queryJSON = form.getAQAppModel(false).getQueryById(id).toJSON();
		GUIChangeEvent e = recordGUIChangeEvent(form, GUIChangeEvent.WL_UPDATE_CURRENT_QUERY);
		e.setExtraParameter("json", queryJSON);
		e.setExtraParameter("setFocus", setFocus);
		logger.app("processLoadQueryModel", queryJSON);
	}	

	/**
	 * Loads the watchlist and fills in its reservedBy user before serializing. When no watchlist
	 * loads, blank JSON with the same action is sent. The event is returned so callers could add
	 * more parameters.
	 */
	private GUIChangeEvent renderWatchlist(VTForm form, String watchlistId, String action) {
		LoginEnvironment loginEnv = ((OWVirtual)form.getOwClient()).getLoginEnvironment();
		WatchlistModel wlm = WLMetaDataManager.loadWatchlistById(loginEnv, watchlistId);
		String json = null;

		if (wlm != null) {
			setReservedByForWatchlist(loginEnv, wlm);
			json = wlm.toJSON(action);
		}
		else {
			json = WatchlistModel.blankWatchlistJSON(action);
		}
		
		logger.app("renderWatchist",json);
		
		GUIChangeEvent e = recordGUIChangeEvent(form, GUIChangeEvent.WL_UPDATE_WATCHLIST_VIEW);
		e.setExtraParameter("json", json);
		return e;
	}
	
	private GUIChangeEvent recordGUIChangeEvent(VTForm form, int changeType)
	{
		// The event targets the form itself through its fully qualified id; the remaining
		// arguments are fixed values passed unchanged.
		return form.recordGUIChangeEvent(changeType, form.getFullyQualifiedId(), null, -2, -100);
	}
	
	/**
	 * Convert an array list of models to a JSON representation.
	 * @param projects
	 */
	public static String modelListToJSON(
			java.util.ArrayList<WatchlistModel> projects) {
		// Produces "({items:[...]})". The parentheses let client-side eval read the text as an
		// object literal. Null entries are skipped, names are HTML-encoded, and ids are placed
		// between single quotes as they are.
		StringBuffer sb = new StringBuffer(4606);
								
		sb.append("({items:");
		sb.append("[");
		
		for(int i=0;i<projects.size();i++) {
			WatchlistModel p = projects.get(i);
			
			if (p!=null) {
				String name = p.getName();
				String id = p.getId();
				sb.append("{");
				sb.append("id:'").append(id).append("',");
				sb.append("name:'").append(HTMLEncoder.encode(name)).append("',");
				sb.append("isPrivate:").append(p.isPrivate()).append(",");
				sb.append("isCheckedOut:").append(p.isCheckedOut());
				sb.append("}");
				if (i < projects.size()-1) {
					sb.append(",");
				}
			}
		}
		
		sb.append("]");
		sb.append("})");
				
		return sb.toString();
	}
	
	/**
	 * Joins each model's toJSON() into a plain array, with a comma before every element but the
	 * first. An empty list gives "[]".
	 */
	public static String makeJsonArray(List<WatchlistModel> models) {
		StringBuilder result = new StringBuilder();
		
		result.append("[");
		
		boolean first = true;
		for (WatchlistModel model : models) {
			if (!first) {
				result.append(",");
			}
			first = false;
			result.append(model.toJSON());
		}
		
		result.append("]");
		
		return result.toString();
	}
	
	/**
	 * Converts global constants to JSON.
	 */
	private String toJSONForConstants(VTForm form) {
		StringBuffer sb = new StringBuffer(4606);
		AppObjKey key = form.getAppObjKey();

		ResourceBundle bundle = form.getOwClient().getBundle();
		// Takes a snapshot of the keys so the loop can index them and knows which key is last, to
		// leave out the final comma.
		String[] keys = (String[]) mConstants.keySet().toArray(new String[0]);
		String key1 = null;
		String value = null;

		sb.append("({constants:({");

		// the constants data that THIN will send to the form and back
		for (int i = 0; i < keys.length; i++) {
			key1 = keys[i];
			// Uses the bundle translation when one exists, otherwise the English default, and
			// escapes it for a single-quoted JS string.
			value = StringEncoder.escapeForJS(Util.getBundleString(bundle,
					key1, (String) mConstants.get(key1)));
			// Keys are emitted unquoted, so each must be a valid JS identifier; all keys in
			// mConstants are.
			sb.append(key1).append(":").append("'").append(value).append("'");
			if (i < keys.length - 1) {
				sb.append(",");
			}
		}

		sb.append("}),");
		// With the built-in defaults, the limits below come out as quoted strings '5', '500', '60'
		// and '200'. The two authority flags are unquoted booleans.
		sb.append("appId:'").append(key.getAppID()).append("',");
		sb.append("formId:'").append(key.getFormID()).append("',");
		sb.append("version:'").append(key.getVersion()).append("',");
		sb.append("taskId:'").append("taskPlaceholder").append("',");
		sb.append("HARD_LIMIT_REFRESH_INTERVAL: '").append(WatchlistManager.getBottomLimitRefInt()).append("',");
		sb.append("HARD_LIMIT_NUM_RECORDS: '").append(WatchlistManager.getUpperLimitMaxRows()).append("',");
		sb.append("DEFAULT_REFRESH_INTERVAL: '").append(WatchlistManager.getDefaultRefreshInterval()).append("',");
		sb.append("DEFAULT_NUM_RECORDS: '").append(WatchlistManager.getDefaultMaxRows()).append("',");
		sb.append("createAuthority:").append(userHasCreateAuthority(form)).append(",");
		sb.append("publishAuthority:").append(userHasPublishAuthority(form));
		
		sb.append("})");

		return sb.toString();
	}
	
	public String renderJSForInit(VTForm form, String dojoChildWidgetId ) {
		
		StringBuffer jsCode = new StringBuffer(4606);
		
		// Low-interactivity forms get the constants inline through eval. High-interactivity forms
		// receive only the widget id.
		if( form.isLowInteractivity() ) {
			jsCode.append("WL.initWatchlistForLow(\"").append(dojoChildWidgetId).append("\"");
			jsCode.append(",eval(\"").append( toJSONForConstants(form) ).append("\")");
			jsCode.append(");\n");
		}
		else {
			jsCode.append("WL.initWatchlistForHigh(\"").append(dojoChildWidgetId).append("\");\n");
		}
		
		return jsCode.toString();
	}
	
	public WatchlistModel getWatchlistById(LoginEnvironment loginEnv, String id) {
		return WLMetaDataManager.loadWatchlistById(loginEnv, id);
	}
	/**
	 * Set the reservedBy field for the given watchlist
	 * @param loginEnv
	 * @param wlm a checked out watchlist
	 */
	public void setReservedByForWatchlist(LoginEnvironment loginEnv, WatchlistModel wlm) {
		WatchlistModel copyOfReserveWL = findReservedCopyOfWatchlist(loginEnv, wlm);
		if (copyOfReserveWL != null) {
			wlm.setReservedBy(copyOfReserveWL.getUserId());
		}
		else {
			wlm.setReservedBy("");
		}
	}
	
	/**
	 * Find the copy of the watchlist created for reservation
	 * @param loginEnv
	 * @param wlm
	 */
	public WatchlistModel findReservedCopyOfWatchlist(LoginEnvironment loginEnv, 
			WatchlistModel wlm) {
		// A model that is not checked out has no reserved copy.
		if (!wlm.isCheckedOut()) return null;
		
		// Line type "2" marks the model itself as the reserved copy.
		if (wlm.getLineType().equals("2")) return wlm;
		
		WatchlistModel reserveWL = null;
		// Otherwise the first line-type-"2" record with the same name, app, form and version is
		// taken, for any user (null).
		ArrayList alist = WLMetaDataManager.loadWatchlistByKey(loginEnv, wlm.getName(), null, 
				wlm.getAppId(), wlm.getFormId(), wlm.getVersion(), "2");
		if ( alist != null && alist.size()>0 ) {
			reserveWL = (WatchlistModel)alist.get(0);
		}
		
		return reserveWL;
	}
	
	/**
	 * Rejects null, empty, and any name containing \, *, & or ". "Open Orders" passes; "A&B"
	 * fails.
	 */
	public boolean isValidName(String name) {
		if (name == null || name.length() == 0 || name.indexOf("\\") != -1
				|| name.indexOf("*") != -1 || name.indexOf("&") != -1
				|| name.indexOf("\"") != -1) {
			return false;
		}

		return true;
	}

	public boolean isDuplicateName(MafletServiceRequest req, String wlName) {
		String appId = req.getParameter("appId");
		String formId = req.getParameter("formId");
		String version = req.getParameter("version");
		
		LoginEnvironment loginEnv = null;
		String userId = null;
		try {
			// If the session has no valid login, the error is logged and the query below runs with
			// a null environment and user id.
			loginEnv = Login.quickProcessLogin(req.getSession()).getLoginEnvironment();
			userId = loginEnv.getUserId();
		}
		catch(LoginException lex) {
			logger.error("Cannot get LoginEnv without a valid login session.", lex);
		}
		ArrayList alist = WLMetaDataManager.loadWatchlistForUserByForm(loginEnv, appId, formId, version, userId ); 
				
		if ( alist != null && alist.size()>0 ) {
			for( int i=0; i<alist.size(); i++ ) {
				WatchlistModel wlm = (WatchlistModel)alist.get(i);
				// Only the user's private watchlists count, compared without regard to case.
				if (wlm != null && wlm.isPrivate() 
						&& wlm.getName().equalsIgnoreCase(wlName)) return true;
			}
		}
		
		return false;
	}
	
	public boolean isDuplicateSharedWL(LoginEnvironment loginEnv, String name,
			String appId, String formId, String version) {
		ArrayList alist = WLMetaDataManager.loadSharedWatchlistsByForm(loginEnv, appId, formId, version);
		
		if (alist != null && alist.size() > 0) {
			for (int i=0; i < alist.size(); i++) {
				WatchlistModel wlm = (WatchlistModel)alist.get(i);
				// Every shared watchlist on the form counts, compared without regard to case.
				if (wlm != null && wlm.getName().equalsIgnoreCase(name)) return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Check whether the user has authority to create watchlists. True means has authority to create.
	 * @param form
	 */
	public boolean userHasCreateAuthority(VTForm form) {
		UserRTSecurity uSec = form.getUserRTSecurity();
		boolean val = false;

		if ( uSec != null ) {
			val = uSec.canCreatePersonalWebObject("ONEVIEW", "WATCHLIST");
		}
		
		return val;
	}
	
	/**
	 * Same rule as userHasCreateAuthority, but checks share permission, which controls publishing.
	 */
	private boolean userHasPublishAuthority(VTForm form) {
		UserRTSecurity uSec = form.getUserRTSecurity();
		boolean val = false;

		if ( uSec != null ) {
			val = uSec.canShareWebObject("ONEVIEW", "WATCHLIST");
		}
		
		return val;
	}

	public static int getDefaultMaxRows()
	{
		// Read only once. For example, WL_MAXROWS set to 0 gives 200, and later property changes
		// are not seen until the class reloads.
		if(defaultMaxRecs==-1)
		{
			defaultMaxRecs=JASProperty.getProperty("WEB OBJECTS","WL_MAXROWS",DEFAULT_MAX_ROWS);
			if(defaultMaxRecs<=0)
			{
				defaultMaxRecs=DEFAULT_MAX_ROWS;
			}
		}
		return defaultMaxRecs;
	}

	public static int getDefaultRefreshInterval()
	{
		// Same lazy pattern as getDefaultMaxRows, falling back to 60.
		if(defaultRefreshInt==-1)
		{
			defaultRefreshInt=JASProperty.getProperty("WEB OBJECTS","WL_REFRESH_INTERVAL",DEFAULT_REFRESH_INTERVAL);
			if(defaultRefreshInt<=0)
			{
				defaultRefreshInt=DEFAULT_REFRESH_INTERVAL;
			}
		}
		return defaultRefreshInt;
	}

	public static int getUpperLimitMaxRows()
	{
		// Same lazy pattern, falling back to 500.
		if(upperLimitMaxRecs==-1)
		{
			upperLimitMaxRecs=JASProperty.getProperty("WEB OBJECTS","WL_UPPER_LIMIT_MAXROWS",DEFAULT_UPPER_LIMIT_MAXRECS);
			if(upperLimitMaxRecs<=0)
			{
				upperLimitMaxRecs=DEFAULT_UPPER_LIMIT_MAXRECS;
			}
		}
		return upperLimitMaxRecs;
	}

	public static int getBottomLimitRefInt()
	{
		// Same lazy pattern, falling back to 5.
		if(bottomLimitRefInt==-1)
		{
			bottomLimitRefInt=JASProperty.getProperty("WEB OBJECTS","WL_BOTTOM_LIMIT_REFRESH_INTERVAL",DEFAULT_BOTTOM_LIMIT_REFINT);
			if(bottomLimitRefInt<=0)
			{
				bottomLimitRefInt=DEFAULT_BOTTOM_LIMIT_REFINT;
			}
		}
		return bottomLimitRefInt;
	}

	public static int getDefaultUpdateThreads()
	{
		// Same lazy pattern, falling back to 2.
		if(updateThreads==-1)
		{
			updateThreads=JASProperty.getProperty("WEB OBJECTS","WL_UPDATE_THREADS",DEFAULT_UPDATE_THREADS);
			if(updateThreads<=0)
			{
				updateThreads=DEFAULT_UPDATE_THREADS;
			}
		}
		return updateThreads;
	}
	
	/**
	 * A given loginEnv supplies the bundle. Without one, the login environment is recovered from
	 * the request session. With no request, or when login fails, defStr is returned unchanged.
	 * Every caller in this class passes a loginEnv and a null request.
	 */
	public static String translate(LoginEnvironment loginEnv, MafletServiceRequest req, 
    		String key, String defStr) {
		ResourceBundle resBundle = null;
		
		if (loginEnv == null) {
			if (req == null) return defStr;
			
			try {
				loginEnv = Login.quickProcessLogin(req.getSession()).getLoginEnvironment();
				resBundle = loginEnv.getBundle();
			}
			catch( LoginException lex ) {
				return defStr;
			}
		}
		else {
			resBundle = loginEnv.getBundle();
		}
		
		return Util.getBundleString(resBundle, key, defStr);
    }
}
