/*
 * Stores the trimmed tag body either directly as a scoped attribute or as one entry of a
 * java.util.Properties object held in a scoped attribute. doEndTag reads the body, maps the scope
 * attribute to a PageContext scope and defaults the key. It then takes the direct path when name
 * is absent, or the Properties path when name is present, creating and storing a new Properties
 * object if no usable one exists. Errors are rendered on the page as a group box instead of
 * aborting it, and release clears the three attributes.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * implements the webgui:setproperty tag.
 */
public class SetPropertyTag extends WebGUITag implements TagLibDocumentable
{
    /**
     * All three start null; doEndTag treats a null scope as page scope and a null key as myprop.
     */
    private String name = null;
    private String scope = null;
    private String key = null;


    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagDescription()
     */
    public String getTagDescription()
    {
        return "Sets the value of a property on a java.util.Properties object " +
               "on a scoped attributes list (e.g. page scope, etc.) or simply " +
               "as an attribute if no name for the Properties object is specified; " +
               "this tag library helps you get access to this data by converting " +
               "it to a String and allows you to access it in Java code or " +
               "scriptlets); do not use this tag if you are only wanting to put " +
               "values into a WebGUI tag--use webgui:set instead";
    }

    /**
     * This method should return the name of the tag
     */
    public String getTagName()
    {
        return "setproperty";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagLibAttributes()
     */
    public TagLibAttributeDoc[] getTagLibAttributes()
    {
        return new TagLibAttributeDoc[]
        {
            new TagLibAttributeDoc("name", "The attribute name for the " +
              "java.util.Properties object on the scoped attributes list " +
              "(if not specified, the body of the tag will be set directly " +
              "as an attribute instead of on a Properties object; if specified " +
              "and the Properties object is not found or some other kind of data " +
              "is under found, a new Properties object will be created and stored)",
              false, true),

            new TagLibAttributeDoc("scope", "The attributes list scope for " +
              "where the data will be stored; valid values are \"page\" " +
              "(the default if not specified), \"request\", " +
              "\"session\", or \"application\"", false, true),

            new TagLibAttributeDoc("key", "The key of the property/attribute " +
              "being set (\"myprop\" will be used if not specified)", false, true)
        };
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagBodyDescription()
     */
    public String getTagBodyDescription()
    {
        return "The value of the property being set; could be other TagLib tags";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagExamples(GUIEnvironment)
     */
    public String getTagExamples(GUIEnvironment oGUIEnvironment)
    {
        // In the example, a scriptlet puts an empty Properties object named myprops in page scope.
        // The tag then sets firstname to Jane on it, and the expression reads it back, so the
        // rendered result is Hello Jane!.
        StringBuffer ret = new StringBuffer(300);

        String sPropsName = "myprops";
        String sPropName = "firstname";
        String sPropValue = "Jane";

        ret.append(WebGroupBox.toStartStringBufferStatic(oGUIEnvironment,
            "Example of setting a property on a Properties object that exists on the pageContext:",
            0, 5, null, null, -1, -1));

        ret.append("<XMP>");
        ret.append("<%\n");
        ret.append("java.util.Properties data = new java.util.Properties();\n");
        ret.append("pageContext.setAttribute(\"").append(sPropsName).append("\", data);\n");
        ret.append("%>\n");
        ret.append("<webgui:setproperty name=\"").append(sPropsName).append("\" key=\"");
        ret.append(sPropName).append("\">").append(sPropValue).append("</webgui:setproperty>\n");
        ret.append("Hello <%=data.getProperty(\"firstname\")%>!\n");
        ret.append("</XMP>");

        ret.append("<hr>");

        ret.append("Hello ").append(sPropValue).append("!");

        ret.append(WebGroupBox.toEndStringBufferStatic(oGUIEnvironment));

        return ret.toString();
    }


    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }
    /**
     * @return Returns the scope.
     */
    public String getScope()
    {
        return scope;
    }
    /**
     * @param scope The scope to set.
     */
    public void setScope(String scope)
    {
        this.scope = scope;
    }
    /**
     * @return Returns the key.
     */
    public String getKey()
    {
        return key;
    }
    /**
     * @param key The key to set.
     */
    public void setKey(String key)
    {
        this.key = key;
    }


    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     * @throws JspException
     * @return int
     */
    public int doEndTag() throws javax.servlet.jsp.JspException
    {
        try
        {
            String sBodyValue = null;

            //first see if there is body content!
            BodyContent oBodyContent = this.getBodyContent();
            // With no body content, sBodyValue stays null. A body whose string is null becomes the
            // empty string, and any other body is trimmed, so a body of newline Jane newline
            // yields Jane.
            if (oBodyContent != null)
            {
                String sBodyContent = oBodyContent.getString();
                if (null == sBodyContent)
                {
                    sBodyValue = "";
                }
                else
                {
                    sBodyValue = sBodyContent.trim();
                }
            }

            int iScope = PageContext.PAGE_SCOPE; //default

            String sScope = getScope();
            // Only the exact lowercase names request, session and application change the scope;
            // null or any other value, such as Session, stays page scope.
            if ("request".equals(sScope))
            {
                iScope = PageContext.REQUEST_SCOPE;
            }
            else if ("session".equals(sScope))
            {
                iScope = PageContext.SESSION_SCOPE;
            }
            else if ("application".equals(sScope))
            {
                iScope = PageContext.APPLICATION_SCOPE;
            }


            String sKey = getKey();
            // The default is written back through setKey, so getKey returns myprop afterwards
            // until release clears it.
            if (sKey == null)
            {
                sKey = "myprop";
                setKey(sKey);
            }
            String sName = getName();
            if (null == sName) //no name specified so just set this attribute value
            {
                // Session attributes are set on the HttpSession from getSession(), which creates a
                // session when none exists.
                if (PageContext.SESSION_SCOPE == iScope)
                {
                    ((HttpServletRequest) this.pageContext.getRequest()).getSession().
                            setAttribute(sKey, sBodyValue);
                }
                else
                {
                    this.pageContext.setAttribute(sKey, sBodyValue, iScope);
                }
            }
            else //name specified so get the attribute first if it exists, etc.
            {
                Properties oProps = null;

                // A ClassCastException means an attribute under this name holds something other
                // than Properties. It is ignored, leaving oProps null, so that attribute is
                // replaced by a new Properties object below.
                try
                {
                    if (PageContext.SESSION_SCOPE == iScope)
                    {
                        oProps = (Properties) ((HttpServletRequest) this.pageContext.getRequest()).getSession().
                                getAttribute(sName);
                    }
                    else
                    {
                        oProps = (Properties) this.pageContext.getAttribute(sName, iScope);
                    }
                }
                catch (ClassCastException e)
                {
                    ;
                }

                // A missing or replaced object is stored before the property is set. The stored
                // reference is the same object, so the setProperty call below is visible through
                // the attribute.
                if (null == oProps)
                {
                    oProps = new Properties();

                    if (PageContext.SESSION_SCOPE == iScope)
                    {
                        ((HttpServletRequest) this.pageContext.getRequest()).getSession().
                                setAttribute(sName, oProps);
                    }
                    else
                    {
                        this.pageContext.setAttribute(sName, oProps, iScope);
                    }
                }

                // Properties does not accept null values, so a tag without body content stores an
                // empty string under the key.
                oProps.setProperty(sKey, (null == sBodyValue) ? "" : sBodyValue);
            }


            return super.doEndTag();
        }
        catch (Exception e)
        {
            try
            {
                // The failure does not propagate. It is shown on the page as a JSP Tag Error group
                // box with the stack trace inside an XMP block, and the page continues through
                // super.doEndTag.
                WebGroupBox oGroupBox = new WebGroupBox(
                        1,
                        "JSP Tag Error",
                        "<XMP>" + TagLibUtil.throwableStackTraceToString(e) + "</XMP>");
                this.pageContext.getOut().
                        println(oGroupBox.toStringBuffer(com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(this.pageContext)));

                return super.doEndTag();
            }
            catch (IOException f)
            {
                // Only an IOException while writing that error box escapes, converted by
                // processTagLibException.
                throw TagLibUtil.processTagLibException(f, this.pageContext.getOut());
            }
        }
    }


    /** @see javax.servlet.jsp.tagext.Tag#release() */
    public void release()
    {
        super.release();

        // Cleared so a reused handler falls back again to page scope, the myprop key and direct
        // attribute storage.
        name = null;
        scope = null;
        key = null;
    }
}
