/*
 * Reads and writes a form value keyed by mId through an IForm state, and returns null and ignores
 * writes for any other state. When a formatted read of a string-typed item is asked for, the value
 * passes through OWFormatValidator.formatLeadingMask if the item's dictionary info has a display
 * rule starting with LMASK. getDisplayDecimals first uses the dictionary info of the item's form
 * control, and otherwise loads the dictionary spec named by mId, which must then be a DBRef.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class BCERObject extends ERObject
implements Serializable {

  /**
   * Static, so it is shared by all instances and is not part of the serialized state.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(BCERObject.class);

  public BCERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    if(anIState instanceof IForm) {
      return ((IForm) anIState).getBCValue(mId);
    }
    return null;
  }
  
  public Object getValue(IERState anIState, int her, boolean aFormatResults) {
  	Object value = getValue(anIState, her);
  	// getValue returns null for any non-IForm state, so the value != null test also keeps the
  	// IForm cast below from failing.
  	if(aFormatResults && mDataType == DataTypes.EVDT_STRING && value != null) {
	  	DDInfo ddi = ((IForm) anIState).getBCItemDDInfo(mId);
	  	if(ddi != null && ddi.getAS400DisplayRule().startsWith("LMASK")){
	  		value = OWFormatValidator.formatLeadingMask((String)value, ddi);
	  	}
	  }
	  return value;
	}

  public void setValue(IERState anIState, int her, Object aValue) {
    if(anIState instanceof IForm) {
      ((IForm) anIState).setBCValue(mId, aValue);
    }
  }

	public int getDisplayDecimals(IERState aState) {
		BCItem bcItem = ((IForm)aState).getBCItem(mId);
		// The item from getBCItem is used without a null check, so mId must name an existing BC
		// item.
		if (bcItem.getFCControl() != null){
		  return bcItem.getFCControl().getDDInfo().getDispDecimals() ;
		}
		
		//  no Form Control for the BC, fall back to the data dictionary; log a warning on failure.
		try{
			// mId must be a DBRef here; its dict name keys a DICT spec fetch whose recycled object
			// is cast to DDInfo to read the decimals.
			return 	((DDInfo)aState.getNetManager().getSpec(
				new SpecReference(((DBRef)mId).getDict().toString(),
												SpecType.DICT),null ,null).getRecycledObject()).getDispDecimals();
		}
		catch (JASServiceException jase){
			StringBuffer szLogMessage =  new StringBuffer(286);
			szLogMessage.append("JASServiceException occured in the BCERObject.getDisplayDecimals() :");
			szLogMessage.append(" No Form control for the BC, Unable to fetch Dict = ");
			szLogMessage.append(((DBRef)mId).getDict().toString());
			szLogMessage.append(", | App Name :");
			szLogMessage.append(aState.getAppObjKey().getOID());
			sE1Logger.warn(JdeLogComponent.RUNTIME,
							 szLogMessage.toString(),null, null, jase);
		}
		
		// Reached only after the spec fetch failed and the warning was logged, so the caller gets
		// zero decimals.
		return 0;
	}

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("BC[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
}
