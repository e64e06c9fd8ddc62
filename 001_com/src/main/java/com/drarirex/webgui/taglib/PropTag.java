/*
 * Reads or writes one keyed value on the nearest enclosing tag that implements PropActionable,
 * doing all of its work when the tag closes. The trimmed body is the value to store for a set. For
 * a get, the body is the fallback text printed when the ancestor has no value for the key. If
 * there is no such ancestor, the tag fails through TagLibUtil's exception handling.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag serves as a setter or a getter on a parent Properties object; this
 * tag is only valid when encapsulated by either a webgui:props tag or a
 * webgui:propsListLoop tag
 */
public class PropTag extends WebGUITag implements TagLibDocumentable
{
    /**
     * Restored by release; because only the exact string "set" selects a set, a null action and
     * any other value behave the same as this default.
     */
    private static final String ACTION_DEFAULT = "get";

    public String getTagName() {
        return "prop";
    }

    public String getTagDescription() {
        return "This tag serves as a setter or a getter on a parent Properties object; this tag is only valid when encapsulated by either a webgui:props tag or a webgui:propsListLoop tag";
    }

    public TagLibAttributeDoc[] getTagLibAttributes() {
        return new TagLibAttributeDoc[] {
                new TagLibAttributeDoc("action",
                        "The action being performed; valid values are \"get\" for retrieving a property value, or \"set\" for setting a property value (\"get\" will be used if not specified)",
                        false,
                        true),
                new TagLibAttributeDoc("key",
                        "The key of the property being set",
                        true,
                        true)
        };
    }

    public String getTagBodyDescription() {
        return "The property value to be set (when \"set\" is the action) or the default property value if none could be found (when \"get\" is the action)";
    }

    public String getTagExamples(GUIEnvironment env) {
        return "(see the webgui:propsList tag for an example)";
    }

    private String action = null;
    public String getAction() {
        return action;
    }
    public void setAction(String action) {
        this.action = action;
    }
    private String key = null;
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }

    public int doStartTag() throws JspException {
        return super.doStartTag();
    }
    public int doEndTag() throws JspException
    {
        try {
            // The body is only present if the container buffered it; with no body val stays null,
            // and a set passes that null on unchanged.
            BodyContent body = getBodyContent();

            // get the val
            String val = null;
            if (null != body) {
                val = body.getString();
                if (null != val)
                {
                    val = val.trim();
                }
            }

            PropActionable tagProps = null;

            // find the Properties object we need
            tagProps = (PropActionable)findAncestorWithClass(this, PropActionable.class);

            if (tagProps == null) {
                throw new RuntimeException("A WebGUI prop tag must be wrapped in either a WebGUI " +
                                "props tag or a WebGUI propsListLoop tag but neither tag could be found.");
            }
            // do the action
            if ("set".equals(action))
            {
                // val may be null here when the tag has no body; what that does is decided by the
                // ancestor's setProperty.
                tagProps.setProperty(key, val);
            }
            else
            {
                // the action is "get"
                String savedVal = tagProps.getProperty(key);

                // put the value on the stream
                JspWriter out = pageContext.getOut();
                // A stored value wins even when it is empty. Otherwise the trimmed body is the
                // default, and with neither the tag prints nothing. For example, key "ticker" with
                // no stored value and body " unknown " prints "unknown".
                if (savedVal == null)
                {
                    out.print(val == null ? "" : val);
                }
                else {
                    out.print(savedVal);
                }
            }
            return super.doEndTag();
        }
        catch (Exception ex) {
            throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
        }
    }

    /**
     * Resets attributes for handler reuse; the next use sees action "get" and no key unless the
     * page sets them.
     */
    public void release() {
        super.release();
        action = ACTION_DEFAULT;
        key = null;
    }
}
