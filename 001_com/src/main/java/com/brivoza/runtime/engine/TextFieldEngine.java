package com.brivoza.runtime.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.LongPool;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.util.HashMap;

/**
 * This is the implementation of TextField engine.
 */
public class TextFieldEngine {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(TextFieldEngine.class.getName());
	
	/**
	 * This method is called when the user leaves the TextField.
	 */
	public static void onExit(ITextField cntrl, JDETextFieldModel model, boolean bSuppressVA) {
		IForm form = cntrl.getFormOwner();
		cntrl.setValidated(true);
		
		boolean isValueChanged = model.isValueChanged();
		// True when the value changed or the first-time flag is still set. It must be read before
		// the next line clears that flag, or the first exit after reset would skip the first-time
		// processing.
		boolean bFirstTimeExit = (!isValueChanged && !model.isFirstTimeExit()) ? false: true;
		
		// Reset the startup value flag as the user has exited.
		model.setFirstTimeExit(false);
		model.setInitialized();
		
		// Set the form dirty flag if the value of this control is changed.
		if ((form.isOKConf() || form.isCancelConf()) && isValueChanged)
			form.setDirtyForm(true);
		
		// Set up the value/data for format/validation checking. 
		OWFormatValidator owFmtValidator = model.getAndResetOWFormatValidator();
		owFmtValidator.init(model.getDisplayValue(),
				model.getInternalValue(),
				model.getDDInfo(),
				form.getUserPreference(),
				form.getNetManager(),
				form.getOwClient().getCenturyCutOff(),
				form.getExAppSecurity(),
				form.getScopeID(),
				form.getOwClient().getPerfMonAgent().getIPSPerf()
		);
		
		ErrorEventKey eventKey = new ErrorEventKey(1577, cntrl);
		form.getErrorQueue().clearErrorOnControl(eventKey);
		
		// 	Call the required check if required entry is on.
		if (!owFmtValidator.requiredEntryCheck(model.isRequiredEntry()))
		{
			// A failed required-entry check clears the internal value so no earlier value remains.
			model.setInternalValue(null);

			ErrorItem errorItem = RTErrorItem.createErrorItem(
				"0003",
				form.getNetManager()
			);
			if (errorItem != null) {
				RTErrorItem rtErrorItem = new RTErrorItem(errorItem, eventKey, cntrl);
				form.getErrorQueue().setErrorOnControl(rtErrorItem);
			}
			
			// Every exit path records the display value, so the next change check compares against
			// what the user last left in the field.
			model.setPrevDisplayValue(model.getDisplayValue());
			return;
		}
		
		// The same key object is reused. Required-entry errors were cleared under 1577, and from
		// here format and length errors are cleared and queued under 1570.
		eventKey.setEvent(1570);
		form.getErrorQueue().clearErrorOnControl(eventKey);
		
		//call the FormatValidator 
		boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;
		owFmtValidator.setIsPassword((model.getControlStyle() & 0x20L) > 0L);
		if (!owFmtValidator.jdeDataSaveString(false, cntrl.getDBFilter(), bMaskDisplay, true))
		{
			ErrorItem[] errItems = owFmtValidator.getErrors();

			if (errItems != null) {
				for (int i=0; i<errItems.length; i++) {
					RTErrorItem rtErrorItem = new RTErrorItem(errItems[i], eventKey, cntrl);
					form.getErrorQueue().setErrorOnControl(rtErrorItem);
				}
			}
			
			model.setPrevDisplayValue(model.getDisplayValue());
			return;
		}
		
		// The same limit as in onLeaveControl, but here an oversize value is rejected. With length
		// 10, a 12-character entry raises 088O and the internal value is cleared.
		if (model.getDisplayValue().length() > model.getTextLength() && model.getTextLength()>0)
		{
	        model.setInternalValue(null); 

			// oversized field
			ErrorItem errorItem = RTErrorItem.createErrorItem("088O",
					form.getNetManager());	
			
			if (errorItem != null) {
				RTErrorItem rtErrorItem = new RTErrorItem(errorItem, eventKey, cntrl);
				form.getErrorQueue().setErrorOnControl(rtErrorItem);
			}
			
			model.setPrevDisplayValue(model.getDisplayValue());
			return;
		}
		
		// Model values are written only after all checks passed; on any failure above, the display
		// value stays as typed.
		model.setInternalValue(owFmtValidator.getInternalValue());
		
		//get the formatted display value
		model.setDisplayValue(owFmtValidator.getDisplayValue());
		model.setDisplayValueUTC(owFmtValidator.getDisplayValueUTC());
		
		//fire the onExit user event after the default error checking. 
		form.doEvent( model.getIdObject(), 1570, 0);

		// fire the first-time / changed exit processing
		if (bFirstTimeExit) {
			// Runs after the 1570 event, so its handlers already see the formatted values.
			onExitFirstTimeOrChange( cntrl, model, bSuppressVA, isValueChanged );
		}
		
		model.setPrevDisplayValue(model.getDisplayValue());
	}
	
