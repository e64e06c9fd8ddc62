package com.brivoza.runtime.model;

import com.brivoza.base.spec.DBRef;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The model of a parent/child control: a grid model whose rows are the nodes of a tree model.
 * The grid model row of each node is kept in a list indexed by model row, which follows every
 * insertion, deletion and move of rows.
 */
public class JDEPCControlModel implements Serializable
{
  private JDETreeModel mTreeModel = null;
  private JDEGridModel mGridModel = null;
  private Object mIdObject = null;
  private int mControlOption = 0;
  private Object mNodeTextColIDObj = null;
  private int mNodeIDColIndex = -1;
  // Maps the business view columns of a child fetch to the DBRefs of the parent's grid columns.
  private HashMap mKeySubstitutionMap = new HashMap();
  private boolean mLocationIndicatorEnabled = true;
  /**
   * These fields are not serialized; readObject restores an empty row mapping, so after a restore
   * every node looks up as row -1 until its row is mapped again.
   */
  private transient ArrayList mRowNodes = new ArrayList();
  private transient ArrayList mMultiSelectGB = new ArrayList();
  /**
   * After a restore these come back as 0, false and null; only mUpdateCurrentCell is reset to true
   * in readObject.
   */
  private transient int mExpandStackDepth = 0;
  private transient boolean mLevelOneFlag = false;
  private transient boolean mStopCustomDataAtRoot = false;
  private transient boolean mSuppressFetchOnExpand = false;
  private transient boolean mGettingMoreData = false;
  private transient boolean mUpdateCurrentCell = true;
  private transient JDETreeNodeModel mNextCurCellNode = null;
  private transient long mNextPageID = 0;

  public JDEPCControlModel() { }

  public JDEPCControlModel(ControlSpec controlSpec, JDETreeModel treeModel, JDEGridModel gridModel)
  {
    mTreeModel = treeModel;
    mGridModel = gridModel;
    if (controlSpec != null)
    {
      mIdObject = new Long(Util.int2long(controlSpec.idObject));
      // The design option bits tested by isLocationIndicatorEnabledByFDA.
      mControlOption = controlSpec.dwCGStyle;
    }
  }

  public JDETreeModel getTreeModel()
  {
    return mTreeModel;
  }

  public JDEGridModel getGridModel()
  {
    return mGridModel;
  }

  public Object getIDObject()
  {
    return mIdObject;
  }

  public int getControlOption()
  {
    return mControlOption;
  }

  public Object getNodeTextColIDObj()
  {
    return mNodeTextColIDObj;
  }

  public void setNodeTextColIDObj(Object id)
  {
    mNodeTextColIDObj = id;
  }

  /**
   * The grid column that shows the node text.
   */
  public int getTreeColIndex()
  {
    // -1 when no node text column is set or there is no grid model.
    return (mNodeTextColIDObj == null || mGridModel == null) ? -1
        : mGridModel.getColumnIndexByIDObject(mNodeTextColIDObj);
  }

  public int getNodeIDColIndex()
  {
    return mNodeIDColIndex;
  }

  public void setNodeIDColIndex(int index)
  {
    mNodeIDColIndex = index;
  }

  public HashMap getKeySubstitutionMap()
  {
    return mKeySubstitutionMap;
  }

  public void setKeySubstitutionMap(HashMap map)
  {
    mKeySubstitutionMap = map;
  }

  /**
   * A key column is a grid column whose value is handed to the child fetch.
   */
  public boolean isPCKeyColumn(int col)
  {
    // Without a map, without a grid model or for a negative column, no column is a key column.
    if (mKeySubstitutionMap == null || mGridModel == null || col < 0)
    {
      return false;
    }
    Object colID = mGridModel.getIDObjectByColumnIndex(col);
    // Only the map values, the parent's DBRefs, are checked, by the column id object they resolve
    // to; a DBRef with no column in this grid gives null and is skipped.
    for (Object ref : mKeySubstitutionMap.values())
    {
      Object id = mGridModel.getIDObjectByDBRef((DBRef) ref);
      if (id != null && id.equals(colID))
      {
        return true;
      }
    }
    return false;
  }

  public boolean isLocationIndicatorEnabled()
  {
    return mLocationIndicatorEnabled;
  }

  /**
   * The design option (bit 0x20000) that offers the location indicator.
   */
  public boolean isLocationIndicatorEnabledByFDA()
  {
    return Util.BitTest(mControlOption, 0x20000);
  }

