package com.drarirex.portlet.deployment;

/**
 * A portlet taken as it stands from a custom.portlet.xml file: its "portlet" element is written
 * into portlet.xml unchanged.
 */
public class CustomPortletDeployment extends PortletDeployment {

	private String mPortletDeploymentNode = "";

	public CustomPortletDeployment() {
		super();
	}

	/**
	 * @param portletDeploymentNode the text of the "portlet" element
	 */
	public void setPortletDeploymentNode(String portletDeploymentNode) {
		mPortletDeploymentNode = portletDeploymentNode;
	}

	/**
	 * Returned as stored. It is empty until setPortletDeploymentNode is called.
	 */
	public String toXML() {
		return mPortletDeploymentNode;
	}
}
