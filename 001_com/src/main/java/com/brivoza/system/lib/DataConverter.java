package com.brivoza.system.lib;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.UnsignedInt;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class converts input data of unknown type to a specific type specified by name of the class in the method name called.
 **/

public class DataConverter
{	

    /**
     * Returned by toString for null input.
     */
    public static final String EMPTY_STRING = new String();
   
    /** A BigDecimal instance representing a zero for MathNumeric data items. */
    public static final BigDecimal BIG_DEC_ZERO = MathNumericImpl.BIG_DEC_ZERO;
    /** A MathNumeric zero for MathNumeric data items. */
    public static final MathNumericImpl MATH_NUM_ZERO = MathNumericImpl.MATH_NUM_ZERO;
    /** A Integer instance respresenting a zero for Integer data types. */
    public static final Integer INT_ZERO = new Integer(0);
    /** A Short instance respresenting a zero for Short data types. */
    public static final Short SHORT_ZERO = new Short((short)0);
    
	private static E1Logger sE1Logger = JdeLog.getE1Logger(DataConverter.class.getName());

	private DataConverter()
	{
		//prevent instantiation
	}

	/**
	* Converts an Input data of unknown type to an Integer
	*
	* @param obj Input data
    * @return an Integer.
	**/
	public static Integer toInteger(Object obj)
	{
		// Null and empty text give zero. Wider numbers are narrowed without a range check, and
		// unsupported types end in JdeError.
		if(obj == null)
		{
			// null converts to Integer zero
            return DataConverter.INT_ZERO;
		}
	    
	    else if(obj instanceof Integer)
		{
	        return (Integer) obj;
		}

	    if(obj instanceof String)
		{
	        final String val = (String) obj;
	        if(val.length() == 0)
	        {
	            // empty string converts to Integer zero
                return DataConverter.INT_ZERO;
	        }
	        // Only plain integer text parses. "1.5" or " 7" throws NumberFormatException, not
	        // JdeError.
	        return new Integer(val);
		}

	    if(obj instanceof Long)
		{
			final Long lD = (Long) obj;
			// intValue keeps the low 32 bits, so 4294967297L becomes 1.
			return new Integer(lD.intValue());
		}

	    if(obj instanceof Short)
		{
			final Short lD = (Short) obj;
			return new Integer(lD.intValue());
		}

	    if(obj instanceof Float)
		{
			// The fraction is dropped toward zero, out-of-range values clamp to Integer.MAX_VALUE
			// or MIN_VALUE, and NaN gives 0.
			final Float lD = (Float) obj;
			return new Integer(lD.intValue());
		}

	    if(obj instanceof Double)
		{
			final Double lD = (Double) obj;
			return new Integer(lD.intValue());
		}

	    if(obj instanceof tagMathNumeric)
		{
			final tagMathNumeric lMathNumeric = (tagMathNumeric) obj;
	        return new Integer(lMathNumeric.getIntValue());
		}

        if(obj instanceof BigDecimal)
        {
			final BigDecimal lD = (BigDecimal) obj;
            // The fraction is dropped first, then only the low 32 bits are kept.
            return new Integer(lD.intValue());
        }
        
        if(obj instanceof UnsignedInt)
		{
            final UnsignedInt lUInt = (UnsignedInt)obj;
            return new Integer(lUInt.intValue()); 		    
		}

        throwError("Integer", obj);
	    // throwError always throws, so this return is never reached.
	    return null;
	}

	/**
	* Converts an Input data of unknown type to a Long.
	*
	* @param obj Input data
    * @return a long
	**/
	public static Long toLong(Object obj)
	{
		if(obj == null)
		{
			return new Long(0);
		}
	    
	    if(obj instanceof String)
		{
	        final String val = (String) obj;
	        if(val.length() == 0)
	        {
	    		return new Long(0);
	        }
			return new Long(val);
		}
	    else if(obj instanceof Long)
	    {
	        return (Long)obj;
	    }
	    else if (obj instanceof Integer)
	    {
	        Integer val = (Integer)obj;
	        return new Long(val.longValue());
	               
	    } 
	    else if(obj instanceof Short)
	    {
			final Short val = (Short) obj;
			return new Long(val.longValue());
		}
	    else if(obj instanceof Float)
	    {
			final Float val = (Float) obj;
			return new Long(val.longValue());
		}
	    else if(obj instanceof Double)
	    {
			final Double val = (Double) obj;
			return new Long(val.longValue());
		}

	    else if(obj instanceof tagMathNumeric)
		{
		    final tagMathNumeric val = (tagMathNumeric) obj;
		    return new Long(val.asBigDecimal().longValue());
		}

        if(obj instanceof BigDecimal)
        {
			final BigDecimal val = (BigDecimal) obj;
            return new Long(val.longValue());
        }

        throwError("Long", obj);
	    return null;
	}
	
