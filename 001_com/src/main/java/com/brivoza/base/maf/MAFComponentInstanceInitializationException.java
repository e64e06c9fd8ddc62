package com.brivoza.base.maf;

/**
 * MAFComponentInstanceInitializationException is an exception thrown if the
 * MAFComponentInstance.initialize() method fails.
 */
public class MAFComponentInstanceInitializationException extends Exception {

    /**
     * Constructor.
     * @param message The message to be associated with this exception.
     */
    public MAFComponentInstanceInitializationException(String message) {
        super(message);
    }

    /**
     * This form leaves the message null, so getMessage returns null.
     */
    public MAFComponentInstanceInitializationException() {
        super();
   }
}
