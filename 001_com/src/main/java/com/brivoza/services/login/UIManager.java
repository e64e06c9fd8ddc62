package com.brivoza.services.login;

import com.brivoza.portal.beans.PortalGUIEnvironment;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletRequest;

/**
 * This class is used for connecting the UI pieces up with the login environment.
 */
public class UIManager
{

  /**
   * Sets the maflet resource builder on the portal GUI environment and links
   * it to the web GUI environment of the request.
   * 
   * @param request MafletRequest
   * @param loginEnv LoginEnvironment
   */
  public static void setupWebGui(MafletRequest request, LoginEnvironment loginEnv)
  {
    // Throws ClassCastException if the returned environment is not a PortalGUIEnvironment.
    PortalGUIEnvironment guiEnv = (PortalGUIEnvironment) PortalGUIEnvironment.getGUIEnvironment(loginEnv);
    // The builder comes from this request, so each call rewires the portal environment to the
    // current request.
    guiEnv.setMafletResourceBuilder(request.getResourceUrlBuilder());
    /*
     * The web GUI environment is stored on the login environment and
     * also handed to the portal GUI environment.
     */
    GUIEnvironment guiEnvironment = GUIEnvironment.getInstance(request); 
    loginEnv.setAttribute("COM_BRIVOZA_WEBGUI_ENV", guiEnvironment);
    guiEnv.setNewGuiEnvironment(guiEnvironment);
  }
}
