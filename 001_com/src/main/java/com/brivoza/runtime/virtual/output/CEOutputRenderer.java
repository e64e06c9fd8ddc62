/*
 * Writes the CE page for a request: a busy page while the virtual reports status 2, otherwise the
 * top object's renderHTML32 output followed by a flush.
 */
package com.brivoza.runtime.virtual.output;

import com.brivoza.portal.standalonewebgui.WebClientGUIEnvironment;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

import java.io.IOException;
import java.io.PrintWriter;

public class CEOutputRenderer extends OutputRenderer
{
	
	public void render(MafletRequest mRequest, MafletResponse mResponse, OWVirtual owVirtual,
					   PrintWriter out) throws IOException
	{
		if (owVirtual.getStatus() == 2)
		{
			/* If OutputThread is busy, print loading page */
			renderBusyPage(mRequest, owVirtual.getLoginEnvironment(), out, owVirtual.getBundle());
			return;
		}
		
		WebClientGUIEnvironment.getGUIEnvironment(owVirtual.getLoginEnvironment());
		
		IApplicationStackObject topObject = owVirtual.getTopObject();		
		// With no top object nothing is written and the writer is not flushed.
		if (topObject != null)
		{
			// Render html
			topObject.renderHTML32(mRequest, out);
			out.flush();
		}
	}

}
