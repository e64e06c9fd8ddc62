/*
 * Builds the externally visible form of a request's URL by replacing its host and port with the
 * LOGIN externalhost property, keeping the protocol and path.
 */
package com.brivoza.base.util;

import com.brivoza.system.lib.JdeProperty;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

public class URIUtil
{
  public static String getExternalRequestUrl(HttpServletRequest request) throws MalformedURLException
  {
    try
    {
      URL url = null;
      // make a URL object from the String
      url = new URL(request.getRequestURL().toString());
      // Default passed to the lookup, e.g. "example.com:8080"; when the request URL has no
      // explicit port, getPort() gives -1, giving "example.com:-1".
      String host = url.getHost() + ":" + url.getPort();
      int port = -1;
      String externalHost = null;
      externalHost = JdeProperty.getProperty("LOGIN", "externalhost", host);

      // Splits at the first colon: "proxy.example:443" gives host proxy.example and port 443; with
      // no colon the port stays -1, which URL treats as the protocol's default port.
      if (externalHost.indexOf(":") > -1)
      {
        host = externalHost.substring(0, externalHost.indexOf(":"));
        port = Integer.parseInt(externalHost.substring(externalHost.indexOf(":") + 1));
      }
      else
      {
        host = externalHost;
      }
      url = new URL(url.getProtocol(), host, port, url.getFile());
      return url.toString();
    }
    catch (Exception e)
    {
      // fall back to the URL of the request as received
    }
    // Reached when any step above throws, such as a port that Integer.parseInt cannot parse.
    return request.getRequestURL().toString();
  }

}
