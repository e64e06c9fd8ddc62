package com.brivoza.system.kernel;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.base.util.LongPool;
import com.brivoza.system.lib.JdeDate;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.MathNumericImpl;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the result of a bulk tree cache fetch. Each record arrives as three setItem calls (index
 * 0, 1, 2), and together they build one NodeInformationValues that is appended to nodeCollection.
 */
public class CacheFetchData extends DSFoundation
{
	private String format;

	private Vector nodeCollection = null;

	private String dateFormatString;

	private String dateSeparator;

	private int numOfRecords = 0;

	private NodeInformationValues nodeInfoValues = null;

	private int[] nodeValueTypes = new int[3];

	/**
	 * Maps format letters to type codes. "cstr" is used for a 'c' followed by digits.
	 */
	private static Hashtable evdtValues = new Hashtable();

	private static String isLong = "l";

	static
	{
		evdtValues.put("c", IntegerPool.getInteger(1));
		evdtValues.put("cstr", IntegerPool.getInteger(2));
		evdtValues.put("l", IntegerPool.getInteger(7));
		evdtValues.put("m", IntegerPool.getInteger(9));
		evdtValues.put("d", IntegerPool.getInteger(11));
		evdtValues.put("b", IntegerPool.getInteger(13));
		evdtValues.put("i", IntegerPool.getInteger(15));
		evdtValues.put("u", IntegerPool.getInteger(55));
	}

	/**
	 * Parses the format into at most three type codes, written into the caller's nodeValueTypes
	 * array, which must hold at least three slots. Digits are skipped. Example: "lc255u" gives 7,
	 * 2, 55.
	 */
	public CacheFetchData(String format, int numOfRecords, Vector nodeCollection, int[] nodeValueTypes)
	{
		this.format = format;

		this.numOfRecords = numOfRecords;

		this.nodeCollection = nodeCollection;

		this.nodeValueTypes = nodeValueTypes;

		if (format != null)
		{
			int index = 0;

			int length = format.length();

			char formatChar;

			int typeOfVariable = 0;

			// Position in nodeValueTypes; at most three types are recorded
			int typeIndex = 0;

			while (index < length && typeIndex != 3)
			{
				formatChar = format.charAt(index);

				// If condition to ignore the numbers(for ex., c255,u2)
				if (Character.isDigit(formatChar) || formatChar == 'c')
				{

					if (!Character.isDigit(formatChar) && (formatChar) == 'c')
					{
						// A 'c' followed by a digit is a sized string (2). A lone 'c' is a single
						// character (1).
						if ((length > index + 1) && (Character.isDigit(format.charAt(index + 1))))
						{
							typeOfVariable =
								((Integer) evdtValues.get("cstr")).intValue();
							nodeValueTypes[typeIndex] = typeOfVariable;
						}
						else
						{
							typeOfVariable =
								((Integer) evdtValues.get("c")).intValue();
							nodeValueTypes[typeIndex] = typeOfVariable;
						}
						typeIndex++;
					}
				}
				else
				{

					switch (formatChar)
					{
						case 'l' :
							typeOfVariable =
								((Integer) evdtValues.get("l")).intValue();
							break;
						case 'b' :
							typeOfVariable =
								((Integer) evdtValues.get("b")).intValue();
							break;
						case 'c' :
							typeOfVariable =
								((Integer) evdtValues.get("c")).intValue();
							break;
						case 'i' :
							typeOfVariable =
								((Integer) evdtValues.get("i")).intValue();
							break;
						case 'u' :
							typeOfVariable =
								((Integer) evdtValues.get("u")).intValue();
							break;
						case 'm' :
							typeOfVariable =
								((Integer) evdtValues.get("m")).intValue();
							break;
						case 'd' :
							typeOfVariable =
								((Integer) evdtValues.get("d")).intValue();
							break;
					}

					// A letter not in the switch still takes a slot and repeats the previous code,
					// or 0 if it is the first.
					nodeValueTypes[typeIndex] = typeOfVariable;
					typeIndex++;
				}

				index++;
			}// while loop
		}//If format != null
	}

	/* (non-Javadoc)
	 * @see com.brivoza.system.kernel.DSFoundation#getDateSeparator()
	 */
	@Override
	public String getDateSeparator()
	{
		return dateSeparator;
	}

	public void setDateSeparator(String dateSeparator)
	{
		this.dateSeparator = dateSeparator;

	}

	/* (non-Javadoc)
	 * @see com.brivoza.system.kernel.DSFoundation#getDateFormatString()
	 */
	@Override
	public String getDateFormatString()
	{
		return dateFormatString;
	}

