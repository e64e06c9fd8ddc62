package com.drarirex.pt.e1.metadata.serializer;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.exception.SerializerNotFoundException;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.factory.SerializerFactory;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferAccessSetter;

import java.io.Reader;
import java.io.Writer;
import java.nio.ByteBuffer;

/**
 * The C structure serializer: XML read through the Java serializer is turned into ByteBuffer
 * backed metadata objects, and any metadata object is written as XML through its Java
 * (Castor) form. Each object read gets a buffer of its own, so it stays valid after later reads.
 */
public class ByteBufferSerializer implements Serializer
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(ByteBufferSerializer.class.getName());

	/**
	 * Hands out a new buffer, in the platform byte order, for every request.
	 */
	private static final ByteBufferAccess NEW_BUFFER_ACCESS = new ByteBufferAccess()
	{
		// Each call allocates a new direct buffer, so objects transformed earlier keep their data
		// after later reads.
		public ByteBuffer getByteBuffer(int capacity)
		{
			return ByteBuffUtilities.setByteOrder(ByteBuffer.allocateDirect(capacity));
		}

		// Without a capacity there is no size to allocate, so the factory must always ask with
		// one.
		public ByteBuffer getByteBuffer()
		{
			throw new UnsupportedOperationException("A capacity is needed to create a buffer.");
		}

		// There is nothing to drop, because no buffer is held per thread.
		public void clearByteBufferRef()
		{
		}
	};

	private MetadataFactory byteBufferFactory;

	private MetadataFactory castorFactory;

	private Serializer javaSerializer;

	public ByteBufferSerializer() throws SerializerNotFoundException
	{
		// The to-ByteBuffer factory must also be a ByteBufferAccessSetter, or this cast throws
		// ClassCastException. It gets NEW_BUFFER_ACCESS before any transform runs, so every object
		// read gets a buffer of its own.
		byteBufferFactory = MetadataFactory.createToByteBufferFactory();
		((ByteBufferAccessSetter) byteBufferFactory).setByteBufferAccess(NEW_BUFFER_ACCESS);
		castorFactory = MetadataFactory.createToCastorFactory();
		javaSerializer = SerializerFactory.getJavaSerializer();
	}

	public IMetaDataObject getInstanceFromXML(Reader xmlMetaDataStreamReader, JdeSpecType theSpecType)
			throws SerializationException
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering getInstanceFromXML() for type, " + theSpecType, null, null, null);
		}
		// The XML is first parsed into the Java form and then copied into buffers. Parse errors
		// come out of the Java serializer as SerializationException.
		IMetaDataObject javaObject = javaSerializer.getInstanceFromXML(xmlMetaDataStreamReader, theSpecType);
		return byteBufferFactory.transform(javaObject);
	}

	public void getXMLFromInstance(Writer xmlMetaDataStreamWriter, IMetaDataObject objSrc) throws SerializationException
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering getXMLFromInstance() for type, " + objSrc.getSpecType(), null, null, null);
		}
		// Writing goes the other way. The object, whatever its form, is turned into its Castor
		// form, because the Java serializer writes XML from that form.
		javaSerializer.getXMLFromInstance(xmlMetaDataStreamWriter, castorFactory.transform(objSrc));
	}
}
