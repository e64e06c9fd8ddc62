package com.brivoza.webgui;

/**
 * Renders an image button: a link around an image that swaps to its mouse-over image, with an
 * optional text label placed as the type says. A disabled button shows the normal image and the
 * label without the link; an invisible button renders nothing.
 */
public class WebGraphicButton extends WebGUIObject implements WebMenuBarItemInterface
{
   /** Image only, the label is not shown */
   public static final int TYPE_IMAGE_ONLY = 0;
   /** Label below the image */
   public static final int TYPE_LABEL_BOTTOM = 1;
   /** Label above the image */
   public static final int TYPE_LABEL_TOP = 2;
   /** Label left of the image */
   public static final int TYPE_LABEL_LEFT = 3;
   /** Label right of the image (toolbars) */
   public static final int TYPE_LABEL_RIGHT = 4;
   /** Label only, no image */
   public static final int TYPE_LABEL_ONLY = 5;
   /** Small toolbar image; a label is shown right of it */
   public static final int TYPE_TOOLBAR = 6;

   private String normalImage;
   private String mouseOverImage;
   private String href;
   private String misc;
   private String hoverText;
   private String imageName;
   private String label;
   private int type = TYPE_LABEL_BOTTOM;
   private String id = null;
   private boolean visible = true;
   private boolean enabled = true;
   private StringBuffer additionalClick = null;
   private StringBuffer additionalAttributes = null;

   /**
    * @param normalImage URL of the image shown normally
    * @param mouseOverImage URL of the image shown under the mouse, or null
    * @param href the link of the button, or null
    * @param misc extra attributes of the link tag, or null
    * @param hoverText the TITLE of the link and the ALT of the image
    * @param imageName the NAME and ID of the image, or null
    */
   public WebGraphicButton(String normalImage, String mouseOverImage, String href, String misc,
                           String hoverText, String imageName)
   {
      // There is no label, so only the image is rendered.
      this(normalImage, mouseOverImage, href, misc, hoverText, imageName, null, TYPE_IMAGE_ONLY);
   }

   /**
    * @param label the text label, may hold markup such as an underlined access key
    * @param type where the label goes, one of the TYPE_ constants
    */
   public WebGraphicButton(String normalImage, String mouseOverImage, String href, String misc,
                           String hoverText, String imageName, String label, int type)
   {
      this.normalImage = normalImage;
      this.mouseOverImage = mouseOverImage;
      this.href = href;
      this.misc = misc;
      this.hoverText = hoverText;
      this.imageName = imageName;
      this.label = label;
      this.type = type;
   }

   public boolean isVisible() { return visible; }

   public void setVisible(boolean visible) { this.visible = visible; }

   public boolean isEnabled() { return enabled; }

   public void setEnabled(boolean enabled) { this.enabled = enabled; }

   /**
    * Sets the ID of the link tag.
    */
   public void setID(String id) { this.id = id; }

   public String getID() { return id; }

   /**
    * JavaScript run when the button is clicked, before the href is followed.
    */
   public void setAdditionalClick(StringBuffer click) { this.additionalClick = click; }

   /**
    * Extra attributes written into the link tag, such as launchMenuID="...".
    */
   public void setAdditionalAttributes(StringBuffer attributes) { this.additionalAttributes = attributes; }

   public StringBuffer toStringBuffer(GUIEnvironment env)
   {
      // An invisible button renders nothing, not even the table.
      if (!visible)
      {
         return new StringBuffer();
      }
      // Each part is added with a leading space, in the order misc, ID, further attributes. The
      // result is empty when none is set.
      StringBuffer miscAll = new StringBuffer();
      if (null != misc)
      {
         miscAll.append(' ').append(misc);
      }
      if (null != id)
      {
         miscAll.append(" ID=\"").append(id).append('"');
      }
      if (null != additionalAttributes)
      {
         miscAll.append(' ').append(additionalAttributes);
      }
      // Only this path passes enabled; the static methods always render an enabled button.
      return render(env, normalImage, mouseOverImage, href, miscAll.toString(), hoverText, imageName, label, type,
                    null, null, additionalClick, null, null, enabled);
   }

   public static StringBuffer toStringBufferStatic(GUIEnvironment env, String normalImage, String mouseOverImage,
      String href, String misc, String hoverText, String imageName, String label, int type,
      StringBuffer onMouseOver, StringBuffer onMouseOut, StringBuffer onClick)
   {
      return render(env, normalImage, mouseOverImage, href, misc, hoverText, imageName, label, type,
                    onMouseOver, onMouseOut, onClick, null, null, true);
   }

   public static StringBuffer toStringBufferStatic(GUIEnvironment env, String normalImage, String mouseOverImage,
      String href, String misc, String hoverText, String imageName, String label, int type,
      StringBuffer onMouseOver, StringBuffer onMouseOut, StringBuffer onClick, String width)
   {
      return render(env, normalImage, mouseOverImage, href, misc, hoverText, imageName, label, type,
                    onMouseOver, onMouseOut, onClick, width, null, true);
   }

   /**
    * @param width the width of the button table, or null
    * @param target the HTML target of the link, or null
    */
   public static StringBuffer toStringBufferStatic(GUIEnvironment env, String normalImage, String mouseOverImage,
      String href, String misc, String hoverText, String imageName, String label, int type,
      StringBuffer onMouseOver, StringBuffer onMouseOut, StringBuffer onClick, String width, String target)
   {
      return render(env, normalImage, mouseOverImage, href, misc, hoverText, imageName, label, type,
                    onMouseOver, onMouseOut, onClick, width, target, true);
   }

