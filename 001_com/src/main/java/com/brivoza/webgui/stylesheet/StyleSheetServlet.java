/*
 * Serves a stylesheet design tool over HTTP. Depending on the request, it renders an HTML form for
 * picking or tuning a color scheme, returns generated CSS, or returns a full HTML preview page
 * styled by that CSS. service picks the path from the type and preview parameters.
 * generateUiContent builds the form, whose script resubmits to the same URL with those parameters
 * changed. generateCssContent rebuilds a StyleSheetInfo from a chosen preset index or from the
 * submitted fields, hands it to StyleSheetProcessor, and for previews draws sample widgets through
 * the append helpers so the sheet's classes appear together. The class holds no fields, and each
 * call builds what it needs from the request and a GUIEnvironment.
 */
package com.brivoza.webgui.stylesheet;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebCell;
import com.brivoza.webgui.WebCollapsibleTree;
import com.brivoza.webgui.WebCollapsibleTreeItem;
import com.brivoza.webgui.WebColorChooser;
import com.brivoza.webgui.WebGraphicButton;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebHeading;
import com.brivoza.webgui.WebMenu;
import com.brivoza.webgui.WebMenuBar;
import com.brivoza.webgui.WebMenuItem;
import com.brivoza.webgui.WebPageLogo;
import com.brivoza.webgui.WebSpacer;
import com.brivoza.webgui.WebTab;
import com.brivoza.webgui.WebTabBody;
import com.brivoza.webgui.WebTable;
import com.brivoza.webgui.enumformat.StyleSheetEnum;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A test servlet for reviewing the stylesheets.
 */
public class StyleSheetServlet extends HttpServlet
{

