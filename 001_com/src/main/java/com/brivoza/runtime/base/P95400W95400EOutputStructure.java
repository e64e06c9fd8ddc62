package com.brivoza.runtime.base;

/**
 * What form W95400E of P95400 (save the application's state for recovery) returns: whether to
 * save, under which label and description, and whether the default label is used. A plain
 * holder: getters return the value last set.
 */
public class P95400W95400EOutputStructure
{
	/**
	 * Flags start false and texts null until set; nothing ties the label to the default label
	 * flag.
	 */
	private boolean mIsSave;
	private String mLabel;
	private String mDescription;
	private boolean mIsUseDefaultLabel;

	public boolean isSave()
	{
		return mIsSave;
	}

	public void setIsSave(boolean isSave)
	{
		mIsSave = isSave;
	}

	public String getLabel()
	{
		return mLabel;
	}

	public void setLabel(String label)
	{
		mLabel = label;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public void setDescription(String description)
	{
		mDescription = description;
	}

	public boolean isUseDefaultLabel()
	{
		return mIsUseDefaultLabel;
	}

	public void setIsUseDefaultLabel(boolean isUseDefaultLabel)
	{
		mIsUseDefaultLabel = isUseDefaultLabel;
	}
}
