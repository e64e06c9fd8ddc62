/*
 * Evaluates a comparison or boolean operator, chosen by a byte code, over a left expression and an
 * optional right expression. getValue evaluates both sides and first settles pairs of Boolean
 * results and the "true"/"false" short-circuit strings. Otherwise the left expression's data type
 * picks numeric, date, time or string comparison. Each comparison first brings both values into
 * one common form: tagMathNumeric, SqlDate, JDECalendar or a String with trailing blanks stripped.
 * print renders the criterion in infix form for toString.
 */
package com.brivoza.system.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.Statics;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.Vector;

public class Criterion implements IExpression, Serializable
{
	/**
	 * Left-hand expression; getValue always evaluates it, and its declared data type chooses which
	 * comparison runs.
	 */
	IExpression		arg1;
	/**
	 * Right-hand expression; may be null, in which case every comparison sees a null right value.
	 * In string evaluation OP_NEG and OP_BOOL_NOT read only this side.
	 */
	IExpression		arg2;
	/**
	 * One of the OP_ codes; each comparison method throws JH_UNSUPPORTEDOP for any code its switch
	 * does not handle.
	 */
	byte			oper;

	/**
	 * String evaluation prefixes "-" to a non-empty right value, e.g. "5" gives "-5" and "" stays
	 * "", and returns that String rather than a Boolean.
	 */
	public	static final byte	OP_NEG							= -10;
	public	static final byte	OP_EQUAL						= 0;
	public	static final byte	OP_NOT_EQUAL					= 1;
	public	static final byte	OP_LESS_THAN					= 2;
	public	static final byte	OP_GREATER_THAN					= 3;
	public	static final byte	OP_LESS_THAN_OR_EQUAL			= 4;
	public	static final byte	OP_GREATER_THAN_OR_EQUAL		= 5;
	public	static final byte	OP_IN_LIST						= 6;
	public	static final byte	OP_NOT_IN_LIST					= 7;
	public	static final byte	OP_IN_RANGE						= 8;
	public	static final byte	OP_NOT_IN_RANGE					= 9;
	/**
	 * Equality that also holds when the left side is empty: an empty string in string comparison,
	 * a blank date in date comparison; numeric and time comparison treat it as plain equality.
	 */
	public	static final byte	OP_EQUAL_OR_EMPTY				= 10;
	/**
	 * Two Boolean values go to booleanValueComp; any other values reach stringValueComp, which
	 * reads each side with Boolean's String constructor.
	 */
	public	static final byte	OP_BOOL_AND						= 30;
	public	static final byte	OP_BOOL_INCLUSIVE_OR			= 31;
	public	static final byte	OP_BOOL_EXCLUSIVE_OR			= 32;
	public	static final byte	OP_BOOL_NOT						= 33;

	// Date used in place of a missing or unparsable date
	public	static final int	ZERO_YEAR						= 1900;
	/**
	 * isBlankDate treats exactly this date as blank, so a missing or unparsable left date
	 * satisfies OP_EQUAL_OR_EMPTY.
	 */
	public	static final int	ZERO_MONTH						= 1;
	public	static final int	ZERO_DAY						= 1;


	/*
	 ** Constructor for binary Expression objects.
	 */
	public Criterion(byte oper, IExpression argument1, IExpression argument2)
	{
		// save expressions
		arg1 = argument1;
		arg2 = argument2;

		// save operator
		this.oper = oper;
	}

	public Object getID()
	{
		return null;
	}

	/**
	 * A Criterion nested as another's left side reports type 0; the enclosing getValue handles its
	 * Boolean or "true"/"false" result before looking at this type.
	 */
	public int getDataType()
	{
		return 0;
	}

	/*
	** Not supported for criteria; always returns null.
	*/
	public tagMathNumeric applyDisplayDecToCurrencyDec(Object value, IERStateBase state, int curDec)
	{
		return null;
	}

