package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTBIControl;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Model for a BI control: its id, the initial path and title from the spec, and a history of
 * BIRequests kept most recent first, so index 0 is always the current request.
 */
public class JDEBIControlModel implements Serializable {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDEBIControlModel.class);

    private Object mIdObject = null;

    // Initial data sources for the BIControl :path and displayedTitle 
    private String mInitPath = null;
    private String mInitDisplayedTitle = null;
    
    private AppObjKey mContainingApp = null;
    
    protected int nControlOption = 0;
    
    // Keep track of previous BI requests so we can replay history if user clicks back button
    private LinkedList mRequestHistory = new LinkedList();
    /**
     * Trimming runs before addFirst and only while the size exceeds this value, so the history can
     * hold up to 21 entries.
     */
    private static int MAX_HISTORY_SIZE = 20;
    
    
    /**
     * Constructor with idObject used for the BIControl.
     * @param idObject the ID object
     */
    public JDEBIControlModel(Object idObject)
    {
        mIdObject = idObject;
    }
    
    public JDEBIControlModel(ControlSpec spec) {
       this(new Long(Util.int2long(spec.idObject)));
       mInitPath = spec.path;
       mInitDisplayedTitle = spec.displayedTitle;
    }
    
    public Object getIdObject()
    {
        return mIdObject;
    }
    
    public void setIdObject(Object idObject)
    {
        mIdObject = idObject;
    }
    
    public void setControlOption(int nOption)
    {
        nControlOption = nOption;
    }
    
    public int getControlOption()
    {
        return nControlOption;
    }
    
    /**
     * Returns the head of the history. A new request is built and pushed only when the history is
     * empty, so later calls return the same object and the setters below change it in place.
     */
    public BIRequest getBIRequest(VTBIControl source) {
        // Attempt to get BIRequest from history stack
        BIRequest req = getLatestRequest();
        
        // If BIRequest is not already created, create it now.
        if (req == null) {
            // A form owner whose client is not an OWVirtual throws ClassCastException here. The
            // setter wrappers catch and log it.
            OWVirtual owContainer = (OWVirtual)source.getFormOwner().getOwClient();
            req = new BIRequest(null, owContainer);
            
            // Copy certain initial data sources into BIRequest
            req.setPath(mInitPath);
            req.setDisplayedTitle(mInitDisplayedTitle);
            req.setWidth(source.getBounds().width);
            req.setHeight(source.getBounds().height);
            
            // Grab the fully qualified control id and give it to the BIRequest.
            String controlID = source.getFullyQualifiedId();
            req.setControlID(controlID);
            
            // Push this request onto the history stack so we can potentially replay it.
            pushBIRequest(req);    
        }
        
        return req;
    }
    
    public AppObjKey getMContainingApp() {
        return mContainingApp;
    }
    
    public void setMContainingApp(AppObjKey containingApp) {
        mContainingApp = containingApp;
    }
    
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer(50);
        stringBuffer.append(String.valueOf(mIdObject));
        stringBuffer.append(" | ");
        return stringBuffer.toString();        
    }    
    
    public void setPath(VTBIControl source, String path) {
        try {
            // Any exception, including one raised while building the first request, is logged as
            // severe and not rethrown.
            BIRequest req = getBIRequest(source);
            req.setPath(path);
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BI, "setPath failure:", null, null, e);
        }
    }
    
    public void addFilter(VTBIControl source, String name, String operator, String value) {
        try {
            BIRequest req = getBIRequest(source);
            req.addFilter(name, operator, value);
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BI, "addFilter failure:", null, null, e);
        }
    }
    
    public void removeFilters(VTBIControl source) {
        try {
            BIRequest req = getBIRequest(source);
            req.removeFilters();
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BI, "removeFilters failure:", null, null, e);
        }
    }
    
    public void setDisplayedTitle(VTBIControl source, String title) {
        try {
            BIRequest req = getBIRequest(source);
            req.setDisplayedTitle(title);
        } catch (Exception e) {
            sE1Logger.severe(JdeLogComponent.BI, "setDisplayedTitle failure:", null, null, e);
        }
    }    
    
    public void pushBIRequest(BIRequest request) {
        BIRequest peek=getLatestRequest();
        // A request equal to the head replaces it instead of adding an entry, so repeating the
        // same request does not grow the history.
        if (peek != null && peek.equals(request)) {
            // If same, replace the latest entry
            sE1Logger.app(JdeLogComponent.BI,"pushBIRequest:replaced with:" + request.getPath(),null,null);
            mRequestHistory.set(0, request);
        } else {
           sE1Logger.app(JdeLogComponent.BI,"pushBIRequest:add:" + request.getPath(),null,null);
           while(mRequestHistory.size() > MAX_HISTORY_SIZE) {
               // if max history exceeded, pop off the last entry in the history stack
               mRequestHistory.removeLast();
           }
           mRequestHistory.addFirst(request);
        }
    }
    
    /**
     * Removes the latest request unless it is the only one left.
     * @return the latest remaining BIRequest, or null if the history is empty
     */
    public BIRequest popBIRequest(BIRequest reemitRequest) {
        
        // The last entry is never removed, so a pop on a one-entry history returns that same
        // entry.
        if (mRequestHistory.size() > 1) {
            mRequestHistory.removeFirst();
        }
        
        BIRequest req = getLatestRequest();
        
        // reemitRequest is dereferenced whenever the history is non-empty, so callers must pass a
        // non-null request.
        if(req != null) {
            // Overwrites the serialized request with the server side response.
            req.setMafReq(reemitRequest.getMafReq());
        }

        return req;
    }
    
    /**
     * Determines if the "Back" button is enabled or not
     * @return true - if the history holds more than one BI Request.
     */
    public boolean hasPrevious() {
        return mRequestHistory.size() > 1;
    }
    
    private BIRequest getLatestRequest()
    {
        if (mRequestHistory.size() == 0) {
            return null;
        }
        else {
            return (BIRequest)mRequestHistory.getFirst();
        }
    }
    
    /**
     * Keeps only the head. For example, a history of 5 loses its 4 oldest entries from the tail.
     */
    public void removePreviousRequestHistory()
    {
        int size = mRequestHistory.size();
        
        if (size <= 1) 
            return;

            for(int i=size-1;i>=1;i--) {
            mRequestHistory.removeLast();
        }
    }
    
    public void dumpRequestHistory() {
        StringBuffer buff = new StringBuffer();
        
        for(int i=0;i<mRequestHistory.size();i++) {
            BIRequest req = (BIRequest)mRequestHistory.get(i);
            req.dumpRequest(buff);
        }
        
        System.out.println(buff.toString());
    }
                    
}
