package com.brivoza.runtime.model;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

/**
 * The JDELabelModel is represents the model for the Control Text in the
 * HTMLization middleware.
 */
public class JDELabelModel extends JDEButtonModel {
    /** DD Info Object */
    private DDInfo mDdInfo = null;
    /** Dictionary string */
    private String mSzDict = null;
    /** Object ID */
    private Object mIdObject;
    /** Control Option */
    private int mControlOption;
    /** String value */
    private String mValue = null;
    /** Windows Style */
    private int mDwStyle = 0;

    /** Is Association Description */
    private boolean mIsAssocDescription = false;
    /** Component change listener */
    private transient ComponentChangeListener mComponentChangeListener = null;
    /** Is Field data private */
    private transient boolean mIsDataPrivate = false;

    /** Does this field display Required Field Indicator */
    private boolean mDispReqdFldIndicator = false;

    /**
     * Does his label behave like a "Popup button". This is diffrent from
     * regular popup, since there is no ddInfo.
     */
    private boolean mPopupAssociated = false;

    /**
     * Normal public constructor
     */
    public JDELabelModel() {
    }

    /**
     * Creates an instance of the label model
     *
     * @param controlSpec
     *            control spec
     * @param isAssocDescription
     *            set if Association description available
     * @param ddInfo
     *            ddInfo object
     */
    public JDELabelModel(ControlSpec controlSpec, boolean isAssocDescription, DDInfo ddInfo) {
        // The parent is built from the same spec first. This class then keeps its own id and
        // control option and overrides their getters and setters, so callers see these fields, not
        // the parent's copies.
        super(controlSpec);
        mIdObject = new Long(Util.int2long(controlSpec.idObject));
        mSzDict = controlSpec.szDict;
        mControlOption = controlSpec.dwCGStyle;
        mValue = controlSpec.szText;
        mDwStyle = controlSpec.dwStyle;
        mIsAssocDescription = isAssocDescription;
        mDdInfo = ddInfo;
    }

    /**
     * Set the DDInfo object (Dd dictionary file information) on the the label
     * model
     *
     * @param ddInfo
     *            DD Info object
     */
    public void setDDInfo(DDInfo ddInfo) {
        mDdInfo = ddInfo;
    }

    /**
     * return DD Info object
     *
     * @return DD Info
     */
    public DDInfo getDDInfo() {
        return mDdInfo;
    }

    /**
     * Returns the DD item string
     *
     * @return Dictionary Item
     */
    public String getSzDict() {
        return mSzDict;
    }

    /**
     * Set the DD item string
     *
     * @param szDict
     *            szDict object set on to the Model
     */
    public void setSzDict(String szDict) {
        mSzDict = szDict;
    }

    /**
     * Return the Object Id
     *
     * @return Object Id
     */
    @Override
    public Object getIDObject() {
        return mIdObject;
    }

    /**
     * set the Object Id on the the model object
     *
     * @param IDObject
     *            ID Object
     */
    @Override
    public void setIDObject(Object IDObject) {
        mIdObject = IDObject;
    }

    /**
     * Set the Control option
     *
     * @param option
     *            dwCGStyle used to indicate the type of control
     */
    @Override
    public void setControlOption(int option) {
        mControlOption = option;
    }

    /**
     * Return the Control option value
     *
     * @return Control option
     */
    @Override
    public int getControlOption() {
        return mControlOption;
    }

