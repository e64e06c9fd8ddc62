/*
 * Keeps the saved advanced queries of one form, the query being edited and the default query, and
 * turns client commands into changes of the active query and GUI change events. The query list is
 * filled by AQMetaDataManager when the object is built, and the active query is resolved lazily by
 * getActiveQuery. The process* methods take client arguments, update the active AQQueryModel
 * through it, and record GUIChangeEvent objects whose "json" and index parameters tell the client
 * what to redraw. The default query id is held twice: mDefaultQueryId carries edits not yet
 * stored, and mDBDefaultQueryId mirrors what was last loaded or saved. The fields that can take a
 * query condition are found once from the form's filter text fields and grid QBE columns and
 * cached until reset.
 */
package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Root of Advanced Query Model
 * 
 * @see com.brivoza.runtime.model.form.FormModel
 */

public class AQAppModel {
	/**
	 * Shared by every instance; the process* methods log their arguments and JSON through it at
	 * app level.
	 */
	private static AQLogger logger = new AQLogger(AQAppModel.class.getName());
	public static int BLANK_QUERY_SEQID = 0;
	/**
	 * Id that loadQueryModel treats as a request for a new empty AQQueryModel instead of a lookup
	 * in mQueryList.
	 */
	public static String BLANK_QUERY_ID = "(new)";

	private String mDefaultQueryId = null;// default query id, it could be same
											// as DBDefaultQueryId or a new
											// query that is set as default
	private String mDBDefaultQueryId = null;// default query id from DB
	private ArrayList mQueryList = new ArrayList(); // list of all saved queries
	private AQQueryModel mActiveQuery = null; // current active query model
	private VTForm mForm;
	private ArrayList mLeftOperandList = null; // list of all edit-able controls

	/**
	 * Default English text for each client label, keyed by resource bundle key; toJSONForConstants
	 * replaces each one with the bundle's value when the bundle has that key.
	 */
	private static HashMap mConstants = new HashMap();

	static {
		mConstants.put("AQ_ALL_RECORDS", "All Records");
		mConstants.put("AQ_NEW", "(add new query)");
		mConstants.put("AQ_PUBIC", "Public");
		mConstants.put("AQ_PRIVIATE", "Private");
		mConstants.put("AQ_STR_EQUAL", "equal");
		mConstants.put("AQ_STR_NOT_EQUAL", "not equal");
		mConstants.put("AQ_STR_START_WITH", "starts with");
		mConstants.put("AQ_STR_END_WITH", "ends with");
		mConstants.put("AQ_STR_CONTAIN", "contains");
		mConstants.put("AQ_STR_LESS", "less than");
		mConstants.put("AQ_STR_LESS_EQUAL", "less than or equal to");
		mConstants.put("AQ_STR_GREATER", "greater than");
		mConstants.put("AQ_STR_GREATER_EQUAL", "greater than or equal to");
		mConstants.put("AQ_NUM_EQUAL", "=");
		mConstants.put("AQ_NUM_NOT_EQUAL", "!=");
		mConstants.put("AQ_NUM_LESS", "<");
		mConstants.put("AQ_NUM_LESS_EQUAL", "<=");
		mConstants.put("AQ_NUM_GREATER", ">");
		mConstants.put("AQ_NUM_GREATER_EQUAL", ">=");
		mConstants.put("AQ_BETWEEN", "between");
		mConstants.put("AQ_LIST", "in list");
		mConstants.put("AQ_BLANK", "is blank");
		mConstants.put("AQ_NOT_BLANK", "is not blank");
		mConstants.put("AQ_TODAY", "Today");
		mConstants.put("AQ_TODAY_PLUS_DAY", "Today plus % days");
		mConstants.put("AQ_TODAY_MINUS_DAY", "Today minus % days");
		mConstants.put("AQ_TODAY_PLUS_MONTH", "Today plus % months");
		mConstants.put("AQ_TODAY_MINUS_MONTH", "Today minus % months");
		mConstants.put("AQ_TODAY_PLUS_YEAR", "Today plus % years");
		mConstants.put("AQ_TODAY_MINUS_YEAWR", "Today minus % years");
		mConstants.put("AQ_HOVER_ADD_CONDITION", "Add to Advanced Query");
		mConstants.put("AQ_HOVER_ADD_PREFIX", "Add");
		mConstants.put("AQ_HOVER_ADD_SUFFIX", "to Advanced Query");
		mConstants.put("AQ_HOVER_ADD_MORE", "Add More Value");
		mConstants.put("AQ_HOVER_SAVE_AS_QUERY", "Save Query As");
		mConstants.put("AQ_HOVER_SAVE_QUERY", "Save Query");
		mConstants.put("AQ_HOVER_POPULATE_QUERY", "Populate Query");
		mConstants.put("AQ_HOVER_DELETE_QUERY", "Delete Query");
		mConstants.put("AQ_TITLE_SV_DIALOG", "Set Special Value");
		mConstants.put("AQ_TITLE_IYFE_DIALOG", "Validation Error");
		mConstants.put("AQ_BUTTON_HOVER", "Add, Edit Queries");
		mConstants.put("AQ_TITLE_TAB", "Query Management");
		mConstants.put("AQ_LEGEND_CONDITIONS", "Conditions");
		mConstants.put("AQ_LABEL_QUERY_LIST", "Query:");
		mConstants.put("AQ_LABEL_DEFAULT_QUERY", "Set As Default");
		mConstants.put("AQ_LABEL_AUTO_FIND", "Run query when selected");
		mConstants.put("AQ_LABEL_MATCH_ALL", "Match All");
		mConstants.put("AQ_LABEL_MATCH_ANY", "Match Any");
		mConstants.put("AQ_DAYS", "days");
		mConstants.put("AQ_MONTHS", "months");
		mConstants.put("AQ_YEARS", "years");
		mConstants.put("AQ_LOGIN_USER", "Login User ID");
		mConstants.put("AQ_OK", "OK");
		mConstants.put("AQ_RESET", "Reset");
		mConstants.put("AQ_CONFRIM_DELETE",
				"Are you sure you want to delete this query?");
		mConstants.put("AQ_NEW_QUERY", "new query");
		mConstants.put("AQ_ENTER_NAME", "Enter Query Name:");
		mConstants.put("AQ_CONFIRM_SWITCH",
				"Do you want to discard your changes?");
		mConstants.put("JH_FIND", "Find");
		mConstants.put("AQ_LABEL_REMOVE_ICON_PREFIX", "Remove");
		mConstants.put("AQ_LABEL_REMOVE_ICON_SUFFIX", "from Advanced Query");
		mConstants.put("AQ_LABEL_COMPARISON_OPERATOR", "Set Operator for");
		mConstants.put("AQ_LABEL_RIGHT_OPERANT", "Set Value for");
		mConstants.put("AQ_LABEL_SPECIAL_OPERANT", "Set Special Value for");
		mConstants.put("AQ_ADD_MORE_TO", "Add More Value to");
	}

