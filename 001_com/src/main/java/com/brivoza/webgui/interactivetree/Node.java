package com.brivoza.webgui.interactivetree;

import com.brivoza.webgui.GUIEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A node of a WebInteractiveTree. The node keeps its label, its children and its collapsed and
 * active states; subclasses may answer from the data source instead.
 */
public class Node implements Serializable
{
    private String id = null;
    private String label = null;
    /**
     * New nodes are collapsed and inactive, with no children.
     */
    private boolean collapsed = true;
    private boolean active = false;
    private ArrayList children = new ArrayList();
    private String overrideBulletIconURL = null;
    private String overrideExpandedIconURL = null;
    private String overrideCollapsedIconURL = null;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public void addChild(Node child) { children.add(child); }

    public void setActive(boolean active) { this.active = active; }

    public void setOverrideBulletIconURL(String url) { overrideBulletIconURL = url; }

    public void setOverrideExpandedIconURL(String url) { overrideExpandedIconURL = url; }

    public void setOverrideCollapsedIconURL(String url) { overrideCollapsedIconURL = url; }

    /**
     * This base version answers from its own fields; the environment and data source arguments are
     * for subclasses that look the state up.
     */
    public boolean isCollapsed(GUIEnvironment ge, NodeDataSource s) { return collapsed; }

    public void setCollapsed(boolean collapsed, GUIEnvironment ge, NodeDataSource s) { this.collapsed = collapsed; }

    public boolean isActive(GUIEnvironment ge, NodeDataSource s) { return active; }

    /**
     * True only after addChild; children a subclass supplies elsewhere are not seen here.
     */
    public boolean hasChildren(GUIEnvironment ge, NodeDataSource s) { return !children.isEmpty(); }

    /**
     * @return the child Node objects
     */
    public Collection getChildren(GUIEnvironment ge, NodeDataSource s, String treeId) { return children; }

    /**
     * The rendered content of the node: its label, HTML-escaped, in a span carrying the tree's
     * tag attributes (keyboard and click handling).
     */
    public String getContent(GUIEnvironment ge, NodeDataSource s, String tagAttrbutes)
    {
        // tabindex=0 makes the span focusable so keyboard handlers in the tag attributes can fire.
        // tagAttrbutes is inserted as is and must be well-formed attribute text.
        StringBuffer sb = new StringBuffer("<span tabindex=0 class=treeItem ");
        sb.append(tagAttrbutes).append('>');
        // A null label renders as an empty span.
        String text = (null == label) ? "" : label;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Only the label is escaped, character by character: "a<b & c" becomes "a&lt;b &amp;
            // c".
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.append("</span>").toString();
    }

    /**
     * @return the bullet icon of a leaf, or null for the tree's default
     */
    public String getOverrideBulletIconURL(GUIEnvironment ge, NodeDataSource s) { return overrideBulletIconURL; }

    public String getOverrideExpandedIconURL(GUIEnvironment ge, NodeDataSource s) { return overrideExpandedIconURL; }

    public String getOverrideCollapsedIconURL(GUIEnvironment ge, NodeDataSource s) { return overrideCollapsedIconURL; }
}
