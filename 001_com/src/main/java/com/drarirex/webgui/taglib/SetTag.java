/*
 * Assigns its body text to a named property of the nearest enclosing WebGUITag by calling that
 * tag's JavaBeans setter through reflection. doEndTag finds the ancestor and checks the name
 * attribute. It then looks up the matching PropertyDescriptor through Introspector, requires a
 * public write method, and invokes it with the untrimmed body string. The name attribute is the
 * only state and release clears it; the other methods supply documentation and an example.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * implements the webgui:set tag.
 */
public class SetTag extends WebGUITag implements TagLibDocumentable
{
    private String name = null;


    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagDescription()
     */
    public String getTagDescription()
    {
        return "Sets an attribute value on the immediate WebGUI parent tag";
    }

    /**
     * This method should return the name of the tag
     */
    public String getTagName()
    {
        return "set";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagLibAttributes()
     */
    public TagLibAttributeDoc[] getTagLibAttributes()
    {
        return new TagLibAttributeDoc[]
               {
            new TagLibAttributeDoc("name", "The name of the attribute of the " +
                "immeidate WebGUI parent tag that you wish to specify a value for " +
                "(refer to the documentation of the parent tag for valid attribute " +
                "names; if no value is specified then this tag will throw an exception)",
                false, true)
        };
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagBodyDescription()
     */
    public String getTagBodyDescription()
    {
        return "The value for the attribute (the value will not be trimmed " +
               "so you must be conscious about line breaks)";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagExamples(GUIEnvironment)
     */
    public String getTagExamples(GUIEnvironment oGUIEnvironment)
    {
        // The rendered half of the example builds a warning group box directly, with the same
        // title and content that the nested set tags give the groupbox tag in the source half.
        StringBuffer ret = new StringBuffer(300);

        String sTitle = "This is my title";
        String sContent = "This is my group box content.";

        ret.append(WebGroupBox.toStartStringBufferStatic(oGUIEnvironment,
            "Example of using setting attributes on a webgui:groupbox tag:",
            0, 5, null, null, -1, -1));

        ret.append("<XMP>");
        ret.append("<webgui:groupbox>\n");
        ret.append("  <webgui:set name=\"title\">").append(sTitle).append("</webgui:set>\n");
        ret.append("  <webgui:set name=\"type\">warning</webgui:set>\n");
        ret.append("  ").append(sContent).append("\n");
        ret.append("</webgui:groupbox>\n");
        ret.append("</XMP>");

        ret.append("<hr>");

        WebGroupBox oGroupBox = new WebGroupBox(WebGroupBox.TYPE_WARNING,
                sTitle, sContent);
        ret.append(oGroupBox.toStringBuffer(oGUIEnvironment));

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
     * @throws JspException
     * @return int
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        int iSuperResult = 0;

        try
        {
            BodyContent oBodyContent = this.getBodyContent();
            // With an empty body there is no BodyContent, so nothing is set and none of the checks
            // below run, not even the check for a missing name.
            if (oBodyContent != null)
            {
                // findAncestorWithClass walks up the parent chain and returns the nearest
                // WebGUITag, so inside nested WebGUI tags the innermost one receives the value.
                WebGUITag oWebGUITag = (WebGUITag)TagSupport.findAncestorWithClass(this, WebGUITag.class);
                if (oWebGUITag == null)
                {
                    throw new JspException("Tag Library implementation of the webgui:set tag must " +
                                           "be inside the body of another WebGUI tag");
                }

                //find the setter method and invoke it
                if (this.getName() == null)
                {
                    throw new JspException("Attribute name required.");
                }
                // Descriptors come from the parent's runtime class, so setters inherited from its
                // superclasses are found too. Property names follow bean naming; for example,
                // setTitle gives the property title.
                PropertyDescriptor[] oPropDescrs = Introspector.
                        getBeanInfo(oWebGUITag.getClass()).getPropertyDescriptors();
                if (oPropDescrs == null)
                {
                    throw new JspException("Introspection failure:  unable to " +
                                           "retrieve PropertyDescriptors for the parent tag.");
                }
                PropertyDescriptor oPropDscr = null;
                // Linear search using case-sensitive equals; name="Title" does not match a
                // property named title.
                for (int lc = 0; lc < oPropDescrs.length; lc++)
                {
                    if (this.getName().equals(oPropDescrs[lc].getName()))
                    {
                        oPropDscr = oPropDescrs[lc];
                        break;
                    }
                }
                if (oPropDscr == null)
                {
                    throw new JspException("The parent tag does not have " +
                                           "descriptor for specified attribute name \"" + this.getName() + "\"");
                }

                Method oMethod = oPropDscr.getWriteMethod();
                if (!Modifier.isPublic(oMethod.getModifiers()))
                {
                    throw new JspException("Setter method for the attribute is " +
                                           "not public.");
                }
                // The body is passed as a single String argument without trimming, so surrounding
                // line breaks become part of the value. If the setter takes another type, invoke
                // throws IllegalArgumentException, which the catch below handles.
                oMethod.invoke(oWebGUITag, new Object[] { oBodyContent.getString() });
            }

            iSuperResult = super.doEndTag();
        }
        catch (Exception e)
        {
            // All failures go through processTagLibException: the JspExceptions thrown above,
            // introspection errors and reflection errors.
            throw TagLibUtil.processTagLibException(e, this.pageContext.getOut());
        }

        return iSuperResult;
    }


    /** @see javax.servlet.jsp.tagext.Tag#release() */
    public void release()
    {
        super.release();

        // Cleared so a reused handler does not target a previous property name.
        name = null;
    }
}