	/*
	 * Performs the onExit sub items that occur when the exit control has been changed or is the first time through 
	 */
	private static void onExitFirstTimeOrChange( ITextField cntrl, JDETextFieldModel model, boolean bSuppressVA, boolean isValueChanged )
	{
		IForm form = cntrl.getFormOwner();

		if (isValueChanged) {
			//the value of this control is changed, the status of this control would change.  
			cntrl.setDataChangedFlagForSLBF();
		}
		
		//clear the default error of the exit-on-focus-leave event
		ErrorEventKey eventKey = new ErrorEventKey(1571, cntrl);
		// Cleared before the 1571 event fires so errors raised by that event stay queued.
		form.getErrorQueue().clearErrorOnControl(eventKey);
		
		form.doEvent( model.getIdObject(), 1571, 0);

		// Associate Description
		if (model.getDisplayValue().equals("*")) {
			cntrl.setAssociateDescription("");		
		}
		
		// Runs even when the value did not change, as long as visual assist is not suppressed.
		if (!bSuppressVA) {
			onLeaveControl(cntrl, model); //invoke it even value is not changed. 	
		}
	}

	/**
	 * To handle the event of the control loses its focus.
	 */
	public static void onLeaveControl(ITextField cntrl, JDETextFieldModel model) {

		IForm form = cntrl.getFormOwner();
        
		boolean bFmtCtrl = true; //whether we need to copyDatatoControl(for formatting).
		boolean bFur = false;
        boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;
        boolean bIsPassword  = ( model.getControlStyle() & 0x20L) > 0L;
		// Captured before truncation so the masked "*" test sees the text as typed.
		String dspValBeforeFormatting = model.getDisplayValue();
		
        // Text longer than a positive text length is cut down; with length 5, "ABCDEFG" becomes
        // "ABCDE". A length of zero or less means no limit.
        if (model.getDisplayValue().length() > model.getTextLength() && model.getTextLength()>0) {
            model.setDisplayValue(model.getDisplayValue().substring(0, model.getTextLength()));
        }
        
		//do not check field if password display is masked and the user has entered "*"
		if (bMaskDisplay && dspValBeforeFormatting != null && "*".equals(dspValBeforeFormatting)) {
			bFur = true;
			
			// wipe out Associated Description
			cntrl.setAssociateDescription("");
		}
		
		if (!cntrl.isDBFilter() || "=".equals(model.getDbFilter())) {
			bFmtCtrl = true;
		}
		
		//clear the errors of the previous leave processing
		ErrorEventKey eventKey = new ErrorEventKey(512, cntrl);
		// Both keys are cleared before the 512 event fires, so errors its handler raises are not
		// wiped. Format errors from below are queued under 1585.
		form.getErrorQueue().clearErrorOnControl(eventKey);
		
		// validation errors are kept under their own key
		ErrorEventKey eventIncAppKey = new ErrorEventKey(1585, cntrl);
		form.getErrorQueue().clearErrorOnControl(eventIncAppKey);
		
		form.doEvent(model.getIdObject(), 512, 0);
		
		OWFormatValidator owFmtValidator = model.getAndResetOWFormatValidator();
		OWClient owClient = form.getOwClient();
		owFmtValidator.init(model.getDisplayValue(),
				model.getInternalValue(),
				model.getDDInfo(),
				form.getUserPreference(),
				form.getNetManager(),
				owClient.getCenturyCutOff(),
				form.getExAppSecurity(),
				form.getScopeID(),
				form.getOwClient().getPerfMonAgent().getIPSPerf()
		);
		
		//call the FormatValidator to perform the formatting. Always re-format the data.
		
		owFmtValidator.setIsPassword(bIsPassword);

		DDInfo ddInfo = model.getDDInfo();
		IForm myForm = cntrl.getFormOwner();
        boolean bChangeMode = (myForm.getFormMode()==2);
        Object SLValue =  myForm.getSLValue(LongPool.getLong(2L));
        boolean bCurrencyValue = ("Y".equals(SLValue) || "Z".equals(SLValue));

		boolean bCurrenyField = false;
		if (ddInfo != null) {
			bCurrenyField = ddInfo.getCurrency()==1;
		}
				
		// keep all decimals of a currency field in change mode while currency is on
		if( bCurrencyValue && bCurrenyField && bChangeMode ) {
			// Needs all three: SL value 2 of "Y" or "Z", a currency DD item and form mode 2.
			owFmtValidator.setKeepAllDecimals(true);
		}
		
		if (!bFur) {
			boolean bIgnoreError = false;
			if (bFmtCtrl ) {
				owFmtValidator.formatAndValidateInternalValue(bMaskDisplay, true, cntrl.getDBFilter()); 
				
				ErrorItem[] errItems = owFmtValidator.getErrors(); 
				if (errItems != null )  {
					
					// Ignored errors are treated as success, and the formatted values are still
					// copied to the model.
					if (!shouldIgnoreValidationError(model)) {
						for (int i = 0; i < errItems.length; i++) {
							RTErrorItem rtErrorItem = new RTErrorItem(errItems[i], eventIncAppKey, cntrl);
							form.getErrorQueue().setErrorOnControl(rtErrorItem);
						}
						
						cntrl.setAssociateDescription("");
					} else {
						bIgnoreError = true;
					}
				}
				// When errors were queued, the model keeps its previous display and internal
				// values.
				if (errItems == null || bIgnoreError) {
					model.setDisplayValue(owFmtValidator.getDisplayValue());
					model.setInternalValue(owFmtValidator.getInternalValue());
											
					// set the associated description
					if (ddInfo != null) {
						boolean bCallAssocDesc = (ddInfo != null &&
								(!Statics.isNullOrBlank(ddInfo.getAS400EditRule()) || !Statics.isNullOrBlank(ddInfo.getEditRuleBFName())));
 
						if (bCallAssocDesc && (ddInfo.getStyle()&4)==0) {
							// run this method only if associate description field is on
							cntrl.setAssociateDescription(owFmtValidator.getAssociateDescription(), cntrl.getFullyQualifiedId());
						}
					}
				}
			}
			
			else /* !bFmtCtrl */ {
				if ((model.getIdAssocDesc() != null) && ddInfo != null &&
					(!Statics.isNullOrBlank(ddInfo.getAS400EditRule()) || !Statics.isNullOrBlank(ddInfo.getEditRuleBFName()))) {
					// run this method only if associate description field is on
					owFmtValidator.loadAssociateDescription(bMaskDisplay, cntrl.getDBFilter());
					
					ErrorItem[] errorItems = owFmtValidator.getErrors();
					if (errorItems == null || errorItems.length == 0) {
					    cntrl.setAssociateDescription(owFmtValidator.getAssociateDescription());
					}
				}
			}	
		}
	}
	