    /**
     * Converts an Input data of unknown type to a Short.
     *
     * @param obj Input data
     * @return a short
     **/
    public static Short toShort(Object obj)
    {
        if(obj == null)
        {
            return DataConverter.SHORT_ZERO;
        }
        
        if(obj instanceof String)
        {
            final String val = (String) obj;
            if(val.length() == 0)
            {
                return DataConverter.SHORT_ZERO;
            }
            return new Short(val);
        }
        else if(obj instanceof Short)
        {
            return (Short)obj;
        }
        else if (obj instanceof Long)
        {
            final Long val = (Long)obj;
            // shortValue keeps the low 16 bits, so 70000L becomes 4464.
            return new Short(val.shortValue());
                   
        } 
        else if(obj instanceof Integer)
        {
            final Integer val = (Integer) obj;
            return new Short(val.shortValue());
        }
        else if(obj instanceof Float)
        {
            final Float val = (Float) obj;
            // A float narrows through int first, so 70000.5f also becomes 4464.
            return new Short(val.shortValue());
        }
        else if(obj instanceof Double)
        {
            final Double val = (Double) obj;
            return new Short(val.shortValue());
        }

        else if(obj instanceof tagMathNumeric)
        {
            final tagMathNumeric val = (tagMathNumeric) obj;
            // The cast keeps the low 16 bits, as for Long.
            return new Short((short)val.getIntValue()); 
        }

        if(obj instanceof BigDecimal)
        {
            final BigDecimal val = (BigDecimal) obj;
            return new Short(val.shortValue());
        }

        throwError("Short", obj);
        return null;
    }

	/**
	* Converts an Input data of unknown type to a BigDecimal
	*
	* @param obj Input data
    * @return a BigDecimal
	**/
	public static BigDecimal toBigDecimal(Object obj)
	{
		if(obj == null)
		{
		    return DataConverter.BIG_DEC_ZERO;
		}
	    		
		if(obj instanceof String)
        {
            final String val = (String) obj;
            
            if(val.length() == 0)
            {
                return DataConverter.BIG_DEC_ZERO;
            }
            
            // BigDecimal(String) does not trim, so " 1" or whitespace-only text throws
            // NumberFormatException. toMathNumeric trims first.
            return new BigDecimal(val);                
        }
	    
	    if(obj instanceof BigDecimal)
		{
	        return (BigDecimal) obj;
		}

	    if(obj instanceof tagMathNumeric)
		{
	        final tagMathNumeric val = (tagMathNumeric) obj;
			return val.asBigDecimal(); 
		}

		if(obj instanceof Double)
		{
			final Double val = (Double) obj;
			// The exact binary value is kept, so 0.1 becomes
			// 0.1000000000000000055511151231257827021181583404541015625.
			return new BigDecimal(val.doubleValue()); 
		}

		if(obj instanceof Float)
		{
			final Float val = (Float) obj;
			// Widened to double first, so 0.1f becomes 0.100000001490116119384765625.
			return new BigDecimal(val.doubleValue()); 
		}

		if(obj instanceof Integer)
		{
			final Integer val = (Integer) obj;
			return new BigDecimal(val.intValue()); 
		}

		if(obj instanceof Short)
        {
			final Short val = (Short) obj;
            return new BigDecimal(val.intValue()); 
		}

        if(obj instanceof Long)
        {
			final Long val = (Long) obj;
            return new BigDecimal(val.longValue()); 
        }

        throwError("BigDecimal", obj);
	    return null;
	    
	}

