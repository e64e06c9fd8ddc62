package com.brivoza.runtime.virtual.output;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.portal.standalonewebgui.WebClientGUIEnvironment;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.model.BIRequest;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.BIControlRenderer;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletServiceRequest;

import java.io.IOException;
import java.io.PrintWriter;

public class HTML4OutputRenderer extends OutputRenderer
{
	public void render(MafletRequest mRequest, MafletResponse mResponse, OWVirtual owVirtual,
					    PrintWriter out) throws IOException
	{
		WebClientGUIEnvironment.getGUIEnvironment(owVirtual.getLoginEnvironment());
		
		String guiOnlyChange = MafletRequestUtils.getParameter(mRequest, "guiChangeOnly");
		// The GUI-only update is checked before the busy status, so a partial update is still
		// rendered while the output thread is busy.
		if (guiOnlyChange != null && "1".equalsIgnoreCase(guiOnlyChange))
		{
			// Need to only render the gui, not the entire html
			renderGUIUpdate(mRequest, mResponse, owVirtual, out);
			return;
		}
		
		if (owVirtual.getStatus() == 2)
		{
			/* If OutputThread is busy, print loading page */
			renderBusyPage(mRequest, owVirtual.getLoginEnvironment(), out, owVirtual.getBundle());
			return;
		}

        if (isRequestForBIRootCatalog(mRequest))
        {
			// The capacity is only an initial size hint; the buffer grows as needed.
			StringBuffer buf = new StringBuffer(4606);
			// This cast requires the request to be a MafletServiceRequest. Any other type throws
			// ClassCastException.
			BIRequest biRequest = new BIRequest((MafletServiceRequest) mRequest, owVirtual);
			biRequest.setMaximized(true);
			BIControlRenderer.renderBIControl(buf, biRequest);
			out.println(buf);
			out.flush();
		}
        else
        {
			IApplicationStackObject topObject = owVirtual.getTopObject();		
			if (topObject != null)
			{
				// Render html
				topObject.renderHTML4(mRequest, out);
				/* Render the script when not in the default execution mode */
				if(owVirtual.getExecutionMode() != 0)
				{
					owVirtual.renderScript(mRequest, out);
				}
				out.flush();
			}
        }
	}
	
	private void renderGUIUpdate(MafletRequest mRequest, MafletResponse mResponse, OWVirtual owVirtual,
			PrintWriter out) throws IOException
	{
		/* Re-render the top object */
		IApplicationStackObject topObject = owVirtual.getTopObject();		
		// Unlike the EUR renderer, this update has no prepare step and no post-render step around
		// the render.
		if (topObject != null)
		{
			// Render html
			topObject.renderHTML4GUIChange(mRequest, out);
			out.flush();
		}
	}
	/**
	 * Tells whether the request asks to launch the BI catalog.
	 * @param mRequest the request
	 * @return true if the launch action is the BI catalog
	 */
	public boolean isRequestForBIRootCatalog(MafletRequest mRequest) 
	{
		String launchAction = mRequest.getParameter("launchAction");
		return "launchBICatalog".equals(launchAction);
	}
}
