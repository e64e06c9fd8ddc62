/*
 * Abstract base for frames shown inside an RIContainer, turning a frame's titles, path type and
 * permission checks into a JSON object for the client. Context, product code, container id and
 * mode are all read through the container, so it must be set before any of them is used.
 * Subclasses supply the titles, object id and each permission test. getJSONObject combines them
 * and masks most permissions when the server reports an access error.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.base.JSON.JSONBoolean;
import com.brivoza.runtime.base.JSON.JSONInt;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONSet;
import com.brivoza.runtime.base.JSON.JSONString;
import com.brivoza.runtime.base.JSON.JSONable;
import com.brivoza.runtime.relinfo.E1.E1Context;

import java.util.HashSet;

public abstract class RIFrame implements JSONable {
	protected RIContainer mRIContainer = null;

	private HashSet mReisteredControlSet = null;

	public E1Context getE1Context() {
		return mRIContainer.getRIContext().getE1Context();
	}

	public int getProdCode() {
		return getProdContext().getProdCode();
	}

	public RIContext getProdContext() {
		return mRIContainer.getRIContext();
	}
	
	protected HashSet getRegisteredControlSet(){
		return mReisteredControlSet;
	}

	public abstract String getShortTitle();

	public abstract String getLongTitle();

	public abstract int getPathType();

	public abstract String getObjectId();

	public RIContainer getRIContainer() {
		return mRIContainer;
	}

	public int getRIContainerId() {
		return mRIContainer.getId();
	}

	/**
	 * The checks below read the mode as 0 display, 1 create, 2 edit and 3 detail; any other value
	 * makes all four false.
	 */
	public int getMode() {
		return mRIContainer.getMode();
	}

	public boolean isDisplayMode() {
		return getMode() == 0;
	}

	public boolean isEditMode() {
		return getMode() == 2;
	}

	public boolean isDetailMode() {
		return getMode() == 3;
	}

	public boolean isCreateMode() {
		return getMode() == 1;
	}

	public boolean isPageDesignMode() {
		return mRIContainer.getRIContext().getLayoutManager().isDesignMode();
	}

	protected abstract boolean hasServerAccessError();
	
	protected abstract boolean isDetailAllowed();
	
	protected abstract boolean isBackAllowed();

	protected abstract boolean isEditAllowed();

	protected abstract boolean isSaveAllowed();

	protected abstract boolean isPopupAllowed();
	
	protected abstract boolean isCreateLinkAllowed();

	protected abstract boolean isDeactivateAllowed();

	protected abstract boolean isMinimizeAllowed();

	protected RIFrame(RIContainer mRIContainer, HashSet reisteredControlSet) {
		super();

		this.mRIContainer = mRIContainer;
		this.mReisteredControlSet = reisteredControlSet;
	}

	public JSONObject getJSONObject() {
		JSONObject ret = new JSONObject();

		// An access error forces detail, back, edit, popup, save and create-link to false, while
		// deactivate and minimize still follow the subclass. hasServerAccessError is called again
		// for the reported flag, so a subclass must give the same answer both times for the flag
		// to match this masking.
		boolean accessError = this.hasServerAccessError();

		ret.add(new JSONProperty("name", new JSONString(getShortTitle())));
		ret.add(new JSONProperty("pathType", new JSONInt(getPathType())));
		ret.add(new JSONProperty("description", new JSONString(getLongTitle())));
		ret.add(new JSONProperty("detailAllowed", new JSONBoolean(!accessError && this.isDetailAllowed())));
		ret.add(new JSONProperty("backAllowed", new JSONBoolean(!accessError && this.isBackAllowed())));
		ret.add(new JSONProperty("editAllowed", new JSONBoolean(!accessError && this.isEditAllowed())));
		ret.add(new JSONProperty("popupAllowed", new JSONBoolean(!accessError && this.isPopupAllowed())));
		ret.add(new JSONProperty("saveAllowed", new JSONBoolean(!accessError && this.isSaveAllowed())));
		ret.add(new JSONProperty("isCreateLinkAllowed", new JSONBoolean(!accessError && this.isCreateLinkAllowed())));
		ret.add(new JSONProperty("deactivateAllowed", new JSONBoolean(this.isDeactivateAllowed())));
		ret.add(new JSONProperty("minimizeAllowed", new JSONBoolean(this.isMinimizeAllowed())));

		// add access error flag
		ret.add(new JSONProperty("hasServerAccessError", new JSONBoolean(this.hasServerAccessError())));

		// following are the misc values
		HashSet set = getRegisteredControlSet();
		// The registeredParamControls property is left out entirely when the set is null or empty,
		// so the client must treat it as optional.
		if (set != null && set.size() > 0) {
			ret.add(new JSONProperty("registeredParamControls", new JSONSet(this.getRegisteredControlSet())));
		}

		return ret;
	}
}
