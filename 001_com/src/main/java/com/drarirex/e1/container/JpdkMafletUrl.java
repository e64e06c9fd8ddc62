/*
 * Base for maflet URLs built from a portal render request. Each instance holds the mode, window
 * state, external flag, target name, render-maflet name and a map of added parameters. toString
 * merges the subclass's URL-specific parameters, the added parameters and the state parameters,
 * appends them to the portal design URL minus its back URL, and logs the result to standard
 * output. Keys get portlet parameter names, except _mode and _decoration. The mode and
 * window-state setters validate their argument before storing it.
 */
package com.drarirex.e1.container;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.http.HttpPortletRendererUtil;

abstract class JpdkMafletUrl implements MafletUrl
{
  
  //------------------------------------------------------------------------
  // STATIC VARIABLES
  //------------------------------------------------------------------------
  
  public final static String PARAM_EXTERNAL = "e1.external";
  public final static String PARAM_EXTERNAL_VALUE = "true";
  
  //------------------------------------------------------------------------
  // CONSTRUCTOR
  //------------------------------------------------------------------------
  
  JpdkMafletUrl(PortletRenderRequest req, MafletMode mode, MafletWindowState state, boolean external, String serviceOrMafletName, String renderMaflet)
  {
    mReq = req;
    mMafletMode = mode;
    mMafletWindowState = state;
    mExternal = external;
    mMafletName = serviceOrMafletName;
    // A name ending in ".maf" only prints a stack trace to standard error; construction still
    // succeeds. A null name throws NullPointerException here.
    mRenderMaflet = renderMaflet;
    //DEBUG - Code to help debug when .maf shows up and isn't required.
    if (serviceOrMafletName.endsWith(".maf")) {
      Exception e = null;
      e = new Exception("recieved .maf extension.  Investigate");
      e.printStackTrace(System.err);
    }
  }

  
  //--------------------------------------
  //Public MafletUrl Interface Methods
  //--------------------------------------
  
  public void setMafletMode(MafletMode mode) throws MafletModeException
  {
    // An unsupported mode throws MafletModeException and leaves the current mode unchanged.
    if (!HttpMafletUtilities.isMafletModeSupported(mode))
    {
      throw new MafletModeException("Only view is supported by the Jpdk Maflet Container");
    }
    mMafletMode = mode;
  }
  
  public void setMafletWindowState(MafletWindowState state) throws MafletWindowStateException
  {
    if (!HttpMafletUtilities.isMafletWindowStateSupported(state))
    {
      throw new MafletWindowStateException("Only MAXIMIZED is supported by the Http Maflet Container");
    }
    mMafletWindowState = state;
  }
  
  
  public void setParameter(String name, String value)
  {
    // A single value is stored as a one-element array, the form addParams expects.
    setParameter(name, new String[] {value});
  }
  
  public void setParameter(String name, String[] values)
  {
    // A later call for the same name replaces the earlier values. Values must not be null, because
    // addParams reads values.length.
    mAddedParameters.put(name, values);
  }
  
  public void setParameters(Map values)
  {
    // Every map value must be a String[], because addParams casts each value to that type.
    mAddedParameters.putAll(values);
  }
  
  public String toString()
  {
    Map allParams = new HashMap(100);
    allParams.putAll(getURLSpecificParameters());
    allParams.putAll(mAddedParameters);
    
    
    MafletServiceUtilities.addMafletModeParameters(mMafletMode, allParams);
    MafletServiceUtilities.addMafletWindowStateParameters(mMafletWindowState, allParams);
    MafletServiceUtilities.addExternalParameters(mExternal, allParams);
    MafletServiceUtilities.addRenderMafletParameters(mRenderMaflet, allParams);
    
    String initialURL = mReq.getRenderContext().getDesignURL();
    initialURL = MafletServiceUtilities.removeBackUrl(initialURL);
    
    String result = addParams(mReq, allParams, initialURL, true);
    System.out.println("A URL of "+ result + " was Requested");
  
    return result;
  }
  
  
  public String toInternalString()
  {
    return toString();
  }
  
  protected String addParams(PortletRenderRequest reqIn, Map paramValuesIn, String initialURL, boolean prefixParam)
  {
    String linking = (initialURL.indexOf("?") > 0) ? "&" : "?";
    StringBuffer bigLink = new StringBuffer(initialURL);
    
    
    for (Iterator it = paramValuesIn.keySet().iterator(); it.hasNext();)
    {
      String key = (String)it.next();
      String[] values = (String[])paramValuesIn.get(key);
      
      // With prefixing on, every key except _mode and _decoration is replaced by the portlet's
      // parameter name for that key.
      if ((prefixParam) && (!"_mode".equals(key)) && !("_decoration".equals(key)))
      {
        key = HttpPortletRendererUtil.portletParameter(reqIn, key);
      }
      
      for (int i=0; i < values.length; i++)
      {
        bigLink.append(linking).append(key).append("=").append(URLEncoder.encode(values[i]));
        // After the first pair, every following pair is joined with "&".
        linking = "&";
      }
    }
    return bigLink.toString();
  }
  
  
  //--------------------------------------
  //Overridable Methods
  //--------------------------------------
  
  protected Map getURLSpecificParameters()
  {
    // A fresh map is returned on each call, so subclasses may add to it directly.
    return new HashMap();
  }
  
  //-------------------------------------
  //Public methods not in MafletUrl Interface
  
  boolean isExternal()
  {
    return mExternal;
  }
  
  //
  //static methods
  
  /**
   * Returns the Url decoded parameter obtained from a
   * PortletRenderRequest.
   *
   * @return the Url decoded parameter obtained from a
   * PortletRenderRequest.
   */
  public static String getDecodedParameter(PortletRenderRequest req, String name)
  {
  	// If the named parameter is missing, the value falls back to the portlet-prefixed
  	// "com.drarirex.e1.container.jpdkaction" parameter, so the result can still be null.
  	String value = req.getParameter(name);
  	if (value==null)
  	{
      //If value couldn't be found, fall back to the portlet-prefixed action parameter
      value = req.getParameter(HttpPortletRendererUtil.portletParameter(req, "com.drarirex.e1.container.jpdkaction"));
    }
    return value;
  }
  
  
  
  // ---------
  // Data
  protected PortletRenderRequest mReq;
  protected boolean mExternal;
  protected MafletMode mMafletMode;
  protected MafletWindowState mMafletWindowState;
  protected String mMafletName;
  /**
   * Added parameters belong to this URL instance and are merged after the URL-specific ones, so
   * they win on equal keys.
   */
  protected Map mAddedParameters = new HashMap();
  protected String mRenderMaflet;
  
  public String getServletMappingExtension()
  {
    return ".maf";
  }
}
