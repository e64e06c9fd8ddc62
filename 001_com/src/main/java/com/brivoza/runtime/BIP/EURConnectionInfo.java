package com.brivoza.runtime.BIP;

import java.io.Serializable;

/**
 * How One View reports reach the BI Publisher server: its endpoint, the data source that reads
 * the report data, the user the platform's user signs on with, the root catalog folder of the reports,
 * the path code, the language and the server version. The runtime folder holds the reports of
 * one session. Without an endpoint the connection is not valid; without a user the credential is
 * not.
 */
public class EURConnectionInfo implements Serializable
{
  private String mEndpoint;
  private String mDataSource;
  private String mDataSourcePassword;
  private String mUser;
  private String mPassword;
  private String mRootCatalog;
  private String mPathCode;
  private String mLanguage;
  private String mSessionId;
  private String mBIPVersion;

  /**
   * No connection is configured.
   */
  public EURConnectionInfo()
  {
  }

  /**
   * A connection for which the user has no credential.
   */
  public EURConnectionInfo(String endpoint, String dataSource, String dataSourcePassword, String rootCatalog,
      String pathCode, String language, String sessionId, String bipVersion)
  {
    // User and password stay null, so isValidCredential is false and BIPProxy sends no requests.
    this(endpoint, dataSource, dataSourcePassword, null, null, rootCatalog, pathCode, language, sessionId, bipVersion);
  }

  public EURConnectionInfo(String endpoint, String dataSource, String dataSourcePassword, String user,
      String password, String rootCatalog, String pathCode, String language, String sessionId, String bipVersion)
  {
    mEndpoint = endpoint;
    mDataSource = dataSource;
    mDataSourcePassword = dataSourcePassword;
    mUser = user;
    mPassword = password;
    mRootCatalog = rootCatalog;
    mPathCode = pathCode;
    mLanguage = language;
    mSessionId = sessionId;
    mBIPVersion = bipVersion;
  }

  public boolean isValidConnection()
  {
    // A blank endpoint counts as no endpoint.
    return mEndpoint != null && mEndpoint.trim().length() > 0;
  }

  public boolean isValidCredential()
  {
    // The password is not checked and may be null.
    return isValidConnection() && mUser != null && mUser.trim().length() > 0;
  }

  public String getEndpoint()
  {
    return mEndpoint;
  }

  public String getDataSource()
  {
    return mDataSource;
  }

  public String getDataSourcePassword()
  {
    return mDataSourcePassword;
  }

  public String getUser()
  {
    return mUser;
  }

  public String getPassword()
  {
    return mPassword;
  }

  public String getRootCatalog()
  {
    return mRootCatalog;
  }

  public String getPathCode()
  {
    return mPathCode;
  }

  public String getLanguage()
  {
    return mLanguage;
  }

  /**
   * The catalog folder of the reports run in this session.
   */
  public String getRuntimeFolder()
  {
    // Example: root "OneView", path code "PD", session "S1" give "/OneView/PD/runtime/S1"; a null
    // part appears as "null".
    return "/" + mRootCatalog + "/" + mPathCode + "/runtime/" + mSessionId;
  }

  /**
   * The catalog path of a One View file of an application:
   * /root/pathcode/shared/app/file, /root/pathcode/personal/user/app/file, or the runtime folder
   * followed by /app/file.
   */
  public String getFullFileURL(boolean personal, boolean runtime, String appId, String fileName)
  {
    String folder;
    if (runtime)
    {
      folder = getRuntimeFolder();
    }
    else if (personal)
    {
      // Uses the current user, so after setPrivateLogin this is the other user's personal folder.
      folder = "/" + mRootCatalog + "/" + mPathCode + "/personal/" + mUser;
    }
    else
    {
      folder = "/" + mRootCatalog + "/" + mPathCode + "/shared";
    }
    // The application id is trimmed; " P01012 " with "r.xdoz" gives ".../P01012/r.xdoz", and a
    // null id leaves an empty segment.
    return folder + "/" + (appId == null ? "" : appId.trim()) + "/" + fileName;
  }

  /**
   * Signs on to the server as another user from now on (an owner whose reports are approved or
   * discarded); the caller switches back afterwards.
   */
  public void setPrivateLogin(String user, String password)
  {
    // The previous user and password are overwritten and not kept, so the caller must hold them to
    // switch back; every later request through this object uses the new login.
    mUser = user;
    mPassword = password;
  }

  /**
   * The server version; empty when it is not configured.
   */
  public String getBIPVersion()
  {
    // Never null.
    return (mBIPVersion == null) ? "" : mBIPVersion;
  }
}
