/*
 * Extends the Swing DefaultTreeModel with the runtime state of a tree control. Row positions are
 * never stored: getRows rebuilds a preorder list from the root on each call, so every row lookup,
 * visible count and row conversion walks the whole tree. Nodes report selection changes back
 * through treeNodeChanged, which keeps mSelectedNodes in step and raises a model change event,
 * while the insert and remove paths keep the value-to-node mapping, the selection and the drag
 * list consistent. The transient node pointers and flags are set and read by the surrounding
 * engine; reset and setTreeModeltoPristineState rebuild or clear them. Each listener kind has a
 * single slot, and events go nowhere while it is empty.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.event.ModelChangeEvent;
import com.brivoza.runtime.event.ModelChangeListener;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.event.RTTreeEventListener;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ITreeNodeChangeListener;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The model of a tree control and of the tree of a parent/child grid. Mode 0 is a plain tree,
 * mode 1 a tree view whose root is the title row, mode 2 a tree whose root stays hidden. The
 * model rows are the nodes in tree order (without the root in mode 2), which is also the order
 * of the rows of a parent/child grid; the visible rows skip the nodes under collapsed parents.
 * System functions name nodes by handle: a row number (1 based) or one of the relationship
 * constants below.
 */
public class JDETreeModel extends DefaultTreeModel implements ITreeNodeChangeListener
{
  // Values of the form's drag mode system variable, compared by identity.
  public static final Integer DRAG_NONEMODE = new Integer(0);
  /**
   * Each constant is its own Integer made with new Integer, so an equal Integer obtained elsewhere
   * does not match it with ==.
   */
  public static final Integer DRAG_MOVEMODE = new Integer(1);
  public static final Integer DRAG_COPYMODE = new Integer(2);

  /**
   * Model change event types; this class itself fires only EVENT_FIRST_VISIBLE_ROW_CHANGED and
   * EVENT_SELECTION_CHANGED.
   */
  public static final byte EVENT_FIRST_VISIBLE_ROW_CHANGED = 2;
  public static final byte EVENT_EXPAND_CHECK_FOR_MORE_DATA = 4;
  public static final byte EVENT_COLLAPSE_CHECK_FOR_MORE_DATA = 5;
  public static final byte EVENT_DEL_CHECK_FOR_MORE_DATA = 6;
  public static final byte EVENT_SELECTION_CHANGED = 7;

  // Node handles and relationships.
  public static final int NODE_ROOT = -2;
  /**
   * Negative handles and the 10016 to 10040 range never collide with row handles, which
   * resolveNode takes only from 1 to 9999.
   */
  public static final int NODE_CURRENT = -6;
  public static final int NODE_LAST_INSERTED = -7;
  public static final int NODE_DRAGGED = -8;
  public static final int NODE_CURRENT_OR_SELECTED = -10;
  public static final int NODE_ALL = -14;
  public static final int NODE_EXPANDING_PARENT = 10016;
  public static final int NODE_ABSOLUTE_ROOT = 10018;
  public static final int NODE_PARENT = 10036;
  public static final int NODE_FIRST_CHILD = 10037;
  public static final int NODE_LAST_CHILD = 10038;
  public static final int NODE_NEXT_SIBLING = 10039;
  public static final int NODE_PREVIOUS_SIBLING = 10040;

  /**
   * 0, 1 or 2 as the class comment describes; it decides whether the root is a row, how render
   * rows are counted and whether the root starts expanded.
   */
  private byte mMode = 0;
  private Object mIdObject = null;
  private int mControlOption = 0;
  private String mTitle = null;
  private AppObjKey mContainingApp = null;
  private boolean mMultiSelect = false;
  /**
   * Starts true and turns false as soon as a node is added with a value already in mNodeMapping;
   * only onAfterDelAllNodes or the setter sets it back.
   */
  private boolean mTreeModelUnique = true;
  private boolean mAllowDuplicates = false;
  private int mPageSize = 15;
  private String mImageExpanded = null;
  private String mImageCollapsed = null;
  private String mImageLeaf = null;
  private boolean mSuppressMoveUpMoveDown = false;
  private boolean mSuppressIndentOutdent = false;
  /**
   * Node value to node; with duplicate values the node added last wins, so getNodeByID finds the
   * newest one.
   */
  private Hashtable mNodeMapping = new Hashtable();

