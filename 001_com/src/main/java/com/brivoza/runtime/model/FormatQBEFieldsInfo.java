package com.brivoza.runtime.model;

/**
 * Query By Example (QBE) field info.
 * During the Format Form phase this class stores the IDObject and Alias for a data 
 * dictionary item.
 */
public class FormatQBEFieldsInfo implements Cloneable
{   
    // Static Fields 
     public static final String ID_OBJECT     = "idObject";
    /**
     * ID_OBJECT and ALIAS hold the same attribute names as the field tags below; keep them in
     * step.
     */
    public static final String ALIAS         = "alias";   
    
     /**
      * Cloneable lets Object.clone copy these fields one by one. The id object is then shared
      * between the copies, not duplicated.
      */
     private String mSzAlias;                           //@alias="alias"  
     private Object mIdObject;                          //@idObject="idObject"

    /**
     * @return Returns the mIdObject.
     */
    public Object getIDObject() {
        return mIdObject;
    }
    /**
     * @param idObject The mIdObject to set.
     */
    public void setIDObject(Object idObject) {
        this.mIdObject = idObject;
    }
    /**
     * @return Returns the mSzAlias.
     */
    public String getAlias() {
        return mSzAlias;
    }
    /**
     * @param alias The mSzAlias to set.
     */
    public void setAlias(String alias) {
        this.mSzAlias = alias;
    }    
}
