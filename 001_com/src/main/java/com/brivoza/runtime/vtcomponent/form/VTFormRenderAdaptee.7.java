package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.MafletContainerUtils;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.VTContainerRenderAdaptee;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.grid.VTExportGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.WebGraphicButton;
import com.drarirex.e1.container.ContainerId;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders a VTForm and its parts as HTML.
 */
public class VTFormRenderAdaptee {
	// some key component variables 
	protected LoginEnvironment mLoginEnv = null;
	protected OWVirtual mOwVirtual = null;

	// strings for containing the rendering result.	
	protected StringBuffer mOnLoadString = null;

	// other components 
	protected VTContainerRenderAdaptee mContainerRenderer = null;

//----------------------------------------------------------------------
        private WebGraphicButton renderDefaultButton(VTForm form,
                                                     VTHyperMenuExit func,
                                                     ResourceBundle bundle) {

		Object return_var;
		String scroll = " ID=C" + func.getFullyQualifiedId();
		// platform 4 is the handheld (CE) browser
		boolean isBrowserCE = (mLoginEnv.getFormFactor().getPlatform() == 4);
		int buttonStyle = 6;
		if (isBrowserCE) {
			buttonStyle = 1;
		}
		String namespace = mOwVirtual.getNamespace();
	
		StringBuffer path = new StringBuffer(40).append("/img/").append(func.getHTMLName());
		if (isBrowserCE == false) {
			if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
				path.append("_rtl");
			}
		} else {
			path.append("CE");
		}
		path.append(".gif");
	
		StringBuffer mover = new StringBuffer(40).append("/img/").append(func.getHTMLName());
	
