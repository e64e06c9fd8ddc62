package com.brivoza.runtime.model;

import com.brivoza.runtime.interfac.IPCNodeRowSynchronizer;
import com.brivoza.runtime.interfac.ITreeNodeChangeListener;
import com.brivoza.runtime.model.grid.JDEGridRow;

import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One node of a tree control or of the tree of a parent/child grid. The user object is the
 * node text; the value identifies the node. A node of a parent/child grid is paired with its
 * grid row: selecting or hiding either one is passed on to the other.
 */
public class JDETreeNodeModel extends DefaultMutableTreeNode implements IPCNodeRowSynchronizer
{
  private Object mValue = null;
  private int mTextDataType = 0;
  private int mValueDataType = 0;
  private boolean mExpanded = false;
  private boolean mEverExpanded = false;
  private boolean mExpandable = true;
  private boolean mFullyExpandedByEngine = false;
  private int mExpandLevel = 0;
  private boolean mSelected = false;
  private boolean mHidden = false;
  private boolean mDimmed = false;
  private boolean mTextBold = false;
  private boolean mHasUnfetchedChildren = false;
  private boolean mHasUnfetchedSibling = false;
  private boolean mStopCustomData = false;
  private long mNextPageID = 0;
  private String mLocationIndicator = null;
  private String mImageName = null;
  private String mClickableImageName = null;
  private HashMap mHandles = null;
  private transient JDEGridRow mRowSynchronizer = null;
  private transient ITreeNodeChangeListener mChangeListener = null;
  // Cleared while this node pushes a change to its row, so the echo is not passed back.
  private transient boolean mListeningToRow = true;

  /**
   * A node that may not hold children is not expandable from the start.
   */
  public JDETreeNodeModel(Object description, Object value, boolean allowsChildren)
  {
    super(description, allowsChildren);
    mValue = value;
    mExpandable = allowsChildren;
  }

  public static JDETreeNodeModel createNewNodeModel(Object description, Object value, boolean allowsChildren)
  {
    return new JDETreeNodeModel(description, value, allowsChildren);
  }

  public void setTreeNodeChangeListener(ITreeNodeChangeListener listener)
  {
    mChangeListener = listener;
  }

  private void nodeChanged(int change)
  {
    if (mChangeListener != null)
    {
      mChangeListener.treeNodeChanged(change, this);
    }
  }

  public Object getValue()
  {
    return mValue;
  }

  public void setValue(Object value)
  {
    mValue = value;
  }

  public int getTextDataType()
  {
    return mTextDataType;
  }

  public void setTextDataType(int type)
  {
    mTextDataType = type;
  }

  public int getValueDataType()
  {
    return mValueDataType;
  }

  public void setValueDataType(int type)
  {
    mValueDataType = type;
  }

  public boolean isExpanded()
  {
    return mExpanded;
  }

  /**
   * Expanding also marks the node as expanded once.
   */
  public void setExpanded(boolean expanded)
  {
    mExpanded = expanded;
    if (expanded)
    {
      mEverExpanded = true;
    }
  }

  public boolean everExpanded()
  {
    return mEverExpanded;
  }

  public void setEverExpanded(boolean everExpanded)
  {
    mEverExpanded = everExpanded;
  }

  /**
   * A node can be expanded while it may hold children and has some, or may still fetch some.
   */
  public boolean isExpandable()
  {
    // A node never expanded counts as expandable even with no children, since its children may
    // only come on the first expand.
    return mExpandable && getAllowsChildren()
        && (getChildCount() > 0 || mHasUnfetchedChildren || !mEverExpanded);
  }

  public void setExpandable(boolean expandable)
  {
    mExpandable = expandable;
  }

  public boolean isFullyExpandedByEngine()
  {
    return mFullyExpandedByEngine;
  }

  public void setFullyExpandedByEngine(boolean flag)
  {
    mFullyExpandedByEngine = flag;
  }

  public int getExpandLevel()
  {
    return mExpandLevel;
  }

  public void setExpandLevel(int level)
  {
    mExpandLevel = level;
  }

  public boolean isSelected()
  {
    return mSelected;
  }

