/*
 * Evaluates one node of an event-rule expression tree: an operation code picks the calculation and
 * the args list holds the operand expressions, each evaluated on demand for the given state and
 * row. getValue dispatches on the code to arithmetic on tagMathNumeric values through
 * evaluateExpn, date arithmetic with Calendar and SqlDate, JDECalendar date-time operations,
 * double-based math functions and text functions. The getExpr helpers turn operand values into
 * strings, ints, doubles or calendars. getDataType and getExprName map the same codes to a type
 * code and a debug name. The node is read-only: setValue ignores its value and getID gives null.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.MathException;
import com.brivoza.base.datatypes.MathRoundingException;
import com.brivoza.base.datatypes.RoundingRule;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class Expression implements IExpression, Serializable
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(Expression.class.getName());

  /**
   * Selects the branch in getValue, getDataType and getExprName; a code none of them lists makes
   * getValue return an empty string and getDataType return 2.
   */
  private int operation = 0;
  /**
   * Operand expressions, mostly in reverse order: the last operand is at index 0. For example,
   * minus computes args[1] - args[0], concat puts args[1] before args[0], and substring reads its
   * text from index 2. The date-difference cases 1008 and 1014 are the exception and take index 0
   * as their left side.
   */
  private ArrayList args;
  /**
   * Flags that tell getDayMonthYear which part of a parsed date to return.
   */
  public static final int day = 1;
  public static final int month = 2;
  public static final int year = 3;

  public Expression(int operation, ArrayList args)
  {
    this.operation = operation;
    this.args = args;
  }

  /**
   * Expressions have no display mask, so the value is the same with or without formatting.
   */
  public Object getValue(IERState inputState, int row, boolean formatResults) throws ExpressionException
  {
    return getValue(inputState, row);
  }

  /**
   * Get Value function
   * 
   * @param inputState
   *          IERState
   * @param row
   *          int
   */
  public Object getValue(IERState inputState, int row) throws ExpressionException
  {
    switch (operation)
    {
    // All five arithmetic codes pass args[1] as the left operand; evaluateExpn then switches on
    // the same code to pick the operation.
    case 1000: // plus
      return this.evaluateExpn(inputState, row, getExpr(1), getExpr(0));
    case 1001: // minus
      return this.evaluateExpn(inputState, row, getExpr(1), getExpr(0));
    case 1002: // times
      return this.evaluateExpn(inputState, row, getExpr(1), getExpr(0));
    case 1003: // divide
      return this.evaluateExpn(inputState, row, getExpr(1), getExpr(0));
    case 1004: // pow
      return this.evaluateExpn(inputState, row, getExpr(1), getExpr(0));
    case 1005: // equals
      // Returns the single operand's value unchanged, with no conversion.
      return getExpr(0).getValue(inputState, row);

    case 1006: // add days
      // args[1] is the date and args[0] the day count. Calendar.add carries into month and year,
      // so day 30 of a 31-day month plus 3 days lands on day 2 of the next month; an unparsable
      // date gives null.
      Calendar theDateNew = input2Calendar(inputState, row, 1);
      if (theDateNew == null) return null;
      theDateNew.add(Calendar.DATE, getExprIntValue(inputState, row, 0));
      return calendar2SqlDate(theDateNew);

    case 1007: // add months
      Calendar theMonthNew = input2Calendar(inputState, row, 1);
      if (theMonthNew == null) return null;
      theMonthNew.add(Calendar.MONTH, getExprIntValue(inputState, row, 0));
      return calendar2SqlDate(theMonthNew);

    case 1008: // days between
      Calendar lhsCal = input2Calendar(inputState, row, 0);
      if (lhsCal == null) return null;
      // Both dates are converted to epoch milliseconds; the difference is args[0] minus args[1].
      long lhsMs = lhsCal.getTime().getTime();
      Calendar rhsCal = input2Calendar(inputState, row, 1);
      if (rhsCal == null) return null;
      long rhsMs = rhsCal.getTime().getTime();
      // 8.64E07 is the number of milliseconds in a day. Rounding instead of truncating keeps a
      // daylight-saving day of 23 hours counted as one day: 0.958 rounds to 1.
      return IntegerPool.getInteger((int) Math.round(((lhsMs - rhsMs) / 8.64E07)));

    case 1009: // date day
      Object day = (getExpr(0)).getValue(inputState, row);
      // A SqlDate operand is read directly. Anything else is parsed from its text, and text that
      // can't be parsed gives -1.
      if (day instanceof SqlDate) return IntegerPool.getInteger(((SqlDate) day).getOfDay());
      return IntegerPool.getInteger(getDayMonthYear(inputState, row, 0, Expression.day));

    case 1010: // date month
      Object month = (getExpr(0)).getValue(inputState, row);
      if (month instanceof SqlDate) return IntegerPool.getInteger(((SqlDate) month).getOfMonth());
      return IntegerPool.getInteger(getDayMonthYear(inputState, row, 0, Expression.month));

    case 1011: // today's date
      // Today in the JVM's default time zone; the time of day is dropped by calendar2SqlDate.
      return calendar2SqlDate(new GregorianCalendar());

    case 1012: // date year
      Object year = (getExpr(0)).getValue(inputState, row);
      if (year instanceof SqlDate) return IntegerPool.getInteger(((SqlDate) year).getOfYear());
      return IntegerPool.getInteger(getDayMonthYear(inputState, row, 0, Expression.year));

    case 1013: // last day of month
      Calendar lastDayCal = input2Calendar(inputState, row, 0);
      if (lastDayCal == null) return null;
      // Calendar months start at 0, so 1 is added before the year, month and day count are built
      // into a SqlDate.
      int mm = lastDayCal.get(Calendar.MONTH) + 1;
      int yy = lastDayCal.get(Calendar.YEAR);
      return new SqlDate(yy, mm, Statics.numberOfDays(yy, mm));

    case 1014: // months between
      Calendar lhsMCal = input2Calendar(inputState, row, 0);
      if (lhsMCal == null) return null;
      int lhsMonth = lhsMCal.get(Calendar.MONTH);
      int lhsYear = lhsMCal.get(Calendar.YEAR);

      Calendar rhsMCal = input2Calendar(inputState, row, 1);
      if (rhsMCal == null) return null;
      int rhsMonth = rhsMCal.get(Calendar.MONTH);
      int rhsYear = rhsMCal.get(Calendar.YEAR);

      // Days are ignored and only the calendar months are counted: lhs month index 1 of year Y+1
      // against rhs month index 10 of year Y gives (1-10)+12*1 = 3.
      return IntegerPool.getInteger((lhsMonth - rhsMonth) + 12 * (lhsYear - rhsYear));

    case 1015: // next day
      int dayOfWeek = getExprIntValue(inputState, row, 0);

      // A day number above 6 does not move the date; it returns the fixed SqlDate built here.
      if (dayOfWeek > 6)
      {
        return new SqlDate(1900, 01, 01);
      }

      Calendar theDate = input2Calendar(inputState, row, 1);
      if (theDate == null) return null;
      // Calendar counts Sunday as 1, so the offset is dayOfWeek + 8 - the current weekday. From a
      // Wednesday (4) with 0 the date moves 4 days, to Sunday; from a Sunday with 0 it moves 7
      // days. args[0] is evaluated a second time here.
      theDate.add(Calendar.DATE, getExprIntValue(inputState, row, 0) + 8 - theDate.get(Calendar.DAY_OF_WEEK));
      return calendar2SqlDate(theDate);

    case 1016: // current date and time
      JDECalendar theDate1 = new JDECalendar();
      theDate1.setCurrentTime();
      return theDate1;

    case 1017: // year
      // args[1] is the calendar, either a JDECalendar or text that getJDECal parses. args[0] is
      // cast to String and passed to the accessor. A JDECalendarException gives Integer -1, as in
      // each JDECalendar case up to 1031.
      Object jdeCal5Leproc = getExpr(1).getValue(inputState, row);
      try
      {
        int year1 = getJDECal(inputState, jdeCal5Leproc).getYear((String) getExpr(0).getValue(inputState, row));
        return new Integer(year1);
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }

    case 1018: // month
      Object jdeCal5Lemproc = getExpr(1).getValue(inputState, row);
      try
      {
        // One is added to what getMonth returns before it is boxed.
        int monthValue = getJDECal(inputState, jdeCal5Lemproc).getMonth((String) getExpr(0).getValue(inputState, row)) + 1;
        return new Integer(monthValue);
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }

    case 1019: // day
      Object jdeCal5Ledproc = getExpr(1).getValue(inputState, row);
      try
      {
        int dayValue = getJDECal(inputState, jdeCal5Ledproc).getDay((String) getExpr(0).getValue(inputState, row));
        return new Integer(dayValue);
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }

    case 1020: // hour
      Object jdeCal5Lehproc = getExpr(1).getValue(inputState, row);
      try
      {
        int hourValue = getJDECal(inputState, jdeCal5Lehproc).getHour((String) getExpr(0).getValue(inputState, row));
        return new Integer(hourValue);
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1021: // minute
      Object jdeCal5Leiproc = getExpr(1).getValue(inputState, row);
      try
      {
        int minuteValue = getJDECal(inputState, jdeCal5Leiproc).getMinute((String) getExpr(0).getValue(inputState, row));
        return new Integer(minuteValue);
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1022: // second
      Object jdeCal5Lejproc = getExpr(1).getValue(inputState, row);
      try
      {
        int secondValue = getJDECal(inputState, jdeCal5Lejproc).getSecond((String) getExpr(0).getValue(inputState, row));
        return new Integer(secondValue);
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1023: // add days to a JDECalendar
      Object jdeCal5Ledays = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar tmpCal = getJDECal(inputState, jdeCal5Ledays);
        int dayNumbers = getExprIntValue(inputState, row, 0);
        // getJDECal returns the operand's own object when it is already a JDECalendar, so the
        // clone keeps advanceDate from changing the operand's stored value; the same holds for
        // each add case below.
        JDECalendar clCal = (JDECalendar) tmpCal.clone();
        clCal.advanceDate(0, 0, dayNumbers);
        return clCal;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1024: // add months to a JDECalendar
      Object jdeCal5Lemos = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar tmpCal = getJDECal(inputState, jdeCal5Lemos);
        int monthNumbers = getExprIntValue(inputState, row, 0);
        JDECalendar clCal = (JDECalendar) tmpCal.clone();
        clCal.advanceDate(0, monthNumbers, 0);
        return clCal;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1025: // add years to a JDECalendar
      Object jdeCal5Leyrs = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar tmpCal = getJDECal(inputState, jdeCal5Leyrs);
        int yearNumbers = getExprIntValue(inputState, row, 0);
        JDECalendar clCal = (JDECalendar) tmpCal.clone();
        clCal.advanceDate(yearNumbers, 0, 0);
        return clCal;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1026: // add hours to a JDECalendar
      Object jdeCal5Lehrs = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar tmpCal = getJDECal(inputState, jdeCal5Lehrs);
        int hourNumbers = getExprIntValue(inputState, row, 0);
        JDECalendar clCal = (JDECalendar) tmpCal.clone();
        clCal.advanceTime(hourNumbers, 0, 0);
        return clCal;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1027: // add minutes to a JDECalendar
      Object jdeCal5Leimin = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar tmpCal = getJDECal(inputState, jdeCal5Leimin);
        int minuteNumbers = getExprIntValue(inputState, row, 0);
        JDECalendar clCal = (JDECalendar) tmpCal.clone();
        clCal.advanceTime(0, minuteNumbers, 0);
        return clCal;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1028: // add seconds to a JDECalendar
      Object jdeCal5Lejsec = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar tmpCal = getJDECal(inputState, jdeCal5Lejsec);
        int secondNumbers = getExprIntValue(inputState, row, 0);
        JDECalendar clCal = (JDECalendar) tmpCal.clone();
        clCal.advanceTime(0, 0, secondNumbers);
        return clCal;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1029: // days between two JDECalendars
      Object tmpCal1 = getExpr(0).getValue(inputState, row);
      Object tmpCal2 = getExpr(1).getValue(inputState, row);

      try
      {
        // The result of timeBetween is divided by the milliseconds in a day. Integer division
        // truncates toward zero, so 36 hours gives 1, and the result is a Long, unlike the Integer
        // day counts above.
        long betw = JDECalendarUtil.timeBetween(getJDECal(inputState, tmpCal1), getJDECal(inputState, tmpCal2));
        betw = betw / 86400000L;
        return (new Long(betw));
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1030: // last day of month of a JDECalendar
      Object lastDayo = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar clObj = getJDECal(inputState, lastDayo);
        String toTZ = (String) getExpr(0).getValue(inputState, row);
        clObj = (JDECalendar) clObj.clone();
        // The SqlDate form is used only to look up the daylight-saving rule for that date; the
        // cloned calendar is what is passed on.
        SqlDate dt = clObj.convertToSqlDate();
        return JDECalendarUtil.lastDayofMonth(clObj, toTZ, inputState.getUserPreference().getDstRuleForDate(dt));
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1031: // change display time zone
      Object changeTime = getExpr(1).getValue(inputState, row);
      try
      {
        JDECalendar clObj = getJDECal(inputState, changeTime);
        String toTZ = (String) getExpr(0).getValue(inputState, row);
        clObj = (JDECalendar) clObj.clone();
        JDECalendarUtil.changeDispTZ(clObj, toTZ, inputState.getUserPreference().getDstRule());
        return clObj;
      }
      catch (JDECalendarException e)
      {
        return new Integer(-1);
      }
    case 1032: // user time zone
      UserPreference preference = inputState.getUserPreference();
      // The user's time zone index selects a code from the table; a null or blank code falls back
      // to "UTC".
      String tz = UserPreference.timeZoneCode[preference.getUserTimeZone()];
      if (tz == null || tz.trim().equals("")) tz = "UTC";
      return tz;
    case 1033: // abs
      // Each single-argument math function reads its operand through getExprDouble, so text that
      // isn't numeric is treated as 0.0, and it wraps the double result in a new tagMathNumeric.
      return new tagMathNumeric(new Double(Math.abs(getExprDouble(inputState, row, 0))), 1);
    case 1034: // ceil
      return new tagMathNumeric(new Double(Math.ceil(getExprDouble(inputState, row, 0))), 1);
    case 1035: // rounded by rounding rule
      // args[1] names the rounding rule, and args[0] must hold a tagMathNumeric, as it is cast
      // directly.
      String ruleNumber = getExprString(inputState, row, 1);
      tagMathNumeric midObject = (tagMathNumeric) getExpr(0).getValue(inputState, row);
      tagMathNumeric mathObject = new tagMathNumeric();
      ArrayList<RoundingRule> ruleArray = new ArrayList<RoundingRule>();
      JASResultSet ruleRS;
      RoundingRule ruleObject = null;
      try
      {
        if (ruleNumber == null)
        {
          {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "MathRounding Failed! - Invalid Rounding Rule Name. " +
                " (Rule Name cannot be null)", null, null, null);
            // continue as a no-op
            return midObject;
          }
        }

        // The rules of the named rounding rule are read from F95701 through the net manager.
        STemplate ruleTemplate = new STemplate("F95701", 8);
        String[] ruleColNames = { "RULESEQN", "RULEOP1", "RULEOP2", "RULERELOP", "RULEBOLOP", "RULEVOP", "RULEREPVAL",
            "RULEREPPOS", "RULESKIPTO" };
        for (int col = 0; col < ruleColNames.length; col++)
        {
          ruleTemplate.addSelectColumn(ruleColNames[col]);
        }
        ruleTemplate.addWhereColumn("RULENAME", ruleNumber, "=");
        ruleRS = ((DBResponse) inputState.getNetManager().fetch(ruleTemplate, -1, -1, null)).getJASResultSet();
        // Rows are turned into RoundingRule objects in the order the result set returns them; a
        // null result set leaves the list empty.
        for (int index = 0; ruleRS != null && index < ruleRS.getRows(); ++index)
        {
          ruleObject = new RoundingRule();
          String rotateValue = null;
          try
          {
            ruleObject.seqNum = Integer.valueOf(String.valueOf(ruleRS.getValue(index, "RULESEQN")).toString().trim());
            ruleObject.relativePos = Integer.valueOf(String.valueOf(ruleRS.getValue(index, "RULEOP1")).toString().trim());
            rotateValue = String.valueOf(ruleRS.getValue(index, "RULEOP2"));
            ruleObject.compVal = new BigDecimal(rotateValue.toString().trim());
            ruleObject.compOperator = Integer.valueOf(String.valueOf(ruleRS.getValue(index, "RULERELOP")).toString().trim());
            ruleObject.boolOper = Integer.valueOf(String.valueOf(ruleRS.getValue(index, "RULEBOLOP")).toString().trim());
            ruleObject.replValAdd = Integer.valueOf(String.valueOf(ruleRS.getValue(index, "RULEVOP")).toString().trim());
            // replaceVal and skipTo take the first character of their columns; an empty column
            // throws inside the try, so that row is logged and skipped while the other rows are
            // still used.
            ruleObject.replaceVal = String.valueOf(ruleRS.getValue(index, "RULEREPVAL")).toString().charAt(0);
            ruleObject.relativeReplacePos = Integer.valueOf(String.valueOf(ruleRS.getValue(index, "RULEREPPOS")).toString().trim());
            ruleObject.skipTo = String.valueOf(ruleRS.getValue(index, "RULESKIPTO")).toString().charAt(0);
          }
          catch (Exception anyException)
          {
            StringBuffer exceptionMessage = new StringBuffer(286);
            exceptionMessage.append("MathRounding invalid rule ");
            exceptionMessage.append(index);
            exceptionMessage.append(" is ignored.");

            sE1Logger.severe(JdeLogComponent.RUNTIME, exceptionMessage.toString(), null, null, anyException);
            ruleObject = null;
          }
          if(ruleObject != null)
          	ruleArray.add(ruleObject);
        }
        // Applies the collected rules to the input; a failed fetch, a bad response or a rounding
        // failure returns the input unrounded instead.
        mathObject = midObject.MathExecuteRoundingRule(ruleArray);
        ruleArray.clear();
      }
      catch (JASServiceException fetchException)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "MathRounding Fetch Failed at Expression.  (JASServiceException)", null,
            null, fetchException);
        return midObject;
      }
      catch (BadResponseDataException badResponse)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "MathRounding Fetch Failed at Expression.  (BadResponseDataException)", null,
            null, badResponse);
        return midObject;
      }
      catch (MathRoundingException mathException)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "Math Rounding failed at the System Expression.  "
            + "(MathRoundingException)", null, null, mathException);

        return midObject;
      }
      return mathObject;

    case 1036: // exp
      return new tagMathNumeric(new Double(Math.exp(getExprDouble(inputState, row, 0))), 1);
    case 1037: // floor
      return new tagMathNumeric(new Double(Math.floor(getExprDouble(inputState, row, 0))), 1);
    case 1038: // mod
      // Takes two arguments: the second argument modulo the first.
    	
    	tagMathNumeric arg0 = null;
    	
    	tagMathNumeric arg1 = null;

    	if(getExpr(0).getValue(inputState, row) instanceof tagMathNumeric) {
    		arg0 = (tagMathNumeric)getExpr(0).getValue(inputState, row);
    	}
    	if(getExpr(1).getValue(inputState, row) instanceof tagMathNumeric) {
    		arg1 = (tagMathNumeric)getExpr(1).getValue(inputState, row);
    	}
    	
    	// IEEEremainder(x, y) is x - y*round(x/y) with the quotient rounded to nearest, so the
    	// remainder can be negative. Example: 8 mod 3 gives 8-9 = -1, which the shift below turns
    	// into 2, while 7 mod 3 gives 1 directly. The result is x = args[1] modulo y = args[0].
    	double value = Math.IEEEremainder(getExprDouble(inputState, row, 1), getExprDouble(inputState, row, 0));
      // division by zero
      if (getExprDouble(inputState, row, 0) == 0)
      {
        // The zero check comes after IEEEremainder, which gives NaN rather than throwing, so the
        // NaN is never returned.
        throw new ExpressionException(inputState.getExceptionText("JH_DIVIDEBYZERO"), "JH_DIVIDEBYZERO");
      }
      // shift a negative remainder by the divisor
      if (value < 0)
      {
      	value = (value + getExprDouble(inputState, row, 0));
      }
      
      tagMathNumeric modResult = new tagMathNumeric(new Double(value), 1);

      // Currency information is carried over from whichever operands are tagMathNumeric values;
      // operands that aren't stay null here.
      tagMathNumeric.determineCurrencyInfoForMathOperation(arg0, arg1, modResult);
      
      return modResult;
    case 1039: // power of ten, or power with two arguments
      // With one operand the result is 10 raised to args[0]; with two it is args[1] raised to
      // args[0].
      if (args.size() == 1)
      {
        return new tagMathNumeric(new Double(Math.pow(10, getExprDouble(inputState, row, 0))), 1);
      }
      return new tagMathNumeric(new Double(Math.pow(getExprDouble(inputState, row, 1), getExprDouble(inputState, row,
          0))), 1);
    case 1040: // power
    	tagMathNumeric arg00 = null;
    	
    	tagMathNumeric arg11 = null;
    	
    	if(getExpr(0).getValue(inputState, row) instanceof tagMathNumeric) {
    		tagMathNumeric newObj = (tagMathNumeric)getExpr(0).getValue(inputState, row);
    	}
    	if(getExpr(1).getValue(inputState, row) instanceof tagMathNumeric) {
    		tagMathNumeric newObj = (tagMathNumeric)getExpr(1).getValue(inputState, row);
    	}
      // The base is args[1] and the exponent args[0]: args[1] = 2 and args[0] = 3 give 8.
      return new tagMathNumeric(new Double(Math.pow(getExprDouble(inputState, row, 1), getExprDouble(inputState, row,
          0))), 1);
    // args[1] holds the value and args[0] the number of decimals. Rounding works on text: half a
    // unit of the last kept decimal is added away from zero, then the string is cut after that
    // decimal.
    case 1041: // round
