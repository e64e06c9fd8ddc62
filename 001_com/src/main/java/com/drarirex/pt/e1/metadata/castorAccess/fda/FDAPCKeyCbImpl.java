package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * This class provides a Java wrapper for the Castor-generated object
 * FDAPCKey.  The wrapper implements the business interfaces which
 * provide access to the specification information.
 */
public class FDAPCKeyCbImpl implements IFDAPCKey, IMarshaler, ICastorWrapper
{
    /**
     * Shared by every instance; debug output below is built only when isDebug() is true, so no
     * message strings are created otherwise.
     */
    private static final E1Logger sE1Logger = 
        JdeLog.getE1Logger(FDAPCKeyCbImpl.class.getName());

    /**
     * Backing Castor object that marshal writes and every getter and setter reads; the two
     * DbrefCbImpl fields below are kept in step with the Dbref objects held inside it.
     */
    private FDAPCKey thePCKey;
    private DbrefCbImpl parentDBRefCbImpl;
    private DbrefCbImpl childDBRefCbImpl;

    private static final boolean defaultOverrideText = false;
    /**
     * A sequence number equal to this default of 1 is deleted from thePCKey rather than stored.
     */
    private static final UnsignedInt defaultSequenceNumber =
        new UnsignedInt(1L);

    /**
     * Constructs an FDAPCKey object.
     */
    public FDAPCKeyCbImpl()
    {
        // The delegating constructor runs createDBRefs, so a new key starts with empty parent and
        // child Dbref objects and both Dbref getters return non-null wrappers.
        this(new FDAPCKey());

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDAPCKeyCbImpl called", null, null, null);
        }
    }

    /**
     * Constructs an FDAPCKey object from a reader containing XML.
     * 
     * @param reader the Reader object which contains the XML.
     */
    public FDAPCKeyCbImpl(Reader reader) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDAPCKeyCbImpl(Reader) called", null, null, null);
        }

        // Assigns thePCKey and builds both Dbref wrappers; a null reader ends in
        // IllegalArgumentException before anything is assigned.
        unmarshal(reader);
    }

    /**
     * Constructs an FDAPCKey object wrapping an existing Castor object.
     * 
     * @param thePCKey the Castor FDAPCKey object being wrapped by this
     *        object.
     */
    public FDAPCKeyCbImpl(FDAPCKey thePCKey)
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "new FDAPCKeyCbImpl(FDAPCKey)", null, null, null);
        }

        // set the value for the thePCKey
        this.thePCKey = thePCKey;

        // in case the thePCKey object does not contain a
        // ParentDbRef or ChildDbRef, create new objects
        // for those fields
        createDBRefs();
    }

    public void marshal(Writer writer) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        }

        // After construction thePCKey always holds a ParentDbRef and a ChildDbRef, so both are
        // written even when the XML that was read had neither.
        MarshallingUtility.marshalObject(thePCKey, MarshallingUtility.getMarshaller(writer));

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
        }
    }

    /**
     * Unmarshals the contents of the thePCKey object from the given
     * Reader.
     * 
     * @param reader the Reader containg the XML used to populate the
     *        thePCKey object.
     * @throws SerializationException if there is a problem unmarshalling the
     *         specification stored in the reader
     */
    private void unmarshal(Reader reader) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);
        }

        if (reader == null)
        {
            // Logged at severe level before the throw so a null reader is recorded even if the
            // caller swallows the exception.
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            throw new IllegalArgumentException("Input reader should not be null");
        }

        // createDBRefs must follow the assignment: XML without parent or child dbref elements
        // would otherwise leave the Dbref wrappers null and make setParentDbref and setChildDbref
        // fail on the missing container.
        thePCKey = (FDAPCKey) MarshallingUtility.unmarshalObject(reader, FDAPCKey.class);

        // create Dbref objects if they do not exist
        createDBRefs();

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
        }
    }

    public String toString()
    {
        // Output comes from reflection over this wrapper, labelled with the interface name.
        return ReflectionBasedToStringHelper.toString("IFDAPCKey", this);
    }

    /**
     * Retrieves the Castor object referenced by this wrapper class.
     * 
     * @return Object The Castor object wrapped by this object.
     */
    public Object getCastorObject()
    {
        return thePCKey;
    }

    /**
     * Create ParentDBRef and ChildDBRef if they do not exist
     */
    private void createDBRefs()
    {
        // create a DBRef if necessary
        if (null == thePCKey.getParentDbRef())
        {
            // Only an absent ParentDbRef is replaced; one that is already present is reused as it
            // is.
            thePCKey.setParentDbRef(new ParentDbRef());
            thePCKey.getParentDbRef().setDbref(new Dbref());
        }
        // create a wrapper around the DBRef
        parentDBRefCbImpl = new DbrefCbImpl(thePCKey.getParentDbRef().getDbref());

        // create a DBRef if necessary
        if (null == thePCKey.getChildDbRef())
        {
            // Same rule for the child side, so both wrappers are rebuilt on every call even when
            // nothing was created.
            thePCKey.setChildDbRef(new ChildDbRef());
            thePCKey.getChildDbRef().setDbref(new Dbref());
        }
        // create a wrapper around the DBRef
        childDBRefCbImpl = new DbrefCbImpl(thePCKey.getChildDbRef().getDbref());
    }

    //
    // IFDARecord methods
    //

    public JdeSpecType getSpecType()
    {
        // specifies that this is a FDA Spec
        return JdeSpecType.FDASPEC;
    }

    public FDARecordTypes getRecordType()
    {
        // Fixed for this class; nothing read from the XML can change it.
        return FDARecordTypes.DR_PCKEY;
    }

    public IFDARecordKey getKeyInfo()
    {
        
        // The anonymous key reads the live values on every call, so a key obtained earlier
        // reflects later calls to setFormName, setParentChildObjectId and setSequenceNumber.
        return new IFDARecordKey(){

            public NID getKeyElement1(){ return FDAPCKeyCbImpl.this.getFormName();}

            public UnsignedInt getKeyElement2(){ return FDAPCKeyCbImpl.this.getParentChildObjectId();}

            // The third key element is always zero for this record type.
            public UnsignedShort getKeyElement3(){ return UnsignedShort.ZERO_VALUE;}

            public UnsignedInt getKeyElement4(){ return FDAPCKeyCbImpl.this.getSequenceNumber();}   
        };
        
    }

    //
    // IFDAPCKey methods
    //

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getFormName()
     */
    public NID getFormName()
    {
        return NID.createNIDNoThrow(thePCKey.getFormName());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setFormName()
     */
    public void setFormName(NID theFormName)
    {
        if (null != theFormName)
        {
            thePCKey.setFormName(theFormName.toString());
        }
        else
        {
            throw new IllegalArgumentException("Form name should not be null");
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getParentChildObjectId()
     */
    public UnsignedInt getParentChildObjectId()
    {
        return new UnsignedInt(thePCKey.getParentChildObjectId());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setParentChildObjectId()
     */
    public void setParentChildObjectId(UnsignedInt uiParentChildObjectId)
    {
        if (null != uiParentChildObjectId)
        {
            thePCKey.setParentChildObjectId(uiParentChildObjectId.toLong());
        }
        else
        {
            throw new IllegalArgumentException("Parent/Child Object Id should not be null");
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getSequenceNumber()
     */
    public UnsignedInt getSequenceNumber()
    {
        return new UnsignedInt(thePCKey.getSequenceNumber());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setSequenceNumber()
     */
    public void setSequenceNumber(UnsignedInt uiSequenceNumber)
    {
        // The value is set first so any earlier value is replaced; it is then deleted if it equals
        // the default. For example, 2 is stored, while 1 leaves no sequence number in the XML.
        thePCKey.setSequenceNumber(uiSequenceNumber.toLong());

        // only persist this value if it is different from the default value
        if (defaultSequenceNumber.equals(uiSequenceNumber))
        {
            thePCKey.deleteSequenceNumber();
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getParentView()
     */
    public NID getParentView()
    {
        return NID.createNIDNoThrow(thePCKey.getParentView());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setParentView()
     */
    public void setParentView(NID theParentView)
    {
        if (null != theParentView)
        {
            thePCKey.setParentView(theParentView.toString());
        }
        else
        {
            throw new IllegalArgumentException("Parent View should not be null");
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getChildView()
     */
    public NID getChildView()
    {
        return NID.createNIDNoThrow(thePCKey.getChildView());

    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setChildView()
     */
    public void setChildView(NID theChildView)
    {
        if (null != theChildView)
        {
            thePCKey.setChildView(theChildView.toString());
        }
        else
        {
            throw new IllegalArgumentException("Child View should not be null");
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getParentDbref()
     */
    public IDBREF getParentDbref()
    {
        return parentDBRefCbImpl;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setParentDbref()
     */
    public void setParentDbref(DbrefCbImpl parentDBRefCbImpl)
    {
        if (null != parentDBRefCbImpl)
        {
            this.parentDBRefCbImpl = parentDBRefCbImpl;

            // Swaps the Dbref inside the existing ParentDbRef so the wrapper and the marshalled
            // object refer to the same Dbref; createDBRefs has already made sure ParentDbRef is
            // non-null.
            thePCKey.getParentDbRef().setDbref(
                    (Dbref) this.parentDBRefCbImpl.getCastorObject());
        }
        else
        {
            throw new IllegalArgumentException("Parent Dbref should not be null");
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getChildDbref()
     */
    public IDBREF getChildDbref()
    {
        return childDBRefCbImpl;
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setChildDbref()
     */
    public void setChildDbref(DbrefCbImpl childDBRefCbImpl)
    {
        if (null != childDBRefCbImpl)
        {
            this.childDBRefCbImpl = childDBRefCbImpl;

            // Same as the parent side: the container created by createDBRefs receives the new
            // child Dbref.
            thePCKey.getChildDbRef().setDbref(
                    (Dbref) this.childDBRefCbImpl.getCastorObject());
        }
        else
        {
            throw new IllegalArgumentException("Child Dbref should not be null");
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#getObjectId()
     */
    public UnsignedInt getObjectId()
    {
        return new UnsignedInt(thePCKey.getObjectId());
    }
  
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey#setObjectId()
     */
    public void setObjectId(UnsignedInt uiObjectId)
    {
        // A zero object id is stored and then deleted, so it is left out of the XML.
        thePCKey.setObjectId(DataTypeUtilities.unsignedIntToLong(uiObjectId));

        // omit this value if it is zero
        if (0 == thePCKey.getObjectId())
        {
            thePCKey.deleteObjectId();
        }
    }
    

}
