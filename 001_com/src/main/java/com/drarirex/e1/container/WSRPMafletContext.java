package com.drarirex.e1.container;

import javax.servlet.ServletContext;

/**
 * The MafletContext of the WSRP container, over the ServletContext of the web application.
 */
class WSRPMafletContext extends HttpMafletContext
{
  /**
   * Behaves as the Http context over the same ServletContext.
   */
  WSRPMafletContext(ServletContext context)
  {
    super(context);
  }
}
