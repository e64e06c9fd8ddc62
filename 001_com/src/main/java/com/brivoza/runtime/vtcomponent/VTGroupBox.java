/*
 * Frames a set of child controls under a title and handles collapsing. addSubControl inserts each
 * child through addControlInOrder, and that same list is what rendering uses. setCollapsed changes
 * state only for a collapsible box whose state differs; it stores the new state through the
 * superclass and then sends GUI change 150. The single system functions act on this box. The "all"
 * functions find each named group box on the form and call setCollapsed on it.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IGroupBox;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A group box: a titled frame around the controls that lie inside it, kept top to bottom and
 * left to right. A collapsible group box can be collapsed and expanded by the user or by the
 * system functions; each change is sent to the client (GUI change 150).
 */
public class VTGroupBox extends VTContainer implements IGroupBox
{
  private static final int GUI_COLLAPSE_CHANGED = 150;

  /**
   * getSubControls and getChildControlsForRendering return this list itself, not a copy.
   */
  private ArrayList mSubControls = new ArrayList();

  public VTGroupBox()
  {
    super();
  }

  public VTGroupBox(ControlSpec controlSpec)
  {
    super(controlSpec);
  }

  public void addSubControl(VTComponent control)
  {
    addControlInOrder(mSubControls, control);
  }

  public ArrayList getSubControls()
  {
    return mSubControls;
  }

  protected Collection getChildControlsForRendering()
  {
    return mSubControls;
  }

  public void setCollapsible(boolean collapsible)
  {
    // Changing collapsibility does not change whether the box is currently collapsed.
    mIsCollapsible = collapsible;
  }

  public boolean isCollapsible()
  {
    return mIsCollapsible;
  }

  public void setCollapsed(String control, boolean collapsed)
  {
    // A box that is not collapsible ignores the call. Asking for the state it already has sends no
    // GUI change.
    if (mIsCollapsible && mIsCollapsed != collapsed)
    {
      super.setCollapsed(control, collapsed);
      componentGUIChanged(GUI_COLLAPSE_CHANGED, Boolean.valueOf(collapsed), -2, -100);
    }
  }

  public void sysCollapseGroupBox(String id)
  {
    // Acts on this box. The id is only passed along to the superclass.
    setCollapsed(id, true);
  }

  public void sysExpandGroupBox(String id)
  {
    setCollapsed(id, false);
  }

  public void sysCollapseAllGroupBox(String[] ids)
  {
    setAllCollapsed(ids, true);
  }

  public void sysExpandAllGroupBox(String[] ids)
  {
    setAllCollapsed(ids, false);
  }

  /**
   * The ids are the form's collapsible group boxes, each behind a two character prefix.
   */
  private void setAllCollapsed(String[] ids, boolean collapsed)
  {
    for (int i = 0; ids != null && i < ids.length; i++)
    {
      // Null ids and ids of two characters or fewer are skipped. "xx12" looks up control "12".
      if (ids[i] == null || ids[i].length() <= 2)
      {
        continue;
      }
      IControl control = mFormOwner.getControl(ids[i].substring(2));
      // Ids that name no group box are skipped. Each box found still applies its own collapsible
      // check.
      if (control instanceof VTGroupBox)
      {
        ((VTGroupBox) control).setCollapsed(ids[i], collapsed);
      }
    }
  }

  public String getControlType()
  {
    return "VTGroupBox";
  }

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    out.print("<FIELDSET id=div");
    out.print(getFullyQualifiedId());
    out.print(" style='width:");
    out.print(getBounds().width);
    out.print("px;height:");
    // A collapsed box keeps its width but gets a height of 0.
    out.print(mIsCollapsed ? 0 : getBounds().height);
    out.print("px;'><LEGEND>");
    // The title is trimmed and its ampersands removed before HTML encoding. getTitle must not
    // return null.
    out.print(HTMLEncoder.encode(Statics.replace(getTitle().trim(), "&", "")));
    out.print("</LEGEND></FIELDSET>");
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    out.print("<B>");
    out.print(HTMLEncoder.encode(Statics.replace(getTitle().trim(), "&", "")));
    out.print("</B>");
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }
}
