package com.brivoza.runtime.model;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.io.Serializable;

/**
 * The JDEHyperMenuExitModel is represents the model for the Exit in the
 * HTMLization middleware.
 */
public class JDEHyperMenuExitModel implements Serializable {
    /** ID object */
    private Object mIdObject = null;
    /** Is in tool bar */
    private boolean mIsInToolBar = false;
    /** Is hot key enabled */
    private boolean mHotkeyEnabled = false;

    /**
     * Construct the model object
     */
    public JDEHyperMenuExitModel() {
    }

    /**
     * Construct the Exit Model from the control spec
     *
     * @param controlSpec
     *            control spec object which contains the value to set on the
     *            model
     */
    public JDEHyperMenuExitModel(ControlSpec controlSpec) {
        // The spec id is passed through Util.int2long and boxed as a Long, so a model built from a
        // spec always returns a Long from getIDObject. setIDObject accepts any object, so callers
        // that cast should not assume Long.
        mIdObject = new Long(Util.int2long(controlSpec.idObject));
        mIsInToolBar = Util.BitTest(controlSpec.dwStyle, 0x00000400L);
        // The hot key flag comes from dwFlags, not dwStyle. It has no setter, so it is fixed at
        // construction and stays false for the no-argument constructor.
        mHotkeyEnabled = Util.BitTest(controlSpec.dwFlags, 0x04000000);
    }

    /**
     * Set the ID object for the Exit
     *
     * @param IDObject
     *            ID object for the Exit
     */
    public void setIDObject(Object IDObject) {
        mIdObject = IDObject;
    }

    /**
     * Return the ID object for the Exit
     *
     * @return ID object
     */
    public Object getIDObject() {
        return mIdObject;
    }

    /**
     * Set inToolbar boolean value for Exit
     *
     * @param isInToolBar
     *            Exit in tool bar
     */
    public void setInToolBar(boolean isInToolBar) {
        mIsInToolBar = isInToolBar;
    }

    /**
     * Returns true if the Exit belongs to toolbar
     *
     * @return true if in tool bar
     */
    public boolean isInToolBar() {
        return mIsInToolBar;
    }

    /**
     * Check to see if the Hot Key is enabled for the the Exit
     *
     * @return Hot Key is enabled
     */
    public boolean isHotKeyEnabled() {
        return mHotkeyEnabled;
    }
}
