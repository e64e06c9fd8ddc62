package com.brivoza.webgui;

import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletResourceUrlBuilderFactoryHome;
import com.drarirex.e1.container.MafletSession;

import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * This factory class is used to retrieve a generic WebGUI enviroment instance.
 *
 */
public class DefaultGUIEnvironmentFactory implements GUIEnvironmentFactory {

   /**
     * This is the method called to get an instance of the WebGUI envrionment
     *
     * @param theSession               is the HttpSession to get the session from
     * @param theLocale                 is the locale to be used for this environment
     * @param theContextPath            the context Path used for this session
     * @param theServerName             is the server name this portal is being run on
     * @param theServerProtocol         is the protocol used
     * @param theServerPort             is the port number of the server
     * @param theContainerBaseResURL    is the PIA Context Path
     * @return GUIEnviroment that can be used for the duration of this session
     */
    public GUIEnvironment getInstance (HttpSession theSession,
                                       Locale theLocale,
                                       String theContextPath,
                                       String theServerName,
                                       String theServerProtocol,
                                       int theServerPort,
                                       String theContainerBaseResURL) {
      // If the builder cannot be created, the exception is only printed and theBuilder stays null.
      // That null is passed on to the environment as is.
      MafletResourceUrlBuilder theBuilder = null;
      try {
         theBuilder = MafletResourceUrlBuilderFactoryHome.create().newInstance(theServerName, theServerProtocol,
                                                                               theServerPort, theContainerBaseResURL);
      } catch (MafletException mafEx) {
         mafEx.printStackTrace();
      }
      WebGUIMafletSession theSess = new WebGUIMafletSession(theSession);
      return getInstance(theSess, theBuilder, theLocale, theContextPath);
   }

   /**
    * This is the method called to get an instance of the WebGUI envrionment
    *
    * @param theSession                is the session to get the session from
    * @param theBuilder               is the URL Builder for this session
    * @param theLocale                 is the locale to be used for this environment
    * @param theContextPath            the context Path used for this session
    * @return GUIEnviroment that can be used for the duration of this session
    */
   public GUIEnvironment getInstance (MafletSession theSession,
                                      MafletResourceUrlBuilder theBuilder,
                                      Locale theLocale,
                                      String theContextPath) {
     // Keeps one environment per session under "COM_BRIVOZA_WEBGUI_ENV", so every request in the
     // session shares it.
     try {
       //see if the GUIEnviroment is already in the session
       GUIEnvironment env = (GUIEnvironment)theSession.getAttribute("COM_BRIVOZA_WEBGUI_ENV");

       //If null, create one and add it to the session
       if (null == env) {
         env = new DefaultGUIEnvironment(theContextPath, theBuilder);
         env.setResourceBundleLocale(theLocale);
         theSession.setAttribute("COM_BRIVOZA_WEBGUI_ENV", env);
       }
       //Else just set the resource bundle as the locale may have changed during this session!
       else {
         // An existing environment is reused, but its locale is reset on every call to follow the
         // caller's locale.
         env.setResourceBundleLocale(theLocale);
       }
       return env;
     } catch (Exception e) {
       e.printStackTrace();
     }
     // Reached only after an exception. This environment is not stored in the session and has no
     // resource bundle locale set.
     return new DefaultGUIEnvironment(theContextPath, theBuilder);
   }

   /**
    *
    * Default environment that resolves image and JavaScript URLs under "/share".
    *
    */
   private static class DefaultGUIEnvironment extends GUIEnvironment {
     DefaultGUIEnvironment (String theContextPath,
                            MafletResourceUrlBuilder theBuilder) {
       super(theContextPath, theBuilder);
     }

    /**
     * This method gets a graphic url resource.  The parameter is placed
     * under "/share", adding a '/' separator if it does not already start
     * with one.
     *
     * @param theSourceImage    is the file name of the image
     * @return String representing the URL of the image requested
     */
     public String createWebGUIImageUrl (String theSourceImage) {
       // Both forms give the same path: "/a.gif" and "a.gif" each become "/share/a.gif". An empty
       // name gives "/share/", and null throws NullPointerException.
       if (theSourceImage.startsWith ("/")) {
         return getMafletResourceUrlBuilder().createUrl(
            "/share" + theSourceImage).toString();
       }
       else {
         return getMafletResourceUrlBuilder().createUrl(
            "/share/" + theSourceImage).toString();
       }
     }

     /**
      * Same rule under "/share/js": "menu.js" and "/menu.js" both become "/share/js/menu.js".
      */
     public String createWebGUIJavaScriptUrl (String theSourceImage) {
       if (theSourceImage.startsWith ("/")) {
         return getMafletResourceUrlBuilder().createUrl(
            "/share/js" + theSourceImage).toString();
       }
       else {
         return getMafletResourceUrlBuilder().createUrl(
            "/share/js/" + theSourceImage).toString();
       }
     }
  }
}
