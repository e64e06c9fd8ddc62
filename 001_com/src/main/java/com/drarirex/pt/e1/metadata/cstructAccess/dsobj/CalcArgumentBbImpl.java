package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Cstruct view of a calculation argument. It holds either a DSOBJ or an operation header, and the
 * header may only be set while the DSOBJ is UNDEFINED.
 */
public class CalcArgumentBbImpl extends MDObjBbImpl implements CalcArgument {

	private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_BLOB;
	
	/**
	 * Sentinel used when a template has no DSOBJ, so that dsobj is never null. getDSOBJ() reports
	 * it back as null.
	 */
	private static final DataStructObject undefinedDSOBJ = new DataStructObject() {		
		@Override
		public DataStructObject.DataStructObjectRecordType getDSOType() {
			return DataStructObject.DataStructObjectRecordType.UNDEFINED;
		}
	};
	
	//-------------------------------------------------------------------------
	// Attributes
	//-------------------------------------------------------------------------
	
	private DataStructObject dsobj;
	private OperationHeaderBbImpl opHeaderArg;
	private SpecFieldUShort bInternalPtr;
	private SpecFieldUInt idEVDT;
	private SpecFieldLPVOID lpRuntimePointer;
	private JdeNativeAlignmentMember nativeAlignMember;
	
	//-------------------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------------------	
	
	/**
	 * Wraps an existing structure; the DSOBJ is read from the buffer at the given offset.
	 * @param bb
	 * @param offset
	 * @throws SerializationException
	 */		
	public CalcArgumentBbImpl(ByteBuffer bb, int offset) throws SerializationException {
		// With no template, the DSOBJ is wrapped from the existing bytes at offset instead of
		// being created.
		this(bb, null, null, offset);
	}
	
	/**
	 * Main constructor for the initializing all of the attributes of the structure 
	 * 
	 * The <code>masterBuffer</code> will be used as the source buffer for all of the attributes of the
	 * structure that are at a known offset inside the source.  The <code>allocationBuffer</code> will be
	 * used for all attributes that are technically not part of the buffer, but require new buffer space.
	 *
	 * If <code>template</code> is null, the DSOBJ is read from <code>masterBuffer</code>; otherwise it
	 * is created from the DSOBJ of <code>template</code> (or an UNDEFINED one if that is null).
	 *
	 * @param masterBuffer - a non-null ByteBuffer
	 * @param allocationBuffer - a non-null ByteBuffer
     * @param template - a CalcArgument that defines the buffer format for this attribute
     * @param offset - offset of this data structure in <code>masterBuffer</code>
	 * @throws SerializationException
	 */	
	public CalcArgumentBbImpl(ByteBuffer masterBuffer, ByteBuffer allocationBuffer, CalcArgument template, int offset) throws SerializationException {
		super(masterBuffer);
		setupStructureAttributes(allocationBuffer, template, offset);
	}
	
	@Override
	/**
	 * Not supported; the attributes are set up by the overloaded
	 * setupStructureAttributes() called from the constructor.
	 */
	protected void setupStructureAttributes() {
		// do not use
		throw new Error("Do not call this method - see overloaded version.");
	}
	
	private void setupStructureAttributes(ByteBuffer allocationBuffer, CalcArgument template, int offset) throws SerializationException {
		// The DSOBJ is set up first. The scalar fields are then created in their declared order on
		// the same spec buffer, so keep this order in step with the attribute list.
		ByteBuffer specBB = getSpecData();
			
		if (template == null) {
			dsobj = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(specBB, CalcArgumentBbImpl.LitContext, offset);
		} else {
			// A null template DSOBJ falls back to the UNDEFINED sentinel, so createDSOBbImpl
			// always receives a type.
			DataStructObject type = undefinedDSOBJ;
			if (template.getDSOBJ() != null)
				type = template.getDSOBJ();
			dsobj = DataStructObjectBbFactory.getInstance().createDSOBbImpl(type.getDSOType(), type,
					specBB, allocationBuffer, CalcArgumentBbImpl.LitContext, offset);
		}
			
		bInternalPtr = new SpecFieldUShort(specBB);
		idEVDT = new SpecFieldUInt(specBB);
		lpRuntimePointer = new SpecFieldLPVOID(specBB);
		nativeAlignMember = new JdeNativeAlignmentMember(specBB);
	}	
	
	//-------------------------------------------------------------------------
	// Methods defined as part of the Model Interface definition
	//-------------------------------------------------------------------------
	
	@Override
	public DataStructObject getDSOBJ() {
		// UNDEFINED means no DSOBJ is present; callers then see null and should look at
		// getOperation() instead.
		if (this.dsobj.getDSOType() == DataStructObject.DataStructObjectRecordType.UNDEFINED)
			return null;
		
		return this.dsobj;
	}
	
	@Override
	public OperationHeader getOperation() {
		return this.opHeaderArg;
	}
	void setOperationHeader(OperationHeaderBbImpl value) {
		if (value == null)
			throw new IllegalArgumentException("opHeader must be non-null");
		
		// Only one of the two may be present, so an Error is thrown if a real DSOBJ already
		// exists.
		if (this.dsobj.getDSOType() != DataStructObject.DataStructObjectRecordType.UNDEFINED)
			throw new Error("opHeader cannot be set if dsobj is not UNDEFINED");
		
		this.opHeaderArg = value;
	}
	
	@Override
	public JdeEVDT getSerializedEverestDataTypeID() {
		// The unsigned 32-bit value is narrowed to int before the enum lookup.
		return JdeEVDT.getEnumFromNum((int)this.idEVDT.getValue());
	}
	@Override
	public void setSerializedEverestDataTypeID(JdeEVDT idEVDT) {
		this.idEVDT.setValue(idEVDT.toInt());
	}
	
	
	//-------------------------------------------------------------------------
	// Expected methods 
	//-------------------------------------------------------------------------

	@Override
	protected Object getFieldValue(Field objField) throws IllegalAccessException { 
		return objField.get(this); 
	}
		
	static public int calcNeededBufferSize(int simpleAttributeSize) {
		// The size is computed by MDObjBbImpl from this class's declared fields;
		// simpleAttributeSize is passed through unchanged.
		return MDObjBbImpl.getNeededBufferSize(CalcArgumentBbImpl.class, simpleAttributeSize);
	}
	
	static public int[] getComplexTypeFieldAndAlignmentSize(Field objField) {
		try {
			// The name string must match the dsobj field, and renaming the field makes this throw
			// AssertionError. Only dsobj has a complex size; every other field returns null.
			Field innerField = CalcArgumentBbImpl.class.getDeclaredField("dsobj");
			if (objField.equals(innerField))
				return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ(); 
			else
				return null;
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
	}
	
}
