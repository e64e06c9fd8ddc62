/*
 * Defines the installers for each object type that UGCInstallManager.installObjectFactory returns.
 * The manager calls installFromXMLFile for a header record, installFromSelectedRecord for a detail
 * record, and getURLString to show a package's contents.
 */
package com.brivoza.runtime.lcmugc.install;

import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;

public interface IInstallBuilder
{
  /**
   * A false return makes the manager set result code 10034 and log message 10034 against the
   * header's OID.
   */
  public boolean  installFromXMLFile(NetManager net,
                                     String userMsgID,
                                     JASResultSet set,
                                     String strDestPath,
                                     String strFileName,
                                     boolean boolOverWrite,
                                     boolean boolChkVerision);

  public boolean installFromSelectedRecord(NetManager net,
                                           String userMsgID,
                                           JASResultSet set,
                                           String strDestPath,
                                           int seqNum,
                                           boolean boolOverWrite);

  public String getURLString(NetManager    net,
                             JASResultSet  set,
                             String        sFileName);
}