  /**
   * Selects or deselects the node, passes the state to its grid row and tells the tree model.
   */
  public void setSelected(boolean selected)
  {
    // Acts only on a real change, so setting the same state fires nothing.
    if (mSelected != selected)
    {
      mSelected = selected;
      if (mRowSynchronizer != null)
      {
        // The row is updated before the tree model hears of the change.
        mListeningToRow = false;
        mRowSynchronizer.synchSelection(selected);
        mListeningToRow = true;
      }
      nodeChanged(ITreeNodeChangeListener.NODE_SELECTION_CHANGE);
    }
  }

  public boolean isHidden()
  {
    return mHidden;
  }

  /**
   * Hides or shows the node (a collapsed parent hides it) and passes the state to its row.
   */
  public void setHidden(boolean hidden)
  {
    if (mHidden != hidden)
    {
      // The tree model is not told; only the paired row follows.
      mHidden = hidden;
      if (mRowSynchronizer != null)
      {
        mListeningToRow = false;
        mRowSynchronizer.synchVisibility(!hidden);
        mListeningToRow = true;
      }
    }
  }

  public boolean isDimmed()
  {
    return mDimmed;
  }

  public void setDimmed(boolean dimmed)
  {
    mDimmed = dimmed;
  }

  public boolean isTextBold()
  {
    return mTextBold;
  }

  public void setTextBold(boolean bold)
  {
    mTextBold = bold;
  }

  public boolean hasUnfetchedChildren()
  {
    return mHasUnfetchedChildren;
  }

  public void setHasUnfetchedChildren(boolean flag)
  {
    if (mHasUnfetchedChildren != flag)
    {
      // Fires only on a real change.
      mHasUnfetchedChildren = flag;
      nodeChanged(ITreeNodeChangeListener.NODE_UNFETCHED_CHILDREN_FLAG);
    }
  }

  public boolean hasUnfetchedSibling()
  {
    return mHasUnfetchedSibling;
  }

  public void setHasUnfetchedSibling(boolean flag)
  {
    if (mHasUnfetchedSibling != flag)
    {
      mHasUnfetchedSibling = flag;
      nodeChanged(ITreeNodeChangeListener.NODE_UNFETCHED_SIBLING_FLAG);
    }
  }

  public boolean getStopCustomDataFlag()
  {
    return mStopCustomData;
  }

  public void setStopCustomDataFlag(boolean flag)
  {
    mStopCustomData = flag;
  }

  public long getNextPageID()
  {
    return mNextPageID;
  }

  public void setNextPageID(long id)
  {
    mNextPageID = id;
  }

  public String getLocationIndicator()
  {
    return mLocationIndicator;
  }

  public void setLocationIndicator(String indicator)
  {
    mLocationIndicator = indicator;
    // Fires even when the indicator is unchanged.
    nodeChanged(ITreeNodeChangeListener.NODE_LOCATION_INDICATOR_CHANGE);
  }

  public String getImageName()
  {
    return mImageName;
  }

  public void setImageName(String name)
  {
    mImageName = name;
  }

  public String getClickabeImageName()
  {
    return mClickableImageName;
  }

  public void setClickableImageName(String name)
  {
    mClickableImageName = name;
  }

  /**
   * Sets the handle value that a control keeps on this node; null drops all handles.
   */
  public void setHandles(HashMap handles)
  {
    mHandles = handles;
  }

  public void setHandle(Object controlID, Object value)
  {
    if (mHandles == null)
    {
      mHandles = new HashMap();
    }
    // HashMap takes a null control id as a key like any other.
    mHandles.put(controlID, value);
  }

  public Object getHandle(Object controlID)
  {
    return (mHandles == null) ? null : mHandles.get(controlID);
  }

  public void setPCNodeRowSynchronizer(JDEGridRow row)
  {
    mRowSynchronizer = row;
  }

  public JDEGridRow getPCNodeRowSynchronizer()
  {
    return mRowSynchronizer;
  }

  /**
   * The row was selected or deselected: the node follows without passing it back.
   */
  public void synchSelection(boolean selected)
  {
    // Tells the tree model but never calls the row back.
    if (mListeningToRow && mSelected != selected)
    {
      mSelected = selected;
      nodeChanged(ITreeNodeChangeListener.NODE_SELECTION_CHANGE);
    }
  }

  /**
   * The row was shown or hidden: the node follows without passing it back.
   */
  public void synchVisibility(boolean visible)
  {
    if (mListeningToRow)
    {
      // No change test and no event; the tree model is not told.
      mHidden = !visible;
    }
  }
}
