package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.CCriterionNode;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CGenericDSObject;
import com.brivoza.base.spec.CLiteralObject;
import com.brivoza.base.spec.CSpecialValueObject;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.WebCell;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebGroupBox;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.base.webgui.WebTable;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.FormFactor;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * Only static methods and one constant, so instances hold no state; each render call works only
 * from the request, panel and client passed in.
 */
public class VTDataSelRenderAdaptee {
    // Static Final Constants
    private static final int MINLINES = 1;

    /**
     * The subject and predicate display strings are refreshed first, because every cell writer
     * below compares or prints getDisplayString() values taken from the criterion nodes.
     */
    public static void renderHTML4(MafletRequest request, PrintWriter out,
                                   VTDataSelection panel,
                                   OWClient client) {

        // Refresh the display strings before rendering
        panel.updateSubjectDisplayString();
        panel.updatePredicateDisplayString();

        // Advanced mode replaces the criteria grid with the lock dialog; both branches write a
        // complete page.
        if ( panel.isAdvancedMode() )
        {
            renderHTML4AdvancedMode(request, out, panel, client);
        }
        else
        {
            renderHTML4NormalMode(request, out, panel, client);
        }
    }

    /**
     * The order matters: the header and scripts define toolBarClicked before any button or link
     * that calls it, insertFormHeader opens the DSEL form, and the hidden fields are written
     * before the table because the table's inline scripts assign document.DSEL.OpN and the other
     * hidden fields, which must already be parsed. addCriterionElements closes the form, and
     * insertPageBottom closes the container div.
     */
    public static void renderHTML4NormalMode(MafletRequest request, PrintWriter out,
                                             VTDataSelection panel,
                                             OWClient client) {
        // Insert header and scripts
        insertPageHeader(request, out, panel, client);
        // Emits toolBarClicked, which copies each row's SELECT values into the hidden fields and
        // submits DSEL.
        addScripts(request, out, panel, client);

        // Fill form with content
        insertToolbar(request, out, panel, client);
        insertFormHeader(request, out, panel, client);
        addCriterionElementsForm(request, out, panel, client);
        // Writes the grid, closes the FORM, adds the Add Row and Advanced links, and ends with the
        // script that refills the right operand lists.
        addCriterionElements(request, out, panel, client);
        // Runs after the table so that the SelectN checkboxes it checks already exist.
        selectRows(out, panel.getSelectedRows());

        // Insert document end
        insertPageBottom(request, out, panel, client);
    }

    /**
     * No addScripts here: insertProtectionForm writes its own toolBarClicked, which posts
     * DSELPROTECTDLG instead of DSEL. The toolbar still comes before the bottom, because the
     * bottom script loops over the menuItemIDs array that insertToolbar defines.
     */
    public static void renderHTML4AdvancedMode(MafletRequest request, PrintWriter out,
                                               VTDataSelection panel,
                                               OWClient client) {

        // Insert header
        insertPageHeader(request, out, panel, client);

        // Fill form with content
        insertToolbar(request, out, panel, client);
        // Reads NumLines and the SelectN values from the current request, so this mode expects the
        // submission of the normal-mode form.
        insertProtectionForm(request, out, panel, client);

        // Insert document end
        insertPageBottom(request, out, panel, client);
    }

