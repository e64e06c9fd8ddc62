/*
 * Extends the grid contract with tree-node operations, where rows are shown as nodes. A node is
 * addressed either by int index or by an opaque node ID object. sysGetNodeID and
 * sysGetRowNumberForNodeID convert between the two forms. The contract also covers paging through
 * next-page IDs, styling nodes with bitmaps and fonts, and inserting buffered rows placed by
 * boolean flags. It also has switches that suppress fetch-on-expand, node moves and
 * indent/outdent.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.datatypes.LogFont;

public interface IPCControl extends IGrid{

  /**
   * Has the same signature as sysSetTreeNodeBold.
   */
  public void sysSetNodeBold(int node, boolean bold);

  public void sysContractTreeNode(int node);

  public void sysDeleteAllTreeNodes();

  public void sysDeleteGridRow(int row);

  public void sysExpandTreeNode(int node);

  public int sysGetNodeLevel(int node);

  public int sysGetSelectedGridRowCount();

  public int sysGetSelectedGridRowNumber();

  public Object sysGetTreeNodeHandle(int node, Object userData);

  public void sysInsertGridBufferRow(
          int afterRow,
          boolean withChildren,
          boolean expandAll,
          boolean indent,
          boolean dropMode,
          boolean underCurrentRow,
          boolean selectedNode);

  public void sysSetDragCursor(int dragCursor);

  public void sysSetTreeBitmapScheme(String leaf, String contracted, String expanded);

  public void sysSetTreeNodeBitmap(int node, String bitmap, boolean keepOldBitmap);

  public void sysSetTreeNodeClickableBitmap(int node, String bitmap);

  public void sysSetTreeNodeFont(int node, LogFont font);

  public void sysSetTreeNodeBold(int node, boolean bold);

  public void sysSetTreeNodeHandle(int node, Object handle, Object userData);

  public void sysSuppressFetchOnExpand();

  public void sysWriteCustomGridLine(boolean analyseOnly, boolean nullChar, boolean fetchBufferOnly);

  public void clear();

  public void selectRow(int row1To0);

  public int getFirstSelectedRow();

  /**
   * Returns an array of page IDs; getNextPageId and setNextPageID work with a single value.
   */
  public long[] getNextPageIDs();

  public void setNextPageID(long nextPageID);

  public long getNextPageId();

  public void updateTreeHeader();

  public int getVisibleNodeCount();

  public void checkForMoreData();

  public boolean IDColumnExists();

  public int getIDColumnDataType();

  public Object sysGetRelatedNodeID(Object nodeID, int nodeRelation);

  /**
   * Takes the same placement flags as sysInsertGridBufferRow, but the insertion point is given by
   * node ID, and it adds a nodeType.
   */
  public void sysInsertGridBufferRowByNodeId(
          Object nodeID,
          int afterRow,
          boolean withChildren,
          boolean expandAll,
          boolean indent,
          boolean dropMode,
          boolean underCurrentRow,
          boolean selectedNode,
          int nodeType);

  public void sysExpandNodeToLevel(int node, boolean onlyAcquiredNodes, int level);

  public void sysSuppressNodeMove();

  public void sysSuppressNodeIndentOutdent();

  /**
   * The row1Based flag selects how row is numbered for the lookup.
   */
  public Object sysGetNodeID(int row, boolean row1Based);

  public int sysGetRowNumberForNodeID(Object nodeID);

  public void sysSetRootNodeID(Object nodeID);

}
