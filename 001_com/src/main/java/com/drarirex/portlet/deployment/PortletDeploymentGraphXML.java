package com.drarirex.portlet.deployment;

/**
 * Only the StringBuffer overloads are overridden. The string getters still return the base values,
 * while toXML writes these.
 */
public class PortletDeploymentGraphXML extends PortletDeployment {
	
	public PortletDeploymentGraphXML() {
		super();
		super.setName("GraphPrototype");
		super.setClassName("com.drarirex.e1.container.MafletPortletContainer");
		super.addDescription("en","Direct Graph XML");
		super.addDisplayName("en", "Direct Graph XML");
		super.setEditable(false);
		super.addInitParam("wps.markup", "html");
	}
	
	//Overwrite the keywords to this instead of the default
	public void getKeyWords(StringBuffer portlet){
		portlet.append("Graph, Chart, GraphXML");
	}
	
	//Overwrite the short title
	public void getShortTitle(StringBuffer portlet){
		portlet.append("Direct Graph XML");
	}
}
