package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Prints the URL that GUIEnvironment builds for the resourceUrl attribute. The tag takes no body.
 */
public class ResourceUrlTag extends WebGUITag implements TagLibDocumentable
{
    String mResourceUrl = null;

    /**
     * Returns the single line description of the TagLib.
     * 
     * @return The tag lib description.
     */
    public String getTagDescription()
    {
        return "Returns the webGUI's url for the image path parameter.";
    }

    /**
     * This method should return the name of the tag
     */
    public String getTagName()
    {
        return "resourceUrl";
    }

    /**
     * Returns an array of all the available (public) attributes for this tag
     * 
     * @return TagLibAttributeDoc[]
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagLibAttributes()
     */
    public TagLibAttributeDoc[] getTagLibAttributes()
    {
        return new TagLibAttributeDoc[] { new TagLibAttributeDoc("resourceUrl", "The resource that needs to be built into a url", true,
                false) };
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagBodyDescription()
     */
    public String getTagBodyDescription()
    {
        // No body description or example is documented for this tag, so both are null.
        return null;
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagExamples(GUIEnvironment)
     */
    public String getTagExamples(GUIEnvironment oGUIEnvironment)
    {
        return null;
    }

    /**
     * Prints the translated resource url of the mResourceUrl attribute to the output stream
     * 
     * @throws JspException
     * @return int
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        // The environment is looked up from the current request on every call rather than held in
        // the tag, because instances may serve different requests.
        GUIEnvironment guiEnvironment = GUIEnvironment.getInstance((HttpServletRequest) this.pageContext.getRequest());
        try
        {
            pageContext.getOut().print(guiEnvironment.createWebGUIImageUrl(mResourceUrl));
        }
        catch (IOException e)
        {
            // Only an IOException from the page writer is wrapped here. It goes straight into a
            // JspException rather than through processTagLibException.
            throw new JspException(e);
        }
        // EVAL_PAGE is returned directly, so the rest of the page is evaluated. WebGUITag.doEndTag
        // is not called here.
        return Tag.EVAL_PAGE;
    }

    /**
     * @return Returns the mResourceUrl.
     */
    public String getResourceUrl()
    {
        return mResourceUrl;
    }

    /**
     * @param value The ResourceUrl to set.
     */
    public void setResourceUrl(String value)
    {
        mResourceUrl = value;
    }

}