	/*
	 ** Evaluates the operator against the left hand expression and,
	 ** for binary operators, the right hand expression. The comparison
	 ** used depends on the data type of the left hand expression.
	 */
	public Object getValue(IERStateBase state, int curRow)
		throws ExpressionException
	{
		Object	primaryVal		= null;
		Object	secondVal		= null;
		Object	filterVal		= null;
		int		argDataType		= 0;

		// The left value is evaluated before the right one.
		primaryVal = arg1.getValue(state, curRow);

		// With no right expression secondVal stays null; each comparison maps null to its own
		// empty value: 0, the 1900-01-01 date, a default JDECalendar or "".
		if (arg2 != null)
			secondVal = arg2.getValue(state, curRow);

		// Two Boolean results, e.g. from nested criteria, are combined directly and never reach
		// the typed comparisons.
		if ((primaryVal instanceof Boolean) && (secondVal instanceof Boolean))
		{
			return booleanValueComp(state, (Boolean)primaryVal, (Boolean) secondVal);
		}
		else if ((primaryVal instanceof String) && ((String)primaryVal).equals("true") && oper == OP_BOOL_INCLUSIVE_OR)
		{
			// A left value of the string "true" short-circuits only inclusive OR with "true".
			// This matches the "true" that inclusive OR returns once its left side is true.
			return "true";
		}
		else if ((primaryVal instanceof String) && ((String)primaryVal).equals("false") && oper == OP_BOOL_AND)
		{
			// Likewise a left "false" makes AND false without using the right value; it matches
			// the "false" that booleanValueComp returns once its left side is false.
			return "false";
		}

		// Only the left type selects the comparison; date and time comparison use the right type
		// just to choose how to parse the right value.
		argDataType = arg1.getDataType();

		if (argDataType == DataTypes.EVDT_MATH_NUMERIC || argDataType == DataTypes.EVDT_INT)
		{
			filterVal = numericValueComp(state, primaryVal, secondVal);
		}
		else if (argDataType == DataTypes.EVDT_JDEDATE)
		{
			filterVal = dateValueComp(state, primaryVal, secondVal);
		}
		else if (argDataType == DataTypes.EVDT_JDEUTIME)
		{
			filterVal = utimeValueComp(state, primaryVal, secondVal);
		}
		else
		{
			// Every other type, including boolean operators over non-Boolean values, falls to
			// string comparison.
			filterVal = stringValueComp(state, primaryVal, secondVal);
		}

		return filterVal;
	}

	/**
	 * Ignores the value, since a criterion has nothing to store.
	 */
	public void setValue(IERStateBase state, int curRow, Object value)
	{
	}

	/**
	 * Returns a Boolean, except that AND with a false left side returns the String "false" and OR
	 * with a true left side returns "true"; callers must accept either type.
	 */
	public Object booleanValueComp(IERStateBase state, Boolean arg1, Boolean arg2)
		throws ExpressionException
	{
		boolean		val1			= arg1.booleanValue();
		boolean		val2			= arg2.booleanValue();

		switch(oper)
		{
			case OP_EQUAL:
				return new Boolean(val1 == val2);
			case OP_NOT_EQUAL:
				return new Boolean(val1 != val2);
			case OP_BOOL_AND:
				// Example: true && false gives Boolean false, while false && anything gives
				// "false", which an enclosing AND criterion short-circuits on.
				return	val1 ? new Boolean(val1 && val2) : "false";
			case OP_BOOL_EXCLUSIVE_OR:
				return new Boolean(val1 ^ val2);
			case OP_BOOL_INCLUSIVE_OR:
				return	val1 ? "true" : new Boolean(val1 || val2);
			default:
				// Ordering, list, range and NOT operators are not defined for a Boolean pair.
				throw new ExpressionException(state.getExceptionText("JH_UNSUPPORTEDOP"),"JH_UNSUPPORTEDOP");
		}
	}

