/*
 * Works with a grid column value for row her on an IForm state and fills blanks and wraps numerics
 * on read. getValue puts the column's dictionary default in place of a blank cell and pads empty
 * string-like values to a single space. For math-numeric types it builds a tagMathNumeric that
 * takes its currency details from the grid column unless the column supports multiple currencies.
 * The currency getters and setters choose the same way, per value for multi-currency columns and
 * per column otherwise, and setGCCurrencyInfo copies a numeric's code and decimals onto the column
 * through those setters.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class GCERObject extends ERObject
implements Serializable {

  public GCERObject(Object anId) {
    super(anId);
  }

  public void setValue(IERState anIState, int her, Object aValue) {
    if(anIState instanceof IForm) {
      ((IForm) anIState).setGCValue(mId, aValue, her);
    }
  }

  public Object getValue(IERState anIState, int her) {
  	Object aValue = ((IForm) anIState).getGCValue(mId, her);
  	// Row -1 skips default filling and blank padding; the numeric wrapping below still runs.
  	if(her != -1){
			if (Statics.isNullOrBlank(aValue)){
				// The default is formatted with the user's decimal format, so a numeric default
				// may carry a comma.
				String value =
					getDefaultValue(anIState, true);		
					
				if (value != null && ! ("".equals(value)) ){
					aValue = value;
				}
										
			}
			// Example: a string column with no default and an empty cell reads as a single space,
			// not an empty string.
			if(aValue == null || "".equals(aValue)) {
				if (mDataType == DataTypes.EVDT_STRING  
						|| mDataType == DataTypes.EVDT_CHAR
						|| mDataType == DataTypes.EVDT_BYTE) {
					aValue = " ";
				}
			}
			else if(aValue instanceof Character){
        // A NUL character in a char column reads as a space.
        if(((Character)aValue).charValue() == '\0' 
					&& mDataType == DataTypes.EVDT_CHAR ) {
          	aValue = new Character(' ');
				}
			}
  	}
  	
		// format Numeric
		if(mDataType == DataTypes.EVDT_MATH_NUMERIC && aValue != null) {
			tagMathNumeric tmpNum = null ;
			// A value that cannot be parsed becomes a zero numeric instead of raising
			// NumberFormatException.
			try {
				tmpNum = new tagMathNumeric(aValue,1 | ((IForm) anIState).getOwClient().getNetManager().getNetConnection().getUserPreference().getDecimalSeparator());
			}
			catch (NumberFormatException nfEx) {
				tmpNum = new tagMathNumeric("0",1 );
			}
			
      int column = ((IForm) anIState).getFormGrid().getGrid().getColumnIndexByIDObject(mId);
			
      // Multi-currency columns keep their currency on each value; otherwise the column's code and
      // decimals are attached here.
      if(!((IForm) anIState).getFormGrid().getGrid().columnSupportsMultipleCurrencies(column)){
        // the value is a tagMathNumeric, add the Currency Info
        tmpNum.setCurrencyCode(getCurrencyCode(anIState,her));
        tmpNum.setCurrencyDecimals(getCurrencyDecimals(anIState,her));
      }
			
			return  tmpNum;
		}	
		
  	
		return aValue;
	}
	
  public Object getValue(IERState anIState, int her, boolean aFormatResults) {
    Object value = getValue(anIState, her);
    if(aFormatResults && mDataType == DataTypes.EVDT_STRING && value != null) {
      int           column = ((IForm) anIState).getFormGrid().getGrid().getColumnIndexByIDObject(mId);
      DDInfo ddi = ((IForm) anIState).getFormGrid().getGrid().getColumnDDInfo(column);
      if(ddi != null && ddi.getAS400DisplayRule().startsWith("LMASK")){
        value = OWFormatValidator.formatLeadingMask((String)value, ddi);
      }
    }
    return value;
  }
    
  public String getDefaultValue(IERState anIState,boolean shouldFormat){
  	int           column = ((IForm) anIState).getFormGrid().getGrid().getColumnIndexByIDObject(mId);
			DDInfo ddInfo = ((IForm) anIState).getFormGrid().getGrid().getColumnDDInfo(column);
			String value = ddInfo.getDfltValue() ;
			// Empty or null defaults are returned unchanged, skipping decimal insertion.
			if(value == null || "".equals(value) ){
				return value ;
			}
	  if(mDataType == DataTypes.EVDT_MATH_NUMERIC) {
			// NUM DEC type
			String szDecimalFormatting = "." ;
			if(shouldFormat){
				szDecimalFormatting = ((IForm) anIState).getOwClient().getNetManager().getNetConnection().getUserPreference().getDecimalFormat();
				// Only a comma is kept as the separator; any other user format falls back to a
				// period.
				if(! ( ",".equals( szDecimalFormatting)) ){
					szDecimalFormatting = "." ;
				}
			}
			// Inserts the chosen decimal separator into the stored default according to the
			// column's dictionary info.
			value  = OWFormatValidator.insertDecimalInString( value, ddInfo,  szDecimalFormatting);
	  }
	  return value ;
  }
  
	/**
	 * Display decimals come from the dictionary info of the grid column that matches mId.
	 */
	public int getDisplayDecimals(IERState anIState) {
		int columnNumber = ((IForm) anIState).getFormGrid().getGrid().getColumnIndexByIDObject(
			mId);

		return ((IForm) anIState).getFormGrid().getGrid().getColumnDDInfo(
			columnNumber).getDispDecimals();
	}

	public void setCurrencyDecimals(IERState anIState, int her, int value) {
    IGrid grid = ((IForm) anIState).getFormGrid().getGrid();
    int column = grid.getColumnIndexByIDObject(mId);
    
    // The choice between the cell's value and the column follows columnSupportsMultipleCurrencies,
    // as in getCurrencyDecimals, setCurrencyCode and getCurrencyCode.
    if(grid.columnSupportsMultipleCurrencies(column)){
      ((tagMathNumeric)getValue(anIState, her)).setCurrencyDecimals(value);
    }else{
      grid.setCurrencyDecimals(column,value);	  
    }
	}

	public int getCurrencyDecimals(IERState anIState, int her) {
    IGrid grid = ((IForm) anIState).getFormGrid().getGrid();
    int column = grid.getColumnIndexByIDObject(mId);
    
    if(grid.columnSupportsMultipleCurrencies(column)){
      return ((tagMathNumeric)getValue(anIState, her)).getCurrencyDecimals();   
    }else{
      return grid.getCurrencyDecimals(column);   
    }
	}

	public void setCurrencyCode(IERState anIState, int her, String value) {
    IGrid grid = ((IForm) anIState).getFormGrid().getGrid();
    int column = grid.getColumnIndexByIDObject(mId);
    
    if(grid.columnSupportsMultipleCurrencies(column)){
      ((tagMathNumeric)getValue(anIState, her)).setCurrencyCode(value);
    }else{
      grid.setCurrencyCode(column,value);	  
    }
	}

	public String getCurrencyCode(IERState anIState, int her) {
    IGrid grid = ((IForm) anIState).getFormGrid().getGrid();
    int column = grid.getColumnIndexByIDObject(mId);
    
    if(grid.columnSupportsMultipleCurrencies(column)){
      return ((tagMathNumeric)getValue(anIState, her)).getCurrencyCode();   
    }else{
      return grid.getCurrencyCode(column);   
    }
	}

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("GC[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
  
	/**
	 * Copies the currency code and decimals of a numeric value to this GC column.
	 */
	public void setGCCurrencyInfo(IERState anIState, int her, Object value){
    // Non-IForm states and values that are not a tagMathNumeric are ignored; the code is set
    // before the decimals.
    if(anIState instanceof IForm && value != null && (value instanceof tagMathNumeric)){ 
      String      currencyCode  = ((tagMathNumeric)value).getCurrencyCode();
      int         currencyDec   = ((tagMathNumeric)value).getCurrencyDecimals();
      setCurrencyCode(anIState, her, currencyCode);
      setCurrencyDecimals(anIState, her, currencyDec);
    }		
	}
	

}
