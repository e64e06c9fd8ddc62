/*
 * Grid subclass whose tableChanged replaces VTGrid's handling without calling it, only reading the
 * event type, row, column and model counts before returning.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import javax.swing.event.TableModelEvent;

public class VTGridOverRideForTest extends VTGrid { 
	public VTGridOverRideForTest(ControlSpec inSpec,JDEGridModel inGridModel,
	  		VTForm inFormOwner){
	  super(inSpec,inGridModel,inFormOwner);	  		
	}
  public void tableChanged(TableModelEvent e) {
    int type = e.getType();
    getFormOwner();
	  if (type == 6) {
	      int firstRow = e.getFirstRow();
	      int column = e.getColumn();
	  } else if (type == 7) {
	      int column = e.getColumn();
	  } else if (type == TableModelEvent.INSERT) {
	      // Insert events must come from a JDEGridModel, since the source is cast without a check
	      // and another type throws ClassCastException.
	      JDEGridModel model = (JDEGridModel)e.getSource();
        int columnCount = model.getColumnCount();
        int rowCount = model.getModelRowCount();
        for (int cols = 0; cols < columnCount; cols++) {
        }
	  }
  }
  
}
