/*
 * Keeps the state that a set of radio buttons shares: the element list, the data item and table
 * reference taken from the control spec, the filter, and the one selected button. Each button
 * forwards its selection and data item calls to the group. setSelected changes the selection and
 * notifies every registered listener with the new group value, but only when the selected button
 * really changes. The selection, the changed flag, the validator and the listener list are
 * transient, so after deserialization no button is selected and readObject starts an empty
 * listener list.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The radio buttons bound to one data item. The group holds the data item and the selection:
 * the value of the group is the on-value of the selected button. Each change of the selection is
 * reported to the buttons (GUI change 101).
 */
public class JDERadioButtonGroupModel implements Serializable
{
  /**
   * Buttons in the order they were added; nothing stops the same button from being added twice.
   */
  private ArrayList mElements = new ArrayList();
  private DDInfo mDdInfo = null;
  private String mSzDict = null;
  private DBRef mDbRef = null;
  private String mFilter = null;
  private transient JDERadioButtonModel mSelected = null;
  private transient boolean mDataChanged = false;
  private transient OWFormatValidator mFormatValidator = null;
  private transient ArrayList mListeners = new ArrayList();

  public JDERadioButtonGroupModel()
  {
  }

  /**
   * spec must not be null, since its fields are read directly; mDbRef stays null when the
   * dictionary item is null or blank.
   */
  public JDERadioButtonGroupModel(ControlSpec spec, DDInfo ddInfo)
  {
    mSzDict = spec.szDict;
    if (!Statics.isNullOrBlank(mSzDict))
    {
      mDbRef = new DBRef(spec.szDict, spec.szTable);
    }
    mFilter = spec.getDBFilter();
    mDdInfo = ddInfo;
  }

  public void addElement(JDERadioButtonModel button)
  {
    mElements.add(button);
  }

  public JDERadioButtonModel[] getElements()
  {
    // Returns a new array on each call, so a caller can change it without touching the group.
    return (JDERadioButtonModel[]) mElements.toArray(new JDERadioButtonModel[mElements.size()]);
  }

  public JDERadioButtonModel getSelection()
  {
    return mSelected;
  }

  /**
   * Selects a button (deselecting the one selected before), or deselects it.
   */
  public void setSelected(JDERadioButtonModel button, boolean selected)
  {
    // The previous selection is kept so the event fires only on a real change: selecting the
    // button that is already selected, or deselecting one that is not, leaves mSelected as it was
    // and fires nothing.
    JDERadioButtonModel old = mSelected;
    if (selected)
    {
      mSelected = button;
    }
    else if (mSelected == button)
    {
      // Only the selected button can clear the selection; deselecting any other button is ignored.
      mSelected = null;
    }
    if (old != mSelected)
    {
      // Passes the new group value, which is null once nothing is selected.
      fireChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, getValue());
    }
  }

  public boolean isSelected(JDERadioButtonModel button)
  {
    return mSelected == button;
  }

  /**
   * The internal on-value of the selected button.
   */
  public Object getValue()
  {
    // Reads the button's internal on-value, which is set through setInternalOnValue, so it is null
    // when that value was never set.
    return (mSelected == null) ? null : mSelected.getInternalOnValue();
  }

  public void addComponentChangeListener(ComponentChangeListener listener)
  {
    // Skips null and listeners already registered, so each listener is called once per change.
    if (listener != null && !mListeners.contains(listener))
    {
      mListeners.add(listener);
    }
  }

  private void fireChanged(int context, Object param)
  {
    // Listeners are called in the order they registered; the last two arguments are the same
    // constants on every call.
    for (int i = 0; i < mListeners.size(); i++)
    {
      ((ComponentChangeListener) mListeners.get(i)).componentGUIChanged(context, param, -2, -100);
    }
  }

  public DDInfo getDDInfo()
  {
    return mDdInfo;
  }

  public void setDDInfo(DDInfo ddInfo)
  {
    mDdInfo = ddInfo;
  }

  public String getSzDict()
  {
    return mSzDict;
  }

  public void setSzDict(String szDict)
  {
    mSzDict = szDict;
  }

  public DBRef getDBRef()
  {
    return mDbRef;
  }

  public void setDBRef(DBRef dbRef)
  {
    mDbRef = dbRef;
  }

  public String getDBFilter()
  {
    return mFilter;
  }

  /**
   * The validator shared by the buttons of the group, created on first use.
   */
  public OWFormatValidator getFormatValidator()
  {
    if (mFormatValidator == null)
    {
      // Created on first use, so the transient field is rebuilt after deserialization without
      // extra code.
      mFormatValidator = new OWFormatValidator();
    }
    return mFormatValidator;
  }

  public void setFormatValidator(OWFormatValidator validator)
  {
    mFormatValidator = validator;
  }

  public boolean getAndResetDataChangedFlag()
  {
    // Reading also clears the flag, so a change is reported only to the first caller after it was
    // set.
    boolean ret = mDataChanged;
    mDataChanged = false;
    return ret;
  }

  public void setDataChangedFlag(boolean flag)
  {
    mDataChanged = flag;
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    // Default deserialization leaves the transient list null, so it is recreated for
    // addComponentChangeListener and fireChanged.
    mListeners = new ArrayList();
  }
}
