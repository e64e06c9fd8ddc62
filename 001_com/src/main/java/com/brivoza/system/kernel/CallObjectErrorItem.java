package com.brivoza.system.kernel;

import java.io.Serializable;

/**
 * This is a DTO class to hold and pass the CallObject error item
 */
public class CallObjectErrorItem implements Serializable
{
	/**
	 * <D>Error ID number</D>
	 */
	private int mErrorId;

	/**
	 * <D>data dictionary item of the error</D>
	 */
	private String mDDItem;

	/**
	 * <D>line number where the item this error hits in file</D>
	 */
	private int mLineNumber;

	/**
	 * <D>fileName where the error comes from</D>
	 */
	private String mFileName;

	/**
	 * <D>support purpose only</D>
	 */
	private String mSubText;

	/**
	 * <D>error text description</D>
	 */
	private String mAlphaDescription;

	/**
	 * <D>detailed error description</D>
	 */
	private String mGlossaryText;

	/**
	 * <D>error level</D>
	 */
	private int mErrorLevel;

	public CallObjectErrorItem()
	{
	}

	/**
	 * 
	 * @param errorId
	 * @param dDItem
	 * @param alphaDesc
	 * @param glossaryText
	 * @param errorLevel
	 */
	public CallObjectErrorItem(int errorId, String dDItem,
		String alphaDesc, String glossaryText, int errorLevel)
	{
		mErrorId = errorId;
		mDDItem = dDItem;
		mAlphaDescription = alphaDesc;
		mGlossaryText = glossaryText;
		mErrorLevel = errorLevel;
	}

	/**
	 * 
	 * @param errorId
	 * @param dDItem
	 * @param lineNumber
	 * @param fileName
	 * @param subText
	 */
	public CallObjectErrorItem(int errorId, String dDItem, int lineNumber,
		String fileName, String subText)
	{
		mErrorId = errorId;
		mDDItem = dDItem;
		mLineNumber = lineNumber;
		mFileName = fileName;
		mSubText = subText;
	}

	/**
	 * <D>Description: Returns the CallObject Error Item's Alpha Description</D>
	 *
	 * @return a String containing the Alpha Description.
	 */
	public String getAlphaDescription()
	{
		return mAlphaDescription != null ? mAlphaDescription.replace('\u0000', ' ') : null;
	}
	/**
	 * <D>Description: Returns the CallObject Error Item's Glossary Text</D>
	 *
	 * @return a String containing the Glossary Text.
	 */
	public String getGlossaryText()
	{
		return mGlossaryText != null ? mGlossaryText.replace('\u0000', ' ') : null;
	}

	/**
	 * <D>Description: Returns the CallObject Error Item's Error ID</D>
	 *
	 * @return an int representing the Error ID
	 */
	public int getErrorID()
	{
		return mErrorId;
	}

	/**
	 * <D>Description: Returns the CallObject Error Item's DD Item</D>
	 *
	 * @return a String containing the DD Item
	 */
	public String getDDItem()
	{
		return mDDItem;
	}

	/**
	 * <D>Description: Returns the CallObject Error Item's SubText</D>
	 * <D>Note: Mostly used for support purposes</D>
	 *
	 * @return a String containing the SubText
	 */
	public String getSubText()
	{
		return mSubText;
	}

	/**
	 * <D>Description: Returns the CallObject Error Item's Error Level</D>
	 *
	 * @return an int representing the Error Level
	 */
	public int getErrorLevel()
	{
		return mErrorLevel;
	}

	/**
	 * <D>Description: Returns the File Name associated with the CallObject Error Item</D>
	 *
	 * @return a String containing the File Name
	 */
	public String getFileName()
	{
		return mFileName;
	}

	/**
	 * <D>Description: Returns the Line Number for the CallObject Error Item</D>
	 *
	 * @return a int representing the line number
	 */
	public int getLineNumber()
	{
		return mLineNumber;
	}
	
	/**
	 * <D>toString() method prints all member fields in a formated structure for debugging purposes</D> 
	 * 
	 * @return a String containing all the member fields and their values
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(160);
		buf.append("\n");
		buf.append("ErrorLevel : " + mErrorLevel);
		buf.append("\n");
		buf.append("ErrorID : " + mErrorId);
		buf.append("\n");
		buf.append("DDItem : " + mDDItem);
		buf.append("\n");
		buf.append("lineNumber : " + mLineNumber);
		buf.append("\n");
		buf.append("fileName : " + mFileName);
		buf.append("\n");
		buf.append("subText : " + mSubText);
		buf.append("\n");
		buf.append("alphaDescription : " + mAlphaDescription);
		buf.append("\n");
		buf.append("glossaryText : " + mGlossaryText);
		return buf.toString();
	}

	/**
	 * <D>Description: sets CallObjectErrorItem's Alpha Description</D>
	 *
	 * @param s the Alpha Description.
	 */
	public void setAlphaDescription(String s)
	{
		mAlphaDescription = s;
	}

	/**
	 * <D>Description: sets CallObjectErrorItem's ErrorLevel</D>
	 *
	 * @param i the ErrorLevel.
	 */
	public void setErrorLevel(int i)
	{
		mErrorLevel = i;
	}

	/**
	 * <D>Description: sets CallObjectErrorItem's GlossaryText</D>
	 *
	 * @param glossary the GlossaryText.
	 */
	public void setGlossaryText(String glossary)
	{
		mGlossaryText = glossary;
	}
}
