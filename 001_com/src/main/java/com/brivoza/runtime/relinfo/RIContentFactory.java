/*
 * Builds the JSON flags that tell the client which content kinds it accepts: URLs always, and
 * OBIEE content only when the E1 context supports it. It passes them as the argument of a
 * renderContentFactory script call.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.runtime.base.JSON.JSONBoolean;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONable;

public class RIContentFactory implements JSONable{
    private static RILogger logger = new RILogger(RIContentFactory.class.getName());
     
    private RIContext mRIContext = null;
    
    public RIContentFactory(RIContext obiContext)
    {
        mRIContext = obiContext;
    }

    public RIScript render()
    { 
        JSONObject content = getJSONObject();
        logger.dump("Content Palette", content);
        return new RIScript().add(
                new RIMethod("renderContentFactory").add(content));
    }

    public JSONObject getJSONObject()
    {
        JSONObject json = new JSONObject();
        // This is read from the context on every call and is not cached here, so each render
        // reflects the E1 context's current OBIEE support.
        boolean enableOBIEE = mRIContext.getE1Context().supportOBIEE();
        json.add(new JSONProperty("acceptURL", new JSONBoolean(true)));
        json.add(new JSONProperty("acceptOBIEE", new JSONBoolean(enableOBIEE)));
        return json;
    }
}
