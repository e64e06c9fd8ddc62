package com.brivoza.runtime.model;

/**
 * During the Format Form phase this class stores the IDObject and Alias for a form filter field.
 */
public class FormatFormFilterFieldsInfo{
    
     // Static Fields 
     public static final String ID_OBJECT     = "idObject";
    /**
     * ID_OBJECT and ALIAS hold the same attribute names as the field tags below; keep them in
     * step.
     */
    public static final String ALIAS         = "alias";   
    
     /**
      * Both fields start null and are stored as given, with no check.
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
