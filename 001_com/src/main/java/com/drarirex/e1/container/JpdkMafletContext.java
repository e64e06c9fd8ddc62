package com.drarirex.e1.container;

import javax.servlet.ServletContext;

/**
 * The MafletContext of the JPDK container, over the ServletContext of the provider.
 */
class JpdkMafletContext extends HttpMafletContext
{
  JpdkMafletContext(ServletContext context)
  {
    // All behaviour comes from HttpMafletContext over the provider's ServletContext.
    super(context);
  }
}
