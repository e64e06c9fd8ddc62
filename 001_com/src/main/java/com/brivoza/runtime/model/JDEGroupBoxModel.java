package com.brivoza.runtime.model;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.io.Serializable;

/**
 * JDEGroupBoxModel holds the data needed to render a group box. Access to the
 * data is through getter and setter methods.
 * 
 */
public class JDEGroupBoxModel implements Serializable {

    // Data Section

    /**
     * the object Id of the component
     */
    protected Object mIdObject = null;

    /**
     * parameters that define the options available for this control(non-static)
     */
    protected int mControlOption = 0;

    /**
     * border style of the group box
     */
    protected int mBorderStyle = 0; // style of the border

    /**
     * group box text
     */
    protected String mText = null; // group box text

    /**
     * Constructor 
     */
    public JDEGroupBoxModel() {
        super();
    }// end JDEGroupBoxModel()

    /**
     * Accepts a <b>ControlSpec</b> type data structure and fills in the group box
     * data.
     * 
     * @param aControlSpec
     *            Control spec type structure
     */
    public JDEGroupBoxModel(ControlSpec aControlSpec) {
        super();
        // Only the id, border style and control option come from the ControlSpec; mText stays null
        // until setText is called.
        mIdObject = new Long(Util.int2long(aControlSpec.idObject));
        mBorderStyle = aControlSpec.dwBorderStyle;
        mControlOption = aControlSpec.dwCGStyle;
    } // end JDEGroupBoxModel(ControlSpec)

    /**
     * method setIDObject() - used to set group box id.
     * 
     * @param aIdObject
     *            Object representing a control idObject.
     */
    public void setIDObject(Object aIdObject) {
        // Any object is accepted here, while the ControlSpec constructor always stores a Long.
        mIdObject = aIdObject;
    } // end setIDObject()

    /**
     * method getIDObject() - used to get group box id.
     * 
     * @return Object representing a control idObject.
     */
    public Object getIDObject() {
        return mIdObject;
    } // end getIDObject()

    /**
     * method setControlOption() - used to set control option.
     * 
     * @param aControlOption
     *            Integer value representing a control option.
     */
    public void setControlOption(int aControlOption) {
        mControlOption = aControlOption;
    } // end setControlOption()

    /**
     * method getControlOption() - used to get control option.
     * 
     * @return Integer value representing a control option.
     */
    public int getControlOption() {
        return mControlOption;
    } // end getControlOption()

    /**
     * method setBorderStyle() - used to set border style.
     * 
     * @param aBorderStyle
     *            Integer value representing a border style.
     */
    public void setBorderStyle(int aBorderStyle) {
        mBorderStyle = aBorderStyle;
    } // end setBorderStyle()

    /**
     * method getBorderStyle() - used to get border style.
     * 
     * @return Integer value representing a border style.
     */
    public int getBorderStyle() {
        return mBorderStyle;
    } // end getBorderStyle()

    /**
     * method setText() - used to set text of the group box.
     * 
     * @param aText
     *            String value representing a text of the group box.
     */
    public void setText(String aText) {
        mText = aText;
    } // end setText()

    /**
     * method getText() - used to get text of the group box.
     * 
     * @return String value representing a text of the group box.
     */
    public String getText() {
        return mText;
    } // end getText()

    /**
     * Method toString.
     * 
     * @return String
     */
    public String toString() {
        // Fields appear in the order id | option | border | text. An unset text prints as null,
        // and String.valueOf prints a null id the same way.
        StringBuffer buf = new StringBuffer(50);
        buf.append(String.valueOf(mIdObject));
        buf.append(" | ");
        buf.append(mControlOption);
        buf.append(" | ");
        buf.append(mBorderStyle);
        buf.append(" | ");
        buf.append(mText);
        return buf.toString();
    } // end toString()

} // end class JDEGroupBoxModel
