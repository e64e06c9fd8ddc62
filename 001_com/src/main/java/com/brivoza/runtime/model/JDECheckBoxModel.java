package com.brivoza.runtime.model;

import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

/**
 * Check box model backed by an on value and an off value. The box is selected when the current
 * value equals the on value.
 */
public class JDECheckBoxModel extends JDEButtonModel
{
    protected DDInfo mDdInfo        = null ;
    protected String mFilter        = null ;
    protected String mOnValueFromFDA       = null ;
    protected String mOffValueFromFDA      = null ;
    /**
     * The transient fields are not serialized and are null after deserialization. setPreviewValue
     * reloads the on/off values from the FDA strings.
     */
    protected transient String mFormattedOnDispValue = null;
    protected transient Object mInternalOnValue     = null ;
    protected transient Object mInternalOffValue    = null ;
    protected transient Object mValue          = null ;
    protected String mSzDict         = null ;
    protected DBRef mDbRef         = null ;
    protected transient boolean mWasValueChanged = false;
    
    // Format validator for Boolean check boxes
    protected transient OWFormatValidator mFormatValidator = null;
    protected transient ComponentChangeListener mComponentChangeListener = null;
    private boolean mPopupAssociated = false;
    
    
    /** Default constructor. */
    public JDECheckBoxModel()
    {
    }

    public JDECheckBoxModel(ControlSpec spec, DDInfo ddinfo) {
        super(spec);        
        
         this.mSzDict = spec.szDict;
         // A DBRef is built only for a non-blank dictionary name. Otherwise mDbRef stays null.
         if (!Statics.isNullOrBlank(mSzDict)) {
             mDbRef =  new DBRef( spec.szDict, spec.szTable );
         }
         
         mOnValueFromFDA = spec.onValue;
         mOffValueFromFDA = spec.offValue;
      
         mFilter = spec.getDBFilter();         
         
        // A null ddinfo leaves mDdInfo null, and toString then omits the alias.
        if(ddinfo!=null) {
            this.mDdInfo = ddinfo;  
        }
    }

    public Object getValue()
    {
        return this.mValue;
    } 

    /**
     * Sets the value for the control
     */
    public void setValue( Object value )
    {
        boolean isValueFlagChanged = false;
        
        // Two nulls, or a new value equal to the current one, count as unchanged. Only a real
        // change notifies the listener.
        if( (mValue == null && value == null)
            || ((value != null) && (value.equals(mValue))) )
        {
            isValueFlagChanged = false;   
        }
        else
        {
            isValueFlagChanged = true;     
        }
        
        // The new reference is stored even when equal.
        mValue = value;
        
        // Let control know that value flag has changed
        if ( isValueFlagChanged )
        {
            componentGUIChanged( GUIChangeEvent.CTRL_DISPLAY_VALUE, value, -2, -100 );
        }
    }

    /**
     * Sets the preview value from the FDA on/off values
     */
    public void setPreviewValue(boolean selected) {
        // These need to be refreshed so we pick up new mode
        setOnValue(mOnValueFromFDA);
        // The FDA strings become the internal on/off values, replacing any objects given earlier
        // to setOnValue or setOffValue.
        setOffValue(mOffValueFromFDA);
        // Assigned directly, not through setValue, so no listener is notified.
        if (selected) {
            mValue = mInternalOnValue;
        }
        else {
            mValue = mInternalOffValue;
        }   
    }
 
    /**
     * Fields mainly get/set methods
     */
    public void setDDInfo (DDInfo ddInfo)
    {this.mDdInfo = ddInfo; }
    
    /**
     * Fields mainly get/set methods
     */
    public DDInfo getDDInfo()
    {return(this.mDdInfo); }
  
    /**
     * Fields mainly get/set methods
     */
    public void setSzDict (String szDict)
    {this.mSzDict = szDict; }
   
    /**
     * Fields mainly get/set methods
     */
    public String getSzDict ()
    {return(this.mSzDict);  }
    
    /**
     * Fields mainly get/set methods
     */
    public void setDBRef (DBRef dbRef)
    {this.mDbRef = dbRef; }
   
    /**
     * Fields mainly get/set methods
     */
    public DBRef getDBRef ()
    {return(this.mDbRef);  }
    
    /**
     * Fields mainly get/set methods
     */
    public Object getOnValue()
    {return(this.mInternalOnValue); }
    
    public void setOnValue(Object onValue)
    {this.mInternalOnValue=onValue; }