//      value
    	double dvalue = 0;
    	tagMathNumeric tmpObj = null;
    	tagMathNumeric tmpObj1 = null;
    	String val = null;
    	if(getExpr(0).getValue(inputState, row) instanceof tagMathNumeric) {
    		tmpObj = (tagMathNumeric)getExpr(0).getValue(inputState, row);
    	}
    	if(getExpr(1).getValue(inputState, row) instanceof tagMathNumeric) {
    		tmpObj1 = (tagMathNumeric)getExpr(1).getValue(inputState, row);
    	}
    	val = getExprString(inputState,row,1);
//      roundOff value
      dvalue = getExprDouble(inputState,row,1);
//      number of decimal places
      int lastDecimals = (int)getExprDouble(inputState,row,0);
//      manual rounding, not by Math.round()
      String rounded = "";
      // The decimal point position is taken from the original text, and that cut position is
      // applied to the adjusted value's text.
      int ptIndex = val.indexOf('.');
      tagMathNumeric roundOffObj;
//      if the decimal point index + the number of displayed decimal places is less
//      than the entire string length, then go manual round - otherwise just put back the value.
      if(ptIndex != -1 && ptIndex + lastDecimals < val.length()) {
      	final double ROUND_FACTOR = 5.0;
      	// For 2 decimals delta is 0.005 + 0.0000001. The tiny second term still rounds up a half
      	// that the double stores slightly low. Example: 2.345 becomes 2.3500001, cut to "2.35";
      	// -2.345 becomes -2.3500001, cut to "-2.35".
      	double delta = (ROUND_FACTOR/Math.pow(10,lastDecimals+1))+1.0/Math.pow(10,lastDecimals+5);
      	if(dvalue > 0) {
      		dvalue += delta;
      	}
      	else {
      		dvalue -= delta;
      	}
    	String frmStr = String.valueOf(dvalue);

//    	handle rounding for e^+ value type
//  	as indicated by a numeric string with an E character, preserve
//  	string before the E, do manual rounding, and then put it back
//  	together with the portion after the E.
    	if(frmStr.indexOf("E") != -1) {
    		// A value printed in E notation keeps its exponent part, has the digits before it cut
    		// at the same position, and gets the exponent back only if the cut removed it, so
    		// Double.valueOf can still parse it.
    		int eIndex = frmStr.indexOf("E");
    		rounded = frmStr.substring(eIndex);
    		String droundString = frmStr.substring(0,ptIndex + lastDecimals + 1);
//      		now replace the E and remainder of value so that the double
//  				does not get an exception on it.
    		if(droundString.indexOf("E") == -1) {
    			droundString += rounded;
    		}
    		Double droundObj = Double.valueOf(droundString);
    		roundOffObj = new tagMathNumeric(droundObj,1);
          
      	}
      	else {
      		rounded = frmStr.substring(0,ptIndex + lastDecimals + 1);

      		roundOffObj = new tagMathNumeric(rounded,1);
      	}

      }
      else {
    	  // With no decimal point, or no more decimals than requested, the value is returned as it
    	  // is, as a double.
    	  roundOffObj = new tagMathNumeric(new Double(dvalue),1);
      }
