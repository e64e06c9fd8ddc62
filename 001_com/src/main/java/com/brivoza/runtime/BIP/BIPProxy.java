package com.brivoza.runtime.BIP;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

/**
 * The session's connection to the BI Publisher server that holds the One View reports: the
 * connection info, and the removal of catalog objects (a report, a data model or a whole folder
 * such as the session's runtime folder). Objects are addressed below the endpoint's catalog by
 * their path, as the signed-on report user.
 */
public class BIPProxy
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(BIPProxy.class);

  private EURConnectionInfo mConnectionInfo;

  public BIPProxy(EURConnectionInfo connectionInfo)
  {
    mConnectionInfo = connectionInfo;
  }

  public EURConnectionInfo getConnectionInfo()
  {
    return mConnectionInfo;
  }

  /**
   * Removes a catalog object (with its content when it is a folder); false when the server
   * refuses it or cannot be reached.
   */
  public boolean deleteObject(boolean isFolder, String path)
  {
    if (mConnectionInfo == null || !mConnectionInfo.isValidCredential())
    {
      return false;
    }
    try
    {
      String address = mConnectionInfo.getEndpoint() + "/catalog?path=" + URLEncoder.encode(path, "UTF-8")
          + "&folder=" + isFolder;
      HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
      connection.setRequestMethod("DELETE");
      connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
          (mConnectionInfo.getUser() + ":" + mConnectionInfo.getPassword()).getBytes("UTF-8")));
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(30000);
      int status = connection.getResponseCode();
      connection.disconnect();
      return status >= 200 && status < 300;
    }
    catch (Exception e)
    {
      sE1Logger.warn(5, "BIPProxy.deleteObject(): " + path + " could not be removed", null, null, e);
      return false;
    }
  }
}
