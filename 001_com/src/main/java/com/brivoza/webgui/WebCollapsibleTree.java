/*
 * Renders a titled tree of items as nested HTML tables whose branches can be opened and closed in
 * the browser. Items are rendered through `toStringBuffer`, or directly through the static
 * overloads, which check the environment, pick a tree id and decide whether the browser supports
 * DOM level 1. They then emit an optional restore button, minimize script and heading, and hand
 * each top-level item to `appendChild`. `appendChild` recurses through item children and picks an
 * error, warning or default renderer for the leading icon. Every rendered tree and every node with
 * children takes its id from the single static counter `sAutoID`. The branch toggle links call a
 * JavaScript function `jdeWebGuiToggleTreeNode`, which the page must provide.
 */
package com.brivoza.webgui;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
    WebCollapsibleTree is a simple element that will allow a tree to be built
    and will allow each branch to be expanded or collapsed.
**/
public class WebCollapsibleTree extends WebGUIObject
{
    // Children are type WebCollapsibleTreeItem
    // There is never any well-formedness checks for children types;
    // children of another type are reported on stderr when rendering
    private ArrayList mChildren = null;
    /**
     * Rendering skips the heading when this is null and also when it is an empty string.
     */
    private String mTitle = null; // If null, no title will be shown
    /**
     * Starts true, but the toggle appears only when the environment supports DOM level 1, because
     * `showToggle` also requires the tree not to be forced open.
     */
    private boolean mTitleToggleDisplayed = true;

    //---------------------------------------------------------------
    //  construction and initialization
    //---------------------------------------------------------------

    /**
        Private constructor to prevent usage
    **/
    private WebCollapsibleTree()
    {
    }

    /**
        Allocate a new null tree.  The resulting object will not
        render any items in response to a "toStringBuffer()" request
        unless WebCollapsibleTreeItem elements are added using the
        "addChild" method.
    **/
    public WebCollapsibleTree(String title)
    {
        // `mChildren` stays null until `addChild` is called; rendering treats a null list as zero
        // items but still emits the surrounding tables.
        mTitle = title;
    }

    /**
        Allocate a tree with an array of WebCollapsibleTreeItems
    **/
    public WebCollapsibleTree(WebCollapsibleTreeItem[] children, String title)
    {
        // A null array leaves the list null, as in the title-only constructor; otherwise the list
        // is new, so later changes to the array's slots are not seen by this tree.
        mChildren  = getChildrenArrayList(children);
        mTitle = title;
    }

    /**
        add a child to the tree
    **/
    public void addChild(WebCollapsibleTreeItem newChild)
    {
        // The list is created lazily because both constructors may leave it null.
        if (null == mChildren)
        {
            mChildren = new ArrayList();
        }
        // No type or null check is made here; a null item passes the cast in the render loop, and
        // `appendChild` then throws a `NullPointerException` that the loop does not catch.
        mChildren.add(newChild);
    }

    /**
        Get children as ArrayList
     */
    public static ArrayList getChildrenArrayList(WebCollapsibleTreeItem[] children)
    {
        // Null input gives null rather than an empty list, which preserves the "no children"
        // state; an empty array gives an empty list, which renders the same.
        ArrayList childList = null;
        if (null != children)
        {
            childList = new ArrayList();
            for(int i = 0; i < children.length; i++)
            {
                childList.add(children[i]);
            }
        }
        return(childList);
    }

    /**
        Set whether the title shows a minimize/restore toggle for the tree
    **/
    public void setTitleToggleDisplayed (boolean isDisplayed)
    {
        mTitleToggleDisplayed = isDisplayed;
    }

    /**
        Get whether the title shows a minimize/restore toggle for the tree.
    **/
    public boolean isTitleToggleDisplayed ()
    {
        return (mTitleToggleDisplayed);
    }

    //---------------------------------------------------------------
    //  HTML conversions
    //---------------------------------------------------------------

    /**
        Convert this to its HTML text form.
        @param GUIEnvironment env Environment of the object being requested
        @exception IllegalArgumentException thrown if null passed as GUIEnvironment
    **/
    public StringBuffer toStringBuffer(GUIEnvironment env)
    {
        // Passing a null tree id makes every call draw a fresh automatic id, so rendering the same
        // object twice gives two different ids and two sets of script function names.
        return(toStringBufferStatic(env, null, mTitle, mChildren, isTitleToggleDisplayed()));
    }

