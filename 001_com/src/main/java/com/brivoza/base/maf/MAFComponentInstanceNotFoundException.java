package com.brivoza.base.maf;

/**
 * MAFComponentInstanceNotFoundException is an exception thrown if a
 * search for an active MAFComponentInstance fails.
 */
public class MAFComponentInstanceNotFoundException extends Exception {

    /**
     * Constructor.
     * @param message The message to be associated with this exception.
     */
    public MAFComponentInstanceNotFoundException(String message) {
        super(message);
    }

    /**
     * This form leaves the message null, so getMessage returns null.
     */
    public MAFComponentInstanceNotFoundException() {
        super();
   }
}
