/*
 * Lists the owner form's saved queries in a select box and applies the one the user picks. Both
 * rendering and operation 1 reload the list from the form first. The option values are list
 * indexes, so the index the client posts back points into the same list that was drawn.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.SavedQueryEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.model.savedquery.JDESavedQueryComboBoxModel;
import com.brivoza.runtime.model.savedquery.SavedQueryModel;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * The list of the form's saved queries. Choosing one (operation 1, value the index) applies it
 * to the filter fields and grid columns; operation 2 opens the saved query window to create or
 * edit queries.
 */
public class VTSavedQueryComboBox extends VTComponent
{
  /**
   * Set only by the ControlSpec constructor; the no-argument constructor leaves it null, and the
   * getters below all read through it.
   */
  private JDESavedQueryComboBoxModel mModel = null;

  public VTSavedQueryComboBox()
  {
    super();
  }

  public VTSavedQueryComboBox(ControlSpec controlSpec)
  {
    super(controlSpec);
    mModel = new JDESavedQueryComboBoxModel(controlSpec);
  }

  public JDESavedQueryComboBoxModel getModel()
  {
    return mModel;
  }

  public Object getIDObject()
  {
    return mModel.getIDObject();
  }

  public int getControlOption()
  {
    return mModel.getControlOption();
  }

  public short getTabIndex()
  {
    return mModel.getTabIndex();
  }

  public String getControlType()
  {
    return "VTSavedQueryComboBox";
  }

  public boolean processVirtualEvent(VTEvent event)
  {
    switch (event.getOperation())
    {
      case 1:
        setFocused();
        // The list is reloaded before the index is used, so the index is applied to the same
        // ordering that renderHTML32 drew.
        mModel.getSavedQueries(mFormOwner);
        // The value is the option index written by renderHTML32; a non-numeric value makes
        // parseInt throw NumberFormatException. A null result from the model means nothing is
        // applied.
        SavedQueryModel query = mModel.setSelectedIndex(Integer.parseInt(event.getValue()));
        if (query != null)
        {
          SavedQueryEngine.applySavedQuery(mFormOwner, this, query);
        }
        break;
      case 2:
        SavedQueryModel selected = mModel.getSelectedQuery();
        // With no query selected the window opens without one, for creating a query; otherwise it
        // opens on the selected query for editing.
        VTSavedQuery window = (selected == null) ? new VTSavedQuery(mFormOwner, (Long) null)
            : new VTSavedQuery(mFormOwner, selected);
        mFormOwner.getOwClient().showWindow(window, true);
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

  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    renderHTML32(request, env, out);
    // HTML 4 adds the composite node after the select; HTML 3.2 writes only the select.
    renderCreateCompositeNode();
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
    mModel.getSavedQueries(mFormOwner);
    ArrayList titles = mModel.getTitles();
    int selected = mModel.getSelectedIndex();
    out.print("<SELECT NAME=");
    out.print(getFullyQualifiedId());
    out.print(" onchange=\"FCHandler.onSelect(this)\">");
    for (int i = 0; i < titles.size(); i++)
    {
      out.print("<OPTION VALUE=");
      out.print(i);
      // With titles A and B and a selected index of 1, only B's option carries SELECTED.
      if (i == selected)
      {
        out.print(" SELECTED");
      }
      out.print(">");
      out.print(HTMLEncoder.encode(String.valueOf(titles.get(i))));
      out.print("</OPTION>");
    }
    out.print("</SELECT>");
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }
}
