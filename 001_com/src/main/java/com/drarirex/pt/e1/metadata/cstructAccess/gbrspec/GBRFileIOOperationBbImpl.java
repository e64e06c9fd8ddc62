/*
 * Maps a table I/O operation record onto a ByteBuffer: a fixed header, then an array of
 * parameters. Both constructors first lay out the header fields. One then writes params taken from
 * an existing IGBRFileIOOperation, and the other checks the operation code and reads the params
 * back from the buffer. Both constructors and the static size methods use the same rule, that the
 * param array has at least one slot, so the computed size matches what is laid out. Disabled state
 * is passed on to a replaceable delegate record.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOFileIOBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class GBRFileIOOperationBbImpl
extends MDObjBbImpl
implements IGBRFileIOOperation, IGBRRecordBbInfo
{
    private static final GBRRecordType REC_TYPE = GBRRecordType.FILEIO_OP;
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRFileIOOperationBbImpl.class.getName());

    
    private SpecFieldUShort iOperation = null;
    private DSOFileIOBbImpl zFileIO = null;
    private SpecFieldUShort iParamCount = null;
    private SpecFieldUInt idIndex = null;
    private SpecFieldUInt dwFlags = null;
    private GBRParamBbImpl[] zParams = null;
    /**
     * This delegate holds the disabled state. It starts as GBRRecordBbImpl.NO_OP_IMPL until
     * setIGBRRecordDelegate replaces it.
     */
    private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;
    
    
    /**
     * On the write path, the header fields come first and the params are written after them. The
     * param count is stored last and holds the real size, so it can be 0 even though one slot was
     * laid out.
     */
    public GBRFileIOOperationBbImpl(ByteBuffer buffer, IGBRFileIOOperation fileIO)
    throws SerializationException {
        super(buffer);
        setupStructureAttributes();
        setupEmptyCollections(fileIO);
        this.iParamCount.setValue(fileIO.getGBRParams().size());
    }
    
    /**
     * On the read path, getOperation is called only to check the code. An IllegalArgumentException
     * from the conversion is rethrown as BAD_TABLE_IO_OPERATION before any params are read.
     */
    public GBRFileIOOperationBbImpl(ByteBuffer buffer)
    throws SerializationException {
        super(buffer);
        setupStructureAttributes();
        try {
            getOperation();
        } catch (IllegalArgumentException iaX) {
            throw new SerializationException(SerializationException.ErrorCode.BAD_TABLE_IO_OPERATION,
                                             iaX.getMessage());
        }
        setupPopulatedCollections();
    }

    /**
     * Every field is made from the same spec buffer in turn, so the order of these lines decides
     * which bytes each field maps. Reordering them would shift every later field.
     */
    protected void setupStructureAttributes() {
        ByteBuffer buffer = getSpecData();
        this.iOperation = new SpecFieldUShort(buffer);
        this.zFileIO = new DSOFileIOBbImpl(buffer);
        this.iParamCount = new SpecFieldUShort(buffer);
        this.idIndex = new SpecFieldUInt(buffer);
        this.dwFlags = new SpecFieldUInt(buffer);
        dumpFieldValues();
    }

    private void setupPopulatedCollections()
    throws SerializationException {
        ByteBuffer buffer = getSpecData();
        int count = iParamCount.getValue();
        // the param array always holds at least one entry
        if (count == 0)
            count = 1;
        this.zParams = new GBRParamBbImpl[count];
        for (int i=0; i<count; i++) {
            // Params are read back to back from the buffer in index order. A stored count of 0
            // still reads one entry, which matches the single slot the write path lays out.
            zParams[i] = new GBRParamBbImpl(buffer);
        }
    }

    /**
     * Write-side counterpart of setupPopulatedCollections. With 3 params, slots 0 to 2 are filled
     * in iterator order. With none, slot 0 is wrapped from the buffer so the layout keeps its one
     * required entry.
     */
    private void setupEmptyCollections(IGBRFileIOOperation fileIO)
    throws SerializationException {
        int count = fileIO.getGBRParams().size();
        if (count == 0)
            count = 1;
        this.zParams = new GBRParamBbImpl[count];
        ByteBuffer buffer = getSpecData();
        if (fileIO.getGBRParams().size() > 0) {
            Iterator<IGBRParam> it = fileIO.getGBRParams().iterator();
            IGBRParam param;        
            int i = 0;
            while (it.hasNext()) {
                param = it.next();
                zParams[i] = new GBRParamBbImpl(buffer, param, null);
                i++;
            }
        } else {
            zParams[0] = new GBRParamBbImpl(buffer);
        }
    }

    /**
     * The body is sized at offset plus header size because the body sizing takes the absolute
     * position. For example, offset 10 with a 20-byte header sizes the body from 30.
     */
    public static int calcNeededBufferSize(IGBRFileIOOperation fileIO,
                                           int offset) {
        int size = calcNeededBufferSizeForHeader(offset);
        size += calcNeededBufferSizeForBody(fileIO, size+offset);
        return size;
    }

    public static int calcNeededBufferSizeForHeader(int offset) {
        return getNeededBufferSize(GBRFileIOOperationBbImpl.class, offset);
    }

    /**
     * Sizes the param array with at least one slot, as the constructors do, and then adds each
     * param's own body at the running absolute position. With zero params only the single slot is
     * counted and the loop adds nothing.
     */
    public static int calcNeededBufferSizeForBody(IGBRFileIOOperation fileIO,
                                                  int offset) {
        int arrayCount = fileIO.getGBRParams().size();
        if (arrayCount == 0)
            arrayCount = 1;
        int size = getNeededBufferSizeForArray(arrayCount,
                                               GBRParamBbImpl.class,
                                               offset);
        IGBRParam param;
        for (Iterator<IGBRParam> it = fileIO.getGBRParams().iterator();
             it.hasNext();) {
            param = it.next();
            size += GBRParamBbImpl.calcNeededBufferSizeForBody(param,
                                                               size+offset);
        }
        return size;
    }

    /**
     * Gives the size and alignment of the embedded zFileIO structure and returns null for any
     * other field. If zFileIO is renamed, the lookup fails and raises AssertionError.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field attrib) {
        try {
            if (attrib.equals(GBRFileIOOperationBbImpl.class.getDeclaredField("zFileIO"))) {
                return MDObjBbImpl.getStructureSizes(DSOFileIOBbImpl.class);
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

    public GBRRecordType getRecordType() {
        return REC_TYPE;
    }
    
    /**
     * Create writes from an IGBRFileIOOperation, wrap reads from the buffer, the builder wraps the
     * record, and sizing delegates to calcNeededBufferSize. Each method casts its IGBRRecord
     * argument, so any other record type throws ClassCastException.
     */
    public static final IByteBufferGBRRecordFactory myFactory =
    	new IByteBufferGBRRecordFactory(){
        public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord record)
        throws SerializationException {
            return new GBRFileIOOperationBbImpl(buffer, (IGBRFileIOOperation)record);
        }
        public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer)
        throws SerializationException {
            return new GBRFileIOOperationBbImpl(buffer);
        }
        public GBRRecordBuilder createMetadataBuilder(IGBRRecord fileIO) {
            return new GBRFileIOBuilderBbImpl((IGBRFileIOOperation)fileIO);
        }
        public int calcNeededBufferSizeForGBRRecord(IGBRRecord fileIO, int offset) {
            return GBRFileIOOperationBbImpl.calcNeededBufferSize((IGBRFileIOOperation)fileIO, offset);
        }
    };

    public IGBRFileIOOperation.Operations getOperation() {
        // The stored unsigned short is narrowed to short for the enum lookup. An unknown code
        // throws IllegalArgumentException, which the read constructor relies on.
        return Operations.getEnumFromNum((short)iOperation.getValue());
    }

    public void setOperation(IGBRFileIOOperation.Operations op) {
        iOperation.setValue(op.toInt());
    }

    public DSOFileIO getDsFileIO() {
        return zFileIO;
    }
    
    /**
     * Each call returns a new UnsignedInt wrapping the current stored value, and the same holds
     * for getFlagWord.
     */
    public UnsignedInt getIndexId() {
        return new UnsignedInt(this.idIndex.getValue());
    }
    
    public void setIndexId(UnsignedInt id) {
        this.idIndex.setValue(id.toLong());
    }
    
    public UnsignedInt getFlagWord() {
        return new UnsignedInt(this.dwFlags.getValue());
    }
    
    public void setFlagWord(UnsignedInt flags) {
        this.dwFlags.setValue(flags.toLong());
    }

    /**
     * Returns a fixed-size list view over the param array, so it has at least one element even
     * when the count field is 0. Calling add or remove on it throws UnsupportedOperationException.
     */
    public Collection getGBRParams() {
        return Arrays.asList(zParams);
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
	public void setIGBRRecordDelegate(IGBRRecord delegate){
		if(delegate==null){
			throw new IllegalArgumentException("record cannot be null.");
		}
		this.recordInfo = delegate;
	}
	
	public IGBRRecord getIGBRRecordDelegate(){
		return this.recordInfo;
	}
}
