/*
 * Writes the head-section markup a WebGUI page needs when the pagehead tag closes: an optional
 * title, the environment's JavaScript link and a stylesheet link. The environment comes from
 * TagLibUtil for the current page context. A non-blank tag body is wrapped in a stylesheet link
 * element and handed to that environment before the link is printed, so the printed stylesheet
 * link comes from the environment whether or not a body was given. The describing methods only
 * feed tag documentation.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Prints all of the page headers that WebGUI needs and instantiates a
 * GUIEnvironment on the user's session attribute list
 */
public class PageHeadTag extends WebGUITag implements TagLibDocumentable
{
    public String getTagName() {
        return "pagehead";
    }

    public String getTagDescription() {
        return "Prints all of the page headers that WebGUI needs and instantiates a GUIEnvironment on the user's session attribute list";
    }

    public TagLibAttributeDoc[] getTagLibAttributes() {
        return new TagLibAttributeDoc[] {
                new TagLibAttributeDoc("addtitle",
                        "A value of \"false\" will supress the printing of a title tag",
                        false,
                        true)
        };
    }

    public String getTagBodyDescription() {
        return "The URL for the StyleSheet or blank if you want to use a default StyleSheet";
    }

    /**
     * Builds sample markup for the tag documentation inside a group box; the XMP element makes the
     * browser show the tag source literally instead of interpreting it.
     */
    public String getTagExamples(GUIEnvironment env) {
        StringBuffer sb = new StringBuffer(300);
        sb.append(WebGroupBox.toStartStringBufferStatic(env, "Header code with custom StyleSheet URL:", 0, 5, null, null, -1, -1));
        sb.append("<XMP>");
        sb.append("<webgui:pagehead>\n");
        sb.append("http://server.company.com/path/to/webgui.css\n");
        sb.append("</webgui:pagehead>");
        sb.append("</XMP>");
        sb.append("<hr>");
        sb.append("<i>This tag does not generate any visible page content</i>");
        sb.append(WebGroupBox.toEndStringBufferStatic(env));
        return sb.toString();
    }

    /**
     * Stays null unless the page sets it; only the exact, case-sensitive string "false" suppresses
     * the title, so null, "False" or "no" all print it.
     */
    private String addtitle = null;
    public String getAddtitle() {
        return addtitle;
    }
    public void setAddtitle(String addtitle) {
        this.addtitle = addtitle;
    }

    public int doEndTag() throws JspException
    {
        try {
            JspWriter jw = pageContext.getOut();
            GUIEnvironment env = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);

            // have the title set to WebGUIs title
            if (!"false".equals(getAddtitle())) {
                jw.print("<title>");
                // The title text is the environment's company-name resource string.
                jw.print(env.getLanguageResourceString(GUIEnvironment.RES_COMPANY_NAME));
                jw.println("</title>");
            }

            // get the JavaScript link
            jw.println(env.getJavaScriptLink());

            // parse the body for the StyleSheet, if one is found
            BodyContent body = getBodyContent();
            if (null != body)
            {
                String content = body.getString();
                if (null != content)
                {
                    // Whitespace and newlines around the JSP body are trimmed, so a body of only
                    // whitespace counts as empty and is not passed to the environment; for example
                    // a body of "\n  /css/site.css\n" becomes <link href="/css/site.css"
                    // rel="stylesheet" type="text/css">.
                    content = content.trim();
                    if (content.length() != 0)
                    {
                        StringBuffer buf = new StringBuffer(100);
                        buf.append("<link href=\"");
                        buf.append(content);
                        buf.append("\" rel=\"stylesheet\" type=\"text/css\">");
                        env.setStyleSheetLink(buf);
                    }
                }
            }
            // get the Style Sheet link
            jw.println(env.getStyleSheetLink());

            return super.doEndTag();
        }
        catch (Exception ex) {
            // Any failure, including writer IO errors, goes through
            // TagLibUtil.processTagLibException with the page writer, and whatever that returns is
            // thrown.
            throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
        }
    }

    /**
     * Clearing addtitle means a reused handler prints the title again unless its next use sets the
     * attribute to "false".
     */
    public void release() {
        super.release();
        addtitle = null;
    }
}
