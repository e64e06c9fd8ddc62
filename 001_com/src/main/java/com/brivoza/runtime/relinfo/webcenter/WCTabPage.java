/*
 * Supplies the WebCenter tab of the related-information container: its tab and pane titles, and
 * its content as a script whose single method is renderLinkList. It keeps no state of its own;
 * every permission flag returns false, and the JSON, dump and title accessors return null.
 */
package com.brivoza.runtime.relinfo.webcenter;

import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.RIContainer;
import com.brivoza.runtime.relinfo.RIContext;
import com.brivoza.runtime.relinfo.RIFrame;
import com.brivoza.runtime.relinfo.RIMethod;
import com.brivoza.runtime.relinfo.RIScript;
import com.drarirex.e1.container.MafletServiceRequest;

import java.util.HashSet;

public class WCTabPage extends RIFrame {
	
	public WCTabPage(RIContainer pContainer, E1Context pE1Context, RIContext pRIContext) {
		// Neither context argument is kept; the frame starts with an empty set.
		super(pContainer, new HashSet());
	}

	public String getTabTitle(E1Context pE1Context){
		// The tab title is the product context's display name rather than a bundle key of its own.
		return getProdContext().getProdDisplayName();
	}
	
	public String getPaneTitle(E1Context pE1Context) {
		// Localized pane title, falling back to the given English text.
		return pE1Context.getBundleString("RI_GROUPSPACE_LIST", "WebCenter Space List",null);
	}

	public RIScript renderTabPageContent(MafletServiceRequest pRequest,
			E1Context pE1Context) {
		RIScript script = new RIScript();
		RIMethod method = new RIMethod("renderLinkList");
		// The content is only a call to renderLinkList; the link rows themselves are not built
		// here.
		return script.add(method);
	}

	
	public String getObjectId() {
		return "WebCenter";
	}

	public StringBuffer toJSONStringBuffer() {
		return null;
	}

	public StringBuffer dump() {
		return null;
	}

	public JSONObject getJSONObject() {
		
		return null;
	}

	public String getShortTitle() {
		
		return null;
	}

	public String getLongTitle() {
		
		return null;
	}

	protected boolean isDetailAllowed() {		
		return false;
	}
	protected boolean isDeleteAllowed() {
		return false;
	}
	protected boolean isBackAllowed() {
		return false;
	}
	protected boolean isEditAllowed() {
		return false;
	}
	protected boolean isSaveAllowed() {
		return false;
	}
	protected boolean isPopupAllowed() {
		return false;
	}
	protected boolean isCreateLinkAllowed() {
		return false;
	}
	protected boolean isDeactivateAllowed() {
		return false;
	}
	protected boolean isMinimizeAllowed() {
		return false;
	}

	public int getPathType() {		
		return 0;
	}

	protected boolean hasServerAccessError() {		
		return false;
	}

	
	
	
}
