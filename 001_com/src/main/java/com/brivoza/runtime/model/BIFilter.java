/*
 * Holds one filter condition (a column expression, an operator and a right-hand value) and renders
 * it as a nested sawx:expr XML fragment. convertToSpec turns an operator name as displayed into
 * its spec name through a static lookup table. toXML expects the operator already in spec form,
 * because getOpType recognizes only spec names and throws FilterOperatorException for any other,
 * including the display names. toXML writes the outer element typed by getOpType, then the column,
 * then one value element per value, each typed by getBindingType. No method changes the fields
 * after construction.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.FilterOperatorException;

import java.util.HashMap;

/****************************************************************
 * BIFilter   
 * The wrapper for a filter expression.
 *   Example: <left> <op> <right>
 ****************************************************************/
public class BIFilter
{
    private static E1Logger sE1Logger  = JdeLog.getE1Logger(BIFilter.class.getName());
    
    private String  mLeft   = "";
    private String  mOperator = "";

    /** Can be single literal string, or a delimited list of values*/
    private String  mRight    = "";
    
    /**
     * Keys are operator names as displayed, values the spec names that getOpType and
     * getBindingType test against; it is filled once in the static block below.
     */
    static HashMap sOpSpecMap = new HashMap();
    /**
     * Separator for multi-value right-hand sides; toXML splits on it only for the contains,
     * between and in operators.
     */
    static String  sDELMITER  = ",";
    
    static {
        sOpSpecMap.put("top", "top");
        sOpSpecMap.put("bottom", "bottom");
        sOpSpecMap.put("equal", "equal");
        sOpSpecMap.put("not equal", "notEqual");
        sOpSpecMap.put("less", "less");
        sOpSpecMap.put("greater", "greater");
        sOpSpecMap.put("greater or equal", "greaterOrEqual");
        sOpSpecMap.put("less or equal", "lessOrEqual");
        sOpSpecMap.put("is null", "null");
        sOpSpecMap.put("is not null", "notNull");
        sOpSpecMap.put("between", "between");
        sOpSpecMap.put("in the list", "in");
        sOpSpecMap.put("not in the list", "notIn");
        sOpSpecMap.put("begins with", "beginsWith");
        sOpSpecMap.put("ends with", "endsWith");
        sOpSpecMap.put("contains all", "containsAll");
        sOpSpecMap.put("contains any", "containsAny");
        sOpSpecMap.put("not contains", "notContains");
        sOpSpecMap.put("like", "like");
        sOpSpecMap.put("not like", "notLike");
    }
    
    /**
     * Values are stored as given, so a null argument replaces the empty-string defaults.
     */
    public BIFilter(String left, String op, String right)
    {
        mLeft   = left;
        mOperator = op;
        mRight  = right;
    }
    
    public String getLeft(){
        return mLeft;
    }
    
    public String getOperator(){
        return mOperator;
    }
    
    public String getRight(){
        return mRight;
    }
    
