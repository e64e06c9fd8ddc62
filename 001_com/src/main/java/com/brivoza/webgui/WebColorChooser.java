package com.brivoza.webgui;

/**
 * Renders a color chooser: an optional label, a text field holding the "RRGGBB" code, a swatch
 * showing the color, and a palette of colors that fill the field when clicked; the form field of
 * the given name posts the color as "#RRGGBB".
 */
public class WebColorChooser
{
   /**
    * The sixteen colors a click puts into the text field, each as "RRGGBB" without '#'.
    */
   private static final String[] PALETTE = {
      "000000", "404040", "808080", "C0C0C0", "FFFFFF", "800000", "FF0000", "FF8000",
      "FFFF00", "008000", "00FF00", "008080", "00FFFF", "000080", "0000FF", "800080"
   };

   /**
    * @param env the page environment
    * @param label the label shown before the field, or null
    * @param name the NAME of the posted "#RRGGBB" field and ID of the text field
    * @param colorCode the color "RRGGBB" (without '#'), or null
    */
   public static StringBuffer toAllInOneStringBufferStatic(GUIEnvironment env, String label, String name,
                                                           String colorCode)
   {
      if (null == env)
      {
         throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
      }
      // Null shows an empty field, posts "" and leaves the swatch uncolored.
      String code = (null == colorCode) ? "" : colorCode;
      // The swatch ID is the name plus "Swatch", so "bg" gives "bgSwatch". The name must be unique
      // on the page for both IDs to find their elements.
      String swatch = name + "Swatch";
      StringBuffer sb = new StringBuffer(GUIEnvironment.STRINGBUFFER_LARGE);
      sb.append("<table cellpadding=0 cellspacing=2 border=0><tr>");
      if (null != label)
      {
         sb.append("<td nowrap><label for=\"").append(name).append("\">").append(label).append("</label></td>");
      }
      // the form posts the color as "#RRGGBB" (the hidden field) while the text field shows "RRGGBB"
      sb.append("<td><input type=hidden name=\"").append(name).append("\" value=\"").append(code.length() == 0 ? "" : "#" + code)
        .append("\"><input type=text size=7 maxlength=6 id=\"").append(name).append("\" value=\"").append(code)
        .append("\" onchange=\"this.previousSibling.value=this.value?'#'+this.value:'';document.getElementById('").append(swatch)
        .append("').style.backgroundColor='#'+this.value\"></td>");
      // The text field's onchange reaches the hidden field as previousSibling, so nothing may be
      // written between the two inputs.
      sb.append("<td><div id=\"").append(swatch).append("\" style=\"width:20px;height:16px;border:1px solid #000000;");
      // Only an exact 6-character code colors the swatch at first.
      if (code.length() == 6)
      {
         sb.append("background-color:#").append(code).append(';');
      }
      sb.append("\"></div></td><td><table cellpadding=0 cellspacing=1 border=0><tr>");
      for (int i = 0; i < PALETTE.length; i++)
      {
         // Assigning a value by script raises no change event, so the click calls onchange itself
         // to update the hidden field and the swatch.
         sb.append("<td style=\"width:10px;height:10px;cursor:pointer;background-color:#").append(PALETTE[i])
           .append("\" title=\"").append(PALETTE[i]).append("\" onclick=\"var f=document.getElementById('").append(name)
           .append("');f.value='").append(PALETTE[i]).append("';f.onchange();\"></td>");
      }
      sb.append("</tr></table></td></tr></table>");
      return sb;
   }
}
