package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCOMEvent;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOCOMEventParameterBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * A ByteBuffer Implementation of the IGBRCOMEvent.
 */
public class GBRCOMEventBbImpl extends MDObjBbImpl implements IGBRCOMEvent, IGBRRecordBbInfo
{
    // Class for constructing object from byte buffer
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory()
    {           
        // Builds a new record laid out for the parameter count of recInfo. recInfo must be an
        // IGBRCOMEvent, or the cast throws ClassCastException.
        @Override
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer bb, IGBRRecord recInfo)
        {
            return new GBRCOMEventBbImpl(bb, (IGBRCOMEvent) recInfo);
        }

        // Reads a record that is already in the buffer. The parameter count comes from the buffer
        // itself.
        @Override
        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer bb)
        {
            return new GBRCOMEventBbImpl(bb);
        }

        @Override
        public  int calcNeededBufferSizeForGBRRecord(IGBRRecord record, int attributesReducedAlignmentOffset)
        {
            return GBRCOMEventBbImpl.calcNeededBufferSize((IGBRCOMEvent) record, attributesReducedAlignmentOffset);
        }

        @Override
        public GBRRecordBuilder createMetadataBuilder(IGBRRecord recInfo)
        {
            return new GBRCOMEventBuilderBbImpl((IGBRCOMEvent) recInfo);
        }
    };

    /**
     * Character capacity of szIIDCP. getUnknownFieldSize turns it into 36 * 2 + 2 = 74 bytes.
     */
    public static final int MAX_LENGTH = 36;

    private static final IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.COMEVENT;

    private final static E1Logger             sE1Logger      = JdeLog.getE1Logger(GBRCOMEventBbImpl.class.getName());

    private SpecFieldUInt idVariable      = null;
    private SpecFieldString szIIDCP = null;
    private SpecFieldUShort nParamCount = null;
    private DSOCOMEventParameterBbImpl[] zCOMParams = null;
            
    /**
     * Starts as GBRRecordBbImpl.NO_OP_IMPL, so the delegated methods have a target before
     * setIGBRRecordDelegate is called.
     */
    private IGBRRecord                recordInfo       =  GBRRecordBbImpl.NO_OP_IMPL;  // members shared by all implementations of IGBRRecord

    /**
     * Creates a new IGBRCOMEvent object that is attached to the specified byte buffer,
     * then sets its data using specified parameters.
     *
     * @param bb Byte buffer to attach this object to.
     * @param specData Data object to use when setting up data for this object.
     * If it specifies any COMEventParams, corresponding objects for holding the
     * event parameter data will be created.
     */
    public GBRCOMEventBbImpl(ByteBuffer bb, IGBRCOMEvent specData)
    {
        super(bb);
        // The fixed fields are attached first, so the parameter objects follow them in the buffer.
        setupStructureAttributes();
        setupEmptyCollections(specData);
        // now set the parameter count
        nParamCount.setValue(specData.getCOMEventParams().size());
    }       

    /**
     * Set up for an existing byte buffer.  This should occur when reading an
     * existing byte buffer that contains the serialized data.
     */
    public GBRCOMEventBbImpl(ByteBuffer bb)
    {
        super(bb);
        setupStructureAttributes();
        // nParamCount is read in setupStructureAttributes, so that method must run first to size
        // the parameter array.
        setupPopulatedCollections();
    }

    /**
     * Each field is attached at the buffer's current position in turn. The order id, IID string,
     * count therefore fixes the serialized layout.
     */
    protected void setupStructureAttributes()
    {
        ByteBuffer bb = getSpecData();
        idVariable       = new SpecFieldUInt(bb);
        szIIDCP = new SpecFieldString(MAX_LENGTH,bb);
        nParamCount      = new SpecFieldUShort(bb);
        
        dumpFieldValues();
    }

    
    /**
     * Rebuilds one parameter object per stored count, each attached after the previous one. A
     * count of 0 gives an empty array, never null.
     */
    private void setupPopulatedCollections()
    {
        ByteBuffer bb = getSpecData();
    
        zCOMParams = new DSOCOMEventParameterBbImpl[nParamCount.getValue()];        
        
        int size = nParamCount.getValue();
        for (int i = 0; i < size; ++i)
        {
            zCOMParams[i] = new DSOCOMEventParameterBbImpl(bb);
        }
    }

    
    /**
     * Reserves one parameter object per entry in specData without copying any parameter values
     * into them.
     */
    private void setupEmptyCollections(IGBRCOMEvent specData)
    {        
        // set up the COM event parameter collection
        int size = specData.getCOMEventParams().size();

        zCOMParams = new DSOCOMEventParameterBbImpl[size];        
        ByteBuffer bb = getSpecData();

        for (int i = 0; i < size; i++)
        {
            zCOMParams[i] = new DSOCOMEventParameterBbImpl(bb);
        }
        
        // now set the parameter count
        nParamCount.setValue(size);
    }


    public static int calcNeededBufferSize(IGBRCOMEvent specData, int attributesReducedAlignmentOffset)
    {
        return calcNeededBufferSizeForHeader(attributesReducedAlignmentOffset) +
        	   calcNeededBufferSizeForBody(specData, attributesReducedAlignmentOffset);
    }

    
    public static int calcNeededBufferSizeForHeader(int attributesReducedAlignmentOffset)
    {
        return getNeededBufferSize(GBRCOMEventBbImpl.class, attributesReducedAlignmentOffset);
    }


    /**
     * Sums the parameter sizes in order. Each parameter's size depends only on the alignment at
     * its offset, so the running total plus the incoming offset is passed each time. Only the
     * number of parameters matters, and no parameters give 0.
     */
    public static int calcNeededBufferSizeForBody(IGBRCOMEvent specData, int attributesReducedAlignmentOffset)
    {
        int currBufferOffSet = 0;
        // Calculate size of COMEventParamBbImpl
        Iterator itr = specData.getCOMEventParams().iterator();
        DSOCOMEventParameter curCOMEventParam;
        int currAlignedSize;
        while (itr.hasNext())
        {
            curCOMEventParam = (DSOCOMEventParameter)itr.next();
            int otherAdjustment = currBufferOffSet + attributesReducedAlignmentOffset;
            currAlignedSize = DSOCOMEventParameterBbImpl.calcNeededBufferSize(otherAdjustment);
            currBufferOffSet += currAlignedSize;
        }
        
        return currBufferOffSet;
    }

    /**
     * Returns the size of the specified field (except for known fields),
     * in bytes.  This should only be called for fields that have not
     * "known" buffer sizes - e.g., strings and unions, whose buffer size
     * depends on the object that is attached to the union's byte buffer.
     * This includes supporting the following fields:
     *  szIIDCP
     *  (This list must contain ALL of the "programmer must determine" fields
     *   for this class!)
     *
     * @param attrib An attribute obtained from the class structure of this
     * class.
     * @return The calculated field size.
     * @throws AssertionError if the passed in attribute field is not supported
     * by this method.
     */
    public static int getUnknownFieldSize(Field attrib)
    {
        // szIIDCP is the only field sized here, and any other field ends in AssertionError. If the
        // szIIDCP field is not found, for example after a rename, it is logged as severe before
        // the AssertionError is thrown.
        try
        {
            Field expectedField = null;

            // Check for the rest of the attributes.  Throw assertion errors for unknown attributes.
            expectedField = GBRCOMEventBbImpl.class.getDeclaredField("szIIDCP");
            // 36 wide chars at 2 bytes each plus a 2-byte terminator gives 74 bytes.
            if (attrib.equals(expectedField))
                { return MAX_LENGTH * 2 + 2; }   // wide chars plus null terminator

             throw new AssertionError(attrib.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch (NoSuchFieldException e)
        {
            AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }

    /**
     * Returns the size of the specified SpecF, and it's alignment, if one is not provided for it.
     *
     * @param attrib An attribute obtained from the class structure of this
     * class.
     * @return The array of calculated field and alignment sizes.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attrib)
    {
        // Always null: no field of this class gets an explicit size and alignment pair.
        return null;
    }
    
    

    protected Object getFieldValue(Field attrib) throws IllegalAccessException
    {            
        return attrib.get(this);
    }

    public IGBRRecord.GBRRecordType getRecordType()
    {
        return REC_TYPE;
    }

    public UnsignedInt getVariableId()
    {
        // Returns a new UnsignedInt on each call, built from the value stored in the buffer.
        return new UnsignedInt(idVariable.getValue());
    }

    public void setVariableId(UnsignedInt aObjectID)
    {
        idVariable.setValue(aObjectID.toLong());
    }


    @Override
    public JdeGuidString getConnectionPointId()
    {
        // Builds a new JdeGuidString from the buffer text on every call.
        return new JdeGuidString(szIIDCP.toString());
    }


    @Override
    public void setConnectionPointId(JdeGuidString aConnectionPointId)
    {
        szIIDCP.setString(aConnectionPointId.toString());
    }

    @Override
    public Collection getCOMEventParams()
    {
        // Fixed-size list backed by the parameter array. Elements can be read or replaced, but add
        // and remove throw UnsupportedOperationException.
        return Arrays.asList(this.zCOMParams);
    }

    /*==========================================================================
     *
     *                   IGBRRecord delegated methods
     * 
     */


    @Override
    public boolean isDisabled()
    {
        // The disabled state is kept by the delegate, not in the buffer.
        return recordInfo.isDisabled();
    }


    @Override
    public void setDisabled(boolean isDisabled)
    {
        recordInfo.setDisabled(isDisabled);
    }


    @Override
    public void setIGBRRecordDelegate(IGBRRecord igbrRecord)
    {
        // Null is refused so the delegated methods never dereference null.
        if (igbrRecord == null)
        {
            throw new IllegalArgumentException("record cannot be null.");
        }
        this.recordInfo = igbrRecord;
    }


    @Override
    public IGBRRecord getIGBRRecordDelegate()
    {
        return this.recordInfo;
    }    

}
