package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * JASServiceException is used to indicate an error has
 * occurred with JAS. This exception can contain a list of
 * errors and a causing exception.
 */
public class JASServiceException extends Exception {
    private Vector errList;
    private int errorCode;
    /**
     * Kept in its own field, not passed to the superclass as the cause, so it is reached through
     * getException() and toString().
     */
    private Throwable exception;

    //*******************************************
    //**** Constructors****************
    //*******************************************
    public JASServiceException(String msg) {
        super(msg);
    }

    /**
     * thrown if a user defined exeption occurs.
     */
    public JASServiceException(String msg, Throwable exception) {
        this(msg);
        this.exception = exception;
    }

    /**
     * Constructor JASServiceException.
     * @param msg
     * @param errItem
     */
    public JASServiceException(String msg, ErrorItem errItem) {
        this(msg);
        addError(errItem);
    }

    /**
     * Set Errors
     * @param errors Vector that contains the JAS service exceptions.
     */
    public JASServiceException setErrors(Vector errors) {
        // The given Vector is kept itself, so later addError() calls append to the caller's
        // vector.
        this.errList = errors;
        return this;
    }

    public JASServiceException addError(ErrorItem item) {
        if (errList == null) {
            errList = new Vector();
        }
        errList.addElement(item);
        return this;
    }

    //********************************************
    public ErrorItem[] getErrorItems() {
        // Returns an empty array rather than null when no errors were added. Every element must be
        // an ErrorItem, or copyInto throws ArrayStoreException.
        if (errList == null) {
            return new ErrorItem[0];
        }
        ErrorItem[] items = new ErrorItem[errList.size()];
        errList.copyInto(items);
        return items;
    }
    /**
     * May return null when no errors were set or added.
     */
    public Vector getErrors() {
        return errList;
    }

    /**
     * Set Error Code.
     * @param code error code.
     */
    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    /**
     * Return Error Code.
     * @return errorCode .
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Method getException.
     * @return Throwable
     */
    public Throwable getException() {
        return this.exception;
    }

    public String toString() {
        return getString("Error Message: ", "Error list: ");
    }

    /** 
     * Method toString.
     * @param b
     * @return String
     */
    public String toString(ResourceBundle b) {
        // Both keys must exist in the bundle, or getString throws MissingResourceException.
        return getString(b.getString("JAS_EXP_ERR"), b.getString("JAS_EXP_LIST"));
    }

    private String getString(String errMsg, String listMsg) {
        StringWriter sw = new StringWriter(512);

        sw.write(errMsg);
        sw.write('<');
        sw.write(getMessage());
        sw.write(">, ");
        sw.write(listMsg);
        // Lines end with "\n\r" throughout.
        sw.write(":\n\r");

        if (errList != null) {
            int e = errList.size();
            for (int i = 0; i < e; i++) {
                sw.write("\t");
                // A null entry still produces a tab and a line break.
                if (errList.elementAt(i) != null) {
                    sw.write(errList.elementAt(i).toString());
                }

                sw.write("\n\r");
            }
        }

        if (exception != null) {
            sw.write(">>> Exception: >>>\n");
            // The wrapped exception's stack trace is appended after the error list.
            exception.printStackTrace(new PrintWriter(sw));
            sw.write("\n\r");
        }
        return sw.toString();
    }
}
