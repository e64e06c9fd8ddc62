package com.brivoza.database.services.udc;

/**
 * Carries information associated with a UDC from the database record.
 */
public class UDCInformation implements com.brivoza.database.services.udc.IUDCInformation, Comparable
{

	// class member variables

	private String	mDescription;
	private String	mLanguageCode;
	private String	mValue;
	private String	mSpecialHandlingCode;
	private String	mUDCOwnershipFlag;
	private boolean	mHardcoded;

	/**
	 * Constructor.
	 * 
	 * @param description
	 *            the description of this UDC
	 */
	UDCInformation(String description, String language)
	{
		// The value, special handling code and ownership flag stay null, and hardcoded is false.
		this(description, language, null, null, null, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param description
	 *            the description of this UDC
	 */
	UDCInformation(String description, String language, String value)
	{
		// The table lookup services build their results with this form.
		this(description, language, value, null, null, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param description
	 *            the description of this UDC
	 */
	UDCInformation(String description, String language, String value,
			String specialHandlingCode, String ownershipFlag, boolean hardcoded)
	{
		mDescription = description;
		mLanguageCode = language;
		mValue = value;
		mSpecialHandlingCode = specialHandlingCode;
		mUDCOwnershipFlag = ownershipFlag;
		mHardcoded = hardcoded;
	}

	/**
	 * Orders by description only. Throws ClassCastException if obj is not a UDCInformation, and
	 * NullPointerException if this description is null.
	 */
	public int compareTo(Object obj)
	{
		return mDescription.compareTo(((UDCInformation) obj).getDescription());
	}

	/**
	 * Sets the description field.
	 * 
	 * @param description
	 *            the description
	 */
	public void setDescription( String description )
	{
		// The description is the only field that can change after construction. Changing it alters
		// compareTo order, so arrays sorted earlier may no longer be in order.
		mDescription = description;
	}

	/**
	 * Returns the localized description of the UDC.
	 * 
	 * @return the localized description of the UDC
	 */
	public String getDescription()
	{
		return mDescription;
	}

	/**
	 * Returns the language of the localized description.
	 * 
	 * @return the language of the localized description
	 */
	public String getLanguageCode()
	{
		return mLanguageCode;
	}

	/**
	 * Returns the value associated with the UDC.
	 * 
	 * @return the value associated with the UDC
	 */
	public String getValue()
	{
		return mValue;
	}

	/**
	 * Returns the special handling code of the UDC.
	 * 
	 * @return the special handling code of the UDC
	 */
	public String getSpecialHandlingCode()
	{
		return mSpecialHandlingCode;
	}

	/**
	 * Returns the UDC ownership flag.
	 * 
	 * @return the UDC ownership code
	 */
	public String getUDCOwnershipFlag()
	{
		return mUDCOwnershipFlag;
	}

	public boolean isHardcoded()
	{
		return mHardcoded;
	}
}
