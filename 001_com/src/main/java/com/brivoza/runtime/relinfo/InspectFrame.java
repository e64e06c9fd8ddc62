package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.base.JSON.JSONInt;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONString;

/**
 * The frame of a related information container that creates (mode 1), edits (mode 2) or shows
 * the details (mode 3) of a content object: the name, description and template of the object,
 * the kind of path it opens, and the key fields the link is made for (as they were when editing
 * started, and as they are now).
 */
public class InspectFrame {

	private RIContainer mContainer;
	private int mPathType;
	private String mNewName = "";
	private String mNewDescription = "";
	/**
	 * Stays null until a template is picked. A null name finds no template, so creating then
	 * throws the empty-URL error and an update keeps the stored address.
	 */
	private String mTemplateName = null;
	private RIKeyContainer mKeyContainer = new RIKeyContainer();
	/**
	 * Holds the keys as they were when editing started, while mKeyContainer changes with the
	 * user's edits.
	 */
	private RIKeyContainer mOriginalKeyContainer = new RIKeyContainer();

	public InspectFrame(RIContainer container, int pathType) {
		mContainer = container;
		mPathType = pathType;
	}

	public int getMode() {
		return mContainer.getMode();
	}

	public RIContainer getContainer() {
		return mContainer;
	}

	public int getPathType() {
		return mPathType;
	}

	public String getNewName() {
		return mNewName;
	}

	public String getNewDescription() {
		return mNewDescription;
	}

	public String getTemplateName() {
		return mTemplateName;
	}

	public RIKeyContainer getKeyContainer() {
		return mKeyContainer;
	}

	public RIKeyContainer getOriginalKeyContainer() {
		return mOriginalKeyContainer;
	}

	/**
	 * Sends neither the template nor the original keys. The mode is read from the container at
	 * call time, and "keys" is the current keys' server ids as one string.
	 */
	public JSONObject getJSONObject() {
		JSONObject frame = new JSONObject();
		frame.add(new JSONProperty("mode", new JSONInt(getMode())));
		frame.add(new JSONProperty("pathType", new JSONInt(mPathType)));
		frame.add(new JSONProperty("name", new JSONString(mNewName)));
		frame.add(new JSONProperty("description", new JSONString(mNewDescription)));
		frame.add(new JSONProperty("keys", new JSONString(mKeyContainer.getKeyServerIds())));
		return frame;
	}
}
