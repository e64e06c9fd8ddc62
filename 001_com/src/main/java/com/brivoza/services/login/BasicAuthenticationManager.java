/*
 * Reads HTTP Basic credentials from a request's Authorization header and sends the 401 challenge.
 * retrieveBasicAuthenticationHeader drops the scheme prefix and Base64-decodes the rest. It then
 * drops any domain part up to a backslash and splits user id from password at the first colon into
 * a UserInfo. sendAuthenticateResponse sets the WWW-Authenticate header with the fixed realm, then
 * calls sendUnauthorizedResponse for the status code.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Base64Decoder;
import com.drarirex.e1.container.LoginResponse;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;

public class BasicAuthenticationManager
{
  private static E1Logger sE1Logger =
    JdeLog.getE1Logger(BasicAuthenticationManager.class);

  /**
   * Realm name sent in the WWW-Authenticate challenge, which gives the header value Basic
   * realm=JDEJAS.
   */
  private static final String AUTH_REALM = "JDEJAS";

  public BasicAuthenticationManager()
  {

  }

  public UserInfo retrieveBasicAuthenticationHeader(MafletRequest request)
  {
    UserInfo userInfo = new UserInfo();
    String headerString = request.getProperty("Authorization");
    // A missing header gives null, not an empty UserInfo, so callers must check for null.
    if (headerString == null) {return null;}

    // Skips the first six characters, the length of the scheme prefix "Basic " with its trailing
    // space, so only the encoded credentials are left.
    headerString = headerString.substring(6);

    try
    {
      headerString = Base64Decoder.decode(headerString);
    }
    catch (Exception ee)
    {
      // userInfo is still new here, so the id, environment and role in the log are whatever
      // UserInfo holds before any setter runs.
      StringBuffer buf = new StringBuffer(286);
      buf.append("BasicAuthenticationManagerURIReader.retrieveBasicAuthenticationHeader(): ");
      buf.append("\nError in Decoding the string on the header :");
      buf.append("\nSingle Signon Base64Decoder Error");
      buf.append(ee.getMessage());
      buf.append("\n | User id: ");  buf.append(userInfo.getUserId());
      buf.append(",Environment: ");   buf.append(userInfo.getEnvironment());
      buf.append(",Role: ");          buf.append(userInfo.getRole());
      sE1Logger.severe(JdeLogComponent.SERVICES, buf.toString(), null, null, ee);
      return null;
    }

    int index = headerString.indexOf(92);
    if (index >= 0) headerString = headerString.substring(index + 1);

    index = headerString.indexOf(58);

    // Only the first colon splits, so "user:a:b" gives the user id "user" and the password "a:b".
    // With no colon, a UserInfo comes back with neither field set.
    if (index >= 0)
    {
      userInfo.setUserId(headerString.substring(0, index));

      userInfo.setPassword(headerString.substring(index + 1));
    }
    return userInfo;
  }

  public boolean isBasicAuthenticationHeaderPresent(MafletRequest request)
  {
    String headerString = request.getProperty("Authorization");
    if (headerString == null) return false;
    else return true;
  }

  public void sendAuthenticateResponse(MafletResponse response)
  {
    response.setProperty("WWW-Authenticate", "Basic realm=" + AUTH_REALM);
    sendUnauthorizedResponse(response);
  }

  public void sendUnauthorizedResponse(MafletResponse response)
  {
    try
    {
      ((LoginResponse)response).setStatus(401);
    }
    catch (ClassCastException e)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("BasicAuthenticationManager.sendUnauthorizedResponse(): ");
      buf.append("\nError while sending the response when basic authentication fails");
      buf.append("\nUnsupported Error - setStatus is not supported by your current Maflet Container: ");
      buf.append(e.getMessage());
      sE1Logger.warn(JdeLogComponent.SERVICES, buf.toString(), null, null, e);
    }
  }

}
