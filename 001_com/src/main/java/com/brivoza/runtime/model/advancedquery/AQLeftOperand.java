package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

/**
 * The left side of an advanced query condition: a filter field of the form, or a column of the
 * grid. The server id names it in stored queries (the control or column id); the client id is
 * the id of its field on the page.
 */
public class AQLeftOperand
{
  private IControl mControl;
  /**
   * A negative index marks a form control, and isFormControl depends on it.
   */
  private int mModelIndex = -1;
  private Object mIdObject;

  public AQLeftOperand(VTTextField textField)
  {
    mControl = textField;
    mIdObject = textField.getIDObject();
  }

  public AQLeftOperand(VTGrid grid, Object columnIdObject)
  {
    mControl = grid;
    mIdObject = columnIdObject;
    mModelIndex = grid.getColumnIndexByIDObject(columnIdObject);
  }

  public boolean isFormControl()
  {
    return mModelIndex < 0;
  }

  public IControl getControl()
  {
    return mControl;
  }

  public int getModelIndex()
  {
    return mModelIndex;
  }

  public String getServerId()
  {
    // Form fields use their control id; columns use "<grid id>.<column id>".
    return isFormControl() ? String.valueOf(mIdObject) : mControl.getIDObject() + "." + mIdObject;
  }

  public String getClientId()
  {
    // Column client ids use the model index, not the column id.
    return isFormControl() ? "C" + mControl.getFullyQualifiedId()
        : "qbe" + mControl.getFullyQualifiedId() + "." + mModelIndex;
  }

  public DBRef getDBRef()
  {
    return isFormControl() ? mControl.getDBRef() : ((VTGrid) mControl).getDBRefByIDObject(mIdObject);
  }

  public DDInfo getDDInfo()
  {
    return isFormControl() ? mControl.getDDInfo() : ((VTGrid) mControl).getModel().getColumnInfo(mModelIndex).getDDInfo();
  }

  public String getTitle()
  {
    return isFormControl() ? ((VTTextField) mControl).getTitle() : ((VTGrid) mControl).getColumnName(mModelIndex);
  }
}
