/*
 * Gives typed access to a COM event parameter record stored in a spec buffer: sequence number,
 * object and event IDs, OW type, three parameter type codes, type kind and copy word. Each getter
 * reads straight from a SpecField view on the buffer and each setter writes straight back, so
 * changes land in the underlying buffer with no separate save step. Unsigned 32- and 16-bit values
 * cross the interface as UnsignedInt and UnsignedShort, while the sequence and type kind stay
 * plain signed short and int. The static myFactory lets a caller build this wrapper from a buffer
 * without naming the class.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOCOMEventParameter;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOCOMEventParameterBbImpl extends MDObjBbImpl implements
		DSOCOMEventParameter {

	/**
	 * Stateless and shared; each call wraps the given buffer in a new instance, so two calls on
	 * one buffer give two views of the same bytes.
	 */
	public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory() {		
		@Override
		public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer bb) { return new DSOCOMEventParameterBbImpl(bb); }		
	};
	
	//-------------------------------------------------------------------------
	// Attributes
	//-------------------------------------------------------------------------

	// Parameter Sequence Number
	private SpecFieldShort nSeq;
	
	// 4-bytes - Object ID
	private SpecFieldUInt idObject;

	// 2-bytes - Event ID
	private SpecFieldUShort wEvent;

	// idOWType  4-bytes OW type
	private SpecFieldUInt idOWType;

	// idType  4-bytes ID Code for Parameter Data Type
	private SpecFieldUInt idType;

	// idType2	4-bytes. Additional ID Code for Parameter Data Type
	private SpecFieldUInt idType2;

	// idType3	4-bytes. Additional ID Code for Parameter Data Type
	private SpecFieldUInt idType3;

	// TypeKind	4-bytes. The Type Kind
	private SpecFieldInt TypeKind;

	// CopyWord	2-bytes. The Event Copy Word
	private SpecFieldUShort wCopyWord;
	
	//-------------------------------------------------------------------------
	// Constructors
	//-------------------------------------------------------------------------	
	
	public DSOCOMEventParameterBbImpl(ByteBuffer bb) {
		// Setup runs after the base constructor because it reads the spec buffer through
		// getSpecData().
		super(bb);	
		setupStructureAttributes();
	}
	
	//-------------------------------------------------------------------------
	// Interface methods
	//-------------------------------------------------------------------------	
	
	@Override
	public short getSequence() { return this.nSeq.getValue(); }
	@Override
	public void setSequence(short seq) { this.nSeq.setValue(seq); }
	
	/**
	 * A new UnsignedInt is made from the stored value on every call; setObjectID goes the other
	 * way through toLong().
	 */
	@Override
	public UnsignedInt getObjectID() { return new UnsignedInt(this.idObject.getValue()); }
	@Override
	public void setObjectID(UnsignedInt value) { this.idObject.setValue(value.toLong()); }
	
	/**
	 * The 16-bit event ID goes through UnsignedShort and toInt(), the same pattern used for the
	 * copy word.
	 */
	@Override
	public UnsignedShort getEventID() { return new UnsignedShort(this.wEvent.getValue()); }
	@Override
	public void setEventID(UnsignedShort value) { this.wEvent.setValue(value.toInt()); }
	
	@Override
	public UnsignedInt getOWType() { return new UnsignedInt(this.idOWType.getValue()); }
	@Override
	public void setOWType(UnsignedInt value) { this.idOWType.setValue(value.toLong()); }	
	
	/**
	 * The three parameter type codes are separate fields with separate accessors; setting one
	 * leaves the other two unchanged.
	 */
	@Override
	public UnsignedInt getParameterType() { return new UnsignedInt(this.idType.getValue()); }
	@Override
	public void setParameterType(UnsignedInt value) { this.idType.setValue(value.toLong()); }
	
	@Override
	public UnsignedInt getParameterType2() { return new UnsignedInt(this.idType2.getValue()); }
	@Override
	public void setParameterType2(UnsignedInt value) { this.idType2.setValue(value.toLong()); }
	
	@Override
	public UnsignedInt getParameterType3() { return new UnsignedInt(this.idType3.getValue()); }
	@Override
	public void setParameterType3(UnsignedInt value) { this.idType3.setValue(value.toLong()); }
	
	/**
	 * TypeKind is the one 32-bit field kept signed, so its value passes through as a Java int with
	 * no unsigned wrapper.
	 */
	@Override
	public int getTypeKind() { return this.TypeKind.getValue(); }
	@Override
	public void setTypeKind(int value) { this.TypeKind.setValue(value); }
	
	@Override
	public UnsignedShort getCopyWord() { return new UnsignedShort(this.wCopyWord.getValue()); }
	@Override
	public void setCopyWord(UnsignedShort value) { this.wCopyWord.setValue(value.toInt()); }
	
	//-------------------------------------------------------------------------
	// Expected methods 
	//-------------------------------------------------------------------------

	@Override
	protected Object getFieldValue(Field objField) throws IllegalAccessException { 
		return objField.get(this); 
	}
	
	/**
	 * No offsets are passed; all nine fields are created on one spec buffer in declaration order,
	 * so a new field must be added at the matching place both above and here.
	 */
	@Override
	protected void setupStructureAttributes() {
		ByteBuffer specBB = getSpecData();		
		this.nSeq = new SpecFieldShort(specBB);
		this.idObject = new SpecFieldUInt(specBB);
		this.wEvent = new SpecFieldUShort(specBB);
		this.idOWType = new SpecFieldUInt(specBB);
		this.idType = new SpecFieldUInt(specBB);
		this.idType2 = new SpecFieldUInt(specBB);
		this.idType3 = new SpecFieldUInt(specBB);
		this.TypeKind = new SpecFieldInt(specBB);
		this.wCopyWord = new SpecFieldUShort(specBB);		
	}	
	
	/**
	 * The record type is fixed to COMEVENTPARAM and not read from the buffer.
	 */
	@Override
	public DataStructObject.DataStructObjectRecordType getDSOType() { return DataStructObject.DataStructObjectRecordType.COMEVENTPARAM; }	
	
	/**
	 * Sizing goes through the base helper with this class; unlike the view column class, no static
	 * size hooks for complex members are declared here.
	 */
	static public int calcNeededBufferSize(int simpleAttributeSize) {
		return MDObjBbImpl.getNeededBufferSize(DSOCOMEventParameterBbImpl.class, simpleAttributeSize);
	}
	
}
