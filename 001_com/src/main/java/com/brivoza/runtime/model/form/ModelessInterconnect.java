package com.brivoza.runtime.model.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The link between a form and a modeless child form it opened: the data structure types and
 * the parameter mappings of the form interconnect. Data is pushed to the child's data structure
 * when the parent's row changes, and pulled back when the child reports changes.
 */
public class ModelessInterconnect implements Serializable
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(ModelessInterconnect.class);

  /**
   * Transient, so a deserialized interconnect holds no child form.
   */
  private transient IForm mChildForm;
  private HashMap mDsDataTypes;
  // Data structure item id -> expression of the parent, written to the child.
  private HashMap mInParams;
  // Data structure item id -> expression of the parent, read back from the child.
  private HashMap mOutParams;

  public ModelessInterconnect(IForm childForm, HashMap dsDataTypes, HashMap inParams, HashMap outParams)
  {
    mChildForm = childForm;
    mDsDataTypes = dsDataTypes;
    mInParams = inParams;
    mOutParams = outParams;
  }

  public IForm getChildForm()
  {
    return mChildForm;
  }

  /**
   * Replaces both mappings together; the data structure types stay as given to the constructor.
   */
  public void setParams(HashMap inParams, HashMap outParams)
  {
    mInParams = inParams;
    mOutParams = outParams;
  }

  /**
   * Evaluates the in-parameters on the parent (for the grid row) into the child's data
   * structure.
   */
  public void pushData(IForm parent, int row)
  {
    HashMap values = new HashMap();
    // The values are evaluated into a local map first, so if evaluation throws, nothing has been
    // written to the child's data structure yet.
    FormInterconnectStatement.pushData(parent, row, mDsDataTypes, mInParams, values);
    for (Iterator it = values.keySet().iterator(); it.hasNext();)
    {
      Object id = it.next();
      mChildForm.getFormDataStructure().setValue(id, values.get(id));
    }
  }

  /**
   * Writes the child's data structure values to the parent through the out-parameters.
   */
  public void pullData(IForm parent, int row)
  {
    HashMap values = mChildForm.getFormDataStructure().getValues();
    // A null value map means there is nothing to return, and the parent is left as it is.
    if (values == null)
    {
      return;
    }
    try
    {
      // Failures are logged, not thrown, so the caller goes on even when the values could not be
      // returned.
      FormInterconnectStatement.pullData(parent, row, mDsDataTypes, mOutParams, values, 0);
    }
    catch (Exception e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "ModelessInterconnect.pullData(): the child's values could not be returned"
          + " | Form Name : " + parent.getAppObjKey().getAppFormOID(), null, null, e);
    }
  }
}