	/*
	 ** Numeric value comparison is engaged by making both objects tagMathNumerics.
	 */
	public Object numericValueComp(IERStateBase state, Object arg1, Object arg2)
		throws ExpressionException
	{
		// Zero defaults mean that when exceptions are not shown an unparsable value compares as 0,
		// e.g. "abc" == 0 is true.
		tagMathNumeric val1tjtm		= tagMathNumeric.MATH_NUM_ZERO;
		tagMathNumeric val2tjtm		= tagMathNumeric.MATH_NUM_ZERO;
		tagMathNumeric[] val2tjtmA	= new tagMathNumeric[0];

		try
		{
			// A null left value becomes "0", so null equals zero.
			val1tjtm = new tagMathNumeric(arg1==null?"0":arg1,1);
		}
		catch (NumberFormatException nfe)
		{
			if (state.showExceptions())
				throw new ExpressionException(state.getExceptionText("JH_NONNUMERIC"),"JH_NONNUMERIC");
		}

		// A Vector right value is converted element by element for the list and range operators;
		// null elements become 0 and unparsable ones 0 or an exception, as above.
		if(arg2 instanceof Vector)
		{
			Vector val2V = (Vector)arg2;
			val2tjtmA = new tagMathNumeric[val2V.size()];

			for (int i = 0; i < val2tjtmA.length; i++)
			{
				val2tjtmA[i] = tagMathNumeric.MATH_NUM_ZERO;
				try
				{
					val2tjtmA[i] = val2V.elementAt(i)==null?new tagMathNumeric("0",1):new tagMathNumeric(val2V.elementAt(i),1);
				}
				catch (NumberFormatException nfe)
				{
					if (state.showExceptions())
						throw new ExpressionException(state.getExceptionText("JH_NONNUMERIC"),"JH_NONNUMERIC");
				}
			}
		}
		else
		{
			try
			{
				val2tjtm = new tagMathNumeric(arg2==null?"0":arg2,1);
			}
			catch (NumberFormatException nfe)
			{
				if (state.showExceptions())
					throw new ExpressionException(state.getExceptionText("JH_NONNUMERIC"),"JH_NONNUMERIC");
			}
		}				

		// These tests match compareTo results of exactly -1, 0 and 1.
		switch(oper)
		{
			case OP_EQUAL:
			case OP_EQUAL_OR_EMPTY:
				if(val1tjtm.compareTo(val2tjtm)==0)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN:
				if(val1tjtm.compareTo(val2tjtm)==-1)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN:
				if(val1tjtm.compareTo(val2tjtm)==1)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_NOT_EQUAL:
				if(val1tjtm.compareTo(val2tjtm)!=0)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN_OR_EQUAL:
				// Less-or-equal is "not greater": for 3 and 3 compareTo is 0, so the result is
				// true.
				if(val1tjtm.compareTo(val2tjtm)!=1)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN_OR_EQUAL:
				if(val1tjtm.compareTo(val2tjtm)!=-1)
					return new Boolean(true);
				else
					return new Boolean(false);
			// Scans the Vector for an equal element; an empty Vector gives false, and a scalar
			// right value falls back to equality.
			case OP_IN_LIST:
				if(arg2 instanceof Vector)
				{
					boolean b = false;
					for (int i = 0; i < val2tjtmA.length; i++)
					{
						if (val1tjtm.compareTo(val2tjtmA[i]) == 0)
						{
							b = true;
							break;
						}
					}

					return new Boolean(b);
				}
				else
				{
					if(val1tjtm.compareTo(val2tjtm)==0)
						return new Boolean(true);
					else
						return new Boolean(false);
				}

			// Mirror of IN_LIST: an empty Vector gives true, and a scalar right value gives
			// inequality.
			case OP_NOT_IN_LIST:
				if(arg2 instanceof Vector)
				{
					boolean b = true;
					for (int i = 0; i < val2tjtmA.length; i++)
					{
						if (val1tjtm.compareTo(val2tjtmA[i]) == 0)
						{
							b = false;
							break;
						}
					}

					return new Boolean(b);
				}
				else
				{
					if(val1tjtm.compareTo(val2tjtm)==0)
						return new Boolean(false);
					else
						return new Boolean(true);
				}

			// Inclusive range [low, high] from a two-element Vector: 5 in [1, 5] is true, 6 is
			// false; other sizes throw JH_INVALIDRANGE and a non-Vector throws JH_NOTARANGE.
			case OP_IN_RANGE:
				if(arg2 instanceof Vector)
				{
					if (val2tjtmA.length != 2)
					{
						throw new ExpressionException(state.getExceptionText("JH_INVALIDRANGE"), "JH_INVALIDRANGE");
					}

					if(val1tjtm.compareTo(val2tjtmA[0]) == -1 || val1tjtm.compareTo(val2tjtmA[1]) == 1)
						return new Boolean(false);
					else
						return new Boolean(true);
				}
				else
				{
					throw new ExpressionException(state.getExceptionText("JH_NOTARANGE"), "JH_NOTARANGE");
				}

			// Negation of IN_RANGE with the same size and type checks: 6 against [1, 5] gives
			// true.
			case OP_NOT_IN_RANGE:
				if(arg2 instanceof Vector)
				{
					if (val2tjtmA.length != 2)
					{
						throw new ExpressionException(state.getExceptionText("JH_INVALIDRANGE"), "JH_INVALIDRANGE");
					}

					if(val1tjtm.compareTo(val2tjtmA[0]) == -1 || val1tjtm.compareTo(val2tjtmA[1]) == 1)
						return new Boolean(true);
					else
						return new Boolean(false);
				}
				else
				{
					throw new ExpressionException(state.getExceptionText("JH_NOTARANGE"), "JH_NOTARANGE");
				}

			// OP_NEG and the boolean operators are not supported for numeric values.
			default:
				throw new ExpressionException(state.getExceptionText("JH_UNSUPPORTEDOP"),"JH_UNSUPPORTEDOP");
		}
	}

