/*
 * Maps an interface-variable record onto a ByteBuffer, reading and writing six fields in a fixed
 * order: a 30-character name, a DSO variable, two 36-character identifier strings and two unsigned
 * ints. The shared factory builds instances only by wrapping a buffer, and sizes them through the
 * static calcNeededBufferSize, which needs only the starting offset. Getters wrap the current
 * buffer values in new value objects, and setters write straight through to the buffer fields.
 * Disabled-state calls go to a replaceable delegate that starts as GBRRecordBbImpl.NO_OP_IMPL
 * until setIGBRRecordDelegate supplies another record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOVariableBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * ByteBuffer version of GBRInterfaceVar.
 *
 *
 */
public class GBRInterfaceVarBbImpl extends MDObjBbImpl
                                   implements IGBRInterfaceVar, IGBRRecordBbInfo
{
    private final static IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.INTERFACEVAR;
    /**
     * Both factory creation paths construct from the buffer alone, so a record's values reach the
     * buffer only through the setters.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory()
        {
            public IGBRRecord createGBRRecordBbImpl(ByteBuffer bb, IGBRRecord record)
            {
                // The record argument is not read here; every field value comes from whatever
                // bytes bb already holds.
                return new GBRInterfaceVarBbImpl(bb);
            }
            
            public GBRRecordBuilder createMetadataBuilder(IGBRRecord record)
            {
                return new GBRInterfaceVarBuilderBbImpl(
                        (IGBRInterfaceVar)record);
            }
            
            public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer bb)
            {
                return new GBRInterfaceVarBbImpl(bb);
            }

            // The record is ignored because every instance has the same layout; only
            // startOfBuffer, through alignment padding, can change the result.
            public int calcNeededBufferSizeForGBRRecord(IGBRRecord record, int startOfBuffer)
            {
                return GBRInterfaceVarBbImpl.calcNeededBufferSize(startOfBuffer);
            }
        };
        
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRInterfaceVarBbImpl.class.getName());
    
    /**
     * setupStructureAttributes builds these fields in this same order from one shared buffer, so
     * reordering the fields or those constructor calls changes which bytes each field maps to.
     */
    private SpecFieldString szVariableName; //usually fieldname
    private DSOVariableBbImpl zVariable;    //The variable (contains length and data type.)
    private SpecFieldString szLibID;        //The library ID name.
    private SpecFieldString szIID;          //The interface ID name.
    private SpecFieldUInt idObject;         //The ID of the object.
    private SpecFieldUInt dwFlags;          //Flag word for the object.
    
    /**
     * Interface to the generalized disable methods.
     */
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;
    
    /**
     * Create a GBRInterfaceVarBbImpl from a buffer. 
     * @param buffer
     */
    public GBRInterfaceVarBbImpl(final ByteBuffer buffer)
    {
        // The superclass must set up the spec buffer first; until setupStructureAttributes runs,
        // every field here is still null.
        super(buffer);
        setupStructureAttributes();
    }
    
    /**
     * Set up several of the structure objects.
     */
    protected void setupStructureAttributes()
    {
        final ByteBuffer buf = getSpecData();
        // getUnknownFieldSize reports 31*2 = 62 bytes for this 30-length field and 37*2 = 74 for
        // the 36-length ones, so each size is one more than the length given here, doubled; change
        // both places together.
        szVariableName = new SpecFieldString(30, buf);
        zVariable = new DSOVariableBbImpl(buf);
        szLibID = new SpecFieldString(36, buf);
        szIID = new SpecFieldString(36, buf);
        idObject = new SpecFieldUInt(buf);
        dwFlags =  new SpecFieldUInt(buf);
        
        
        dumpFieldValues();

    }
    
    /**
     * Use reflection to get the size of the variable length field.
     * @param zField
     * @return size of the field.
     */
    public static int getUnknownFieldSize(final Field zField)
    {
        // Fields are matched with Field.equals against this class's declared fields, so a renamed
        // field raises NoSuchFieldException, which is logged and rethrown as an AssertionError.
        try
        {
            if(zField.equals(GBRInterfaceVarBbImpl.class.getDeclaredField("szVariableName")))
            {
                return 31*2;
            }
            else if(zField.equals(GBRInterfaceVarBbImpl.class.getDeclaredField("szLibID")))
            {
                return 37*2;
            }
            else if(zField.equals(GBRInterfaceVarBbImpl.class.getDeclaredField("szIID")))
            {
                return 37*2;
            }
            
            // Any field other than the three strings has no variable size here, so it fails loudly
            // instead of returning a wrong size.
            throw new AssertionError(zField.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch(NoSuchFieldException e)
        {
            AssertionError err = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, err);
            throw err;    
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.IGBRInterfaceVar#getRecordType()
     */
    public IGBRRecord.GBRRecordType getRecordType()
    {
        return REC_TYPE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(final Field field) throws IllegalAccessException
    {
        // The read runs inside this class, so Java's access check allows reflective reads of these
        // private fields without setAccessible.
        return field.get(this);
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#getCOMInterfaceId()
     */
    public JdeGuidString getCOMInterfaceId()
    {
        // A new JdeGuidString is built from the buffer text on each call, so changing the returned
        // object does not change the buffer; use setCOMInterfaceId for that.
        return new JdeGuidString(szIID.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#getCOMLibId()
     */
    public JdeGuidString getCOMLibId()
    {
        return new JdeGuidString(szLibID.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#getERObjectId()
     */
    public UnsignedInt getERObjectId()
    {
        // Each call wraps the raw value in a new UnsignedInt, so the result shows the buffer as it
        // was at the time of the call.
        return new UnsignedInt(idObject.getValue());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#getFlagWord()
     */
    public UnsignedInt getFlagWord()
    {
        return new UnsignedInt(dwFlags.getValue());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#getVariable()
     */
    public DSOVariable getVariable()
    {
        return zVariable;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#getVariableName()
     */
    public VarName getVariableName()
    {
        return new VarName(szVariableName.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#setCOMInterfaceId(JdeGuidString)
     */
    public void setCOMInterfaceId(final JdeGuidString cOMInterfaceId)
    {
        szIID.setString(cOMInterfaceId.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#setCOMLibID(JdeGuidString)
     */
    public void setCOMLibID(final JdeGuidString cOMLibID)
    {
        szLibID.setString(cOMLibID.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#setERObjectId(UnsignedInt)
     */
    public void setERObjectId(final UnsignedInt eRObjectId)
    {
        // The value is stored through toLong, so the field receives the full unsigned range rather
        // than a signed int.
        idObject.setValue(eRObjectId.toLong());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#setFlagWord(UnsignedInt)
     */
    public void setFlagWord(final UnsignedInt flagWord)
    {
        dwFlags.setValue(flagWord.toLong());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar#setVariableName(VarName)
     */
    public void setVariableName(final VarName variableName)
    {
        // The name is written as text into the fixed 30-length field.
        szVariableName.setString(variableName.toString());
    }

    // Size info used for creating the buffer (so everyone knows exactly where things are and have correct sizes.) 
    
    /** 
     * Used for getting the complex field size.
     * @param zField
     * @return 
     * 		1st position: size of object.  
     * 		2nd position: alignment size of object
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(final Field zField)
    {
        // Only zVariable is treated as a complex field; its size and alignment come from
        // DSOVariableBbImpl's structure sizes.
        try
        {
            if(zField.equals(GBRInterfaceVarBbImpl.class.getDeclaredField("zVariable")))
            {
                return MDObjBbImpl.getStructureSizes(DSOVariableBbImpl.class);
            }
        }
        catch(NoSuchFieldException e)
        {
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
        
        // For any other field the result is null rather than an error, unlike getUnknownFieldSize.
        return null;
    }
    
    /**
     * Calculates the buffer size needed for this object.  Don't pass in parameters.  The size of the object is the same for all objects.
     * @param startOfBuffer offset for the first byte of this structure.
     * @return size
     */
    public static int calcNeededBufferSize(final int startOfBuffer)
    {
        // For a given startOfBuffer the result is always the same, because no field here depends
        // on record contents; a different start can only change alignment padding.
        final int size = getNeededBufferSize(GBRInterfaceVarBbImpl.class, startOfBuffer);
        
        // The size message is built only when debug logging is on, so string concatenation is
        // skipped otherwise.
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "GBRInterfaceVarBbImpl needed buffer size is:" + size, null, null, null);
        }        
        return size;
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#isDisabled()
     */
    public boolean isDisabled()
    {
        // With the default NO_OP_IMPL delegate this returns whatever that shared instance reports,
        // not a flag stored in this buffer.
        return recordInfo.isDisabled();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#setDisabled(boolean)
     */
    public void setDisabled(boolean disabled)
    {
        // The flag goes only to the delegate; no byte of this record's buffer changes.
        recordInfo.setDisabled(disabled);
    }

    /**
     * @see com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.IGBRRecordBbInfo#setIGBRRecordDelegate(com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
     */
    public void setIGBRRecordDelegate(IGBRRecord delegateRecord)
    {
        // Rejecting null keeps recordInfo non-null, so isDisabled and setDisabled can call it
        // without a check.
        if(delegateRecord == null)
        {
            throw new IllegalArgumentException("record cannot be null.");
        }
        
        recordInfo = delegateRecord;
    }

    /**
     * @see com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.IGBRRecordBbInfo#getIGBRRecordDelegate()
     */
    public IGBRRecord getIGBRRecordDelegate()
    {
        return recordInfo;
    }
    
}