	/**
	* Converts an Input data of unknown type to a MathNumeric
	*
	* @param obj Input data
	* @return a custom MathNumeric
  **/
	public static MathNumeric toMathNumeric(Object obj)
	{
	    
		if(obj == null)
		{
			// Null maps to MATH_NUM_NULL, not MATH_NUM_ZERO. Only blank text gives zero.
			return MathNumericImpl.MATH_NUM_NULL;
		}
		
		else if(obj instanceof String)
		{
			// Trimmed before the empty check, so whitespace-only text also gives zero.
			final String val = ((String)obj).trim();

			if(val.length() == 0)
			{
				return DataConverter.MATH_NUM_ZERO;
			}
			else
			{
			    BigDecimal bd = new BigDecimal(val);
			    return new MathNumericImpl(bd);
			}
		}

		else if(obj instanceof MathNumeric)
		{
	        return (MathNumeric)obj;
		}

		else if(obj instanceof BigDecimal)
		{
			final BigDecimal lD = (BigDecimal) obj;
			return new MathNumericImpl (lD); 
		}
		else if(obj instanceof Double)
		{
			// Goes through the decimal text instead of new BigDecimal(double), so 0.1 stays 0.1
			// and 5.0 becomes 5 with scale 0.
			final Double lD = (Double) obj;
			// remove any ".0"
		 	String preNotatio = removeDotZero( lD.toString() );
		 	// remove scientific notation
			return removeENotation( preNotatio );  
		}
		else if(obj instanceof Float)
		{
			// Float.toString gives the short form, so 0.1f stays 0.1 here, unlike toBigDecimal.
			final Float lD = (Float) obj;
			// remove any ".0"
		 	String preNotatio = removeDotZero( lD.toString() );
		 	// remove scientific notation
			return removeENotation( preNotatio );  
		}
		else if(obj instanceof Integer)
		{
			 final Integer lI = (Integer) obj;
			 return new MathNumericImpl( new BigDecimal(lI.intValue()) );
		}

		else if(obj instanceof Short)
		{
			 final Short lS = (Short) obj;
			 return new MathNumericImpl( new BigDecimal(lS.intValue()) );
		}
		else if(obj instanceof Long)
		{
			 final Long lL = (Long) obj;
			 return new MathNumericImpl( new BigDecimal(lL.longValue()) );
		}
		else if(obj instanceof tagMathNumeric)
		{
			 final tagMathNumeric lTag = (tagMathNumeric) obj;
			 // The currency code and decimals are copied along with the value.
			 MathNumericImpl lMath = new MathNumericImpl( lTag.asBigDecimal() );
			 lMath.setCurrencyCode(lTag.getCurrencyCode() );
			 lMath.setCurrencyDecimals(lTag.getCurrencyDecimals() );
			 return lMath;
		}

        throwError("MathNumeric", obj);
	    return null;
	    
	}

	/**
	* removeDotZero 
	*	called to remove the ".0" of a number in String form
	*
	* @param   		  lnumber - number in String form that may end with ".0"
    * @return			same number without the ".0" 
	**/
	public static String removeDotZero(String lnumber)
	{		
		final int lenth = lnumber.length();
		String ret = null;		
		// Only a trailing ".0" with at least one character before it is cut. "10.0" gives "10",
		// while "1.50" and ".0" are unchanged.
		if( lenth > 2 && lnumber.charAt(lenth-2) == '.' && lnumber.charAt(lenth-1) == '0')
		{
			ret = lnumber.substring( 0, lenth-2 );
		}
		else
		{
			// no change
			ret = lnumber;
		}
		return ret;
	}
	
	
	 /**
     * removeENotation checks if input N is scientific notation
     * if so, it removes the E and the corresponding value
     * and sets the N with the decimal point in the approriate place
     * and returns N without E notatio
	 *
     * @param N 			string
     * @return result		N without it's E notation
	 */
    public static MathNumericImpl removeENotation(String N) 
	{
    	// Expects the Double or Float toString form: a mantissa, an upper-case E, then an integer
    	// exponent that may be signed.
    	String S = null, nrForm = null;
    	Integer end;
    	BigDecimal newN;
    	
    	//find the E
    	end = N.indexOf("E");
    	
    	//if there is an E, split off the exponent
   		if ( end != -1 ) 
    	{
    		//get it's exponent
    		S = N.substring( end + 1 );
    		//get the remaining string without it
    		nrForm = N.substring( 0 ,end );   		
    	}
    	else
    	{
    		nrForm = N;
    	}

    	//create a BigDecimal with the remaining N
    	newN = new BigDecimal( nrForm );
    	//set the decimal point to the right of a number of e places ' 
    	// where e = exponent
    	if ( end != -1 )
    	{
    	    // Integer.valueOf accepts the sign, and a negative count moves the point left.
    	    // "1.5E-5" gives 0.000015, and "1.0E10" gives 10000000000.
    	    newN = newN.movePointRight( Integer.valueOf(S).intValue() );
    	}
    	
    	return new MathNumericImpl( newN );
    }

