/*
 * Registers the HTML client as a MAF component type, creates one HTMLClientMAFComponentInstance
 * per session request through newMafletMafComponentInstance, and supplies localized text from the
 * OWResource bundle. The special instructions combine two bundle strings around the current
 * maximum number of open browsers from OWVirtual.
 */
package com.brivoza.runtime.virtual;

import com.brivoza.jas.JASProperty;
import com.brivoza.maflet.maf.MafletMafComponent;
import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.brivoza.runtime.base.Util;
import com.drarirex.e1.container.MafletSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

public class HTMLClientMAFComponent extends MafletMafComponent {
  private HashMap mComponentInstances = new HashMap();

  public static final String MAF_COMPONENT_TYPE = "JDE_HTMLCLIENT";
  /**
   * Read once when the class loads and multiplied by 1000 in long arithmetic, so the default of
   * 180 gives 180000.
   */
  public static long timeoutInterval = JASProperty.getProperty("OWWEB", "LogoutProcessTimeout", 180) * 1000L;

  public String getId() {
    return MAF_COMPONENT_TYPE;
  }

  public String getDescription(Locale locale) {
    return Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale), "JH_ERP_APP",
        "EnterpriseOne Application");
  }

  protected MafletMafComponentInstance newMafletMafComponentInstance(MafletSession session, String sessionId,
      String sessionIndex) {
    return new HTMLClientMAFComponentInstance(sessionId, sessionIndex, this);
  }

  public String getSpecialInstructions(Locale locale) {
    StringBuffer sb = new StringBuffer(100);
    sb.append(Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale),
        "HTML_MAF_SPECIALINSTR1",
        "The maximum number of EnterpriseOne applications you can have open and running is "));
    // The limit is read on every call, so the text always shows the current value.
    sb.append(OWVirtual.getMaxOpenBrowsers());
    sb.append(Util.getBundleString(ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale),
        "HTML_MAF_SPECIALINSTR2",
        " .  Closing the browser will not close the application.  Use the Close button in the application instead."));
    return sb.toString();
  }
}
