/*
 * Holds one criterion of a saved query, for a form control, a text search control or a grid QBE
 * column, and converts its value between what the user sees and what is stored in XML. An instance
 * is built either from live form state, where the two IForm constructors read the current filter
 * and value and then turn wildcards into a comparison type, or from an Expression XML node, and
 * buildElement writes the same attributes back. setValue validates user input with
 * OWFormatValidator and stores an XML value in a fixed format. getValue later turns that XML
 * value, or a special system-value key, back into display text for the form user. Data dictionary
 * info is looked up through the form on each use, comparison types and special-value choices are
 * cached on first use, and mChanged records edits for the caller.
 */
package com.brivoza.runtime.model.savedquery;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.KeyDescription;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SavedQueryExpression implements Serializable
{
	// <Expression type="column" identifier="control identifier" comparison="">value of criteria</Expression>
	public static String EXPRESSION = "Expression";
	private static String sTYPE = "type";
	private static String sIDENTIFIER = "identifier";
	private static String sCOMPARISON = "comparison";
	public static String COLUMN = "column";
	public static String CONTROL = "control";
	public static String TEXTSEARCH = "textsearch";
	private static String sVALUETYPE = "valueType";
	public static final String STANDARD_VALUE = "standardValue";
	public static final String SPECIAL_VALUE = "specialValue";
	private static String sCASESENSITIVE = "caseSensitive";
	private static String sINCLUDESIMILARWORDS = "includeSimilarWords";
	/**
	 * Keys of special values: TODAY itself, and prefixes that take a day, month or year offset,
	 * such as SL_71_D-5; getSpecialValues offers the minus variants as the prefix followed by '-'.
	 */
	public static final String TODAY = "SL_71";
	public static final String TODAY_DAYS = "SL_71_D";
	public static final String TODAY_MONTHS = "SL_71_M";
	public static final String TODAY_YEARS = "SL_71_Y";

	/**
	 * Special-value choices, built once by getSpecialValues and reused; it stays null for text
	 * search expressions.
	 */
	private ArrayList mSpecialValues = null;

	private Object mIdObject;
	private String mType;
	private String mValueType;
	/**
	 * Display text for the form user; null means getValue must rebuild it from mXmlValue.
	 */
	private String mDisplayValue = null;
	/**
	 * Leading-mask text shown instead of the real value when the string's display rule starts with
	 * LMASK; setValue ignores input equal to it.
	 */
	private String mMaskedValue = null;
	private boolean mIsDataMasked = false;
	/**
	 * For standard values it is validator display text with dates in fixed MDE format; for special
	 * values it is the raw key, such as SL_1.
	 */
	private String mXmlValue; // this value has been processed to be used for output to xml

	private boolean mChanged = false; // new or updated so need to mark changed during update
	
	/**
	 * Comparison operator written to and read from XML; setComparisonType maps LIKE to '=' before
	 * storing.
	 */
	private String mComparisonType;
	
	/**
	 * Comparison choices fetched once by getComparisonTypes; adjustForWildcards scans them for
	 * 'starts with' and 'contains'.
	 */
	private List mValidComparisonTypes = null;
	
	private boolean mCaseSensitive = false;
	private boolean mIncludeSimilarWords = false;

	/**
	 * Creates a new SavedQueryExpression
	 * 
	 * @param IForm form
	 * @param IControl control
	 */
	public SavedQueryExpression(IForm form, IControl control)
	{
		// With a null control every field keeps its default, so mType and mIdObject stay null.
		if (null != control)
		{
			mIdObject = control.getIDObject();
			mValueType = STANDARD_VALUE;
			if (control instanceof ITextSearch)
			{
				setComparisonType("="); // only choice for text search
				mType = TEXTSEARCH;
				mCaseSensitive = ((ITextSearch) control).isCaseSensitive();
				mIncludeSimilarWords = ((ITextSearch) control).includeSimilarWords();
			}
			else // not text search
			{
				// The comparison must be set before setValue, which passes mComparisonType to the
				// validator.
				setComparisonType(control.getDBFilter());
				mType = CONTROL;
			}
			// mType is already set because setValue reaches the data dictionary through getDDInfo,
			// which branches on it; a null display value is treated as empty.
			if (null != control.getDisplayValue())
				setValue(form, control.getDisplayValue().toString(), mValueType);
			else
				setValue(form, "", mValueType);
			// Text search values are not scanned for wildcards, so their comparison stays '='.
			if (!(control instanceof ITextSearch))
				adjustForWildcards(form);
			mChanged = true; // new so need to mark changed during update
		}
	}

	/**
	 * Creates a new SavedQueryExpression
	 * 
	 * @param IForm form
	 * @param grid the grid in the current form
	 * @param columnIndex the column in the grid
	 */
	public SavedQueryExpression(IForm form, IGrid grid, int columnIndex)
	{
		// Same flow as the control constructor but for a QBE column; a null grid leaves every
		// field at its default.
		if (null != grid)
		{
			setComparisonType(grid.getQBEDBFilter(columnIndex));

			// The column's ID object is stored rather than its index, so later lookups go through
			// getColumnIndexByIDObject.
			mIdObject = grid.getIDObjectByColumnIndex(columnIndex);
			mType = COLUMN;
			mValueType = STANDARD_VALUE;
			setValue(form, grid.getQBEDisplayValue(columnIndex), mValueType);
			adjustForWildcards(form);
			mChanged = true; // new so need to mark changed during update
		}
	}

	/**
	 * Creates a new SavedQueryExpression from Expression node from the xml file
	 * 
	 * @param Node
	 *            expression xml node
	 */
	public SavedQueryExpression(Node node)
	{
		// A loaded expression keeps only the stored value: mDisplayValue stays null and mChanged
		// false, so getValue formats it lazily and nothing is flagged for update.
		mXmlValue = (null != node.getFirstChild()) ? node.getFirstChild().getNodeValue() : "";
		NamedNodeMap attributes = node.getAttributes();

		Node typeNode = attributes.getNamedItem(sTYPE);
		// The valueType, identifier, comparison and type attributes must all be present or a
		// NullPointerException is thrown; identifier must parse as a long.
		mValueType = attributes.getNamedItem(sVALUETYPE).getNodeValue();
		mIdObject = Long.valueOf(attributes.getNamedItem(sIDENTIFIER).getNodeValue());
		// Type matching ignores case; an unrecognised type leaves mType null, and the other
		// methods then take their column branch.
		if (COLUMN.equalsIgnoreCase(typeNode.getNodeValue()))
			mType = COLUMN;
		else if (CONTROL.equalsIgnoreCase(typeNode.getNodeValue()))
			mType = CONTROL;
		else if (TEXTSEARCH.equalsIgnoreCase(typeNode.getNodeValue()))
		{
			mType = TEXTSEARCH;
			// The case-sensitive and similar-words flags are read only for text search and stay
			// false otherwise.
			mCaseSensitive = Boolean.valueOf(attributes.getNamedItem(sCASESENSITIVE).getNodeValue()).booleanValue();
			mIncludeSimilarWords = Boolean.valueOf(attributes.getNamedItem(sINCLUDESIMILARWORDS).getNodeValue()).booleanValue();
		}
		mComparisonType = attributes.getNamedItem(sCOMPARISON).getNodeValue();
	}

	public Element buildElement(Document doc)
	{
		// Mirrors the Node constructor with the same attribute names, and any type other than
		// control or text search is written as column.
		Element element = doc.createElement(EXPRESSION);

		element.setAttribute(sCOMPARISON, mComparisonType);
		element.setAttribute(sVALUETYPE, mValueType);
		element.setAttribute(sIDENTIFIER, mIdObject.toString());
		if (CONTROL.equals(mType))
			element.setAttribute(sTYPE, CONTROL);
		else if (TEXTSEARCH.equals(mType))
		{
			element.setAttribute(sTYPE, TEXTSEARCH);
			element.setAttribute(sCASESENSITIVE, String.valueOf(getCaseSensitive()));
			element.setAttribute(sINCLUDESIMILARWORDS, String.valueOf(getIncludeSimilarWords()));
		}
		else
			element.setAttribute(sTYPE, COLUMN);

		// The stored value is saved as the element's text, not the display value.
		element.appendChild(doc.createTextNode(mXmlValue));

		return element;
	}

	public String getValue(IForm form)
	{
		// Standard values are cached in mDisplayValue; special values are resolved on every call
		// because what they refer to, such as today's date, can differ between calls.
		if (null == mDisplayValue || mValueType.equals(SPECIAL_VALUE))
		{
			if (Statics.isNullOrBlank(mXmlValue))
			{
				// A blank stored value yields an empty string, which is also cached.
				return (mDisplayValue = "");
			}
			
			// Without data dictionary info nothing is formatted, so mDisplayValue is returned as
			// it stands, possibly null.
			DDInfo ddInfo = getDDInfo(form);
			OWFormatValidator validator = null;
			if (null != ddInfo)
			{
				// Need to reformat this data dictionary value to the AS400
				// encoding
				validator = new OWFormatValidator();
				validator.setUsePassedInUserPref(true);
				if (mValueType.equals(SPECIAL_VALUE))
				{
					// Retrieve the value for this system level variable
					Object objData = null;
					// Keys with the SL_71_ prefix go through resolveTodayArithmetic. Other SL keys
					// and SV keys drop their three-character prefix and parse the rest as a long,
					// so SL_3 asks the form for system value 3 and a bare SL_71 asks for value 71.
					if (mXmlValue.startsWith("SL_71_"))
					{
						objData = resolveTodayArithmetic(form);
					}
					else if (mXmlValue.startsWith("SL"))
						objData = form.getSLValue(Long.valueOf(mXmlValue.substring(3)));
					else // SV
						objData = form.getSVValue(Long.valueOf(mXmlValue.substring(3)));
					// The resolved object is already an internal value, so it is only formatted
					// for display, using the form user's own preferences.
					validator.init("", objData, ddInfo, form.getUserPreference(), form.getNetManager(), form.getOwClient().getCenturyCutOff(), false, form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());
					validator.formatAndValidateInternalValue(true, true, mComparisonType);
				}
				else
				{
					// setValue wrote stored dates in MDE format, so they are parsed back with a
					// temporary preference fixed to MDE rather than the user's format.
					UserPreference tmpUserPref = new UserPreference();
					if(ddInfo.getType() == DataTypes.EVDT_JDEDATE || ddInfo.getType() == DataTypes.EVDT_JDEUTIME) // date / time
						tmpUserPref.setDateFormat("MDE");
					validator.init(mXmlValue, null, ddInfo, tmpUserPref, form.getNetManager(), form.getOwClient().getCenturyCutOff(), false, form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());
					boolean isDisplay = true;
					if (CONTROL.equals(mType) || TEXTSEARCH.equals(mType))
					{
						IControl control = form.getControl(mIdObject);
						// Unless control option bit 262144 is set, display option UT is set to 2
						// before parsing; setValue does the same, so both directions parse alike.
						if (!Util.BitTest(control.getControlOption(), 262144))
							validator.setDispOptionUT(2);
						validator.formatAndValidateDisplayValue(false, mComparisonType, true);
					}
					else
					{
						// QBE columns take the column validation path and render with isDisplay
						// false.
						isDisplay = false;
						validator.formatAndValidateQBEColumn();
					}
					// Now we need to determine the user friendly display
					// data value
					validator.init( "", validator.getInternalValue(), ddInfo, form.getUserPreference(), form.getNetManager(), form.getOwClient().getCenturyCutOff(), false, form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf() );							
					// Second pass: the parsed internal value is formatted again with the user's
					// preferences, so for example a date appears in the user's own date format.
					validator.formatAndValidateInternalValue(isDisplay, false, false, false, mComparisonType);
				}
				mDisplayValue = validator.getDisplayValue();
			}
		}

		return mDisplayValue;
	}

	public void setValue(IForm form, String pValue, String valueType)
	{
		// The value type is taken first because it decides between storing a raw key and
		// validating input.
		mValueType = valueType;

		String value = pValue;
		if (mValueType.equals(SPECIAL_VALUE))
		{
			// A special key is stored as given; clearing mDisplayValue makes getValue resolve it
			// on its next call.
			mDisplayValue = null;
			mXmlValue = value;
		}
		else
		{
			// A null value or a lone '*' becomes an empty value.
			if (null == value || "*".equals(value))
				value = "";
			// With no data dictionary info the stored and display values are left untouched, but
			// the expression is still marked changed.
			DDInfo ddInfo = getDDInfo(form);
			if ((null != ddInfo))
			{
				// For LMASK strings, input equal to the current mask text returns at once, leaving
				// the stored value and mChanged as they were.
				if(ddInfo.getType() == DataTypes.EVDT_STRING) // uchar
					if(ddInfo.getAS400DisplayRule().startsWith("LMASK"))
						if(value.equals(mMaskedValue))
							return;
				// Note that the value that is coming into this method 
				// at this point is the HTML value.
				UserPreference userPref = form.getOwClient().getUserPreference();
				// First pass: the incoming HTML value is parsed with the user's own preferences.
				OWFormatValidator validator = new OWFormatValidator();
				validator.init(value, null, ddInfo, userPref, form.getNetManager(), form.getOwClient().getCenturyCutOff(), false, form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());
				boolean isDisplay = true;
				if (CONTROL.equals(mType) || TEXTSEARCH.equals(mType))
				{
					IControl control = form.getControl(mIdObject);
					if (!Util.BitTest(control.getControlOption(), 262144))
						validator.setDispOptionUT(2);
					validator.formatAndValidateDisplayValue(false, mComparisonType, isDisplay);
				}
				else
				{
					isDisplay = false;
					validator.formatAndValidateQBEColumn();
				}

				mDisplayValue = validator.getDisplayValue();
				
				if(ddInfo.getType() == DataTypes.EVDT_STRING) // uchar
					if(ddInfo.getAS400DisplayRule().startsWith("LMASK"))
					{
						// The mask is rebuilt from the new display value, so later input equal to
						// it is caught by the check above.
						mMaskedValue = OWFormatValidator.formatLeadingMask(mDisplayValue, ddInfo);
						mIsDataMasked = true;
					}
				
				// Set into the user preference, the date format (in
				// case it is a date data type). This is so the correct
				// date format will display
				UserPreference tmpUserPref = new UserPreference();
				// Dates are then rendered in fixed MDE format so the XML value does not depend on
				// the user's date format; getValue parses them back with MDE.
				if(validator.getInternalValue() instanceof JDECalendar ||
					validator.getInternalValue() instanceof SqlDate)		
					tmpUserPref.setDateFormat("MDE");
				validator.init("", validator.getInternalValue(), ddInfo, tmpUserPref, form.getNetManager(), form.getOwClient().getCenturyCutOff(), false, form.getScopeID(), form.getOwClient().getPerfMonAgent().getIPSPerf());
				validator.formatAndValidateInternalValue(isDisplay, false, false, false, mComparisonType);
				// A result of '*' is stored as empty, matching the input rule above.
				mXmlValue = validator.getDisplayValue();
				// May have to check for wild card
				if (mXmlValue.equals("*"))
					mXmlValue = "";
			}
		}

		mChanged = true;
	}

	public String getComparisonType()
	{
		return mComparisonType;
	}

	public void setComparisonType(String comparisonType)
	{
		String compType = comparisonType;
		// Only LIKE is rewritten; any other string, null included, is stored unchanged and the
		// expression is marked changed.
		if ("LIKE".equals(compType))
			compType = "=";

		mComparisonType = compType;
		mChanged = true;
	}
	
	public String getComparisonTypeText(java.util.ResourceBundle bundle)
	{
		return Util.getComparisonTypeText(mComparisonType, bundle);
	}

	public boolean getCaseSensitive()
	{
		return mCaseSensitive;
	}
	
	public void setCaseSensitive(boolean caseSensitive)
	{
		// Unlike the value and comparison setters, the two flag setters leave mChanged alone.
		mCaseSensitive = caseSensitive;
	}
	
	public boolean getIncludeSimilarWords()
	{
		return mIncludeSimilarWords;
	}
	
	public void setIncludeSimilarWords(boolean includeSimilarWords)
	{
		mIncludeSimilarWords = includeSimilarWords;
	}

	public String getXmlValue()
	{
		return mXmlValue;
	}

	public String getValueType()
	{
		return mValueType;
	}
	
	public void setValueType(String valueType)
	{
		mValueType = valueType;
		mChanged = true;
	}

	public boolean controlEquals(Object id)
	{
		// Text search expressions count as controls here; id must not be null because equals is
		// called on it.
		if ((CONTROL.equals(mType) || TEXTSEARCH.equals(mType)) && id.equals(mIdObject))
			return true;

		return false;
	}

	public boolean columnEquals(Object id)
	{
		// Matches only column expressions, by ID object.
		if (COLUMN.equals(mType) && id.equals(mIdObject))
			return true;

		return false;
	}

	public boolean isValid(IForm form)
	{
		boolean isValid = false;
		// Valid only if the control or column still exists on the form and allows saved queries;
		// plain controls also need a DB filter, which text search controls do not.
		if (CONTROL.equals(mType))
		{
			if (null != form.getControl(mIdObject) && null != form.getControl(mIdObject).getDBFilter() && form.getControl(mIdObject).isAllowedInSavedQuery())
				isValid = true;
		}
		else if (TEXTSEARCH.equals(mType))
		{
			if (null != form.getControl(mIdObject) && form.getControl(mIdObject).isAllowedInSavedQuery())
				isValid = true;
		}
		else // mType == COLUMN
		{
			if (null != form.getFormGrid())
			{
				try
				{
					// A column that can't be found throws RuntimeGridException, which leaves the
					// result false.
					int columnIndex = form.getFormGrid().getGrid().getColumnIndexByIDObject(mIdObject);
					if (form.getFormGrid().getGrid().isAllowedInSavedQuery(columnIndex))
						isValid = true;
				}
				catch (RuntimeGridException rge)
				{
					// do nothing since IsValid is already false
				}
			}
		}
		return isValid;
	}

	private DDInfo getDDInfo(IForm form)
	{
		// Returns null when the control is missing, the form has no grid or the column lookup
		// fails; setValue and getValue then skip formatting.
		DDInfo ddInfo = null;

		if (CONTROL.equals(mType) || TEXTSEARCH.equals(mType))
		{
			if (null != form.getControl(mIdObject))
				ddInfo = form.getControl(mIdObject).getDDInfo();
		}
		else // mType == COLUMN
		{
			if (null != form.getFormGrid())
			{
				try
				{
					int columnIndex = form.getFormGrid().getGrid().getColumnIndexByIDObject(mIdObject);
					ddInfo = form.getFormGrid().getGrid().getColumnDDInfo(columnIndex);
				}
				catch (RuntimeGridException rge)
				{
					// leave ddInfo null
				}
			}
		}

		return ddInfo;
	}

	public String getType()
	{
		return mType;
	}

	public Object getIdObject()
	{
		return mIdObject;
	}

	public boolean isChanged()
	{
		return mChanged;
	}

	public void setChanged(boolean changed)
	{
		mChanged = changed;
	}

	public String getSpecialValueText(java.util.ResourceBundle bundle)
	{
		String specialValueText = null;
		// Only special values get text; standard values return null.
		if (isSpecialValue())
		{
			if ("SL_3".equals(mXmlValue)) // current user's abnum
				specialValueText = Util.getBundleString(bundle, "JH_CUR_ABNUM", "Current user's Address Book Number");
			else if ("SL_1".equals(mXmlValue)) // current user's id
				specialValueText = Util.getBundleString(bundle, "JH_CUR_ID", "Current user's ID");
			else if (mXmlValue.startsWith(TODAY)) // today arithmetic for date
			// dictionary items
			{
				if (mXmlValue.equals(TODAY)) // today
					specialValueText = Util.getBundleString(bundle, "JH_TODAY", "Today");
				else
				{
					String param = "";
					if (mXmlValue.startsWith(TODAY_DAYS)) // today +/- number
					// days
					{
						// The offset text starts after the seven-character prefix. For SL_71_D-5
						// the rest is '-5', so the minus text is used with param '5' from index 8,
						// giving 'Today minus 5 days'.
						if (mXmlValue.substring(7, mXmlValue.length()).startsWith("-"))
						{
							specialValueText = Util.getBundleString(bundle, "JH_TODAY-DAYS", "Today minus % days");
							param = mXmlValue.substring(8);
						}
						else
						{
							specialValueText = Util.getBundleString(bundle, "KH_TODAY+DAYS", "Today plus % days");
							param = mXmlValue.substring(7);
						}
					}
					else if (mXmlValue.startsWith(TODAY_MONTHS)) // today +/-
					// number months
					{
						if (mXmlValue.substring(7, mXmlValue.length()).startsWith("-"))
						{
							specialValueText = Util.getBundleString(bundle, "JH_TODAY-MONTHS", "Today minus % months");
							param = mXmlValue.substring(8);
						}
						else
						{
							specialValueText = Util.getBundleString(bundle, "KH_TODAY+MONTHS", "Today plus % months");
							param = mXmlValue.substring(7);
						}
					}
					else // today +/ - number years
					{
						// Any SL_71 key that is neither days nor months is read as years.
						if (mXmlValue.substring(7, mXmlValue.length()).startsWith("-"))
						{
							specialValueText = Util.getBundleString(bundle, "JH_TODAY-YEARS", "Today minus % years");
							param = mXmlValue.substring(8);
						}
						else
						{
							specialValueText = Util.getBundleString(bundle, "JH_TODAY+YEARS", "Today plus % years");
							param = mXmlValue.substring(7);
						}
					}

					// now put the param into the specialValueText
					int paramLocation = specialValueText.indexOf("%");
					// Only the first '%' is replaced; a bundle text without '%' is returned
					// without the number.
					if (paramLocation != -1)
						specialValueText = specialValueText.substring(0, paramLocation) + param + specialValueText.substring(paramLocation + 1);
				}
			}
		}
		return specialValueText;
	}

	public List getSpecialValues(IForm form)
	{
		// This method never fills mSpecialValues for text search, so the result is null.
		if (TEXTSEARCH.equals(mType))
			return mSpecialValues; // no system variables for text search so just return null
		
		// The list is built on the first call only; later calls return the same list whatever form
		// is passed.
		if (null == mSpecialValues)
		{
			mSpecialValues = new ArrayList();

			// get the data dictionary information
			DDInfo ddInfo = getDDInfo(form);
			// ddInfo must not be null here; the data type alone decides which choices are offered.
			int dataType = ddInfo.getType();
			
			ResourceBundle bundle = form.getNetManager().getUserPreference().getMessageResourceBundle();

			// we use the ddinfo to find out if we will allow special values for this control
			switch (dataType)
			{

			// Minus choices carry the prefix followed by '-'; resolveTodayArithmetic reads a key
			// such as SL_71_D-5 as an offset of -5 days.
			case DataTypes.EVDT_JDEDATE: // jdecalendar
			case DataTypes.EVDT_JDEUTIME: // jdetime
				String today = Util.getBundleString(bundle, "JH_TODAY", "Today");
				mSpecialValues.add(new KeyDescription(TODAY, today));

				String todayPlusDay = Util.getBundleString(bundle, "JH_TODAY+DAYS", "Today plus % days");
				mSpecialValues.add(new KeyDescription(TODAY_DAYS, todayPlusDay));

				String todayMinusDay = Util.getBundleString(bundle, "JH_TODAY-DAYS", "Today minus % days");
				mSpecialValues.add(new KeyDescription("SL_71_D-", todayMinusDay));

				String todayPlusMonth = Util.getBundleString(bundle, "JH_TODAY+MONTHS", "Today plus % months");
				mSpecialValues.add(new KeyDescription(TODAY_MONTHS, todayPlusMonth));

				String todayMinusMonth = Util.getBundleString(bundle, "JH_TODAY-MONTHS", "Today minus % months");
				mSpecialValues.add(new KeyDescription("SL_71_M-", todayMinusMonth));

				String todayPlusYear = Util.getBundleString(bundle, "JH_TODAY+YEARS", "Today plus % years");
				mSpecialValues.add(new KeyDescription(TODAY_YEARS, todayPlusYear));

				String todayMinusYear = Util.getBundleString(bundle, "JH_TODAY-YEARS", "Today minus % years");
				mSpecialValues.add(new KeyDescription("SL_71_Y-", todayMinusYear));

				break;
			// String data offers the current user's ID and math numeric data the address book
			// number; any other data type leaves the list empty.
			case DataTypes.EVDT_STRING: // uchar
				String curUser = Util.getBundleString(bundle, "JH_CUR_ID", "Current user's ID");
				mSpecialValues.add(new KeyDescription("SL_1", curUser));
				break;
			case DataTypes.EVDT_MATH_NUMERIC: // address book number
				String curAbnum = Util.getBundleString(bundle, "JH_CUR_ABNUM", "Current user's Address Book Number");
				mSpecialValues.add(new KeyDescription("SL_3", curAbnum));
				break;
			}
		}

		return mSpecialValues;
	}

	public String getTitle(IForm form)
	{
		String title = null;

		// Returns null when the control or column is missing or hidden for security, so callers
		// must handle a null title.
		if (CONTROL.equals(mType) || TEXTSEARCH.equals(mType))
		{
			IControl control = form.getControl(mIdObject);
			if (null != control && !control.isHiddenForSecurity())
				title = control.getEncodedTitle();
		}
		else // mType == COLUMN
		{
			if (null != form.getFormGrid())
			{
				try
				{
					IGrid grid = form.getFormGrid().getGrid();
					int columnIndex = grid.getColumnIndexByIDObject(mIdObject);
					// Column titles get a ' (QBE)' suffix, which sets them apart from control
					// titles.
					if (!grid.isHiddenForSecurity(columnIndex))
						title = grid.getEncodedColumnName(columnIndex) + " (QBE)";
				}
				catch (RuntimeGridException rge)
				{
					// do nothing
				}
			}
		}

		return title;
	}

	private SqlDate resolveTodayArithmetic(IForm form)
	{
		SqlDate sqlDate = null;
		// Get copy of SqlDate that is today
		SqlDate today = (SqlDate) form.getSLValue(new Long(71));
		// save due to reference object
		sqlDate = (SqlDate) today.clone();

		// A bare TODAY returns the clone unchanged.
		if (mXmlValue.equals(TODAY))
			;
		else if (mXmlValue.startsWith(SavedQueryExpression.TODAY_DAYS))
		{
			// The offset follows the seven-character prefix: SL_71_D-5 gives '-5', and
			// Calendar.add moves back five days, rolling over month and year ends.
			String param = mXmlValue.substring(7, mXmlValue.length());
			Calendar cal = sqlDate.getCalendar();
			cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(param));
			// Calendar months are zero-based, so one is added when building the SqlDate.
			sqlDate = new SqlDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
		}
		else if (mXmlValue.startsWith(SavedQueryExpression.TODAY_MONTHS))
		{
			String param = mXmlValue.substring(7, mXmlValue.length());
			Calendar cal = sqlDate.getCalendar();
			cal.add(Calendar.MONTH, Integer.parseInt(param));
			sqlDate = new SqlDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
		}
		else
		{
			// Any key that is neither days nor months is taken as a year offset; a non-numeric
			// offset throws NumberFormatException.
			String param = mXmlValue.substring(7, mXmlValue.length());
			Calendar cal = sqlDate.getCalendar();
			cal.add(Calendar.YEAR, Integer.parseInt(param));
			sqlDate = new SqlDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
		}

		return sqlDate;
	}
	
	/**
	 * Remove leading and trailing wildcards from the value and change the
	 * comparison type to ends with, starts with or contains accordingly.
	 */
	private void adjustForWildcards(IForm form)
	{
		// Values that already carry wildcards such as "Value*" have the
		// wildcard removed and the comparison type changed to starts with.
		boolean startsWithFound = false;
		boolean containsFound = false;
		// Loads mValidComparisonTypes, which the loop needs. Finding 'starts with' also counts
		// 'contains' as available and ends the search.
		getComparisonTypes(form);
		for(int i=0;i<mValidComparisonTypes.size();i++)
		{
			KeyDescription type1 = (KeyDescription)mValidComparisonTypes.get(i);
			if(type1.getKey().equals("starts with"))
			{
				startsWithFound = true;
				containsFound = true;
				break;//since starts with found, do not need to keep looking.
			}
			else if(type1.getKey().equals("contains"))
			{
				containsFound = true;
			}
		}
		// A lone '*' is left as it is. For '*abc*' with 'starts with' offered, the leading '*' is
		// removed and the comparison becomes 'ends with'; then the trailing '*' is removed and it
		// becomes 'contains', leaving 'abc'.
		if (!mDisplayValue.equals("*"))
		{
			if (mDisplayValue.startsWith("*") || mDisplayValue.startsWith("%"))
			{
				if(startsWithFound)//only change to ends with if starts with exists as a comparison option
				{
					mDisplayValue = mDisplayValue.substring(1);
					// mXmlValue is trimmed in step with mDisplayValue, so both lose the same
					// leading character.
					mXmlValue = mXmlValue.substring(1);
					setComparisonType("ends with");
				}
				
				// A trailing backslash-star is kept as a literal, while a trailing '%' is handled
				// like '*'.
				if(containsFound && (
					(mDisplayValue.endsWith("*") && !mDisplayValue.endsWith("\\*"))
					|| mDisplayValue.endsWith("%")
					)
				)
				{
					mDisplayValue = mDisplayValue.substring(0, mDisplayValue.length()-1);
					mXmlValue = mXmlValue.substring(0, mXmlValue.length()-1);
					setComparisonType("contains");
				}
			}
			else if (startsWithFound && (
				(mDisplayValue.endsWith("*") && !mDisplayValue.endsWith("\\*"))
				|| mDisplayValue.endsWith("%")
				)
			)
			{
				// For example 'abc*' or 'abc%' becomes 'abc' with comparison 'starts with'.
				mDisplayValue = mDisplayValue.substring(0, mDisplayValue.length()-1);
				mXmlValue = mXmlValue.substring(0, mXmlValue.length()-1);
				setComparisonType("starts with");
			}	
		}
	}
	
	/**
		Returns the valid comparison types, taking into account whether the form has a text search.
	*/
	public List getComparisonTypes(IForm form)
	{
		// The text-search flag is used only when the list is first built; later calls return the
		// cached list.
		boolean textSearchColumn = (form.getTextSearch() != null);
		if (null == mValidComparisonTypes)
		{
			if (CONTROL.equals(mType) || TEXTSEARCH.equals(mType))
			{
				IControl control = form.getControl(mIdObject);
				// A missing control leaves the list null, so the next call tries again.
				if (null != control)
					mValidComparisonTypes = control.getComparisonTypes(textSearchColumn);
			}
			else // mType == COLUMN
			{
				mValidComparisonTypes = Util.getComparisonTypes(getDDInfo(form), form.getOwClient().getBundle(), textSearchColumn);				
			}
		}
		return mValidComparisonTypes;
	}
	
	public boolean isStandardValue()
	{
		return SavedQueryExpression.STANDARD_VALUE.equals(this.mValueType);
	}
	
	public boolean isSpecialValue()
	{
		return SavedQueryExpression.SPECIAL_VALUE.equals(mValueType);
	}
	
	public String getSpecialValue()
	{
		if (SavedQueryExpression.SPECIAL_VALUE.equals(mValueType))
		{
			return mXmlValue;
		}
		return null;
	}
	
	
	
	public boolean isSpecialValueType(String pSpecialValueType)
	{
		// Matches a key or its plus variant but not its minus variant: with SL_71_D as the
		// argument, SL_71_D and SL_71_D5 give true and SL_71_D-5 gives false; standard values
		// always give false.
		if( SavedQueryExpression.SPECIAL_VALUE.equals(mValueType) )
		{
			if(mXmlValue.equals(pSpecialValueType))
				return true;
			else if( mXmlValue.indexOf(pSpecialValueType) == -1 )
				return false;
			else if(mXmlValue.length() > pSpecialValueType.length() && mXmlValue.charAt(pSpecialValueType.length()) != '-')
				return true;
			else 
				return false;
		}
		else
			return false;
	}	
	
	public static String getDescriptionWildCard()
	{
		// adjustForWildcards also accepts '%' as a wildcard, alongside '*'.
		return "%";
	}
	
	/**
	 * Return the value displayed as asterisks. This is set by setValue or isDataMasked.
	 */
	public String getMaskedValue()
	{
		return mMaskedValue;
	}

	/**
	 * Returns true if this expression value is masked (in other words, the data dictionary is 
	 * set up to mask the value).
	 */
	public boolean isDataMasked(IForm form)
	{ 
		// Mask state is recomputed when a display value exists without a mask, or after any
		// change; once set to true, mIsDataMasked is not reset by this method.
		if( ((null != mDisplayValue) && (null == mMaskedValue)) || mChanged)
		{
		// if the uchar field has been loaded then we can determine whether or not we
		// have a masked field.
			DDInfo dict = getDDInfo(form);
			if ( (null != dict) && (dict.getType() == DataTypes.EVDT_STRING) &&
				 (dict.getAS400DisplayRule().startsWith("LMASK"))
			   )
			{
				mIsDataMasked = true;
				mMaskedValue = OWFormatValidator.formatLeadingMask(mDisplayValue, dict);
			}
		}
		return mIsDataMasked;
	}
	
}
