package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * ByteBuffer implementation of the GBRInvoke statement.
 *
 *
 */
public class GBRInvokeBbImpl extends MDObjBbImpl
                             implements IGBRInvoke, IGBRRecordBbInfo
{
    private final static IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.DISPINVOKE;
    
    /**
     * Every operation casts the record to IGBRInvoke, so another record type fails with
     * ClassCastException.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory()
        {
            public IGBRRecord createGBRRecordBbImpl(ByteBuffer bb,
                                                    IGBRRecord record)
                    throws SerializationException
            {
                return new GBRInvokeBbImpl(bb, (IGBRInvoke)record);
            }

            public GBRRecordBuilder createMetadataBuilder(IGBRRecord record)
            {
                return new GBRInvokeBuilderBbImpl((IGBRInvoke)record);
            }
            
            public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer bb)
                    throws SerializationException
            {
                return new GBRInvokeBbImpl(bb);
            }

            public int calcNeededBufferSizeForGBRRecord(IGBRRecord record, int startOfBuffer)
            {
                return GBRInvokeBbImpl.calcNeededBufferSize((IGBRInvoke)record, startOfBuffer);
            }
        };
        
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRInvokeBbImpl.class.getName());
    
    /**
     * If a literal exists in the DSO then the data should be placed directly
     * after the object.
     */
    private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_OBJ;
    
    /**
     * Number of methods in the buffer, set to 1 when writing.
     */
    private SpecFieldShort MethodCount;
    /**
     * Data structure object of the invoke.
     */
    private DataStructObject zDsObj;
    /**
     * Flag word for this object.
     */
    private SpecFieldUShort wFlags;
    /**
     * Method name.
     */
    private SpecFieldString szMethodName;
    /**
     * Number of parameters for the method.
     */
    private SpecFieldUShort nParamCount;
    /**
     * Arrays of parameter info.
     */
    private JdeDispatchParameterBbImpl dispParams[];
    
    /**
     * Interface to the generalized disable methods.
     */
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;
    
    /**
     * Create a GBRInvokeBbImpl from an object.
     * @param bb SharedBuffer in use.
     * @param iGBRInvoke object to be serialized to the buffer, can be null.  If a null is passed in the buffer/ByteBuffer should be set up to read in the object. 
     * @throws SerializationException 
     */
    public GBRInvokeBbImpl(final ByteBuffer bb, final IGBRInvoke iGBRInvoke) throws SerializationException
    {
        super(bb);
        // With a null invoke the attributes are read from the buffer; otherwise the invoke is
        // written into it.
        setupStructureAttributes(iGBRInvoke);
    }

    
    /**
     * Create a GBRInvokeBbImpl by reading the object from the buffer.
     * @param bb
     * @throws SerializationException
     */
    public GBRInvokeBbImpl(final ByteBuffer bb) throws SerializationException
    {
        this(bb, null);
    }
    
    /*
     * This version should not be called, it is here because the super class requires it.
     * 
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    protected void setupStructureAttributes()
    {
        // Fails loudly because setup needs the invoke argument to know whether to read or write.
        throw new Error("Do not call this version of this method.  Call the overloaded version.");
    }
    
    /**
     * Set up the attributes with construction parameters.
     * 
     * @param iGBRInvoke object to be serialized to the buffer, can be null.  If a null is passed in the buffer/ByteBuffer should be set up to read in the object. 
     * @throws SerializationException 
     */
    private void setupStructureAttributes(final IGBRInvoke iGBRInvoke) throws SerializationException
    {  
        final ByteBuffer buf = getSpecData();
        // MethodCount comes first in the layout, ahead of the DSO header.
        MethodCount = new SpecFieldShort(buf);
        
        // Needed for optional DSObject.
        ByteBuffer paramExtendedDataBuffer = null;
        
        // Reading in data. 
        if(iGBRInvoke == null)
        {
            // When reading, the DSO is wrapped in place and its literal data is located relative
            // to the object, as LitContext states.
            zDsObj = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(buf, LitContext);
        }
        else
        {
            // A written record always holds a method count of 1.
            MethodCount.setValue((short) 1);
            
            // Need to duplicate the buffer to pass into the DSO object creation.
            paramExtendedDataBuffer = ByteBuffUtilities.DuplicateBuffer(buf);        
            
            // Find where extended data starts: after the DSO header, wFlags (2 bytes),
            // szMethodName (74 bytes, 37*2) and nParamCount (2 bytes), each aligned. This must
            // follow the order in which the fields below are constructed, or literal data would
            // overlap fixed fields.
            int tmpSizeOfData = paramExtendedDataBuffer.position() + 
                				MDObjBbImpl.calcAlignedSize(paramExtendedDataBuffer.position(), 
                    				DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[0],
                    				DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[1]);
            tmpSizeOfData += MDObjBbImpl.calcAlignedSize(tmpSizeOfData, 2, SpecFieldUShort.BYTE_ALIGNMENT_SIZE);
            tmpSizeOfData += MDObjBbImpl.calcAlignedSize(tmpSizeOfData, 74, SpecFieldString.BYTE_ALIGNMENT_SIZE);
            tmpSizeOfData += MDObjBbImpl.calcAlignedSize(tmpSizeOfData, 2, SpecFieldUShort.BYTE_ALIGNMENT_SIZE);
            
            // The parameter array is sized from the invoke's parameter count at the absolute
            // offset reached so far.
            tmpSizeOfData += MDObjBbImpl.getNeededBufferSizeForArray(iGBRInvoke.getJdeDispParams().size(), 
                    											JdeDispatchParameterBbImpl.class, tmpSizeOfData);
            // The DSO and parameter extended data are written through this duplicate, while buf
            // carries only the fixed fields.
            paramExtendedDataBuffer.position(tmpSizeOfData);
            
            // The DSO header goes into buf and its literal data into paramExtendedDataBuffer.
            zDsObj = DataStructObjectBbFactory.getInstance().createDSOBbImpl(iGBRInvoke.getDSObject().getDSOType(),
                                                                             iGBRInvoke.getDSObject(),
                                                                             buf, 
                                                                             paramExtendedDataBuffer,
                                                                             LitContext); 
        }
        
        wFlags = new SpecFieldUShort(buf);
        // 36 characters; getUnknownFieldSize reports this as 37*2 = 74 bytes, the same 74 used in
        // the offset above.
        szMethodName = new SpecFieldString(36, buf);
        
        // The count comes before the array, so on read it decides how many parameters follow.
        nParamCount = new SpecFieldUShort(buf);
        if(iGBRInvoke == null) 
        {
            // When reading, the stored count sizes the array and each parameter is read from buf
            // in sequence.
            dispParams = new JdeDispatchParameterBbImpl[nParamCount.getValue()];
            for(int i = 0; i < nParamCount.getValue(); ++i) 
            {
                dispParams[i] = new JdeDispatchParameterBbImpl(buf);
            }
        }
        else
        {
            // When writing, the array follows the collection's iteration order, and each parameter
            // puts its extended data after the previous one's.
            dispParams = new JdeDispatchParameterBbImpl[iGBRInvoke.getJdeDispParams().size()];
            
            int idx = 0;
            final Iterator it = iGBRInvoke.getJdeDispParams().iterator();
            while(it.hasNext())
            {
                dispParams[idx++] = new JdeDispatchParameterBbImpl(buf, (IJdeDispatchParameter)it.next(), paramExtendedDataBuffer);
            }        
            
            // The stored count is taken from the collection size, not from any count held by the
            // invoke.
            nParamCount.setValue(iGBRInvoke.getJdeDispParams().size());
            
            // Move the write position past the literal data written through the duplicated buffer.
            buf.position(paramExtendedDataBuffer.position());
        }

        dumpFieldValues();
    }
    
    /**
     * Calculates the needed buffer size for this object.
     * @param startOfBuffer offset for the first byte of this structure.
     * @param invoke GBRInvoke object used for calculation.
     * @return size
     */
    public static int calcNeededBufferSize(final IGBRInvoke invoke, final int startOfBuffer) 
    {
        // The header is sized first because the body is aligned at its absolute start, size +
        // startOfBuffer.
        int size = calcNeededBufferSizeForHeader(startOfBuffer);
        
        size += calcNeededBufferSizeForBody(invoke, size + startOfBuffer);
        
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "GBRInvokeBbImpl needed buffer size is:" + size, null, null, null);
        }
        return size;
    }
    
    /**
     * Calculates the buffer size needed for the header.  The header does not include
     * the parameter array, the DSO body or the variable fields. 
     * @param startOfBuffer
     * @return size
     */
    public static int calcNeededBufferSizeForHeader(final int startOfBuffer)
    {
        return getNeededBufferSize(GBRInvokeBbImpl.class, startOfBuffer);
    }
    
    /**
     * Calculates the buffer size needed for the body.  
     *  
     * @param startOfBuffer
     * @return size
     */
    public static int calcNeededBufferSizeForBody(final IGBRInvoke invoke, final int startOfBuffer)
    {
        // Body order matches the write path: the parameter array, then DSO extended data, then
        // each parameter's extended data. Each piece is aligned at its absolute offset, so
        // reordering changes the total.
        int totalSize = MDObjBbImpl.getNeededBufferSizeForArray(invoke.getJdeDispParams().size(), JdeDispatchParameterBbImpl.class, startOfBuffer);
        
        totalSize += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(invoke.getDSObject(), startOfBuffer + totalSize);
        final Iterator paramIt = invoke.getJdeDispParams().iterator();
        
        while(paramIt.hasNext())
        {
            final IJdeDispatchParameter param = (IJdeDispatchParameter)paramIt.next();
            totalSize += JdeDispatchParameterBbImpl.calcNeededBufferSizeForBody(param, startOfBuffer + totalSize);
        }
        return totalSize;
    }
    
    /**
     * Use reflection to get the size of the variable length field.
     * @param zField
     * @return size of the field.
     */
    public static int getUnknownFieldSize(final Field zField)
    {
        try
        {
            // Matched by declared name, so renaming szMethodName needs this string changed too.
            if(zField.equals(GBRInvokeBbImpl.class.getDeclaredField("szMethodName")))
            {
                // 74 bytes for the 36-character method name; setupStructureAttributes uses the
                // same 74 when placing extended data.
                return 37*2;
            }
            throw new AssertionError(zField.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch(NoSuchFieldException e)
        {
            AssertionError err = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, err);
            throw err;    
        }
    }
    
    /** 
     * Used for getting the complex field size.
     * @param zField
     * @return 
     * 		1st position: size of object.  
     * 		2nd position: alignment size of object
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(final Field zField)
    {
        try
        {
            // zDsObj is the only complex field here and uses the DSO header size and alignment.
            if(zField.equals(GBRInvokeBbImpl.class.getDeclaredField("zDsObj")))
            {
                return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
            }
        }
        catch(NoSuchFieldException e)
        {
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
        
        // null means the field is not a complex type.
        return null;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(final Field field) throws IllegalAccessException
    {
        return field.get(this);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.IGBRInvoke#getRecordType()
     */
    public IGBRRecord.GBRRecordType getRecordType()
    {
        return REC_TYPE;
        
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke#getDSObject()
     */
    public DataStructObject getDSObject()
    {
        return zDsObj;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke#getFlagWord()
     */
    public UnsignedShort getFlagWord()
    {
        return new UnsignedShort(wFlags.getValue());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke#getJdeDispParams()
     */
    public Collection getJdeDispParams()
    {
        if(null != dispParams)
        {
            // The list is a fixed-size view over dispParams: set writes through to the array, and
            // add or remove throws UnsupportedOperationException.
            return Arrays.asList(dispParams);
        }
        return null;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke#getMethodName()
     */
    public MethodName getMethodName()
    {
        return new MethodName(szMethodName.toString());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke#setFlagWord(UnsignedShort)
     */
    public void setFlagWord(final UnsignedShort flagWord)
    {
        // toInt carries the full unsigned 16-bit range, which a short cannot hold.
        wFlags.setValue(flagWord.toInt());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke#setMethodName(MethodName)
     */
    public void setMethodName(final MethodName methodName)
    {
        szMethodName.setString(methodName.toString());
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#isDisabled()
     */
    public boolean isDisabled()
    {
        // Disabled state lives in the delegate, which is GBRRecordBbImpl.NO_OP_IMPL until
        // setIGBRRecordDelegate supplies another.
        return recordInfo.isDisabled();
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#setDisabled(boolean)
     */
    public void setDisabled(boolean disabled)
    {
        recordInfo.setDisabled(disabled);
    }
    
    /**
     * @see com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.IGBRRecordBbInfo#setIGBRRecordDelegate(com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
     */
    public void setIGBRRecordDelegate(IGBRRecord delegateRecord)
    {
        // Null is refused so that recordInfo is never null when isDisabled or setDisabled call it.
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