	// When a field/variable is blank string and no other issues, the validation error is ignored
	private static boolean shouldIgnoreValidationError(JDETextFieldModel model) {

		// if DB filter is not set then errors are not ignored
		if (model.getDbFilter() == null) {
			return false;
		}

		// dbfilter must be "=" or the field must be of type 11 or 9
		if (!("=".equals(model.getDbFilter()) || (model.getDDType() == DataTypes.EVDT_JDEDATE) || (model.getDDType() == DataTypes.EVDT_MATH_NUMERIC))) {
			// Any filter other than "=" on a DD type other than 11 or 9 always ignores errors.
			return true;
		}

		// With "=" or type 11 or 9, errors are ignored only for a masked "*" or a blank value that
		// is not required.
		boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;
		boolean bRequiredEntry = model.isRequiredEntry();
		String dspVal = model.getDisplayValue();
		
		//do not check field if password display is masked and the user has entered "*"
		if ((bMaskDisplay && "*".equals(dspVal)) || (Statics.isNullOrBlank(dspVal) && !bRequiredEntry)) {
			return true;
		}

		return false;
	}
	
	/*
	 * Set the default required ui component in the data dictionary item.
	 */
	public static void sysSetDataDictionaryItem(ITextField cntrl, JDETextFieldModel model, DDInfo ddInfo) {
		
		// Any null argument makes this a no-op.
		if (cntrl==null || model ==null || ddInfo==null) {
			return;
		}
			
		CommonControlEngine.sysSetDataDictionaryItem(cntrl, ddInfo);
		
		// Populates description field
		if (model.getIdStaticText()!=null){
			IControl ctrl = cntrl.getFormOwner().getControl(model.getIdStaticText());
			
			// Get the associate description
			String rowDesc = null;
			try {
				rowDesc =
					(String)
						cntrl.getFormOwner().getNetManager().getRowDescription(
							ddInfo.getDDict(),
							null,
							null);
				// A missing description only logs a warning; the title is still set, to null.
				if (rowDesc == null) {
					StringBuffer strBuf = new StringBuffer( 286 );
					strBuf.append("missing DD description in F9202 Table");
					strBuf.append("Unable to find the DD description for DD Item =");
					strBuf.append(ddInfo.getDDict());
	
					sE1Logger.warn(
						JdeLogComponent.RUNTIME,
						strBuf.toString(),
						"Try to generate DD description for DD Item.",
						null,
						null);
				}
			} catch (JASServiceException j) {
				// If the lookup fails, the DD item's own description becomes the title.
				rowDesc = ddInfo.getDesc();
			}

			ctrl.setTitle(rowDesc);
		}

		// translate the embedded short form name to integer type   
		model.setVaType(Util.convertVAFormName2VAType(ddInfo.getSearchFormName()));
	}
	
