/*
 * Keeps the links shown in the content palette and renders them as a renderContentPalette script
 * call. Its argument is a JSON object holding an itemList array, with one entry per link. When the
 * E1 context does not support OBIEE, links flagged as OBIEE content are left out of the JSON but
 * stay in the list. deleteContent removes a link through the context and then from this list.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.base.JSON.JSONArray;
import com.brivoza.runtime.base.JSON.JSONBoolean;
import com.brivoza.runtime.base.JSON.JSONInt;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONString;
import com.brivoza.runtime.base.JSON.JSONable;
import com.brivoza.runtime.relinfo.publicresource.PRUrlInfo;

import java.util.ArrayList;

public class RIContentPalette implements JSONable{
    private static RILogger logger = new RILogger(RIContentPalette.class.getName());

    private RIContext mRIContext = null;
    /**
     * Raw list of RILink. reset replaces the list instead of clearing it, so a list returned
     * earlier by getLinkList still holds the old items.
     */
    private ArrayList mRILinkList = new ArrayList();

    public RIContentPalette(RIContext riContext) {
        mRIContext = riContext;
    }

    public void reset(){
        mRILinkList = new ArrayList();
    }

    public void addItem(RILink item){
        mRILinkList.add(item);
    }

    public ArrayList getLinkList(){
        return mRILinkList;
    }    
    
    public JSONObject getJSONObject() 
    {
        JSONObject content = new  JSONObject();
        JSONArray items = new JSONArray();
        content.add(new JSONProperty("itemList", items));

        boolean enableOBIEE = mRIContext.getE1Context().supportOBIEE();

        for (int i = 0; i < mRILinkList.size(); i++) {
            RILink link = (RILink)mRILinkList.get(i);
            // The cast requires every link's object info to be a PRUrlInfo.
            PRUrlInfo objInfo = (PRUrlInfo) link.getRIObjInfo();

            //obiee not supported , filter obiee content
            if (!enableOBIEE && objInfo.isOBIEEContent())
                continue;
            
            JSONObject item = new JSONObject();
            items.add(item);           
            item.add(new JSONProperty("name", new JSONString(link.getName())));
            item.add(new JSONProperty("description", 
                                new JSONString(link.getDescription())));
            item.add(new JSONProperty("pathType", 
                                new JSONInt(objInfo.getPathType())));
            item.add(new JSONProperty("id", new JSONString(link.getId())));
            // The delete permission sent to the client is taken from the object's edit permission.
            item.add(new JSONProperty("allowDelete", 
                                new JSONBoolean(objInfo.isAllowEdit())));
        }
        return content;
    }
    
    public RIScript render(){
        RIScript riScript = new RIScript();
        JSONObject content = getJSONObject();
        riScript.add(new RIMethod("renderContentPalette").add(content));
        logger.dump("Content Palette", content);
        return riScript;
    }

    /**
     * Only the first link with a matching id is handled, and an unknown id does nothing. If
     * deleteContextLink throws, the link stays in this list. On success, the context has also
     * dropped its own cached link list.
     */
    public void deleteContent(String linkId) throws Exception {

        for (int i=0; i < mRILinkList.size(); i++){
           RILink link = (RILink)mRILinkList.get(i);
           if (link.getId().equals(linkId)){

               mRIContext.deleteContextLink(link);

               //remove the link from the palette list
               mRILinkList.remove(i);

               // Returning right after remove(i) stops the loop before the shifted indices could
               // skip or revisit entries.
               return;
           }
        }
    }
}
