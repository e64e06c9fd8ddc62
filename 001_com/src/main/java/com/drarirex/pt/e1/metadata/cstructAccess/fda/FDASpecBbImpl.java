package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Implementation of FDASpec. C-structure access.
 * 
 * 
 */
public class FDASpecBbImpl extends MDObjBbImpl implements IFDA {

  /**
   * Spec-type factory: wraps existing FDASPEC bytes, or returns a builder that writes new ones.
   */
  public static final IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory() {

    public IMetaDataObject createMetadataObject(ByteBuffer data) {
      return new FDASpecBbImpl( data );
    }

    public Builder createMetadataBuilder(ByteBufferAccess bufferAccess) {
      return new FDASpecBuilderBbImpl( bufferAccess );
    }
  };

  private static final E1Logger sE1Logger = 
    JdeLog.getE1Logger( FDASpecBbImpl.class.getName( ) );

  private SpecFieldLVARLEN mLVarLen = null;

  private SpecFieldUInt mIdFormatNum = null;

  private SpecFieldNID mApplicationName = null;

  private SpecFieldUShort mRecordType = null;

  private IFDARecord mFdaRecord = null;

  /**
   * Wraps bytes that already hold an FDASPEC. The embedded record is located through the stored
   * RECORDTYPE.
   */
  public FDASpecBbImpl(ByteBuffer data) {
    super(data);
    setupStructureAttributes();
  }

  /**
   * Builds a new FDASPEC for fda in a buffer of exactly calcNeededBufferSize(fda) bytes. The
   * buffer is cleared before the prefix and the embedded record are written.
   */
  public FDASpecBbImpl(ByteBufferAccess dataAccess, IFDA fda) {
    super(dataAccess.getByteBuffer(calcNeededBufferSize(fda)));
    clearBuffer();
    setupStructureAttributes(fda);

    if (sE1Logger.isDebug()) {
      sE1Logger
          .debug(
              JdeLogComponent.METADATA,
              "new FDASpecBbImpl(ByteBufferAccess dataAccess) is called",
              null, null, null);
    }
  }

  /**
   * 
   * @param fda
   * @return needed buffer size for this fda
   */
  public static int calcNeededBufferSize(IFDA fda) {

    // calculate base size of FDASpecBbImpl, which includes the preceding
    // LVAR/LEN.
    int baseSize = MDObjBbImpl.getNeededBufferSize(FDASpecBbImpl.class);

    // Now add the size of the embedded FDARecord that follows. The FDARecord
    // starts at the end of the prefix (= baseSize), which is passed in as its
    // offset.
    //
    int finalSize = baseSize
        + FDARecordBbFactory.calcNeededBufferSizeForFDARecord(fda
            .getFDARecord(), baseSize);

    // The debug message reads fda's application name, so it must be non-null whenever debug
    // logging is on. For example, a 40-byte prefix and a record needing 100 bytes from offset 40
    // give 140.
    if (sE1Logger.isDebug()) {
      StringBuffer msgBuff = new StringBuffer(286);
      msgBuff.append("Size of a FDASPEC record (key = ").append(
          fda.getApplicationName().toString()).append(") of type, ").append(
          fda.getFDARecord().getRecordType().toString()).append(" is ")
          .append(finalSize).append(" bytes.");
      sE1Logger.debug(JdeLogComponent.METADATA, msgBuff.toString(),
          null, null, null);
    }
    return finalSize;
  }

  /*
   * (non-Javadoc)
   * 
   * @seecom.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(
   * java.lang.reflect.Field)
   */
  protected Object getFieldValue(Field f) throws IllegalAccessException {
    return f.get(this);
  }

  /**
   * Sets up the structure attributes by wrapping the existing buffer.
   * 
   * <pre>
   * FDASPEC: LVAR/LEN, IDFORMATNUM ULONG, NID (application name),
   * RECORDTYPE USHORT, followed by the FDARECORD of that type.
   * </pre>
   */
  protected void setupStructureAttributes() {

    setupStructureAttributes(null);

  }

  /**
   * Fields are mapped in sequence over the same buffer, matching the C layout. Reordering these
   * lines shifts every later field, including the embedded record.
   */
  protected void setupStructureAttributes(IFDA fda) {
    ByteBuffer bb = getSpecData();

    mLVarLen = new SpecFieldLVARLEN(bb);

    mIdFormatNum = new SpecFieldUInt(bb);

    // set spec NID
    mApplicationName = new SpecFieldNID(bb);

    // record type
    mRecordType = new SpecFieldUShort(bb);

    // Wrapping path: the record type comes from the RECORDTYPE field just mapped, so that field
    // must be mapped before the record. The stored value is narrowed to short.
    if ( null == fda ) {
      try {
        mFdaRecord = FDARecordBbFactory.wrapFDARecordBbImpl( bb, FDARecordTypes
            .getEnumFromNum( ( short ) mRecordType.getValue( ) ) );
      }
      catch (SerializationException e) {
        // TODO -- Need to implement the handler for bad FDA record
        throw new Error( "Need to implement handler for bad FDA record.", e );
      }
    }
    else {
      // Creating path: the record is written first, then RECORDTYPE is set from the source and
      // LVAR/LEN from bb's limit. Any SerializationException, including an unsupported type,
      // surfaces as an Error.
      try {
        mFdaRecord = FDARecordBbFactory.createFDARecordBbImpl( bb, fda
            .getFDARecord( ) );

        mRecordType.setValue( fda.getFDARecord( ).getRecordType( ).toInt( ) );
        mLVarLen.setValue( bb.limit( ) );
      }
      catch (SerializationException e) {
        // TODO -- Need to implement the handler for bad FDA record
        throw new Error( "Need to implement handler for bad FDA record.", e );
      }
    }
  }

  public IFDARecord getFDARecord() {
    return mFdaRecord;
  }

  /**
   * Sets the FDA record
   * 
   * @param fdaRecord
   */
  public void setRDARecord(IFDARecord fdaRecord) {
    // Replaces only the in-memory reference. The bytes in the spec buffer are not rewritten.
    if (null != fdaRecord) {
      mFdaRecord = fdaRecord;
    } else {
      throw new IllegalArgumentException("FDA record should not be null");
    }
  }

  public NID getApplicationName() {
    return mApplicationName.getNID();
  }

  public void setApplicationName(NID value) {
    if (null != value) {
      mApplicationName.setNID(value);
    } else {
      throw new IllegalArgumentException("Application name should not be null");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
   */
  public JdeSpecType getSpecType() {
    return JdeSpecType.FDASPEC;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
   */
  public String getID() {
    return TypeUtils.getObjectID(this);
  }

  /**
   * Returns null: the spec prefix is not included in the FDARecord.
   */
  public static int[] getComplexTypeFieldAndAlignmentSize(Field f) {
    return null;
  }
}
