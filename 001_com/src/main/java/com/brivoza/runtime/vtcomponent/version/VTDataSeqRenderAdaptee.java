/*
 * Writes the data sequencing page as HTML to a PrintWriter, in one of two layouts picked by the
 * caller. renderHTML4 builds the page from WebMenuBar, WebTable and WebCell components and
 * includes script files, while renderHTML32 writes plain table markup; both reuse insertFormHeader
 * and insertPageBottom. Both run the same sequence: a page header, a toolbar, the DSEQ form with
 * its hidden dseqcmd field, an outer table with a heading row, the optional available-columns
 * grid, the sequenced-columns grid, then the closing markup. Toolbar links put a command such as
 * OK, ADD, DEL, UP, DOWN, CANCEL or SHOWAVAIL into dseqcmd and submit the form. Grid fields carry
 * the row index in their names (A<n>, S<n>, AD<n>, PB<n>), so posted values map back to rows of
 * the VTDataSequencing object, which supplies both row lists, the selection flags and whether
 * available columns are shown.
 */
package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.spec.COrderByCols;
import com.brivoza.base.webgui.WebCell;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.base.webgui.WebTable;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * Every method is static and writes straight to the PrintWriter it is given, so the order of calls
 * is the order of the markup; the only class-level value is the checked-attribute string.
 */
public class VTDataSeqRenderAdaptee
{
    /**
     * Appended inside checkbox INPUT tags for selected rows in all four grid methods; the trailing
     * space keeps it apart from the closing > or the next attribute, and this class only reads it.
     */
    private static String sCHECKEDSTR = "checked ";

    /** Renders gui html based on HTML 4  */
    public static void renderHTML4(MafletRequest request, PrintWriter p, VTDataSequencing datasequencer, OWClient awClient)
    {
        // Tags opened here are closed by later steps: insertFormHeader opens the FORM and the
        // e1formDiv that insertPageBottom closes, and insertEnclosingTables leaves a TR open that
        // the grids fill as cells and insertEnclosingTablesBottom closes, so reordering these
        // calls breaks the nesting.
        insertPageHeader(request, p, datasequencer, awClient);
        insertToolbar(request, p, datasequencer, awClient);
        insertFormHeader(request, p, datasequencer, awClient);
        insertEnclosingTables(request, p, datasequencer, awClient);
        // When this is false only the sequenced grid fills the open row, and
        // insertEnclosingTablesBottom adds a SHOWAVAIL link row instead.
        if (datasequencer.showAvailableCols())
        {
            insertAvailableColumnsGrid(request, p, datasequencer, awClient);
        }
        insertSequencedColumnsGrid(request, p, datasequencer, awClient);
        insertEnclosingTablesBottom(request, p, datasequencer, awClient);
        // insertPageBottom also focuses checkbox S0, which exists only when the sequenced grid
        // wrote at least one row.
        insertPageBottom(request, p, datasequencer, awClient);
    }

    /** Renders gui html based on HTML 3.2 */
    public static void renderHTML32(MafletRequest request, PrintWriter p, VTDataSequencing datasequencer, OWClient awClient)
    {
        com.brivoza.base.webgui.GUIEnvironment guiEnv = null;
        // The request must carry an HTMLLoginEnvironment attribute, since the GUI environment is
        // read from it under the key COM_BRIVOZA_GUI_ENV with no check on loginEnv.
        LoginEnvironment loginEnv = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
        guiEnv = (com.brivoza.base.webgui.GUIEnvironment)loginEnv.getAttribute("COM_BRIVOZA_GUI_ENV");
        // An environment created below is used only for this call and is not saved into loginEnv,
        // so the next call builds another one while the attribute is still absent.
        if (guiEnv == null)
        {
        // No environment stored in the login environment yet, so create one.
            guiEnv = new com.brivoza.base.webgui.GUIEnvironment(request.getResourceUrlBuilder());
        }

        // The header row color is COLOR_TABLE_HEADER and the data row color COLOR_TABLE_CELL.
        // Both are passed to the two grids.
        String sHdrSpecBgClr = guiEnv.getHexColorValue(GUIEnvironment.COLOR_TABLE_HEADER);
        // Both values are inserted as-is into BGCOLOR attributes, the header color on the grid
        // heading rows and the cell color on every data row.
        String sBgTextClr = guiEnv.getHexColorValue(GUIEnvironment.COLOR_TABLE_CELL);

        // The header, toolbar, enclosing tables and grids have HTML 3.2 versions, but
        // insertFormHeader and insertPageBottom are shared with renderHTML4, so both layouts post
        // the same DSEQ form and hidden fields.
        insertPageHeaderHTML32(request, p, awClient );
        insertToolbarHTML32( p, datasequencer, awClient );
        insertFormHeader( request, p, datasequencer, awClient );
        insertEnclosingTablesHTML32( p, datasequencer, awClient );

        if( datasequencer.showAvailableCols() )
            insertAvailableColumnsGridHTML32(p, datasequencer, awClient, sHdrSpecBgClr, sBgTextClr);

        insertSequencedColumnsGridHTML32(p, datasequencer, awClient, sHdrSpecBgClr, sBgTextClr);

        insertEnclosingTablesBottomHTML32( p, datasequencer, awClient );
        insertPageBottom( request, p, datasequencer, awClient );
    }//renderHTML32

