package com.brivoza.runtime.model;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import javax.swing.DefaultButtonModel;

 /**
  * Swing button model carrying the JDE control data read from a ControlSpec: id, control option,
  * tab index and style flags.
  */
 public class JDEButtonModel extends DefaultButtonModel
{
     /** idObject */
     protected Object    idObject       = null;
     
     /** control option */
     protected int        nControlOption = 0;
     
     /** JDE tabbing order - used for putting multiple buttons on a SubForm in JDE tabbing order */
     protected short          mTabIndex    = -1;
     
     /** JDE setting whether control is in TAB order or not **/
     protected boolean tabStop = false;
     
     // used for Grid Buttons to indicate that their justification is left justified 
     // (to preserve preview mode functionality).
     protected boolean isLeftJustified = false;
     
     /** Flag to indicate that this is a default button on the sub form **/
     protected boolean defaultActionOnSubForm = false;
     
     /** Flag to indicate that this is a customized button on the sub form **/
     protected boolean customizedActionOnSubForm = false;
     
     /**
      * Default constructor
      */
     public JDEButtonModel() {
     }
     
     /**
      * The id is boxed as a Long via Util.int2long, the control option comes from dwCGStyle and
      * the tab index from idControl.
      */
     public JDEButtonModel(ControlSpec spec) {
         idObject = new Long(Util.int2long(spec.idObject));
         nControlOption = spec.dwCGStyle;
         mTabIndex = spec.idControl;
         
         // tab stop style bit
         if((spec.dwStyle & 0x10000) != 0) {
             // Set only when bit 0x10000 of dwStyle is on. Otherwise tabStop keeps its false
             // default.
             tabStop = true;
         }
         
         // left justify style bit
         if((spec.dwStyle & 0x20L)
                 > 0L) {
             // Bit 0x20 of dwStyle. The masked value is either 0 or 0x20, so the "> 0L" test is
             // the same as a non-zero test.
             isLeftJustified = true;
         }
     }
    
     /**
      * getTabStopFlagFromFDA 
      * @return boolean whether the control is in TAB order
      */
     public boolean getTabStopFlagFromFDA()
     {
         return tabStop;
     }
     
     /**
      * Sets the idObject value 
      * @param idObject the idobject for this field.
      */
     public void setIDObject(Object idObject)
     {
         this.idObject = idObject;
     }
     
     /**
      * getIDObject 
      * @return Object idObject
      */
     public Object getIDObject()
     {
         return idObject;
     }
     /**
      * Sets control option
      * @param option option for the control 
      */
     public void setControlOption(int option)
     {
         this.nControlOption = option;
     }
     
     /**
      * getControlOption 
      * @return int option
      */
     public int getControlOption()
     {
         return nControlOption;
     }
     
     // used by Grid Buttons so we can place them anywhere and 
     // not alter the preview mode layout.
     public boolean getJustification()
     {
         return isLeftJustified;
     }
     
     /**
      * getTabIndex 
      * @return short 
      */
     public short getTabIndex()
     {
         // Stays -1 unless set from a spec or by setTabIndex. The default constructor leaves it at
         // -1.
         return mTabIndex;
     }
     
     /**
      * Sets the tab index.
      * @param lControlID
      */
     public void setTabIndex(short lControlID)
     {
         this.mTabIndex = lControlID;
     }
     
    /**
     * Sets whether this is a default button on the subform.
     * @param isDefault indicates if this is a default button on the subform
     */
    public void setDefaultActionOnSubForm(boolean isDefault) {
        this.defaultActionOnSubForm = isDefault;
    }
    
    /**
     * @return boolean indicating if this is the default button on the subform. 
     */
    public boolean isDefaultActionOnSubForm() {
        return defaultActionOnSubForm;
    }
    
    /**
     * Sets whether this is a customized button on the subform.
     * @param isDefault indicates if this is a customized button on the subform
     */
    public void setCustomizedOnSubForm(boolean isDefault) {
        // The argument sets the customized flag, not the default flag, despite its name.
        this.customizedActionOnSubForm = isDefault;
    }
    
    /**
     * @return boolean indicating if this is the customized button on the subform. 
     */
    public boolean isCustomizedActionOnSubForm() {
        return customizedActionOnSubForm;
    }
    
     /**
      * Fields appear in the order id, option, tab index, tab stop, default flag, customized flag.
      * The left-justify flag is not included.
      */
     public String toString()
     {
         StringBuffer stringBuffer = new StringBuffer(40);
         stringBuffer.append(String.valueOf(idObject));
         stringBuffer.append(" | ");
         stringBuffer.append(nControlOption);
         stringBuffer.append(" | ");
         stringBuffer.append(mTabIndex);
         stringBuffer.append(" | ");
         stringBuffer.append(tabStop);
         stringBuffer.append(" | ");
         stringBuffer.append(defaultActionOnSubForm);
         stringBuffer.append(" | ");
         stringBuffer.append(customizedActionOnSubForm);         
         return stringBuffer.toString();
     }
}
