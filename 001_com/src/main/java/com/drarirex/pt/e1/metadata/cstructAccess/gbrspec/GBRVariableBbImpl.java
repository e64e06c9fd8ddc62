package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOVariableBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * A variable record: a fixed-width name followed by a DSOVariable structure. Its size does not
 * depend on content.
 */
public class GBRVariableBbImpl extends MDObjBbImpl implements IGBRVariable, IGBRRecordBbInfo
{
    private static final GBRRecordType REC_TYPE = GBRRecordType.GBRVARIABLE;

    /**
     * The name field holds this many characters.
     */
    private static final int EM_MAX_ITEM_LENGTH = 30;
    
    /**
     * Helps the implementation generically get/create instances of this
     * record type.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory() {
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord gbrRecord)
        {
            // gbrRecord is not read. The instance reflects whatever is already in the buffer.
            return new GBRVariableBbImpl(buffer);
        }

        public GBRRecordBuilder createMetadataBuilder(IGBRRecord gbrRecord)
        {
            return new GBRVariableBuilderBbImpl((IGBRVariable)gbrRecord);
        }

        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer)
        {
            return new GBRVariableBbImpl(buffer);
        }

        public int calcNeededBufferSizeForGBRRecord(IGBRRecord rec, int startPo)
        {
            // Only the fixed layout of this class is counted, so dsobj does not affect the size.
            return GBRVariableBbImpl.calcNeededBufferSize((IGBRVariable) rec, startPo);
        }
    };

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRVariableBbImpl.class.getName());

    private SpecFieldString szVariableName = null; // variable name

    private DSOVariableBbImpl zVariable = null; // variable data structure

    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;
    
    public GBRVariableBbImpl(ByteBuffer buffer)
    {
        super(buffer);
        this.setupStructureAttributes();
    }

    /* (non-Javadoc)
     * @see MDObjBbImpl#setupStructureAttributes()
     */
    protected void setupStructureAttributes()
    {
        ByteBuffer specDataBuffer = this.getSpecData();
        
        // The name must come first, since each field takes its place from the current buffer
        // position.
        this.szVariableName = new SpecFieldString(EM_MAX_ITEM_LENGTH, specDataBuffer);
        this.zVariable = new DSOVariableBbImpl(specDataBuffer);
        
        this.dumpFieldValues();
    }

    /**
     * 
     * @param dsobj
     * @param startPosInSpec
     *            Where in the data structure that this field is to be placed.
     * @return int of number of bytes needed in data buffer.
     */
    public static int calcNeededBufferSize(IGBRVariable dsobj, int startPosInSpec)
    {
        return getNeededBufferSize(GBRVariableBbImpl.class, startPosInSpec);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable#getVariableName()
     */
    public VarName getVariableName()
    {
        // A new VarName is built on each call from the buffer contents.
        return new VarName(this.szVariableName.toString());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable#setVariableName(com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName)
     */
    public void setVariableName(VarName name)
    {
        this.szVariableName.setString(name.toString());
    }
    
    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable#getVariable()
     */
    public DSOVariable getVariable()
    {
        return this.zVariable;
    }

    /**
     * Returns the size of a field whose size is not known from its type.
     * @param field
     * @return size of field.
     */
    public static int getUnknownFieldSize(Field field)
    {
        try
        {
            if (field.equals(GBRVariableBbImpl.class.getDeclaredField("szVariableName")))
            {
                // 62 equals (EM_MAX_ITEM_LENGTH + 1) * 2, the same wide-string sizing used for the
                // BSFN summary text. Change both together.
                return 62;
            }
            else // Case where it is not recognized as a variable size.
            {
                // Any other field reaching here has no known size, and guessing one would misplace
                // every following field.
                throw new AssertionError(field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException e)
        {
            // The field name string above must follow any rename of szVariableName.
            AssertionError e1 = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, e1);
            throw e1;
        }
    }

    /**
     * Returns the size and alignment of complex typed fields.
     * @param field
     * @return size of field.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        try
        {
            if (field.equals(GBRVariableBbImpl.class.getDeclaredField("zVariable")))
            {
                // The embedded variable's size and alignment come from the DSOVariableBbImpl
                // layout.
                return MDObjBbImpl.getStructureSizes(DSOVariableBbImpl.class);
            }
            else // Case where it is not recognized as having AlignmentSize.
            {
                // Null tells the caller the field is not complex-typed.
                return null;
            }
        }
        catch (NoSuchFieldException e)
        {
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /* (non-Javadoc)
     * @see IGBRRecord#getRecordType()
     */
    public GBRRecordType getRecordType()
    {
        return GBRVariableBbImpl.REC_TYPE;
    }

    /* (non-Javadoc)
     * @see MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException
    {
        return field.get(this);
    }
    
    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#isDisabled()
     */
    public boolean isDisabled()
    {
        return this.recordInfo.isDisabled();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#setDisabled(boolean)
     */
    public void setDisabled(boolean disabled)
    {
        this.recordInfo.setDisabled(disabled);
    }

    /**
     *  Implementation of IGBRRecordBbInfo interface.
     * 
     */
    public void setIGBRRecordDelegate(IGBRRecord recno)
    {
        // Null is rejected so isDisabled() and setDisabled() always have a delegate to call.
        if (recno == null)
        throw new IllegalArgumentException("record cannot be null.");
        this.recordInfo = recno;
    }

    /**
     *  Implementation of IGBRRecordBbInfo interface.
     * 
     */
    public IGBRRecord getIGBRRecordDelegate()
    {
        return recordInfo;
    }
}