    /**
     * Returns the value object in the model
     *
     * @return vlue object
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Set the value on the Model
     *
     * @param value
     *            value object
     * @param hiddenData
     *            hidden data
     */
    public void setValue(String value, String hiddenData) {
        String data = value;
        // truncate the data for label control with value as a large string
        if ((mDdInfo != null) && (value != null) && (value.length() > mDdInfo.getLength())) {
            data = value.substring(0, mDdInfo.getLength());
        }
        mValue = data;
        // When the data is private, the new value is still stored, but the listener is not told
        // about it.
        if (!isDataPrivate()) {
            // an empty value is reported without hidden data
            if ("".equals(mValue)) {
                // These are the same codes used by every value notification in this class. Keep
                // them in step with the other calls.
                componentGUIChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, null, -2, -100);
            } else {
                componentGUIChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, null, -2, -100, hiddenData);
            }
        }
    }

    /**
     * Set the value on the Model
     *
     * @param value
     *            value object
     */
    public void setValue(String value) {
        // This overload never sends hidden data, even for a non-empty value.
        String valueData = value;
        // truncate the data for label control with value as a large string
        if ((mDdInfo != null) && (value != null) && (value.length() > mDdInfo.getLength())) {
            valueData = value.substring(0, mDdInfo.getLength());
        }
        mValue = valueData;
        if (!isDataPrivate()) {
            componentGUIChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, null, -2, -100);
        }
    }

    /**
     * Return the Windows style
     *
     * @return Windows style
     */
    public int getDwStyle() {
        return mDwStyle;
    }

    /**
     * Set the Window style on the model
     *
     * @param style
     *            Window Style
     */
    public void setDwStyle(int style) {
        mDwStyle = style;
    }

    /**
     * Return if Association description available for the control
     *
     * @return is association description
     */
    public boolean isAssocDescription() {
        return mIsAssocDescription;
    }

    /**
     * Set is Association description
     *
     * @param b
     *            is association description
     */
    public void setAssocDescription(boolean b) {
        mIsAssocDescription = b;
    }

    /**
     * Set the change listener on the model
     *
     * @param componentListener
     *            component change listener
     */
    public void setComponentChangeListener(ComponentChangeListener componentListener) {
        // A null argument is ignored, so the listener cannot be cleared this way. The field is
        // transient, so after deserialization the listener is null and notifications stop until it
        // is set again.
        if (componentListener != null) {
            mComponentChangeListener = componentListener;
        }
    }

    /**
     * Notify the listener of Gui changes
     *
     * @param componentID
     *            component id
     * @param object
     *            object instance
     * @param componentState
     *            The state of the component like, MODIFIED, SELECTED
     * @param componentPropertyID
     *            The property of the component to be updated - Like caption,
     *            Value Font, FontColor etc.
     */
    private void componentGUIChanged(int componentID, Object object, int componentState, int componentPropertyID) {
        // If no listener is set, the change is dropped silently.
        if (mComponentChangeListener != null) {
            mComponentChangeListener.componentGUIChanged(componentID, object, componentState, componentPropertyID);
        }
    }

    /**
     * Notify the listener of Gui changes
     *
     * @param componentID
     *            component id
     * @param object
     *            object instance
     * @param componentState
     *            The state of the component like, MODIFIED, SELECTED
     * @param componentPropertyID
     *            The property of the component to be updated - Like caption,
     *            Value Font, FontColor etc.
     * @param hiddenData
     *            hidden Data
     */
    private void componentGUIChanged(int componentID, Object object, int componentState, int componentPropertyID, String hiddenData) {
        if (mComponentChangeListener != null) {
            mComponentChangeListener.componentGUIChanged(componentID, object, componentState, componentPropertyID, hiddenData);
        }
    }

    /**
     * Set the flag for data privacy
     *
     * @param dataPrivacy
     *            data privacy check
     */
    public void setDataPrivacy(boolean dataPrivacy) {
        // The flag is transient, so it reads false again after deserialization. Unlike setValue,
        // the notification here is sent whether privacy is being turned on or off.
        mIsDataPrivate = dataPrivacy;
        componentGUIChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, null, -2, -100);

    }

    /**
     * @return Returns true if the data is private
     */
    public boolean isDataPrivate() {
        return mIsDataPrivate;
    }

    /**
     * @param dispReqdFldIndicator
     *            The dispReqdFldIndicator to set.
     */
    public void setDispReqdFldIndicator(boolean dispReqdFldIndicator) {
        mDispReqdFldIndicator = dispReqdFldIndicator;
    }

    /**
     * @return Returns the dispReqdFldIndicator.
     */
    public boolean isDispReqdFldIndicator() {
        return mDispReqdFldIndicator;
    }

    /**
     * Override the toString
     */
    @Override
    public String toString() {
        // The label value is left out, so this string carries only identifying and style data.
        StringBuffer sb = new StringBuffer(50);
        sb.append(String.valueOf(mIdObject));
        sb.append(" | ");
        sb.append(mSzDict);
        sb.append(" | ");
        sb.append(mControlOption);
        sb.append(" | ");
        sb.append(mDwStyle);
        sb.append(" | ");
        sb.append(mIsAssocDescription);
        return sb.toString();
    }

    /**
     * @param popupAssoc
     *            The popupAssoc to set.
     */
    public void setPopupAssociated(boolean popupAssoc) {
        mPopupAssociated = popupAssoc;
    }

    /**
     * @return Returns the mPopupAssociated.
     */
    public boolean isPopupAssociated() {
        return mPopupAssociated;
    }
}
