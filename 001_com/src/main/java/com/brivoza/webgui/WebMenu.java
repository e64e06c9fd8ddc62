package com.brivoza.webgui;

import java.util.Vector;

/**
 * A drop-down menu: the graphic button that opens it (its link carries launchMenuID="ID"),
 * followed by the hidden menu whose ID is the menu's ID. Children are WebMenuItem objects (the
 * title "-" is a separator) and sub-menus, which open from their row.
 */
public class WebMenu extends WebMenuBase
{

/**
 * Rows are rendered in the order children were added.
 */
private Vector children = new Vector();
private WebGraphicButton button = null;

public WebMenu()
{
   super();
}

public WebMenu(String title)
{
   super(title);
}

public WebMenu(StringBuffer title)
{
   super(title);
}

/**
 * Adds a WebMenuItem or a sub-menu at the end of the menu.
 */
public void addMenuChild(WebMenuBase child)
{
   children.addElement(child);
}

/**
 * The button that opens this menu; without one only the menu is rendered.
 */
public void setWebGraphicButton(WebGraphicButton button)
{
   this.button = button;
}

public StringBuffer toStringBuffer(GUIEnvironment env)
{
   if (null == env)
   {
      throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
   }
   StringBuffer sb = new StringBuffer(GUIEnvironment.STRINGBUFFER_LARGE);
   if (null != button)
   {
      sb.append(button.toStringBuffer(env));
   }
   // The menu always follows the button, since the button's launchMenuID points at this DIV's ID.
   appendMenu(sb, env, this);
   return sb;
}

/**
 * Appends the hidden menu table of a menu, its sub-menus nested after their rows.
 */
private static void appendMenu(StringBuffer sb, GUIEnvironment env, WebMenu menu)
{
   sb.append("<DIV ID=\"").append(menu.getID()).append("\" CLASS=WebMenu");
   // Every menu, sub-menus included, starts hidden and absolutely placed above the page.
   sb.append(" STYLE=\"display:none;position:absolute;z-index:100\"");
   if (env.isRtlActive())
   {
      sb.append(" DIR=rtl");
   }
   sb.append("><TABLE CELLSPACING=0 CELLPADDING=2 BORDER=0 CLASS=RaisedBorders");
   if (menu.isAccessibilityMode())
   {
      sb.append(" SUMMARY=\"").append(menu.getTitle()).append('"');
   }
   sb.append(">\n");
   Vector subMenus = new Vector();
   for (int i = 0; i < menu.children.size(); i++)
   {
      WebMenuBase child = (WebMenuBase) menu.children.elementAt(i);
      // Any WebMenuItem child needs a title here, because toString() is called on it.
      if (child instanceof WebMenuItem
          && WebMenuItem.TITLE_MENU_SEPARATOR.equals(child.getTitle().toString()))
      {
         sb.append("<TR><TD COLSPAN=3><HR CLASS=WebMenuSeparator></TD></TR>\n");
         continue;
      }
      // A disabled menu disables all of its rows, whatever each child's own flag says.
      boolean enabled = menu.isEnabled() && child.isEnabled();
      sb.append("<TR CLASS=").append(enabled ? "WebMenuItem" : "WebMenuItemDisabled").append("><TD WIDTH=16>");
      if (child instanceof WebMenuItem)
      {
         WebMenuItem item = (WebMenuItem) child;
         // An image takes precedence over the selection mark, and an empty URL counts as no image.
         // The mark is a filled circle for radio items and a check mark otherwise.
         if (null != item.getImageURL() && item.getImageURL().length() > 0)
         {
            sb.append("<IMG SRC=\"").append(item.getImageURL()).append("\" BORDER=0 ALT=\"\">");
         }
         else if (item.isSelected() && WebMenuItem.SELECTION_TYPE_NONE != item.getSelectionType())
         {
            sb.append("<span title=\"").append(env.getLanguageResourceString(GUIEnvironment.RES_MENU_ITEM_CHECKED))
              .append("\">").append(WebMenuItem.SELECTION_TYPE_RADIO == item.getSelectionType() ? "&#9679;" : "&#10003;")
              .append("</span>");
         }
         sb.append("</TD><TD NOWRAP>");
         StringBuffer href = item.getHREF();
         // A row is a link only when it is enabled and its href is non-empty.
         if (enabled && null != href && href.length() > 0)
         {
            sb.append("<A HREF=\"").append(href).append("\">").append(item.toStringBuffer(env)).append("</A>");
         }
         else
         {
            sb.append(item.toStringBuffer(env));
         }
         sb.append("</TD><TD></TD></TR>\n");
      }
      else
      {
         sb.append("</TD><TD NOWRAP>");
         // A disabled sub-menu shows only its title, and its menu is never rendered.
         if (enabled && child instanceof WebMenu)
         {
            WebMenu sub = (WebMenu) child;
            // The parent's namespace and accessibility mode are copied onto the sub-menu before
            // its ID is written here or its DIV is rendered.
            sub.setNamespace(menu.getNamespace());
            sub.setAccessibilityMode(menu.isAccessibilityMode());
            sb.append("<A HREF=\"javascript:void(0)\" launchMenuID=\"").append(sub.getID()).append("\">")
              .append(sub.getTitle()).append("</A>");
            subMenus.addElement(sub);
         }
         else
         {
            sb.append(child.getTitle());
         }
         // The arrow points the way sub-menus open: right, or left under right-to-left. Every
         // non-item row gets one, disabled rows too.
         sb.append("</TD><TD>").append(env.isRtlActive() ? "&#9664;" : "&#9654;").append("</TD></TR>\n");
      }
   }
   sb.append("</TABLE></DIV>\n");
   // Sub-menus are appended after the parent's DIV closes, not inside its table. Deeper levels
   // follow depth-first.
   for (int i = 0; i < subMenus.size(); i++)
   {
      appendMenu(sb, env, (WebMenu) subMenus.elementAt(i));
   }
}
}
