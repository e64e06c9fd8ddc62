/*
 * One button keeps only its own on-values and popup flag. Its selection, value, data item, table
 * reference, filter and changed flag all go to the shared group, so a change made through one
 * button is seen by every button of that group. getValue gives the group value, which is the
 * on-value of whichever button is selected and not of this one unless it is the selected button.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

/**
 * The model of one radio button: its on-value (as designed, as internal value and as shown),
 * and its group, which holds the data item and the selection.
 */
public class JDERadioButtonModel extends JDEButtonModel
{
  private JDERadioButtonGroupModel mGroupModel;
  private String mOnValueFromFDA = null;
  private boolean mPopupAssociated = false;
  private transient Object mInternalOnValue = null;
  private transient String mFormattedOnValue = "";

  public JDERadioButtonModel(ControlSpec spec, JDERadioButtonGroupModel group)
  {
    // group must not be null: every forwarding method below reads it without a check.
    super(spec);
    mGroupModel = group;
    // The design-time on-value is kept as given; the internal and formatted forms start as null
    // and "" and are filled through their setters.
    mOnValueFromFDA = spec.onValue;
  }

  public JDERadioButtonGroupModel getGroupModel()
  {
    return mGroupModel;
  }

  public boolean isSelected()
  {
    return mGroupModel.isSelected(this);
  }

  public void setSelected(boolean selected)
  {
    // Passing false clears the selection only when this button is the selected one.
    mGroupModel.setSelected(this, selected);
  }

  /**
   * The value of the group: the on-value of its selected button.
   */
  public Object getValue()
  {
    return mGroupModel.getValue();
  }

  public String getOnValueFromFDA()
  {
    return mOnValueFromFDA;
  }

  public Object getInternalOnValue()
  {
    return mInternalOnValue;
  }

  public void setInternalOnValue(Object value)
  {
    mInternalOnValue = value;
  }

  public String getFormattedOnValue()
  {
    return mFormattedOnValue;
  }

  public void setFormattedOnValue(String value)
  {
    mFormattedOnValue = value;
  }

  public DDInfo getDDInfo()
  {
    return mGroupModel.getDDInfo();
  }

  public void setDDInfo(DDInfo ddInfo)
  {
    // Changes the data item of the whole group, not only of this button.
    mGroupModel.setDDInfo(ddInfo);
  }

  public String getSzDict()
  {
    return mGroupModel.getSzDict();
  }

  public void setSzDict(String szDict)
  {
    mGroupModel.setSzDict(szDict);
  }

  public DBRef getDBRef()
  {
    return mGroupModel.getDBRef();
  }

  public void setDBRef(DBRef dbRef)
  {
    mGroupModel.setDBRef(dbRef);
  }

  public String getDBFilter()
  {
    return mGroupModel.getDBFilter();
  }

  public boolean getAndResetDataChangedFlagForSLBF()
  {
    // The flag belongs to the group, so reading it through any button clears it for all of them.
    return mGroupModel.getAndResetDataChangedFlag();
  }

  public void setDataChangedFlagForSLBF(boolean flag)
  {
    mGroupModel.setDataChangedFlag(flag);
  }

  public boolean isPopupAssociated()
  {
    return mPopupAssociated;
  }
}
