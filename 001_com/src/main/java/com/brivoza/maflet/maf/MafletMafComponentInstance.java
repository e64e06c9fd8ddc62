package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFComponentInstanceInitializationException;
import com.brivoza.base.maf.MAFWindow;
import com.brivoza.base.maf.MAFWindowTracker;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletWriterResponse;

import java.util.Locale;
import java.util.Map;

/**
 * One running instance of a MAF component (an application opened from a launcher), kept in
 * the session's MAFOpenComponentsMap under its unique id and shown in a MAF window.
 */
public interface MafletMafComponentInstance
{
  /**
   * The key in the session's MAFOpenComponentsMap and the jdemafjasUID launch parameter.
   */
  public String getUniqueId();

  /**
   * Starts the instance for the request that opened it.
   */
  public void init(MafletRequest request, MafletWriterResponse response)
     throws MAFComponentInstanceInitializationException;

  /**
   * Ends the instance and releases its window.
   */
  public void destroy(MafletRequest request);

  /**
   * The parameters added to the links that open the instance.
   */
  public Map getMAFLinkParams();

  public String[] getStyleSheets();

  public String getSessionId();

  /**
   * Its getId() becomes the jdemafjasComponent launch parameter.
   */
  public MafletMafComponent getMafComponent();

  /**
   * Becomes the jdemafjasLauncher launch parameter.
   */
  public String getLauncherId();

  /**
   * May be null; the JAS launch parameters then leave out jdemafjasLinkTarget.
   */
  public String getMAFLinkTarget();

  public String getMAFWindowName();

  /**
   * @param autoAssign true assigns the instance to a new window when it has none
   */
  public String getMAFWindowName(boolean autoAssign);

  public boolean isActiveInWindow();

  public MAFWindow assignToNewWindow();

  public MAFWindow assignToWindow(String target);

  public MAFWindow access();

  public MAFWindow getWindow();

  public MAFWindowTracker getWindowTracker();

  public void closeWindow();

  public String getOCMKey();

  /**
   * The description of the instance shown to the user, such as the application's title.
   */
  public String getDescription(Locale locale);

  /**
   * Whether the instance runs embedded in a page (E1PAGE) rather than in a window of its own.
   */
  public boolean isRunningInE1Page();
}
