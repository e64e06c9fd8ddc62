/*
 * Gives JSP scriptlets a scratch java.util.Properties object that exists only between the tag's
 * start and end. doStartTag stores a new empty Properties in page scope under the name attribute,
 * or under "myprops" when none is given. The body runs while the object is present, including any
 * tags and scriptlets that fill or read it. doEndTag then removes the object and prints the
 * buffered body. Errors at start are shown as an error box on the page, while errors at end go
 * through TagLibUtil.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Instantiates a java.util.Properties object on the pageContext attributes list
 * and removes it when the tag closes; this is valuable where you might need to
 * take the result of a TagLib API and use it in Java scriptlet code; do not use
 * this tag if you are only wanting to put values into a WebGUI tag--use
 * webgui:set instead
 */
public class PropertiesTag extends WebGUITag implements TagLibDocumentable
{
    public String getTagName() {
        return "properties";
    }

    public String getTagDescription() {
        return "Instantiates a java.util.Properties object on the pageContext attributes list and removes it when the tag closes; this is valuable where you might need to take the result of a TagLib API and use it in Java scriptlet code; do not use this tag if you are only wanting to put values into a WebGUI tag--use webgui:set instead";
    }

    public TagLibAttributeDoc[] getTagLibAttributes() {
        return new TagLibAttributeDoc[] {
                new TagLibAttributeDoc("name",
                        "The name for the java.util.Properties object on the pageContext attributes list (\"myprops\" will be used if not specified)",
                        false,
                        true)
        };
    }

    public String getTagBodyDescription() {
        return "webgui:setproperty tags and scriptlet to use this data (the java.util.Properties object will be removed from the pageContext attributes list after this tag closes)";
    }

    /**
     * Builds two documentation examples from the same names and values. One reads the object in a
     * scriptlet and the other reads it through getproperty tags. Each is followed by the sentence
     * the sample would render.
     */
    public String getTagExamples(GUIEnvironment env) {
        StringBuffer sb = new StringBuffer(1500);

        String propsName = "scopedProps";
        String propKey1 = "title";
        String propKey2 = "ticker";
        String propVal1 = "DrariRex";
        String propVal2 = "PSFT";

        sb.append(WebGroupBox.toStartStringBufferStatic(env, "Example 1 of setting a property on a Properties object with limited scope:", 0, 5, null, null, -1, -1));
        sb.append("<XMP>");
        sb.append("<webgui:properties name=\"").append(propsName).append("\">\n");
        sb.append("  <webgui:setproperty name=\"").append(propsName).append("\" key=\"").append(propKey1).append("\">").append(propVal1).append("</webgui:setproperty>\n");
        sb.append("  <webgui:setproperty name=\"").append(propsName).append("\" key=\"").append(propKey2).append("\">").append(propVal2).append("</webgui:setproperty>\n");
        sb.append("  <%\n");
        sb.append("  java.util.Properties myData;\n");
        sb.append("  myData = (java.util.Properties)pageContext.getAttribute(\"").append(propsName).append("\");\n");
        sb.append("  out.print(\"The ticker symbol for \");\n");
        sb.append("  out.print(myData.getProperty(\"").append(propKey1).append("\", \"the company\"));\n");
        sb.append("  out.print(\" is \");\n");
        sb.append("  out.print(myData.getProperty(\"").append(propKey2).append("\", \"unknown\"));\n");
        sb.append("  out.print(\".\");\n");
        sb.append("  %>\n");
        sb.append("</webgui:properties>\n");
        sb.append("</XMP>");
        sb.append("<hr>");
        // The rendered result is built from the same variables as the sample text, so the shown
        // output always matches the shown markup.
        sb.append("The ticker symbol for ").append(propVal1).append(" is ").append(propVal2).append(".");
        sb.append(WebGroupBox.toEndStringBufferStatic(env));
        sb.append("<br>");
        sb.append(WebGroupBox.toStartStringBufferStatic(env, "Example 2 of setting a property on a Properties object with limited scope:", 0, 5, null, null, -1, -1));
        sb.append("<XMP>");
        sb.append("<webgui:properties name=\"").append(propsName).append("\">\n");
        sb.append("  <webgui:setproperty name=\"").append(propsName).append("\" key=\"").append(propKey1).append("\">").append(propVal1).append("</webgui:setproperty>\n");
        sb.append("  <webgui:setproperty name=\"").append(propsName).append("\" key=\"").append(propKey2).append("\">").append(propVal2).append("</webgui:setproperty>\n");
        sb.append("  The ticker symbol for <webgui:getproperty name=\"scopedProps\"\n");
        sb.append("    key=\"title\">the company</webgui:getproperty> is <webgui:getproperty\n");
        sb.append("    name=\"scopedProps\" key=\"ticker\">unknown</webgui:getproperty>.\n");
        sb.append("</webgui:properties>\n");
        sb.append("</XMP>");
        sb.append("<hr>");
        sb.append("The ticker symbol for ").append(propVal1).append(" is ").append(propVal2).append(".");
        sb.append(WebGroupBox.toEndStringBufferStatic(env));
        return sb.toString();
    }

    /**
     * Null until the page sets it or doStartTag applies the default; release clears it again so a
     * reused handler falls back to the default.
     */
    private String name = null;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public int doStartTag() throws JspException
    {
        try {
            // get the name
            String name = getName();

            if (name == null) {
                // default the name to "myprops"
                name = "myprops";
                // Writing the default back into the field lets doEndTag, which reads getName,
                // remove the same attribute that was created here.
                setName(name);
            }

            // instantiate the Properties object and set on page list
            pageContext.setAttribute(name, new Properties(), pageContext.PAGE_SCOPE);

            return super.doStartTag();
        }
        catch (Exception ex)
        {
            // Failures here are rendered in place as an error group box holding the stack trace
            // rather than propagated; only an IO error while writing that box is converted and
            // thrown.
            try {
                WebGroupBox box = new WebGroupBox(WebGroupBox.TYPE_ERROR, "JSP Tag Error", "<XMP>" + TagLibUtil.throwableStackTraceToString(ex) + "</XMP>");
                pageContext.getOut().println(box.toStringBuffer(com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext)));
                return super.doEndTag();
            }
            catch (IOException ex2) {
                throw TagLibUtil.processTagLibException(ex2, pageContext.getOut());
            }
        }
    }

    public int doEndTag() throws JspException
    {
        try {
            // get the name
            String name = getName();

            // remove the Properties object
            pageContext.removeAttribute(name, pageContext.PAGE_SCOPE);

            // print the body data
            BodyContent body = getBodyContent();
            // Buffered body content is not written out by itself, so the body only reaches the
            // page through this print.
            if (null != body) {
                String bodyStr = body.getString();
                pageContext.getOut().print(bodyStr);
            }
            return super.doEndTag();
        }
        catch (Exception ex) {
            throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
        }
    }

    public void release() {
        super.release();
        name = null;
    }
}