	/**
	 * Order matters: the query list must be loaded before setActiveQueryId, because loadQueryModel
	 * looks the id up in mQueryList. With no selected id the active query stays null and the
	 * default id is loaded instead, so the first getActiveQuery call can pick the default.
	 */
	public AQAppModel(VTForm form) {
		mForm = form;
		AQMetaDataManager.loadQueryList(this, null);
		String id = form.getSelectedQueryId();
		if (id != null && id.length() > 0) {
			setActiveQueryId(id);
		} else {// load default query id initially
			AQMetaDataManager.loadDefaultQueryId(this);
		}
		// The empty query model is appended after the active query is chosen, so it is not among
		// the queries searched above.
		addQuery(new AQQueryModel(this));// create a empty query default
	}

	/** overloaded constructor, create AQAppModel without VTForm **/
	public AQAppModel(OWVirtual owClient) {
		// Only the query list is loaded here and mForm stays null, so this instance suits
		// list-level calls such as getPublicQueries and getPersonalQueries.
		AQMetaDataManager.loadQueryList(this, owClient);
	}

	public VTForm getForm() {
		return mForm;
	}

	private void setActiveQueryId(String id) {
		mActiveQuery = loadQueryModel(id);
	}

	private String getActiveQueryId() {
		return getActiveQuery().getId();
	}

	public String getDefaultQueryId() {
		return mDefaultQueryId;
	}

	/**
	 * Both ids are set together so that an unsaved default of null means the stored one is still
	 * in effect.
	 */
	public void setDBDefaultQueryId(String defaultQueryId) {
		mDefaultQueryId = defaultQueryId;
		mDBDefaultQueryId = defaultQueryId;
	}

	/**
	 * On false the default is cleared only when it currently points at the active query; for
	 * example, with default "Q2" and active "Q5", unticking leaves the default at "Q2".
	 */
	private void setActiveQueryAsDefault(boolean isDefault) {
		// Marking the query dirty makes the next saveActiveQuery write it, which also stores the
		// changed default id through saveDefaultQueryId.
		mActiveQuery.setDirty(true);// always set active query model dirty
		if (isDefault) {
			mDefaultQueryId = getActiveQueryId();
		} else {
			if (mDefaultQueryId != null && mDefaultQueryId.equals(getActiveQueryId())) {
				mDefaultQueryId = null;
			}
		}
	}

	/**
	 * Resolves the active query on first use: the default query is tried first, then a new blank
	 * query. When the application stack holds more than one entry the default is skipped, so such
	 * a form always starts blank unless a query was selected.
	 */
	public AQQueryModel getActiveQuery() {
		if (mActiveQuery == null) {
			// look for default query if not from a child server
			boolean childServer = ((OWVirtual) mForm.getOwClient())
					.getApplicationStackSize() > 1;
			if (!childServer && mDefaultQueryId != null) {
				mActiveQuery = loadQueryModel(mDefaultQueryId);
			}
			// Also covers a default id that no longer matches any query in mQueryList, since
			// loadQueryModel returns null for an unknown id.
			if (mActiveQuery == null) {// no default query, create new query
										// model
				mActiveQuery = loadQueryModel(BLANK_QUERY_ID);
			}
		}

		return mActiveQuery;
	}

