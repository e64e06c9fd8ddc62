/*
 * Builds one advanced query condition from a form filter or from stored XML, and turns it back
 * into XML, a JSON literal for the page, or a where clause element made by STemplate. The right
 * operand is created with the condition and lives as long as it does. setOperator resizes it to
 * fit the operator, and toClause and toJSON read its values. parseDocument finds the left operand
 * through the app model by server id, and the app model also supplies the form for value
 * conversion.
 */
package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One condition of an advanced query: a left operand (filter field or grid column), an operator
 * and the values of the right operand. Operators: 0 equal, 1 not equal, 2 starts with, 3 ends
 * with, 4 contains, 5 less, 6 less or equal, 7 greater, 8 greater or equal, 9 between, 10 in
 * list, 13 is blank, 14 is not blank.
 */
public class AQCondition
{
  public static final int OP_EQUAL = 0;
  public static final int OP_NOT_EQUAL = 1;
  public static final int OP_STARTS_WITH = 2;
  public static final int OP_ENDS_WITH = 3;
  public static final int OP_CONTAINS = 4;
  public static final int OP_LESS = 5;
  public static final int OP_LESS_EQUAL = 6;
  public static final int OP_GREATER = 7;
  public static final int OP_GREATER_EQUAL = 8;
  public static final int OP_BETWEEN = 9;
  public static final int OP_LIST = 10;
  public static final int OP_BLANK = 13;
  public static final int OP_NOT_BLANK = 14;

  /**
   * Attribute names of the element that buildDocument writes and parseDocument reads.
   */
  private static final String sLEFT = "LEFT";
  private static final String sOPERATOR = "OPERATOR";

  private AQAppModel mAppModel;
  private AQLeftOperand mLeftOperand = null;
  private int mOperator = OP_EQUAL;
  /**
   * Belongs to this condition, which passes itself in. The right operand is never replaced: only
   * resized, filled or parsed.
   */
  private AQRightOperand mRightOperand = new AQRightOperand(this);

  public AQCondition(AQAppModel appModel)
  {
    mAppModel = appModel;
  }

  /**
   * A condition on an operand, starting from its current filter: the comparison it filters
   * with and the value shown in it.
   */
  public AQCondition(AQAppModel appModel, AQLeftOperand leftOperand, String filter, String displayValue)
  {
    mAppModel = appModel;
    mLeftOperand = leftOperand;
    mOperator = toOperator(filter, displayValue);
    // Makes sure value 0 exists before setValue(0, ...). With a blank display value, that default
    // value is left as it is.
    mRightOperand.addDefaultValue();
    if (!Statics.isNullOrBlank(displayValue))
    {
      mRightOperand.setValue(0, displayValue, AQRightValue.SV_LITERAL);
    }
  }

  private static int toOperator(String filter, String displayValue)
  {
    // The order of these tests decides the result. "*ab*" gives contains. A lone "*" fails the
    // length test here, then matches the ends-with test below and gives OP_STARTS_WITH.
    if (displayValue != null && displayValue.startsWith("*") && displayValue.endsWith("*") && displayValue.length() > 1)
    {
      return OP_CONTAINS;
    }
    if (displayValue != null && displayValue.endsWith("*"))
    {
      return OP_STARTS_WITH;
    }
    if (displayValue != null && displayValue.startsWith("*"))
    {
      return OP_ENDS_WITH;
    }
    // The index of each entry equals its operator constant, so filter " <= " trims to "<=" and
    // returns 6 (OP_LESS_EQUAL). The null slots 2 to 4 never match.
    String[] ops = { "=", "!=", null, null, null, "<", "<=", ">", ">=" };
    for (int i = 0; filter != null && i < ops.length; i++)
    {
      if (filter.trim().equals(ops[i]))
      {
        return i;
      }
    }
    // "<>" also counts as not equal. A null or unknown filter gives OP_EQUAL.
    return "<>".equals(filter) ? OP_NOT_EQUAL : OP_EQUAL;
  }

  VTForm getForm()
  {
    return mAppModel.getForm();
  }

  public AQLeftOperand getLeftOperand()
  {
    return mLeftOperand;
  }

  public AQRightOperand getRightOperand()
  {
    return mRightOperand;
  }

