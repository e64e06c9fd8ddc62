/*
 * Renders a modal form by drawing the nearest non-modal form on the application stack as the page,
 * then emitting script that stacks each modal form above it as an iframe window. The method walks
 * down from the top while forms are modal, saving the modal forms in between. It falls back to the
 * inherited rendering in accessibility or low-interactivity mode, or when no non-modal form is
 * found. Each iframe loads the client's refresh URL with a formonlyindex (a layer number, or "top"
 * for the top form) and a random dummyparam. A UI-blocking pane, raised by depth, sits under the
 * top form's window.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.ErrorViewServlet;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTContainerRenderAdaptee;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.EmptyStackException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Stack;

/**
 * Virtual Form Render Adaptee - Modal Form
 *
 */
public class VTModalFormRenderAdaptee extends VTFormRenderAdaptee
{	
	private static final String TEMP_ID_PREFIX = "uf";
	/**
	 * Multiplied by the top form's depth to set the blocking DIV's z-index.
	 */
	private static int UIBLOCKING_LAYER_ZINDEX;
	private static int MSGFormLayerZIndex;
	// Servlet path used to build the modal iframe URL in multi-script mode
	private static final String PORTALBUILDERSERVLET = "/servlet/com.brivoza.portal.PortalBuilderServlet?";
	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTModalFormRenderAdaptee.class.getName());
	
	static
	{
		UIBLOCKING_LAYER_ZINDEX = 100000;
		MSGFormLayerZIndex = 100002;
	}

	/**
	 * Render the FDA form as HTML4.
	 */
	@Override
	public void renderFormHTML4(PrintWriter pw, MafletRequest maflet, VTForm form)
	{
		mOwVirtual = (OWVirtual) form.getOwClient();
        
		boolean isAccessibility = mOwVirtual.getUserPreference().isAccessibilityMode();
		if(isAccessibility || form.isLowInteractivity())
		{
			//	Re-direct to the standard form rendering
			super.renderFormHTML4(pw, maflet, form);
			return;
		}

        if(mOwVirtual.isPollServer())
        {
            updatePollServerFrame(pw);
            mOwVirtual.setIsPollServer(false);
            return;
        }
       
		Stack appStack = mOwVirtual.copyApplicationStack();
		// Taken before any pop, because the layer offset below depends on the full stack size.
		int stackSize = appStack.size();
		// Modal forms below the top form that get rendered
		Stack formsAdded = new Stack();
		VTForm mainForm = (VTForm)appStack.pop();
		VTForm prevApplicationForm = mainForm;
		ResourceBundle rb = mOwVirtual.getBundle();
		// Example: the stack is A (non-modal), B, C and D (modal, top). D is popped as the top
		// form; C and B are pushed to formsAdded; A stops the loop and becomes the page. The top
		// form itself is never pushed.
		while (prevApplicationForm.isModalDisplay() == true){			
			try
			{
				prevApplicationForm = (VTForm) appStack.pop();
			}
			catch(EmptyStackException ese)
			{
				sE1Logger.warn(JdeLogComponent.RUNTIME, "VTModalFormRenderAdaptee: No previous form for this message form.", null, null, ese);
				prevApplicationForm = null;
			}
            catch(ClassCastException cce)
            {
                // An entry that is not a VTForm is treated the same as an empty stack.
                prevApplicationForm = null; 
            }
			if (prevApplicationForm == null)
			{	
				//	Re-direct to just main form
				super.renderFormHTML4(pw, maflet, form);
				return;
			}
			else if (prevApplicationForm.isModalDisplay() == true)
				formsAdded.push(prevApplicationForm);
		}
		
		String namespace = mOwVirtual.getNamespace();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		
		try
		{
			mOnLoadString = new StringBuffer(286);
			if(null == mContainerRenderer)
			{
				mContainerRenderer = new VTContainerRenderAdaptee();
			}
			
	    	boolean inYouFaceErrorEnabled = ErrorViewServlet.isInYourFaceEnabledForAllApps();
	    	// The error setting follows the global flag, the base form's model or accessibility
	    	// mode.
	    	if(!inYouFaceErrorEnabled && (prevApplicationForm.mModel.getDisplayInYourFaceError() || mOwVirtual.getUserPreference().isAccessibilityMode()))
	    		inYouFaceErrorEnabled = true;
	    	
	    	renderPageHead(pw, maflet, prevApplicationForm, inYouFaceErrorEnabled);
	    	
			//	Render page with content
	    	String contextURL = maflet.createServiceUrl("E1Client").toString();
			renderPageBody(pw, contextURL);
			
			// Done before renderPageContent so that the login environment carries this request's
			// URL while the content renders.
			setRequestURLToLoginEnv(mLoginEnv, maflet);
			
			renderPageContent(pw, maflet, prevApplicationForm, namespace, inYouFaceErrorEnabled);
			
			String pageURL = "";
			// The top form's depth, later passed as its window layer.
			int formcnt = form.getDepth();
			// Start script
			if(mOwVirtual.getExecutionMode() == 1)
			{
				// Portal builder resource URL followed by the refresh URL
				pageURL = maflet.createResourceUrl(PORTALBUILDERSERVLET).toString();
				pageURL += mOwVirtual.getRefreshURL();
			}
			else
			{
				pageURL = mOwVirtual.getRefreshURL();
			}

			pw.println("<script>");
			// Counted up front, then decremented as hidden forms are popped, so each displayed
			// form subtracts the hidden forms not yet popped.
			int nonDisplayedFormCount = 0;
			for(int i = 0; i < formsAdded.size(); i++)
			{
				VTForm addForm = ((VTForm)formsAdded.elementAt(i));
				if(!addForm.isFormDislayed())
				{
					nonDisplayedFormCount++;
				}
			}
			while(!formsAdded.isEmpty())
			{
				// Pops run from the form nearest the base page upward (B before C in the example
				// above), so lower windows are queued first.
				VTForm addForm = (VTForm)formsAdded.pop();
				if(addForm.isFormDislayed())
				{
					// Example: stackSize 4, top depth 3, addForm depth 1 and no hidden forms give
					// overrideStart 0 and formlayer 1.
					int overrideStart = (stackSize - 1) - form.getDepth(); // offset for main form
					int formlayer = overrideStart + addForm.getDepth() - nonDisplayedFormCount;
						int msgFormLayer = addForm.getDepth();
				        
						// The random value makes each iframe URL differ from one render to the
						// next.
						Random numgen = new Random();
                                                int nodeID = numgen.nextInt();
				        
						// Write iframe src here
						String src = "<div style='width:100%;height:100%'><iframe id='modalIframe"+addForm.getDepth()+"' style='width:100%;height:100%' frameborder=0 src='"+ pageURL+ "&formonlyindex=" + (formlayer) + "&dummyparam="+nodeID+"' ></iframe></div>";
						String tooltip = addForm.getEncodedTitle();
						String aboutTt = Util.getBundleString(rb, "JH_ABOUTTOOLTIP", "About (Ctrl + Shift + J)");
						String javahelpTT =  Util.getBundleString(rb,"JAVA_HELP","Help"); 
						String title = addForm.getAppObjKey().getFormID();		   	
						String appId = addForm.getAppObjKey().getAppID();
						String parentControl = addForm.getParentControl();
						// Two entries per form, in order: the first defines iframeSrc, and the
						// second calls renderModalFormAppStack, which reads it.
						pw.println("\tFCHandler.addToModalStack(\""+namespace+"\", \"var iframeSrc = \\\"" + src+"\\\";\");");
						// The window is placed at 80,80 and sized at the bounds plus 13 wide and
						// 90 high; its layer is the form's depth.
						pw.println("\tFCHandler.addToModalStack(\""+namespace+"\", \"renderModalFormAppStack('ModalSS', ADVANCED_VA, "+ true+ ", "+false+", true, true, '"+
							tooltip+"', null, '"+aboutTt+"', '"+javahelpTT+"', '" +title+"', '"+appId+"', 80, 80, "+ (addForm.getBounds().width+13)+
							", "+(addForm.getBounds().height+90)+", '"+parentControl+"', iframeSrc, "+null+", '"+namespace+"', "+msgFormLayer+", true)"+
							"\");");
				}
				else
				{
					// Hidden forms emit nothing and leave the count that later forms subtract.
					nonDisplayedFormCount--;
				}
			}
			
            /*
             * Render UI Blocking Div with high ZIndex
             */
			pw.println("\tvar blockPane = new UIBlockingPane();");
            pw.println("\tblockPane.blockUI(document);");
            String uiBlockingDivName = "UIBlockingDiv";
            pw.println("\tvar uiBlockingDiv = document.getElementById(\""+uiBlockingDivName+"\");");
            // For example, depth 2 gives a z-index of 200000.
            pw.println("\tuiBlockingDiv.style.zIndex = "+ UIBLOCKING_LAYER_ZINDEX*form.getDepth() +";");
			
			String tooltip = form.getEncodedTitle();
			String aboutTt = Util.getBundleString(rb, "JH_ABOUTTOOLTIP", "About (Ctrl + Shift + J)");
			String javahelpTT =  Util.getBundleString(rb,"JAVA_HELP","Help"); 
			String title = form.getAppObjKey().getFormID();		   	
			String appId = form.getAppObjKey().getAppID();
			String parentControl = form.getParentControl();
			Random numgen = new Random();
                        int nodeID = numgen.nextInt();
			// Write iframe src here
			String src = "<div style='width:100%;height:100%'><iframe id='modalIframe"+form.getDepth()+"' style='width:100%;height:100%' frameborder=0 src='"+ pageURL+ "&formonlyindex=top&dummyparam="+nodeID+"' ></iframe></div>";
			// The top form is queued last, with formonlyindex=top and layer formcnt.
			pw.println("\tFCHandler.addToModalStack(\""+namespace+"\", \"var iframeSrc = \\\"" + src+"\\\";\");");
			pw.println("\tFCHandler.addToModalStack(\""+namespace+"\", \"renderModalFormAppStack('ModalSS', ADVANCED_VA, "+ true+ ", "+false+", true, true, '"+
					tooltip+"', null, '"+aboutTt+"', '"+javahelpTT+"', '" +title+"', '"+appId+"', 80, 80, "+ (form.getBounds().width+13)+
					", "+(form.getBounds().height+90)+", '"+parentControl+"', iframeSrc, "+null+", '"+namespace+"', "+formcnt+", true)"+
					"\");"); 
			pw.println("</script>");
				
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
			// Failures are logged and swallowed; partial output remains in pw.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "VTModalFormRenderAdaptee: renderHTML4: failed to render: ", null, null, e);
			e.printStackTrace();
		}
		finally
		{
			// Only the per-call fields are cleared, because this method makes no temporary changes
			// to stacked forms.
			mLoginEnv = null;
			mOwVirtual = null;
		}
	}
	
}
