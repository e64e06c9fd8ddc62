/*
 * Renders a horizontal menu bar as nested HTML tables. Its list holds WebMenuBarItemInterface
 * objects or prebuilt StringBuffer HTML fragments. The instance keeps that list and the layout
 * settings, and toStringBuffer passes them to toStringBufferStatic. That method chooses one of two
 * layouts, depending on whether the environment supports CSS level 1. Both layouts start with a
 * skip-navigation link to a #content anchor placed after the items, then write one cell per entry
 * plus a spacer cell, using the two private helpers for the alignment attribute and the
 * minimum-width image.
 */
package com.brivoza.webgui;

import java.util.Vector;

public class WebMenuBar extends WebGUIObject
{
   /**
    * Entries must be WebMenuBarItemInterface objects or StringBuffer fragments; any other type
    * makes rendering throw ClassCastException.
    */
   private Vector items;
   private boolean borderDrawn;
   private int align;
   private int minimumItemWidth;
   /**
    * Becomes the width attribute of the spacer image placed at the top of each item cell in the
    * CSS layout.
    */
   public static final int MINIMUM_ITEM_WIDTH_DEFAULT = 20;

   public WebMenuBar ()
   {
      this.items = new Vector();
      this.align = ALIGN_DEFAULT;
      this.minimumItemWidth = MINIMUM_ITEM_WIDTH_DEFAULT;
      this.borderDrawn = true;
   }
   
   public static StringBuffer toStringBufferStatic(GUIEnvironment env, int align, int minimumItemWidth,
            Vector items)
   {
      // Defaults to drawing the border, which puts class=MenuBar on the outer table.
      return (toStringBufferStatic(env, align, minimumItemWidth, items, true));
   }
   
   public static StringBuffer toStringBufferStatic(GUIEnvironment env, int align, int minimumItemWidth,
            Vector items, boolean borderDrawn)
   {
      if (null == env)
      {
         throw (new IllegalArgumentException("GUI Enviroment Cannot be NULL"));
      }

      // CSS-capable devices get the class-styled table; all others get a bgcolor table followed by
      // a black strip.
      boolean renderMenu2 = env.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);

      // Reserves about 2 KB per entry; with no entries the capacity is 0 and the buffer simply
      // grows as text is appended.
      StringBuffer sb = new StringBuffer(items.size() * 2046);
      String s;

