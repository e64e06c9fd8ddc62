/*
 * Holds the built-in default text for the workspace UI, keyed by message id, and turns it into one
 * JSON object for the client. The static map is filled once when the class loads and is shared by
 * every instance. getJSONObject looks up each key in the resource bundle of the context's form
 * client, with the built-in text passed along as the default, and caches the result per instance.
 * render wraps that object as the single argument of an "init" call in a new script.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONString;
import com.brivoza.runtime.base.JSON.JSONable;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.relinfo.E1.E1Context;

import java.util.HashMap;
import java.util.ResourceBundle;

public class RIConstants implements JSONable {

	/**
	 * Raw map from message key to built-in text. HashMap keeps no insertion order, so the grouping
	 * comments below do not affect output order.
	 */
	private static HashMap mConstants = new HashMap();
	static {
		// Titles.
		mConstants.put("RI_LINK_DETAIL", "Inspect Link");

		// Workspace.
		mConstants.put("RI_HOVER_TEXT_CREATE", "Create");
		mConstants.put("RI_HOVER_TEXT_EDIT", "Edit");
		mConstants.put("RI_HOVER_TEXT_SAVE", "Save");
		mConstants.put("RI_HOVER_TEXT_CANCEL", "Cancel");
		mConstants.put("RI_HOVER_TEXT_REMOVE", "Remove Content");
		mConstants.put("RI_HOVER_TEXT_DETAIL", "Detail");
		mConstants.put("RI_HOVER_TEXT_POPUP", "Popup Window");
		mConstants.put("RI_EXIT_FOR_XSS", "EnterpriseOne has to exit due to XSS attack.");
		// Create Mode
		mConstants.put("RI_CREATE_REMAIN_AS", "remains as");
		mConstants.put("RI_CREATE_MAP_TO", "is mapped to");
		mConstants.put("RI_CREATE_VALIDATE_OK", "The Generic URL is validated successfully.");
		mConstants.put("RI_CREATE_VALIDATE_FAIL",
				"Validation Failed: This Web page cannot be embedded because of possible connection, security, or copyrights issue.");
		mConstants.put("RI_CREATE_INVALID_URL", "Please fill out URL field with a valid URL.");

		mConstants
				.put("RI_CREATE_CLICK",
						"Click the add icon near any text control on the form or the customized text to add into the mapping");
		mConstants.put("RI_ADD_COMPONENT", "Add this component");
		mConstants.put("RI_HOVER_KEY", "Frame Filter");
		mConstants.put("RI_APPEND_COMPONENT", "Append more components");
		mConstants.put("RI_REMOVE_COMPONENT", "Remove this component");
		mConstants
				.put("EUR_BAD_NAME",
						"The name cannot be empty, blank or contain the following characters ~\u0060'!@#$%^&*()+={[}]|\\;:\"<,>.?/");
		mConstants.put("RI_ADD_REGUAL_URL", "Add a URL to a third party website.");
		mConstants.put("RI_ADD_OBIEE", "Add a Dashboards Page or BI Answer from Oracle Business Intelligence Enterprise Edition 11G.");
		// Content Palette
		mConstants.put("RI_DRAG_CREATE", "Drag and drop to workspace to create");
		mConstants.put("RI_DRAG_ACTIVATE", "Drag and drop to workspace to open");
		mConstants.put("RI_CONFIRM_DISCARD", "You did not save the change. Are you sure want to discard the change?");
		mConstants.put("RI_EDIT_CURRENT_PAGE", "Edit Current Page");
		mConstants.put("RI_EMPTY_CONTENT_PALETTE", "There is no existting content to select.");
		mConstants.put("RI_NEW_LAYOUT", "(Add New Layout)");
		mConstants.put("RI_NO_LAYOUT", "(No Layout)");
		mConstants.put("RI_PR_WARN", "Please confirm that you want to remove this content");

		mConstants.put("RI_PERSONAL_LAYOUT", "My Layouts");
		mConstants.put("RI_SHARED_LAYOUT", "Shared Layouts");
		mConstants.put("RI_DELETED_CONTENT", "Deleted Content");

		mConstants.put("RI_CLOSE_CONTENT", "Close Content");
		mConstants.put("RI_MINI_CONTENT", "Minimize Content");
		mConstants.put("RI_NORMAL_CONTENT", "Normalize Content");
		mConstants.put("RI_CREATE_CONTENT", "Create New Content");
		mConstants.put("RI_OPEN_CONTENT", "Open Existing Content");

		// Window Specific
		mConstants.put("JH_LOGINTITLE", "JD Edwards EnterpriseOne");
		// RI LAYOUT
		mConstants.put("RI_SAVE_LAYOUT", "Save Layout");
		mConstants.put("RI_SAVEAS_LAYOUT", "Save As Layout");
		mConstants.put("RI_DELETE_LAYOUT", "Delete Layout");
		mConstants.put("JH_CLOSE", "Close");
		mConstants.put("RI_CHANGE_LAYOUT_WARN", "Please save content definition before change the layout");
		mConstants.put("RI_ENTER_LAYOUT", "Enter Layout Name:");
		mConstants.put("RI_DUP_NAME_ERROR", "The name is already used. Please enter a different name and try again");
		mConstants.put("RI_DEL_LAYOUT_CONFORM", "Are you sure you want to delete this layout?");

		mConstants.put("RI_INVALID_NAME", "Invalid Name");
		mConstants.put("RI_DRAG_DROP_WARN", "Please drag and drop instead of clicking.");

		mConstants.put("RI_LAYOUT", "Layout:");

		// obiee
		mConstants.put("RI_ERROR_NO_OBIEE_ACCESS", "The content cannot be displayed, because you do not have the access to OBIEE server.");
		mConstants.put("RI_SELECT_OBIEE", "Select OBIEE object");

	}
	/**
	 * Used only to reach the form's client bundle, so the form and client must be available by the
	 * first getJSONObject call.
	 */
	private E1Context mE1Context;
	/**
	 * Cache built on the first getJSONObject call and reused afterwards, so later bundle changes
	 * are not seen by this instance.
	 */
	private JSONObject mJObj;

	public RIConstants(E1Context e1Context) {
		mE1Context = e1Context;
	}

	/**
	 * Each call makes a new script, but every script carries the same cached JSON object.
	 */
	public RIScript render() {
		RIScript rs = new RIScript();
		JSONObject jobj = getJSONObject();
		rs.add(new RIMethod("init").add(jobj));
		return rs;
	}

	public JSONObject getJSONObject() {
		// The bundle is read only on the first call. Later calls return the same object without
		// touching the context.
		if (mJObj == null) {
			mJObj = new JSONObject();
			ResourceBundle bundle = mE1Context.getForm().getOwClient().getBundle();

			// Snapshot of the keys, taken in HashMap iteration order, which fixes the property
			// order of the JSON object.
			String[] keys = (String[]) mConstants.keySet().toArray(new String[0]);
			for (int i = 0; i < keys.length; i++) {
				String key = keys[i];
				// The bundle is searched by the same key used in the map, and the built-in text is
				// passed as the default. A key missing from this map is never sent, even if the
				// bundle has it.
				String value = Util.getBundleString(bundle, key, (String) mConstants.get(key));
				mJObj.add(new JSONProperty(key, new JSONString(value)));
			}
		}
		return mJObj;
	}
}
