/*
 * Carries a package info error code, an optional cause and optional message parameters, and logs
 * itself at severe level as soon as it is constructed. Each constructor passes the shared resource
 * bundle and the code's toString() key to FormattedException, then records the code and cause and
 * calls dump(). printStackTrace writes the cause's trace before this exception's own.
 */
package com.brivoza.base.install;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.util.ChainedThrowable;
import com.brivoza.base.util.FormattedException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
 * Wrapper exception class for JDEPackageInfo.
 *
 */
public class JDEPackageInfoException extends FormattedException implements ChainedThrowable {
    private static E1Logger               sE1Logger = JdeLog.getE1Logger(JDEPackageInfoException.class.getName());
    private static final ResourceBundle   RESOURCE_BUNDLE = JDEPackageInfoResourceBundle.getBundle();
    private JDEPackageInfoErrorCode       mErrorCode;
    private Throwable                     mCause;
    
    public JDEPackageInfoException(JDEPackageInfoErrorCode aErrorCode) {
        super(RESOURCE_BUNDLE, aErrorCode.toString());
        mErrorCode = null;
        mCause = null;
        // Both fields are set before dump() runs, because dump reads mErrorCode and mCause to
        // build its log entries.
        mErrorCode = aErrorCode;
        // dump message
        dump();
    }
    
    public JDEPackageInfoException(JDEPackageInfoErrorCode aErrorCode, Object aParam) {
        super(RESOURCE_BUNDLE, aErrorCode.toString(), new Object[] { aParam });
        setInternalParams(aErrorCode, null);
    }
    
    /**
     * The bundle text for PACKAGE_INFO_FAILED_BAD_INI has three placeholders, {0}, {1} and {2}, so
     * this array form is the one that can give a value for each, in that order.
     */
    public JDEPackageInfoException(JDEPackageInfoErrorCode aErrorCode, Object[] aParams) {
        super(RESOURCE_BUNDLE, aErrorCode.toString(), aParams);
        setInternalParams(aErrorCode, null);
    }
    
    public JDEPackageInfoException(JDEPackageInfoErrorCode aErrorCode, Throwable aCause) {
        super(RESOURCE_BUNDLE, aErrorCode.toString());
        setInternalParams(aErrorCode, aCause);
    }
    
    public JDEPackageInfoException(JDEPackageInfoErrorCode aErrorCode, Throwable aCause, Object aParam) {
        super(RESOURCE_BUNDLE, aErrorCode.toString(), new Object[] { aParam });
        setInternalParams(aErrorCode, aCause);
    }
    
    public JDEPackageInfoException(JDEPackageInfoErrorCode aErrorCode, Throwable aCause, Object[] aParams) {
        super(RESOURCE_BUNDLE, aErrorCode.toString(), aParams);
        setInternalParams(aErrorCode, aCause);
    }
    
    public JDEPackageInfoErrorCode getErrorCode() {
        return mErrorCode;
    }
    
    /**
     * Returns the cause given to the constructor, or null for the forms that take none.
     */
    public Throwable getCause() {
        return mCause;
    }
    
    /**
     * The cause's trace goes to the same target first, then this exception's.
     */
    public void printStackTrace() {
        if (null != mCause) {
            mCause.printStackTrace();
        }
        super.printStackTrace();
    }
    
    public void printStackTrace(PrintStream aPs) {
        if (null != mCause) {
            mCause.printStackTrace(aPs);
        }
        super.printStackTrace(aPs);
    }
    
    public void printStackTrace(PrintWriter aPrintWriter) {
        if (null != mCause) {
            mCause.printStackTrace(aPrintWriter);
        }
        super.printStackTrace(aPrintWriter);
    }
    
    private void dump() {
        // The cause, if any, is logged as its own severe entry ahead of the entry naming the error
        // code.
        if (null != mCause) {
            dump("Cause exception", mCause);
        }
        dump("JDEPackageInfo error code = " + mErrorCode, this);
    }
    
    private static void dump(String aMsg, Throwable aThrowable) {
        sE1Logger.severe(JdeLogComponent.BASE, aMsg, null, null, aThrowable);
    }
    
    /**
     * Every constructor except the first ends here; the fields are set before dump() so the logged
     * message names the right code.
     */
    private void setInternalParams(JDEPackageInfoErrorCode aErrorCode, Throwable aCause) {
        mErrorCode = aErrorCode;
        mCause = aCause;
        dump();
    }
}