	/*
	 ** Date value comparison is engaged by making both objects SqlDates.
	 */
	private Object dateValueComp(IERStateBase state, Object primary, Object secondary)
		throws ExpressionException
	{
		SqlDate			primaryDate		= null;
		SqlDate			secondaryDate	= null;
		// The right expression's declared type decides how a non-SqlDate right value is parsed;
		// without a right expression the type is 0.
		int				arg2Type		= (arg2 == null ? 0 : arg2.getDataType());

		// A left value that is not already a SqlDate is converted using the EVDT_JDEDATE type.
		if (primary instanceof SqlDate)
			primaryDate = (SqlDate) primary;
		else
			primaryDate = obj2Date(state, primary, DataTypes.EVDT_JDEDATE);

		if (secondary instanceof SqlDate)
			secondaryDate = (SqlDate) secondary;
		else
			secondaryDate = obj2Date(state, secondary, arg2Type);

		// Missing or unparsable dates on both sides become 1900-01-01 and so compare equal to each
		// other.
		switch (oper)
		{
			case OP_EQUAL:
			case OP_EQUAL_OR_EMPTY:
				if (primaryDate.equals(secondaryDate))
					return new Boolean(true);
				else
				{
					// A null or unparsable left date has become the 1900-01-01 placeholder, so
					// this is true whatever the right date is.
					if (oper == OP_EQUAL_OR_EMPTY)
					{
						if (isBlankDate(primaryDate))
							return new Boolean(true);
					}

					return new Boolean(false);
				}
			case OP_LESS_THAN:
				if (primaryDate.before(secondaryDate))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN_OR_EQUAL:
				if (primaryDate.before(secondaryDate))
					return new Boolean(true);
				else if (primaryDate.equals(secondaryDate))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN:
				if (primaryDate.after(secondaryDate))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN_OR_EQUAL:
				if (primaryDate.after(secondaryDate))
					return new Boolean(true);
				else if (primaryDate.equals(secondaryDate))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_NOT_EQUAL:
				if (!primaryDate.equals(secondaryDate))
					return new Boolean(true);
				else
					return new Boolean(false);
			// List, range, negation and boolean operators are not supported for dates.
			default:
				throw new ExpressionException(state.getExceptionText("JH_UNSUPPORTEDOP"),"JH_UNSUPPORTEDOP");
		}
	}


	/**
	 * Never returns null: a null argument or a null parse result yields the 1900-01-01
	 * placeholder, so date comparisons need no null checks.
	 */
	private SqlDate obj2Date(IERStateBase state, Object arg, int argType)
	{
		SqlDate			date				= null;
		String			dateSeperator		= "/";
		String			dateLabel			= "MDY";

		// Types 1 and 2 are parsed with a fixed MDY format, all others per user preference
		if (arg != null)
		{
			if (argType == DataTypes.EVDT_STRING || argType == DataTypes.EVDT_CHAR)
			{
				// String and char values use a fixed "/" separator and month-day-year order,
				// independent of the user's settings.
				date = Statics.string2Date(arg.toString(), dateSeperator, dateLabel, state.getCenturyCutOff());
			}
			else
			{
				// Other types are parsed with the user's preferences and century cut-off.
				date = OWFormatValidator.string2Date(arg.toString(), state.getUserPreference(), state.getCenturyCutOff());
			}
		}

		if (date == null)
			return new SqlDate(ZERO_YEAR, ZERO_MONTH, ZERO_DAY);
		else
			return date;
	}