		if (isBrowserCE) {
			mover.append("CE");
		}
		mover.append("mo");
		if (isBrowserCE == false) {
			if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) {
				mover.append("_rtl");
			}
		}
		mover.append(".gif");
		// Depending on whether accessibility is on, the click script is
		// handed to the button differently

		boolean accessibilityMode = form.getOwClient().getUserPreference().isAccessibilityMode();
		StringBuffer click;
	
		if (func.getHTMLName().equalsIgnoreCase("hc_Delete")) {
			if (accessibilityMode) {
				click = new StringBuffer(80).append("javascript:onClick=del('").append(namespace).append("','");
			} else {
				click = new StringBuffer(80).append("javascript:del('").append(namespace).append("','");
			}
		} else {
			if (accessibilityMode) {
				click = new StringBuffer(100).append("javascript:onClick=JDEDTAFactory.getInstance('").append(namespace).append("').post('");
			} else {
				click = new StringBuffer(100).append("javascript:JDEDTAFactory.getInstance('").append(namespace).append("').post('");
			}
		}
	
		click.append(func.getFullyQualifiedId());
		click.append("')");
		
		String HTMLName = func.getHTMLName();
		StringBuffer buttonText = new StringBuffer(30);
		String defaultText = func.getActionCommand();

		if(defaultText.equals("OK")) {
			String text = null;
			 try {
				 //attempt to get the string from the resource bundle 
				 text = bundle.getString("JH_OK");
			 }
			 catch (MissingResourceException mre) {
				 text = null;
			 }
			 defaultText = text;
			 if (!Statics.isNullOrBlank(text))
			     func.setTitle(text);
		}
		else if(defaultText.equals("Cancel")) {
			String text = null;
			 try {
				 //attempt to get the string from the resource bundle 
				 text = bundle.getString("JH_CANCEL");
			 }
			 catch (MissingResourceException mre) {
				 text = null;
				 
			 }
			 defaultText = text;
			 if (!Statics.isNullOrBlank(text))
			     func.setTitle(text);
		}
		else if (defaultText.equals("Select"))
			 defaultText = Util.getBundleString(bundle, "JH_SELECT", "Select");
		else if (defaultText.equals("Close"))
			 defaultText = Util.getBundleString(bundle, "JH_CLOSE", "Close");
		else if (defaultText.equals("Add"))
			 defaultText = Util.getBundleString(bundle, "JH_ADD", "Add");
		else if (defaultText.equals("Delete"))
			 defaultText = Util.getBundleString(bundle, "JH_DELETE", "Delete");
		else if (defaultText.equals("Find")) {
			 defaultText = Util.getBundleString(bundle, "JH_FIND", "Find");
			 form.setDefaultFindId(func.getFullyQualifiedId());
		}
		else if (defaultText.equals("Copy"))
			 defaultText = Util.getBundleString(bundle, "JH_COPY", "Copy");
		else
			 defaultText = func.getTitle(); 
		
		if (defaultText != null)
		    buttonText.append(defaultText);
		
		if(func.getAccCharacter() != null) {
	                if(defaultText != null)
	                    buttonText.append(" ");
	                
			buttonText.append("(");
			buttonText.append(Util.getBundleString(bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+"));
			buttonText.append((char) Character.toUpperCase(func.getAccCharacter().charValue()));
			buttonText.append(")");
		}
		String btnText = buttonText.toString();
		String btnTextWithAccKey = func.getTitleWithBoldAccKey();
		String accessibleClick = null;
		if (accessibilityMode) {
			accessibleClick = click.toString();
		}

		WebGraphicButton graphicButton = new WebGraphicButton(getResourceUrlBuilder().createUrl(path.toString()).toString(), getResourceUrlBuilder().createUrl(mover.toString()).toString(),
				accessibleClick, scroll, btnText, HTMLName, btnTextWithAccKey, buttonStyle);
		graphicButton.setVisible(func.isVisible());
		graphicButton.setEnabled(func.isEnabled());
		graphicButton.setID("" + func.getFullyQualifiedId());

		if (!accessibilityMode)
			graphicButton.setAdditionalClick(click);

		return_var = graphicButton;
		return ((WebGraphicButton) return_var);
	}


	/**
	 * Gets the records to be updated asynchronously
	 *
	 */
	private int[] getAsynRows(MafletRequest request) {
		int rowCnt = Integer.parseInt(request.getParameter("asynRowCnt"));
		ArrayList rowList = new ArrayList();
		for (int i = 0; i < rowCnt; i++) {
			rowList.add(Integer.valueOf(Integer.parseInt(request.getParameter("asynRowN" + i))));
		}
		int[] rows = new int[rowList.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = ((Integer) rowList.get(i)).intValue();
		}
		return rows;
	} // end of getAsynRows method


	/**
	* called on Asynchronous Row fetch requests
	*/
	protected void generateAsynFrame(PrintWriter responseHandle, MafletRequest request, VTForm form) {
		//get the form's grid.
		VTGrid grid = (VTGrid) form.getFormGrid().getGrid();

		if (grid != null) {
			// when doing asynch update, update only those records.
			int[] arAsynRows = getAsynRows(request);
			String currFormName = request.getParameter("currentFormName");
			grid.generateAsynFrame(responseHandle, arAsynRows, currFormName);
		}
	} // end of generateAsynFrame method

	/**
	 * Insert the PollServerFrame, and corresponding details to it to the
	 * current HTML.
	 */
	protected void insertPollServerFrame(PrintWriter responseHandle, MafletRequest request) {

		String namespace = mOwVirtual.getNamespace();
		// the frame is hidden and positioned at 0,0
		responseHandle.println("<iframe frameborder=0 style=\"position:absolute;left:0;top:0;width:100;height:0;border-width:0\" src='" + request.createResourceUrl("/share/https_dummy.html") + "' name=pollFrame" + namespace + " ID=pollFrame" + namespace + "><!--4JTidy--></iframe>");
	}

	//------------------------------------------------------------------------
	protected void updatePollServerFrame(PrintWriter responseHandle) {

		String namespace = mOwVirtual.getNamespace();
		if (mOwVirtual.getUserPreference().getRtlLayout()) {
			responseHandle.println("<HTML DIR=RTL>");
		} else {
			responseHandle.println("<HTML>");
		}

		responseHandle.println("<BODY>");
		responseHandle.println("<FORM NAME=\"pollForm\">");

		int pEventType = 0;
		if (mOwVirtual.hasPublishedEvent() != 0) {
			pEventType = 1;
		}

		responseHandle.println("<INPUT TYPE=\"hidden\" NAME=\"pEventType\" VALUE=\"" + pEventType + "\">");
		responseHandle.println("<input type=\"hidden\" name=\"stackId\" value=\"" + mOwVirtual.getStackId() + "\">");
		responseHandle.println("<INPUT TYPE=\"hidden\" NAME=\"RID\" VALUE=\"" + ((OWVirtual) mOwVirtual).getLoginEnvironment().getRID() + "\">");
		responseHandle.println("<SCRIPT DEFER>");
		responseHandle.println("var parFrm = window.parent;");
		responseHandle.println("parFrm.acknowledgePoll('" + namespace + "');");
		responseHandle.println("</SCRIPT>");
		responseHandle.println("</FORM>");
		responseHandle.println("</BODY>");
		responseHandle.println("</HTML>");
	
		mOwVirtual.setPublishedEvent(0);
	}

	/** Inserts an invisible IFrame and an onLoad script that points it at the exported file,
	 * so that the browser offers to save it.
	 * */
  public static void insertActiveXScriptForExport(MafletRequest request, PrintWriter writer, VTForm form, LoginEnvironment e) {
    switch (form.getIsExport()) {
      case 3: // Export form data to file
        insertScriptForExpFile(request,writer,form,e,3);
      break;
      case 4:
        insertScriptForExpFile(request,writer,form,e,4);
      break;
      case 5:
        insertScriptForExpFile(request,writer,form,e,5);
      break;
    }

    String namespace = form.getOwClient().getNamespace();
    writer.print("<script type=\"text/javascript\">FCHandler.registerOnLoadMethod(\"");
    writer.print(namespace);
    writer.print("\", \"");
    writer.print(namespace);
    writer.println("performExportScripts()\");</script>");

    // Reset for next time
    form.resetExportParams();
  }

  	private static void insertScriptForExpFile(MafletRequest request, PrintWriter writer, VTForm form, LoginEnvironment e, int exportType) {
		String namespace;
		namespace = form.getOwClient().getNamespace();

		String downloadUrl;
		boolean jpdkVar = ContainerId.Jpdk.equals(request.getSession().getContainerId());

		if (!jpdkVar) { // not JPDK - download through the FileDownloader service
			MafletServiceUrl downloader = request.createServiceUrl("FileDownloader");
			downloader.setParameter("PURGE_AFTER", "true");
			StringBuffer uniqueNameForCacheFile ;
			String expFileName = "export.dat";
      uniqueNameForCacheFile = VTExportGrid.setupCacheFileName((OWVirtual)form.getOwClient());				

			switch (exportType) {
      case 3:
        uniqueNameForCacheFile.append(".csv");
        expFileName = "export.csv";
        downloader.setParameter("FILE_PATH", uniqueNameForCacheFile.toString());
        downloader.setParameter("PURGE_AFTER", "false");
				break;
        case 4:
				uniqueNameForCacheFile.append(".tab");
				expFileName = "export.tab";
        break;
      case 5:
        uniqueNameForCacheFile.append(".xls");
				expFileName = "export.xls";
        downloader.setParameter("FILE_PATH", uniqueNameForCacheFile.toString());
        downloader.setParameter("CONTENT_TYPE", "application/vnd.ms-excel" );
        downloader.setParameter("PURGE_AFTER", "false");
				break;
			default:				
				uniqueNameForCacheFile.append(".dat");
			}

			downloader.setParameter("DATA_TYPE", Integer.toString(5));
			downloader.setParameter("SUGGESTED_NAME", expFileName);
			downloader.setParameter("r", String.valueOf(System.currentTimeMillis()));
			downloadUrl = downloader.toString();
		} else { //It is JPDK - link to the exported file directly
      StringBuffer expFilePath = new StringBuffer(256);
      OWVirtual workspace = (OWVirtual)form.getOwClient();
			expFilePath.append("/temp/").append(workspace.getSessionId()).append("/");
			expFilePath.append(workspace.getCacheFileNameOnly());

			String expFileName = "export.dat";
			switch (exportType) {
			case 3:
				expFileName = "export.csv";
				break;
			case 4:
				expFileName = "export.tab";
				break;
      case 5:
        expFileName = "export.xls";
        break;
			}
			expFilePath.append("_").append(expFileName);

        // Carry along any proxy target parameters onto the resource URL being created.
			MafletBaseUrl resUrl = request.createResourceUrl(expFilePath.toString());
        MafletContainerUtils.appendProxyTargetParameters(request, resUrl);
			resUrl.setParameter("SUGGESTED_NAME", expFileName);
			downloadUrl = resUrl.toString();
		}


		StringBuffer html = new StringBuffer(400 + downloadUrl.length());
		html.append("<iframe id=").append(namespace).append("exportFileDownloader").append(" tabindex=\"-1\" width=1 height=1 scrolling=no frameborder=0" + " title=\"").append(e.getBundle().getString("IFRAME_FILE_DOWNLOAD")).append("\" src=\"").append(request.createResourceUrl("/share/https_dummy.html") + "\">IFrame support is required.</iframe>");

		// Adds the script that will be called from the onLoad of this form
		html.append("<script type=\"text/javascript\">");
		html.append("function ").append(namespace).append("performExportScripts() {");
		// Point the invisible iframe at the download URL
    html.append("document.getElementById(\"").append(namespace).append("exportFileDownloader\").").append("src=\"").append(downloadUrl);
		html.append("\";}");

		html.append("</script>");
		writer.println(html.toString());

	}

	/**
	 * display the footer menu on the jsp output.
	 */
	protected void showFooterMenu(VTForm form, PrintWriter pw) {
		String namespace = mOwVirtual.getNamespace();
		
		Vector footerMenuItems = form.getFooterMenuItems();
		if (footerMenuItems != null && footerMenuItems != null) {
			if(footerMenuItems.size() > 0) {
				
	      	    StringBuffer menuItem = new StringBuffer(150);
	            for (Enumeration e = footerMenuItems.elements(); e.hasMoreElements();) {
	            	AppObjKey appObjKey = (AppObjKey) e.nextElement();
	            	if(appObjKey.getType()== 2 ) {
	            		menuItem.append(" | ");
	            		menuItem.append("<a ");
	            		menuItem.append("title=");
	            		menuItem.append("'");
	            		menuItem.append(appObjKey.getAppFormOID());
	            		menuItem.append("'");
	            		menuItem.append(" href=\"").append("javascript:onClick=JDEDTAFactory.getInstance('").append(namespace).append("').post('form:");
	            		menuItem.append(appObjKey.getOID());
	            		menuItem.append("')\">");
	            		menuItem.append(appObjKey.getName()).append("</a>\n");
	            	}
	            }
	    		pw.println("<CENTER><TABLE WIDTH=80%><TR><TD ALIGN=CENTER>");
				pw.println(menuItem);
	    		pw.println("</TD></TR></TABLE></CENTER>");				
			}
		}
		
	}

	public void renderFormHTML32 (PrintWriter rh, MafletRequest request, VTForm container) {		
		mOwVirtual = (OWVirtual) container.getOwClient();
		mLoginEnv = mOwVirtual.getLoginEnvironment();
		try {
			mOnLoadString = new StringBuffer(500);

			if (null == mContainerRenderer) {
				mContainerRenderer = new VTContainerRenderAdaptee();
			}

			// render the page head
			renderPageHead32(rh, request, container);

			startFormHTML32(rh, request);
			insertFormHeaderHTML32(rh, request, container);

			// build the toolbar
			renderToolbarHTML32(rh, container);

			// Flush out all registered JS component scripts before rendering each container
			container.clearJSComponentScriptBuffer();
			mContainerRenderer.renderContainer(request, mLoginEnv, rh, container,
				container.getControlsAboveGrid(), "FormAboveGrid");
				if (container.getControlsBelowGrid().size() > 0)
					mContainerRenderer.renderContainer(request, mLoginEnv, rh, container, container.getControlsBelowGrid(), "FormBelowGrid");

			// render rest of the close form tags and related things.
			finishFormHTML32(rh, container);

			// depending on the execution mode, close the html tags
			// or insert the critical state parameters
			int executionMode = mOwVirtual.getExecutionMode();

			if (executionMode == 0) {
				rh.println("</body></html>");
			} else if (executionMode == 1) {
				// insert the critical state parameters
				insertCriticalStateParams(rh);
			}
		} finally {
			mLoginEnv = null;
			mOwVirtual = null;
		}
	}	// end of method : renderFormHTML32 ()

	
	/**
    * Render the page head for the start of view.
    * @param writer
    * @param request
    * @param form
    */
    protected void renderPageHead32(PrintWriter writer, MafletRequest request, VTForm form) {
	String formName;
	        short executionMode = this.mOwVirtual.getExecutionMode();
	    	OWVirtual mOwVirtual = this.mOwVirtual;
		if ( executionMode == 0 ) {
		// Escape user-facing form title so it doesn't break the page if it has special characters.
		formName = form.getEscapedTitle();
		writer.println("<HTML>");
		writer.println("<HEAD>");
		writer.println("<TITLE>" + formName + "</TITLE>");
		writer.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
		writer.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");
		writer.println("</HEAD>");
    	writer.print("<BODY LEFTMARGIN=1 TOPMARGIN=1>");
		}
		writer.println("<BASEFONT SIZE=1 FACE=\"verdana\">");

	// render the window scripts
	insertWindowOpenScriptsHTML32(writer, request, form);

	// insert the hidden form named "prot" used by BackButtonProtect
	MafletUrl anURL = mOwVirtual.getLoopURL(request);
	writer.print("<form style=\"display: none;\" name=prot action=");
	writer.print(anURL.toString());
	writer.println(" method=post><input type=hidden name=visit>");
	writer.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
	StringBuffer urlStr = new StringBuffer(286);
	MafletUrlParameterAdapter urlBuilder = new MafletUrlParameterAdapter(urlStr);
	mOwVirtual.appendParams(urlBuilder, request);
	writer.println(urlStr);
	writer.println("</form>");
    }

//----------------------------------------------------------------------
// Insert the view's window scripts into output
//----------------------------------------------------------------------
    private void insertWindowOpenScriptsHTML32(PrintWriter responseHandle, MafletRequest request, VTForm form) {
	// Get timestamp
	long t = System.currentTimeMillis();
	// get session id so it can be passed to the error view
	String SID = request.getSession().getId();	

	// Open a script for calling errors
	responseHandle.println("<SCRIPT type=\"text/javascript\">");
	// Create function for calling errors
	responseHandle.println("function errors(workspaceID) {");
	responseHandle.print("window.open(\"");
	MafletUrl errorURL = request.createServiceUrl("ErrorView");
	// We append the SID of the request also so the receiver knows where to get its session
	errorURL.setParameter("SID", SID);
	errorURL.setParameter("id", String.valueOf(t));
	errorURL.setParameter("workspaceID", "\"+workspaceID" + ",\"HTMLErrors" + t + "\"");
	responseHandle.print(errorURL.toString());
	responseHandle.println(",width=570,height=400,resizable,titlebar,scrollbars\"); }");
	responseHandle.println("function BackButtonProtect()");
	responseHandle.println("{");
	responseHandle.println("\tif (document.prot.visit.value==\"Visited\")");
	responseHandle.println("\t{");
	responseHandle.println("\t\tdocument.prot.submit();");
	responseHandle.println("\t}");
	responseHandle.println("\telse");
	responseHandle.println("\t{");
	responseHandle.println("\t\tdocument.prot.visit.value=\"Visited\";");
	responseHandle.println("\t}");
	responseHandle.println("}");

	
	responseHandle.println("var busy=0, eventNames = new Array();");
	responseHandle.println("function makeEventSeqStr(){");
	responseHandle.println("var strVal = '';");
	responseHandle.println("for(var c=0; c< eventNames.length; c++){");
	responseHandle.println("if (c > 0)");
	responseHandle.println("strVal +='|';");
	responseHandle.println("strVal += eventNames[c];");
	responseHandle.println("}");
	responseHandle.println("document.JDE.evtSeq.value = strVal;");
	responseHandle.println("}");
	responseHandle.println("function markexited(xido){");
	responseHandle.println("var ctrlName = xido.name;");
	responseHandle.println("if (ctrlName.indexOf('rbg')==0)");
	responseHandle.println("ctrlName = xido.value;");
	responseHandle.println("markExitedByName(ctrlName);");
	responseHandle.println("}");
  responseHandle.println("function setActiveElement(xido){");
  responseHandle.println("var ctrlName = xido.name;");
	responseHandle.println("document.JDE.activeElement.value = ctrlName;");
	responseHandle.println("}");
	responseHandle.println("function markExitedByName(ctrlName){");
	responseHandle.println("var c;");
	responseHandle.println("for(c=0; c< eventNames.length; c++){");
	responseHandle.println("if (ctrlName == eventNames[c])");
	responseHandle.println("return;");
	responseHandle.println("}");
	responseHandle.println("if (c==eventNames.length)");
	responseHandle.println("eventNames[c] = ctrlName;");
	responseHandle.println("}");
	
	responseHandle.println("function ocCheck(obj){");
	responseHandle.println("markexited(obj);");
	responseHandle.println("window.setTimeout(\"oc('')\",100);");
	responseHandle.println("}");
	
	responseHandle.println("function oc(xido)");
	responseHandle.println("{");
	responseHandle.println("\tif(busy==0) {");
	responseHandle.println("\t\tbusy=1;");
	responseHandle.println("makeEventSeqStr();");
	responseHandle.println("\t\tdocument.JDE.cmd.value=xido;");
	responseHandle.print("\t\tdocument.JDE.action=\"");
	responseHandle.print(mOwVirtual.getLoopURL(request));
	responseHandle.println("\";");
			
	responseHandle.println("\t\tdocument.JDE.submit();");
	responseHandle.println("\t}");
	responseHandle.println("}");

	String confText = null;

	try {
	    confText = form.getOwClient().getBundle().getString("HTML_CONFIRMDELETE");
	} catch (MissingResourceException me) {
	    confText = "Are you sure that you want to delete the selected item?";
	}

	responseHandle.println("function del(cmd)");
	responseHandle.println("{");
	responseHandle.println("\tif (confirm(\"" + confText + "\"))");
	responseHandle.println("\t\toc(cmd);");
	responseHandle.println("}");


	try {
	    confText = form.getOwClient().getBundle().getString("JH_CANCEL_WIZARD");
	} catch (MissingResourceException me) {
	    confText = "Do you want to discard changes and exit?";
	}
	
	responseHandle.println("function cancel(cmd)");	
	responseHandle.println("{");		
	responseHandle.println("\tif (confirm(\"" + confText + "\"))");
	responseHandle.println("\t\toc(cmd);");
	
	responseHandle.println("}");			
	responseHandle.println("</SCRIPT>");
    } // end of insertWindowOpenScriptsHTML32

//----------------------------------------------------------------------
// start the html rendering for the view.
//----------------------------------------------------------------------
    private void startFormHTML32(PrintWriter responseHandle, MafletRequest request) {
	responseHandle.println("<FORM style=\"margin-top:0;margin-left:1\" NAME=JDE METHOD=post>");
	
	responseHandle.println("<INPUT TYPE=hidden NAME=cmd>");
	responseHandle.println("<INPUT TYPE=hidden NAME=evtSeq>");
  responseHandle.println("<INPUT TYPE=hidden NAME=activeElement>");
	responseHandle.println(OutputRenderer.renderRIDField(mLoginEnv.getRID()));
	StringBuffer urlStr = new StringBuffer(500);
	MafletUrlParameterAdapter urlBuilder = new MafletUrlParameterAdapter(urlStr);
	mOwVirtual.appendParams(urlBuilder, request);
	responseHandle.println(urlStr);
    }

}