      if (renderMenu2)
      {
         // With a border the MenuBar class goes on the table element itself; without one it goes
         // only on the row.
         if(borderDrawn)
         {
           sb.append("<table CELLSPACING=0 CELLPADDING=1 WIDTH=100% class=MenuBar id='WebMenuBarFrame'><tr><td nowrap ");
         }
         else
         {
            sb.append("<table CELLSPACING=0 CELLPADDING=1 WIDTH=100% id='WebMenuBarFrame'><tr class=MenuBar><td nowrap ");
         }
         appendAlignmentCode(sb, align);
         sb.append(">");

         // Alt text for the skip-navigation link (accessibility).
         s = "Skip Navigation Links";
         // Any failure looking up the localized text, such as a missing bundle or key, leaves the
         // English default in place.
         try
         {
             s = env.getResourceBundle().getString("SKIP_NAVIGATION_LINKS");
         }
         catch (Exception ex)
         {
         }
         sb.append("<A HREF=\"#content\"><img src=\"").append(env.getMafletResourceUrlBuilder().createUrl("/share/images/login/1pix_shim.gif")).append("\" border=0 alt=\"").append(s).append("\"></A>");

         sb.append("<table border=0 cellpadding=0 cellspacing=0 id='WebMenuBar' style=\"position:relative;\"><tr>");
         for (int cycle = 0; cycle < items.size(); cycle++)
         {
            try
            {
               // The cast is the first statement, so for a plain StringBuffer entry nothing has
               // been appended yet and the catch can open its own cell, without an id.
               WebMenuBarItemInterface wmbii = (WebMenuBarItemInterface) items.elementAt(cycle);
               sb.append("<td VALIGN=top ID=\""); 
               sb.append("outer" + wmbii.getID() + "\"");
               // Invisible or disabled items are still written, only hidden with display none, so
               // their outer-prefixed cell id stays in the markup.
               if (!wmbii.isVisible() || !wmbii.isEnabled())
               {
                  sb.append(" style=\"display: none;\"");
               }
               sb.append(" ALIGN=center>");

               appendMinimumItemWidthImage(env, sb, renderMenu2, minimumItemWidth);

               sb.append(wmbii.toStringBuffer(env));
            }
            catch (ClassCastException cce)
            {
               sb.append("<td VALIGN=top ALIGN=center>");

               appendMinimumItemWidthImage(env, sb, renderMenu2, minimumItemWidth);
               
               // If the entry is not a StringBuffer either, this cast throws ClassCastException
               // out of the method.
               sb.append((StringBuffer) items.elementAt(cycle));
            }
            sb.append("</td>");
            // A spacer cell follows every entry, including the last one.
            sb.append("<td>&nbsp;&nbsp;</td>");
         }
         sb.append("</tr></table></td></tr>");
         // Target of the skip-navigation link written before the items.
         sb.append("<TR><TD><a NAME=\"content\"></a></TD></TR>");
         sb.append("</table>");
      }
      else
      {
         sb.append("<table bgcolor=\"");
         // Without CSS, the background comes from the environment's table-header color instead of
         // the MenuBar class.
         sb.append(env.getHexColorValue(GUIEnvironment.COLOR_TABLE_HEADER));
         sb.append("\" CELLSPACING=0 CELLPADDING=0 WIDTH=100%><tr><td ");
         appendAlignmentCode(sb, align);
         sb.append(">");

         // Alt text for the skip-navigation link (accessibility).
         s = "Skip Navigation Links";
         try
         {
             s = env.getResourceBundle().getString("SKIP_NAVIGATION_LINKS");
         }
         catch (Exception ex)
         {
         }
         sb.append("<A HREF=\"#content\"><img src=\"").append(env.getMafletResourceUrlBuilder().createUrl("/share/images/login/1pix_shim.gif").toString()).append("\" border=0 alt=\"").append(s).append("\"></A>");

         sb.append("<table border=0 cellpadding=0 cellspacing=0 id='WebMenuBar' style=\"position:relative;\"><tr>");
         for (int cycle = 0; cycle < items.size(); cycle++)
         {
            try
            {
               WebMenuBarItemInterface wmbii = (WebMenuBarItemInterface) items.elementAt(cycle);
               sb.append("<td VALIGN=top ID=\""); 
               sb.append("outer" + wmbii.getID() + "\"");
               if (!wmbii.isVisible() || !wmbii.isEnabled())
               {
                  sb.append(" style=\"display: none;\"");
               }
               sb.append(" ALIGN=center>");

               // renderMenu2 is false in this branch, so this call appends nothing.
               appendMinimumItemWidthImage(env, sb, renderMenu2, minimumItemWidth);
               
               sb.append(wmbii.toStringBuffer(env));
            }
            catch (ClassCastException cce)
            {
               sb.append("<td VALIGN=top ALIGN=center>");

               appendMinimumItemWidthImage(env, sb, renderMenu2, minimumItemWidth);

               sb.append((StringBuffer) items.elementAt(cycle));
            }
            sb.append("</td>");
            sb.append("<td>&nbsp;&nbsp;</td>");
         }
         sb.append("</tr></table></td></tr>");
         sb.append("<TR><TD><a NAME=\"content\"></a></TD></TR>");
         sb.append("</table>");

         // Closes the non-CSS layout with a black strip whose height comes from a 5 by 1 spacer
         // image.
         sb.append("<table bgcolor=black border=0 CELLSPACING=0 CELLPADDING=0 WIDTH=100%><tr><td><img border=0 alt=\"\" src=\"").append(env.createWebGUIImageUrl("images/spacer.gif")).append("\" width=5 height=1></td></tr></table>");
      }
      return (sb);
   }

   public StringBuffer toStringBuffer(GUIEnvironment env)
   {
      return (toStringBufferStatic(env, align, minimumItemWidth, items, borderDrawn));
   }

   private static void appendMinimumItemWidthImage(GUIEnvironment env, StringBuffer sb,
         boolean renderMenu2, int minimumItemWidth)
   {
      // Appends nothing for non-CSS rendering or for a width of 0 or less. For example, a width of
      // 20 writes an image with width=20 height=1 and a BR, so the cell is at least 20 wide before
      // the item content.
      if (renderMenu2 && (minimumItemWidth > 0))
      {
         // render spacer to guarantee minimum width
         sb.append("<img border=0 alt=\"\" src=\"").append(env.createWebGUIImageUrl("images/spacer.gif")).append("\" width=");
         sb.append(minimumItemWidth);
         sb.append(" height=1><BR>");
      }
   }

   private static void appendAlignmentCode(StringBuffer sb, int menuAlignment)
   {
      // Only center and right produce an attribute; any other value appends nothing and leaves the
      // browser's default alignment.
      switch (menuAlignment)
      {
         case ALIGN_CENTER :
            sb.append(" align=center ");
            break;
         case ALIGN_RIGHT :
            sb.append(" align=right ");
            break;
      }
   }

   public void addItem(StringBuffer sb)
   {
      // Only StringBuffer fragments can be added here; interface items have to be added through
      // the vector returned by getItems.
      this.items.addElement(sb);
   }

   public Vector getItems()
   {
      // Returns the field itself, so changes made to it alter what the next render writes.
      return (this.items);
   }

   public boolean getBorderDrawn()
   {
      return(this.borderDrawn);
   }

   public void setBorderDrawn(boolean border)
   {
      this.borderDrawn = border;
   }
   
   public int getAlign()
   {
      return (this.align);
   }
   
   public void setAlign(int align)
   {
      this.align = align;
   }

   public int getMinimumItemWidth()
   {
      return minimumItemWidth;
   }

   public void setMinimumItemWidth(int minimumItemWidth)
   {
      this.minimumItemWidth = minimumItemWidth;
   }

}
