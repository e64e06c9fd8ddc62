/*
 * Holds the documentation for one tag attribute: its name, its description, and whether it is
 * required and accepts runtime expressions. With the no-argument constructor both flags start as
 * true. The name and description getters return an empty string instead of null, so the descriptor
 * and documentation builders can append them directly.
 */
package com.drarirex.webgui.taglib;

public class TagLibAttributeDoc
{
	private String attributeName = null;
	private String attributeDescription = null;
	private boolean required = true;
	private boolean allowRuntimeExpression = true;

	public TagLibAttributeDoc()
	{
	}
	
	public TagLibAttributeDoc(String pAttributeName, String pAttributeDescription, boolean pRequired, boolean pAllowRuntimeExpression)
	{
		this.attributeName = pAttributeName;
		this.attributeDescription = pAttributeDescription;
		this.required = pRequired;
		this.allowRuntimeExpression = pAllowRuntimeExpression;
	}

	public boolean isRequired()
	{
		return this.required;
	}

	public void setRequired(boolean pRequired)
	{
		this.required = pRequired;
	}

	public boolean isAllowRuntimeExpression()
	{
		return this.allowRuntimeExpression;
	}

	public void setAllowRuntimeExpression(boolean pAllowRuntimeExpression)
	{
		this.allowRuntimeExpression = pAllowRuntimeExpression;
	}

	public String getAttributeName()
	{
		if (null != attributeName)
		{
			return attributeName;
		}
		else
		{
			return "";
		}
	}

	public void setAttributeName(String pAttributeName)
	{
		attributeName = pAttributeName;
	}

	public String getAttributeDescription()
	{
		if (null != attributeDescription)
		{
			return attributeDescription;
		}
		else
		{
			return "";
		}
	}

	public void setAttributeDescription(String pAttributeDescription)
	{
		attributeDescription = pAttributeDescription;
	}
}
