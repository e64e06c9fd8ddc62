/*
 * Carries a client's listener, group, id and maximum batch size as a serializable value that
 * compares field by field, so equal instances can act as one key in a hash map or set.
 */
package com.drarirex.pt.e1.ppm.common;

import java.io.Serializable;

public class PPMIClientInfo implements Serializable
{
    private String mListner = null;
    private String mGroup = null;
    private String mId = null;
    private int mMaxBatch = 0;

    public PPMIClientInfo(String pListener, String pGroup, int pMaxBatch, String pId)
    {
        mListner = pListener;
        mGroup = pGroup;
        mMaxBatch = pMaxBatch;
        mId = pId;
    }

    @Override
    public int hashCode()
    {
        // XOR mixes all four fields. Listener, group and id must be non-null, or a
        // NullPointerException is thrown. Swapping listener and group values gives the same hash.
        return mListner.hashCode() ^ mGroup.hashCode() ^ mMaxBatch ^ mId.hashCode();
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof PPMIClientInfo))
        {
            return false;
        }

        PPMIClientInfo comp = (PPMIClientInfo) other;

        // Compares the same four fields that hashCode uses, which keeps equal objects on equal
        // hashes.
        return mListner.equals(comp.mListner) && mGroup.equals(comp.mGroup) && mMaxBatch == comp.mMaxBatch
                && mId.equals(comp.mId);
    }

    public String getGroup()
    {
        return mGroup;
    }

    public String getId()
    {
        return mId;
    }

    public int getMaxBatch()
    {
        return mMaxBatch;
    }

    public String getListener()
    {
        return mListner;
    }
}
