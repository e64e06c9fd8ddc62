/*
 * Base for ER operands that each resolve an id against an IERState to read or write a value, with
 * each subclass choosing which part of the state holds it. The id, a data type set after
 * construction and an optional dictionary name are kept here. The three-argument getValue falls
 * back to the plain read unless a subclass adds formatting. applyDisplayDecToCurrencyDec turns a
 * raw value into a tagMathNumeric and picks its decimals, and createInitialValue maps a data type
 * code to a starting value.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.LongPool;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;

import java.io.Serializable;

public abstract class ERObject
implements IExpression, Serializable {
  
  /**
   * Key passed to the state's getters and setters; some subclasses cast it to DBRef.
   */
  protected Object mId; 
  /**
   * Compared with DataTypes codes by subclasses to decide on formatting, blank padding and numeric
   * wrapping; it stays 0 until setDataType is called.
   */
  protected int    mDataType;
  
  /** Name of the dictionary item related to the ERObject; may be null. */
  protected String mSzDictName = null;

  public ERObject() {
    super();
  }
  
  public ERObject(Object anId) {
    mId = anId;
  }

  public abstract Object getValue(IERState anIState, int her)
  throws ExpressionException ;

  public Object getValue(IERState anIState, int her, boolean aFormatResults)
  throws ExpressionException {
    return getValue(anIState, her);
  }
  
  public abstract void  setValue(IERState anIState, int her, Object aValue)
  throws ExpressionException;

  public Object  getID() {
    return mId;
  }
  
  public void setDataType(int aType) {
    mDataType = aType;
  }

  public int getDataType() {
    return mDataType;
  }
  
  public void setSzDictName(String szDictName){
  	mSzDictName = szDictName ;	
  }
  
	public static tagMathNumeric applyDisplayDecToCurrencyDec(
					Object value, IExpression anExpression, IERState state, int her) {

		
		// Only math-numeric expressions whose value is not yet a tagMathNumeric are wrapped, with
		// null or empty becoming zero; the cast below needs the value to be a tagMathNumeric by
		// then.
		if (	anExpression.getDataType() == DataTypes.EVDT_MATH_NUMERIC
				&& !(value instanceof tagMathNumeric) ) {
			if (value == null || "".equals(value)){
				value = new tagMathNumeric("0", 1 );
			}
			else {
				value = new tagMathNumeric(value, 1);
			}
			//  if Expression is a GCERObject
			if( anExpression instanceof GCERObject ) {
  		 ((tagMathNumeric )value).setCurrencyCode(
					((GCERObject)anExpression).getCurrencyCode(state, her));
					
				((tagMathNumeric )value).setCurrencyDecimals(
									((GCERObject)anExpression).getCurrencyDecimals(state, her));
			}
		}
		
		// use the display decimals when system setting 2 is "N" or no currency code is set
		tagMathNumeric numericValue = (tagMathNumeric)value ; 
		
		// Example: a value with a non-blank currency code keeps its currency decimals when setting
		// 2 is not N; a blank code makes the expression's display decimals replace them.
		if ( 	"N".equals(state.getSLValue(LongPool.getLong(2L))) 
					|| numericValue.getCurrencyCode() == null 
					|| numericValue.getCurrencyCode().trim().length() == 0) {

			// Expression types not listed here leave the currency decimals unchanged.
			if(anExpression instanceof FCERObject){			
				numericValue.setCurrencyDecimals(
							((FCERObject)anExpression).getDisplayDecimals(state));
			}
			else if(anExpression instanceof GCERObject){
				numericValue.setCurrencyDecimals(
							((GCERObject)anExpression).getDisplayDecimals(state));
			}
			else if(anExpression instanceof BCERObject){
				numericValue.setCurrencyDecimals(
							((BCERObject)anExpression).getDisplayDecimals(state));
			}
			else if(anExpression instanceof DBCERObject){
				numericValue.setCurrencyDecimals(
							((DBCERObject)anExpression).getDisplayDecimals(state));
			}
		}

		return (tagMathNumeric)value;
	}
  
  /**
   * Create the initial value based on the Data type
   * @param anInt
   * @return <code>Object</code>
   */
  static public Object createInitialValue(int anInt){
    Object initialValue = null;
    
    // Codes 3, 4 and 15 start at Integer 0, codes 5 to 7 at Long 0, 9 at a zero tagMathNumeric, 1
    // at a space Character and 14 at FALSE; 11 and 55 stay null, and 13, 2 and any unlisted code
    // give an empty string.
    switch(anInt){
      
      case 3:
      case 4:
      case 15:
        initialValue = new Integer(0);
        break;

      case 5:
      case 6:
      case 7:
        initialValue = new Long(0);
        break;

      case 9:
      	initialValue = new tagMathNumeric("0", 1);
      	break ;

      case 13:
        {
          String padding = " ";
        }
        // falls through to the empty string
      case 2:
        initialValue = "";
        break;

      case 1:
        initialValue = new Character(' ');
        break;

			case 11:       
				break;
			
			case 14:
				initialValue = Boolean.FALSE ;
				break ;

      case 55:
      	break ;
        
      default:
        initialValue = "";
    }
    return initialValue;
  }
  
	public String getSzDictName() {
		return mSzDictName;
	}  
}
