package com.drarirex.e1.container;

import com.drarirex.e1.container.deployment.MafletDeployment;

/**
 * The MafletConfig of a maflet in the JPDK container: name, init parameters and resource bundle
 * come from its deployment.
 */
class JpdkMafletConfig extends HttpMafletConfig
{
  JpdkMafletConfig(MafletDeployment deployment, MafletContext context)
  {
    // Passes null as the first argument; name, init parameters and bundle come from the
    // deployment.
    super(null, deployment, context);
  }
}
