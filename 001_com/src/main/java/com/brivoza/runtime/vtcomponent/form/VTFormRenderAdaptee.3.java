package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.jas.JASProperty;
import com.brivoza.portal.standalonewebgui.WebClientGUIEnvironment;
import com.brivoza.runtime.model.advancedquery.AQAppModel;
import com.brivoza.runtime.model.onecenter.WatchlistManager;
import com.brivoza.runtime.relinfo.RIContextFactory;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTRadioButton;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.JspDispatcher;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VTFormRenderAdaptee
{
    protected LoginEnvironment mLoginEnv = null;
    protected OWVirtual mOwVirtual = null ;
    protected StringBuffer mOnLoadString = null;
    protected StringBuffer mStaticOnLoadString = new StringBuffer(286);

    private void insertJavascriptVariables(VTForm form, PrintWriter writer)
    {
        String waitServerMessage = null;
        String confirmDeleteMessage = null;
        String confirmNonvisibleDeleteMessage = null;
        String helpTooltip = null;
        String helpInfoTooltip = null;
        String hotKeyConflictText = null;
        String overTooltip = null;
        String aqTooltip = null;
        String wlTooltip = null;
        ResourceBundle rb = form.getOwClient().getBundle();
        // All nine keys are read in one try block, so if any single key is missing, every message
        // falls back to the English defaults below, including the ones already read.
        try
        {
            waitServerMessage = rb.getString("HTML_WAITWHILEPROCESS");
            confirmDeleteMessage = rb.getString("HTML_CONFIRMDELETE");
            confirmNonvisibleDeleteMessage = rb.getString("HTML_CONFIRMDELETE_HIDDEN");
            helpTooltip = rb.getString("JH_ITEMHELPTOOLTIP");
            helpInfoTooltip = rb.getString("HTML_HELPWINDOWTIP");
            hotKeyConflictText = rb.getString("HTML_HOTKEYCONFLICT");
            overTooltip = rb.getString("JS_SIDE_PANEL_OVR_HOVER");
            aqTooltip = rb.getString("JS_SIDE_PANEL_AQ_HOVER");
            wlTooltip = rb.getString("JS_SIDE_PANEL_WL_HOVER");
        }
        catch(MissingResourceException re)
        {
            waitServerMessage = "Please wait for your first request to process...";
            confirmDeleteMessage = "Are you sure that you want to delete the selected item(s)?";
            confirmNonvisibleDeleteMessage = "WARNING: One or more items that are not currently shown are selected.";
            helpTooltip = "Contextual Help";
            helpInfoTooltip = "You are in HELP mode now, click on any control to get help!!! Click on ? again to disable HELP mode!!!";
            hotKeyConflictText = "Currently, more than one action can be triggered by this hotkey. Please perform the desired action manually.";
            overTooltip = "About One View Report";
            aqTooltip = "About Query";
            wlTooltip = "About Watchlist";
        }

        writer.print("var szHotKeyConflict=\"");
        writer.print   (hotKeyConflictText);
        writer.print("\";");
        //wait server message
        writer.print("var szWaitMsg = \"");
        writer.print   (waitServerMessage);
        writer.println("\";");
        //DB related message
        writer.print("var szCfmDelete = \"");
        writer.print   (confirmDeleteMessage);
        writer.println("\";");
        writer.print("var szCfmDeleteHidden = \"");
        writer.print   (confirmNonvisibleDeleteMessage);
        writer.println("\";");
        writer.println("var isNonVisibleRowsSelected = false;");
        writer.print("var helpToolTip = \"");
        writer.print   (helpTooltip);
        writer.println("\";");
        writer.print("var helpWindowTip = \"");
        writer.print   (helpInfoTooltip);
        writer.println("\";");

        //JS Var for OVR ToolTip on hover
        writer.print("var infoOvrTip = \"");
        writer.print(overTooltip);
        writer.println("\";");

        //JS Var for AQ ToolTip on hover
        writer.print("var infoAqTip = \"");
        writer.print(aqTooltip);
        writer.println("\";");

        //JS Var for Watchlist ToolTip on hover
        writer.print("var infoWlTip = \"");
        writer.print(wlTooltip);
        writer.println("\";");

        if( mLoginEnv.getFormFactor().getPlatform() == 4)
            writer.println("g_isCE = true;");
    }

    /*
     * Writes the about, item help, errors and hot key scripts of the page
     */
    private void renderWindowOpenScripts(MafletRequest request,
                                LoginEnvironment loginEnv,
                                PrintWriter out,
                                String SID,
                                String stackId,boolean isDocMode,VTForm form)
    {
        out.print("var isIE = "); out.print(loginEnv.getFormFactor().getBrowserType() == 2) ; out.println(";");
        out.print("var isWin = "); out.print(loginEnv.getFormFactor().getPlatform() == 1) ; out.println(";");

        //Add style sheet supported flag
        out.print("var styleSheetSupported = ");
        out.print(WebClientGUIEnvironment.getGUIEnvironment(loginEnv).isDeviceFeatureSupported(2));
        out.println(";");
        //About WA
        long baseID = System.currentTimeMillis();
        String namepace = mOwVirtual.getNamespace();
        boolean flag =  form instanceof VTPowerForm;
        // VTPowerForm gets a 470-pixel about window and other forms get 435.
        String height = " ";
        if(flag)
        {
           height = "height=470";
        }
        else
        {
           height="height=435";
        }
        // Function names are prefixed with the namespace so that scripts from several forms on one
        // page don't overwrite each other's about, hp and errors functions.
        out.println("function " + namepace + "about(action){");
        out.println("var e1UrlCreator = _e1URLFactory.createInstance(_e1URLFactory.URL_TYPE_SERVICE);");
        out.println("e1UrlCreator.setURI(\"About\");");
        out.println("e1UrlCreator.setParameter(\"SID\",\"" + SID + "\");");
        out.println("e1UrlCreator.setParameter(\"id\", " + String.valueOf(baseID) + ");");
        // stackId is written without quotes, so it must already be a valid script literal. SID is
        // quoted as a string.
        out.println("e1UrlCreator.setParameter(\"stackId\", " + stackId + ");");
        out.println("if (action)");
        out.println("{");
        out.println("   e1UrlCreator.setParameter(\"action\", action);");
        out.println("}");
        out.print   ("   window.open(e1UrlCreator.toString()");
        out.print   (",\"Application_Information"); out.print(baseID); out.print("\",\"width=400,");out.print(height);out.print(",scrollbars=1,resizable=yes");
        out.println   (",titlebar\");");
        out.println("}");

        //Item Help WA
        out.println("function " + namepace + "hp(idObject){");
        // Only where document.all and window.event exist, bubbling and the default action are
        // stopped before the help window opens.
        out.println("if(document.all && window.event){");
        out.println("   window.event.cancelBubble = true;");
        out.println("   window.event.returnValue = false;");
        out.println("   }");
        out.println("var e1UrlCreator = _e1URLFactory.createInstance(_e1URLFactory.URL_TYPE_SERVICE);");
        out.println(" e1UrlCreator.setURI(\"ItemHelp\");");
        out.println("e1UrlCreator.setParameter(\"idObj\", idObject);");
        out.println("e1UrlCreator.setParameter(\"SID\", \"" + SID + "\");");
        out.println("e1UrlCreator.setParameter(\"id\", " + String.valueOf(baseID) + ");");
        out.println("e1UrlCreator.setParameter(\"stackId\", " + stackId + ");");
        out.print   ("   window.open(e1UrlCreator.toString()");
        out.print   (",\"ItemHelp"); out.print(baseID); out.println("\",\"width=570,height=400,resizable,scrollbars,titlebar\");}");
        if(!isDocMode)
        {
            out.println("function " + namepace + "errors() {");
            MafletServiceUrl mafletUrl = request.createServiceUrl("ErrorView");
            mafletUrl.setParameter("SID", SID);
            mafletUrl.setParameter("id", baseID + "");
            mafletUrl.setParameter("stackId", stackId);
            out.print("window.open(\"" + mafletUrl.toString());
            out.print("\",\"HTMLErrors"); out.print(baseID); out.println("\",\"width=570,height=400,resizable,titlebar,scrollbars\");");
            out.println("}");
        }
        else
        {
            // In doc mode an empty errors() is still defined, so script that calls it finds the
            // function and does nothing.
            out.println("function " + namepace + "errors() {}");
        }
        out.println(JspDispatcher.getHotKeysPageJS(request, namepace, stackId));
    }



    private void renderDeferJavaScript(PrintWriter writer, VTForm form ) {
        ArrayList deferScripts = form.getRegisteredDeferJavascript();
        if( deferScripts != null ){
            if( deferScripts.size() > 0){
                for( int i = 0; i< deferScripts.size(); i++){
                    // Each deferred script gets its own defer tag.
                    writer.println("<SCRIPT defer>");
                    writer.print("\t" + deferScripts.get(i));
                    writer.println("</SCRIPT>");
                }
            }
        }
        // Cleared even when the list is null or empty, so each registered script is rendered once
        // at most.
        form.clearRegisteredDeferJavascripts();
    }

    //render onload methods for all components and forms
    //performs not only screen format but also
    //events are initied
    protected void renderOnLoadMethod(PrintWriter writer, VTForm form)
    {
        writer.println("<SCRIPT type=\"text/javascript\">");
        writer.println("function " + form.getOwClient().getNamespace() + "OnLoadMethods()");
        writer.println("{");

        // Written first in the function, before focus and event wiring.
        insertEffectedControlsBelowScript(writer, form);
        writer.println("\ttry{");
        writer.println("\tif (document.all)");
        writer.println("\t\tdocument.body.focus();");
        writer.println("\t}catch(e){};");
        //The below code is added to use cross browser compatibility
        writer.println("var agent = Agent.getAgent();");
        writer.println("agent.addBubbleEventListener(document, 'mouseover', document_onmouseover);");
        writer.println("agent.addBubbleEventListener(document, 'mouseup', document_onmouseup);");
        writer.println("agent.addBubbleEventListener(document, 'click', document_onclick);");
        writer.println("agent.addBubbleEventListener(document, 'keyup', document_onkeyup);");
        writer.println("agent.addBubbleEventListener(document, 'keydown', document_onkeydown);");
        writer.println("agent.addBubbleEventListener(document, 'blur', document_onblur);");
        // Polling starts only when the server allows it, the form has subscribe events, and the
        // form is not under another form.
        if (OWVirtual.allowPollServer() && form.hasSubscribeEvent() && !form.isUnderForm())
            writer.println("\tstartPoll(" + OWVirtual.getPollServerInterval() + ",'" + mOwVirtual.getStackId()  + "','" + mOwVirtual.getNamespace() +  "');");

        // Only written when the namespace is empty.
        if( mOwVirtual.getNamespace().equals(""))
        {
            writer.println("\tBackButtonProtect();");
        }

        //load URLs
        ArrayList urlsAsString = mOwVirtual.getURLs();
        if( urlsAsString != null && urlsAsString.size() > 0)
        {
            for( int i = 0; i < urlsAsString.size(); i++)
            {
                writer.print(urlsAsString.get(i));
                writer.print(";\n");
            }
            //clear them
            mOwVirtual.clearURLs();
        }

        writer.println(mOnLoadString);
        writer.println(mStaticOnLoadString);


        // Add JScript Component OnLoad process
        StringBuffer jsStringBuffer = form.getJSComponentScriptBuffer();
        // Skipped when the form has no JS component script.
        if (jsStringBuffer != null)
            writer.println(jsStringBuffer.toString());
        writer.println("FCHandler.callOnLoadMethods('" + mOwVirtual.getNamespace() +  "');");

        // Tracking the "on load" event of HTML forms
        writer.print("JSCompMgr.onLoad(\"");
        writer.print(mOwVirtual.getNamespace());
        writer.print("\");\n");

        // Focus is set only for forms not under another form.
        if(!form.isUnderForm())
        {
            // The platform check is passed as isHTML5 and only adds the FORMTOUCH flag to the
            // focus script.
            StringBuffer focusStr = getScriptToSetFocus(form, mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5);


            if(focusStr != null) {
                // The focus script runs only while no modal is stacked for this namespace, so it
                // won't take focus from an open modal.
                writer.println("if(FCHandler.isModalStackEmpty('" + mOwVirtual.getNamespace() + "') == true){");
                writer.println(focusStr.toString());
                writer.println("}");
            }
        }

        // the below code will execute the next focus action of the stack.
        writer.println("FCHandler.handleModalStack('" + mOwVirtual.getNamespace() + "');");
        
        if( form.getEURContext().isEnabledForForm() )
        {
            writer.println("EUR.initEndUserReporting();\n");
        }

        //Update the Query and Watchlist tabs
        if (form.isAQEnabledForm())   //query is enabled for this form
        {
            // The model is fetched with false, and its left operand list is reset before the query
            // tab script is written.
            AQAppModel appModel = form.getAQAppModel(false);
            appModel.resetLeftOperandList();

            //Initialize Query tab
            writer.println(appModel.renderJSForInit(mOwVirtual.getNamespace()));

            //Initialize Watchlist Manager
            writer.println(WatchlistManager.getManager().renderJSForInit(form, mOwVirtual.getNamespace()));
        }

        //Update recent reports.
        writer.println("if (window.parent){if (window.parent.syncRecentReports){window.parent.syncRecentReports(false);}else{if (window.parent.window.parent && window.parent.window.parent.syncRecentReports){window.parent.window.parent.syncRecentReports(false);}}}");

        writer.println("}");

        // Outside the OnLoadMethods function, so this runs when the script block is parsed, not on
        // load. Any error, such as a missing top.ProcessingIndicator, is swallowed.
        writer.println("try { if(top!=null && top.ProcessingIndicator.getInstance() != null)");
        writer.println("\ttop.ProcessingIndicator.stopProcessingIndicator();}catch(problem){}");

        // The context is updated before the RI output below is chosen.
        RIContextFactory.updateE1Context(form);
        // RI constants or uninit are written only for non-modal forms.
        if(form.isModalDisplay() == false)
        {
            if(form.isCafeOneEnabled()){
                writer.println(form.getPRContext().getRIConstants().render().toStringBuffer());
            }
            else {
                writer.println("RIUTIL.uninit()");
            }
        }

        writer.println("</SCRIPT>");
    }

    //render onload methods only for overlays
    //performs not only screen format but also
    //events are initied
    protected void renderOVRlaunchOnloadMethods(PrintWriter writer, VTForm form)
    {
        writer.println("<SCRIPT type=\"text/javascript\">");
        writer.println("function " + form.getOwClient().getNamespace() + "OnLoadMethods()");
        writer.println("{");

        writer.println("\ttry{");
        writer.println("\tif (document.all)");
        writer.println("\t\tdocument.body.focus();");
        writer.println("\t}catch(e){};");

        if( mOwVirtual.getNamespace().equals(""))
        {
            writer.println("\tBackButtonProtect();");
        }

        writer.println(mOnLoadString);
        writer.println(mStaticOnLoadString);

        writer.println("FCHandler.callOnLoadMethods('" + mOwVirtual.getNamespace() +  "');");

        // Tracking the "on load" event of HTML forms
        writer.print("JSCompMgr.onLoad(\"");
        writer.print(mOwVirtual.getNamespace());
        writer.print("\");\n");
        writer.println("}");

        writer.println("try { if(top!=null && top.ProcessingIndicator.getInstance() != null)");
        writer.println("\ttop.ProcessingIndicator.stopProcessingIndicator();}catch(problem){}");
        writer.println("</SCRIPT>");
    }

    /**
     * Returns null when there is nothing to focus, and the caller then writes no focus block.
     * Grids build their own cell focus script.
     */
    private StringBuffer getScriptToSetFocus(VTForm form, boolean isHTML5)
    {
        //If focus is being loaded to a grid then call
        //the method to set focus on a cell.
        VTComponent vtComp = form.getFocusManager().getCurrentFocusedControl();
        if(  vtComp != null && vtComp instanceof VTGrid)
        {
            VTGrid vtGrid = (VTGrid)vtComp;
            return vtGrid.getScriptToSetFocusOnGridCell();
        }

        String strFocusedComponent = findFocusedComponent(form);
        if( null != strFocusedComponent){
            StringBuffer ret = new StringBuffer(100);
            ret.append("\tvar focusElm = document.getElementsByName(\"");
            ret.append(strFocusedComponent);
            ret.append("\");\n");
            ret.append("\ttry{");
            // Focus is skipped when no element has that name, the element is disabled, or EUR is
            // showing a report. Errors are swallowed.
            ret.append("\t if(focusElm!=null && focusElm[0]!=null && focusElm[0].focus!=null && focusElm[0].disabled!=true && (!window.EUR || !EUR.isShowingReport()))\n");
            ret.append("\t { ");
            if(isHTML5)
            {
            	// The flag is set just before focus() is called.
            	ret.append("\t FORMTOUCH.callBackFocus = true;");
            }
            ret.append("\t\t focusElm[0].focus();");
            ret.append("\t } ");
            ret.append("\t}catch(e){};");
            return ret;
        }
        else{
            return null;
        }
    }

    /**
     * Returns null for radio buttons and for disabled or hidden components. For grids it returns
     * the focus cell name whatever its state.
     */
    protected String findFocusedComponent(VTForm form){
        String strFocusedComponent = null;
        VTComponent comp = form.getFocusManager().getCurrentFocusedControl();
        if (comp != null)
        {
            if (comp instanceof VTGrid)
            {
                strFocusedComponent = ((VTGrid)comp).getFocusCellName();
            }
            else
            {
                if (!(comp instanceof VTRadioButton) && comp.isEnabled()  && comp.isVisible())
                {
                    strFocusedComponent = comp.getHTMLName();
                }
            }
        }

        return strFocusedComponent;
    }

    //This methos is used to handle those combozones
    //the component sitting below them need to be disabled
    private void insertEffectedControlsBelowScript(PrintWriter writer, VTForm form)
    {
        //The variable is declared once here so that scripts rendered
        //for parts of the form do not repeat the declaration.
        ArrayList effectedControls = form.getEffectedControlsBelow();
        if(null != effectedControls){
            // Declared once before the loop, even when the list is empty, so the assignments below
            // never redeclare it.
            writer.println("var controlsEffected;");

            for(int i = 0; i <effectedControls.size(); i++){

                HashMap thisEntry = (HashMap)effectedControls.get(i);
                // Each entry is a map with a single key, the component whose bounds set the
                // height. Only the first key is read, and its value is the list of control names
                // below it.
                VTComponent associatedComp = (VTComponent)thisEntry.keySet().iterator().next();

                ArrayList dec_list = (ArrayList)thisEntry.get(associatedComp);
                if(dec_list.size() > 0)
                {
                    writer.print("controlsEffected = ");
                    writer.print("new Array(");
                    for(int j=0; j < dec_list.size(); j++)
                    {
                        // Produces, for example, "controlsEffected = new Array('a','b');" from a
                        // two-item list.
                        if(j > 0)
                            writer.print(',');
                        writer.print("'");writer.print(dec_list.get(j));writer.print("'");
                    }
                    writer.println(");");
                    //register to styles to them...
                    writer.print("FCHandler.setControlsBelow(");
                    writer.print("'");writer.print(associatedComp.getFullyQualifiedId());writer.print("'"); writer.print(",");
                    writer.print(associatedComp.getBounds().getHeight());writer.print(",");
                    writer.print("controlsEffected");
                    writer.println(");");
                }
            }
            // Cleared after rendering, so the same entries are not written again on the next load.
            form.clearEffectedControlsBelow();
        }
    }

    protected void renderPageBody(PrintWriter writer, String actionURL)
    {
        //execution mode of the window.
        String namespace = mOwVirtual.getNamespace();
        // Mode 0 writes its own BODY tag, and mode 1 hands the onload call to the portal
        // component. Any other mode registers namespaced load and resize handlers through script.
        if(mOwVirtual.getExecutionMode() == 0)
        {
            writer.print("<BODY");
            writer.print(" TABINDEX=-1 style=\"overflow:hidden;\" onLoad=OnLoadMethods() onUnLoad=\"javascript:logout()\" onResize=JSCompMgr.onResize('");
            writer.print(namespace);
            writer.print("')>");
        }
        else if(mOwVirtual.getExecutionMode() == 1)
        {
            mOwVirtual.getHTMLClientPortalComponent().insertOnLoadScript("OnLoadMethods()");
        }
        else
        {
            writer.println("<script type=\"text/javascript\">");
            // inject frame breaking scripts
            String domainMatchRequirement = JASProperty.getProperty("SECURITY", "frameBustingForApp", "differentDomain");
            writer.println("framebusting('"+domainMatchRequirement+"')");
            // Writes, for namespace "ns", ns jasmafRegisterOnLoad("nsOnLoadMethods()") with no
            // separator between the two names.
            writer.print(namespace);       writer.print("jasmafRegisterOnLoad(\"");writer.print(namespace);writer.print("OnLoadMethods()\");");
            writer.print(namespace);writer.print("jasmafRegisterOnResize(\"");        writer.print("JSCompMgr.onResize('");writer.print(namespace);writer.print("')\");");
            writer.println("</script>");
        }

        // Both the visible "prot" form and the hidden "blankpost" form post to actionURL and carry
        // the RID field.
        writer.print("<form style=\"margin: 0px 0px 0px 0px;\" name=prot action=");
        writer.print(actionURL);
        writer.print(" method=post>");
        writer.print("<input type=hidden name=visit>");
        writer.print(OutputRenderer.renderRIDField(mOwVirtual.getLoginEnvironment().getRID()));
        writer.println("</form>");

        writer.print("<form style=\"display: none;\" name=blankpost action=");
        writer.print(actionURL);
        writer.print(" method=post>");

        writer.print(OutputRenderer.renderRIDField(mOwVirtual.getLoginEnvironment().getRID()));

        writer.println("</form>");
    }

    //set the request URL to the Login environment
    protected void setRequestURLToLoginEnv(LoginEnvironment loginEnv, MafletRequest request)
    {
        Object retStr = loginEnv.getAttribute("urlHost");
        // Set only once per login environment, so the first request's scheme, host and port are
        // kept for later requests.
        if ( retStr == null )
        {
            String serverName = request.getServerName();
            int port = request.getServerPort();
            String scheme = request.getScheme();
            StringBuffer sb = new StringBuffer();
            sb.append(scheme).append("://").append(serverName).append(":").append(port);
            loginEnv.setAttribute("urlHost", sb.toString()); 
        }
    }

    protected void startRenderOWForm(MafletRequest request,PrintWriter writer,String SESSIONID,VTForm vtForm, boolean append_formid, boolean renderHeaderScript)
    {
        String namepace = mOwVirtual.getNamespace();
        // The form name is the namespace followed by the app form OID, which keeps names unique
        // per namespace.
        writer.print("<FORM style=\"margin: 0px 0px 0px 0px;\"  ACTION='javascript:void(0);' id=\"E1PaneForm\" NAME=\"");     
            writer.print(namepace+vtForm.getAppObjKey().getAppFormOID());
        writer.print('\"');

        if(mOwVirtual.getLoginEnvironment().getFormFactor().getPlatform() == 5 ) {
            writer.print(" ontouchstart=\'");
            // Set isSubForm flag to 'true' if it's a subform
            if(vtForm instanceof VTPowerForm)
            {
                writer.print("isSubForm=true;");
            }
            writer.print("FORMTOUCH.touchFormStart(event);' ontouchmove='FORMTOUCH.touchFormMove(event);' ontouchcancel='FORMTOUCH.touchFormCancel(event);' ontouchend='FORMTOUCH.touchFormEnd(event);'");
        }
        writer.println(" METHOD=post>");

        //-- this is not the same as the body stuff
        StringBuffer sb = new StringBuffer(286);
        MafletUrlParameterAdapter fakeUrl = new MafletUrlParameterAdapter(sb);
        mOwVirtual.appendParams(fakeUrl, request);
        writer.println(sb);

        writer.println("<INPUT TYPE=hidden NAME=cmd>");
        writer.println("<INPUT TYPE=hidden NAME=evtSeq>");
        // Add information for ActiveX support.
        writer.println("<INPUT TYPE=hidden NAME=ActiveXSupported value=\"" + mLoginEnv.isActiveXSupported() + "\">");
        writer.println(OutputRenderer.renderHTMLPageIDField(request, mOwVirtual));
        // A stack ID field is written only when the system interactivity level is 0.
        if(0 == OWVirtual.getSystemInteractivityLevel()) { //one view report component stack id for each VTForm.
            writer.println(OutputRenderer.renderStackIDField(mOwVirtual));
        }
        writer.println(OutputRenderer.renderRIDField(mOwVirtual.getLoginEnvironment().getRID()));
        writer.println("<INPUT TYPE=hidden NAME=activeElement>");
        // The header script is rendered here only when renderHeaderScript is false.
        if(!renderHeaderScript)
            renderFormHeaderScript(request, writer, SESSIONID, vtForm, namepace);
    }
}
