package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.jas.JASProperty;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.AutoPilot;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletConfig;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrl;

import java.io.PrintWriter;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * This class is the adaptee component that renders the
 * form.
 *
 */
public class VTFormRenderAdaptee
{
  /**
   * Both fields must be set before either method runs; neither method checks them for null.
   */
  protected LoginEnvironment mLoginEnv = null;
  protected OWVirtual mOwVirtual = null;

  static private E1Logger sE1Logger = JdeLog.getE1Logger(VTFormRenderAdaptee.class.getName());

  
/**
 *
 * Insert critical state params script 
 *
 */
protected void insertCriticalStateParams(PrintWriter writer)
{
  // Writes one script block that issues the critical-state warning and registers the notification
  // class with criticalState=Violated.
  writer.println("<SCRIPT type=\"text/javascript\">");

  String objectName = (String)mLoginEnv.getAttribute("COMPNAME");

  // The warning call is written before the notification class is registered, inside the same
  // script block.
  writer.println("jdeowpCSWarnUser();");
  //Send the state of the critical state violation flag to the client side.
  writer.println("jdeowpAddCSNotificationClass(\"" + objectName + "\", \"com.brivoza.oneworld.ifc.virtual.HTMLClientPortalComponent" + "?criticalState=Violated\");");
  writer.println("</SCRIPT>");
}



  
/**
 * Renders the head portion of the page and includes JavaScript initialization
 * @param stream PrintWriter stream to write to
 * @param request request object
 */
protected void renderPageHead(PrintWriter stream, MafletRequest request, VTForm form, boolean scriptableRealm)
{
  // Writes the page head in three shapes by execution mode: 0 starts a full HTML/HEAD document, 2
  // updates the title and adds the JS link to an existing page, 1 adds only the JS link. The CSS,
  // script files and DTA setup after that are written in every mode.
  GUIEnvironment env = GUIEnvironment.getInstance(request);
  
  // form.getOwClient() must return an OWVirtual, otherwise the cast throws ClassCastException.
  boolean accessibility = ((OWVirtual)((OWVirtual)form.getOwClient())).getUserPreference().isAccessibilityMode();
  String sLang = ((OWVirtual)((OWVirtual)form.getOwClient())).getUserPreference().getHTMLLangPreference();
  // Example: with accessibility on and language "fr", HTMLTag is ` LANG="fr">`; otherwise it is
  // just ">".
  String HTMLTag =   ((accessibility)? " LANG=\""+sLang+"\">" : ">");
  
  String title;

  if (form instanceof VTPortlet )
  {
    title = form.getEncodedTitle();
  }
  else
  {
    title = form.getEncodedTitle();
  }
  //
  // In execution mode 0 the HTML document needs to be 
  // initialized.
  // 
  if (mOwVirtual.getExecutionMode() == 0)
  {
    if(mOwVirtual.getUserPreference().getRtlLayout())
//RTL layout: set attribute DIR=RTL for HTML tag 
    {
      stream.print("<HTML DIR=RTL");
    }
    else
    {
      stream.println("<HTML");
    }
    // HTMLTag supplies the closing '>' of the HTML element opened just above. The result is "<HTML
    // DIR=RTL" plus the tag on one line, or "<HTML", a line break, then the tag.
    stream.println(HTMLTag);
    // HEAD is opened only in execution mode 0 and closed at the end only in mode 0. Both tests
    // must change together or the document is left unbalanced.
    stream.println("<HEAD>");
    // TITLE takes the escaped title directly as markup, while the script paths use the encoded
    // title through innerHTML.
    String sEsTitle = form.getEscapedTitle();
    
    stream.println("<TITLE>" + sEsTitle + "</TITLE>");

    // Write out the Style Sheet Link
    String css = env.getStyleSheetLink();
    stream.println(css);

    String jsLink = env.getJavaScriptLink();
    stream.println(jsLink);
  }// In execution mode 2 update the document title, then write out the JavaScript link.
  else if (mOwVirtual.getExecutionMode() == 2)
  {
    // The title is only updated when no namespace is set.
    if (mOwVirtual.getNamespace().length() < 1)
    {
      // The encoded title is parsed as HTML inside a detached span so entity references are
      // decoded. document.all selects innerText on old IE and textContent elsewhere.
      stream.println("<SCRIPT type=\"text/javascript\">var titleDecoder = document.createElement('span');");
      stream.println("titleDecoder.innerHTML = \"" + title + "\";");
      stream.println("document.title=(document.all?titleDecoder.innerText:titleDecoder.textContent);</SCRIPT>");
    }
    String jsLink = env.getJavaScriptLink();
    stream.println(jsLink);
  }//In execution mode 1 just write out the JavaScript link.
  else if (mOwVirtual.getExecutionMode() == 1)
  {
    String jsLink = env.getJavaScriptLink();
    stream.println(jsLink);
  }

  // Set the parent document title unless auto testing is on
  boolean autoTestingOn = "true".equalsIgnoreCase(JASProperty.getProperty("OWWEB", "AUTOTESTING", "FALSE"));
  // The parent window's title is set only when no namespace is set and AUTOTESTING is not "true"
  // in any letter case. An empty title is skipped so the parent title is not blanked.
  if ((autoTestingOn == false) && (mOwVirtual.getNamespace().length() < 1))
  {
  	if (!title.equals(""))
  	{
  	stream.println("<SCRIPT type=\"text/javascript\">var titleDecoder = document.createElement('span');");
  	stream.println("titleDecoder.innerHTML = \"" + title + "\";");
  	// Reading parent.document throws when the parent frame is from another origin; the catch keeps
  	// the rest of the script running.
  	stream.println("try{ parent.document.title=(document.all?titleDecoder.innerText:titleDecoder.textContent);}catch(problem){}</SCRIPT>");
  	}      
  } // End if autoTestingOn
  
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/calendar.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/wizard.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/JSGrid.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/RI.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/SidePanel.css") + "\">");
  stream.println("<link rel=\"stylesheet\" type=\"text/css\"  href=\"" + request.createResourceUrl("/css/PopupTabs.css") + "\">");
  
