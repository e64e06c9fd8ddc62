/*
 * Wraps a constant data structure object in a spec buffer as three 32-bit unsigned fields: a
 * system variable ID, a constant ID and an Everest data type ID. The variable and data type IDs
 * are exposed as enums, converted on every access, while the constant ID is exposed as an
 * UnsignedInt. Reads and writes go directly to the buffer through the SpecField views, and the
 * static myFactory builds the wrapper from a buffer.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOConstantBbImpl extends MDObjBbImpl implements
		DSOConstant {

	/**
	 * Stateless and shared; each call returns a new wrapper on the given buffer.
	 */
	public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {		
		@Override
		public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer bb) { return new DSOConstantBbImpl(bb); }		
	};
	
	//-------------------------------------------------------------------------
	// Attributes
	//-------------------------------------------------------------------------

	// The System Variable ID
	private SpecFieldUInt idVariable;
	
	// The ID of the Constant
	private SpecFieldUInt idConstant;
	
	// Everest Data Type ID
	// Values from JdeEVDT
	private SpecFieldUInt idEVDT;
	
	//-------------------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------------------	
	
	public DSOConstantBbImpl(ByteBuffer bb) {
		super(bb);	
		setupStructureAttributes();
	}
	
	//-------------------------------------------------------------------------
	// Interface methods
	//-------------------------------------------------------------------------	
	
	@Override
	public DSOSystemVariable.SystemVariableID getVariableID() { return DSOSystemVariable.SystemVariableID.getEnumFromNum((short)this.idVariable.getValue()); }
	/**
	 * The getter narrows the stored value to short before getEnumFromNum, and this setter writes
	 * toShort() into the 32-bit field, so only values that fit in a short round-trip.
	 */
	@Override
	public void setVariableID(DSOSystemVariable.SystemVariableID value) { this.idVariable.setValue(value.toShort()); }
	
	@Override
	public UnsignedInt getConstantID() { return new UnsignedInt(this.idConstant.getValue()); }
	@Override
	public void setConstantID(UnsignedInt value) { this.idConstant.setValue(value.toLong()); }
	
	/**
	 * Like the variable ID, the data type value is cast to short before lookup; for example a
	 * stored 0x00010005 would be looked up as 5.
	 */
	@Override
	public JdeEVDT getEverestDataTypeID() { return JdeEVDT.getEnumFromNum((short)this.idEVDT.getValue()); }
	@Override
	public void setEverestDataTypeID(JdeEVDT value) { this.idEVDT.setValue(value.toInt()); }
	
	//-------------------------------------------------------------------------
	// Expected methods 
	//-------------------------------------------------------------------------

	@Override
	protected Object getFieldValue(Field objField) throws IllegalAccessException { 
		return objField.get(this); 
	}
	
	@Override
	protected void setupStructureAttributes() {
		// No offsets are passed; the three fields are created on one spec buffer in declaration
		// order, so keep this order in step with the declarations above.
		ByteBuffer specBB = getSpecData();
		this.idVariable = new SpecFieldUInt(specBB);
		this.idConstant = new SpecFieldUInt(specBB);
		this.idEVDT = new SpecFieldUInt(specBB);
	}
	
	/**
	 * The record type is fixed to CONSTANT and not read from the buffer.
	 */
	@Override
	public DataStructObject.DataStructObjectRecordType getDSOType() { return DataStructObject.DataStructObjectRecordType.CONSTANT; } 	
	
	/**
	 * Sizing goes through the base helper with this class and the caller's simple-attribute size.
	 */
	static public int calcNeededBufferSize(int simpleAttributeSize) {
		return MDObjBbImpl.getNeededBufferSize(DSOConstantBbImpl.class, simpleAttributeSize);
	}
	
}
