/*
 * Contract each registered tag implements so its descriptor entry and its documentation section
 * can be generated.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;

public interface TagLibDocumentable
{
	public String getTagName();
	public String getTagDescription();
	public TagLibAttributeDoc[] getTagLibAttributes();
	public String getTagBodyDescription();
	public String getTagExamples(GUIEnvironment pGUIEnvironment);
}
