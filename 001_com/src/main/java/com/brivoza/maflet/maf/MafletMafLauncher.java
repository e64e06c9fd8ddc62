package com.brivoza.maflet.maf;

import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

import java.util.Iterator;
import java.util.Map;

/**
 * A launcher opens MAF component instances: it names their windows, gives the parameters of
 * the links that open them, and the scripts and style sheets of their pages. Launchers are
 * registered by id with MafletMafLauncherFactory.
 */
public abstract class MafletMafLauncher
{
  /**
   * The key in MafletMafLauncherFactory; registering another launcher with the same id replaces
   * this one.
   */
  public abstract String getId();

  /**
   * The resource key of the launcher's description.
   */
  public abstract String getResourceDesc();

  public abstract MafletUrl getLauncherHref(MafletRequest req);

  public abstract String getLauncherOnClick(MafletRequest req);

  public abstract boolean isLauncherLinkValid();

  /**
   * Whether each instance opens in a window of its own.
   */
  public abstract boolean isMultipleWindow();

  /**
   * appendParameters and wrapURL ask for a bean on every call, so each URL reflects the instance's
   * current link parameters.
   */
  public abstract MafletMafLauncherParameterBean getMafletLauncherParameterBean(
      MafletMafComponentInstance instance, Map mafRequestContext, MafletResourceUrlBuilder mafletResourceUrlBuilder);

  public abstract String[] getScriptBlocks(MafletRequest req, MafletMafComponentInstance instance);

  public abstract String[] getStyleSheets(MafletRequest req);

  /**
   * The URL called when the window of the given link target is closed.
   */
  public abstract String getWinCloseUrl(MafletRequest req, String linkTarget);

  public abstract MafletMafComponentInfo getComponentInfo(MafletMafComponentInstance instance,
      MafletResourceUrlBuilder mafletResourceUrlBuilder);

  /**
   * Sets the launcher parameters of the instance on the URL.
   */
  public void appendParameters(MafletUrl u, MafletMafComponentInstance instance, Map mafRequestContext,
      MafletRequest req, MafletResourceUrlBuilder mafletResourceUrlBuilder)
  {
    // The request context may be null; the JAS bean then adds no context parameters.
    Map params = getMafletLauncherParameterBean(instance, mafRequestContext, mafletResourceUrlBuilder).getParameterMap();
    for (Iterator it = params.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry) it.next();
      // Null keys or values become the text "null".
      u.setParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
    }
  }

  /**
   * Returns the URL that opens the instance again.
   */
  public String wrapURL(MafletMafComponentInstance instance, Map mafRequestContext,
      MafletResourceUrlBuilder mafletResourceUrlBuilder, MafletRequest req)
  {
    // Uses the request container's service URL, not the resource-builder URL of the bean's
    // getURL().
    return getMafletLauncherParameterBean(instance, mafRequestContext, mafletResourceUrlBuilder).getURL(req).toString();
  }
}
