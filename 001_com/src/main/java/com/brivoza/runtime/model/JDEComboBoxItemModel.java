package com.brivoza.runtime.model;

import java.io.Serializable;

/**
 * Subclass handles possibility that a ComboBox item has both a key and a 
 * description.
 */
public class JDEComboBoxItemModel implements Serializable
{
    /**
     * All four fields are null after the default constructor.
     */
    private Object mKey                   = null;
    private Object mDescription           = null;
    /**
     * Stays null unless the three-argument constructor or setMaskedDescription supplies it.
     */
    private Object mMaskedDescription     = null;
    private Object mSortByElement         = null;
    
    /**
     * Default constructor.
     */
    public JDEComboBoxItemModel()
    {
    }
    
    /**
     * Constructor with a key and a description.
     */
    public JDEComboBoxItemModel( Object key, Object description )
    {
        this.mKey = key;
        this.mDescription = description;
        // The sort key starts as the plain description, not the masked one.
        this.mSortByElement = description;
    }

    /**
     * Constructor.  This is used when the description is a masked
     * or formatted value.
     */
    public JDEComboBoxItemModel( Object key, Object description, Object maskedDescription )
    {
        this.mKey = key;
        this.mDescription = description;
        this.mMaskedDescription = maskedDescription;
        this.mSortByElement = description;
    }
    
    
    public void setDescription(Object descr)
    {
        // Does not update the sort key. Call setSortByElement as well if sorting should follow the
        // new description.
        this.mDescription=descr;       
    }
    
    public void setMaskedDescription(Object descr)
    {
        this.mMaskedDescription=descr;       
    }
    
    /**
     * getKey 
     * @return Object key of the item
     */
    public Object getKey()
    {
        return mKey;
    }
    
    public void setKey(Object key)
    {
        this.mKey=key;
    }
    
    
    /**
     * getDescription 
     * @return Object description of item
     */
    public Object getDescription()
    {
        return mDescription;
    }
    
    /**
     * getMaskedDescription 
     * @return masked Object description of item
     */
    public Object getMaskedDescription()
    {
        return mMaskedDescription;
    }
    
    /**
     * setSortByElement
     * @param element element by which this item should be sorted
     */
    public void setSortByElement(Object element)
    {
        this.mSortByElement=element;
    }

    /**
     * getSortByElement 
     * @return Object element by which this item should be sorted in a 
     * sorted ComboBox
     */
    public Object getSortByElement()
    {
        return mSortByElement;
    }
    
    

}
