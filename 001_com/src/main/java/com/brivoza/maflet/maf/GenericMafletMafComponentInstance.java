/*
 * Holds the state of one component instance: its ids, the style sheets and session id captured in
 * init, and a window tracker shared per session and launcher. init must run first, because every
 * window method goes through mTracker, which init sets. The window methods map the unique id to a
 * tracked MAFWindow, reusing the active window or asking the tracker for a new one. destroy
 * removes the id from its window. equals and hashCode compare launcher id, component id and unique
 * id.
 */
package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFComponentInstanceInitializationException;
import com.brivoza.base.maf.MAFWindow;
import com.brivoza.base.maf.MAFWindowTracker;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletWriterResponse;

import java.util.HashMap;
import java.util.Map;

public abstract class GenericMafletMafComponentInstance implements MafletMafComponentInstance
{
  private String mUniqueId;
  /**
   * Starts as an empty array, so getStyleSheets returns no entries rather than null before init.
   */
  private String[] mStyleSheets = new String[0];
  private String mSessionId;
  private String mLauncher;
  private MafletMafComponent mMafletMafComponent;
  private MAFWindowTracker mTracker;

  protected GenericMafletMafComponentInstance(String uniqueId, String launcherId,
          MafletMafComponent mcomp)
  {
    mUniqueId = uniqueId;
    mLauncher = launcherId;
    mMafletMafComponent = mcomp;
  }

  public String getUniqueId()
  {
    return mUniqueId;
  }

  /**
   * Failures while reading the session or looking up the launcher are printed and rethrown as
   * MAFComponentInstanceInitializationException. The tracker lookup after the try is not wrapped.
   */
  public void init(MafletRequest request, MafletWriterResponse response)
     throws MAFComponentInstanceInitializationException
  {
    try
    {
      mSessionId = request.getSession().getId();
      MafletMafLauncher launcher = MafletMafLauncherFactory.getMAFLauncher(mLauncher);
      mStyleSheets = launcher.getStyleSheets(request);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      throw new MAFComponentInstanceInitializationException("Component Instance failed to initialize");
    }

    mTracker = MAFWindowTracker.getMAFWindowTracker(request.getSession(), getLauncherId());
  }

  public void destroy(MafletRequest request)
  {
    String key = getUniqueId();
    
    MAFWindow window = mTracker.getWindowForComponentInstance(key);
    if (window != null)
    {
      window.remove(key);
    }
  }
  
  public Map getMAFLinkParams()
  {
    return new HashMap();
  }
  
  public String[] getStyleSheets()
  {
    return mStyleSheets;
  }
  
  /**
   * Set during the init call.
   */
  public String getSessionId()
  {
    return mSessionId;
  }

  public MafletMafComponent getMafComponent()
  {
    return mMafletMafComponent;
  }

  public String getLauncherId()
  {
    return mLauncher;
  }
  
  public String getMAFLinkTarget()
  {
    return getMAFWindowName();
  }
  
  public String getMAFWindowName()
  {
    return mTracker.getTargetForComponentInstance(getUniqueId());
  }

  /**
   * When no window is tracked, false returns null and true has assignToNewWindow supply one,
   * reusing an active window for this id if there is one.
   */
  public String getMAFWindowName(boolean autoAssign)
  {
    String windowName = mTracker.getTargetForComponentInstance(getUniqueId());
    
    if(windowName == null)
    {
      if(autoAssign)
      {
        windowName = assignToNewWindow().getWindowName();
      }
    }
    return windowName;
  }
  
  public boolean isActiveInWindow()
  {
    return mTracker.getTargetForActiveComponentInstance(getUniqueId()) != null;
  }

  public MAFWindow assignToNewWindow()
  {
    String compid=this.getUniqueId();
    MAFWindow window = mTracker.getActiveWindowForComponentInstance(compid);
    if (window != null) {
      return window;
    }
    return mTracker.getNewMAFWindow(compid);
  }

  public MAFWindow assignToWindow(String target)
  {
    mTracker.accessComponentInstance(getUniqueId(), target);
    return mTracker.getMAFWindow(target);
  }

  /**
   * Records an access only when the instance has an active window. Otherwise it changes nothing
   * and returns null.
   */
  public MAFWindow access()
  {
    String compid = getUniqueId();
    MAFWindow window = mTracker.getActiveWindowForComponentInstance(compid);
    if (window != null) {
      window.access(compid);
    }
    return window;
  }
  
  public MAFWindow getWindow()
  {
    return mTracker.getActiveWindowForComponentInstance(getUniqueId());
  }
  
  public MAFWindowTracker getWindowTracker()
  {
    return mTracker;
  }
  
  public void closeWindow()
  {
    String win = getMAFWindowName();
    mTracker.closeWindow(win);
  }

  /**
   * For example, component id "P01" and unique id "7" give "P01_7".
   */
  public String getOCMKey()
  {
    StringBuffer result = new StringBuffer();
    result.append(getMafComponent().getId());
    result.append("_");
    result.append(getUniqueId());
    return result.toString();
  }
  
  /**
   * An object that is not a MafletMafComponentInstance fails the cast, and the method returns
   * false.
   */
  public boolean equals(Object obj)
  {
    boolean result = false;
    try
    {
      MafletMafComponentInstance comp = (MafletMafComponentInstance)obj;
      result = this.getLauncherId().equals(comp.getLauncherId())
            && this.getMafComponent().getId().equals(comp.getMafComponent().getId())
            && this.getUniqueId().equals(comp.getUniqueId());
    }
    catch (ClassCastException e)
    {
      result = false;
    }
    return result;
  }

  /**
   * Uses the same three fields as equals and skips any that are null. With only a launcher id
   * whose hash is h, the result is 37*17+h = 629+h.
   */
  public int hashCode()
  {
    int result = 17;
    if(getLauncherId()!=null)
    {
      result = 37 * result + getLauncherId().hashCode();
    }
    if(getMafComponent().getId()!=null)
    {
      result = 37 * result + getMafComponent().getId().hashCode();
    }
    if(getUniqueId() != null)
    {
      result = 37 * result + getUniqueId().hashCode();
    }
    return result;
  }
}