	public void setDateFormatString(String dateFormatString)
	{
		this.dateFormatString = dateFormatString;

	}

	/** 
	 * @param index a zero-based member index
	 * @param obj an Object to be placed into the zero-based index position.
	 */
	@Override
	public void setItem(int index, Object obj)
	{
		if (nodeCollection != null)
		{
			tagMathNumeric tagMathNumericVal = null;
			// While setting if its the instanceof of MathNumericImpl then create a tagMathNumeric object.
			if (obj instanceof MathNumericImpl)
			{
				// Numeric values are stored as tagMathNumeric, keeping their currency decimals and
				// currency code.
				tagMathNumericVal =
					new tagMathNumeric(
						((MathNumericImpl) obj).asBigDecimal(),
						1);
				tagMathNumericVal.setCurrencyDecimals(((MathNumericImpl) obj).getCurrencyDecimals());
				tagMathNumericVal.setCurrencyCode(((MathNumericImpl) obj).getCurrencyCode());
				obj = tagMathNumericVal;
			}

			if (obj instanceof JdeDate)
			{
				// Dates are stored as java.util.Date built from the same millisecond time.
				obj = new Date(((JdeDate) obj).getTime());
			}

			// Calls must come in the order 0, 1, 2. Index 0 starts a new node, and a call for
			// index 1 or 2 with no prior index 0 finds nodeInfoValues null.
			if (index == 0)
			{
				nodeInfoValues = new NodeInformationValues();

				if (isLongInFormatString(index) == true)
				{
					// A field typed 'l' must arrive as an Integer. It is widened to a pooled Long.
					nodeInfoValues.setParentValue(LongPool.getLong(((Integer) obj).intValue()));
				}
				else
				{
					nodeInfoValues.setParentValue(obj);
				}
			}
			else if (index == 1)
			{
				if (isLongInFormatString(index) == true)
				{
					nodeInfoValues.setNodeValue(LongPool.getLong(((Integer) obj).intValue()));
				}
				else
				{
					nodeInfoValues.setNodeValue(obj);
				}
			}
			else
			{
				if (isLongInFormatString(index) == true)
				{
					nodeInfoValues.setNodeDescription(
						LongPool.getLong(((Integer) obj).intValue()));
				}
				else
				{
					nodeInfoValues.setNodeDescription(obj);
				}
				// Any index above 1 completes the node and appends it.
				nodeCollection.add(nodeInfoValues);
			}
		}
	}

	/**
	 * @param id the unique id of the member.
	 * @param obj an Object to be placed into the zero-based index position.
	 */
	@Override
	public void setItemWithID(int id, Object obj)
	{

	}

	/** 
	 * @param index a zero-based member index
	 * @return Value of the Object.
	 */
	@Override
	public Object getItem(int index)
	{
		// Indexes nodes, not fields. A negative index gives null, and one past the end throws from
		// Vector.get.
		if (index > -1)
		{
			return nodeCollection.get(index);
		}
		else
			return null;
	}
	/** 
	 * @param id the Unique id of the member
	 * @return Value of the Object.
	 */
	@Override
	public Object getItemWithID(int id)
	{
		return null;
	}

	/**
	 *  Provide access to the underlying format String
	 *  @return Format String being used
	 */
	@Override
	public String getFormatString()
	{
		return format;
	}

	/** 
	 * Read data flowed from the kernel.
	 * This method knows the format of the data from which it going to read to set the appropriate value in the DSFoundation
	 * It has the number of records fetched by the kernel and reads them from the data.
	 * @param jin JdeInputStream
	 */
	@Override
	public void inflate(JdeInputStream jin) throws IOException
	{
		int actualRecords = 0;

		// A failed read is printed and then passed on to the caller, ending the read.
		while (actualRecords < numOfRecords)
		{
			try
			{
				super.inflate(jin);
				actualRecords++;
			}
			catch (IOException ex)
			{
				System.out.println("Exception occured during inflate of Bulk Tree cache Fetch " + ex);
				throw ex;
			}
		}
	}

	/**
	 * True only when the parsed type code for this field position is the long type ('l'). A null
	 * format, or an index beyond the parsed types, gives false.
	 */
	private boolean isLongInFormatString(int index)
	{
		if (format != null && index < nodeValueTypes.length)
		{
			return nodeValueTypes[index] == ((Integer) evdtValues.get(isLong)).intValue();
		}
		return false;
	}
}
