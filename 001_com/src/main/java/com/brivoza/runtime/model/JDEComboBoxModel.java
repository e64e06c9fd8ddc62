package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;

/**
 * Swing list model whose elements are the item keys, not the descriptions; each key also maps to
 * its JDEComboBoxItemModel in mKeyItemMap. Every add, insert and remove changes both, so list and
 * map hold the same keys. mKeyItemMap starts null, so initTransientMemberVars must run before any
 * item method. clearComboBox puts the default prompt back at index 0, and insertItemAtIndex
 * refuses that index.
 */
public class JDEComboBoxModel extends DefaultComboBoxModel {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEComboBoxModel.class);


    /**
     * The objet Id of the component
     */
    private Object mIdObject = null;

    /**
     * Parameters that define the options available for this control(non-static)
     */
    private int mControlOption = 0;

    /**
     * DD object that points to the memory resident DD data structure for this
     * component.
     */
    private DDInfo mDdInfo = null;

    /**
     * The data dictionary name for this component
     */
    private String mSzDict = null;

    /**
     * Data changed flag, read and reset for SLBF
     */
    private transient boolean mWasValueChanged = false;

    /**
     * Mapping of Key/Item objects
     */
    private HashMap mKeyItemMap = null;

    /**
     * Format validator, created on first use
     */
    private transient OWFormatValidator mFormatValidator = null;

    /**
     * Index number for tab ordering
     */
    private short mTabIndex = -1;

    private boolean mTabStop = false;

    private boolean mSort = false;

    /*
     * flag set at runtime to indicate that the ControlIsEntered rule has ran for
     * this component
     */
    private boolean mHasCntrlIsEnteredRan = false;

    /**
     * Flag indicating that this control is required (mandatory)
     */
    private boolean mRequired = false;

    /**
     * Listener notified of GUI changes
     */
    private transient ComponentChangeListener mComponentChangeListener = null;

    /**
     * Flag showing if data is private
     */
    private transient boolean mIsDataPrivate = false;

    /**
     * The id of the static text label belonging to the combo box, or null if
     * there is none
     */
    private Object mIdStaticText = null;
    
    /*
     * The default prompt numeric key value
     */
    private static final Integer DEF_PROMPT_NUMERIC_KEY_VALUE = new Integer(-999999999);

    /*
     * The default prompt string key value
     */
    private static final String  DEF_PROMPT_STRING_KEY_VALUE = new String("");
    
    /**
     * Every error message builder reads getAppFormOID() from this, so it must be set before any
     * failing call builds a message.
     */
    private AppObjKey mContainingApp;
    
    /**
     * Flag showing if a popup is associated
     */
    private boolean mPopupAssociated = false;
    
    public JDEComboBoxModel() {
        super();
    } // end JDEComboBoxModel() constructor
    
    /**
     * Accepts a <b>ControlSpec</b> type data structure and fills in the
     * component data.
     * 
     * @param aControlSpec
     *            Control spec type structure
     * @param aDDInfo
     *            dd object of component
     */
    public JDEComboBoxModel(ControlSpec aControlSpec, DDInfo aDDInfo) {
        mIdObject = new Long(Util.int2long(aControlSpec.idObject));
        mControlOption = aControlSpec.dwCGStyle;
        mSzDict = aControlSpec.szDict;
        // The control id doubles as the tab index; setTabIndex can override it later.
        mTabIndex = aControlSpec.idControl;

        // A null aDDInfo leaves mDdInfo null. Item methods check for that, but addDefaultPrompt
        // requires a DDInfo.
        if (aDDInfo != null) {
            mDdInfo = aDDInfo;
        }

        // Bit 0x00010000 of dwStyle sets the tab stop flag and bit 0x00000100 the sort flag; other
        // dwStyle bits are not read here.
        if ((aControlSpec.dwStyle & 0x00010000) != 0) {
            mTabStop = true;
        }

        if ((aControlSpec.dwStyle & 0x00000100) != 0) {
            mSort = true;
        }

        // Any non-zero essential value marks the control required.
        if (aControlSpec.essential != 0) {
            mRequired = true;
        }

        // Only positive ids name a label; zero or negative leaves mIdStaticText null.
        if (aControlSpec.idStaticText > 0) {
            mIdStaticText = new Long(aControlSpec.idStaticText);
        } else {
            mIdStaticText = null;
        }

    } // end JDEComboBoxModel(ControlSpec, DDInfo)

    /*
     * Constructor used for grid columns. The id is built from the form id, the
     * grid id and the column title. [DDInfo of the column can be null]
     */
    public JDEComboBoxModel(ColumnInfo aColumn, Object aFormIdObject, Object aGridIdObject) {

        DDInfo localDDInfo = aColumn.getDDInfo();

        // used to build the component id
        String tmpId = new String("ECB_formID=");
        // For example, form 10, grid 20 and column title Amount give
        // "ECB_formID=10_gridID=20_col=Amount" before the replace step.
        tmpId += aFormIdObject.toString();
        tmpId += "_gridID=";
        tmpId += aGridIdObject.toString();
        tmpId += "_col=";
        tmpId += aColumn.getColumnTitle();
        tmpId = Statics.replace(tmpId + " ", "\n", " ");
        // make sure there is always an id on this object.
        if (tmpId != null) {
            mIdObject = tmpId;
        } else {
            // id for this object...
            mIdObject = new String("ECB_grid");
        }

        if (localDDInfo != null) {
            mDdInfo = localDDInfo;
        }
        // Grid column combo boxes are always sorted. No style bits apply to them, and tab index,
        // control option and label keep their defaults.
        mSort = true;
    } // end JDEComboBoxModel(ColumnInfo, Object, Object)

    public boolean getTabStopFlagFromFDA() {
        return mTabStop;
    } // getTabStopFlagFromFDA

    public boolean getSortFlagFromFDA() {
        return mSort;
    } // getSortFlagFromFDA

    public boolean getRequiredFlagFromFDA() {
        return mRequired;
    } // getRequiredFlagFromFDA

    public short getTabIndex() {
        return mTabIndex;
    } // end getTabIndex()

    public void setTabIndex(short aTabIndex) {
        mTabIndex = aTabIndex;
    } // end setTabIndex()

    public void setIDObject(Object aIdObject) {
        mIdObject = aIdObject;
    } // end setIDObject()

    public Object getIDObject() {
        return mIdObject;
    } // end getIDObject()

    public void setControlOption(int aControlOption) {
        mControlOption = aControlOption;
    } // end setControlOption()

    public int getControlOption() {
        return mControlOption;
    } // end getControlOption()

    public void setHasCntrlIsEnteredRan(boolean aHasIsEnteredRan) {
        mHasCntrlIsEnteredRan = aHasIsEnteredRan;
    } // end setHasCntrlIsEnteredRan

    /**
     * Returns whether the ControlIsEntered rule has run for this component.
     */
    public boolean getHasCntrlIsEnteredRan() {
        return mHasCntrlIsEnteredRan;
    } // end getHasCntrlIsEnteredRan

    /**
     * Returns the data changed flag for SLBF and resets it.
     */
    public boolean getAndResetDataChangedFlagForSLBF() {
        // Read-and-clear: a second call returns false until setDataChangedFlagForSLBF(true) is
        // called again.
        boolean result = mWasValueChanged;
        mWasValueChanged = false;
        return result;
    } // end getAndResetDataChangedFlagForSLBF

    /**
     * Use to store the control's data changed flag in the combobox model.
     */
    public void setDataChangedFlagForSLBF(boolean aBool) {
        mWasValueChanged = aBool;
    }

    public OWFormatValidator getFormatValidator() {
        // Created on first call and reused afterwards; the field is transient, so it is created
        // again after deserialization.
        if (mFormatValidator == null)
            mFormatValidator = new OWFormatValidator();
        return mFormatValidator;
    }

    public void setDDInfo(DDInfo aDDInfo) {
        mDdInfo = aDDInfo;
    } // setDDInfo

    public DDInfo getDDInfo() {
        return mDdInfo;
    } // end getDDInfo

    public void setSzDict(String aSzDict) {
        mSzDict = aSzDict;
    }

    public String getSzDict() {
        return mSzDict;
    }

    /* Facade Combobox API */
    public boolean addItem(Object aItemObject, Object aKeyObject) throws ComboBoxException {
        // ascertaining whether the key is unique
        if (!mKeyItemMap.containsKey(aKeyObject)) {
            // The DD type 2 / LMASK test below is repeated in insertItemAtIndex,
            // getSelectedDescription and getItemDescrByKey; keep all four identical so the stored
            // and the read descriptions match.
            JDEComboBoxItemModel itemModel = null;
            Object formattedDescr = null;
            // create the item model, handling mask rule if necessary
            if (mDdInfo != null && mDdInfo.getType() == DataTypes.EVDT_STRING
                    && mDdInfo.getAS400DisplayRule().equals("LMASK")) {
                // An empty key, as used by the string-type default prompt, keeps its description
                // unmasked.
                if (!aKeyObject.toString().equals("")) {
                    formattedDescr = OWFormatValidator.formatLeadingMask(aItemObject.toString(), mDdInfo);
                } else {
                    formattedDescr = aItemObject;
                }
                // create new item with key, item descr and masked item descr
                itemModel = new JDEComboBoxItemModel(aKeyObject, aItemObject, formattedDescr);
            } else {
                // create new item with key and item descr only;
                itemModel = new JDEComboBoxItemModel(aKeyObject, aItemObject);
            }
            // adding a key object that is not currently added to the list model
            super.addElement(aKeyObject);
            // put key-item pair in the hash map
            mKeyItemMap.put(aKeyObject, itemModel);
            // The key is now appended to the list and stored in the map. When the list was empty,
            // DefaultComboBoxModel.addElement also made it the selected item.
            return true;
        } else {// key exists: log and don't do any work
            // A duplicate key changes nothing and returns false without throwing.
            String dupExcep = new String("JDEComboBoxModel.addItem() : " + generateCBDuplicateKeyErrMessage(aKeyObject));
            if (sE1Logger.isApp())
                sE1Logger.app(JdeLogComponent.RUNTIME, dupExcep,
                        "Please use different key to add an item to the Combobox.", null, null);
            return false;
        }
    }// end addItem

    /* Facade Combobox API */
    public boolean insertItemAtIndex(Object aItemObject, Object aKeyObject, int aIndex) throws ComboBoxException {
        // ascertaining whether the key is unique
        if (!mKeyItemMap.containsKey(aKeyObject)) {
            // Index 0 is refused. Any index from 1 to getSize() is accepted, with getSize()
            // meaning append, so an empty box accepts no insert. Any other index fails inside
            // insertElementAt before the map is touched, leaving list and map unchanged.
            try {
                // index 0 is reserved for the default prompt
                if (aIndex == 0) // want to insert at head of list
                    throw new IndexOutOfBoundsException();

                JDEComboBoxItemModel itemModel = null;
                String formattedDescr = null;
                // create the item model, handling mask rule if necessary
                if (mDdInfo != null && mDdInfo.getType() == DataTypes.EVDT_STRING
                        && mDdInfo.getAS400DisplayRule().equals("LMASK")) {
                    // Unlike addItem, the mask is applied here even to an empty key.
                    formattedDescr = OWFormatValidator.formatLeadingMask(aItemObject.toString(), mDdInfo);
                    itemModel = new JDEComboBoxItemModel(aKeyObject, aItemObject, formattedDescr);
                } else {
                    itemModel = new JDEComboBoxItemModel(aKeyObject, aItemObject);
                }
                // adding a key object that is not currently added to the list model
                super.insertElementAt(aKeyObject, aIndex); // may throw
                                                                       // IndexOutOfBoundsException

                // put key-item pair in the hash map
                mKeyItemMap.put(aKeyObject, itemModel);
                return true;
            } catch (IndexOutOfBoundsException aIOOBExcep) {
                StringBuffer buf = new StringBuffer(286);
                buf.append("JDEComboBoxModel.insertItemAtIndex() : ");
                buf.append(generateCBIndexOutOfBoundsErrMessage(aKeyObject, aIndex));
                buf.append(" Exception: ");
                buf.append(aIOOBExcep.toString());

                String indexExcep = new String(buf.toString());
                sE1Logger
                        .warn(
                                JdeLogComponent.RUNTIME,
                                indexExcep,
                                "Please do not insert on index=0 for Combobox."
                                        + "This is reserved for --Selece One--.",
                                null, aIOOBExcep);
                // Every index failure, including index 0, reaches the caller as ComboBoxException.
                throw new ComboBoxException(indexExcep, getIDObject().toString());
            }

        } else { // key exists: log and don't do any work
            String dupExcep = new String("JDEComboBoxModel.insertItemAtIndex() : "
                    + generateCBDuplicateKeyErrMessage(aKeyObject));
            if (sE1Logger.isApp())
                sE1Logger.app(JdeLogComponent.RUNTIME, dupExcep,
                        "Please use different key to add an item to the Combobox.", null, null);
            return false;
        }
    }// end insertItemAtIndex

    /* Facade Combobox API */
    public Object getSelectedKey() {
        // The list holds keys, so the selected item is the key; it is null when nothing is
        // selected.
        return super.getSelectedItem();
    }

    /* Facade Combobox API */
    public Object getSelectedDescription() {
        // An empty box returns the literal text Uninitialized instead of throwing.
        if (getSize() == 0) {
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME, "JDEComboBoxModel.getSelectedDescription(): "
                        + generateCBUninitializedOrEmptyErrMessage(0),
                        "Please insert items into the Combobox or initialize the Combobox.", null, null);
            }
            return new String("Uninitialized");
        } else {
            Object selectedKey = super.getSelectedItem();
            JDEComboBoxItemModel itemModel = (JDEComboBoxItemModel) mKeyItemMap.get(selectedKey);
            if (mDdInfo != null && mDdInfo.getType() == DataTypes.EVDT_STRING
                    && mDdInfo.getAS400DisplayRule().equals("LMASK"))
                return itemModel.getMaskedDescription();
            else
                return itemModel.getDescription();
        }
    }

    /** Returns the index of the selected item. */
    public int getSelectedRow() {
        // Returns -1 when the selection is not found in the list.
        return getIndexOf(super.getSelectedItem());
    }

    /**
     * Selects an item in the list of Combox-items based on its index in list of the
     * Combo-Box's items.
     * 
     * @param aIndex
     *            the index of the item to select
     * @param aSetToPendingState
     *            if <code>true</code> the listener is not notified of the
     *            change, if <code>false</code> it is.
     * @return true if the selected item changed, else false
     */
    public boolean setSelectedRow(int aIndex, boolean aSetToPendingState) {
        // DefaultComboBoxModel.getElementAt returns null for an out-of-range index. Unless null
        // was added as a key, setSelectedItemEx refuses it like any unknown key, and that becomes
        // false here.
        try {
            return setSelectedItemEx(super.getElementAt(aIndex), aSetToPendingState);
        } catch (ComboBoxException aE) {
            return false;
        }
    }

    /**
     * Only keys present in mKeyItemMap may be selected. Returns true when the selection moved and
     * the data is not private; the listener then gets change 101 unless aSetToPendingState is set.
     * With private data nobody is notified and false is returned, although the selection has still
     * moved.
     */
    public boolean setSelectedItemEx(Object aKeyObject, boolean aSetToPendingState) throws ComboBoxException {
        // sys combobox model needs to enforce - can only set to existing key.
        if (!mKeyItemMap.containsKey(aKeyObject)) {
            // key doesn't exist = exception
            StringBuffer buf = new StringBuffer(286);
            buf.append("JDEComboBoxModel.setSelectedItemEx(): Invalid attempt to set selected item ");
            buf.append("in a combo box to a key value that does not exist.");
            buf.append(" key = \"");
            buf.append(aKeyObject);
            buf.append("\" | ComboBox ID : ");
            buf.append(getIDObject().toString());
            buf.append(", Form Name : ");
            buf.append(getMContainingApp().getAppFormOID());

            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
            throw new ComboBoxException(buf.toString(), getIDObject().toString());
        }

        // Reference comparison suffices because DefaultComboBoxModel.setSelectedItem keeps the old
        // object when the new key equals it.
        Object beforeChange = getSelectedItem();
        super.setSelectedItem(aKeyObject);
        // Only notify when the selection actually changed and the data is not private
        if (beforeChange != getSelectedItem() && !isDataPrivate()) {
            if (!aSetToPendingState)
                componentGUIChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, null, -2,
                        -100);

            return true;
        } else {
            return false;
        }
    }

    public Object getKeyAtIndex(int aIndex) throws ComboBoxException {
        Object key = null;
        try {
            key = getElementAt(aIndex); // may throw exception
        } catch (IndexOutOfBoundsException aIOOBExcep) {
            String indexExcep = new String("JDEComboBoxModel.getKeyAtIndex(): "
                    + generateCBIndexOutOfBoundsErrMessage(key, aIndex));
            sE1Logger.severe(JdeLogComponent.RUNTIME, indexExcep,
                    "Please use valid index for Combobox", null, aIOOBExcep);
            throw new ComboBoxException(indexExcep, getIDObject().toString());
        } catch (Exception aExcep) {
            String exceptMsg = new String("JDEComboBoxModel.getKeyAtIndex(): "
                    + generateCBUninitializedOrEmptyErrMessage(0));
            // Other failures become ComboBoxException only when the box is empty; otherwise they
            // surface as RuntimeException.
            if (getSize() == 0) {
                sE1Logger.warn(JdeLogComponent.RUNTIME, exceptMsg,
                        "Please insert items into Combobox or initialize the Combobox.", null, aExcep);
                throw new ComboBoxException(exceptMsg, getIDObject().toString());
            } else
                throw new RuntimeException(exceptMsg + aExcep.toString());
        }
        // getElementAt returns null rather than throwing for indexes outside 0..getSize()-1, so
        // those indexes are rejected here. A negative index gets the negative-index wording of the
        // message.
        if (aIndex < 0 || key == null) {
            String indexExcep = new String("JDEComboBoxModel.getKeyAtIndex(): "
                    + generateCBUninitializedOrEmptyErrMessage(aIndex));
            sE1Logger.warn(JdeLogComponent.RUNTIME, indexExcep, "Please use valid positive index for Combobox", null,
                    null);
            throw new ComboBoxException(indexExcep, getIDObject().toString());
        }
        return key;
    }

    public Object getItemDescrAtIndex(int aIndex) throws ComboBoxException {
        Object key = null;
        Object description = null;
        try {
            key = getElementAt(aIndex); // may throw exception
            // getItemDescrByKey returns an empty string, not null, for a key missing from the map.
            description = getItemDescrByKey(key);
        } catch (IndexOutOfBoundsException aIOOBExcep) {
            String indexExcep = new String("JDEComboBoxModel.getItemDescrAtIndex(): "
                    + generateCBIndexOutOfBoundsErrMessage(key, aIndex));
            sE1Logger.severe(JdeLogComponent.RUNTIME, indexExcep, "Please use valid index for Combobox", null,
                    aIOOBExcep);
            throw new ComboBoxException(indexExcep, getIDObject().toString());
        } catch (Exception aExcep) {
            String exceptMsg = new String("JDEComboBoxModel.getItemDescrAtIndex(): "
                    + generateCBUninitializedOrEmptyErrMessage(0));
            if (getSize() == 0) {
                sE1Logger.warn(JdeLogComponent.RUNTIME, exceptMsg,
                        "Please insert items to the Combobox or initialize the Combobox", null, aExcep);
                throw new ComboBoxException(exceptMsg, getIDObject().toString());
            } else
                throw new RuntimeException(exceptMsg + aExcep.toString());
        }
        // A null key means the index was outside the list, because getElementAt returns null
        // there.
        if (key == null) {
            String indexExcep = new String("JDEComboBoxModel.getItemDescrAtIndex(): "
                    + generateCBUninitializedOrEmptyErrMessage(aIndex));
            sE1Logger.warn(JdeLogComponent.RUNTIME, indexExcep, "Please use valid key for Combobox", null, null);
            throw new ComboBoxException(indexExcep, getIDObject().toString());
        }
        return description;
    } // getItemDescrAtIndex

    public String getItemDescrByKey(Object aKeyObject) {
        JDEComboBoxItemModel itemModel = null;
        if (mKeyItemMap.containsKey(aKeyObject)) {
            itemModel = (JDEComboBoxItemModel) mKeyItemMap.get(aKeyObject);
            if (mDdInfo != null && mDdInfo.getType() == DataTypes.EVDT_STRING
                    && mDdInfo.getAS400DisplayRule().equals("LMASK")) {
                return itemModel.getMaskedDescription().toString();
            }
            return itemModel.getDescription().toString();
        } else {
            return "";
        }
    }// getItemDescrByKey

    public int getIndexOfKey(Object aKey) throws ComboBoxException {
        int elementIndex = 0;
        try {
            // getIndexOf matches with equals and returns -1 for a key not in the list.
            elementIndex = getIndexOf(aKey);
            if (elementIndex == -1) {
                String indexExcep = new String("JDEComboBoxModel.getIndexOfKey(): "
                        + generateCBKeyNotFoundErrMessage(aKey, elementIndex));
                if (sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME, indexExcep, "Please use valid index for Combobox", null,
                            null);
                throw new ComboBoxException(indexExcep, getIDObject().toString());
            } else
                return elementIndex;
        } catch (ComboBoxException aCBExcep) {
            throw aCBExcep;
        } catch (Exception aExcep) {
            String exceptMsg = new String("JDEComboBoxModel.getIndexOfKey(): "
                    + generateCBUninitializedOrEmptyErrMessage(0));
            if (getSize() == 0) {
                sE1Logger.warn(JdeLogComponent.RUNTIME, exceptMsg, "Please use valid index for Combobox", null, aExcep);
                throw new ComboBoxException(exceptMsg, getIDObject().toString());
            } else
                throw new RuntimeException(exceptMsg + aExcep.toString());
        }
    }// end getIndexOfKey

    /**
     * @return int - number elements in the JDEComboBox
     */
    public int getItemCount() {
        // Includes the default prompt when one is present.
        return getSize();
    }// getItemCount

    public void setComponentChangeListener(ComponentChangeListener aComponentListener) {
        // A null listener is ignored, and the previous listener stays in place.
        if (aComponentListener != null) {
            mComponentChangeListener = aComponentListener;
        }
    }// end setComponentChangeListener()

    public void updateComboBoxGUI(int aChange, Object aList, int aType, int aSelection) {
        componentGUIChanged(aChange, aList, aType, aSelection);
    }

    private void componentGUIChanged(int aChange, Object aList, int aType, int aSelection) {
        // With no listener set, GUI change notices are dropped.
        if (mComponentChangeListener != null) {
            mComponentChangeListener.componentGUIChanged(aChange, aList, aType, aSelection);
        }
    }

    public void removeItemByKey(Object key) {
        // Removes the first list element equal to the key, then its map entry; an unknown key
        // changes nothing. Unlike removeItemByIndex, the empty-key prompt is not protected here.
        removeElement(key);
        mKeyItemMap.remove(key);
    }

    public boolean removeItemByIndex(int aIndex) throws ComboBoxException {
        boolean result = false;

        try {
            Object lookupObject = getElementAt(aIndex); // may throw exception
            // An out-of-range index comes back from getElementAt as null. Raising IndexOutOfBounds
            // routes it to the same ComboBoxException as other index failures.
            if (lookupObject == null)
                throw new IndexOutOfBoundsException();
            // A list key with no map entry is left in place, and false is returned.
            if (mKeyItemMap.containsKey(lookupObject)) {
                // The default prompt (empty key) must not be removed

                if (lookupObject.toString().equals("")) {
                    // A key whose text is empty, like the string-type default prompt key, cannot
                    // be removed. The description is fetched only for the message.
                    Object description = getItemDescrAtIndex(aIndex);

                    StringBuffer buf = new StringBuffer(286);
                    buf.append("ComboBoxEngine.sysRemoveItemByIndex(): Invalid attempt to remove ");
                    buf.append("key/description pair Key = \"");
                    buf.append(lookupObject.toString());
                    buf.append("\" Index = \"");
                    buf.append(aIndex);
                    buf.append("\" Description = \"");
                    buf.append(description);
                    buf.append("\" | ComboBox ID : ");
                    buf.append(getIDObject());
                    buf.append(", Form Name : ");
                    buf.append(getMContainingApp().getAppFormOID());

                    if (sE1Logger.isApp())
                        sE1Logger.app(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);

                    ComboBoxException comboExcept = new ComboBoxException(buf.toString(), getIDObject().toString());

                    throw comboExcept;
                }
                // The map entry goes first; removeElementAt then drops the key at the same index.
                mKeyItemMap.remove(lookupObject);
                removeElementAt(aIndex);
                result = true;
            }
        } catch (IndexOutOfBoundsException ioobExcept) {
            StringBuffer buf = new StringBuffer(286);
            buf.append("JDEComboBoxModel.removeItemByIndex(): ");
            // No key is known at this point, so a placeholder object fills the Reference Key text.
            buf.append(generateCBIndexOutOfBoundsErrMessage(new Object(), aIndex));
            buf.append(" Exception: ");
            buf.append(ioobExcept.getMessage());
            // If exception, need to make sure Error is logged and thrown so
            // Controller can handle
            sE1Logger
                    .severe(JdeLogComponent.RUNTIME, buf.toString(), "Please use valid index for the Combobox", null,
                            ioobExcept);
            throw new ComboBoxException(buf.toString(), getIDObject().toString());
        }
        return result;
    }// end removeItemByIndex

    public boolean clearComboBox(IForm aForm) {
        if (getSize() == 0 && sE1Logger.isDebug()) {
            String exceptMsg = new String("JDEComboBoxModel.clearComboBox(): Warning - "
                    + generateCBUninitializedOrEmptyErrMessage(0));
            sE1Logger.debug(JdeLogComponent.RUNTIME, exceptMsg, null, null, null);
        }
        // Always returns true. Emptying the list also clears the selection. The prompt is then
        // added to an empty list, so it lands at index 0 and becomes selected. A failure to add
        // the prompt is swallowed, leaving the box empty.
        mKeyItemMap.clear();
        removeAllElements();
        try {
            addDefaultPrompt(aForm);
        } catch (ComboBoxException aCBExcept) {
            // no action - can't throw error in semantically empty combo box.
        }
        return true;
    }// end clearComboBox

    public void initTransientMemberVars() {
        // Replaces the map and drops all key/description pairs while list elements stay. Call it
        // before any items are added so list and map stay in step.
        mKeyItemMap = new HashMap();
    }// end initTransientMemberVars

    public boolean doesKeyExist(Object aKeyObject) {
        if (mKeyItemMap.containsKey(aKeyObject))
            return true;
        else
            return false;
    }

    private String generateCBUninitializedOrEmptyErrMessage(int aIndex) {
        // A non-negative index gets the plain message; a negative one also reports the offending
        // index.
        if (aIndex >= 0)
            return new String(
                    "ComboBox currently contains no items, or is uninitialized. Nothing removed | ComboBox ID : "
                            + getIDObject() + ", Form Name : " + getMContainingApp().getAppFormOID());
        else
            return new String(
                    "ComboBox currently contains no items, or is uninitialized. Nothing removed. Invalid negative index specified, Index = "
                            + aIndex + " | ComboBox ID : " + getIDObject() + ", Form Name : "
                            + getMContainingApp().getAppFormOID());
    }

    private String generateCBDuplicateKeyErrMessage(Object aKeyObject) {
        return new String("Cannot add new item to combo box.  Duplicate Key error, the Key = \""
                + aKeyObject.toString() + "\" already exists as a Key/Description pair for this control"
                + " | ComboBox ID : " + getIDObject() + ", Form Name : " + getMContainingApp().getAppFormOID());
    }

    private String generateCBKeyNotFoundErrMessage(Object aKeyObject, int aIndex) {
        // There are three wordings: index >= 0 names the index, -1 means no match was found, and
        // other negatives report an invalid index.
        if (aIndex >= 0)
            return new String("Cannot get item key at Index = \"" + aIndex + "\"." + " Corresponding item key = \""
                    + aKeyObject.toString() + "\" not found / invalid" + " | ComboBox ID : " + getIDObject()
                    + ", Form Name : " + getMContainingApp().getAppFormOID());
        else if (aIndex == -1)
            return new String("ComboBox key = \"" + aKeyObject.toString()
                    + "\" not found / invalid. No matching index found" + " | ComboBox ID : " + getIDObject()
                    + ", Form Name : " + getMContainingApp().getAppFormOID());
        else
            return new String("ComboBox key = \"" + aKeyObject.toString() + "\" not found / invalid."
                    + " Invalid negative index specified, Index = \"" + aIndex + "\" | ComboBox ID : " + getIDObject()
                    + ", Form Name : " + getMContainingApp().getAppFormOID());
    }

    private String generateCBIndexOutOfBoundsErrMessage(Object aKeyObject, int aIndex) {
        return new String("The Index = \"" + aIndex + "\" specified is invalid."
                + " An IndexOutOfBounds Exception has occurred. Reference Key = \"" + aKeyObject.toString() + "\" "
                + " | ComboBox ID : " + getIDObject() + ", Form Name : " + getMContainingApp().getAppFormOID());
    }
    
    /**
     * Changes data privacy state of the combo box
     */
    public void setDataPrivacy(boolean aIsDataPrivate) {
        mIsDataPrivate = aIsDataPrivate;
        // Notifies the listener with change 110 on every call, even when the flag is unchanged.
        componentGUIChanged(GUIChangeEvent.CTRL_ENABLE_DISABLE, null, -2, -100);
    }

    /**
     * Returns true if data is private
     */
    public boolean isDataPrivate() {
        return mIsDataPrivate;
    }
    
    /**
     * Returns the static text label id for this component
     */
    public Object getIdStaticText() {
        return mIdStaticText;
    }
    
    /**
     * Adds the default prompt to the combo box. The prompt text is taken from the
     * form's message resource bundle, "-- Select One --" is used when there is no form.
     * 
     * @exception com.brivoza.runtime.base.ComboBoxException
     */
    public void addDefaultPrompt(IForm aForm) throws ComboBoxException {
        String promptDescription = new String("");
        Object promptKey = null;

        // getDDInfo() must be non-null here. Types 1, 2 and 20 get the empty-string key; every
        // other type gets the numeric key -999999999.
        int controlDDType = getDDInfo().getType();
        if (aForm != null) {
    		promptDescription = Util.getBundleString(
    								aForm.getOwClient().getUserPreference().getMessageResourceBundle(),
    								"HTML_SELECT_ONE", "-- Select One --");
        }
        else
        {
        	// no form available
        	promptDescription = "-- Select One --";
        }

        // string-like data types get an empty string key, all others a numeric key
        if (controlDDType == DataTypes.EVDT_CHAR || controlDDType == DataTypes.EVDT_STRING || controlDDType == DataTypes.EVDT_VARSTRING) {
            promptKey = DEF_PROMPT_STRING_KEY_VALUE;
        }
        else {
            promptKey = DEF_PROMPT_NUMERIC_KEY_VALUE;
        }

        try {
            // This goes through addItem, so the prompt is appended at the end of the list. A
            // second prompt with the same key returns false quietly instead of throwing.
            addItem(promptDescription, promptKey);
        }
        catch (ComboBoxException aCBException) {
            String exceptMessage = new String("JDEComboBoxModel.addDefaultPrompt(): " + aCBException.toString());
            StringBuffer buf = new StringBuffer(286);
            buf.append(exceptMessage);
            buf.append(" | ComboBox ID : ");
            buf.append(getIDObject());
            buf.append(", Form Name : ");
            buf.append(getMContainingApp().getAppFormOID());

            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, aCBException);

            throw new ComboBoxException(exceptMessage, getIDObject().toString());
        }
    }
    
    public String toString() {
        StringBuffer buf = new StringBuffer(100);
        buf.append(String.valueOf(mIdObject));
        buf.append(" | ");
        buf.append(mControlOption);
        buf.append(" | ");
        // Without DDInfo the alias and its separator are left out, so later fields shift one
        // position left.
        if (null != mDdInfo) {
            buf.append(mDdInfo.getAlias());
            buf.append(" | ");
        }
        buf.append(mSzDict);
        buf.append(" | ");
        buf.append(mTabIndex);
        buf.append(" | ");
        buf.append(mTabStop);
        buf.append(" | ");
        buf.append(mSort);
        buf.append(" | ");
        buf.append(mRequired);
        return buf.toString();
    } // end toString()

    public AppObjKey getMContainingApp() {
		return mContainingApp;
	}

	public void setMContainingApp(AppObjKey appObjKey) {
		mContainingApp = appObjKey;
	}

	public void setPopupAssociated(boolean aPopupAssociated) {
		mPopupAssociated = aPopupAssociated;
	}

	public boolean isPopupAssociated() {
		return mPopupAssociated;
	}
}// end class JDEComboBoxModel
