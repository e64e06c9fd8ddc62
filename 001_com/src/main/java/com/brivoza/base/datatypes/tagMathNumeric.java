package com.brivoza.base.datatypes;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;

public class tagMathNumeric implements Serializable, Cloneable, Comparable {
	// Inputs to constructor
	public static final int CURRENCY_KEEP = 0x0001;
	public static final int CURRENCY_CLEAR = 0x0002;
	public static final int DEFAULT_SEPARATOR = 0x0004;
	public static final int COMMA_SEPARATOR = 0x0008;

	/**
	 * Bounds the integer digits, the fractional scale and the significant digits parsed from text.
	 */
	public static final int MAX_LEN_MATHNUMERIC = 32;

	// Constants for internal use
	public static final BigDecimal BIG_DEC_ZERO = new BigDecimal(0.0);
	/**
	 * Options 5 is CURRENCY_KEEP | DEFAULT_SEPARATOR, but they are not read for BigDecimal input,
	 * so this constant has no currency.
	 */
	public static final tagMathNumeric MATH_NUM_ZERO = new tagMathNumeric(BIG_DEC_ZERO, 5);

	private static final char PERIOD = '.';
	private static final char COMMA = ',';
	private static final String ZERO_STRING = "0";

	// Instance vars
	private BigDecimal value;
	private String currencyCode;
	private int currencyDecimals;

	// The following constants are used during rounding specifications
	// and are used to determine the comparison operator
	static final int LT = 0;
	static final int LTE = 1;
	static final int NE = 2;
	static final int EQL = 3;
	static final int GT = 4;
	static final int GTE = 5;

	// boolean operators linking rounding rules
	static final int BLANK = 0;
	static final int AND = 1;
	static final int OR = 2;

	// the following constants are used to indicate how the
	// value shall be changed. REPLACE simply replaces the
	// digit with the one indicated by the replacement
	// value. ADD adds the replacemnt to the
	// existing digit, or subtracts accordingly
	static final int REPLACE = 0;
	static final int ADD = 1;
	static final int SUBTRACT = 2;

	public static boolean sIsJRE15OrLater = false;
	static {
		String javaVersion = System.getProperty("java.version");
		// Only the first three characters are read: "1.8.0_x" gives 1.8, which passes.
		sIsJRE15OrLater = (Double.parseDouble(javaVersion.substring(0, Math.min(3, javaVersion.length()))) >= 1.5);
	}
	private static Method sToPlainStringMethod = null;

	/**
	 * value stays null: toString returns null and most other methods throw NullPointerException
	 * until a value is set.
	 */
	public tagMathNumeric() {
		super();
	}

	/**
	 * Double and Float go through toString, so 0.1 becomes exactly 0.1 rather than its binary
	 * expansion; Infinity is rejected by BigDecimal. Currency is only copied for tagMathNumeric
	 * input; other inputs leave it null with 0 decimals.
	 */
	public tagMathNumeric(Object object, int options) throws NumberFormatException {
		if (object instanceof BigDecimal) {
			value = (BigDecimal) object;
		} else if (object instanceof Double) {
			String strVal = ((Double) object).toString();
			if ("NaN".equals(strVal)) {
				throw new NumberFormatException("Invalid parameter passed to function - " + strVal);
			}
			value = new BigDecimal(strVal);
		} else if (object instanceof Float) {
			value = new BigDecimal(((Float) object).toString());
		} else if (object instanceof Long) {
			value = new BigDecimal(((Long) object).toString());
		} else if (object instanceof tagMathNumeric) {
			// here we determine whether we are to copy the currency information
			// from the input tagMathNumeric parameter.
			tagMathNumeric pValue2 = (tagMathNumeric) object;

			this.value = pValue2.asBigDecimal();
			if ((options & CURRENCY_KEEP) != 0) {
				this.currencyDecimals = pValue2.getCurrencyDecimals();
				this.currencyCode = pValue2.getCurrencyCode();
			} else {
				// Without CURRENCY_KEEP the copy has 0 decimals and an empty code, not null.
				this.currencyDecimals = 0;
				this.currencyCode = new String("");
			}
		} else if (object != null) {
			value = parseNumericString(object.toString(), options);
		} else {
			throw new NumberFormatException("Invalid string input - " + object);
		}
	}

	/**
	 * Method to get the tagMathNumeric's BigDecimal value.
	 * @return The BigDecimal object for this tagMathNumeric object.
	 */
	public BigDecimal asBigDecimal() {
		return this.value;
	}

	/**
	 * Method to set the tagMathNumeric's BigDecimal value.
	 */
	public void setBigDecimalValue(BigDecimal value) {
		this.value = value;
	}

	public int getIntValue() {
		// intValue drops the fraction and, for values beyond int range, keeps only the low 32
		// bits.
		return value.intValue();
	}

	public String toString() {
		return bigDecimalToString(value);
	}