    public String toXML()
    {
        StringBuffer sb = new StringBuffer(4606);
        sb.append("<sawx:expr xsi:type=\"sawx:");
        // The type attribute comes from getOpType, which throws before any string is returned if
        // the operator is unknown, while the op attribute gets mOperator verbatim.
        sb.append(getOpType());
        sb.append("\" op=\"");
        sb.append(mOperator);
        sb.append("\" xmlns:saw=\"com.siebel.analytics.web/report/v1\" ");
        sb.append("xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" ");
        sb.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
        sb.append("xmlns:sawx=\"com.siebel.analytics.web/expression/v1\">");
        
        // add column name
        // <sawx:expr xsi:type="sawx:sqlExpression">COL_NAME</sawx:expr>
        sb.append("<sawx:expr xsi:type=\"sawx:sqlExpression\">");
        sb.append(mLeft);
        sb.append("</sawx:expr>");
        
        // add filter values.
        if(mOperator.equals("null") || mOperator.equals("notNull"))
        {
            // no bind value
        }
        else if((mOperator.equals("containsAll") || mOperator.equals("containsAny") || 
                mOperator.equals("notContains") || mOperator.equals("between") || mOperator.equals("in") || 
                mOperator.equals("notIn")) && (mRight.indexOf(sDELMITER) != -1))
        {
            // Each delimited piece becomes its own value element. For example, in with "A,B,C"
            // yields three elements A, B and C, between with "1,10" yields two, and a trailing
            // delimiter as in "A," yields A and an empty value.
            int idx = 0;
            int start = 0;
            while(-1 != (idx = mRight.indexOf(sDELMITER, start)))
            {
                addFilterValue(sb, mRight.substring(start, idx));
                start = idx + 1;
            }
            // Appends the text after the last delimiter, which the loop never emits.
            addFilterValue(sb, mRight.substring(start));
        }
        else
        {
            // Operators outside the split set, and split-set operators whose value has no
            // delimiter, emit the whole right side as one value.
            addFilterValue(sb, mRight);
        }
        
        // close
        sb.append("</sawx:expr>");
        return sb.toString();
    }
    
    /**
     *  Append value expr 
     */
    private void addFilterValue(StringBuffer sb, String value)
    {
        sb.append("<sawx:expr xsi:type=\"");
        sb.append(getBindingType());
        sb.append("\">");
        sb.append(value);
        sb.append("</sawx:expr>");
    }
    
    /**
     *  Get the expression type based on the operator
     */
    private String getOpType()
    {
        // A null operator skips every test and reaches the exception, as does any display-form
        // name such as "not equal".
        if(mOperator != null)
        {
            if(mOperator.equals("equal") || mOperator.equals("less") || mOperator.equals("greater")  || 
               mOperator.equals("greaterOrEqual") || mOperator.equals("lessOrEqual") || mOperator.equals("null") || 
               mOperator.equals("notNull") || mOperator.equals("notEqual") || mOperator.equals("between"))
            {
                return "comparison";
            }
            else if(mOperator.equals("in") || mOperator.equals("notIn") || mOperator.equals("beginsWith") || 
                    mOperator.equals("endsWith") || mOperator.equals("containsAll") || mOperator.equals("containsAny") || 
                    mOperator.equals("notContains") || mOperator.equals("like") || mOperator.equals("notLike"))
            {
                return "list";
            }
            else if(mOperator.equals("top") || mOperator.equals("bottom"))
            {
                return "rank";
            }
        }
        
        throw new FilterOperatorException(mOperator);
    }
    
    /**
     *  Get the binding type based on the operator
     */
    private String getBindingType()
    {
        // Rank operators bind a decimal and pattern operators a string; every other operator,
        // including in and between, is left as an untyped literal.
        if(mOperator.equals("top") || mOperator.equals("bottom"))
        {
            return "xsd:decimal";
        }
        else if(mOperator.equals("like") || mOperator.equals("notLike") || mOperator.equals("beginsWith") || mOperator.equals("endsWith"))
        {
            return "xsd:string";
        }
        else
        {
            return "sawx:untypedLiteral";
        }
    }
    
    /**
     *  Convert the displayed operator value to the spec operator value;
     *  unknown operators are returned unchanged.
     *  Examples: "not equal" --> "notEqual"
     */
    public static String convertToSpec(String vizPropOp)
    {
        String opSpec = (String) sOpSpecMap.get(vizPropOp);
        if(opSpec == null)
        {
            sE1Logger.severe(JdeLogComponent.BI, "undefined operator:"+vizPropOp, null, null, null);
            opSpec = vizPropOp;
        }
        else
        {
            return opSpec;
        }
        
        return opSpec;
    }
    
    private boolean isSame(String src, String target)
    {
        // Two nulls count as equal; a null against a non-null never does.
        return ((src == null && target == null) || (src != null && src.equals(target)));
    }
    
    /**
     * Compares all three fields with isSame. Its parameter type is BIFilter, so it overloads
     * Object.equals and only calls with a BIFilter-typed argument reach it.
     */
    public boolean equals(BIFilter other)
    {
        return (isSame(mLeft, other.getLeft()) && isSame(mOperator, other.getOperator()) && isSame(mRight, other.getRight()));
    }
 
    public void dumpFilter(StringBuffer buffer)
    {
        // Null fields print as the text null inside the brackets.
        buffer.append("[" + mLeft + " " + mOperator + " " + mRight + "]");
    }
}