   private static StringBuffer render(GUIEnvironment env, String normalImage, String mouseOverImage,
      String href, String misc, String hoverText, String imageName, String label, int type,
      StringBuffer onMouseOver, StringBuffer onMouseOut, StringBuffer onClick, String width, String target,
      boolean enabled)
   {
      if (null == env)
      {
         throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
      }
      // A label shows only when it is non-empty and the type is not TYPE_IMAGE_ONLY. The image
      // shows only when normalImage is set and the type is not TYPE_LABEL_ONLY.
      boolean hasLabel = null != label && label.length() > 0 && TYPE_IMAGE_ONLY != type;
      boolean hasImage = null != normalImage && TYPE_LABEL_ONLY != type;
      // Only hoverText and href are escaped. Label, misc, target and image URLs are written as
      // given.
      String title = quote(hoverText);

      // the link opening tag, shared by the image and the label
      StringBuffer link = new StringBuffer(GUIEnvironment.STRINGBUFFER_MEDIUM);
      if (enabled)
      {
         // Without an href the tag stays a link, so it keeps its title and mouse handlers, and
         // following it does nothing.
         link.append("<A HREF=\"").append(null == href ? "javascript:void(0)" : quote(href)).append('"');
         if (null != target)
         {
            link.append(" TARGET=\"").append(target).append('"');
         }
         if (null != title)
         {
            link.append(" TITLE=\"").append(title).append('"');
         }
         if (null != misc && misc.length() > 0)
         {
            link.append(' ').append(misc);
         }
         // Without an image name, the script climbs from the link to the first ancestor that holds
         // an image and swaps the first image there. For the image link that is its own image; for
         // the label link it is the button's image.
         String imageRef = null != imageName ? "document.images['" + imageName + "']"
                                             : "(function(e){while(!e.getElementsByTagName('img').length)e=e.parentNode;"
                                               + "return e.getElementsByTagName('img')[0];})(this)";
         // && binds before ||, so the handler is written when an image swap is due or a caller
         // handler is given, and not otherwise.
         if (hasImage && null != mouseOverImage || null != onMouseOver)
         {
            link.append(" onMouseOver=\"");
            if (hasImage && null != mouseOverImage)
            {
               link.append(imageRef).append(".src='").append(mouseOverImage).append("';");
            }
            if (null != onMouseOver)
            {
               link.append(onMouseOver);
            }
            link.append('"');
         }
         if (hasImage && null != mouseOverImage || null != onMouseOut)
         {
            link.append(" onMouseOut=\"");
            if (hasImage && null != mouseOverImage)
            {
               // Mouse out puts the normal image back.
               link.append(imageRef).append(".src='").append(normalImage).append("';");
            }
            if (null != onMouseOut)
            {
               link.append(onMouseOut);
            }
            link.append('"');
         }
         if (null != onClick)
         {
            link.append(" onClick=\"").append(onClick).append('"');
         }
         // The same opening tag goes around both the image and the label, so either one swaps the
         // image and runs the handlers.
         link.append('>');
      }
      // A disabled button writes no link tag at all, so neither the image nor the label can be
      // clicked.
      String linkEnd = enabled ? "</A>" : "";

      StringBuffer image = new StringBuffer(GUIEnvironment.STRINGBUFFER_SMALL * 8);
      if (hasImage)
      {
         image.append(link).append("<IMG SRC=\"").append(normalImage).append("\" BORDER=0 ALIGN=absmiddle");
         if (null != imageName)
         {
            image.append(" NAME=\"").append(imageName).append("\" ID=\"").append(imageName).append('"');
         }
         image.append(" ALT=\"").append(null == title ? "" : title).append("\">").append(linkEnd);
      }
      StringBuffer text = new StringBuffer();
      if (hasLabel)
      {
         // A disabled label gets its own class.
         text.append("<span class=").append(enabled ? "GraphicButtonLabel" : "GraphicButtonLabelDisabled").append('>');
         text.append(link).append(label).append(linkEnd).append("</span>");
      }

      StringBuffer retMe = new StringBuffer(GUIEnvironment.STRINGBUFFER_MEDIUM);
      retMe.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0");
      if (null != width)
      {
         retMe.append(" WIDTH=\"").append(width).append('"');
      }
      retMe.append(">");
      // With only one part it gets a single cell; with neither, the cell is empty.
      if (!hasLabel || !hasImage)
      {
         retMe.append("<TR><TD NOWRAP>").append(hasImage ? image : text).append("</TD></TR>");
      }
      else
      {
         switch (type)
         {
            case TYPE_LABEL_TOP:
               retMe.append("<TR><TD ALIGN=center NOWRAP>").append(text).append("</TD></TR>");
               retMe.append("<TR><TD ALIGN=center>").append(image).append("</TD></TR>");
               break;
            case TYPE_LABEL_BOTTOM:
               retMe.append("<TR><TD ALIGN=center>").append(image).append("</TD></TR>");
               retMe.append("<TR><TD ALIGN=center NOWRAP>").append(text).append("</TD></TR>");
               break;
            default:
               // left or right, mirrored in right-to-left layout
               boolean labelFirst = (TYPE_LABEL_LEFT == type) != env.isRtlActive();
               retMe.append("<TR><TD NOWRAP>").append(labelFirst ? text : image).append("</TD>");
               // The &nbsp; keeps the second cell apart from the first.
               retMe.append("<TD NOWRAP>&nbsp;").append(labelFirst ? image : text).append("</TD></TR>");
               break;
         }
      }
      retMe.append("</TABLE>");
      return retMe;
   }

   /**
    * Escapes double quotes for use inside an attribute value; null stays null.
    */
   private static String quote(String s)
   {
      // Only double quotes are escaped: say "hi" becomes say &quot;hi&quot;.
      return null == s ? null : s.replace("\"", "&quot;");
   }
}
