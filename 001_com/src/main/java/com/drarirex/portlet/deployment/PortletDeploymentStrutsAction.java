/*
 * Describes a Struts action portlet for deployment: the constructor fills in the name, app and
 * form ids, a fixed container class, html markup and a fixed maflet class, and marks it not
 * editable; keyword and short-title output then come from the name and title.
 */
package com.drarirex.portlet.deployment;

public class PortletDeploymentStrutsAction extends PortletDeployment {
    
    private String mTitle;

    public PortletDeploymentStrutsAction(String name, String title, String appId, String formId) {
        super();
        super.setName(name);
        mTitle = title;
        super.setAppId(appId);
        super.setFormId(formId);
        super.setClassName("com.drarirex.e1.container.MafletPortletContainer");
        super.addDescription("en",title);
        // Runs after setName so getName returns the name just passed in.
        super.addDisplayName("en", super.getName());
        super.setEditable(false);
        super.addInitParam("wps.markup", "html");
        super.addInitParam("maflet.className", 
            "com.drarirex.mafletstruts.action.ActionMaflet");
    }
    
    //Overwrite the keywords to this instead of the default
	public void getKeyWords(StringBuffer portlet){
		portlet.append(getName());
	}

	public String getKeyWords() {
		return getName(); 
	}
	
	//Overwrite the short title
	public void getShortTitle(StringBuffer portlet){
		portlet.append(mTitle);
	}
	
	public String getShortTitle() {
		return mTitle;
	}
    

}
