package com.brivoza.webgui.taglib;

/**
 * The documentation of one attribute of a webgui tag; see
 * com.drarirex.webgui.taglib.TagLibAttributeDoc.
 */
public class TagLibAttributeDoc extends com.drarirex.webgui.taglib.TagLibAttributeDoc
{
	/**
	 * All four values go to the superclass unchanged; this class adds no state.
	 */
	public TagLibAttributeDoc(String pAttributeName, String pAttributeDescription, boolean pRequired, boolean pAllowRuntimeExpression)
	{
		super(pAttributeName, pAttributeDescription, pRequired, pAllowRuntimeExpression);
	}
}
