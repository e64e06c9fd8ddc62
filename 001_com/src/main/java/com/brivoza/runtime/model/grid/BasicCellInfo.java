/*
 * Implements ICellInfo as a minimal grid cell that keeps only three values: the display text, the
 * masked text and an internal value object. Every other interface operation, such as editability,
 * change tracking, combo box items and icons, is either a setter that stores nothing or a getter
 * returning a fixed false, zero or null. Callers therefore get the same answer whatever they set,
 * and the row indexes and listeners passed in are never used.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.ICellInfo;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BasicCellInfo implements ICellInfo, Serializable
{

    private String mDisplayValue;  // This holds what was input by the user
    private String mMaskedValue;
    /**
     * Transient, so it is not written during serialization and is null on a deserialized cell
     * until it is set again.
     */
    private transient Object mInternalValue;

    //
    // Constructor
    //

    public BasicCellInfo()
    {
    }

    /**
     * Both arguments are ignored; the cell starts with all three values null, the same as with the
     * no-argument constructor.
     */
    public BasicCellInfo(IForm parent,
                         ColumnInfo info)
    {

    }

    //
    // Accessors
    //

    public boolean setInternalValue(int rowIdx,
                                    Object value,
                                    CellChangeListener changeListener)
    {
        // Stores one value for the whole cell, ignoring the row index and the listener; the result
        // is always false and no listener is notified.
        mInternalValue = value;
        return false;
    }

    public Object getInternalValue()
    {
        return mInternalValue;
    }

    public String getDisplayValue()
    {
        return mDisplayValue;
    }

    public String getExportDisplayValue()
    {
        // Export uses the plain display value, with no separate formatting.
        return getDisplayValue();
    }

    public boolean setDisplayValue(String value,
                                   boolean useTabs,
                                   boolean default1,
                                   CellChangeListener ccl)
    {
        // Stores the text as given; the tab, default and listener arguments have no effect, and
        // the result is always false.
        mDisplayValue = value;
        return false;
    }

    public void setEditable(boolean value,
                            CellChangeListener changeListener)
    {
    }

    public boolean isEditable()
    {
        // Always false, because setEditable stores nothing; the enabled, changed, first-time and
        // privacy flags below behave the same way.
        return false;
    }

    public void setEnabled(boolean value,
                           CellChangeListener changeListener)
    {
    }

    public boolean isEnabled()
    {
        return false;
    }

    public void setChanged(boolean value)
    {
    }

    public boolean isChanged()
    {
        return false;
    }

    public void setWasChanged(boolean value)
    {
    }

    public boolean wasChanged()
    {
        return false;
    }

    public void setFirstTime(boolean b)
    {
    }

    public boolean isFirstTime()
    {
        return false;
    }

    public void setDataPrivacy(boolean value,
                               CellChangeListener changeListener)
    {
    }

    public boolean isDataPrivate()
    {
        return false;
    }

    //
    // Combo Box Support
    //

    public int getSelectedIndex()
    {
        // Combo box queries give fixed answers: index 0, no items, a null model and null entries,
        // because the item and selection setters below store nothing.
        return 0;
    }

    public boolean setSelectedIndex(int value,
                                    boolean useTabs,
                                    boolean default1,
                                    CellChangeListener ccl)
    {
        return false;
    }

    public boolean getComboBoxItemData(int index,
                                  ArrayList comboBoxItemData)
    {
        return false;
    }

    public JDEComboBoxModel getECBModel()
    {
        return null;
    }

    public int getECBItemCount()
    {
        return 0;
    }

    public String getItemAtIndex(int index)
    {
        return null;
    }

    public Object getKeyAtIndex(int index)
    {
        return null;
    }

    /**
     * Adding, removing and loading items do nothing, so getECBItemCount still returns 0 after any
     * of these calls.
     */
    public void addItem(IForm form,
                        Object key,
                        Object entry,
                        int keyIndex,
                        CellChangeListener listener)

    {
    }

    public void removeItemByKey(IForm form,
                                Object key,
                                int keyIndex,
                                CellChangeListener listener)
    {
    }

    public void removeItemByIndex(IForm form,
                                  int index,
                                  int keyIndex,
                                  CellChangeListener listener)
    {
    }

    public int getIndexOfKey(Object key)
    {
        return 0;
    }

    public boolean selectItemByKey(IForm form,
                                   Object key)
    {
        return false;
    }

    public String getSelectedDescription()
    {
        return null;
    }

    public void CBLoadFromCache(IForm form,
                                String description,
                                String table ,
                                int productCode,
                                int systemCode,
                                int userDefinedCode,
                                int option,
                                Object changeListener,
                                CellChangeListener listener)
    {
    }

    public void updateUDCItem(IForm form,
                              DDInfo ddInfo,
                              CellChangeListener listener)
    {
    }

    //
    // Icon Support
    //

    public void setIconTooltip(String tipText,
                               CellChangeListener listener)
    {
    }

    public void setIconVisibility(int on_off,
                                  CellChangeListener listener)
    {
    }

    public GUIChangeEvent cellChanged(int rowIndex,
                                      CellChangeListener listener)
    {
        // Returns no event and never calls the listener, so a change to this cell gives the caller
        // nothing to dispatch.
        return null;
    }

    public boolean cellChangedEREvent(int rowIndex,
                                      CellChangeListener listener)
    {
        return false;
    }

    public void setIconValue(String value,
                             CellChangeListener listener)
    {

    }

    //
    // Masked Value
    //

    public void setMaskedValue(String value)
    {
        // The masked text is kept apart from the display text; setting one never changes the
        // other.
        mMaskedValue = value;
    }

    public String getMaskedValue()
    {
        return mMaskedValue;
    }

    //
    // Cell type support
    //

    public boolean isECBCellType()
    {
        // Both cell type checks return false, so this counts as a plain cell rather than a combo
        // box or icon cell.
        return false;
    }

    public boolean isIconCellType()
    {
        return false;
    }
}
