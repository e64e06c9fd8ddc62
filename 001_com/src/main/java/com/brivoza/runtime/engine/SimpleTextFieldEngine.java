/*
 * Static handlers for a text field control, driven by the field's data dictionary info held in the
 * model. onVAClick opens the search form named in that info and copies the value it returns into
 * the control. validate rewrites blank character and string values as a space, then runs a format
 * validator on the model's display value. On success it stores the validator's formatted value
 * back in the model. onExit does nothing.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.util.HashMap;

public class SimpleTextFieldEngine {

	public SimpleTextFieldEngine() {

	}

	static public void onVAClick(OWClient client, IControl control, JDETextFieldModel model) {
		DDInfo ddinfo = model.getDDInfo();
		if (ddinfo == null)
			return;
		AppObjKey objKey = new AppObjKey(ddinfo.getSearchAppName(), ddinfo.getSearchFormName());
		boolean populateUDCFilter = false;
		HashMap setQbeField = null;
		String udcCode = null;
		String udcKey = null;

		// Only for edit rule "UDC" with search app "P0005S" are the two edit parameters passed as
		// filter values under keys 1 and 2 (each only if non-null), and the result read from key
		// 3. Otherwise setQbeField stays null and the result is looked up by the model's
		// dictionary item and type.
		if (("UDC".equals(ddinfo.getAS400EditRule()) && "P0005S".equals(ddinfo.getSearchAppName()))) {
			populateUDCFilter = true;
			setQbeField = new HashMap();
			udcCode = ddinfo.getAS400EditParm1();
			udcKey = ddinfo.getAS400EditParm2();
			if (udcCode != null)
				setQbeField.put(new Long(1), udcCode);
			if (udcKey != null)
				setQbeField.put(new Long(2), udcKey);
		}

		Object res = null;
		IForm form = client.startForm(objKey, setQbeField);

		// A null form or a null returned value leaves the control's display value untouched.
		if (form != null) {
			if (populateUDCFilter) {
				Object res1 = form.getFIValue(new Long(3));
				if (res1 != null)
					control.setDisplayValue(res1);
			} else {
				Object res2 = form.getFIValue(model.getSzDict(), model.getDDType());
				if (res2 != null)
					control.setDisplayValue(res2);
			}
		}
	}

	public static void onExit(IControl control, JDETextFieldModel model) {
	}

	public static boolean validate(OWClient client, IControl control, JDETextFieldModel model, boolean literal, boolean forQBE) {
		DDInfo ddi = model.getDDInfo();
		String displayValue = model.getDisplayValue();
		
		if (ddi != null) {
			int fieldType = ddi.getType();
			if ((fieldType == DataTypes.EVDT_CHAR || fieldType == DataTypes.EVDT_STRING)
					&& (displayValue == null || displayValue.length() == 0))
				model.setDisplayValue(new String(" ")); // blank values of these types need to be converted back to a space for
														// validation
		}

		OWFormatValidator fv = new OWFormatValidator();
		fv.init(model.getDisplayValue(), null, model.getDDInfo(), client.getUserPreference(), client.getNetManager(),
				client.getCenturyCutOff(), forQBE, 0, client.getPerfMonAgent().getIPSPerf());
		// Non-literal failures return false without showing anything here. Literal failures
		// concatenate every error description with no separator and show them in one error
		// message.
		if (!literal) {
			if (!fv.validatePOTextFields()) {
				return false;
			}
		} else {
			ErrorItem errors[] = fv.validateLiteralItemCtrl();
			if (null != errors) {
				// The capacity is only an initial size estimate of 20 characters per error.
				StringBuffer sb = new StringBuffer(20 * errors.length);
				for (int i = 0; i < errors.length; i++)
					sb.append(errors[i].getAlphaDescription());
				client.showError("", sb.toString());
				return false;
			}
		}
		// Reached only when validation passes.
		model.setDisplayValue(fv.getDisplayValue());
		return true;
	}
}
