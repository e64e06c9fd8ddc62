/*
 * Request handler for the report viewer whose service entry point hands each request to myService.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;

public class EURViewerServlet extends MafletService { 

  private static EURLogger logger = new EURLogger(EURViewerServlet.class.getName());

  @Override
  public void service(MafletServiceRequest mas, MafletServiceResponse msr) throws MafletException,
          IOException{

    try {
      myService(mas,msr);
    }
    catch (Exception ex){
      logger.error("Service",ex);
    }
  }

  /**
   * The body is empty, so a request writes nothing to the response.
   */
  void myService(MafletServiceRequest mas, MafletServiceResponse msr) throws MafletException,
          IOException ,LoginException
  {
                      
  }


}