	/**
	 * Every load discards any unsaved default-query choice by copying back the stored id. Returns
	 * a fresh empty model for BLANK_QUERY_ID, null for an id not in the list, and otherwise the
	 * listed model, reloaded first if it has unsaved edits, so switching away and back drops those
	 * edits.
	 */
	private AQQueryModel loadQueryModel(String id) {
		mDefaultQueryId = mDBDefaultQueryId;// reset default query id
		if (id.equals(BLANK_QUERY_ID)) {// change to blank query
			return new AQQueryModel(this);
		}

		AQQueryModel queryModel = getQueryById(id);
		if (queryModel == null) {
			return null;
		}

		// reload query model if it has unsaved changes
		if (queryModel.isDirty()) {
			queryModel.reload();
		}
		return queryModel;
	}

	/**
	 * Linear search returning the first model whose id equals the given one; id must not be null
	 * because equals is called on it.
	 */
	public AQQueryModel getQueryById(String id) {
		for (int i = 0; i < mQueryList.size(); i++) {
			AQQueryModel queryModel = (AQQueryModel) mQueryList.get(i);
			if (id.equals(queryModel.getId())) {
				return queryModel;
			}
		}
		return null;
	}

	public void addQuery(AQQueryModel queryModel) {
		mQueryList.add(queryModel);
	}

	/**
	 * Writes the query only when it is dirty; a clean query is left alone and its id is still
	 * returned, so processSaveQuery can always redraw the list with it selected.
	 */
	private String saveActiveQuery() {
		AQQueryModel queryModel = getActiveQuery();
		if (queryModel.isDirty()) {
			AQMetaDataManager.saveQuery(this, queryModel);
			saveDefaultQueryId();
			// Cleared after saving so loadQueryModel does not reload the query from storage the
			// next time it is selected.
			queryModel.setDirty(false);
		}
		return queryModel.getId();
	}

	/**
	 * Builds a new named query from the active one with the smallest free sequence number. If the
	 * active query was the current default the copy becomes the default; otherwise any unsaved
	 * default choice is reverted.
	 */
	private String saveActiveQueryAs(String name) {
		AQQueryModel queryModel = new AQQueryModel(name, getNextSequenceNumber(),
				mActiveQuery);

		if (mActiveQuery.getId().equals(mDefaultQueryId)) {
			//if changes made to the default query?
			mDefaultQueryId = queryModel.getId();// set new query as default
		} else {
			mDefaultQueryId = mDBDefaultQueryId; // use current default
		}
		// The source query is marked dirty so that loadQueryModel reloads it from storage when it
		// is next selected, throwing away the edits that went into the copy.
		mActiveQuery.setDirty(true);
		mQueryList.add(queryModel);

		AQMetaDataManager.saveQuery(this, queryModel);
		saveDefaultQueryId();
		return queryModel.getId();
	}

	/**
	 * The stored mirror is updated before the manager call so the manager and later loads see the
	 * same value as mDefaultQueryId.
	 */
	private void saveDefaultQueryId() {
		mDBDefaultQueryId = mDefaultQueryId;// update mDBDefaultQueryId
		AQMetaDataManager.saveDefaultQueryId(this);
	}

	/**
	 * get an available sequence number for a new saved query
	 */
	private int getNextSequenceNumber() {
		// Finds the smallest positive number not used by any listed query, rescanning from the
		// start after each hit. With sequence numbers 1, 3, 2: 1 is taken so try 2; 2 is found at
		// the third entry so try 3; 3 is found at the second entry so try 4; no entry has 4, so 4
		// is returned.
		int intAvailable = 1;// start sequence number from 1
		for (int i = 0; i < mQueryList.size(); i++) {
			int intCurrent = ((AQQueryModel) mQueryList.get(i)).getSeqNum();
			if (intCurrent == intAvailable) {
				intAvailable++;
				i = -1;// start over again
			}
		}
		return intAvailable;
	}

	/**
	 * Built once and cached until resetLeftOperandList. Form filter fields come first, in their
	 * collection order, then grid columns in model order. Only text fields, and only grid columns
	 * when the grid has QBE, are kept, and each must be allowed in saved queries, not hidden for
	 * security, enabled, visible and not masked.
	 */
	private ArrayList getLeftOperandList() {
		if (mLeftOperandList == null) {
			mLeftOperandList = new ArrayList();
			Collection filterList = mForm.getFilterFields();
			for (Iterator iterator = filterList.iterator(); iterator.hasNext();) {
				IControl clientControl = (IControl) iterator.next();
				if (!(clientControl instanceof VTTextField)) {
					continue;
				}

				VTTextField textfield = (VTTextField) clientControl;
				if (!textfield.isAllowedInSavedQuery()
						|| textfield.isHiddenForSecurity()
						|| !textfield.isEnabled() || !textfield.isVisible()
						|| textfield.isDataPrivate() || textfield.isDataMasked()) {
					continue;
				}

				AQLeftOperand operand = new AQLeftOperand(textfield);
				mLeftOperandList.add(operand);
			}

			// add grid controls
			if (mForm.getFormGrid() != null) {
				VTGrid grid = mForm.getFormGrid().getGrid();
				if (grid.getModel().hasQBE()) {
					for (int col = 0; col < grid.getModelColumnCount(); col++) {
						if (!grid.isAllowedInSavedQuery(col)
								|| grid.isHiddenForSecurity(col)
								|| !grid.isQBEColumnEnabled(col)
								|| !grid.getModel().isColumnVisible(col)
								|| !grid.isColumnVisibleInGridFormat(col)
								|| grid.getModel().isDataMasked(col)) {
							continue;
						}
						Object idObject = grid.getIDObjectByColumnIndex(col);
						AQLeftOperand operand = new AQLeftOperand(grid, idObject);
						mLeftOperandList.add(operand);
					}
				}
			}
		}

		return mLeftOperandList;
	}

