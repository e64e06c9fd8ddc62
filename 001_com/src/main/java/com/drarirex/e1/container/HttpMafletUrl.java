/*
 * Builds the URL of a maflet in the Http container. Mode, window state, namespace, render maflet,
 * the external flag and the action marker are kept as fields. toString turns them into parameters,
 * puts them first and follows them with the parameters set on the URL, encoding each name and
 * value as UTF-8. The mode and window state setters accept only values that HttpMafletUtilities
 * supports.
 */
package com.drarirex.e1.container;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A URL of the Http maflet container: "<context path>/<maflet>.maf" with the maflet's mode,
 * window state, namespace and render maflet as parameters, and the parameters set on it. An
 * action URL also carries "e1.jdeactionparamcheck=true".
 */
class HttpMafletUrl implements MafletUrl
{
  static final String PARAM_ACTION = "e1.jdeactionparamcheck";
  static final String PARAM_ACTION_TIMESTAMP = "e1.httpactiontimestamp";

  private final String mContextPath;
  private final String mPath;
  private final boolean mAction;
  private final boolean mExternal;
  private MafletMode mMode;
  private MafletWindowState mState;
  private final String mNamespace;
  private final String mRenderMaflet;
  /**
   * An insertion-ordered map from name to String[]; setting an existing name again replaces its
   * values but keeps its original position.
   */
  protected final Map mParameters = new LinkedHashMap();

  /**
   * @param contextPath the context path of the web application
   * @param path the maflet or service, with its extension (".maf", ".mafService")
   */
  HttpMafletUrl(String contextPath, String path, MafletMode mode, MafletWindowState state, String namespace,
                String renderMaflet, boolean action, boolean external)
  {
    // A null context path is treated as the root, so path "Orders.maf" gives "/Orders.maf".
    mContextPath = (contextPath == null) ? "" : contextPath;
    mPath = path;
    mMode = mode;
    mState = state;
    mNamespace = namespace;
    mRenderMaflet = renderMaflet;
    mAction = action;
    mExternal = external;
  }

  public void setParameter(String name, String value)
  {
    setParameter(name, new String[] { value });
  }

  public void setParameter(String name, String[] values)
  {
    mParameters.put(name, values);
  }

  /**
   * Values may be Strings or String arrays.
   */
  public void setParameters(Map parameters)
  {
    for (Iterator it = parameters.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry)it.next();
      Object v = e.getValue();
      setParameter((String)e.getKey(), (v instanceof String[]) ? (String[])v : new String[] { String.valueOf(v) });
    }
  }

  public void setMafletMode(MafletMode mode) throws MafletModeException
  {
    if (!HttpMafletUtilities.isMafletModeSupported(mode))
      throw new MafletModeException("Only view is supported by the Http Maflet Container");
    mMode = mode;
  }

  public void setMafletWindowState(MafletWindowState state) throws MafletWindowStateException
  {
    if (!HttpMafletUtilities.isMafletWindowStateSupported(state))
      throw new MafletWindowStateException("Only MAXIMIZED is supported by the Http Maflet Container");
    mState = state;
  }

  private static String encode(String s)
  {
    try
    {
      return URLEncoder.encode(s, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // UTF-8 is a charset every Java platform must support, so this branch is not expected to
      // run.
      throw new IllegalStateException(e.toString());
    }
  }

  public String toString()
  {
    Map all = new LinkedHashMap();
    if (mMode != null)
      MafletServiceUtilities.addMafletModeParameters(mMode, all);
    if (mState != null)
      MafletServiceUtilities.addMafletWindowStateParameters(mState, all);
    if (mNamespace != null && mNamespace.length() > 0)
      MafletServiceUtilities.addNamespaceParameters(mNamespace, all);
    // The render maflet and the external flag are always passed to the helpers, even when null or
    // false; whatever they add then depends on MafletServiceUtilities.
    MafletServiceUtilities.addRenderMafletParameters(mRenderMaflet, all);
    MafletServiceUtilities.addExternalParameters(mExternal, all);
    if (mAction)
      all.put(PARAM_ACTION, new String[] { "true" });
    // Parameters set on the URL go in last. One with the same name as a container parameter
    // replaces its value but keeps the container parameter's position.
    all.putAll(mParameters);
    StringBuffer sb = new StringBuffer(mContextPath);
    sb.append('/').append(mPath);
    char sep = '?';
    for (Iterator it = all.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry)it.next();
      String[] values = (String[])e.getValue();
      // Each value becomes its own pair: a null array adds nothing, and a null element gives an
      // empty value. For example, a = {"1", "x y"} contributes "a=1&a=x+y", with '?' before the
      // URL's first pair and '&' before each later one.
      for (int i = 0; values != null && i < values.length; i++)
      {
        sb.append(sep).append(encode((String)e.getKey())).append('=').append(encode(values[i] == null ? "" : values[i]));
        sep = '&';
      }
    }
    return sb.toString();
  }

  public String toInternalString()
  {
    return toString();
  }
}
