/*
 * Adds path, dimension and user-action operations to the tree-grid contract. It also sets a view
 * table and saves a dimension path, returning an int result.
 */
package com.brivoza.runtime.interfac;

public interface IPSYNC extends IPCControl{

  public int sysAttachPath(Object nodeID, Object data1, Object data2);

  public void sysAddUserAction(String context, Object nodeID, Object dimID, String dimTitle, boolean recursive);

  public void sysDeleteAllUserActions();

  public void sysSetUserActionEnabled(Object pathID, int pos);

  public Object sysGetSelectedContextActionID();

  public void sysSetPSYNCViewTable(String jdeTable);

  public int sysSaveDimPath(String saveAction);
  
}