  private transient JDETreeNodeModel mCurrentNode = null;
  private transient JDETreeNodeModel mCurrentDeleted = null;
  private transient JDETreeNodeModel mExpandingParent = null;
  private transient JDETreeNodeModel mLastInserted = null;
  private transient JDETreeNodeModel mTrueLastInserted = null;
  private transient JDETreeNodeModel mLastFetchedChild = null;
  private transient JDETreeNodeModel mNodeUnderDraggedNode = null;
  /**
   * Order matters: NODE_DRAGGED resolves to the first entry.
   */
  private transient ArrayList mDraggedNodeList = new ArrayList();
  /**
   * Kept in selection order, not tree order: getSelectedItem gives the first node selected,
   * getTopSelectedNode the first in the tree.
   */
  private transient ArrayList mSelectedNodes = new ArrayList();
  /**
   * Stored as Long objects; getNextPageIDs copies them into a long array.
   */
  private transient ArrayList mNextPageIDs = new ArrayList();
  private transient boolean mDragDropInProcess = false;
  private transient boolean mAllowDrop = false;
  private transient int mFirstVisibleRow = 0;
  private transient int mNodeCountBeforeExpand = 0;
  private transient int mWhileStackDepth = 0;
  private transient int mPrevSelectionLevel = -1;
  private transient boolean mSuppressFireGetCustomNode = false;
  private transient boolean mMoveUpEnabled = false;
  private transient boolean mMoveDownEnabled = false;
  private transient boolean mIndentEnabled = false;
  private transient boolean mOutdentEnabled = false;
  private transient ComponentChangeListener mComponentChangeListener = null;
  private transient RTTreeEventListener mRTTreeListener = null;
  private transient ModelChangeListener mModelChangeListener = null;

  public JDETreeModel(JDETreeNodeModel root, byte mode, ControlSpec controlSpec, String title)
  {
    super(root);
    mMode = mode;
    mTitle = title;
    if (controlSpec != null)
    {
      mIdObject = new Long(Util.int2long(controlSpec.idObject));
      mControlOption = controlSpec.dwCGStyle;
      // Bit 0x4000 of the control options lets several nodes carry the same value.
      mAllowDuplicates = Util.BitTest(controlSpec.dwCGStyle, 0x4000);
    }
    if (root != null)
    {
      // The root reports its selection changes to this model like every other node.
      root.setTreeNodeChangeListener(this);
      // The root is collapsed in mode 0 and expanded in modes 1 and 2, so children added under the
      // root in mode 0 start hidden until it is expanded.
      root.setExpanded(mode != 0);
    }
  }

  public byte getMode()
  {
    return mMode;
  }

  public Object getIDObject()
  {
    return mIdObject;
  }

  public String getTitle()
  {
    return mTitle;
  }

  public void setTitle(String title)
  {
    mTitle = title;
  }

  public AppObjKey getMContainingApp()
  {
    return mContainingApp;
  }

  public void setMContainingApp(AppObjKey app)
  {
    mContainingApp = app;
  }

  public boolean isMultiSelect()
  {
    return mMultiSelect;
  }

  public void setMultiSelect(boolean multiSelect)
  {
    mMultiSelect = multiSelect;
  }

  public int getPageSize()
  {
    return mPageSize;
  }

  public void setPageSize(int pageSize)
  {
    mPageSize = pageSize;
  }

  public void setComponentChangeListener(ComponentChangeListener listener)
  {
    mComponentChangeListener = listener;
  }

  public void setRTTreeListener(RTTreeEventListener listener)
  {
    mRTTreeListener = listener;
  }

  public void setModelChangeListener(ModelChangeListener listener)
  {
    mModelChangeListener = listener;
  }

  public GUIChangeEvent componentGUIChanged(int type, Object source, int op, int enable)
  {
    // Forwards only while the listener says it is listening; otherwise returns null, as when no
    // listener is set.
    if (mComponentChangeListener != null && mComponentChangeListener.isListening())
    {
      return mComponentChangeListener.componentGUIChanged(type, source, op, enable);
    }
    return null;
  }

  public void notifyRTTreeListener(int type)
  {
    notifyRTTreeListener(type, null);
  }

  public void notifyRTTreeListener(int type, JDETreeNodeModel node)
  {
    if (mRTTreeListener != null)
    {
      // The node is null when called through the one-argument form.
      mRTTreeListener.treeChanged(new RTTreeEvent(this, type, node));
    }
  }

  public void fireModelChangeEvent(byte type)
  {
    fireModelChangeEvent(this, type);
  }

  private void fireModelChangeEvent(Object source, byte type)
  {
    if (mModelChangeListener != null)
    {
      // The source is the tree, or the node itself for selection changes.
      mModelChangeListener.modelChanged(new ModelChangeEvent(source, type));
    }
  }

  /**
   * A node reports a change of its own state.
   */
  public void treeNodeChanged(int change, JDETreeNodeModel node)
  {
    // Other change kinds are ignored here.
    if (change == NODE_SELECTION_CHANGE)
    {
      if (node.isSelected())
      {
        // The contains check keeps a node from being listed twice when it reports selected again.
        if (!mSelectedNodes.contains(node))
        {
          mSelectedNodes.add(node);
        }
      }
      else
      {
        mSelectedNodes.remove(node);
      }
      // Fires even when the list was unchanged, for example when a node already selected reports
      // its selection again.
      fireModelChangeEvent(node, EVENT_SELECTION_CHANGED);
    }
  }

