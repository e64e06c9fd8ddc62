/*
 * Describes one report-selectable field, either a form control or a grid column, with the id used
 * on the server, the id sent to the client and a display name, and writes it out as a JavaScript
 * object literal. Form controls use "C" plus the control's qualified id for both ids. Grid columns
 * use the prefix "GC", and their two ids differ only in the suffix after the dot.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.runtime.engine.SavedQueryEngine;
import com.brivoza.runtime.model.savedquery.SavedQueryExpression;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

public class EURField 
{
	private String mServerId;
	private String mClientId;
	private boolean mIsFormControl;
	private int mModelIndex = 0;
	private VTComponent mControl;
	private String mDisplay;
	private boolean mReportEnabled;
	
	static final String ID_PREFIX_FORM_CONTROL = "C";
	static final String ID_PREFIX_GRID_COLUMN = "GC";
	
	public EURField(VTComponent control, boolean reportEnabled)
	{
		mReportEnabled = reportEnabled;
		mControl = control;
		
		VTForm owner = (VTForm)control.getFormOwner();
		
		mIsFormControl = true;
		mServerId = mClientId = ID_PREFIX_FORM_CONTROL + control.getFullyQualifiedId();
		
		setDisplay(SavedQueryEngine.getLeftOperandString(owner, SavedQueryExpression.CONTROL, control.getIDObject()));
	}
	
	public EURField(VTGrid control, Object idObject, boolean reportEnabled)
	{
		mReportEnabled = reportEnabled;
		mControl = control;
		
		VTForm owner = (VTForm)control.getFormOwner();
		
		mIsFormControl = false;
		// The server id ends with the column's id object; the client id ends with the grid column
		// position that convertModelColumnToGridColumn gives for the model index.
		mModelIndex = control.getColumnIndexByIDObject(idObject);
		mServerId = ID_PREFIX_GRID_COLUMN + control.getFullyQualifiedId() + "." + idObject.toString();
		mClientId = ID_PREFIX_GRID_COLUMN + control.getFullyQualifiedId() + "." + control.convertModelColumnToGridColumn(mModelIndex);
		
		setDisplay(SavedQueryEngine.getLeftOperandString(owner, SavedQueryExpression.COLUMN, idObject));
	}
	
	public String getServerId()
	{
		return mServerId;
	}
	
	public String getClientId()
	{
		return mClientId;
	}
	
	public boolean isFormControl()
	{
		return mIsFormControl;
	}
	
	public int getModelIndex()
	{
		return mModelIndex;
	}
	
	public VTComponent getControl()
	{
		return mControl;
	}
	
	private void setDisplay(String display)
	{
		// Strips "(QBE)" from the label kept for display.
		display = Statics.replace(display, "(QBE)", "");
		mDisplay = display;
	}
	
	public void toJSON(StringBuffer buf, String xpath)
	{
		String display = mDisplay;
		// Backslashes and single quotes become spaces before escaping, since the value sits inside
		// single quotes in the literal.
		display = Statics.replace(display, "\\", " ");
		display = Statics.replace(display, "'", " ");
		
		// Output shape: ({id:'...',display:'...',reportEnabled:true|false,xpath:'...',type:'n'}),
		// wrapped in parentheses, with xpath appended exactly as given.
		buf.append("({");
		buf.append("id:'").append(mClientId).append("',");
		buf.append("display:'").append(StringEncoder.escapeForJS(display)).append("',");
		buf.append("reportEnabled:").append(mReportEnabled).append(",");
		buf.append("xpath:'").append(xpath).append("',");
		// type is the data type code from the grid column's DDInfo at mModelIndex, which reads
		// mControl as a VTGrid.
		String type = Integer.toString(((VTGrid)mControl).getColumnDDInfo(mModelIndex).getType());
		buf.append("type:'").append(type).append("'");
		buf.append("})");
	}
}
