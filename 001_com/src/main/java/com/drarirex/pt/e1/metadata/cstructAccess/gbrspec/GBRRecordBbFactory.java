package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.RecordTypeNotSupportedException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;

import java.nio.ByteBuffer;

/**
 * This factory creates the direct ByteBuffer backed
 * {@link IGBRRecord}s.
 */
public class GBRRecordBbFactory
{
   private static final E1Logger sE1Logger = JdeLog
      .getE1Logger( GBRRecordBbFactory.class.getName() );

   /**
    * Container for the size of the GBR spec union.
    */
   static public int gbrSpecUnionSize = 0;

   /**
    * Obtains an ByteBuffer type-specific {@link IGBRRecord} implementation, with
    * the specified <code>recordType</code>, that is wrapped around the specified
    * {@link ByteBuffer} in the position that the ByteBuffer' position() method is set
    * to.
    *
    * @param buffer The {@link ByteBuffer} that contains the serialized data.
    *
    * @param recordType The type of {@link IGBRRecord} implementation that is
    * being instantiated.
    *
    * @return The wrapper implementation that wraps the backing ByteBuffer and starts from
    * the specified <code>position</code>.
    *
    * @throws SerializationException Indicates that the serialized data fails
    * some data sanity checks, most likely because the serialized data is not well
    * formed.
    *
    * @throws IllegalArgumentException Thrown if <code>recordType</code> is <code>null</code>.
    * This is possible, since the {@link IGBRRecord.GBRRecordType#getEnumFromNum} static
    * method can return <code>null</code>, indicating that there is no defined GBR Record
    * Type for the value.
    *
    * @throws RecordTypeNotSupportedException Thrown when a {@link IGBRRecord} with the specified
    * <code>recordType</code> is not supported by the direct {@link ByteBuffer} backend
    * implementation of this helper.
    */
   public static IGBRRecord wrapGBRRecordBbImpl(
      ByteBuffer buffer,
      IGBRRecord.GBRRecordType recordType)
   throws SerializationException
   {
      // A null type is rejected here, before the table lookup, where getArrayIndex() would
      // otherwise fail with a less descriptive exception.
      if (recordType == null)
         throw new java.lang.IllegalArgumentException(
            "recordType cannot be null!  Possible unknown record type.");

      // The message is built only when debug logging is on, so the normal path pays no
      // string-building cost.
      if (sE1Logger.isDebug())
      {
         StringBuffer msg = new StringBuffer(286);

         msg.append("Wrapping GBRRecord (");
         msg.append(recordType);
         msg.append(") start byte position = ");
         msg.append(buffer.position());

         sE1Logger.debug(JdeLogComponent.METADATA,
            msg.toString(), null, null, null);
      }

      // The factory table is indexed by the type's array index. An empty slot means the direct
      // ByteBuffer backend has no implementation for that type, which is reported as
      // RecordTypeNotSupportedException rather than returned as null.
      IByteBufferGBRRecordFactory myFactory =
         ToByteBufferGBRRecordBuilderDirectorFactory.getFactories()[
            recordType.getArrayIndex()];

      if (myFactory != null)
         return myFactory.wrapGBRRecordBbImpl(buffer);
      else
         throw new RecordTypeNotSupportedException(
            "GBRRecord type " + recordType + " is not supported");
   }


   /**
    * Creates the ByteBuffer type-specific {@link IGBRRecord} implementation, with
    * the record type of the specified <code>metaData</code>, that is wrapped around
    * the specified {@link ByteBuffer} in the position that the ByteBuffer' position()
    * method is set.  This routine creates the object and writes out the necessary
    * object headers, etc. to the buffer; moving the ByteBuffer' position cursor to
    * the end of the created object.
    *
    * @param buffer The {@link ByteBuffer} that contains the serialized data.
    *
    * @param metaData The metadata object that contains the different values
    * that are to be set into the <code>buffer</code> field values.
    *
    * @return The wrapper implementation that wraps the backing ByteBuffer and starts
    * from the specified <code>position</code>.
    *
    * @throws SerializationException Thrown when the data needed to be put into the
    * specified <code>buffer</code> fails to be handled correctly by the
    * implementation.
    *
    * @throws RecordTypeNotSupportedException Thrown when a {@link IGBRRecord} with the
    * record type of <code>metaData</code> is not supported by the direct
    * {@link ByteBuffer} backend implementation of this helper.
    */
   public static IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord metaData)
   throws SerializationException
   {
      // The message is built only when debug logging is on.
      if (sE1Logger.isDebug())
      {
         StringBuffer msg = new StringBuffer(286);

         msg.append("Creating GBRRecord (");
         msg.append(metaData.getRecordType());
         msg.append(") start byte position = ");
         msg.append(buffer.position());

         sE1Logger.debug(JdeLogComponent.METADATA,
            msg.toString(), null, null, null);
      }

      IGBRRecord.GBRRecordType recordType = metaData.getRecordType();

      // This uses the same table lookup as wrapGBRRecordBbImpl, so only types that can be wrapped
      // can also be created.
      IByteBufferGBRRecordFactory myFactory =
         ToByteBufferGBRRecordBuilderDirectorFactory.getFactories()[
            recordType.getArrayIndex()];

      if (myFactory != null)
      {
         // The factory writes the record and leaves the buffer position at its end. The cast below
         // requires every registered factory to return an MDObjBbImpl subclass. Element [1] of
         // getStructureSizes is the alignment, so whatever is written after this record starts on
         // that boundary.
         IGBRRecord anER = myFactory.createGBRRecordBbImpl(buffer, metaData);

         //Align the buffer position to the created record's structure alignment.
         MDObjBbImpl.alignBufferPosition(buffer, MDObjBbImpl.getStructureSizes(
            ((MDObjBbImpl)anER).getMainWrapperClass())[1]);

         return anER;
      }
      else
         throw new RecordTypeNotSupportedException(
            "GBRRecord type " + recordType + " is not supported");
   }


   /**
    * Calculates the number of bytes needed in the {@link ByteBuffer}, starting
    * at the read/write cursor <code>startPosition</code>, to serialize the
    * specified object.
    *
    * @param metaData The metadata object to calculate size for.
    *
    * @param startPosition The position in the destination {@link ByteBuffer} that
    * would have the read/write cursor set to in order to start writing the
    * current object.  The position is required so that padding can be calculated
    * correctly.
    *
    * @return The number of bytes needed in the {@link ByteBuffer} to be able
    * to serialize the current object.
    */
   public static int calcNeededBufferSizeForGBRRecord(
      IGBRRecord metaData,
      int startPosition)
   {
      IGBRRecord.GBRRecordType recordType = metaData.getRecordType();

      // The start position is passed through unchanged because the padding a record needs depends
      // on where it begins in the buffer.
      IByteBufferGBRRecordFactory myFactory =
         ToByteBufferGBRRecordBuilderDirectorFactory.getFactories()[
            recordType.getArrayIndex()];

      if (myFactory != null)
         return myFactory.calcNeededBufferSizeForGBRRecord(
            metaData, startPosition);
      else
         throw new RecordTypeNotSupportedException(
            "GBRRecord type " + recordType + " is not supported");
   }
}