	/**
	 * Converts an Input data of unknown type to a String.
	 *
	 * @param obj Input data
    * @return a String
	 */
	public static String toString(Object obj)
	{
		if(obj == null)
		{
			return EMPTY_STRING;
		}

		return obj.toString();
	}
    
    /**
     * Converts a java.lang.String, java.util.Date or SqlDate into a SqlDate using the given
     * date format. A <CODE>null</CODE> date or an empty string will result in a <CODE>null</CODE>
     * date being returned. 
     * 
     * @param input         the date as a SqlDate, Date or String
     * @param separator     the date separator (e.g. '/' or '-') or null/empty to detect it from the input
     * @param dateTypeStr   a string representation of a date format type
     * @return a SqlDate
     */
    public static SqlDate toDate(Object input, String separator, String dateTypeStr) throws ParseException {
        
        // Check input date for null.
        if (input == null || input.equals("null")) {
            // Both a null reference and the text "null" mean no date.
            return null;
        }
        
        if (input instanceof SqlDate) {
            return (SqlDate)input;
        } else if (input instanceof Date) {
            return new SqlDate((Date)input);
        }
    
        String inputStr = input.toString();
        
        // Check input date string for empty string or zero
        if (inputStr.length() == 0 
            || inputStr.equals("0")) {           
            // A zero date is also treated as no date.
            return null;
        }
        
        // Build the date format string base on settings in separator and dateTypeStr parameters.
        // If a separator is passed in, we will use the separator. Otherwise, we will look for
        // the following separators, in the order shown below, and use them: '/' then '-' then none. 
        StringBuffer dateFormatStr = new StringBuffer(12);
        
        
        // Try to figure out what the separator is
        if (separator == null || separator.length() == 0) {
            // The search order matters: input holding both '/' and '-' uses '/'. With neither, the
            // format has no separator, e.g. MMddyyyy.
            if (inputStr.indexOf('/') != -1) {
                separator = "/";
            } else if (inputStr.indexOf('-') != -1) {
                separator = "-";
            } else {
                separator = ""; // assume no separator
            }            
        }
        
        // dateTypeStr must not be null, since trim() is reached for any code other than MDY or
        // MDE. Blank selects MDY, and unknown codes throw ParseException at offset 0.
        if ("MDY".equalsIgnoreCase(dateTypeStr) 
            || "MDE".equalsIgnoreCase(dateTypeStr)
            || (dateTypeStr.trim().length() == 0)) {
            dateFormatStr.append("MM").append(separator).append("dd").append(separator).append("yyyy");
        } else if ("DMY".equalsIgnoreCase(dateTypeStr)
            || "DME".equalsIgnoreCase(dateTypeStr)) {
            dateFormatStr.append("dd").append(separator).append("MM").append(separator).append("yyyy");
        } else if ("YMD".equalsIgnoreCase(dateTypeStr)
            || "EMD".equalsIgnoreCase(dateTypeStr)) {
            dateFormatStr.append("yyyy").append(separator).append("MM").append(separator).append("dd");
        } else {
            throw new ParseException("Invalid Date String", 0);
        }
        
        // Now start the date conversion process using the format string we constructed above.
        
        DateFormat formatter = new SimpleDateFormat(dateFormatStr.toString());

        
        /*
         * Parse the date string using the given date format.
         * An unparseable date string is logged and treated as an empty (null) date.
         */
        try {
            // Each call builds its own formatter, so none is shared between threads. It is
            // lenient, so "13/01/2020" as MDY rolls over to January 2021, and text after the date
            // is ignored.
            return new SqlDate(formatter.parse(inputStr));
        } catch (ParseException pe) {
            // runtime condition, logged at level 7
            sE1Logger.debug(JdeLogComponent.JAS, "RUNTIME Invalid date!! Assuming empty " 
            		+"string (NULL). Date value passed in was:<" + inputStr + ">.", null, null, pe);
        }        
        // Reached only after a parse failure, which is logged at debug level rather than thrown.
        return null;
    }
	
	/**
     * Throws a JdeError for an invalid conversion.
     * 
     * @param conversion Conversion that the data cannot be converted to.
     * @param data Data that cannot be converted.
     */
    static void throwError(String conversion, Object data) {
    	// Every toXxx method ends here for an unsupported type. It logs at severe level, then
    	// throws the unchecked JdeError.
    	String logMsg = "Data conversion error: Unable to convert " + data + " into " + conversion;
    	// logged as severe at level 7
    	sE1Logger.severe(JdeLogComponent.JAS, logMsg, null, null, (Throwable)null);
		throw new JdeError(logMsg);

    }
}
