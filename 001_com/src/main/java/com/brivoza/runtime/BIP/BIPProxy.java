package com.brivoza.runtime.BIP;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

/**
 * The session's connection to the BI Publisher server that holds the One View reports: the
 * connection info, and the catalog objects (a report or a data model, exchanged as zips, or a
 * whole folder such as the session's runtime folder): whether one exists, its download, upload
 * and removal. Objects are addressed below the endpoint's catalog by their path
 * (endpoint/catalog?path=...; GET, PUT, HEAD, DELETE), as the signed-on report user.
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
   * The address of a catalog object: endpoint/catalog?path=...
   */
  public String getObjectURL(String path)
  {
    try
    {
      // The path is encoded in UTF-8, so slashes and blanks reach the server escaped; "/a b" gives
      // "path=%2Fa+b".
      return mConnectionInfo.getEndpoint() + "/catalog?path=" + URLEncoder.encode(path, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Removes a catalog object (with its content when it is a folder); false when the server
   * refuses it or cannot be reached.
   */
  public boolean deleteObject(boolean isFolder, String path)
  {
    // The flag goes out as "&folder=true" or "&folder=false".
    HttpURLConnection connection = open(getObjectURL(path) + "&folder=" + isFolder, "DELETE");
    return connection != null && succeeded(connection, path);
  }

  /** True when the catalog object exists. */
  public boolean exists(String path)
  {
    HttpURLConnection connection = open(getObjectURL(path), "HEAD");
    return connection != null && succeeded(connection, path);
  }

  /** Saves the content of a catalog object (a zip) in the file. */
  public boolean download(String path, File target)
  {
    HttpURLConnection connection = open(getObjectURL(path), "GET");
    if (connection == null)
    {
      return false;
    }
    try
    {
      // Any status outside 200–299 returns false before the target file is created.
      if (connection.getResponseCode() / 100 != 2)
      {
        return false;
      }
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(target);
      try
      {
        copy(in, out);
      }
      finally
      {
        out.close();
        in.close();
      }
      return true;
    }
    catch (IOException e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "BIPProxy.download(): " + path + " could not be read", null, null, e);
      return false;
    }
    finally
    {
      // Runs on every path once a connection exists, including failed reads.
      connection.disconnect();
    }
  }

  /** Stores the file as the content of a catalog object, replacing it. */
  public boolean upload(String path, File source)
  {
    HttpURLConnection connection = open(getObjectURL(path), "PUT");
    // A missing source returns false before anything is sent.
    if (connection == null || !source.isFile())
    {
      return false;
    }
    try
    {
      // Must be set before getOutputStream so the request carries the file as its body.
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/zip");
      OutputStream out = connection.getOutputStream();
      InputStream in = new FileInputStream(source);
      try
      {
        copy(in, out);
      }
      finally
      {
        in.close();
        // Closing the output ends the body; only then is the response code read in succeeded.
        out.close();
      }
      // succeeded disconnects; the catch disconnects itself because succeeded is not reached
      // there.
      return succeeded(connection, path);
    }
    catch (IOException e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "BIPProxy.upload(): " + path + " could not be written", null, null, e);
      connection.disconnect();
      return false;
    }
  }

  private static void copy(InputStream in, OutputStream out) throws IOException
  {
    byte[] buffer = new byte[8192];
    int n;
    // read gives -1 at the end of the stream, which ends the loop.
    while ((n = in.read(buffer)) > 0)
    {
      out.write(buffer, 0, n);
    }
  }

  /** A connection signed on as the report user, or null without a credential. */
  private HttpURLConnection open(String address, String method)
  {
    // Without a valid credential no request is made, so every public call returns false.
    if (mConnectionInfo == null || !mConnectionInfo.isValidCredential())
    {
      return null;
    }
    try
    {
      HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
      connection.setRequestMethod(method);
      // Basic authentication: "user:password" in UTF-8, Base64-encoded; user "a" and password "b"
      // give "Basic YTpi".
      connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
          (mConnectionInfo.getUser() + ":" + mConnectionInfo.getPassword()).getBytes("UTF-8")));
      // 10 seconds to connect, 60 seconds for each read.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(60000);
      return connection;
    }
    catch (IOException e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "BIPProxy: " + address + " cannot be reached", null, null, e);
      return null;
    }
  }

  private boolean succeeded(HttpURLConnection connection, String path)
  {
    try
    {
      // Any 2xx counts as success, such as 204 after a DELETE.
      return connection.getResponseCode() / 100 == 2;
    }
    catch (IOException e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "BIPProxy: no answer for " + path, null, null, e);
      return false;
    }
    finally
    {
      // Disconnects whether or not an answer came.
      connection.disconnect();
    }
  }
}