	/**
	 * Method for converting big decimal to a string in the form that we require for various uses. Returns "plain' (i.e. no exponentials such as 1E+2) BigDecimal string if running against JRE 1.5 or later. Returns toString() (i.e. may possibly be an exponential string) if running against prior JRE.
	 * @return BigDecimal string
	 */
	public static String bigDecimalToString(BigDecimal bigDec) {
		String result = null;

		if (bigDec != null) {
			if (sIsJRE15OrLater) {
				// The lookup is lazy; if it fails the field stays null and the lookup runs again
				// on the next call.
				if (sToPlainStringMethod == null) {
					getToPlainStringMethod();
				}

				if (sToPlainStringMethod != null) {
					try {
						// With toPlainString, 1E+2 prints as "100". Any reflective failure falls
						// back to toString.
						result = sToPlainStringMethod.invoke(bigDec, null).toString();
					} catch (Exception e) {
						result = bigDec.toString();
					}
				} else {
					result = bigDec.toString();
				}
			} else {
				result = bigDec.toString();
			}
		}

		return result;
	}

	public static void getToPlainStringMethod() {
		try {
			Class<?> bigDecClass = Class.forName("java.math.BigDecimal");
			sToPlainStringMethod = bigDecClass.getMethod("toPlainString");
		} catch (Throwable t) {
			sToPlainStringMethod = null;
			System.err.println(t);
		}
	}

	/**
	 * "0.5" gives ".5" and "-0.5" gives "-.5"; "10.5" is unchanged.
	 */
	public String toDefaultFormatString() {
		String s = toString();
		int periodPos = s.indexOf(".");
		if (periodPos == -1) { // no period, just use it
			return s;
		} else if (periodPos == 1 && s.charAt(0) == '0') { // remove leading 0
			return s.substring(1);
		} else if (periodPos == 2 && s.charAt(0) == '-' && s.charAt(1) == '0') {
			return "-" + s.substring(2); // remove leading 0 if value is negative
		}
		return s;
	}

