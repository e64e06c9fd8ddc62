package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.JdeDtaEventFormatter;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.GridCacheException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTRadioButton;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.webgui.WebTab;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * HTML rendering helpers of a VTForm: the form header, the toolbar and hyper
 * menus, the closing script of a form, on-load script handling, modeless tabs
 * and GUI change output.
 */
public class VTFormRenderAdaptee {

	private static com.brivoza.base.logging.E1Logger sE1Logger = JdeLog.getE1Logger(VTFormRenderAdaptee.class.getName());

	/**
	 * This class is acting as the adaptee in the Adapter pattern
	 * performed on VTForm
	 */
	protected LoginEnvironment mLoginEnv = null;
	protected OWVirtual mOwVirtual = null;

	protected StringBuffer mOnLoadString = null;
	protected StringBuffer mStaticOnLoadString = new StringBuffer(286);

	/**
	 * Writes the title bar only for execution mode 0; mode 1 hands it to the portal component, and
	 * any other mode writes nothing.
	 */
	protected void insertFormHeaderHTML32(
			PrintWriter aWriter, 
			MafletRequest aRequest,
			VTForm aForm)
	{
		// Warnings count as errors here, so a form with only warnings still shows the error icon.
		boolean errorsExist = aForm.getErrorCount() > 0 || aForm.getWarningCount() > 0;
		
		String encodedTitle = aForm.getEncodedTitle();
		String toolTip = null;
		
		if (mOwVirtual.getExecutionMode() == 0) 
		{
			aWriter.println("<TABLE width=100% cellspacing=0 cellpadding=0 border=0>");
			aWriter.println("<TR BGCOLOR='#FFFFFF'>");
	
			// platform 3 is the PPC
			if (mLoginEnv.getFormFactor().getPlatform() == 3)
				aWriter.println("<TD><TABLE border=0 cellspacing=0 cellpadding=0><TR>");
			aWriter.print("<TD VALIGN=MIDDLE>");
					aWriter.print("<B>");
						aWriter.println("<FONT SIZE=3 COLOR=BLACK>");
							aWriter.print(encodedTitle);
						aWriter.println("</FONT>");
					aWriter.print("</B>");
			aWriter.println("</TD>");
			aWriter.println("<TD VALIGN=MIDDLE align=right>");
			if (mLoginEnv.getFormFactor().getPlatform() == 3)
				aWriter.println("&nbsp;&nbsp;&nbsp;");
					if (errorsExist) {
						if (mLoginEnv.getFormFactor().getPlatform() == 3) {
						    // set up errors link for PPC

							long theID = System.currentTimeMillis();
						    String theSID = aRequest.getSession().getId();
					        MafletUrl url = aRequest.createServiceUrl("ErrorView");
					        url.setParameter("SID", theSID);
					        url.setParameter("id", String.valueOf(theID));
					        aWriter.print("<A href='"+ url +"'>");
						}
						else
						    aWriter.print("<A href=\"javascript:onClick=errors('')\">");
			
						toolTip = Util.getBundleString(aForm.getOwClient().getBundle(), "JH_ERROR", "Error");
						aWriter.print("<IMG SRC='"+ aRequest.createResourceUrl("/img/CEerr.gif").toString() +"' "
								+ "alt=\""+ toolTip +"\" " + "BORDER=0 HEIGHT=15 WIDTH=15>");
						aWriter.print("</A>&nbsp;");	
					}
					// The refresh icon is written whether or not errors exist.
					toolTip = Util.getBundleString(aForm.getOwClient().getBundle(),"HTML_REFRESH","Refresh");
					aWriter.print("<A href=\"javascript:onClick=oc('')\">"+
						"<IMG SRC='"+ aRequest.createResourceUrl("/img/CErefresh.gif").toString() +"' "
						+ "alt=\""+ toolTip +"\" " + "BORDER=0 HEIGHT=15 WIDTH=15>");
					
					aWriter.print("</A>");
			aWriter.println("</TD></TR></TABLE>");

			if (mLoginEnv.getFormFactor().getPlatform() == 3)
				aWriter.println("</TD></TR></TABLE>");
		}
		else if (mOwVirtual.getExecutionMode() == 1)
		{
			mOwVirtual.getHTMLClientPortalComponent().insertOWFormTitleCE(
					aRequest,
					encodedTitle,
					aRequest.getParameter("COMPNAME"),
					errorsExist,
					mLoginEnv.getFormFactor().getPlatform() == 3);
		}
	}

