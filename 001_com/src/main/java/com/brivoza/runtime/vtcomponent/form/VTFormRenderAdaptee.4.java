package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.model.form.PortletModel;
import com.brivoza.runtime.relinfo.RIContextFactory;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.WebGraphicButton;
import com.brivoza.webgui.WebMenu;
import com.brivoza.webgui.WebMenuBar;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Adapter class for rendering of virtual form 
 */
public class VTFormRenderAdaptee
{
	protected LoginEnvironment	mLoginEnv			= null;
	protected OWVirtual		mOwVirtual			= null;
	protected StringBuffer		mOnLoadString			= null;
	protected StringBuffer		mStaticOnLoadString	= new StringBuffer(286);


	private void renderFormHeaderScript(MafletRequest request,PrintWriter p_out,String fullyQualifiedID, VTForm p_form, String portletExtras)
	{
		ResourceBundle bundle		= p_form.getOwClient().getBundle();
		String	warningMessage	= null;

		int	errorMessageCount	= p_form.getErrorCount();
		int	warningMessageCount	= p_form.getWarningCount();

		boolean	hasMessages =  (errorMessageCount>0 || warningMessageCount>0);

		// Only warnings selects JH_WARNINGS and only errors selects JH_ERRORS_50. Both, or
		// neither, selects JH_ERRORS_WARNINGS. For example, 0 errors and 3 warnings gives
		// JH_WARNINGS.
		if (errorMessageCount < 1 && warningMessageCount > 0)
		{
			warningMessage = Util.getBundleString(bundle,"JH_WARNINGS","Errors and Warnings");

		}
		else if (errorMessageCount > 0 && warningMessageCount < 1)
		{
			warningMessage = Util.getBundleString(bundle,"JH_ERRORS_50","Errors and Warnings");
		}
		else
		{
			warningMessage = Util.getBundleString(bundle,"JH_ERRORS_WARNINGS","Errors and Warnings");
		}

		String	aboutButtonTooltip	= Util.getBundleString(bundle,"JH_ABOUTTOOLTIP","About (Ctrl + Shift + J)");
		String	helpButtonTooltip	= Util.getBundleString(bundle,"JAVA_HELP","Help");
		String	itemHelpTooltip		= Util.getBundleString(bundle,"JH_ITEMHELPTOOLTIP","Item Help");
		String	editBtnTooltip		= Util.getBundleString(bundle,"PRTL_COMPICON_EDIT","Edit");

		// Only this tooltip is escaped for JavaScript. The other bundle strings go into the quoted
		// arguments as they are.
		String	aqTooltip = StringEncoder.escapeForJS( Util.getBundleString(bundle,"AQ_ENABLED_TEXT", "Query Management Mode") ); 
		
		// The counts are passed on only when at least one is positive, so -1 and 0 are sent as 0
		// and 0.
		int [] msgCount = {0, 0} ;
		if (hasMessages) {
			msgCount[0] = errorMessageCount;
			msgCount[1] = warningMessageCount;
		} 	

		// Execution mode 1 hands the header to the portal component. Every other mode writes an
		// insertFormHeader call whose positional arguments must keep this order.
		if (mOwVirtual.getExecutionMode() == 1)	{
			mOwVirtual.getHTMLClientPortalComponent().insertOWFormTitle(mOwVirtual.getResourceUrlBuilder(),
					fullyQualifiedID, warningMessage, hasMessages, helpButtonTooltip, aboutButtonTooltip, itemHelpTooltip,
					p_form.getAppObjKey().getFormID(), msgCount[0], msgCount[1], 
					(mLoginEnv.getFormFactor().getBrowserType() == 2) && (mLoginEnv.getFormFactor().getPlatform() == 1),
					mLoginEnv.getNetManager().getUserPreference().getRtlLayout());
		}
		else {
			p_out.println("<SCRIPT type=\"text/javascript\">");
			p_out.print("insertFormHeader(");

			p_out.print("\"" + p_form.getFullyQualifiedId() + "\",");
			p_out.print("\"" + p_form.getAppObjKey().getFormID() + "\",");

			String	parentId = "";
			IForm parent= p_form.getParent();

			if (parent != null ) {
				parentId = parent.getAppObjKey().getFormID();
			}

			p_out.print("\"" + parentId+"\",");
			p_out.print("\"" + p_form.getAppObjKey().getAppID() + "\",");
			// Each print closes the previous string and opens the next one. The final "\");"
			// therefore closes whichever string argument was opened last.
			p_out.print("\""+fullyQualifiedID+"\",\"");
			p_out.print(warningMessage+"\",");
			p_out.print(hasMessages+",\"");
			p_out.print(helpButtonTooltip+"\",\"");
			p_out.print(aboutButtonTooltip+"\",\"");
			p_out.print(itemHelpTooltip+"\"");
			p_out.print("," + msgCount[0] + "," + msgCount[1]);
			p_out.print(",\"");
			p_out.print(p_form.getAppObjKey().getFormID()+"\",\"");
			p_out.print(portletExtras);

			p_out.print("\",\"");
			p_out.print(editBtnTooltip+"\",\"");
			p_out.print(p_form.isAQEnabledForm()? aqTooltip : "" );
			p_out.print("\",");
			p_out.print(p_form.isWLEnabledForm());
			// This opens the string for the portlet edit id, which is left empty unless the form
			// is an editable VTPortlet. In execution mode 2 the extra arguments follow before the
			// closing quote.
			p_out.print(",\"");

			// print the portlet edit FQID for editable portlets
			if ((p_form.getControlType().equals("VTPortlet"))
					&& (p_form.mModel.getFormDataStructure() != null)
					&& (allowPortletEdit()))
			{
				p_out.print(PortletModel.PORTLET_EDIT_FQID);
			}

			// Mode 2 reads the component info from the "jdeMAFComponentInfo" request attribute.
			// The launcher description and onclick are added only when the launcher link is valid,
			// so that call has two fewer arguments otherwise.
			if (mOwVirtual.getExecutionMode() == 2) {
				MafletMafComponentInfo	maf = (MafletMafComponentInfo) request.getAttribute("jdeMAFComponentInfo");

				p_out.print("\",\"");

				// "1" for embedded components and data browsers, "0" otherwise
				if (!maf.isEmbedded() && !(p_form instanceof VTDataBrowser)) {
					p_out.print("0");
				} else {
					p_out.print("1");
				}

				if (maf.isLauncherLinkValid()) {
					p_out.print("\",\"");
					// ResourceBundle.getString throws MissingResourceException for an absent key.
					// Util.getBundleString elsewhere falls back to a default instead.
					p_out.print( bundle.getString(maf.getResourceDesc()));
					p_out.print("\",\"");
					p_out.print(maf.getLauncherOnClick(request));
				}
			} 

			// Close String parameter list
			p_out.println("\");");

			p_out.println("</SCRIPT>");
		}
	}


