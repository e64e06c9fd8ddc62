/*
 * Shows a JDETreeModel as indented rows and forwards every change to TreeEngine or to the model.
 * Client operations arrive with a row that is turned into a node first, while system functions
 * from the application act on node handles through the engine. The model calls back through
 * treeChanged and modelChanged once initRunTime has registered this component. modelChanged always
 * ends with GUI change 108.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.TreeEngine;
import com.brivoza.runtime.event.ModelChangeEvent;
import com.brivoza.runtime.event.ModelChangeListener;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.event.RTTreeEventListener;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITree;
import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * A tree control. Its nodes live in a JDETreeModel and TreeEngine holds the behaviour; this class
 * maps the system functions onto the engine, passes the client's operations on (107 expand or
 * collapse a node, 205 select a row, 106 and 111 start a drag, 24 next page, 26 previous page)
 * and fires the form events for the model's tree events.
 */
public class VTTree extends VTComponent implements ITree, RTTreeEventListener, ModelChangeListener
{
  // GUI change that makes the client render the whole tree again.
  private static final int GUI_TREE_REFRESH = 108;

  /**
   * Supplied by the two-argument constructor; the no-argument constructor leaves it null, and
   * nearly every method reads through it.
   */
  private JDETreeModel mModel = null;

  public VTTree()
  {
    super();
  }

  public VTTree(ControlSpec controlSpec, JDETreeModel model)
  {
    super(controlSpec);
    mModel = model;
  }

  public JDETreeModel getModel()
  {
    return mModel;
  }

  public Object getIDObject()
  {
    return mModel.getIDObject();
  }

  public String getControlType()
  {
    return "VTTree";
  }

  public void initRunTime()
  {
    // The containing application is set on the model before TreeEngine initializes it, and the
    // listeners are registered only after that.
    mModel.setMContainingApp(mFormOwner.getAppObjKey());
    TreeEngine.initModel(mModel);
    mModel.setRTTreeListener(this);
    mModel.setModelChangeListener(this);
    // Model changes reach the client as GUI changes only when the form is not low interactivity.
    if (!getFormOwner().isLowInteractivity())
    {
      mModel.setComponentChangeListener(this);
    }
  }

  public void suppressComponentGUIChangeEvent(boolean suppress)
  {
    setSuppressGUIChangeEvents(suppress);
  }

  public void generateTreeRefreshEvent()
  {
    // The refresh carries no value.
    componentGUIChanged(GUI_TREE_REFRESH, null, -2, -100);
  }

  public void treeChanged(RTTreeEvent event)
  {
    TreeEngine.treeChanged(this, mModel, event);
  }

  /**
   * The model's selection or paging changed: the engine fires the events, the client redraws.
   */
  public void modelChanged(ModelChangeEvent event)
  {
    if (event.getType() == JDETreeModel.EVENT_SELECTION_CHANGED)
    {
      // The event's source is the node whose selection changed.
      TreeEngine.onSelectionChange(mModel, (JDETreeNodeModel) event.getSource());
    }
    else if (event.getType() != JDETreeModel.EVENT_FIRST_VISIBLE_ROW_CHANGED
        && mFormOwner.getInteractivityLevel() == 0)
    {
      // Paging data is checked only at interactivity level 0, and never for a change of the first
      // visible row.
      TreeEngine.checkCurrentPageForMoreData(mModel);
    }
    // The refresh is sent for every model change, selection changes included.
    generateTreeRefreshEvent();
  }

  public void onGetFocus()
  {
    TreeEngine.onGetFocus(mModel);
  }

  public void onLoseFocus()
  {
    TreeEngine.onLoseFocus(mModel);
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    // The row is resolved for every operation, though only 107 and 205 use the node; a row with no
    // node leaves those two with only the focus change.
    JDETreeNodeModel node = mModel.getNodeForRow(event.getRow());
    switch (event.getOperation())
    {
      case 107:
        setFocused();
        if (node != null)
        {
          TreeEngine.expandContractNode(mModel, node);
        }
        break;
      case 205:
        setFocused();
        if (node != null)
        {
          mModel.addNodeSelection(node);
        }
        break;
      case 106:
        setFocused();
        // Operations 106 and 111 both start a drag and differ only in the code passed to the
        // engine.
        TreeEngine.onStartDrag(mModel, 37);
        break;
      case 111:
        setFocused();
        TreeEngine.onStartDrag(mModel, 35);
        break;
      case 24:
        // Paging moves the first visible row by one page: with first row 20 and page size 10,
        // operation 24 asks for row 30 and 26 for row 10. Neither operation takes the focus.
        TreeEngine.onLowInteractivityScroll(mModel, mModel.getFirstVisibleRow() + mModel.getPageSize());
        break;
      case 26:
        TreeEngine.onLowInteractivityScroll(mModel, mModel.getFirstVisibleRow() - mModel.getPageSize());
        break;
      case 10:
        setFocused();
        break;
      default:
        break;
    }
    // Every operation, unknown ones included, is reported as handled.
    return true;
  }

