/*
 * Adapts a generated Castor RDASort object to IRDASort, passing section, object, parent object,
 * sort order and property flag values through to the wrapped object. An optional parent DBREF is
 * held both in the generated object and as a DbrefCbImpl wrapper. createParentDbRef,
 * removeParentDbRef and setDBRef keep those two in step. The optional numeric fields treat zero as
 * absent: setting zero deletes the value, and reading an absent value yields zero. The record is
 * keyed by section ID and object ID.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class RDASortCbImpl implements IRDASort, ICastorWrapper {

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDASortCbImpl.class.getName());

    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort thisRDASort;
    private IDBREF dbref;

    /**
     * Starts with no DBREF, so getParentDBRef returns null until createParentDbRef or setDBRef is
     * called.
     */
    public RDASortCbImpl()
    {
        thisRDASort = new com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort();
    }

    public RDASortCbImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort theObjectToWrap)
    {
        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDASortCbImpl(RDASort)", null, null, null);

        thisRDASort = theObjectToWrap;
        // A DBREF is wrapped only when one exists; otherwise dbref stays null, matching the
        // generated object.
        if ( null != thisRDASort.getDbref() )
        {
            dbref = new DbrefCbImpl(thisRDASort.getDbref());
        }
    }

    public UnsignedInt getSectionID() {
        return new UnsignedInt(thisRDASort.getSectionID());
    }

    public void setSectionID(UnsignedInt section_id)
    {
        thisRDASort.setSectionID( section_id.toLong() );
    }

    public UnsignedInt getObjectID() {
        return new UnsignedInt(thisRDASort.getObjectID());
    }

    public void setObjectID(UnsignedInt object_id)
    {
        thisRDASort.setObjectID( object_id.toLong() );
    }

    public IRDASort.RDASortOrder getSortOrder() {
        // An unset order maps to null; otherwise the generated value's string label is looked up
        // in RDASortOrder.
        return ( null == thisRDASort.getSortOrder() ) ? null : RDASortOrder.getEnumFromLabel(thisRDASort.getSortOrder().toString());
    }

    public void setSortOrder(IRDASort.RDASortOrder sortOrder)
    {
        if ( null == sortOrder )
        {
            thisRDASort.setSortOrder(null);
        }
        else
        {
            // The interface enum's string form is used as the name of the generated type value, so
            // the two must share names.
            thisRDASort.setSortOrder( com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.valueOf( sortOrder.toString() ) );
        }
    }

    public IDBREF getParentDBRef() {
        return dbref;
    }

    public void createParentDbRef()
    {
        // Does nothing if a DBREF already exists, so repeated calls keep the first one.
        if ( null == dbref )
        {
            // create new DBREF object
            if ( sE1Logger.isDebug() )
                sE1Logger.debug(JdeLogComponent.METADATA, "Creating IDBREF object.", null, null, null);

            thisRDASort.setDbref(new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref());
            dbref = new DbrefCbImpl( thisRDASort.getDbref() );
        }
    }

    public void removeParentDbRef()
    {
        if ( null != dbref )
        {
            if ( sE1Logger.isDebug() )
                sE1Logger.debug(JdeLogComponent.METADATA, "Removing IDBREF object.", null, null, null);

            // Both the generated reference and the wrapper are cleared, so the DBREF drops out of
            // the generated object.
            thisRDASort.setDbref(null);
            dbref = null;
        }
    }

    public UnsignedInt getParentObjectID() {
        // An absent parent ID reads as zero, so callers cannot tell zero from unset.
        if ( thisRDASort.hasParentObjectID() )
        {
            return new UnsignedInt(thisRDASort.getParentObjectID());
        }
        else
        {
            return UnsignedInt.ZERO_VALUE;
        }
    }

    public void setParentObjectID(UnsignedInt parent_object_id)
    {
        thisRDASort.setParentObjectID( parent_object_id.toLong() );

        // A zero ID is stored and then deleted, leaving the field unset. For example,
        // setParentObjectID(0) followed by getParentObjectID yields ZERO_VALUE through the
        // hasParentObjectID check.
        if (0 == parent_object_id.toLong() )
        {
            thisRDASort.deleteParentObjectID();
        }
    }

    public UnsignedInt getSortPropertyFlags() {
        if ( thisRDASort.hasPropertyFlags() )
        {
            return new UnsignedInt(thisRDASort.getPropertyFlags());
        }
        else
        {
            return UnsignedInt.ZERO_VALUE;
        }
    }

    public void setSortPropertyFlags(UnsignedInt property_flags)
    {
        thisRDASort.setPropertyFlags(property_flags.toLong());

        // As with the parent object ID, zero flags are left unset rather than stored.
        if (0 == property_flags.toLong() )
        {
            thisRDASort.deletePropertyFlags();
        }
    }

    public void setDBRef(DbrefCbImpl parent_dbref)
    {
        if ( null == parent_dbref )
            throw new IllegalArgumentException("DBREF Sort cannot be null");

        // The wrapper's generated Dbref becomes the stored reference and the wrapper itself is
        // kept, so both views share one object.
        thisRDASort.setDbref((com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref)parent_dbref.getCastorObject());
        dbref = parent_dbref;
    }

    public RDARecordType getRecordType() {
        return RDARecordType.RDASORT;
    }

    public IRDARecordKey getKeyInfo() {
        // The key is the section ID, then the object ID, then zeros, so section 3 with object 12
        // gives (3, 12, 0, 0). The values are read fresh on each call.
        return new IRDARecordKey() {
            public UnsignedInt getKeyElement1() {
                return getSectionID();
            }

            public UnsignedInt getKeyElement2() {
                return getObjectID();
            }

            public UnsignedShort getKeyElement3() {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4() {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }

    public Object getCastorObject()
    {
        return thisRDASort;
    }

    public String toString() {
        return ReflectionBasedToStringHelper.toString("IRDASort", this);
    }
}
