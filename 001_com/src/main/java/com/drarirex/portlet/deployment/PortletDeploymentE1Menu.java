/*
 * A preset portlet entry for the menu application: the constructor fixes its name, container
 * class, description, display name and two init parameters. Both forms of the short title and
 * keyword methods are replaced with constants, so toXML writes these instead of a title built from
 * identifiers.
 */
package com.drarirex.portlet.deployment;

public class PortletDeploymentE1Menu extends PortletDeployment{

	private static final String mShortTitle = "E1Menu";
	private static final String mKeywords = "EnterpriseOne, Menu, Applications, E1, E1Menu";
	
	public PortletDeploymentE1Menu(){
		super();
		super.setName("E1Menu");
		super.setClassName("com.drarirex.e1.container.MafletPortletContainer");
		super.addDescription("en","The EnterpriseOne Menu provides intuitive, user/role based access to EnterpriseOne Applications.");
		super.addDisplayName("en", super.getName());
		super.setEditable(false);
		super.addInitParam("wps.markup", "html");
		super.addInitParam("maflet.className", "com.drarirex.e1.menu.E1MenuMaflet");
	}

	//Overwrite the keywords to this instead of the default
	public void getKeyWords(StringBuffer portlet){
		portlet.append(this.mKeywords);
	}

	public String getKeyWords() {
		return this.mKeywords;
	}
	
	//Overwrite the short title
	public void getShortTitle(StringBuffer portlet){
		portlet.append(this.mShortTitle);
	}
	
	public String getShortTitle() {
		return this.mShortTitle;
	}
}