    /**
        Convert this to it HTML text form in a static manner.
        @param GUIEnvironment env Environment of the object being requested
        @param String title Title text is the tree title
        @param childList ArrayList of children (WebCollapsibleTreeItems)
        @exception IllegalArgumentException thrown if null passed as GUIEnvironment
    **/
    public static StringBuffer toStringBufferStatic(GUIEnvironment env, String treeID, String title, ArrayList childList)
    {
        // This overload always shows the title toggle, subject to the DOM level 1 check in the
        // full overload.
        return (toStringBufferStatic(env, treeID, title, childList, true));
    }
    
    /**
        Convert this to it HTML text form in a static manner.
        @param GUIEnvironment env Environment of the object being requested
        @param String title Title text is the tree title
        @param childList ArrayList of children (WebCollapsibleTreeItems)
        @param titleToggleDisplayed boolean flag to show the title minimize/restore toggle or not
        @exception IllegalArgumentException thrown if null passed as GUIEnvironment
    **/
    public static StringBuffer toStringBufferStatic(GUIEnvironment env, String treeID, String title, ArrayList childList, boolean titleToggleDisplayed)
    {
        // Checked first because every later step reads images, device features, resource strings
        // and maximum depth from `env`.
        if (null == env)
        {
            throw (new IllegalArgumentException("GUI Enviroment Cannot be NULL"));
        }
        String treeIDLocal = treeID;
        // A caller-supplied id is used unchanged; otherwise the shared counter is bumped and
        // wrapped. For example, 100000 becomes 100001, which exceeds the limit and resets to 0,
        // giving id "0". These ids are bare digits, while node ids carry a "webTree" prefix.
        if (treeIDLocal == null)
        {
            sAutoID++;
            if (sAutoID > 100000)
            {
                sAutoID = 0;
            }
            treeIDLocal = sAutoID + "";
        }
        int depth = 0;  // zero-based
        // Without device feature 0 every branch is rendered expanded and the title has no toggle
        boolean expanded = !env.isDeviceFeatureSupported(GUIEnvironment.DEVICE_DOM_LEVEL_1);
        // A toggle is offered only when the caller asks for it and the browser can run the DOM
        // script that hides and shows the tree.
        boolean showToggle = (titleToggleDisplayed && !expanded);
        StringBuffer sb = new StringBuffer(500);

        // The restore button sits outside the tree table so that it stays reachable while the tree
        // table is hidden; its table id "restoreButton" plus the tree id is the one the generated
        // script looks up.
        if (showToggle)
        {
            // The button link calls `restoreTree` plus the tree id, a function emitted in the
            // script below only when the title is non-empty; its label comes from the language
            // resources.
            WebGraphicButton minimize = new WebGraphicButton("" + env.createWebGUIImageUrl("images/tiny-restore.gif"), "" + env.createWebGUIImageUrl("images/tiny-restore-mo.gif"), new StringBuffer("javascript:restoreTree").append(treeIDLocal).append("()").toString(), null, env.getLanguageResourceString(GUIEnvironment.RES_RESTORE_BUTTON_LABEL), new StringBuffer(treeIDLocal).append("RESTORER").toString());
            sb.append("<table id=\"restoreButton").append(treeIDLocal).append("\" cellpadding=0 cellspacing=0 style=\"display: none;\"><tr><td>");
            sb.append(minimize.toStringBuffer(env));
            sb.append("</td></tr></table>");
        }

        // This outer table carries the tree id, so minimizing hides the heading together with all
        // items.
        sb.append("<table id=\"").append(treeIDLocal).append("\" width=100% border=0 cellpadding=0 cellspacing=0><tr><td valign=top nowrap>");
        // With a null or empty title, no heading and no minimize or restore functions are written.
        if ((title != null) && (title.length() > 0))
        {
            // If the user can toggle this open/closed
            if (showToggle)
            {
                // The two functions swap display between the tree table and the restore button
                // table. Their names embed the tree id, so several trees on one page need distinct
                // ids to avoid clashing.
                sb.append("<script>\n");
                sb.append("function restoreTree").append(treeIDLocal).append("()\n");
                sb.append("{\n");
                sb.append("  document.getElementById(\"restoreButton").append(treeIDLocal).append("\").style.display = \"none\";\n");
                sb.append("  document.getElementById(\"").append(treeIDLocal).append("\").style.display = \"\";\n");
                sb.append("}\n");
                sb.append("function minimizeTree").append(treeIDLocal).append("()\n");
                sb.append("{\n");
                sb.append("  document.getElementById(\"").append(treeIDLocal).append("\").style.display = \"none\";\n");
                sb.append("  document.getElementById(\"restoreButton").append(treeIDLocal).append("\").style.display = \"\";\n");
                sb.append("}\n");
                sb.append("</script>");
            }
            StringBuffer headingBuf = new StringBuffer();
            headingBuf.append("<table width=\"100%\" cellpadding=0 cellspacing=0><tr><td nowrap>");
            // The title is inserted without escaping, so it may carry markup of its own.
            headingBuf.append(title);
            if (showToggle)
            {
                WebGraphicButton minimize = new WebGraphicButton("" + env.createWebGUIImageUrl("images/tiny-minimize.gif"), "" + env.createWebGUIImageUrl("images/tiny-minimize-mo.gif"), new StringBuffer("javascript:minimizeTree").append(treeIDLocal).append("()").toString(), null, env.getLanguageResourceString(GUIEnvironment.RES_MINIMIZE_BUTTON_LABEL), new StringBuffer(treeIDLocal).append("MINIMIZER").toString());
                // The minimize button goes into its own right-aligned cell of the heading table,
                // next to the title text.
                headingBuf.append("&nbsp;</td><td align=right>");
                headingBuf.append(minimize.toStringBuffer(env));
            }
            headingBuf.append("</td></tr></table>");
            // The title row, with its optional button, is wrapped as a section heading by
            // `WebHeading`.
            sb.append(WebHeading.toStringBufferStatic(env, WebHeading.SECTION_HEADING, headingBuf.toString()));
        }
        // False selects the 15-pixel nested indent and no extra spacer after icons; `appendChild`
        // also resets it to false for every deeper level.
        boolean wideIndent = false; // Top level items use the narrow indent
        sb.append("<table border=0 cellpadding=8 cellspacing=0><tr><td valign=top nowrap>");
        // The loop condition also guards a null list, so a tree without items renders only its
        // empty table shell.
        for (int count = 0; childList != null && count < childList.size(); ++count)
        {
            try
            {
              // A wrong element type throws `ClassCastException` here; it is logged and the loop
              // moves on, so that item gets neither output nor spacer.
              WebCollapsibleTreeItem item = (WebCollapsibleTreeItem)(childList.get(count));
              // Top-level items start at depth 1, which `appendChild` compares with the
              // environment's maximum tree depth.
              appendChild(sb, env, expanded, item, depth + 1, wideIndent);
              // A 6-by-6 spacer and a line break separate consecutive top-level items.
              sb.append("<img src=\"").append(env.createWebGUIImageUrl("images/spacer.gif")).append("\" alt=\"\" width=6 height=6><BR>");
            }
            catch (ClassCastException cce)
            {
                System.err.println("Illegal children object type given to the WebCollapsibleTree, expected \"WebCollapsibleTreeItem\": " + cce.getMessage());
                cce.printStackTrace();
            }
        }
        // Closes the item cell and table, then the cell, row and table that carry the tree id.
        sb.append("</td></tr></table></td></tr></table>");
        return (sb);
    }

