/*
 * Models one link between a record and a related object: either a full link with owner, id, key
 * fields and alias, or a form-id/serial-number placeholder flagged invalid. An RIObjInfo attached
 * after construction supplies the name, description, control set and sort order. Sorting puts
 * space-type infos before URL infos and orders URL infos by update date, then update time.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.publicresource.PRUrlInfo;
import com.brivoza.runtime.relinfo.webcenter.WCSpaceInfo;

import java.util.HashSet;

public class RILink implements Comparable
{
    private String mOwner;
    private String mId;
    private String mKeyServerIds;
    private String mKeyValues;
    private String mKeyAlias;
    private RIObjInfo mRIObjInfo;
    private boolean mValid;
    private String mFormId;


    public RILink(String owner, String id, String keyServerIds, String keyValues, String keyAlias)
    {
        mValid = true;

        mOwner = owner;
        mId = id;
        mKeyServerIds = keyServerIds;
        mKeyValues = keyValues;
        mKeyAlias = keyAlias;
    }


    /**
     * Fills only the form id and keys, storing the serial number where key server ids live, so
     * owner, id, values and alias stay null and isValid reports false.
     */
    public RILink(String formId, String keySerialNo)
    {
        mValid = false;

        mFormId = formId;
        mKeyServerIds = keySerialNo;
    }


    public String getId()
    {
        return mId;
    }


    public String getOwner()
    {
        return mOwner;
    }


    public String getKeyServerlIds()
    {
        return mKeyServerIds;
    }


    public String getKeyValues()
    {
        return mKeyValues;
    }


    public String getKeyDescriptions(E1Context e1)
    {
        return e1.getKeyDesciptions(mKeyServerIds);
    }


    public String getKeyAlias()
    {
        return mKeyAlias;
    }


    public void setRIObjInfo(RIObjInfo riObjInfo)
    {
        mRIObjInfo = riObjInfo;
    }


    public RIObjInfo getRIObjInfo()
    {
        return mRIObjInfo;
    }


    /**
     * setRIObjInfo must have been called first, because this and getDescription dereference the
     * attached info directly.
     */
    public String getName()
    {
        return mRIObjInfo.getName();
    }


    public String getDescription()
    {
        return mRIObjInfo.getDescription();
    }


    public boolean isValid()
    {
        return mValid;
    }


    public String getFormId()
    {
        return mFormId;
    }


    /**
     * Links with WCSpaceInfo compare equal to each other and sort before any other link; all
     * remaining infos are cast to PRUrlInfo.
     */
    public int compareTo(Object o) throws ClassCastException 
    {
        PRUrlInfo prUrl1, prUrl2;

        if (!(o instanceof RILink))
        {
            throw new ClassCastException("A RILink expected.");
        }
        
        RIObjInfo ril2 = ((RILink) o).getRIObjInfo();
        RIObjInfo ril1 = getRIObjInfo();
        if (ril1 instanceof WCSpaceInfo)
        {
            return (ril2 instanceof WCSpaceInfo) ? 0 : -1;
        }
        if (ril2 instanceof WCSpaceInfo)
        {
           return 1; 
        }
        prUrl2 = (PRUrlInfo) ril2; 
        prUrl1 = (PRUrlInfo) ril1; 
        String date1 = prUrl1.getUpdateDate();
        int time1 = prUrl1.getUpdateTime();
        String date2 = prUrl2.getUpdateDate();
        int time2 = prUrl2.getUpdateTime();
       
        // Dates compare as strings, with time breaking ties; for example, equal dates with times
        // 900 and 1200 give -1, and 1200 against 900 gives 1.
        if ((date1.compareTo(date2) < 0 )
            ||
                ( (date1.compareTo(date2) == 0) && (time1 <= time2)))
        {
            if ((date1.compareTo(date2) == 0) && (time1 == time2))
            {
                //return the same values
                return 0;
            } else
            {   
                // return smaller values
                return -1;
            }
        } else
        {
            //return Larger values
            return 1;
        }
    }
    
    /**
     * Returns null unless the attached info is a PRUrlInfo.
     */
    public HashSet getRegisteredControlSet()
    {
    	if(mRIObjInfo instanceof PRUrlInfo)
    		return ((PRUrlInfo)mRIObjInfo).getRegisteredControlSet();
    	return null;
    }
    
    public boolean hasKeyControl()
    {
    	// True when the key server ids (or serial number) string is not null or blank according to
    	// Statics.
    	return !Statics.isNullOrBlank(mKeyServerIds); 
    }
}