    /**
     * Builds the whole header in one buffer and prints it at the end. The execution mode decides
     * the page framing: mode 0 writes the title, stylesheet link and body tag with its onload and
     * onresize handlers, mode 2 registers the same handlers through namespaced functions, and any
     * other mode adds neither. After that come the shared script includes, the back button form,
     * the global script variables and the form title.
     */
    private static void insertPageHeader(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client) {

        // The login environment is a request attribute; the cast assumes it was stored under this
        // key before rendering.
        LoginEnvironment le = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        short mode = ((OWVirtual)client).getExecutionMode();
        String sNamespace = ((OWVirtual)client).getNamespace();

        // Insert header
        StringBuffer sb = new StringBuffer(500);
        boolean showBackButton = false;

        GUIEnvironment gE = GUIEnvironment.getInstance(request);
        if(mode == 0)
        {
            sb.append("<TITLE>Data Selection</TITLE>\n");
            sb.append(gE.getStyleSheetLink());
            // The namespace is passed into positionE1FormDiv so that resizing repositions this
            // instance's container div.
            sb.append("\n<body onLoad=onloadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(sNamespace).append( "')>\n");
        }
        // The onload and onresize handlers are registered through the namespaced functions
        else if(mode == 2)
        {
            sb.append("<script type=\"text/javascript\">").append(sNamespace).append("jasmafRegisterOnLoad(\"");
            sb.append("onloadMethods()\");");
            sb.append(sNamespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(sNamespace).append("')\");");
            sb.append("</script>\n");
        }

        // The included resource scripts go into the buffer ahead of the component, form and CDA
        // script tags.
        ResourceCanonicals.getIncludedResourceJavaScript(request, sb);
        sb.append("<script type=\"text/javascript\" language=\"JavaScript\" src='").append(request.createResourceUrl("/js/JSComponent.js")).append("'></script>\n");
        sb.append("<script type=\"text/javascript\" language=\"JavaScript\" src='").append(request.createResourceUrl("/js/Form.js")).append("'></script>\n");
        sb.append("<script type=\"text/javascript\" language=\"JavaScript\" src='").append(request.createResourceUrl("/js/CDA.js")).append("'></script>\n");

        // showBackButton stays false within this method, so the back button form is inserted on
        // every call.
        if(!showBackButton){
            OutputRenderer.insertBackButtonForm(request, sb, (OWVirtual) client);
        }
        // Insert form header
        String title = Util.getBundleString(client.getBundle(),"JH_DATASEL", "Data Selection");

        sb.append("<script type=\"text/javascript\">\n");

        // g_isCE is emitted only for platform 4; on other platforms the script does not assign it.
        if (le.getFormFactor().getPlatform() == 4)
        {
            sb.append("g_isCE = true;\n");
        }

        // g_Func names the script function that handles toolbar commands.
        sb.append("g_Func = \"toolBarClicked\";\n"); // var set { OK | CANCEL | DEL | LITERAL|UP|DOWN}
        // Variable will decide whether or not to disable the storing of constant value
        // as right operand. Used in CDA.js file
        sb.append("var disableRightAltKey = ").append(OWVirtual.isRightAltKeyDisabled()).append(";\n");
        // StringBuffer.append(boolean) writes the literal true or false, which is valid script, so
        // the panel's canModify flag reaches the client unchanged.
        sb.append("var canModifyRightOperand = ").append(panel.canModify()).append(";\n");

        // In mode 1 the title goes to the portal component instead of into this buffer; every
        // other mode appends a generic form header to the buffer.
        if(mode == 1)
        {
            ((OWVirtual)client).getHTMLClientPortalComponent().insertTitle(title);
        }
        else
        {
            OutputRenderer.insertGenericFormHeaderCDA(sb, (OWVirtual) client, request, null, null, null, false, null, null, title);
        }


        // Set up the Complete All Rows error message
        sb.append("var szErrCompleteAllRows=\"");
        // The generated toolBarClicked shows this text in an alert when incomplete rows block OK,
        // MORE or ADVANCED.
        sb.append(Util.getBundleString(client.getBundle(), "JH_ERROR_COMPLETE_ALL_ROWS", "Please complete all rows.")).append("\";\n");

        // Exposes the namespace to the page scripts as a global variable.
        sb.append("var PSFT_TE_NAMESPACE='").append(sNamespace).append("';\n");
        sb.append("</script>\n");
        out.print(sb.toString());
    }

    /**
     * Writes one script block. It always contains toolBarClicked(dselcmd); on full browsers it
     * also contains the availableObjects array, built from the model's available objects, and a
     * rightOperands map of localized labels.
     */
    private static void addScripts(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client) {

        LoginEnvironment le = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        StringBuffer sb = new StringBuffer(4606);

        // Get select info
        CDataSelectionInfo info = panel.getModel();
        // The available object list is read without a null check, so the model must always supply
        // one.
        Vector availableObjsLang = info.getAvailableObjsLang();
        Vector critNodes = info.getSelectionSpec().getCritNodes();

        // Full browser: neither CE (4) nor mobile (3)
        boolean bIE = (le.getFormFactor().getPlatform() != 4) &&
                      (le.getFormFactor().getPlatform() != 3);

        // The line count here always includes the spare line (critCnt+1, at least MINLINES), even
        // when addCriterionElements renders no spare row for a read-only user. Because every
        // generated assignment first checks that the element is not null, the extra line only
        // produces guarded statements that do nothing.
        int availableCnt = availableObjsLang.size();
        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();
        int lines = 0;
        if (critCnt < MINLINES)
            lines = MINLINES;
        else
            lines = critCnt + 1;

        // Append submit actions.
        sb.append("<SCRIPT type=\"text/javascript\">\n");
        sb.append("\n");
        sb.append("function toolBarClicked(dselcmd)\n");
        sb.append("{\n");
        // These requests can be invoked from button pressing, such as OK, MORE and ADVANCED.
        // If the selection spec is not complete, it is an error.
        if(bIE)
        {
            // On full browsers, the commands that accept the selection first call checkForOpenRows
            // and return without submitting when it reports true; CE and mobile skip this check.
            sb.append("if(dselcmd==\"OK\" || dselcmd==\"MORE\" || dselcmd==\"ADVANCED\") {");
            sb.append("\n\t\tif(checkForOpenRows())");
            sb.append("\n\t\t\t{window.alert(szErrCompleteAllRows);");
            sb.append("\n\t\t\treturn ;");
            sb.append("\n\t}");
            sb.append("\n}");
        }
        // The command is stored first, so the server sees it with every submission.
        sb.append("\tdocument.DSEL.dselcmd.value=dselcmd\n");

        for(int i=1; i<=lines; i++)
        {
            // Check for selectedIndex
            if(i>1)
            {
                sb.append("\tif(document.DSEL.Operator").append(i).append("!= null && document.DSEL.Operator").append(i).append(".selectedIndex>=0){\n");
                sb.append("\t\tdocument.DSEL.Op").append(i).append(".value=document.DSEL.Operator").append(i).append(".options[document.DSEL.Operator").append(i).append(".selectedIndex].value;\n");
                // escape() of a lone non-breaking space gives %A0, so an option whose value is
                // that character is stored as an empty string.
                sb.append("\t\tif(escape(document.DSEL.Op").append(i).append(".value) == \"%A0\")document.DSEL.Op").append(i).append(".value='';");
                sb.append("\n\t}\n");
            }
            sb.append("\tif(document.DSEL.LeftOperand").append(i).append("!= null && document.DSEL.LeftOperand").append(i).append(".selectedIndex>=0){\n");
            // The left operand takes the option text on CE and mobile, and the displayValue
            // attribute on full browsers. addOption writes the raw name into displayValue and the
            // name with spaces replaced by &nbsp; as text, so full browsers send the name with
            // ordinary spaces.
            sb.append("\t\tdocument.DSEL.LOp").append(i).append(".value=document.DSEL.LeftOperand").append(i).append(".options[document.DSEL.LeftOperand").append(i);
            if (!bIE)
                sb.append(".selectedIndex].text;\n");
            else
                sb.append(".selectedIndex].getAttribute(\"displayValue\");\n");

            sb.append("\t\tif(escape(document.DSEL.LOp").append(i).append(".value) == \"%A0\")document.DSEL.LOp").append(i).append(".value='';");
            sb.append("\n\t}\n");

            sb.append("\tif(document.DSEL.RightOperand").append(i).append("!= null && document.DSEL.RightOperand").append(i).append(".selectedIndex>=0){");
            sb.append("\n");
            sb.append("\t\tdocument.DSEL.ROp").append(i).append(".value=document.DSEL.RightOperand").append(i).append(".options[document.DSEL.RightOperand").append(i).append(".selectedIndex].value;\n");
            sb.append("\t\tif(escape(document.DSEL.ROp").append(i).append(".value) == \"%A0\")document.DSEL.ROp").append(i).append(".value='';");
            sb.append("\n");
            sb.append("\t}\n");

            sb.append("\tif(document.DSEL.Comparison").append(i).append("!= null && document.DSEL.Comparison").append(i).append(".selectedIndex>=0){\n");
            sb.append("\t\tdocument.DSEL.Comp").append(i).append(".value=document.DSEL.Comparison").append(i).append(".options[document.DSEL.Comparison").append(i).append(".selectedIndex].value;\n");
            sb.append("\t\tif(escape(document.DSEL.Comp").append(i).append(".value) == \"%A0\")document.DSEL.Comp").append(i).append(".value='';");
            sb.append("\n\t}\n");
        }

        // Set the wait cursor, only for browser type 2 on full browsers other than platform 2
        FormFactor ff = le.getFormFactor();
        // Together with the check below, the wait cursor script runs only for browser type 2 on
        // full browsers that are not platform 2.
        boolean bIsIEBrowser = (ff.getBrowserType() == 2);
        boolean bIsSJS = (ff.getPlatform() == 2);

        if (bIsIEBrowser && bIE && !bIsSJS){
            sb.append("\tchangeCursor();\n");
        }

        // The submit is the last statement of toolBarClicked, after all hidden fields have been
        // filled.
        sb.append("\tdocument.DSEL.submit()\n");
        sb.append("}\n");
        sb.append("\n");

        // The object constructor and arrays are written only for full browsers, so page scripts
        // that read availableObjects or rightOperands depend on bIE.
        if (bIE)  // No object array for CE or mobile
        {
            sb.append("function object(name, idEvdt)");
            sb.append("\n");
            sb.append("{");
            sb.append("\n");
            sb.append("\tthis.name = name");
            sb.append("\n");
            sb.append("\tthis.idEvdt = idEvdt");
            sb.append("\n");
            sb.append("}");
            sb.append("\n");
            // Array index i matches the position in availableObjsLang, and each entry carries the
            // display string and its EVDT id. For example, three available objects give
            // availableObjects[0] to availableObjects[2].
            sb.append("availableObjects = new Array(").append(availableCnt).append(")");
            sb.append("\n");
            for(int i=0; i<availableCnt; i++)
            {
                CGenericDSObject avl = (CGenericDSObject) availableObjsLang.elementAt(i);
                // The display string is placed inside double quotes as it is, and the EVDT id is
                // written as a bare number.
                sb.append("availableObjects[").append(i).append("] = new object(\"").append(avl.getDisplayString()).append("\", ").append(avl.getIdEVDT()).append(")");
                sb.append("\n");
            }
            sb.append("\n");
            // Labels for the Right Operand Combobox
            String[][] operands = { {"Blank","JH_BLANK"},
                                    {"Null","JH_NULL"},
                                    {"Zero","JH_ZERO"},
                                    {"Literal","JH_LITERAL"},
                                    {"Null Date","JH_NULL_DATE"},
                                    {"Null UTime","JH_NULL_UTIME"}
                                  };
            // rightOperands is keyed by the English names in the first column, and each value is
            // the bundle text for the key in the second column, with the English name as fallback.
            // For example, rightOperands["Zero"] holds the JH_ZERO text, or Zero when the key is
            // not found.
            sb.append("var rightOperands = new Array();");
            sb.append("\n");
            for (int i=0; i< operands.length; i++) {
                sb.append("rightOperands[\"").append(operands[i][0]).append("\"]=\"");
                sb.append(Util.getBundleString(client.getBundle(),operands[i][1], operands[i][0]));
                sb.append("\";");
                sb.append("\n");
            }
            sb.append("\n");
        } // END - if(bIE)

        // Appends the two characters < and / followed by SCRIPT>, which together form the closing
        // tag of the block opened above.
        sb.append(new char[] {'<', '/'});
        sb.append("SCRIPT>\n");
        out.print(sb.toString());

        return;
    }


    /**
     * Collects WebGraphicButtons in a vector, renders them as one menu bar, and then emits three
     * parallel script arrays, accKeys, accIDs and menuItemIDs, whose entries share the order OK,
     * CANCEL, DEL, UP, DOWN. The arrays list the edit commands only when the edit buttons are
     * shown, so index k always refers to the same button in all three arrays. insertPageBottom
     * later walks menuItemIDs to make the items visible.
     */
    private static void insertToolbar(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client)
    {
        LoginEnvironment le = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        StringBuffer sb = new StringBuffer(4606);
        // accKeys stores these as character codes: O is 79, L is 76, D is 68, and the arrow keys
        // use 38 and 40 as their comments state.
        final char accessKeyForMenu = 'O';
        final char accessKeyForDefaultButton = 'L';
        final char accessKeyForD = 'D';
        final char accessKeyForU = (char) 38; // Up arrow key code
        final char accessKeyForD_DOWN = (char) 40; // Down arrow key code

        // The arrow tooltip fallbacks start with a space because they are appended directly to the
        // Up and Down labels.
        final String okLabel   = Util.getBundleString(client.getBundle(), "JH_OK", "OK"),
                     cancelLabel  = Util.getBundleString(client.getBundle(), "JH_CANCEL", "Cancel"),
                     deleteLabel  = Util.getBundleString(client.getBundle(), "JH_DELETE", "Delete"),
                     upLabel = Util.getBundleString(client.getBundle(), "JH_UP", "Up"),
                     downLabel = Util.getBundleString(client.getBundle(), "JH_DOWN", "Down"),
                     upToolTipLabel = Util.getBundleString(client.getBundle(), "JH_DATASELSEQ_UP_TOOLTIP", " (Ctrl+Alt+UpArrow)"),
                     downToolTipLabel = Util.getBundleString(client.getBundle(), "JH_DATASELSEQ_DOWN_TOOLTIP", " (Ctrl+Alt+DownArrow)");
        // Edit buttons appear with full access outside advanced mode, or whenever canAdd holds.
        // For example, an advanced-mode panel with full access but without canAdd shows only OK
        // and Cancel.
        boolean showEditButtons = (panel.hasFullAccess() && !panel.isAdvancedMode()) ||
                                  panel.canAdd();
        Vector vCEAvlItems = new Vector();
        int platform = le.getFormFactor().getPlatform();
        boolean isCE = platform == 4;
        // The tooltip is the label plus " (", the bundle prefix, the key and ")", for example "OK
        // (Ctrl+Alt+O)" with the default prefix. On platform 4 the CE image variant is used
        // instead.
        insertToolbarItem(request.getResourceUrlBuilder(), vCEAvlItems, "hc_Select", isCE ? "hcSelect_CE" : "hc_Select", accessKeyForMenu, okLabel + " (" + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + accessKeyForMenu + ")", okLabel, "OK", le, "DSEL_OK");
        insertToolbarItem(request.getResourceUrlBuilder(), vCEAvlItems, "hc2", isCE ? "hcCE2" : "hc2", 'l', cancelLabel + " (" + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + accessKeyForDefaultButton + ")", cancelLabel, "CANCEL", le, "DSEL_CANCEL");
        if (showEditButtons)
        {
            insertToolbarItem(request.getResourceUrlBuilder(), vCEAvlItems, "hc952", isCE ? "hcCE952" : "hc952", accessKeyForD, deleteLabel + " (" + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + accessKeyForD + ")", deleteLabel, "DEL", le, "DSEL_DEL");
            // Up and Down pass character 0 as the accelerator; their shortcut hint comes only from
            // the tooltip text.
            insertToolbarItem(request.getResourceUrlBuilder(), vCEAvlItems, "hcup", isCE ? "hcCEup" : "hcup", (char)0, upLabel + upToolTipLabel, upLabel, "UP", le, "DSEL_UP");
            insertToolbarItem(request.getResourceUrlBuilder(), vCEAvlItems, "hcdown", isCE ? "hcCEdown" : "hcdown", (char)0, downLabel + downToolTipLabel, downLabel, "DOWN", le, "DSEL_DOWN");
        }
        // The third argument is 17 on CE and 20 elsewhere; the vector holds the buttons in the
        // order they were inserted.
        sb.append(WebMenuBar.toStringBufferStatic(le, WebMenuBar.ALIGN_DEFAULT, (isCE ? 17 : 20), vCEAvlItems));

        //start generating access keys set.
        sb.append("<script type=\"text/javascript\">");
        sb.append("\n");
        // With edit buttons the result is accKeys = new Array(79,76,68,38,40); without them it is
        // new Array(79,76).
        sb.append("var accKeys = new Array(");
        sb.append((int) accessKeyForMenu);
        sb.append(",");
        sb.append((int) accessKeyForDefaultButton);
        if(showEditButtons)
        {
            sb.append(",");
            sb.append((int) accessKeyForD);
            sb.append(",");
            sb.append((int) accessKeyForU);
            sb.append(",");
            sb.append((int) accessKeyForD_DOWN);
        }
        sb.append(");");
        sb.append("\n");
        sb.append("var accIDs = new Array(");
        if(showEditButtons)
        {
            sb.append("'OK','CANCEL','DEL','UP','DOWN'");
        }
        else
        {
            sb.append("'OK','CANCEL'");
        }
        sb.append(");");
        sb.append("\n");
        // Each entry is the button ID given to insertToolbarItem with the prefix outer, and
        // insertPageBottom looks these IDs up with getElementById.
        sb.append("var menuItemIDs = new Array(");
        if(showEditButtons)
        {
            sb.append("'outerDSEL_OK','outerDSEL_CANCEL','outerDSEL_DEL','outerDSEL_UP','outerDSEL_DOWN'");
        }
        else
        {
            sb.append("'outerDSEL_OK','outerDSEL_CANCEL'");
        }
        sb.append(");");
        sb.append("\n");

        //end generating access keys set.
        sb.append("</script>");
        sb.append("\n");

        out.print(sb.toString());
        return;
    }

    /**
     * Builds one toolbar button. Its image path is /img/ + gif + .gif, so gif hc2 gives
     * /img/hc2.gif, and its action calls toolBarClicked with the command string. The parameter
     * bIsHovering carries the label text, which getToolbarNameWithAccelerator combines with the
     * access key. The button is created hidden and disabled and is appended to v.
     */
    private static void insertToolbarItem(MafletResourceUrlBuilder mrub, Vector v, String name, String gif, char accessKey,
                                          String altTitle, String bIsHovering, String command, LoginEnvironment le, String ID)
    {
        String gifSrcName = "/img/";

        String imgStrGIF = gifSrcName + gif;
        String imgStrGIFMO = imgStrGIF + "mo";

        if(le.getNetManager().getUserPreference().getRtlLayout()){
            String rtlGIF = imgStrGIF + "_rtl";
            String rtlGIFMO = imgStrGIF + "_rtl";
        }

        // Both the normal and the mouse-over image use the plain image
        String srcGIF = imgStrGIF + ".gif";
        String srcGIFMO = imgStrGIF + ".gif";

        // Both image URLs are resolved through the resource URL builder, so the button never uses
        // a relative path.
        String imgDir = mrub.createUrl(srcGIF).toString();
        String imgDirMO = mrub.createUrl(srcGIFMO).toString();
        String actionName = "javascript:onClick=toolBarClicked('" + command + "')";
        String onMouseOvers = "";
        String title = altTitle;
        String nameTxt = OutputRenderer.getToolbarNameWithAccelerator(bIsHovering, accessKey);
        WebGraphicButton wmi = new WebGraphicButton(imgDir, imgDirMO, actionName, onMouseOvers, title, name, nameTxt, WebGraphicButton.TYPE_LABEL_BOTTOM);
        // The item starts hidden; the loop in insertPageBottom clears the display style of every
        // element listed in menuItemIDs.
        wmi.setVisible(false);
        wmi.setEnabled(false);
        wmi.setID(ID);
        v.addElement(wmi);
        return;
    }



    /**
     * Opens the e1formDiv container and the DSEL form that posts to the client's loop URL, then
     * writes the page, stack and RID fields and the client's extra parameters. Outside mode 1 the
     * div comes before the form; in mode 1 it comes after the form header. In both cases
     * insertPageBottom closes the div and addCriterionElements closes the form.
     */
    private static void insertFormHeader(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client)
    {
        // Fill form with content
        short mode = ((OWVirtual)client).getExecutionMode();
        StringBuffer sb = new StringBuffer(286);
        //top-level container div
        if(mode != 1)
        {
            sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()" + " style=\"overflow:auto; height:100%; width:100%;\">\n");
            sb.append("<br>\n");
        }
        MafletUrl actionUrl = ((OWVirtual)client).getLoopURL(request);
        sb.append("<FORM NAME=DSEL METHOD=post ACTION=").append(actionUrl.toString()).append(">\n");
        // The link target parameter is echoed back HTML-escaped. When it is absent,
        // escapeHtmlAttribute returns null and StringBuffer.append writes the text null into the
        // value.
        String jdemafjasLinkTargetValue = request.getParameter("jdemafjasLinkTarget");
        sb.append("<INPUT TYPE=hidden NAME=").append("jdemafjasLinkTarget").append(" VALUE=\"").append(escapeHtmlAttribute(jdemafjasLinkTargetValue)).append("\">");
        // LitLine is filled by the RightOpSel script with the zero-based row before the LITERAL
        // command is submitted.
        sb.append("\t<INPUT TYPE=hidden NAME=LitLine VALUE=''>");
        sb.append("\t");
        sb.append(OutputRenderer.renderHTMLPageIDField(request, (OWVirtual) client));
        sb.append(OutputRenderer.renderStackIDField((OWVirtual) client));
        sb.append(OutputRenderer.renderRIDField(((OWVirtual)client).getLoginEnvironment().getRID()));
        // appendParams writes the client's parameters as fields directly into sb through the
        // adapter.
        MafletUrlParameterAdapter ua = new MafletUrlParameterAdapter(sb);
        ((OWVirtual)client).appendParams(ua,request);
        sb.append("\n");
        // When the session carries this attribute, a script runs removeDuplicationFromAction on
        // the DSEL form.
        if ((request.getSession().getAttribute("isIBM_WSRPConsumer"))!=null)
        {
            sb.append("<script type=\"text/javascript\">");
            sb.append("removeDuplicationFromAction('DSEL');");
            sb.append("</script>");
        }

        // in mode 1 the container div follows the form header
        if(mode == 1)
        {
            sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()" + " style=\"overflow:auto; height:100%; width:100%;\">\n");
            sb.append("<br>\n");
        }
        out.print(sb.toString());
        return;
    }

