/*
 * Provides a fixed Beehive frame that shows the context's related links as a workspace list. The
 * constructor takes the link list from the RIContext, and rendering emits a single renderLinkList
 * script call. Every action flag, including detail, delete, back, edit, save, popup, create link,
 * deactivate and minimize, returns false. Both titles are null and the path type is 0.
 */
package com.brivoza.runtime.relinfo.beehive;

import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.RIContainer;
import com.brivoza.runtime.relinfo.RIContext;
import com.brivoza.runtime.relinfo.RIFrame;
import com.brivoza.runtime.relinfo.RIMethod;
import com.brivoza.runtime.relinfo.RIScript;
import com.drarirex.e1.container.MafletServiceRequest;

import java.util.ArrayList;

public class BHFrame extends RIFrame
{
	private ArrayList mRILinkList = new ArrayList();

	public BHFrame(RIContainer ctnr,  int iIndex, E1Context e1Context, RIContext context)
	{
		super(ctnr, null);
		// This keeps a reference to the context's list as it stands when the frame is constructed.
		mRILinkList = context.getContextRelatedLinks();
	}

	public String getObjectId()
	{
		return "Beehive";
	}

	public String getShortTitle()
	{
		return null;
	}

	public String getLongTitle()
	{
		return null;
	}

	public int getPathType()
	{
		return 0;
	}

	public String getPaneTitle(E1Context context)
	{
		// Passing null params makes E1Context look up the string without substitution.
		return context.getBundleString("RI_WORKSPACE_LIST", "Workspace List", null);
	}

	public RIScript renderTabPageContent(MafletServiceRequest servReq, E1Context e1Context)
	{
		// The returned script holds only the method name, with no arguments.
		return new RIScript().add(new RIMethod("renderLinkList"));
		
	}
	
	protected boolean isDetailAllowed()
	{
		return false;
	}

	protected boolean isDeleteAllowed()
	{
		return false;
	}

	protected boolean isBackAllowed()
	{
		return false;
	}

	protected boolean isEditAllowed()
	{
		return false;
	}

	protected boolean isSaveAllowed()
	{
		return false;
	}

	protected boolean isPopupAllowed()
	{
		return false;
	}

	protected boolean hasServerAccessError()
	{
		return false;
	}

	protected boolean isCreateLinkAllowed()
	{
		return false;
	}

	protected boolean isDeactivateAllowed()
	{
		return false;
	}

	protected boolean isMinimizeAllowed()
	{
		return false;
	}


}
