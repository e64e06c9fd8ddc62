package com.drarirex.e1.container;

/**
 * This class is used to set the window state that a Maflet can be in. I.e.
 * NORMAL, MAXIMIZED.
 */
public class MafletWindowState {

    /** NORMAL window state */
    public static final MafletWindowState NORMAL = new MafletWindowState("normal");

    /** MAXIMIZED window state */
    public static final MafletWindowState MAXIMIZED = new MafletWindowState("maximized");

    private String mName;


    /**
     * Creates a window state with the given name.  The name is converted to
     * lower case before being stored.
     * @throws IllegalArgumentException If no window state name is given.
     */
    public MafletWindowState(String pName) throws IllegalArgumentException {
      if (pName == null)
        throw new IllegalArgumentException("MafletWindowState name can not be NULL");

      // Names are lower-cased, so "Normal" equals NORMAL, because equals and hashCode use only the
      // stored name.
      mName = pName.toLowerCase();
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Equal names give equal hashes, as equals requires. The constant factor only scales the
        // name's hash.
        return mName.hashCode() * ("MafletWindowState".hashCode());
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        if (pObj == null || (!(pObj instanceof MafletWindowState)))
            return false;
        else
            return mName.equals(((MafletWindowState)pObj).mName);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
        // The portlet classes build a javax.portlet.WindowState from this text, so it must be the
        // bare name.
        return mName;
    }
}
