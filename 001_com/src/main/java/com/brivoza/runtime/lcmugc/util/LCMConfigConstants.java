package com.brivoza.runtime.lcmugc.util;

import com.brivoza.jas.net.NetManager;
import com.brivoza.system.lib.JdeProperty;

/**
 * Settings of life cycle management read from the configuration.
 */
public class LCMConfigConstants
{
  private LCMConfigConstants()
  {
  }

  /**
   * The data source of the address book tables ([LCM] ABDataSource); null uses the default
   * data source of the session.
   */
  public static String getABDatasource(NetManager netManager)
  {
    // A setting of only spaces counts as unset. Otherwise the value is used trimmed.
    String dataSource = JdeProperty.getProperty("LCM", "ABDataSource", "");
    return (dataSource.trim().length() == 0) ? null : dataSource.trim();
  }
}
