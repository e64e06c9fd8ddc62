package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOERRef;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOText;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements (conceptually) a GBRSystemLevelBSFN record -- IGBRSystemLevelBSFN
 * <P>
 * In C:<CODE><PRE>
 * typedef struct tagGBRSystemLevelBSFN 
{
  EDBFunctionType           eFuncType;         // function type
  short                     nParamCount;       // number of elements in lpSLBFParms
  LPVOID                    lpSLBFParms;       // BSFN parameter array
                                               //   Elements are stored as DSOBJ and can be accessed
                                               //   by LPVOID with the same index
  LPVOID                    lpszDesc;          // null terminated/ scrubbed string
  WIDE_STRING               wsSummaryText;    // BSFN Summary Text
} GBRSystemLevelBSFN;
 * </PRE></CODE>
 * 
 * @see IGBRSystemLevelBSFN
 */
public class GBRSystemLevelBSFNBbImpl extends MDObjBbImpl implements IGBRSystemLevelBSFN, IGBRRecordBbInfo
{
    /**
     * Returned by getRecordType(). It must name the record kind whose layout this class reads and
     * writes.
     */
    private static final GBRRecordType REC_TYPE = GBRRecordType.SystemLevelBSFN;

    /**
     * Helps the implementation generically get/create instances of this
     * record type.
     */
    public static final IByteBufferGBRRecordFactory MY_FACTORY = new GBRSystemLevelBSFNBbImplFactory();

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRSystemLevelBSFNBbImpl.class.getName());

    /**
     * The same literal context is used to wrap existing parameters and to create new ones. That
     * keeps literal offsets read the same way they were written.
     */
    private static final LiteralContext LIT_CONTEXT = LiteralContext.LIT_OFFSET_FROM_OBJ;

    /**
     * The spec fields are created in the order of the C struct. Each one takes its place from the
     * current buffer position.
     */
    private SpecFieldShort mEFuncType;

    private SpecFieldShort mNParmCount;

    private SpecFieldLPVOID mLpSLBFParms;

    private SpecFieldLPVOID mLpszDesc;

    /**
     * getUnknownFieldSize() looks this field up by name. Renaming it makes that method throw an
     * AssertionError.
     */
    private SpecFieldString mSummaryText;

    /**
     * Holds the parameter wrappers in parameter index order. getParameters() hands out this
     * collection itself.
     */
    private Collection mDsobjwrappers = new ArrayList();
    
    /**
     * Stays a no-op delegate until setIGBRRecordDelegate() supplies a real one.
     */
    private IGBRRecord mRecordInfo = GBRRecordBbImpl.NO_OP_IMPL;

    /**
     * Only set when copying, to the end of the last parameter body written.
     */
    private int mEndOfRecordPosition;

    /**
     * Wraps an existing record stored in the buffer.
     * 
     * @param buf
     * @throws SerializationException
     */
    public GBRSystemLevelBSFNBbImpl(ByteBuffer buf) throws SerializationException
    {
        // A null source means the record already in the buffer is parsed rather than written.
        this(buf, null);
    }

    /**
     * Copy Constructor: Used to create an instance of this record that is based on another
     * implementation. A null objData wraps the record already in the buffer.
     * 
     * @param buf
     * @param objData GBRSystemLevelBSFN to be copied.
     * @throws SerializationException
     */
    public GBRSystemLevelBSFNBbImpl(ByteBuffer buf, IGBRSystemLevelBSFN objData) throws SerializationException
    {
        super(buf);
        this.setupStructureAttributes(objData);
    }

    /*
     * (non-Javadoc)
     * 
     * @see IGBRSystemLevelBSFN#setFunctionType(short)
     */
    public void setFunctionType(short type)
    {
        this.mEFuncType.setValue(type);
    }

    /*
     * (non-Javadoc)
     * 
     * @see IGBRSystemLevelBSFN#getFunctionType()
     */
    public short getFunctionType()
    {
        return this.mEFuncType.getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see IGBRSystemLevelBSFN#setSummaryText(String)
     */
    public void setSummaryText(String desc)
    {
        this.mSummaryText.setString(desc);
    }

    /*
     * (non-Javadoc)
     * 
     * @see IGBRSystemLevelBSFN#getSummaryText()
     */
    public String getSummaryText()
    {
        return this.mSummaryText.toString();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN#getParameters()
     */
    public Collection getParameters()
    {
        return this.mDsobjwrappers;
    }

    /*
     * (non-Javadoc)
     * 
     * @see MDObjBbImpl#setupStructureAttributes()
     */
    protected void setupStructureAttributes()
    {
        // The layout cannot be set up without knowing whether to parse or copy, so only the
        // overload taking a source record may be used.
        throw new Error("Do not call this version of this method.  Call the overloaded version.");
    }

    private void setupStructureAttributes(IGBRSystemLevelBSFN dataStructureObject) throws SerializationException
    {
        ByteBuffer specDataBuffer = this.getSpecData();

        // Order matters: func type, param count, param pointer, desc pointer, then the parameters
        // and summary text.
        this.mEFuncType = new SpecFieldShort(specDataBuffer);
        this.mNParmCount = new SpecFieldShort(specDataBuffer);
        if (null != dataStructureObject)
        {
            this.mEFuncType.setValue(dataStructureObject.getFunctionType());
            // The count is stored as a short, so more than 32767 parameters would wrap to a wrong
            // count.
            this.mNParmCount.setValue((short) dataStructureObject.getParameters().size());
        }
        this.mLpSLBFParms = new SpecFieldLPVOID(specDataBuffer);
        this.mLpszDesc = new SpecFieldLPVOID(specDataBuffer);

        // NOTE: the parameter collection must be created here because it
        // advances the data pointer past the parameter array, where the
        // summary text is placed.
        this.createDSOBJCollection(dataStructureObject);

        if (null == dataStructureObject) // we are to parse mSpecData to create
        // the object.
        {
            // When parsing, the summary text is read as a null-terminated string just after the
            // parameter array. Characters illegal in XML are scrubbed only on this read path.
            this.mSummaryText = new SpecFieldNullTermString(specDataBuffer);
            this.mSummaryText.enableIllegalXMLCharacterScrubber();
        }
        else
        // We have dataStructureObject to base this instance off of.
        {
            // When copying, the text field is sized to the source text's length. It sits where
            // createDSOBJCollection left the buffer, at the end of the DSOBJ array.
            this.mSummaryText = new SpecFieldString(dataStructureObject.getSummaryText().length(), specDataBuffer);
            this.mSummaryText.setString(dataStructureObject.getSummaryText());
            // Move the buffer past the parameter bodies written by
            // createDSOBJCollection.
            specDataBuffer.position(this.mEndOfRecordPosition);
        }
    }

    /**
     * Creates Collection of IMDObjBbImpl Instances to represents the parameters to the
     * GBRSystemLevelBSFN.
     * 
     * @param dataStructureObject
     * @throws SerializationException
     */
    private void createDSOBJCollection(IGBRSystemLevelBSFN dataStructureObject) throws SerializationException
    {
        ByteBuffer specDataBuffer = this.getSpecData();
        
        if (null == dataStructureObject)
        {
            // Each wrap consumes one parameter from the buffer. A count of zero or less reads
            // none.
            for (int i = 0; i < this.mNParmCount.getValue(); i++) // we are to
                // parse
                // mSpecData to
                // create the
                // object.
            {
                this.mDsobjwrappers.add(DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(
                        specDataBuffer, LIT_CONTEXT));
            }
        }
        else
        // We have dataStructureObject to base this instance off of.
        {
            // Bodies go to a separate buffer that starts after the DSOBJ array and the summary
            // text. The fixed-size headers are written in place.
            ByteBuffer litSpecBodyBuffer = this.getDSOBJBodyBuffer(specDataBuffer, dataStructureObject);

            Iterator dsoParamIter = dataStructureObject.getParameters().iterator();

            // Create buckets for DSOBJ sections
            ArrayList[] bucketArray =  new ArrayList[5];
            // Bodies are written bucket by bucket: literals, ERRefs, structs, texts, then anything
            // else. calcNeededBufferSizeForBody() counts the first four in the same order, so any
            // padding falls at the same offsets.
            bucketArray[0] = new ArrayList(); // bucketLiteral
            bucketArray[1] = new ArrayList(); // bucketERREF;
            bucketArray[2] = new ArrayList(); // bucketStruct;
            bucketArray[3] = new ArrayList(); // bucketText;
            bucketArray[4] = new ArrayList(); // bucketOther;
            
            // Sort the data structure objects into different buckets.
            int paramPos = 0;
            while (dsoParamIter.hasNext())
            {
                DataStructObject dso = (DataStructObject) dsoParamIter.next();
                if (dso.getDSOType() == DataStructObject.DataStructObjectRecordType.LITERAL)
                {
                    bucketArray[0].add(new DSOCreateNode(dso, paramPos));
                }
                else if (dso.getDSOType() == DataStructObject.DataStructObjectRecordType.ERREF)
                {
                    bucketArray[1].add(new DSOCreateNode(dso, paramPos));
                }
                else if (dso.getDSOType() == DataStructObject.DataStructObjectRecordType.STRUCT)
                {
                    bucketArray[2].add(new DSOCreateNode(dso, paramPos));
                }
                else if (dso.getDSOType() == DataStructObject.DataStructObjectRecordType.TEXT)
                {
                    bucketArray[3].add(new DSOCreateNode(dso, paramPos));
                }
                else
                // Any other DSO type.
                    bucketArray[4].add(new DSOCreateNode(dso, paramPos));
                paramPos++;
            }

            DataStructObject[] orderedDSO = new DataStructObject[dataStructureObject.getParameters().size()];
            
            // Set pointer
            MDObjBbImpl.alignBufferPosition( specDataBuffer, DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[1]);
            int pos = specDataBuffer.position();

            // Create the DataStructureObjects in the buffer, keeping them at their parameter index.
            for (int i=0; i < bucketArray.length; i++)
            {
                // Every parameter lands in exactly one bucket, so after all five passes each slot
                // of orderedDSO is filled.
                this.createLitDataDSOs(bucketArray[i].iterator(), specDataBuffer, pos, orderedDSO, litSpecBodyBuffer);
            }

            this.mDsobjwrappers.addAll(Arrays.asList(orderedDSO));
            
            // The header buffer is left at whichever slot was written last, which may not be the
            // last index. Jump explicitly to the end of the array. For example, 4 parameters of
            // size 24 from pos 100 end at 196.
            specDataBuffer.position(pos + dataStructureObject.getParameters().size() * DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[0]);
            
            // The body buffer has advanced past every body written, so its position marks the end
            // of the whole record.
            this.mEndOfRecordPosition = litSpecBodyBuffer.position();
        }
    }

    /**
     * Create a wrapper IMDObjBbImpl Instances for each DataStructObject in Iterator.
     * 
     * @param nodeIter
     * @param buffer1
     * @param startBufferPos
     * @param wrappedList
     * @param liteSpecBodyBuffer
     * @throws SerializationException
     */
    private void createLitDataDSOs(Iterator nodeIter, ByteBuffer buffer1,
            int startBufferPos, DataStructObject[] wrappedList, ByteBuffer liteSpecBodyBuffer) throws SerializationException
    {
        DataStructObjectBbFactory dsobjFactory = DataStructObjectBbFactory.getInstance();
        int dsobSize = DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ()[0];
        while (nodeIter.hasNext())
        {
            DSOCreateNode dsCreateNode = (DSOCreateNode) nodeIter.next();
            // Nodes in a bucket are not contiguous by index, so the header position is set for
            // each one. For example, index 3 with size 24 from 100 starts at 172.
            buffer1.position(startBufferPos + dsCreateNode.mIndex * dsobSize);
            // The factory writes the header at buffer1 and appends the body to liteSpecBodyBuffer.
            // The call order therefore fixes the body order.
            DataStructObject dsobj = dsobjFactory.createDSOBbImpl(dsCreateNode.mDsobj.getDSOType(),
                    dsCreateNode.mDsobj, buffer1, liteSpecBodyBuffer, LIT_CONTEXT);
            wrappedList[dsCreateNode.mIndex] = dsobj;
        }
    }

    /**
     * Gets the buffer that literal data can be written to, positioned
     * after the DSOBJ array and the summary text.
     * @return
     * 		ByteBuffer 
     */
    private ByteBuffer getDSOBJBodyBuffer(ByteBuffer specDataBuffer, IGBRSystemLevelBSFN dataStructureObject)
    {
        // The body buffer keeps its own position, so moving it does not disturb where the header
        // fields are read and written.
        ByteBuffer ret = ByteBuffUtilities.DuplicateBuffer(specDataBuffer);
        
        // Position of the DSOBJ array
        int startPos = specDataBuffer.position();
        
        // Write the Number of DSOBJ parameters.
        this.mNParmCount.setValue((short) dataStructureObject.getParameters().size());

        // Skip the DSOBJ array and the summary text
        int endOfDSOBJArray = DataStructObjectBbFactory.getEndOfDSOBJArray(dataStructureObject.getParameters().size(), startPos);
        // Room for the summary text is reserved here: two bytes per character plus a two-byte
        // terminator, padded for alignment. For example, a 3-character text needs 8 bytes before
        // padding. This must match calcNeededBufferSizeForBody().
        int pos = endOfDSOBJArray + MDObjBbImpl.calcAlignedSize(endOfDSOBJArray,
                (dataStructureObject.getSummaryText().length()+1) * 2,
                SpecFieldString.BYTE_ALIGNMENT_SIZE);

         ret.position(pos);
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException
    {
        return field.get(this);
    }

    /**
     * Returns the size of a field whose size is not known from its type.
     * 
     * @param field
     * @return size of field.
     */
    public static int getUnknownFieldSize(Field field)
    {
        try
        {
            if (field.equals(GBRSystemLevelBSFNBbImpl.class.getDeclaredField("mSummaryText")))
            {
                // The summary text has a variable length, so it adds 0 to the header. Its bytes
                // are counted in calcNeededBufferSizeForBody().
                return 0;
            }
            else
            // Case where it is not recognized as a variable size.
            {
                // Any other field reaching here has no known variable size, and guessing one would
                // misplace every following field.
                throw new AssertionError(field.getName()
                        + " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException e)
        {
            // Thrown when mSummaryText is renamed or removed. The string above must match the
            // field name.
            AssertionError e1 = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, e1);
            throw e1;
        }
    }

    /**
     * Returns the size and alignment of complex typed fields.
     * 
     * @param field
     * @return size of field.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        // This record has no complex-typed fields, so no field is given a size and alignment here.
        return null;
    }

    /**
     * 
     * @param dsobj
     * @param startPosInSpec
     *            Where in the data structure that this field is to be placed.
     * @return int of number of bytes needed in data buffer.
     */
    public static int calcNeededBufferSize(IGBRSystemLevelBSFN dsobj, int startPosInSpec)
    {
        // The body is measured from the absolute position after the header, because its alignment
        // padding depends on where it starts.
        int amount = calcNeededBufferSizeForHeader(startPosInSpec);
        startPosInSpec += amount;

        amount += calcNeededBufferSizeForBody(dsobj, startPosInSpec);
        return amount;
    }

    /**
     * 
     * @param startPosInSpec Where in the data structure that this field is to be placed.
     * @return number of bytes needed in data buffer.
     */
    public static int calcNeededBufferSizeForHeader(int startPosInSpec)
    {
        // Counts the fixed fields found by reflection. mSummaryText contributes 0 here.
        return getNeededBufferSize(GBRSystemLevelBSFNBbImpl.class, startPosInSpec);
    }

    /**
     * 
     * @param dsobj
     * @param startPosInSpec Where in the data structure that this field is to be placed.
     * @return number of bytes needed in data buffer.
     */
    public static int calcNeededBufferSizeForBody(IGBRSystemLevelBSFN dsobj, int startPosInSpec)
    {
        int pos = 0;
        // Header array first, then the summary text, matching the layout getDSOBJBodyBuffer()
        // reserves.
        pos += getNeededBufferSizeForArray(dsobj.getParameters().size(), DataStructObjectBbFactory
                .getSizeAndAlignmentForDSOBJ(), startPosInSpec);
        pos += MDObjBbImpl.calcAlignedSize(
                startPosInSpec + pos, (dsobj.getSummaryText().length()+1)*2,
                SpecFieldString.BYTE_ALIGNMENT_SIZE);

        // Four passes keep the body order the constructor writes: literals, ERRefs, structs, then
        // texts.
        Iterator dsoIter = dsobj.getParameters().iterator();

        while (dsoIter.hasNext())
        {
            DataStructObject ele = (DataStructObject) dsoIter.next();
            if (ele instanceof DSOLiteral)
            {
                pos += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(ele, startPosInSpec + pos);
            }
        }

        dsoIter = dsobj.getParameters().iterator();

        while (dsoIter.hasNext())
        {
            DataStructObject ele = (DataStructObject) dsoIter.next();
            if (ele instanceof DSOERRef)
            {
                pos += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(ele, startPosInSpec + pos);
            }
        }

        dsoIter = dsobj.getParameters().iterator();

        while (dsoIter.hasNext())
        {
            DataStructObject ele = (DataStructObject) dsoIter.next();
            if (ele instanceof DSOStruct)
            {
                pos += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ( ele, startPosInSpec + pos);
            }
        }

        dsoIter = dsobj.getParameters().iterator();

        while (dsoIter.hasNext())
        {
            DataStructObject ele = (DataStructObject) dsoIter.next();
            if (ele instanceof DSOText)
            {
                pos += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(ele, startPosInSpec + pos);
            }
        }

        return pos;
    }

    /*
     * (non-Javadoc)
     * 
     * @see IGBRRecord#getRecordType()
     */
    public GBRRecordType getRecordType()
    {
        return GBRSystemLevelBSFNBbImpl.REC_TYPE;
    }

    /**
     * Pairs a source parameter with its index in the source collection, so its header slot stays
     * fixed after bucketing.
     */
    private static class DSOCreateNode
    {
        private DataStructObject mDsobj;

        private int mIndex;

        DSOCreateNode(DataStructObject dsobj, int index)
        {
            this.mDsobj = dsobj;
            this.mIndex = index;
        }
    }

    /*
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#isDisabled()
     */
    public boolean isDisabled()
    {
        return this.mRecordInfo.isDisabled();
    }

    /*
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#setDisabled(boolean)
     */
    public void setDisabled(boolean disabled)
    {
        this.mRecordInfo.setDisabled(disabled);
    }

    /**
     *  Implementation of IGBRRecordBbInfo interface.
     * 
     */
    public void setIGBRRecordDelegate(IGBRRecord recno)
    {
        // Null is rejected so the delegate calls in isDisabled() and setDisabled() always have a
        // target.
        if (recno == null)
        {
            throw new IllegalArgumentException("record cannot be null.");
        }

        this.mRecordInfo = recno;
    }

    /**
     *  Implementation of IGBRRecordBbInfo interface.
     * 
     */
    public IGBRRecord getIGBRRecordDelegate()
    {
        return this.mRecordInfo;
    }

    /**
     * Factory for GBRSystemLevelBSFNBbImpl instances.  See {@link IByteBufferGBRRecordFactory}. 
     */
    private static class GBRSystemLevelBSFNBbImplFactory implements IByteBufferGBRRecordFactory
    {
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord gbrRecord) throws SerializationException
        {
            // A null gbrRecord wraps the existing record. Otherwise it must be an
            // IGBRSystemLevelBSFN or the cast fails.
            return new GBRSystemLevelBSFNBbImpl(buffer, (IGBRSystemLevelBSFN)gbrRecord);
        }

        public GBRRecordBuilder createMetadataBuilder(IGBRRecord gbrRecord)
        {
            // Only a GBRSystemLevelBSFNBbImpl is accepted, since the builder casts its result back
            // to this class.
            return new GBRSystemLevelBSFNBuilderBbImpl((GBRSystemLevelBSFNBbImpl)gbrRecord);
        }

        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer) throws SerializationException
        {
            return new GBRSystemLevelBSFNBbImpl(buffer);
        }

        public int calcNeededBufferSizeForGBRRecord(IGBRRecord rec, int startPo)
        {
            return GBRSystemLevelBSFNBbImpl.calcNeededBufferSize((IGBRSystemLevelBSFN)rec, startPo);
        }
    }
}
