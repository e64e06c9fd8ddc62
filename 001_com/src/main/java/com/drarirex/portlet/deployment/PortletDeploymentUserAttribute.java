/*
 * A user-attribute entry of portlet.xml, holding a name and a description and writing them as one
 * line of XML.
 */
package com.drarirex.portlet.deployment;

public class PortletDeploymentUserAttribute implements PortletNode {
	
	private String mName;
	private String mDescription;

	public PortletDeploymentUserAttribute(){
		super();
	}
	
	/**
	 * The name and description are written as stored, and a null field appears as the text null.
	 */
	public String toXML() {
		StringBuffer newUserAttribute = new StringBuffer(125);
		newUserAttribute.append("<user-attribute>");
		newUserAttribute.append("<name>");
		newUserAttribute.append(mName);
		newUserAttribute.append("</name>");
		newUserAttribute.append("<description>");
		newUserAttribute.append(mDescription);
		newUserAttribute.append("</description>");
		newUserAttribute.append("</user-attribute>\n");
		
		return newUserAttribute.toString();
	}
	
	public String getDescription(){
		return mDescription;
	}
	
	public String getName(){
		return mName;
	}
	
	public void setDescription(String description){
		mDescription = description;
	}

	public void setName(String name) {
		mName = name; 
	}

}
