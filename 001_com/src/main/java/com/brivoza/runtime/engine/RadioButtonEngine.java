package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDERadioButtonModel;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

/**
 * Help process control logic
 */

public class RadioButtonEngine {
    
    // Logger
    static private E1Logger sE1Logger = JdeLog.getE1Logger(RadioButtonEngine.class.getName());
    
    
    /**
     * If a radio button was clicked by user, then it will be selected.
     * this method handles the following things belonged to selection.
     * 1. setSelected and fires a CodeModel Event if the button was not originally selected.
     */
    public static void onClick(IForm form, JDERadioButtonModel rbModelNewSelection) {
        // A user click passes raiseEvent true, so it fires the form event. setValue and
        // clearControl pass false and change the selection silently.
        setSelected(form, rbModelNewSelection, true);
    }

    
    /**
     * Called by Engine.setVaule(control,value) and it repsonse for filling values to the
     * raiod button group according based on the value that is passed in.
     * 
     * Incoming value is already decoded, so you could just get data type to decide how to
     * translate/process, if it is needed.
     */
    public static void setValue(IControl control, JDERadioButtonModel rbModel, Object data){
        // 1. Add DDInfo check since only buttons with valid DDInfo can be selected
        // 2. If no user input can select radio button (empty item), select the first button
        
        // check if there is DDInfo
        if ( rbModel.getDDInfo() == null ) {
            //There is no DDInfo associated with it 
            //This      radio button has no DDInfo which is bounded to any
            //field, and the value is can never be selected due to this, Please bound a valid 'DataItem'
            //name to a radio button item. 

            StringBuffer message = new StringBuffer(286);
            message.append("RadioButtonEngine.setValue(): ");
            message.append("There is no DDInfo associated with it ");
            message.append(" | RadioButton ID : ");
            message.append( rbModel.getIDObject() );
            message.append(", Form Name : ");
            message.append( control.getFormOwner().getAppObjKey().getAppFormOID() );
            String action = "Please associate a Data Dictionary Item with the Radio Button";
            
            sE1Logger.severe( JdeLogComponent.RUNTIME,message.toString(), action, null, null );
            // Without DDInfo no on-value can be compared, so the current selection is left as it
            // is.
            return;
        }
        
        OWFormatValidator oFV = rbModel.getGroupModel().getFormatValidator();
        
        IForm form = control.getFormOwner();
        // The validator belongs to the group and is shared by all its buttons, so it is
        // re-initialised with this data before every use.
        oFV.init(null, data, rbModel.getDDInfo(), form.getUserPreference(),form.getNetManager(),form.getOwClient().getCenturyCutOff(),form.getExAppSecurity(), form.getScopeID(),form.getOwClient().getPerfMonAgent().getIPSPerf());
        
        oFV.copyInternalValue(data);
        // The match below compares display strings, so the value is formatted with the same 0x80
        // option test that initForDDInfo used for each button's formatted on-value.
        oFV.formatInternalValue((rbModel.getControlOption() & 0x80) > 0, control.getDBFilter(), false);
        String displayValue = oFV.getDisplayValue();
        
        int i = 0;
        
        // Search if any button with the 'onValue' to be selected
        JDERadioButtonModel[] model = rbModel.getGroupModel().getElements();
        // The first button whose formatted on-value equals the display value wins. The break keeps
        // i below model.length on a match.
        for(i = 0; i < model.length; i ++){
            //Try to match the radioValue if it can decode.
            // getFormattedEventValue() is formatted according to this radio button's DataItem
            // It is ready for display
            
            if ( model[i].getFormattedOnValue().equals( displayValue )){
                setSelected(control.getFormOwner(), model[i], false);
                break;
            }
        }
        
        // If no button with the 'onValue' was selected,
        //  check if there is a No Input Value Radio Button, 
        //  if so select it.
        //
        if ( i >= model.length ) {
            // i reaches model.length only when nothing matched, and the first button of the group
            // is then the fallback.
            setSelected(control.getFormOwner(), model[0], false);
        }
        return;
    }

    /**
     * This is the central place to add all the code that will replicate radio button
     * logic once form comes back
     *
     */
    public static void initRunTime(IControl control, JDERadioButtonModel jrbm) {
         // Must run before any setValue, which compares against the formatted on-value computed
         // here.
         initForDDInfo(control.getFormOwner(), jrbm);
        // Identity check: only the group's first element is preselected.
        if ( jrbm.getGroupModel().getElements()[0] == jrbm )
            // this rb is the first element, select it until data comes back
            jrbm.getGroupModel().setSelected( jrbm, true);
    }
    
