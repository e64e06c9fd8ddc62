package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is a direct ByteBuffer backed {@link IGBRReportInterConnect}
 * object that represents the native data structure type with the
 * same name.<p>
 *
 * See the {@link IGBRReportInterConnect} documentation for further
 * information on the type.
 *
 * <dl>
 * <dt><strong>Concurrency:</strong></dt>
 * <dd>CLASS IS NOT THREADSAFE.</dd>
 * </dl>
 */
public class GBRReportInterConnectBbImpl
   extends MDObjBbImpl implements
    IGBRReportInterConnect, IGBRRecordBbInfo
{
   /**
    * The record type of this implementation.
    */
   private static final GBRRecordType REC_TYPE =
      GBRRecordType.GBRRI;

   /**
    * The defined factory for creating and wrapping objects of this type.
    * See {@link GBRRecordBbFactory} for how it is used.
    */
   public static final IByteBufferGBRRecordFactory myFactory = new
      IByteBufferGBRRecordFactory()
   {
      // Both casts throw ClassCastException if metaData is not an IGBRReportInterConnect.
      public IGBRRecord createGBRRecordBbImpl(ByteBuffer buffer, IGBRRecord metaData)
      throws SerializationException
      {
         return new GBRReportInterConnectBbImpl(
            buffer, (IGBRReportInterConnect)metaData);
      }

      public GBRRecordBuilder createMetadataBuilder(IGBRRecord metaData)
      {
         return new GBRRIBuilderBbImpl((IGBRReportInterConnect)metaData);
      }


      public IGBRRecord wrapGBRRecordBbImpl(ByteBuffer buffer)
      throws SerializationException
      {
         // Wrapping passes null metadata, which selects the read path in setupStructureAttributes.
         return new GBRReportInterConnectBbImpl(buffer);
      }


      public int calcNeededBufferSizeForGBRRecord(IGBRRecord metaData,int startPosition)
      {
        return calcNeededBufferSize((IGBRReportInterConnect)metaData,startPosition);
      }
   };
  /**
   * Maximum length of the version description field.
   */
   private static final int MAXLEN_PARAMDESC= 40;
   /**
    * This context describes how the literal data is used.
    */
   private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_LIT;

   private static final E1Logger sE1Logger = JdeLog
      .getE1Logger( GBRReportInterConnectBbImpl.class.getName() );



   /**
    * Creates or wraps the object in the specified buffer.
    *
    * @param delegate The backing ByteBuffer object.
    *
    * @param metaData The metadata to serialize, or <code>null</code> to wrap
    * the existing memory image.
    * @throws SerializationException Thrown when serialization fails.
    */
   public GBRReportInterConnectBbImpl(ByteBuffer delegate, IGBRReportInterConnect metaData )
      throws SerializationException
   {
      super(delegate);

      setupStructureAttributes(metaData);

   }


   /**
    * Wraps an object defined by the current backing ByteBuffer, while
    * the current ByteBuffer' <code>position</code> corresponds to the
    * actual objects position in the ByteBuffer wrap array.  Care needs
    * to be taken to make sure the given ByteBuffer is set at the start
    * of the actual object.
    *
    * @param delegate The backing ByteBuffer object of the wrapper.
    *
    * @throws SerializationException Thrown when the serialized data cannot
    * be wrapped correctly.
    */
   public GBRReportInterConnectBbImpl(ByteBuffer delegate)
      throws SerializationException
   {
      //By passing along a null reference, we are signifying
      //that the metadata object doesn't exist, and needs to
      //be wrapped around a memory image.
      this(delegate, null);
   }


   /**
    * Not supported by this type; use
    * {@link #setupStructureAttributes(IGBRReportInterConnect)} instead.
    *
    * @throws Error Always, since calling this method signifies a mistake
    * in the code.
    */
   protected void setupStructureAttributes()
   {
      throw new Error("Do not call this version of this method.  " +
         "Call the overloaded version.");
   }


   /**
    * Sets up the wrappers for the fields of the structure.  When
    * the argument is <code>null</code>, then a memory image is
    * assumed to be pointed to, and wrappers for each of the fields are
    * created with the correct positions.  Otherwise the fields are
    * created from the specified metadata.<p>
    *
    * @param metaData The <code>IGBRReportInterConnect</code> object that
    * needs to be represented, or <code>null</code>.<p>
    *
    * @throws SerializationException Thrown when the data needed to be put into the
    * buffer fails to be handled correctly by the implementation.
    */
   protected void setupStructureAttributes(IGBRReportInterConnect metaData)
      throws SerializationException
   {

      ByteBuffer buf = getSpecData();

      // Field wrappers are created in native layout order and each takes its bytes from buf.
      // Moving any of these lines, including the version object and dwFlags below, shifts every
      // later offset.
      idToSection = new SpecFieldUInt( buf);
                  iParamCount = new SpecFieldUShort( buf);
                  lpVersion = new SpecFieldLPVOID( buf);
                  szReport = new SpecFieldNID( buf);
                  lpszDesc = new SpecFieldLPVOID( buf);
                  szTmplName = new SpecFieldNID( buf);
                  szVersionDesc = new SpecFieldString( MAXLEN_PARAMDESC,buf);
                  //Scrub characters that are illegal in XML from the
         //version description.
         szVersionDesc.enableIllegalXMLCharacterScrubber();;


         //Decide whether a new version object needs to be serialized to memory,
         //or whether the memory representation exists and needs to be wrapped.
         //A metaData != null indicates that there does not exist a memory
         //representation.
         ByteBuffer formattedLiteralDataBuffer = null;
         // On wrap, the version object is read from the memory that follows the header fields.
         if(null == metaData)
         {
            versionObject = DataStructObjectBbFactory.getInstance(
            ).wrapDataStructObjectBbImpl(buf, LitContext);
         }
         else
         {
           // The literal data buffer is prepared from the parameters before the version object is
           // written. The version object and every parameter then write their literals into this
           // same buffer.
           formattedLiteralDataBuffer = GBRInterconnectUtility.getLiteralDataBuffer(buf,
            metaData.getParams());

            versionObject = DataStructObjectBbFactory.getInstance(
            ).createDSOBbImpl(metaData.getVersionObject().getDSOType(),
               metaData.getVersionObject(), buf, formattedLiteralDataBuffer, LitContext);
         }
                  // dwFlags follows the version object in the layout, so its offset depends on the
                  // version object's serialized size.
                  dwFlags = new SpecFieldUInt( buf);
                              //If the metadata does not exist, assume that the collections being setup
         //need the memory images wrapped.
         if(null == metaData)
         {
            // On wrap, iParamCount has already been read back from memory, and it decides how many
            // parameters are wrapped.
            setupPopulatedCollections();
         }
         else
         {
            // The parameters are written first; the count field is only set once they are all in
            // place.
            setupEmptyCollections(metaData,formattedLiteralDataBuffer);
             //Set the actual number of parameters in the interconnect.
            iParamCount.setValue(metaData.getParams().size());
         }

      //Iterate and print out the fields and their values.
      dumpFieldValues();
   }


   /**
    * This is only called when an existing memory image is wrapped.  It wraps
    * as many parameters as the {@link #iParamCount} field specifies.<p>
    *
    * @throws SerializationException Thrown when the serialized parameters
    * cannot be wrapped correctly.
    */
   private void setupPopulatedCollections()
      throws SerializationException
   {
      ByteBuffer buf = getSpecData();

      //Obtain the parameters, if there are any.
            zParams = new ERParamBbImpl[this.iParamCount.
         getValue()];

      // iParamCount is unsigned, so the count runs from 0 to 65535. A zero count gives an empty
      // array, and getParams() then returns an empty list. Each ERParamBbImpl advances buf, so
      // parameters are read back to back.
      for(int x = 0; x < iParamCount.
         getValue(); x++)
      {
         zParams[x] = new ERParamBbImpl(
            buf, LitContext);
      }
   }


   /**
    * This is only called when a {@link IGBRReportInterConnect} content is available
    * in the form a <code>metaData</code> {@link IGBRReportInterConnect} and does
    * not exist as a memory image.  It creates the parameters from the metadata.<p>
    *
    * @param metaData The metadata object that represents the object.
    * @param litDataBuffer The buffer that receives the literal data.
    *
    * @throws SerializationException Thrown when the data needed to be put into the
    * buffer fails to be handled correctly by the implementation.
    */
   private void setupEmptyCollections(
      IGBRReportInterConnect metaData,ByteBuffer litDataBuffer)
      throws SerializationException
   {
      //Obtain the parameters, if there are any.
            zParams = new ERParamBbImpl[metaData.
         getParams().size()];

      ByteBuffer buf = getSpecData();

      // Parameters are written in the iteration order of metaData.getParams(). That order becomes
      // their order in memory and in getParams() after a later wrap.
      int iteratorIndex = 0;
      for(Iterator it = metaData.
         getParams().iterator(); it.hasNext(); )
      {
         zParams[iteratorIndex] = new ERParamBbImpl(
            buf, LitContext,litDataBuffer, (IERParam)it.next());
         iteratorIndex += 1;
      }

      //Move the spec data position past the written literal data.
      buf.position(litDataBuffer.position());
   }


   /**
    * Returns the buffer size needed to create a {@link IGBRReportInterConnect}
    * in serialized form.
    *
    * @return The size of the buffer needed to create a {@link IGBRReportInterConnect} object.
    *
    * @param metaData The metadata object of the incoming data.
    * @param startPosition The position the object would be written at.
    */
   public static int calcNeededBufferSize(IGBRReportInterConnect metaData, int startPosition)
   {
      //Calculate the needed size for the header first.
      int primitiveSize = GBRInterconnectUtility.calcNeededBufferSizeForHeader(
         GBRReportInterConnectBbImpl.class,metaData.getParams(),startPosition);

      //Add on the size of the body.
      primitiveSize += GBRInterconnectUtility.calcNeededBufferSizeForBody(
         metaData.getParams(), metaData.getVersionObject(),startPosition+primitiveSize);


      // The body is sized from startPosition plus the header size, so its padding matches where it
      // will really start. For example, a record at 100 with a 64-byte header has its body sized
      // from 164.
      return primitiveSize;
   }

   //Implementation for the methods mandated by IGBRReportInterConnect.
            public NID getReportName()
   {
      return NID.createNIDNoThrow(szReport.
         toString());
   }
            public void setReportName(NID value)
   {
      szReport.setNID(value);


   }
            public NID getTmplName()
   {
      return NID.createNIDNoThrow(szTmplName.
        toString());
   }
            public void setTmplName(NID value)
   {
      szTmplName.setNID(value);


   }
            public UnsignedInt getToSectionID()
   {
      return new UnsignedInt(idToSection.getValue());
   }
            public void setToSectionID(UnsignedInt value)
   {
      idToSection.setValue(value.toLong());


   }
            public VersionDesc getVersionDesc()
   {
      return new VersionDesc(szVersionDesc.
         toString());
   }
            public void setVersionDesc(VersionDesc value)
   {
      szVersionDesc.setString(value.toString());
   }
            public DataStructObject getVersionObject()
   {
      return versionObject;
   }
            public UnsignedInt getFlagWord()
   {
      long flagWord = dwFlags.getValue();

      // A zero flag word returns the shared UnsignedInt.ZERO_VALUE instead of a new object.
      UnsignedInt myValue = UnsignedInt.ZERO_VALUE;
      if(flagWord > 0)
         myValue = new UnsignedInt(flagWord);

      return myValue;
   }
            public void setFlagWord(UnsignedInt value)
   {
     dwFlags.setValue(value.toLong());


   }

         public Collection getParams()
   {
      // Arrays.asList gives a fixed-size view backed by zParams. Its elements are the live
      // wrappers, and add or remove throws UnsupportedOperationException.
      return Arrays.asList(zParams);
   }

         public GBRRecordType getRecordType()
   {
      return REC_TYPE;
   }

         public String toString()
   {
      return ReflectionBasedToStringHelper.toString("IGBRReportInterConnect", this);
   }

   /**
    * Provides the size of fields whose size cannot be determined from
    * their type alone.
    *
    * @param field The {@link Field} that needs its size.
    *
    * @return The size of the type represented by the provided {@link Field}.
    */
   public static int getUnknownFieldSize(Field field)
   {
      try
      {
         // Only szVersionDesc is handled, and it is found by name. Renaming it, or asking for any
         // other field, throws AssertionError.
         if(field.equals(GBRReportInterConnectBbImpl.class.
            getDeclaredField(
            "szVersionDesc")))
         {
          return 20*4 + 2;
         }
         else
            throw new AssertionError(field.getName()+" attribute needs to "+
               "be supported by getUnknownFieldSize().");
      }
      catch(NoSuchFieldException nfex)
      {
         AssertionError aex = new AssertionError("Could not find known " +
            "attribute name!  Name of attribute could have changed.");

         sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, aex);
         throw aex;
      }

   }

   /**
    * Obtains the indicated object's type and alignment size by the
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
         // The size and alignment of versionObject come from DataStructObjectBbFactory rather than
         // from the field's type. Returning null for any other field leaves it to the rest of the
         // hierarchy.
         if(field.equals(GBRReportInterConnectBbImpl.class.getDeclaredField(
            "versionObject")))
         {
            return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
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


   private SpecFieldUInt idToSection = null;

   private SpecFieldUShort iParamCount = null;

   private SpecFieldLPVOID lpVersion = null;

   private SpecFieldNID szReport = null;

   private SpecFieldLPVOID lpszDesc = null;

   private SpecFieldNID szTmplName = null;

   private SpecFieldString szVersionDesc = null;

   private DataStructObject versionObject = null;

   private SpecFieldUInt dwFlags = null;

   /**
    * zParams stays null until one of the two collection setup methods runs.
    */
   private ERParamBbImpl [] zParams = null;

   /**
    * Delegate that handles the disabled state of the record.  It is
    * initialized to the no-op implementation so that it is never
    * <code>null</code>.
    */
   private IGBRRecord recordInfo = GBRRecordBbImpl.NO_OP_IMPL;


   public boolean isDisabled()
   {
      // The disabled state is kept by the delegate, not in this structure. With the default
      // NO_OP_IMPL, the record always reports enabled and setDisabled has no effect.
      return recordInfo.isDisabled();
   }

   public void setDisabled(boolean disabled)
   {
     recordInfo.setDisabled(disabled);
   }


   public void setIGBRRecordDelegate(IGBRRecord delegate)
   {
      // Null is rejected so that recordInfo is never null and isDisabled and setDisabled can call
      // it without checks.
      if(delegate == null)
         throw new IllegalArgumentException("record cannot be null.");
      else
         this.recordInfo = delegate;
   }


   public IGBRRecord getIGBRRecordDelegate()
   {
      return recordInfo;
   }
}
