/*
 * Reads and writes GV values for row her on an IForm state via getGVValue and setGVValue,
 * returning null and ignoring writes for other states. Unlike the other formatted reads, the
 * leading-mask lookup here goes by the dictionary name in mSzDictName, so a formatted read applies
 * no mask until setSzDictName has been called.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class GVERObject extends ERObject
implements Serializable {

  public GVERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her)
  throws ExpressionException {
		if(anIState instanceof IForm) {
			return ((IForm) anIState).getGVValue(mId, her);
		}
		return null;
  }
  
  public Object getValue(IERState anIState, int her, boolean aFormatResults)
  throws ExpressionException {
    Object value = getValue(anIState, her);
    // All four conditions must hold; with a null dictionary name the raw value is returned.
    if(aFormatResults && mDataType == DataTypes.EVDT_STRING && value != null && mSzDictName != null) {
      DDInfo ddi = ((IForm) anIState).getDDInfo(mSzDictName);
      if(ddi != null && ddi.getAS400DisplayRule().startsWith("LMASK")){
        value = OWFormatValidator.formatLeadingMask((String)value, ddi);
      }
    }
    return value;
  }

  public void setValue(IERState anIState, int her, Object aValue)
  throws ExpressionException {
		if(anIState instanceof IForm) {
			((IForm) anIState).setGVValue(mId, aValue,her);
		}
  }

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("GV[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
}
