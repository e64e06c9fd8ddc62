package com.brivoza.runtime.virtual.output;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.form.VTHeaderlessDetail;
import com.brivoza.runtime.vtcomponent.form.VTPowerBrowse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

import java.io.IOException;
import java.io.PrintWriter;

/*
 * Silent web GUI renderer.
 * see {@link OutputRenderer}
 */
public class SilentAppOutputRenderer extends OutputRenderer                       
{
	/**
	 * Renders the silent GUI. 
	 * Simply delegates the rendering to specific renderSilentApp in Model.
	 * see {@link OutputRenderer#render(MafletRequest, MafletResponse, OWVirtual, PrintWriter)}
	 * @param mRequest MafletRequest
	 * @param mResponse MafletResponse
	 * @param owVirtual model virtual
	 * @param out PrintWriter
	 * @throws IOException
	 */
	public void render(MafletRequest mRequest, MafletResponse mResponse, OWVirtual owVirtual,PrintWriter out) throws IOException
	{
		IApplicationStackObject topObject;
		String guiOnlyChange = MafletRequestUtils.getParameter(mRequest, "guiChangeOnly");
		
		//Render only full-page requests, and only when not busy
		if (((guiOnlyChange == null) || !"1".equalsIgnoreCase(guiOnlyChange)) && owVirtual.getStatus() != 2)
		{
			/*  Re-render the top object*/
			topObject = owVirtual.getTopObject();
			// Only these four form types are rendered. Any other top object leaves the response
			// empty.
			if(topObject!=null && (topObject instanceof VTFindBrowse || topObject instanceof VTHeaderlessDetail || topObject instanceof VTHeaderDetail || topObject instanceof VTPowerBrowse ))
			{
				/* Delegate rendering to the model */
				topObject.renderSilentApp(mRequest, out);
				out.flush();
			}
		}
	}

}
