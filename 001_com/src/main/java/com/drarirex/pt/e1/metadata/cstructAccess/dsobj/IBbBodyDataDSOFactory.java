/*
 * Base for factories that build data-structure objects stored in a blob body, offering two entry
 * points: one that copies an existing object into the blob together with a header buffer, and one
 * that only wraps bytes already present.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.nio.ByteBuffer;

abstract class IBbBodyDataDSOFactory extends IByteBufferDSOFactory
{
   public abstract DataStructObject createDSOBbImpl(
         ByteBuffer blobPosLocalToBlob, ByteBuffer headerBuff,
         DataStructObject interfaceToWrap ) throws SerializationException;
   
   public abstract DataStructObject wrapOnlyDataStructObjectBbImpl( ByteBuffer blobBodyBuffer ) throws SerializationException;
   
   /* (non-Javadoc)
    * Not supported for body data; use wrapOnlyDataStructObjectBbImpl
    * or createDSOBbImpl instead.
    * @see com.drarirex.pt.e1.metadata.cstructAccess.dsobj.IByteBufferDSOFactory#wrapDataStructObjectBbImpl(java.nio.ByteBuffer)
    */
   public DataStructObject wrapDataStructObjectBbImpl( ByteBuffer bodyBuffer )
   {
      // The single-buffer wrap is not offered here, so callers must use one of the two abstract
      // methods.
      throw NOT_IMPL_EXCEPTION;
   }
}