    public static void clearControl(IControl control, JDERadioButtonModel rbModel) {
        
        // bit 2 of the control options means the control is not reset
        if((rbModel.getControlOption() & 2) == 0) {
            
            // first member is default
            if ( rbModel.getGroupModel().getElements()[0] == rbModel )
                // this rb is the first element
                rbModel.setSelected( true);
            
            OWFormatValidator oFV = rbModel.getGroupModel().getFormatValidator();
            
            IForm form = control.getFormOwner();
            // Starting from an empty string, jdeDataSaveString yields the blank internal value.
            // setValue then selects the button whose on-value matches it, or else the first
            // button.
            oFV.init("", null, rbModel.getDDInfo(), form.getUserPreference(), form.getNetManager(),
                    form.getOwClient().getCenturyCutOff(),form.getExAppSecurity(), 
                    form.getScopeID(),form.getOwClient().getPerfMonAgent().getIPSPerf());
            oFV.jdeDataSaveString(false, control.getDBFilter(), false, true);
            
            setValue(control,rbModel,oFV.getInternalValue());
            // A reset is not a user change, so the flag is cleared after setValue.
            rbModel.setDataChangedFlagForSLBF(false);
        }
    
    }
    
    /**
     * Selects this radio button and deselects any other button in the group.
     * Preconditions: grpingRadioButtonModel is model of radio button which has state of "selected". 
     * Fires codemodel event and takes necessary action upon runtime screen.
     */
    private static void setSelected ( IForm form, JDERadioButtonModel grpingRadioButtonModel, boolean raiseEvent ) {
        
        // Selecting an already selected button does nothing, so no event fires twice.
        if ( grpingRadioButtonModel.isSelected() == false ){
            
            grpingRadioButtonModel.getGroupModel().setSelected(grpingRadioButtonModel, true);
            
            if( raiseEvent ) {  
                
                //set the runtime datachangedflag 'for SLBF' before firing the cm Event.
                grpingRadioButtonModel.setDataChangedFlagForSLBF(true);
                form.setDataChangedFlagForSLBF();
                
                //Don't call the onClicked which will lead to phase info/errors
                form.doEvent(grpingRadioButtonModel.getIDObject(), 0, -2);
                
            }
        }
    }

    private static void initForDDInfo(IForm form, JDERadioButtonModel rbcm) {
        DDInfo ddinfo = rbcm.getDDInfo();
        
        if ( ddinfo == null ) {
            
            // An empty string rather than null, because setValue calls equals on every button's
            // formatted on-value.
            rbcm.setInternalOnValue(null);
            rbcm.setFormattedOnValue("");
            
            StringBuffer message = new StringBuffer(286);
            message.append("RadionButtonEngine.initForDDInfo(): ");
            message.append("This radio button does not have data dictionary item.");
            message.append( " The value of this control will be always null!" );
            message.append(" | RadioButton ID : ");
            message.append( rbcm.getIDObject() );
            message.append(", Form Name : ");
            message.append( form.getAppObjKey().getAppFormOID() );
            String action = "Please associate a Data Dictionary Item with the Radio Button";
            
            sE1Logger.severe( JdeLogComponent.RUNTIME, message.toString(), action, null, null );
            
        }else{
            
            // Reuse the group's format validator if there is one
            OWFormatValidator formatValidator = rbcm.getGroupModel().getFormatValidator();
            // Created once per group by the first button that has DDInfo; later buttons reuse it
            // and re-init it.
            if(formatValidator == null) {
                formatValidator = new OWFormatValidator();
                rbcm.getGroupModel().setFormatValidator(formatValidator);
            }
            formatValidator.init(rbcm.getOnValueFromFDA(), null, ddinfo, form.getUserPreference(), 
                    form.getNetManager(), form.getOwClient().getCenturyCutOff(), form.getExAppSecurity(), 
                    form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());
            
            // Parses the on-value from the form design into internal form, then formats it back
            // for display, because setValue matches on the display form.
            formatValidator.jdeDataSaveString(false, rbcm.getDBFilter(), (rbcm.getControlOption() & 0x80)>0, true);
            
            
            rbcm.setInternalOnValue( formatValidator.getInternalValue());
            
            formatValidator.formatInternalValue((rbcm.getControlOption() & 0x80) > 0, rbcm.getDBFilter(), false);
            rbcm.setFormattedOnValue( formatValidator.getDisplayValue());
            
            
        }
        
    }
    public static void onClicked(IForm form, JDERadioButtonModel cmSource) {
        
        //set the runtime datachangedflag 'for SLBF' before firing the cm Event.
        cmSource.setDataChangedFlagForSLBF(true);
        form.setDataChangedFlagForSLBF();
        
        // A click marks the form dirty only when it has OK or Cancel confirmation.
        if ( form.isOKConf() || form.isCancelConf() )
            form.setDirtyForm(true);
        
        //Don't call the onClicked which will lead to phase info/errors
        form.doEvent(cmSource.getIDObject(), 0, -2);
    }

    /**
     * @param control Control that going to be processed
     * @param rbcm Radio button model instance
     * @param data Value that going to be set to UI
     *
     */
    public static void setPreviewValue(IControl control, JDERadioButtonModel rbcm, Object data) {
        // Overwrites the formatted on-value with the text of data, so data must not be null.
        rbcm.setFormattedOnValue(data.toString());

    }

     
}