	/**
	 * get left operand from the full list by finding a matching server Id
	 */
	public AQLeftOperand getOperandByServerId(String serverId) {
		ArrayList list = getLeftOperandList();
		for (int i = 0; i < list.size(); i++) {
			AQLeftOperand operand = (AQLeftOperand) list.get(i);
			if (operand.getServerId().equals(serverId)) {
				return operand;
			}
		}
		return null;
	}

	/**
	 * get operand from the left operand list by finding a matching control Id
	 * from client
	 */
	private AQLeftOperand getOperandByClientId(String controlId) {
		ArrayList list = getLeftOperandList();
		for (int i = 0; i < list.size(); i++) {
			AQLeftOperand operand = (AQLeftOperand) list.get(i);
			if (operand.getClientId().equals(controlId)) {
				return operand;
			}
		}
		return null;
	}

	/**
	 * reset left operand list
	 */
	public void resetLeftOperandList() {
		mLeftOperandList = null;
	}

	// return a vector of public queries for rendering to client
	public Vector getPublicQueries() {
		Vector publicQueries = new Vector();
		for (int i = 0; i < mQueryList.size(); i++) {
			AQQueryModel queryModel = (AQQueryModel) mQueryList.get(i);
			if (!queryModel.isPrivate()) {
				publicQueries.add(queryModel);
			}
		}
		return publicQueries;
	}

	// return a vector of personal queries for rendering to client
	public Vector getPersonalQueries() {
		Vector personalQueries = new Vector();
		for (int i = 0; i < mQueryList.size(); i++) {
			AQQueryModel queryModel = (AQQueryModel) mQueryList.get(i);
			if (queryModel.isPrivate()) {
				personalQueries.add(queryModel);
			}
		}
		return personalQueries;
	}