//    	determine the currency information from the args and preserve it.
      tagMathNumeric.determineCurrencyInfoForMathOperation(tmpObj, tmpObj1, roundOffObj);
      
      return roundOffObj;
  
    case 1042: // sign
    	Object valObj = getExpr(0).getValue(inputState, row);
//  		put a 1 if val is not set
    	if(valObj == null) return new tagMathNumeric("1",1);
    	// Zero gives "0" and a compareTo result of -1 gives "-1"; any other result falls through
    	// to "1".
    	tagMathNumeric prmObj = new tagMathNumeric(valObj,1);
    	int comp = prmObj.compareTo(tagMathNumeric.MATH_NUM_ZERO);
    	if(comp == 0) return new tagMathNumeric("0",1);
    	if(comp == -1) return new tagMathNumeric("-1",1);
    	return new tagMathNumeric("1",1);
    case 1043: // sqrt
      return new tagMathNumeric(new Double(Math.sqrt(getExprDouble(inputState, row, 0))), 1);
    case 1044: // acos
      return new tagMathNumeric(new Double(Math.acos(getExprDouble(inputState, row, 0))), 1);
    case 1045: // asin
      return new tagMathNumeric(new Double(Math.asin(getExprDouble(inputState, row, 0))), 1);
    case 1046: // atan2
      tagMathNumeric atanTmp0 = null;
      tagMathNumeric atanTmp1 = null;
      double dValue0 = 0.0;
      double dValue1 = 0.0;
      
      if(getExpr(0).getValue(inputState, row) instanceof tagMathNumeric) {
    	  atanTmp0 = (tagMathNumeric)getExpr(0).getValue(inputState, row);
      }
      if(getExpr(1).getValue(inputState, row) instanceof tagMathNumeric) {
    	  atanTmp1 = (tagMathNumeric)getExpr(1).getValue(inputState, row);
      }
      dValue0 = getExprDouble(inputState, row, 0);
      dValue1 = getExprDouble(inputState, row, 1);
      // args[1] is the y coordinate and args[0] the x coordinate, in the order Math.atan2 takes
      // them.
      double result = Math.atan2(dValue1, dValue0);
      
      tagMathNumeric atanResult = new tagMathNumeric(new Double(result), 1);
      
      tagMathNumeric.determineCurrencyInfoForMathOperation(atanTmp0, atanTmp1, atanResult);
      
      return atanResult;
        
    case 1047: // atan
      return new tagMathNumeric(new Double(Math.atan(getExprDouble(inputState, row, 0))), 1);
    case 1048: // cos
      return new tagMathNumeric(new Double(Math.cos(getExprDouble(inputState, row, 0))), 1);
    case 1049: // cosh
      double cosh;
      double x = getExprDouble(inputState, row, 0);
      // Computed from exponentials as (e^x + e^-x)/2; sinh and tanh below are built the same way.
      cosh = (Math.exp(x) + Math.exp(0 - x)) / 2;
      return new tagMathNumeric(new Double(cosh), 1);
    case 1050: // log
      return new tagMathNumeric(new Double(Math.log(getExprDouble(inputState, row, 0))), 1);
    case 1051: // log10
      // Base-10 logarithm as the natural log divided by ln 10.
      return new tagMathNumeric(new Double(Math.log(getExprDouble(inputState, row, 0)) / Math.log(10)), 1);
    case 1052: // sin
      return new tagMathNumeric(new Double(Math.sin(getExprDouble(inputState, row, 0))), 1);
    case 1053: // sinh
      double sinh;
      double x1 = getExprDouble(inputState, row, 0);
      sinh = (Math.exp(x1) - Math.exp(0 - x1)) / 2;
      return new tagMathNumeric(new Double(sinh), 1);
    case 1054: // tan
      return new tagMathNumeric(new Double(Math.tan(getExprDouble(inputState, row, 0))), 1);
    case 1055: // tanh
      double tanh;
      double x2 = getExprDouble(inputState, row, 0);
      tanh =
        (Math.exp(x2) - Math.exp(0 - x2)) /
        (Math.exp(x2) + Math.exp(0 - x2));
      return new tagMathNumeric(new Double(tanh), 1);
    case 1056: // concat
      // Null operands become empty strings in getExprString, so concat never meets null; args[1]
      // comes first.
      return getExprString(inputState, row, 1).concat(getExprString(inputState, row, 0));
    case 1057: // indent
      // args[0] is the count, args[1] the fill character (its first character, or a space when it
      // is empty or missing) and args[2] the text: 3, '-', "ab" gives "---ab".
      int indentLength = getExprIntValue(inputState, row, 0);
      char ch = ' ';
      IExpression cExpr = (IExpression) args.get(1);
      if ((cExpr != null) && (cExpr.getValue(inputState, row) != null) && (cExpr.getValue(inputState, row).toString().length() > 0))
      {
        ch = cExpr.getValue(inputState, row).toString().charAt(0);
      }
      String textString = getExprString(inputState, row, 2);
      StringBuffer sb = new StringBuffer(indentLength);
      for (int i = 0; i < indentLength; i++)
      {
        sb.append(ch);
      }
      return sb.toString().concat(textString);
    case 1058: // length
      // Length of the operand's text form; a null value counts as 0.
      return new Integer(getExprString(inputState, row, 0).length());
    case 1059: // lower
      return getExprString(inputState, row, 0).toLowerCase();
    case 1060: // left pad
      int totalLength = 0;
      char padChar = ' ';
      // args[0] is the total length, args[1] the pad character and args[2] the text. Text already
      // at least that long is returned uncut: 5, '0', "42" gives "00042".
      totalLength = getExprIntValue(inputState, row, 0);
      String str = getExprString(inputState, row, 2);
      IExpression ch1 = (IExpression) args.get(1);
      if ((ch1 != null) && (ch1.getValue(inputState, row) != null))
      {
        final String temp = ch1.getValue(inputState, row).toString();
        if (temp.length() > 0)
        {
          padChar = temp.charAt(0);
        }
      }
      StringBuffer sb2 = new StringBuffer();
      int l = str.length();
      if (totalLength > l)
      {
        int lengTemp = totalLength - l;
        for (int i = 0; i < lengTemp; i++)
        {
          sb2.append(padChar);
        }
      }
      return sb2.toString().concat(str);
    case 1061: // left trim
      // args[0] supplies the character to strip (its first character) and args[1] the text. An
      // empty character operand or empty text gives "".
      String argStr_2 = getExprString(inputState, row, 0);
      if (argStr_2 == null || argStr_2.length() == 0)
      {
        return "";
      }
      char ltChar = argStr_2.charAt(0);
      argStr_2 = getExprString(inputState, row, 1);
      final int strLength = argStr_2.length();
      if (strLength == 0)
      {
        return "";
      }

      int firstValunspecial = 0;

      for (; firstValunspecial < strLength; firstValunspecial++)
      {
        if (argStr_2.charAt(firstValunspecial) != ltChar)
        {
          break;
        }
      }

      // Text made only of the strip character becomes one space when that character is a space,
      // otherwise "". Example: '0' and "0045" give "45".
      if (firstValunspecial == strLength)
      {
        return ((ltChar == ' ') ? " " : "");
      }
      return argStr_2.substring(firstValunspecial);

    case 1062: // right pad
      totalLength = 0;
      padChar = ' ';
      totalLength = getExprIntValue(inputState, row, 0);
      IExpression pdChar = (IExpression) args.get(1);
      if ((pdChar != null) && (pdChar.getValue(inputState, row) != null))
      {
        final String temp = pdChar.getValue(inputState, row).toString();
        if (temp.length() > 0)
        {
          padChar = temp.charAt(0);
        }
      }
      // Same operand layout as left pad, but the padding goes after the text: 5, '*', "ab" gives
      // "ab***".
      IExpression pdStr = (IExpression) args.get(2);
      final String padMathStr;
      if ((pdStr != null) && (pdStr.getValue(inputState, row) instanceof tagMathNumeric))
      {
      	padMathStr = ((tagMathNumeric) pdStr.getValue(inputState,row)).toString();
      }
      else padMathStr = getExprString(inputState, row, 2);
      
      StringBuffer sb5 = new StringBuffer(16);
      int l2 = padMathStr.length();
      if (totalLength > l2)
      {
        int lengTemp = totalLength - l2;
        for (int i = 0; i < lengTemp; i++)
        {
          sb5.append(padChar);
        }
      }
      return padMathStr.concat(sb5.toString());

    case 1063: // right trim
      // Mirror of left trim, scanning from the end; text with nothing to strip is returned as the
      // same string.
      String argStr_3 = getExprString(inputState, row, 0);
      if (argStr_3 == null || argStr_3.length() == 0)
      {
        return "";
      }
      char rtChar = argStr_3.charAt(0);
      argStr_3 = getExprString(inputState, row, 1);
      final int strigLength = argStr_3.length();
      if (strigLength == 0)
      {
        return "";
      }

      int lastValnspecial = strigLength - 1;

      for (; lastValnspecial > -1; lastValnspecial--)
      {
        if (argStr_3.charAt(lastValnspecial) != rtChar)
        {
          break;
        }
      }
      if (lastValnspecial == -1)
      {
        return (rtChar == ' ') ? " " : "";
      }
      if (lastValnspecial == (strigLength - 1))
      {
        return argStr_3;
      }
      return (argStr_3.substring(0, (lastValnspecial + 1)));

    case 1064: // substring
      // args[2] is the text, args[1] the start index counting from 0, and args[0] the length. A
      // start past the end gives "", and a length that runs past the end stops at the end:
      // "abcdef", 2, 10 gives "cdef".
      int index = getExprIntValue(inputState, row, 1);
      String orgTxt = getExprString(inputState, row, 2);
      String tmpString = "";
      if ((orgTxt != null) && (index < orgTxt.length()))
      {
        final int substrLength = getExprIntValue(inputState, row, 0);
        int i = index + substrLength;
        if (i >= orgTxt.length())
        {
          tmpString = orgTxt.substring(index, orgTxt.length());
        }
        else
        {
          tmpString = orgTxt.substring(index, i);
        }
      }
      return tmpString;
    case 1065: // upper
      return getExprString(inputState, row, 0).toUpperCase();

    // Every code not listed above, including 1016-1032 being reached only through their own cases,
    // falls through to an empty string for unknown codes.
    default:
      return "";
    }
  } // getValue

  /**
   * Evaluate expression
   * 
   * @param inputState
   *          IERState
   * @param row
   *          int
   * @param op1
   *          IExpression
   * @param op2
   *          IExpression
   * @return Object
   */
  @SuppressWarnings("deprecation")
