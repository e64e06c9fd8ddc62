/*
 * Holds only public fields and no methods; bClickable is a 16-bit Java char, not a boolean.
 */
package com.brivoza.runtime.generator.jniinclude;

public class TextSegSpec
{
	public int lVarLen;                   // Size of the structure
	public String szApplication;
	public short  nRecordType;
	public String szForm;
	public int idControl;
	public int SegId;
	public int nColor;
	public char   bClickable;
	public String szText;
	public int   idObject;
};
