package com.brivoza.base.maf;

/**
 * MAFLauncherNotFoundException is an exception thrown if a
 * search for a MAFLauncher in a MAFComponent fails.
 */
public class MAFLauncherNotFoundException extends Exception {

    /**
     * Constructor.
     * @param message The message to be associated with this exception.
     */
    public MAFLauncherNotFoundException(String message) {
        super(message);
    }

    /**
     * No-argument form; getMessage returns null.
     */
    public MAFLauncherNotFoundException() {
        super();
   }
}
