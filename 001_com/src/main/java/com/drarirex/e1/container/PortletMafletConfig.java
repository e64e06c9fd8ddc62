package com.drarirex.e1.container;

import com.drarirex.e1.container.deployment.MafletDeployment;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.PortletConfig;

/**
 * The MafletConfig of a maflet in the portlet container: name, init parameters and resource
 * bundle come from its deployment, then from the portlet's configuration. It also keeps the
 * namespace of the portlet last rendered.
 */
class PortletMafletConfig implements MafletConfig
{
  private final PortletConfig mPortletConfig;
  private final MafletDeployment mDeployment;
  private final MafletContext mContext;
  /**
   * Null until setNameSpace is called.
   */
  private String mNameSpace = null;

  PortletMafletConfig(PortletConfig portletConfig, MafletDeployment deployment, MafletContext context)
  {
    mPortletConfig = portletConfig;
    mDeployment = deployment;
    mContext = context;
  }

  /**
   * Keeps the namespace of the portlet being rendered.
   */
  void setNameSpace(String nameSpace) { mNameSpace = nameSpace; }

  public String getInitParameter(String name)
  {
    MafletUtilities.checkname(name);
    // A deployment init parameter overrides the portlet's parameter of the same name.
    String value = mDeployment.getInitParameter(name);
    return (value != null) ? value : mPortletConfig.getInitParameter(name);
  }

  /**
   * Only the deployment's names are listed, though getInitParameter also answers names set only in
   * the portlet configuration.
   */
  public Enumeration getInitParameterNames() { return mDeployment.getInitParameterNames(); }

  public MafletContext getMafletContext() { return mContext; }

  public String getMafletName() { return mDeployment.getName(); }

  public ResourceBundle getResourceBundle(Locale locale)
  {
    if (locale == null)
      throw new NullPointerException("locale");
    String name = mDeployment.getResourceBundle();
    // A bundle named in the deployment wins; otherwise the portlet's own bundle for the locale is
    // used.
    return (name == null) ? mPortletConfig.getResourceBundle(locale) : ResourceBundle.getBundle(name, locale);
  }
}