	/*
	 ** UTime value comparison is engaged by making both arguments JDECalendars or
	 ** parseable by obj2JDECal.
	 */
	private Object utimeValueComp(IERStateBase state, Object arg1, Object arg2)
		throws ExpressionException
	{
		JDECalendar		val1ROJDECal	= null;
		JDECalendar		val2ROJDECal	= null;
		// this.arg2 names the field, because the parameter arg2 holds the evaluated right value.
		int				arg2Type		= (this.arg2 == null ? 0 : this.arg2.getDataType());

		if (arg1 instanceof JDECalendar)
			val1ROJDECal = (JDECalendar)arg1;
		else
			val1ROJDECal = obj2JDECal(state, arg1, DataTypes.EVDT_JDEUTIME);

		if (arg2 instanceof JDECalendar)
			val2ROJDECal = (JDECalendar)arg2;
		else
		{
			JDECalendar res = null;
			try
			{
				// An IllegalArgumentException while converting the right value becomes
				// ExpressionException JH_CREUNRESOLVED; the left conversion has no such wrapping.
				res = obj2JDECal(state, arg2, arg2Type);
			}
			catch (IllegalArgumentException iae)
			{
				throw new ExpressionException(state.getExceptionText("JH_CREUNRESOLVED"), "JH_CREUNRESOLVED");									
			}
			val2ROJDECal = res;


		}

		switch(oper)
		{
			case OP_EQUAL:
			// No empty-value rule here; OP_EQUAL_OR_EMPTY is plain equality for times.
			case OP_EQUAL_OR_EMPTY:
				if(val1ROJDECal.equals(val2ROJDECal))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN:
				if(val1ROJDECal.before(val2ROJDECal))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN:
				if(val1ROJDECal.after(val2ROJDECal))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_NOT_EQUAL:
				if(!val1ROJDECal.equals(val2ROJDECal))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN_OR_EQUAL:
				if(val1ROJDECal.before(val2ROJDECal))
					return new Boolean(true);
				else if(val1ROJDECal.equals(val2ROJDECal))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN_OR_EQUAL:
				if(val1ROJDECal.after(val2ROJDECal))
					return new Boolean(true);
				else if(val1ROJDECal.equals(val2ROJDECal))
					return new Boolean(true);
				else
					return new Boolean(false);
			// List, range, negation and boolean operators are not supported for times.
			default:
				throw new ExpressionException(state.getExceptionText("JH_UNSUPPORTEDOP"),"JH_UNSUPPORTEDOP");
		}
	}

	/**
	 * Returns a given JDECalendar as is, parses text only for UTIME, STRING and CHAR types, and
	 * otherwise returns a default JDECalendar; it never returns null.
	 */
	public JDECalendar obj2JDECal(IERStateBase state, Object arg, int argType)
	{
		JDECalendar		jcal				= null;

		if (arg != null)
		{
			try
			{
				if (arg instanceof JDECalendar)
					jcal = (JDECalendar) arg;
				else
				{
					if (argType == DataTypes.EVDT_JDEUTIME || argType == DataTypes.EVDT_STRING || argType == DataTypes.EVDT_CHAR)
						jcal = OWFormatValidator.string2JDECalendar(arg.toString(), state.getUserPreference(), state.getCenturyCutOff());
				}
			}
			catch (JDECalendarException jce)
			{
				// A parse failure yields the same default calendar as a null or unparsed value.
				jcal = new JDECalendar();
			}
		}

		if (jcal == null)
			return new JDECalendar();
		else
			return jcal;
	}

