/*
 * Builds URLs that address a service call. Its URL-specific parameters also carry the maflet
 * namespace and the service name. toString starts from the portal design URL with the back URL
 * removed and appends parameters without portlet prefixes. toInternalString builds a path of the
 * form "/<name>.mafJPDKService" with the same parameters. Mode and window state cannot be changed
 * after construction.
 */
package com.drarirex.e1.container;

import java.util.HashMap;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;

/*
 * JpdkMafletServiceUrl.java
 *
 * Description :: This class is an extension of the JpdkMafletUrl. It wraps Portal URLs so that
 * DrariRex MAF code can work with them.
 */
class JpdkMafletServiceUrl extends JpdkMafletUrl implements MafletServiceUrl
{
  //------------------------------------------------------------------------
  // CONSTRUCTOR
  //------------------------------------------------------------------------
  
  JpdkMafletServiceUrl(PortletRenderRequest req, String serviceName, MafletMode mode, MafletWindowState state, String mafletNamespace, String renderMaflet)
  {
    // Service URLs are never marked external. The service name also fills mMafletName, so a
    // service named "svc" gets the internal path "/svc.mafJPDKService".
    super(req, mode, state, false, serviceName, renderMaflet);
    mService = serviceName;
    mMafletNamespace = mafletNamespace;
  }
  
  
  //--------------------------------------
  //Public MafletServiceUrl Interface Methods
  //--------------------------------------
  
  
  public void setMafletMode(MafletMode mode) throws MafletModeException
  {
    throw new MafletModeException("MafletModes on Service Requests cannot be set.  Default mode will be used.");
  }
  
  public void setMafletWindowState(MafletWindowState state) throws MafletWindowStateException
  {
    throw new MafletWindowStateException("MafletWindowState in Service Requests cannot be set.  Default MAF Window State will be used.");
  }
  
  //
  //JpdkMafletUrl overrides
  //--------------------------------------
  protected Map getURLSpecificParameters()
  {
    // The parent returns a new map on each call, so adding to it here changes no shared state.
    Map urlParams = super.getURLSpecificParameters();
    
    MafletServiceUtilities.addNamespaceParameters(mMafletNamespace, urlParams);
    MafletServiceUtilities.addServiceNameParameters(mService, urlParams);
    
    return urlParams;
  }
  
  public String getServletMappingExtension()
  {
    return ".maf";
  }
  
  public String toString()
  {
    Map allParams = new HashMap(100);
    // Keys are merged in a fixed order: URL-specific ones first, then added parameters, which
    // override the same keys. The mode, window state, external and render-maflet parameters are
    // added last.
    allParams.putAll(getURLSpecificParameters());
    allParams.putAll(mAddedParameters);
    
    MafletServiceUtilities.addMafletModeParameters(mMafletMode, allParams);
    MafletServiceUtilities.addMafletWindowStateParameters(mMafletWindowState, allParams);
    MafletServiceUtilities.addExternalParameters(mExternal, allParams);
    MafletServiceUtilities.addRenderMafletParameters(mRenderMaflet, allParams);
    
    String initialURL = mReq.getRenderContext().getDesignURL();
    
    initialURL = MafletServiceUtilities.removeBackUrl(initialURL);
    
    // Passing false keeps keys unprefixed, unlike the parent's toString, which prefixes every key
    // except _mode and _decoration.
    return addParams(mReq, allParams, initialURL, false);
  }

  public String toInternalString()
  {
    StringBuffer initial = new StringBuffer(100);
    //take the mMafletName and make a URI
    initial.append("/");
    initial.append(mMafletName);
    initial.append(".mafJPDKService");
    
    Map allParams = new HashMap(100);
    allParams.putAll(getURLSpecificParameters());
    allParams.putAll(mAddedParameters);
    
    MafletServiceUtilities.addMafletModeParameters(mMafletMode, allParams);
    MafletServiceUtilities.addMafletWindowStateParameters(mMafletWindowState, allParams);
    MafletServiceUtilities.addExternalParameters(mExternal, allParams);
    MafletServiceUtilities.addRenderMafletParameters(mRenderMaflet, allParams);
    
  
    // The parameters are the same as in toString; only the base differs, a relative service path
    // instead of the portal design URL.
    return addParams(mReq, allParams, initial.toString(), false);
  }
 
  //------------------------------------------------------------------------
  // Instance Variables
   
  private String mService;
  private String mMafletNamespace;
  
}
