package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

/**
 * <p>
 * This is a WebGUI tag library tag. Use this tag in your web page to include
 * its body only when the right-to-left (RTL) flag on the GUIEnvironment
 * matches the "is" attribute.
 * </p>
 */
public class ControlIfRtlTag extends WebGUIControlTag
    implements TagLibDocumentable
{
  // attribute values and defaults

  private String is = null;

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagName()
  {
    return "ifrtl";
  }/* END getTagName */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagDescription()
  {
    return "This tag is used to provide if-block functionality based on"
    + " the right-to-left (RTL) flag on the GUIEnvironment (there is no"
    + " corresponding else-block but is an \"is\""
    + " attribute that you can set to \"false\" to see"
    + " if RTL is not active on the GUIEnvironment)";
  }/* END getTagDescription */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public TagLibAttributeDoc[] getTagLibAttributes()
  {
    TagLibAttributeDoc[] resultArray = {
      new TagLibAttributeDoc("is","By default, this is set to \"true\". "
        + " However, you can set it to \"false\" to test"
        + " if RTL is not active.",false,true)
    };

    return resultArray;
  }/* END getTagLibAttributes */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagBodyDescription()
  {
    return "The page content that will be processed if the control statement is"
    + " satisfied; ignored if the control statement is not satisfied";
  }/* END getTagBodyDescription */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagExamples(GUIEnvironment guiEnvironment)
  {
    StringBuffer tempBuffer = new StringBuffer(120);

    tempBuffer.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment,
      "Sample set of if conditions:",0,5,null,null,-1,-1));

    tempBuffer.append("<XMP>");

    tempBuffer.append("<webgui:ifrtl>\n");
    tempBuffer.append("  You are in Right-to-Left (RTL) mode.<BR>\n");
    tempBuffer.append("</webgui:ifrtl>\n");

    tempBuffer.append("<webgui:ifrtl is=\"false\">\n");
    tempBuffer.append("  You are in Left-to-Right (LTR) mode.<BR>\n");
    tempBuffer.append("</webgui:ifrtl>\n");

    tempBuffer.append("</XMP>");

    // Everything after the rule is fixed sample text, not produced by running the tags above, so
    // it shows the LTR line whatever mode the current environment is in.
    tempBuffer.append("<hr>");

    /***** Results *****/
    tempBuffer.append("You are in Left-to-Right (LTR) mode.\n");
    /***** Results *****/

    tempBuffer.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));

    return tempBuffer.toString();
  }/* END getTagExamples */

  /**
   * Gets the is attribute.
   *
   * @return java.lang.String value of the is attribute
   */
  public String getIs()
  {
    return this.is;
  }

  /**
   * Sets the is attribute.
   *
   * @param valueString "false" to test that RTL is not active
   */
  public void setIs(String valueString)
  {
    this.is = valueString;
  }

  /**
   * Override doStartTag method.
   *
   * @return                  int SKIP_BODY if the RTL test fails, otherwise
   *                          the result of the superclass doStartTag
   * @exception               javax.servlet.jsp.JspException if processing fails
   */
  @Override
  public int doStartTag()
    throws javax.servlet.jsp.JspException
  {
    try
    {
      GUIEnvironment guiEnvironment = com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext);

      // Only the exact, case-sensitive string "false" inverts the test; null (the default),
      // "true", "FALSE" or any other value tests for RTL being active.
      boolean doTest = ("false".equals(is))?false:true;

      // With doTest true this is isRtlActive(), otherwise its negation, so the body shows in
      // exactly one of the two modes.
      boolean isResultTrue = doTest
        ?guiEnvironment.isRtlActive()
        :!guiEnvironment.isRtlActive();

      // Returning SKIP_BODY means no body content is buffered, so doEndTag prints nothing for a
      // failed test.
      if(isResultTrue == false)
      {
        return SKIP_BODY;
      }
      else
      {
        return super.doStartTag();
      }
    }
    catch(Exception tempException)
    {
      // Every failure, including one from looking up the GUIEnvironment, leaves as whatever
      // TagLibUtil.processTagLibException returns, with the page writer passed along.
      throw TagLibUtil.processTagLibException(tempException, pageContext.getOut());
    }
  }/* END doStartTag */

  /**
   * Override doEndTag method.
   *
   * @return                  int EVAL_PAGE always
   * @exception               javax.servlet.jsp.JspException if there is an I/O
   *                          error.
   */
  @Override
  public int doEndTag()
    throws javax.servlet.jsp.JspException
  {
    try
    {
      // The body is written to the page only here; content is null when the body was skipped or
      // never buffered, and then nothing is printed.
      javax.servlet.jsp.tagext.BodyContent content = getBodyContent();

      if(content != null)
      {
        String contentString = content.getString();

        if(contentString != null)
        {
          super.pageContext.getOut().print(contentString);
        }
      }

      return EVAL_PAGE;
    }
    catch(Exception tempException)
    {
      throw TagLibUtil.processTagLibException(tempException, pageContext.getOut());
    }
  }/* END doEndTag */

  /**
   * Releases the state of this tag.
   */
  @Override
  public void release()
  {
    // Clearing is to null returns a reused instance to the default RTL-active test.
    super.release();

    // reset the attribute values
    is = null;
  }/* END release */
}
