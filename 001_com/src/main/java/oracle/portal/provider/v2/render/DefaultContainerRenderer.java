/*
 * Produces the HTML frame that surrounds a portlet's own output in each render mode. A header
 * method runs before the portlet writes its content and the matching footer runs after it, and
 * each footer closes the tags its header left open. Show and preview share one framed region under
 * an optional title bar. Edit and edit-defaults share a themed edit panel, help and about reuse
 * that panel inside an extra form, and details writes nothing. The title bar holds the title, mode
 * links built through UrlUtils, and collapse and remove event links built through EventUtils. Each
 * ParameterMap overload converts its hints and hands them to the Map version.
 */
package oracle.portal.provider.v2.render;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.event.EventUtils;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.portal.provider.v2.url.UrlUtils;
import oracle.portal.utils.BiDiUtils;
import oracle.portal.utils.NameValue;
import oracle.portal.utils.v2.ParameterMap;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Default extension of <code>PortletContainerRenderer</code> that defines
 * the default look-and-feel for displaying portlets on web pages. All
 * mode-specific rendering code is encapsulated in this component so that
 * different look-and-feel versions can be implemented by creating new
 * component implementations.
 * <p>
 * This class relies on the provider resource bundle for localized messages.
 * The following keys must be defined in that bundle.
 * <pre>
 *
 *      COMP_EDIT (alt text of the image used in the editor mode header)
 *      BORDER_IMAGE (alt text of the border image in the editor mode header)
 *      JAVA_HELP (alt text of the image used to indicate help)
 *      CloseLabel (close button name)
 *      AboutLabel (name of the about link)
 *      HelpLabel (name of the help link)
 *      CustomizeLabel (name of the customize link)
 *      MinimizeLabel (name of minimize link)
 *      RestoreLabel (name of restore link)
 *      RemoveLabel (name of remove link)
 *
 * </pre>
 */