    /**
     * Fields mainly get/set methods
     */
    public Object getOffValue()
    {return(this.mInternalOffValue); }
   
    public void setOffValue(Object offValue)
    {this.mInternalOffValue=offValue; }
    
    /**
     * Fields mainly get/set methods
     */
    public String getDBFilter()
    {return(this.mFilter);  }
    
    /**
     * Fields mainly get/set methods
     */
    public void setDBFilter(String szDict)
    {this.mFilter = szDict; }
    
    public String getOnValueFromFDA()
    {return(this.mOnValueFromFDA);}
    
    public String getOffValueFromFDA()
    {return(this.mOffValueFromFDA);}
    
    public void setOnValueFromFDA(String onValue)
    {this.mOnValueFromFDA=onValue; }
   
    public void setOffValueFromFDA(String offValue)
    {this.mOffValueFromFDA=offValue; }
    
    public OWFormatValidator getFormatValidator()
    {
        // Created lazily. The field is transient, so a deserialized model builds a fresh validator
        // on first use.
        if (mFormatValidator == null)
        {
            mFormatValidator = new OWFormatValidator();
        }
        return mFormatValidator;
    }
    
    /**
     * Set the format validator.
     */
    public void setFormatValidator(OWFormatValidator validator)
    {
        this.mFormatValidator = validator;
    }
    
    public void setFormattedOnDispValue(String value)
    {
        mFormattedOnDispValue = value;
    }
    
    public String getFormattedOnDispValue() {
        return mFormattedOnDispValue;
    }

    /**
     * Returns the data changed flag and resets it.
     * @return the flag before it was reset
     */
    public boolean getAndResetDataChangedFlagForSLBF()
    {
        // We can return true only once after setDataChangedFlagForSLBF is set to true
        boolean ret = mWasValueChanged;
        // After this, further calls return false until setDataChangedFlagForSLBF(true) is called
        // again.
        mWasValueChanged = false;
        return ret;
    }

    /**
     * Tracks the fact that the value has changed.
     */
    public void setDataChangedFlagForSLBF(boolean flag)
    {
        mWasValueChanged = flag;
    }
    
    /**
     * Is selected is used to drive the button model
     * @return boolean is the button selected
     */
    public boolean isSelected() {
        // Compares by equals, so a value equal to the on value but held in a different object
        // reads as selected.
        boolean isSelected = mValue == mInternalOnValue
            || (mValue != null && mValue.equals(mInternalOnValue));
        return isSelected;
    }
    
    /**
     * Sets the value to the on or off value.
     */
    public void setSelected(boolean isSelected) {
        // Goes through setValue, so the listener hears about it only when the value actually
        // changes.
        if (isSelected) {
            setValue(mInternalOnValue);            
        } else {
            setValue(mInternalOffValue);    
        }  
    }
    
    /**
     * Implement setComponentChangeListener, ignoring null
     */
    public void setComponentChangeListener(ComponentChangeListener listener) {
        // Null is ignored, so a listener once set cannot be removed this way.
        if (listener != null) {
            mComponentChangeListener = listener;
        }
    }
    
    /**
     * Whenever any of the GUI properties of the field are changed, this method
     * signals any listeners so they can decide what to do regarding the change
     */
    private void componentGUIChanged(int context, Object param, int row, int col) {
        if (null != mComponentChangeListener) {
            mComponentChangeListener.componentGUIChanged(context, param, row, col);
        }
    }

    public String toString()
     {
         StringBuffer stringBuffer = new StringBuffer(100);
         stringBuffer.append(super.toString());
         if(null != mDdInfo) {
            stringBuffer.append(" | ");
            stringBuffer.append(mDdInfo.getAlias()); 
         }
         stringBuffer.append(" | ");
         stringBuffer.append(mFilter); 
         stringBuffer.append(" | ");
         stringBuffer.append(mOnValueFromFDA); 
         stringBuffer.append(" | ");
         stringBuffer.append(mOffValueFromFDA); 
         stringBuffer.append(" | ");
         stringBuffer.append(mSzDict);
         stringBuffer.append(" | ");
         stringBuffer.append(String.valueOf(mDbRef));     
         return stringBuffer.toString();
     }
    
    /**
     * Flag indicates that a popup setup is associated with the control
     */
    public void setPopupAssociated(boolean popupAssociated) {
        mPopupAssociated = popupAssociated;        
    }
    
    public boolean isPopupAssociated() {
        return mPopupAssociated;
    }
    
 }
