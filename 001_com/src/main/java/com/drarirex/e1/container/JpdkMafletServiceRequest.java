/*
 * Handles a service call on top of the portal request wrapper. Its getNewMap hook extends the
 * parent's: after the external flag is removed, it also strips the mode, window state, namespace
 * and service name parameters and keeps them in fields. So the namespace comes from the request
 * parameter rather than the page reference. Content length and input stream are not available
 * here.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/*
 * JpdkMafletServiceRequest.java
 *
 * Description :: This class is an extension of the JpdkMafletRequest. It wraps an HTTP request allowing DrariRex MAF code to process it.
 */
class JpdkMafletServiceRequest extends JpdkMafletRequest implements MafletServiceRequest
{
  public JpdkMafletServiceRequest(HttpServletRequest req)
  {
    // Only the single-argument constructor exists, so parameters always come from translating the
    // portal request's parameters.
    super(req);
  }

  protected Hashtable getNewMap(Hashtable AllParams)
  {
    // The parent runs first, so the external parameter is gone before the other service parameters
    // are extracted.
    AllParams = super.getNewMap(AllParams);
    
    mMode = MafletServiceUtilities.removeMafletModeParameter(AllParams);
    mState = MafletServiceUtilities.removeMafletWindowStateParameter(AllParams);
    mNamespace = MafletServiceUtilities.removeMafletNamespaceParameter(AllParams);

    // This name is what the response's no-argument createServiceUrl uses by default.
    mServiceName = MafletServiceUtilities.removeServiceNameParameter(AllParams);
    
    return AllParams;
  }
  
  public String getCharacterEncoding()
  {
    return getHttpServletRequest().getCharacterEncoding();
  }
  
  public String getContentType()
  {
    return getRequest().getContentType();
  }
  
  public String getAcceptLanguage()
  {
    // This always returns null; the Accept-Language header is not read here.
    return null;
  }
  
  public String getNamespace()
  {
    return mNamespace;
  }
  
  String getServiceName()
  {
    return mServiceName;
  }
  
  public int getContentLength()
  {
    throw new UnsupportedOperationException("getContentLength() is not supported in the JPDK Container");
  }
  
  public InputStream getInputStream() throws IOException
  {
    throw new UnsupportedOperationException("getInputStream() is not supported in the JPDK Container");
  }
  
  
  public MafletPreferences getPreferences()
  {
    // A new preferences object is built for this request on every call.
    return new MafletPreferencesJpdkImpl(this);

  }

  public boolean isJSONOutputFormat() {
    return false;
  }
  
  
  //--------------
  //Data Members
  
  private MafletMode mMode;
  private MafletWindowState mState;
  private String mNamespace;
  private String mServiceName; //used to default the service call when createServiceUrl is called
}