  /*
   * System functions
   */

  public void sysInsertNode(int parentNode, Object text, Object value, int textDataType, int valueDataType,
      boolean bold, Object parentValue)
  {
    // The insert always passes true for that flag. Bold is applied afterwards to the last inserted
    // node, and only when the model reports one.
    TreeEngine.sysInsertNode(mModel, parentNode, text, value, textDataType, valueDataType, true, parentValue);
    if (bold && mModel.getTrueLastInserted() != null)
    {
      mModel.getTrueLastInserted().setTextBold(true);
    }
  }

  public void sysExpandNode(int node)
  {
    TreeEngine.sysExpandNode(mModel, node);
  }

  public void sysContractNode(int node)
  {
    TreeEngine.sysContractNode(mModel, node);
  }

  public void sysDeleteNode(int node, Object value)
  {
    TreeEngine.sysDeleteNode(mModel, node, value);
  }

  public void sysSetNodeBitmap(int node, String bitmap)
  {
    // Bitmaps are resolved against the client's real application path; sysSetBitmapScheme does the
    // same for the expanded, collapsed and leaf images.
    mModel.sysSetNodeBitmap(node, bitmap, getFormOwner().getOwClient().getRealAppPath());
  }

  public void sysSetBitmapScheme(String expanded, String collapsed, String leaf)
  {
    mModel.sysSetBitmapScheme(expanded, collapsed, leaf, getFormOwner().getOwClient().getRealAppPath());
  }

  public void sysSetNodeInfo(int node, String text, int textDataType, Object value, int valueDataType)
  {
    TreeEngine.sysSetNodeInfo(mModel, node, text, textDataType, value, valueDataType);
  }

  public void sysSetNodeText(String text, int textDataType, Object value, int valueDataType)
  {
    TreeEngine.sysSetNodeText(mModel, text, textDataType, value, valueDataType);
  }

  public Object sysGetNodeText(int node)
  {
    return TreeEngine.sysGetNodeText(mModel, node);
  }

  public Object sysGetNodeValue(int node)
  {
    return TreeEngine.sysGetNodeValue(mModel, node);
  }

  public int sysGetNodeTextDataType(int node)
  {
    return TreeEngine.sysGetNodeTextDataType(mModel, node);
  }

  public int sysGetNodeValueDataType(int node)
  {
    return TreeEngine.sysGetNodeValueDataType(mModel, node);
  }

  public int sysGetNodeLevel(int node)
  {
    // The model resolves the node handle before the engine reads its level.
    return TreeEngine.sysGetNodeLevel(mModel, mModel.resolveNode(node));
  }

  public void sysSetNodeHandle(int node, Object value, Object controlID)
  {
    mModel.sysSetNodeHandle(node, value, controlID);
  }

  public Object sysGetNodeHandle(int node, Object controlID)
  {
    return mModel.sysGetNodeHandle(node, controlID);
  }

  public int getVisibleNodeCount()
  {
    return mModel.getVisibleNodeCount();
  }

  public void sysBulkTreeLoad(IForm form, String parentKey, String parentValue, int textColumn, int valueColumn,
      int rootValueDataType, Object rootValue, int rootDataType, Object errorEventKey)
  {
    TreeEngine.sysBulkTreeLoad(mModel, form, parentKey, parentValue, textColumn, valueColumn, rootValueDataType,
        rootValue, rootDataType, this, errorEventKey);
  }

  /*
   * Rendering: the shown nodes, indented by level.
   */

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    out.print("<DIV id=div");
    out.print(getFullyQualifiedId());
    // The box has the control's fixed size and scrolls when the nodes need more room.
    out.print(" style='overflow:auto;width:");
    out.print(getBounds().width);
    out.print("px;height:");
    out.print(getBounds().height);
    out.print("px;'>");
    renderNodes(out);
    out.print("</DIV>");
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    renderNodes(out);
  }

  private void renderNodes(PrintWriter out)
  {
    int count = mModel.getNodeCount();
    for (int row = 0; row < count; row++)
    {
      JDETreeNodeModel node = mModel.getNodeForRow(row);
      // Hidden nodes draw nothing, but row still counts them, because rows are the model's rows.
      if (node.isHidden())
      {
        continue;
      }
      out.print("<DIV style='padding-left:");
      // The indent is 16px per level, so a node at level 2 is indented 32px.
      out.print(16 * node.getLevel());
      out.print("px;'>");
      // Expanded nodes get "- ", collapsed ones "+ ", and leaves a blank of the same width.
      out.print(node.isExpandable() ? (node.isExpanded() ? "- " : "+ ") : "&nbsp; ");
      // Selected nodes and nodes with bold text are both drawn in bold.
      if (node.isSelected() || node.isTextBold())
      {
        out.print("<B>");
      }
      out.print(HTMLEncoder.encode(String.valueOf(node.getUserObject())));
      if (node.isSelected() || node.isTextBold())
      {
        out.print("</B>");
      }
      out.print("</DIV>");
    }
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }
}