  ResourceCanonicals.getIncludedResourceJavaScript(request, stream);
  
  // These globals are written before the script files below; classic scripts run in document
  // order, so load-time code in those files can already read them.
  stream.print("<SCRIPT>\n");
  stream.print(" var appAutoTestingOn = ");
  // print(boolean) writes true or false, which is already a valid JavaScript literal.
  stream.print(autoTestingOn);
  stream.println(";");

  stream.print("var visualAssistTooltip = \"");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(), "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)"));
  stream.println("\";");


  stream.print(" var subFormRestoreTooltip = \"");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(),
                                    "JH_RESTORE_SUBFORM_TOOLTIP", "Restore (Alt+K)"));
  stream.println("\";");
  stream.print(" var subFormCollapseTooltip = \"");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(),
                                    "JH_COLLAPSE_SUBFORM_TOOLTIP", "Collapse (Alt+K)"));
  stream.println("\";");
  stream.print(" var disableRightAltKey = ");
  stream.print(String.valueOf(OWVirtual.isRightAltKeyDisabled()));
  stream.println(";");   

  stream.print(" var fullElongation = ");
  // RTL layout forces full elongation on regardless of the system setting.
  if (OWVirtual.useFullElongation() || mOwVirtual.getUserPreference().getRtlLayout())
  {
    stream.println("true;");
  }
  else
  {
    stream.println("false;");
  }

  stream.println("function setCollapsibleSubformTooltip(elem){");
  stream.println("  if (elem != null){");

  // With accessibility on, a suffix is split off before the restore/collapse swap and appended
  // after it, so the swap compares only the base tooltip.
  if (accessibility == true)
  {
    stream.println(" var index = elem.alt.indexOf(':');");
    stream.println(" if (index != -1){");
    stream.println("var subFormTitle = elem.title.substring(index);");
    stream.println("elem.title = elem.title.substring(0,index)");
    stream.println(" }");
  }
  stream.println("    if (elem.title == subFormRestoreTooltip){");
  stream.println("      elem.title = subFormCollapseTooltip");
  stream.println("    } else {");
  stream.println("      elem.title = subFormRestoreTooltip");
  stream.println("    }");

  if (accessibility == true)
  {
    stream.println("   if(subFormTitle != null && subFormTitle != undefined){");
    stream.println("      elem.title += subFormTitle");
    stream.println("   }");
  }
  stream.println("  }");
  stream.println("}");

  // setCollapsibleSubformAlt is defined only in accessibility mode; any script calling it must be
  // emitted under the same condition.
  if (accessibility == true)
  {
    // Example with the default bundle strings: alt "Collapse (Alt+K): Header" splits into
    // "Collapse (Alt+K)" and ": Header". It toggles to the restore text and ends as "Restore
    // (Alt+K): Header".
    stream.println("function setCollapsibleSubformAlt(elem){");
    stream.println("  if (elem != null){");
    stream.println("    var index = elem.alt.indexOf(':');");
    stream.println(" if (index != -1){");
    stream.println("     var subFormTitle = elem.alt.substring(index);");
    stream.println("     elem.alt = elem.alt.substring(0,index)");
    stream.println(" }");
    stream.println("    if (elem.alt == subFormRestoreTooltip){");
    stream.println("      elem.alt = subFormCollapseTooltip");
    stream.println("    } else {");
    stream.println("      elem.alt = subFormRestoreTooltip");
    stream.println("    }");
    stream.println("   if(subFormTitle != null && subFormTitle != undefined){");
    stream.println("      elem.alt += subFormTitle");
    stream.println("   }");
    stream.println("  }");
    stream.println("}");
	}
  stream.println("</SCRIPT>");
  // Script files execute in the order written. Moving one changes which definitions exist when
  // another runs at load time.
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSComponent.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSMonitor.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSAutoPopulate.js").toString());
  stream.println("'></SCRIPT>");

  // TouchLibrary.js is added only for form-factor platform 5, and ahead of Form.js.
  if (mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5)
  {
	  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
	  stream.print(request.createResourceUrl("/js/TouchLibrary.js").toString());
	  stream.println("'></SCRIPT>");
  }
  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/Form.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/PopupTabs.js").toString());
  stream.println("'></SCRIPT>");     
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSSidePanel.js").toString());
  stream.println("'></SCRIPT>");   
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSAQ.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSEUR.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridMessageHandler.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridDTA.js"));
  stream.println("'></SCRIPT>");  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGrid.js"));
  stream.println("'></SCRIPT>");  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridCellRender.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridRowRender.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridColumn.js"));
  stream.println("'></SCRIPT>");  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridSizeManager.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSGridFocusManager.js"));
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSCustomStyle.js"));
  stream.println("'></SCRIPT>");
  
  //include the jdeCalcCaln.js script
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/jdeCalcCaln.js"));
  stream.println("'></SCRIPT>");

  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JDEDTA.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/calendar.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/wizard.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/ClientObject.js").toString());
  stream.println("'></SCRIPT>");

  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/Agent.js").toString());
  stream.println("'></SCRIPT>");

  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/UIBlocking.js").toString());
  stream.println("'></SCRIPT>");
  
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/psftAPAgent.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSBI.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/RIView.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/jdeAnimation.js").toString());
  stream.println("'></SCRIPT>");
  stream.print("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
  stream.print(request.createResourceUrl("/js/JSWL.js").toString());
  stream.println("'></SCRIPT>");

  
  // In execution mode 0, write the scripts that log out when the browser window is closed
  if(mOwVirtual.getExecutionMode() == 0)
  {
    stream.println("<SCRIPT language=\"javascript\" type=\"text/javascript\">");
    stream.println("function logout()");
    stream.println("{");
    // The window name is cleared before the close handler runs.
    stream.println(" self.name=\"\";");
    stream.println(" handleOnBrowserClose();");
    stream.println("}");
    stream.println("</SCRIPT>");
    
    stream.println("<SCRIPT language=\"javascript\" type=\"text/javascript\">");
    stream.println("function handleOnBrowserClose()");
    stream.println("{");
    stream.println("if (document.all){");
    stream.println("if (document.readyState == \"complete\")");
    stream.println("{");
    // Negative clientX and clientY on an IE-style event are taken to mean the pointer is outside
    // the page as it unloads. Only then is the logout navigation issued.
    stream.println("if( window.event.clientX < 0 && window.event.clientY < 0)");
    stream.println("{");

    stream.print("window.location=\"");
    
    // Logout goes through the JASMafletMafCleanUp service with jdeLoginAction=LOGOUT.
    MafletUrl url = (MafletUrl)(request.createServiceUrl("JASMafletMafCleanUp"));
    url.setParameter("jdeLoginAction", "LOGOUT");

    stream.print(url.toString());

    stream.println("\";");
    // Blocks the script for 500 ms after the logout navigation is set, before the handler returns.
    stream.println("var x = (new Date()).getTime();");
    stream.println("var y = x + 500;");
    stream.println("while ((new Date()).getTime() < y){/* do nothing */}");
    stream.println("}");
    stream.println("}");
    stream.println("}");
    stream.println("}");
    stream.println("</SCRIPT>");
  }
  
  String nameSpace = mOwVirtual.getNamespace();
  
  stream.println("<SCRIPT type=\"text/javascript\">");
  
  // Popup forms create no DTA instance here, yet the statements below still call
  // JDEDTAFactory.getInstance with this namespace. An instance for it must already exist on the
  // page.
  if (form.mModel.isPopupForm() == false)
  {
    if (form.getInteractivityLevel() == 0)
    {
    
      // Arguments are positional: id, server URL, stack id, next state id, namespace, RID, form
      // id. All three level branches must keep this order. The id is the namespace with the app
      // form OID appended and no separator, so an empty namespace leaves the bare OID.
      stream.print("JDEDTAFactory.createInstance(ILEVEL_LOW,\'");
      stream.print(nameSpace + form.getAppObjKey().getAppFormOID());
      stream.print("\',\'");
      
      // The server URL depends on execution mode. Mode 2 uses the loop URL, mode 1 uses the portal
      // builder servlet followed by the refresh URL, and any other mode uses the maflet's own
      // service URL.
      if (mOwVirtual.getExecutionMode() == 2)
      {
        stream.print(mOwVirtual.getLoopURL(request));
      }
      else if (mOwVirtual.getExecutionMode() == 1)
      {
        stream.print(request.createResourceUrl("/servlet/com.brivoza.portal.PortalBuilderServlet?"));
        stream.print(mOwVirtual.getRefreshURL());
      }
      else
      {
        // Get maflet name from the request's maflet configuration.
        MafletConfig config = (MafletConfig)request.getAttribute("com.drarirex.e1.maflet.mafletconfig.attribute");
        String mafletName;
        // Without a maflet config on the request, the URL falls back to the E1Client service and a
        // severe entry is logged.
        if (config != null)
        {
          mafletName = config.getMafletName();
        }
        else
        {
          mafletName ="E1Client";
          sE1Logger.severe(5, "Using default mafletName(E1Client), investigate.",null, null, null);
          
        }
        MafletServiceUrl url2Use = (MafletServiceUrl)(request.createServiceUrl(mafletName));
        
        stream.print(url2Use.toString());
      }
      
      stream.print("\',\'");
      
      stream.print(mOwVirtual.getStackId());
      stream.print("\',\'");
      stream.print(mOwVirtual.getNextStateId());
      stream.print("\',\'");
      stream.print(nameSpace);
      stream.print("\',\'");

      stream.print(mOwVirtual.getLoginEnvironment().getRID());

      stream.print("\',\'");

      stream.print(form.getAppObjKey().getFormID());
      
      stream.println("\');");
    }// Medium
    else if (form.getInteractivityLevel() == 1)
    {
      // Medium and high levels differ from low only in the constant and in always targeting the
      // E1VirtualClient service, whatever the execution mode.
      stream.print("JDEDTAFactory.createInstance(ILEVEL_MEDIUM,\'");
      stream.print(nameSpace + form.getAppObjKey().getAppFormOID());
      MafletServiceUrl url2Use = (MafletServiceUrl)(request.createServiceUrl("E1VirtualClient"));
      stream.print("\',\'" + url2Use.toString() + "\',\'");
      stream.print(mOwVirtual.getStackId());
      stream.print("\',\'");
      stream.print(mOwVirtual.getNextStateId());
      stream.print("\',\'");
      stream.print(nameSpace);
      stream.print("\',\'");
      stream.print(mOwVirtual.getLoginEnvironment().getRID());
      stream.print("\',\'");
      stream.print(form.getAppObjKey().getFormID());
      stream.println("\');");
    }
    else
    {//High
      stream.print("JDEDTAFactory.createInstance(ILEVEL_HIGH,\'");
      stream.print(nameSpace + form.getAppObjKey().getAppFormOID());
      
      MafletServiceUrl url2Use = (MafletServiceUrl)(request.createServiceUrl("E1VirtualClient"));
      
      stream.print("\',\'" + url2Use.toString() + "\',\'");
      stream.print(mOwVirtual.getStackId());
      stream.print("\',\'");
      stream.print(mOwVirtual.getNextStateId());
      stream.print("\',\'");
      stream.print(nameSpace);
      stream.print("\',\'");
      stream.print(mOwVirtual.getLoginEnvironment().getRID());
      stream.print("\',\'");
      stream.print(form.getAppObjKey().getFormID());
      stream.println("\');");
    }
  }
  boolean grpAutoPopulateON = OWVirtualGroup.getOWVirtualGroup(mLoginEnv).isAutoPopulateOn();
  
   if ( grpAutoPopulateON == true )
  {
    stream.print("APEngine.onLoad(true,");
  }
  else
  {
    // The autoPopulate flag is turned off on the instance before APEngine.onLoad is written, so
    // that call already sees it.
    stream.println("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPopulate = false;");
    stream.print("APEngine.onLoad(false,");  
  }
  stream.print(OWVirtual.getAutoPopulateBufferSize());
  stream.print(");\n");
  // The AutoPopulate menu text is set only when system-wide autopopulate is on; the AutoSuggest
  // text is always set.
  if (OWVirtual.isSystemAutoPopulateOn())
  {
    stream.print("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPopulateMenuText = '");
    stream.print(Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOPOPULATE", "AutoPopulate"));
    stream.println("';");     
  }
  stream.print("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoSuggestMenuText = '");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST", "AutoSuggest"));
  stream.println("';");
  if (AutoPilot.isEnabled(mOwVirtual.getLoginEnvironment()))
  {
    stream.println("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPilot = true;");
  }
  else
  {
    stream.println("JDEDTAFactory.getInstance(\'" + nameSpace + "\').autoPilot = false;");
  }  
  stream.print("JDEDTAFactory.getInstance(\'" + nameSpace + "\').procIndText = '");
  stream.print(Util.getBundleString(mLoginEnv.getBundle(), "HTML_PROC_INDICATOR_TEXT", "Processing"));
  stream.println("';");
  // These three calls write inside the SCRIPT block opened above, so they must emit JavaScript
  // statements, not markup.
  OutputRenderer.insertCalcAndCalendarVars(stream, mOwVirtual);
  insertJavascriptVariables(form, stream);

  renderWindowOpenScripts(request, mLoginEnv, stream, "strSession", mOwVirtual.getStackId(), scriptableRealm, form);
  
  if (form instanceof VTPortlet)
  {
    stream.println("portletMode=true");
  }
  
  
  // Both delays are read from the OWWEB section and default to 0 and 750 when unset.
  int elongationDelayForTab = JASProperty.getProperty("OWWEB", "ElongationDelayForTab", 0);
  stream.println("\nelongationDelayForTab=" + elongationDelayForTab + ";\n");
  // The form's depth is written out as modalSSIndex.
  stream.println("var modalSSIndex = " + form.getDepth() + ";\n");
  int autoSuggestDelay = JASProperty.getProperty("OWWEB", "AutoSuggestDelay", 750);
  stream.println("var autoSuggestDelay = " + autoSuggestDelay + ";\n");
  stream.println("var autoSuggestText = \"" + Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST", "Auto Suggest") + "\";\n");
  stream.println("var autoSuggestNextPage = \"" + Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST_Next_PAGE", "Next Page") + "\";\n");
  stream.println("var autoSuggestPreviousPage = \"" + Util.getBundleString(mLoginEnv.getBundle(), "JH_AUTOSUGGEST_PREVIOUS_PAGE", "Previous Page") + "\";\n");
  stream.println("var autoSuggestSearch = \"" + Util.getBundleString(mLoginEnv.getBundle(), "PRTL_E1P_TITLE_SEARCH", "Search") + "\";\n");
  
  stream.println("</SCRIPT>");
  
  if(mOwVirtual.getExecutionMode() == 0)
  {
    stream.println("</HEAD>");
  }
}

}
