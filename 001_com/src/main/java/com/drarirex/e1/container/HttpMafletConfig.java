package com.drarirex.e1.container;

import com.drarirex.e1.container.deployment.MafletDeployment;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;

/**
 * The MafletConfig of a maflet deployed in an Http container: name, init parameters and
 * resource bundle come from its deployment in maflet.xml.
 */
class HttpMafletConfig implements MafletConfig
{
  private final ServletConfig mServletConfig;
  private final MafletDeployment mDeployment;
  private final MafletContext mContext;

  HttpMafletConfig(ServletConfig servletConfig, MafletDeployment deployment, MafletContext context)
  {
    mServletConfig = servletConfig;
    mDeployment = deployment;
    mContext = context;
  }

  /**
   * The maflet's init parameter, else the container servlet's (when the container is a servlet).
   */
  public String getInitParameter(String name)
  {
    MafletUtilities.checkname(name);
    String value = mDeployment.getInitParameter(name);
    // The deployment's value wins, even an empty one; only null falls back to the servlet's value.
    return (value != null || mServletConfig == null) ? value : mServletConfig.getInitParameter(name);
  }

  public Enumeration getInitParameterNames()
  {
    // Lists only the deployment's names, not the servlet's init parameters that getInitParameter
    // falls back to.
    return mDeployment.getInitParameterNames();
  }

  public MafletContext getMafletContext()
  {
    return mContext;
  }

  public String getMafletName()
  {
    return mDeployment.getName();
  }

  /**
   * The maflet's resource bundle for the locale, or the container's when the maflet names none.
   */
  public ResourceBundle getResourceBundle(Locale locale)
  {
    if (locale == null)
      throw new NullPointerException("locale");
    String name = mDeployment.getResourceBundle();
    // getBundle throws MissingResourceException when the named bundle cannot be found.
    return (name == null) ? MafletUtilities.getResourceBundle(locale) : ResourceBundle.getBundle(name, locale);
  }
}