	// name can not be empty, duplicated with existing query name and have
	// unsupported characters
	private boolean validateName(String name) {
		if (name == null || name.length() == 0 || name.indexOf("\\") != -1
				|| name.indexOf("*") != -1 || name.indexOf("&") != -1
				|| name.indexOf("\"") != -1) {
			showAQError("AQ_INVALID_NAME",
					"Please enter a valid name for a new query. The query name should not contain the following characters : \\\\, *, &, and \"\".");
			return false;
		}

		// name should be distinct
		for (int i = 0; i < mQueryList.size(); i++) {
			AQQueryModel queryModel = (AQQueryModel) mQueryList.get(i);
			if (!queryModel.isPrivate()) {
				continue;
			}
			if (queryModel.getName().equals(name)) {
				showAQError("AQ_DUPLICATED_NAME",
						"The name is already used. Please enter a different name and try again.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Blocks saving when any condition of the active query fails its own validity check, showing
	 * an error to the user.
	 */
	private boolean validateCondition() {
		if (!getActiveQuery().isAllConditionsValid()) {
			showAQError("AQ_INVALID_SAVE",
					"System could not save the query because some condition contains invalid right value.");
			return false;
		}
		return true;
	}

	/**
	 * A query with no conditions always passes. Otherwise execution is refused when the form
	 * suppresses find, or when a condition is invalid, in which case a validation event is
	 * recorded first so the client moves on to validation.
	 */
	public boolean validateExecutable(FormModel formModel) {
		if (getActiveQuery().hasCondition()) {
			if (formModel.getSuppressFind()) {
				showAQError("AQ_SUPPRESSED_FIND",
						"System could not execute the query because system find is suppressed");
				return false;
			}

			if (!getActiveQuery().isAllConditionsValid()) {
				renderUpdateValidation();
				showAQError("AQ_INVALID_EXCUTE",
						"System could not execute the query due to invalid condition in the current selected query.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds the active query's conditions to the form model's where clause; callers are expected to
	 * run validateExecutable first.
	 */
	public void buildFormWhereClause(FormModel formModel) {
		AQQueryModel queryModel = getActiveQuery();
		queryModel.AddWhereClause(formModel);
	}

	/**
	 * The message and title come from the client's resource bundle, falling back to the given
	 * English text when a key is absent.
	 */
	private void showAQError(String key, String defaultMsg) {
		ResourceBundle bundle = mForm.getOwClient().getBundle();
		String message = Util.getBundleString(bundle, key, defaultMsg);
		String title = Util.getBundleString(bundle, "AQ_ERROR_TITLE",
				"Advanced Query Error");
		mForm.getOwClient().showError(title, message);
	}

	/**
	 * Produces a JavaScript object literal in parentheses so it can be passed to eval. Each
	 * apostrophe in a name is replaced by two backslashes and an apostrophe, because the text is
	 * later embedded in a double-quoted eval argument and needs an extra level of escaping. A
	 * trailing comma is avoided by adding one only before items that are not last.
	 */
	public String toJSON() {
		StringBuffer buffer = new StringBuffer(4606);
		buffer.append("({");
		buffer.append("items:");
		buffer.append("[");
		for (int i = 0; i < mQueryList.size(); i++) {
			AQQueryModel queryModel = (AQQueryModel) mQueryList.get(i);
			String name = queryModel.getName();
			name = Statics.replace(name, "'", "\\\\'");
			String id = queryModel.getId();
			buffer.append("{");
			buffer.append("id:").append("'").append(id).append("',");
			buffer.append("name:").append("'").append(name).append("',");
			buffer.append("isPrivate:").append(queryModel.isPrivate());
			buffer.append("}");
			if (i < mQueryList.size() - 1) {
				buffer.append(",");
			}
		}
		buffer.append("], ");
		// Calls getActiveQuery, so rendering the list can create the active query if none is set
		// yet.
		buffer.append("activeId:'").append(getActiveQueryId()).append("',");
		buffer.append("defaultId:'").append(getDefaultQueryId()).append("'");
		buffer.append("})");

		return buffer.toString();
	}

	/**
	 * Key order follows the HashMap, not the order of the static block. Values are escaped for
	 * JavaScript after the bundle lookup, so translated text is escaped too.
	 */
	private String toJSONForConstants() {
		StringBuffer buffer = new StringBuffer(4606);
		ResourceBundle bundle = mForm.getOwClient().getBundle();
		String[] keys = (String[]) mConstants.keySet().toArray(
				new String[0]);
		buffer.append("({");
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			String value = (String) mConstants.get(key);
			value = Util.getBundleString(bundle, key, value);
			value = StringEncoder.escapeForJS(value);
			buffer.append(key).append(":").append("'").append(value).append("'");
			if (i < keys.length - 1) {
				buffer.append(",");
			}
		}
		buffer.append("})");
		return buffer.toString();
	}

	/**
	 * Low-interactivity forms get everything at once: constants, the query list, the stored
	 * default id and the active query, each JSON string wrapped in eval. High-interactivity forms
	 * get only the client id. The active query JSON is built before the branch, so the active
	 * query is resolved in both cases.
	 */
	public String renderJSForInit(String clientId) {
		String jsonString = getActiveQuery().toJSON();
		StringBuffer buffer = new StringBuffer(4606);
		if (mForm.isLowInteractivity()) {
			buffer.append("AQ.initAdvancedQueryForLow(\"").append(clientId)
					.append("\"");
			buffer.append(",eval(\"").append(toJSONForConstants())
					.append("\")");
			buffer.append(",eval(\"").append(toJSON()).append("\")");
			buffer.append(",\"").append(mDBDefaultQueryId).append("\"");
			buffer.append(",eval(\"").append(jsonString).append("\")");
			buffer.append(");\n");
		} else {
			buffer.append("AQ.initAdvancedQueryForHigh(\"").append(clientId)
					.append("\");\n");
		}

		return buffer.toString();
	}

	/**
	 * Array of client ids in the cached operand order, which the client uses as the list of fields
	 * it can add as conditions.
	 */
	public String toJSONForLeftOperandList() {
		StringBuffer buffer = new StringBuffer(4606);
		ArrayList list = getLeftOperandList();
		buffer.append("[");
		for (int i = 0; i < list.size(); i++) {
			AQLeftOperand operand = (AQLeftOperand) list.get(i);
			buffer.append("'").append(operand.getClientId()).append("'");
			if (i < list.size() - 1) {
				buffer.append(",");
			}
		}
		buffer.append("]");
		return buffer.toString();
	}

	/*******************************
	 * low level function to do actual update to client UI
	 *******************************/

	// update query list
	private GUIChangeEvent renderQueryList(String activeQueryId) {
		if (activeQueryId != null) {
			setActiveQueryId(activeQueryId);
		}

		GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_QUERY_LIST);
		if (guiChange != null) {
			String json = toJSON();
			logger.app("renderQueryList", json);
			guiChange.setExtraParameter("json", json);
		}
		return guiChange;
	}

	// update duplicated (either new or existed) or removed condition
	private GUIChangeEvent renderUpdateCondition(int conIndex,
			AQCondition condition) {
		// The event code is passed as is, and the condition index tells the client which row the
		// condition JSON replaces.
		GUIChangeEvent guiChange = renderCondition(706, condition);
		if (guiChange != null) {
			guiChange.setExtraParameter("conditionIndex", "" + conIndex);
			logger.app("renderUpdateCondition:", conIndex);
		}
		return guiChange;
	}

	// focus on current condition row and value column
	private GUIChangeEvent renderUpdateFocus() {
		// Sends the focused condition and value indexes stored in the active query; callers set
		// them with setFocus just before.
		GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_FOCUS);
		if (guiChange != null) {
			AQQueryModel queryModel = getActiveQuery();
			int conIndex = queryModel.getFocuseConditionIndex();
			int valIndex = queryModel.getFocuseValueIndex();
			guiChange.setExtraParameter("focusedConditionIndex",
					"" + conIndex);
			guiChange.setExtraParameter("focusedValueIndex", "" + valIndex);
			logger.app("renderUpdateFocus:", conIndex + ":" + valIndex);
		}
		return guiChange;
	}

	// render a condition with the given event type
	private GUIChangeEvent renderCondition(int UIC, AQCondition condition) {
		logger.app("renderCondition:", UIC);
		GUIChangeEvent guiChange = recordGUIChangeEvent(UIC);
		if (guiChange != null) {
			String json = condition.toJSON().toString();
			guiChange.setExtraParameter("json", json);
			logger.app("renderCondition:", json);
		}
		return guiChange;
	}

	// update value
	private GUIChangeEvent renderUpdateValue(int conIndex, int valIndex) {
		// The indexes must point at an existing value of an existing condition, since the value is
		// read through them to build the JSON.
		GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_VALUE);
		if (guiChange != null) {
			String json = getActiveQuery().getCondition(conIndex)
					.getRightOperand().getValue(valIndex).toJSON().toString();
			guiChange.setExtraParameter("conditionIndex", "" + conIndex);
			guiChange.setExtraParameter("valueIndex", "" + valIndex);
			guiChange.setExtraParameter("json", json);
			if (logger.isApp()) {
				logger.app("renderUpdateValue:", conIndex + ":" + valIndex + ":"
						+ json);
			}
		}
		return guiChange;
	}

	// trigger next command to proceed to validation immediately
	private GUIChangeEvent renderUpdateValidation() {
		return recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_VALIDATION);
	}

	/**
	 * Every event targets the form itself by its fully qualified id; the remaining arguments are
	 * passed as is. The result can be null, so every caller checks it before adding parameters.
	 */
	private GUIChangeEvent recordGUIChangeEvent(int UIC) {
		return mForm.recordGUIChangeEvent(UIC, mForm.getFullyQualifiedId(),
				null, -2, -100);
	}

	/*******************************
	 * command processor to do the application logic
	 *******************************/

	public void processLoadQueryList(String id) {
		logger.app("processLoadQueryList", "begin");
		renderQueryList(id);
		logger.app("processLoadQueryList", "end");
	}

	public void processLoadConstants() {
		logger.app("processLoadConstants", "begin");
		GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_CONSTANTS);
		if (guiChange != null) {
			String json = toJSONForConstants();
			guiChange.setExtraParameter("json", json);
			logger.app("constants", json);
		}
	}

	/**
	 * The operand list is rebuilt here so the client gets fields that reflect the form's current
	 * state.
	 */
	public void processLoadLeftList() {
		logger.app("processLoadLeftList", "begin");
		resetLeftOperandList();// force to load the latest left operand order
								// list
		GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_LEFT_LIST);
		if (guiChange != null) {
			String json = toJSONForLeftOperandList();
			guiChange.setExtraParameter("json", json);
			logger.app("leftOperandList", json);
		}
	}

	/**
	 * args[0] is the query id and args[1] is "true" or "false" for whether the user changed the
	 * selection. The operand cache is reset after the switch. Low-interactivity forms record no
	 * event here and, when the query is set to run on selection, start a find at once;
	 * high-interactivity forms get the query JSON, the stored default id and the selection flag.
	 */
	public void processLoadQueryModel(String[] args) {
		String id = args[0].trim();
		boolean querySelectionChanged = Boolean.parseBoolean(args[1]);
		logger.app("processLoadQueryModel", id);
		setActiveQueryId(id);

		resetLeftOperandList();// force to load the latest left operand order
								// list
		AQQueryModel queryModel = getActiveQuery();
		String json = queryModel.toJSON();
		if (mForm.isLowInteractivity()) {
			if (queryModel.isAutoFind()) {
				// auto execute the query
				Long menuFindButtonControlID = mForm
						.getMenuFindButtonControlID();
				mForm.processFind(menuFindButtonControlID, -2);
			}
		} else {
			GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_UPDATE_QUERY_MODEL);
			if (guiChange != null) {
				guiChange.setExtraParameter("json", json);
				guiChange.setExtraParameter("defaultId", mDBDefaultQueryId);
				guiChange.setExtraParameter("querySelectionChanged",
						querySelectionChanged);
				logger.app("processLoadQueryModel", json);
			}
		}
	}

