/*
 * Implements a JSP custom tag that prints a heading, and supplies the text used to document the
 * tag. At end of tag, doEndTag turns the type attribute into a WebHeading level, takes the
 * buffered tag body as the heading text and prints the markup from WebHeading.toStringBufferStatic
 * to the page. The type attribute is the only instance state: the container sets it through
 * setType before doEndTag runs, and release clears it. The documentation methods (name,
 * description, attributes, body description, examples) return fixed text or example HTML and never
 * read that field.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebHeading;
import com.brivoza.webgui.WebSpacer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * WebGUITag supplies the tag lifecycle and pageContext. The TagLibDocumentable methods return
 * constant descriptions, apart from getTagExamples, which needs a GUIEnvironment to render its
 * samples.
 */
public class WebHeadingTag extends WebGUITag implements TagLibDocumentable
{
   /**
    * Raw type attribute exactly as written in the page. It is null when the attribute is omitted,
    * and doEndTag then falls back to the section level.
    */
   private String type = null;

   public String getTagName()
   {
      return "heading";
   }

   public String getTagDescription()
   {
      return "Prints a heading";
   }

   public TagLibAttributeDoc[] getTagLibAttributes()
   {
      // One documented attribute. Its listed words are the ones doEndTag recognizes, though
      // doEndTag also accepts a plain integer level.
      return new TagLibAttributeDoc[]
      {
         new TagLibAttributeDoc("type", "Heading type values may be \"top\", \"huge\", \"main\", \"section\" (the default if not specified), \"sub\"", false, true),
      };
   }

   public String getTagBodyDescription()
   {
      return "The content to be displayed in the heading";
   }

