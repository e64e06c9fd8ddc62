/*
 * Reads and writes GB values on an IForm state through getGBValue and setGBValue, with null reads
 * and ignored writes for other states. A formatted read of a string-typed value looks up the grid
 * column matching mId and applies the leading mask when that column's dictionary info has an LMASK
 * display rule.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class GBERObject extends ERObject implements Serializable {

	public GBERObject(Object anID) {
		super(anID);
	}

	/**
	 * Method getValue
	 * 
	 * @param astate
	 * @param her
	 * @return Object
	 */
	public Object getValue(IERState astate, int her) {

		if (astate instanceof IForm) {
			return ((IForm) astate).getGBValue(mId);
		}
		return null;
	}

  public Object getValue(IERState anIState, int her, boolean aFormatResults) {
    Object value = getValue(anIState, her);
    if(aFormatResults && mDataType == DataTypes.EVDT_STRING && value != null) {
      // Dictionary info comes from the form grid rather than a per-item lookup, so mId must match
      // a grid column id.
      int           column = ((IForm) anIState).getFormGrid().getGrid().getColumnIndexByIDObject(mId);
      DDInfo ddi = ((IForm) anIState).getFormGrid().getGrid().getColumnDDInfo(column);
      if(ddi != null && ddi.getAS400DisplayRule().startsWith("LMASK")){
        value = OWFormatValidator.formatLeadingMask((String)value, ddi);
      }
    }
    return value;
  }

	public void setValue(IERState astate, int her, Object value) {

		if (astate instanceof IForm) {
			((IForm) astate).setGBValue(mId, value);
		}
	}

	/**
	 * Method toString
	 * 
	 * @return String
	 */
	public String toString() {

		StringBuffer buffer = new StringBuffer("GB[");
		buffer.append(mId);
		buffer.append("]");
		return buffer.toString();
	}
}
