/*
 * Extends the generic instance. In init it registers the unique id with a per-session logout
 * interceptor and adds it to an instance cache. destroy removes the cache entry. The key the cache
 * returns is kept for destroy and for the close URL.
 */
package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFComponentInstanceInitializationException;
import com.brivoza.jas.maf.JASMAFInstanceCache;
import com.brivoza.jas.maf.JASMAFLogoutInterceptor;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletWriterResponse;

public abstract class JASMafletMafComponentInstance extends GenericMafletMafComponentInstance
{
  private String cacheKey;

  protected JASMafletMafComponentInstance(String uniqueId, String launcherId, MafletMafComponent mcomp)
  {
    super(uniqueId, launcherId, mcomp);
  }
  
  public void init(MafletRequest request, MafletWriterResponse response)
     throws MAFComponentInstanceInitializationException
  {
    super.init(request, response);
    
    // register jasi component instance id with logout interceptor
    MafletSession session = request.getSession();
    Object obj = session.getAttribute("jdeLogoutInterceptorSessionKey");
    JASMAFLogoutInterceptor logoutInterceptor = null;
    // The first instance in a session creates the interceptor and stores it under
    // jdeLogoutInterceptorSessionKey, and later instances reuse it.
    if (obj == null)
    {
      logoutInterceptor = new JASMAFLogoutInterceptor();
      session.setAttribute("jdeLogoutInterceptorSessionKey", logoutInterceptor);
    }
    else
      logoutInterceptor = (JASMAFLogoutInterceptor)obj;
    logoutInterceptor.registerApplication(getUniqueId());

    // cache run application instance
    try
    {
      // Any exception from the cache is ignored and cacheKey stays null, so destroy then skips the
      // removal.
      cacheKey = JASMAFInstanceCache.add(getUniqueId(), session.getId());
    }
    catch (Exception e) {}
  }

  public void destroy(MafletRequest request)
  {
    super.destroy(request);

    String instanceId = getUniqueId();
    if (instanceId != null && cacheKey != null)
    {
      // remove cached run application ref from maf instance cache
      JASMAFInstanceCache.remove(cacheKey, instanceId);
    }
  }
  
  public String getCacheKey()
  {
    return cacheKey;
  }
}