	/**
	 * The footer menu is written before the form is closed. The export and vCard scripts, deferred
	 * JavaScript and onLoad method follow the closing tag.
	 */
	private void finishRenderOWForm(PrintWriter p_out, VTForm p_form, MafletRequest request)
	{

		showFooterMenu(p_form, p_out);


		p_out.println("</FORM>");

		if (p_form.getIsExport() != 0)
		{
			insertActiveXScriptForExport(request, p_out, p_form,mLoginEnv);
		}

		if (p_form.getVCardName() != null)
		{
			//add the custom HTML script for export to vCard function
			insertScriptForVCard(request, p_out,p_form,mLoginEnv);
		}

		renderDeferJavaScript(p_out, p_form);
		renderOnLoadMethod(p_out, p_form);

		// The poll frame is written only when polling is allowed, the form subscribes to events,
		// it is not under another form, and the interactivity level is 0.
		if ((OWVirtual.allowPollServer() && p_form.hasSubscribeEvent() && !p_form.isUnderForm()) && mOwVirtual.getInteractivityLevel() == 0) 
		{
			insertPollServerFrame(p_out, request);
		}

		// Print any messages
		p_out.print(mOwVirtual.scriptMessages());

		p_out.println("<noscript>"+p_form.getOwClient().getBundle().getString("NOSCRIPT_ACCESSIBILITY")+"</noscript>");

		// Clear all on demand onLoad events
		mOnLoadString = null;
		// The on-load buffers are reset after renderOnLoadMethod has used them, so the next render
		// does not repeat this form's events.
		mStaticOnLoadString = new StringBuffer(286);
	}


