/*
 * Handles DBC values the same way BCERObject handles BC values: reads and writes go to getDBCValue
 * and setDBCValue on an IForm state, and other states read as null and drop writes. Formatted
 * string reads apply the leading mask when the DBC item's dictionary info has an LMASK display
 * rule. Display decimals always come from the dictionary spec of the DBRef in mId, with no
 * form-control lookup first.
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
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class DBCERObject extends ERObject
implements Serializable {

  private static E1Logger sE1Logger = JdeLog.getE1Logger(DBCERObject.class);

  public DBCERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    if(anIState instanceof IForm) {
      return ((IForm) anIState).getDBCValue(mId);
    }
    
    return null;
  }
  
  public Object getValue(IERState anIState, int her, boolean aFormatResults) {
  	Object value = getValue(anIState, her);
  	// Other states yield null, so a non-null value also implies an IForm state, which keeps the
  	// cast below valid.
  	if(aFormatResults && mDataType == DataTypes.EVDT_STRING && value != null) {
	  	DDInfo ddi = ((IForm) anIState).getDBCItemDDInfo(mId);
	  	if(ddi != null && ddi.getAS400DisplayRule().startsWith("LMASK")){
	  		value = OWFormatValidator.formatLeadingMask((String)value, ddi);
	  	}
	  }
	  return value;
	}

  public void setValue(IERState anIState, int her, Object aValue) {
    if(anIState instanceof IForm) {
      ((IForm) anIState).setDBCValue(mId, aValue);
    }
  }

	public int getDisplayDecimals(IERState aState) {
  	try{
  		// mId must be a DBRef; its dict name keys a DICT spec fetch whose recycled object carries
  		// the display decimals.
  		return ((DDInfo)aState.getNetManager().getSpec(
  			new SpecReference(((DBRef)mId).getDict().toString(),
  												SpecType.DICT),null ,null).getRecycledObject()).getDispDecimals();
  	}
  	catch (JASServiceException jase){
  		StringBuffer szLogMessage =  new StringBuffer(286);
  		szLogMessage.append("JASServiceException occured in the DBCERObject.getDisplayDecimals():");
  		szLogMessage.append("Unable to fetch Dict = ");
  		szLogMessage.append(((DBRef)mId).getDict().toString());
  		szLogMessage.append(" | App Name :");
  		szLogMessage.append(aState.getAppObjKey().getOID());
  		sE1Logger.warn(JdeLogComponent.RUNTIME,
  						 szLogMessage.toString(),null,
  						 	 null, jase);
  	}
  	// Zero decimals after a failed fetch, once the warning has recorded the dict name and the app
  	// OID.
  	return 0;
  }

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("DBC[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
}
