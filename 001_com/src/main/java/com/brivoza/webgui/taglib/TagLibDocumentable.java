package com.brivoza.webgui.taglib;

/**
 * A webgui tag that documents itself; the tag library documentation
 * (com.drarirex.webgui.taglib.TagLibInfoServlet) reads it as a
 * com.drarirex.webgui.taglib.TagLibDocumentable.
 */
public interface TagLibDocumentable extends com.drarirex.webgui.taglib.TagLibDocumentable
{
	/**
	 * The returned objects are also com.drarirex.webgui.taglib.TagLibAttributeDoc instances.
	 */
	public TagLibAttributeDoc[] getTagLibAttributes();
}