	/**
	 * Focus is removed from the form control before the condition is added. The new condition is
	 * appended, so its index is the list size minus one, and focus moves to its first value.
	 */
	public void processCaptureCondition(String clientControlId) {
		logger.app("processCaptureCondition", clientControlId);
		AQQueryModel queryModel = getActiveQuery();
		AQLeftOperand operand = getOperandByClientId(clientControlId);
		mForm.getFocusManager().forceRemoveFocus();
		AQCondition condition = queryModel.addCondition(operand);
		renderCondition(705, condition);
		queryModel.setFocus(queryModel.getConditions().size() - 1, 0);
		renderUpdateFocus();
		logger.app("processCaptureCondition", "end");
	}

	/**
	 * Focus is set to condition -1, so no row is focused after removal; the client is told only
	 * the index of the removed row.
	 */
	public void processUncaptureCondition(int index) {
		logger.app("processUncaptureCondition", index);
		AQQueryModel queryModel = getActiveQuery();
		queryModel.removeCondition(index);
		queryModel.setFocus(-1, 0);
		GUIChangeEvent guiChange = recordGUIChangeEvent(GUIChangeEvent.AQ_REMOVE_CONDITION);
		if (guiChange != null) {
			guiChange.setExtraParameter("conditionIndex", "" + index);
			logger.app("processUncaptureCondition", "end");
		}
	}

