/*
 * Builds the text of one call: a name followed by its arguments in the order they were added. Each
 * add returns this, so calls chain. toStringBuffer quotes and escapes string arguments, while
 * ints, booleans and pre-rendered sets are written as they are.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.JSON.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class RIMethod
{
  private String mName;
  private ArrayList mParamters = new ArrayList();

  public RIMethod(String name)
  {
    mName = name;
  }

  public RIMethod add(int n)
  {
    mParamters.add(new Integer(n));
    return this;
  }

  public RIMethod add(boolean b)
  {
    mParamters.add(new Boolean(b));
    return this;
  }

  public RIMethod add(String s)
  {
    // A null string is stored as empty, so it renders as ''.
    if (s == null)
      s = "";
    mParamters.add(new String(s));
    return this;
  }

  /**
   * For example, name f with arguments 1, true and a'b renders as f(1,true,'a\'b').
   */
  public StringBuffer toStringBuffer()
  {
    StringBuffer sb = new StringBuffer(286);
    sb.append(mName);
    sb.append("(");
    for (int i = 0; i < mParamters.size(); i++)
    {
      if (i != 0)
        sb.append(",");

      Object value = mParamters.get(i);
      if (value instanceof String)
        sb.append("'").append(stringEscape(value.toString())).append("'");
      else
        sb.append(value.toString());
    }
    sb.append(")");

    return sb;
  }

  private String stringEscape(String value)
  {
    // Backslashes are doubled first so that the backslashes added by the later quote escapes are
    // not doubled again; line breaks become spaces.
    String target = Statics.replace(value, "\\", "\\\\");
    target = Statics.replace(target, "'", "\\'");
    target = Statics.replace(target, "\"", "\\\"");
    target = Statics.replace(target, "\n", " ");
    target = Statics.replace(target, "\r", " ");
    
   return target; 
  }
  /**
   * Rendered immediately to a StringBuffer, so toStringBuffer writes it unquoted and unescaped;
   * elements are wrapped in single quotes in HashSet iteration order, for example ['a','b'].
   */
  public RIMethod add(HashSet hs)
  {
    StringBuffer sb = new StringBuffer(286);
    sb.append("[");

    Iterator iter = hs.iterator();
    while (iter.hasNext())
    {
      sb.append("'").append(iter.next()).append("'");
      if (iter.hasNext())
      {
        sb.append(",");
      }
    }

    sb.append("]");

    mParamters.add(sb);

    return this;
  }

  public RIMethod add(JSONObject jo)
  {
    // Goes through add(String), so the JSON text is quoted and escaped like any string.
    add(jo.toJSONStringBuffer().toString());
    return this;
  }

}
