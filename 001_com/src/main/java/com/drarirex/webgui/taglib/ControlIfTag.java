package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

/**
 * <p>
 * This is a WebGUI tag library tag. Use this tag in your web page to include
 * its body only when the comparison of its left and right sides is satisfied.
 * </p>
 */
public class ControlIfTag extends WebGUIControlTag
    implements TagLibDocumentable
{
  // attribute values and defaults
  private static final String OPERATOR_DEFAULT = "==case";

  /**
   * The same default is restored in release(), so a reused instance without an operator attribute
   * compares strings case-sensitively.
   */
  private String operator = OPERATOR_DEFAULT;
  private String left = null;
  private String right = null;
  private String findLeft = null;
  private String findRight = null;

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagName()
  {
    return "if";
  }/* END getTagName */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagDescription()
  {
    return "This tag is used to provide if-block functionality (there is"
    + " no corresponding else-block but there are"
    + " \"opposite\" operators provided)";
  }/* END getTagDescription */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public TagLibAttributeDoc[] getTagLibAttributes()
  {
    TagLibAttributeDoc[] resultArray = {
      new TagLibAttributeDoc("operator","The type of operation to apply"
        + " against the left and right sides of the if statement;"
        + " valid values are { \"==case\", \"==ignoreCase\","
        + " \"!=case\", or \"!=ignoreCase\" } for String comparisons"
        + " and { \"==\", \"!=\", \"<\", \"<=\", \">\", or \">=\""
        + " } for number comparisons"
        + " (\"" + OPERATOR_DEFAULT + "\" will be used if not specified)",false,true),
      new TagLibAttributeDoc("left"
        ,"The left side of the if statement"
        ,false,true),
      new TagLibAttributeDoc("right"
        ,"The right side of the if statement"
        ,false,true),
      new TagLibAttributeDoc("findLeft"
        ,"The key (corresponding to the value found using scoped attributes list searching)"
        + " for the left side of the if statement"
        ,false,true),
      new TagLibAttributeDoc("findRight"
        ,"The key (corresponding to the value found using scoped attributes list searching)"
        + " for the right side of the if statement"
        ,false,true)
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
    StringBuffer tempBuffer = new StringBuffer(300);

    tempBuffer.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment,
      "Sample set of if conditions:",0,5,null,null,-1,-1));

    tempBuffer.append("<XMP>");

    tempBuffer.append("<webgui:if left=\"hello\" operator=\"==case\" right=\"world\">\n");
    tempBuffer.append("  TEST FAILED<BR>\n");
    tempBuffer.append("</webgui:if>\n");
    tempBuffer.append("<webgui:if left=\"hello\" operator=\"!=case\" right=\"world\">\n");
    tempBuffer.append("  TEST PASSED<BR>\n");
    tempBuffer.append("</webgui:if>\n");

    tempBuffer.append("<webgui:if left=\"2\" operator=\"<=\" right=\"1\">\n");
    tempBuffer.append("  TEST FAILED<BR>\n");
    tempBuffer.append("</webgui:if>\n");
    tempBuffer.append("<webgui:if left=\"1\" operator=\"<=\" right=\"2\">\n");
    tempBuffer.append("  TEST PASSED<BR>\n");
    tempBuffer.append("</webgui:if>\n");

    tempBuffer.append("<webgui:setproperty key=\"pageCount\" scope=\"request\">11</webgui:setproperty>\n");
    tempBuffer.append("<webgui:setproperty key=\"maximumPageCount\" scope=\"session\">10</webgui:setproperty>\n");

    // pageCount is found in request scope and maximumPageCount in session scope; the numeric
    // comparison 11 > 10 passes.
    tempBuffer.append("<webgui:if findLeft=\"pageCount\" operator=\">\" findRight=\"maximumPageCount\">\n");
    tempBuffer.append("  TEST PASSED<BR>\n");
    tempBuffer.append("</webgui:if>\n");

    tempBuffer.append("</XMP>");

    // Fixed sample text, not produced by running the tags; only the three passing blocks add text,
    // and the newline runs keep the spacing of the rest.
    tempBuffer.append("<hr>");

    /***** Results *****/
    tempBuffer.append("\n\n\n");
    tempBuffer.append("  TEST PASSED<BR>\n");
    tempBuffer.append("\n\n\n");
    tempBuffer.append("  TEST PASSED<BR>\n");
    tempBuffer.append("\n\n\n\n");
    tempBuffer.append("  TEST PASSED<BR>\n");
    /***** Results *****/

    tempBuffer.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));

    return tempBuffer.toString();
  }/* END getTagExamples */

  /**
   * Gets the operator attribute.
   *
   * @return java.lang.String operator representation
   */
  public String getOperator()
  {
    return this.operator;
  }

  /**
   * Sets the operator attribute.
   *
   * @param operatorString String value defining the operator type
   */
  public void setOperator(String operatorString)
  {
    this.operator = operatorString;
  }

  /**
   * Gets the left attribute.
   *
   * @return java.lang.String left side value
   */
  public String getLeft()
  {
    return this.left;
  }

  /**
   * Sets the left attribute.
   *
   * @param nameString String value defining a left side value
   */
  public void setLeft(String nameString)
  {
    this.left = nameString;
  }

  /**
   * Gets the right attribute.
   *
   * @return java.lang.String right side value
   */
  public String getRight()
  {
    return this.right;
  }

  /**
   * Sets the right attribute.
   *
   * @param valueString String value defining a right side value
   */
  public void setRight(String valueString)
  {
    this.right = valueString;
  }

  /**
   * Gets the findLeft attribute
   *
   * @return java.lang.String key for the left side value
   */
  public String getFindLeft()
  {
    return this.findLeft;
  }

  /**
   * Sets the findLeft attribute
   *
   * @param valueString key for the left side value
   */
  public void setFindLeft(String valueString)
  {
    this.findLeft = valueString;
  }

  /**
   * Gets the findRight attribute
   *
   * @return java.lang.String key for the right side value
   */
  public String getFindRight()
  {
    return this.findRight;
  }

  /**
   * Sets the findRight attribute
   *
   * @param valueString key for the right side value
   */
  public void setFindRight(String valueString)
  {
    this.findRight = valueString;
  }

  /**
   * A literal left always wins over findLeft when both are set, and findLeft is never looked up in
   * that case.
   */
  private String getLeftString()
  {
    if(left != null)
    {
      return left;
    }
    else
    {
      if(findLeft == null)
      {
        throw new RuntimeException("Error: the webgui:if cannot be used"
          + " without specifying either a \"left\" attribute or a \"findLeft\""
          + " attribute; neither tag attribute could be found");
      }

      // findAttribute searches page, request, session and application scopes in that order and
      // returns the first match; a stored value that is not a String throws ClassCastException,
      // which doStartTag turns into its tag error.
      String leftString = (String)pageContext.findAttribute(findLeft);

      // A key that is in no scope is an error rather than a null operand, so the comparisons never
      // see null.
      if(leftString == null)
      {
        throw new RuntimeException("Error: the webgui:if tag tried finding"
          + " a findLeft attribute value from key \"" + findLeft + "\" but"
          + " no such values could be found.");
      }

      return leftString;
    }
  }

  /**
   * Same rules as getLeftString: right beats findRight, and a missing value or missing key throws.
   */
  private String getRightString()
  {
    if(right != null)
    {
      return right;
    }
    else
    {
      if(findRight == null)
      {
        throw new RuntimeException("Error: the webgui:if cannot be used"
          + " without specifying either a \"right\" attribute or a \"findRight\""
          + " attribute; neither tag attribute could be found");
      }

      String rightString = (String)pageContext.findAttribute(findRight);

      if(rightString == null)
      {
        throw new RuntimeException("Error: the webgui:if tag tried finding"
          + " a findRight attribute value from key \"" + findRight + "\" but"
          + " no such values could be found.");
      }

      return rightString;
    }
  }

  /**
   * A non-numeric side throws NumberFormatException, so the numeric operators fail the tag instead
   * of skipping the body.
   */
  private java.math.BigDecimal getLeftNumber()
  {
    return new java.math.BigDecimal(getLeftString());
  }

  private java.math.BigDecimal getRightNumber()
  {
    return new java.math.BigDecimal(getRightString());
  }

  /**
   * Override doStartTag method.
   *
   * @return                  int SKIP_BODY if the comparison fails, otherwise
   *                          the result of the superclass doStartTag
   * @exception               javax.servlet.jsp.JspException if processing fails
   */
  @Override
  public int doStartTag()
    throws javax.servlet.jsp.JspException
  {
    try
    {
      // unknown operators leave the result true
      boolean isResultTrue = true;

      // The constants sit on the left of equals so a null operator matches no branch; unknown
      // operators never read either side, so a missing left or right only raises an error once a
      // known operator is given.
      if(OPERATOR_DEFAULT.equals(operator))
      {
        isResultTrue = getLeftString()
          .equals(getRightString());
      }
      else if("==ignoreCase".equals(operator))
      {
        isResultTrue = getLeftString()
          .equalsIgnoreCase(getRightString());
      }
      else if("!=case".equals(operator))
      {
        isResultTrue = getLeftString()
          .equals(getRightString()) == false;
      }
      else if("!=ignoreCase".equals(operator))
      {
        isResultTrue = getLeftString()
          .equalsIgnoreCase(getRightString()) == false;
      }
      else if("==".equals(operator))
      {
        // BigDecimal.compareTo ignores scale, so "1.0" == "1" is true here while "==case" would
        // treat them as different strings.
        isResultTrue = getLeftNumber()
          .compareTo(getRightNumber()) == 0;
      }
      else if("!=".equals(operator))
      {
        isResultTrue = getLeftNumber()
          .compareTo(getRightNumber()) != 0;
      }
      else if("<".equals(operator))
      {
        // The comparison is numeric, not lexical: "9" < "10" is true here.
        isResultTrue = getLeftNumber()
          .compareTo(getRightNumber()) < 0;
      }
      else if("<=".equals(operator))
      {
        isResultTrue = getLeftNumber()
          .compareTo(getRightNumber()) <= 0;
      }
      else if(">".equals(operator))
      {
        isResultTrue = getLeftNumber()
          .compareTo(getRightNumber()) > 0;
      }
      else if(">=".equals(operator))
      {
        isResultTrue = getLeftNumber()
          .compareTo(getRightNumber()) >= 0;
      }

      if(isResultTrue == false)
      {
        return SKIP_BODY;
      }
      else
      {
        // When the test passes, the superclass decides how the body is handled; its content is
        // printed later in doEndTag.
        return super.doStartTag();
      }
    }
    catch(Exception tempException)
    {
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
      // Only a body that passed doStartTag is buffered; a null content or string prints nothing.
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
    // operator goes back to the default, not null, so a null operator after reuse cannot skip
    // every branch.
    super.release();

    // reset the attribute values
    operator = OPERATOR_DEFAULT;
    left = null;
    right = null;
    findLeft = null;
    findRight = null;
  }/* END release */
}
