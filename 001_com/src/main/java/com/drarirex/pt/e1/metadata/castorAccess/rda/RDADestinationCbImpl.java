package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.rda.IRDADestination;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDADestOperationType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Real implementation for destination records
 * using Castor classes
 */
public class RDADestinationCbImpl
    implements IRDADestination, ICastorWrapper
{
    /**
     * The log
     */
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(RDADestinationCbImpl.class.getName());

    /**
     * Default Objectid
     */
    private static final UnsignedInt default_objectID = new UnsignedInt( new RDADest().getObjectID() );
    
    /**
     * Default FlatFile flag
     */
    private static final boolean default_flatFileFlag = new RDADest().getFlatFileFlag();

    /**
     * Default Operation
     */
    private static final String default_operation = new RDADest().getOperation().toString();
    
    /**
     * The Castor implementation class
     */
    private RDADest thisRDADestination;

    /**
     * Constructs a wrapper around a new Castor object.
     */
    public RDADestinationCbImpl()
    {
            this(new RDADest());
    }

    /**
     * Constructs a RDADestinationCbImpl object, wrapped around the given Castor object.
     * @param aDestination Castor implementation class
     */
    public RDADestinationCbImpl(RDADest aDestination)
    {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDADestinationCbImpl(RDADest)", null, null, null);

        // The reference is kept, not copied. The default_ constants above come from a freshly
        // built RDADest, and the setters compare against them.
        thisRDADestination = aDestination;
    }

    /**
     * Get the SectionID from the IRDARecord object.
     * @return the SectionID
     */
    public UnsignedInt getSectionID()
    {
        return new UnsignedInt(thisRDADestination.getSectionID());
    }

    /**
     * Sets the SectionID on the IRDARecord object.
     * @param aSectionID the SectionID
     */
    public void setSectionID(UnsignedInt aSectionID)
    {
        thisRDADestination.setSectionID(aSectionID.toLong());
    }

    /**
     * Get the ObjectID from the IRDAObjectRef object.
     * @return the ObjectID
     */
    public UnsignedInt getObjectID()
    {
        return new UnsignedInt(thisRDADestination.getObjectID());
    }

    /**
     * Sets the ObjectID on the IRDAObjectRef object.
     * @param aObjectID the ObjectID
     */
    public void setObjectID(UnsignedInt aObjectID)
    {
        // The value is stored first. If it equals the default from a fresh RDADest, the field's
        // "set" mark is then cleared, so a default value counts as absent rather than explicitly
        // set. A null argument fails with a NullPointerException.
        thisRDADestination.setObjectID(aObjectID.toLong());
        
        if ( default_objectID.equals( aObjectID ) )
        {
            thisRDADestination.deleteObjectID();
        }
    }

    /**
     * Gets flat file status
     * @return true=yes, flat file
     * false=no, database
     */
    public boolean isFlatFile()
    {
        return thisRDADestination.getFlatFileFlag();
    }

    /**
     * Sets flat file status
     * @param aFlatFile true=yes, flat file
     * false=no, database
     */
    public void setFlatFile(boolean aFlatFile)
    {
        thisRDADestination.setFlatFileFlag(aFlatFile);

        // This follows the same rule as setObjectID. When the flag equals the default, its "set"
        // mark is cleared after storing, so an explicit default is treated as unset.
        if ( default_flatFileFlag == aFlatFile )
        {
            thisRDADestination.deleteFlatFileFlag();
        }
    }

    /**
     * Gets a table's logical name
     * @return The table's logical name, or null if none is set
     */
    public NID getTableName()
    {
        // An unset table name is returned as null rather than being passed to NID.
        if (null == thisRDADestination.getTableName())
        {
            return null;
        }
        else
        {
            return NID.createNIDNoThrow(thisRDADestination.getTableName());
        }
    }

    /**
     * Sets a table's logical name
     * @param aTableName A Table name
     */
    public void setTableName(NID aTableName)
    {
        // if the object is null, or empty String, set the String value to NULL
        if ((null == aTableName) || 
            (aTableName.toString().trim().length() == 0))
        {
            // Null names and names that are empty or only whitespace are all stored as null. For
            // example, "  " is stored as null, so getTableName then returns null.
            thisRDADestination.setTableName(null);
        }
        else
        {
            thisRDADestination.setTableName(aTableName.toString());
        }
    }

    /**
     * Gets an operation identifier
     * @return The operation ID to be used
     */
    public RDAOperation getOperationID()
    {
        // A null operation stands for the default, so the label of a fresh RDADest's operation is
        // used. This mirrors setOperationID, which stores null for that value.
        if (null == thisRDADestination.getOperation())
        {
            return RDAOperation.getEnumFromLabel(default_operation);
        }
        else
        {
            return RDAOperation.getEnumFromLabel(
                thisRDADestination.getOperation().toString());
        }
    }

    /**
     * Set an operation identifier
     * @param aOperation The operation ID to be used
     */
    public void setOperationID(RDAOperation aOperation)
    {
        // The default operation is stored as null, not as its value, so that getOperationID maps
        // it back. A null argument fails with a NullPointerException.
        if ( default_operation.equals( aOperation.toString() ) )
        {
            thisRDADestination.setOperation( null );
        }
        else
        {
            // The RDAOperation label must also be a label of RDADestOperationType, because the
            // conversion goes through the label string.
            thisRDADestination.setOperation( 
                RDADestOperationType.valueOf( aOperation.toString() ));
        }
        
    }

    /**
     * Gets flat file path and name
     * @return The flat file path & name to be used
     */
    public String getFlatFilePath()
    {
        // This is null when the path was never set, or was set to null or to a blank string.
        return thisRDADestination.getFlatFilePath();
    }
    
    /**
     * Sets flat file path and name
     * @param aPath The flat file path & name to be used
     */
    public void setFlatFilePath(String aPath)
    {
        // if the object is null, or empty String, set the String value to NULL
        if ((null == aPath) || 
            (aPath.toString().trim().length() == 0))
        {
            // Null, empty and whitespace-only paths are all stored as null, so blank text is never
            // kept.
            thisRDADestination.setFlatFilePath(null);
        }
        else
        {
            thisRDADestination.setFlatFilePath(aPath);
        }
    }

    /**
     * Get the type from the IRDARecord object.
     * @return the type
     */
    public RDARecordType getRecordType()
    {
        return RDARecordType.RDADEST;
    }

    /**
     * Returns a key that uniquely identifies this record.  
     * @return the key
     */
    public IRDARecordKey getKeyInfo()
    {
        // Key layout is section, object, zero, zero. The object ID is read live through
        // getObjectID.
        return new IRDARecordKey()
        {
            public UnsignedInt getKeyElement1()
            {
                return getSectionID();
            }

            public UnsignedInt getKeyElement2()
            {
                return getObjectID();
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
        return thisRDADestination;
    }


    /**
     * Returns a String representation of this RDADestinations object.
     * @return the String representation of this RDADestinations object.
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IRDADestination", this);
    }

}
