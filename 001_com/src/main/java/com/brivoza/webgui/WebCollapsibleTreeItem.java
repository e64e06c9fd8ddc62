package com.brivoza.webgui;

import java.util.ArrayList;

/**
 * A node of a WebCollapsibleTree: a label with an optional link, a type (default, error or
 * warning), and child items. A node without children is a leaf.
 */
public class WebCollapsibleTreeItem
{
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_WARNING = 2;

    private String mLabel;
    private String mHREF = null;
    private String mHREFTarget = null;
    private int mType = TYPE_DEFAULT;
    private boolean mActive = false;
    private boolean mComplete = false;
    private boolean mChildrenShown = false;
    private String mOverrideBulletIconURL = null;
    private String mOverrideExpandedIconURL = null;
    private String mOverrideCollapsedIconURL = null;
    /**
     * Stays null until the first addChild, which is what makes an item a leaf.
     */
    private ArrayList mChildren = null;

    public WebCollapsibleTreeItem(String label)
    {
        mLabel = label;
    }

    /**
     * The label is fixed at construction and has no setter.
     */
    public String getLabel() { return mLabel; }

    public String getHREF() { return mHREF; }

    public void setHREF(String href) { mHREF = href; }

    public String getHREFTarget() { return mHREFTarget; }

    public void setHREFTarget(String target) { mHREFTarget = target; }

    public int getType() { return mType; }

    /**
        TYPE_DEFAULT, TYPE_ERROR or TYPE_WARNING
    **/
    public void setType(int type) { mType = type; }

    public boolean isActive() { return mActive; }

    public void setActive(boolean active) { mActive = active; }

    /**
        A complete item shows the completed variant of its icons
    **/
    public boolean isComplete() { return mComplete; }

    public void setComplete(boolean complete) { mComplete = complete; }

    /**
        Whether the children are shown when the tree is first rendered
    **/
    public boolean isChildrenShown() { return mChildrenShown; }

    public void setChildrenShown(boolean shown) { mChildrenShown = shown; }

    public String getOverrideBulletIconURL() { return mOverrideBulletIconURL; }

    public void setOverrideBulletIconURL(String url) { mOverrideBulletIconURL = url; }

    public String getOverrideExpandedIconURL() { return mOverrideExpandedIconURL; }

    public void setOverrideExpandedIconURL(String url) { mOverrideExpandedIconURL = url; }

    public String getOverrideCollapsedIconURL() { return mOverrideCollapsedIconURL; }

    public void setOverrideCollapsedIconURL(String url) { mOverrideCollapsedIconURL = url; }

    /**
     * Children keep the order they were added in.
     */
    public void addChild(WebCollapsibleTreeItem child)
    {
        if (null == mChildren)
        {
            mChildren = new ArrayList();
        }
        mChildren.add(child);
    }

    /**
        The child items, or null for a leaf
    **/
    public WebCollapsibleTreeItem[] getChildren()
    {
        if (null == mChildren)
        {
            return null;
        }
        // Each call returns a new array, so changes to it do not change the item. A leaf gives
        // null, not an empty array.
        return (WebCollapsibleTreeItem[]) mChildren.toArray(new WebCollapsibleTreeItem[mChildren.size()]);
    }
}
