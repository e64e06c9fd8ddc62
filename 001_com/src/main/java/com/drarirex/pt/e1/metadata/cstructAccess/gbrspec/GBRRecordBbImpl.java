package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * This is a direct ByteBuffer backed {@link IGBRRecord} object that
 * represents the native GBR record header data structure.<p>
 *
 * It is the super type implementation for different subtypes of GBR
 * metadata records.<p>
 *
 * <dl>
 * <dt><strong>Concurrency:</strong></dt>
 * <dd>CLASS IS NOT THREADSAFE.</dd>
 * </dl>
 */
public class GBRRecordBbImpl
   extends MDObjBbImpl implements IGBRRecord
{
   private static final E1Logger sE1Logger = JdeLog
      .getE1Logger( GBRRecordBbImpl.class.getName() );

   /**
    * Offset added to the record type value to indicate that this
    * record has been disabled.
    */
   private static final short GRT_NOP = 256;
   

   /**
    * This placeholder is for records with no backing header. It never reports disabled, ignores
    * setDisabled and has no record type. It is used as a default delegate so callers need no null
    * checks.
    */
   public static final IGBRRecord NO_OP_IMPL = new IGBRRecord()
   {
      public boolean isDisabled()
      {
         return false;
      }

      public void setDisabled( boolean disabled )
      {
      }

      public GBRRecordType getRecordType()
      {
         return null;
      }
   };
   
   /**
    * Wraps the record found at the current position of the
    * specified buffer.
    *
    * @param delegate The backing {@link ByteBuffer}.
    */
   protected GBRRecordBbImpl( ByteBuffer delegate )
   {
      // This wrapping constructor does not clear anything, so the field wrappers read the header
      // already present at the buffer position.
      super(delegate);
      
      setupStructureAttributes();
   }

   /**
    * Instantiates a {@link IGBRRecord} derived object that
    * represents the GBRTYPE object specified by the
    * <code>recType</code> parameter's value.<p>
    *
    * @param buf The {@link ByteBuffer} that represents the field that
    * values are being set into.
    *
    * @param recType The <code>GBRRecordType</code> that
    * declares the type of object being set up.
    *
    * @param areValuesSpecified When <code>true</code>, the
    * backing buffer is cleared before the fields are set up.
    */
   protected GBRRecordBbImpl( ByteBuffer buf, GBRRecordType recType,
      boolean areValuesSpecified )
   {
      super(buf);

      // Clearing must happen before setupStructureAttributes so the field wrappers are laid over
      // the cleared memory rather than old data.
      if(areValuesSpecified)
        clearBuffer();

      setupStructureAttributes();

      // The type is written only when it differs from the value already stored.
      if (recType.toShort() != iGBRRecType.getValue())
        iGBRRecType.setValue(recType.toShort());

   }


   /**
    * Sets up the backing field attributes for the direct bytebuffer
    * implementation.
    */
   protected void setupStructureAttributes()
   {
      //This follows the native structure's definition order.
      ByteBuffer buf = getSpecData();

      // Each wrapper takes its bytes from the current position of buf. Swapping any two of these
      // lines shifts every later offset and misreads the native header.
      lVarLen = new SpecFieldLVARLEN(buf);
      idFormatNum = new SpecFieldUInt(buf);
      szEventSpecKey = new SpecFieldString(36, buf);
      nSeq = new SpecFieldUShort(buf);
      iGBRRecType = new SpecFieldShort(buf);

      //Only present to force the structure's maximum alignment.
      forceMaxAlignment = null;

      //This will ensure the end of this structure is aligned correctly.
      alignBufferPosition(buf, JdeNativeAlignmentMember.BYTE_ALIGNMENT_SIZE);
   }



   /**
    * Provides the size of fields whose size cannot be determined from
    * their type alone.
    *
    * @param field The field that requires its size.
    *
    * @return The size of the field.
    *
    * @throws AssertionError Thrown when the field is not supported
    * by this method.
    */
   public static int getUnknownFieldSize(Field field)
   {
      try
      {
         // Only szEventSpecKey is handled, and any other field is an AssertionError. The field is
         // found by name, so renaming it makes every call fail with the AssertionError below.
         if(field.equals(GBRRecordBbImpl.class.getDeclaredField(
            "szEventSpecKey")))
         {
            return 74;
         }
         else
            throw new AssertionError(field.getName()+" attribute needs to "+
               "be supported by getUnknownFieldSize().");
      }
      catch(NoSuchFieldException nfex)
      {
         // The error is logged as severe before it is rethrown, so the failure reaches the log as
         // well as the caller.
         AssertionError aex = new AssertionError("Could not find known " +
            "attribute name!  Name of attribute could have changed.");

         sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, aex);
         throw aex;
      }
   }

   /**
    * Sets the size of the total length of the GBR directly after the
    * GBR header information.
    */
   public void setLVarLen(int size)
   {
      lVarLen.setValue(size);
   }

   /**
    * Obtains the size of the total length of the GBR directly after the
    * GBR header information.
    */
   public int getLVarLen()
   {
      return lVarLen.getValue();
   }


   /**
    * Sets the Event Specification Key of the GBR Record.
    *
    * @param key The EventSpecKey to store.
    */
   public void setBinaryEventSpecKey(EventSpecKey key)
   {
      // The key is stored in its string form in a 36-character field. getBinaryEventSpecKey parses
      // it back from that same text.
      szEventSpecKey.setString(key.toString());
   }

   /**
    * Return the Event Specification Key of the GBR Record as an
    * EventSpecKey object.
    *
    * @return The EventSpecKey.
    */
   protected EventSpecKey getBinaryEventSpecKey()
   {
      return new EventSpecKey(szEventSpecKey.toString());
   }

   /**
    * Indicates that the enclosed metadata in this object should
    * not be processed as if it is real metadata used in the
    * interconnect operation.
    */
   public boolean isDisabled()
   {
      // A disabled record stores its type plus GRT_NOP, so a stored value above 256 counts as
      // disabled.
      return iGBRRecType.getValue() > GRT_NOP;
   }

   /**
    * Sets the disabled / enabled state for the current GBR
    * object.  If <code>disabled</code> is <code>true</code>,
    * then the GBRRecord will be set as disabled by storing
    * the {@link GBRRecordType} value plus {@link #GRT_NOP}.<p>
    */
   public void setDisabled(boolean disabled)
   {
      //Only toggle when the state actually changes.
      if(isDisabled() != disabled)
      {
         // Example: a record of type 5 is stored as 261 when disabled and goes back to 5 when
         // enabled. A second call with the same flag leaves 261 unchanged.
         if(disabled)
           iGBRRecType.setValue((short)(iGBRRecType.getValue() +
            GBRRecordBbImpl.GRT_NOP));
         else
           iGBRRecType.setValue((short)(iGBRRecType.getValue() -
            GBRRecordBbImpl.GRT_NOP));
      }
   }

   /**
    * Sets the serialzed sequence ID for the GBR record.
    */
   public void setSequenceNumber(int seq)
   {
      nSeq.setValue(seq);
   }


   public GBRRecordType getRecordType()
   {
      short recType = iGBRRecType.getValue();

      // The offset is removed before the enum lookup, so a disabled record still reports its real
      // type.
      if(isDisabled())
        recType -= GRT_NOP;

      GBRRecordType gbrRecType = GBRRecordType.getEnumFromNum(recType);

      // An unknown value is logged and returned as null. GBRRecordBbFactory.wrapGBRRecordBbImpl
      // turns a null type into IllegalArgumentException. The logged number is the raw stored
      // value, including any GRT_NOP offset.
      if(gbrRecType == null)
      {
        StringBuffer msg = new StringBuffer(286);

        msg.append("The interger GBR Record Type value, ");
        msg.append(iGBRRecType.getValue());
        msg.append(", has no supported GBR Record ");
        msg.append("Type enumeration.");
        msg.append("  Possible bad or unsupported record type.");

        sE1Logger.warn(JdeLogComponent.METADATA, msg.toString(),
         null, null, null);
      }

      return gbrRecType;
   }


   /**
    * Obtains the indicated object's field value by the specified {@link Field}.
    *
    * @param field The {@link Field} to obtain the value for.
    *
    * @return The value of the field in this object.
    *
    * @throws IllegalAccessException Thrown when the {@link Field} cannot be
    * accessed.
    */
   protected Object getFieldValue(Field field)
      throws IllegalAccessException
   {
      // The reflective read runs with this class's access, so its private fields can be read.
      return field.get(this);
   }


   /**
    * Obtains the indicated object's type size and alignment size by the
    * specified {@link Field}.
    *
    * @param field The member to obtain the type and alignment size for.
    *
    * @return An integer array that contains the values of the specified sizes.
    * <code>null</code> indicates that this should be done for other types in
    * the hierarchy.
    */
   public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
   {
      try
      {
         // forceMaxAlignment reports zero bytes with the maximum byte alignment, so it affects the
         // structure's alignment without adding data. Returning null for other fields leaves them
         // to other types in the hierarchy.
         if(field.equals(GBRRecordBbImpl.class.getDeclaredField(
            "forceMaxAlignment")))
         {
            return new int[] {0, JdeNativeAlignmentMember.BYTE_ALIGNMENT_SIZE};
         }
         else
            return null;
      }
      catch(NoSuchFieldException nfex)
      {
         throw new AssertionError("Could not find known " +
            "attribute name!  Name of attribute could have changed.");
      }
   }


   /**
    * Member type used only to force the structure's maximum alignment.
    */
   private static class ForceMaxAlignmentMember
   {
   }


   private SpecFieldLVARLEN lVarLen;

   private SpecFieldUInt idFormatNum;

   private SpecFieldString szEventSpecKey;

   private SpecFieldUShort nSeq;

   private SpecFieldShort iGBRRecType;

   private ForceMaxAlignmentMember forceMaxAlignment;
}
