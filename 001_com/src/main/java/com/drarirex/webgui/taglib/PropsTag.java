package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag serves as a Properties object that will be added to a List of
 * Properties; this tag is only valid when encapsulated by a <webgui:propsList> tag.
 */
public class PropsTag extends WebGUITag implements PropActionable, TagLibDocumentable
{
    /** The wrapped Properties object that this tag is serving as a wrapper for */
    private Properties properties = null;

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagName()
     */
    public String getTagName()
    {
        return "props";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagDescription()
     */
    public String getTagDescription()
    {
        return "This tag serves as a Properties object that will be added to " +
               "a List of Properties; this tag is only valid when " +
               "encapsulated by a webgui:propsList tag";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagLibAttributes()
     */
    public TagLibAttributeDoc[] getTagLibAttributes()
    {
        return new TagLibAttributeDoc[] {};
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagBodyDescription()
     */
    public String getTagBodyDescription()
    {
        return "A series of one or more webgui:prop tags (with \"set\" actions defined) that " +
               "will specify property values for this Properties object";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagExamples(GUIEnvironment)
     */
    public String getTagExamples(GUIEnvironment oGUIEnvironment)
    {
        return "(see the webgui:propsList tag for an example)";
    }

    /** Sets the internal Properties object to null */
    private void resetProperties()
    {
        this.properties = null;
    }

    /** Sets the internal Properties object to a new Properties object. */
    private void initProperties()
    {
        this.properties = new Properties();
    }

    /**
     * Sets the value of an internal Property on the wrapped Properties object.
     * @param key the key of the property
     * @param value the value of the property
     */
    public void setProperty(String key, String value)
    {
        // Properties extends Hashtable, which rejects null values. A null value therefore removes
        // the key instead of storing it.
        if (value == null)
        {
            this.properties.remove(key);
        }
        else
        {
            this.properties.setProperty(key, value);
        }
    }

    /**
     * @param key the key of the property
     * @return Returns the value of the property with the specified key
     */
    public String getProperty(String key)
    {
        // Returns null when the key is absent. Like setProperty, this is only usable between
        // doStartTag and release, when properties is not null.
        return this.properties.getProperty(key);
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     * @throws JspException
     * @return int
     */
    public int doStartTag() throws javax.servlet.jsp.JspException
    {
        // Each props element gets its own Properties object. Nested prop tags fill it during the
        // body, before doEndTag hands it to the list.
        initProperties();

        return super.doStartTag();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     * @throws JspException
     * @return int
     */
    public int doEndTag() throws JspException
    {
        try
        {
            Object objResult = null;

            //find the ancestor tag: webgui:propsList
            PropsListTag tagAncPListTag = (PropsListTag)
                    (TagSupport.findAncestorWithClass(this, PropsListTag.class));

            // findAncestorWithClass searches all enclosing tags, not only the direct parent, so
            // other tags may sit between props and propsList. The RuntimeException is routed
            // through the catch below.
            if (tagAncPListTag == null)
            {
                throw new RuntimeException("A WebGUI props tag must be wrapped in " +
                    "a WebGUI propsList tag but no propsList tag could be found.");
            }
            else
            {
                // The list receives this object itself, not a copy. release only nulls the field
                // and does not clear the object, so the stored entry stays intact.
                tagAncPListTag.addProperties(this.properties);
            }

            return super.doEndTag();
        }
        catch (Exception e)
        {
            throw TagLibUtil.processTagLibException(e, this.pageContext.getOut());
        }
    }

    /** @see javax.servlet.jsp.tagext.Tag#release() */
    public void release()
    {
        super.release();

        // super.release() runs first, then the Properties reference is dropped for the next reuse.
        resetProperties();
    }
}
