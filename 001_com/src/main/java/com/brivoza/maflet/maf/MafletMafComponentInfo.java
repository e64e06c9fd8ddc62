package com.brivoza.maflet.maf;

import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletUrl;

import java.util.Map;

/**
 * What a rendered component instance needs to know of itself and of its launcher; kept in the
 * request attribute "jdeMAFComponentInfo".
 */
public interface MafletMafComponentInfo
{
  /**
   * The URL that closes the instance.
   */
  public MafletUrl getCloseURL(MafletRequest req);

  public MafletUrl getLauncherHref(MafletRequest req);

  public String getLauncherOnClick(MafletRequest req);

  public boolean isLauncherLinkValid();

  /**
   * The id under which MafletMafLauncherFactory holds the launcher.
   */
  public String getLauncherId();

  /**
   * The request context may be null; the JAS bean then adds no context parameters.
   */
  public MafletMafLauncherParameterBean getMafletLauncherParameterBean(Map mafRequestContext);

  public String[] getScriptBlocks(MafletRequest req);

  public String[] getStyleSheets();

  /**
   * The key of the instance in the session's MAFOpenComponentsMap.
   */
  public String getUniqueId();

  /**
   * Adds the launcher's parameters for the instance to u.
   */
  public void appendParameters(MafletUrl u, Map mafRequestContext, MafletRenderRequest req);

  /**
   * Whether the instance runs embedded in a page (E1PAGE).
   */
  public boolean isEmbedded();

  /**
   * The name of the window the instance is shown in.
   */
  public String getMAFWindowName();

  /**
   * The URL that opens the instance again.
   */
  public String wrapURL(MafletRequest req);

  /**
   * The resource key of the launcher's description.
   */
  public String getResourceDesc();
}