   /**
    * Builds an HTML fragment with one group box per heading level. In each box the tag source is
    * written inside XMP so the browser shows it as literal text, and after an hr the heading is
    * drawn by calling WebHeading directly with a constant rather than by running the tag. The type
    * word in each snippet and the constant in its rendered call are kept in step by hand, so
    * changing one without the other makes the documentation show one heading and draw another.
    */
   public String getTagExamples(GUIEnvironment guiEnvironment)
   {
      StringBuffer examples = new StringBuffer();
      // Every group box in this method uses the same arguments after the title. Only the title
      // text differs from box to box.
      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Top Heading (e.g. a product title at the top of the page in the top nav bar):", 0, 5, null, null, -1, -1));
      String topHeadingText = "Top Heading";
      examples.append("<XMP>");
      // The top heading sample is wrapped in a topimagecell table cell. This happens identically
      // in the source half and the rendered half, so both show the same context.
      examples.append("<table width=100% cellpadding=0 cellspacing=0>\n");
      examples.append("  <tr>\n");
      examples.append("    <td class=\"topimagecell\">\n");
      examples.append("      <webgui:heading type=\"top\">").append(topHeadingText).append("</webgui:heading>\n");
      examples.append("    </td>\n");
      examples.append("  </tr>\n");
      examples.append("</table>\n");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append("<table width=100% cellpadding=0 cellspacing=0>\n");
      examples.append("  <tr>\n");
      examples.append("    <td class=\"topimagecell\">\n");
      examples.append(WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.TOP_HEADING, topHeadingText )); 
      examples.append("    </td>\n");
      examples.append("  </tr>\n");
      examples.append("</table>\n");
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");

      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Huge Heading (e.g. a product title at the top of the page but not in the top nav bar):", 0, 5, null, null, -1, -1));
      String hugeHeadingText = "Huge Heading";
      examples.append("<XMP>");
      examples.append("<webgui:heading type=\"huge\">").append(hugeHeadingText).append("</webgui:heading>");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.HUGE_HEADING, hugeHeadingText )); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");

      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Main Heading (e.g. a Portlet title):", 0, 5, null, null, -1, -1));
      String mainHeadingText = "Main Heading";
      examples.append("<XMP>");
      examples.append("<webgui:heading type=\"main\">").append(mainHeadingText).append("</webgui:heading>");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.MAIN_HEADING, mainHeadingText )); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");

      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Section Heading (e.g. to separate sections of content--this content should be indented from the heading using a WebGUI spacer):", 0, 5, null, null, -1, -1));
      String sectionHeadingText = "Section Heading";
      examples.append("<XMP>");
      examples.append("<webgui:heading type=\"section\">").append(sectionHeadingText).append("</webgui:heading>");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.SECTION_HEADING, sectionHeadingText )); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");

      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Sub Heading (e.g minor headings):", 0, 5, null, null, -1, -1));
      String subHeadingText = "Sub Heading";
      examples.append("<XMP>");
      examples.append("<webgui:heading type=\"sub\">").append(subHeadingText).append("</webgui:heading>");
      examples.append("</XMP>");
      examples.append("<hr>");
      examples.append(WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.SUB_HEADING, subHeadingText )); 
      examples.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));
      examples.append("<BR>");
   
      
      // The last box shows a whole page layout. Its HTML is split into StringBuffer fragments so
      // the identical text can be appended twice: once around literal tag source and once around
      // rendered markup.
      examples.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment, "Example of how to organize content, complete with heading usage and spacing:", 0, 5, null, null, -1, -1));

      
      String shortTitle = "Put Short Title Here";
      String sectionHeading1 = "Put section heading 1 here";
      String sectionHeading2 = "Put section heading 2 here";
      
      // Each fragment stops exactly where a tag goes. layoutstart comes before the outer spacer,
      // layoutmiddle before the main heading, introcontent before the first section heading, and
      // each sectionNstart before that section's spacer, with sectionNcontent after it. The
      // trailing indentation strings keep the XMP source readable.
      StringBuffer layoutstart = new StringBuffer();
      layoutstart.append("<table width=\"100%\" cellpadding=0 cellspacing=0>\n");
      layoutstart.append("  <tr>\n");
      layoutstart.append("    <td>");
      StringBuffer layoutmiddle = new StringBuffer();
      layoutmiddle.append("</td>\n");
      layoutmiddle.append("    <td width=\"100%\">\n");
      layoutmiddle.append("      <BR>\n");
      layoutmiddle.append("      ");
      StringBuffer introcontent = new StringBuffer();
      introcontent.append("\n");
      introcontent.append("      <BR>\n");
      introcontent.append("      Put introductory content here, if applicable.  Notice both the\n");
      introcontent.append("      horizontal and vertical spacing between content throught this\n");
      introcontent.append("      example.  The quick brown fox jumped over the blue moon.  The\n");
      introcontent.append("      quick brown fox jumped over the blue moon.  The quick brown fox\n");
      introcontent.append("      jumped over the blue moon.<BR>\n");
      introcontent.append("      <BR>\n");
      introcontent.append("      Notice the blank line between paragraphs.  The quick brown fox\n");
      introcontent.append("      jumped over the blue moon.  The quick brown fox jumped over the\n");
      introcontent.append("      blue moon.  The quick brown fox jumped over the blue moon.  The\n");
      introcontent.append("      quick brown fox jumped over the blue moon.  The quick brown fox\n");
      introcontent.append("      jumped over the blue moon.<BR>\n");
      introcontent.append("      <BR>\n");
      introcontent.append("      ");
      StringBuffer section1start = new StringBuffer();
      section1start.append("\n");
      section1start.append("      <BR>\n");
      section1start.append("      <table width=\"100%\" cellpadding=0 cellspacing=0>\n");
      section1start.append("        <tr>\n");
      section1start.append("          <td>");
      StringBuffer section1content = new StringBuffer();
      section1content.append("</td>\n");
      section1content.append("          <td width=\"100%\">\n");
      section1content.append("            Put section 1 content here.  Notice that this content is\n");
      section1content.append("            indented using the standard spacer.  The quick brown fox\n");
      section1content.append("            jumped over the blue moon.  The quick brown fox jumped over\n");
      section1content.append("            the blue moon.  The quick brown fox jumped over the blue\n");
      section1content.append("            moon.  The quick brown fox jumped over the blue moon.  The\n");
      section1content.append("            quick brown fox jumped over the blue moon.  The quick brown\n");
      section1content.append("            fox jumped over the blue moon.<BR>\n");
      section1content.append("            <BR>\n");
      section1content.append("            The quick brown fox jumped over the blue moon.  The quick\n");
      section1content.append("            brown fox jumped over the blue moon.\n");
      section1content.append("          </td>\n");
      section1content.append("        </tr>\n");
      section1content.append("      </table>\n");
      section1content.append("      <BR>\n");
      section1content.append("      ");
      StringBuffer section2start = new StringBuffer();
      section2start.append("\n");
      section2start.append("      <BR>\n");
      section2start.append("      <table width=\"100%\" cellpadding=0 cellspacing=0>\n");
      section2start.append("        <tr>\n");
      section2start.append("          <td>");
      StringBuffer section2content = new StringBuffer();
      section2content.append("</td>\n");
      section2content.append("          <td width=\"100%\">\n");
      section2content.append("            Put section 2 content here.  Notice that this content is\n");
      section2content.append("            indented using the standard spacer.  The quick brown fox\n");
      section2content.append("            jumped over the blue moon.  The quick brown fox jumped over\n");
      section2content.append("            the blue moon.  The quick brown fox jumped over the blue\n");
      section2content.append("            moon.  The quick brown fox jumped over the blue moon.\n");
      section2content.append("          </td>\n");
      section2content.append("        </tr>\n");
      section2content.append("      </table>\n");
      section2content.append("      <BR>\n");
      section2content.append("    </td>\n");
      section2content.append("  </tr>\n");
      section2content.append("</table>\n");

      
      // Source half: the fragments interleaved with literal webgui:spacer and webgui:heading tag
      // text.
      examples.append("<XMP>");
      examples.append(layoutstart);
      examples.append("<webgui:spacer/>");
      examples.append(layoutmiddle);
      examples.append("<webgui:heading type=\"main\">").append(shortTitle).append("</webgui:heading>");
      examples.append(introcontent);
      examples.append("<webgui:heading type=\"section\">").append(sectionHeading1).append("</webgui:heading>");
      examples.append(section1start);
      examples.append("<webgui:spacer/>");
      examples.append(section1content);
      examples.append("<webgui:heading type=\"section\">").append(sectionHeading2).append("</webgui:heading>");
      examples.append(section2start);
      examples.append("<webgui:spacer/>");
      examples.append(section2content);
      examples.append("</XMP>");
      // Rendered half: the same fragments in the same order. Each tag is replaced by the markup
      // its class produces, so the two halves differ only where tags were.
      examples.append("<hr>");
      examples.append( layoutstart );
      // A single WebSpacer, built with its no-argument constructor, is asked for markup three
      // times. Once goes to the outer indent and once to each section.
      WebSpacer tempSpacer = new WebSpacer();
      examples.append( tempSpacer.toStringBuffer( guiEnvironment ) );
      examples.append( layoutmiddle );
      examples.append( WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.MAIN_HEADING, shortTitle ) );
      examples.append( introcontent );
      
      examples.append( WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.SECTION_HEADING, sectionHeading1 ) );
      examples.append( section1start );
      examples.append( tempSpacer.toStringBuffer( guiEnvironment ) );
      examples.append( section1content );
      examples.append( WebHeading.toStringBufferStatic( guiEnvironment, WebHeading.SECTION_HEADING, sectionHeading2 ) );
      examples.append( section2start );
      examples.append( tempSpacer.toStringBuffer( guiEnvironment ) );
      examples.append( section2content );
      
      // This closes the layout box. Unlike the earlier boxes, no BR follows it, because it is the
      // last box.
      examples.append( WebGroupBox.toEndStringBufferStatic(guiEnvironment) );
      return examples.toString();
   }

   public String getType()
   {
      return type;
   }

   /**
    * Called by the container with the attribute value. Nothing is checked here; any string is
    * accepted and only interpreted in doEndTag.
    */
   public void setType(String type)
   {
      this.type = type;
   }

   /**
    * Runs after the body has been evaluated, so getBodyContent already holds the buffered body
    * text. The heading is written with println, which adds a line break after the markup, and
    * every success path returns whatever WebGUITag.doEndTag returns. Any exception, including a
    * failed write, is handed with the page writer to TagLibUtil.processTagLibException, and the
    * JspException it returns is thrown.
    */
   public int doEndTag() throws JspException
   {
      try
      {
         // The fully qualified name selects the TagLibUtil in com.brivoza.webgui.taglib. The
         // unqualified TagLibUtil in the catch block resolves to this package's own class instead.
         GUIEnvironment guiEnvironment = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);

         String type = getType();
         // This level stays in force when type is null or matches no word and cannot be parsed as
         // an integer.
         int headingLevel = WebHeading.SECTION_HEADING;
         // Worked case: "top" sets TOP_HEADING here, then fails every test in the chain below and
         // reaches the numeric parse. That parse throws, the exception is swallowed, and the top
         // level stands. A null type also ends in that parse, whose exception leaves
         // SECTION_HEADING, while "3" yields level 3, passed on unchecked.
         if( "top".equals( type ) ) headingLevel = WebHeading.TOP_HEADING;
         if( "huge".equals( type ) ) headingLevel = WebHeading.HUGE_HEADING;
         else if( "main".equals( type ) ) headingLevel = WebHeading.MAIN_HEADING;
         else if( "section".equals( type ) ) headingLevel = WebHeading.SECTION_HEADING;
         else if( "sub".equals( type ) ) headingLevel = WebHeading.SUB_HEADING;
         else
         {
            // unrecognized names may be given as the numeric heading level
            try{ headingLevel = Integer.valueOf( type ); } catch( Exception f ) {}
         }

         // The body string is used as is, with no trimming, so whitespace around the text in the
         // JSP reaches the heading.
         String heading = null;
         BodyContent preBodyContent = getBodyContent();
         // When there is no BodyContent, or its string is null, control falls through to the call
         // below. That call draws the heading with an empty string as its text.
         if( null != preBodyContent)
         {
            heading = preBodyContent.getString();
            if( null != heading ) 
            {
               pageContext.getOut().println( WebHeading.toStringBufferStatic( guiEnvironment, headingLevel, heading ) );
               return super.doEndTag();
            }
         }
         pageContext.getOut().println( WebHeading.toStringBufferStatic( guiEnvironment, headingLevel, "" ) );
         return super.doEndTag();
      }
      catch (Exception e)
      {
         throw TagLibUtil.processTagLibException(e, pageContext.getOut());
      }
   }

   /**
    * Calls the superclass release first, then clears type so the handler carries no heading type
    * into later use.
    */
   public void release()
   {          
      super.release();
      type = null;
   }
}