	/**
	 * Everything addHyperItemsHTML32 writes lands inside one table row, so it must emit only TD
	 * cells.
	 */
	private void renderToolbarHTML32(PrintWriter aWriter, VTForm aForm)
	{
		aWriter.println("<TABLE BORDER=1 bordercolor='#1975A3' CELLSPACING=0 CELLPADDING=0>");
		aWriter.print("<TR><TD>");
		GUIEnvironment guiEnv =
			(GUIEnvironment) mLoginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
		if (guiEnv == null) {
			guiEnv =
				new GUIEnvironment(aForm.getOwClient().getResourceUrlBuilder());
		}
		aWriter.print("<TABLE cellspacing=0 cellpadding=1><TR bgcolor='#FFFFFF'>");
		addHyperItemsHTML32(aWriter, aForm);
		aWriter.println("</TR></TABLE></TD></TR></table>");
	}
	/**
	 * Cells are written in three passes: File toolbar buttons, then toolbar buttons found under
	 * each custom menu, then one drop-down per custom menu.
	 */
	private void addHyperItemsHTML32(PrintWriter aWriter, VTForm aForm)
	{
		Vector customButtons = new Vector();
		VTHyperMenuExit fileExit = null;
		
		VTHyperMenuExit rootMenu = (VTHyperMenuExit) aForm.getRootMenuExit();
		
		// With no root menu the toolbar row is left empty.
		if (rootMenu == null)
			return;
		
		// Loop through menu buttons looking for 'File'
		
		for (int i = 0; i < rootMenu.getChildCount(); i++)
		{
			IHyperMenuExit hme = rootMenu.getChildAt(i);
			if ("File_Exit".equals(hme.getActionCommand()))
				fileExit = (VTHyperMenuExit) hme;
			else
			{
				String actionCommand = hme.getActionCommand();
				// Disabled root menus and those without an action command get neither buttons nor
				// a drop-down.
				if ( hme.isEnabled() && actionCommand != null && (
						!actionCommand.equals("File_Exit") ) )
				{
					customButtons.addElement(hme);
				}
			}
		}
		
		// Render the File menu items that belong in the toolbar
	
		for (int i = 0; i < fileExit.getChildCount(); i++)
		{
			VTHyperMenuExit hme = (VTHyperMenuExit) fileExit.getChildAt(i);
		 	
			if (hme.isInToolBar())
			{ 
				// For example, an item named "hc_Delete" becomes "hc_DeleteCE", and
				// renderToolBarButtonHTML32 appends ".gif" to give "/img/hc_DeleteCE.gif".
				String imageName = hme.getHTMLName() + "CE";
				renderToolBarButtonHTML32(aWriter, hme, imageName);
			}
		}
		
		// Now go through the array of custom buttons and render them
		for (int i = 0; i < customButtons.size(); i++)
		{
			renderCustomButtonsHTML32(aWriter, (VTHyperMenuExit) customButtons.elementAt(i));
		}
		
		// Render a drop-down menu for each custom button
		for (int i = 0; i < customButtons.size(); i++)
		{
			VTHyperMenuExit hme = (VTHyperMenuExit) customButtons.elementAt(i);
			
			aWriter.println("<TD ALIGN=CENTER>");
			aWriter.println(addHyperMenuHTML32(hme, aForm));
			aWriter.println("</TD>");
		}
	}
	/**
	 * Walks every descendant at any depth, so toolbar items nested in submenus are found too; they
	 * all share the image "hcCE0".
	 */
	private void renderCustomButtonsHTML32(PrintWriter aWriter, VTHyperMenuExit aParent)
	{
		for (int i = 0; i < aParent.getChildCount(); i++)
		{
			VTHyperMenuExit hme = (VTHyperMenuExit) aParent.getChildAt(i);
			 	
			if (hme.isInToolBar())
			{ 
				String imageName = "hcCE0";
				renderToolBarButtonHTML32(aWriter, hme, imageName);
			}
			renderCustomButtonsHTML32(aWriter, hme);
		}
	}
	/**
	 * Hidden or disabled items produce no cell at all.
	 */
	private void renderToolBarButtonHTML32(PrintWriter aWriter, VTHyperMenuExit aHme, String aButtonImageName)
	{
		if (!aHme.isVisible() || !aHme.isEnabled())
			return;
			
		aWriter.print("<TD ALIGN=CENTER>");
		String imageUrl = aHme.getFormOwner().getOwClient().getResourceUrlBuilder().createUrl("/img/" + aButtonImageName).toString();
		
		String post = "oc";
		// The match is case-insensitive; only the delete item posts through del() instead of oc().
		if (aHme.getHTMLName().equalsIgnoreCase("hc_Delete"))
			post = "del";
		
		aWriter.print("<A HREF=\"javascript:onClick=");
		aWriter.print(post);
		aWriter.print("('");

		aWriter.print(aHme.getFullyQualifiedId());

		aWriter.print("')\"");
		aWriter.print("><IMG width=");
		aWriter.print(20);
		aWriter.print(" height=");
		aWriter.print(20);
		aWriter.print(" SRC='");

		aWriter.print(imageUrl);

		aWriter.print(".gif' BORDER=0></A>"); 
		aWriter.print("<BR>");
		// The caption link posts the same call as the image link, so either one triggers the item.
		aWriter.print("<A HREF=\"javascript:onClick=");
		aWriter.print(post);
		aWriter.print("('");
		aWriter.print(aHme.getFullyQualifiedId());
		aWriter.print("')\"");
		aWriter.print("><FONT SIZE=2>");
		aWriter.print(HTMLEncoder.encode(aHme.getTitle()));		
		aWriter.print("</FONT></A>");
		aWriter.println("</TD>");
	}
	/**
	 * Only Form_Exit, Row_Exit, Report_Exit and View_Exit produce a drop-down; any other command
	 * returns an empty buffer and the caller writes an empty cell.
	 */
	private StringBuffer addHyperMenuHTML32(VTHyperMenuExit aParent, VTForm aForm)
	{
	    ResourceBundle rBundle = aForm.getOwClient().getBundle();
	    StringBuffer line = new StringBuffer(500);
	    // ** Form Menu ** //
	    String actionCommand = aParent.getActionCommand();
	    // actionCommand is not null here because addHyperItemsHTML32 only passes menus with a
	    // non-null command.
	    if (actionCommand.equals("Form_Exit"))
	    {
	    	String Form = Util.getBundleString(
				    				 rBundle,"HTML_FORMEXIT","Form");
		    // Ampersands are stripped from the bundle text before it is used as the hidden label
		    // and the prompt option.
		    Form = Statics.replace(Form,"&","");
			line.append("<LABEL FOR=\"hmsf\"><span STYLE=\"display:none;\">");
			line.append(Form);
			line.append("</SPAN></LABEL>");
			// The prompt option has value -1. Picking any -1 option, including submenu headers and
			// separators, resets the list to the prompt. Any other choice posts oc() with the
			// select name, which tells the server which menu fired.
			line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsf\" ID=\"hmsf\" onChange=\"").
					append("if(this.options[this.selectedIndex].value==-1)").
					append("{this.selectedIndex=0;}else{oc('hmsf')}\">\n").
					append("<OPTION SELECTED value=-1>\n").
					append(Form).
					append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	  	}
	    // ** Row Menu ** //    
	    else if (actionCommand.equals("Row_Exit"))
	    {
	    	String Row = Util.getBundleString(
						    				 rBundle,"HTML_ROWEXIT","Row");
		    Row = Statics.replace(Row,"&","");
			line.append("<LABEL FOR=\"hmsg\"><span STYLE=\"display:none;\">");
			line.append(Row);
			line.append("</SPAN></LABEL>");
		   	line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsg\" ID=\"hmsg\" onChange=\"").
		   			append("if(this.options[this.selectedIndex].value==-1)").
		   			append("{this.selectedIndex=0;}else{oc('hmsg')}\">\n").
		   			append("<OPTION SELECTED value=-1>\n").
		   			append(Row).
		   			append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	   	 }
	    // ** Report Menu ** //
	    else if (actionCommand.equals("Report_Exit"))
	    {
	    	String Report = Util.getBundleString(
								    			rBundle,"HTML_REPORTEXIT","Report");
		    Report = Statics.replace(Report,"&","");
			line.append("<LABEL FOR=\"hmsr\"><span STYLE=\"display:none;\">");
			line.append(Report);
			line.append("</SPAN></LABEL>");
		   	line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsr\" ID=\"hmsr\" onChange=\"").
		   			append("if(this.options[this.selectedIndex].value==-1)").
		   			append("{this.selectedIndex=0;}else{oc('hmsr')}\">\n").
		   			append("<OPTION SELECTED value=-1>\n").
		   			append(Report).
		   			append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	   	 }
	    // ** View Menu ** //          
	    else if (actionCommand.equals("View_Exit"))
	    {
			String View = Util.getBundleString(
									        rBundle,"HTML_VIEWEXIT","View");
			View = Statics.replace(View,"&","");
			line.append("<LABEL FOR=\"hmsv\"><span STYLE=\"display:none;\">");
			line.append(View);
			line.append("</SPAN></LABEL>");
		   	line.append("&nbsp;<SELECT SIZE=1 NAME=\"hmsv\" ID=\"hmsv\" onChange=\"").
		   			append("if(this.options[this.selectedIndex].value==-1)").
		   			append("{this.selectedIndex=0;}else{oc('hmsv')}\">\n").
		   			append("<OPTION SELECTED value=-1>\n").
		   			append(View).
		   			append("</OPTION>\n");
			buildHyperOptionsHTML32(aParent, line, 0);
			line.append("</SELECT>\n");
	    }
     return line;
	}
	/**
	 * Indent is three &nbsp; per level, so an item at aLevel 2 is preceded by six.
	 */
	private void buildHyperOptionsHTML32(
		VTHyperMenuExit aParent,
		StringBuffer aLine,
		int aLevel)
	{
		int i, j;
		for (i = 0; i < aParent.getChildCount(); i++)
        {
        		// for anything with a submenu, we want it to be non-selectable then render contents
				VTHyperMenuExit hme = (VTHyperMenuExit) aParent.getChildAt(i);
				// An item with children becomes a disabled header wrapped in "--". Its children
				// follow one level deeper, and the header itself gets no selectable option.
				if (hme.getChildCount() > 0)
				{
					aLine.append("<OPTION style='color:#808080' CLASS=DISABLED VALUE=-1>");
					for (j = 0; j < aLevel; j++)
						aLine.append("&nbsp;&nbsp;&nbsp;");

					aLine.append("--");
					aLine.append(HTMLEncoder.encode(hme.getTitle()));
					aLine.append("--");
					aLine.append("</OPTION>\n");
					
					buildHyperOptionsHTML32(hme,aLine, aLevel + 1);
					
					continue;
				}
            if (hme.isEnabled())
            {
                aLine.append("<OPTION");
                aLine.append(" VALUE='");
	
                aLine.append(hme.getFullyQualifiedId());

                aLine.append("'");
                aLine.append(">");
                for (j = 0; j < aLevel; j++)
                    aLine.append("&nbsp;&nbsp;&nbsp;");
                aLine.append(HTMLEncoder.encode(hme.getTitle())).append("</OPTION>\n");
               
            }
            for (j = 0; j < aLevel; j++)
                aLine.append("&nbsp;&nbsp;&nbsp;");
            aLine.append(HTMLEncoder.encode(hme.getTitle())).append("</OPTION>\n");
            
            // The separator is a disabled option with value -1, so choosing it only resets the
            // list.
            if (hme.hasMenuSeparator())
            {
                
        			aLine.append("<OPTION style='color:#808080' CLASS=DISABLED VALUE=-1>");
                for (j = 0; j < aLevel; j++)
                     aLine.append("&nbsp;&nbsp;&nbsp;");
                     
                aLine.append("-------------");
                aLine.append("</OPTION>\n");
            }
        }
	}

	/**
	 * The closing script runs after the form and the message script are written, so the focus loop
	 * can find the form's elements.
	 */
	private void finishFormHTML32(PrintWriter aWriter, VTForm aForm)
	{
		
		aWriter.println("</FORM>");
		
		aWriter.print(mOwVirtual.scriptMessages());
		
		aWriter.println("<SCRIPT>\nBackButtonProtect();");

		// Find the name of the input that should get the focus
		String focusName = null;
		VTComponent focusedOn = aForm.getFocusManager().getCurrentFocusedControl();
		if (focusedOn != null)
		{
			// A grid focuses its current cell by that cell's name rather than the grid's own name.
			if (focusedOn instanceof VTGrid)
				focusName = ((VTGrid) focusedOn).getFocusCellName();
			else if (focusedOn instanceof VTRadioButton)
				; // radio buttons get no focus script
			else
				focusName = focusedOn.getHTMLName();
		}
		
		// if running in PPC environment AND not setting default focus, 
		// skip the code generated below which causes blue bar to surround a field 
		// (ie. you only want blue bar to display if user tabbed into the field)
		if (focusName != null && (mLoginEnv.getFormFactor().getPlatform() != 3 || OWVirtual.isPPCSetDefaultFocus()))
			{	
				// Focus goes to the first element of document.JDE whose name matches, and its
				// contents are selected.
				aWriter.println("for(var i=0; i< document.JDE.elements.length;i++){");
				aWriter.println("if(\"" + focusName + "\" == document.JDE.elements[i].name){");
				aWriter.println("document.JDE.elements[i].focus();document.JDE.elements[i].select();break;}}");	
			}

		aWriter.println("</SCRIPT>");
		// On-load scripts appended after the form is finished are dropped until the buffer is
		// assigned again.
		mOnLoadString = null;
	}	

	/**
	 * Scripts are collected only while mOnLoadString is non-null; otherwise they are silently
	 * ignored.
	 */
	public void appendOnLoadScript(String aScript)
	{
		if ( mOnLoadString != null) 
			mOnLoadString.append(aScript).append('\n');

	}
	/**
	 * This buffer is never cleared in this class, so each call adds to what earlier calls
	 * appended.
	 */
	public void appendStaticOnLoadScript(String aScript)
	{
		mStaticOnLoadString.append(aScript).append('\n');
	}
	
	/**
	 * Builds one tab per relative form, or an empty vector when there are none. The current form's
	 * tab has type 0 and no URL. Each other tab has type 1 and posts "mdlss." plus that form's id.
	 * For example, namespace "ns" and id "W01" give
	 * javascript:onClick=JDEDTAFactory.getInstance('ns').post('mdlss.W01').
	 */
	protected Vector getModelessTabs( VTForm aForm) 
	{
		Vector tabs = new Vector();
		
		String namespace = mOwVirtual.getNamespace();
		
		StringBuffer title = null;
		StringBuffer id = null;
		StringBuffer url = null;
		
		ArrayList v = aForm.getRelatives();
		
		if ( v != null) {
			for ( int i = 0; i < v.size(); i++) {
				IForm f = (IForm) v.get(i);
				title = new StringBuffer(((VTForm)f).getFormTitle());
				
				id = new StringBuffer(f.getFormId());

				WebTab tab = null;
				if (f == aForm) {
					tab = new WebTab( title, 0);
				} else {
					
					url = new StringBuffer(100);
					url.append("javascript:onClick=");
					url.append("JDEDTAFactory.getInstance('").append(namespace).append("').post('");
					url.append("mdlss.");
					url.append(id).append("')");
					tab = new WebTab( title, url, 1);
				}
				tab.setID( id);
				tabs.addElement(tab);
			}
		}
		return tabs;
	}
	
	/**
	 * Writes the html for this form for the GUI Change Event
	 * into aWriter
	 */
	public void renderFormHTML4GUIChange(PrintWriter aWriter, MafletRequest aMafletRequest, VTForm aComponent)
	{
		boolean bWritePageDataResponse = false;
		// mOwVirtual and mLoginEnv are set here before any use; the GridCacheException handler
		// depends on mLoginEnv.
		mOwVirtual = (OWVirtual) aComponent.getOwClient();
		
		try {	
			mLoginEnv = mOwVirtual.getLoginEnvironment();
			aComponent.prepareGUIChangeEventDataForDTA(aMafletRequest);	
			
			// WSRP mode is detected from the mere presence of the session attribute, whatever its
			// value.
			boolean isWsrp = (aMafletRequest.getSession().getAttribute("isWSRP") != null);
			JdeDtaEventFormatter.formatDTAEvent(aComponent.getGUIChangeEvents(), aComponent.getOwClient().getNamespace(), aWriter, isWsrp);
			// Events are cleared only after they were formatted, so a failure earlier keeps them
			// queued.
			aComponent.clearGUIChangeEvents();
			aWriter.flush();
			bWritePageDataResponse = true;
	 	} catch (GridCacheException gce){
	 		// The exception id is "Exception_" plus this timestamp, letting a user's report be
	 		// matched to the severe log entry written just before.
	 		SimpleDateFormat dateFormatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	 		sE1Logger.severe(5, "Exception renderFormHTML4GUIChange-", null, null, gce);
	 		Vector eventVector = new Vector();
	 		// The client receives the failure as a single event of type 9 whose title is
	 		// upper-cased and whose MSG holds the text and exception id.
	 		GUIChangeEvent msgEvent = new GUIChangeEvent(9, "");
	 		
	 		ResourceBundle rb = mLoginEnv.getBundle();
	 		String alrtTitle = Util.getBundleString(rb,"JH_CLIENT_EXCEPTION_TITLE","Web Client Exception");
	 		StringBuffer ex = new StringBuffer(200);
	 		ex.append(Util.getBundleString(rb, "JH_CLIENT_EXCEPTION", 
	 				"An exception has been caught by the Web client. " +
	 				"Please contact your system administrator. See log for details. Exception id =") );
	 		StringBuffer exId = new StringBuffer(50);
	 		exId.append("Exception_");
	 		exId.append(dateFormatted.format(new Date()));
	 		ex.append(exId).append("   ");
	 		if (gce.getMessage() != null){
		 		ex.append(gce.getMessage());
	 		}
	 		msgEvent.setHTMLValue(alrtTitle.toUpperCase());
	 		msgEvent.setExtraParameter("MSG", ex.toString());
	 		
	 		eventVector.add(msgEvent);
	 		            				
			aWriter.print(JdeDtaEventFormatter.formatDTAEvent(eventVector, aComponent.getOwClient().getNamespace()));
			bWritePageDataResponse=true;
			aWriter.flush();
	 	} catch (Exception e){
	 		sE1Logger.warn(5, "Exception renderFormHTML4GUIChange-", null, null, e);
	 	} finally {
	 		// When nothing was written, an empty DTA event is sent so the client still gets a
	 		// response.
	 		if (!bWritePageDataResponse) {
	 			aWriter.print(JdeDtaEventFormatter.formatEmptyDtaEvent(aComponent.getOwClient().getNamespace()));
	 			aWriter.flush();
	 		}
	 	}
	}
	
	private boolean isOldTaskExplorer() {
		boolean isOldTaskExplorer = false;
		// The version defaults to "2"; only "1", in any case, marks the old task explorer.
		String version = JASProperty.getProperty("TASKEXPLORER", "Version", "2");
		if (version != null && version.equalsIgnoreCase("1")) {
			isOldTaskExplorer = true;
		}
		return isOldTaskExplorer;
	}
	
	
	public String getCancelAndCloseButtonIDScripts(VTForm aForm) {
		Collection controls = aForm.getControls();
		String cancelAndCloseButtonID="";
		IControl control = null; 
		String id = null;
		boolean buttonFound = false;
		// Stops at the first match. That is either a control whose command is Cancel or Close, or
		// a wizard control with no action command, which supplies its cancel command. With no
		// match an empty string is returned.
		for (Iterator iterator = controls.iterator(); iterator.hasNext() && !buttonFound;) {
			control = (IControl) iterator.next();
			if (control.getActionCommand() != null){
				if (control.getActionCommand().equals("Cancel") ||
						control.getActionCommand().equals("Close")) {
					id = ((VTComponent) control).getFullyQualifiedId();
					buttonFound = true;
				}
			} else if (control instanceof VTWizardControl) {
				id = ((VTWizardControl)control).getCancelCommand();
				buttonFound = true;
			}
		}
		if (id != null){
				cancelAndCloseButtonID =
					"JDEDTAFactory.getInstance('" + ((OWVirtual)aForm.getOwClient()).getNamespace() + "').closeOrcancelButtonID = \""+  id + "\"; ";
		}
		return cancelAndCloseButtonID;
	}
	
	private boolean allowPortletEdit() {
		// Portlet editing is allowed unless the property is set otherwise.
		return JdeProperty.getProperty("OWWEB", "AllowPortletEdit", true);
	}
	
	private MafletResourceUrlBuilder getResourceUrlBuilder(){
		return mOwVirtual.getResourceUrlBuilder();
	}
}
