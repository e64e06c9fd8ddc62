/*
 * Hands out direct byte buffers that each thread reuses. Every thread gets its own buffer on first
 * use, sized from the METADATA InitialBufferCapacity setting or 1024 by default. Callers never
 * receive that buffer itself, only a slice of it passed through ByteBuffUtilities.setByteOrder. If
 * a request needs more room than the thread's buffer holds, a bigger buffer replaces it for that
 * thread, and the starting size grows for threads that create buffers later. clearByteBufferRef
 * drops the thread's buffer, so the next request builds a fresh one.
 */
package com.drarirex.pt.e1.metadata.serializer;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;

import java.nio.ByteBuffer;

public class ByteBufferDispenser implements ByteBufferAccess
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( ByteBufferDispenser.class.getName() );
	/**
	 * Starting size for each newly created thread buffer. It is read at class load and later
	 * raised by getByteBuffer(int) when a larger size is asked for.
	 */
	private static int iniBufferCapacity = 1024;
	private static ByteBufferDispenser instance = new ByteBufferDispenser();	
	private static ThreadLocalByteBuffer threadLocalBuffer;	
	static {
		try {
		// A missing key or a non-numeric value returns the passed default, 1024. Any exception,
		// such as JDE.INI failing to open, is caught and logged, and 1024 is kept.
		iniBufferCapacity = JDE_INISettings.getInstance().getProperty( "METADATA", "InitialBufferCapacity", iniBufferCapacity);
	} catch (Exception e) {
		StringBuffer errorMessage = new StringBuffer(286);
		errorMessage.append("Error to load METADATA InitBufferCapacity property.");
		errorMessage.append(" Use default value ");
		errorMessage.append(iniBufferCapacity);
		errorMessage.append(". System will continue.");
		sE1Logger.severe( JdeLogComponent.METADATA, errorMessage.toString(), null, null, e );
	}
	if (sE1Logger.isDebug()) {
		sE1Logger.debug(JdeLogComponent.METADATA, "Initial ByteBuffer Capacity is " +iniBufferCapacity, null, null, null);
	}
		threadLocalBuffer = new ThreadLocalByteBuffer();
	}

	public static ByteBufferAccess getInstance() {
		return instance;
	}

	private static ByteBuffer createBuffer(int capacity) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering createBuffer. Need buffer size " +capacity, null, null, null);
		}
		// Two spare bytes are allocated beyond the usable limit.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(capacity + 2);
		// The limit marks the usable size, so createBuffer(1024) allocates 1026 bytes with the
		// limit at 1024.
		byteBuffer.limit(capacity	);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Exiting createBuffer. Created buffer " +byteBuffer, null, null, null);
		}
		return byteBuffer;
	}
	
	public ByteBuffer getByteBuffer(){
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering getByteBuffer.", null, null, null);
		}
		// The first get in a thread, or the first after remove, builds the buffer through
		// initialValue. The slice ends at whatever limit the last sized request left.
		ByteBuffer tempByteBuffer = (ByteBuffer)threadLocalBuffer.get();

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Exiting getByteBuffer. Return ByteBuffer is " +tempByteBuffer, null, null, null);
		}
		// Hand out a slice so the caller gets its own position and limit
		// over the thread's shared memory.
		return ByteBuffUtilities.setByteOrder(tempByteBuffer.slice());
	} 
	
	public void clearByteBufferRef(){
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Clearing Thread Local Buffer reference.", null, null, null);
		}
		// After this, the next request in this thread allocates a new buffer at the current
		// starting size.
		threadLocalBuffer.remove();
	} 
	
	public ByteBuffer getByteBuffer(int capacity){
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering getByteBuffer. Need capacity " +capacity, null, null, null);
		}
		ByteBuffer tempByteBuffer = (ByteBuffer)threadLocalBuffer.get();

		// capacity() counts the two spare bytes, so a buffer made for 1024 reports 1026.
		if(tempByteBuffer.capacity() < capacity)
		{
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.METADATA, "Existing ByteBuffer is too small, creating a new ByteBuffer.", null, null, null);
			}
			// Raising the shared starting size lets later threads begin at this size: a 4096
			// request when it is 1024 makes new thread buffers 4096.
			if (iniBufferCapacity < capacity) {
				iniBufferCapacity = capacity;
			}
			tempByteBuffer = createBuffer(capacity);
			// Stored so this thread reuses the larger buffer; the old one is no longer referenced
			// here.
			threadLocalBuffer.set(tempByteBuffer);
		}
		else{
			if (sE1Logger.isDebug()) {
				StringBuffer errorMessage = new StringBuffer(286);
				errorMessage.append("Buffer large enough (capacity = ");
				errorMessage.append(tempByteBuffer.capacity());
				errorMessage.append(") setting limit to ");
				errorMessage.append(capacity);
				sE1Logger.debug(JdeLogComponent.METADATA, errorMessage.toString(), null, null, null);
			}
			// The limit is narrowed to the request, so a request for 500 on a 1026-byte buffer
			// yields a 500-byte slice.
			tempByteBuffer.limit(capacity);
		}

		ByteBuffer returnBB = ByteBuffUtilities.setByteOrder(tempByteBuffer.slice());		

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Exiting getByteBuffer. Return ByteBuffer is " +tempByteBuffer, null, null, null);
		}		
				
		return returnBB;
	} 

	/**
	 * Supplies each thread's first buffer when get finds no value.
	 */
	private static class ThreadLocalByteBuffer extends ThreadLocal   {
		
		public Object initialValue() {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.METADATA, "initialValue() called.", null, null, null);
			}
		return ByteBufferDispenser.createBuffer(iniBufferCapacity);
		}
	}
}
