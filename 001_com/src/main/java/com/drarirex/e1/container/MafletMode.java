package com.drarirex.e1.container;

/**
 * This class is used to set the Mode that a Maflet can be in. I.e.
 * VIEW,EDIT,HELP.
 */
public class MafletMode {
    
    /** VIEW mode */
    public static final MafletMode VIEW = new MafletMode("view");
    
    /** EDIT mode */
    public static final MafletMode EDIT = new MafletMode("edit");
    
    /** HELP mode */
    public static final MafletMode HELP = new MafletMode("help");
    
    private String mName;
    
    
    /**
     * Creates a custom mode with the given name.  The name is converted to
     * lower case before being stored.
     * @throws IllegalArgumentException If no mode name is given.
     */
    public MafletMode(String pName) throws IllegalArgumentException {
      if (pName == null)
        throw new IllegalArgumentException("MafletMode name can not be NULL");
        
      // Lower-casing makes mode names case-insensitive: new MafletMode("VIEW") equals VIEW.
      mName = pName.toLowerCase();
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Derived only from the lower-cased name, so modes that are equal always share a hash
        // code.
        return mName.hashCode() * ("MafletMode".hashCode());
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object pObj) {
        // instanceof lets a subclass with the same name compare equal to a plain MafletMode.
        if (pObj == null || (!(pObj instanceof MafletMode)))
            return false;
        else
            return mName.equals(((MafletMode)pObj).mName);
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
        return mName;
    }
}