  /**
   * Sets the operator; the right operand gets the number of values it needs (none for blank
   * tests, two for between, at least one otherwise).
   */
  public void setOperator(int operator)
  {
    mOperator = operator;
    if (operator == OP_BLANK || operator == OP_NOT_BLANK)
    {
      mRightOperand.resize(0);
    }
    else if (operator == OP_BETWEEN)
    {
      mRightOperand.resize(2);
    }
    else if (operator != OP_LIST || mRightOperand.size() == 0)
    {
      mRightOperand.resize(1);
    }
  }

  public int addValue()
  {
    return mRightOperand.addDefaultValue();
  }

  public void removeValue(int index)
  {
    mRightOperand.removeValue(index);
  }

  public boolean setValue(int index, String value, int svid)
  {
    return mRightOperand.setValue(index, value, svid);
  }

  public void setVerified(int index, boolean verified)
  {
    AQRightValue value = mRightOperand.getValue(index);
    if (value != null)
    {
      value.setVerified(verified);
    }
  }

  public boolean isValid()
  {
    return mLeftOperand != null && mRightOperand.isValid();
  }

  void buildDocument(Document doc, Element element)
  {
    // The left operand is stored by server id, which parseDocument turns back into an operand
    // through the app model.
    element.setAttribute(sLEFT, mLeftOperand.getServerId());
    element.setAttribute(sOPERATOR, String.valueOf(mOperator));
    mRightOperand.buildDocument(doc, element);
  }

  void parseDocument(Element element)
  {
    mLeftOperand = mAppModel.getOperandByServerId(element.getAttribute(sLEFT));
    // getAttribute returns "" when the attribute is missing, and parseInt then throws
    // NumberFormatException.
    mOperator = Integer.parseInt(element.getAttribute(sOPERATOR));
    mRightOperand.parseDocument(element);
  }

  public StringBuffer toJSON()
  {
    StringBuffer sb = new StringBuffer(286);
    sb.append("({left:'").append((mLeftOperand == null) ? "" : mLeftOperand.getClientId()).append("',");
    // Single quotes in the title are escaped because the title sits inside a single-quoted
    // JavaScript string.
    sb.append("title:'").append((mLeftOperand == null) ? "" : Statics.replace(String.valueOf(mLeftOperand.getTitle()), "'", "\\\\'")).append("',");
    sb.append("operator:").append(mOperator).append(",");
    sb.append("values:").append(mRightOperand.toJSON()).append("})");
    return sb;
  }

  /**
   * The where clause element of the condition, or null when it cannot filter (no operand, an
   * invalid value, or no value).
   */
  public Object[] toClause()
  {
    if (!isValid())
    {
      return null;
    }
    Object column = mLeftOperand.getDBRef();
    switch (mOperator)
    {
      case OP_BLANK:
        // Blank tests compare the column with a single space and use no right value.
        return STemplate.createWhere(column, " ", "=");
      case OP_NOT_BLANK:
        return STemplate.createWhere(column, " ", "<>");
      case OP_BETWEEN:
        // A between condition with fewer than two values gives no clause instead of a half range.
        if (mRightOperand.size() < 2)
        {
          return null;
        }
        return STemplate.createWhereBetween(column, mRightOperand.getValue(0).getSQLValue(),
            mRightOperand.getValue(1).getSQLValue(), false);
      case OP_LIST:
        return (mRightOperand.size() == 0) ? null : STemplate.createWhereIn(column, mRightOperand.toArray(), false);
      default:
        if (mRightOperand.size() == 0)
        {
          return null;
        }
        AQRightValue value = mRightOperand.getValue(0);
        boolean wildcard = value.isSingleWildCard();
        Object sqlValue = value.getSQLValue(wildcard, mOperator);
        // Indexed by operator. Operators 2 to 4 all become LIKE, with the pattern coming from
        // getSQLValue, which is given the operator. Any other code beyond 8 that reaches here,
        // such as 11 or 12, falls back to "=".
        String[] ops = { "=", "<>", "LIKE", "LIKE", "LIKE", "<", "<=", ">", ">=" };
        String op = (mOperator < ops.length) ? ops[mOperator] : "=";
        // A single wildcard value turns equal into LIKE and not equal into NOT LIKE. The other
        // operators keep their own symbol.
        if (wildcard && mOperator <= OP_NOT_EQUAL)
        {
          op = (mOperator == OP_NOT_EQUAL) ? "NOT LIKE" : "LIKE";
        }
        return STemplate.createWhere(column, sqlValue, op);
    }
  }
}
