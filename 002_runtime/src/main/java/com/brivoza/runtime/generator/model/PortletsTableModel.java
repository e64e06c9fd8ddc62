/*
 * Swing table model that lists PortletInstance rows held in a Vector, with a checkbox column for
 * choosing portlets. The constructor reads portlet.xml from the deployment work directory once.
 * After that, addPortletInstance checks each new row against that deployment and preselects
 * portlets that are already deployed. The checkbox in column 0 is the only editable cell, and its
 * edits pass through setValueAt into the portlet's selected flag, which getSelectedPortlets reads
 * back in row order.
 */
package com.brivoza.runtime.generator.model;

import com.brivoza.runtime.generator.Logger;
import com.drarirex.portlet.deployment.PortletApplicationDeployment;
import com.drarirex.portlet.deployment.PortletDeploymentParser;

import java.io.File;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class PortletsTableModel extends AbstractTableModel {

  private Vector mPortletInstances = new Vector();
  /**
   * True whenever a debug system property exists, whatever its value; it only turns on console
   * tracing in setValueAt.
   */
  private boolean mIsDebug = System.getProperties().containsKey("debug");
private PortletApplicationDeployment mPortletApplicationDeployment;

/**
 * Any parse failure, including a missing portlet.xml, leaves an empty deployment, so
 * addPortletInstance still has one to query.
 */
public PortletsTableModel() {
	String workDirectory = PortletApplicationDeployment.getWorkDirectory();
	File portletFile = new File(workDirectory + "/" + "portlet.xml");
	PortletDeploymentParser parser = new PortletDeploymentParser();
	try {
		mPortletApplicationDeployment = parser.parse(portletFile);
	}
	catch (Exception ex) {
		// fall back to an empty deployment
		mPortletApplicationDeployment = new PortletApplicationDeployment();
	}
}

  /**
   * Returns the backing Vector itself, so rows added or removed through it bypass the insert event
   * that addPortletInstance fires.
   */
  public Vector getPortletInstances()
  {
    return mPortletInstances;
  }

  public Class getColumnClass(int columnIndex) {
      if (columnIndex == 0) return Boolean.class;
      return String.class;
  }

  public int getColumnCount() {
    return 4;
  }

  public String getColumnName(int columnIndex) {
    if (columnIndex == 0) return " ";
    if (columnIndex == 1) return "Portlet Name";
    if (columnIndex == 2) return "Version Name";
    if (columnIndex == 3) return "ID";
    return "oops";
  }

  public int getRowCount() {
    return getPortletInstances().size();
  }

  /**
   * Column 0 yields the selected flag as a Boolean to match getColumnClass, column 2 maps a null
   * version to an empty string, and a null row entry gives null in every column.
   */
  public Object getValueAt(int row, int column) {
    Object value = null;
    PortletInstance portlet = (PortletInstance)getPortletInstances().elementAt(row);
    if (null != portlet) {
      if (column == 0) value = new Boolean(portlet.isSelected());
      else if (column == 1) value = portlet.getDescription();
      else if (column == 2) {
        if (portlet.getVersionText() == null) value = "";
        else value = portlet.getVersionText();
      }
      else if (column == 3) value = portlet.getShortId();
    }
    return value;
  }

  public boolean isCellEditable(int row, int column) {
    return (0 == column);
  }

  /**
   * Only columns 0 and 1 change the portlet; any other column is logged and returns before
   * fireTableCellUpdated, so no update event is sent.
   */
  public void setValueAt(Object value, int row, int column) {
    PortletInstance portlet = (PortletInstance)mPortletInstances.elementAt(row);
    if (column == 0) {
      if (mIsDebug) {
        System.out.println("Setting Value At Row " + String.valueOf(row) + " Column " + String.valueOf(0) + " to ");
      }
      boolean val = ((Boolean)value).booleanValue();
      portlet.setSelected(val);
      if (mIsDebug) {
        System.out.println("Set Row " + String.valueOf(row) + " Column " + String.valueOf(0) + " to " + String.valueOf(val));
      }
    }
    else if (column == 1) {
      portlet.setDescription((String)value);
    }
    else {
      Logger.writeErrorLog("The setValue method recieved an invalid column index " + String.valueOf(column));
      return;
    }
    fireTableCellUpdated(row, column);
  }

  public void addPortletInstance(PortletInstance portlet)
  {
    // The app, form and version ids together locate an existing deployment, and a match preselects
    // the row.
    if (null != mPortletApplicationDeployment.findPortletDeployment(portlet.getAppId(), portlet.getFormId(), portlet.getVersionId())) {
    	portlet.setSelected(true);
    } else {
    	portlet.setSelected(false);
    }
    mPortletInstances.add(portlet);
    // The new row is always the last index; for example, adding a third portlet fires an insert
    // for row 2.
    int newRow = mPortletInstances.size() - 1;
    this.fireTableRowsInserted(newRow, newRow);
  }

  public void clear()
  {
    mPortletInstances.clear();
  }
  
  public Vector getSelectedPortlets() {
	  Vector selected = new Vector();
	  for (int i = 0; i < mPortletInstances.size(); ++i) {
		  PortletInstance portlet = (PortletInstance)mPortletInstances.elementAt(i);
		  if (portlet.isSelected()) {
			  selected.add(portlet);
		  }
	  }
	  return selected;
  }
}
