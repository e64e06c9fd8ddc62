/*
 * Prints how many elements the List stored under a key and scope holds, or 0 when nothing is
 * stored there. It resolves key and scope in the same way as the propsListLoop tag, with the same
 * "mypropslist" and page defaults. For matching attributes, the printed count therefore equals the
 * number of passes that loop makes. All the work happens in doEndTag, and the tag documents no
 * body.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * This tag simply prints the number of items that are contained in a List object
 * that is stored on a scoped and keyed list; this tag is indirectly used with
 * the webgui:propsList tag
 */
public class PropsListSizeTag extends WebGUITag implements TagLibDocumentable
{
    private static final String SCOPE_DEFAULT = "page";
    private static final String KEY_DEFAULT = "mypropslist";

    /**
     * The scope field's null initializer runs before this constructor body, so these defaults
     * apply to a first use with no attributes.
     */
    public PropsListSizeTag() {
        key = KEY_DEFAULT;
        scope = SCOPE_DEFAULT;
    }

    public String getTagName() {
        return "propsListSize";
    }

    public String getTagDescription() {
        return "This tag simply prints the number of items that are contained in a List object that is stored on a scoped and keyed list; this tag is indirectly used with the webgui:propsList tag";
    }

    public TagLibAttributeDoc[] getTagLibAttributes() {
        return new TagLibAttributeDoc[] {
                new TagLibAttributeDoc("scope",
                        "The attributes list scope for where the List is stored; valid values are \"page\", \"request\", \"session\", or \"application\" (\"page\" will be used if not specified)",
                        false,
                        true),
                new TagLibAttributeDoc("key",
                        "The key of the attribute being retrieved (\"mypropslist\" will be used if not specified)",
                        false,
                        true)
        };
    }

    public String getTagBodyDescription() {
        return null;
    }

    public String getTagExamples(GUIEnvironment env) {
        return "(see the webgui:propsList tag for an example)";
    }

    private String key;
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    private String scope = null;
    public String getScope() {
        return scope;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }

    public int doStartTag() throws JspException {
        return super.doStartTag();
    }

    public int doEndTag() throws JspException
    {
        try {
            // get the scope
            int scopeInt = pageContext.PAGE_SCOPE;
            String scope = getScope();
            // Only the exact strings "request", "session" and "application" change the scope;
            // anything else, including null, reads page scope.
            if ("request".equals(scope)) {
                scopeInt = pageContext.REQUEST_SCOPE;
            }
            else if ("session".equals(scope)) {
                scopeInt = pageContext.SESSION_SCOPE;
            }
            else if ("application".equals(scope)) {
                scopeInt = pageContext.APPLICATION_SCOPE;
            }

            // get the List
            List theList = null;
            // Session lookups go through the request's HttpSession; getSession() creates a session
            // when none exists, so printing the size can start one.
            if (pageContext.SESSION_SCOPE == scopeInt) {
                // get the session value
                theList = (List)((HttpServletRequest)pageContext.getRequest()).getSession().getAttribute(getKey());
            }
            else {
                // get the list based on scope
                theList = (List)pageContext.getAttribute(getKey(), scopeInt);
            }

            // print the size to the stream
            if (theList == null) {
                pageContext.getOut().print("0");
            }
            else {
                // A list of 4 Properties objects prints "4"; an empty list prints "0", the same as
                // a missing attribute.
                pageContext.getOut().print(theList.size());
            }

            return super.doEndTag();
        } catch (Exception ex) {
            // If the attribute holds something other than a List, the cast fails, and that error
            // also goes through TagLibUtil.processTagLibException.
            throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
        }
    }

    /**
     * Restores the constructor defaults so a reused handler does not keep the previous use's key
     * or scope.
     */
    public void release() {
        super.release();
        key = KEY_DEFAULT;
        scope = SCOPE_DEFAULT;
    }
}
