/*
 * Presents one web-page link as a frame, taking its titles and object id from the wrapped RILink.
 * The permission hooks depend on page design mode: detail view and deactivation only in design
 * mode, popup and minimize only outside it, and back, edit, save and link creation never.
 * getJSONObject extends the base frame object with the link id, the product code and the target
 * URL that the product context builds for the link.
 */
package com.brivoza.runtime.relinfo.publicresource;

import com.brivoza.runtime.base.JSON.JSONInt;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONString;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.RIContainer;
import com.brivoza.runtime.relinfo.RIFrame;
import com.brivoza.runtime.relinfo.RILink;

public class PRFrame extends RIFrame
{
    /**
     * The link this frame was built for; set once in the constructor and read by every getter
     * below.
     */
    RILink mLink; 
    public PRFrame(RIContainer container, RILink link)
    {
        super(container, link.getRegisteredControlSet());
        mLink =link;
    }

    public String getLongTitle()
    {
        return mLink.getDescription();
    }
    
    public RILink getLink()
    {
        return mLink;
    }
    
    public String getObjectId()
    {
        return mLink.getId();
    }
    public String getShortTitle()
    {
        return mLink.getName();
    }    
    
    protected boolean isDetailAllowed()
    {
        return isPageDesignMode(); 
    }
    protected boolean isBackAllowed()
    {
        return false;
    }    

    protected boolean isEditAllowed()
    {

        return false; 
    }
    protected boolean isSaveAllowed()
    {

        return false; 
    }
    
    protected boolean isPopupAllowed()
    {
        return !isPageDesignMode();
    }

    protected boolean isCreateLinkAllowed()
    {
        return false;
    }    
    protected boolean isDeactivateAllowed()
    {
        return isPageDesignMode();
    }    
    protected boolean isMinimizeAllowed()
    {
        // Minimize is also refused while the container is already minimized.
        return !isPageDesignMode() && !mRIContainer.isMinmized(); 
    }
    public int getPathType()
    {
        // Assumes the link's object info is a PRUrlInfo.
        return ((PRUrlInfo)getLink().getRIObjInfo()).getPathType();
    }    
    
    public JSONObject getJSONObject()
    {        
        JSONObject frameObj = super.getJSONObject();
        RILink link = getLink();
        String url = getURL();
        frameObj.add(new JSONProperty("objId", new JSONString(link.getId())));
        frameObj.add(new JSONProperty("productType", new JSONInt(this.getProdCode())));
        frameObj.add(new JSONProperty("url", new JSONString(url)));
        return frameObj;
    }
    
    public String getURL()
    {
        return getProdContext().getTargetUrl(getLink(), 3001);
    }
    
    protected boolean hasServerAccessError()
    {
        // Only links with isOBIEE() set can report an access error, and only when the E1Context
        // does not support them.
        PRUrlInfo urlInfo = (PRUrlInfo)getLink().getRIObjInfo();
        if(!urlInfo.isOBIEE())
            return false;
        E1Context e1Context=getE1Context();
        if(e1Context.supportOBIEE())
            return false;
        else
            return true;
    }
        
}