	/**
	 * "-12.34" gives "1234", so the sign and the point position are lost.
	 */
	public String toRawString() {
		String s = toString();

		// copy only the digit chars in the source string
		// to the StringBuffer
		StringBuffer sb = new StringBuffer(MAX_LEN_MATHNUMERIC);
		for (short i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c >= '0' && c <= '9') {
				sb.append(c);
			}
		}
		return new String(sb);
	}

	public int getCurrencyDecimals() {
		return currencyDecimals;
	}

	public void setCurrencyDecimals(int currencyDecimals) {
		this.currencyDecimals = currencyDecimals;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * This is the scale, the count of fractional digits (12.345 gives 3), not a string index.
	 */
	public int getDecimalPosition() {
		return value.scale();
	}

	public boolean isNegative() {
		return (value.signum() < 0);
	}

	public boolean isZero() {
		boolean bRet = false;
		// compareTo ignores scale, so 0.00 is zero.
		int iCompareToRet = value.compareTo(tagMathNumeric.BIG_DEC_ZERO);
		if (iCompareToRet == 0) {
			bRet = true;
		}
		return bRet;
	}

	public int compareTo(Object o) throws ClassCastException {
		tagMathNumeric num = (tagMathNumeric) o;
		// A null argument compares as zero; any other non-tagMathNumeric argument throws
		// ClassCastException.
		if (num == null) {
			return value.compareTo(BIG_DEC_ZERO);
		} else {
			return value.compareTo(num.asBigDecimal());
		}
	}

	/**
	 * This method moves the decimal point of this object n decimal places to the left.
	 * @param n The number of places to move the decimal point to the left.
	 */
	public void movePointLeft(int n) {
		// No overflow check is made here; moving 123 left by 2 gives 1.23 with scale 2.
		this.value = this.value.movePointLeft(n);
	}

	/**
	 * This method moves the decimal point of this object n decimal places to the right.
	 * @param n The number of places to move the decimal point to the right.
	 */
	public void movePointRight(int n) {
		this.value = this.value.movePointRight(n);
	}

	/**
	 * Determines whether overflow has occurred. Truncates the result if there was no overflow.
	 * @param bdValue The BigDecimal value to check against overflow.
	 * @return The BigDecimal value truncated to MAX_LEN_MATHNUMERIC decimal places if there was no overflow.
	 */
	public BigDecimal checkOverflow(BigDecimal bdValue) throws MathOverflowException {

		//Test that the result does not have MAX_LEN_MATHNUMERIC + 1 digits to the left of the decimal

		tagMathNumeric temp = new tagMathNumeric(bdValue.setScale(0, BigDecimal.ROUND_DOWN), tagMathNumeric.CURRENCY_KEEP);
		// Only the integer part is measured, without its sign: 32 digits pass, 33 throw.
		// Fractional digits beyond 32 are truncated, not rounded.
		if (temp.asBigDecimal().abs().toString().length() > tagMathNumeric.MAX_LEN_MATHNUMERIC)
			throw new MathOverflowException("overflow in tagMathNumeric: " + temp.toString());
		else
			// Truncate to MAX_LEN_MATHNUMERIC decimal places
			if (bdValue.scale() > tagMathNumeric.MAX_LEN_MATHNUMERIC)
				bdValue = bdValue.setScale(tagMathNumeric.MAX_LEN_MATHNUMERIC, BigDecimal.ROUND_DOWN);

		return bdValue;
	}

	public tagMathNumeric add(tagMathNumeric pValue) throws MathException, MathOverflowException {
		tagMathNumeric tResult = null;

		// Extract the underlying BigDecimal from the input value
		BigDecimal dVal = pValue.asBigDecimal();

		try {
			// The private value will not be set until the result has been
			// checked for overflow
			tResult = new tagMathNumeric(this.value.add(dVal), tagMathNumeric.CURRENCY_KEEP | tagMathNumeric.DEFAULT_SEPARATOR);
		} catch (Exception e) {
			throw new MathException("Addition cannot be performed on the following operands: Operand 1 = " + value + " , Operand 2 = " + dVal);
		}

		tResult.value = checkOverflow(tResult.value);
		determineCurrencyInfoForMathOperation(this, pValue, tResult);
		return tResult;
	}

	public tagMathNumeric subtract(tagMathNumeric pValue) throws MathException, MathOverflowException {
		tagMathNumeric tResult = null;

		// Extract the underlying BigDecimal from the input value
		BigDecimal dVal = pValue.asBigDecimal();

		try {
			// The private value will not be set until the result has been
			// checked for overflow
			tResult = new tagMathNumeric(this.value.subtract(dVal), tagMathNumeric.CURRENCY_KEEP | tagMathNumeric.DEFAULT_SEPARATOR);
		} catch (Exception e) {
			throw new MathException("Subtraction cannot be performed on the following operands: Operand 1 = " + value + " , Operand 2 = " + dVal);
		}
		tResult.value = checkOverflow(tResult.value);
		determineCurrencyInfoForMathOperation(this, pValue, tResult);
		return tResult;
	}

	public tagMathNumeric multiply(tagMathNumeric pValue) throws MathException, MathOverflowException {

		tagMathNumeric tResult = null;

		// Extract the underlying BigDecimal from the input value
		BigDecimal dVal = pValue.asBigDecimal();

		try {
			// The private value will not be set until the result has been
			// checked for overflow
			tResult = new tagMathNumeric(this.value.multiply(dVal), tagMathNumeric.CURRENCY_KEEP | tagMathNumeric.DEFAULT_SEPARATOR);
		} catch (Exception e) {
			throw new MathException("Multiplication cannot be performed on the following operands: Operand 1 = " + value + " , Operand 2 = " + dVal);

		}

		tResult.value = checkOverflow(tResult.value);
		determineCurrencyInfoForMathOperation(this, pValue, tResult);
		return tResult;
	}

	public tagMathNumeric divide(tagMathNumeric pValue) throws MathException, MathOverflowException {

		tagMathNumeric tResult = null;

		// Extract the underlying BigDecimal from the input value
		BigDecimal dVal = pValue.asBigDecimal();

		try {
			// The private value will not be set until the result has been
			// checked for overflow
			tResult = new tagMathNumeric(this.value.divide(dVal, tagMathNumeric.MAX_LEN_MATHNUMERIC, BigDecimal.ROUND_HALF_UP), tagMathNumeric.CURRENCY_KEEP | tagMathNumeric.DEFAULT_SEPARATOR);
		} catch (Exception e) {
			throw new MathException("Division cannot be performed on the following operands: Operand 1 = " + value + " , Operand 2 = " + dVal);
		}

		tResult.value = checkOverflow(tResult.value);
		determineCurrencyInfoForMathOperation(this, pValue, tResult);
		return tResult;
	}

	public tagMathNumeric Pow(tagMathNumeric pValue) throws MathException, MathOverflowException {
		tagMathNumeric tResult = null;
		BigDecimal dResult;

		// Extract the underlying BigDecimal from the input value
		double dBase = this.value.doubleValue();
		BigDecimal dPow = pValue.asBigDecimal();
		double dExp = dPow.doubleValue();

		try {
			// Pow goes through double, so the result has only double precision; new
			// BigDecimal(double) keeps the full binary expansion, which checkOverflow trims to 32
			// places. A NaN or infinite result is rejected by BigDecimal and reported as
			// MathException.
			dResult = new BigDecimal(Math.pow(dBase, dExp));
		} catch (Exception e) {
			throw new MathException("Pow cannot be performed on the following operands: Operand 1 = " + value + " , Operand 2 = " + pValue);
		}

		tResult = new tagMathNumeric(dResult, tagMathNumeric.CURRENCY_KEEP | tagMathNumeric.DEFAULT_SEPARATOR);

		tResult.value = checkOverflow(tResult.value);
		determineCurrencyInfoForMathOperation(this, pValue, tResult);
		return tResult;
	}

	public static void setCurrencyInfoForAddition(tagMathNumeric pInput1, tagMathNumeric pInput2, tagMathNumeric tResult) {
		determineCurrencyInfoForMathOperation(pInput1, pInput2, tResult);
	}

	/**
	 * Fills currency only when the result has none. If one input has a code, that code and its
	 * decimals are taken; if both have the same code, the first input's decimals are used.
	 * Different codes, no codes or a null input give a null code and 0 decimals.
	 */
	public static void determineCurrencyInfoForMathOperation(tagMathNumeric pInput1, tagMathNumeric pInput2, tagMathNumeric tResult) {
		if (pInput1 == null || pInput2 == null) {
			tResult.setCurrencyCode(null);
			tResult.setCurrencyDecimals(0);
		} else {
			String currencyCode1 = pInput1.getCurrencyCode();
			String currencyCode2 = pInput2.getCurrencyCode();
			if (tResult.currencyCode == null || tResult.currencyCode.length() == 0) {
				if ((currencyCode1 == null || currencyCode1.length() == 0) || (currencyCode2 == null || currencyCode2.length() == 0)) {
					if (currencyCode1 != null && currencyCode1.length() != 0) {
						tResult.setCurrencyCode(currencyCode1);
						tResult.setCurrencyDecimals(pInput1.getCurrencyDecimals());
					} else if (currencyCode2 != null && currencyCode2.length() != 0) {
						tResult.setCurrencyCode(currencyCode2);
						tResult.setCurrencyDecimals(pInput2.getCurrencyDecimals());
					} else {
						tResult.setCurrencyCode(null);
						tResult.setCurrencyDecimals(0);
					}
				} else if (currencyCode1.equals(currencyCode2)) {
					tResult.setCurrencyCode(currencyCode1);
					tResult.setCurrencyDecimals(pInput1.getCurrencyDecimals());
				} else {
					// different currency codes, so no currency information
					tResult.setCurrencyCode(null);
					tResult.setCurrencyDecimals(0);
				}
			}
		}
	}

	/**
	 * Method to return a String representation of a Double Scientific notation value
	 * @return A String representation of the Double in fixed point non-exponential notation.
	 */
	public String parseDoubleString(String strValue) {

		// Only an uppercase 'E' is expanded, and input without it comes back unchanged. Example:
		// "1.234E5" splits into "1" and "234", shifts five digits and pads two zeros, giving
		// "123400.0".
		StringBuffer result = new StringBuffer(strValue);

		if (strValue != null && strValue.indexOf('E') != -1) {

			//Remove the exponential portion from the String
			int exponentPos = strValue.indexOf('E');
			result = new StringBuffer(strValue.substring(0, exponentPos));

			//Extract the integer value of the exponent
			Integer exponent = new Integer(strValue.substring(exponentPos + 1));

			//Determine the index of the decimal point
			int iPos = result.toString().indexOf(".");

			StringBuffer wholeNumber = null;
			StringBuffer decimalValue = null;

			//Split the new double string into its two main components
			//(Numbers before and after the decimal point)
			if (iPos != -1) {
				wholeNumber = new StringBuffer(result.substring(0, iPos));
				decimalValue = new StringBuffer(result.substring(iPos + 1));
			} else {
				wholeNumber = new StringBuffer(result.toString());
				decimalValue = new StringBuffer();
			}

			//Move the decimal point to the right by the exponent value
			for (int i = 0; i < exponent.intValue(); i++) {

				if (decimalValue.length() != 0) {
					wholeNumber = wholeNumber.append(decimalValue.substring(0, 1));
					decimalValue = new StringBuffer(decimalValue.substring(1));
				} else {
					wholeNumber = wholeNumber.append("0");
				}

			}

			//Move the decimal point to the left for a negative exponent
			for (int i = 0; i > exponent.intValue(); i--) {
				int last = wholeNumber.length() - 1;
				if (last >= 0 && Character.isDigit(wholeNumber.charAt(last))) {
					decimalValue.insert(0, wholeNumber.charAt(last));
					wholeNumber.setLength(last);
				} else {
					decimalValue.insert(0, '0');
				}
			}
			if (exponent.intValue() < 0 && (wholeNumber.length() == 0 || !Character.isDigit(wholeNumber.charAt(wholeNumber.length() - 1))))
				wholeNumber.append('0');

			//If any decimal places remain then append them with the decimal point
			if (decimalValue.length() != 0) {
				result = wholeNumber.append(".").append(decimalValue);
			} else {
				// A whole-number result always ends in ".0", e.g. "1.5E1" gives "15.0".
				if (wholeNumber.toString().indexOf(".") == -1)
					result = wholeNumber.append(".0");
			}

		}

		return result.toString();

	}

	/**
	 * Parses text input. By default '.' is the decimal separator and ',' is grouping, which is
	 * skipped anywhere, so "1,2,3" parses as 123. COMMA_SEPARATOR swaps the two roles. A negative
	 * value is written with a leading or trailing '-', enclosing parentheses, or a "CR" suffix in
	 * either case, and only one of these may be used.
	 */
	private BigDecimal parseNumericString(String strValue, int options) throws NumberFormatException {

		char sepChar;
		char tempChar;

		// initialize validation variables
		int digitCounter = 0;
		boolean foundANonZeroDigit = false;
		boolean isNegative = false;

		sepChar = PERIOD;
		tempChar = COMMA;

		// use the comma as the decimal separator if requested
		if ((options & COMMA_SEPARATOR) != 0) {
			tempChar = PERIOD;
			sepChar = COMMA;
		}

		if (strValue == null || strValue.length() == 0) {
			throw new NumberFormatException("Invalid string input - " + strValue);
		}

		// a blank input string is treated as zero
		if (strValue.trim().length() == 0) {
			// Only null or "" throw; whitespace-only input parses as zero.
			strValue = ZERO_STRING;
		}

		short decimalPointLocation = -1;
		short signLocation = -1;
		short suffixCLocation = -1;
		short suffixCRLocation = -1;
		short prefixLocation = -1;
		short suffixLocation = -1;
		short firstDigitLocation = -1;
		short lastDigitLocation = -1;
		short groupSymbolLocation = -1;

		// digits and decimal separator collected from the input
		StringBuffer sb = new StringBuffer("");

		// Perform input validation and collect the digits and the decimal point.
		// Signs, parentheses and a "CR" suffix must not appear between digits.
		for (short i = 0; i < strValue.length(); i++) {
			char testChar = strValue.charAt(i);

			// first, determine if we have found a digit
			// between 0 and 9, inclusive. Keep track of the
			// number of significant digits found in order to
			// short-circuit processing for possible overflow
			// (note that we will later proceed to validate the
			// rest of the input)
			if (testChar >= '0' && testChar <= '9') {
				// once a non-zero digit or the decimal point has been
				// seen, count digits to detect a possible overflow
				if (foundANonZeroDigit) {
					// Counting starts at the first non-zero digit or at the decimal separator, so
					// leading zeros never count. Example: 30 integer digits, a point and 5
					// fractional digits stop at the third fractional digit, keeping 32 digits, and
					// later digits are dropped.
					digitCounter++;

					if (digitCounter > tagMathNumeric.MAX_LEN_MATHNUMERIC) {
						// if we have no previous decimal point in the
						// string, throw the exception here
						if (decimalPointLocation < 0) {
							// More than 32 counted digits before any separator means the integer
							// part cannot fit.
							throw new NumberFormatException("Invalid string input - " + strValue);
						} else {
							// we have some non-zero digits to
							// the left of the decimal point, so it should
							// not be considered an overflow. We have what
							// we have already parsed; further digits are
							// dropped while signs and suffixes are still
							// read.
							lastDigitLocation = i;
							continue;
						}
					}

				}

				// a digit after a space that followed digits is invalid
				if (groupSymbolLocation > 0) {
					// A space that follows a digit ends the number, so "1 2" is rejected while
					// leading and trailing spaces pass.
					throw new NumberFormatException("Invalid string input - " + strValue);
				}
				if (firstDigitLocation == -1) {
					firstDigitLocation = i;
				}

				// if the input digit is non-zero, then just make
				// a note of it and don't do anything else special
				if (testChar != '0') {
					foundANonZeroDigit = true;
				}

				sb.append(testChar);

				// remember the last digit position so the sign
				// positions can be compared against it
				lastDigitLocation = i;
			} else if (testChar == ' ') {
				if (firstDigitLocation >= 0 && groupSymbolLocation == -1)
					groupSymbolLocation = i;
			}
			// if still looking for the decimal point
			// and we are looking at the decimal point,
			// append the character to the digit string
			else if (testChar == sepChar && decimalPointLocation == -1) {
				// Setting the flag here makes zeros after the point count toward the limit, e.g.
				// "0.0001" counts four digits.
				foundANonZeroDigit = true;
				sb.append(testChar);
				decimalPointLocation = i;
			} else if (testChar == '+' && signLocation == -1 && !isNegative) {
				// a plus sign only records its position
				signLocation = i;
			}
			// if the current character we are looking at is a minus
			// sign and no sign has been saved yet, save the
			// sign location
			else if (testChar == '-' && signLocation == -1 && !isNegative) {
				isNegative = true;
				signLocation = i;
			}
			// if the current character we are looking at is a left
			// parens, then store the position
			else if (testChar == '(' && prefixLocation == -1) {
				prefixLocation = i;
			}
			// if the current character we are looking at is a right
			// parens, then store the position
			else if (testChar == ')' && suffixLocation == -1 && (prefixLocation >= 0) && (signLocation == -1) && !isNegative) {
				// we should have found a left parens and no
				// sign yet
				suffixLocation = i;
				// ')' is only accepted after '(' with no sign seen, so "(5)" is negative and
				// "(-5)" is rejected.
				isNegative = true;
			}
			// if the current character we are looking at is a 'C'
			// sign, then store the position
			else if ((testChar == 'C' || testChar == 'c') && suffixCLocation == -1) {
				// Relies on the fact that for CR "C" is expected before "R".
				suffixCLocation = i;
			}
			// if the current character we are looking at is a 'R'
			// sign, then store the position
			else if ((testChar == 'R' || testChar == 'r') && suffixCLocation >= 0 && i == suffixCLocation + 1 && signLocation == -1 && !isNegative) {
				// then the sign is negative here
				suffixCRLocation = suffixCLocation;
				// 'R' counts only directly after 'C' and when no other sign is present; a 'C' with
				// no 'R' after it is rejected after the loop.
				isNegative = true;
			} else if (testChar == tempChar)
				; // allow this condition to fall through
			// to a valid string

			// otherwise, if none of the previous symbols were
			// encountered, throw an exception, as they are not
			// valid inputs to our engine
			else
				throw new NumberFormatException("Invalid string input - " + strValue);

		}

		// IF WE FOUND AN INVALID 'C' MODIFIER, THEN
		// RAISE AN EXCEPTION, AS WE FOUND A C WITHOUT
		// AN 'R'
		//
		if (suffixCLocation >= 0 && suffixCRLocation == -1)
			throw new NumberFormatException("Invalid string input - " + strValue);

		//If LParen is present but there is no RParen present then throw
		//an exception, as this is not valid
		if (prefixLocation >= 0 && suffixLocation == -1)
			throw new NumberFormatException("Invalid string input - " + strValue);

		//If the sign is located between digits then throw an exception
		if ((signLocation > firstDigitLocation) && (signLocation < lastDigitLocation))
			throw new NumberFormatException("Invalid string input - " + strValue);

		//If a an l paren is located between digits then throw an exception
		if ((prefixLocation > firstDigitLocation) && (prefixLocation < lastDigitLocation))
			throw new NumberFormatException("Invalid string input - " + strValue);

		//If a an r paren is located between digits then throw an exception
		if ((suffixLocation > firstDigitLocation) && (suffixLocation < lastDigitLocation))
			throw new NumberFormatException("Invalid string input - " + strValue);

		//If a an cr is located between digits then throw an exception
		if ((suffixCRLocation > firstDigitLocation) && (suffixCRLocation < lastDigitLocation))
			throw new NumberFormatException("Invalid string input - " + strValue);

		// if the number is negative, then put a
		// a minus sign in front of the string
		if (isNegative) {
			// A sign, parenthesis or CR strictly between the first and last digit, as in "1-2",
			// has already thrown above. The sign is added back here because only digits and the
			// separator were collected.
			sb.insert(0, '-');
		}

		// change the sep char to a '.'
		String strReturnValue = new String(sb).replace(sepChar, '.');
		// With COMMA_SEPARATOR, "1.234,5" collects "1234,5" and becomes 1234.5. Input with no
		// digits, such as "-" or ".", fails here with NumberFormatException from BigDecimal.
		return new BigDecimal(strReturnValue);
	}

	public tagMathNumeric MathExecuteRoundingRule(ArrayList rules) throws MathRoundingException {
		boolean traceFlag = true;
		return MathExecuteRoundingRule(rules, traceFlag);
	}

	/**
	 * Applies the rules in order to a copy and never changes this object. Invalid input or an
	 * out-of-range rule position returns the copy as rounded so far instead of throwing. Digits
	 * only change at a rule whose boolOper is BLANK, which closes an AND/OR chain.
	 */
	public tagMathNumeric MathExecuteRoundingRule(ArrayList rules, boolean traceFlag) throws MathRoundingException {

		// result of the last evaluated comparison
		boolean comparisonFlag = false;
		// true while the preceding AND chain has not failed
		boolean precedingAndCompTrue = true;
		// true once a comparison in the preceding OR chain has matched
		boolean precedingOrCompTrue = false;

		tagMathNumeric result = new tagMathNumeric();

		// Extracted BigDecimal Value from tagMathNumeric Value
		String currentValue1 = this.toString();
		result.value = new BigDecimal(currentValue1);

		// Extracted Currency Code from tagMathNumeric Value
		result.currencyCode = this.currencyCode;

		result.currencyDecimals = this.currencyDecimals;
		try {
			if (result == null) {
				throw new MathRoundingException("Input Value Invalid (Value to be rounded cannot be null)");
			}
		} catch (MathRoundingException rre) {
			return result;
		}

		//Truncate 
		BigDecimal bdTemp = result.value.setScale(0, BigDecimal.ROUND_DOWN);
		String s = tagMathNumeric.bigDecimalToString(bdTemp);

		try {
			// The integer part and the scale must each fit in MAX_LEN_MATHNUMERIC digits

			if (s.length() > tagMathNumeric.MAX_LEN_MATHNUMERIC || result.asBigDecimal().scale() > tagMathNumeric.MAX_LEN_MATHNUMERIC) {
				// s includes the minus sign, so a negative value measures one character longer
				// here.
				throw new MathRoundingException("Input Value Invalid  (The Value to be rounded is larger than 32 " + "places beyond the decimal point)");
			}
		} catch (MathRoundingException rre) {
			return result;
		}

		// BEGIN ROUNDING LOGIC
		for (int i = 0; i < rules.size(); i++) {
			RoundingRule r = (RoundingRule) rules.get(i);

			try {
				// Positions are bounded by the scale and by the integer-part length; one bad rule
				// stops every later rule.
				if ((Math.abs(r.relativeReplacePos) > result.asBigDecimal().scale()) || (r.relativeReplacePos > s.length()) || (Math.abs(r.relativePos) > result.asBigDecimal().scale()) || (r.relativePos > s.length())) {
					throw new MathRoundingException("Invalid Replacement Position(Replacement " + "Position out of bounds)");
				}
			} catch (MathRoundingException rre) {
				return result;
			}

			BigDecimal dBDCurrentValue1 = null;
			Character Char1 = null;
			int iCompareToRet1;

			if (r.relativePos == 0) {
				dBDCurrentValue1 = result.asBigDecimal();
				// Position 0 compares the whole value with the magnitude of compVal.
				iCompareToRet1 = dBDCurrentValue1.compareTo(r.compVal.abs());

			} else {
				StringBuffer currentValueBuffer1 = new StringBuffer(result.toString());
				String currentValueString1 = currentValueBuffer1.reverse().toString();
				// Reversing puts the last fractional digit at index 0, so index scale - k is the
				// k-th digit after the point. Example: 12.345 reverses to "543.21"; scale 3 and
				// position -1 read index 2, the digit 3.
				char ch1 = currentValueString1.charAt(result.getDecimalPosition() + r.relativePos);
				Char1 = new Character(ch1);
				BigDecimal dBDCharRet1 = new BigDecimal(Char1.toString());
				iCompareToRet1 = dBDCharRet1.compareTo(r.compVal.abs());
			}

			//PERFORM THE APPROPRIATE BOOLEAN COMPARISON OPERATION
			if (precedingAndCompTrue == true && precedingOrCompTrue == false) {
				if ((iCompareToRet1 == 0) && (r.compOperator == tagMathNumeric.LTE || r.compOperator == tagMathNumeric.EQL || r.compOperator == tagMathNumeric.GTE)) {

					//If the next boolean operator of the Comparison P7 is 'OR' 
					if (r.boolOper == tagMathNumeric.OR) {

						precedingOrCompTrue = true;
					}

					//If the next boolean operator of the Comparison P7 is 'AND'
					else if (r.boolOper == tagMathNumeric.AND) {

						precedingAndCompTrue = true;
					} else {
						comparisonFlag = true;
					}
				} else if ((iCompareToRet1 == -1) && (r.compOperator == tagMathNumeric.LTE || r.compOperator == tagMathNumeric.LT)) {
					//If the next boolean operator of the Comparison P7 is 'OR' 
					if (r.boolOper == tagMathNumeric.OR) {

						precedingOrCompTrue = true;
					}

					//If the next boolean operator of the Comparison P7 is 'AND'
					else if (r.boolOper == tagMathNumeric.AND) {

						precedingAndCompTrue = true;
					} else {

						comparisonFlag = true;
					}
				} else if ((iCompareToRet1 == 1) && (r.compOperator == tagMathNumeric.GTE || r.compOperator == tagMathNumeric.GT)) {
					//If the next boolean operator of the Comparison P7 is 'OR' 
					if (r.boolOper == tagMathNumeric.OR) {
						precedingOrCompTrue = true;
					}

					//If the next boolean operator of the Comparison P7 is 'AND'
					else if (r.boolOper == tagMathNumeric.AND) {
						precedingAndCompTrue = true;

					} else {
						comparisonFlag = true;
					}
				} else {
					if (r.boolOper == tagMathNumeric.AND) {
						precedingAndCompTrue = false;
					} else {
						comparisonFlag = false;
					}
				}
			}
			//END OF BOOLEAN COMPARISON OPERATION      

			//PERFORM APPROPRIATE DIGIT REPLACEMENT 
			if ((r.boolOper == tagMathNumeric.BLANK && comparisonFlag == true && precedingAndCompTrue == true) || (r.boolOper == tagMathNumeric.BLANK && precedingOrCompTrue == true) || (r.boolOper == tagMathNumeric.BLANK && precedingAndCompTrue == true && comparisonFlag == true)) {

				BigDecimal bdCurrentVal = null;
				BigDecimal rfc = null;

				//Replace the digit at the replacement position with the replacement value
				if (r.replValAdd == tagMathNumeric.REPLACE) {

					//To support right side replacement.
					if (r.relativeReplacePos > 0) // right side replacement
					{

						StringBuffer currentValueBuffer = new StringBuffer(result.toString()).reverse();
						// Index scale + k in the reversed string is the k-th integer digit counted
						// from the units. Example: 12.345 with position 1 and '5' becomes 15.345,
						// then is cut to 15.
						currentValueBuffer.setCharAt(result.getDecimalPosition() + r.relativeReplacePos, r.replaceVal);

						StringBuffer rightFinalRep = currentValueBuffer.reverse();

						rfc = new BigDecimal(rightFinalRep.toString());
						result.setBigDecimalValue(rfc.setScale(0, BigDecimal.ROUND_DOWN));
					} else {

						StringBuffer currentValueBuffer = new StringBuffer(result.toString()).reverse();
						// Example: 12.345 with position -2 and '9' becomes 12.395, then is cut to
						// 12.39; digits past the position are dropped.
						currentValueBuffer.setCharAt(result.getDecimalPosition() - Math.abs(r.relativeReplacePos), r.replaceVal);
						StringBuffer strRep = currentValueBuffer.reverse();
						BigDecimal bdResultValue = new BigDecimal(strRep.toString());
						BigDecimal bdFinalValue = bdResultValue.setScale(Math.abs(r.relativeReplacePos), BigDecimal.ROUND_DOWN);
						result.setBigDecimalValue(bdFinalValue);
					}
				} else if (r.replValAdd == tagMathNumeric.ADD) {
					//Add the replacement value at the replacement position
					double newTotal = 0;
					double placeValue = 0;

					if (r.relativeReplacePos > 0) // right side addition
					{
						// Position k > 0 adds replaceVal times 10^(k-1), so 1 is the units digit;
						// a negative k adds replaceVal times 10^k. Character.getNumericValue maps
						// '0' to '9' onto 0 to 9.
						placeValue = Math.pow(10.0, r.relativeReplacePos - 1);
						newTotal = placeValue * Character.getNumericValue(r.replaceVal);

					} else {

						placeValue = 1.0 / Math.pow(10.0, Math.abs(r.relativeReplacePos));
						newTotal = placeValue * Character.getNumericValue(r.replaceVal);
					}

					// The step is computed in double, so BigDecimal takes its binary expansion;
					// the HALF_DOWN rescale below absorbs it. Example: 12.3 plus '1' at -1 adds
					// 0.1000000000000000055..., rescaled to 12.4.
					BigDecimal bdStep = new BigDecimal(newTotal);

					bdCurrentVal = result.asBigDecimal();
					BigDecimal bdNewVal = bdCurrentVal.add(bdStep);
					if (r.relativeReplacePos > 0) {

						// 12.345 plus '5' at position 1 is 17.345, kept as 17.
						result.setBigDecimalValue(bdNewVal.setScale(0, BigDecimal.ROUND_HALF_DOWN));
					} else {

						result.setBigDecimalValue(bdNewVal.setScale(Math.abs(r.relativeReplacePos), BigDecimal.ROUND_HALF_DOWN));
					}
				} else {
					//Subtract the replacement value at the replacement position
					double newTotal = 0;
					double placeValue = 0;

					if (r.relativeReplacePos > 0) {
						// Same step sizes as ADD, subtracted instead.
						placeValue = Math.pow(10.0, (r.relativeReplacePos - 1));
						newTotal = placeValue * Character.getNumericValue(r.replaceVal);
					} else {
						placeValue = 1.0 / Math.pow(10.0, Math.abs(r.relativeReplacePos));
						newTotal = placeValue * Character.getNumericValue(r.replaceVal);
					}

					BigDecimal bdStep = new BigDecimal(newTotal);

					bdCurrentVal = result.asBigDecimal();

					BigDecimal subval = bdCurrentVal.subtract(bdStep);
					BigDecimal realsub = bdCurrentVal.subtract(subval);
					int z = realsub.intValue();

					if (r.relativeReplacePos > 0) {
						result.setBigDecimalValue(subval.setScale(0, BigDecimal.ROUND_HALF_DOWN));
					} else {
						result.setBigDecimalValue(subval.setScale(Math.abs(r.relativeReplacePos), BigDecimal.ROUND_HALF_DOWN));
					}
				}
			}

			//END OF APPROPRIATE DIGIT REPLACEMENT    

			// Reset the AND state unless the chain continues with AND,
			// and the OR state unless it continues with OR
			if (r.boolOper != tagMathNumeric.AND)
				precedingAndCompTrue = true;
			if (r.boolOper != tagMathNumeric.OR)
				precedingOrCompTrue = false;
		}
		//END OF ROUNDING LOGIC

		return result;

	}

	/**
	 * Use Object.clone().
	 */
	@Override
	public Object clone() {
		try {
			// A shallow copy; the fields are an immutable BigDecimal and String, so sharing them
			// is harmless. The class implements Cloneable, so the catch cannot be reached.
			return super.clone();
		} catch (CloneNotSupportedException cnse) {
			return null;
		}
	}

	/**
	 * First, uses == to efficiently check for object equality. If this fails, then we compare the actual BigDecimal values.
	 * @param obj The other Object to check equality to.
	 * @return true if the input object is equal to this tagMathNumeric, otherwise false.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || !(obj instanceof tagMathNumeric)) {
			return false;
		}

		// compareTo ignores scale, so 1.0 equals 1.00; currency code and decimals are not
		// compared.
		if (this.value.compareTo(((tagMathNumeric) obj).asBigDecimal()) == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the hashcode of the underlying BigDecimal value without trailing zeros, so values equal under equals share it.
	 * @return The hashcode.
	 */
	public int hashCode() {
		if (this.value == null || this.value.signum() == 0) {
			return 0;
		}
		return this.value.stripTrailingZeros().hashCode();
	}
}
