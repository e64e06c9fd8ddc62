package com.brivoza.runtime.model;

/**
 * One entry of the PSYNC context menu. Only the enabled flag can change after construction. equals
 * is not overridden, so lists match instances by identity.
 */
public class PSYNCUserActionModel {

	/**
	 * The name of the user action/context action to be displayed in the
	 * context menu.
	 */
	private String mActionName = null;
	
	/**
	 * The action ID of the user action/context action.
	 */
	private Object mActionID = null;
	
	/**
	 * A boolean indicating if the user action is enabled.
	 */
	private boolean mIsEnabled = true;

	/**
	 * A boolean indicating if this action is a separator.
	 */
	private boolean mIsSeparator = false;

	/**
	 * The Gif icon filename.
	 */
	private String mGifIconFileName = null;

	/**
	 * Constructor.
	 *
	 * @param actionName the action name
	 * @param actionID the action ID
	 * @param gifIconFileName the GIF icon file name
	 * @param isSeparator true if we are dealing with a separator as a user action
	 */
	public PSYNCUserActionModel(String actionName, Object actionID, String gifIconFileName, boolean isSeparator) {
		this.mActionName = actionName;
		this.mActionID = actionID;
		this.mGifIconFileName = gifIconFileName;
		// Enabled is not a parameter, so every new action starts enabled, including a replacement
		// added through sysAddUserAction.
		this.mIsSeparator = isSeparator;
	}

	/**
	 * Get the object action name (not including the object name).
	 *
	 * @return the object action name
	 */
	public String getActionName() {
		return mActionName;
	}
	
	/**
	 * Get the ID of the action.
	 *
	 * @return the object action ID
	 */
	public Object getActionID() {
		return mActionID;
	}

	/**
	 * Get the GIF icon file name.
	 *
	 * @return the GIF icon file name
	 */
	public String getGifIconFileName() {
		return mGifIconFileName;
	}

	/**
	 * Enable or disable this action in the context menu.
	 *
	 * @param isEnabled true to enable this user action
	 */
	public void setEnabled(boolean isEnabled) {
		// Changing the flag fires no event. PSYNCModel fires event type 451 itself when it changes
		// the flag.
		mIsEnabled = isEnabled;
	}

	/**
	 * Check if this user action is enabled.
	 *
	 * @return true if this user action is enabled
	 */
	public boolean isEnabled() {
		return mIsEnabled;
	}

	/**
	 * Check if this action is a separator.
	 *
	 * @return true if this action is a separator
	 */
	public boolean isSeparator() {
		return mIsSeparator;
	}

}
