/*
 * Repeats its body once for each Properties object in a List found under a key in a chosen scope.
 * Nested prop tags read or change the current object through the PropActionable methods.
 * doStartTag looks the list up and selects the first element, and doAfterBody advances to the next
 * one until the last has been used. doEndTag then copies the accumulated buffered output to the
 * enclosing writer. The element for the current pass is held in properties, which is what
 * getProperty and setProperty act on, and a missing or empty list skips the body altogether.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag serves as an Iterator for a List of Properties objects
 */
public class PropsListLoopTag extends WebGUITag implements PropActionable, TagLibDocumentable
{
    private static final String SCOPE_DEFAULT = "page";
    private static final String KEY_DEFAULT = "mypropslist";
    /**
     * Index of the element the current body pass uses; set back to 0 by each doStartTag.
     */
    private int listIndex = 0;
    private List theList = null;
    private Properties properties = null;
    /**
     * Held here because this class overrides setBodyContent. The container hands it the buffer
     * before the first buffered pass. It stays null when the body is skipped, so doEndTag writes
     * nothing.
     */
    private BodyContent bodyContent;

    /**
     * The scope field's null initializer runs before this constructor body, so the defaults set
     * here are what a first use without attributes sees.
     */
    public PropsListLoopTag() {
        key = KEY_DEFAULT;
        scope = SCOPE_DEFAULT;
    }

    public String getTagName() {
        return "propsListLoop";
    }

    public String getTagDescription() {
        return "This tag serves as an Iterator for a List of Properties objects";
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
        return "A series of one or more webgui:prop tags (with \"get\" actions defined) that will retrieve property values for the Properties object retrieved for each pass of the loop";
    }

    public String getTagExamples(GUIEnvironment env) {
        return "(see the webgui:propsList tag for an example)";
    }

    private void resetList() {
        theList = null;
    }
    private void resetProperties() {
        properties = null;
    }

    public void setBodyContent(BodyContent bodyContent)
    {
        this.bodyContent = bodyContent;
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

    /**
     * @see com.drarirex.webgui.taglib.PropActionable#setProperty(String, String)
     */
    public void setProperty(String key, String value) {
        // A null value, which a prop set tag sends when it has no body, deletes the key rather
        // than storing null, which java.util.Properties does not accept as a value.
        if (value == null) {
            // clear the property
            properties.remove(key);
        }
        else {
            properties.setProperty(key, value);
        }
    }

    /**
     * @see com.drarirex.webgui.taglib.PropActionable#getProperty(String)
     */
    public String getProperty(String key) {
        // Reads from the element selected for the current pass; a missing key returns null, which
        // a prop get turns into its body default.
        return properties.getProperty(key);
    }

    /**
     * The list is looked up again each time the tag starts.
     */
    public int doStartTag() throws JspException
    {
        resetList();
        listIndex = 0;
        // Clearing the buffer reference keeps a reused handler from writing out a buffer left over
        // from an earlier use when the body is skipped this time.
        bodyContent = null;
        if (theList == null) {
            // get the scope
            int scopeInt = pageContext.PAGE_SCOPE;
            String scope = getScope();
            // Scope names are matched exactly; null, "page" or any unrecognised value stays in
            // page scope, and session scope is read through the request's HttpSession, whose
            // getSession() creates a session if none exists.
            if ("request".equals(scope)) {
                scopeInt = pageContext.REQUEST_SCOPE;
            }
            else if ("session".equals(scope)) {
                scopeInt = pageContext.SESSION_SCOPE;
            }
            else if ("application".equals(scope)) {
                scopeInt = pageContext.APPLICATION_SCOPE;
            }

            // get the List attribute
            if (pageContext.SESSION_SCOPE == scopeInt) {
                // get the session value
                theList = (List)((HttpServletRequest)pageContext.getRequest()).getSession().getAttribute(getKey());
            }
            else {
                // get the list based on scope
                theList = (List)pageContext.getAttribute(getKey(), scopeInt);
            }
        }

        // no list stored under the key: nothing to loop over
        if (theList == null)
            return SKIP_BODY;

        // listIndex is reset at the start of each use. Every element must be a Properties object, or the
        // cast throws.
        if (listIndex < theList.size())
        {
            properties = (Properties)theList.get(listIndex);
            return EVAL_BODY_BUFFERED;
        }
        else
            return SKIP_BODY;
    }

    public int doAfterBody() throws JspException
    {
        try {
            // Advances only while another element exists. With a list of 3, the body runs at
            // indexes 0, 1 and 2; after the third pass 2 < 2 fails and the loop ends.
            if (listIndex < theList.size() - 1)
            {
                listIndex++;
                // Switching properties here is what makes nested prop tags see the next element on
                // the following pass.
                properties = (Properties)theList.get(listIndex);
                return EVAL_BODY_BUFFERED;
            }
            else
                return SKIP_BODY;
        }
        catch (Exception ex) {
            throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
        }
    }

    public int doEndTag() throws JspException
    {
        try {
            // The same buffer collects every pass, so this single writeOut emits the output of all
            // iterations in order.
            if (bodyContent != null)
                bodyContent.writeOut(bodyContent.getEnclosingWriter());
            return super.doEndTag();
        }
        catch (Exception ex) {
            throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
        }
    }

    /**
     * Restores the constructor defaults so a pooled handler reused without key or scope attributes
     * looks up "mypropslist" in page scope again.
     */
    public void release() {
        super.release();
        resetList();
        resetProperties();
        listIndex = 0;
        key = KEY_DEFAULT;
        scope = SCOPE_DEFAULT;
        bodyContent = null;
    }
}
