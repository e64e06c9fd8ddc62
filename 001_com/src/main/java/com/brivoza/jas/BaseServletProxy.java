package com.brivoza.jas;

import com.brivoza.system.security.SecurityServer;

/**
 * This interface is provided for the ServerComponents to interact with the BaseServlet.
 * It provides access to the server components defined for the servlet.
 *
 */
public interface BaseServletProxy
{
  /**
   * Takes a fully qualified class name, as in "com.brivoza.jas.JDBCProxy"; callers cast the
   * returned component themselves.
   */
  public ServerComponent getServerComponent(String className);
  
  /**
   * Returns the SecurityServer component. 
   * @return the SecurityServer.
   */
  public SecurityServer getSecurityServer();
  
  public void registerJASSession(JASSession asession);
  
  public String getJASDefaultPath();
  
  public void invalidateJASSession(Object jassession);
  
  public JASSession getJASSession(Long id);
  
  public long getSystemStatus();
  
  public String getMOQueuePath();
}
