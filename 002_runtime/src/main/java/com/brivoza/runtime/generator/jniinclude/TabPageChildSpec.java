/*
 * Public mutable fields with no behaviour, filled and read directly by callers.
 */
package com.brivoza.runtime.generator.jniinclude;

public class TabPageChildSpec
{
	public String szApplication;
	public String szForm;
	public int    idControl;

	//Output
	public short wPageNo;
	public int idTabPageChild;
	public int dwFlags;
};
