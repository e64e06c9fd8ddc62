/*
 * Gives typed get and set access to a report record stored as a C-style struct inside a
 * ByteBuffer. The constructor lays a chain of SpecField wrappers and two nested struct wrappers
 * over the shared buffer. Each accessor then reads or writes its slot directly, converting between
 * unsigned wrapper types and wider Java primitives. The static factory and the sizing helpers let
 * generic record code wrap, create and size a report without knowing its fields. The sizing
 * helpers walk this class's declared fields by reflection.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAPrintInfo;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldJDEDate;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Wraps a ByteBuffer to provide c-struct access to report structures.
 */
public class RDAReportBbImpl extends MDObjBbImpl implements IRDAReport
{
    /**
     * Record type of this struct; getRecordType returns the same constant.
     */
    static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDAREPORT;

    /**
     * Entry point for generic record code. Wrapping an existing buffer and creating a new record
     * both yield a wrapper over the given buffer. Sizing delegates to calcNeededBufferSize, and
     * builder creation hands the record to RDAReportBuilderBbImpl.
     */
    static final IRDABbImplFactory myFactory = new IRDABbImplFactory()
    {
        @Override
        public IRDARecord wrapRDARecordBbImpl(ByteBuffer inByteBuffer)
        {
            return new RDAReportBbImpl(inByteBuffer);
        }

        @Override
        public IRDARecord createRDARecordBbImpl(ByteBuffer inByteBuffer, IRDARecord inRDARecord)
        {
            return new RDAReportBbImpl(inByteBuffer);
        }

        @Override
        public int calcNeededBufferSizeForRDARecord(IRDARecord inRDARecord, int inStartOfNextFieldAlignment)
        {
            return RDAReportBbImpl.calcNeededBufferSize((IRDAReport) inRDARecord, inStartOfNextFieldAlignment);
        }

        @Override
        public RDARecordBuilder createMetadataBuilder(IRDARecord inRDARecord)
        {
            return new RDAReportBuilderBbImpl((IRDAReport) inRDARecord);
        }
    };

