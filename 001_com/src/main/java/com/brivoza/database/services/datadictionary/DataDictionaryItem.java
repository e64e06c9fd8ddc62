package com.brivoza.database.services.datadictionary;

import com.brivoza.base.spec.DDInfo;

/**
 * @aribaapi private
 */
class DataDictionaryItem implements IDataDictionaryItem
{
	/**
	 * Every getter reads straight from this spec object; nothing is cached here, so a null value
	 * passed to the constructor makes each getter throw NullPointerException.
	 */
	private DDInfo mSerializedObjectRepresentation;
	
	/**
	 * Package-private, so items are made only inside this package, such as by
	 * DataDictionaryLookup.
	 */
	DataDictionaryItem(DDInfo aSerializedRepresentation)
	{
		mSerializedObjectRepresentation = aSerializedRepresentation;
	}
	/** 
	 * Returns a display decimal for the data dictionary field.
	 * 
	 * @aribaapi public
	 * 
	 * @return The data dictionary field display field decimal.
	 */
	public int getDisplayDecimals()
	{
		// Returned as stored in the spec; no range check is applied here.
		return mSerializedObjectRepresentation.getDispDecimals();
	}
	/** 
	 * Returns the default value of the JD Edwards object.
	 * 
	 * @aribaapi public
	 * 
	 * @return The default value of the JD Edwards object represented by this item.
	 */
	public String getDefaultValue()
	{
		return mSerializedObjectRepresentation.getDfltValue();
	}
	/** 
	 * Returns the first AS/400 edit parameter value for this object
	 * 
	 * @aribaapi public
	 * 
	 * @return the AS/400 Edit Parameter Value 1.
	 */
	public String getAS400EditParm1() 
	{
		return mSerializedObjectRepresentation.getAS400EditParm1();
	}
	/** 
	 * Returns the second AS/400 edit parameter value for this object
	 * 
	 * @aribaapi public
	 * 
	 * @return the AS/400 Edit Parameter Value 2.
	 */
	public String getAS400EditParm2() 
	{
		return mSerializedObjectRepresentation.getAS400EditParm2();
	}
	/** 
	 * Returns the AS/400 edit rule to indicate whether data should be justified, whether 
	 * the trailing sign is right justified, and how to process the trailing sign.
	 * For Character: 
	 * -- If 0, the data will be right justified. 
	 * 
	 * -- If 1, the data will be left justified. 
	 * 
	 * -- If 2, the data will be right justified and the trailing sign will be ignored. 
	 * 
	 * -- If 3, the data will be center justified as much as possible and the trailing sign will be ignored. 
	 * 
	 * -- If 4, the data will be right justified and will maintain the sign. The trailing sign will be treated as alpha. 
	 * 
	 * For Numeric: 
	 *  
	 * -- If 0, the trailing sign will be ignored. 
	 * 
	 *   
	 * -- If 1, a blank/unsigned will be allowed.
	 * 
	 * @aribaapi public
	 * 
	 * @return the AS/400 Edit Rule.
	 */
	public String getAS400EditRule() 
	{
		return mSerializedObjectRepresentation.getAS400EditRule();
	}
}
