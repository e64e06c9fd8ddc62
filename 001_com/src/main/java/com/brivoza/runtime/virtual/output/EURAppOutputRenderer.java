/*
 * Renders EUR app pages and the HTML fragments shown while they load. render chooses between a
 * partial GUI update, when guiChangeOnly is "1", and a full render of the top object, with the
 * virtual's script appended when the execution mode is not 0. The two static helpers write no
 * response; they append markup to a StringBuffer the caller owns, one for the head scripts,
 * back-button form and title, the other for the progress box with either a loading or an error
 * message.
 */
package com.brivoza.runtime.virtual.output;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

import java.io.IOException;
import java.io.PrintWriter;

public class EURAppOutputRenderer extends OutputRenderer
{
	public void render(MafletRequest mRequest, MafletResponse mResponse, OWVirtual owVirtual,
					    PrintWriter out) throws IOException
	{		
		String guiOnlyChange = MafletRequestUtils.getParameter(mRequest, "guiChangeOnly");
		// Any value other than "1", including an absent parameter, falls through to the full
		// render.
		if (guiOnlyChange != null && "1".equalsIgnoreCase(guiOnlyChange))
		{
			// Need to only render the gui, not the entire html
			renderGUIUpdate(mRequest, mResponse, owVirtual, out);
			return;
		}	
		
		IApplicationStackObject topObject = owVirtual.getTopObject();		
		if (topObject != null)
		{
			// Render html
			topObject.renderEURApp(mRequest, out);
			/* Render the script when not in the default execution mode */
			if(owVirtual.getExecutionMode() != 0)
			{
				owVirtual.renderScript(mRequest, out);
			}
			out.flush();
		}
	}
		
	/**
	 * The three calls run in this order: the model updates itself from the request, then renders
	 * the changed HTML, then does its post-render cleanup, so the cleanup always follows the
	 * output it belongs to.
	 */
	private void renderGUIUpdate(MafletRequest mRequest, MafletResponse mResponse, OWVirtual owVirtual,
			PrintWriter out) throws IOException
	{
		/* Re-render the top object */
		IApplicationStackObject topObject = owVirtual.getTopObject();		
		if (topObject != null)
		{
			// Give the model a chance to update itself
			topObject.prepareEURGUIChange(mRequest);
			
			// Render html
			topObject.renderHTML4GUIChange(mRequest, out);
			
			// Now that the render is complete, give the model a chance to perform
			// post-render cleanup, if neccessary.
			topObject.performPostRenderActions(mRequest);
			out.flush();
		}
	}	
	
	/**
	 * Appends, in order, the generic page scripts, the back-button form, the JSEUR.js include and
	 * a script that sets the window title while the page renders.
	 */
	public static void renderEURProcessingPage(LoginEnvironment env, 
			MafletRequest mRequest,
			StringBuffer buf, OWVirtual owVirtual, String title,
			int width, String bgColor, boolean wizMode)
	{		
		renderGenericPageScripts(env, mRequest,	buf, owVirtual,	title,
			width, bgColor, wizMode);
		
		//insert Back Button Form
        insertBackButtonForm(mRequest, buf, owVirtual);
     
        buf.append("<SCRIPT  type=\"text/javascript\" language=\"JavaScript\" src='");
        buf.append(mRequest.createResourceUrl("/js/JSEUR.js").toString()).append("'></SCRIPT>\n");        
		
		//Set the window title while waiting for the page to render
		buf.append("<SCRIPT>window.document.title=\"");
		buf.append(title).append("\";</SCRIPT>\n");
	}
	/**
	 * Appends a full-size progress box whose single centred cell holds a 43 by 48 image and a
	 * message span.
	 */
	public static void renderEURProcessingPageFooter(MafletRequest mRequest,
			StringBuffer buf,OWVirtual owVirtual)
	{
		String loadingImageUrl=null;		
		String loadingText="Loading...";
      	
		// On error the box shows the broken-task icon and the first error message, and the top
		// object's post-render actions run here; otherwise it shows the animated processing image
		// and the bundle's TE_MAF_LOADING text, falling back to "Loading...".
		if (owVirtual.isErrorSet())
		{
			loadingImageUrl = mRequest.getResourceUrlBuilder().createUrl("share/images/jdeicons/default_broken_task_medium.png").toString();			
			loadingText=owVirtual.getFirstErrorMessageText();		
			owVirtual.getTopObject().performPostRenderActions(mRequest);
		}
		else 
		{	
			loadingImageUrl = mRequest.getResourceUrlBuilder().createUrl("share/images/Orapageprocessing_ani.gif").toString();	
			
			loadingText = Util.getBundleString(
					owVirtual.getLoginEnvironment().getNetManager().getNetConnection().getUserPreference().getMessageResourceBundle(),
					"TE_MAF_LOADING", "Loading...");		
		}		

        buf.append("<div id=\"frameProgress\" class=\"frameProgress\" style=\"left:0%\">");
        buf.append("<TABLE style=\"WIDTH: 100%; HEIGHT: 100%\" cellSpacing=0 cellPadding=0><TBODY>\n");
        buf.append("<TR>\n");
        buf.append("<TD style=\"TEXT-ALIGN: center\">");
        buf.append("<IMG src=\"").append(loadingImageUrl).append("\" width=43 height=48>");   
        buf.append("<SPAN class=\"loadingMessageText\">");
        buf.append(loadingText).append("</SPAN></TD>");
            
        buf.append("</TR></TBODY></TABLE></div>\n");
	}
		
}
