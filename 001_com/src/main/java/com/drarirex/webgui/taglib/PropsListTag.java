/*
 * Collects a sequence of Properties objects into one List and publishes it as a JSP attribute
 * under a configurable key and scope. doStartTag creates a fresh ArrayList. Each nested PropsTag
 * finds this tag as its ancestor in its own doEndTag and calls addProperties. This tag's doEndTag
 * then stores the finished list. The key and scope default to mypropslist and page, and release
 * restores those defaults and drops the list, while the remaining methods supply tag
 * documentation, including an HTML example that shows JSP source beside its expected rendering.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This tag is used with the cooperating tag <webgui:props> to store a
 * series of Properties objects on a List object that will be stored on
 * a scoped and keyed list.
 */
public class PropsListTag extends WebGUITag implements TagLibDocumentable
{
    /** The default key on where to put the list */
    private static final String KEY_DEFAULT = "mypropslist";
    /** The default scope for where the list should be put */
    private static final String SCOPE_DEFAULT = "page";

    /** The list where the Properties will be added. */
    private List theList = null;
    /** The key under which the list will be stored. */
    private String key = KEY_DEFAULT;
    /** The scope where the list should be put (defaults to page scope) */
    private String scope = SCOPE_DEFAULT;

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagName()
     */
    public String getTagName()
    {
        return "propsList";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagDescription()
     */
    public String getTagDescription()
    {
        return "This tag is used with the cooperating tag webgui:props to store " +
               "a series of Properties objects on a List object that will be " +
               "stored on a scoped and keyed list";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagLibAttributes()
     */
    public TagLibAttributeDoc[] getTagLibAttributes()
    {
        // Both attributes are documented here. The scope text lists the four names doEndTag
        // recognises, and the key text builds in KEY_DEFAULT, so the documented default follows
        // the constant if it changes.
        return new TagLibAttributeDoc[]
        {
            new TagLibAttributeDoc("scope", "The attributes list scope for where " +
                "the List will be stored; valid values are \"page\", \"request\", " +
                "\"session\", or \"application\" (\"page\" will be used if not specified)", false, true),
            new TagLibAttributeDoc("key", "The key of the List being set (\"" +
                KEY_DEFAULT + "\" will be used if not specified)", false, true)
        };
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagBodyDescription()
     */
    public String getTagBodyDescription()
    {
        return "A series of one or more webgui:props tags that will add " +
               "Properties objects to the list that this tag is defining";
    }

    /**
     * @see com.drarirex.webgui.taglib.TagLibDocumentable#getTagExamples(GUIEnvironment)
     */
    public String getTagExamples(GUIEnvironment oGUIEnvironment)
    {
        // Builds the example inside a group box: the escaped JSP source comes first, then a
        // horizontal rule, then hand-written HTML of what that source renders.
        StringBuffer ret = new StringBuffer(2500);

        ret.append(WebGroupBox.toStartStringBufferStatic(oGUIEnvironment,
            "Sample implementation of populating a list of Properties objects and then later on the retrieval of these properties:",
            0, 5, null, null, -1, -1));

        // XMP makes the browser show the following tag markup literally instead of interpreting
        // it.
        ret.append("<XMP>");
        ret.append("Before populating list.<BR>\n");
        ret.append("<webgui:propsList key=\"psftPages\" scope=\"request\">\n");
        ret.append("  <webgui:props>\n");
        ret.append("    <webgui:prop action=\"set\" key=\"title\">Welcome</webgui:prop>\n");
        ret.append("    <webgui:prop action=\"set\" key=\"href\">index.html</webgui:prop>\n");
        ret.append("    <webgui:prop action=\"set\" key=\"active\">true</webgui:prop>\n");
        ret.append("  </webgui:props>\n");
        ret.append("  <webgui:props>\n");
        ret.append("    <webgui:prop action=\"set\" key=\"title\">Portal Administration</webgui:prop>\n");
        ret.append("    <webgui:prop action=\"set\" key=\"href\">admin.html</webgui:prop>\n");
        ret.append("    <webgui:prop action=\"set\" key=\"active\">false</webgui:prop>\n");
        ret.append("  </webgui:props>\n");
        ret.append("</webgui:propsList>\n");
        ret.append("After populating list.<BR>\n");
        ret.append("List size = <webgui:propsListSize key=\"psftPages\" scope=\"request\"/><BR>\n");
        ret.append("Before retrieval.<BR>\n");
        ret.append("<webgui:propsListLoop key=\"psftPages\" scope=\"request\">\n");
        ret.append("<table>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Title:</td>\n");
        ret.append("    <td><webgui:prop key=\"title\"/></td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>HREF:</td>\n");
        ret.append("    <td><webgui:prop key=\"href\"/></td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Active:</td>\n");
        ret.append("    <td><webgui:prop key=\"active\"/></td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Blah:</td>\n");
        ret.append("    <td><webgui:prop key=\"blah\">???</webgui:prop></td>\n");
        ret.append("  </tr>\n");
        ret.append("</table>\n");
        ret.append("</webgui:propsListLoop>\n");
        ret.append("After retrieval.\n");
        ret.append("</XMP>");

        ret.append("<hr>");

        // Expected output: the propsList and props tags print nothing, and the list holds two
        // entries. The loop renders one table per Properties object in insertion order. The Blah
        // row shows the body ??? because neither Properties object sets a blah key.
        ret.append("Before populating list.<BR>\n");
        ret.append("\n");
        ret.append("After populating list.<BR>\n");
        ret.append("List size = 2<BR>\n");
        ret.append("Before retrieval.<BR>\n");
        ret.append("\n");
        ret.append("<table>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Title:</td>\n");
        ret.append("    <td>Welcome</td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>HREF:</td>\n");
        ret.append("    <td>index.html</td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Active:</td>\n");
        ret.append("    <td>true</td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Blah:</td>\n");
        ret.append("    <td>???</td>\n");
        ret.append("  </tr>\n");
        ret.append("</table>\n");
        ret.append("\n");
        ret.append("<table>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Title:</td>\n");
        ret.append("    <td>Portal Administration</td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>HREF:</td>\n");
        ret.append("    <td>admin.html</td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Active:</td>\n");
        ret.append("    <td>false</td>\n");
        ret.append("  </tr>\n");
        ret.append("  <tr>\n");
        ret.append("    <td>Blah:</td>\n");
        ret.append("    <td>???</td>\n");
        ret.append("  </tr>\n");
        ret.append("</table>\n");
        ret.append("\n");
        ret.append("After retrieval.\n");

        ret.append(WebGroupBox.toEndStringBufferStatic(oGUIEnvironment));

        return ret.toString();
    }

    /** Sets the list to null (can be used when cleaning up the tag's state) */
    private void resetList()
    {
        // Called from release so the handler does not keep a reference to the last published list.
        theList = null;
    }

    /** Initialize the list to a new list */
    private void initList()
    {
        // A new list is made on each start tag, so a list published earlier under the same key is
        // never appended to; doEndTag replaces that attribute instead.
        theList = new ArrayList();
    }

    /** @param props the Properties object to add to the list */
    public void addProperties(Properties props)
    {
        // Precondition: doStartTag must have run so theList is non-null. PropsTag calls this from
        // its own doEndTag, which runs while this tag's body is evaluated, so entries arrive in
        // document order. Duplicate objects are kept as separate entries.
        theList.add(props);
    }

    /** @return Returns the key. */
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
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     * @throws JspException
     * @return int
     */
    public int doStartTag() throws JspException
    {
        // The list must exist before the body is evaluated, because the nested props tags add to
        // it during body evaluation.
        initList();

        return super.doStartTag();
    }

    /**
     * @throws JspException
     * @return int
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        try
        {
            // Any scope value other than the three exact lowercase names below, including null,
            // falls back to page scope; for example scope="Request" stores the list in page scope.
            int iScope = PageContext.PAGE_SCOPE; //default

            String sScope = getScope();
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

            // Session storage goes through the request's HttpSession, and getSession() creates a
            // session when none exists. The other scopes go through pageContext.
            if (PageContext.SESSION_SCOPE == iScope)
            {
                ((HttpServletRequest) this.pageContext.getRequest()).getSession().
                        setAttribute(getKey(), theList);
            }
            else
            {
                // An existing attribute under the same key in that scope is overwritten. With no
                // nested props tags, an empty list is still stored.
                this.pageContext.setAttribute(getKey(), theList, iScope);
            }

            return super.doEndTag();
        }
        catch (Exception e)
        {
            // Any failure, including a ClassCastException from a request that is not an
            // HttpServletRequest, is passed to processTagLibException, and whatever that returns
            // is thrown.
            throw TagLibUtil.processTagLibException(e, this.pageContext.getOut());
        }
    }

    /** @see javax.servlet.jsp.tagext.Tag#release() */
    public void release()
    {
        super.release();

        resetList();

        // Restores the defaults so a reused handler starts again with key mypropslist and page
        // scope when the page does not set the attributes.
        key = KEY_DEFAULT;
        scope = SCOPE_DEFAULT;
    }
}