public class DefaultContainerRenderer
	extends PortletContainerRenderer
{
    /**
     * Event names and parameter names for the portal's collapse and remove actions in the title
     * bar. The two event names begin with the prefix held here.
     */
    private static final String SYS_EVENT_PREFIX = "_portal_";
    private static final String SYS_EVENT_COLLAPSE = "_portal_collapse";
    private static final String SYS_EVENT_REMOVE = "_portal_delete";
    private static final String SYS_EVENT_PARAM_STATE = "p_state";
    private static final String SYS_EVENT_PARAM_PORTLET_REF = "p_portlet_ref";

    /**
     * Image paths for the collapse and remove event links; renderPortletTitlebar picks restore or
     * minimize from the current collapsed state.
     */
    private static final String SYS_EVENT_IMAGE_RESTORE =
            "/images/restore.gif";
    private static final String SYS_EVENT_IMAGE_MINIMIZE =
            "/images/minimize.gif";
    private static final String SYS_EVENT_IMAGE_REMOVE =
            "/images/remove.gif";

    /**
     * Border images for the edit panel, already wrapped in double quotes so callers can print them
     * straight after "src=". The BIDI variants are chosen by getBorderImage for right-to-left
     * locales.
     */
    private static final String TOP_IMAGE =
            "\"/images/FFFFFFsl.gif\"";
    private static final String TOP_BIDI_IMAGE =
            "\"/images/FFFFFFsr.gif\"";
    private static final String BOTTOM_IMAGE =
            "\"/images/FFFFFFbr.gif\"";
    private static final String BOTTOM_BIDI_IMAGE =
            "\"/images/FFFFFFbl.gif\"";
    /**
     * Position and side keys: getBorderImage compares against TOP and BOTTOM, and RIGHT is passed
     * to BiDiUtils.getAlignment to get a locale-dependent alignment.
     */
    private static final String TOP = "top";
    private static final String BOTTOM = "bottom";
    private static final String RIGHT = "right";
    private static final String LEFT = "left";

    /**
     * Leaves a table, row and cell open so the portlet's show content lands inside the region
     * cell; renderShowFooter must follow to close them.
     */
    public void renderShowHeader(
		PortletRenderRequest request,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
	RenderContext context;
        Locale locale;

        context = request.getRenderContext();
        locale = request.getLocale();

        // The title bar is a complete table of its own, written before the region table and not
        // nested in it.
        if (context.hasTitle())
        {
            renderPortletTitlebar(request, writer, renderHints);
        }

        // Only the border attribute and the CSS class differ between the two branches; the opened
        // structure is the same, so the one footer fits both.
        if (context.hasBorder())
        {
            writer.println("<TABLE BORDER=\"1\" ");
            writer.print("WIDTH=\"100%\" CELLPADDING=\"0\"");
            writer.print("CELLSPACING=\"0\" class=\"RegionBorder\">");
        }
        else
        {
            writer.println("<TABLE BORDER=\"0\" ");
            writer.print("WIDTH=\"100%\" CELLPADDING=\"0\"");
            writer.print("CELLSPACING=\"0\" class=\"RegionNoBorder\">");
        }

        writer.println("<TR><TD class=\"RegionHeaderColor\" WIDTH=\"100%\" ");
        // The direction attribute comes from the request locale, so the portlet's content flows
        // right to left for BiDi locales.
        writer.print(BiDiUtils.getDirAttribute(locale));
        writer.print(" >");
    }

    /**
     * Closes the cell, row and table opened at the end of renderShowHeader. It writes nothing
     * else, so it depends on the header having run first.
     */
    public void renderShowFooter(
		PortletRenderRequest request,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        writer.println("</TD></TR>");
        writer.println("</TABLE>");
    }

    public void renderPreviewHeader(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        //render preview header looks exactly like "Show" header
        renderShowHeader(renderRequest,writer,renderHints);
    }

    public void renderPreviewFooter(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        //render preview footer looks exactly like "Show" footer
        renderShowFooter(renderRequest,writer,renderHints);
    }

    public void renderDetailsHeader(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        // empty implementation. No rendering
    }

    public void renderDetailsFooter(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        // empty implementation. No rendering
    }

    public void renderEditHeader(
		PortletRenderRequest request,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException

    {
        // get the value of render customize; if not set, do the
        // customize rendering body.
        boolean renderCustomize = true;
        // The "_renderCustomize" hint must be a Boolean or absent; a missing hint leaves customize
        // rendering on, and any other type fails the cast.
        Boolean isRenderCustomize = (Boolean)
                renderHints.get("_renderCustomize");
        if (isRenderCustomize != null) {
            renderCustomize = isRenderCustomize.booleanValue();
        }

        // When the hint is false, no panel is opened here, and renderEditFooter reads the same
        // hint to skip the closing tags. Both calls must therefore see the same hint value, or the
        // tags will not match.
        if (renderCustomize) {
            String helpURL = (String)
                    renderHints.get("_helpURL");
            String editFormName = (String)
                    renderHints.get("_editFormName");
            String actionParamName = (String)
                    renderHints.get("_actionParamName");
            String modeTitle = (String)
                    renderHints.get("_portletTitle");

            // With no "_editFormName" and no "_actionParamName" hint, the generated script becomes
            // document.custform.action.value=action followed by document.custform.submit().
            if (editFormName == null)
            {
                editFormName = "custform";
            }

            if (actionParamName == null)
            {
                actionParamName = "action";
            }

            if (modeTitle == null)
            {
                // The mode title falls back to PortletRendererUtil.getModeTitle only when no
                // "_portletTitle" hint is given.
                modeTitle = PortletRendererUtil.getModeTitle(request);
            }

            // A null helpURL is passed through on purpose: renderDesignFormBodyBegin then drops
            // the help icon and widens the title cell.
            renderDesignFormBodyBegin(request,
                    writer,
                    editFormName,
                    modeTitle,
                    actionParamName,
                    helpURL);
        }
    }

    /**
     * Mirror of renderEditHeader: it checks the same "_renderCustomize" hint and closes the panel
     * only when the header would have opened it.
     */
    public void renderEditFooter(
		PortletRenderRequest request,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        // get the value of render customize; if not set, do the
        // customize rendering body.
        boolean renderCustomize = true;
        Boolean isRenderCustomize = (Boolean)
                renderHints.get("_renderCustomize");
        if (isRenderCustomize != null) {
            renderCustomize = isRenderCustomize.booleanValue();
        }
        if (renderCustomize) {
            renderDesignFormBodyEnd(request, writer);
        }
    }

    /**
     * Edit-defaults mode has the same panel as edit mode, including the "_renderCustomize" switch.
     */
    public void renderEditDefaultsHeader(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
	// edit look-and-feel same as normal edit mode
        renderEditHeader(renderRequest,writer,renderHints);

    }

    public void renderEditDefaultsFooter(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        // edit look-and-feel same as normal edit mode
        renderEditFooter(renderRequest,writer,renderHints);
    }

    public void renderHelpHeader(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        // Help and about both use the information form: the edit panel wrapped in an extra FORM
        // element.
        renderInformationFormHeader(renderRequest, writer, renderHints);
    }

    public void renderHelpFooter(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        renderInformationFormFooter(renderRequest, writer, renderHints);
    }

    public void renderAboutHeader(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        renderInformationFormHeader(renderRequest, writer, renderHints);
    }

    public void renderAboutFooter(
		PortletRenderRequest renderRequest,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        renderInformationFormFooter(renderRequest, writer, renderHints);
    }

    /**
     * Reads the same hints and defaults as renderEditHeader, but ignores "_renderCustomize" and
     * always renders. It also writes a bare FORM tag before the panel, and
     * renderInformationFormFooter closes that tag after the panel ends.
     */
    protected void renderInformationFormHeader(
		PortletRenderRequest request,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        String modeTitle = (String)
                renderHints.get("_portletTitle");
        String editFormName = (String)
                renderHints.get("_editFormName");
        String actionParamName = (String)
                renderHints.get("_actionParamName");
        String url = (String)
                renderHints.get("_helpURL");

        if (editFormName == null)
        {
            editFormName = "custform";
        }

        if (actionParamName == null)
        {
            actionParamName = "action";
        }

        if (modeTitle == null)
        {
            // Unlike the edit path, the opening FORM written next has no name attribute, while the
            // panel's script still refers to the form by editFormName.
            modeTitle = PortletRendererUtil.getModeTitle(request);
        }

        // NULL html form containing this portal page
	writer.println("<FORM>");

        // render themed title bar
        renderDesignFormBodyBegin(request,
                writer,
                editFormName,
                modeTitle,
                actionParamName,
                url);
    }

    /**
     * The order of the two steps matters: the panel's tags are closed first and the FORM last,
     * reversing the order in which renderInformationFormHeader opened them.
     */
    protected void renderInformationFormFooter(
		PortletRenderRequest request,
		PrintWriter writer,
		Map renderHints)
            throws PortletException, IOException
    {
        renderDesignFormBodyEnd(request,writer);
        // NULL html form containing this portal page
        writer.println("</FORM>");
    }


   /**
    * Begins the component edit mode them start tag
    *
    * @param request standard provider request object
    * @param writer the Print writer to write to
    * @param editFormName name to assign to the form
    * @param modeTitle title of the edit mode section
    * @param actionParamName name of the parameter used to send the action
    * @param helpURL url of where the help content resides
    */
    protected void renderDesignFormBodyBegin(
			PortletRenderRequest request,
			PrintWriter writer,
                        String editFormName,
			String modeTitle,
			String actionParamName,
                        String helpURL)
            throws IOException
    {
        // The BORDER_IMAGE, COMP_EDIT, JAVA_HELP and CloseLabel keys are read from this bundle;
        // ResourceBundle.getString throws MissingResourceException for any key that is missing.
        ResourceBundle providerResource = request.getProviderResource();
        // This locale comes from the portlet reference, whereas renderShowHeader and renderTitle
        // take theirs from request.getLocale(). It controls the border images, the alignment and
        // the direction of the content table.
        Locale locale = request.getPortletReference().getLocale();
        // start of wrapper table
        writer.println("<CENTER>");
        writer.println("<TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" ");
        writer.print("WIDTH =\"90%\">");

        // write JavaScript to perform form submittal back to render servlet
        writer.println("<SCRIPT LANGUAGE=\"JavaScript1.1\">");
        writer.println("<!-- Comment out script for old browsers");

        // doSubmit(action) stores the action in the form field named actionParamName and submits
        // the form named editFormName. It works only if the page holds a form and a field with
        // exactly those names.
        writer.println("function doSubmit(action) {");
        writer.print("   document.");
        writer.print(editFormName);
        writer.print(".");
        writer.print(actionParamName);
        writer.println(".value=action");
        writer.print("   document.");
        writer.print(editFormName);
        writer.println(".submit()");
        writer.println("}");
        writer.println("//-->");
        writer.println("</SCRIPT>");

        // --------------------------------------------------------------
        // row used to display the portlet mode label of the
        // edit region
        // ---------------------------------------------------------------
        writer.println("<TR><TD>");
        writer.println("<TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" ");
        writer.print("CELLSPACING=\"0\">");
        // The title row widths add up to the same total whether or not help is shown. The filler
        // is 3%, followed by either the title at 90% plus help at 6%, or the title alone at 96%,
        // so 99% in both cases; the final filler cell takes what is left.
        writer.println("<TR>");

        // EDITOR MODE TITLE BAR
        // =====================

        //first cell is filler to allign to app bar
        writer.println("<TD width=\"3%\" class=\"OraBgColorDark\">&nbsp;</TD>");

        // check if help url was passed in as a parameter
        if(helpURL!=null)
        {
            // write mode title
            writer.print("<TD width=\"90%\" class=\"OraBgColorDark\">");
            writer.print("<FONT class=\"OraGlobalPageTitle\">");
            writer.print(modeTitle);
            writer.println("</FONT></TD>");

            // write help links
            writer.print("<TD width=\"6%\" valign=\"MIDDLE\" ");
            writer.print("class=\"OraBgColorDark\">");

            // The link calls a script function named show_context_help, which this method does not
            // write. escapeScriptString keeps the URL inside the single-quoted argument, so a
            // quote in the URL becomes \x27 rather than ending the string.
            writer.print("<A href=\"javascript:show_context_help('");
            writer.print(escapeScriptString(helpURL));
            writer.print("')\"><IMG src=\"/images/helps.gif\" alt=\"" +
                         providerResource.getString("JAVA_HELP") + "\" ");
            writer.println("border=\"0\"></A></TD>");
        }
        else
        {
            // write mode title with wider cell when no help link supplied
            writer.print("<TD width=\"96%\" class=\"OraBgColorDark\">");
            writer.print("<FONT class=\"OraGlobalPageTitle\">");
            writer.print(modeTitle);
            writer.println("</FONT></TD>");
        }

        // render the last cell to fill out the looks of the editor
        // mode table
        writer.println("<TD class=\"OraBgColorDark\">&nbsp;</TD>");
        writer.println("</TR>");
        writer.println("</TABLE>");
        writer.println("</TD></TR>");


        // ---------------------------------------------------------------
        // row used to
        // -draw border image
        // -display the close button
        // ----------------------------------------------------------------
        writer.println("<TR><TD>");
        writer.println("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" ");
        writer.print("width=\"100%\">");
        writer.println("<TR>");

        // write image of a border along top
        writer.println("<TD rowspan=\"2\" valign=\"TOP\">");
        writer.println( "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
        writer.println("<TR>");
        writer.println("<TD valign=\"TOP\" class=\"OraBgColorDark\"><IMG src=");
        // getBorderImage returns the path with its own surrounding quotes, which is why the src
        // attribute is printed here without quotes.
        writer.print(getBorderImage(locale, TOP));
        writer.print(" alt=\"" + providerResource.getString("BORDER_IMAGE") + "\" valign=\"TOP\" border=\"0\"></TD>");
        writer.println("</TR>");
        writer.println("</TABLE>");
        writer.println("</TD>");

        // add image to top of button cell
        writer.println("<TD rowspan=\"2\" valign=\"TOP\">");
        writer.print("<IMG src=\"/images/compedit.gif\" valign=\"TOP\" alt=\"" +
                     providerResource.getString("COMP_EDIT")+"\"");
        writer.print("border=\"0\"></TD>");

        // add the row of themed button
        writer.println("<TD align=\"" + BiDiUtils.getAlignment(locale, RIGHT)
                        + "\" valign=\"TOP\" width=\"100%\">");
        writer.println("<TABLE border=\"0\" cellpadding=\"1\" cellspacing=\"4\">");
        writer.println("<TR>");

	// The Close button is written only when the request mode is neither 3 nor 5; in those two
	// modes, the button row stays empty.
	RenderContext context = request.getRenderContext();
        // send request to back specified, just close edit mode
        if ((request.getMode() != 3) &&
                (request.getMode() != 5))
        {
	    writer.print("<TD BGCOLOR=\"#999999\"><INPUT TYPE=\"button\" ");
            writer.print("NAME=\"p_request\" VALUE=\"");
            writer.print(providerResource.getString("CloseLabel"));
            // With URL rewriting on, the button calls backUrl() on a script object named "p" plus
            // the portlet page reference. Otherwise, it sets window.location to the render
            // context's back URL, escaped for the single-quoted script string.
            if (context.isRewriteUrls())
            {
                String portletPageRef = request.getRenderContext().getPortletPageReference();
                writer.print("\" onClick=\"javascript:p");
                writer.print(portletPageRef);
                writer.print(".backUrl()\"></TD>");
            }
            else
            {
                writer.print("\" onClick=\"javascript:window.location='");
                writer.print(escapeScriptString(context.getBackURL()));
                writer.println("'\"></TD>");
            }
        }

        writer.println("</TR>");

        // end of themed buttons
        writer.println("</TABLE>");

        // end of inner table filling up the rest of the panel
        writer.println("</TD>");
        writer.println("</TR>");
        writer.println("</TABLE>");

        // end of first cell in outer most table
        writer.println("</TD></TR>");

        // end of wrapper table drawing right border and themed title
        // bar
        writer.println("</TABLE>");
        writer.println("</CENTER>");

        // ----------------------------------------------------------
        // row holding the edit content
        // ----------------------------------------------------------
        writer.println("<CENTER>");
        // start of wrapper table for this row
        writer.println("<TABLE  WIDTH=\"90%\" BORDER=\"0\" CELLPADDING=\"0\" ");
        writer.print("CELLSPACING=\"0\">");
        // The method ends with a CENTER, a wrapper table, a row, a cell, two BLOCKQUOTEs and a
        // content table all left open. The portlet must write table rows next, and
        // renderDesignFormBodyEnd closes these tags in reverse order.
        writer.println("<TR><TD><BLOCKQUOTE><BLOCKQUOTE>");
        // content table of the provider in a nest of blockquotes to
        // offset from the border.
        writer.println("<TABLE " + BiDiUtils.getDirAttribute(locale)+ ">");
    }

    /**
    * Ends the component edit mode the end tags
    *
    * @param request standard provider request object
    * @param writer the Print writer to write to
    */
    protected void renderDesignFormBodyEnd(
			PortletRenderRequest request,
			PrintWriter writer)
            throws IOException
    {
        // This uses the same portlet-reference locale as renderDesignFormBodyBegin, so the top and
        // bottom border images come from the same set, either both BiDi or both not.
        Locale locale = request.getPortletReference().getLocale();
        ResourceBundle providerResource = request.getProviderResource();

        // The first four writes close exactly what renderDesignFormBodyBegin left open: the
        // content table, both blockquotes with their cell and row, the wrapper table, and the
        // CENTER.
        writer.println("</TABLE>");

        // end of blockquotes
        writer.println("</BLOCKQUOTE></BLOCKQUOTE></TD></TR>");
        // end of wrapper table
        writer.println("</TABLE>");
        writer.println("</CENTER>");
        // -----------------------------------------------------------
        // bottom border used to enclose the edit
        // region
        // -----------------------------------------------------------
        writer.println("<CENTER>");
        writer.println("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"90%\">");
        writer.println("<TR>");

        // space/padding between content and edge
        writer.println("<TD><IMG src=\"/images/pobtrans.gif\" width=\"1\" height=\"8\" alt=\"\"></TD>");
        writer.println("</TR>");
        writer.println("<TR>");
        writer.println("<TD>");

        writer.println("<TABLE width=\"100%\" border=\"0\" cellpadding=\"0\" ");
        writer.print("cellspacing=\"0\">");
        writer.println("<TR>");

        // image border
        writer.println("<TD align=\"" + BiDiUtils.getAlignment(locale, RIGHT) + "\">");
        writer.println("<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
        writer.println("<TR>");
        // bottom border image
        writer.println("<TD align=\"" + BiDiUtils.getAlignment(locale, RIGHT) + "\" class=\"OraBgColorDark\"><IMG src=");
        // Any key other than TOP selects the bottom image in getBorderImage; BOTTOM is passed here
        // for clarity.
        writer.print(getBorderImage(locale, BOTTOM));
        writer.print(" alt=\"" + providerResource.getString("BORDER_IMAGE") + "\"></TD>");
        writer.println("</TR>");
        writer.println("</TABLE>");
        writer.println("</TD>");
        writer.println("</TR>");

        writer.println("<TR>");
        // A cell 14 pixels high in the dark theme color forms the bottom band of the panel frame.
        writer.println("<TD height=\"14\" class=\"OraBgColorDark\">&nbsp;</TD>");
        writer.println("</TR>");
        writer.println("</TABLE>");

        writer.println("</TD>");
        writer.println("</TR>");
        writer.println("</TABLE>");
        writer.println("</CENTER>");
    }


    protected void renderPortletTitlebar(
			PortletRenderRequest request,
			PrintWriter writer,
			Map renderHints)
		throws PortletException, IOException
    {
	// The mode is read once and compared against 7 twice: once to decide whether the title becomes
	// a details link, and once to choose dummy or real action links.
	int mode = request.getMode();
        PortletDefinition def = request.getPortletInstance().getPortletDefinition();
	RenderContext context = request.getRenderContext();

        String titlebarText = null;

        // The title is chosen in this order: the "_portletTitle" hint, then
        // PortletRendererUtil.getTitle, then the definition's title in its own default locale. An
        // access failure in the second step is rethrown wrapped in a PortletException.
        String defaultLanguage = def.getDefaultLocale();
        titlebarText = (String)renderHints.get("_portletTitle");

        if(titlebarText==null)
        {
            try
            {
                titlebarText = PortletRendererUtil.getTitle(request);
            }
            catch (AccessControlException e)
            {
                throw new PortletException(e);
            }
            if(titlebarText==null)
            {
                titlebarText = def.getTitle(defaultLanguage);
            }
        }
        // The bar is one table row: a left curve cell, the title cell, the action cell, and then
        // either the event cells or a right curve cell.
        writer.print("<TABLE BORDER=\"0\" class=\"");
        writer.print("PortletHeaderColor");
        writer.println("\" CELLSPACING=\"0\" CELLPADDING=\"0\" WIDTH=\"100%\">");
        writer.print("<TR class=\"");
        writer.print("PortletHeaderColor");
        writer.println("\">");

        // A fixed 10 by 10 cell carries the LeftCurve class for the left end of the bar.
        writer.print("<TD align=\"left\" NOWRAP class=\"");
        writer.print("LeftCurve");
        writer.print("\" width=\"10\" ");
        writer.println(" height=\"10\">&nbsp;</TD>");

        // The title becomes a details link only when all three conditions hold: the definition
        // supports details, the render context asks for it, and the mode is not 7. Otherwise, it
        // is plain text.
        if (def.hasShowDetails() &&
            context.showDetails() &&
	    (mode != 7))
        {
            renderTitle(request, titlebarText, writer, def, true);
        }
        else
        {
            renderTitle(request, titlebarText, writer, def, false);
        }

	// in print mode render dummy actions to keep the titlebar
	// the same, otherwise render the real actions
	if (mode == 7)
	{
		renderDummyActions(writer, def, request);
	}
	else
	{
            renderActions(writer, def, request, titlebarText);
	}

        // Render portal action events if requested
        if (request.getRenderContext().showRemove() ||
                request.getRenderContext().showCollapse())
        {
            // Only PortletException and IllegalArgumentException are caught. When one is raised,
            // any cells already written stay in the output, the rest of the event cells are
            // skipped, and the row and table are still closed below.
            try
            {
                ResourceBundle resource = request.getProviderResource();
                // The portlet page reference identifies this portlet instance in both the collapse
                // event and the remove event.
                String uniqueId = request.getRenderContext().getPortletPageReference();
                if (request.getRenderContext().showCollapse())
                {
                    boolean isCollapsed = request.getRenderContext().isCollapsed();
                    // The state argument asks for the opposite of the current state. A collapsed
                    // portlet sends p_state "0" with the restore image and RestoreLabel, while an
                    // expanded one sends "1" with the minimize image and MinimizeLabel.
                    NameValue[] argList = new NameValue[] {
                            new NameValue(SYS_EVENT_PARAM_STATE, isCollapsed ? "0" : "1"),
                            new NameValue(SYS_EVENT_PARAM_PORTLET_REF, uniqueId)};
                    String image = isCollapsed ? SYS_EVENT_IMAGE_RESTORE :
                            SYS_EVENT_IMAGE_MINIMIZE;
                    String label = resource.getString(
                            isCollapsed ? "RestoreLabel" :"MinimizeLabel");

                    writer.print("<TD>");
                    writer.print(EventUtils.eventImageLink(request,
                            image,
                            label,
                            SYS_EVENT_COLLAPSE,
                            argList,
                            false, false));
                    writer.println("</TD>");
                }
                if (request.getRenderContext().showRemove())
                {
                    if (request.getRenderContext().showCollapse() )
                    {
                        // Need to render a space cell if both restore and remove
                        // are rendered.
                        writer.println("<TD>&nbsp;</TD>");
                    }
                    NameValue[] argList = new NameValue[] {
                            new NameValue(SYS_EVENT_PARAM_PORTLET_REF, uniqueId)};
                    String label = resource.getString("RemoveLabel");
                    writer.print("<TD>");
                    writer.print(EventUtils.eventImageLink(request,
                            SYS_EVENT_IMAGE_REMOVE,
                            label,
                            SYS_EVENT_REMOVE,
                            argList,
                            false, false));
                    writer.println("</TD>");
                }
                // This trailing blank cell takes the place of the right curve cell whenever event
                // links are shown.
                writer.println("<TD>&nbsp;</TD>");
            }
            catch (PortletException pe)
            {
                // no action -- no resource found
            }
            catch (IllegalArgumentException iae)
            {
                // no action -- no resource found
            }
        }
        else
        {
            // The RightCurve cell is written only when neither collapse nor remove is requested.
            writer.print("<TD class=\"");
            writer.print("RightCurve");
            writer.println("\">&nbsp;</TD>");
        }

        // close the table
        writer.println("</TR>");
        writer.println("</TABLE>");
    }

    /**
     * Writes the title cell. The title is first wrapped in a font element with the
     * PortletHeaderText class. When flag is true, that markup becomes the text of a link built by
     * UrlUtils.constructHTMLLink with the arguments _mode set to 6 and _title set to the title;
     * otherwise, it is printed as it is. The def parameter is not read here.
     */
    protected void renderTitle(PortletRenderRequest request,
			       String title,
			       PrintWriter writer,
			       PortletDefinition def,
			       boolean flag)
		throws IOException
    {
        Locale locale = request.getLocale();

        String link = "";
        SimpleStringBuffer titleBuf = new SimpleStringBuffer(100);
        titleBuf.append("<font class=\"")
		.append("PortletHeaderText")
		.append("\">")
		.append(title)
		.append("</font>");

        if (flag)
        {
          writer.print("<TD NOWRAP class=\"");
          writer.print("PortletHeaderColor");
          writer.print("\" width=\"100%\">");

          NameValue[] argList;
          argList = new NameValue[2];
          // Integer.toString(6) produces the string "6", so the link carries _mode=6 in the same
          // way renderAction carries its mode number.
          argList[0] = new NameValue("_mode", Integer.toString(6));
          argList[1] = new NameValue("_title", title);
          link = UrlUtils.constructHTMLLink(request, 1,
                                            titleBuf.toString(), "",
                                            argList, true, false);

          writer.print(link);
          writer.println("&nbsp;&nbsp;&nbsp;</TD>");
        }
        else
        {
          writer.print("<TD NOWRAP class=\"");
          writer.print("PortletHeaderColor");
          writer.print("\" width=\"100%\">");

          writer.print(titleBuf.toString());

          writer.println("&nbsp;&nbsp;&nbsp;</TD>");
        }
    }

    /**
     * Variant for callers that supply their own opening anchor, such as the one returned by
     * getAnchorRef. A non-null anchorRef is printed before the title and closed with a lowercase
     * </a>. A null one yields a plain title with no link.
     */
    protected void renderTitle(PortletRenderRequest request,
                               String title,
                               PrintWriter writer,
                               PortletDefinition def,
                               String anchorRef)
            throws IOException
    {
        String anchorRefEnd;

        if (anchorRef==null)
        {
            anchorRef = "";
            anchorRefEnd = "";
        }
        else
        {
            anchorRefEnd = "</a>";
        }

        writer.print("<TD NOWRAP class=\"");
        writer.print("PortletHeaderColor");
        writer.print("\" width=\"100%\">");
        writer.print(anchorRef);
        writer.print("<font class=\"");
        writer.print("PortletHeaderText");
        writer.print("\">");
        writer.print(title);
        writer.print(" </font>");
        writer.print(anchorRefEnd);
        writer.println("&nbsp;&nbsp;&nbsp;</TD>");
    }

    /**
     * Writes a single cell holding the Customize, Help and About links in that order. Each link
     * appears only if the definition supports it and the render context asks for it.
     */
    protected void renderActions(
		PrintWriter writer,
		PortletDefinition def,
		PortletRenderRequest request,
		String title)
	    	throws IOException
    {

        writer.print("<TD class=\"");
        writer.print("PortletHeaderColor");
        writer.println("\" NOWRAP>&nbsp;");
        // get the overriding resource bundle
        ResourceBundle providerResource = request.getProviderResource();

	RenderContext context = request.getRenderContext();

        //
        // Flush out editlabel, helplable, aboutlabel
        //

        if (def.hasShowEdit() && context.showEdit())
        {
                boolean visible = false;
                // The Customize link also needs enough authentication. For example, a user at
                // level 10 with a minimum edit level of 20 gets no link, while one at level 20 or
                // above does.
                int authLevel = request.getUser().getAuthenticationLevel();
                visible = (authLevel >= def.getMinEditAuthLevel());
                if (visible) {
			// Resource Bundle support for PortalLabels
			// Customize -> CustomizeLabel
			renderAction(writer, def, request, 3,
				providerResource.getString("CustomizeLabel"),
				title);
                }
        }

        // The number passed to renderAction becomes the link's _mode argument: 3 for Customize, 4
        // for Help and 2 for About.
        if (def.hasHelp() && context.showHelp())
        {
		// Resource Bundle support for PortalLabels
		// Help -> HelpLabel
		renderAction(writer, def, request, 4,
				providerResource.getString("HelpLabel"),
				title);
        }

        if (def.hasAbout() && context.showAbout())
        {
		// Resource Bundle suport for PortalLabels:
		// About -> AboutLabel
		renderAction(writer, def, request, 2,
			providerResource.getString("AboutLabel"),
			title);
        }
        writer.println("</TD>");
    }

    /**
     * Builds a link whose text is the label in a font element with the PortletHeaderLink class.
     * The link carries the arguments _mode and _title, and a non-breaking space follows it to
     * separate it from the next link.
     */
    protected void renderAction(
		PrintWriter writer,
		PortletDefinition def,
		PortletRenderRequest request,
		int mode,
		String modeStr,
		String title)
		throws IOException
    {

	NameValue[] argList;
       	argList = new NameValue[2];
       	argList[0] = new NameValue("_mode", Integer.toString(mode));
       	argList[1] = new NameValue("_title", title);
	SimpleStringBuffer titleBuf = new SimpleStringBuffer(100);
        titleBuf.append("<font class=\"")
		.append("PortletHeaderLink")
		.append("\">")
		.append(modeStr)
		.append("</font>");

       	// The URL is built with the same constructHTMLLink call and flags that renderTitle uses
       	// for the details link; only the arguments and the text differ.
       	String link = UrlUtils.constructHTMLLink(request, 1,
		titleBuf.toString(), "", argList, true, false);

       	writer.print(link);
       	writer.println("&nbsp;");
    }

    /**
     * Writes the same labels with the same styling as renderActions but with no links. Unlike
     * renderActions, it checks only the definition's capabilities, not the render context or the
     * user's authentication level.
     */
    protected void renderDummyActions(
		PrintWriter writer,
		PortletDefinition def,
		PortletRenderRequest request)
	    	throws IOException
    {

        writer.print("<TD class=\"");
        writer.print("PortletHeaderColor");
        writer.println("\" NOWRAP>&nbsp;");
        // get the overriding resource bundle
        ResourceBundle providerResource = request.getProviderResource();

        if (def.hasShowEdit())
        {
		// Resource Bundle suport for PortalLabels:
		// Customize -> CustomizeLabel
		renderDummyAction(writer,
			providerResource.getString("CustomizeLabel"));
        }

        if (def.hasHelp())
        {
		// Resource Bundle suport for PortalLabels:
		// Help -> HelpLabel
		renderDummyAction(writer,
			providerResource.getString("HelpLabel"));
        }

        if (def.hasAbout())
        {
		// Resource Bundle suport for PortalLabels:
		// About -> AboutLabel
		renderDummyAction(writer,
			providerResource.getString("AboutLabel"));
        }
        writer.print("</TD>");
    }

    /**
     * Prints the label with the link style but no anchor, followed by a non-breaking space, so the
     * spacing matches renderAction.
     */
    protected void renderDummyAction(
		PrintWriter writer,
		String modeStr)
		throws IOException
    {
       	writer.print("<font class=\"");
        writer.print("PortletHeaderLink");
	writer.print("\">");
	writer.print(modeStr);
       	writer.println("</font>&nbsp;");
    }

    /**
     * Builds a link with empty text and cuts it at the last "</A>", returning only the opening
     * anchor for the String form of renderTitle. The cut is case sensitive. If the link holds no
     * uppercase "</A>", lastIndexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    protected String getAnchorRef(
		PortletRenderRequest request,
		PortletDefinition def,
		int mode,
		String title)
		throws IOException
    {
		String anchor="";

		NameValue[] argList;
        	argList = new NameValue[2];
	        argList[0] = new NameValue("_mode", Integer.toString(mode));
        	argList[1] = new NameValue("_title", title);
		anchor = UrlUtils.constructHTMLLink(request, 1,
			"", "", argList, true, false);
		anchor = anchor.substring(0,anchor.lastIndexOf("</A>"));
		return anchor;
	}


    private static String escapeScriptString(String value)
    {
        // String.valueOf turns a null value into the four characters "null", so the method never
        // fails on null input.
        String s = String.valueOf(value);
        // The extra 16 characters of capacity give room for escapes, and the buffer grows further
        // if needed.
        StringBuffer buf = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '\\': buf.append("\\\\"); break;
                // Each quote, angle bracket, ampersand and percent sign becomes a \x escape, a
                // backslash is doubled, and newline and carriage return become \n and \r. For
                // example, the input a'b<c becomes a\x27b\x3cc, which can sit inside a
                // single-quoted script string within an HTML attribute.
                case '\'': buf.append("\\x27"); break;
                case '"': buf.append("\\x22"); break;
                case '<': buf.append("\\x3c"); break;
                case '>': buf.append("\\x3e"); break;
                case '&': buf.append("\\x26"); break;
                case '%': buf.append("\\x25"); break;
                case '\n': buf.append("\\n"); break;
                case '\r': buf.append("\\r"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Returns one of four quoted image paths. The BiDi set is used when BiDiUtils.isBiDi reports a
     * right-to-left locale. Inside a set, TOP selects the top image and any other key selects the
     * bottom image.
     */
    private static String getBorderImage(Locale locale, String which)
    {
	if (BiDiUtils.isBiDi(locale))
	{
		if (which.equals(TOP))
			return TOP_BIDI_IMAGE;
		else
			return BOTTOM_BIDI_IMAGE;
	}
	else
	{
		if (which.equals(TOP))
			return TOP_IMAGE;
		else
			return BOTTOM_IMAGE;
	}
    }

    /**
     * Like every ParameterMap overload below, this turns the hints into a Map with the inherited
     * convertParameterMap and calls the Map version, so all rendering logic stays in one place.
     */
    public void renderShowHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderShowHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderShowFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderShowFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderPreviewHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderPreviewHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderPreviewFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderPreviewFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderDetailsHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderDetailsHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderDetailsFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderDetailsFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    /**
     * Edit mode reads "_renderCustomize" as a Boolean, so the converted map must keep that value
     * as a Boolean for the hint to take effect.
     */
    public void renderEditHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderEditHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderEditFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderEditFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderEditDefaultsHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderEditDefaultsHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderEditDefaultsFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderEditDefaultsFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderHelpHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderHelpHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderHelpFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderHelpFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderAboutHeader(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderAboutHeader(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    public void renderAboutFooter(
        PortletRenderRequest renderRequest,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderAboutFooter(
            renderRequest,
            writer,
            convertParameterMap(renderHints));
    }

    /**
     * The protected information form and title bar helpers also have ParameterMap forms, so
     * subclasses can call them with either kind of hints.
     */
    protected void renderInformationFormHeader(
        PortletRenderRequest request,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderInformationFormHeader(
            request,
            writer,
            convertParameterMap(renderHints));
    }

    protected void renderInformationFormFooter(
        PortletRenderRequest request,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderInformationFormFooter(
            request,
            writer,
            convertParameterMap(renderHints));
    }

    /**
     * Converts the hints and renders the title bar through the Map version, which reads
     * "_portletTitle" from the converted map.
     */
    protected void renderPortletTitlebar(
        PortletRenderRequest request,
        PrintWriter writer,
        ParameterMap renderHints)
        throws PortletException, IOException
    {
        renderPortletTitlebar(
            request,
            writer,
            convertParameterMap(renderHints));
    }

}
