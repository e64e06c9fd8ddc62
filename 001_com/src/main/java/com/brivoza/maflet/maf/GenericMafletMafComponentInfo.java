/*
 * Joins one launcher with one component instance, so callers can ask a single object about
 * launching that component. Launcher-level calls go to the launcher with the stored instance and
 * URL builder passed along: href, onclick, link validity, parameter bean, script blocks, extra
 * parameters and wrapping. Instance-level calls go to the instance: style sheets, unique id,
 * window name and embedding. Subclasses supply only getCloseURL.
 */
package com.brivoza.maflet.maf;

import com.drarirex.e1.container.MafletRenderRequest;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

import java.util.HashMap;
import java.util.Map;

public abstract class GenericMafletMafComponentInfo implements MafletMafComponentInfo
{
  private MafletMafLauncher mLauncher;

  private MafletMafComponentInstance mComponent;
  private MafletResourceUrlBuilder mMafletResourceUrlBuilder;

  protected GenericMafletMafComponentInfo(MafletMafLauncher launcher, 
          MafletMafComponentInstance instance,
          MafletResourceUrlBuilder mafletResourceUrlBuilder)
  {
    this.mLauncher = launcher;
    this.mComponent = instance;
    this.mMafletResourceUrlBuilder = mafletResourceUrlBuilder;
  }

  public abstract MafletUrl getCloseURL(MafletRequest req);

  public MafletUrl getLauncherHref(MafletRequest req)
  {
    return mLauncher.getLauncherHref(req);
  }

  public String getLauncherOnClick(MafletRequest req)
  {
    return mLauncher.getLauncherOnClick(req);
  }

  public boolean isLauncherLinkValid(){
    return mLauncher.isLauncherLinkValid();
  }

  public String getLauncherId()
  {
    return mLauncher.getId();
  }

  public MafletMafLauncherParameterBean getMafletLauncherParameterBean(Map mafRequestContext)
  {
    // A null context is replaced with an empty map, so the launcher always receives a non-null
    // one.
    if (mafRequestContext == null) {
      mafRequestContext = new HashMap();
    }
    return mLauncher.getMafletLauncherParameterBean(mComponent, mafRequestContext,mMafletResourceUrlBuilder);
  }

  public String[] getScriptBlocks(MafletRequest req)
  {
    return mLauncher.getScriptBlocks(req,mComponent);
  }

  public String[] getStyleSheets()
  {
    return mComponent.getStyleSheets();
  }

  public String getUniqueId()
  {
    return mComponent.getUniqueId();
  }

  public void appendParameters(MafletUrl u, Map mafRequestContext, MafletRenderRequest req)
  {
    mLauncher.appendParameters(u, mComponent, mafRequestContext, req,mMafletResourceUrlBuilder);
  }
    
  public boolean isEmbedded()
  {
    return mComponent.isRunningInE1Page();
  }

  /**
   * JASMafletMafComponentInfo reads the instance through this when it builds its close URL.
   */
  protected MafletMafComponentInstance getComponentInstance()
  {
    return mComponent;
  }
  
  protected MafletMafLauncher getLauncher()
  {
    return mLauncher;
  }

  public String getMAFWindowName()
  {
    return mComponent.getMAFWindowName();
  }

  public String wrapURL(MafletRequest req)
  {
    return mLauncher.wrapURL(mComponent, null,mMafletResourceUrlBuilder, req);
  }
	public String getResourceDesc() 
	{
		return mLauncher.getResourceDesc();
	}
  
}
