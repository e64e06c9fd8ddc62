/*
 * Builds a URL string by appending parameters to a service URL's text. The setters store
 * name-to-array entries in a map, and toString appends each value as &name=value with the value
 * form-encoded and the name left as is. For example, base /s?x=1 with a set to "b c" gives
 * /s?x=1&a=b+c. Iteration follows HashMap order, and setParameters needs String[] values because
 * toString casts to that type.
 */
package com.drarirex.e1.container;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MafletServiceUrlParameterAdder
{
  public MafletServiceUrlParameterAdder(MafletServiceUrl mck)
    throws NullPointerException
  {
    mBaseUrl = mck.toString();
  }

  public void setParameter(String name, String value)
  {
    mParams.put(name, new String[] {
    value
    });
  }

  public void setParameter(String name, String value[])
  {
    mParams.put(name, value);
  }

  public void setParameters(Map params)
  {
    mParams.putAll(params);
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer(mBaseUrl);
    for (Iterator keys = mParams.keySet().iterator(); keys.hasNext();)
    {
      Object key = keys.next();
      String values[] = (String[])mParams.get(key);
      for (int i = 0; i < values.length; i++)
      {
        sb.append("&");
        sb.append(key);
        sb.append("=");
        sb.append(URLEncoder.encode(values[i]));
      }

    }

    return sb.toString();
  }

  private String mBaseUrl;
  private Map mParams;

  {
    mParams = new HashMap();
  }
}