	/**
	 * When we copy the data from the equivalent field of Server component's 
	 * field to the client component's field we use this method.
	 */
	public static void jdeCopyDataToControl(ITextField cntrl, JDETextFieldModel model) {
		
		String szDisp = model.getDisplayValue();
		OWFormatValidator v = model.getAndResetOWFormatValidator();
		
		OWClient owClient = cntrl.getFormOwner().getOwClient();
		v.init(szDisp,
				model.getInternalValue(),
				model.getDDInfo(),
				cntrl.getFormOwner().getUserPreference(),
				owClient.getNetManager(),
				owClient.getCenturyCutOff(),
				cntrl.getFormOwner().getExAppSecurity(),
				cntrl.getFormOwner().getScopeID(),			
				owClient.getPerfMonAgent().getIPSPerf()
		);
		
		boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;
		v.setIsPassword((model.getControlStyle() & 0x20L) > 0L);
		v.jdeCopyDataToControl(cntrl.getDBFilter(), bMaskDisplay);
		
		// Model values change only when the validator reports no errors; the control is marked
		// initialized either way.
		if (v.getErrors() == null) {
			model.setInternalValue(v.getInternalValue());
			model.setDisplayValue(v.getDisplayValue());
		}
		model.setInitialized(); 
	} 

	public static void setValue(ITextField cntrl, JDETextFieldModel model, Object value) {
        
		// These flags are set before formatting, whatever the formatter later reports.
		cntrl.setValidated(false);
		cntrl.setDataChangedFlagForSLBF();
		model.setInitialized();
		
		OWFormatValidator validator = model.getAndResetOWFormatValidator();
		IForm form = cntrl.getFormOwner();
		OWClient owClient = form.getOwClient();
		
		boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;

		String dbFilter = cntrl.getDBFilter();
		boolean bIsPasswordControl=(model.getControlStyle() & 0x20L) > 0L;

		// Format string for display.
		validator.initUTC(
			model.getDisplayValue(),
			model.getInternalValue(),
			model.getDDInfo(),
			form.getUserPreference(),
			form.getNetManager(),
			owClient.getCenturyCutOff(),
			form.getExAppSecurity(),
			form.getScopeID(),
			form.getOwClient().getPerfMonAgent().getIPSPerf(),
			model.getDisplayValueUTC()
		);
		
		validator.setIsPassword(bIsPasswordControl);

		//set the internal value
		validator.copyInternalValue(value);
		
		//format the containing value 
		validator.jdeCopyDataToControl(dbFilter, bMaskDisplay);
		
		// set the associated description
		if (model.getIdAssocDesc() != null) {
			validator.loadAssociateDescription(bMaskDisplay, dbFilter);
		}
		
		//clear the previous validation errors
		ErrorEventKey eventKey = new ErrorEventKey(1585, cntrl);
		form.getErrorQueue().clearErrorOnControl(eventKey);
		
		// Process format errors.
		ErrorItem[] formatErrors = validator.getErrors();
		if (formatErrors != null && formatErrors.length > 0) {
			// The message is built only when debug logging is on.
			if (sE1Logger.isDebug()) {
				StringBuffer buf = new StringBuffer(286);
				buf.append("TextFieldEngine.setValue(): formatter returns errors- ");
				for (int i = 0; i < formatErrors.length; i++) {
					buf.append(formatErrors[i].getAlphaDescription());
				} 
				buf.append(" | TextField ID : ");
				buf.append(model.getIdObject()); 
				buf.append(", Form Name : ");
				buf.append(form.getAppObjKey().getAppFormOID());
				sE1Logger.debug(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
			}
			
			for (int i = 0; i < formatErrors.length; i++) {
				RTErrorItem rtErrorItem = new RTErrorItem(formatErrors[i], eventKey, cntrl);
				form.getErrorQueue().setErrorOnControl(rtErrorItem);
			}
			
			// getDbFilter() will be null w/o setting any filter
			if (model.getDbFilter() != null && !"=".equals(model.getDbFilter())) {
				// With a filter other than "=", the errors just queued are removed again, so
				// filtered fields show no format errors.
				form.getErrorQueue().clearErrorOnControl(eventKey);
			}
		}
		
		//Set values
		model.setDisplayValue(validator.getDisplayValue());
		model.setDisplayValueUTC(validator.getDisplayValueUTC());
		// Unlike jdeCopyDataToControl, the model takes the validator's values even when format
		// errors were found.
		model.setInternalValue(validator.getInternalValue());

		
		if (model.getIdAssocDesc() != null) {
			DDInfo ddInfo = model.getDDInfo();

			boolean bCallAssocDesc = (
				ddInfo != null
					&& (
						!Statics.isNullOrBlank(ddInfo.getAS400EditRule())
							|| !Statics.isNullOrBlank(ddInfo.getEditRuleBFName())));

			if (bCallAssocDesc) {
				// The fully qualified id is passed only when there is an internal value.
				if (model.getInternalValue() != null) {
					cntrl.setAssociateDescription(validator.getAssociateDescription(), cntrl.getFullyQualifiedId());
				} else {
					cntrl.setAssociateDescription(validator.getAssociateDescription());
				}
			}
		}
	}

	public static Object getValue(ITextField cntrl, JDETextFieldModel model) {
		
		// An uninitialized control is cleared first so the value is derived from the cleared
		// state.
		if (!model.isInitialized()) {
			cntrl.clearControl();
		}
		
		boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;
		OWFormatValidator v = model.getAndResetOWFormatValidator();
		IForm myForm = cntrl.getFormOwner();
		boolean isPasswordControl=(model.getControlStyle() & 0x20L) > 0L;
		
		v.initUTC(model.getDisplayValue(),
				model.getInternalValue(),
				model.getDDInfo(),
				myForm.getUserPreference(),
				myForm.getNetManager(),
				myForm.getOwClient().getCenturyCutOff(),
				myForm.getExAppSecurity(),
				myForm.getScopeID(),
				myForm.getOwClient().getPerfMonAgent().getIPSPerf(),
				model.getDisplayValueUTC()
		);
		
		v.setIsPassword(isPasswordControl);

		// The internal value is rebuilt from the display text on every call, not returned from the
		// model as stored.
		v.jdeDataSaveString(/* bExternal */ false, cntrl.getDBFilter(), bMaskDisplay, true); 	

		//getValue doesn't necessary mean previous run through the EH
		model.setInternalValue(v.getInternalValue());
		
		// a masked "*" value is returned as empty
		Object value = model.getInternalValue();
		if (bMaskDisplay) {
			Object valueInternal = model.getInternalValue();
			// Only the returned value becomes empty; the model keeps "*".
			if (valueInternal instanceof String && "*".equals(((String)valueInternal).trim())) {
				value = "";
			}
		}
		
		return value;
	}
	
	public static void reset(ITextField cntrl, JDETextFieldModel model) {
		
		OWFormatValidator v = model.getAndResetOWFormatValidator();
		IForm form = cntrl.getFormOwner();
		OWClient owClient = form.getOwClient();

		boolean bMaskDisplay = (model.getControlOption() & 0x80) > 0;
		
		boolean isPasswordControl= (model.getControlStyle() & 0x20L) > 0L;
		// Starting text when the field is cleared: "" normally, "*" for a masked display.
		String origDisp = "";
		if (bMaskDisplay) {
			origDisp = "*";
		}
		v.setIsPassword(isPasswordControl);
		
		// with this control option the current display value is reformatted instead of being cleared
		if ( (model.getControlOption() & 2) > 0 ) {
			// Control option bit 2 reformats the current display and internal values. Otherwise
			// the field restarts from the starting text with no internal value.
			String szDisplayValue = model.getDisplayValue();
			origDisp = szDisplayValue;

			v.init(
				origDisp,
				model.getInternalValue(),
				model.getDDInfo(),
				form.getUserPreference(),
				form.getNetManager(),
				owClient.getCenturyCutOff(),
				form.getExAppSecurity(),
				form.getScopeID(),
				form.getOwClient().getPerfMonAgent().getIPSPerf()
			);

			v.jdeCopyDataToControl(cntrl.getDBFilter(), bMaskDisplay);
		} else {
			v.init(
				origDisp,
				null,
				model.getDDInfo(),
				form.getUserPreference(),
				form.getNetManager(),
				owClient.getCenturyCutOff(),
				form.getExAppSecurity(),
				form.getScopeID(),
				form.getOwClient().getPerfMonAgent().getIPSPerf()
			);
			v.jdeDataSaveString(/* bExternal */ false, cntrl.getDBFilter(), bMaskDisplay, true); 	
		}

		// set the associated description
		if (model.getIdAssocDesc() != null) {
			v.loadAssociateDescription(bMaskDisplay, cntrl.getDBFilter());
		}

		model.setDisplayValue(v.getDisplayValue());
		
		//reset currency info on a numeric value
		Object internalValue = v.getInternalValue();
		// A numeric value loses its currency code and returns to the DD item's display decimals.
		if (internalValue instanceof tagMathNumeric) {
			((tagMathNumeric)internalValue).setCurrencyCode(null); 
			((tagMathNumeric)internalValue).setCurrencyDecimals(model.getDDInfo().getDispDecimals());
		}
		model.setInternalValue(internalValue);
		
		{
			DDInfo ddInfo = model.getDDInfo();
			boolean bCallAssocDesc = (
				ddInfo != null
					&& (
						!Statics.isNullOrBlank(ddInfo.getAS400EditRule())
							|| !Statics.isNullOrBlank(ddInfo.getEditRuleBFName())));
							
			if (bCallAssocDesc) {
				 cntrl.setAssociateDescription(v.getAssociateDescription());
			}
		}

		// Invalidate the control when its formatted contents changed, when it is required
		// or when the form is not in mode 6.
		if ((!(("".equals(origDisp) && " ".equals(model.getDisplayValue())) ||
				(origDisp != null && origDisp.equals(model.getDisplayValue())))  || model.isRequiredEntry()) 
				|| cntrl.getFormOwner().getFormMode() != 6) { 

			cntrl.setValidated(false);
		}
		
		//save it for next pass of check value change. 
		model.setPrevDisplayValue(model.getDisplayValue());
		// Makes the next onExit run the first-time processing even if the user changes nothing.
		model.setFirstTimeExit(true);
		model.setInitialized();
	}

	public static void onGetFocus(ITextField cntrl, JDETextFieldModel model) {
		cntrl.setValidated(false);
		cntrl.getFormOwner().doEvent(model.getIdObject(), 256 , -2);
	}

	public static void onVAClick(ITextField cntrl, JDETextFieldModel model) {
		// The VA type is set in sysSetDataDictionaryItem. 1 opens the calculator, 2 the calendar,
		// 3 the search form; any other value does nothing.
		switch (model.getVaType()){
		case 1: 
			cntrl.launchCalculator();
			break;
		case 2:
			cntrl.launchCalendar();
			break;
		case 3:
			// trigger VA when VA icon is clicked
			IForm form = cntrl.getFormOwner();
			// Client VA state is set before the 1578 event so its handler can suppress the search.
			// The suppress flag ends up false whichever way it went.
			form.setSuppressVisualAssist(false);
			((OWVirtual)form.getOwClient()).setVAClicked(true);
			((OWVirtual)form.getOwClient()).setParentCtrl("C" + cntrl.getFullyQualifiedId());
			((OWVirtual)form.getOwClient()).setAppIncorrectSuppress(false);
			form.doEvent(model.getIdObject(), 1578, -2);
			if (!form.getSuppressVisualAssist()) {
				processVA(cntrl, model);
			} else {
				form.setSuppressVisualAssist(false);
			}
			// The client VA flags stay set through the 1579 event and are cleared only after it.
			cntrl.getFormOwner().doEvent(model.getIdObject(), 
					1579, -2);

			((OWVirtual)form.getOwClient()).setVAClicked(false);
			((OWVirtual)form.getOwClient()).setParentCtrl(null);
			((OWVirtual)form.getOwClient()).setAppIncorrectSuppress(false);
			
			// return the focus to this control after the VA
			cntrl.setFocused();
			break;
		default:
			break;
		}
	}
	
	public static void processVA(ITextField cntrl, JDETextFieldModel model) {
		DDInfo ddInfo = model.getDDInfo();
		if (ddInfo == null) {
			return;
		}
		
		AppObjKey appKey = new AppObjKey(ddInfo.getSearchAppName(), ddInfo.getSearchFormName());

		IForm owner = cntrl.getFormOwner();

		HashMap parameters = null;
		boolean bUDC = false;

		// Check if we are in UDC mode
		if ("UDC".equals(ddInfo.getAS400EditRule()) && "P0005S".equals(ddInfo.getSearchAppName())) {
			// UDC mode needs both the "UDC" edit rule and the P0005S search app. Its edit
			// parameters go in under keys 1 and 2 only when present; other search forms get no
			// parameters.
			bUDC = true;
			// UDC Type
			parameters = new HashMap<>();
			String param01 = ddInfo.getAS400EditParm1();
			String param02 = ddInfo.getAS400EditParm2();
			if (param01 != null) {
				parameters.put(LongPool.getLong(1L), param01);
			}
			if (param02 != null) {
				parameters.put(LongPool.getLong(2L), param02);
			}
		} 
		
		// Open the correct form 
		Object paramOut = null;		
		IForm lastForm = owner.getOwClient().startForm(appKey, parameters);

		// A null form returns nothing and leaves the control unchanged.
		if (lastForm != null) {
			if (!bUDC) {
				// Outside UDC mode the result is read by dictionary item and type.
				paramOut = lastForm.getFIValue(model.getSzDict(), model.getDDType());
				if (paramOut!=null) {
					cntrl.setValue(paramOut);
				}
			} else { //UDC 
				paramOut = lastForm.getFIValue(new Long(3L)); // returned key
				// In UDC mode key 3 carries the value and key 4 the description. The description
				// is touched only when a value came back.
				if (paramOut != null) {
					cntrl.setValue(paramOut);
					paramOut = lastForm.getFIValue(new Long(4L)); // returned description
					if (paramOut != null) {
						cntrl.setAssociateDescription(paramOut.toString());
					} else {
						cntrl.setAssociateDescription("");
					}
				}
			}
		}
	}
	
}
