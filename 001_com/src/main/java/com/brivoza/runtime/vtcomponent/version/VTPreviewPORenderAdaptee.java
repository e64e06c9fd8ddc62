/*
 * Builds the HTML preview of a page by calling the VTPORenderAdaptee helpers in a fixed order:
 * page header, a script that sets IsInPreviewMode, toolbar, form header, tab body, then page
 * bottom. Every step writes to the same PrintWriter and gets the same request, master object and
 * virtual object.
 */
package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.portal.standalonewebgui.WebClientGUIEnvironment;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

public class VTPreviewPORenderAdaptee
{
	public VTPreviewPORenderAdaptee()
	{
	}

	public static void renderHTML4(MafletRequest req, PrintWriter pw, VTPO oMasterPO, OWVirtual owVirtual)
	{
		LoginEnvironment loginEnvironment = (LoginEnvironment)req.getAttribute("HTMLLoginEnvironment");
		WebClientGUIEnvironment.getGUIEnvironment(loginEnvironment);
		VTPORenderAdaptee.insertPageHeader(req, pw, oMasterPO, owVirtual);
		pw.println("<script type=\"text/javascript\" language=\"JavaScript\">IsInPreviewMode = true;</script>");
		VTPORenderAdaptee.insertToolbar(req, pw, oMasterPO, owVirtual);
		VTPORenderAdaptee.insertFormHeader(req, pw, oMasterPO, owVirtual);
		// The tab list comes from getTabs with the same four arguments and goes straight into
		// insertTabBody.
		VTPORenderAdaptee.insertTabBody(req, pw, oMasterPO, owVirtual,
			VTPORenderAdaptee.getTabs(req, pw, oMasterPO, owVirtual));
		VTPORenderAdaptee.insertPageBottom(req, pw, oMasterPO, owVirtual);
	}
}
