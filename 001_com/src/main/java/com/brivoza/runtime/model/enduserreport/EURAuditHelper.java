/*
 * Gives one static entry point per report action, and each one calls record with a fixed action
 * name. Approve and reject pass no application id, so their line shows an empty app. record builds
 * one text line and writes it at app level to the audit logger.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.NetManager;

/**
 * Records what users do with end-user reports (create, remove, reserve, request, approve and
 * reject promotion) in the audit log: action, application, report id and name, user and the
 * session's environment.
 */
public class EURAuditHelper
{
  /**
   * Named after a fixed audit category, not after this class.
   */
  private static E1Logger sAuditLogger = JdeLog.getE1Logger("com.brivoza.runtime.audit.EUR");

  private EURAuditHelper()
  {
  }

  public static void recordCreateReport(NetManager nm, String appId, String id, String name, String user)
  {
    record(nm, "CREATE", appId, id, name, user);
  }

  public static void recordRemoveReport(NetManager nm, String appId, String id, String name, String user)
  {
    record(nm, "REMOVE", appId, id, name, user);
  }

  public static void recordReserveReport(NetManager nm, String appId, String id, String name, String user)
  {
    record(nm, "RESERVE", appId, id, name, user);
  }

  public static void recordRequestPromote(NetManager nm, String appId, String id, String name, String user)
  {
    record(nm, "REQUEST_PROMOTE", appId, id, name, user);
  }

  public static void recordAprovePromote(NetManager nm, String id, String name, String user)
  {
    record(nm, "APPROVE_PROMOTE", null, id, name, user);
  }

  public static void recordRejectPromote(NetManager nm, String id, String name, String user)
  {
    record(nm, "REJECT_PROMOTE", null, id, name, user);
  }

  private static void record(NetManager nm, String action, String appId, String id, String name, String user)
  {
    StringBuffer sb = new StringBuffer(128);
    // For example, approving gives "EUR APPROVE_PROMOTE app= id=<id> name=<name> user=<user>". The
    // id, name and user are appended as given, so a null shows as "null".
    sb.append("EUR ").append(action).append(" app=").append(appId == null ? "" : appId).append(" id=").append(id)
      .append(" name=").append(name).append(" user=").append(user);
    // The environment is added only when there is a NetManager with a connection; otherwise the
    // line ends at the user.
    if (nm != null && nm.getNetConnection() != null)
    {
      sb.append(" env=").append(nm.getNetConnection().getEnvironment());
    }
    sAuditLogger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
  }
}
