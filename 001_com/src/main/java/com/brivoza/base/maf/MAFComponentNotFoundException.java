package com.brivoza.base.maf;

/**
 * MAFComponentNotFoundException is an exception thrown if a
 * search for a MAFComponent for a launcher fails.
 */
public class MAFComponentNotFoundException extends Exception {

    /**
     * Constructor.
     * @param message The message to be associated with this exception.
     */
    public MAFComponentNotFoundException(String message) {
        super(message);
    }

    /**
     * No-argument form; getMessage returns null.
     */
    public MAFComponentNotFoundException() {
        super();
   }
}