    /**
     * Length handed to the SpecFieldString that holds the paper type.
     */
    private static final int           PAPERTYPESIZE = 30;

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAReportBbImpl.class.getName());

    // >>>>>>>> TO SUPPORT THE NEW ADDITION OF NEW FIELDS, YOU MUST FIRST UPDATE THIS DECLARATION LIST!!
    private SpecFieldUInt  idRpt1                = null;
    private SpecFieldUInt  idRpt2                = null;
    private SpecFieldUShort  wEvent                 = null;
    private SpecFieldUInt  idRpt3                = null;
    private SpecFieldUInt  dwReportProperties    = null;
    private SpecFieldInt  zReportFlags           = null;
    private SpecFieldNID   szPOTemplate          = null;
    private SpecFieldNID   szReportDS            = null;
    private SpecFieldUInt  idDataSourceText      = null;
    private SpecFieldUInt  idDataTargetText      = null;
    private SpecFieldUByte  cDataSourceStyle      = null;
    private SpecFieldInt  nLimitRowsValue        = null;
    private JdeLogFontBbImpl zLogFont                = null;
    private SpecFieldUShort  nPointSize             = null;
    private SpecFieldUInt  rgbColorRef           = null;
    private SpecFieldInt  nScaleFactor           = null;
    private SpecFieldUShort  nWinCmdShow            = null;
    private SpecFieldShort nWinXOrgin            = null;
    private SpecFieldShort nWinYOrgin            = null;
    private SpecFieldShort nWinWidth             = null;
    private SpecFieldShort nWinHeight            = null;
    private SpecFieldJDEDate   zlastChgDate         = null;
    private SpecFieldJDEDate   zlastExecDate        = null;
    private SpecFieldUInt  idNextTextId          = null;
    private SpecFieldUShort  nBadSpecFlag           = null;
    private SpecFieldInt  nSubsystemWaitTime     = null;
    private SpecFieldUInt  dwCoverPage           = null;
    private SpecFieldString  szPaperType            = null;
    private RDAPrintInfoBbImpl  zPrintInfo              = null;
    // <<<<<<<<

    public RDAReportBbImpl(ByteBuffer inByteBuffer)
    {
        // The base class is set up first, then the fields are laid over its buffer, so every
        // accessor works as soon as the constructor returns.
        super(inByteBuffer);
        setupStructureAttributes();
    }

    //
    // Align on the unsigned int boundary.
    //
    @Override
    protected void alignByteBuffer()
    {
        alignBufferPosition( getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE );
    }

    @Override
    protected void setupStructureAttributes()
    {
        // All fields are built on this one buffer, one after another, in the same order as the
        // declaration list above. Size is computed from the declared fields by reflection, so
        // adding, removing or reordering a field here needs the same change in that list.
        ByteBuffer lBB = getSpecData();
        idRpt1              = new SpecFieldUInt(lBB);
        idRpt2              = new SpecFieldUInt(lBB);
        wEvent              = new SpecFieldUShort(lBB);
        idRpt3              = new SpecFieldUInt(lBB);
        dwReportProperties  = new SpecFieldUInt(lBB);
        zReportFlags        = new SpecFieldInt(lBB);
        szPOTemplate        = new SpecFieldNID(lBB);
        szReportDS          = new SpecFieldNID(lBB);
        idDataSourceText    = new SpecFieldUInt(lBB);
        idDataTargetText    = new SpecFieldUInt(lBB);
        cDataSourceStyle    = new SpecFieldUByte(lBB);
        nLimitRowsValue     = new SpecFieldInt(lBB);
        // The font and print info are nested structs embedded in this record, not simple scalars.
        // Their sizes come from getComplexTypeFieldAndAlignmentSize.
        zLogFont            = new JdeLogFontBbImpl(lBB);
        nPointSize          = new SpecFieldUShort(lBB);
        rgbColorRef         = new SpecFieldUInt(lBB);
        nScaleFactor        = new SpecFieldInt(lBB);
        nWinCmdShow         = new SpecFieldUShort(lBB);
        nWinXOrgin          = new SpecFieldShort(lBB);
        nWinYOrgin          = new SpecFieldShort(lBB);
        nWinWidth           = new SpecFieldShort(lBB);
        nWinHeight          = new SpecFieldShort(lBB);
        zlastChgDate        = new SpecFieldJDEDate(lBB);
        zlastExecDate       = new SpecFieldJDEDate(lBB);
        idNextTextId        = new SpecFieldUInt(lBB);
        nBadSpecFlag        = new SpecFieldUShort(lBB);
        nSubsystemWaitTime  = new SpecFieldInt(lBB);
        dwCoverPage         = new SpecFieldUInt(lBB);
        szPaperType         = new SpecFieldString(PAPERTYPESIZE,lBB);
        zPrintInfo          = new RDAPrintInfoBbImpl(lBB);
        dumpFieldValues();
    }

    /**
     * Returns the number of bytes needed for the memory buffer in order to hold a representation of the requested type.
     */
    public static int calcNeededBufferSize(IRDARecord inRDARecord, int inStartOfNextFieldAlignment)
    {
        // The size depends only on this class's declared layout and the alignment at which the
        // struct starts; the record argument is not read. Padding is worked out against the
        // unsigned int boundary.
        return getNeededBufferSizeForPartOfStruct( RDAReportBbImpl.class, inStartOfNextFieldAlignment,
                                                   SpecFieldUInt.BYTE_ALIGNMENT_SIZE );
    }

    @Override
    public RDARecordType getRecordType()
    {
        return RDARecordType.RDAREPORT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    //A report has no key of its own; all key elements are zero.
    public IRDARecordKey getKeyInfo()	
    {
        // A new key object is returned on each call.
        return new IRDARecordKey()
        {
            @Override
            public UnsignedInt getKeyElement1()
            {
                return UnsignedInt.ZERO_VALUE;
            }

            @Override
            public UnsignedInt getKeyElement2()
            {
                return UnsignedInt.ZERO_VALUE;
            }

            @Override
            public UnsignedShort getKeyElement3()
            {
                return UnsignedShort.ZERO_VALUE;
            }

            @Override
            public UnsignedInt getKeyElement4()
            {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }

    //Use the reflection based to string helper.
    @Override
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IRDAReport", this);
    }

    /**
     * Gives the size and alignment of a nested struct field by measuring its wrapper class. It
     * returns null for any field that is not one of the two nested structs. A NoSuchFieldException
     * here means a field named in this method was renamed, so it is raised as an AssertionError.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field currentField)
    {
        try
        {
            if ( currentField.equals( RDAReportBbImpl.class.getDeclaredField("zPrintInfo") ) )
            {
                return MDObjBbImpl.getStructureSizes(RDAPrintInfoBbImpl.class);
            }
            else if ( currentField.equals( RDAReportBbImpl.class.getDeclaredField("zLogFont") ) )
            {
                return MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
            }
            else
            {
                return null ;
            }
        }
        catch (NoSuchFieldException ex)
        {
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /**
     * Gives the byte size of fields whose size cannot be read off their type. Only the paper type
     * field is known; any other field is treated as a programming error and raises an
     * AssertionError.
     */
    public static int getUnknownFieldSize(Field currentField)
    {
        try
        {
            if ( currentField.equals( RDAReportBbImpl.class.getDeclaredField("szPaperType") ) )
            {
                // Fixed byte count used for the paper type field in the size calculation.
                return 62;
            }

            throw new AssertionError(currentField.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch (NoSuchFieldException ex)
        {
            // The error is logged before it is thrown, so a renamed field shows up in the metadata
            // log even if a caller swallows the error.
            AssertionError err1 = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, (String) null, (String) null, (Object []) null, err1);
            throw err1;
        }
    }

    @Override
    protected Object getFieldValue(Field reflectionField)    throws IllegalAccessException
    {
        // Reflection is called from inside the declaring class, so the base class can read this
        // class's private fields without making them accessible.
        return reflectionField.get(this);
    }

    // --------------- Start of getters/setters in support of the IRDAReport interface -----------------

    @Override
    public UnsignedInt getReportPropertyFlags()
    {
        // Unsigned 32-bit values pass through the SpecField as a long and are wrapped in a new
        // UnsignedInt on each read; setters unwrap them with toLong.
        return new UnsignedInt(dwReportProperties.getValue());
    }

    @Override
    public void setReportPropertyFlags(UnsignedInt inValue)
    {
        dwReportProperties.setValue(inValue.toLong());
    }

    @Override
    public int getReportFlags()
    {
        return zReportFlags.getValue();
    }

    @Override
    public void setReportFlags(int inValue)
    {
        zReportFlags.setValue(inValue);
    }

    @Override
    public NID getPOTemplateName()
    {
        // A NID is rebuilt from the stored string form on each read, so changing the returned NID
        // does not change the buffer.
        return NID.createNIDNoThrow( szPOTemplate.toString() );
    }

    @Override
    public void setPOTemplateName(NID inPOTemplateName)
    {
        // Writes go through setNID, which stores the name in the struct's fixed NID slot.
        szPOTemplate.setNID(inPOTemplateName);
    }

    @Override
    public NID getReportDSName()
    {
        return NID.createNIDNoThrow( szReportDS.toString() );
    }

    @Override
    public void setReportDSName(NID inReportDSID)
    {
        szReportDS.setNID(inReportDSID);
    }

    @Override
    public UnsignedInt getSourceDataTextID()
    {
        return new UnsignedInt(idDataSourceText.getValue());
    }

    @Override
    public void setSourceDataTextID(UnsignedInt inSourceDataTextID)
    {
        idDataSourceText.setValue( inSourceDataTextID.toLong() );
    }

    @Override
    public UnsignedInt getTargetDataTextID()
    {
        return new UnsignedInt(idDataTargetText.getValue());
    }

    @Override
    public void setTargetDataTextID(UnsignedInt inTargetDataTextID)
    {
        idDataTargetText.setValue( inTargetDataTextID.toLong() );
    }

    @Override
    public UnsignedByte getDataSourceStyleFlags()
    {
        // The unsigned byte is read into a wider type and wrapped; the setter stores it back
        // through toShort.
        return new UnsignedByte(cDataSourceStyle.getValue());
    }

    @Override
    public void setDataSourceStyleFlags(UnsignedByte inDataSourceStyleFlags)
    {
        cDataSourceStyle.setValue( inDataSourceStyleFlags.toShort() );
    }

    @Override
    public int getLimitRowsValue()
    {
        return nLimitRowsValue.getValue();
    }

    @Override
    public void setLimitRowsValue(int inLimitRowsValue)
    {
        nLimitRowsValue.setValue(inLimitRowsValue);
    }

    @Override
    public IJdeLogFont getLogFont()
    {
         // Returns the nested font wrapper itself, not a copy. It was built on this report's
         // buffer, so changes made through it act on this record.
         return zLogFont;
    }

    @Override
    public UnsignedShort getPointSize()
    {
        // Unsigned shorts are held as int in the SpecField and wrapped in UnsignedShort on each
        // read.
        return new UnsignedShort(nPointSize.getValue());
    }

    @Override
    public void setPointSize(UnsignedShort inPointSize)
    {
        nPointSize.setValue( inPointSize.toInt() );
    }

    @Override
    public UnsignedInt getRGBColorRef()
    {
        return new UnsignedInt(rgbColorRef.getValue());
    }

    @Override
    public void setRGBColorRef(UnsignedInt inRGBColorRef)
    {
        rgbColorRef.setValue( inRGBColorRef.toLong() );
    }

    @Override
    public int getScaleFactor()
    {
        return nScaleFactor.getValue();
    }

    @Override
    public void setScaleFactor(int inScaleFactor)
    {
        nScaleFactor.setValue(inScaleFactor);
    }

    @Override
    public UnsignedInt getNextTextID()
    {
        return new UnsignedInt(idNextTextId.getValue());
    }

    @Override
    public void setNextTextID(UnsignedInt inNextTextId)
    {
        idNextTextId.setValue( inNextTextId.toLong() );
    }

    @Override
    public int getSubsystemWaitTime()
    {
        return nSubsystemWaitTime.getValue();
    }

    @Override
    public void setSubsystemWaitTime(int inSubsystemWaitTime)
    {
        nSubsystemWaitTime.setValue(inSubsystemWaitTime);
    }

    @Override
    public UnsignedInt getCoverPageFlags()
    {
        return new UnsignedInt(dwCoverPage.getValue());
    }

    @Override
    public void setCoverPageFlags(UnsignedInt inCoverPageFlags)
    {
        dwCoverPage.setValue( inCoverPageFlags.toLong() );
    }

    @Override
    public RDAPaperType getPaperType()
    {
        // The stored string is wrapped in a new RDAPaperType on each read.
        return new RDAPaperType(szPaperType.toString());
    }

    @Override
    public void setPaperType(RDAPaperType inPaperType)
    {
        // A null paper type is stored as an empty string, so the field is always overwritten, even
        // for null.
        if (inPaperType != null)
        {
            szPaperType.setString( inPaperType.toString() );
        }
        else
        {
            szPaperType.setString("");
        }
    }

    @Override
    public IRDAPrintInfo getPrintInfo()
    {
         // Returns the nested print-info wrapper itself, not a copy. Like the font, it sits on
         // this report's buffer.
         return zPrintInfo;
    }

    // --------------- End of getters/setters in support of the IRDAReport interface -----------------
}
