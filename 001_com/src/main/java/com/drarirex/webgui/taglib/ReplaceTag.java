/*
 * Prints the tag's evaluated body to the page with the pattern attribute replaced by the replace
 * attribute, delegating the substitution to TagLibUtil.replaceSubstring. Both attributes are plain
 * strings held between the setters and doEndTag, and release clears them. The other methods supply
 * the documentation text and an example.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * implements the webgui:replace tag.
 */
public class ReplaceTag extends WebGUITag implements TagLibDocumentable
{
    /**
     * Both start null and are passed unchanged to replaceSubstring when the page does not set
     * them.
     */
    private String mPattern = null;
    private String mReplace = null;


    /**
     * Returns the single line description of the TagLib.
     *
     * @return The tag lib description.
     */
    public String getTagDescription()
    {
        return "Prints the tag's body but with the specified string replacements.";
    }

    /**
     * This method should return the name of the tag
     */
    public String getTagName()
    {
        return "replace";
    }

    /**
     * Returns an array of all the available (public) attributes
     * for this tag
     * @return TagLibAttributeDoc[]
     */
    public TagLibAttributeDoc[] getTagLibAttributes()
    {
        return new TagLibAttributeDoc[] {
            new TagLibAttributeDoc("pattern", "The pattern to remove",
              false, true),

            new TagLibAttributeDoc("replace", "The replacement for the " +
              "specified pattern", false, true)
            };
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagBodyDescription()
     */
    public String getTagBodyDescription()
    {
        return "The text to display and have patterns replaced.";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagExamples(GUIEnvironment)
     */
    public String getTagExamples(GUIEnvironment oGUIEnvironment)
    {
        // With pattern o and replace O, the example shows Hello World! rendering as HellO WOrld!,
        // so every occurrence is expected to be replaced, not only the first.
        StringBuffer ret = new StringBuffer(200);

        ret.append(WebGroupBox.toStartStringBufferStatic(oGUIEnvironment,
            "Example of replacing a lowercase letter with a capital letter.",
            0, 5, null, null, -1, -1));

        ret.append("<XMP>");
        ret.append("<webgui:replace pattern=\"o\" replace=\"O\">Hello World!</webgui:replace>");
        ret.append("</XMP>");

        ret.append("<hr>");

        ret.append("HellO WOrld!");

        ret.append(WebGroupBox.toEndStringBufferStatic(oGUIEnvironment));

        return ret.toString();
    }


    /**
     * @return Returns the pattern.
     */
    public String getPattern()
    {
        return mPattern;
    }
    public void setPattern(String pattern)
    {
        mPattern = pattern;
    }
    /**
     * @return Returns the replacement.
     */
    public String getReplace()
    {
        return mReplace;
    }
    public void setReplace(String replace)
    {
        mReplace = replace;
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
            // Body content is null when the tag has an empty body. In that case nothing is printed
            // and only the superclass end processing runs.
            BodyContent oBodyContent = this.getBodyContent();
            if (oBodyContent != null)
            {
                String sBodyContent = oBodyContent.getString();
                if (null != sBodyContent)
                {
                    String sResult = TagLibUtil.replaceSubstring(sBodyContent, getPattern(), getReplace());
                    // Printing to pageContext's writer puts the changed text in place of the
                    // original body. By doEndTag the body has been buffered, not written out.
                    this.pageContext.getOut().print(sResult);
                }
            }

            iSuperResult = super.doEndTag();
        }
        catch (Exception e)
        {
            // Failures while reading, replacing or printing are converted by
            // processTagLibException and rethrown.
            throw TagLibUtil.processTagLibException(e, this.pageContext.getOut());
        }

        return iSuperResult;
    }


    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        super.release();

        // Cleared so a reused handler does not apply a previous pattern or replacement.
        mPattern = null;
        mReplace = null;
    }
}
