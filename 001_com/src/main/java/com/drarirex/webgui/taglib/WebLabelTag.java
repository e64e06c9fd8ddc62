/*
 * Implements a JSP tag that prints a label through WebLabel and documents its own attributes, body
 * and examples. The container fills the twelve string attribute fields through the setters.
 * doEndTag then maps type, style and align from words or integers to WebLabel constants and reads
 * enabled and required as exact words. It takes the text from the label attribute or else the
 * trimmed body, looks up label and hover text through the resource bundle, and prints the result.
 * release resets every field afterwards, and the documentation methods use none of them.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebLabel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

public class WebLabelTag extends WebGUITag implements TagLibDocumentable
{
   /**
    * Attribute values are held exactly as written in the page, all as strings, and are null when
    * omitted. All parsing happens in doEndTag.
    */
   private String width = null;
   private String height = null;
   private String type = null;
   private String style = null;
   private String label = null;
   private String hovertext = null;
   private String enabled = null;
   private String href = null;
   private String id = null;
   private String align = null;
   /**
    * doEndTag reads this as a field, not through getBundle, when looking up the label and hover
    * text.
    */
   private String bundle = null;
   private String required = null;

   public String getTagName()
   {
      return "label";
   }

   public String getTagDescription()
   {
      return "Prints a label";   
   }

   /**
    * Twelve documented attributes, one for each field. The descriptions list the words doEndTag
    * recognizes, while doEndTag also accepts a plain integer for type, style and align.
    */
   public TagLibAttributeDoc[] getTagLibAttributes()
   {
      return new TagLibAttributeDoc[]
      {
         new TagLibAttributeDoc("width", "The label's width", false, true),
         new TagLibAttributeDoc("height", "The label's height", false, true),
         new TagLibAttributeDoc("type", "Determines the text wrapping and cropping for the label (wrap, cropped, etc.); valid values are \"nowrap\", \"nowrapcropped\", \"wrap\", \"wrapcropped\", or not specified for default behavior", false, true),
         new TagLibAttributeDoc("style", "Determines the display style of the label (plain, associated description, etc.); valid values are \"plain\", \"fieldlabel\", \"associateddescription\", \"small\", or not specified for default behavior", false, true),
         new TagLibAttributeDoc("label", "The text for this label (overrides the body if both are specified)", false, true),
         new TagLibAttributeDoc("hovertext", "The hover text for this label (ideal for cropped labels or labels that might not be totally clear by themselves)", false, true),
         new TagLibAttributeDoc("enabled", "The boolean flag to tell if the label is enabled or not", false, true),
         new TagLibAttributeDoc("href", "The href if your label is clickable", false, true),
         new TagLibAttributeDoc("required", "Puts a visual indicator on the label indicating its matching input requires entry", false, true),
         new TagLibAttributeDoc("id", "The ID for the anchor tag in case you need to access it through scripts", false, true),
         new TagLibAttributeDoc("align", "Horizontal alignment of the label; valid values are \"left\", \"center\", \"right\", or not specified for default behavior", false, true),
         new TagLibAttributeDoc("bundle", "The resource bundle used to lookup the values for the keys defined in the \"label\" and \"hovertext\" attributes; don't specify a bundle if you don't intend the values for \"label\" and \"hovertext\" to be treated as resource bundle keys", false, true),
      };
   }

   public String getTagBodyDescription()
   {
      return "The text for this label (this content will be ignored if the label tag attribute is defined)";
   }

   /**
    * Each group box shows tag source inside XMP as literal text. After an hr it shows the output
    * of a direct eleven-argument WebLabel.toStringBufferStatic call with fixed numeric arguments,
    * rather than running the tag. The source and rendered halves are matched only by hand, and
    * doEndTag uses a different overload with thirteen arguments.
    */
   public String getTagExamples(GUIEnvironment guiEnvironment)
   {
      StringBuffer examples = new StringBuffer();

      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Field Label:", 0, 5, null, null, -1, -1));

      String zipCodeLabel = "Zip Code:";
      examples.append("<XMP>");
      examples.append("<webgui:label style=\"fieldlabel\" label=\"").append(zipCodeLabel).append("\" />");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebLabel.toStringBufferStatic( guiEnvironment, null, null, 0, 1, zipCodeLabel, null, true, null, null, -1)); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");


      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Associated Description Label:", 0, 5, null, null, -1, -1));

      String cityLabel = "Denver, Colorado";
      examples.append("<XMP>");
      examples.append("<webgui:label style=\"associateddescription\" label=\"").append(cityLabel).append("\" />");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebLabel.toStringBufferStatic( guiEnvironment, null, null, 0, 2, cityLabel, null, true, null, null, -1)); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");


      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Cropped label with text wrapping off:", 0, 5, null, null, -1, -1));

      // The same width, height and city text feed both cropped examples. Only the type word and
      // its numeric argument differ, so the two boxes compare wrapping alone.
      String width = "50";
      String height = "20";
      examples.append("<XMP>");
      // This snippet hard-codes the label text but takes the hovertext from cityLabel. The
      // rendered call passes cityLabel for both, which holds the same words.
      examples.append("<webgui:label style=\"associateddescription\" type=\"nowrapcropped\" width=\"").append(width).append("\" height=\"").append(height).append("\"\n");
      examples.append(" label=\"Denver, Colorado\" hovertext=\"").append(cityLabel).append("\" />");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebLabel.toStringBufferStatic( guiEnvironment, width, height, 2, 2, cityLabel, cityLabel, true, null, null, -1)); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");


      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Cropped label with text wrapping on:", 0, 5, null, null, -1, -1));

      examples.append("<XMP>");
      examples.append("<webgui:label style=\"associateddescription\" type=\"wrapcropped\" width=\"").append(width).append("\" height=\"").append(height).append("\"\n");
      examples.append(" label=\"Denver, Colorado\" hovertext=\"").append(cityLabel).append("\" />");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebLabel.toStringBufferStatic( guiEnvironment, width, height, 3, 2, cityLabel, cityLabel, true, null, null, -1)); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");


      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Example of a text entry field that has a smart associated description:", 0, 5, null, null, -1, -1));

      // start, middle and end are appended once around the tag source and once around the rendered
      // labels. This keeps the table layout of the text field example identical in both halves.
      StringBuffer start = new StringBuffer();
      start.append("<table cellpadding=0 cellspacing=0>\n");
      start.append("  <tr>\n");
      start.append("    <td>");

      StringBuffer middle = new StringBuffer();
      middle.append("</td>\n");
      middle.append("    <td>&nbsp;</td>\n");
      middle.append("    <td><input type=text name=\"zip\" value=\"80237\" maxlength=5 size=10></td>\n");
      middle.append("    <td>&nbsp;</td>\n");
      middle.append("    <td>");

      StringBuffer end = new StringBuffer();
      end.append("</td>\n");
      end.append("  </tr>\n");
      end.append("</table>\n");

      examples.append("<XMP>");
      examples.append(start);
      examples.append("<webgui:label style=\"fieldlabel\" label=\"").append(zipCodeLabel).append("\" />");
      examples.append(middle);
      examples.append("<webgui:label style=\"associateddescription\" label=\"").append(cityLabel).append("\" />");
      examples.append(end);
      examples.append("</XMP>");

      examples.append("<hr>");

      examples.append( start );
      examples.append( WebLabel.toStringBufferStatic( guiEnvironment, null, null, 0, 1, zipCodeLabel, null, true, null, null, -1) );
      examples.append( middle );
      examples.append( WebLabel.toStringBufferStatic( guiEnvironment, null, null, 0, 2, cityLabel, null, true, null, null, -1) );
      examples.append( end );

      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));

      return examples.toString();
   }

   public String getWidth()
   {
      return width;
   }

   public void setWidth(String width)
   {
      this.width = width;
   }

   public String getHeight()
   {
      return height;
   }

   public void setHeight(String height)
   {
      this.height = height;
   }

   public String getType()
   {
      return type;
   }

   public void setType(String type)
   {
      this.type = type;
   }

   public String getStyle()
   {
      return style;
   }

   public void setStyle(String style)
   {
      this.style = style;
   }

   public String getLabel()
   {
      return label;
   }

   public void setLabel(String label)
   {
      this.label = label;
   }

   public String getHovertext()
   {
      return hovertext;
   }

   public void setHovertext(String hovertext)
   {
      this.hovertext = hovertext;
   }

   public String getEnabled()
   {
      return enabled;
   }

   public void setEnabled(String enabled)
   {
      this.enabled = enabled;
   }

   public String getHref()
   {
      return href;
   }

   public void setHref(String href)
   {
      this.href = href;
   }

   public String getId()
   {
      return id;
   }

   public void setId(String id)
   {
      this.id = id;
   }

   public String getAlign()
   {
      return align;
   }

   public void setAlign(String align)
   {
      this.align = align;
   }

   public String getBundle()
   {
      return bundle;
   }

   public void setBundle(String bundle)
   {
      this.bundle = bundle;
   }

   public String getRequired()
   {
      return required;
   }
   
   public void setRequired( String required )
   {
      this.required = required;
   }

   /**
    * Runs after the body is evaluated and builds every WebLabel argument from the attribute
    * strings. It prints the label markup with println and returns WebGUITag.doEndTag's result.
    * Exceptions go with the page writer to TagLibUtil.processTagLibException, and the JspException
    * it returns is thrown.
    */
   public int doEndTag() throws JspException
   {
      try
      {
         GUIEnvironment guiEnvironment = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);

         String type = getType();
         // A null type keeps TYPE_NOWRAP. An unrecognized word is tried as an integer: "3" becomes
         // 3 and is passed on unchecked, while "tall" fails to parse and the swallowed exception
         // leaves TYPE_NOWRAP.
         int typeconstant = WebLabel.TYPE_NOWRAP;
         if( null != type )
         {
            if( "nowrap".equals( type ) )
            {
               typeconstant = WebLabel.TYPE_NOWRAP;
            }
            else if( "wrap".equals( type ) )
            {
               typeconstant = WebLabel.TYPE_WRAP;
            }
            else if( "nowrapcropped".equals( type ) )
            {
               typeconstant = WebLabel.TYPE_NOWRAP_CROPPED;
            }
            else if( "wrapcropped".equals( type ) )
            {
               typeconstant = WebLabel.TYPE_WRAP_CROPPED;
            }
            else
            {
               try
               {
                  typeconstant = Integer.valueOf( type ).intValue();
               }
               catch( Exception f )
               {
               }
            }
         }

         String style = getStyle();
         // Same scheme as type: known words map to style constants and digits are parsed. A null
         // or unparsable value leaves STYLE_PLAIN.
         int styleconstant = WebLabel.STYLE_PLAIN;
         if( null != style )
         {
            if( "plain".equals( style ) )
            {
               styleconstant = WebLabel.STYLE_PLAIN;
            }
            else if( "fieldlabel".equals( style ) )
            {
               styleconstant = WebLabel.STYLE_FIELD_LABEL;
            }
            else if( "associateddescription".equals( style ) )
            {
               styleconstant = WebLabel.STYLE_ASSOCIATED_DESCRIPTION;
            }
            else if( "small".equals( style ) )
            {
               styleconstant = WebLabel.STYLE_SMALL;
            }
            else
            {
               try
               {
                  styleconstant = Integer.valueOf( style ).intValue();
               }
               catch( Exception f )
               {
               }
            }
         }

         // Only the exact lowercase string "false" disables the label. null, "False" or "no" all
         // leave it enabled.
         boolean enabled = true;
         try
         {
            if( "false".equals( getEnabled() ) ) enabled = false;
         }
         catch( Exception f )
         {
         }

         String align = getAlign();
         // Same scheme again: ALIGN_DEFAULT is kept for null or unparsable values, and integers
         // pass through unchecked.
         int alignment = WebLabel.ALIGN_DEFAULT;
         if( null != align )
         {
            if( "left".equals( align ) )
            {
               alignment = WebLabel.ALIGN_LEFT;
            }
            else if( "center".equals( align ) )
            {
               alignment = WebLabel.ALIGN_CENTER;
            }
            else if( "right".equals( align ) )
            {
               alignment = WebLabel.ALIGN_RIGHT;
            }
            else
            {
               try
               {
                  alignment = Integer.valueOf( align ).intValue();
               }
               catch( Exception f )
               {
               }
            }
         }

         String id = getId();
         // The id is passed on as a StringBuffer, or as null when no id attribute is set.
         StringBuffer idsb = null;
         if( null != id ) idsb = new StringBuffer( id );

         String label = getLabel();
         // A non-empty label attribute wins over the body. An empty or missing attribute falls
         // back to the body text. If there is no BodyContent at all, label keeps its null or empty
         // attribute value and reaches the bundle lookup that way.
         if( ( null == label ) || ( 0 == label.length() ) )
         {
            BodyContent preBodyContent = getBodyContent();
            if( null != preBodyContent )
            {
               String body = preBodyContent.getString();
               // Trimming drops the whitespace that JSP formatting leaves around the body, so "\n
               // Zip Code:\n" becomes "Zip Code:". An empty body yields "", not null.
               if( null != body ) body = body.trim();
               if( null != body )
               {
                  label = body;
               }
               else
               {
                  label = "";
               }
            }
         }
             
         // Hover text and label go through the same lookup with the bundle field and the
         // environment's resource bundle locale. The label is looked up after the body fallback,
         // so body text can also serve as a key. The bundle attribute's description says that
         // without a bundle the strings are not meant as keys.
         String altText = TagLibUtil.getResourceBundleString(bundle, getHovertext(), guiEnvironment.getResourceBundleLocale());
         label = TagLibUtil.getResourceBundleString(bundle, label, guiEnvironment.getResourceBundleLocale());
          
         // Only the exact string "true" marks the label required. Anything else, including null or
         // "TRUE", leaves it false.
         boolean required = false;
         try
         {
            if( "true".equals( getRequired() ) ) required = true;
         }
         catch( Exception f )
         {
         }
         
         // Width, height and href go through as the raw attribute strings with no parsing. The
         // argument just before required is always null from this tag.
         pageContext.getOut().println( WebLabel.toStringBufferStatic( guiEnvironment, getWidth(), getHeight(), typeconstant, styleconstant, label, altText, enabled, getHref(), idsb, alignment, null, required ) );
         return super.doEndTag();
      }
      catch (Exception e)
      {
         throw TagLibUtil.processTagLibException(e, pageContext.getOut());
      }
   }

   /**
    * Calls the superclass release first, then resets all twelve attribute fields to null. A reused
    * handler therefore keeps no attribute from its previous tag.
    */
   public void release()
   {
      super.release();
      width = null;
      height = null;
      type = null;
      style = null;
      label = null;
      hovertext = null;
      enabled = null;
      href = null;
      id = null;
      align = null;
      bundle = null;
      required = null;
   }
}
