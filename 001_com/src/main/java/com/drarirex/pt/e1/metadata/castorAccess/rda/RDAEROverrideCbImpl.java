package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.rda.IRDAEROverride;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAEROverride;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Real implementation for ER Override records
 * using Castor classes
 */
public class RDAEROverrideCbImpl
    implements IRDAEROverride, ICastorWrapper
{
    /**
     * The log
     */
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(RDAEROverrideCbImpl.class.getName());

    /**
     * The Castor implementation class
     */
    private RDAEROverride thisRDAEROverride;

    /**
     * Constructs a wrapper around a new Castor object.
     */
    public RDAEROverrideCbImpl()
    {
            this(new RDAEROverride());
    }

    /**
     * Constructs a RDAEROverrideCbImpl object, wrapped around the given Castor object.
     * @param anEROverride Castor implementation class
     */
    public RDAEROverrideCbImpl(RDAEROverride anEROverride)
    {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDAEROverrideCbImpl(RDAEROverride)", null, null, null);

        // The reference is kept, not copied, so setSectionID changes the caller's Castor object.
        thisRDAEROverride = anEROverride;
    }

    /**
     * Get the SectionID from the IRDARecord object.
     * @return the SectionID
     */
    public UnsignedInt getSectionID()
    {
        return new UnsignedInt(thisRDAEROverride.getSectionID());
    }

    /**
     * Sets the SectionID on the IRDARecord object.
     * @param aSectionID the SectionID
     */
    public void setSectionID(UnsignedInt aSectionID)
    {
        // The value is stored as a long. A null argument fails with a NullPointerException.
        thisRDAEROverride.setSectionID(aSectionID.toLong());
    }

    /**
     * Get the type from the IRDARecord object.
     * @return the type
     */
    public RDARecordType getRecordType()
    {
        return RDARecordType.RDAEROVERRIDE;
    }

    /**
     * Returns a key that uniquely identifies this record.  
     * @return the key
     */
    public IRDARecordKey getKeyInfo()
    {
        // Only the section varies in this key, and the other three elements are always zero. Two
        // ER overrides in the same section therefore produce equal key elements.
        return new IRDARecordKey()
        {
            public UnsignedInt getKeyElement1()
            {
                return getSectionID();
            }

            public UnsignedInt getKeyElement2()
            {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedShort getKeyElement3()
            {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4()
            {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }

    /**
     * Get a reference to the underlying Castor object.
     * @return a reference to the underlying Castor object.
     */
    public Object getCastorObject()
    {
        return thisRDAEROverride;
    }

    /**
     * Returns a String representation of this RDAEROverrides object.
     * @return the String representation of this RDAEROverrides object.
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IRDAEROverride", this);
    }

}
