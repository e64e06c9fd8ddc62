/*
 * Wraps a header byte buffer as a hyper item data structure object holding one unsigned int object
 * ID, which its accessors convert to and from UnsignedInt. The factory builds one instance per
 * buffer. calcNeededBufferSize sizes the record by passing this class to
 * MDObjBbImpl.getNeededBufferSize.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOHyperItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOHyperItemBbImpl extends MDObjBbImpl implements DSOHyperItem {

	private SpecFieldUInt idObject;

	final static public IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
	{
		public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer headerBuffer) 
		{
			return new DSOHyperItemBbImpl(headerBuffer);
		}
	};

	public DSOHyperItemBbImpl(ByteBuffer headerBuffer) {
		super(headerBuffer);
		setupStructureAttributes();
	}

	public UnsignedInt getObjectID() {
		// Each call builds a new UnsignedInt, not linked to the buffer; write changes through
		// setObjectID.
		return new UnsignedInt(idObject.getValue());
	}

	public void setObjectID(UnsignedInt uiID) {
		idObject.setValue(uiID.toLong());
	}

	protected void setupStructureAttributes() 
	{
		ByteBuffer headerBuffer = getSpecData();
		idObject = new SpecFieldUInt(headerBuffer);
	}

	protected Object getFieldValue(Field f) throws IllegalAccessException 
	{
		// The reflective read is made from inside this class, so Java's access check allows its
		// private fields.
		return f.get(this);
	}
	
	public DataStructObjectRecordType getDSOType() 
	{
		return DataStructObjectRecordType.HYPERITEM;
	}

	public static int calcNeededBufferSize(int startIndexInBuffer)
	{
		return MDObjBbImpl.getNeededBufferSize(DSOHyperItemBbImpl.class, 
				startIndexInBuffer);
	}
}
