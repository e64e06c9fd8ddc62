/*
 * Metadata object that holds a spec type and passes every buffer request on to the shared
 * ByteBufferDispenser. The buffers it returns therefore come from the calling thread's reused
 * storage, not from memory owned by this object.
 */
package com.drarirex.pt.e1.metadata.serializer;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.nio.ByteBuffer;

public class ByteBufferInstance implements IMetaDataObject, ByteBufferAccess
{
	private JdeSpecType mySpecType;
	
	public ByteBufferInstance(JdeSpecType myParent) {
		this.mySpecType = myParent;
	}
	
	public JdeSpecType getSpecType() {
		return mySpecType;
	}
	
	public String getID() {
		return "";
	}
		
	public ByteBuffer getByteBuffer(int capacity) {
		return ByteBufferDispenser.getInstance().getByteBuffer(capacity);
	}
	
	public ByteBuffer getByteBuffer() {
		return ByteBufferDispenser.getInstance().getByteBuffer();
	}
	
	public void clearByteBufferRef() {
		ByteBufferDispenser.getInstance().clearByteBufferRef();
	}
	
}