	/*
	 ** String comparisons are always the fallback.
	 */
	public Object stringValueComp(IERStateBase state, Object arg1, Object arg2)
		throws ExpressionException
	{
		// Only a Vector right value fills val2StrA; val2Str then stays null, so EQUAL gives false
		// and NOT_EQUAL true.
		String[]	val2StrA	= new String[0];
		String		val1Str		= null;
		String		val2Str		= null;

		// obj2String maps null and NUL to "" and strips trailing blanks before any comparison.
		val1Str = this.obj2String(arg1);

		if(arg2 instanceof Vector)
		{
			val2StrA = new String[((Vector)arg2).size()];
			for (int i = 0; i < ((Vector)arg2).size(); i++)
			{
				val2StrA[i] = this.obj2String(((Vector)arg2).elementAt(i));
			}
		}
		else
			val2Str = this.obj2String(arg2);
		
		switch(oper)
		{
			case OP_EQUAL:
				if(val1Str.equals(val2Str))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_EQUAL_OR_EMPTY:
				// An empty left value always matches, e.g. a null left value becomes "" and gives
				// true.
				if("".equals(val1Str) || val1Str.equals(val2Str))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_NOT_EQUAL:
				if(!val1Str.equals(val2Str))
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN:
				// String.compareTo orders by character codes, so "10" < "9" is true because '1'
				// sorts before '9'.
				if(val1Str.compareTo(val2Str)<0)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN:
				if(val1Str.compareTo(val2Str)>0)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_LESS_THAN_OR_EQUAL:
				if(val1Str.compareTo(val2Str)<=0)
					return new Boolean(true);
				else
					return new Boolean(false);
			case OP_GREATER_THAN_OR_EQUAL:
				if(val1Str.compareTo(val2Str)>=0)
					return new Boolean(true);
				else
					return new Boolean(false);
			// Scans the Vector for an equal string; a scalar right value falls back to equality,
			// and JH_NOTALIST is thrown only if either string is null.
			case OP_IN_LIST:
				if(arg2 instanceof Vector)
				{
					boolean b = false;
					for (int i = 0; i < val2StrA.length; i++)
					{
						if (val1Str.equals(val2StrA[i]))
						{
							b = true;
							break;
						}
					}

					return new Boolean(b);
				}
				else
				{
					if(val1Str != null && val2Str != null)
						return new Boolean(val1Str.equals(val2Str));
					else
						throw new ExpressionException(state.getExceptionText("JH_NOTALIST"), "JH_NOTALIST");
				}

			case OP_NOT_IN_LIST:
				if(arg2 instanceof Vector)
				{
					boolean b = true;
					for (int i = 0; i < val2StrA.length; i++)
					{
						if (val1Str.equals(val2StrA[i]))
						{
							b = false;
							break;
						}
					}

					return new Boolean(b);
				}
				else
				{
					if(val1Str != null && val2Str != null)
						return new Boolean(!val1Str.equals(val2Str));
					else
						throw new ExpressionException(state.getExceptionText("JH_NOTALIST"), "JH_NOTALIST");
				}

			// Inclusive lexicographic range from a two-element Vector: "b" in ["a", "c"] is true,
			// but "ca" is not, since "ca" sorts after "c".
			case OP_IN_RANGE:
				if(arg2 instanceof Vector)
				{
					if (val2StrA.length != 2)
					{
						throw new ExpressionException(state.getExceptionText("JH_INVALIDRANGE"), "JH_INVALIDRANGE");
					}

					if(val1Str.compareTo(val2StrA[0]) < 0 || val1Str.compareTo(val2StrA[1]) > 0)
						return new Boolean(false);
					else
						return new Boolean(true);
				}
				else
				{
					throw new ExpressionException(state.getExceptionText("JH_NOTARANGE"), "JH_NOTARANGE");
				}

			case OP_NOT_IN_RANGE:
				if(arg2 instanceof Vector)
				{
					if (val2StrA.length != 2)
					{
						throw new ExpressionException(state.getExceptionText("JH_INVALIDRANGE"), "JH_INVALIDRANGE");
					}

					if(val1Str.compareTo(val2StrA[0]) < 0 || val1Str.compareTo(val2StrA[1]) > 0)
						return new Boolean(true);
					else
						return new Boolean(false);
				}
				else
				{
					throw new ExpressionException(state.getExceptionText("JH_NOTARANGE"), "JH_NOTARANGE");
				}

			case OP_NEG:
				if(val2Str.length() > 0)
					val2Str = "-" + val2Str;
				return val2Str;

			// Boolean's String constructor gives true only for "true" ignoring case, so "TRUE" is
			// true and "yes" or "" is false.
			case OP_BOOL_AND:
			{
				boolean primaryBoolean = new Boolean(val1Str).booleanValue();
				boolean secondaryBoolean = new Boolean(val2Str).booleanValue();
				boolean	retBool = primaryBoolean && secondaryBoolean;

				return new Boolean(retBool);
			}
			case OP_BOOL_INCLUSIVE_OR:
			{
				boolean primaryBoolean = new Boolean(val1Str).booleanValue();
				boolean secondaryBoolean = new Boolean(val2Str).booleanValue();
				boolean	retBool = primaryBoolean || secondaryBoolean;

				return new Boolean(retBool);
			}
			case OP_BOOL_EXCLUSIVE_OR:
			{
				boolean primaryBoolean = new Boolean(val1Str).booleanValue();
				boolean secondaryBoolean = new Boolean(val2Str).booleanValue();
				boolean	retBool = primaryBoolean ^ secondaryBoolean;

				return new Boolean(retBool);
			}
			// Negates the right value only; the left value is evaluated but not used.
			case OP_BOOL_NOT:
				return new Boolean(!(new Boolean(val2Str).booleanValue()));

			default:
				throw new ExpressionException(state.getExceptionText("JH_UNSUPPORTEDOP"),"JH_UNSUPPORTEDOP");
		}
	}

