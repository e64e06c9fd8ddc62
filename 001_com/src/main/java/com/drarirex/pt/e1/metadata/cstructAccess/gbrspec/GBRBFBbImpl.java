/*
 * Maps a GBR business-function record onto a ByteBuffer: a header of parameter count, 32-character
 * function name, template NID and flags, then an array of ERParam headers followed by their
 * bodies. The wrap constructor reads the header, requires a template name, then reads as many
 * ERParam entries as the stored count. The build constructor binds the header, lays each source
 * param's header into the spec buffer and its body into a second buffer that starts after the
 * header array, and stores the count last. The static size methods follow the same layout so
 * callers can allocate first, and myFactory routes generic record code here.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRBF;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class GBRBFBbImpl
        extends MDObjBbImpl
        implements IGBRBF, IGBRRecordBbInfo {
    private static final IGBRRecord.GBRRecordType REC_TYPE = IGBRRecord.GBRRecordType.GBRBF;
    /**
     * Each method casts to IGBRBF; the build path reads the source's params, so igbrFromSrc must
     * be non-null there.
     */
    public static final IByteBufferGBRRecordFactory myFactory = new IByteBufferGBRRecordFactory() {
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord igbrFromSrc) throws SerializationException
        {
            return new GBRBFBbImpl(buffer, (IGBRBF)igbrFromSrc);
        }
        public GBRRecordBuilder createMetadataBuilder(IGBRRecord igbrFromSrc)
        {
            return new GBRBFBuilderBbImpl((IGBRBF)igbrFromSrc);
        }
        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer) throws SerializationException
        {
            return new GBRBFBbImpl(buffer);
        }
        public int calcNeededBufferSizeForGBRRecord(IGBRRecord igbrFromSrc, int structOffset)
        {
            return GBRBFBbImpl.calcNeededBufferSize((IGBRBF)igbrFromSrc, structOffset);
        }
    };

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRBFBbImpl.class.getName());

    /**
     * Every ERParam is created with this literal context, in both modes.
     */
    private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_LIT;

    /* Fields needed for the Struct Fields mapping*/
    private SpecFieldUShort iParamCount = null;
    private SpecFieldString szFuncName = null;
    private SpecFieldNID szTmplName = null;
    private SpecFieldUInt dwFlags = null;
    /**
     * One entry per parameter; its length matches iParamCount in both modes.
     */
    private ERParamBbImpl[] zParams = null;

    // GBRRecordBbInfo delegate
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;

    /**
     * Header fields are bound first so the spec buffer sits at the start of the param array; the
     * count is stored only after the params are laid out.
     */
    public GBRBFBbImpl(ByteBuffer rawData, IGBRBF igbrFromSrc) throws SerializationException
    {
        super(rawData);
        
        setupStructureAttributes();
        setupEmptyCollections(igbrFromSrc);
        
        iParamCount.setValue(igbrFromSrc.getParams().size());
    }

    /**
     * The template check runs before any params are read, so a record without a template name
     * fails without touching the param array.
     */
    public GBRBFBbImpl(ByteBuffer rawData) throws SerializationException
    {
        super(rawData);
        
        setupStructureAttributes();
        
        // Warn the client if attempting to make a non-DS type object from metadata (GBRBF)
        if (getTmplName() == null)
        {
            throw new SerializationException(SerializationException.ErrorCode.GBR_BF_DOES_NOT_HAVE_DSTR,
                    getFunctionName().toString());
        }
        
        setupPopulatedCollections();
    }

    protected void setupStructureAttributes()
    {
        ByteBuffer bb = this.getSpecData();

        // Bound in this order against the spec buffer; the function name holds 32 characters.
        this.iParamCount = new SpecFieldUShort(bb);
        this.szFuncName = new SpecFieldString(32, bb);
        this.szTmplName = new SpecFieldNID(bb);
        this.dwFlags = new SpecFieldUInt(bb);

        this.dumpFieldValues();
    }
    
    private void setupPopulatedCollections()
            throws SerializationException
    {
        ByteBuffer bb = this.getSpecData();
        
        // Each ERParam reads its header from the spec buffer in turn, so entries are consecutive
        // and in stored order.
        zParams = new ERParamBbImpl[iParamCount.getValue()];
        for (int i=0; i<iParamCount.getValue(); i++)
        {
            zParams[i] = new ERParamBbImpl(bb, LitContext);
        }
    }
    
    private void setupEmptyCollections(IGBRBF igbrFromSrc)
            throws SerializationException
    {
        int numParams =  igbrFromSrc.getParams().size();
        zParams = new ERParamBbImpl[numParams];
        
        ByteBuffer specBuffer = this.getSpecData();

        // param bodies are written after the array of param headers
        ByteBuffer bodyBuffer = ByteBuffUtilities.DuplicateBuffer(specBuffer);
        // Bodies start right after the whole header array; for three params that is the current
        // spec position plus the aligned size of three ERParamBbImpl headers at that position.
        bodyBuffer.position(specBuffer.position() + MDObjBbImpl.getNeededBufferSizeForArray(
                numParams, ERParamBbImpl.class, specBuffer.position()));

        Iterator paramsIter = igbrFromSrc.getParams().iterator();
        int i=0;
        while (paramsIter.hasNext())
        {
            // Each param binds its header at the spec position and writes its body through
            // bodyBuffer, so headers and bodies keep the same order.
            zParams[i] = new ERParamBbImpl(specBuffer, LitContext, bodyBuffer,
                    ((IERParam)paramsIter.next()));
            i++;
        }
        // Moves the spec buffer past the last body so following data starts after the whole
        // record.
        specBuffer.position(bodyBuffer.position());
    }
    
    

    public static int calcNeededBufferSize(IGBRBF igbrFromSrc, int structOffset)
    {
        int headerSize = calcNeededBufferSizeForHeader(structOffset);
        int bodySize = calcNeededBufferSizeForBody(igbrFromSrc, (structOffset + headerSize));

        return (headerSize + bodySize);
    }

    public static int calcNeededBufferSizeForHeader(int structOffset)
    {
        return getNeededBufferSize(GBRBFBbImpl.class, structOffset);
    }
    
    /**
     * The header array is sized first, then each param body at its absolute offset, so padding
     * matches the layout; offset tracks the position relative to structOffset.
     */
    public static int calcNeededBufferSizeForBody(IGBRBF igbrFromSrc, int structOffset)
    {
        int totalSize = 0;

        totalSize += MDObjBbImpl.getNeededBufferSizeForArray(igbrFromSrc.getParams().size(),
                ERParamBbImpl.class, structOffset);
        int offset = totalSize;

        // loop for collection
        for (IERParam param : (Collection<IERParam>) igbrFromSrc.getParams())
        {
            int sz = ERParamBbImpl.calcNeededBufferSizeForBody(param, offset + structOffset);
            totalSize += sz;
            offset += sz;
        }
        return totalSize;
    }
    

    public FunctionName getFunctionName()
    {
        return new FunctionName( this.szFuncName.toString() );
    }
    public void setFunctionName(FunctionName val)
    {
        this.szFuncName.setString( val.toString() );
    }

    /**
     * Returns null when the stored template name reads as null, otherwise builds the NID with the
     * non-throwing factory.
     */
    public NID getTmplName()
    {
        return ( (null == this.szTmplName.toString()) ? null : NID.createNIDNoThrow( this.szTmplName.toString() ) );
    }
    /**
     * A null name is rejected, so the wrap constructor's template check cannot be bypassed through
     * this setter.
     */
    public void setTmplName(NID val)
    {
        if (null == val)
        {
            throw new IllegalArgumentException("name cannot be null!");
        }
        else
        {
            this.szTmplName.setNID( val );
        }
    }

    public UnsignedInt getFlags()
    {
        return new UnsignedInt( this.dwFlags.getValue() );
    }
    public void setFlags(UnsignedInt val)
    {
        // Flags are held as an unsigned int and written through the long form.
        this.dwFlags.setValue( val.toLong() );
    }

    public GBRRecordType getRecordType()
    {
        return REC_TYPE;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by zParams; elements can be replaced, but add
     * and remove throw UnsupportedOperationException.
     */
    public Collection getParams()
    {
        return Arrays.asList(this.zParams);
    }
    
    /**
     * Only szFuncName has a size reflection cannot derive; any other field raises an
     * AssertionError.
     */
    public static int getUnknownFieldSize(Field field)
    {
        int szReturn = 0;
        try
        {
            if (field.equals(GBRBFBbImpl.class.getDeclaredField("szFuncName")))
            {
                szReturn = 66;  // (32 chars + NULL) * 2 bytes
            }
            else
            {
                throw new AssertionError(field.getName() +
                        " attribute needs to be supported by getUnknownFieldSize().");
            }
        }
        catch (NoSuchFieldException nsfe)
        {
            AssertionError e = new AssertionError(
                    "Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, e);
            throw e;
        }
        return szReturn;
    }

    protected Object getFieldValue(Field field) throws IllegalAccessException
    {
        return field.get(this);
    }

    /**
     * No field here is a complex type, so every lookup returns null.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        return null;
    }

    /**
     * Until setIGBRRecordDelegate is called these calls go to GBRRecordBbImpl.NO_OP_IMPL.
     */
    public boolean isDisabled()
    {
        return this.recordInfo.isDisabled();
    }

    public void setDisabled( boolean disable )
    {
        this.recordInfo.setDisabled(disable);
    }

    /**
     * Rejecting null keeps recordInfo non-null for the delegating methods.
     */
    public void setIGBRRecordDelegate(IGBRRecord recordInfo)
    {
        if (null == recordInfo)
        {
            throw new IllegalArgumentException("record cannot be null.");
        }

        this.recordInfo = recordInfo;
    }

    public IGBRRecord getIGBRRecordDelegate()
    {
        return this.recordInfo;
    }
}