private Object evaluateExpn(IERState inputState, int row, IExpression op1, IExpression op2)
      throws ExpressionException
  {
    // A null operand expression, as opposed to a null value, is an error.
    if ((op1 == null) || (op2 == null))
    {
      throw new ExpressionException(inputState.getExceptionText("JH_NULLARGUMENT"), "JH_NULLARGUMENT");
    }

    tagMathNumeric leftMathNum = tagMathNumeric.MATH_NUM_ZERO;
    tagMathNumeric rightMathNum = tagMathNumeric.MATH_NUM_ZERO;

    try
    {
      Object leftVal = op1.getValue(inputState, row);
      // A null value counts as zero. If the value isn't numeric and exceptions are not shown, the
      // operand quietly stays zero.
      leftMathNum = new tagMathNumeric((leftVal == null) ? "0" : leftVal, 1);
    }
    catch (NumberFormatException npe)
    {
      if (inputState.showExceptions())
      {
        throw new ExpressionException(inputState.getExceptionText("JH_NONNUMERIC"), "JH_NONNUMERIC");
      }
    }

    try
    {
      Object rightVal = op2.getValue(inputState, row);
      // Only the right operand unwraps a Vector, taking its first element.
      if (rightVal instanceof Vector)
      {
        rightVal = ((Vector) rightVal).firstElement();
      }
      rightMathNum = new tagMathNumeric((rightVal == null) ? "0" : rightVal, 1);
    }
    catch (NumberFormatException npe)
    {
      if (inputState.showExceptions())
      {
        throw new ExpressionException(inputState.getExceptionText("JH_NONNUMERIC"), "JH_NONNUMERIC");
      }
    }

    try
    {
      switch (operation)
      {
      case 1000:
        return leftMathNum.add(rightMathNum);

      case 1001:
        return leftMathNum.subtract(rightMathNum);

      case 1002:
        return leftMathNum.multiply(rightMathNum);
      case 1003:
        // division by zero
          if (rightMathNum.compareTo(tagMathNumeric.MATH_NUM_ZERO) == 0)
          {
            throw new ExpressionException(inputState.getExceptionText("JH_DIVIDEBYZERO"), "JH_DIVIDEBYZERO");
          }
        return leftMathNum.divide(rightMathNum);
      case 1004:
        return leftMathNum.Pow(rightMathNum);
      default:
        break;
      }
    }
    catch (MathException mExc)
    {
      throw new ExpressionException(mExc.getMessage());
    }

    // Reached only for codes outside 1000-1004, since every listed case returns or throws.
    throw new ExpressionException(inputState.getExceptionText("JH_INVALIDOPERATOR"), "JH_INVALIDOPERATOR");
  }

  /**
   * Get expression
   * 
   * @param index
   *          int
   * @return IExpression
   */
  private IExpression getExpr(final int index)
  {
    return (IExpression) args.get(index);
  } // getExpr

  /**
   * Get string expression
   * 
   * @param inputState
   *          IERState
   * @param row
   *          int
   * @param order
   *          int
   * @return String
   */
  private String getExprString(final IERState inputState, final int row, final int order)
      throws ExpressionException
  {
    // A tagMathNumeric is converted with its own toString, a SqlDate is formatted with the user's
    // preferences, and a null value gives "", so callers get a non-null string for null values.
    Object value = getExpr(order).getValue(inputState, row);
    if (value != null)
    {
      if (value instanceof tagMathNumeric) return ((tagMathNumeric) value).toString();
      if (getExpr(order).getValue(inputState, row) instanceof SqlDate)
      {
        return Util.sqlDate2String((SqlDate) value, inputState.getUserPreference());
      }
      return (value.toString());
    }
    return "";
  } // getExprString

  /**
   * Get interger expression
   * 
   * @param inputState
   *          IERState
   * @param row
   *          int
   * @param order
   *          int
   * @return int
   */
  private int getExprIntValue(IERState inputState, int row, int order) throws ExpressionException
  {
    String exprStr = getExprString(inputState, row, order);
    if (exprStr != null)
    {
      try
      {
        // Parsed as a double and truncated toward zero: "3.9" gives 3 and "-3.9" gives -3. Text
        // that won't parse, such as a formatted date, gives 0.
        return Double.valueOf(exprStr).intValue();
      }
      catch (Exception nfe)
      {
        return 0;
      }
    }
    return 0;
  } // getExprIntValue

  /**
   * Get double expression
   * 
   * @param arena
   *          IERState
   * @param row
   *          int
   * @param order
   *          int
   * @return double
   */
  private double getExprDouble(IERState arena, int row, int order) throws ExpressionException
  {
    String exprStr = getExprString(arena, row, order);
    if (exprStr != null)
    {
      try
      {
        // Unparsable text gives 0.0 instead of an exception, so the math functions treat it as
        // zero.
        return Double.valueOf(exprStr).doubleValue();
      }
      catch (Exception nfe)
      {
        return 0.0;
      }
    }
    return 0.0;
  } // getExprDouble

  /**
   * Get day, month or year of a date
   * 
   * @param inputState
   *          IERState
   * @param row
   *          int
   * @param i
   *          int
   * @param flag
   *          int
   * @return int
   */
  private int getDayMonthYear(IERState inputState, int row, int i, int flag) throws ExpressionException
  {
    SqlDate year_date = null;
    String exprStr = getExprString(inputState, row, i);
    if (exprStr != null)
    {
      // The text is parsed with the user's date format and century cutoff; a value that isn't a
      // date gives -1.
      year_date = OWFormatValidator.string2Date(exprStr, inputState.getUserPreference(), inputState.getOwClient().getCenturyCutOff());
      if (year_date != null)
      {
        switch (flag)
        {
        case Expression.day:
          return year_date.getOfDay();
        case Expression.month:
          return year_date.getOfMonth();
        case Expression.year:
          return year_date.getOfYear();
        default:
          return -1;
        }
      }
    }
    return -1;
  } // getDayMonthYear

  /**
   * Get SQlDate from calendar
   * 
   * @param theDate
   *          Calendar
   * @return SqlDate
   */
  private SqlDate calendar2SqlDate(final Calendar theDate)
  {
    // Calendar months start at 0 and SqlDate months at 1, hence the +1.
    return new SqlDate(theDate.get(Calendar.YEAR), theDate.get(Calendar.MONTH) + 1, theDate.get(Calendar.DATE));
  } // calendar2SqlDate

  /**
   * Get calendar from input
   * 
   * @param inputState
   *          IERState
   * @param row
   *          int
   * @param IDX
   *          int
   * @return Calendar
   */
  private Calendar input2Calendar(IERState inputState, int row, int IDX) throws ExpressionException
  {
    // The calendar starts at the current moment, and set below changes only year, month and day,
    // so the current time of day stays in it.
    Calendar dt = new GregorianCalendar();
    Object dateObj = getExpr(IDX).getValue(inputState, row);
    // A Date instance is used directly; anything else goes through its text. An unparsable date
    // gives null, which each date case returns as its result.
    if(dateObj instanceof Date) {
        dt.setTime((Date)dateObj);
    }
    else {
        SqlDate dateDate = null;
        dateDate = OWFormatValidator.string2Date(getExprString(inputState, row, IDX), inputState.getUserPreference(), inputState.getOwClient().getCenturyCutOff());
        if (dateDate == null) return null;
        dt.set(dateDate.getOfYear(), dateDate.getOfMonth() - 1, dateDate.getOfDay());
    }

    // Forces the calendar to recompute its fields from the values just set, before callers read
    // them or add to them.
    dt.setTime(dt.getTime());
    return dt;
  }

  private static JDECalendar getJDECal(IERState inputState, Object jdeCal5Le) throws JDECalendarException
  {
    // Returns the operand's own object, not a copy; the callers that change it clone it first.
    if (jdeCal5Le instanceof JDECalendar)
    {
      return (JDECalendar) jdeCal5Le;
    }
    return OWFormatValidator.string2JDECalendar(jdeCal5Le.toString(), inputState.getUserPreference(), inputState.getOwClient()
        .getCenturyCutOff());
  }

  /**
   * Set value functon
   * 
   * @param inputState
   *          IERState
   * @param i
   *          int
   * @param value
   *          Object
   */
  public void setValue(IERState inputState, int i, Object value)
  {
  } // setValue

  /**
   * Get column id
   * 
   * @return Object
   */
  public Object getID()
  {
    // An expression is not a column, so it has no ID.
    return (null);
  } // getID

  /**
   * Get data type
   * 
   * @return int
   */
  public int getDataType()
  {
    // Returns a fixed code per operation group: 9 for arithmetic, math functions and date parts,
    // 11 for date results, 5 for days between, 55 for the JDECalendar group, 15 for length, 0 for
    // equals, and 2 for text operations and any code not listed.
    int intType = 2;
    switch (operation)
    {
    case 1000:
    case 1001:
    case 1002:
    case 1003:
    case 1004:
    	case 1033:
      	case 1034:
      	case 1049:
      	case 1036:
      	case 1037:
      	case 1038:
      	case 1039:
      	case 1040:
      	case 1041:
      	case 1042:
      	case 1043:
      	case 1052:
      	case 1053:
      	case 1044:
      	case 1045:
      	case 1047:
      	case 1046:
      	case 1054:
      	case 1055:
      	case 1048:
      	case 1051:
      	case 1050:
      	case 1035:
    	intType = 9;
      break;
    case 1005:
      intType = 0;
      break;
    case 1006:
    case 1007:
    	case 1011:
    	case 1015:
      intType = 11;
      break;
    case 1008:
      intType = 5;
      break;
    case 1009:
    case 1010:
    	case 1012:
    	case 1014:
      intType = 9;
      break;
    case 1013:
    	intType = 11;
      break;
    case 1016:
    case 1017:
    case 1018:
    case 1019:
    case 1020:
    case 1021:
    case 1022:
    case 1023:
    case 1024:
    case 1025:
    case 1026:
    case 1027:
    case 1028:
    case 1029:
    case 1030:
      intType = 55;
      break;
    case 1058:
      intType = 15;
      break;
    default:
      intType = 2;
      break;
    }
    return intType;
  } // getDataType

  /**
   * For debug
   * 
   * @return String
   */
  public String toString()
  {
    return print(0);
  } // toString

  /**
   * For debug
   * 
   * @param depth
   *          int
   * @return String
   */
  public String print(int depth)
  {
    // Shows the name, then the operands in stored order, that is, reversed from how most
    // operations use them. The buffer size is only an estimate.
    StringBuffer tmpString = new StringBuffer(args.size() * 10 + 50);
    String indent = Util.createPad('\t', depth);
    tmpString.append(indent);
    tmpString.append(getExprName() + "[");
    if (args.size() != 0)
    {
      tmpString.append(String.valueOf(args.get(0)));
      for (int i = 1; i < args.size(); i++)
        tmpString.append(", " + String.valueOf(args.get(i)));
    }
    tmpString.append("]");
    return tmpString.toString();
  } // print

  /**
   * For debug
   * 
   * @return String
   */
  public String getExprName()
  {
    // Codes 1016 to 1032 have no name and print as an empty name before the bracket.
    switch (operation)
    {
    case 1000:
      return "plus";
    case 1001:
      return "minus";
    case 1002:
      return "times";
    case 1003:
      return "divid";
    case 1004:
      return "pow";
    case 1005:
      return "equals";
    case 1006:
      return "add Days";
    case 1007:
      return "add Months";
    case 1008:
      return "days between";
    case 1009:
      return "dateDay";
    case 1010:
      return "dateMonth";
    case 1011:
      return "day of Date";
    case 1012:
      return "dateYear";
    case 1013:
      return "last day";
    case 1014:
      return "months between";
    case 1015:
      return "nextDay";
      // Numeric expression type
    case 1033:
      return "abs";
    case 1034:
      return "ceil";
    case 1035:
      return "rounded";
    case 1036:
      return "exp";
    case 1037:
      return "floor";
    case 1038:
      return "mod";
    case 1039:
      return "power10";
    case 1040:
      return "power";
    case 1041:
      return "round";
    case 1042:
      return "sign";
    case 1043:
      return "sqrt";
    case 1044:
      return "acos";
    case 1045:
      return "asin";
    case 1046:
      return "atan2";
    case 1047:
      return "atan";
    case 1048:
      return "cos";
    case 1049:
      return "cosh";
    case 1050:
      return "log";
    case 1051:
      return "log10";
    case 1052:
      return "sin";
    case 1053:
      return "sinh";
    case 1054:
      return "tan";
    case 1055:
      return "tanh";
      // Text expression type
    case 1056:
      return "concat";
    case 1057:
      return "indent";
    case 1058:
      return "length";
    case 1059:
      return "lower";
    case 1060:
      return "lPad";
    case 1061:
      return "lTrim";
    case 1062:
      return "rPad";
    case 1063:
      return "rTrim";
    case 1064:
      return "substr";
    case 1065:
      return "upper";
    default:
      return "";
    }
  }

} // Expression