  public void setLocationIndicatorEnabled(boolean flag)
  {
    mLocationIndicatorEnabled = flag;
  }

  /*
   * Node to grid row mapping
   */

  /**
   * Records the node of a row inserted at the model row; later rows move down by one.
   */
  public void addNode2ModelRowMapping(JDETreeNodeModel node, int modelRow)
  {
    // An index out of range, -1 included, appends at the end instead of inserting.
    if (modelRow < 0 || modelRow > mRowNodes.size())
    {
      mRowNodes.add(node);
    }
    else
    {
      // The nodes of later rows move up one index, as their grid rows move down.
      mRowNodes.add(modelRow, node);
    }
  }

  public void removeNode2ModelRowMapping(int modelRow)
  {
    // An index out of range is ignored.
    if (modelRow >= 0 && modelRow < mRowNodes.size())
    {
      mRowNodes.remove(modelRow);
    }
  }

  /**
   * Follows a move of count rows starting at startRow to targetRow.
   */
  public void adjustForModelRowMovement(int startRow, int count, int targetRow)
  {
    // Must be called with the same arguments as the row move in the grid model, or nodes and rows
    // fall out of step.
    Util.moveElementsInList(mRowNodes, startRow, count, targetRow);
  }

  public int getGridModelRowForTreeNode(DefaultMutableTreeNode node)
  {
    // -1 for a node with no grid row; for a node listed twice, its first row.
    return mRowNodes.indexOf(node);
  }

  public JDETreeNodeModel getTreeNodeFromGridModelRow(int modelRow)
  {
    return (modelRow >= 0 && modelRow < mRowNodes.size()) ? (JDETreeNodeModel) mRowNodes.get(modelRow) : null;
  }

  /**
   * The grid row of a node.
   */
  public JDEGridRow getGridRowObjByTreeNode(JDETreeNodeModel node)
  {
    int row = getGridModelRowForTreeNode(node);
    // A node with no row gives null.
    return (row < 0) ? null : mGridModel.getRow(row);
  }

  /**
   * The number of nodes that have a grid row.
   */
  public int getNodeCount()
  {
    return mRowNodes.size();
  }

  /**
   * The grid columns of each row copied into the multi-select grid buffer.
   */
  public ArrayList getMultiSelectGB()
  {
    return mMultiSelectGB;
  }

  /*
   * Fetch state
   */

  public int getExpandStackDepth()
  {
    return mExpandStackDepth;
  }

  public void setExpandStackDepth(int depth)
  {
    mExpandStackDepth = depth;
  }

  public boolean isInExpandProcess()
  {
    // Any depth above zero counts as an expand in progress.
    return mExpandStackDepth > 0;
  }

  public boolean getLevelOneFlag()
  {
    return mLevelOneFlag;
  }

  public void setLevelOneFlag(boolean flag)
  {
    mLevelOneFlag = flag;
  }

  public boolean getStopCustomDataAtRootFlag()
  {
    return mStopCustomDataAtRoot;
  }

  public void setStopCustomDataAtRootFlag(boolean flag)
  {
    mStopCustomDataAtRoot = flag;
  }

  public boolean getSuppressFetchOnExpand()
  {
    return mSuppressFetchOnExpand;
  }

  public void setSuppressFetchOnExpand(boolean flag)
  {
    mSuppressFetchOnExpand = flag;
  }

  public boolean isGettingMoreData()
  {
    return mGettingMoreData;
  }

  public void setGettingMoreDataFlag(boolean flag)
  {
    mGettingMoreData = flag;
  }

  /**
   * Whether the current cell follows the selection after a row was deleted.
   */
  public boolean updateCurrentCell()
  {
    return mUpdateCurrentCell;
  }

  public void setUpdateCurrentCell(boolean flag)
  {
    mUpdateCurrentCell = flag;
  }

  public JDETreeNodeModel getNextCurCellNode()
  {
    return mNextCurCellNode;
  }

  public void setNextCurCellNode(JDETreeNodeModel node)
  {
    mNextCurCellNode = node;
  }

  public long getNextPageID()
  {
    return mNextPageID;
  }

  public void setNextPageID(long id)
  {
    mNextPageID = id;
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    mRowNodes = new ArrayList();
    mMultiSelectGB = new ArrayList();
    // A transient boolean comes back false; this puts back the default of true.
    mUpdateCurrentCell = true;
  }
}
