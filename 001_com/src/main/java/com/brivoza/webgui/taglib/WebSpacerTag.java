package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebSpacer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *
 * JDE WebGUI Tag: WebSpacer
 */
public class WebSpacerTag
  extends TagSupport
  implements TagLibDocumentable
{
  //==============================
  // TagLibDocumentable Properties

  /**
   * Gets the name of this tag.
   * @return The name of this tag without a prefix, i.e. "element".
   */
  public String getTagName()
  {
    // The name carries no prefix; the examples below show it used as jdewebgui:spacer.
    return "spacer";
  }

  /**
   * Gets a description of what this tag does.
   * @return A String describing what this tag does.
   */
  public String getTagDescription()
  {
    return "Prints a spacer image";
  }

  /**
   * Gets the attributes supported by this tag.
   * @return An array containing TagLibAttributeDoc objects.
   */
  public TagLibAttributeDoc[] getTagLibAttributes()
  {
    // Both attributes are optional; a tag without them renders at the field defaults of 20 by 15.
    return new TagLibAttributeDoc[]
    {
      new TagLibAttributeDoc("width", "The number of pixels (1 or greater) wide this spacer should be", false, true),
      new TagLibAttributeDoc("height", "The number of pixels (1 or greater) high this spacer should be", false, true),
    };
  }

  /**
   * Gets a description of what body content this tag supports.
   * @return null if the body is ignored, or a String describing any body requirements of the tag
   */
  public String getTagBodyDescription()
  {
    return null;
  }

  /**
   * Gets examples of the tag in use.
   * @param guiEnvironment JDE WebGUI environment from which to choose your examples from
   * @return A String of examples.
   */
  public String getTagExamples(GUIEnvironment guiEnvironment)
  {
    StringBuffer returnStringBuffer = new StringBuffer();
    final String TABLE_CELL_START = "<table border=\"1\" cellpadding=\"0\" cellspacing=\"0\">\n" +
                                    "  <tr>\n" +
                                    "    <td>\n" +
                                    "      ";
    final String TABLE_CELL_END = "    </td>\n" +
                                  "  </tr>\n" +
                                  "</table>\n";

    //######################
    // Show intro paragraph.

    returnStringBuffer.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment,
                                                                    "Two examples of spacers (a border is added to illustrate dimensions):",
                                                                    0,
                                                                    5,
                                                                    null,
                                                                    null,
                                                                    -1,
                                                                    -1));

    //######################
    // Show JSP code example.

    returnStringBuffer.append("<XMP>");
    // Inside XMP the tag markup is shown as literal text rather than being interpreted by the
    // browser.
    returnStringBuffer.append(TABLE_CELL_START);
    returnStringBuffer.append("  <jdewebgui:spacer />\n");
    returnStringBuffer.append(TABLE_CELL_END);
    returnStringBuffer.append("\n");
    returnStringBuffer.append(TABLE_CELL_START);
    returnStringBuffer.append("  <jdewebgui:spacer width=\"100\" height=\"100\" />\n");
    returnStringBuffer.append(TABLE_CELL_END);
    returnStringBuffer.append("</XMP>");

    //######################
    // Show expected output.

    returnStringBuffer.append("<hr>");
    // The first rendered spacer uses 20 and 15 to match what a bare tag produces, so these numbers
    // must follow the field defaults.
    returnStringBuffer.append(TABLE_CELL_START);
    returnStringBuffer.append(WebSpacer.toStringBufferStatic(guiEnvironment, 20, 15));
    returnStringBuffer.append(TABLE_CELL_END);
    returnStringBuffer.append("\n");
    returnStringBuffer.append(TABLE_CELL_START);
    returnStringBuffer.append(WebSpacer.toStringBufferStatic(guiEnvironment, 100, 100));
    returnStringBuffer.append(TABLE_CELL_END);

    return returnStringBuffer.toString();
  }
  //==============================


  /**
   * The width of the spacer.
   */
  private int width = 20;

  /**
   * Gets the width of the spacer.
   * @return width The width of the spacer.
   */
  public int getWidth()
  {
    return this.width;
  }

  /**
   * Sets the width of the spacer.
   * @param width The width of the spacer.
   */
  public void setWidth(int width)
  {
    this.width = width;
  }

  /**
   * The height of the spacer.
   */
  private int height = 15;

  /**
   * Gets the height of the spacer.
   * @return height The height of the spacer.
   */
  public int getHeight()
  {
    return this.height;
  }

  /**
   * Sets the height of the spacer.
   * @param height The height of the spacer.
   */
  public void setHeight(int height)
  {
    this.height = height;
  }



  /**
   * Constructor.
   */
  public WebSpacerTag()
  {
    super();
  }

  public int doStartTag() throws JspException
  {
    // The body is always skipped, which matches getTagBodyDescription returning null.
    return Tag.SKIP_BODY;
  }

  public int doEndTag() throws JspException
  {
    try
    {
      GUIEnvironment guiEnv = TagLibUtil.getGUIEnvironment(pageContext);

      // Output happens in doEndTag, after the container has applied any width and height
      // attributes.
      pageContext.getOut().println(WebSpacer.toStringBufferStatic(guiEnv,
                                                                  this.getWidth(),
                                                                  this.getHeight()));

      // Page evaluation continues after the spacer is printed.
      return Tag.EVAL_PAGE;
    }
    catch (Exception e)
    {
      // Every failure, including an I/O error from println, is routed through
      // processTagLibException, and its result is thrown from here.
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }
  }

  public void release()
  {
    super.release();
    // These must equal the field initializers so that a released instance reused for another tag
    // does not keep the previous tag's size.
    width = 20;
    height = 15;
  }
}
