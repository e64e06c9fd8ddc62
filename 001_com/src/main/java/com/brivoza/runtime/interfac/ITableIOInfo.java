package com.brivoza.runtime.interfac;

import com.brivoza.jas.net.NetManager;

/**
 * getNextPageId matches the signature in IPCControl, so one class can implement both.
 */
public interface ITableIOInfo  {

  /**
   * Returns the table ID.
   */
  String getTableId();

  /**
   * Returns the netManager needed to call a table method.
   */
  NetManager getNetManager();

  /**
   * Returns the next page ID for the table model.
   */
  long getNextPageId();

}