	/**
	 * Saving, and the list redraw that follows it, happen only when every condition is valid.
	 */
	public void processSaveQuery() {
		logger.app("processSaveQuery", "begin");
		if (validateCondition()) {
			String id = saveActiveQuery();
			renderQueryList(id);
		}
		logger.app("processSaveQuery", "end");
	}

	/**
	 * Trailing blanks are stripped before validation, so "Open Items " is checked and saved as
	 * "Open Items". The name is checked before the conditions, so a bad name is reported even when
	 * conditions are also invalid.
	 */
	public void processSaveQueryAs(String name) {
		logger.app("processSaveQueryAs", name);
		name = Statics.stripTrailingBlanks(name);
		if (validateName(name) && validateCondition()) {
			String id = saveActiveQueryAs(name);
			renderQueryList(id);
		}
		logger.app("processSaveQueryAs", "end");
	}

	/**
	 * Works on mActiveQuery directly and then clears it. The default is cleared only when the
	 * deleted query was the stored default; the default id is then always written back, and the
	 * list is redrawn with a new blank query active.
	 */
	public void processDeleteQuery() {
		logger.app("processDeleteQuery", "begin");
		AQQueryModel queryModel = mActiveQuery;
		AQMetaDataManager.deleteQuery(this, queryModel);
		mQueryList.remove(queryModel);
		mActiveQuery = null;
		if (queryModel.getId().equals(mDBDefaultQueryId)) {
			mDefaultQueryId = null;
		}
		saveDefaultQueryId();
		renderQueryList(BLANK_QUERY_ID);
		logger.app("processDeleteQuery", "end");
	}

	/**
	 * args are the condition index and the operator index; focus returns to the condition's first
	 * value and the whole condition row is redrawn because its values may change with the
	 * operator.
	 */
	public void processChangeOperator(String[] args) {
		int conIndex = Integer.parseInt(args[0]);
		int optIndex = Integer.parseInt(args[1]);
		logger.app("processChangeOperator", conIndex + ":" + optIndex);
		AQQueryModel queryModel = getActiveQuery();
		queryModel.setOperator(conIndex, optIndex);
		queryModel.setFocus(conIndex, 0);
		AQCondition condition = queryModel.getCondition(conIndex);
		renderUpdateCondition(conIndex, condition);
		renderUpdateFocus();
		logger.app("processChangeOperator", "end");
	}

	/**
	 * args are condition index, value index and an optional value; with only two arguments the
	 * value is the empty string. The value is marked verified and only that value cell is redrawn,
	 * with no focus event sent.
	 */
	public void processChangeValue(String[] args) {
		int conIndex = Integer.parseInt(args[0]);
		int valIndex = Integer.parseInt(args[1]);
		String value = "";
		if (args.length == 3) {
			value = args[2];
		}
		if (logger.isApp()) {
			logger.app("processChangeValue", conIndex + ":" + valIndex + ":"
					+ value);
		}
		AQQueryModel queryModel = getActiveQuery();
		boolean isChanged = queryModel.setValue(conIndex, valIndex, value);
		queryModel.setFocus(conIndex, valIndex);
		queryModel.setVerified(conIndex, valIndex, true);
		renderUpdateValue(conIndex, valIndex);
		logger.app("processChangeValue", isChanged);
	}

	/**
	 * Focus moves to the previous value, so removing value 0 leaves the value index at -1. No GUI
	 * event is recorded here.
	 */
	public void processRemoveValue(String[] args) {
		int conIndex = Integer.parseInt(args[0]);
		int valIndex = Integer.parseInt(args[1]);
		logger.app("processRemoveValue", conIndex + ":" + valIndex);
		AQQueryModel queryModel = getActiveQuery();
		queryModel.removeValue(conIndex, valIndex);
		queryModel.setFocus(conIndex, valIndex - 1);
		logger.app("processRemoveValue", "end");
	}