  /*
   * Nodes and rows
   */

  /**
   * The root shown to the user: the model root, except in mode 2 where it stays hidden.
   */
  public JDETreeNodeModel getJDETreeRoot()
  {
    // In mode 2 this is null, so comparisons with it in the outdent checks never match a node.
    return (mMode == 2) ? null : (JDETreeNodeModel) getRoot();
  }

  public Hashtable getNodeMapping()
  {
    return mNodeMapping;
  }

  public JDETreeNodeModel getNodeByID(Object id)
  {
    // Hashtable does not accept a null key, so a null id is answered here with null.
    return (id == null) ? null : (JDETreeNodeModel) mNodeMapping.get(id);
  }

  /**
   * The nodes in model row order.
   */
  private ArrayList getRows()
  {
    // Row 0 is the root except in mode 2. Example: root R with children A (child A1) and B gives
    // R, A, A1, B in modes 0 and 1, and A, A1, B in mode 2.
    ArrayList list = new ArrayList();
    JDETreeNodeModel root = (JDETreeNodeModel) getRoot();
    if (root != null)
    {
      for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();)
      {
        list.add(e.nextElement());
      }
      if (mMode == 2)
      {
        // Preorder always lists the root first, so index 0 is exactly the hidden root.
        list.remove(0);
      }
    }
    return list;
  }

  /**
   * A node is shown when all its ancestors are expanded (a hidden root counts as expanded).
   */
  private boolean isShown(JDETreeNodeModel node)
  {
    // Starts at the parent, so the node's own expanded state does not count; the root has no
    // parent and is always taken as shown.
    for (JDETreeNodeModel n = (JDETreeNodeModel) node.getParent(); n != null; n = (JDETreeNodeModel) n.getParent())
    {
      // One collapsed ancestor anywhere up the chain hides the node, even when the nodes between
      // are expanded.
      if (!n.isExpanded() && !(n == getRoot() && mMode == 2))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The children of a node are shown when it is shown and expanded.
   */
  private boolean childrenShown(JDETreeNodeModel parent)
  {
    // Used for new and moved nodes, which are hidden when their parent does not show its children.
    return isShown(parent) && (parent.isExpanded() || (parent == getRoot() && mMode == 2));
  }

  public int getVisibleNodeCount()
  {
    int count = 0;
    // Each row is checked by walking up to the root, so the cost grows with both node count and
    // depth.
    ArrayList rows = getRows();
    for (int i = 0; i < rows.size(); i++)
    {
      if (isShown((JDETreeNodeModel) rows.get(i)))
      {
        count++;
      }
    }
    return count;
  }

  /**
   * The model row of the visible row, or -1.
   */
  public int convertVisibleRowToModelRow(int visibleRow)
  {
    ArrayList rows = getRows();
    for (int i = 0, v = 0; i < rows.size(); i++)
    {
      // v counts only shown rows, since the && skips the increment for hidden ones. Example: rows
      // R, A, A1, B with A collapsed: visible rows are R, A, B, so visible row 2 gives model row 3
      // (B).
      if (isShown((JDETreeNodeModel) rows.get(i)) && v++ == visibleRow)
      {
        return i;
      }
    }
    // A negative or too large visible row gives -1.
    return -1;
  }

  public int getNodeCount()
  {
    return getRows().size();
  }

  public int getRowForNode(JDETreeNodeModel node)
  {
    return (node == null) ? -1 : getRows().indexOf(node);
  }

  /**
   * The row of a node as the client shows it: in mode 1 the title row is not a row.
   */
  public int getRenderRowForNode(JDETreeNodeModel node)
  {
    int row = getRowForNode(node);
    // Example in mode 1: the title row 0 stays 0, and a node at model row 3 renders at row 2.
    return (mMode == 1 && row > 0) ? row - 1 : row;
  }

  public JDETreeNodeModel getNodeForRow(int row)
  {
    ArrayList rows = getRows();
    // Out-of-range rows give null rather than an exception.
    return (row >= 0 && row < rows.size()) ? (JDETreeNodeModel) rows.get(row) : null;
  }

  public boolean isRowSelected(int row)
  {
    JDETreeNodeModel node = getNodeForRow(row);
    return node != null && node.isSelected();
  }

  public void selectRow(int row)
  {
    JDETreeNodeModel node = getNodeForRow(row);
    if (node != null)
    {
      // Goes through addNodeSelection, so in single-select mode the other selected nodes are
      // cleared first.
      addNodeSelection(node);
    }
  }

  /**
   * The first visible node after which more data must still be fetched: a node with siblings
   * still to come, or an expanded node with children still to come.
   */
  public JDETreeNodeModel getFirstUnfetchedNode()
  {
    ArrayList nodes = getRows();
    for (int i = 0; i < nodes.size(); i++)
    {
      JDETreeNodeModel node = (JDETreeNodeModel) nodes.get(i);
      // Only shown nodes count: unfetched siblings of a shown node count, while unfetched children
      // count only if the node is expanded too.
      if (isShown(node) && (node.hasUnfetchedSibling() || (node.isExpanded() && node.hasUnfetchedChildren())))
      {
        return node;
      }
    }
    return null;
  }

  public int getFirstUnfetchedNodeIndex()
  {
    JDETreeNodeModel node = getFirstUnfetchedNode();
    // Integer.MAX_VALUE when nothing is left to fetch, so any row compared against it lies before
    // it.
    return (node == null) ? Integer.MAX_VALUE : getRowForNode(node);
  }

  public boolean hasUnfetchedData()
  {
    return getFirstUnfetchedNode() != null;
  }

  /**
   * Resolves a handle: a relationship constant, or a row number counted from 1.
   */
  public JDETreeNodeModel resolveNode(int handle)
  {
    switch (handle)
    {
      case NODE_ROOT:
      // NODE_ALL and NODE_ABSOLUTE_ROOT resolve to the model root as well, even in mode 2.
      case NODE_ALL:
      case NODE_ABSOLUTE_ROOT:
        return (JDETreeNodeModel) getRoot();
      case NODE_CURRENT:
        return mCurrentNode;
      case NODE_LAST_INSERTED:
        return mLastInserted;
      case NODE_DRAGGED:
        // The first node in the drag list stands for the dragged node.
        return mDraggedNodeList.isEmpty() ? null : (JDETreeNodeModel) mDraggedNodeList.get(0);
      case NODE_CURRENT_OR_SELECTED:
        // Without a current node, the selected node nearest the top of the tree is used.
        return (mCurrentNode != null) ? mCurrentNode : getTopSelectedNode();
      case NODE_EXPANDING_PARENT:
        return mExpandingParent;
      default:
        if (handle > 0 && handle < 10000)
        {
          // Row handles are 1 based: handle 1 gives model row 0, which is the root in modes 0 and
          // 1 and its first child in mode 2.
          return getNodeForRow(handle - 1);
        }
        // Any other handle is a relationship from the current or top selected node; an unknown
        // relationship or no such node gives null.
        JDETreeNodeModel current = (mCurrentNode != null) ? mCurrentNode : getTopSelectedNode();
        return (current == null) ? null : getRelatedNode(current, handle);
    }
  }

  public JDETreeNodeModel getRelatedNode(JDETreeNodeModel node, int relationship)
  {
    if (node == null)
    {
      return null;
    }
    switch (relationship)
    {
      case NODE_PARENT:
        return (JDETreeNodeModel) node.getParent();
      case NODE_FIRST_CHILD:
        // getFirstChild and getLastChild throw on a node without children, so the count is checked
        // first.
        return (node.getChildCount() > 0) ? (JDETreeNodeModel) node.getFirstChild() : null;
      case NODE_LAST_CHILD:
        return (node.getChildCount() > 0) ? (JDETreeNodeModel) node.getLastChild() : null;
      case NODE_NEXT_SIBLING:
        return (JDETreeNodeModel) node.getNextSibling();
      case NODE_PREVIOUS_SIBLING:
        return (JDETreeNodeModel) node.getPreviousSibling();
      case NODE_ABSOLUTE_ROOT:
        return (JDETreeNodeModel) getRoot();
      default:
        return null;
    }
  }

  /*
   * Inserting, moving and removing nodes
   */

  /**
   * Adds a node as the last child of the node with the parent value, or else of the node the
   * handle names, or else of the root.
   */
  public void insertNode(int handle, JDETreeNodeModel node, Object parentValue)
  {
    // A matching parent value wins over the handle, and the root is the last fallback, so the node
    // is always added somewhere.
    JDETreeNodeModel parent = getNodeByID(parentValue);
    if (parent == null)
    {
      parent = resolveNode(handle);
    }
    if (parent == null)
    {
      parent = (JDETreeNodeModel) getRoot();
    }
    insertNodeAsLastChildUnder(parent, node);
  }

  public void insertNodeAsLastChildUnder(JDETreeNodeModel parent, JDETreeNodeModel node)
  {
    addNode(parent, node, parent.getChildCount());
  }

  public void insertNodeAsFirstChildUnder(JDETreeNodeModel parent, JDETreeNodeModel node)
  {
    addNode(parent, node, 0);
  }

  public void insertNodeAfter(JDETreeNodeModel sibling, JDETreeNodeModel node)
  {
    JDETreeNodeModel parent = (JDETreeNodeModel) sibling.getParent();
    // The sibling must have a parent. A sibling at index i puts the new node at i + 1.
    addNode(parent, node, parent.getIndex(sibling) + 1);
  }

  public void insertNodeBefore(JDETreeNodeModel sibling, JDETreeNodeModel node)
  {
    JDETreeNodeModel parent = (JDETreeNodeModel) sibling.getParent();
    addNode(parent, node, parent.getIndex(sibling));
  }

  private void addNode(JDETreeNodeModel parent, JDETreeNodeModel node, int index)
  {
    // The listener and the hidden flag are set before the insert, so the insert event already sees
    // the final state and later selection changes reach this model.
    node.setTreeNodeChangeListener(this);
    node.setHidden(!childrenShown(parent));
    insertNodeInto(node, parent, index);
    Object value = node.getValue();
    if (value != null)
    {
      // A repeated value marks the tree as not unique and maps the value to the new node; the
      // older node stays in the tree but getNodeByID no longer finds it.
      if (mNodeMapping.containsKey(value))
      {
        mTreeModelUnique = false;
      }
      mNodeMapping.put(value, node);
    }
    // setLastInserted may later change mLastInserted, while mTrueLastInserted keeps this node
    // until all nodes are deleted.
    mLastInserted = node;
    mTrueLastInserted = node;
    // A node added already selected joins the selection without a selection event being fired.
    if (node.isSelected() && !mSelectedNodes.contains(node))
    {
      mSelectedNodes.add(node);
    }
  }

  /**
   * Removes a node with its children, and their values from the node mapping.
   */
  public void removeNodeFromParent(javax.swing.tree.MutableTreeNode node)
  {
    // Walks the subtree before detaching it. A value is unmapped only if it still maps to this
    // very node, so removing an older duplicate keeps the mapping of the newer one.
    for (Enumeration e = ((JDETreeNodeModel) node).preorderEnumeration(); e.hasMoreElements();)
    {
      JDETreeNodeModel n = (JDETreeNodeModel) e.nextElement();
      if (n.getValue() != null && mNodeMapping.get(n.getValue()) == n)
      {
        mNodeMapping.remove(n.getValue());
      }
      mSelectedNodes.remove(n);
      mDraggedNodeList.remove(n);
    }
    // Only the base class detaches the node and fires the removal event.
    super.removeNodeFromParent(node);
  }

  /**
   * Shows or hides the children of a node after it was expanded or collapsed.
   */
  public void refresh(JDETreeNodeModel node)
  {
    // When this node does not show its children, the recursion hides every descendant; otherwise
    // each child is shown and its own children follow its expanded state.
    boolean shown = childrenShown(node);
    for (int i = 0; i < node.getChildCount(); i++)
    {
      JDETreeNodeModel child = (JDETreeNodeModel) node.getChildAt(i);
      child.setHidden(!shown);
      refresh(child);
    }
    // Called at every level of the recursion, so each node of the subtree fires its own structure
    // event.
    nodeStructureChanged(node);
  }

  public void updateNodeForInteractivity(JDETreeNodeModel node)
  {
    refresh(node);
  }

  public void moveUpNode(JDETreeNodeModel node)
  {
    // The base class removal is used so the node keeps its value mapping, selection and subtree;
    // only its position changes.
    JDETreeNodeModel prev = (JDETreeNodeModel) node.getPreviousSibling();
    if (prev != null)
    {
      JDETreeNodeModel parent = (JDETreeNodeModel) node.getParent();
      // The previous sibling comes before the node, so its index stays the same after the removal.
      // Example: A, B, C moving C: B is at 1, C is removed and inserted at 1, giving A, C, B.
      int index = parent.getIndex(prev);
      super.removeNodeFromParent(node);
      insertNodeInto(node, parent, index);
      checkMoveUpDownAvailability();
    }
  }

  public void moveDownNode(JDETreeNodeModel node)
  {
    JDETreeNodeModel next = (JDETreeNodeModel) node.getNextSibling();
    if (next != null)
    {
      JDETreeNodeModel parent = (JDETreeNodeModel) node.getParent();
      // After the removal the next sibling moves down one place, so the old index lands the node
      // just after it. Example: A, B, C moving A: B is at 1, A is removed (B, C), inserted at 1,
      // giving B, A, C.
      int index = parent.getIndex(next);
      super.removeNodeFromParent(node);
      insertNodeInto(node, parent, index);
      checkMoveUpDownAvailability();
    }
  }

  /**
   * Makes the node the last child of its previous sibling.
   */
  public void indentNode(JDETreeNodeModel node)
  {
    if (node == null || mSuppressIndentOutdent)
    {
      return;
    }
    JDETreeNodeModel prev = (JDETreeNodeModel) node.getPreviousSibling();
    if (prev != null && prev.getAllowsChildren())
    {
      super.removeNodeFromParent(node);
      insertNodeInto(node, prev, prev.getChildCount());
      // The moved node is hidden when its new parent does not show its children.
      node.setHidden(!childrenShown(prev));
      checkMoveUpDownAvailability();
    }
  }

  /**
   * Makes the node the next sibling of its parent.
   */
  public void outdentNode(JDETreeNodeModel node)
  {
    if (node == null || mSuppressIndentOutdent)
    {
      return;
    }
    JDETreeNodeModel parent = (JDETreeNodeModel) node.getParent();
    // A node whose parent is the root has no grandparent and stays where it is.
    if (parent != null && parent.getParent() != null && parent != getJDETreeRoot())
    {
      JDETreeNodeModel grandParent = (JDETreeNodeModel) parent.getParent();
      super.removeNodeFromParent(node);
      // The node goes just after its old parent. Example: R with P (children X, Y) and Q;
      // outdenting X gives R with P (Y), X and Q.
      insertNodeInto(node, grandParent, grandParent.getIndex(parent) + 1);
      checkMoveUpDownAvailability();
    }
  }

  /**
   * Works out which moves the top selected node allows now.
   */
  public void checkMoveUpDownAvailability()
  {
    JDETreeNodeModel node = getTopSelectedNode();
    // All four flags need exactly one selected node; with none or several, every move is off.
    boolean one = node != null && mSelectedNodes.size() == 1;
    mMoveUpEnabled = one && !mSuppressMoveUpMoveDown && node.getPreviousSibling() != null;
    mMoveDownEnabled = one && !mSuppressMoveUpMoveDown && node.getNextSibling() != null;
    mIndentEnabled = one && !mSuppressIndentOutdent && node.getPreviousSibling() != null;
    // Outdent needs a parent that is not the shown root and has a parent itself, the same test
    // outdentNode makes.
    mOutdentEnabled = one && !mSuppressIndentOutdent && node.getParent() != null
        && node.getParent() != getJDETreeRoot() && node.getParent().getParent() != null;
  }

  public boolean isMoveUpEnabled()
  {
    return mMoveUpEnabled;
  }

  public boolean isMoveDownEnabled()
  {
    return mMoveDownEnabled;
  }

  public boolean isIndentEnabled()
  {
    return mIndentEnabled;
  }

  public boolean isOutdentEnabled()
  {
    return mOutdentEnabled;
  }

  // The design options (FDA) that offer the move, indent/outdent and expand/collapse-all buttons.
  public boolean isMoveUpDownEnabledByFDA()
  {
    return Util.BitTest(mControlOption, 0x10);
  }

  public boolean isIndentOutdentEnabledByFDA()
  {
    return Util.BitTest(mControlOption, 0x20);
  }

  public boolean isExpColAllEnabledByFDA()
  {
    return Util.BitTest(mControlOption, 0x40);
  }

  public boolean getSuppressMoveUpMoveDown()
  {
    return mSuppressMoveUpMoveDown;
  }

  public void setSuppressMoveUpMoveDown(boolean flag)
  {
    mSuppressMoveUpMoveDown = flag;
  }

  public void setSuppressIndentOutdent(boolean flag)
  {
    mSuppressIndentOutdent = flag;
  }

  /*
   * Selection
   */

  public JDETreeNodeModel[] getSelectedNodes()
  {
    return (JDETreeNodeModel[]) mSelectedNodes.toArray(new JDETreeNodeModel[mSelectedNodes.size()]);
  }

  public int getSelectedRowCount()
  {
    return mSelectedNodes.size();
  }

  public Object getSelectedItem()
  {
    // First in selection order, which may differ from tree order.
    return mSelectedNodes.isEmpty() ? null : mSelectedNodes.get(0);
  }

  /**
   * The selected node that comes first in the tree.
   */
  public JDETreeNodeModel getTopSelectedNode()
  {
    JDETreeNodeModel top = null;
    int topRow = Integer.MAX_VALUE;
    JDETreeNodeModel root = (JDETreeNodeModel) getRoot();
    if (root == null || mSelectedNodes.isEmpty())
    {
      return null;
    }
    int row = 0;
    // row counts preorder positions including the root and only serves to compare nodes; the
    // strict less-than keeps the first selected node met.
    for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements(); row++)
    {
      Object n = e.nextElement();
      if (mSelectedNodes.contains(n) && row < topRow)
      {
        top = (JDETreeNodeModel) n;
        topRow = row;
      }
    }
    return top;
  }

  public void addNodeSelection(JDETreeNodeModel node)
  {
    if (!mMultiSelect)
    {
      // The node's setSelected reports back through treeNodeChanged, which updates mSelectedNodes;
      // this method does not touch the list itself.
      clearSelection();
    }
    node.setSelected(true);
  }

  public void unselectNode(JDETreeNodeModel node)
  {
    node.setSelected(false);
  }

  public void clearSelection()
  {
    // Works on a copy because each setSelected(false) reports back and removes the node from
    // mSelectedNodes during the loop.
    JDETreeNodeModel[] selected = getSelectedNodes();
    for (int i = 0; i < selected.length; i++)
    {
      selected[i].setSelected(false);
    }
  }

  public int getPrevSelectionLevel()
  {
    return mPrevSelectionLevel;
  }

  public void setPrevSelectionLevel(int level)
  {
    mPrevSelectionLevel = level;
  }

  /*
   * Node pointers kept by the engine
   */

  public JDETreeNodeModel getCurrentNode()
  {
    return mCurrentNode;
  }

  public void setCurrentNode(JDETreeNodeModel node)
  {
    mCurrentNode = node;
  }

  public JDETreeNodeModel getCurrentDeleted()
  {
    return mCurrentDeleted;
  }

  public void setCurrentDeleted(JDETreeNodeModel node)
  {
    mCurrentDeleted = node;
  }

  public JDETreeNodeModel getExpandingParent()
  {
    return mExpandingParent;
  }

  public void setExpandingParent(JDETreeNodeModel node)
  {
    mExpandingParent = node;
  }

  public JDETreeNodeModel getLastInserted()
  {
    return mLastInserted;
  }

  public void setLastInserted(JDETreeNodeModel node)
  {
    mLastInserted = node;
  }

  /**
   * The node inserted last, even after the last-inserted pointer was reset.
   */
  public JDETreeNodeModel getTrueLastInserted()
  {
    return mTrueLastInserted;
  }

  public JDETreeNodeModel getLastFetchedChild()
  {
    return mLastFetchedChild;
  }

  public void setLastFetchedChild(JDETreeNodeModel node)
  {
    mLastFetchedChild = node;
  }

  public boolean isTreeModelUnique()
  {
    return mTreeModelUnique;
  }

  public void setTreeModelUniqueness(boolean unique)
  {
    mTreeModelUnique = unique;
  }

  public boolean doesTreeModelAllowDuplicates()
  {
    return mAllowDuplicates;
  }

  public int getFirstVisibleRow()
  {
    return mFirstVisibleRow;
  }

  public void setFirstVisibleRow(int row)
  {
    // The event fires only when the row really changes.
    if (mFirstVisibleRow != row)
    {
      mFirstVisibleRow = row;
      fireModelChangeEvent(EVENT_FIRST_VISIBLE_ROW_CHANGED);
    }
  }

  public int getNodeCountBeforeExpand()
  {
    return mNodeCountBeforeExpand;
  }

  public void setNodeCountBeforeExpand(int count)
  {
    mNodeCountBeforeExpand = count;
  }

  public int getWhileStackDepth()
  {
    return mWhileStackDepth;
  }

  public void setWhileStackDepth(int depth)
  {
    mWhileStackDepth = depth;
  }

  public boolean getSuppressFireGetCustomNode()
  {
    return mSuppressFireGetCustomNode;
  }

  public void setSuppressFireGetCustomNode(boolean flag)
  {
    mSuppressFireGetCustomNode = flag;
  }

  /*
   * Drag and drop
   */

  public boolean dragDropInProcess()
  {
    return mDragDropInProcess;
  }

  public void setDragDropInProcess(boolean flag)
  {
    mDragDropInProcess = flag;
  }

  public boolean getAllowDrop()
  {
    return mAllowDrop;
  }

  public void setAllowDrop(boolean flag)
  {
    mAllowDrop = flag;
  }

  public ArrayList getDraggedNodeList()
  {
    return mDraggedNodeList;
  }

  public JDETreeNodeModel getNodeUnderDraggedNode()
  {
    return mNodeUnderDraggedNode;
  }

  public void setNodeUnderDraggedNode(JDETreeNodeModel node)
  {
    mNodeUnderDraggedNode = node;
  }

  /*
   * Next page ids of the fetches that are still open
   */

  public long[] getNextPageIDs()
  {
    if (mNextPageIDs.isEmpty())
    {
      // null rather than an empty array when nothing is pending.
      return null;
    }
    long[] ids = new long[mNextPageIDs.size()];
    for (int i = 0; i < ids.length; i++)
    {
      ids[i] = ((Long) mNextPageIDs.get(i)).longValue();
    }
    return ids;
  }

  public void addNextPageID(long id)
  {
    mNextPageIDs.add(new Long(id));
  }

  public void clearNextPageIDs()
  {
    mNextPageIDs.clear();
  }

  /*
   * Node system functions
   */

  public void sysSetNodeBold(int handle, boolean bold)
  {
    JDETreeNodeModel node = resolveNode(handle);
    if (node != null)
    {
      node.setTextBold(bold);
      nodeChanged(node);
    }
  }

  public void sysSetNodeHandle(int handle, Object value, Object controlID)
  {
    JDETreeNodeModel node = resolveNode(handle);
    if (node != null)
    {
      node.setHandle(controlID, value);
    }
  }

  public Object sysGetNodeHandle(int handle, Object controlID)
  {
    JDETreeNodeModel node = resolveNode(handle);
    return (node == null) ? null : node.getHandle(controlID);
  }

  public void sysSetRootNodeID(Object id)
  {
    JDETreeNodeModel root = (JDETreeNodeModel) getRoot();
    // The root must not be null. Its old value is unmapped first so the root is not found under a
    // stale key; a null id only removes the mapping.
    if (root.getValue() != null)
    {
      mNodeMapping.remove(root.getValue());
    }
    root.setValue(id);
    if (id != null)
    {
      mNodeMapping.put(id, root);
    }
  }

  public void sysSetBitmapScheme(String expanded, String collapsed, String leaf, String appPath)
  {
    mImageExpanded = expanded;
    mImageCollapsed = collapsed;
    mImageLeaf = leaf;
  }

  public void sysSetNodeBitmap(int handle, String imageName, String appPath)
  {
    JDETreeNodeModel node = resolveNode(handle);
    if (node != null)
    {
      node.setImageName(imageName);
      nodeChanged(node);
    }
  }

  public void sysSetNodeClickableBitmap(JDETreeNodeModel node, String imageName, String appPath)
  {
    if (node != null)
    {
      node.setClickableImageName(imageName);
      nodeChanged(node);
    }
  }

  /**
   * The image of a node in a state (0 leaf, 1 expanded, 2 collapsed): its own image, else the
   * scheme's image for the state.
   */
  public String getNodeImageName(JDETreeNodeModel node, int state)
  {
    if (node.getImageName() != null)
    {
      // A node's own image wins in every state; the scheme images stay null until
      // sysSetBitmapScheme sets them.
      return node.getImageName();
    }
    switch (state)
    {
      case 0:
        return mImageLeaf;
      case 1:
        return mImageExpanded;
      // Any state other than 0 or 1 gives the collapsed image.
      default:
        return mImageCollapsed;
    }
  }

  /*
   * Life cycle
   */

  public void onBeforeDelAllNodes()
  {
    // Runs while the nodes are still in the tree, so each selected node reports its deselection.
    clearSelection();
    mDraggedNodeList.clear();
  }

  /**
   * After all nodes were deleted only the root remains.
   */
  public void onAfterDelAllNodes()
  {
    JDETreeNodeModel root = (JDETreeNodeModel) getRoot();
    // Removing the children directly on the root fires no tree event; the nodeStructureChanged
    // call at the end tells the listeners.
    root.removeAllChildren();
    mNodeMapping.clear();
    if (root.getValue() != null)
    {
      // The root keeps its own value mapping so it can still be found by id.
      mNodeMapping.put(root.getValue(), root);
    }
    mSelectedNodes.clear();
    mCurrentNode = null;
    mCurrentDeleted = null;
    mExpandingParent = null;
    mLastInserted = null;
    mTrueLastInserted = null;
    mLastFetchedChild = null;
    mFirstVisibleRow = 0;
    mTreeModelUnique = true;
    nodeStructureChanged(root);
  }

  /**
   * Makes the transient state fresh, as after deserialization.
   */
  public void reset()
  {
    // New lists rather than cleared ones, because the transient lists are null after
    // deserialization; then each node listens again and the selection is rebuilt from the nodes'
    // own flags in tree order.
    mDraggedNodeList = new ArrayList();
    mSelectedNodes = new ArrayList();
    mNextPageIDs = new ArrayList();
    JDETreeNodeModel root = (JDETreeNodeModel) getRoot();
    if (root != null)
    {
      for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();)
      {
        JDETreeNodeModel n = (JDETreeNodeModel) e.nextElement();
        n.setTreeNodeChangeListener(this);
        if (n.isSelected())
        {
          mSelectedNodes.add(n);
        }
      }
    }
  }

  /**
   * Back to the state of a newly built tree: only the root, nothing selected or pending.
   */
  public void setTreeModeltoPristineState()
  {
    // Deselects while the nodes are still attached, then clears the structure and node pointers;
    // the lines after reset the state those two calls leave alone.
    onBeforeDelAllNodes();
    onAfterDelAllNodes();
    mDragDropInProcess = false;
    mAllowDrop = false;
    mNodeUnderDraggedNode = null;
    mWhileStackDepth = 0;
    mNodeCountBeforeExpand = 0;
    mPrevSelectionLevel = -1;
    mSuppressFireGetCustomNode = false;
    // Pending page ids are cleared only here, since onAfterDelAllNodes leaves them.
    mNextPageIDs.clear();
  }
}