	/**
	 * Renders the tool bar with menuBar components of the form
	 *
	 */
	private void renderToolBar(PrintWriter p_out,VTForm p_form)
	{
		String	namespace					= mOwVirtual.getNamespace();

		MafletResourceUrlBuilder	resourceUrlBuilder	= p_form.getOwClient().getResourceUrlBuilder();

		int		isCEJDBrowser				= 0;

		StringBuffer toolBarTooltip	= new StringBuffer(16);

		ResourceBundle bundle = p_form.getOwClient().getBundle();

		Vector	formitems					= new Vector();

		Vector	addtlItems					= new Vector();
		Vector	vHyperMenuItems = new Vector();

		VTHyperMenuExit biphme = null;
		VTHyperMenuExit dbbmme = null;

		VTHyperMenuExit rootHyperMenuExit = (VTHyperMenuExit)p_form.getRootMenuExit();

		// mLoginEnv is filled in lazily here. renderFormHeaderScript uses it without this check.
		if (mLoginEnv == null)
		{
			mLoginEnv = mOwVirtual.getLoginEnvironment();
		}

		// Platform 4 marks a CE browser. Together with a browser level below 5.0, it switches
		// every toolbar item to HTML 3.2 markup.
		if (mLoginEnv.getFormFactor().getPlatform() == 4)
		{
			isCEJDBrowser = 1;
		}


		// Go through all menu items, and figure out the tool panel items
		boolean	firstButton			= true;
		boolean	hasFormOrRowExits	= false;

		// Returning here writes no toolbar at all.
		if (rootHyperMenuExit == null)
		{
			// the model does not have menu items, cannot render 
			return;
		}

		for (int i=0; i<rootHyperMenuExit.getChildCount(); i++)
		{
			IHyperMenuExit child = rootHyperMenuExit.getChildAt(i);

			// File_Exit children become toolbar buttons. Modeless_Exit is kept only for forms with
			// a parent connection. Any other exit is built into a WebMenu, and a null result is
			// skipped.
			if ("File_Exit".equals(child.getActionCommand()))
			{
				dbbmme = (VTHyperMenuExit) child;
			}
			else if ("Modeless_Exit".equals(child.getActionCommand()))
			{
				if (p_form.hasParentConnection())
				{
					biphme= (VTHyperMenuExit) child;
				}
			}
			else
			{
				WebMenu  webMenu = addHyperMenuItem(p_out, (VTHyperMenuExit) child, p_form);

				if (null != webMenu)
				{
					webMenu.setNamespace(namespace);

					String hyperExit = child.getActionCommand();

					// This is set only when a Form_Exit or Row_Exit has at least one child.
					// getToolsMenu receives it.
					if ((hyperExit.equals("Form_Exit") && child.getChildCount() > 0)
							|| (hyperExit.equals("Row_Exit") && child.getChildCount() > 0))
					{
						hasFormOrRowExits = true;
					}

					// Add the exit to the vector of hyper menu items.
					vHyperMenuItems.addElement(child);

					if (isCEJDBrowser != 0 &&
							mLoginEnv.getFormFactor().getBrowserLevel() < 5.0)
					{
						// HTML 3.2 browsers want HTML
						addtlItems.addElement(child);
					}
					else
					{
						// Desktop wants WebMenu
						addtlItems.addElement(webMenu);
					}
				} // if webMenu != null
			} // else...
		}//for

		// Add all available exit buttons to the toolbar
		for (int i = 0; i < dbbmme.getChildCount(); i++)
		{
			VTHyperMenuExit child =(VTHyperMenuExit) dbbmme.getChildAt(i);

			// Only a visible and enabled button clears firstButton. Hidden or disabled buttons
			// alone do not make the toolbar appear.
			if (child.isInToolBar() && !child.isDisabledForSecurity())
			{
				WebGraphicButton graphicBtn = renderDefaultButton(p_form, child, p_form.getOwClient().getBundle());

				if (null != graphicBtn)
				{
					if (graphicBtn.isVisible() && graphicBtn.isEnabled()) {
						firstButton = false;
					}

					formitems.addElement(graphicBtn);
				}
			}
		}

		// Render custom buttons for each hyper menu item
		for (int i=0; i<vHyperMenuItems.size(); i++)
		{
			VTHyperMenuExit child = ((VTHyperMenuExit) vHyperMenuItems.elementAt(i));
			if (renderCustomButtons(p_form,child, formitems,p_form.getOwClient().getBundle()))
			{
				firstButton = false;
			}

		}

		// CE browsers below level 5 get HTML 3.2 markup
		for (int i=0; i<addtlItems.size(); i++)
		{
			// This condition must match the one used when filling addtlItems. Otherwise the
			// WebMenu cast below fails on a stored VTHyperMenuExit.
			if (isCEJDBrowser != 0 && mLoginEnv.getFormFactor().getBrowserLevel() < 5.0)
			{
				// Add menu item
				formitems.addElement(addHyperMenuHTML32((VTHyperMenuExit) addtlItems.elementAt(i), p_form));
			}
			else
			{
				// Desktop wants WebMenu.
				firstButton = false;	// tools menu will now always show

				formitems.addElement(((WebMenu)addtlItems.elementAt(i)).toStringBuffer(((GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment()).append('\n'));
			}
		}

		// No toolbar is written when nothing visible was added, even if formitems holds disabled
		// buttons. The modeless exit buttons are added after this check, so they alone never make
		// the toolbar appear.
		if ((formitems.size() <1) || (firstButton))
		{
			return;
		}

		if (biphme != null)
		{
			for (int i = 0; i < biphme.getChildCount(); i++)
			{
				WebGraphicButton graphicBtn = renderDefaultButton(p_form, (VTHyperMenuExit) biphme.getChildAt(i),p_form.getOwClient().getBundle());

				if (null != graphicBtn)
				{
					formitems.addElement(graphicBtn);
				}
			}
		}

		// dont add it the tools icon if security says we cant have it
		UserRTSecurity rtSecurity = p_form.getUserRTSecurity();

		// A null security object is treated as not all exits secured, so the tools menu is shown.
		if (rtSecurity == null || !rtSecurity.isAllExitSecured())
		{
			// Finally, add the tools menu item to the tool panel
			String tmpStr	= Util.getBundleString(bundle,"JH_TOOLSMENU", "Tools");
			// Ampersands are removed before the label is used as text, tooltip and access key.
			tmpStr					= Statics.replace(tmpStr, "&", "");

			if (isCEJDBrowser != 0 && mLoginEnv.getFormFactor().getBrowserLevel() < 5.0)
			{
				StringBuffer outbuffer = new StringBuffer(1000);

				outbuffer.append("<LABEL FOR=\"ToolsMenu\"><span STYLE=\"display:none;\">");
				outbuffer.append(tmpStr);
				outbuffer.append("</SPAN></LABEL>");
				// Selecting an option valued -1 (the title or the separator) only resets the
				// selection to 0. Any other value is passed with the namespace to
				// toolsExitSelected.
				outbuffer.append("&nbsp;<SELECT id=\"ToolsMenu\" SIZE=1 onChange=if(options[selectedIndex].value==-1)");
				outbuffer.append("{selectedIndex=0;}else{javascript:toolsExitSelected");
				outbuffer.append("(options[selectedIndex].value, '" + namespace + "')}>\n");
				outbuffer.append("<OPTION SELECTED value=-1>\n");
				outbuffer.append(tmpStr);
				outbuffer.append("</OPTION>\n");
				if (isOldTaskExplorer())
				{
					outbuffer.append("<OPTION value='P0085_W0085N'>\n");							
					outbuffer.append(Util.getBundleString(bundle,"JH_USEROPTIONS", "User Options"));
					outbuffer.append("</OPTION>\n");
					outbuffer.append("<OPTION value='P98305W_W98305WA'>\n");
					outbuffer.append(Util.getBundleString(bundle,"JH_UBESUBMIT", "Submit Job"));
					outbuffer.append("</OPTION>\n");
					outbuffer.append("<OPTION value='P986116_HTML_W986116A'>\n");
					outbuffer.append(Util.getBundleString(bundle,"JH_UBESTATUS", "View Job Status"));
					outbuffer.append("</OPTION>\n");
					outbuffer.append("<OPTION value='P012502_W012502A'>\n");
					outbuffer.append(Util.getBundleString(bundle,"JH_WORKMANAGER", "Work Item Manager"));
					outbuffer.append("</OPTION>\n");
				}
				outbuffer.append("<OPTION CLASS=DISABLED VALUE=-1>-------------</OPTION>\n");
				outbuffer.append("<OPTION value='refresh'>\n");
				outbuffer.append(Util.getBundleString(bundle,"HTML_REFRESH", "Refresh"));
				outbuffer.append("</OPTION>\n");							

				outbuffer.append("</SELECT>\n");

				formitems.addElement(outbuffer);
			}
			else
			{
				toolBarTooltip.append(tmpStr);
				// With the default strings this gives "Tools (Ctrl+Alt+T)", matching the 't'
				// hotkey below.
				toolBarTooltip.append(" (" + Util.getBundleString(bundle,"JH_BUTTONTOOLTIP","Ctrl+Alt+")+"T)");

				WebGraphicButton	webButton;

				if (mLoginEnv.getFormFactor().getPlatform() == 4)
				{
					String graphic = resourceUrlBuilder.createUrl("/img/tools_exitCE.gif").toString();

					webButton = new WebGraphicButton(graphic,null,null,null,tmpStr,"TOOLS_EXIT_BUTTON", tmpStr,1 );
				}
				else
				{

					String graphic_normal  = resourceUrlBuilder.createUrl("/img/tools_exit.gif").toString();
					String graphic_mouseover = resourceUrlBuilder.createUrl("/img/tools_exitmo.gif").toString();

					String accessKey=Util.convertToTitleWithHotkeyUnderscore(tmpStr,new Character('t'));
					if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
						graphic_normal  = resourceUrlBuilder.createUrl("/img/tools_exit_rtl.gif").toString();
						graphic_mouseover = resourceUrlBuilder.createUrl("/img/tools_exitmo_rtl.gif").toString();
					} 

					webButton = new WebGraphicButton(graphic_normal, graphic_mouseover, null,null, toolBarTooltip.toString(), "TOOLS_EXIT_BUTTON", accessKey,4);
				}


				WebMenu toolsMenu =getToolsMenu(mLoginEnv,tmpStr,p_form, hasFormOrRowExits);

				// launchMenuID ties the button to the menu it opens.
				StringBuffer additionalData = new StringBuffer(286);
				additionalData.append("launchMenuID=\"");
				additionalData.append(toolsMenu.getID());
				additionalData.append("\"");


				webButton.setAdditionalAttributes(additionalData);

				toolsMenu.setAccessibilityMode(p_form.getOwClient().getUserPreference().isAccessibilityMode());

				toolsMenu.setNamespace(mOwVirtual.getNamespace());

				toolsMenu.setWebGraphicButton(webButton);
				formitems.addElement(toolsMenu.toStringBuffer(((GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment()));

				// EUr-BIP Integration
				RIContextFactory.updateE1Context(p_form);
				// The context is updated before the check, so the enabled flag reflects the
				// current form. Only the desktop branch gets the One View menu.
				if(p_form.getEURContext().isEnabledForForm())
				{
					addBIPMenu(p_form, formitems);
				}
			}
		}

		GUIEnvironment	guiEnv = (GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");

		// CE platforms use 17 instead of 20 here at every browser level.
		if (isCEJDBrowser != 0)
		{
			p_out.println(WebMenuBar.toStringBufferStatic(guiEnv.getNewGuiEnvironment(), -1, 17, formitems));
		}
		else
		{
			p_out.println(WebMenuBar.toStringBufferStatic(guiEnv.getNewGuiEnvironment(), -1, 20, formitems));
		}

	}


	/**
	 * Adds the One View menu of the form to the toolbar items.
	 */
	private void addBIPMenu(VTForm form,Vector formItems) {

		MafletResourceUrlBuilder resourceUrlBuilder = form.getOwClient().getResourceUrlBuilder();	


		// Stores the tooltip from the bundle string
		StringBuffer tooltip = null;

		ResourceBundle bundle	= form.getOwClient().getBundle();

		String	tmpStr = Util.getBundleString(bundle,"EUR_ONE_VIEW", "One View");

		tooltip	= new StringBuffer(16);
		tooltip.append(tmpStr);
		// With the default strings this gives "One View (Ctrl+Alt+W)", matching the 'w' hotkey.
		tooltip.append(" (" + Util.getBundleString(bundle,"JH_BUTTONTOOLTIP","Ctrl+Alt+")+"W)");
		String	BIPgraphic_normal = null;
		String	BIPgraphic_mouseover = null;

		BIPgraphic_normal = resourceUrlBuilder.createUrl("/img/EUR_menu.gif").toString();
		BIPgraphic_mouseover = resourceUrlBuilder.createUrl("/img/EUR_menumo.gif").toString();

		String accessKey=Util.convertToTitleWithHotkeyUnderscore(tmpStr,new Character('w'));

		// Creating a button for the BIP bar
		WebGraphicButton webButton = new WebGraphicButton(BIPgraphic_normal, BIPgraphic_mouseover, null,null, tooltip.toString(), "BIP_EXIT_BUTTON", accessKey, 4);

		WebMenu bipMenu = new WebMenu(tmpStr);

		// The fixed id is what launchMenuID refers to in the button attributes.
		bipMenu.setID("OneViewMenu");

		StringBuffer additionalData = new StringBuffer(286);
		additionalData.append("launchMenuID=\"");
		additionalData.append(bipMenu.getID());
		additionalData.append("\"");

		webButton.setAdditionalAttributes(additionalData);

		bipMenu.setAccessibilityMode(form.getOwClient().getUserPreference().isAccessibilityMode());
		bipMenu.setNamespace(mOwVirtual.getNamespace());

		bipMenu.setWebGraphicButton(webButton);

		// add the menu to the toolbar items
		formItems.addElement(bipMenu.toStringBuffer(((GUIEnvironment)mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV")).getNewGuiEnvironment()));

	}



}
