/*
 * Renders a message form as a window over the application form beneath it on the application
 * stack, falling back to the inherited rendering in accessibility mode or when there is no form
 * below. The under form is written straight to the page inside an "underForm" DIV. While it
 * renders, its ids are transformed with a temporary prefix, it is flagged as an under form, and
 * its renderer points at this adaptee. The message form is rendered into a separate buffer,
 * escaped, and emitted as the JavaScript string msgContent, along with on-load calls that open the
 * window, set focus and may start polling. mOnLoadString collects control scripts through
 * appendOnLoadScript during both renders, and the finally block undoes the temporary changes to
 * the under form.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.ErrorViewServlet;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTContainerRenderAdaptee;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Stack;

/**
 * Virtual Form Render Adaptee - Message Form
 *
 */
public class VTMessageFormRenderAdaptee extends VTFormRenderAdaptee
{	
	private static final String TEMP_ID_PREFIX = "uf";
	/**
	 * Written into the style attribute of the message form's layer DIV, so it is kept as a string
	 * rather than a number.
	 */
	private static String MSGFormLayerZIndex;
	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMessageFormRenderAdaptee.class.getName());
	
	static
	{
		MSGFormLayerZIndex = "100002";
	}
	
	/**
	 * Render the FDA form as HTML4.
	 */
	@Override
	public void renderFormHTML4(PrintWriter pw, MafletRequest maflet, VTForm form)
	{
		// mOwVirtual and mLoginEnv are instance fields set for the length of one call;
		// findFocusedComponent reads mOwVirtual, and the finally block nulls both.
		mOwVirtual = (OWVirtual) form.getOwClient();

		boolean isAccessibility = mOwVirtual.getUserPreference().isAccessibilityMode();
		if(isAccessibility)
		{
			//	Re-direct to the standard form rendering
			super.renderFormHTML4(pw, maflet, form);
			return;
		}

        // A poll request only refreshes the poll frame. The flag is reset so that the next request
        // renders the page normally.
        if(mOwVirtual.isPollServer())
        {
            updatePollServerFrame(pw);
            mOwVirtual.setIsPollServer(false);
            return;
        }
       
		// Two pops are taken from the stack that copyApplicationStack returns: first the message
		// form on top, then the form that will be drawn underneath it.
		Stack appStack = mOwVirtual.copyApplicationStack();
		VTForm mainForm = (VTForm)appStack.pop();
		VTForm prevApplicationForm = null;
		try
		{
			// With only one entry on the stack this pop throws; the exception is logged,
			// prevApplicationForm stays null, and rendering falls back below.
			prevApplicationForm = (VTForm) appStack.pop();
		}
		catch(EmptyStackException ese)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "VTMessageFormRenderAdaptee: No previous form for this message form.", null, null, ese);
		}
		if (prevApplicationForm == null)
		{	
			//	Re-direct to just main form
			super.renderFormHTML4(pw, maflet, form);
			return;
		}
		
		String namespace = mOwVirtual.getNamespace();
		String formLayerName = form.getAppObjKey().getFormID();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		
		try
		{
			//	prepend prevApplicationform's id before rendering. remove it after rendering
			addPrefixToID(prevApplicationForm);
			// transformId is called with TEMP_ID_PREFIX and true here and with false in finally,
			// so the id change is undone whether rendering succeeds or throws.
			prevApplicationForm.setIsUnderForm(true);
			// A fresh buffer so appendOnLoadScript collects the scripts produced while the under
			// form renders.
			mOnLoadString = new StringBuffer(286);
			if(null == mContainerRenderer)
			{
				mContainerRenderer = new VTContainerRenderAdaptee();
			}
			// Temporarily set the renderer of previous form to 'this'
			prevApplicationForm.mRenderer = this;
			
	    	boolean inYouFaceErrorEnabled = false;
	    	if(!ErrorViewServlet.isInYourFaceEnabledForAllApps() && (form.mModel.getDisplayInYourFaceError() || isAccessibility))
	    	{
	    		inYouFaceErrorEnabled = true;
	    	}
	    	
			//	Render the under form
			pw.println("<DIV id=\"underForm\">");
			
	    	// This value, not the one computed above, is the one passed on. It is based on the
	    	// under form's model and is true when the global setting, the under form's setting or
	    	// accessibility mode is on.
	    	inYouFaceErrorEnabled = ErrorViewServlet.isInYourFaceEnabledForAllApps() || prevApplicationForm.mModel.getDisplayInYourFaceError() || isAccessibility;
	    	renderPageHead(pw, maflet, form, inYouFaceErrorEnabled);
			
	    	//	Render page with content
	    	String mafletName = null;
	    	// The maflet name comes from the request's config attribute. When the attribute is
	    	// absent, "E1Client" is used and a severe entry is logged.
	    	MafletConfig config = (MafletConfig)maflet.getAttribute("com.drarirex.e1.maflet.mafletconfig.attribute");
	    	if(config != null)
	    	{
	    		mafletName = config.getMafletName();
	    	}
	    	else
	    	{
	    		sE1Logger.severe(JdeLogComponent.RUNTIME, "Using default mafletName(E1Client), investigate.", null, null, null);
	    		mafletName = "E1Client";
	    	}
	    	String contextURL = maflet.createServiceUrl(mafletName).toString();
			renderPageBody(pw, contextURL);
			
	        pw.println("<SCRIPT>");
	        pw.print("var jdeDTAInstance = JDEDTAFactory.getInstance('");
	        pw.print(namespace);
	        pw.println("');");
	        // Tells client script which form is underneath, as the namespace followed by the under
	        // form's app form OID.
	        pw.print("jdeDTAInstance.underFormName ='");
	        pw.print(namespace + prevApplicationForm.getAppObjKey().getAppFormOID());
	        pw.println("';");
	        pw.println("</SCRIPT>");

			
			renderPageContent(pw, maflet, prevApplicationForm, namespace, inYouFaceErrorEnabled);
			pw.println("</DIV>"); // end of underform
			
			// The message form goes into this side buffer instead of pw, so its whole markup can
			// be embedded later as one JavaScript string.
			StringWriter sw = new StringWriter();
			PrintWriter hiddenPw = new PrintWriter(sw);

			// render the MMF form JS to write to hiddenPW which then would be written in the hidden div
        	hiddenPw.println("<DIV id=\"" + formLayerName + 
    		                 "\" style=\"z-index:" + MSGFormLayerZIndex + "\";>");

        	String formTitle = form.getFullyQualifiedId();
        	// Window position is at least 80 px on each axis. For example, a scroll Y of 30 gives
        	// "80" and a scroll Y of 250 gives "250".
        	String top = (prevApplicationForm.getScrollPositionY() < 80) ? "80" : ""+prevApplicationForm.getScrollPositionY();
        	String left = (prevApplicationForm.getScrollPositionX() < 80) ? "80" : ""+prevApplicationForm.getScrollPositionX();
        	int width = form.getBounds().width;
        	int height = form.getBounds().height + 20;
        	// Apostrophes become &#39; because the tooltip is later placed inside single-quoted
        	// arguments of generated script.
        	String tooltip = Statics.replace(form.getEncodedTitle(), "'", "&#39;");
        	String aboutTt = Util.getBundleString(form.getOwClient().getBundle(), "JH_ABOUTTOOLTIP", "About (Ctrl + Shift + J)");

        	// Cleared before rendering so that jsComponentCreation below holds only the scripts
        	// produced by this render of the message form.
        	form.clearJSComponentScriptBuffer();

        	// Render content
			boolean hasMenu = getModelessTabs(form).size() > 1;
        	startRenderOWForm(maflet, hiddenPw, tooltip, form, hasMenu, true);
        	// Resetting again discards the scripts collected during the under form, so the buffer
        	// now gathers only the message form's scripts.
        	mOnLoadString = new StringBuffer(286);
            mContainerRenderer.renderContainer(maflet, mLoginEnv, hiddenPw, form, form.getControlsAboveGrid(), "FormAboveGrid");
			// Links the message form's composite node to the under form by passing the under
			// form's fully qualified id.
			form.renderAttachCompositeNode(form.getOwClient().getNamespace(),
									   prevApplicationForm.getFullyQualifiedId());
        	hiddenPw.println("</FORM>");
        	hiddenPw.println("</DIV>"); // end of form layer
        	// close flushes hiddenPw into sw before the text is read.
        	hiddenPw.close();
        	String formContent = sw.toString();
        	// "%" must be replaced first; otherwise the "%u" sequences added by the later
        	// replacements would themselves be escaped. For example, a quote becomes %u0022, a
        	// newline %u000a and a literal % becomes %u0025, so the text fits inside a
        	// double-quoted script string.
        	formContent = Statics.replace(formContent, "%", "%u0025"); 
            formContent = Statics.replace(formContent, "\\", "%u005c");
            formContent = Statics.replace(formContent, "\"", "%u0022");
            formContent = Statics.replace(formContent, "\r", "%u000d");
            formContent = Statics.replace(formContent, "\n", "%u000a");
        
        	// escape closing script tags
        	formContent = Statics.replace(formContent, "</SCRIPT>", "%u003c/SCRIPT%u003e");
        	formContent = Statics.replace(formContent, "</script>", "%u003c/script%u003e");
        	
        	pw.println("<SCRIPT>");
        	pw.println("var msgContent = \"" + formContent + "\";");
			// Must run before the four tab-index getters below, which read the values it computes.
			form.findMinMaxTabIndex();
        	pw.println("var minTabIdxElement = \"" + form.getMinTabIdxElement() + "\";");
		    pw.println("var minTabIdxOnMMF = \"" + form.getMinTabIndex() + "\";");
		    pw.println("var maxTabIdxElement = \"" + form.getMaxTabIdxElement() + "\";");
		    pw.println("var maxTabIdxOnMMF = \"" + form.getMaxTabIndex() + "\";");
			
	    	// Render Effected Controls Below JS
	    	StringBuffer ecbScript = getEffectedControlsBelowScript(form);
	    	// getEffectedControlsBelowScript also clears the form's list, so calling it a second
	    	// time in the same render would return only the variable declaration.
	    	String ecbScriptTemp = ecbScript.toString();
	    	if (!ecbScriptTemp.equals(""))
	    	{
		    	StringBuffer msgAdjustTBScript = new StringBuffer(16);
		    	msgAdjustTBScript.append("var MsgFormAdjustTBScript = \"").append(ecbScriptTemp);
		    	if (mOnLoadString != null)
		    	{	
			    	msgAdjustTBScript.append(mOnLoadString);	
		    	}	
		    	msgAdjustTBScript.append("\";");
	    	}
        	
    		StringBuffer jsComponentCreation = form.getJSComponentScriptBuffer();
    		pw.println("var jsComponentCreation = \"" + jsComponentCreation.toString() + "\";");
        	
        	// removeEscape is registered on load for this namespace, after msgContent has been
        	// declared in the same script block.
        	pw.println("FCHandler.registerOnLoadMethod(\"" + namespace + "\", \"removeEscape()\");");
        	
        	//	set proper focus for MSG form
        	String focusedComponent = findFocusedComponent(form);

			// Mode 2 registers through the namespace-prefixed jasmafRegisterOnLoad, and other
			// modes through FCHandler.registerOnLoadMethod. Both branches register the same
			// sequence: protect the under form, restore scroll, open the window, set focus, and
			// optionally start polling.
			if(mOwVirtual.getExecutionMode() == 2){
			  
			  pw.println(namespace + "jasmafRegisterOnLoad(\"protectUnderform()\");");
            										   
			  // Scroll is restored only when the under form had scrolled on at least one axis.
			  if(prevApplicationForm.getScrollPositionX() != 0 || prevApplicationForm.getScrollPositionY() != 0)
			  {
					pw.println(namespace + "jasmafRegisterOnLoad(\"FCHandler.setWindowScrollPosition(" +
                               prevApplicationForm.getScrollPositionX() + "," + prevApplicationForm.getScrollPositionY() + ")\");");
			  }
            
			  // Arguments in order: form id, top, left, width, height (bounds plus 20), tooltip,
			  // About tooltip and namespace.
			  pw.println(namespace + "jasmafRegisterOnLoad(\"msgModalWindow(\'" + formTitle + "\'," +
                         top + "," + left + "," + width + "," + height + ",\'" + tooltip + "\',\'" + aboutTt + "\',\'" + namespace + "\'" + ")\");");

              // The focused component comes from the client's top object, through the override of
              // findFocusedComponent.
              pw.println(namespace + "jasmafRegisterOnLoad(\"FCHandler.setMMFFocus('" + focusedComponent + "')\");");

          	  if (OWVirtual.allowPollServer() && form.hasSubscribeEvent()) {
				  
				  pw.println(namespace + "jasmafRegisterOnLoad(\"startPoll(" + 
							OWVirtual.getPollServerInterval() + "," + "'" + mOwVirtual.getStackId() + "'," + "'" + mOwVirtual.getNamespace() + "')\");");
		      }

			}
			else{
			  
			  pw.println("FCHandler.registerOnLoadMethod(\"" + namespace + "\",\"protectUnderform()\");");
            										   
			  if(prevApplicationForm.getScrollPositionX() != 0 || prevApplicationForm.getScrollPositionY() != 0)
			  {
					pw.println("FCHandler.registerOnLoadMethod(\"" + namespace + "\",\"FCHandler.setWindowScrollPosition(" +
                               prevApplicationForm.getScrollPositionX() + "," + prevApplicationForm.getScrollPositionY() + ")\");");
			  }
            
			  pw.println("FCHandler.registerOnLoadMethod(\"" + namespace + "\", \"msgModalWindow(\'" + formTitle + "\'," +
                         top + "," + left + "," + width + "," + height + ",\'" + tooltip + "\',\'" + aboutTt + "\',\'" + namespace + "\'" + ")\");");

              pw.println("FCHandler.registerOnLoadMethod(\"" + namespace + "\",\"FCHandler.setMMFFocus('" + focusedComponent + "');\");");

          	  if (OWVirtual.allowPollServer() && form.hasSubscribeEvent()) {
				  
				  pw.println("FCHandler.registerOnLoadMethod(\"" + namespace + "\",\"startPoll(" + 
							OWVirtual.getPollServerInterval() + "," + "'" + mOwVirtual.getStackId() + "'," + "'" + mOwVirtual.getNamespace() + "');\");");
		      }

			}
		
        	pw.println("</SCRIPT>");
 
        	// The poll frame is inserted only when polling is allowed, the form subscribes to
        	// events and the interactivity level is 0.
        	if (OWVirtual.allowPollServer() && form.hasSubscribeEvent() && mOwVirtual.getInteractivityLevel() == 0)
				insertPollServerFrame(pw, maflet);
	        
			pw.println("<noscript>" + mOwVirtual.getBundle().getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");
	        
            // Mode 0 closes the document, mode 1 appends critical state parameters, and other
            // modes add nothing.
            if(mOwVirtual.getExecutionMode() == 0)
	        {
				pw.println("</body></html>");
	        }
            else if(mOwVirtual.getExecutionMode() == 1)
	        {
				insertCriticalStateParams(pw);
	        }
			
		}
		catch (Exception e)
		{
			// Any failure is logged and swallowed; markup already written to pw stays in the
			// response.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "VTMessageFormRenderAdaptee: renderHTML4: failed to render: ", null, null, e);
			e.printStackTrace();
		}
		finally
		{
			// Undoes the prefix, the under-form flag and the renderer swap made before rendering.
			if (prevApplicationForm != null)
			{
				removePrefixFromID(prevApplicationForm);
				prevApplicationForm.setIsUnderForm(false);
				prevApplicationForm.mRenderer = null;
			}
			mLoginEnv = null;
			mOwVirtual = null;
		}
	}

	@Override
	public void appendOnLoadScript(String controlScript)
	{
		// Scripts are dropped while no buffer exists. Otherwise they land in whichever buffer is
		// current: the one created before the under form renders, or its replacement before the
		// message form renders.
		if (mOnLoadString != null)
		{	
			mOnLoadString.append(controlScript);	
		}	
	}
	
    /**
     * Render all effected controls that need to be moved
     */
    private StringBuffer getEffectedControlsBelowScript(VTForm form)
    {
    	// Each list entry is a map whose first key is the requesting component and whose value is
    	// the list of ids of the controls to move; only that first key is read.
    	ArrayList effectedControlsBelowList = form.getEffectedControlsBelow();

    	StringBuffer controlsEffectedScript = new StringBuffer(286);
    	// A null list yields an empty buffer and leaves the form's list uncleared.
    	if (effectedControlsBelowList != null) {	
			controlsEffectedScript.append("var heightInc = 0;");
			for (int j = 0; j < effectedControlsBelowList.size(); j++) {
				HashMap effectedControlsBelow = (HashMap)effectedControlsBelowList.get(j);
	
		    	VTComponent itemRequesting =  (VTComponent)effectedControlsBelow.keySet().iterator().next();
		    	ArrayList effectedControls = (ArrayList)effectedControlsBelow.get(itemRequesting);
	
		    	// Requesters with an empty list add nothing. Otherwise the output reads, for
		    	// example, controlsEffected = new Array('a','b');
		    	// FCHandler.setControlsBelow('id',20.0,controlsEffected);
		    	if (effectedControls.size() > 0) {
				
				    controlsEffectedScript.append("controlsEffected = ").append("new Array(");
				
				    for (int i = 0; i < effectedControls.size(); i++) {
						
					    if (i > 0)
						    controlsEffectedScript.append(',');				
					    controlsEffectedScript.append("'");
					    controlsEffectedScript.append(effectedControls.get(i));
					    controlsEffectedScript.append("'");
				    }	
	            
					controlsEffectedScript.append("); ");
					controlsEffectedScript.append("FCHandler.setControlsBelow(");
	                controlsEffectedScript.append("'");
					controlsEffectedScript.append(itemRequesting.getFullyQualifiedId());
	                controlsEffectedScript.append("'");
					controlsEffectedScript.append(",");
					controlsEffectedScript.append(itemRequesting.getBounds().getHeight());
					controlsEffectedScript.append(",");
					controlsEffectedScript.append("controlsEffected");
					controlsEffectedScript.append(");");
	                // heightInc adds how far the rendered outer element's height exceeds the
	                // requester's model height, summed over all requesters.
	                controlsEffectedScript.append("heightInc = heightInc + document.getElementById('outer" + itemRequesting.getFullyQualifiedId() + "').offsetHeight - " + itemRequesting.getBounds().getHeight() + ";");
	            }	
	        }	
	        form.clearEffectedControlsBelow();
	    }
	    return controlsEffectedScript;
    }

    @Override
    protected String findFocusedComponent(VTForm form)
    {
    	// Ignores the form argument and searches the client's top object instead.
    	return super.findFocusedComponent((VTForm) mOwVirtual.getTopObject());
    }
    
	private static void addPrefixToID(VTForm prevApplication) {
		// add prefix to all elements of prevApplication
		if (prevApplication != null) {
			// Returns quietly on null; the same holds for removePrefixFromID.
			prevApplication.transformId(TEMP_ID_PREFIX, true);
		}
	}
	
	private static void removePrefixFromID(VTForm prevApplication) {
		// remove prefix from all elements of prevApplication
		if (prevApplication != null) {
			prevApplication.transformId(TEMP_ID_PREFIX, false);
		}
	}
}
