/*
 * Wraps one launched HTML client application as a MAF component instance. The application is held
 * in an OWVirtual. init either creates it through HTMLClientHandler or sets displayOpenApps when
 * too many HTML client instances of the "PSFT_TE_V3_SW" launcher are already open. getData then
 * renders one of three things: the open-components warning page, the application through the
 * handler, or a close redirect or expired-login page. The description, link parameter and
 * app/form/version methods all read from the same mOWVirtual and fall back when it is null.
 * destroy starts the virtual's logout on a separate thread.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.base.maf.MAFComponentInstanceInitializationException;
import com.brivoza.base.maf.MAFLauncherNotFoundException;
import com.brivoza.base.maf.MAFOpenComponentsMap;
import com.brivoza.base.maf.MAFWindow;
import com.brivoza.base.maf.MAFWindowTracker;
import com.brivoza.maflet.maf.JASMafletMafComponentInstance;
import com.brivoza.maflet.maf.MafletMafComponent;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.brivoza.maflet.maf.MafletMafLauncher;
import com.brivoza.maflet.maf.MafletMafLauncherFactory;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletWriterResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class HTMLClientMAFComponentInstance extends JASMafletMafComponentInstance {
  private OWVirtual mOWVirtual = null;
  private String mOWVirtualNamespace = null;
  private String mTaskName = null;
  private String mAppType = null;
  private String mLaunchingMenuNodeId = null;

  /**
   * Set only in init, when the browser limit is exceeded. It then makes getData, the descriptions
   * and shouldForwardClose take the warning branch instead of using mOWVirtual.
   */
  private boolean displayOpenApps = false;
  private boolean mDataBrowser = false;
  private static final String TIME_STAMP = "TimeStamp";

  protected HTMLClientMAFComponentInstance(String launcherUri, String sessionIndex, MafletMafComponent component) {
    super(launcherUri, sessionIndex, component);
  }

  public void init(MafletRequest request, MafletWriterResponse response) throws MAFComponentInstanceInitializationException {
    super.init(request, response);
    try {
      // save the jdeMAFComponentInfo as a request attribute
      MafletMafLauncher mafLauncher = MafletMafLauncherFactory.getMAFLauncher(getLauncherId());
      // getData later casts this attribute back to MafletMafComponentInfo to build the close URL
      // for its redirect script.
      request.setAttribute("jdeMAFComponentInfo", mafLauncher.getComponentInfo(this, request.getResourceUrlBuilder()));
      Map mafComponentMap = MAFOpenComponentsMap.getMAFOpenComponentsMap(request.getSession());

      // Check for exceeding browser limit in HTML Client
      int instanceCount = 0;
      // Counting happens only for this launcher id. For any other launcher instanceCount stays 0
      // and the normal path is taken.
      if (mafLauncher.getId().equals("PSFT_TE_V3_SW")) {
        Iterator componentIter = mafComponentMap.values().iterator();
        while (componentIter.hasNext()) {
          // A map value that is not a MafletMafComponentInstance raises ClassCastException, which
          // is ignored, so only castable instances with the matching launcher id are counted.
          try {
            MafletMafComponentInstance thisInstance = (MafletMafComponentInstance) componentIter.next();
            if (thisInstance.getLauncherId().equals("PSFT_TE_V3_SW")) {
              instanceCount++;
            }
          } catch (ClassCastException cce) {

          }
        }
      }

      // The comparison is strict. With a limit of 5, six matching instances show the warning,
      // while exactly five still launch normally.
      if (instanceCount > OWVirtual.getMaxOpenBrowsers()) {
        displayOpenApps = true;
      } else {
        // Normal process
        mLaunchingMenuNodeId = request.getParameter("menuNodeInstanceId");
        mTaskName = request.getParameter("taskName");
        mAppType = request.getParameter("appType");
        // The handler may return null. In that case the namespace, menu node and window steps are
        // skipped, and the descriptions later report "Invalid Application".
        mOWVirtual = HTMLClientHandler.getInstance().doService(request, response, null, true, mafLauncher.getId());

        if (mOWVirtual != null) {
          mOWVirtualNamespace = mOWVirtual.getNamespace();

          // Only a VTForm top object receives the launching menu node id; other top object types
          // ignore it.
          if (mOWVirtual.getTopObject() instanceof VTForm) {
            ((VTForm) mOWVirtual.getTopObject()).setLaunchingMenuNodeId(mLaunchingMenuNodeId);
          }

          MAFWindowTracker windowTracker = getWindowTracker();
          if (windowTracker != null) {
            MAFWindow window = windowTracker.getWindowForComponentInstance(this);
            if (window != null) {
              // Runs only after mOWVirtual was checked non-null above, which
              // updateWindowHostIndicator needs.
              updateWindowHostIndicator(window.isOneTimeUse());
            }
          }
        }
      }

    } catch (MAFLauncherNotFoundException exc) {
      // A launcher that cannot be found makes initialization fail.
      throw new MAFComponentInstanceInitializationException();
    }
  }

  /**
   * Dereferences mOWVirtual directly, so it may only be called once a virtual exists.
   */
  public void updateWindowHostIndicator(boolean oneTimeUse) {
    mOWVirtual.setIsOneTimeUseWindow(oneTimeUse);
  }

  public void destroy(MafletRequest request) {
    super.destroy(request);
    if (mOWVirtual != null) {
      // The logout notification runs on its own thread, after super.destroy, so destroy returns
      // without waiting for it.
      new Thread(new Runnable() {
        public void run() {
          mOWVirtual.notifyLogout(null, null);
        }
      }).start();
    }
  }

  public String getData(MafletRequest request, MafletWriterResponse response) {
    return getData(request, response, null);
  }

  /**
   * When writer is null, output is buffered and returned as a string. When the caller passes a
   * writer, output goes to it and "" is returned.
   */
  public String getData(MafletRequest request, MafletWriterResponse response, PrintWriter writer) {
    boolean localWriter = false;
    StringWriter stringWriter = null;
    String data = "";

    if (writer == null) {
      // The number is only the initial buffer capacity in characters.
      stringWriter = new StringWriter(36848);
      writer = new PrintWriter(stringWriter);
      localWriter = true;
    }

    if (displayOpenApps) {
      writer.println(OutputRenderer.renderOpenComponentsPage(request, response,
          MAFOpenComponentsMap.getMAFOpenComponentsMap(request.getSession()), this));
    } else {
      // This is the same test whose negation shouldForwardClose returns. A live virtual with a top
      // object, an error or status 2 is served by the handler.
      if (mOWVirtual != null
          && (mOWVirtual.getTopObject() != null || mOWVirtual.isErrorSet() || mOWVirtual.getStatus() == 2)) {
        HTMLClientHandler.getInstance().doService(request, response, writer, false);
      } else {

        try {
          // With no usable virtual, the login session is resolved again. If it has no OWVirtual
          // for this request, the page redirects to the component's close URL; otherwise the
          // handler serves it.
          if (OWVirtualGroup.getOWVirtual(Login.quickProcessLogin(request.getSession()).getLoginEnvironment(),
              request) == null) {
            writer.println("<script>");
            writer.print("window.location = '");
            writer.print(((MafletMafComponentInfo) request.getAttribute("jdeMAFComponentInfo")).getCloseURL(request));
            writer.println("';");
            writer.println("</script>");
          } else {
            HTMLClientHandler.getInstance().doService(request, response, writer, false);
          }
        } catch (LoginException le) {
          // Write HTML
          writer.println("<HTML><HEAD></HEAD>");
          writer.println("<BODY>");
          writer.println("Login session has expired.");
          writer.println("</BODY>");
          writer.println("</HTML>");
        }
      }
    }

    // Only buffered output is returned; text written to a caller's writer never comes back.
    if (localWriter) {
      data = stringWriter.toString();
    }

    return data;
  }

  /**
   * Returns true only when the warning page is not shown and there is no virtual, or it has no
   * top object, no error and a status other than 2.
   */
  public boolean shouldForwardClose() {
    if (displayOpenApps) {
      return false;
    } else {
      if (mOWVirtual != null
          && (mOWVirtual.getTopObject() != null || mOWVirtual.isErrorSet() || mOWVirtual.getStatus() == 2))
        return false;
      else
        return true;
    }
  }

  /**
   * Priority order: the warning text when the limit was exceeded, then the top object's
   * description, then "Invalid Application" when there is no virtual.
   */
  public String getDescription(Locale locale) {
    if (displayOpenApps)
      return Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale), "JH_WARNING",
          "Warning");
    else if (mOWVirtual != null) {
      return (mOWVirtual.getTopObjectDescription(locale));
    } else {
      return Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale), "JH_INVALIDAPP",
          "Invalid Application");
    }
  }

  public String getOpenAppHoverText(Locale locale) {
    if (displayOpenApps) {
      return Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale), "JH_WARNING",
          "Warning");
    } else if (mOWVirtual != null) {
      return (mOWVirtual.getTopObjectHoverText(locale));
    } else {
      return Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale), "JH_INVALIDAPP",
          "Invalid Application");
    }
  }

  /**
   * Return Maflet MAF Link parameters
   * 
   * @return Map containing MAF Link parameters
   */

  public Map getMAFLinkParams() {
    // Each value is a one-element String array. TIME_STAMP is always present, while RID,
    // jdecloselink and jdelogoutlink are added only when a virtual exists.
    HashMap mafletParamsMap = new HashMap();
    String[] timeStamp = new String[1];
    String[] closeLink = new String[1];
    String[] logoutLink = new String[1];
    String[] rid = new String[1];

    // Milliseconds since the epoch at the moment of the call, so each call yields a fresh value.
    timeStamp[0] = String.valueOf(new java.util.Date().getTime());
    mafletParamsMap.put(TIME_STAMP, timeStamp);
    if (mOWVirtual != null) {
      rid[0] = mOWVirtual.getLoginEnvironment().getRID();
      mafletParamsMap.put("RID", rid);

      // Set jdecloselink
      closeLink[0] = mOWVirtual.getCloseLinkUrl();
      mafletParamsMap.put("jdecloselink", closeLink);

      // Set jdelogoutlink to indicate whether to log out.
      logoutLink[0] = new Boolean(mOWVirtual.isDoShortcutLogout()).toString();
      mafletParamsMap.put("jdelogoutlink", logoutLink);
    }

    return mafletParamsMap;
  }

  protected OWVirtual getOWVirtual() {
    return mOWVirtual;
  }

  public String getOWVirtualNamespace() {
    return mOWVirtualNamespace;
  }

  /**
   * Requires init to have produced a virtual; unlike isSilentApp there is no null fallback here.
   */
  public boolean isRunningInE1Page() {
    return mOWVirtual.isRunningInE1Page();
  }

  public boolean isSilentApp() {
    if (mOWVirtual == null) {
      return false;
    }
    return mOWVirtual.isSilentApp();
  }

  public boolean isEUReport() {
    // Also requires a non-null mOWVirtual.
    return mOWVirtual.isEUReport();
  }

  public String getMenuNodeId() {
    return mLaunchingMenuNodeId;
  }

  public String getMenuTaskName() {
    return mTaskName;
  }

  public String getAppType() {
    return mAppType;
  }

  /**
   * Returns null when there is no virtual, when the top object is not a VTForm, or when reading
   * its key throws. The form, version and system code getters below follow the same pattern.
   */
  public String getAppID() {
    if (mOWVirtual != null) {
      try {
        IApplicationStackObject appObj = mOWVirtual.getTopObject();
        if (!(appObj instanceof VTForm)) {
          return null;
        } else {
          return ((VTForm) appObj).getAppObjKey().getAppID();
        }
      } catch (Exception e) {
        return null;
      }
    }

    return null;
  }

  public String getFormID() {
    if (mOWVirtual != null) {
      try {
        IApplicationStackObject appObj = mOWVirtual.getTopObject();

        if (!(appObj instanceof VTForm)) {
          return null;
        } else {
          return ((VTForm) appObj).getAppObjKey().getFormID();
        }
      } catch (Exception e) {
        return null;
      }
    }

    return null;
  }

  public String getVersionID() {
    if (mOWVirtual != null) {
      try {
        IApplicationStackObject appObj = mOWVirtual.getTopObject();
        if (!(appObj instanceof VTForm)) {
          return null;
        } else {
          return ((VTForm) appObj).getAppObjKey().getVersion();
        }
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  public boolean isDataBrowser() {
    return mDataBrowser;
  }

  public String getMenuSystemCode() {
    if (mOWVirtual != null) {
      try {
        IApplicationStackObject appObj = mOWVirtual.getTopObject();
        if (!(appObj instanceof VTForm)) {
          return null;
        } else {
          return ((VTForm) appObj).getProductCodeAfterLookupIfNecessary();
        }
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

}
