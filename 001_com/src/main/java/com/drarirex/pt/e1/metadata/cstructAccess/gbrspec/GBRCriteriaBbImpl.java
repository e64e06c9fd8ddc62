package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.AtEndOfBufferException;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Byte buffer implementation of the Abstract Criteria Non-Specialized
 * record definition
 *
 */
public abstract class GBRCriteriaBbImpl extends MDObjBbImpl
    implements IGBRCriteria, IGBRRecordBbInfo
{

    //============== Static Objects ==============
    private final static E1Logger             sE1Logger      = JdeLog.getE1Logger(GBRCriteriaBbImpl.class.getName());

    //============== Object Attributes ===============

    private SpecFieldUInt                   ulCritRecLen  = null;
    private SpecFieldLPVOID                 lpszCritRec   = null;
    private SpecFieldLPVOID                 lpszCritDesc  = null;

    // Add $criteriarecord record variable
    private CriteriaHeaderBbImpl            critRec       = null;

    private SpecFieldString                 szCritDesc    = null;

    private IGBRRecord                recordInfo       =  GBRRecordBbImpl.NO_OP_IMPL;  // members shared by all implementations of IGBRRecord

    //============== Constructors ==============

    /**
     * Constructs an empty GBRCriteria on the specified byte buffer
     * The Criteria Header object will be constructed from using the
     * passed in Criteria Header data object.
     * Any records in the $criteriaRecord variable will be created, but
     * will not be populated in anyway.
     * @param bb
     * @param criteriaInfo
     */
    public GBRCriteriaBbImpl(ByteBuffer bb, IGBRCriteria criteriaInfo)
    {
        super(bb);
        // The fixed fields come first, so the header and description follow them in the buffer.
        setupStructureAttributes();
        setupEmptyObjects(criteriaInfo);
    }

    protected GBRCriteriaBbImpl(ByteBuffer bb) throws SerializationException
    {
        super(bb);
        // Reading path: the fixed fields, then the criteria header, then the null-terminated
        // description, in that order.
        setupStructureAttributes();
        setupPopulatedObjects();
    }

    /**
     * Reports the abstract base class for every concrete subclass.
     */
    @Override
    public Class getMainWrapperClass()
    {
        return GBRCriteriaBbImpl.class;
    }

    //============== protected standard operations ==============

    @Override
    protected void setupStructureAttributes()
    {
      // Each field is attached at the buffer's current position, so this order fixes the layout of
      // the fixed part.
      ByteBuffer bb = getSpecData();
      ulCritRecLen  = new SpecFieldUInt(bb);
      lpszCritRec   = new SpecFieldLPVOID(bb);
      lpszCritDesc  = new SpecFieldLPVOID(bb);
      
      dumpFieldValues();
    }


    /**
     * Writes the header from criteriaInfo, records its byte length in ulCritRecLen, then reserves
     * the description.
     */
    private void setupEmptyObjects(IGBRCriteria criteriaInfo)
    {
        ByteBuffer bb = getSpecData();
        critRec  = new CriteriaHeaderBbImpl(bb, criteriaInfo.getCriteriaHeaderObj());
        // Bytes used by the header: the buffer position after it minus the position where it
        // started.
        ulCritRecLen.setValue(bb.position()-critRec.getByteBufferStartPos());
        String critDescString = criteriaInfo.getCriteriaDescription();
        // A null description still gets a zero-length string field, so szCritDesc is never null on
        // this path. Its size in calcNeededBufferSizeForBody is then the 2-byte terminator.
        if (critDescString != null)
        {
            szCritDesc = new SpecFieldString(critDescString.length(), bb);
        }
        else
        {
            szCritDesc = new SpecFieldString(0, bb);
        }
    }

    
    /**
     * If the description runs past the end of the buffer, szCritDesc becomes null. After that,
     * getCriteriaDescription returns null and setCriteriaDescription does nothing. The warning is
     * logged only when debug logging is on.
     */
    private void setupPopulatedObjects() throws SerializationException
    {
        ByteBuffer bb = getSpecData();
        critRec  = new CriteriaHeaderBbImpl(bb);

        try
        {
            szCritDesc = new SpecFieldNullTermString(bb);
            szCritDesc.enableIllegalXMLCharacterScrubber();
        }
        catch (AtEndOfBufferException exception)
        {
            if (sE1Logger.isDebug())
              sE1Logger.warn(JdeLogComponent.METADATA, "Bad szCritDesc string found.  Setting to empty length string.  Error : " + exception.getMessage(), null, null, exception);
            szCritDesc = null;
        }
    }

    /**
     * The body offset includes the header size, so the body's alignment padding is measured from
     * its real position.
     */
    public static int calcNeededBufferSize(IGBRCriteria specData, int attributesReducedAlignmentOffset)
    {
        int subObjectBufferSize = 0;
        
        // Update the subobject alignment/buffer size to include the header and the alignment padding
        subObjectBufferSize += calcNeededBufferSizeForHeader(attributesReducedAlignmentOffset);
        
        // Accumulate the alignment for the subobject Header alignment buffer.
        subObjectBufferSize += calcNeededBufferSizeForBody(specData, (subObjectBufferSize + attributesReducedAlignmentOffset));
        
        return subObjectBufferSize;
    }
    
    
    public static int calcNeededBufferSizeForHeader(int attributesReducedAlignmentOffset)
    {
        return getNeededBufferSize(GBRCriteriaBbImpl.class, attributesReducedAlignmentOffset);
    }

    
    /**
     * Sizes the criteria header first, then the description, each at its running offset.
     */
    public static int calcNeededBufferSizeForBody(IGBRCriteria specData, int attributesReducedAlignmentOffset)
    {
        int subObjectBufferSize = 0;
        
        // Update the subobject alignment/buffer size to include the header and the alignment padding
        subObjectBufferSize += CriteriaHeaderBbImpl.calcNeededBufferSize(specData.getCriteriaHeaderObj(), subObjectBufferSize + attributesReducedAlignmentOffset);

        // Accumulate the alignment for the subobject Header alignment buffer.
        String criteriaDescription = specData.getCriteriaDescription();
        
        /* NOTE: This buffer size includes null null terminator character.
         *      - This spec c field type does not support null (''), so always
         *          add one null terminator to the size.
         *  Wide chars are double buffer size.
         */
        final int sizeOfNullTrailingTerminator  = 2;
        int lpszCritDescBufferSize  = sizeOfNullTrailingTerminator;

        // Example: a 5-character description takes (5 + 1) * 2 = 12 bytes before alignment
        // padding.
        if (criteriaDescription != null)
        {
            // Wide chars are double buffer size
            lpszCritDescBufferSize = (criteriaDescription.length() + 1) * 2; 
        }
                    
        // Pads the description to SpecFieldString.BYTE_ALIGNMENT_SIZE, measured from its offset in
        // the whole record.
        subObjectBufferSize += calcAlignedSize(subObjectBufferSize + attributesReducedAlignmentOffset, lpszCritDescBufferSize, SpecFieldString.BYTE_ALIGNMENT_SIZE);

        return subObjectBufferSize;
    }    
    
    
    public ICriteriaHeader getCriteriaHeaderObj()
    {
        return this.critRec;
    }
    
    public String getCriteriaDescription()
    {
        // Null when the stored description could not be read.
        if (szCritDesc == null)
        {
            return null;
        }
        return szCritDesc.toString();
    }
    
    public void setCriteriaDescription(String aCritDesc)
    {
      // If the szDescription was null for this entry, then not setting is ok.
      if (szCritDesc == null || aCritDesc == null)  { return; }
      szCritDesc.setString(aCritDesc);
    }


    /**
     * Returns the size of the specified field (except for known fields),
     * in bytes.  This should only be called for fields that have not
     * "known" buffer sizes - e.g., strings and unions, whose buffer size
     * depends on the object that is attached to the union's byte buffer.
     * This includes supporting the following fields:
     *  szCritDesc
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
        try
        {
            Field expectedField = null;

            // Check for the rest of the attributes.  Throw assertion errors for unknown attributes.
            expectedField = GBRCriteriaBbImpl.class.getDeclaredField("szCritDesc");
            // Returns 0, so the description is left out of the fixed field sizes. Its bytes are
            // counted in calcNeededBufferSizeForBody from the text length.
            if (attrib.equals(expectedField))
                { return 0; }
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
     * Returns the size of the specified SpecF, and it's alignment, if one is 
     * not provided for it. Default to not implemented.
     *
     * @param attrib An attribute obtained from the class structure of this
     * class.
     * @return The array of calculated field and alignment sizes.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attrib)
    {
        return null;
    }
    
    
    protected Object getFieldValue(Field attrib) throws IllegalAccessException
    {
        return attrib.get(this);
    }


 
    /**
     * Supplies the builder and the size calculation shared by criteria types. Concrete factories
     * supply create and wrap.
     */
    protected abstract static class CriteriaGBRBbFactory implements IByteBufferGBRRecordFactory
    {
        @Override
        public GBRRecordBuilder createMetadataBuilder(IGBRRecord rec)
        {
            // Records must be GBRCriteriaBbImpl instances. Any other IGBRCriteria throws
            // ClassCastException.
            return new GBRCriteriaBuilderBbImpl((GBRCriteriaBbImpl)rec);
        }
        
        @Override
        public  int calcNeededBufferSizeForGBRRecord(IGBRRecord record, int attributesReducedAlignmentOffset)
        {
            return GBRCriteriaBbImpl.calcNeededBufferSize((IGBRCriteria) record, attributesReducedAlignmentOffset);
        }
    };

    /*==========================================================================
     *
     *                   IGBRRecord delegated methods
     * 
     */


    public IGBRRecord.GBRRecordType getRecordType()
    {
        // Always null at this level.
        return null;
    }


    @Override
    public boolean isDisabled()
    {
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
        // Null is refused so the delegated methods always have a target. Until then, recordInfo is
        // GBRRecordBbImpl.NO_OP_IMPL.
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
