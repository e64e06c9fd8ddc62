/*
 * Collects RIMethod calls in order and renders them as a single statement string. Each call gets
 * the namespace prefix (RIUTIL by default) and a trailing semicolon. Null methods and scripts are
 * ignored.
 */
package com.brivoza.runtime.relinfo;

import java.util.ArrayList;

public class RIScript
{
  private String mNamespace;
  private ArrayList mMethods = new ArrayList();

  public RIScript()
  {
    this("RIUTIL");
  }

  public RIScript(String namespace)
  {
    mNamespace = namespace;
  }

  public RIScript add(RIMethod riMethod)
  {
    if (riMethod != null)
      mMethods.add(riMethod);

    return this;
  }

  public RIScript append(RIScript riScript)
  {
    if (riScript != null)
      mMethods.addAll(riScript.getMethods());

    return this;
  }
  
  
  /**
   * For example, namespace RIUTIL with methods f(1) and g() gives RIUTIL.f(1);RIUTIL.g(); and a
   * null or empty namespace drops the prefix.
   */
  public StringBuffer toStringBuffer()
  {
    StringBuffer sb = new StringBuffer(286);
    for (int i = 0; i < mMethods.size(); i++)
    {
      RIMethod method = (RIMethod) mMethods.get(i);

      if (mNamespace != null && mNamespace.length() > 0)
        sb.append(mNamespace).append(".");

      sb.append(method.toStringBuffer()).append(";");    
    }
    return sb;
  }

  /**
   * Returns the live list, so changes made by the caller affect this script.
   */
  public ArrayList getMethods()
  {
    return mMethods;
  }
}
