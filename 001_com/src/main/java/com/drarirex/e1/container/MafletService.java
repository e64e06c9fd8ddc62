/*
 * Base class for maflet services; the container sets the config and passes it to init before any
 * request, then calls service per request and destroy at shutdown. service and destroy do nothing
 * here.
 */
package com.drarirex.e1.container;

import java.io.IOException;

public class MafletService
{
  public void init(MafletConfig config)
    throws MafletException
  {
    mConfig = config;
  }

  public void service(MafletServiceRequest req, MafletServiceResponse resp)
    throws MafletException, IOException
  {
  }

  public void destroy()
  {
  }

  public MafletConfig getConfig()
  {
    return mConfig;
  }

  public void setConfig(MafletConfig config)
  {
    mConfig = config;
  }

  public MafletContext getContext()
  {
    return mConfig.getMafletContext();
  }

  private MafletConfig mConfig;
}