	/**
	 * Null and the NUL character both become "", and trailing blanks are stripped, so "AB  "
	 * equals "AB".
	 */
	public String obj2String(Object arg)
	{
		String		ret	= null;

		if ((arg == null) || (arg.equals(new Character('\0'))))
			return "";

		ret = Statics.stripTrailingBlanks(arg.toString());

		return ret;
	}

	/**
	 * True for null, the empty string and the 1900-01-01 placeholder that obj2Date substitutes.
	 */
	public boolean isBlankDate(Object arg)
	{
		if (arg == null || "".equals(arg))
			return true;

		if (arg instanceof SqlDate && ((SqlDate) arg).equals(new SqlDate(ZERO_YEAR, ZERO_MONTH, ZERO_DAY)))
			return true;

		return false;
	}


	public String toString()
	{
		return print(0);
	}

	/**
	 * Builds tab-indented infix text; OP_NEG prints " - " before the left side and no operator
	 * between the sides, OP_EQUAL_OR_EMPTY prints as " == ", and a null side prints "null".
	 */
	public String print(int indent)
	{
		StringBuffer sb = new StringBuffer(Util.createPad('\t', indent));

		if (oper == OP_NEG)
			sb.append(" - ");

		// Children are rendered with toString, which calls print(0), so nested criteria carry no
		// indent.
		if(arg1!=null)
			sb.append(arg1.toString());
		else
			sb.append("null");

		switch(oper)
		{
			case OP_EQUAL:
				sb.append(" == ");
				break;
			case OP_NOT_EQUAL:
				sb.append(" != ");
			    break;
			case OP_LESS_THAN:
				sb.append(" < ");
				break;
			case OP_GREATER_THAN:
				sb.append(" > ");
				break;
			case OP_LESS_THAN_OR_EQUAL:
				sb.append(" <= ");
				break;
			case OP_GREATER_THAN_OR_EQUAL:
				sb.append(" >= ");
				break;
			case OP_IN_LIST:
				sb.append(" IN LIST ");
			    break;
			case OP_NOT_IN_LIST:
				sb.append(" !IN LIST ");
				break;
			case OP_IN_RANGE:
				sb.append(" IN RANGE ");
				break;
			case OP_NOT_IN_RANGE:
				sb.append(" !IN RANGE ");
				break;
			case OP_EQUAL_OR_EMPTY:
				sb.append(" == ");
				break;
			case OP_BOOL_AND:
				sb.append(" && ");
				break;
			case OP_BOOL_INCLUSIVE_OR:
				sb.append(" || ");
				break;
			case OP_BOOL_EXCLUSIVE_OR:
				sb.append(" ^^ ");
				break;
			case OP_BOOL_NOT:
				sb.append(" ! ");
				break;
		}

		if(arg2!=null)
			sb.append(arg2.toString());
		else
			sb.append("null");

		return sb.toString();
	}
}