    // Escapes a request value for use inside a quoted HTML attribute; null stays null.
    private static String escapeHtmlAttribute(String value)
    {
        // A null input returns null, so callers that append the result write the text null.
        if (value == null)
            return null;
        // Each of the five characters & " ' < > becomes its entity, and all other characters are
        // copied unchanged; for example a"b<c becomes a&quot;b&lt;c. The buffer starts at the
        // input length and grows as entities are added.
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
            case '&':
                escaped.append("&amp;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            case '\'':
                escaped.append("&#39;");
                break;
            case '<':
                escaped.append("&lt;");
                break;
            case '>':
                escaped.append("&gt;");
                break;
            default:
                escaped.append(c);
                break;
            }
        }
        return escaped.toString();
    }

    /**
     * row is zero-based. A null list, or a row at or past the list size, such as the spare add
     * line, counts as not protected; with two criteria, row 2 returns false.
     */
    private static boolean isCriterionRowProtected(Vector critNodes, int row) {
        boolean isProtected = false;
        if (critNodes != null && row < critNodes.size())
            isProtected = ((CCriterionNode)critNodes.elementAt(row)).getIsProtected();
        return isProtected;
    }

    // A criterion row without a predicate shows the default predicate for its subject type.
    private static CGenericDSObject defaultPredicate(CGenericDSObject subject) {
        CGenericDSObject predicate;
        if ( subject.getIdEVDT() == DataTypes.EVDT_JDEDATE) {
            // "Null Date" special value
            predicate = (CGenericDSObject) new CSpecialValueObject(6);
            predicate.setType((short) 37);
            predicate.setIdEVDT(DataTypes.EVDT_JDEDATE);
            predicate.setDisplayString("Null Date");
        }
        else if ( subject.getIdEVDT() == DataTypes.EVDT_JDEUTIME) {
            // "Null UTime" special value
            predicate = (CGenericDSObject) new CSpecialValueObject(7);
            predicate.setType((short) 37);
            predicate.setIdEVDT(DataTypes.EVDT_JDEUTIME);
            predicate.setDisplayString("Null UTime");
        }
        else {
            // Other subject types get a "Null" literal
            Vector values = new Vector();
            // The literal's single value is a string holding one NUL character.
            values.addElement("\0");
            predicate = (CGenericDSObject) new CLiteralObject( 1, values);
            predicate.setType((short) 12);
            predicate.setIdEVDT(DataTypes.EVDT_INT);
            predicate.setDisplayString( "Null");
        }
        return predicate;
    }

    /**
     * Uses the same bounds rule as isCriterionRowProtected: null lists and rows past the end are
     * not secured.
     */
    private static boolean isCriterionRowSecured(Vector critNodes, int row) {
        boolean isSecured = false;
        if (critNodes != null && row < critNodes.size())
            isSecured = ((CCriterionNode)critNodes.elementAt(row)).getIsSecured();
        return isSecured;
    }

    /**
     * For every line it writes the hidden fields that toolBarClicked and the cell scripts fill,
     * then dselcmd and NumLines. The line count always includes the spare line; with two criteria
     * it is 3, producing Op1..Op3 and the other fields and NumLines=3.
     */
    private static void addCriterionElementsForm(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client) {
        StringBuffer sb = new StringBuffer(400);

        CDataSelectionInfo info = panel.getModel();
        Vector critNodes = info.getSelectionSpec().getCritNodes();
        CGenericDSObject predicate = null;
        CGenericDSObject subject = null;
        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();
        int lines = 0;
        if (critCnt < MINLINES)
            lines = MINLINES;
        else
            lines = critCnt + 1;

        // Use hidden form fields
        for(int i=1; i<=lines; i++)
        {
            // fill the operator hiddens
            if (i == 1) // preconditioned to be WHERE
                 sb.append("\t<INPUT TYPE=hidden NAME=Op").append(i).append(" VALUE=\"Where\">\n");
            else
                sb.append("\t<INPUT TYPE=hidden NAME=Op").append(i).append(" VALUE=''>\n");
            // fill the operand hiddens
            sb.append("\t<INPUT TYPE=hidden NAME=LOp").append(i).append(" VALUE=''>\n");
            sb.append("\t<INPUT TYPE=hidden NAME=ROp").append(i).append(" VALUE=''>\n");
            sb.append("\t<INPUT TYPE=hidden NAME=Comp").append(i).append(" VALUE=''>\n");
            // i-1 converts the one-based line to the zero-based node index. ProtectedRow is 1 when
            // a row is protected or secured, and for the spare line it is always 0.
            if (isCriterionRowProtected(critNodes, i-1) || isCriterionRowSecured(critNodes, i-1))
                sb.append("\t<INPUT TYPE=hidden NAME=ProtectedRow").append(i).append(" VALUE=1>\n");
            else
                sb.append("\t<INPUT TYPE=hidden NAME=ProtectedRow").append(i).append(" VALUE=0>\n");
            // Set the type of the Right operand.
            if(i <= critCnt)
            {
                predicate = ((CCriterionNode)critNodes.elementAt(i-1)).getPredicate();
                subject = ((CCriterionNode)critNodes.elementAt(i-1)).getSubject();
                if(predicate != null)
                {
                    if(predicate.getType() == 12) // Spcl_Val
                        sb.append("\t<INPUT TYPE=hidden NAME=ROpObjType").append(i).append(" VALUE=\"Spcl_Val\">\n");
                    else
                        sb.append("\t<INPUT TYPE=hidden NAME=ROpObjType").append(i).append(" VALUE=\"Regular_Obj\">\n");
                }
                else
                    sb.append("\t<INPUT TYPE=hidden NAME=ROpObjType").append(i).append(" VALUE=-1>\n");
            }
            else
                    sb.append("\t<INPUT TYPE=hidden NAME=ROpObjType").append(i).append(" VALUE=-1>\n");
        }
        // dselcmd gets its value from toolBarClicked just before the submit.
        sb.append("\t<INPUT TYPE=hidden NAME=dselcmd>\n");
        // NumLines tells the server, and the advanced form through insertProtectionForm, how many
        // numbered fields to read.
        sb.append("\t<INPUT TYPE=hidden NAME=NumLines VALUE=").append(lines).append(">\n");

        out.print(sb.toString());
    }

    /**
     * Builds the criteria grid as a WebTable with a header row and one row per line, closes the
     * form, adds the links the user may use, and ends with fillRightOperandCombo. Users with full
     * access or add permission get the spare line (critCnt+1, at least MINLINES); other users get
     * exactly critCnt rows, which can be none.
     */
    private static void addCriterionElements(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client) {

        LoginEnvironment le = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");

        CDataSelectionInfo info = panel.getModel();
        boolean isAccessibilityMode = ((OWVirtual)client).getUserPreference().isAccessibilityMode();

        Vector critNodes = info.getSelectionSpec().getCritNodes();

        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();

        int lines = 0;
        if (panel.hasFullAccess() || panel.canAdd())
          if (critCnt < MINLINES)
            lines = MINLINES;
          else
            lines = critCnt + 1;
        else
          lines = critCnt;

        WebTable table = new WebTable();
        // In accessibility mode the table gets a summary, and the first header cell gets a text
        // label instead of a blank.
        if(isAccessibilityMode)
          table.setTableSummary(Util.getBundleString(client.getBundle(), "JH_DATASEL", "Data Selection"));

        // Header row: HEAD_CELL
        Vector rowV = new Vector();
        WebCell cell = null;
        if(isAccessibilityMode){
          String rowSelectorLabel = Util.getBundleString(client.getBundle(), "ROW_SELECTOR","Row Selector");
          cell = new WebCell(WebCell.HEAD_CELL, rowSelectorLabel);

        }else{
          cell = new WebCell(WebCell.HEAD_CELL, "&nbsp;");
        }
        rowV.addElement(cell);

        String OpLabel = Util.getBundleString(client.getBundle(), "JH_OPERATOR","Operator");
        cell = new WebCell(WebCell.HEAD_CELL, OpLabel);
        rowV.addElement(cell);

        String LeftOperandLabel = Util.getBundleString(client.getBundle(), "JH_LEFTOPERAND","Left Operand");
        cell = new WebCell(WebCell.HEAD_CELL, LeftOperandLabel);
        rowV.addElement(cell);

        String comparisonLabel = Util.getBundleString(client.getBundle(), "JH_COMPARISON","Comparison");
        cell = new WebCell(WebCell.HEAD_CELL, comparisonLabel);
        rowV.addElement(cell);

        String rightOperandLabel = Util.getBundleString(client.getBundle(), "JH_RIGHTOPERAND","Right Operand");
        cell = new WebCell(WebCell.HEAD_CELL, rightOperandLabel);
        rowV.addElement(cell);

        table.addRow(rowV);

        int lineNum = 1;
        // i is the zero-based node index and lineNum is i+1; all field names in the row use
        // lineNum.
        for(int i=0; i<lines; i++)
        {
            rowV = new Vector();
            StringBuffer cellStr = new StringBuffer(300);
            // The checkbox value on is the value that insertProtectionForm counts as a selected
            // line.
            cellStr.append("<INPUT TYPE=\"CHECKBOX\" ID=Select")
            .append(lineNum)
            .append(" NAME=Select")
            .append(lineNum)
            .append(" VALUE=on>\n");
            if(isAccessibilityMode)
            {
              cellStr.append("<LABEL FOR=\"Select").append(lineNum).append("\"");
              cellStr.append(" CLASS=\"accessibility\">");
              cellStr.append(Util.getBundleString(client.getBundle(), "DATA_SEL_ROW_SELECTOR","Row Selector"));
              cellStr.append("</LABEL>");

            }
            // Protected and secured rows both show the lock image; all other rows get a blank
            // spacer of the same size so the columns stay aligned.
            if (isCriterionRowProtected(critNodes, i) || isCriterionRowSecured(critNodes, i)) {
                cellStr.append("<IMG border=0 height=15 src='").append(request.createResourceUrl("/img/Locked1.gif").toString())
                .append("' alt=\"" + Util.getBundleString(client.getBundle(),"JH_LOCK" , "Lock") + "\" width=14 >\n");
            }
            else {
                cellStr.append("<IMG border=0 height=15 src='").append(request.createResourceUrl("/img/blankl.gif").toString())
                .append("' alt=\"\" width=14 >\n");
            }
            cell = new WebCell(WebCell.GRID_CELL, cellStr.toString());
            rowV.addElement(cell);

            // Each call appends one WebCell to rowV, so the call order has to match the header
            // order: operator, left operand, comparison, right operand.
            addOperatorCell(rowV, i, lineNum, critNodes, client, panel.hasFullAccess(), panel.canAdd());
            addLeftOperandCell(rowV, i, lineNum, info, le);
            addComparisonCell(rowV, i, lineNum, info, le, client);
            addRightOperandCell(rowV, i, lineNum, info, le, client, panel.canModify());

            table.addRow(rowV);

            lineNum++;
        }

        StringBuffer schizoObj = table.toStringBuffer(le);
        out.print(schizoObj);

        // Ends the form that insertFormHeader opened. The links below sit outside it but still
        // submit DSEL through toolBarClicked.
        out.println("</FORM>");

        if (panel.hasFullAccess() || panel.canAdd() ){
          out.print("<P>&nbsp;&nbsp;&nbsp;&nbsp;");
          // MORE asks the server for another line; on full browsers toolBarClicked first rejects
          // incomplete rows.
          out.print("<A HREF=\"javascript:onclick=toolBarClicked('MORE')\"><span class=StaticText> ");
          out.print(Util.getBundleString(client.getBundle(), "HTML_ADDROW", "Add Row"));
          out.println(" </span></A></P>");
        }

        // The Advanced link needs full access alone, unlike Add Row, which canAdd also allows.
        if(panel.hasFullAccess()){
          final String  advanced = Util.getBundleString(client.getBundle(), "HTML_ADVANCED", "Advanced");
          out.print("<P>&nbsp;&nbsp;&nbsp;&nbsp;<A HREF=\"javascript:onclick=advanced()\">");
          out.print("<span class=StaticText> ");
          out.print(advanced);
          out.println(" </span></A></P>");
        }

        // Runs after the table, because its script changes the RightOperand, LeftOperand and
        // Comparison SELECTs that the table created.
        fillRightOperandCombo(out, info, panel.hasFullAccess(), panel.canAdd(), panel.canModify());
    }

    private static void addOperatorCell(Vector rowV, int i, int lineNum, Vector critNodes,
                                        OWClient client, boolean isFullAccess, boolean isCanAdd) {
        WebCell cell = new WebCell(WebCell.GRID_CELL, getOperatorCellText(i, lineNum, critNodes, client, isFullAccess, isCanAdd));
        rowV.addElement(cell);
        return;
    }

    /**
     * Row 0 always shows a static Where and a script that sets Op1. Every other row shows an
     * And/Or SELECT when it is not locked, and static text plus a script that sets OpN when it is
     * locked. The spare row is never locked, because the lock checks report false past the node
     * list.
     */
    private static StringBuffer getOperatorCellText(int i, int lineNum, Vector critNodes,
                                                    OWClient client, boolean isFullAccess, boolean isCanAdd) {

        boolean isLocked = (isCriterionRowProtected(critNodes, i) || isCriterionRowSecured(critNodes, i));
        StringBuffer OperatorCellText = new StringBuffer(150);
       final String and = Util.getBundleString(client.getBundle(), "JH_OPERATOR_AND", "And");
       final String or = Util.getBundleString(client.getBundle(), "JH_OPERATOR_OR", "Or");
       final String where = Util.getBundleString(client.getBundle(), "JH_OPERATOR_WHERE", "Where");

        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();

        // The first row has no preceding criterion, so it needs no choice.
        if(i == 0) {
            OperatorCellText.append("<span class=StaticText>").append(where).append("</span>\n");
            OperatorCellText.append("<SCRIPT type=\"text/javascript\">\n");
            OperatorCellText.append("\t\tdocument.DSEL.Op").append(lineNum).append(".value=\"Where\"\n");
            OperatorCellText.append("</SCRIPT>\n");

        }
        else {
            if(!isLocked) {
                if (((OWVirtual)client).getUserPreference().isAccessibilityMode()) {
                    OperatorCellText.append("<LABEL FOR=\"Operator").append(lineNum).append("\" CLASS=\"accessibility\">");
                    OperatorCellText.append(Util.getBundleString(client.getBundle(), "JH_OPERATOR", "Operator"));
                    OperatorCellText.append("</LABEL>");
                }
                OperatorCellText.append("<SELECT SIZE=1 NAME=Operator").append(lineNum).append(" ID=Operator").append(lineNum).append(" >\n");
            }
            // For an existing row the connective comes from the previous node's getNextAndOffset:
            // a value of 1 gives And, anything else gives Or. For example, row i=2 reads node 1.
            if(i < critCnt) {
                if(((CCriterionNode)critNodes.elementAt(i-1)).getNextAndOffset() == 1) {
                    if(isLocked)
                    {
                        OperatorCellText.append("<span class=StaticText>" + and + "</span>\n");
                        OperatorCellText.append("<SCRIPT type=\"text/javascript\">\n");
                        // The hidden field receives the untranslated And, while the visible span
                        // shows the bundle text, so the server always sees the same values.
                        OperatorCellText.append("document.DSEL.Op").append(lineNum).append(".value='").append("And").append("'\n");
                        OperatorCellText.append("</SCRIPT>\n");
                    }
                    else
                    {
                        OperatorCellText.append("<OPTION SELECTED VALUE=").append("And").append(">").append(and).append("</OPTION>\n");
                        OperatorCellText.append("<OPTION VALUE=").append("Or").append(">").append(or).append("</OPTION>\n");
                    }
               }
                else {
                    if(isLocked)
                    {
                        OperatorCellText.append("<span class=StaticText>" + or + "</span>\n");
                        OperatorCellText.append("<SCRIPT type=\"text/javascript\">");
                        OperatorCellText.append("document.DSEL.Op").append(lineNum).append(".value='").append("Or").append("'\n");
                        OperatorCellText.append("</SCRIPT>\n");
                    }
                    else
                    {
                        OperatorCellText.append("<OPTION VALUE=").append("And").append(">").append(and).append("</OPTION>\n");
                        OperatorCellText.append("<OPTION SELECTED VALUE=").append("Or").append(">").append(or).append("</OPTION>\n");
                    }
                }
            }
            // New row: And when rows may be added, Or only with full access
            else
            {
                // When neither permission holds, addCriterionElements renders no spare row, so an
                // empty SELECT is not produced there.
                if(isFullAccess || isCanAdd)
                    OperatorCellText.append("<OPTION SELECTED VALUE=").append("And").append(">").append(and).append("</OPTION>\n");
                if(isFullAccess)
                    OperatorCellText.append("<OPTION VALUE=").append("Or").append(">").append(or).append("</OPTION>\n");
            }
            if(!isLocked)
                OperatorCellText.append("</SELECT>");
        }
        return OperatorCellText;
    }



    private static void addLeftOperandCell(Vector rowV, int i, int lineNum, CDataSelectionInfo info,
                                           LoginEnvironment le) {
        WebCell cell = new WebCell(WebCell.GRID_CELL, getLeftOperandCellText(i, lineNum, info, le));
        rowV.addElement(cell);
        return;
    }

    /**
     * Unlocked rows get a LeftOperand SELECT whose change or, in accessibility mode, blur event
     * calls FilterRightOp for the line; on full browsers the SELECT is 330 pixels wide. Only
     * available objects of type 5 or 34 that have a display string become options. On existing
     * rows the option whose name equals the subject's display string is selected. On locked rows
     * addOption emits only that selected entry, as static text plus a script that sets LOpN.
     */
    private static StringBuffer getLeftOperandCellText(int i, int lineNum, CDataSelectionInfo info,
                                                       LoginEnvironment le) {

        Vector critNodes = info.getSelectionSpec().getCritNodes();
        boolean isAccessibilityMode = le.getNetManager().getUserPreference().isAccessibilityMode();


        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();

        // Build the LeftOperand Option Menu

        boolean isLocked = (isCriterionRowProtected(critNodes, i) || isCriterionRowSecured(critNodes, i));

        StringBuffer leftOperandCellText = new StringBuffer(286);

        Vector availableObjsLang = info.getAvailableObjsLang();
        int avlCnt = availableObjsLang.size();

        CGenericDSObject avl;
        String name;
        int type;
        boolean bSelected;
        int iDropDownLength = 0;

        boolean bIE = (le.getFormFactor().getPlatform() != 4) &&
                      (le.getFormFactor().getPlatform() != 3);

        if(!isLocked)
        {
            if (isAccessibilityMode) {
	            leftOperandCellText.append("<LABEL FOR=\"LeftOperand").append(lineNum).append("\" CLASS=\"accessibility\">");
	            leftOperandCellText.append(Util.getBundleString(le.getBundle() , "JH_LEFTOPERAND" ,"Left Operand"));
	            leftOperandCellText.append("</LABEL>");
            }
            leftOperandCellText.append("<SELECT SIZE=1 NAME=LeftOperand")
            .append(lineNum)
            .append(" ID=LeftOperand")
            .append(lineNum);
            if (isAccessibilityMode)
              leftOperandCellText.append(" onblur=\"FilterRightOp(").append(lineNum).append(")\"");

            else
              leftOperandCellText.append(" OnChange=\"FilterRightOp(").append(lineNum).append(")\"");


            if(bIE)
            {
                iDropDownLength = 330;
                leftOperandCellText.append(" style=\"WIDTH: ").append(iDropDownLength).append("px\">\n");
            }
            else
                leftOperandCellText.append(">\n");

            // The blank first option is added to the spare row only when both conditions hold: the
            // browser is CE or mobile, or it is browser type 1. Other browsers get no blank entry,
            // and fillRightOperandCombo clears their selection instead.
            if(i >= critCnt)  // Add the blank entry for add line
                if (!bIE || (le.getFormFactor().getBrowserType() == 1))
                    leftOperandCellText.append("<OPTION SELECTED VALUE=-1>&nbsp;</OPTION>\n");
        }

        for(int k=0; k<avlCnt; k++)
        {
            avl = (CGenericDSObject)info.getAvailableObjsLang().elementAt(k);
            type = avl.getType();
            // Only object types 5 and 34 are offered as left operands
            if(type == 5 || type == 34)
            {
                name = avl.getDisplayString();
                if(name != null)
                {
                    // Rows at or past critCnt are the spare line, so nothing is preselected there
                    // and no lock script is needed.
                    if(i < critCnt)   // Not the last line
                    {
                        bSelected = name.equals(((CCriterionNode)critNodes.elementAt(i)).getSubject().getDisplayString());
                        // The target and the quoted display string are used only when the row is
                        // locked, to write the static value into the hidden LOpN field.
                        addOption(leftOperandCellText, avl.getIdEVDT(), name, bSelected, isLocked, "document.DSEL.LOp" + lineNum, '"' + avl.getDisplayString() + '"');
                    }
                    else   // The last line
                    {
                        addOption(leftOperandCellText, avl.getIdEVDT(), name, false, isLocked, "", "");
                    }
                }
            }
        }
        if(!isLocked)
            leftOperandCellText.append("</SELECT>\n");
        return leftOperandCellText;
    }


    private static void addComparisonCell(Vector rowV, int i, int lineNum, CDataSelectionInfo info,
                                          LoginEnvironment le, OWClient client) {

        WebCell cell = new WebCell(WebCell.GRID_CELL, getComparisonCellText(i, lineNum, info, le, client));
        rowV.addElement(cell);
    }


    /**
     * Follows the same pattern as the left operand cell: a SELECT that calls FilterRightOp, 160
     * pixels wide on full browsers, with a blank entry on the spare row under the same browser
     * condition. The six comparison options come from addComparisonValue.
     */
    private static StringBuffer getComparisonCellText(int i, int lineNum, CDataSelectionInfo info,
                                                      LoginEnvironment le, OWClient client) {

        Vector critNodes = info.getSelectionSpec().getCritNodes();
        boolean isAccessibilityMode = ((OWVirtual)client).getUserPreference().isAccessibilityMode();

        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();

        boolean isLocked = (isCriterionRowProtected(critNodes, i) || isCriterionRowSecured(critNodes, i));

        StringBuffer comparisonCellText = new StringBuffer(600);

        boolean bIE =  (le.getFormFactor().getPlatform() != 4) &&
                       (le.getFormFactor().getPlatform() != 3);
        int iDropDownLength = 0;

        if(! isLocked)
        {
            if (isAccessibilityMode) {
	            comparisonCellText.append("<LABEL FOR=\"Comparison").append(lineNum).append("\" CLASS=\"accessibility\">");
	            comparisonCellText.append(Util.getBundleString(le.getBundle(), "JH_COMPARISON" ,"Comparison"));
	            comparisonCellText.append("</LABEL>");
            }
            comparisonCellText.append("<SELECT SIZE=1 NAME=Comparison")
	        .append(lineNum)
	        .append(" ID=Comparison")
    		.append(lineNum);
            if (isAccessibilityMode)
              comparisonCellText.append(" onblur=\"FilterRightOp(").append(lineNum).append(")\"");
            else
              comparisonCellText.append(" OnChange=\"FilterRightOp(").append(lineNum).append(")\"");


            if(bIE)
            {
                iDropDownLength = 160;
                comparisonCellText.append(" style=\"WIDTH: ").append(iDropDownLength).append("px\">\n");
            }
            else
                comparisonCellText.append(">");
            if(i >= critCnt)  // Add the blank entry for add line
                if (!bIE || (le.getFormFactor().getBrowserType() == 1))
                    comparisonCellText.append("<OPTION SELECTED VALUE=-1>&nbsp;</OPTION>\n");
        }

        // Existing rows pass the node's comparison type; the spare row passes -1, which maps to an
        // empty string so that no option is selected.
        if(i < critCnt)   // Not the last line
        {
            addComparisonValue(comparisonCellText, ((CCriterionNode)critNodes.elementAt(i)).getCompType(), isLocked, lineNum, client);
        }
        else   // The last line
        {
            addComparisonValue(comparisonCellText, -1, isLocked, lineNum, client);
        }
        if(!isLocked)
            comparisonCellText.append("</SELECT>\n");

        return comparisonCellText;

    }


    /**
     * Writes six options in a fixed display order, with codes 0, 1, 2, 4, 3, 5, so less-or-equal
     * appears before greater-than. An option is selected when its code, as text, equals the mapped
     * string. For a locked row only the matching option is emitted, as text plus a script that
     * sets CompN to the quoted code.
     */
    private static void addComparisonValue(StringBuffer sb, int Type, boolean isLocked, int lineNum, OWClient client)
    {
        String str = getComparisonString(Type);
        addOption(sb, 0, Util.getBundleString(client.getBundle(), "JH_CRE_EQUAL", "is equal to"), "0".equals(str), isLocked, "document.DSEL.Comp" + lineNum, "\"0\"");
        addOption(sb, 1, Util.getBundleString(client.getBundle(), "JH_CRE_NOT_EQUAL", "is not equal to"), "1".equals(str), isLocked, "document.DSEL.Comp" + lineNum, "\"1\"");
        addOption(sb, 2, Util.getBundleString(client.getBundle(), "JH_CRE_LESS_THAN", "is less than"), "2".equals(str), isLocked, "document.DSEL.Comp" + lineNum, "\"2\"");
        addOption(sb, 4, Util.getBundleString(client.getBundle(), "JH_CRE_LESS_THAN_OR_EQUAL", "is less than or equal to"), "4".equals(str), isLocked, "document.DSEL.Comp" + lineNum, "\"4\"");
        addOption(sb, 3, Util.getBundleString(client.getBundle(), "JH_CRE_GREATER_THAN", "is greater than"), "3".equals(str), isLocked, "document.DSEL.Comp" + lineNum, "\"3\"");
        addOption(sb, 5, Util.getBundleString(client.getBundle(), "JH_CRE_GREATER_THAN_OR_EQUAL", "is greater than or equal to"), "5".equals(str), isLocked, "document.DSEL.Comp" + lineNum, "\"5\"");

        return;
    }

    // Convert comparison types to the known option values
    private static String getComparisonString(int compType)
    {
        String sGetComparisonString = "";

        switch(compType)
        {
        case 0:
        case 6:
        case 8:
        case 10:
            sGetComparisonString = "0";
            break;
        case 1:
        case 7:
        case 9:
            sGetComparisonString = "1";
            break;
        case 2:
            sGetComparisonString = "2";
            break;
        case 3:
            sGetComparisonString = "3";
            break;
        case 4:
            sGetComparisonString = "4";
            break;
        case 5:
            sGetComparisonString = "5";
            break;
        default:
            sGetComparisonString = "";
            break;
        }

        return sGetComparisonString;
    }

    /*
     *  addOption()
     *
     * Generate "<OPTION>" text for select list, or static text plus a script
     * setting the target value when the row is locked.
     */
    private static void addOption(StringBuffer sb, int code, String name, boolean bSelected, boolean bLocked, String Target, String RightSide)
    {
        // Get HTML Equivalent of NAME
        String htmlName = Statics.replace(name, " ", "&nbsp;");
        // In a locked row unselected entries produce nothing. The selected entry becomes static
        // text and a script that assigns RightSide to Target.value, so RightSide must already be a
        // valid script expression, such as a quoted string.
        if(bLocked)
        {
            if(bSelected)
            {
                sb.append("<span class=StaticText>").append(htmlName).append("</span>\n");
                sb.append("<SCRIPT type=\"text/javascript\">\n");
                sb.append(Target).append(".value=").append(RightSide);
                sb.append("\n");
                sb.append("</SCRIPT>\n");
            }
        }
        else if(bSelected)
        {
            // displayValue keeps the raw name while the visible text uses &nbsp; for spaces; for
            // example Address Number is shown as Address&nbsp;Number. addScripts reads
            // displayValue on full browsers.
            sb.append("<OPTION SELECTED VALUE=")
            .append(code)
            .append(" displayValue=\"")
            .append(name)
            .append("\"")
            .append(">")
            .append(htmlName)
            .append("</OPTION>\n");
        }
        else
        {
            sb.append("<OPTION VALUE=")
            .append(code)
            .append(" displayValue=\"")
            .append(name)
            .append("\"")
            .append(">")
            .append(htmlName)
            .append("</OPTION>\n");
        }

        return;
    }

    /*
     *  addRightOperandCell()
     *
     * Generate the text for the Right Operand combo box,
     * which takes a cell in the data selection grid.
     *
     *  Input:  int    i              - index of the current row.
     *          int    lineNum        - index of the current line #
     *                                  there is one more line than number of actual criteria
     *                                  for generating parameter name.
     *          CDataSelectionInfo info - data selection info object
     *          LoginEnvironment le   - environment
     *          OWClient client       - OneWorld client
     *          boolean canModify     - whether secured rows may still be edited
     */
    private static void addRightOperandCell(Vector rowV, int i, int lineNum, CDataSelectionInfo info,
                                            LoginEnvironment le, OWClient client, boolean canModify)
    {

        // Here isLocked means protected only, and secured is tracked on its own. A row is editable
        // when it is secured and canModify holds, or when it is neither secured nor protected. A
        // secured row with canModify is therefore editable even if it is also protected, while a
        // protected row that is not secured shows static text.
        Vector critNodes = info.getSelectionSpec().getCritNodes();
        boolean isAccessibilityMode = ((OWVirtual)client).getUserPreference().isAccessibilityMode();

        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();

        CGenericDSObject predicate;
        CGenericDSObject subject;
        StringBuffer sb = new StringBuffer(286);

        boolean isLocked = isCriterionRowProtected(critNodes, i);
        boolean isSecured = isCriterionRowSecured(critNodes, i);

        boolean bIE = (le.getFormFactor().getPlatform() != 4) &&
                      (le.getFormFactor().getPlatform() != 3);
        int iDropDownLength = 0;
        String leftCompBlankMsg = Util.getBundleString(client.getBundle(), "HTML_LEFTCOMPBLANK", "Please select Left Operand and Comparison type");

        // An editable row opens a RightOperand SELECT that calls RightOpSel on change, or on blur
        // in accessibility mode.
        if((isSecured && canModify) || (!isSecured && !isLocked)) {
            if (isAccessibilityMode) {
	            sb.append("<LABEL FOR=\"RightOperand").append(lineNum).append("\" CLASS=\"accessibility\">");
	            sb.append(Util.getBundleString(le.getBundle(), "JH_RIGHTOPERAND", "Right Operand"));
	            sb.append("</LABEL>");
            }
            sb.append("<SELECT SIZE=1 NAME=RightOperand")
            .append(lineNum)
            .append(" ID=RightOperand")
            .append(lineNum);
            if (isAccessibilityMode)
              sb.append(" onblur=\"RightOpSel(").append(lineNum).append(")\"\n");
            else
              sb.append(" onChange=\"RightOpSel(").append(lineNum).append(")\"\n");
            if(bIE)
            {
                iDropDownLength = 250;
                sb.append(" style=\"WIDTH: ").append(iDropDownLength).append("px\">");
            }
            else
                sb.append(">");
        }

        // For an existing row without a predicate, defaultPredicate builds one that matches the
        // subject's data type.
        if(i < critCnt)   // The row selected
        {
            predicate = ((CCriterionNode)critNodes.elementAt(i)).getPredicate();
            subject = ((CCriterionNode)critNodes.elementAt(i)).getSubject();
            if(predicate == null)    // Create a default predicate for the subject type
                predicate = defaultPredicate(subject);

            String displayString = predicate.getDisplayString();
            boolean isSpecial = false;
            // Blank, Null and Zero are marked special, which only changes how the locked-row
            // script quotes the value. Literal, Null Date and Null UTime are translated but not
            // marked.
            if ( displayString.equals("Blank")){
                displayString = Util.getBundleString(client.getBundle(), "JH_BLANK", "Blank");
                isSpecial = true;
            }
            else if (displayString.equals("Null")){
                displayString = Util.getBundleString(client.getBundle(), "JH_NULL", "Null");
                isSpecial = true;
            }
            else if(displayString.equals("Zero")){
                displayString = Util.getBundleString(client.getBundle(), "JH_ZERO", "Zero");
                isSpecial = true;
            }
            else if(displayString.equals("Literal")){
                displayString = Util.getBundleString(client.getBundle(), "JH_LITERAL", "Literal");
            }
            else if ( displayString.equals("Null Date")){
                displayString = Util.getBundleString(client.getBundle(), "JH_NULL_DATE", "Null Date");
            }
            else if ( displayString.equals("Null UTime")){
                displayString = Util.getBundleString(client.getBundle(), "JH_NULL_UTIME", "Null UTime");
            }

            if((isSecured && canModify) || (!isSecured && !isLocked))   // Editable
            {
                // The option value is the untranslated display string, written bare for type 12
                // predicates and in quotes for others, while the visible text is the translated
                // string.
                if(predicate.getType() == 12)
                    sb.append("<OPTION SELECTED VALUE=")
                    .append(predicate.getDisplayString())
                    .append(">")
                    .append(displayString)
                    .append("</OPTION>\n");
                else
                    sb.append("<OPTION SELECTED VALUE=\"")
                    .append(predicate.getDisplayString())
                    .append("\">")
                    .append(displayString)
                    .append("</OPTION>\n");
                // This second option is closed further down, under the same editability test,
                // after the static-text branch.
                sb.append("<OPTION VALUE=-1>");
                sb.append(leftCompBlankMsg);
            }
            else   // Static string
            {
                sb.append("<span class=StaticText>").append(displayString).append("</span>\n");
                sb.append("<SCRIPT type=\"text/javascript\">\n");
                // Type 12 predicates other than Blank, Null and Zero are written without quotes,
                // so their display string becomes a script expression; every other predicate is
                // assigned as a quoted string.
                if(predicate.getType() == 12 && !isSpecial)
                    sb.append("document.DSEL.ROp").append(lineNum).append(".value=")
                    .append(predicate.getDisplayString())
                    .append("\n");
                else
                {
                    sb.append("document.DSEL.ROp").append(lineNum).append(".value=")
                    .append('"')
                    .append(predicate.getDisplayString())
                    .append('"');
                    sb.append("\n");
                }
                sb.append("</SCRIPT>\n");
            }
            if((isSecured && canModify) || (!isSecured && !isLocked)) {
                sb.append("</OPTION>\n");
                // With the two empty options the editable list holds four entries: the current
                // predicate at index 0, the message at 1, and blanks at 2 and 3.
                // fillRightOperandCombo later removes indexes 3, 2 and 1 so that only the current
                // predicate remains before it refills the list.
                sb.append("<OPTION VALUE=-1></OPTION>\n");
                sb.append("<OPTION VALUE=-1></OPTION>\n");
            }
        }
        else if((isSecured && canModify) || (!isSecured && !isLocked))
        {
            // The spare row's list gets the same four-entry layout with the blank entry selected;
            // fillRightOperandCombo does not refill spare rows.
            sb.append("<OPTION SELECTED VALUE=-1></OPTION>\n");
            sb.append("<OPTION VALUE=-1>");
            sb.append(leftCompBlankMsg);
            sb.append("</OPTION>\n");
            sb.append("<OPTION VALUE=-1></OPTION>\n");
            sb.append("<OPTION VALUE=-1></OPTION>\n");
        }

        if((isSecured && canModify) || (!isSecured && !isLocked)){
          sb.append("</SELECT>\n");
        }

        // Unlike the other cells, this method adds its own WebCell instead of returning text.
        rowV.addElement(new WebCell(WebCell.GRID_CELL, sb));

        return;
    }


    /*
     * addRightOperandComboBoxHTML32()
     */

    protected static void addRightOperandComboBoxHTML32(PrintWriter out, int i, int lineNum, int critCnt, CDataSelectionInfo info,
                                                      LoginEnvironment le, OWClient client, boolean canModify)
    {

        // Writes the right operand for the HTML 3.2 grid straight to out. For an editable row the
        // list holds the current predicate (or a blank for the spare row) and a Literal option,
        // then fixed Null Date, Blank, Zero and Null options, then every available object that has
        // a display string. Non-editable rows get static text and a script that sets ROpN, using
        // the same quoting rule as the HTML4 cell.
        Vector critNodes = info.getSelectionSpec().getCritNodes();
        String criterionRowString = String.valueOf(lineNum);

        CGenericDSObject predicate;
        CGenericDSObject subject;

        boolean isLocked = isCriterionRowProtected(critNodes, i);
        boolean isSecured = isCriterionRowSecured(critNodes, i);

        final String  litLabel = Util.getBundleString(client.getBundle(), "JH_LITERAL", "Literal");
        // Choosing this option makes RightOpSel, in addCommandScripts, submit the LITERAL command.
        final String finalROption = "<OPTION VALUE=\"Literal\">" + litLabel + "</OPTION>";

        if((isSecured && canModify) || (!isSecured && !isLocked))
        {
            out.println("<LABEL FOR=\"RightOperand" + criterionRowString + "\"><span STYLE=\"display:none;\">");
            out.println(Util.getBundleString(le.getBundle(), "JH_RIGHTOPERAND", "Right Operand"));
            out.println("</SPAN></LABEL>");
            out.println("\t\t\t\t<SELECT SIZE=1 NAME=RightOperand" + criterionRowString + " ID=RightOperand" + criterionRowString +
                        " onChange=\"RightOpSel(" + criterionRowString + ")\">");
        }

        if(i < critCnt)   // The row selected
        {
            predicate = ((CCriterionNode)critNodes.elementAt(i)).getPredicate();
            subject = ((CCriterionNode)critNodes.elementAt(i)).getSubject();
            if(predicate == null)    // Create a default predicate for the subject type
                predicate = defaultPredicate(subject);

            String displayString = predicate.getDisplayString();
            boolean isSpecial = false;
            if ( displayString.equals("Blank")){
                isSpecial = true;
                displayString = Util.getBundleString(client.getBundle(), "JH_BLANK", "Blank");
            }
            else if (displayString.equals("Null")){
                isSpecial = true;
                displayString = Util.getBundleString(client.getBundle(), "JH_NULL", "Null");
            }
            else if(displayString.equals("Zero")){
                displayString = Util.getBundleString(client.getBundle(), "JH_ZERO", "Zero");
                isSpecial= true;
            }
            else if(displayString.equals("Literal")){
                displayString = Util.getBundleString(client.getBundle(), "JH_LITERAL", "Literal");

            }
            else if ( displayString.equals("Null Date")){
                displayString = Util.getBundleString(client.getBundle(), "JH_NULL_DATE", "Null Date");
            }
            else if ( displayString.equals("Null UTime")){
                displayString = Util.getBundleString(client.getBundle(), "JH_NULL_UTIME", "Null UTime");
            }

            if((isSecured && canModify) || (!isSecured && !isLocked))   // Editable
            {
                if(predicate.getType() == 12)
                    out.println("<OPTION SELECTED VALUE="
                                + predicate.getDisplayString()
                                + ">"
                                + displayString
                                + "</OPTION>\n");
                else
                    out.println("<OPTION SELECTED VALUE=\""
                                + predicate.getDisplayString()
                                + "\">"
                                + displayString
                                + "</OPTION>\n");
                // The Literal option directly follows the selected predicate.
                out.println("\t\t\t\t\t" + finalROption);

            }
            else   // Static string
            {
                // The static text here is a plain span without the StaticText class.
                out.println("<span>" + displayString + "</span>\n");
                out.println("<SCRIPT type=\"text/javascript\">\n");
                if(predicate.getType() == 12 && !isSpecial)
                    out.println("document.DSEL.ROp" + criterionRowString + ".value="
                                + predicate.getDisplayString()
                                + "\n");
                else
                {
                    out.println("document.DSEL.ROp" + criterionRowString + ".value="
                                + '"'
                                + predicate.getDisplayString()
                                + '"');
                    out.println("\n");
                }
                out.println("</SCRIPT>\n");
            }
        }
        else
        {
            if((isSecured && canModify) || (!isSecured && !isLocked))
            {
                out.println("\t\t\t\t\t<OPTION SELECTED VALUE=-1>&nbsp;</OPTION>");
                out.println("\t\t\t\t\t" + finalROption);
            }

        }

        // These four special values are listed again after the predicate, so the current value can
        // appear twice in the list.
        if((isSecured && canModify) || (!isSecured && !isLocked))   // Editable
        {
            out.println("\t\t\t\t\t<OPTION VALUE=\"Null Date\">"
                        + Util.getBundleString(client.getBundle(), "JH_NULL_DATE", "Null Date")
                        + "</OPTION>");
            out.println("\t\t\t\t\t<OPTION VALUE=\"Blank\">" + Util.getBundleString(client.getBundle(), "JH_BLANK", "Blank") + "</OPTION>");
            out.println("\t\t\t\t\t<OPTION VALUE=\"Zero\">" + Util.getBundleString(client.getBundle(), "JH_ZERO", "Zero") + "</OPTION>");
            out.println("\t\t\t\t\t<OPTION VALUE=\"Null\">" + Util.getBundleString(client.getBundle(), "JH_NULL", "Null") + "</OPTION>");

            // Add the available objects
            CGenericDSObject avl;
            int avlCnt = info.getAvailableObjsLang().size();
            for(int k=0; k<avlCnt; k++)
            {
                avl = (CGenericDSObject)info.getAvailableObjsLang().elementAt(k);
                if(avl.getDisplayString() != null)
                {
                    // Available objects of type 12 use their display string as a bare value; all
                    // others use it in quotes.
                    if(avl.getType() == 12)
                    {
                        out.println("\t\t\t\t\t<OPTION VALUE="
                                    + avl.getDisplayString()
                                    + ">"
                                    + avl.getDisplayString()
                                    + "</OPTION>");
                    }
                    else
                    {
                        out.println("\t\t\t\t\t<OPTION VALUE=\""
                                    + avl.getDisplayString()
                                    + "\">"
                                    + avl.getDisplayString()
                                    + "</OPTION>");
                    }
                }
            }
            out.println("\t\t\t\t</SELECT>");
        }
        return;
    }





    private static void fillRightOperandCombo(PrintWriter out, CDataSelectionInfo info,
                                              boolean isFullAccess, boolean isCanAdd, boolean canModify) {
        StringBuffer sb = new StringBuffer(286);

        Vector critNodes = info.getSelectionSpec().getCritNodes();
        int critCnt = 0;
        if (critNodes != null)
            critCnt = critNodes.size();

        int lines = 0;
        if (critCnt < MINLINES)
            lines = MINLINES;
        else
            lines = critCnt + 1;

        int i;
        sb.append("<SCRIPT type=\"text/javascript\">\n");

        boolean isLocked;
        boolean isSecured;
        for(i=1; i<=critCnt; i++)
        {
            // The editability test matches addRightOperandCell; rows rendered as static text have
            // no SELECT to change.
            isLocked = isCriterionRowProtected(critNodes, i-1);
            isSecured = isCriterionRowSecured(critNodes, i-1);

            // Refill the right operand list of every editable row
            if((!isSecured && !isLocked) || (isSecured && canModify))
            {
                // Options are removed from index 3 down to 1 so that the earlier indexes do not
                // shift; removing index 1 first would move the others down. Only index 0, the
                // current predicate, is kept.
                sb.append("document.DSEL[\"RightOperand").append(i).append("\"].options[3] = null \n");
                sb.append("document.DSEL[\"RightOperand").append(i).append("\"].options[2] = null \n");
                sb.append("document.DSEL[\"RightOperand").append(i).append("\"].options[1] = null \n");

                CGenericDSObject subject = ((CCriterionNode)critNodes.elementAt(i-1)).getSubject();
                // The third argument is always 1 here.
                sb.append("FillRightCombo(").append(i).append(",").append(subject.getIdEVDT()).append(",1) \n");
            }
        }
        for(i = critCnt+1; i<=lines; i++)     // Some more lines added. Disable right operand and comp
        {
            if(isFullAccess || isCanAdd){
                // Setting selectedIndex to -1 leaves no option chosen, which matters on browsers
                // where the spare row has no blank entry.
                sb.append("document.DSEL[\"LeftOperand").append(i).append("\"].selectedIndex = -1 \n");
                sb.append("document.DSEL[\"Comparison").append(i).append("\"].selectedIndex = -1 \n");
            }
        }

        sb.append(new char[]{'<', '/'});
        sb.append("SCRIPT>\n");
        out.print(sb.toString());

        return;
    }

    /**
     * v holds one-based line numbers as Integer objects, matching the SelectN checkbox names. A
     * null or empty vector writes no script.
     */
    private static void selectRows(PrintWriter out, Vector v) {

        if (v == null || v.size() == 0)
            return;

        out.println("<SCRIPT type=\"text/javascript\">");

        for (int i = 0; i < v.size(); i++)
            out.println("document.DSEL[\"Select" + ((Integer)v.elementAt(i)).intValue() + "\"].checked = true");

        out.println("</SCRIPT>");
    }

    /**
     * Closes the e1formDiv, prints the client's queued script messages, focuses the first checkbox
     * in normal mode, makes the toolbar items listed in menuItemIDs visible, and adds the noscript
     * text. Only mode 0 closes the body, matching the header that opened it.
     */
    private static void insertPageBottom(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client)
    {
        out.println("</div>");
        out.print ( ((OWVirtual)client).scriptMessages() );

        // Fill form with content
        out.println("<script type=\"text/javascript\">");

        if (!panel.isAdvancedMode()) {
              // Only the normal page has the DSEL form and its Select1 checkbox.
              out.println("document.DSEL[\"Select1\"].focus();");
        }

        out.println("for(var c=0; c < menuItemIDs.length; c++) {");
        out.println("\tvar menuItem = document.getElementById(menuItemIDs[c]);");
        out.println("\tif (menuItem)");
        out.println("\t\tmenuItem.style.display = \"\";\n}");

        out.println("</script>");
        // ResourceBundle.getString throws MissingResourceException if the bundle lacks this key,
        // because there is no fallback here.
        out.println("<noscript>" + client.getBundle().getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");
        short mode = ((OWVirtual)client).getExecutionMode();
        if(mode == 0){
          out.println("</BODY>");
        }
    }



    /*
     * insertProtectionForm()
     *
     * advanced dialog.
     */
    private static void insertProtectionForm(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client)
    {
        // Fill form with content
        StringBuffer sb = new StringBuffer(500);
        LoginEnvironment le = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        int numLines = Integer.parseInt(request.getParameter("NumLines"));
        short mode = ((OWVirtual)client).getExecutionMode();

        int selCount = 0;
        boolean hasCriterionProtected = false;
        String lineSelected;
        String nameToGet;

		// The loop direction does not affect the result, which is only a count and a flag. For
		// example, with NumLines 3, Select1 and Select3 on, and node 2 protected, selCount is 2
		// and the Locked box is checked.
		for(int i = numLines; i >= 1; i--)
        {
            lineSelected = request.getParameter("Select" + i);
            if(lineSelected != null && "on".equals(lineSelected))
            {
                selCount++;
                // Only protection is checked; a selected row that is secured but not protected
                // leaves the box unchecked.
                if(isCriterionRowProtected(panel.getModel().getSelectionSpec().getCritNodes(), i-1))
                    hasCriterionProtected = true;
            }
        }
        // The container div is placed before or after the form header by the same mode rule as
        // insertFormHeader.
        if(mode != 1)
        {
            // top-level container div
            sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()" + " style=\"overflow:auto; height:100%; width:100%;\">\n");
            sb.append("<br>\n");
        }
        MafletUrl actionUrl = ((OWVirtual)client).getLoopURL(request);
        sb.append("<FORM NAME=DSELPROTECTDLG METHOD=post action=").append(actionUrl.toString()).append(">\n");
        String jdemafjasLinkTargetValue = request.getParameter("jdemafjasLinkTarget");
        sb.append("<INPUT TYPE=hidden NAME=").append("jdemafjasLinkTarget").append(" VALUE=\"").append(escapeHtmlAttribute(jdemafjasLinkTargetValue)).append("\">");
        sb.append("<INPUT TYPE=hidden NAME=displayDSELProt VALUE=1>\n");
        sb.append("<INPUT TYPE=hidden NAME=NumOfLinesSelected VALUE='").append(selCount).append("' >\n");
        sb.append("<INPUT TYPE=hidden NAME=NumLines VALUE='").append(numLines).append("' >\n");
        sb.append("<INPUT TYPE=hidden NAME=DSELPROTECTCMD >\n");
        sb.append(OutputRenderer.renderHTMLPageIDField(request, (OWVirtual) client));
        sb.append(OutputRenderer.renderRIDField(((OWVirtual)client).getLoginEnvironment().getRID()));
        //handling appendParams
        MafletUrlParameterAdapter ua = new MafletUrlParameterAdapter(sb);
        ((OWVirtual)client).appendParams(ua,request);
        sb.append("\n");
        // in mode 1 the container div follows the form header
        if(mode == 1)
        {
            sb.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()" + " style=\"overflow:auto; height:100%; width:100%;\">\n");
            sb.append("<br>\n");
        }

        // Every line is echoed, selected or not. An unselected line has no parameter, so
        // escapeHtmlAttribute returns null and the value written is the text null.
        for (int i = 1; i <= numLines; i++)
        {
            nameToGet = "Select" + i;
            lineSelected = request.getParameter(nameToGet);
            sb.append("<INPUT TYPE=hidden NAME='").append(nameToGet).append("' VALUE='").append(escapeHtmlAttribute(lineSelected)).
            append("' >\n");
        }

        out.print(sb.toString());

        // make control for "Advanced Selection" dialog.
        final String LockingMsg  = Util.getBundleString(client.getBundle(), "JH_LOCKING", "Click on check box to lock the selected data selection criteria.");
        StringBuffer H = new StringBuffer(200);

        H.append("<TABLE width=300><TR><TD width=50></TD><TD>");
        // The box starts checked when at least one selected line is already protected.
        if(hasCriterionProtected)
          H.append("<LABEL><INPUT TYPE=checkbox NAME=Locked CHECKED>");
        else
          H.append("<LABEL><INPUT TYPE=checkbox NAME=Locked >");
        H.append("<span class=StaticText>Locked</span></LABEL>");
        H.append("</TD></TR></TABLE>");

        // The group box uses the localized locking message as its caption and wraps the checkbox
        // table at a fixed 380 by 80 size.
        WebGroupBox wgb = new WebGroupBox(WebGroupBox.TYPE_DEFAULT, LockingMsg, H);
        wgb.setWidth(380);
        wgb.setHeight(80);
        wgb.setPadding( 3);
        out.println(wgb.toStringBuffer(le));

        out.println("<script type=\"text/javascript\">");
        // On this page toolBarClicked writes the toolbar command to DSELPROTECTCMD and posts the
        // lock dialog instead of DSEL.
        out.println("function toolBarClicked(DSELPROTECTCMD)");
        out.println("{");
        out.println("\tdocument.DSELPROTECTDLG.DSELPROTECTCMD.value=DSELPROTECTCMD");
        out.println("\tdocument.DSELPROTECTDLG.submit()");
        out.println("}");
        out.println();
        out.println("</script>");

        out.println("</FORM>");
    }


    /*
     * FOR HTML 3.2
     */

    public static void renderHTML32(MafletRequest request, PrintWriter out,
                                   VTDataSelection panel,
                                   OWClient client) {
        // Same dispatch as renderHTML4: display strings are refreshed first, then normal or
        // advanced mode is chosen.
        panel.updateSubjectDisplayString();
        panel.updatePredicateDisplayString();

        if ( panel.isAdvancedMode() ) {
            renderHTML32AdvancedMode(request,out,panel,client);
        }
        else
        {
            renderHTML32NormalMode(request,out,panel,client);
        }
    }

    public static void renderHTML32NormalMode(MafletRequest request, PrintWriter out,
                                              VTDataSelection panel,
                                              OWClient client) {

        // Insert header and scripts
        insertPageHeaderHTML32(request,out,panel,client);
        // Must come before the grid: the shared cell writers emit FilterRightOp and RightOpSel
        // handlers, and this block defines them, with FillRightCombo and FilterRightOp as empty
        // functions.
        addCommandScripts(out, client);   // Must add the Javascript part.
        // addScripts still supplies toolBarClicked, which the toolbar links and addRows call.
        addScripts(request, out, panel, client);

        // Fill form with content
        insertToolbarHTML32(request, out, panel, client);
        insertFormHeader(request, out, panel, client);
        addCriterionElementsForm(request, out, panel, client);
        // The grid is written as plain table markup. It uses the same cell text writers as HTML4
        // and its own right operand writer, and it closes the form.
        addCriterionElementsHTML32(request, out, panel, client);
        selectRows(out, panel.getSelectedRows());

        // Insert document end
        insertPageBottom( request, out, panel, client);
    }



    /**
     * Uses the same lock dialog as HTML4, with the 3.2 header and toolbar.
     */
    public static void renderHTML32AdvancedMode(MafletRequest request, PrintWriter out,
                                                VTDataSelection panel,
                                                OWClient client) {

        // Insert header
        insertPageHeaderHTML32(request,out,panel,client);
        // Similar to renderHTML32, fill form with content
        insertToolbarHTML32(request,out,panel,client);
        insertProtectionForm(request,out,panel,client);

        // Insert document end
        insertPageBottom(request, out, panel, client);
    }


    /**
     * RightOpSel submits the LITERAL command only when Literal is chosen and both the left operand
     * and the comparison show non-empty text. addRows checks every line up to NumLines and alerts
     * on the first one where any of the three SELECTs has no selection; otherwise it submits MORE.
     */
    protected static void addCommandScripts(PrintWriter out, OWClient client)
    {
        out.println("<SCRIPT type=\"text/javascript\">");
        out.println("function FillRightCombo(row, idEvdtSelected, iCount){}");
        out.println("function FilterRightOp(row){}");
        out.println("function RightOpSel(row)");
        out.println("{");
        out.println("\tif(document.DSEL[\"RightOperand\" + row].options[document.DSEL[\"RightOperand\" + row].selectedIndex].value == \"Literal\")");
        out.println("\t{");
        out.println("\t\tif((document.DSEL[\"LeftOperand\" + row].options[document.DSEL[\"LeftOperand\" + row].selectedIndex].text == \"\") ||");
        out.println("\t\t(document.DSEL[\"Comparison\" + row].options[document.DSEL[\"Comparison\" + row].selectedIndex].text == \"\"))");
        out.println("\t\t{");
        out.println("\t\t\treturn;");
        out.println("\t\t}");
        // row-1 turns the one-based line number into the zero-based criterion index that LitLine
        // carries.
        out.println("\t\tdocument.DSEL.LitLine.value = row-1");
        out.println("\t\ttoolBarClicked(\"LITERAL\")");
        out.println("\t}");
        out.println("}");
        out.println("function addRows()");
        out.println("{");
        out.println("\tvar row =1;");
        // NumLines comes from the hidden field written by addCriterionElementsForm, which always
        // counts the spare line.
        out.println("\tvar nRows = document.DSEL.NumLines.value;");
        out.println("\twhile(row <= nRows)");
        out.println("\t{");
        out.println("\t\tif((document.DSEL[\"LeftOperand\" + row].selectedIndex == -1) ||");
        out.println("\t\t(document.DSEL[\"Comparison\" + row].selectedIndex == -1) ||");
        out.println("\t\t(document.DSEL[\"RightOperand\" + row].selectedIndex == -1))");
        out.print( "\t\t{\t\t\twindow.alert(\"");
        out.print( Util.getBundleString(client.getBundle(), "JH_ERROR_COMPLETE_BEFORE_ADD", "Please complete all rows before adding new ones."));
        out.println("\");");
        out.println("\t\t\treturn;");
        out.println("\t\t}");
        out.println("\t\trow++;");
        out.println("\t}");
        out.println("\ttoolBarClicked(\"MORE\");");
        out.println("}");
        out.println("</SCRIPT>");

    }


    /**
     * Writes the HTML 3.2 grid directly. Its header and body colors come from the GUI environment,
     * and each row has a checkbox cell followed by the operator, left operand, comparison and
     * right operand cells, then the form is closed and Add Row is offered with the same permission
     * rule as HTML4.
     */
    private static void addCriterionElementsHTML32(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client) {

        // Get select info
        LoginEnvironment le = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        CDataSelectionInfo info = panel.getModel();

        Vector critNodes = info.getSelectionSpec().getCritNodes();
        int critCnt = 0;
        if (critNodes != null) {
            critCnt = critNodes.size();
        }
        int lineNum = 1;

        ResourceBundle bundle = client.getBundle();

        // same code as in addCriterionElements() to determine number of lines to render
        int lines = 0;
        if (panel.hasFullAccess() || panel.canAdd())
        {
            if (critCnt < MINLINES)
            lines = MINLINES;
            else
            lines = critCnt + 1;
        }
        else
        {
            lines = critCnt;
        }

        // Falls back to a new GUI environment built from the request's resource URL builder when
        // the login environment carries none; the new one is not stored back.
        com.brivoza.base.webgui.GUIEnvironment eE = (com.brivoza.base.webgui.GUIEnvironment) le.getAttribute("COM_BRIVOZA_GUI_ENV");
        if ( eE==null )
        {

            eE = new com.brivoza.base.webgui.GUIEnvironment(request.getResourceUrlBuilder());
        }
        String titleColor = eE.getHexColorValue( GUIEnvironment.COLOR_TABLE_HEADER );
        String cellColor  = eE.getHexColorValue( GUIEnvironment.COLOR_TABLE_CELL );


        // Start table
        out.println("\n\t<TABLE BORDER=1 bordercolor='#D1D3DA' CELLSPACING=0 CELLPADDING=1 WIDTH=100%>");
        out.println("\t\t<TR ALIGN=CENTER BGCOLOR='" + titleColor + "' >");
        out.println("\t\t\t<TD> &nbsp;</TD>");
        //
        out.print  ("\t\t\t<TD VALIGN=BOTTOM><B>");
        out.print  (Util.getBundleString(bundle, "JH_OPERATOR", "Operator"));
        out.println("</B></TD>");
        //
        out.print  ("\t\t\t<TD VALIGN=BOTTOM><B>");
        out.print  (Util.getBundleString(bundle, "JH_LEFTOPERAND", "Left Operand"));
        out.println("</B></TD>");
        //
        out.print("\t\t\t<TD VALIGN=BOTTOM><B>");
        out.print(Util.getBundleString(bundle, "JH_COMPARISON", "Comparison"));
        out.println("</B></TD>");
        //
        out.print("\t\t\t<TD VALIGN=BOTTOM><B>");
        out.print(Util.getBundleString(bundle, "JH_RIGHTOPERAND", "Right Operand"));
        out.println("</B></TD>");
        //
        out.println("\t\t</TR>");

        String criterionRowString;
        for (int i = 0; i < lines; i++)   // for each row
        {
            criterionRowString = String.valueOf(lineNum);
            out.println("\t\t<TR BGCOLOR='" + cellColor + "' ALIGN=CENTER>");
            // Select checkbox
            out.println("\t\t\t<TD nowrap>&nbsp;");
            // Checkbox names follow the SelectN scheme, so selectRows and insertProtectionForm
            // work the same for both markup flavors.
            out.println("\t\t\t\t<INPUT TYPE=\"CHECKBOX\" ID=Select" + criterionRowString + " NAME=Select" + criterionRowString + " VALUE=on>");
            out.println("<LABEL FOR=\"Select" + criterionRowString + "\">");
            out.println("<span STYLE=\"display:none;\">");
            out.println(Util.getBundleString(client.getBundle(), "DATA_SEL_ROW_CHECKBOX", "Row CheckBox"));
            out.println("</span></LABEL>");
            out.println("\t\t\t</TD>");
            // Operator combo
            out.println("\t\t\t<TD nowrap>&nbsp;");
            // The operator, left operand and comparison cells reuse the HTML4 text builders, so
            // locking and selection behave the same.
            out.println(getOperatorCellText(i, lineNum, critNodes, client, panel.hasFullAccess(), panel.canAdd()));
            out.println("\t\t\t</TD>");
            // LeftOperand combo
            out.println("\t\t\t<TD nowrap>&nbsp;");
            out.println(getLeftOperandCellText(i, lineNum, info, le));
            out.println("\t\t\t</TD>");
            // Comparison combo
            out.println("\t\t\t<TD nowrap>&nbsp;");
            out.println(getComparisonCellText(i, lineNum, info, le, client));
            out.println( "&nbsp;");
            out.println("\t\t\t</TD>");
            // Right operand combo
            out.println("\t\t\t<TD nowrap>&nbsp;");
            // The right operand cell writes to out itself instead of returning text.
            addRightOperandComboBoxHTML32(out, i, lineNum, critCnt, info, le, client, panel.canModify());
            out.println("\t\t\t</TD>");
            //
            out.println("\t\t</TR>");
            lineNum++;
        }
        // Close table
        out.println("\t</TABLE>");

        // Close form
        out.println("</FORM>");

        if (panel.hasFullAccess() || panel.canAdd() ) {
            // Add Row goes through addRows, which checks completeness before submitting MORE.
            out.print("<P>&nbsp;&nbsp;<A HREF=\"javascript:addRows()\"><FONT SIZE=1>");
            out.print(Util.getBundleString(bundle, "HTML_ADDROW", "Add Row"));
            out.print(" </FONT></A>");
            out.println("</P>");
        }
        return;
    }



    /*
     * Similar to insertPageHeader but without the javascript functions.
     */
    protected static void insertPageHeaderHTML32(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client)
    {
        // Mode 0 writes a full head and body, every mode gets the back button form, and the title
        // appears as a table in mode 0, through the portal component in mode 1, and not at all in
        // other modes.
        short mode = ((OWVirtual)client).getExecutionMode();
        // Insert header
        if(mode == 0)
        {
            out.println("<HTML>");
            out.println("<HEAD><TITLE>Data Selection</TITLE><BASEFONT size=1>");

            // Ensure page will never cache: both PRAGMA and Expires tags
            out.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
            out.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");

            out.println("</HEAD>");

            out.println("<BODY LEFTMARGIN=1 TOPMARGIN=1>");
        }
        // Add the Back button form
        {
            // The back button form is built in its own buffer and printed at once.
            StringBuffer sb= new StringBuffer(286);
            OutputRenderer.insertBackButtonForm(request, sb,(OWVirtual)client);
            out.println(sb);
        }

        final String title = Util.getBundleString(client.getBundle(),"JH_DATASEL", "Data Selection");

        if(mode == 0)
        {
            out.print("<table width=100% cellspacing=0 cellpadding=0 border=0><tr BGCOLOR='#FFFFFF'><td><FONT SIZE=3><B>&nbsp;");
            out.print(title);
            out.println("</B></FONT></td></tr></table>");
        }
        else if(mode == 1)
        {
            ((OWVirtual)client).getHTMLClientPortalComponent().insertTitle(title);
        }

    }

    /**
     * Writes the toolbar as a plain table of links that call toolBarClicked with OK, CANCEL, DEL,
     * UP or DOWN, always with the CE images. The edit buttons follow the same showEditButtons rule
     * as insertToolbar. No access-key arrays are written here, and a logo cell is added on every
     * platform except 3.
     */
    protected static void insertToolbarHTML32(MafletRequest request, PrintWriter out, VTDataSelection panel, OWClient client)
    {

        boolean showEditButtons = (panel.hasFullAccess() && !panel.isAdvancedMode()) ||
                                  panel.canAdd();

        out.println("<TABLE BORDER=1 bordercolor='#1975A3' CELLPADDING=0 CELLSPACING=0><TR><TD><TABLE cellspacing=0 cellpadding=1>");
        out.println("<TR>");
        out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClicked('OK')\"><IMG width=20 height=20 SRC='"+ request.createResourceUrl("/img/" + "hc_SelectCE.gif").toString()
                  + "' alt=\"" + Util.getBundleString(client.getBundle(),"JH_SELECT" , "Select"  ) + "\" BORDER=0><BR><FONT SIZE=1>");
        out.print(Util.getBundleString(client.getBundle(), "JH_OK", "OK"));
        out.println("</FONT></A></TD>");

        out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClicked('CANCEL')\"><IMG width=20 height=20 SRC='"+ request.createResourceUrl("/img/" + "hcCE2.gif").toString() + "' alt=\"" + Util.getBundleString(client.getBundle(),"JH_CANCEL",  "Cancel"  ) + "\" BORDER=0><BR><FONT SIZE=1>");
        out.print(Util.getBundleString(client.getBundle(), "JH_CANCEL", "Cancel"));
        out.println("</FONT></A></TD>");

        if (showEditButtons)
        {
            out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClicked('DEL')\"><IMG width=20 height=20 SRC='"+ request.createResourceUrl("/img/" + "hcCE952.gif").toString() + "' alt=\"" + Util.getBundleString(client.getBundle(),"JH_DELETE",  "Delete"  ) + "\" BORDER=0><BR><FONT SIZE=1>");
            out.print(Util.getBundleString(client.getBundle(), "JH_DELETE", "Delete"));
            out.println("</FONT></A></TD>");

            out.print("\t<TD VALIGN=top ALIGN=middle><A HREF=\"javascript:toolBarClicked('UP')\"><IMG width=20 height=20 src='"+ request.createResourceUrl("/img/" + "hcCEup.gif").toString() + "' alt=\"" + Util.getBundleString(client.getBundle(),"JH_UP"  ,"Up" ) + "\" BORDER=0><BR><FONT SIZE=1>");
            out.print(Util.getBundleString(client.getBundle(), "JH_UP", "Up"));
            out.println("</FONT></A></TD>");

            out.print("\t<TD VALIGN=top ALIGN=middle><A HREF=\"javascript:toolBarClicked('DOWN')\"><IMG width=20 height=20 src='"+ request.createResourceUrl("/img/" + "hcCEdown.gif").toString() + "' alt=\"" + Util.getBundleString(client.getBundle(),"JH_DOWN" , "Down") + "\" BORDER=0><BR><FONT SIZE=1>");
            out.print(Util.getBundleString(client.getBundle(), "JH_DOWN", "Down"));
            out.println("</FONT></A></TD>");
        }

        //  Add E1 Logo to top right corner of the webpage, except on platform 3
        LoginEnvironment loginEnv = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        // Platform 3 gets no logo cell; every other platform gets one after the buttons.
        if (loginEnv.getFormFactor().getPlatform() != 3) {
            out.println("<TD align=right>&nbsp;<IMG width=135 height=30 SRC=" + request.createResourceUrl("/img/CELogo.gif").toString() + " alt=\"" + Util.getBundleString(client.getBundle(), "JAVA_ONEWORLD", "J.D.Edwards EnterpriseOne") +  "\"></TD>");
        }
        out.println("</TR>");
        out.println("</TABLE></TD></TR></TABLE>");
    }
}