  /**
   * <p> processes the request.
   * @param req the user data.
   * @param res the response information.
   * @exception java.io.IOException if any data is invalid.
   * @exception javax.servlet.ServletException if any servlet errors occur.
   */
  public final void service(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException
  {
    // The content type and the output path both depend on type. Anything other than the exact
    // string "css", including a missing parameter, is treated as html, so only two type values
    // ever reach setContentType.
    String type = req.getParameter("type");
    if (!"css".equals(type))
      type = "html";
    // preview=true forces html even when type=css, because the preview path writes a whole HTML
    // page rather than bare CSS. Example: type=css&preview=true gives text/html and the preview
    // branch of generateCssContent. type=css alone gives text/css and the raw sheet. No parameters
    // give text/html and the form page.
    if ("true".equals(req.getParameter("preview")))
      type = "html";

    // Produces either "text/css; charset=UTF-8" or "text/html; charset=UTF-8". It is set before
    // getWriter is called, which the servlet API needs for the writer to use the UTF-8 charset.
    res.setContentType("text/" + type + "; charset=UTF-8");

    PrintWriter out = res.getWriter();

    // if html, make sure you are setting the Javascript
    if (type.equals("css") || "true".equals(req.getParameter("preview")))
    {
      // Both the raw stylesheet and the preview page come from generateCssContent. After the
      // forcing above, type is "css" here only when preview is not true, so the preview test
      // inside that method is what tells the two outputs apart.
      generateCssContent(out, req);
    }
    else
    {
      // The form path builds its environment through getGUIEnvironment, which honors the custom
      // User-Agent parameter. It then asks that environment whether right-to-left layout is
      // active, which decides whether the html and body tags get dir=rtl.
      GUIEnvironment env = getGUIEnvironment(req);
      if (env.isRtlActive())
        out.println("<html dir=rtl>");
      else
        out.println("<html>");
      out.println("<head>");
      // Passing the environment already built here means generateStandAloneHeaders does not build
      // a second one from the request.
      generateStandAloneHeaders(env, out, req);
      out.println("</head>");
      if (env.isRtlActive())
        out.println("<body dir=rtl>");
      else
        out.println("<body>");
      // The form and its submitForm script are written inside body. The closing body and html tags
      // follow so that the whole form sits within the document body.
      generateUiContent(env, out, req);
      out.println("</body>");
      out.println("</html>");
    }

  } // service


  /**
   * Generates the script and style headers for standalone pages.  Don't forget the head tags!
   * @param env The GUI environment.
   * @param out The output stream.
   * @param req The user request data.
   */
  public void generateStandAloneHeaders(GUIEnvironment env, PrintWriter out, HttpServletRequest req)
  {
    // A null env lets callers that have only a request use this method. In that case the
    // environment comes from getGUIEnvironment, so the custom User-Agent override applies here
    // too.
    if (null==env)
      env = getGUIEnvironment(req);
    // The script and stylesheet links come from env, so their targets follow the environment built
    // for this request. The caller must already have written the opening head tag, since this
    // method writes only the contents of head.
    out.println(env.getJavaScriptLink());
    out.println(env.getStyleSheetLink());
    out.println("<title>WebGUI StyleSheet Test Servlet</title>");
  }

  
  /**
   * Gets the user agent.
   * @param request The user request.
   * @return the user agent string.
   */
  private static String getUserAgent(HttpServletRequest request)
  {
    // grab the user agent string
    String userAgent = request.getHeader("User-Agent");

    // if the user has requested custom user-agent combinations then use them
    if ("yes".equals(request.getParameter("custom")))
    {
      // With custom=yes the header value is dropped entirely and the User-Agent request parameter
      // is used instead. If that parameter is missing, the result is null rather than a fallback
      // to the header.
      userAgent = request.getParameter("User-Agent");
    }
    return userAgent;
  }


  /**
   * Returns a gui environment with the user request info
   * @param request The user request.
   * @return the gui environment for request.
   */
  private static GUIEnvironment getGUIEnvironment(HttpServletRequest request)
  {
    // grab the user agent string
    String userAgent = getUserAgent(request);

    // build a new GUIEnvironment based on the data that we have gathered
    GUIEnvironment env = GUIEnvironment.getInstance(request.getSession(), request.getLocale(), userAgent, request.getScheme(), request.getServerName(), request.getServerPort(), request.getContextPath());
    return env;
  }


  /**
   * A starting point for creating a new stylesheet.
   * @param env The GUI environment.
   * @param out The output stream.
   * @param req The user request data.
   */
  public static void generateUiContent(GUIEnvironment env, PrintWriter out, HttpServletRequest req)
  {
    // The BLUE preset only supplies the starting values shown in the simple and complex form
    // fields. What the user submits, not this preset, decides the CSS that generateCssContent
    // later produces.
    StyleSheetInfo ssi = StyleSheetInfoFactory.getStyleSheetInfo(StyleSheetEnum.BLUE, env);

    StringBuffer buff = new StringBuffer(4000);

    // The script drives all three action buttons. submitForm rewrites the hidden type and preview
    // fields and the form target, then submits. "preview" sends type=css and preview=true to a
    // window named previewwindow. "back" stays in the same window with type=html. Any other
    // option, such as "download", stays in the same window with type=css and an empty preview, so
    // the browser receives the bare stylesheet.
    buff.append("<script>\n");
    buff.append("function submitForm(option)\n");
    buff.append("{\n");
    buff.append("  if (option == \"preview\")\n");
    buff.append("  {\n");
    buff.append("    document.getElementById('cssForm').target = 'previewwindow';\n");
    buff.append("    document.getElementById(\"type\").value = \"css\";\n");
    buff.append("    document.getElementById(\"preview\").value = \"true\";\n");
    buff.append("  }\n");
    buff.append("  else if (option == \"back\")\n");
    buff.append("  {\n");
    buff.append("    document.getElementById('cssForm').target = '_self';\n");
    buff.append("    document.getElementById(\"type\").value = \"html\";\n");
    buff.append("    document.getElementById(\"preview\").value = \"\";\n");
    buff.append("  }\n");
    buff.append("  else\n");
    buff.append("  {\n");
    buff.append("    document.getElementById('cssForm').target = '_self';\n");
    buff.append("    document.getElementById(\"type\").value = \"css\";\n");
    buff.append("    document.getElementById(\"preview\").value = \"\";\n");
    buff.append("  }\n");
    buff.append("  document.getElementById('cssForm').submit();\n");
    buff.append("}\n");
    buff.append("</script>\n");
    // The form has no action or method attribute, so browsers submit it as a GET to the page's own
    // URL, which routes every choice back through service. Its id, cssForm, is the element
    // submitForm looks up for both the target and the submit call.
    buff.append("<form id=\"cssForm\">\n");
    // Carries the current time in milliseconds, so submissions made at different moments produce
    // different query strings.
    buff.append("<input type=hidden name=\"random\" value=\"").append(System.currentTimeMillis()).append("\">\n");
    // The preview field is written in every mode. The field with id "type" is written only in the
    // three mode branches. submitForm sets both, so only the buttons in those branches call it.
    buff.append("<input type=hidden id=\"preview\" name=\"preview\" value=\"\">\n");

    // uimode picks one of four pages, and any value other than the three named ones shows the
    // chooser. The mode pages do not resend uimode, so their Back button, which sets type=html,
    // lands on the chooser again.
    String uiMode = req.getParameter("uimode");

    // For creation pages, you should use a heading that matches your title.
    // It is ok to skip the heading on view pages.
    if ("default".equals(uiMode))
    {
      // Default mode shows no fields. Its Finish button sends type=css with neither stylesheet nor
      // mainColorCode, so generateCssContent falls through to the no-argument StyleSheetInfo and
      // returns that sheet.
      buff.append(WebHeading.toStringBufferStatic(env, WebHeading.MAIN_HEADING, "Default StyleSheet"));

      // Starts as css, but submitForm overwrites this value before every submit, so each button
      // decides the final type itself.
      buff.append("<input type=hidden id=\"type\" name=\"type\" value=\"css\">\n");
      buff.append("<input type=button onclick=\"submitForm('back');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_BACK_BUTTON_LABEL));
      buff.append("\">");
      // The same Back, Preview and Finish trio is repeated in each mode branch. A change to the
      // buttons must be made in all three copies.
      buff.append(WebSpacer.toStringBufferStatic(env, 10, 10));
      buff.append("<input type=button onclick=\"submitForm('preview');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_PREVIEW_BUTTON_LABEL));
      buff.append("\">\n");
      buff.append(WebSpacer.toStringBufferStatic(env, 10, 10));
      buff.append("<input type=button onclick=\"submitForm('download');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_FINISH_BUTTON_LABEL));
      buff.append("\">\n");
    }
    else if ("simple".equals(uiMode))
    {
      // Simple mode sends the main, page background and top background colors, the image URLs and
      // the three sizes. It has no row named mainColorTextColorCode, so generateCssContent skips
      // its whole override block and uses the constructor values plus the top-links offset and
      // tree bullet setters.
      buff.append(WebHeading.toStringBufferStatic(env, WebHeading.MAIN_HEADING, "Simple StyleSheet"));

      buff.append("<table>\n");
      // Each color row is titled from the label here and named from the second argument. That name
      // is the parameter generateCssContent reads back, and the third argument is only the
      // starting value.
      appendColorChooserRow(env, buff, "Main Color", "mainColorCode", ssi.getMainColorCode());
      appendColorChooserRow(env, buff, "Page Background Color", "pageBackgroundColorCode", ssi.getPageBackgroundColorCode());
      appendColorChooserRow(env, buff, "Top Background Color", "topBackgroundColorCode", ssi.getTopBackgroundColorCode());
      // These field names must match the parameter names generateCssContent reads. Renaming one
      // side silently drops that value, since a missing string there becomes an empty string and a
      // missing number becomes zero.
      appendTextRow(buff, "Left Nav Background Image URL", "leftNavBackgroundImageURL", ssi.getLeftNavBackgroundImageURL());
      appendTextRow(buff, "Tree Bullet Image URL", "treeBulletImageURL", ssi.getTreeBulletImageURL());
      appendTextRow(buff, "Tree Bullet Active Image URL", "treeBulletActiveImageURL", ssi.getTreeBulletActiveImageURL());
      appendTextRow(buff, "Page Background Image URL", "pageBackgroundImageURL", ssi.getPageBackgroundImageURL());
      appendTextRow(buff, "Top Background Image URL", "topBackgroundImageURL", ssi.getTopBackgroundImageURL());
      appendTextRow(buff, "Logo Image URL", "logoImageURL", ssi.getLogoImageURL());
      // Integer values are shown as ordinary text fields, so any text can be typed.
      // generateCssContent parses them with Integer.valueOf, and text such as "40px" ends in a
      // NumberFormatException.
      appendIntRow(buff, "Logo Image Width", "logoImageWidth", ssi.getLogoImageWidth());
      appendIntRow(buff, "Logo Image Height", "logoImageHeight", ssi.getLogoImageHeight());
      appendIntRow(buff, "Top Links Offset", "topLinksOffset", ssi.getTopLinksOffset());
      buff.append("</table>\n");

      buff.append("<input type=hidden id=\"type\" name=\"type\" value=\"css\">\n");
      buff.append("<input type=button onclick=\"submitForm('back');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_BACK_BUTTON_LABEL));
      buff.append("\">");
      buff.append(WebSpacer.toStringBufferStatic(env, 10, 10));
      buff.append("<input type=button onclick=\"submitForm('preview');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_PREVIEW_BUTTON_LABEL));
      buff.append("\">\n");
      buff.append(WebSpacer.toStringBufferStatic(env, 10, 10));
      buff.append("<input type=button onclick=\"submitForm('download');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_FINISH_BUTTON_LABEL));
      buff.append("\">\n");
    }
    else if ("complex".equals(uiMode))
    {
      // Complex mode adds a row for every override generateCssContent understands. Its row named
      // mainColorTextColorCode matters beyond its own color, because generateCssContent checks for
      // that parameter before applying any of the other color overrides.
      buff.append(WebHeading.toStringBufferStatic(env, WebHeading.MAIN_HEADING, "Complex StyleSheet"));

      buff.append("<table>\n");
      // main
      appendColorChooserRow(env, buff, "Main Color", "mainColorCode", ssi.getMainColorCode());
      appendColorChooserRow(env, buff, "Main Text Color", "mainColorTextColorCode", ssi.getMainColorTextColorCode());
      // Each color row is two cells wide (title and chooser), so colspan=2 makes the separator
      // rule span the whole table.
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // background color
      appendColorChooserRow(env, buff, "Page Background Color", "pageBackgroundColorCode", ssi.getPageBackgroundColorCode());
      appendColorChooserRow(env, buff, "Page Text Color", "pageTextColorCode", ssi.getPageTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // top color scheme
      appendColorChooserRow(env, buff, "Top Background Color", "topBackgroundColorCode", ssi.getTopBackgroundColorCode());
      appendColorChooserRow(env, buff, "Top Text Color", "topTextColorCode", ssi.getTopTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Top Heading Text Color", "topHeadingTextColorCode", ssi.getTopHeadingTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // border and tool context
      appendColorChooserRow(env, buff, "Border Color", "borderColorCode", ssi.getBorderColorCode());
      appendColorChooserRow(env, buff, "Border Text Color", "borderTextColorCode", ssi.getBorderTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // tabs
      appendColorChooserRow(env, buff, "Active Tab Color", "activeTabColorCode", ssi.getActiveTabColorCode());
      appendColorChooserRow(env, buff, "Active Tab Text Color", "activeTabTextColorCode", ssi.getActiveTabTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Inactive Tab Color", "inactiveTabColorCode", ssi.getInactiveTabColorCode());
      appendColorChooserRow(env, buff, "Inactive Tab Text Color", "inactiveTabTextColorCode", ssi.getInactiveTabTextColorCode());
      // navigation
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // Each background row here has a matching text row. When both arrive, generateCssContent
      // first derives a text color from the background and then replaces it with the submitted
      // text value.
      appendColorChooserRow(env, buff, "Navigation 1 Color", "nav1ColorCode", ssi.getNav1ColorCode());
      appendColorChooserRow(env, buff, "Navigation 1 Text Color", "nav1TextColorCode", ssi.getNav1TextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Navigation 2 Color", "nav2ColorCode", ssi.getNav2ColorCode());
      appendColorChooserRow(env, buff, "Navigation 2 Text Color", "nav2TextColorCode", ssi.getNav2TextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Navigation 3 Color", "nav3ColorCode", ssi.getNav3ColorCode());
      appendColorChooserRow(env, buff, "Navigation 3 Text Color", "nav3TextColorCode", ssi.getNav3TextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Navigation 4 Color", "nav4ColorCode", ssi.getNav4ColorCode());
      appendColorChooserRow(env, buff, "Navigation 4 Text Color", "nav4TextColorCode", ssi.getNav4TextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Navigation 5 Color", "nav5ColorCode", ssi.getNav5ColorCode());
      appendColorChooserRow(env, buff, "Navigation 5 Text Color", "nav5TextColorCode", ssi.getNav5TextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // table
      appendColorChooserRow(env, buff, "Table Control Cell Color", "tableControlColorCode", ssi.getTableControlColorCode());
      appendColorChooserRow(env, buff, "Table Control Cell Text Color", "tableControlTextColorCode", ssi.getTableControlTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Table Header Cell Color", "tableHeaderColorCode", ssi.getTableHeaderColorCode());
      appendColorChooserRow(env, buff, "Table Header Cell Text Color", "tableHeaderTextColorCode", ssi.getTableHeaderTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Selected Table Header Cell Color", "tableSelectedHeaderColorCode", ssi.getTableSelectedHeaderColorCode());
      appendColorChooserRow(env, buff, "Selected Table Header Cell Text Color", "tableSelectedHeaderTextColorCode", ssi.getTableSelectedHeaderTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Table Cell Color", "tableCellColorCode", ssi.getTableCellColorCode());
      appendColorChooserRow(env, buff, "Table Cell Text Color", "tableCellTextColorCode", ssi.getTableCellTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Table Alt Cell Color", "tableCellAltColorCode", ssi.getTableCellAltColorCode());
      appendColorChooserRow(env, buff, "Table Alt Cell Text Color", "tableCellAltTextColorCode", ssi.getTableCellAltTextColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      appendColorChooserRow(env, buff, "Selected Table Cell Color", "tableSelectedColorCode", ssi.getTableSelectedColorCode());
      appendColorChooserRow(env, buff, "Selected Table Cell Text Color", "tableSelectedTextColorCode", ssi.getTableSelectedTextColorCode());
      // buttons
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // The button color is the one background whose override generateCssContent ignores when the
      // submitted value is empty.
      appendColorChooserRow(env, buff, "Button Color", "buttonColorCode", ssi.getButtonColorCode());
      appendColorChooserRow(env, buff, "Button Text Color", "buttonTextColorCode", ssi.getButtonTextColorCode());
      // hyper links
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // None of the four link colors has a derived partner. generateCssContent applies each one
      // exactly as submitted.
      appendColorChooserRow(env, buff, "Link Color", "linkColorCode", ssi.getLinkColorCode());
      appendColorChooserRow(env, buff, "Visited Link Color", "linkVisitedColorCode", ssi.getLinkVisitedColorCode());
      appendColorChooserRow(env, buff, "Hovered Link Color", "linkHoverColorCode", ssi.getLinkHoverColorCode());
      appendColorChooserRow(env, buff, "Hovered Link On Dark Color", "linkHoverOnDarkColorCode", ssi.getLinkHoverOnDarkColorCode());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // image files
      appendTextRow(buff, "Left Nav Background Image URL", "leftNavBackgroundImageURL", ssi.getLeftNavBackgroundImageURL());
      // The image and size rows reuse the names from simple mode, so both modes feed the same
      // constructor arguments in generateCssContent.
      appendTextRow(buff, "Tree Bullet Image URL", "treeBulletImageURL", ssi.getTreeBulletImageURL());
      appendTextRow(buff, "Tree Bullet Active Image URL", "treeBulletActiveImageURL", ssi.getTreeBulletActiveImageURL());
      appendTextRow(buff, "Page Background Image URL", "pageBackgroundImageURL", ssi.getPageBackgroundImageURL());
      appendTextRow(buff, "Top Background Image URL", "topBackgroundImageURL", ssi.getTopBackgroundImageURL());
      buff.append("<tr><td colspan=2><hr></td></tr>\n");
      // logo and other dimensions
      appendTextRow(buff, "Logo Image URL", "logoImageURL", ssi.getLogoImageURL());
      // The three size fields pass through getIntParameter on the server side, so an emptied field
      // becomes 0.
      appendIntRow(buff, "Logo Image Width", "logoImageWidth", ssi.getLogoImageWidth());
      appendIntRow(buff, "Logo Image Height", "logoImageHeight", ssi.getLogoImageHeight());
      appendIntRow(buff, "Top Links Offset", "topLinksOffset", ssi.getTopLinksOffset());
      buff.append("</table>\n");

      buff.append("<input type=hidden id=\"type\" name=\"type\" value=\"css\">\n");
      buff.append("<input type=button onclick=\"submitForm('back');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_BACK_BUTTON_LABEL));
      buff.append("\">");
      buff.append(WebSpacer.toStringBufferStatic(env, 10, 10));
      buff.append("<input type=button onclick=\"submitForm('preview');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_PREVIEW_BUTTON_LABEL));
      buff.append("\">\n");
      buff.append(WebSpacer.toStringBufferStatic(env, 10, 10));
      buff.append("<input type=button onclick=\"submitForm('download');\" class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_FINISH_BUTTON_LABEL));
      buff.append("\">\n");
    }
    else
    {
      buff.append(WebHeading.toStringBufferStatic(env, WebHeading.MAIN_HEADING,"Create a WebGUI StyleSheet"));
      // Default is pre-checked, so pressing Next without a choice still sends uimode=default
      // rather than reloading this chooser.
      buff.append("<LABEL><input type=radio name=\"uimode\" value=\"default\" checked> Default</LABEL><BR>");
      buff.append("<LABEL><input type=radio name=\"uimode\" value=\"simple\"> Simple</LABEL><BR>");
      buff.append("<LABEL><input type=radio name=\"uimode\" value=\"complex\"> Complex</LABEL><BR>");

      // This plain submit sends uimode, the random stamp and an empty preview. No type field
      // exists on this page, so service treats the request as html and renders the chosen mode.
      buff.append("<input type=submit class=\"button\" value=\"");
      buff.append(env.getLanguageResourceString(GUIEnvironment.RES_NEXT_BUTTON_LABEL));
      buff.append("\">\n");

      buff.append("<br>&nbsp;<hr><br>");

      // The table lists every preset, with one column of preview links and one of raw CSS links.
      WebTable table = new WebTable();
      Vector row0 = new Vector();
      row0.addElement(new WebCell(WebCell.HEAD_CELL, "Preview"));
      row0.addElement(new WebCell(WebCell.HEAD_CELL, "StyleSheet"));
      table.addRow(row0);

      // The position in this array is what travels as the stylesheet parameter; the name is only
      // link text. generateCssContent passes that index to StyleSheetEnum.getStyleSheetEnum, so
      // reordering or inserting names changes which preset each link opens.
      String[] names = new String[]{
        "Baby Blue", "Blue",
        "Circuit",
        "Cityscape",
        "Corporate",
        "Engineering",
        "Finance",
        "Financial",
        "Fun 1", "Fun 2",
        "Gray",
        "Purple",
        "Rush",
        "Science",
        "Slate",
        "Solar",
        "Springtime",
        "Techno",
        "Light Blue",
        "Clouds"
      };
      // Both prefixes are relative URLs naming this servlet's class, so they resolve against the
      // current page's path. Preview links produce an HTML page; normal links return the raw CSS.
      String preview = "<a href=\"com.brivoza.webgui.stylesheet.StyleSheetServlet?preview=true&type=css&stylesheet=";
      String normal = "<a href=\"com.brivoza.webgui.stylesheet.StyleSheetServlet?type=css&stylesheet=";
      for (int i = 0; i < names.length; i++)
      {
        Vector row = new Vector();
        // Example: for i=1 the preview cell links to "...?preview=true&type=css&stylesheet=1" with
        // the text Blue, and the normal cell to "...?type=css&stylesheet=1".
        row.addElement(new WebCell(WebCell.GRID_CELL, preview + i + "\">" + names[i] + "</a>"));
        row.addElement(new WebCell(WebCell.GRID_CELL, normal + i + "\">" + names[i] + "</a>"));
        table.addRow(row);
      }
      // With the header row plus twenty preset rows, the table has twenty-one rows.
      buff.append(table.toStringBuffer(env));
    }
    // Every branch appends inside cssForm, so this closes the form opened before the branch.
    buff.append("</form>\n");
    // The whole page fragment is built in memory first and written with a single println of the
    // buffer's text.
    out.println(buff);
  }


  /**
   * <p>Appends a color chooser row to the table.
   * @param env the gui environment.
   * @param buff the string buffer to append to.
   * @param title the title of the row.
   * @param name the form input name.
   * @param colorCode the starting color code or null if none.
   */
  private static void appendColorChooserRow(GUIEnvironment env, StringBuffer buff, String title, String name, String colorCode)
  {
    String tmp = colorCode;

    // A code longer than six characters loses its first character before reaching the chooser.
    // "#336699" (seven characters) becomes "336699", while a six-character "336699" or a null
    // passes through unchanged.
    if ((tmp != null) && (tmp.length() > 6))
      tmp = tmp.substring(1);

    buff.append("  <tr>\n");
    buff.append("    <td valign=top>").append(title).append(":</td>\n");
    buff.append("    <td valign=top>\n");
    // A null label is passed to the chooser because the row's left cell already shows the title.
    String label = null;
    // The chooser markup comes from WebColorChooser, built from env, the input name and the
    // trimmed code.
    buff.append(WebColorChooser.toAllInOneStringBufferStatic(env, label, name, tmp));
    buff.append("    </td>\n");
    buff.append("  </tr>\n");
  }


  /**
   * <p>Appends a text field row to the table.
   * @param buff the string buffer to append to.
   * @param title the title of the row.
   * @param name the form input name.
   * @param value the input value.
   */
  private static void appendTextRow(StringBuffer buff, String title, String name, String value)
  {
    // Unlike the color rows, this builds its input by hand. name serves as both the element id and
    // the parameter name, so a name repeated within one form gives duplicate ids.
    buff.append("  <tr>\n");
    buff.append("    <td valign=top><LABEL FOR=\"fieldName\">").append(title).append(":</LABEL></td>\n");
    buff.append("    <td valign=top>\n");
    buff.append("      <input style=\"width: 300px;\" type=text class=\"textfield\" id=\"");
    buff.append(name).append("\" name=\"").append(name).append("\" value=\"");
    // StringBuffer.append writes a null String as the text "null", so a null value shows up
    // literally in the field.
    buff.append(value).append("\">\n");
    buff.append("    </td>\n");
    buff.append("  </tr>\n");
  }


  /**
   * <p>Appends a number field row to the table.
   * @param buff the string buffer to append to.
   * @param title the title of the row.
   * @param name the form input name.
   * @param value the integer value.
   */
  private static void appendIntRow(StringBuffer buff, String title, String name, int value)
  {
    // Converts with String.valueOf, so 0 shows as "0" and a negative keeps its sign, for example
    // -5 becomes "-5".
    appendTextRow(buff, title, name, String.valueOf(value));
  }


  /**
   * <p>safely return the parameter with null converted to an empty string.
   * @param req the servlet request.
   * @param name the parameter name.
   * @return the parameter value or an empty string.
   */
  private static String getNonNullParameter(HttpServletRequest req, String name)
  {
    // An absent parameter and a present but empty one both give "", so callers cannot tell them
    // apart. This is why generateCssContent calls getParameter directly wherever presence matters.
    String rc = req.getParameter(name);
    if (rc == null)
      rc = "";
    return rc;
  }


  /**
   * <p>safely return the parameter with null converted to a zero value.
   * @param req the servlet request.
   * @param name the parameter name.
   * @see Integer#valueOf
   * @return the parameter value or an zero.
   */
  private static int getIntParameter(HttpServletRequest req, String name)
  {
    // An absent or empty value gives 0. Otherwise Integer.valueOf parses a decimal and the result
    // is unboxed: "40" gives 40 and "-3" gives -3. "4.5" or " 40" throws NumberFormatException,
    // which nothing in this class catches.
    String rc = req.getParameter(name);
    if ((rc == null) || (rc.length() == 0))
      rc = "0";
    return Integer.valueOf(rc);
  }


  /**
   * Generates the CSS text.
   * @param out The output stream.
   * @param req The user request data.
   */
  public static void generateCssContent(PrintWriter out, HttpServletRequest req)
  {
    // The environment comes from the request-only getInstance overload. Its RTL flag chooses the
    // direction passed to StyleSheetProcessor, and its script link is used by the preview page.
    GUIEnvironment env = GUIEnvironment.getInstance(req);

    StyleSheetInfo ssi = null;
    // Read through getNonNullParameter, so an absent preset index arrives as "".
    String stylesheet = getNonNullParameter(req, "stylesheet");

    // All form values are read before the branch, even though only the field-built branch uses
    // them.
    String mainColorCode = getNonNullParameter(req, "mainColorCode");
    String pageBackgroundColorCode = getNonNullParameter(req, "pageBackgroundColorCode");
    String topBackgroundColorCode = getNonNullParameter(req, "topBackgroundColorCode");
    String leftNavBackgroundImageURL = getNonNullParameter(req, "leftNavBackgroundImageURL");
    String treeBulletImageURL = getNonNullParameter(req, "treeBulletImageURL");
    String treeBulletActiveImageURL = req.getParameter("treeBulletActiveImageURL");
    String pageBackgroundImageURL = getNonNullParameter(req, "pageBackgroundImageURL");
    String topBackgroundImageURL = getNonNullParameter(req, "topBackgroundImageURL");
    String logoImageURL = getNonNullParameter(req, "logoImageURL");
    // Because these integer reads run unconditionally, a non-numeric logoImageWidth or
    // logoImageHeight throws even when a preset index is also present.
    int logoImageWidth = getIntParameter(req, "logoImageWidth");
    int logoImageHeight = getIntParameter(req, "logoImageHeight");

    // A non-empty stylesheet index takes precedence over all fields. Otherwise an empty
    // mainColorCode means defaults, and any other mainColorCode means the sheet is built from
    // fields. Example: stylesheet=3&mainColorCode=336699 uses preset 3 and ignores the color.
    if ((stylesheet != null) && (stylesheet.length() > 0))
    {
      // Integer.valueOf throws NumberFormatException for text such as "blue". Which preset an
      // index selects, and what an index past the list does, is decided by
      // StyleSheetEnum.getStyleSheetEnum.
      ssi = StyleSheetInfoFactory.getStyleSheetInfo(StyleSheetEnum.getStyleSheetEnum(Integer.valueOf(stylesheet)), env);
    }
    else if (mainColorCode.length() == 0)
    {
      // Reached by default mode's Finish and by any request with neither a preset index nor a main
      // color.
      ssi = new StyleSheetInfo();
    }
    else
    {
      // The constructor takes the nine core values, with missing strings as "" and missing sizes
      // as 0. The tree bullet URLs are not constructor arguments, so they are set separately
      // below.
      ssi = new StyleSheetInfo(mainColorCode, pageBackgroundColorCode, topBackgroundColorCode, leftNavBackgroundImageURL, pageBackgroundImageURL, topBackgroundImageURL, logoImageURL, logoImageWidth, logoImageHeight);
      // An absent or empty topLinksOffset gives 0.
      ssi.setTopLinksOffset(getIntParameter(req, "topLinksOffset"));
      // treeBulletImageURL was read through getNonNullParameter, so presence has to be checked
      // again on the raw request. An absent field keeps the constructor's value, while a present
      // but empty field stores "".
      if (req.getParameter("treeBulletImageURL") != null)
        ssi.setTreeBulletImageURL(treeBulletImageURL);
      // treeBulletActiveImageURL comes from plain getParameter, so it is null when the field is
      // missing. It is assigned only when present.
      if (treeBulletActiveImageURL != null)
        ssi.setTreeBulletActiveImageURL(treeBulletActiveImageURL);

      // Only requests that carry mainColorTextColorCode get any of the overrides below. A request
      // with nav1ColorCode but without that parameter leaves navigation color 1 as the constructor
      // set it.
      if (req.getParameter("mainColorTextColorCode") != null)
      {
        // Null means use a default computed value
        String mainColorTextColorCode = null;

        // This re-reads the parameter the gate just checked, so it is non-null here. An empty
        // value is stored as "".
        mainColorTextColorCode = req.getParameter("mainColorTextColorCode");
        if (mainColorTextColorCode != null)
          ssi.setMainColorTextColorCode(mainColorTextColorCode);

        // The page, top and top-heading text colors have no paired derivation. Each is set only
        // when its parameter is present, and an empty value is stored as "".
        String pageTextColorCode = req.getParameter("pageTextColorCode");
        if (pageTextColorCode != null)
          ssi.setPageTextColorCode(pageTextColorCode);

        String topTextColorCode = req.getParameter("topTextColorCode");
        if (topTextColorCode != null)
          ssi.setTopTextColorCode(topTextColorCode);

        String topHeadingTextColorCode = req.getParameter("topHeadingTextColorCode");
        if (topHeadingTextColorCode != null)
          ssi.setTopHeadingTextColorCode(topHeadingTextColorCode);

        String borderColorCode = req.getParameter("borderColorCode");
        if (borderColorCode != null)
        {
          // Setting a background also resets its text color. The getter passes exactly what ssi
          // now holds to StyleSheetUtil.getTextColorForBackground, which supplies a matching text
          // color.
          ssi.setBorderColorCode(borderColorCode);
          ssi.setBorderTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getBorderColorCode()));
        }

        String borderToolsColorCode = req.getParameter("borderTextColorCode");
        // A borderTextColorCode parameter replaces the border text color just derived. When it is
        // absent, the derived value stays.
        if (borderToolsColorCode != null)
          ssi.setBorderTextColorCode(borderToolsColorCode);

        // The tab, navigation and table colors repeat the border's two steps. The background block
        // must run before its text block, or the derived color would overwrite a submitted one.
        // Example: background and text both present gives the submitted text; background only
        // gives the derived text; text only sets the text and leaves the background as it was.
        String activeTabColorCode = req.getParameter("activeTabColorCode");
        if (activeTabColorCode != null)
        {
          ssi.setActiveTabColorCode(activeTabColorCode);
          ssi.setActiveTabTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getActiveTabColorCode()));
        }

        String activeTabTextColorCode = req.getParameter("activeTabTextColorCode");
        if (activeTabTextColorCode != null)
          ssi.setActiveTabTextColorCode(activeTabTextColorCode);

        String inactiveTabColorCode = req.getParameter("inactiveTabColorCode");
        if (inactiveTabColorCode != null)
        {
          ssi.setInactiveTabColorCode(inactiveTabColorCode);
          ssi.setInactiveTabTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getInactiveTabColorCode()));
        }

        String inactiveTabTextColorCode = req.getParameter("inactiveTabTextColorCode");
        if (inactiveTabTextColorCode != null)
          ssi.setInactiveTabTextColorCode(inactiveTabTextColorCode);

        // Navigation levels 1 to 5 are handled independently. A level with neither parameter keeps
        // what the constructor set.
        String nav1ColorCode = req.getParameter("nav1ColorCode");
        if (nav1ColorCode != null)
        {
          ssi.setNav1ColorCode(nav1ColorCode);
          ssi.setNav1TextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getNav1ColorCode()));
        }

        String nav1TextColorCode = req.getParameter("nav1TextColorCode");
        if (nav1TextColorCode != null)
          ssi.setNav1TextColorCode(nav1TextColorCode);

        String nav2ColorCode = req.getParameter("nav2ColorCode");
        if (nav2ColorCode != null)
        {
          ssi.setNav2ColorCode(nav2ColorCode);
          ssi.setNav2TextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getNav2ColorCode()));
        }

        String nav2TextColorCode = req.getParameter("nav2TextColorCode");
        if (nav2TextColorCode != null)
          ssi.setNav2TextColorCode(nav2TextColorCode);

        String nav3ColorCode = req.getParameter("nav3ColorCode");
        if (nav3ColorCode != null)
        {
          ssi.setNav3ColorCode(nav3ColorCode);
          ssi.setNav3TextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getNav3ColorCode()));
        }

        String nav3TextColorCode = req.getParameter("nav3TextColorCode");
        if (nav3TextColorCode != null)
          ssi.setNav3TextColorCode(nav3TextColorCode);

        String nav4ColorCode = req.getParameter("nav4ColorCode");
        if (nav4ColorCode != null)
        {
          ssi.setNav4ColorCode(nav4ColorCode);
          ssi.setNav4TextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getNav4ColorCode()));
        }

        String nav4TextColorCode = req.getParameter("nav4TextColorCode");
        if (nav4TextColorCode != null)
          ssi.setNav4TextColorCode(nav4TextColorCode);

        String nav5ColorCode = req.getParameter("nav5ColorCode");
        if (nav5ColorCode != null)
        {
          ssi.setNav5ColorCode(nav5ColorCode);
          ssi.setNav5TextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getNav5ColorCode()));
        }

        String nav5TextColorCode = req.getParameter("nav5TextColorCode");
        if (nav5TextColorCode != null)
          ssi.setNav5TextColorCode(nav5TextColorCode);

        // The table colors cover control cells, headers, plain and alternate cells, selected
        // headers and selected cells. Each pair follows the same background-then-text order.
        String tableControlColorCode = req.getParameter("tableControlColorCode");
        if (tableControlColorCode != null)
        {
          ssi.setTableControlColorCode(tableControlColorCode);
          ssi.setTableControlTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getTableControlColorCode()));
        }

        String tableControlTextColorCode = req.getParameter("tableControlTextColorCode");
        if (tableControlTextColorCode != null)
          ssi.setTableControlTextColorCode(tableControlTextColorCode);

        String tableHeaderColorCode = req.getParameter("tableHeaderColorCode");
        if (tableHeaderColorCode != null)
        {
          ssi.setTableHeaderColorCode(tableHeaderColorCode);
          ssi.setTableHeaderTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getTableHeaderColorCode()));
        }

        String tableHeaderTextColorCode = req.getParameter("tableHeaderTextColorCode");
        if (tableHeaderTextColorCode != null)
          ssi.setTableHeaderTextColorCode(tableHeaderTextColorCode);

        String tableCellColorCode = req.getParameter("tableCellColorCode");
        if (tableCellColorCode != null)
        {
          ssi.setTableCellColorCode(tableCellColorCode);
          ssi.setTableCellTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getTableCellColorCode()));
        }

        String tableCellTextColorCode = req.getParameter("tableCellTextColorCode");
        if (tableCellTextColorCode != null)
          ssi.setTableCellTextColorCode(tableCellTextColorCode);

        String tableCellAltColorCode = req.getParameter("tableCellAltColorCode");
        if (tableCellAltColorCode != null)
        {
          ssi.setTableCellAltColorCode(tableCellAltColorCode);
          ssi.setTableCellAltTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getTableCellAltColorCode()));
        }

        String tableCellAltTextColorCode = req.getParameter("tableCellAltTextColorCode");
        if (tableCellAltTextColorCode != null)
          ssi.setTableCellAltTextColorCode(tableCellAltTextColorCode);

        // Selected-header colors are kept apart from the plain header pair above, so the two can
        // be set differently.
        String tableSelectedHeaderColorCode = req.getParameter("tableSelectedHeaderColorCode");
        if (tableSelectedHeaderColorCode != null)
        {
          ssi.setTableSelectedHeaderColorCode(tableSelectedHeaderColorCode);
          ssi.setTableSelectedHeaderTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getTableSelectedHeaderColorCode()));
        }

        String tableSelectedHeaderTextColorCode = req.getParameter("tableSelectedHeaderTextColorCode");
        if (tableSelectedHeaderTextColorCode != null)
          ssi.setTableSelectedHeaderTextColorCode(tableSelectedHeaderTextColorCode);

        String tableSelectedColorCode = req.getParameter("tableSelectedColorCode");
        if (tableSelectedColorCode != null)
        {
          ssi.setTableSelectedColorCode(tableSelectedColorCode);
          ssi.setTableSelectedTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getTableSelectedColorCode()));
        }

        String tableSelectedTextColorCode = req.getParameter("tableSelectedTextColorCode");
        if (tableSelectedTextColorCode != null)
          ssi.setTableSelectedTextColorCode(tableSelectedTextColorCode);

        // Unlike the other backgrounds, the button color must also be non-empty. An empty
        // buttonColorCode leaves both button colors from the constructor, whereas an empty
        // nav1ColorCode, for example, is stored and passed to the text-color derivation.
        String buttonColorCode = req.getParameter("buttonColorCode");
        if ((buttonColorCode != null) && (buttonColorCode.length() > 0))
        {
          ssi.setButtonColorCode(buttonColorCode);
          ssi.setButtonTextColorCode(StyleSheetUtil.getTextColorForBackground(ssi.getButtonColorCode()));
        }

        // There is no emptiness test here, so an empty buttonTextColorCode still replaces the
        // derived or constructor text color with "".
        String buttonTextColorCode = req.getParameter("buttonTextColorCode");
        if (buttonTextColorCode != null)
          ssi.setButtonTextColorCode(buttonTextColorCode);

        // Link colors are taken as submitted whenever present, with no derived partner.
        String linkColorCode = req.getParameter("linkColorCode");
        if (linkColorCode != null)
          ssi.setLinkColorCode(linkColorCode);

        String linkVisitedColorCode = req.getParameter("linkVisitedColorCode");
        if (linkVisitedColorCode != null)
          ssi.setLinkVisitedColorCode(linkVisitedColorCode);

        String linkHoverColorCode = req.getParameter("linkHoverColorCode");
        if (linkHoverColorCode != null)
          ssi.setLinkHoverColorCode(linkHoverColorCode);

        String linkHoverOnDarkColorCode = req.getParameter("linkHoverOnDarkColorCode");
        if (linkHoverOnDarkColorCode != null)
          ssi.setLinkHoverOnDarkColorCode(linkHoverOnDarkColorCode);
      }
    }

    // The same StyleSheetInfo feeds both outputs. Preview wraps the generated CSS in a sample
    // page, and the other branch returns the CSS alone.
    if ("true".equals(req.getParameter("preview")))
    {
      StringBuffer buff = new StringBuffer(600);

      buff.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n");
      if (env.isRtlActive())
        buff.append("<html dir=rtl>\n");
      else
        buff.append("<html>\n");
      buff.append("<title>Color Scheme Preview Utility</title>");
      buff.append("  <style>\n");
      // The CSS is generated for the environment's text direction and written inline in a style
      // element. The page therefore shows the scheme just built from this request without a second
      // fetch.
      String scheme = StyleSheetProcessor.getStyleSheet(ssi, env.isRtlActive());
      // The CSS is escaped before inlining; see escapeForStyleElement.
      buff.append(escapeForStyleElement(scheme));
      buff.append("\n");
      buff.append("  </style>\n");
      // The script link follows the inline style, so the menus and tree on the page have their
      // script available.
      String script = env.getJavaScriptLink().toString();
      buff.append(script);
      buff.append("</head>\n");
      if (env.isRtlActive())
        buff.append("<body dir=rtl>\n");
      else
        buff.append("<body>\n");

      // The top area is written first, then the menu bar, then the three-column body, matching the
      // order they appear on screen.
      appendTop(buff, env);

      appendMenuBar(buff, env);

      // The columns are the left navigation cell (class leftnavcontainer), a 20 by 20 spacer gap,
      // and the main content at full remaining width.
      buff.append("<table width=\"100%\" height=\"100%\" cellpadding=0 cellspacing=0>\n");
      buff.append("<tr>\n");
      buff.append("<td valign=top class=\"leftnavcontainer\">\n");
      appendLeftNav(buff, env);
      buff.append("</td>\n");
      buff.append("<td valign=top>\n");
      buff.append(WebSpacer.toStringBufferStatic(env, 20, 20));
      buff.append("</td>\n");
      buff.append("<td valign=top width=\"100%\"><BR>\n");
      appendMainContent(buff, env);
      buff.append("</td>\n");
      buff.append("</tr>\n");
      buff.append("</table>\n");
      buff.append("</body>\n");
      buff.append("</html>\n");

      out.println(buff);
    }
    else
    {
      // Outside preview, the sheet is written bare with no escaping, because it is served as
      // text/css and not placed inside an HTML element.
      String uic = StyleSheetProcessor.getStyleSheet(ssi, env.isRtlActive());
      out.println(uic);
    }
  }


  /**
   * <p>Replaces '&lt;' with its CSS escape so the text cannot end the enclosing style element.
   * @param css the stylesheet text.
   * @return the escaped stylesheet text.
   */
  private static String escapeForStyleElement(String css)
  {
    // A null input is returned as null.
    if (css == null)
      return null;
    // Each "<" becomes the CSS hex escape "\3c ", and the trailing space ends the escape so the
    // next character is not read as another hex digit. Example: "a</style>" becomes "a\3c
    // /style>", which the HTML parser no longer sees as an end tag while CSS still reads it as
    // "<".
    return css.replace("<", "\\3c ");
  }


  /**
   * <p>Appends the top content.
   * @param buff the string buffer to append to.
   * @param env the gui environment.
   */
  private static void appendTop(StringBuffer buff, GUIEnvironment env)
  {
    // The top tab body has its side decoration hidden, full width and no padding. Its tabs link to
    // "javascript:;", so clicking them does nothing.
    WebTabBody webTabBody = new WebTabBody();
    webTabBody.setSideDecorationHidden(true);
    webTabBody.setWidth("100%");
    webTabBody.setPadding(0);
    webTabBody.addTab(new WebTab("Active Tab", "javascript:;", WebTab.TYPE_ACTIVE));
    webTabBody.addTab(new WebTab("Inactive Tab", "javascript:;", WebTab.TYPE_INACTIVE));
    webTabBody.addTab(new WebTab("Another Inactive Tab", "javascript:;", WebTab.TYPE_INACTIVE));

    buff.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n");
    buff.append("  <tr>\n");
    // RTL pages use the class topimagecell_rtl instead of topimagecell, so the sheet needs rules
    // for both names for either direction to be styled.
    buff.append("    <td class=\"topimagecell");
    if (env.isRtlActive())
      buff.append("_rtl");
    buff.append("\">\n");

    // add in the top links and the page logo
    buff.append("     <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n");
    buff.append("      <tr>\n");
    buff.append("        <td width=\"10%\" valign=top>\n");
    buff.append(WebPageLogo.toStringBufferStatic(env)).append("\n");
    buff.append("        </td>\n");
    // In RTL the top links move to the left instead of the right. The same left/right swap is
    // repeated for every aligned cell and table below.
    buff.append("        <td align=\"");
    if (env.isRtlActive())
      buff.append("left");
    else
      buff.append("right");
    buff.append("\" valign=\"top\" width=\"90%\" nowrap class=toptext>\n");

    // include the top live links
    buff.append("<table align=\"");
    if (env.isRtlActive())
      buff.append("left");
    else
      buff.append("right");
    buff.append("\" border=0 cellpadding=0 cellspacing=0>\n");
    buff.append("<tr>\n");
    buff.append("<td>");
    // This empty table carries the topbarlinksoffset class, so whatever size it has comes only
    // from the stylesheet.
    buff.append("<table class=\"topbarlinksoffset\" cellpadding=0 cellspacing=0><tr><td></td>");
    buff.append("</tr></table>");
    buff.append("</td>\n");
    buff.append("</tr>\n");
    buff.append("<tr>\n");
    buff.append("<td>");
    buff.append("<table class=\"topbarlinkscontainer\" cellpadding=0 cellspacing=0><tr>");
    buff.append("<td>&nbsp;&nbsp;</td>");
    buff.append("<td nowrap>Text<td>");
    buff.append("<td>&nbsp;&nbsp;|&nbsp;&nbsp;</td>");
    // The help button in the top links uses the tiny help images and shows an alert when clicked,
    // giving the toolbar button style a sample.
    WebGraphicButton webGraphicButton = new WebGraphicButton(env.createWebGUIImageUrl("images/tiny-help.gif"), env.createWebGUIImageUrl("images/tiny-help-mo.gif"), "javascript:alert('hello world');", null, "Help", null, null, WebGraphicButton.TYPE_TOOLBAR);
    buff.append("<td nowrap>").append(webGraphicButton.toStringBuffer(env)).append("<td>");
    buff.append("<td>&nbsp;&nbsp;|&nbsp;&nbsp;</td>");
    buff.append("<td nowrap><a href=\"javascript:;\">Sign Out</a></td>");
    buff.append("<td>&nbsp;&nbsp;</td>");
    buff.append("</tr></table>");
    buff.append("</td></tr></table>\n");

    buff.append("        </td>\n");
    buff.append("      </tr>\n");
    buff.append("      <tr>\n");
    buff.append("        <td colspan=2>\n");

    buff.append("<table border=0 cellspacing=0 cellpadding=0>\n");
    buff.append("<tr>\n");
    buff.append("<td>\n");
    buff.append(WebSpacer.toStringBufferStatic(env, 12, 36));
    buff.append("</td>\n");
    buff.append("<td>\n");
    buff.append(WebHeading.toStringBufferStatic(env, WebHeading.TOP_HEADING,"Color Scheme Preview Utility"));
    buff.append("</td>\n");
    buff.append("</tr>\n");
    buff.append("</table>\n");

    buff.append("        </td>\n");
    buff.append("      </tr>\n");
    buff.append("    </table>\n");

    // build the main tab
    buff.append(webTabBody.toStartStringBuffer(env)).append("\n");

    // build the title bar
    buff.append("    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n");
    buff.append("      <tr>\n");
    buff.append("        <td>\n");

    // build the page navigation bar
    buff.append("     <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n");
    // These rows are written between the tab body's start and end markup, so the secondary
    // navigation renders inside the top tab body, styled through the secnav row class.
    buff.append("       <tr class=secnav>\n");
    buff.append("        <td><table cellpadding=0 cellspacing=0><tr><td>&nbsp;&nbsp;</td><td>\n");
    buff.append("Text <a href=\"javascript:;\">Link</a>\n");
    buff.append("        </td></tr></table></td>\n");
    buff.append("        <td align=\"");
    if (env.isRtlActive())
      buff.append("left");
    else
      buff.append("right");
    buff.append("\">\n");
    buff.append("          <table border=\"0\" cellspacing=\"0\" cellpadding=\"1\" align=\"");
    if (env.isRtlActive())
      buff.append("left");
    else
      buff.append("right");
    buff.append("\">\n");
    buff.append("             <tr>\n");
    // The navigation link cells also switch to the _rtl variant of OLAFNavBarLinkCell, for the
    // same reason as the top image cell.
    buff.append("               <td valign=\"middle\" class=\"OLAFNavBarLinkCell");
    if (env.isRtlActive())
      buff.append("_rtl");
    buff.append("\" nowrap>\n");
    buff.append("                 <a href=\"javascript:;\">Page Link 1</a>\n");
    buff.append("               </td>\n");
    buff.append("               <td valign=\"middle\" class=\"OLAFNavBarLinkCell");
    if (env.isRtlActive())
      buff.append("_rtl");
    buff.append("\" nowrap>\n");
    buff.append("                 <a href=\"javascript:;\">Page Link 2</a>\n");
    buff.append("               </td>\n");
    buff.append("             </tr>\n");
    buff.append("           </table>\n");
    buff.append("                               </td>\n");
    buff.append("                             </tr>\n");
    buff.append("                         </table>\n");
    buff.append("                     </td>\n");
    buff.append("                 </tr>\n");
    buff.append("             </table>\n");

    // finish the main tab
    buff.append(webTabBody.toEndStringBuffer(env)).append("\n");

    // add the bottom
    buff.append("     </td>\n");
    buff.append("  </tr>\n");
    buff.append("</table>\n");
  }


  /**
   * <p>Appends the menu bar.
   * @param buff the string buffer to append to.
   * @param env the gui environment.
   */
  private static void appendMenuBar(StringBuffer buff, GUIEnvironment env)
  {
    // The menu bar holds four plain graphic buttons followed by three drop-down menus. Each item
    // is rendered to markup immediately and added as text.
    WebMenuBar webMenuBar = new WebMenuBar();
    webMenuBar.addItem(new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-ok.gif"),
        env.createWebGUIImageUrl("images/large-ok-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest1",                                       // Component (html element id)
        "OK",                                                 // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      ).toStringBuffer(env));

    webMenuBar.addItem(new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-cancel.gif"),
        env.createWebGUIImageUrl("images/large-cancel-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest2",                                       // Component (html element id)
        "Cancel",                                             // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      ).toStringBuffer(env));

    // The third button's action is a relative URL to another servlet rather than a script alert.
    webMenuBar.addItem(new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-add.gif"),
        env.createWebGUIImageUrl("images/large-add-mo.gif"),
        "com.brivoza.webgui.useragent.UserAgentTestServlet",
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest3",                                       // Component (html element id)
        "Add",                                                // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      ).toStringBuffer(env));

    webMenuBar.addItem(new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-copy.gif"),
        env.createWebGUIImageUrl("images/large-copy-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest4",                                       // Component (html element id)
        "Copy",                                               // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      ).toStringBuffer(env));

    WebGraphicButton webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-reportexit.gif"),
        env.createWebGUIImageUrl("images/large-reportexit-mo.gif"),
        null,                                                 // top menu buttons should have no value
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest5",                                       // Component (html element id)
        "Report",                                             // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      );

    // getMenusTest is called again for each of the three menus, so each has its own WebMenu with
    // its own attached button. The ids MenuBarTest1 to MenuBarTest7 are all distinct on the page.
    WebMenu webMenu = getMenusTest(env);
    webMenu.setWebGraphicButton(webGraphicButton);
    webMenuBar.addItem(webMenu.toStringBuffer(env));

    webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-rowexit.gif"),
        env.createWebGUIImageUrl("images/large-rowexit-mo.gif"),
        null,                                                 // top menu buttons should have no value
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest6",                                       // Component (html element id)
        "Row",                                                // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      );

    webMenu = getMenusTest(env);
    webMenu.setWebGraphicButton(webGraphicButton);
    webMenuBar.addItem(webMenu.toStringBuffer(env));

    webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-toolsexit.gif"),
        env.createWebGUIImageUrl("images/large-toolsexit-mo.gif"),
        null,                                                 // top menu buttons should have no value
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTest7",                                       // Component (html element id)
        "Tools",                                              // ACS info
        WebGraphicButton.TYPE_LABEL_BOTTOM                    // iconType
      );

    webMenu = getMenusTest(env);
    webMenu.setWebGraphicButton(webGraphicButton);
    webMenuBar.addItem(webMenu.toStringBuffer(env));

    buff.append(webMenuBar.toStringBuffer(env));
  }


  /**
   * <p>Gets a test menu.
   * @param env the gui environment.
   * @return the test menu.
   */
  private static WebMenu getMenusTest(GUIEnvironment env)
  {
    // Each call builds a fresh menu tree. The root has five items, the Attachments and Test Menu
    // submenus, an item labelled "-" and a final item.
    WebMenu webMenu = new WebMenu("Row Menu");
    WebMenu subMenuTest = new WebMenu("Attachments");
    WebMenu disabledSubMenu = new WebMenu("Disabled Sub-Menu");
    WebMenu testMenu = new WebMenu("Test Menu");
    WebMenu subTestMenu = new WebMenu("Test Sub Menu");

    webMenu.addMenuChild(new WebMenuItem("Address Revision", "javascript:alert('Hello World');"));
    webMenu.addMenuChild(new WebMenuItem("Who's Who", "javascript:alert('Hello World');"));
    webMenu.addMenuChild(new WebMenuItem("Phones", "javascript:alert('Hello World');"));
    webMenu.addMenuChild(new WebMenuItem("Bank Account", "javascript:alert('Hello World');"));
    webMenu.addMenuChild(new WebMenuItem("CSMS", "javascript:alert('Hello World');"));
    // Submenus are attached here and filled further down. Rendering happens only later, when the
    // caller calls toStringBuffer on the returned root.
    webMenu.addMenuChild(subMenuTest);
    webMenu.addMenuChild(testMenu);
    webMenu.addMenuChild(new WebMenuItem("-"));
    webMenu.addMenuChild(new WebMenuItem("Regional Info", "javascript:alert('Hello World');"));

    subMenuTest.addMenuChild(new WebMenuItem("Regular", "javascript:alert('Hello World');"));
    // The Attachments items vary the selection type (none, check, radio) and the two boolean
    // arguments, so each label shows a different combination side by side.
    subMenuTest.addMenuChild(new WebMenuItem("Disabled", "javascript:alert('Hello World');", null, WebMenuItem.SELECTION_TYPE_NONE, false, false));
    subMenuTest.addMenuChild(disabledSubMenu);
    subMenuTest.addMenuChild(new WebMenuItem("-"));
    subMenuTest.addMenuChild(new WebMenuItem("Checked", "javascript:alert('Hello World');", null, WebMenuItem.SELECTION_TYPE_CHECK, true, true));
    subMenuTest.addMenuChild(new WebMenuItem("Checked, Disabled", "javascript:alert('Hello World');", null, WebMenuItem.SELECTION_TYPE_CHECK, false, true));
    subMenuTest.addMenuChild(new WebMenuItem("Radio", "javascript:alert('Hello World');", null, WebMenuItem.SELECTION_TYPE_RADIO, true, true));
    subMenuTest.addMenuChild(new WebMenuItem("Radio, Disabled", "javascript:alert('Hello World');", null, WebMenuItem.SELECTION_TYPE_RADIO, false, true));
    subMenuTest.addMenuChild(new WebMenuItem("-"));
    // This is the only item given an icon URL, built from the environment like the button images.
    subMenuTest.addMenuChild(new WebMenuItem("Item with Icon", "javascript:alert('Hello World');", env.createWebGUIImageUrl("images/jdefileicon.gif"), WebMenuItem.SELECTION_TYPE_NONE, true, false));

    testMenu.addMenuChild(new WebMenuItem("Test Item 1", "javascript:alert('Hello World');"));
    testMenu.addMenuChild(new WebMenuItem("Test Item 2", "javascript:alert('Hello World');"));
    testMenu.addMenuChild(subTestMenu);
    subTestMenu.addMenuChild(new WebMenuItem("Test Item 3", "javascript:alert('Hello World');"));
    subTestMenu.addMenuChild(new WebMenuItem("Test Item 4", "javascript:alert('Hello World');"));
    subTestMenu.addMenuChild(new WebMenuItem("Test Item 5", "javascript:alert('Hello World');"));
    subTestMenu.addMenuChild(new WebMenuItem("Test Item 6", "javascript:alert('Hello World');"));

    // The disabled submenu has no children and is switched off after being attached to
    // Attachments.
    disabledSubMenu.setEnabled(false);

    return webMenu;
  }


  /**
   * <p>Appends a test tree to the left navigation column.
   * @param buff the string buffer to append to.
   * @param env the gui environment.
   */
  private static void appendLeftNav(StringBuffer buff, GUIEnvironment env)
  {
    WebCollapsibleTree webCollapsibleTree = new WebCollapsibleTree("Sample Tree");
    WebCollapsibleTreeItem webCollapsibleTreeItem = new WebCollapsibleTreeItem("Node A");
    webCollapsibleTree.addChild(webCollapsibleTreeItem);

    WebCollapsibleTreeItem webCollapsibleTreeItemB = new WebCollapsibleTreeItem("Item B");
    webCollapsibleTreeItemB.setHREF("javascript:alert('hello world b')");
    webCollapsibleTreeItemB.setActive(true);
    webCollapsibleTreeItem.addChild(webCollapsibleTreeItemB);

    WebCollapsibleTreeItem webCollapsibleTreeItemC = new WebCollapsibleTreeItem("Item C");
    webCollapsibleTreeItemC.setHREF("javascript:alert('hello world c')");
    webCollapsibleTreeItem.addChild(webCollapsibleTreeItemC);

    WebCollapsibleTreeItem webCollapsibleTreeItemD = new WebCollapsibleTreeItem("Node D");
    // Error, warning and default item types are mixed under the same parents, so the sheet's
    // styling for each type appears next to the others.
    webCollapsibleTreeItemD.setType(WebCollapsibleTreeItem.TYPE_ERROR);
    webCollapsibleTreeItemD.setChildrenShown(false);
    webCollapsibleTreeItem.addChild(webCollapsibleTreeItemD);

    WebCollapsibleTreeItem webCollapsibleTreeItemE = new WebCollapsibleTreeItem("Item E");
    webCollapsibleTreeItemE.setHREF("javascript:alert('hello world e')");
    webCollapsibleTreeItemE.setType(WebCollapsibleTreeItem.TYPE_ERROR);
    webCollapsibleTreeItemD.addChild(webCollapsibleTreeItemE);

    WebCollapsibleTreeItem webCollapsibleTreeItemF = new WebCollapsibleTreeItem("Item F");
    webCollapsibleTreeItemF.setHREF("javascript:alert('hello world f')");
    webCollapsibleTreeItemF.setType(WebCollapsibleTreeItem.TYPE_DEFAULT);
    webCollapsibleTreeItemD.addChild(webCollapsibleTreeItemF);

    WebCollapsibleTreeItem webCollapsibleTreeItemG = new WebCollapsibleTreeItem("Item G");
    webCollapsibleTreeItemG.setHREF("javascript:alert('hello world g')");
    webCollapsibleTreeItemG.setType(WebCollapsibleTreeItem.TYPE_ERROR);
    webCollapsibleTreeItemD.addChild(webCollapsibleTreeItemG);

    WebCollapsibleTreeItem webCollapsibleTreeItemH = new WebCollapsibleTreeItem("Item H");
    webCollapsibleTreeItemH.setHREF("javascript:alert('hello world h')");
    webCollapsibleTreeItem.addChild(webCollapsibleTreeItemH);

    WebCollapsibleTreeItem webCollapsibleTreeItemI = new WebCollapsibleTreeItem("Node I");
    webCollapsibleTreeItemI.setType(WebCollapsibleTreeItem.TYPE_WARNING);
    webCollapsibleTree.addChild(webCollapsibleTreeItemI);

    WebCollapsibleTreeItem webCollapsibleTreeItemJ = new WebCollapsibleTreeItem("Item J");
    webCollapsibleTreeItemJ.setHREF("javascript:alert('hello world j')");
    webCollapsibleTreeItemJ.setType(WebCollapsibleTreeItem.TYPE_WARNING);
    webCollapsibleTreeItemI.addChild(webCollapsibleTreeItemJ);

    WebCollapsibleTreeItem webCollapsibleTreeItemK = new WebCollapsibleTreeItem("Item K");
    webCollapsibleTreeItemK.setHREF("javascript:alert('hello world k')");
    webCollapsibleTreeItemK.setType(WebCollapsibleTreeItem.TYPE_WARNING);
    webCollapsibleTreeItemI.addChild(webCollapsibleTreeItemK);

    WebCollapsibleTreeItem webCollapsibleTreeItemL = new WebCollapsibleTreeItem("Item L");
    webCollapsibleTreeItemL.setHREF("javascript:alert('hello world l')");
    webCollapsibleTree.addChild(webCollapsibleTreeItemL);

    buff.append(webCollapsibleTree.toStringBuffer(env));
  }


  /**
   * <p>Appends the sample main content.
   * @param buff the string buffer to append to.
   * @param env the gui environment.
   */
  private static void appendMainContent(StringBuffer buff, GUIEnvironment env)
  {
    buff.append(WebHeading.toStringBufferStatic(env, WebHeading.MAIN_HEADING,"StyleSheet Test Servlet"));
    buff.append("&nbsp;");
    buff.append(WebHeading.toStringBufferStatic(env, WebHeading.SECTION_HEADING,"Sample Table"));
    // Each section wraps its sample in a two-cell table: a 20-wide spacer column and then the
    // sample at full width. append(20) writes the text "20".
    buff.append("&nbsp;<table cellpadding=0 cellspacing=0><tr><td width=").append(20).append(">");
    buff.append(WebSpacer.toStringBufferStatic(env, 20, 15));
    buff.append("</td><td width=\"100%\">");

    // The sample table has a row of five control cells and a row of five header cells. Its two
    // grid rows each start with a header cell followed by four grid cells, so every cell type the
    // sheet colors is present.
    Vector controlRow = new Vector();
    for (int i = 0; i < 5; i++)
    {
      controlRow.addElement(new WebCell(WebCell.CONTROL_CELL, "control"));
    }

    Vector headerRow = new Vector();
    for (int i = 0; i < 5; i++)
    {
      headerRow.addElement(new WebCell(WebCell.HEAD_CELL, "header"));
    }

    Vector grid1stRow = new Vector();
    grid1stRow.addElement(new WebCell(WebCell.HEAD_CELL, "header"));
    for (int i = 0; i < 4; i++)
    {
      grid1stRow.addElement(new WebCell(WebCell.GRID_CELL, "regular grid cell"));
    }

    Vector grid2ndRow = new Vector();
    grid2ndRow.addElement(new WebCell(WebCell.HEAD_CELL, "header"));
    for (int i = 0; i < 4; i++)
    {
      grid2ndRow.addElement(new WebCell(WebCell.GRID_CELL, "regular grid cell"));
    }

    WebTable webTable = new WebTable();
    webTable.addRow(controlRow);
    webTable.addRow(headerRow);
    webTable.addRow(grid1stRow);
    webTable.addRow(grid2ndRow);

    buff.append(webTable.toStringBuffer(env));
    buff.append("</td></tr></table>\n");

    buff.append("&nbsp;");
    buff.append(WebHeading.toStringBufferStatic(env, WebHeading.SECTION_HEADING,"Sample Tabbed Bodies"));
    buff.append("&nbsp;<table cellpadding=0 cellspacing=0><tr><td width=").append(20).append(">");
    buff.append(WebSpacer.toStringBufferStatic(env, 20, 15));
    buff.append("</td><td width=\"100%\">");
    // The first tab body has plain text content and width 418, and its active tab carries no link.
    WebTabBody webTabBody = new WebTabBody("This is my tab body content.");
    webTabBody.setWidth("418");
    webTabBody.addTab(new WebTab("Active Tab", WebTab.TYPE_ACTIVE));
    webTabBody.addTab(new WebTab("Inactive Tab", "javascript:alert('Hello World 1')", WebTab.TYPE_INACTIVE));
    webTabBody.addTab(new WebTab("Another Inactive Tab", "javascript:alert('Hello World 2')", WebTab.TYPE_INACTIVE));
    buff.append(webTabBody.toStringBuffer(env));
    buff.append("&nbsp;");

    WebGraphicButton webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/large-formexit.gif"),
        env.createWebGUIImageUrl("images/large-formexit-mo.gif"),
        null,                                                 // top menu buttons should have no value
        null,                                                 // graphic button property
        "this is my hover text",                              // Help text
        "MenuBarTabTest",                                     // Component (html element id)
        "Test",                                               // ACS info
        WebGraphicButton.TYPE_TOOLBAR                         // iconType
      );

    // A fourth menu from getMenusTest, with its own button and the id MenuBarTabTest, is placed
    // inside the second tab body.
    WebMenu webMenu = getMenusTest(env);
    webMenu.setWebGraphicButton(webGraphicButton);

    // The second tab body's content is built as a string first, with the rendered popup menu
    // included, because WebTabBody takes its content in the constructor.
    StringBuffer popupContent = new StringBuffer(200);
    popupContent.append("<table cellpadding=0 cellspacing=0><tr><td>This is my tab body content with a");
    popupContent.append(" popup menu test:</td><td>&nbsp;</td><td>");
    popupContent.append(webMenu.toStringBuffer(env));
    popupContent.append("</td></tr></table>This is a <a href=\"javascript:alert('Tab link test');\">");

    popupContent.append("link</a> test.");

    WebTabBody webTabBody2 = new WebTabBody(popupContent.toString());
    webTabBody2.setOsDrawnControlsAutoHidden(true);
    webTabBody2.setWidth("400");
    webTabBody2.addTab(new WebTab("Inactive Tab 1", "javascript:alert('Hello World 1')", WebTab.TYPE_INACTIVE));
    webTabBody2.addTab(new WebTab("Active Tab", WebTab.TYPE_ACTIVE));
    webTabBody2.addTab(new WebTab("Inactive Tab 2", "javascript:alert('Hello World 2')", WebTab.TYPE_INACTIVE));
    // One tab in the second body is flagged as errored, placed among six inactive tabs and one
    // active tab so the errored style can be compared with the rest.
    WebTab erroredTab = new WebTab("Inactive Tab 3 with Error", "javascript:alert('Hello World 3')", WebTab.TYPE_INACTIVE);
    erroredTab.setErroredTab(true);
    webTabBody2.addTab(erroredTab);
    webTabBody2.addTab(new WebTab("Inactive Tab 4", "javascript:alert('Hello World 4')", WebTab.TYPE_INACTIVE));
    webTabBody2.addTab(new WebTab("Inactive Tab 5", "javascript:alert('Hello World 5')", WebTab.TYPE_INACTIVE));
    webTabBody2.addTab(new WebTab("Inactive Tab 6", "javascript:alert('Hello World 6')", WebTab.TYPE_INACTIVE));
    buff.append(webTabBody2.toStringBuffer(env));
    buff.append("</td></tr></table>\n");

    buff.append("&nbsp;");
    buff.append(WebHeading.toStringBufferStatic(env, WebHeading.SECTION_HEADING,"Sample Component Box"));
    buff.append("&nbsp;<table cellpadding=0 cellspacing=0><tr><td width=").append(20).append(">");
    buff.append(WebSpacer.toStringBufferStatic(env, 20, 15));
    buff.append("</td><td width=\"100%\">");
    buff.append("<table width=400><tr><td>");
    // The component box is written as raw HTML rather than built from a widget, so it is styled
    // only by the sheet's border, toolbar, componenttitle and buttons classes.
    buff.append("<TABLE cellpadding=0 cellspacing=0 class=\"border\">\n");
    buff.append("<TR><TD>\n");
    buff.append("<TABLE cellspacing=0 class=\"toolbar\" width=\"100%\">\n");
    buff.append("<TR>\n");
    buff.append("<TD class=\"componenttitle\" width=\"100%\">\n");
    buff.append("Component Title Here <a href=\"javascript:alert('Tab link test');\">Link</a>\n");
    buff.append("</TD>\n");
    buff.append("<TD class=\"buttons\" nowrap><table cellpadding=0 cellspacing=0><tr>\n");

    // Four tiny toolbar buttons (edit, help, minimize, maximize) with no element id or ACS info
    // fill the box's button cell.
    webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/tiny-edit.gif"),
        env.createWebGUIImageUrl("images/tiny-edit-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "Edit",                                               // Help text
        null,                                                 // Component (html element id)
        null,                                                 // ACS info
        WebGraphicButton.TYPE_TOOLBAR                         // iconType
      );
    buff.append("<td>").append(webGraphicButton.toStringBuffer(env)).append("</td>\n");

    webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/tiny-help.gif"),
        env.createWebGUIImageUrl("images/tiny-help-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "Help",                                               // Help text
        null,                                                 // Component (html element id)
        null,                                                 // ACS info
        WebGraphicButton.TYPE_TOOLBAR                         // iconType
      );
    buff.append("<td>").append(webGraphicButton.toStringBuffer(env)).append("</td>\n");

    webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/tiny-minimize.gif"),
        env.createWebGUIImageUrl("images/tiny-minimize-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "Minimize",                                           // Help text
        null,                                                 // Component (html element id)
        null,                                                 // ACS info
        WebGraphicButton.TYPE_TOOLBAR                         // iconType
      );
    buff.append("<td>").append(webGraphicButton.toStringBuffer(env)).append("</td>\n");

    webGraphicButton = new WebGraphicButton(
        env.createWebGUIImageUrl("images/tiny-maximize.gif"),
        env.createWebGUIImageUrl("images/tiny-maximize-mo.gif"),
        "javascript:alert('hello world');",
        null,                                                 // graphic button property
        "Maximize",                                           // Help text
        null,                                                 // Component (html element id)
        null,                                                 // ACS info
        WebGraphicButton.TYPE_TOOLBAR                         // iconType
      );
    buff.append("<td>").append(webGraphicButton.toStringBuffer(env)).append("</td>\n");

    buff.append("<td>&nbsp;</td><td><a href=\"javascript:alert('Tab link test');\">Link</a>");
    buff.append("</td><td>&nbsp;</td>\n");

    buff.append("</tr></table></TD>\n");
    buff.append("</TR>\n");
    buff.append("</TABLE>\n");
    buff.append("Hello World\n");
    buff.append("</TD></TR>\n");
    buff.append("</TABLE>\n");

    buff.append("</td></tr></table>");
    buff.append("</td></tr></table>\n");

    buff.append("<hr>");
    // A last popup menu, with the id MenuBarBodyTest, sits directly in the page body. It uses a
    // separate id from MenuBarTabTest and MenuBarTest1 to MenuBarTest7, since all of them appear
    // on the same preview page.
    webGraphicButton = new WebGraphicButton(
      env.createWebGUIImageUrl("images/large-formexit.gif"),
      env.createWebGUIImageUrl("images/large-formexit-mo.gif"),
      null,                                                 // top menu buttons should have no value
      null,                                                 // graphic button property
      "this is my hover text",                              // Help text
      "MenuBarBodyTest",                                    // Component (html element id)
      "Test",                                               // ACS info
      WebGraphicButton.TYPE_TOOLBAR                         // iconType
    );

    webMenu = getMenusTest(env);
    webMenu.setWebGraphicButton(webGraphicButton);
    buff.append("<table cellpadding=0 cellspacing=0><tr><td>This is a popup menu test:</td>");
    buff.append("<td>&nbsp;</td><td>");
    buff.append(webMenu.toStringBuffer(env));
    buff.append("</td></tr></table>This is a <a href=\"javascript:alert('Body link test');\">");
    buff.append("link</a> test.");

    // Test Group Boxes
    buff.append("<hr>");
    // Group boxes come in default, error and warning types, first with titles and then with null
    // titles, so both header forms are previewed.
    buff.append(new WebGroupBox(WebGroupBox.TYPE_DEFAULT, "This is my Title","This is the content for a default group box.").toStringBuffer(env));
    buff.append("<hr>");
    buff.append(new WebGroupBox(WebGroupBox.TYPE_ERROR, "This is an Error Group Box","This is the content for an error group box.").toStringBuffer(env));
    buff.append("<hr>");
    buff.append(new WebGroupBox(WebGroupBox.TYPE_WARNING, "This is a Warning Group Box","This is the content for a warning group box.").toStringBuffer(env));
    buff.append("<hr>");
    buff.append(new WebGroupBox(WebGroupBox.TYPE_DEFAULT, null,"This is the content for a default group box.").toStringBuffer(env));
    buff.append("<hr>");
    buff.append(new WebGroupBox(WebGroupBox.TYPE_ERROR, null,"This is the content for an error group box.").toStringBuffer(env));
    buff.append("<hr>");
    buff.append(new WebGroupBox(WebGroupBox.TYPE_WARNING, null,"This is the content for a warning group box.").toStringBuffer(env));
    buff.append("<hr>\n");

    // test the disabled interface
    buff.append("Enabled fields that look enabled:<BR>\n");
    // The field samples below show the same inputs in enabled, disabled, read-only and combined
    // states, with and without the textfield, textfielddisabled, button and buttondisabled
    // classes. This puts the sheet's rules for those classes next to the browser's own rendering.
    buff.append("<input type=text value=\"Enabled Text\"><BR>\n");
    buff.append("<input type=password value=\"Enabled Password\"><BR>\n");
    buff.append("<input type=text class=\"textfield\" value=\"Enabled, .textfield Text\"><BR>\n");
    buff.append("<input type=password class=\"textfield\" value=\"Enabled, .textfield Password");
    buff.append("\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Disabled fields that look disabled:<BR>\n");
    buff.append("<input type=text disabled value=\"Disabled Text\"><BR>\n");
    buff.append("<input type=password disabled value=\"Disabled Password\"><BR>\n");
    buff.append("<input type=text disabled class=\"textfielddisabled\" value=\"Disabled, ");
    buff.append(".buttondisabled Text\"><BR>\n");
    buff.append("<input type=password disabled class=\"textfielddisabled\" value=\"Disabled, ");
    buff.append(".buttondisabled Password\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Read-only fields that look disabled:<BR>\n");
    buff.append("<input type=text readonly value=\"Read-only Text\"><BR>\n");
    buff.append("<input type=password readonly value=\"Read-only Password\"><BR>\n");
    buff.append("<input type=text readonly class=\"textfielddisabled\" value=\"Read-only, ");
    buff.append(".buttondisabled Text\"><BR>\n");
    buff.append("<input type=password readonly class=\"textfielddisabled\" value=\"Read-only, ");
    buff.append(".buttondisabled Password\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Disabled and Read-only fields that look disabled:<BR>\n");
    buff.append("<input type=text disabled readonly value=\"Disabled, Read-only Text\"><BR>\n");
    buff.append("<input type=password disabled readonly value=\"Disabled, Read-only Password\">");
    buff.append("<BR>\n");
    buff.append("<input type=text readonly disabled class=\"textfielddisabled\" ");
    buff.append("value=\"Disabled, Read-only, .buttondisabled Text\"><BR>\n");
    buff.append("<input type=password disabled readonly class=\"textfielddisabled\" ");
    buff.append("value=\"Disabled, Read-only, .buttondisabled Password\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Enabled buttons that look disabled:<BR>\n");
    buff.append("<input type=text class=\"textfielddisabled\" value=\"Enabled, ");
    buff.append(".buttondisabled Text\"><BR>\n");
    buff.append("<input type=password class=\"textfielddisabled\" value=\"Enabled, ");
    buff.append(".buttondisabled Password\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Enabled buttons that look enabled:<BR>\n");
    // Buttons cover the button, submit and reset input types, each shown both with and without the
    // button class.
    buff.append("<input type=button value=\"Enabled Button\"><BR>\n");
    buff.append("<input type=submit value=\"Enabled Submit\"><BR>\n");
    buff.append("<input type=reset value=\"Enabled Reset\"><BR>\n");
    buff.append("<input type=button class=\"button\" value=\"Enabled, .button Button\"><BR>\n");
    buff.append("<input type=submit class=\"button\" value=\"Enabled, .button Submit\"><BR>\n");
    buff.append("<input type=reset class=\"button\" value=\"Enabled, .button Reset\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Disabled buttons that look disabled:<BR>\n");
    // The disabled buttons repeat the three types, both bare and with the buttondisabled class.
    buff.append("<input type=button disabled value=\"Disabled Button\"><BR>\n");
    buff.append("<input type=submit disabled value=\"Disabled Submit\"><BR>\n");
    buff.append("<input type=reset disabled value=\"Disabled Reset\"><BR>\n");
    buff.append("<input type=button disabled class=\"buttondisabled\" value=\"Disabled, ");
    buff.append(".buttondisabled Button\"><BR>\n");
    buff.append("<input type=submit disabled class=\"buttondisabled\" value=\"Disabled, ");
    buff.append(".buttondisabled Submit\"><BR>\n");
    buff.append("<input type=reset disabled class=\"buttondisabled\" value=\"Disabled, ");
    buff.append(".buttondisabled Reset\"><BR>\n");
    buff.append("<hr>\n");
    buff.append("Enabled buttons that look disabled:<BR>\n");
    buff.append("<input type=button class=\"buttondisabled\" value=\"Enabled, .buttondisabled ");
    buff.append("Button\"><BR>\n");
    buff.append("<input type=submit class=\"buttondisabled\" value=\"Enabled, .buttondisabled ");
    buff.append("Submit\"><BR>\n");
    buff.append("<input type=reset class=\"buttondisabled\" value=\"Enabled, .buttondisabled ");
    buff.append("Reset\"><BR>\n");
    buff.append("<hr>\n");
  }


}
