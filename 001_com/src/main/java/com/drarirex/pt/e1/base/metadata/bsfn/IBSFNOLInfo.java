/*
 * Read-only descriptive text for a business function: brief description, system code and two
 * category strings.
 */
package com.drarirex.pt.e1.base.metadata.bsfn;

public interface IBSFNOLInfo
{
	public String getFunctionBriefDesc();
	public String getSystemCode();
	public String getCategoryObject();
	public String getCategoryEvent();
}
