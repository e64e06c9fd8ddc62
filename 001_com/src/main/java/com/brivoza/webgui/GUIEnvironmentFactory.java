package com.brivoza.webgui;

import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletSession;

import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * This interface defines the methods available on a default factory for creating
 * the WebGUI environment objects.
 *
 */
public interface GUIEnvironmentFactory {
   /**
    * Called to get an instance for the HttpSession
    *
    * @param theSession            is the HttpSession this is related with
    * @param theLocale             is the locale for this environment
    * @param theContextPath        is the context path used for this request
    * @param theServerName         is the server name used for this environment
    * @param theServerProtocol     is the protocol the server uses
    * @param theServerPort         is the port of the server
    * @param theContainerBaseResURL is the PIA Context Path
    * @returns a GUIEnvironment that can be used for the duration of this HttpSession
    */
   public GUIEnvironment getInstance (HttpSession theSession,
                                      Locale theLocale,
                                      String theContextPath,
                                      String theServerName,
                                      String theServerProtocol,
                                      int theServerPort,
                                      String theContainerBaseResURL);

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
                                      String theContextPath);
}
