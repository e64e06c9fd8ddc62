/*
 * Builds the text of a JSP 1.1 tag library descriptor from a fixed registry of tag instances that
 * document themselves. The static array is filled once when the class loads and is shared with the
 * documentation servlet, so a tag added to it appears in both outputs. getTLD walks the array in
 * order and asks each entry for its name, body description and attribute docs. It uses each
 * entry's runtime class as the tag class.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.taglib.WebGraphicButtonTag;
import com.brivoza.webgui.taglib.WebPageLogoTag;
import com.brivoza.webgui.taglib.WebSpacerTag;

public class TLDFileUtil
{
	/**
	 * The order here sets the order of tags in both the descriptor and the documentation page.
	 */
	private static TagLibDocumentable[] tagLibDocumentables = new TagLibDocumentable[]
	{
		new SetTag(),
		new PageHeadTag(),
		new PropertiesTag(),
		new SetPropertyTag(),
		new GetPropertyTag(),
		new PropsListTag(),
		new PropsTag(),
		new PropTag(),
		new PropsListSizeTag(),
		new PropsListLoopTag(),
		new WebTabBodyTag(),
		new WebTabTag(),
		new WebTableTag(),
		new WebRowTag(),
		new WebCellTag(),
		new WebColorChooserTag(),
		new WebGraphicButtonTag(),
		new WebGroupBoxTag(),
		new WebHeadingTag(),
		new WebLabelTag(),
		new WebPageLogoTag(),
		new WebSpacerTag(),
		new WebSelectorTag(),
		new WebCategoricalTreeTag(),
		new WebTreeItemTag(),
		new ControlIfTag(),
		new ControlIfRtlTag(),
		new TextTag(),
		new ResourceUrlTag(),
		new StringTag(),
		new ReplaceTag(),
	};

	private TLDFileUtil()
	{
		super();
	}
	
	public static TagLibDocumentable[] getTagLibDocumentables()
	{
		// The shared array itself is returned, not a copy, so a caller that changes an entry
		// changes what every later call sees.
		return tagLibDocumentables;
	}
	
	public static String getTLD()
	{
		StringBuffer tmpTLD = new StringBuffer(500);
		tmpTLD.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		tmpTLD.append("<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.1//EN\" \"http://java.sun.com/j2ee/dtds/web-jsptaglibrary_1_1.dtd\">\n");
		tmpTLD.append("<taglib>\n");
		tmpTLD.append("<tlibversion>1.0</tlibversion>\n");
		tmpTLD.append("<jspversion>1.1</jspversion>\n");
		tmpTLD.append("<shortname>webgui</shortname>\n");
		tmpTLD.append("\n");
		
		for (int i = 0; i < tagLibDocumentables.length; i++)
		{
			tmpTLD.append("<tag>\n");
			tmpTLD.append(" <name>").append(tagLibDocumentables[i].getTagName()).append("</name>\n");
			// The tagclass written is the concrete class of the registered instance, so each entry
			// must be an instance of the real handler class.
			tmpTLD.append(" <tagclass>").append(tagLibDocumentables[i].getClass().getName()).append("</tagclass>\n");
			// A non-null body description is the only thing that selects JSP body content; a null,
			// as StringTag returns, gives bodycontent empty.
			if (null != tagLibDocumentables[i].getTagBodyDescription())
			{
				tmpTLD.append(" <bodycontent>JSP</bodycontent>\n");
			}
			else
			{
				tmpTLD.append(" <bodycontent>empty</bodycontent>\n");
			}
			TagLibAttributeDoc[] tmpAttributes = tagLibDocumentables[i].getTagLibAttributes();
			for (int j = 0; j < tmpAttributes.length; j++)
			{
				tmpTLD.append(" <attribute>\n");
				tmpTLD.append("  <name>").append(tmpAttributes[j].getAttributeName()).append("</name>\n");
				// The booleans are appended as the text "true" or "false", which is the form the
				// descriptor expects.
				tmpTLD.append("  <required>").append(tmpAttributes[j].isRequired()).append("</required>\n");
				tmpTLD.append("  <rtexprvalue>").append(tmpAttributes[j].isAllowRuntimeExpression()).append("</rtexprvalue>\n");
				tmpTLD.append(" </attribute>\n");
			}
			tmpTLD.append("</tag>\n");
			tmpTLD.append("\n");
		}
		
		tmpTLD.append("</taglib>\n");
		
		return tmpTLD.toString();
	}
}
