/*
 * Resolves FC values through the IERState's own getFCValue and setFCValue, so unlike most of its
 * siblings it works with any state, not only an IForm. Formatted string reads cast the state to
 * IForm to fetch the dictionary info for the leading mask.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class FCERObject extends ERObject implements Serializable {

  public FCERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    return anIState.getFCValue(mId);
  }
  
  public Object getValue(IERState anIState, int her, boolean aFormatResults) {
  	Object value = getValue(anIState, her);
  	if(aFormatResults && mDataType == DataTypes.EVDT_STRING && value != null) {
	  	DDInfo ddi = ((IForm) anIState).getFCDDInfo(mId);
	  	if(ddi != null && ddi.getAS400DisplayRule().startsWith("LMASK")){
	  		value = OWFormatValidator.formatLeadingMask((String)value, ddi);
	  	}
	  }
	  return value;
	}

  public void setValue(IERState anIState, int her, Object aValue) {
    anIState.setFCValue(mId, aValue);
  }

	public int getDisplayDecimals(IERState aState) {
		
		DDInfo ddInfo = aState.getFCDDInfo(mId);
		// Missing dictionary info yields 65535, not zero as in the BC and DBC fallbacks.
		return ddInfo == null ? 
			65535 : ddInfo.getDispDecimals();
	}
	
  public String toString() {
    StringBuffer aBuffer = new StringBuffer("FC[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
}
