package com.brivoza.webgui;

/**
 * Renders a text label: its style picks the CSS class, its type the wrapping and cropping (a
 * cropped label is clipped to its width and height). A label with an href is a link; a
 * required label is marked with an asterisk.
 */
public class WebLabel extends WebGUIObject
{
   /**
    * Wrapping types are 1 and 3; the cropped types are 2 and 3. Any other value renders as nowrap
    * and uncropped.
    */
   public static final int TYPE_NOWRAP = 0;
   public static final int TYPE_WRAP = 1;
   public static final int TYPE_NOWRAP_CROPPED = 2;
   public static final int TYPE_WRAP_CROPPED = 3;

   public static final int STYLE_PLAIN = 0;
   public static final int STYLE_FIELD_LABEL = 1;
   public static final int STYLE_ASSOCIATED_DESCRIPTION = 2;
   public static final int STYLE_SMALL = 3;

   private String label;
   private int style;
   private int type;

   /**
    * @param label the text
    * @param style one of the STYLE_ constants
    * @param type one of the TYPE_ constants
    */
   public WebLabel(String label, int style, int type)
   {
      this.label = label;
      this.style = style;
      this.type = type;
   }

   public StringBuffer toStringBuffer(GUIEnvironment env)
   {
      // Renders with no width or height, no hover text, enabled, no link, no id and default
      // alignment.
      return toStringBufferStatic(env, null, null, type, style, label, null, true, null, null, ALIGN_DEFAULT);
   }

   public static StringBuffer toStringBufferStatic(GUIEnvironment env, String width, String height, int type,
      int style, String label, String hoverText, boolean enabled, String href, StringBuffer id, int align)
   {
      return toStringBufferStatic(env, width, height, type, style, label, hoverText, enabled, href, id, align, null, false);
   }

   /**
    * @param labelFor the ID of the control this label names, written as a LABEL FOR, or null
    * @param required true marks the label as required
    */
   public static StringBuffer toStringBufferStatic(GUIEnvironment env, String width, String height, int type,
      int style, String label, String hoverText, boolean enabled, String href, StringBuffer id, int align,
      String labelFor, boolean required)
   {
      // The environment is always needed, because alignment reads its right-to-left setting.
      if (null == env)
      {
         throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
      }
      StringBuffer sb = new StringBuffer(GUIEnvironment.STRINGBUFFER_MEDIUM);
      String cssClass;
      switch (style)
      {
         case STYLE_FIELD_LABEL: cssClass = "FieldLabel"; break;
         case STYLE_ASSOCIATED_DESCRIPTION: cssClass = "AssociatedDescription"; break;
         case STYLE_SMALL: cssClass = "SmallLabel"; break;
         default: cssClass = "StaticText"; break;
      }
      if (!enabled)
      {
         // Disabled labels get a class with a suffix, e.g. "FieldLabel" becomes
         // "FieldLabelDisabled". Unknown styles fall back to "StaticText".
         cssClass = cssClass + "Disabled";
      }
      // Only cropped types clip overflow and take a height. For the other types the height
      // argument is ignored.
      boolean cropped = TYPE_NOWRAP_CROPPED == type || TYPE_WRAP_CROPPED == type;
      sb.append(null != labelFor ? "<LABEL FOR=\"" + labelFor + "\"" : "<DIV").append(" CLASS=").append(cssClass);
      if (null != hoverText)
      {
         sb.append(" TITLE=\"").append(hoverText.replace("\"", "&quot;")).append('"');
      }
      sb.append(" STYLE=\"");
      sb.append(TYPE_WRAP == type || TYPE_WRAP_CROPPED == type ? "white-space:normal;" : "white-space:nowrap;");
      if (cropped)
      {
         sb.append("overflow:hidden;");
      }
      if (null != width)
      {
         // A width without "%" counts as pixels: "120" gives "width:120px;", "50%" gives
         // "width:50%;".
         sb.append("width:").append(width).append(width.endsWith("%") ? ";" : "px;");
      }
      if (null != height && cropped)
      {
         sb.append("height:").append(height).append(height.endsWith("%") ? ";" : "px;");
      }
      switch (align)
      {
         // Left and right swap under right-to-left, so they name the start and end side. Center
         // and justify stay as they are, and the default writes no text-align.
         case ALIGN_LEFT: sb.append(env.isRtlActive() ? "text-align:right;" : "text-align:left;"); break;
         case ALIGN_CENTER: sb.append("text-align:center;"); break;
         case ALIGN_RIGHT: sb.append(env.isRtlActive() ? "text-align:left;" : "text-align:right;"); break;
         case ALIGN_JUSTIFY: sb.append("text-align:justify;"); break;
         default: break;
      }
      sb.append("\">");
      if (required)
      {
         sb.append("<span class=RequiredField>*</span>");
      }
      // A disabled label never becomes a link, even with an href. The id is written only on the
      // link, so it has no effect without one.
      if (enabled && null != href)
      {
         sb.append("<A HREF=\"").append(href).append('"');
         if (null != id)
         {
            sb.append(" ID=\"").append(id).append('"');
         }
         sb.append('>');
      }
      // A null label renders an empty element.
      sb.append(null == label ? "" : label);
      if (enabled && null != href)
      {
         sb.append("</A>");
      }
      // The closing tag must match the opening choice made from labelFor.
      sb.append(null != labelFor ? "</LABEL>" : "</DIV>");
      return sb;
   }
}