    /**
        Add a child item to the buffer as an error type
    **/
    private static void appendErrorType(StringBuffer sb, WebCollapsibleTreeItem[] children, WebCollapsibleTreeItem child,
                                        GUIEnvironment env, boolean expanded, StringBuffer treeIDLocal)
    {

        // These defaults stay in place when the bundle or a key is missing. Because one try block
        // covers every lookup, the first missing key leaves that key and all later ones at their
        // defaults.
        String  treeBulletAltDesc = "Tree Bullet Check";
        String  iconAltDesc = "Icon";
        String  errorAltDesc = "Error";
        String  expTreeAltDesc = "Expanded Tree";
        String  expIconAltDesc = "Expanded Icon";
        String  colTreeAltDesc = "Expanded Tree";
        String  colIconAltDesc = "Expanded Icon";

        try
        {
            ResourceBundle bundle = env.getResourceBundle();
            treeBulletAltDesc = bundle.getString("TREE_BULLET_CHECK_ALT_DESC");
            iconAltDesc = bundle.getString("ICON_ALT_DESC");
            errorAltDesc = bundle.getString("JH_ERROR");
            expTreeAltDesc = bundle.getString("EXPANDED_TREE_ALT_DESC");
            expIconAltDesc = bundle.getString("EXPANDED_ICON_ALT_DESC");
            colTreeAltDesc = bundle.getString("COLLAPSED_TREE_ALT_DESC");
            colIconAltDesc = bundle.getString("COLLAPSED_ICON_ALT_DESC");
        }
        catch (Exception e) {}

        // A null array marks a leaf; an empty array counts as having children and gets a toggle
        // and a div.
        if (children == null)
        {
            // No children at all
            if (null == child.getOverrideBulletIconURL())
            {
                // A complete leaf shows a check bullet, while an incomplete one shows a blank
                // 9-by-9 spacer styled by the `treebullet` class.
                if (child.isComplete())
                {
                    sb.append("<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<span class=\"treebullet\"><img src=\"");
                    sb.append(env.createWebGUIImageUrl("images/spacer.gif"));
                    sb.append("\" alt=\"\" border=0 width=9 height=9></span>");
                }
            }
            else
            {
                // An override bullet URL replaces both the check bullet and the blank spacer.
                sb.append("<img src=\"").append(child.getOverrideBulletIconURL());
                sb.append("\" border=0 align=absmiddle alt=\"").append(iconAltDesc).append("\">");
            }
            // The error marker follows the bullet in every leaf case.
            sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/error-small.gif"));
            sb.append("\" alt=\"").append(errorAltDesc).append("\" border=0 width=10 height=10>");
        }
        else
        {
            // Has children
            if (expanded)
            {
                // Expanded
                if (null == child.getOverrideExpandedIconURL())
                {
                    // In forced-open mode the expanded arrow is a plain image without a link,
                    // since the branch cannot be closed.
                    sb.append("<img src=\"").append(env.createWebGUIImageUrl("images/treeexpanded.gif"));
                    sb.append("\" alt=\"").append(expTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<img src=\"").append(child.getOverrideExpandedIconURL());
                    sb.append("\" alt=\"").append(expIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                // The check mark is added only beside the built-in arrow, never beside an override
                // icon.
                if (    (child.isComplete()) &&
                        (null == child.getOverrideExpandedIconURL())    )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/error-small.gif"));
                sb.append("\" alt=\"").append(errorAltDesc).append("\" border=0 width=10 height=10>");
            }
            else if (!child.isChildrenShown() && expanded == false)
            {
                // Collapsed
                sb.append("<a href=\"");
                // Passes icon type 1 for error items, together with the node's div id and any
                // override icon URLs.
                appendDomLevel1ToggleHREF(sb, treeIDLocal, 1, child.getOverrideExpandedIconURL(), child.getOverrideCollapsedIconURL());
                sb.append("\">");
                if (null == child.getOverrideCollapsedIconURL())
                {
                    // The image id is the node's div id with "_BUTTON" appended, which ties the
                    // arrow to the div that `appendChild` writes later.
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    // Right-to-left layouts use the mirrored collapsed arrow.
                    if (env.isRtlActive())
                        sb.append(env.createWebGUIImageUrl("images/treecollapsed_rtl.gif"));
                    else
                        sb.append(env.createWebGUIImageUrl("images/treecollapsed.gif"));
                    sb.append("\" alt=\"").append(colTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else 
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(child.getOverrideCollapsedIconURL());
                    sb.append("\" alt=\"").append(colIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                sb.append("</a>");
                // As in the expanded case, the check mark is suppressed when an override collapsed
                // icon is used.
                if (    (child.isComplete()) &&
                        (null == child.getOverrideCollapsedIconURL())    )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/error-small.gif"));
                sb.append("\" alt=\"").append(errorAltDesc).append("\" border=0 width=10 height=10>");
            }
            else
            {
                // Default to show
                sb.append("<a href=\"");
                // Reached when toggling is possible and the item asks for its children shown, so
                // the open arrow is drawn inside the toggle link to match the visible div.
                appendDomLevel1ToggleHREF(sb, treeIDLocal, 1, child.getOverrideExpandedIconURL(), child.getOverrideCollapsedIconURL());
                sb.append("\">");
                if (null == child.getOverrideExpandedIconURL())
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(env.createWebGUIImageUrl("images/treeexpanded.gif"));
                    sb.append("\" alt=\"").append(expTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(child.getOverrideExpandedIconURL());
                    sb.append("\" alt=\"").append(expIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                sb.append("</a>");
                // The check mark here depends on the expanded override, the icon actually drawn in
                // this branch.
                if (child.isComplete() && (null == child.getOverrideExpandedIconURL()) )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/error-small.gif"));
                sb.append("\" alt=\"").append(errorAltDesc).append("\" border=0 width=10 height=10>");
            }
        }
    }

    /**
        Add a child item to the buffer as an warning type
    **/
    private static void appendWarningType(StringBuffer sb, WebCollapsibleTreeItem[] children, WebCollapsibleTreeItem child,
                                          GUIEnvironment env, boolean expanded, StringBuffer treeIDLocal)
    {
        // This method follows the same branch structure as the error renderer, with the warning
        // marker image and text in place of the error ones.
        String  treeBulletAltDesc = "Tree Bullet Check";
        String  iconAltDesc = "Icon";
        String  warningAltDesc = "Warning";
        String  expTreeAltDesc = "Expanded Tree";
        String  expIconAltDesc = "Expanded Icon";
        String  colTreeAltDesc = "Expanded Tree";
        String  colIconAltDesc = "Expanded Icon";

        try
        {
            // As in the error renderer, the first missing key leaves it and all later descriptions
            // at their defaults.
            ResourceBundle bundle = env.getResourceBundle();
            treeBulletAltDesc = bundle.getString("TREE_BULLET_CHECK_ALT_DESC");
            iconAltDesc = bundle.getString("ICON_ALT_DESC");
            warningAltDesc = bundle.getString("JH_WARNING");
            expTreeAltDesc = bundle.getString("EXPANDED_TREE_ALT_DESC");
            expIconAltDesc = bundle.getString("EXPANDED_ICON_ALT_DESC");
            colTreeAltDesc = bundle.getString("COLLAPSED_TREE_ALT_DESC");
            colIconAltDesc = bundle.getString("COLLAPSED_ICON_ALT_DESC");
        }
        catch (Exception e) {}

        // Leaf test: only a null array counts as no children.
        if (children == null)
        {
            // No children at all
            if (null == child.getOverrideBulletIconURL())
            {
                if (child.isComplete())
                {
                    sb.append("<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<span class=\"treebullet\"><img src=\"");
                    sb.append(env.createWebGUIImageUrl("images/spacer.gif"));
                    sb.append("\" alt=\"\" border=0 width=9 height=9></span>");
                }
            }
            else
            {
                sb.append("<img src=\"").append(child.getOverrideBulletIconURL());
                sb.append("\" alt=\"").append(iconAltDesc).append("\" border=0 align=absmiddle>");
            }
            // The warning marker is appended after whichever bullet was drawn.
            sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/warning-small.gif"));
            sb.append("\" alt=\"").append(warningAltDesc).append("\" border=0 width=10 height=10>");
        }
        else
        {
            // Has children
            if (expanded)
            {
                // Expanded
                if (null == child.getOverrideExpandedIconURL())
                {
                    sb.append("<img src=\"").append(env.createWebGUIImageUrl("images/treeexpanded.gif"));
                    sb.append("\" alt=\"").append(expTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<img src=\"").append(child.getOverrideExpandedIconURL());
                    sb.append("\" alt=\"").append(expIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                if (    (child.isComplete()) &&
                        (null == child.getOverrideExpandedIconURL())    )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/warning-small.gif"));
                sb.append("\" alt=\"").append(warningAltDesc).append("\" border=0 width=10 height=10>");
            }
            else if (!child.isChildrenShown() && expanded == false)
            {
                // Collapsed
                sb.append("<a href=\"");
                // Passes icon type 2 for warning items.
                appendDomLevel1ToggleHREF(sb, treeIDLocal, 2, child.getOverrideExpandedIconURL(), child.getOverrideCollapsedIconURL());
                sb.append("\">");
                if (null == child.getOverrideCollapsedIconURL())
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    if (env.isRtlActive())
                        sb.append(env.createWebGUIImageUrl("images/treecollapsed_rtl.gif"));
                    else
                        sb.append(env.createWebGUIImageUrl("images/treecollapsed.gif"));
                    sb.append("\" alt=\"").append(colTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else 
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(child.getOverrideCollapsedIconURL());
                    sb.append("\" alt=\"").append(colIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                sb.append("</a>");
                if (   (child.isComplete()) &&
                       (null == child.getOverrideCollapsedIconURL())    )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/warning-small.gif"));
                sb.append("\" alt=\"").append(warningAltDesc).append("\" border=0 width=10 height=10>");
            }
            else
            {
                // Default to show
                sb.append("<a href=\"");
                // Open-but-toggleable branch: the item asked for its children shown while the
                // browser supports toggling.
                appendDomLevel1ToggleHREF(sb, treeIDLocal, 2, child.getOverrideExpandedIconURL(), child.getOverrideCollapsedIconURL());
                sb.append("\">");
                if (null == child.getOverrideExpandedIconURL())
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(env.createWebGUIImageUrl("images/treeexpanded.gif"));
                    sb.append("\" alt=\"").append(expTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(child.getOverrideExpandedIconURL());
                    sb.append("\" alt=\"").append(expIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                sb.append("</a>");
                if (    (child.isComplete()) &&
                        (null == child.getOverrideExpandedIconURL()) )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/warning-small.gif"));
                sb.append("\" alt=\"").append(warningAltDesc).append("\" border=0 width=10 height=10>");
            }
        }
    }

    /**
        Add a specific indent at the end of the icons
    **/
    private static void appendIconIndent(boolean wideIndent, StringBuffer sb, GUIEnvironment env)
    {
        // The extra 10-pixel spacer appears only for wide indents; otherwise nothing is appended.
        if (wideIndent)
        {
            sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/spacer.gif"));
            sb.append("\" alt=\"\" border=0 width=10 height=10>");
        }
    }

    /**
        Add a child item to the buffer as an default type
    **/
    private static void appendDefaultType(StringBuffer sb, WebCollapsibleTreeItem[] children, WebCollapsibleTreeItem child,
                                          GUIEnvironment env, boolean expanded, boolean wideIndent, StringBuffer treeIDLocal)
    {

        // Like the other renderers, except that no status marker is drawn, and the indent helper
        // runs after the icon instead.
        String  treeBulletAltDesc = "Tree Bullet Check";
        String  iconAltDesc = "Icon";
        String  warningAltDesc = "Warning";
        String  expTreeAltDesc = "Expanded Tree";
        String  expIconAltDesc = "Expanded Icon";
        String  colTreeAltDesc = "Expanded Tree";
        String  colIconAltDesc = "Expanded Icon";

        try
        {
            // The first missing key leaves it and all later descriptions at their defaults.
            ResourceBundle bundle = env.getResourceBundle();
            treeBulletAltDesc = bundle.getString("TREE_BULLET_CHECK_ALT_DESC");
            iconAltDesc = bundle.getString("ICON_ALT_DESC");
            warningAltDesc = bundle.getString("JH_WARNING");
            expTreeAltDesc = bundle.getString("EXPANDED_TREE_ALT_DESC");
            expIconAltDesc = bundle.getString("EXPANDED_ICON_ALT_DESC");
            colTreeAltDesc = bundle.getString("COLLAPSED_TREE_ALT_DESC");
            colIconAltDesc = bundle.getString("COLLAPSED_ICON_ALT_DESC");
        }
        catch (Exception e) {}

        // A null array means a leaf; the bullet is then followed only by the optional indent.
        if (children == null)
        {
            // No children at all
            if (null == child.getOverrideBulletIconURL())
            {
                if (child.isComplete())
                {
                    sb.append("<img src=\"").append(env.createWebGUIImageUrl("/images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<span class=\"treebullet\"><img src=\"");
                    sb.append(env.createWebGUIImageUrl("images/spacer.gif"));
                    sb.append("\" alt=\"\" border=0 width=9 height=9></span>");
                }
            }
            else
            {
                sb.append("<img src=\"").append(child.getOverrideBulletIconURL());
                sb.append("\" alt=\"").append(iconAltDesc).append("\" border=0 align=absmiddle>");
            }
            // The indent goes after the bullet so that labels line up with those of branch items.
            appendIconIndent(wideIndent, sb, env);
        }
        else
        {
            // Has children
            if (expanded)
            {
                // Expanded
                if (null == child.getOverrideExpandedIconURL())
                {
                    sb.append("<img src=\"").append(env.createWebGUIImageUrl("images/treeexpanded.gif"));
                    sb.append("\" alt=\"").append(expTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<img src=\"").append(child.getOverrideExpandedIconURL());
                    sb.append("\" alt=\"").append(expIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                // The indent is placed between the arrow and the check mark, unlike the marker
                // position in the error and warning renderers.
                appendIconIndent(wideIndent, sb, env);
                if (    (child.isComplete()) &&
                        (null == child.getOverrideExpandedIconURL())    )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
            }
            else if ( (!child.isChildrenShown() && expanded == false) )
            {
                // Collapsed
                sb.append("<a href=\"");
                // Passes icon type 0 for default items.
                appendDomLevel1ToggleHREF(sb, treeIDLocal, 0, child.getOverrideExpandedIconURL(), child.getOverrideCollapsedIconURL());
                sb.append("\">");
                if (null == child.getOverrideCollapsedIconURL())
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    if (env.isRtlActive())
                        sb.append(env.createWebGUIImageUrl("images/treecollapsed_rtl.gif"));
                    else
                        sb.append(env.createWebGUIImageUrl("images/treecollapsed.gif"));
                    sb.append("\" alt=\"").append(colTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else 
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(child.getOverrideCollapsedIconURL());
                    sb.append("\" alt=\"").append(colIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                sb.append("</a>");
                // The indent follows the link so that the spacer is not part of the clickable
                // area.
                appendIconIndent(wideIndent, sb, env);
                if (    (child.isComplete()) &&
                        (null == child.getOverrideCollapsedIconURL())    )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
            }
            else
            {
                // Default to show
                sb.append("<a href=\"");
                // Reached when the item asks for its children shown in a toggle-capable browser.
                appendDomLevel1ToggleHREF(sb, treeIDLocal, 0, child.getOverrideExpandedIconURL(), child.getOverrideCollapsedIconURL());
                sb.append("\">");
                if (null == child.getOverrideExpandedIconURL())
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(env.createWebGUIImageUrl("images/treeexpanded.gif"));
                    sb.append("\" alt=\"").append(expTreeAltDesc).append("\" border=0 width=9 height=9>");
                }
                else
                {
                    sb.append("<img ID=\"").append(treeIDLocal).append("_BUTTON\" src=\"");
                    sb.append(child.getOverrideExpandedIconURL());
                    sb.append("\" alt=\"").append(expIconAltDesc).append("\" border=0 align=absmiddle>");
                }
                sb.append("</a>");
                // The indent keeps labels aligned with those of collapsed siblings.
                appendIconIndent(wideIndent, sb, env);
                if (    (child.isComplete()) &&
                        (null == child.getOverrideExpandedIconURL()) )
                {
                    sb.append("&nbsp;<img src=\"").append(env.createWebGUIImageUrl("images/treebulletcheck.gif"));
                    sb.append("\" alt=\"").append(treeBulletAltDesc).append("\" border=0 width=9 height=9>");
                }
            }
        }
    }

    /**
     * One static counter supplies both whole-tree ids and per-node div ids for every tree rendered
     * in the process, each use with its own wrap limit.
     */
    private static int sAutoID = 0;

    /**
        Add a child item to the buffer
    **/
    private static void appendChild(StringBuffer sb, GUIEnvironment env, boolean expanded, WebCollapsibleTreeItem child, int depth, boolean wideIndent)
    {
        // The children array decides both whether the node gets an id and which branch each type
        // renderer takes.
        WebCollapsibleTreeItem[] children = child.getChildren();
        int itemType = child.getType();
        StringBuffer treeIDLocal = null;
        // Only nodes with children get an id, since leaves have no div to toggle; leaves pass
        // null, which the type renderers read only in their branches with children.
        if (children != null)
        {
            // Post-increment: the node uses the old value and the counter moves on. For example,
            // with the counter at 7 the id is "webTree7" and the counter becomes 8; past 1000000
            // it resets to 0.
            int autoID = sAutoID++;
            if (sAutoID > 1000000)
            {
                sAutoID = 0;
            }
            treeIDLocal = new StringBuffer("webTree");
            treeIDLocal.append(autoID);
        }
        // Each node is a one-row table: icon cell, spacer cell, then label cell.
        sb.append("<table cellpadding=0 cellspacing=0><tr><td>");
        // The active span is opened before the icons and closed after the label.
        if (child.isActive())
        {
            // This method wraps the spacer and item text with a span for styling
            sb.append("<span class=leftnavactive>");
        }
        // Type 1 selects the error renderer and type 2 the warning renderer; any other value uses
        // the default renderer.
        switch(itemType)
        {
            case 1:
                appendErrorType(sb, children, child, env,expanded, treeIDLocal);
                break;
            case 2:
                appendWarningType(sb, children, child, env, expanded, treeIDLocal);
                break;
            default: // default type and any unknown type
                appendDefaultType(sb, children, child, env, expanded, wideIndent, treeIDLocal);
        }
        sb.append("</td><td>&nbsp;</td><td nowrap>");
        // The label becomes a link only when an HREF is set, with an optional target window.
        if (null != child.getHREF())
        {
            sb.append("<a ");
            if (child.isActive())
                sb.append("class=leftnavactivelink ");
            sb.append("href=\"").append(child.getHREF()).append("\"");
            if (null != child.getHREFTarget())
            {
                sb.append(" target=\"").append(child.getHREFTarget()).append("\"");
            }
            sb.append(">");
        }
        // The label is appended without escaping.
        sb.append(child.getLabel());

        if (null != child.getHREF())
        {
            sb.append("</a>");
        }
        // Closes the span opened for active items.
        if (child.isActive())
        {
            sb.append("</span>");
        }
        sb.append("</td></tr></table>");
        // Nested children render only below the environment's maximum depth. With a maximum of 3,
        // items at depths 1 and 2 show their children, while depth-3 items keep their icons but
        // get no child div.
        if ((children != null) && (depth < env.getMaxTreeDepth()))
        {
            sb.append("<div style=\"display: ");
            // The div starts hidden only when the item does not ask for its children shown and the
            // tree is not forced open.
            if ( (child.isChildrenShown() || expanded) == false )
            {
                sb.append("none");
            }
            else
            {
                sb.append("block");
            }
            // The div id is the same one passed to the toggle link and used in the "_BUTTON" image
            // id.
            sb.append(";\" ID=\"").append(treeIDLocal).append("\">");
            // The first column indents the children by 25 pixels when the indent is wide and by 15
            // otherwise, held open by a spacer of matching width.
            sb.append("<table width=100% border=0 cellpadding=0 cellspacing=0><tr><td width=");
            if (wideIndent)
                sb.append("25");
            else
                sb.append("15");
            sb.append("><img src=").append(env.createWebGUIImageUrl("images/spacer.gif")).append(" alt=\"\" width=");
            if (wideIndent)
                sb.append("25");
            else
                sb.append("15");
            sb.append(" height=6></td><td nowrap>");
            // Deeper levels always use the narrow indent, whatever was passed in.
            wideIndent = false;
            for (int i = 0; i < children.length; ++i)
            {
                // The recursion shares the buffer, the expanded mode and the id counter, and
                // raises the depth by one per level.
                appendChild(sb, env, expanded, children[i], depth + 1, wideIndent);
            }
            sb.append("</td></tr></table>");
            sb.append("</div>");
        }
    }

    /**
        Append the javascript tree node toggle link
    **/
    private static void appendDomLevel1ToggleHREF(StringBuffer sb, StringBuffer treeIDLocal, int iconType, String defaultExpandedIconURL, String defaultCollapsedIconURL)
    {
        // Override icon URLs go to the script only when both are set. For example, with only the
        // expanded override set, the link becomes `javascript:jdeWebGuiToggleTreeNode('webTree7',
        // 'DEFAULT')`. The URLs are placed inside single quotes as they stand.
        if ( (null != defaultExpandedIconURL) && (null != defaultCollapsedIconURL) )
        {
            sb.append("javascript:jdeWebGuiToggleTreeNode('");
            sb.append(treeIDLocal);
            sb.append("', 'DEFAULT', '");
            sb.append(defaultExpandedIconURL);
            sb.append("', '");
            sb.append(defaultCollapsedIconURL);
            sb.append("')");
        }
        else
        {
            sb.append("javascript:jdeWebGuiToggleTreeNode('").append(treeIDLocal);
            sb.append("', 'DEFAULT')");
        }
    }
}