    /** Called from renderHTML32 to generate the page header */
    protected static void insertPageHeaderHTML32(MafletRequest request, PrintWriter p, OWClient awClient ){

        // The title is looked up by key JH_DATASEQ, with the default text passed as the third
        // argument, and it is used both in the TITLE element and in the title bar below.
        String myTitle = Util.getBundleString( awClient.getBundle(), "JH_DATASEQ", "Data Sequencing" );
        // Execution mode decides the wrapper: 0 writes the HTML, HEAD and BODY tags and an in-page
        // title bar, 1 hands the title to the portal component, and other values write neither.
        short mode = ((OWVirtual)awClient).getExecutionMode();

        if( mode == 0 )
        {
            p.println( "<HTML>" );
            p.println( "<HEAD>" );
            p.println( "<TITLE>" + myTitle + "</TITLE>" );
            p.println( "<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">" );
            p.println( "<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">" );
            p.println( "</HEAD>" );
            p.println( "<BODY LEFTMARGIN=1 TOPMARGIN=1>" );
        }

        // insertBackButtonForm appends to a StringBuffer rather than a writer, so its output is
        // collected here and then copied to p.
        StringBuffer zOut = new StringBuffer( 286 );
        OutputRenderer.insertBackButtonForm(request, zOut, (OWVirtual)awClient);
        p.print( zOut );

        if( mode == 0 )
        {
            p.print( "<table width=100% cellspacing=0 cellpadding=0 border=0><tr BGCOLOR='#FFFFFF'><td><FONT SIZE=3 FACE=\"verdana\"><B>&nbsp;" );
            p.print( myTitle );
            p.println( "</B></FONT></td></tr></table>" );
        }
        else if( mode == 1 )
        {
            ((OWVirtual)awClient).getHTMLClientPortalComponent().insertTitle( myTitle );
        }

        // Defines the handler that every HTML 3.2 toolbar link calls: it stores the command in the
        // hidden dseqcmd field of form DSEQ and submits it. The form is written later by
        // insertFormHeader, which is fine because the function runs only on a click.
        p.println( "<script type=\"text/javascript\">" );
        p.println( "function toolBarClickedDSEQ(dseqcmd)" );
        p.println( "{" );
        p.println( "document.DSEQ.dseqcmd.value=dseqcmd;" );
        p.println( "document.DSEQ.submit();" );
        p.println( "}" );
        p.println( "</script>" );
    }

    //Called from renderHTML32 to generate the tool bar
    protected static void insertToolbarHTML32( PrintWriter p, VTDataSequencing datasequencer, OWClient awClient ){
        // Labels start empty so a failed bundle lookup still leaves renderable text, just blank.
        String sCancelText = "";
        String sOKText = "";
        String sAddText = "";
        String sDeleteText = "";
        String sUpText = "";
        String sDownText = "";

        // All six lookups share one try block, so the first missing key stops the rest; for
        // example, if JH_OK is missing, Cancel keeps its text while OK, Add, Delete, Up and Down
        // all stay empty.
        try
        {
            ResourceBundle myRes = awClient.getBundle();
            sCancelText = myRes.getString( "JH_CANCEL" );
            sOKText = myRes.getString( "JH_OK" );
            sAddText = myRes.getString( "JH_ADD" );
            sDeleteText = myRes.getString( "JH_DELETE" );
            sUpText = myRes.getString( "JH_UP" );
            sDownText = myRes.getString( "JH_DOWN" );
        }
        catch( MissingResourceException e)
        {
                // The failure is only reported on standard error; rendering continues with
                // whatever labels were found.
                System.err.println( "Couldn't find resource" );
        }

        // An outer bordered one-cell table wraps an inner table whose single row holds one cell
        // per button.
        p.println( "<table BORDER=1 bordercolor='#1975A3' CELLSPACING=0 CELLPADDING=0><TR><TD><TABLE cellspacing=0 cellpadding=1>" );
        p.println( "<tr>" );

        // Each button is a link that calls toolBarClickedDSEQ with its command, an image whose URL
        // comes from the client's resource URL builder, and the label used both as alt text and as
        // a caption under the image.
        p.println( "<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClickedDSEQ('OK')\"><IMG width=20 height=20 SRC='" + awClient.getResourceUrlBuilder().createUrl("/img/hc_SelectCE.gif").toString()+"' alt=\"" + sOKText + "\" BORDER=0><BR><FONT SIZE=1>" + sOKText + "</FONT></A></TD>" );

        // Add and Delete are shown only while the available-columns grid is shown, the same rule
        // the HTML4 toolbar applies through bFirstCol.
        if( datasequencer.showAvailableCols() )
        {
            p.println( "<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClickedDSEQ('ADD')\"><IMG width=20 height=20 SRC='" +awClient.getResourceUrlBuilder().createUrl("/img/hcCE950.gif").toString()+"' alt=\"" + sAddText + "\" BORDER=0><BR><FONT SIZE=1>" + sAddText + "</FONT></A></TD>" );
            p.println( "<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClickedDSEQ('DEL')\"><IMG width=20 height=20 SRC='" +awClient.getResourceUrlBuilder().createUrl("/img/hcCE952.gif").toString()+"' alt=\"" + sDeleteText + "\" BORDER=0><BR><FONT SIZE=1>" + sDeleteText + "</FONT></A></TD>" );
        }

        // Up and Down use ALIGN=middle while the other buttons use ALIGN=center; the command
        // strings UP and DOWN match the HTML4 toolbar.
        p.println( "<TD VALIGN=top ALIGN=middle><A HREF=\"javascript:toolBarClickedDSEQ('UP')\"><IMG width=20 height=20 src='" + awClient.getResourceUrlBuilder().createUrl("/img/hcCEup.gif").toString()+"' alt=\"" + sUpText + "\" BORDER=0><BR><FONT SIZE=1>" + sUpText + "</FONT></A></TD>" );
        p.println( "<TD VALIGN=top ALIGN=middle><A HREF=\"javascript:toolBarClickedDSEQ('DOWN')\"><IMG width=20 height=20 src='" + awClient.getResourceUrlBuilder().createUrl("/img/hcCEdown.gif").toString()+"' alt=\"" + sDownText + "\" BORDER=0><BR><FONT SIZE=1>" + sDownText + "</FONT></A></TD>" );

        // Cancel is always the last button, after the optional Add and Delete and the Up and Down
        // pair.
        p.println( "<TD VALIGN=top ALIGN=center><A HREF=\"javascript:toolBarClickedDSEQ('CANCEL')\"><IMG width=20 height=20 SRC='" +awClient.getResourceUrlBuilder().createUrl("/img/hcCE2.gif").toString()+"' alt=\"" + sCancelText + "\" BORDER=0><BR><FONT SIZE=1>" + sCancelText + "</FONT></A></TD>" );
        p.println( "</tr>" );

        p.println( "</TABLE></TD></TR></table>" );
    }//insertToolbarHTML32

    private static void insertPageHeader(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client)
    {
        // The login environment is used here only for the platform check that sets g_isCE.
        LoginEnvironment loginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");
        StringBuffer headerBuffer = new StringBuffer(800);
        String title = Util.getBundleString(client.getBundle(), "JH_DATASEQ", "Data Sequencing");
        // Mode 0 writes the TITLE and opens BODY with its onLoad and onResize handlers, mode 2
        // registers the same two handlers through namespace-prefixed functions, and any other mode
        // writes neither.
        short mode = ((OWVirtual) client).getExecutionMode();
        String namespace = ((OWVirtual) client).getNamespace();
        // This is the com.brivoza.webgui GUIEnvironment got from the request, not the base.webgui
        // class that renderHTML32 reads from the login environment.
        GUIEnvironment guiEnv = GUIEnvironment.getInstance(request);

        if (mode == 0)
        {
            headerBuffer.append("<TITLE>");
            headerBuffer.append(title);
            headerBuffer.append("</TITLE>\n");
            headerBuffer.append("<body onLoad=onloadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(namespace)
                    .append("')>\n");
            headerBuffer.append(guiEnv.getStyleSheetLink());
            headerBuffer.append("\n");
        }
        else if (mode == 2)
        {
            // The namespace prefixes the registration function names; for a namespace ns1 this
            // writes ns1jasmafRegisterOnLoad("onloadMethods()") followed by an
            // ns1jasmafRegisterOnResize call for JSCompMgr.positionE1FormDiv('ns1').
            headerBuffer.append("<script type=\"text/javascript\">").append(namespace).append("jasmafRegisterOnLoad(\"");
            headerBuffer.append("onloadMethods()\");");
            headerBuffer.append(namespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(namespace)
                    .append("')\");");
            headerBuffer.append("</script>\n");
        }

        // Included resource scripts go first, then JSComponent.js, Form.js and CDA.js, each URL
        // built by the request so it resolves against the resource location.
        ResourceCanonicals.getIncludedResourceJavaScript(request, headerBuffer);
        headerBuffer.append("<script type=\"text/javascript\" language=\"JavaScript\" src='")
                .append(request.createResourceUrl("/js/JSComponent.js").toString()).append("'></script>\n");
        headerBuffer.append("<script type=\"text/javascript\" language=\"JavaScript\" src='")
                .append(request.createResourceUrl("/js/Form.js").toString()).append("'></script>\n");
        headerBuffer.append("<script type=\"text/javascript\" language=\"JavaScript\" src='")
                .append(request.createResourceUrl("/js/CDA.js").toString()).append("'></script>\n");
        OutputRenderer.insertBackButtonForm(request, headerBuffer, (OWVirtual) client);

        headerBuffer.append("<script type=\"text/javascript\">\n");
        // Platform value 4 sets the script flag g_isCE; the same value picks the CE toolbar images
        // in insertToolbar and the smaller cell padding in insertEnclosingTables.
        if (loginEnv.getFormFactor().getPlatform() == 4)
        {
            headerBuffer.append("g_isCE = true;\n");
        }
        // g_Func names the page function that handles toolbar commands for the script code.
        headerBuffer.append("g_Func = \"toolBarClickedDSEQ\";\n");
        // Mode 1 sends the title to the portal component; every other mode gets the generic form
        // header written into this same buffer, with the title as its last argument.
        if (mode == 1)
        {
            ((OWVirtual) client).getHTMLClientPortalComponent().insertTitle(title);
        }
        else
        {
            OutputRenderer.insertGenericFormHeaderCDA(headerBuffer, (OWVirtual) client, request, null, null, null, false,
                    null, null, title);
        }
        // Script globals follow: the right-Alt-key setting, the localized Ascending and Descending
        // labels, and the namespace under PSFT_TE_NAMESPACE.
        headerBuffer.append("var disableRightAltKey = ").append(OWVirtual.isRightAltKeyDisabled()).append(";\n");
        headerBuffer.append("var strAscending=\"");
        headerBuffer.append(Util.getBundleString(client.getBundle(), "JH_ASCENDING", "Ascending"));
        headerBuffer.append("\";\n");
        headerBuffer.append("var strDescending=\"");
        headerBuffer.append(Util.getBundleString(client.getBundle(), "JH_DESCENDING", "Descending"));
        headerBuffer.append("\";\n");
        headerBuffer.append("var PSFT_TE_NAMESPACE='");
        headerBuffer.append(namespace);
        headerBuffer.append("';\n");
        headerBuffer.append("</script>\n");

        // The whole header is collected in one buffer and written in a single print.
        out.print(headerBuffer.toString());
    } // insertPageHeader

    private static void insertToolbar(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client)
    {
        LoginEnvironment loginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");
        // Every label is read by key with an English default passed as the third argument.
        String okStr = Util.getBundleString(client.getBundle(),
                "JH_OK", "OK");
        String cancelStr = Util.getBundleString(client.getBundle(),
                "JH_CANCEL", "Cancel");
        String addStr = Util.getBundleString(client.getBundle(),
                "JH_ADD", "Add");
        String deleteStr = Util.getBundleString(client.getBundle(),
                "JH_DELETE", "Delete");
        String upStr = Util.getBundleString(client.getBundle(),
                "JH_UP", "Up");
        String downStr = Util.getBundleString(client.getBundle(),
                "JH_DOWN", "Down");
        // Up and Down take their tooltip suffix from dedicated keys because they use arrow keys,
        // not a letter accelerator like the other buttons.
        String upToolTip = Util.getBundleString(
                        client.getBundle(),
                        "JH_DATASELSEQ_UP_TOOLTIP",
                        " (Ctrl+Alt+UpArrow)");
        String downToolTip = Util.getBundleString(
                        client.getBundle(),
                        "JH_DATASELSEQ_DOWN_TOOLTIP",
                        " (Ctrl+Alt+DownArrow)");

        StringBuffer toolbarBuffer = new StringBuffer(4606);

        // True when the available-columns grid is shown; it adds the Add and Delete buttons and
        // their entries in both script arrays below.
        boolean bFirstCol = sequencer.showAvailableCols();
        WebMenuBar toolbar = new WebMenuBar();

        boolean isCECompliant = false;
        // Platform value 4 switches every button to its CE image, such as hcCE950 in place of
        // hc950, while the button ids stay the same.
        if (loginEnv.getFormFactor().getPlatform() == 4)
        {
            isCECompliant = true;
        }

        // The tooltip is the label plus the accelerator prefix and letter; with label OK and the
        // default prefix Ctrl+Alt+ the result is "OK (Ctrl+Alt+O)".
        insertToolbarItem(request.getResourceUrlBuilder(), toolbar, "hc_Select", (isCECompliant ? "hc_SelectCE" : "hc_Select"), 'O', okStr
                + " ("
                + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "O)", okStr,
                "OK", loginEnv);
        if (bFirstCol)
        {
            insertToolbarItem(request.getResourceUrlBuilder(), toolbar, "hc950", (isCECompliant ? "hcCE950" : "hc950"), 'A', addStr
                    + " ("
                    + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "A)",
                    addStr, "ADD", loginEnv);
            insertToolbarItem(request.getResourceUrlBuilder(), toolbar, "hc952", (isCECompliant ? "hcCE952" : "hc952"), 'D', deleteStr
                    + " ("
                    + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "D)",
                    deleteStr, "DEL", loginEnv);
        }

        // Up and Down pass '\0' as the accelerator character, so getToolbarNameWithAccelerator
        // gets no letter for them; their keys come from the arrow key codes in accKeys.
        insertToolbarItem(request.getResourceUrlBuilder(), toolbar, "hcup", (isCECompliant ? "hcCEup" : "hcup"), '\0', upStr + upToolTip, upStr,
                "UP", loginEnv);
        insertToolbarItem(request.getResourceUrlBuilder(), toolbar, "hcdown", (isCECompliant ? "hcCEdown" : "hcdown"), '\0', downStr + downToolTip,
                downStr, "DOWN", loginEnv);
        // Cancel passes 'l' as its accelerator character and shows L in its tooltip.
        insertToolbarItem(request.getResourceUrlBuilder(), toolbar, "hc2", (isCECompliant ? "hcCE2" : "hc2"), 'l', cancelStr
                + " ("
                + Util.getBundleString(client.getBundle(), "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)",
                cancelStr, "CANCEL", loginEnv);

        // The menu bar is rendered only after every item has been added, so buttons appear in the
        // order they were inserted.
        toolbarBuffer.append(toolbar.toStringBuffer(loginEnv));
        toolbarBuffer.append("\n");

        // do the access key (key codes of O, A, D, Up, Down and L)
        toolbarBuffer.append("<script type=\"text/javascript\">\n");
        // accKeys and accIDs are written in the same order with the same ADD and DEL condition, so
        // index i pairs a key code with a command: six entries each when available columns are
        // shown, four (OK, UP, DOWN, CANCEL) when not.
        toolbarBuffer.append("var accKeys = new Array(");
        toolbarBuffer.append(79).append(",");
        if (bFirstCol)
        {
            toolbarBuffer.append(65).append(",");
            toolbarBuffer.append(68).append(",");
        }
        // Alt+Up arrowkey for Up toolbar button functionality
        toolbarBuffer.append(38).append(",");
        // Alt+Down arrowkey for Down toolbar button functionality
        toolbarBuffer.append(40).append(",");
        toolbarBuffer.append(76).append(");\n");
        toolbarBuffer.append("var accIDs = new Array(");
        toolbarBuffer.append("'OK',");
        if (bFirstCol)
        {
            toolbarBuffer.append("'ADD','DEL',");
        }
        toolbarBuffer.append("'UP','DOWN','CANCEL'");
        toolbarBuffer.append(");\n");
        toolbarBuffer.append("</script>\n");

        out.print(toolbarBuffer.toString());

    }
    //insertToolbar

    private static void insertToolbarItem(MafletResourceUrlBuilder builder, WebMenuBar toolbar,
            String buttonId, String imageNameSuffix, char accessKey,
            String tooltip, String text, String action,
            LoginEnvironment loginEnv)
    {
        // Both image URLs come from the name suffix; for suffix hcCEup the normal image is
        // /img/hcCEup.gif and the hover image is /img/hcCEupmo.gif.
        String image = builder.createUrl("/img/" + imageNameSuffix + ".gif").toString();
        String imageOver = builder.createUrl("/img/" + imageNameSuffix + "mo.gif").toString();
        // The click runs the same toolBarClickedDSEQ handler with the command string, such as ADD
        // or CANCEL.
        String onClick = "javascript:onClick=toolBarClickedDSEQ('" + action + "')";
        String cmdName = "";
        // The visible label is built by OutputRenderer from the text and the accelerator
        // character.
        String textName = OutputRenderer.getToolbarNameWithAccelerator(text,accessKey);

        // buttonId is passed apart from the image name, so the CE and normal variants of a button
        // share one id.
        WebGraphicButton button =
            new WebGraphicButton(image, imageOver, onClick, cmdName, tooltip, buttonId, textName, WebGraphicButton.TYPE_LABEL_BOTTOM);
        // Each button is rendered to markup at once and the menu bar stores that markup as one
        // item.
        toolbar.addItem(button.toStringBuffer(loginEnv));
    }

    private static void insertFormHeader(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client) {
        StringBuffer formHeaderBuffer = new StringBuffer(286);
        // The form posts to the client's loop URL, so every toolbar command and grid value returns
        // to the same client.
        MafletUrl formAction = ((OWVirtual) client).getLoopURL(request);
        formHeaderBuffer.append("<FORM NAME=DSEQ METHOD=post action=");
        formHeaderBuffer.append(formAction.toString());
        formHeaderBuffer.append(">\n");

        // The link target parameter is echoed back as a hidden field after escaping; if the
        // request lacks it the field value is the text null.
        String linkTarget = request.getParameter("jdemafjasLinkTarget");
        formHeaderBuffer.append("<INPUT TYPE=hidden NAME=").append("jdemafjasLinkTarget").append(" VALUE=\"").append(escapeHtmlAttribute(linkTarget))
               .append("\">");

        // Left empty here and filled by toolBarClickedDSEQ just before the form is submitted.
        formHeaderBuffer.append("<INPUT TYPE=hidden NAME=dseqcmd>\n");
        // Page ID, stack ID and RID hidden fields follow, the RID taken from the client's login
        // environment.
        formHeaderBuffer
                .append(OutputRenderer.renderHTMLPageIDField(request, (OWVirtual) client));
        formHeaderBuffer.append(OutputRenderer.renderStackIDField((OWVirtual) client));
        formHeaderBuffer.append(OutputRenderer
                .renderRIDField(((OWVirtual) client).getLoginEnvironment().getRID()));

        // The adapter writes the client's extra parameters as hidden fields into the same buffer,
        // inside the form.
        MafletUrlParameterAdapter mafletParameterAdapter = new MafletUrlParameterAdapter(formHeaderBuffer);
        // Append the hidden fields to the form requied by portal.
        ((OWVirtual) client).appendParams(mafletParameterAdapter, request);

        formHeaderBuffer.append("\n");

		// Only the presence of the session attribute matters, not its value; when present, a
		// script calls removeDuplicationFromAction on form DSEQ right after the form's hidden
		// fields.
		boolean bpolling = request.getSession().getAttribute(("isIBM_WSRPConsumer"))== null? false:true;
		if ( bpolling ) {
			formHeaderBuffer.append("<script type=\"text/javascript\">");
			formHeaderBuffer.append("removeDuplicationFromAction('DSEQ');");
			formHeaderBuffer.append("</script>");
		}
        // This scrolling div stays open until insertPageBottom writes the closing div before the
        // FORM end tag.
        formHeaderBuffer.append("\n" + "<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()"
        		+ " style=\"overflow:auto; height:100%; width:100%;\">" + "\n" );
        out.print(formHeaderBuffer.toString());
    } // insertFormHeader

    // Escapes a value for use inside a double-quoted HTML attribute; null stays "null".
    private static String escapeHtmlAttribute(String value) {
        if (value == null) {
            return "null";
        }
        // Quotes and apostrophes are escaped as well as markup characters, so the value cannot end
        // a single- or double-quoted attribute early. For example, a"b<c becomes a&quot;b&lt;c.
        StringBuilder escaped = new StringBuilder(value.length());
        // The scan is a single pass over the input, so the & in an entity it writes is never
        // escaped again; < becomes &lt;, not &amp;lt;.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static void insertPageBottom(MafletRequest request, PrintWriter out,
            VTDataSequencing ds, OWClient awClient) {
        // Closing order mirrors insertFormHeader: the e1formDiv first, then the client's script
        // messages, then the FORM.
        out.println("</div>");
        out.println(((OWVirtual) awClient).scriptMessages().toString());
        out.println("</FORM>");
        // S0 is the first sequenced-row checkbox, which exists only when at least one sequenced
        // row was written, so focusing is skipped at zero rows.
        if (ds.getSeqColCount() > 0) {
            out.println("<script type=\"text/javascript\">");
            out.println(" document.DSEQ.S0.focus();");
            out.println("</script>");
        }
        // No Script Message for Section 508
        out.println("<noscript>" + awClient.getBundle().getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");
        // BODY is closed only in mode 0, the only mode in which the page headers open it.
        if (((OWVirtual) awClient).getExecutionMode() == 0) {
            out.println("</BODY>");
        }
    } // insertPageBottom

    private static void insertEnclosingTables(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client) {
        StringBuffer enclosingTableBuffer = new StringBuffer(286);

        LoginEnvironment loginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");

        // Platform value 4 gets cell padding 1 and all others 5; the outer table is centered in
        // both cases.
        if (loginEnv.getFormFactor().getPlatform() == 4) {
            enclosingTableBuffer.append("<center><TABLE CELLSPACING=0 CELLPADDING=1>").append(
                    "\n");
        } else {

            enclosingTableBuffer.append("<center><TABLE CELLSPACING=0 CELLPADDING=5>").append(
                    "\n");
        }
        // The heading row has one cell per grid shown, so it lines up with the grid cells written
        // in the next row.
        enclosingTableBuffer.append("<TR ALIGN=middle>").append("\n");
        if (sequencer.showAvailableCols()) {
            enclosingTableBuffer.append("<TD ALIGN=middle><span class=MainHeading>").append(
                    Util.getBundleString(client.getBundle(), "HTML_AVAILABLECOL",
                            "Available Columns")).append("</span></TD>")
                    .append("\n");
        }

        enclosingTableBuffer.append("<TD ALIGN=middle><span class=MainHeading>").append(
                Util.getBundleString(client.getBundle(), "HTML_SEQUENCEDCOL",
                        "Sequenced Columns")).append("</span></TD>")
                .append("</TR>").append("\n");
        // This row is left open; each grid method adds one TD to it and
        // insertEnclosingTablesBottom closes it.
        enclosingTableBuffer.append("<TR>").append("\n");
        out.print(enclosingTableBuffer.toString());
    } // insertEnclosingTables

    private static void insertAvailableColumnsGrid(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client) {
        WebCell columnCell;
        WebCell dataItemCell;
        WebCell tableCell;
        // The grid sits in its own TD in the row left open by insertEnclosingTables.
        out.println("<TD ALIGN=middle VALIGN=top>");
        LoginEnvironment loginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");
        // Accessibility mode from the user preference adds a table summary, a visible row-selector
        // header and hidden checkbox labels.
        boolean isAccesabilityMode = (((OWVirtual) client).getUserPreference()).isAccessibilityMode();
        WebTable availableColumnsTable = new WebTable();

        if (isAccesabilityMode) {
        	// 508: Table Summary.
        	availableColumnsTable.setTableSummary(Util.getBundleString(client.getBundle(), "ACCESS_DATASEQ_AVAILABLE_COLS", 
        			"Available Columns"));
        }
        
        Vector cols = new Vector();
        final String COLUMN = "JH_COLUMN";
        final String DATAITEM = "JH_DATAITEM";
        final String TABLE = "JH_TABLE";

        // In accessibility mode the selector column header gets localized text; otherwise it is a
        // non-breaking space, so the header still has four cells like each row.
        WebCell rowSelectorCell;
        // 508: One column is empty header cell.
        if (isAccesabilityMode) {
        	String rowSelectorString = 
        		Util.getBundleString(client.getBundle(), "ROW_SELECTOR",
	                "Row Selector");
        	rowSelectorCell = new WebCell(WebCell.HEAD_CELL, rowSelectorString);
        }
        else {
        	rowSelectorCell = new WebCell(WebCell.HEAD_CELL, "&nbsp;");
        }

        cols.addElement(rowSelectorCell);

        columnCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client.getBundle(),
                COLUMN, "Column"));
        cols.addElement(columnCell);
        dataItemCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client.getBundle(),
                DATAITEM, "Data Item"));
        cols.addElement(dataItemCell);
        tableCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client.getBundle(),
                TABLE, "Table"));
        cols.addElement(tableCell);
        // The header row uses HEAD_CELL and the data rows below use GRID_CELL.
        availableColumnsTable.addRow(cols);
        // cols is rebuilt for each row; addRow is given a fresh Vector every time.
        cols = null;

        COrderByCols avail;
        rowSelectorCell = null;
        // Row n writes a checkbox with id and name A<n>, such as A2 for the third row, plus
        // "checked " when the sequencer marks that row selected; the posted name thus ties back to
        // the row index.
        for (int iCtr = 0; iCtr < sequencer.getAvailColCount(); iCtr++) {
            avail = sequencer.getAvailColForRow(iCtr);
            cols = new Vector();
            String iChkAv = (sequencer.isRowSelectedInAvailColGrid(iCtr)) ? sCHECKEDSTR : "";
            
            StringBuffer chkboxBuf = new StringBuffer(200);
        	chkboxBuf.append("<INPUT id=A" ).append(iCtr).append( " name=A").append(iCtr).append(" type=checkbox ")
            		  .append(iChkAv + ">");
            // The label is linked to the checkbox by FOR and reads the localized "Row Selector
            // For" text followed by the column text.
            if( isAccesabilityMode ){
            	chkboxBuf.append("<LABEL FOR=\"A").append(iCtr).append("\"");
            	chkboxBuf.append(" CLASS=\"accessibility\">")
            	   		.append(Util.getBundleString(client.getBundle(), 
            	   				"DATA_SEQ_ROW_SELECTOR_FOR", 
            	   				"Row Selector For"))
            	   		.append(" ").append(avail.getColText());
            	chkboxBuf.append("</LABEL>");
            }
            // Cell order selector, column, data item, table matches the four header cells added
            // above.
            rowSelectorCell = new WebCell(WebCell.GRID_CELL, chkboxBuf.toString());
            columnCell = new WebCell(WebCell.GRID_CELL, avail.getColText());
            dataItemCell = new WebCell(WebCell.GRID_CELL, avail.getDictItem());
            tableCell = new WebCell(WebCell.GRID_CELL, avail.getTable());

            cols.addElement(rowSelectorCell);
            cols.addElement(columnCell);
            cols.addElement(dataItemCell);
            cols.addElement(tableCell);
            availableColumnsTable.addRow(cols);
            cols = null;
        }
        // The table is rendered in one pass after every row has been added, then the grid's TD is
        // closed.
        out.print(availableColumnsTable.toStringBuffer(loginEnv));
        out.println("</TD>");
    } // insertAvailableColumnsGrid

