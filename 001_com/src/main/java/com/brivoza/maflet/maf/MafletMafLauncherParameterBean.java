package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFLauncherParameterBean;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletUrl;

/**
 * The parameters with which a launcher opens a component instance, and the URL they make.
 */
public interface MafletMafLauncherParameterBean extends MAFLauncherParameterBean
{
  /**
   * The URL of the request's container that opens the instance.
   */
  public MafletUrl getURL(MafletRequest req);
}
