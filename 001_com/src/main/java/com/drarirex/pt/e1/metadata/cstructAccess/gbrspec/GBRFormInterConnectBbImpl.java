/*
 * Maps a form-interconnect record onto a ByteBuffer: a header of count, names and a version
 * description, an embedded version data structure, flags, and then an array of ER parameters. A
 * single setupStructureAttributes(fi) works in both directions. With null it reads the existing
 * data and params from the buffer. Otherwise it writes from the given record, puts the params'
 * literal data in a separate repeating buffer built by GBRInterconnectUtility, and then moves the
 * main buffer past that data. Static size methods and reflective field-size hooks supply the
 * layout, and disabled state goes to a replaceable delegate.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class GBRFormInterConnectBbImpl
extends MDObjBbImpl
implements IGBRFormInterConnect, IGBRRecordBbInfo
{
    private static final GBRRecordType REC_TYPE = GBRRecordType.GBRFI;
    
    /**
     * Create writes from an IGBRFormInterConnect, wrap reads from the buffer, the builder wraps
     * the record, and sizing delegates to calcNeededBufferSize. A record of any other type fails
     * the cast with ClassCastException.
     */
    public static final IByteBufferGBRRecordFactory myFactory
                          = new IByteBufferGBRRecordFactory(){
    public IGBRRecord createGBRRecordBbImpl
    (ByteBuffer buffer, IGBRRecord record)
    throws SerializationException {
        return new GBRFormInterConnectBbImpl(buffer, (IGBRFormInterConnect)record);
    }
    public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer)
    throws SerializationException {
        return new GBRFormInterConnectBbImpl(buffer);
    }
    public GBRRecordBuilder createMetadataBuilder(IGBRRecord record)  {
        return new GBRFIBuilderBbImpl((IGBRFormInterConnect)record);
    }
    public int calcNeededBufferSizeForGBRRecord(IGBRRecord record, int offset) {
        return GBRFormInterConnectBbImpl.calcNeededBufferSize((IGBRFormInterConnect)record, offset);
    }
    };
    
    
    private static final int MAXLEN_PARAMDESC = 40;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRFormInterConnectBbImpl.class.getName());
    /**
     * The version object and every ER param get this one literal context, so all the literals in
     * this record are handled alike.
     */
    private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_LIT;

    private SpecFieldUShort iParamCount = null;
    private SpecFieldLPVOID lpVersion = null;
    private SpecFieldNID szApplication = null;
    private SpecFieldLPVOID lpszDesc = null;
    private SpecFieldNID szTmplName = null;
    private SpecFieldNID szForm = null;
    private SpecFieldString szVersionDesc = null;
    private DataStructObject versionObject = null;
    private SpecFieldUInt dwFlags = null;
    private ERParamBbImpl[] zParams = null;
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;
    
    
    public GBRFormInterConnectBbImpl(ByteBuffer buffer, IGBRFormInterConnect fi)
    throws SerializationException {
        super(buffer);
        setupStructureAttributes(fi);
    }
    
    /**
     * Passing null makes setupStructureAttributes read from the buffer instead of writing.
     */
    public GBRFormInterConnectBbImpl(ByteBuffer buffer)
    throws SerializationException {
        this(buffer, null);
    }

    /**
     * The no-argument form throws Error, because the layout here depends on whether a source
     * record was given.
     */
    protected void setupStructureAttributes() {
        throw new Error("Do not call this version of this method.  Call the overloaded version.");
    }

    /**
     * The order of field creation decides which bytes each field maps. The literal buffer has to
     * exist before the version object and the params are written into it.
     */
    protected void setupStructureAttributes(IGBRFormInterConnect fi)
    throws SerializationException {
        ByteBuffer buffer = getSpecData();
        this.iParamCount = new SpecFieldUShort(buffer);
        this.lpVersion = new SpecFieldLPVOID(buffer);
        this.szApplication = new SpecFieldNID(buffer);
        this.lpszDesc =  new SpecFieldLPVOID(buffer);
        this.szTmplName = new SpecFieldNID(buffer);
        // This stays null on the read path. On the write path it is the buffer that receives the
        // params' literal data.
        ByteBuffer repeatingBuffer = null;
        this.szForm = new SpecFieldNID(buffer);
        // The description is a fixed-capacity string sized by MAXLEN_PARAMDESC. Illegal XML
        // characters are scrubbed, and the scrubber is turned on before any value is read or set
        // through this class.
        this.szVersionDesc = new SpecFieldString(MAXLEN_PARAMDESC, buffer);
        szVersionDesc.enableIllegalXMLCharacterScrubber();
        // On read, the version object is wrapped from the buffer. On write, the literal buffer is
        // built from the params first, and createDSOBbImpl then writes the version object using
        // both buffers.
        if (null == fi) {
            this.versionObject = DataStructObjectBbFactory.getInstance()
                                        .wrapDataStructObjectBbImpl(buffer,LitContext);
        } else {
            repeatingBuffer = GBRInterconnectUtility.getLiteralDataBuffer(buffer, fi.getParams());
            this.versionObject = DataStructObjectBbFactory.getInstance()
                    .createDSOBbImpl(fi.getVersionObject().getDSOType(),
                                     fi.getVersionObject(),
                                     buffer,
                                     repeatingBuffer,
                                     LitContext);
        }
        // dwFlags is made after the version object, so it lands after whatever bytes the object
        // took in the main buffer.
        this.dwFlags = new SpecFieldUInt(buffer);
        
        // The params are set up only after dwFlags, which keeps them after the header in the main
        // buffer.
        if (null == fi) {
            setupPopulatedCollections();
        } else {
            setupEmptyCollections(fi, repeatingBuffer);
            // The count is stored after the params are written. It equals the collection size and
            // may be 0, which reads back as an empty array.
            this.iParamCount.setValue(fi.getParams().size());
            
            // continue after the literal data written for the params
            buffer.position(repeatingBuffer.position());
        }

		dumpFieldValues();
    }

    private void setupPopulatedCollections()
    throws SerializationException {
        ByteBuffer buffer = getSpecData();
        // Unlike the file I/O record, there is no minimum slot here: a count of 0 gives an empty
        // array and reads nothing. The count is read again on each pass of the loop, so it must
        // not change while the params are being read.
        this.zParams = new ERParamBbImpl[iParamCount.getValue()];
        for(int i=0; i<iParamCount.getValue(); i++){
            zParams[i] = new ERParamBbImpl(buffer, LitContext);
        }
    }

    /**
     * Each param writes its fixed part to the spec buffer and its literal data to literalBuffer,
     * in iterator order. An empty collection leaves the array empty.
     */
    private void setupEmptyCollections(IGBRFormInterConnect fi, ByteBuffer literalBuffer)
    throws SerializationException {
        this.zParams = new ERParamBbImpl[fi.getParams().size()];
        ByteBuffer buffer = getSpecData();
        Iterator<IERParam> it = fi.getParams().iterator();
        IERParam param;        
        int i = 0;
        while (it.hasNext()) {
            param = it.next();
            zParams[i] = new ERParamBbImpl
                            (buffer, LitContext, literalBuffer, param);
            i++;
        }
    }
    
    /**
     * The header is sized from the params, and the body from offset plus header size, including
     * the version object. For example, offset 0 with a 120-byte header sizes the body from 120.
     */
    public static int calcNeededBufferSize(IGBRFormInterConnect fi, int offset) {
        int size = GBRInterconnectUtility.calcNeededBufferSizeForHeader(GBRFormInterConnectBbImpl.class, fi.getParams(), offset);
        size += GBRInterconnectUtility.calcNeededBufferSizeForBody(fi.getParams(), fi.getVersionObject(), size+offset);
        return size;
    }

    public NID getApplicationName() {
        // Each call builds a new NID from the stored text with createNIDNoThrow, and the form and
        // template getters do the same.
        return NID.createNIDNoThrow(this.szApplication.toString());
    }

    public void setApplicationName(NID szApp) {
        this.szApplication.setNID(szApp);
    }

    public NID getTmplName() {
        return NID.createNIDNoThrow(this.szTmplName.toString());
    }

    public void setTmplName(NID szTmpl) {
        this.szTmplName.setNID(szTmpl);
    }

    public NID getFormName() {
        return NID.createNIDNoThrow(this.szForm.toString());
    }

    public void setFormName(NID szFormNames) {
        this.szForm.setNID(szFormNames);
    }

    /**
     * Each call returns a new VersionDesc built from the stored string.
     */
    public VersionDesc getVersionDesc() {
        return new VersionDesc(this.szVersionDesc.toString());
    }

    public void setVersionDesc(VersionDesc vers) {
        this.szVersionDesc.setString(vers.toString());
    }

    public DataStructObject getVersionObject() {
        return this.versionObject;
    }

    /**
     * A stored value of 0 or below returns the shared UnsignedInt.ZERO_VALUE rather than a new
     * object. For example, 5 returns new UnsignedInt(5), while 0 returns ZERO_VALUE.
     */
    public UnsignedInt getFlagWord() {
        long value = this.dwFlags.getValue();
        UnsignedInt flags = UnsignedInt.ZERO_VALUE;
        if (value > 0) {
            flags = new UnsignedInt(value);
        }
        return flags;
    }

    public void setFlagWord(UnsignedInt flag) {
        this.dwFlags.setValue(flag.toLong());
    }

    /**
     * Returns a fixed-size list view over the param array, which is empty when the count is 0.
     */
    public Collection getParams() {
        return Arrays.asList(zParams);
    }

	public GBRRecordType getRecordType(){
        return REC_TYPE;
    }

    /**
     * Supplies the byte size for szVersionDesc, the only field handled here. Any other field
     * raises AssertionError. If szVersionDesc is renamed, the lookup fails, and that
     * AssertionError is also logged as severe.
     */
    public static int getUnknownFieldSize(Field attrib) {
        try {
            if (attrib.equals(GBRFormInterConnectBbImpl.class.getDeclaredField("szVersionDesc"))) {
                return 82;
            }
            final AssertionError ae = new AssertionError(attrib.getName()+ " attribute needs to " +
            	               "be supported by getUnknownFieldSize().");
            throw ae;
        } catch (NoSuchFieldException nsfX) {
            final AssertionError ae = new AssertionError("Could not find known attribute name!  " +
                        "Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }    
    
    /**
     * Returns the data-structure size and alignment for versionObject and null for every other
     * field. If versionObject is renamed, the lookup raises AssertionError.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attrib) {
        try {
            if (attrib.equals(GBRFormInterConnectBbImpl.class.getDeclaredField("versionObject"))) {
                return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
            }
        } catch (NoSuchFieldException nsfX) {
            throw new AssertionError("Could not find known attribute name!  " +
                                     "Name of attribute could have changed.");
        }            
        return null;
    }

    protected Object getFieldValue(Field attrib)
    throws IllegalAccessException {
        return attrib.get(this);
    }
    
    /**
     * Builds the text reflectively from this object's fields, under the label
     * IGBRFormInterConnect.
     */
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IGBRFormInterConnect", this);
    }

	public boolean isDisabled(){
		return this.recordInfo.isDisabled();
	}
	
	public void setDisabled(boolean disabled){
		this.recordInfo.setDisabled(disabled);
	}
	    
	/**
	 * Null is rejected so that isDisabled and setDisabled always have a delegate to call.
	 */
	public void setIGBRRecordDelegate(IGBRRecord record){
		if(record==null){
			throw new IllegalArgumentException("record cannot be null.");
		}
		this.recordInfo = record;
	}
	
	public IGBRRecord getIGBRRecordDelegate(){
		return this.recordInfo;
	}
}