    private static void insertSequencedColumnsGrid(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client) {
        out.println("<TD ALIGN=middle VALIGN=TOP>");
        LoginEnvironment loginEnv = (LoginEnvironment) request
                .getAttribute("HTMLLoginEnvironment");
        boolean isAccesabilityMode = (((OWVirtual) client).getUserPreference()).isAccessibilityMode();

        // The accessibility flag is stored on the request's GUIEnvironment before any table, cell
        // or button for this grid is built.
        GUIEnvironment.getInstance(request).setAccessibilityMode(isAccesabilityMode);

        WebTable sequencedColumnsTable = new WebTable();
        
        if (isAccesabilityMode) {
        	// 508: Table Summary.
        	sequencedColumnsTable.setTableSummary(Util.getBundleString(client.getBundle(), "ACCESS_DATASEQ_SEQUENCED_COLS", 
        			"Sequenced Columns"));
        }
        // The header row has six cells, adding Sort Order and Page Break to the four used by the
        // available grid; each data row below follows the same order.
        Vector cols = new Vector();
        final String COLUMN = "JH_COLUMN";
        final String SORTORDER = "JH_SORTORDER";
        final String PAGEBREAK = "JH_PAGEBREAK";
        final String DATAITEM = "JH_DATAITEM";
        final String TABLE = "JH_TABLE";

        WebCell rowSelectorCell;
        // 508: One column is empty header cell.
        if (isAccesabilityMode) {
        	String rowSelectorString = 
        		Util.getBundleString(client.getBundle(), "ROW_SELECTOR",
                   "Row Selector");
        		rowSelectorCell = new WebCell(WebCell.HEAD_CELL, rowSelectorString);
        }
        else {
        	rowSelectorCell = new WebCell(WebCell.HEAD_CELL, "&nbsp;");
        }

        cols.addElement(rowSelectorCell);

        WebCell columnCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client
                .getBundle(), COLUMN, "Column"));
        cols.addElement(columnCell);
        WebCell sortOrderCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client
                .getBundle(), SORTORDER, "Sort Order"));
        cols.addElement(sortOrderCell);
        WebCell pageBreakCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client
                .getBundle(), PAGEBREAK, "Page Break"));
        cols.addElement(pageBreakCell);
        WebCell dataItemCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client
                .getBundle(), DATAITEM, "Data Item"));
        cols.addElement(dataItemCell);
        WebCell tableCell = new WebCell(WebCell.HEAD_CELL, Util.getBundleString(client.getBundle(),
                TABLE, "Table"));
        cols.addElement(tableCell);
        sequencedColumnsTable.addRow(cols);
        cols = null;

        COrderByCols seq;
        rowSelectorCell = null;
        WebCell sortAdCell = null;
        // The localized sort and page-break labels are read once before the loop and reused for
        // every row.
        String ASCENDING_VALUE = 	Util.getBundleString(client.getBundle(), "JH_ASCENDING", "Ascending");
        String DESCENDING_VALUE = Util.getBundleString(client.getBundle(), "JH_DESCENDING", "Descending");
        String PAGEBREAK_IMAGE_BUTTON_NAME = Util.getBundleString(client.getBundle(), "JH_PAGEBREAKTOGGLETEXT", "Page Break Toggle");
        for (int iCtr = 0; iCtr < sequencer.getSeqColCount(); iCtr++) {
            seq = sequencer.getSequenceColForRow(iCtr);
            cols = new Vector();
            // Row n's checkbox is named S<n>, carrying "checked " when the sequencer marks that
            // row selected.
            String iChkSeq = (sequencer.isRowSelectedInSequencedColGrid(iCtr)) ? sCHECKEDSTR : "";
            
            StringBuffer chkboxBuf = new StringBuffer(200);
        	chkboxBuf.append("<INPUT ID=S").append(iCtr).append( " name=S").append(iCtr).append("" +
            		" type=checkbox ").append(iChkSeq).append(">");
            if( isAccesabilityMode ){
            	chkboxBuf.append("<LABEL FOR=\"S").append(iCtr).append("\"");
            	chkboxBuf.append(" CLASS=\"accessibility\">")
            	   		.append(Util.getBundleString(client.getBundle(), 
            	   				"DATA_SEQ_ROW_SELECTOR_FOR", 
            	   				"Row Selector For"))
            	   		.append(" ").append(seq.getColText());
            	chkboxBuf.append("</LABEL>");
            }
            rowSelectorCell = new WebCell(WebCell.GRID_CELL, chkboxBuf.toString());

            columnCell = new WebCell(WebCell.GRID_CELL, seq.getColText());

            // The sort cell pairs a hidden field AD<n> holding A or D with a link whose FlipAD
            // call receives image ABT<n> and that field; for row 0 ascending this writes AD0 with
            // value A and image asc.gif named ABT0.
            StringBuffer script = new StringBuffer(286);

            // getAscend is cast to char and only 'A' counts as ascending; any other value renders
            // as descending.
            boolean ascending = (char) seq.getAscend() == 'A';

            script.append("<INPUT name=AD").append(iCtr);
            if (ascending) {
                script.append(" type=hidden value=\"A\">");
            } else {
                script.append(" type=hidden value=\"D\">");
            }
            script.append("<A HREF='javascript:FlipAD(document.ABT").append(iCtr).append(",document.DSEQ.AD").append(iCtr).append(")'");

            // Accessibility mode adds a TITLE to the link, while the image always gets alt and
            // title set to the same label.
            if (isAccesabilityMode){
                if (ascending)
                	script.append(" TITLE=\"").append(ASCENDING_VALUE).append("\"");
                else 
                	script.append(" TITLE=\"").append(DESCENDING_VALUE).append("\"");
            }
            
            script.append("><IMG NAME=ABT").append(iCtr);
            if (ascending) {
                script.append(" src='").append( request.createResourceUrl("/img/asc.gif").toString() ).append("'");
                script.append(" alt=\"").append(ASCENDING_VALUE).append("\"");
                script.append(" title=\"").append(ASCENDING_VALUE).append("\"");
            } else {
                script.append(" src='").append( request.createResourceUrl("/img/desc.gif").toString() ).append("'");
                script.append(" alt=\"").append(DESCENDING_VALUE).append("\"");
                script.append(" title=\"").append(DESCENDING_VALUE).append("\"");
            }
            script.append(" BORDER=0></A>");

            sortAdCell = new WebCell(WebCell.GRID_CELL, script);
            // The sort order cell and the page break cell are both given ALIGN_CENTER.
            sortAdCell.setCellAlign(WebCell.ALIGN_CENTER);

            WebCell pageBreakFlipCell;
            // A level break of 0 gives a blank cell and no PB<n> field for that row; otherwise the
            // cell holds a toggle button PBT<n> with image pb.gif when the page break is nonzero,
            // or nopb.gif when it is 0.
            if (seq.getLevelBreak() == 0) {
                pageBreakFlipCell = new WebCell(WebCell.GRID_CELL, "&nbsp;");
            } else {
                WebGraphicButton imgButton;
                if (seq.getPageBreak() == 0) {
                    imgButton = new WebGraphicButton(request.createResourceUrl("/img/nopb.gif").toString(), null,
                            "javascript:FlipPB(document.PBT" + iCtr + ",document.DSEQ.PB" + iCtr + ")", null,
                            PAGEBREAK_IMAGE_BUTTON_NAME, "PBT" + iCtr, null, WebGraphicButton.TYPE_LABEL_BOTTOM);

                    // The hidden PB<n> field goes straight to out, while the table is printed only
                    // after the loop, so all PB fields precede the grid table inside its TD, still
                    // within the form.
                    out.println("<INPUT name=PB" + iCtr + " type=hidden value=\"N\">");
                } else {
                    imgButton = new WebGraphicButton(request.createResourceUrl("/img/pb.gif").toString(), null,
                            "javascript:FlipPB(document.PBT" + iCtr + ",document.DSEQ.PB" + iCtr + ")", null,
                            PAGEBREAK_IMAGE_BUTTON_NAME, "PBT" + iCtr, null, WebGraphicButton.TYPE_LABEL_BOTTOM);
                    // Y here and N above record the page break's starting state for FlipPB to
                    // toggle.
                    out.println("<INPUT name=PB" + iCtr + " type=hidden value=\"Y\">");
                }
                // The rendered button markup becomes the cell's content, centered like the sort
                // cell.
                pageBreakFlipCell = new WebCell(WebCell.GRID_CELL, imgButton.toStringBuffer(loginEnv));
                pageBreakFlipCell.setCellAlign(WebCell.ALIGN_CENTER);
            }

            dataItemCell = new WebCell(WebCell.GRID_CELL, seq.getDictItem());
            tableCell = new WebCell(WebCell.GRID_CELL, seq.getTable());

            // The six cells must be added in the header order: selector, column, sort order, page
            // break, data item, table.
            cols.addElement(rowSelectorCell);
            cols.addElement(columnCell);
            cols.addElement(sortAdCell);
            cols.addElement(pageBreakFlipCell);
            cols.addElement(dataItemCell);
            cols.addElement(tableCell);
            sequencedColumnsTable.addRow(cols);
            cols = null;

        }
        // As in the available grid, the table is rendered once after the loop and the TD is
        // closed.
        out.print(sequencedColumnsTable.toStringBuffer(loginEnv));
        out.println("</TD>");
    } //insertSequencedColumnsGrid

    private static void insertEnclosingTablesBottom(MafletRequest request, PrintWriter out,
            VTDataSequencing sequencer, OWClient client) {
        StringBuffer enclosingTableBuffer = new StringBuffer(286);
        // Closes the grid row left open by insertEnclosingTables.
        enclosingTableBuffer.append("</TR>").append("\n");
        // When available columns are hidden, an extra row links to the SHOWAVAIL command so the
        // user can bring that grid back.
        if (!sequencer.showAvailableCols()) {
            enclosingTableBuffer.append("<TR ALIGN=middle>").append("\n");
            enclosingTableBuffer.append("<TD><P><A HREF=\"javascript:toolBarClickedDSEQ('SHOWAVAIL')\"> ");
            enclosingTableBuffer.append(Util.getBundleString(client.getBundle(), "HTML_SHOWAVAICOL",
                    "Show Available Columns.."));
            enclosingTableBuffer.append(" </A></P></TD></TR>").append("\n");
        }
        // Closes the outer table and the center element opened by insertEnclosingTables.
        enclosingTableBuffer.append("</TABLE></center>").append("\n");
        out.print(enclosingTableBuffer.toString());
    } // insertEnclosingTablesBottom

    /** Called from renderHTML32 to generate the Sequenced Column area HTML table*/
    protected static void insertSequencedColumnsGridHTML32( PrintWriter p, VTDataSequencing datasequencer, OWClient awClient, String sHdrSpecBgClr, String sBgTextClr)
    {
        // Holds the row's sort direction as "A" or "D" and is reset on each pass of the loop.
        String sAsc = "";

        p.println( "<TD valign=top>" );
        // The heading row uses the header color from renderHTML32, and every data row below uses
        // the cell color.
        p.println( "<TABLE BORDER=1 bordercolor='#D1D3DA' CELLSPACING=0 CELLPADDING=1 WIDTH=\"60%\">" );
        p.println( "<TR ALIGN=middle BGCOLOR='" + sHdrSpecBgClr + "' >" );

        // A blank header sits over the checkbox column, so the header has six cells like each data
        // row.
        p.println( "<TD>&nbsp;</TD>" );

        p.print( "<TD VALIGN=BOTTOM><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_COLUMN", "Column" ));
        p.println( "</B></TD>" );

        p.print( "<TD VALIGN=BOTTOM><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_SORTORDER", "Sort Order" ));
        p.println( "</B></TD>" );

        p.print( "<TD VALIGN=BOTTOM><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_PAGEBREAK", "Page Break" ));
        p.println( "</B></TD>" );

        p.print( "<TD VALIGN=BOTTOM><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_DATAITEM", "Data Item" ));
        p.println( "</B></TD>" );

        p.print( "<TD VALIGN=BOTTOM><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_TABLE", "Table" ));
        p.println( "</B></TD>" );

        p.println( "</TR>" );

        // Rows are walked by index from 0 to getSeqColCount() - 1, and that index goes into every
        // field name of the row.
        int iCtr = 0;
        COrderByCols rq=null;
        for(; iCtr<datasequencer.getSeqColCount(); iCtr++)
        {
            rq = datasequencer.getSequenceColForRow(iCtr);

            boolean iChkSeq = datasequencer.isRowSelectedInSequencedColGrid(iCtr);

            p.println( "<TR BGCOLOR='" + sBgTextClr + "' ALIGN=middle>" );

            // Checkbox S<n> is followed by a LABEL tied to it by FOR whose text is inside a span
            // hidden with display:none.
            p.println( "<TD>&nbsp;" + "<INPUT id=S" + iCtr + " name=S"+ iCtr + " type=checkbox "+ ((iChkSeq)?sCHECKEDSTR:"") + "></TD>" );
            p.println( "<LABEL FOR=\"S" + iCtr + "\">" );
            p.println( "<span STYLE=\"display:none;\">" );
            p.println(Util.getBundleString(awClient.getBundle(), "DATA_SEQ_ROW_CHECKBOX", "Row CheckBox"));
            p.println( "</span></LABEL>" );

            p.println( "<TD ALIGN=left>" + rq.getColText() + "</TD>" );

            // This layout uses a SELECT named AD<n> instead of the hidden field and FlipAD link of
            // the HTML4 grid, so the form still posts AD<n> as A or D.
            String sbSortOrder = "<TD ALIGN=center>"
            					+ "<LABEL FOR=\"AD" + iCtr + "\"><span STYLE=\"display:none;\">"
            					+ Util.getBundleString(awClient.getBundle(), "JH_SORTORDER", "Sort Order" ) 
            					+ "</span></LABEL>"
            					+"<SELECT name=AD" + iCtr + " id=AD" + iCtr + " style=\"WIDTH: 40px\">" ;
            sbSortOrder += "<option ";
            // sAsc is "A" only when getAscend is 'A'; for 'D' or any other value it is "D" and the
            // second option gets selected.
            sAsc = String.valueOf((char)rq.getAscend()).equals("A") ? "A" : "D";
            if( sAsc.equals("A") ) sbSortOrder += "selected";
            sbSortOrder += " value=\"A\">A</option>";
            sbSortOrder += "<option ";
            if( !sAsc.equals("A") ) sbSortOrder += "selected";
            sbSortOrder += " value=\"D\">D</option>";
            sbSortOrder += "</SELECT>";
            sbSortOrder += "</TD>";

            p.println( sbSortOrder );

            // A level break of 0 gives an empty cell and no PB<n> field; otherwise a SELECT PB<n>
            // has Y selected when the page break is nonzero and N when it is 0.
            if( rq.getLevelBreak() == 0 )
            {
                p.println( "<TD>&nbsp;</TD>" );
            }
            else
            {
                p.println( "<TD ALIGN=center>"
                + "<LABEL FOR=\"PB" + iCtr + "\"><span STYLE=\"display:none;\">"
                + Util.getBundleString(awClient.getBundle(), "JH_PAGEBREAK", "Page Break" )
                + "</span></LABEL>"
                + "<SELECT name=PB" + iCtr + " ID=PB" + iCtr + " style=\"WIDTH: 40px\">"
                + "<option "+(( rq.getPageBreak() != 0 ) ? "selected" : "")+" value=\"Y\">Y</option>"
                + "<option "+(( rq.getPageBreak() == 0 ) ? "selected" : "")+" value=\"N\">N</option>"
                + "</SELECT>" + "</TD>" );
            }

            // Data item and table text are written as returned by the row object.
            p.println( "<TD ALIGN=left>" + rq.getDictItem() + "</TD>" );
            p.println( "<TD ALIGN=left>" + rq.getTable() + "</TD>" );

            p.println( "</TR>" );

        }//for ends
        p.println( "</TABLE>" );
        p.println( "</TD>" );
    }//insertSequencedColumnsGridHTML32

    /** Called from renderHTML32 to generate the top of the HTML table area*/
    protected static void insertEnclosingTablesHTML32( PrintWriter p, VTDataSequencing datasequencer, OWClient awClient ){
        // Opens an outer bordered table, its row and cell, then an inner table;
        // insertEnclosingTablesBottomHTML32 closes these in reverse order.
        p.println( "<TABLE VALIGN=TOP BORDER=1 CELLSPACING=0 CELLPADDING=2 WIDTH=\"100%\">" );
        p.println( "<TR>" );
        p.println( "<TD>" );
        p.println( "<TABLE CELLSPACING=0 CELLPADDING=1>" );

        p.println( "<TR ALIGN=middle>" );

        // The Available Columns heading is written only when that grid is shown, keeping the
        // heading cells in step with the grid cells below.
        if( datasequencer.showAvailableCols() )
        {
            p.print( "<TD><FONT SIZE=2 FACE=\"verdana\"><B>" );
            p.print( Util.getBundleString(awClient.getBundle(), "HTML_AVAILABLECOL", " Available Columns" ));
            p.println( "</B></FONT></TD>" );
        }

        p.print( "<TD><FONT SIZE=2 FACE=\"verdana\"><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "HTML_SEQUENCEDCOL", " Sequenced Columns" ));
        p.println( "</B></FONT></TD></TR>" );

        // Left open for the grid cells; closed by insertEnclosingTablesBottomHTML32.
        p.println( "<TR>" );
    }

    /** Called from renderHTML32 to generate the Available Column area HTML table*/
    protected static void insertAvailableColumnsGridHTML32( PrintWriter p, VTDataSequencing datasequencer, OWClient awClient, String sHdrSpecBgClr, String sBgTextClr )
    {
        p.println( "<TD>" );
        // This grid is given 35% width, against 60% for the sequenced grid beside it.
        p.println( "<TABLE BORDER=1 bordercolor='#D1D3DA' CELLSPACING=0 CELLPADDING=1 WIDTH=\"35%\">" );

        p.println( "<TR ALIGN=middle BGCOLOR='" + sHdrSpecBgClr + "' >" );

        // A blank header over the checkbox column gives four header cells, one per data cell in
        // each row.
        p.println( "<TD>&nbsp;</TD>" );

        p.print( "<TD VALIGN=BOTTOMD><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_COLUMN", "Column" ));
        p.println( "</B></TD>" );

        p.print( "<TD><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_DATAITEM", "Data Item" ));
        p.println( "</B></TD>" );

        p.print( "<TD VALIGN=BOTTOM><B>" );
        p.print( Util.getBundleString(awClient.getBundle(), "JH_TABLE", "Table" ));
        p.println( "</B></TD>" );

        p.println( "</TR>" );

        int iCtr = 0;
        COrderByCols oby;
        // Row n writes checkbox A<n>, so the posted name maps back to index n of the available
        // list.
        for(; iCtr<datasequencer.getAvailColCount(); iCtr++)
        {
            oby = datasequencer.getAvailColForRow(iCtr);

            boolean iChkAv = datasequencer.isRowSelectedInAvailColGrid(iCtr);

            p.println( "<TR BGCOLOR='" + sBgTextClr + "' ALIGN=middle>" );

            // Checked rows get the shared "checked " string; the hidden LABEL after it is tied to
            // the checkbox by FOR.
            p.println( "<TD>&nbsp;" + "<INPUT ID=A" + iCtr + " name=A" + iCtr + " type=checkbox "+ ((iChkAv)?sCHECKEDSTR:"") + "></TD>" );
            p.println( "<LABEL FOR=\"A" + iCtr + "\">" );
            p.println( "<span STYLE=\"display:none;\">" );
            p.println(Util.getBundleString(awClient.getBundle(), "DATA_SEQ_ROW_CHECKBOX", "Row CheckBox"));
            p.println( "</span></LABEL>" );
            // Column text, data item and table follow in the same order as the header cells.
            p.println( "<TD ALIGN=left>" + oby.getColText() + "</TD>" );
            p.println( "<TD ALIGN=left>" + oby.getDictItem() + "</TD>" );
            p.println( "<TD ALIGN=left>" + oby.getTable() +"</TD>" );
            p.println( "</TR>" );
        }

        p.println( "</TABLE>" );
        p.println( "</TD>" );
    }//insertAvailableColumnsGridHTML32

    /** Called from renderHTML32 to generate the bottom of the HTML table area*/
    protected static void insertEnclosingTablesBottomHTML32( PrintWriter p, VTDataSequencing datasequencer, OWClient awClient )
    {
        // Closes the grid row left open by insertEnclosingTablesHTML32.
        p.println( "</TR>" );

        // With available columns hidden, an extra row offers a link that sends the SHOWAVAIL
        // command through toolBarClickedDSEQ.
        if( !datasequencer.showAvailableCols() )
        {
            p.println( "<TR ALIGN=middle>" );
            p.print( "<TD><P><A HREF=\"javascript:" + "onclick=toolBarClickedDSEQ('SHOWAVAIL')\"> " );
            p.print( Util.getBundleString(awClient.getBundle(), "HTML_SHOWAVAICOL", "Show Avalailable Columns" ));
            p.println( " </A></P></TD></TR>" );
        }
        // Closes the inner table, then the outer cell, row and table opened in
        // insertEnclosingTablesHTML32.
        p.println( "</TABLE>" );
        p.println( "</TD>" );
        p.println( "</TR>" );
        p.println( "</TABLE>" );
    }//insertEnclosingTablesBottomHTML32
}
