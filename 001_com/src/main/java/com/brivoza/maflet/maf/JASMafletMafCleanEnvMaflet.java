package com.brivoza.maflet.maf;

import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;

/**
 * A Maflet that runs the login processing for the service request;
 * login failures are ignored.
 */
public class JASMafletMafCleanEnvMaflet extends MafletService
{
  /**
   * Runs login processing with true. A LoginException is swallowed, so the request never fails
   * from here, and this method writes nothing itself.
   */
  public void service(MafletServiceRequest request,
      MafletServiceResponse response) throws MafletException, IOException
  {
    try
    {
      Login.processLogin(request, response, true);
    }
    catch(LoginException e)
    {
      // Do nothing!
    }
  }
}