	/**
	 * addValue returns the index of the new value, which gets the focus; the full condition is
	 * redrawn so the client shows the added cell.
	 */
	public void processAddValue(int conIndex) {
		logger.app("processAddValue", conIndex);
		AQQueryModel queryModel = getActiveQuery();
		int valIndex = queryModel.addValue(conIndex);
		queryModel.setFocus(conIndex, valIndex);
		AQCondition condition = queryModel.getCondition(conIndex);
		renderUpdateCondition(conIndex, condition);
		renderUpdateFocus();
		logger.app("processAddValue", "end");
	}

	/**
	 * The active query must already exist, because setActiveQueryAsDefault uses mActiveQuery
	 * directly.
	 */
	public void processSetDefault(boolean isDefault) {
		logger.app("processSetDefault", isDefault);
		setActiveQueryAsDefault(isDefault);
		getActiveQuery();
		logger.app("processSetDefault", "end");
	}

	/**
	 * Only the model changes here; the flag is read in processLoadQueryModel to run a find when
	 * the query is selected.
	 */
	public void processSetAutoFind(boolean isAutoFind) {
		logger.app("processSetAutoFind", isAutoFind);
		AQQueryModel queryModel = getActiveQuery();
		queryModel.setAutoFind(isAutoFind);
		logger.app("processSetAutoFind", "end");
	}

	public void processSetLogic(boolean isAnd) {
		logger.app("processSetLogic", isAnd);
		AQQueryModel queryModel = getActiveQuery();
		queryModel.setApplyLogicAnd(isAnd);
		logger.app("processSetLogic", "end");
	}

	/**
	 * Replaces all conditions with one per operand whose current value is not blank. Form controls
	 * are checked on both the display value and the filter value; grid columns are checked on
	 * their QBE display value.
	 */
	public void procesPopulateConditions() {
		logger.app("procesPopulateConditions", "begin");
		AQQueryModel queryModel = getActiveQuery();
		queryModel.removeAllConditions();

		// Reads through getLeftOperandList, so the operand list is rebuilt after
		// resetLeftOperandList.
		for (int i = 0; i < getLeftOperandList().size(); i++) {
			AQLeftOperand operand = (AQLeftOperand) getLeftOperandList().get(i);
			if (operand.isFormControl()) {
				IControl control = operand.getControl();
				// check Virtual value instead of display value
				StringBuffer virtual = new StringBuffer();
				Object displayValue = control.getDisplayValue();
				Object virtualValue = control.getFilterForQuery(virtual);

				if (virtualValue == null || Statics.isNullOrBlank(displayValue)) {
					continue;// skip empty value
				}
			} else {
				String value = ((VTGrid) operand.getControl()).getQBEDisplayValue(operand
						.getModelIndex());
				if (Statics.isNullOrBlank(value)) {
					continue;// skip empty value
				}
			}
			queryModel.addCondition(operand);
		}

		// Focus goes to the last added condition; when nothing was added the index is -1.
		ArrayList conditions = queryModel.getConditions();
		int conIndex = conditions.size() - 1;
		queryModel.setFocus(conIndex, 0);

		for (int i = 0; i < conditions.size(); i++) {
			AQCondition condition = queryModel.getCondition(i);
			renderCondition(705, condition);
		}
		renderUpdateFocus();

		logger.app("procesPopulateConditions", "end");
	}

	/**
	 * args are condition index, value index, special type and, for types other than 0, 1 and 2,
	 * the display text in args[3]. Type 1 takes its text from the form's runtime value for id 1.
	 * The value is marked verified, then the value cell and focus are redrawn.
	 */
	public void processSetSpecialValue(String[] args) {
		int conIndex = Integer.parseInt(args[0]);
		int valIndex = Integer.parseInt(args[1]);
		int specialType = Integer.parseInt(args[2]);
		if (logger.isApp()) {
			logger.app("processSetSpecialValue", conIndex + ":" + valIndex + ":"
					+ specialType);
		}

		String specialValue = null;
		switch (specialType) {
		case 0:
		case 2:
			specialValue = "";// clear off junk value
			break;
		case 1:
			// resolved from the runtime system value
			specialValue = mForm.getSLValue(new Long(1L)).toString();
			break;
		default:// days, month, years plus or minus
			String displayValue = args[3];
			specialValue = displayValue;
			break;
		}
		AQQueryModel queryModel = getActiveQuery();
		queryModel.setSpeicialValue(conIndex, valIndex, specialType, specialValue);
		queryModel.setFocus(conIndex, valIndex);
		queryModel.setVerified(conIndex, valIndex, true);
		renderUpdateValue(conIndex, valIndex);
		renderUpdateFocus();
		logger.app("processSetSpecialValue", "end");
	}

	/**
	 * True when the active query has no conditions; the call may create the active query on first
	 * use.
	 */
	public boolean isOpenQuery() {
		return getActiveQuery().getConditions().size() == 0;
	}

	/**
	 * Unlike getActiveQuery, this does not create the active query, so it reports false until one
	 * is selected or resolved.
	 */
	public boolean hasActiveQuery() {
		return mActiveQuery != null;
	}
}
