/*
 * Presents one report-object record, kept as raw bytes in a ByteBuffer, as typed properties. The
 * constructor builds one accessor per field on the shared buffer, in a fixed sequence. Each getter
 * wraps the raw number in an unsigned wrapper or enum, and each setter unwraps it and writes it
 * back. Two flags decide whether the nested DBREF and log-font structures count as present. A
 * static factory lets callers wrap an existing buffer, create a record, size a buffer through
 * reflection on this class, and get a builder.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAObject;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Backs IRDAObject with buffer-resident fields; no property value is cached in Java, so every get
 * reads the buffer and every set writes it.
 */
public class RDAObjectBbImpl extends MDObjBbImpl implements IRDAObject
{
  // Runtime type info
  static final RDARecordType  MY_TYPE   = RDARecordType.RDAOBJECT;

  // Saved factory instance
  static final IRDABbImplFactory myFactory = new IRDABbImplFactory()
      {
        // Wraps bytes that already exist; setupStructureAttributes, run by the constructor, binds
        // the accessors to the buffer handed in.
        public IRDARecord wrapRDARecordBbImpl( ByteBuffer specData )
        {
          return new RDAObjectBbImpl( specData );
        }
    
        // Builds exactly what wrapRDARecordBbImpl builds, because iFactory plays no part for this
        // record type.
        public IRDARecord createRDARecordBbImpl( ByteBuffer specData, IRDARecord iFactory )
        {
          // iFactory ignored for this type...
          return new RDAObjectBbImpl( specData );
        }
    
        // The cast throws ClassCastException if parentRDA is a non-null record that is not an
        // IRDAObject, even though the static method never reads the record.
        public int calcNeededBufferSizeForRDARecord( IRDARecord parentRDA, int init )
        {
          return calcNeededBufferSize( (IRDAObject)parentRDA, init );
        }
        
        // The builder stores the given record as its starting result, and buildRDARecord later
        // returns it through fetchResult.
        public RDARecordBuilder createMetadataBuilder( IRDARecord forThisRDARecord )
        {
          return new RDAObjectBuilderBbImpl( (IRDAObject)forThisRDARecord );
        }
      };
  
  /** Logger instance for this class. */
  private static final E1Logger      sE1Logger = JdeLog.getE1Logger(RDAObjectBbImpl.class.getName());
  
  // =====================================================================
  //                          Member variables...
  // =====================================================================
  private SpecFieldUInt idSection = null;
  /**
   * getSequenceID and setSequenceID read and write this field, and getKeyInfo uses it as key
   * element 2.
   */
  private SpecFieldUInt idObject = null;
  /**
   * Third key element; being an unsigned short, it is the narrowest part of the key.
   */
  private SpecFieldUShort nObjectSeq = null;
  private SpecFieldUInt idSeqNo = null;
  private SpecFieldUInt dwObjectProperties = null;
  private SpecFieldShort nObjectType = null;
  private SpecFieldUInt lObjectStyle = null;
  /**
   * Nested structure whose presence is judged once, at setup, by dBREFExists, and then by
   * createDbRef and removeDbRef.
   */
  private DBREFBbImpl zDbRef = null;  // This is a struct...
  private SpecFieldShort nDbGroup = null;
  private SpecFieldUShort nLeft = null;
  private SpecFieldUShort nTop = null;
  private SpecFieldUShort nWidth = null;
  private SpecFieldUShort nHeight = null;
  private SpecFieldShort nDataType = null;
  private SpecFieldUShort nDispLength = null;
  private SpecFieldUShort nDispDecimals = null;
  private SpecFieldUByte cDisplayStyle = null;
  private SpecFieldChar cEditCode = null;
  private SpecFieldInt nScaleFactor = null;
  private SpecFieldUInt idText = null;
  private SpecFieldUInt idColHdgText = null;
  /**
   * Exposed as getObjectID and setObjectID.
   */
  private SpecFieldUInt idObjectBhvr = null;
  /**
   * Nested structure that is always bound, whether or not logFontExists reports it as present.
   */
  private JdeLogFontBbImpl zLogFont = null;  // This is a struct...
  private SpecFieldUShort nPointSize = null;
  private SpecFieldUInt rgbColorRef = null;
  private SpecFieldShort nJustify = null;
  private SpecFieldShort nTotType = null;
  private SpecFieldUInt idSourceSection = null;
  private SpecFieldUInt idSourceObject = null;
  private SpecFieldUInt idAssocObject = null;
  
  /**
   * Starts true, so a freshly wrapped record reports a log font until removeLogFont runs; nothing
   * in the buffer is checked.
   */
  private boolean logFontExists = true;
  /**
   * Recomputed from the buffer in setupStructureAttributes, so this initial false only holds until
   * construction finishes.
   */
  private boolean dBREFExists = false;
  
  public RDAObjectBbImpl( ByteBuffer inBuffer )
  {
    // The superclass keeps the buffer, and getSpecData returns it to the setup code below.
    super( inBuffer );
    setupStructureAttributes();   // Must be executed to set up accessors!!
  }
  
  @Override
  protected void alignByteBuffer()
  {
    // Aligns the buffer position to the same SpecFieldUInt boundary that calcNeededBufferSize uses
    // for sizing.
    alignBufferPosition( getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE );
  }

  @Override
  protected void setupStructureAttributes()
  {
    // Every accessor below gets this one buffer, built in sequence. That sequence mirrors the
    // field declarations, which the reflection-based sizing also walks (see
    // getComplexTypeFieldAndAlignmentSize). Reordering, adding or removing a field here without
    // the matching declaration change breaks the agreement between reading and sizing.
    ByteBuffer bb = getSpecData();
    idSection = new SpecFieldUInt( bb );
    idObject = new SpecFieldUInt( bb );
    nObjectSeq = new SpecFieldUShort( bb );
    idSeqNo = new SpecFieldUInt( bb );
    dwObjectProperties = new SpecFieldUInt( bb );
    nObjectType = new SpecFieldShort( bb );
    lObjectStyle = new SpecFieldUInt( bb );
    zDbRef = new DBREFBbImpl( bb );
    // Derived right after zDbRef is bound, so a record whose stored dictionary name reads back as
    // null starts with no DBREF.
    dBREFExists = zDbRef.getSzDict() != null;
    nDbGroup = new SpecFieldShort( bb );
    nLeft = new SpecFieldUShort( bb );
    nTop = new SpecFieldUShort( bb );
    nWidth = new SpecFieldUShort( bb );
    nHeight = new SpecFieldUShort( bb );
    nDataType = new SpecFieldShort( bb );
    nDispLength = new SpecFieldUShort( bb );
    nDispDecimals = new SpecFieldUShort( bb );
    cDisplayStyle = new SpecFieldUByte( bb );
    cEditCode = new SpecFieldChar( bb );
    nScaleFactor = new SpecFieldInt( bb );
    idText = new SpecFieldUInt( bb );
    idColHdgText = new SpecFieldUInt( bb );
    idObjectBhvr = new SpecFieldUInt( bb );
    // Bound unconditionally; the log font has no equivalent of the null test used for the DBREF.
    zLogFont = new JdeLogFontBbImpl( bb );
    nPointSize = new SpecFieldUShort( bb );
    rgbColorRef = new SpecFieldUInt( bb );
    nJustify = new SpecFieldShort( bb );
    nTotType = new SpecFieldShort( bb );
    idSourceSection = new SpecFieldUInt( bb );
    idSourceObject = new SpecFieldUInt( bb );
    idAssocObject = new SpecFieldUInt( bb );

    // Runs only after every accessor exists, because a dump of the fields reads each one.
    dumpFieldValues();
  }
  
  public static int calcNeededBufferSize( IRDARecord parentRDA, int init )
  {
    // parentRDA is not consulted, and init passes straight through as the starting size. The
    // layout comes from this class's declared fields, using SpecFieldUInt alignment.
    return getNeededBufferSizeForPartOfStruct( RDAObjectBbImpl.class, init, SpecFieldUInt.BYTE_ALIGNMENT_SIZE );
  }

  // =====================================================================
  //                          IRDARecord interface methods
  // =====================================================================
  public RDARecordType getRecordType()
  {
    // Same constant as MY_TYPE.
    return RDARecordType.RDAOBJECT;
  }

  /**
   * Builds a fresh key on each call. Its elements call the getters when asked, so they reflect the
   * buffer at that moment, not at creation. Example: section 5, idObject 12, nObjectSeq 3 gives
   * the key (5, 12, 3, 0).
   */
  public IRDARecordKey getKeyInfo()
  {
    // Implement the IRDARecordKey interface using an inner class.  This
    // saves us creating a single-use class to implement the interface...
    IRDARecordKey keyInfo = new IRDARecordKey()
      {
        public UnsignedInt getKeyElement1()
        {
          return getSectionID();
        }

        public UnsignedInt getKeyElement2()
        {
          return getSequenceID();
        }

        public UnsignedShort getKeyElement3()
        {
          return getObjectSequence();
        }

        public UnsignedInt getKeyElement4()
        {
          // This record type has no fourth key component, so the slot is fixed at zero.
          return UnsignedInt.ZERO_VALUE;
        }
      };
    return keyInfo;
  }

  // =====================================================================
  //                          Basic Object methods
  // =====================================================================
  public String toString()
  {
    // The label passed in names this record in the reflected output in place of the class name.
    return ReflectionBasedToStringHelper.toString( "IRDAObject", this );
  }
  
  // Sizes of the nested struct fields; null for all other fields.
  public static int[] getComplexTypeFieldAndAlignmentSize( Field theField )
    {
      try
      {
        // Matches by Field identity against a name looked up at run time, so renaming zDbRef or
        // zLogFont without updating these strings lands in the AssertionError below.
        if ( theField.equals( RDAObjectBbImpl.class.getDeclaredField( "zDbRef" ) ) )
        {
          return getStructureSizes( DBREFBbImpl.class );
        }
        else if ( theField.equals( RDAObjectBbImpl.class.getDeclaredField( "zLogFont" ) ) )
        {
          return getStructureSizes( JdeLogFontBbImpl.class );
        }
      }
      catch (NoSuchFieldException e)
      {
        // A missing declared field means the code and these literal names disagree, a programming
        // error rather than bad data, so an error is thrown, not a checked exception.
        throw new AssertionError( "Could not find known attribute name!  Name of attribute could have changed." );
      }
  
      // null tells the caller the field is a plain scalar accessor and not a nested structure.
      return null;
  }

  protected Object getFieldValue(Field field) throws IllegalAccessException
  {
    // The read happens inside this class, so Field.get passes its access check on this class's
    // private accessor fields.
    return field.get(this);
  }

    /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getSectionID()
   */
  public UnsignedInt getSectionID()
  {
    // Each call returns a new wrapper built from the current raw value, so changing the buffer
    // later does not change a wrapper already returned.
    return new UnsignedInt( idSection.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setSectionID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setSectionID( UnsignedInt value )
  {
    // The wrapper is unpacked to a long before the write, which lets the full unsigned 32-bit
    // range be carried.
    idSection.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getSequenceID()
   */
  public UnsignedInt getSequenceID()
  {
    // Reads idObject, the record's second key element.
    return new UnsignedInt( idObject.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setSequenceID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setSequenceID( UnsignedInt value )
  {
    idObject.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectSequence()
   */
  public UnsignedShort getObjectSequence()
  {
    // The 16-bit raw value goes into an UnsignedShort, so it reads as unsigned.
    return new UnsignedShort( nObjectSeq.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectSequence(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setObjectSequence( UnsignedShort value )
  {
    // toInt carries the unsigned 16-bit value without a sign problem.
    nObjectSeq.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectPropertyFlags()
   */
  public UnsignedInt getObjectPropertyFlags()
  {
    return new UnsignedInt( dwObjectProperties.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectPropertyFlags(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setObjectPropertyFlags( UnsignedInt value )
  {
    dwObjectProperties.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectType()
   */
  public RDAObjectType getObjectType()
  {
    // Maps the stored short to an enum constant through RDAObjectType's own lookup, and
    // setObjectType writes it back with toShort.
    return RDAObjectType.getEnumFromNum( nObjectType.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectType(com.drarirex.pt.e1.base.metadata.rda.IRDAObject.RDAObjectType)
   */
  public void setObjectType( RDAObjectType value )
  {
    nObjectType.setValue( value.toShort() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectStyleFlags()
   */
  public UnsignedInt getObjectStyleFlags()
  {
    return new UnsignedInt( lObjectStyle.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectStyleFlags(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setObjectStyleFlags( UnsignedInt value )
  {
    lObjectStyle.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getDBRef()
   */
  public IDBREF getDBRef()
  {
    // zDbRef is always bound, but callers see it only while the flag is set, so null here means
    // "absent", not "unread".
    if ( dBREFExists )
    {
      return zDbRef;
    }
    else
    {
      return null;
    }
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#createDbRef()
   */
  public void createDbRef()
  {
    // Only flips the flag and writes nothing, so the structure comes back with whatever bytes it
    // already holds, zeros after removeDbRef.
    dBREFExists = true;
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#removeDbRef()
   */
  public void removeDbRef()
  {
    // Clears the flag before wiping the structure, so getDBRef returns null from here on.
    dBREFExists = false;
    zDbRef.clearStructure();
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getDBGroup()
   */
  public short getDBGroup()
  {
    // Returned as a signed short, with no unsigned wrapper, unlike most fields here.
    return nDbGroup.getValue();
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setDBGroup(short)
   */
  public void setDBGroup( short value )
  {
    nDbGroup.setValue( value );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getLeftCoordinate()
   */
  public UnsignedShort getLeftCoordinate()
  {
    // Coordinates and sizes share this pattern: an unsigned 16-bit value in a fresh UnsignedShort.
    return new UnsignedShort( nLeft.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setLeftCoordinate(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setLeftCoordinate( UnsignedShort value )
  {
    nLeft.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getTopCoordinate()
   */
  public UnsignedShort getTopCoordinate()
  {
    return new UnsignedShort( nTop.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setTopCoordinate(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setTopCoordinate( UnsignedShort value )
  {
    nTop.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectWidth()
   */
  public UnsignedShort getObjectWidth()
  {
    return new UnsignedShort( nWidth.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectWidth(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setObjectWidth( UnsignedShort value )
  {
    nWidth.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectHeight()
   */
  public UnsignedShort getObjectHeight()
  {
    return new UnsignedShort( nHeight.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectHeight(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setObjectHeight( UnsignedShort value )
  {
    nHeight.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getDataType()
   */
  public JdeEVDT getDataType()
  {
    // Converts the stored short through JdeEVDT's lookup, and setDataType stores the enum's short
    // code.
    return JdeEVDT.getEnumFromNum( nDataType.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setDataType(com.drarirex.pt.e1.base.metadata.types.JdeEVDT)
   */
  public void setDataType( JdeEVDT value )
  {
    nDataType.setValue( value.toShort() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getDispLength()
   */
  public UnsignedShort getDispLength()
  {
    return new UnsignedShort( nDispLength.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setDispLength(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setDispLength( UnsignedShort value )
  {
    nDispLength.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getDispDecimals()
   */
  public UnsignedShort getDispDecimals()
  {
    return new UnsignedShort( nDispDecimals.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setDispDecimals(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setDispDecimals( UnsignedShort value )
  {
    nDispDecimals.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getDisplayStyle()
   */
  public UnsignedByte getDisplayStyle()
  {
    // The single byte comes back as an UnsignedByte, keeping values 128 to 255 positive.
    return new UnsignedByte( cDisplayStyle.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setDisplayStyle(com.drarirex.pt.e1.base.metadata.types.UnsignedByte)
   */
  public void setDisplayStyle( UnsignedByte value )
  {
    // The byte accessor takes the value widened to a short, as toShort supplies.
    cDisplayStyle.setValue( value.toShort() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getEditCode()
   */
  public char getEditCode()
  {
    // Passed through as a char, with no conversion or lookup.
    return cEditCode.getChar();
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setEditCode(char)
   */
  public void setEditCode( char value )
  {
    cEditCode.setChar( value );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getScaleFactor()
   */
  public int getScaleFactor()
  {
    // Signed 32-bit value, passed through unchanged in both directions.
    return nScaleFactor.getValue();
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setScaleFactor(int)
   */
  public void setScaleFactor( int value )
  {
    nScaleFactor.setValue( value );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getTextID()
   */
  public UnsignedInt getTextID()
  {
    return new UnsignedInt( idText.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setTextID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setTextID( UnsignedInt value )
  {
    idText.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getColumnHeaderTextID()
   */
  public UnsignedInt getColumnHeaderTextID()
  {
    return new UnsignedInt( idColHdgText.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setColumnHeaderTextID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setColumnHeaderTextID( UnsignedInt value )
  {
    idColHdgText.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getObjectID()
   */
  public UnsignedInt getObjectID()
  {
    // Reads idObjectBhvr.
    return new UnsignedInt( idObjectBhvr.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setObjectID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setObjectID( UnsignedInt value )
  {
    idObjectBhvr.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getLogFont()
   */
  public IJdeLogFont getLogFont()
  {
    // Same gating as getDBRef, but the flag starts true, so null appears only after removeLogFont.
    if ( logFontExists )
    {
      return zLogFont;
    }
    else
    {
      return null;
    }
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#createLogFont()
   */
  public void createLogFont()
  {
    // Only sets the flag; after a removeLogFont the structure still holds the zeroed fields
    // written there.
    logFontExists = true;
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#removeLogFont()
   */
  public void removeLogFont()
  {
    // Zeroes every log-font attribute below, so a later createLogFont returns blank values rather
    // than the old font.
    logFontExists = false;
    
    // Clear out all data in the log font...
    final UnsignedByte ub0 = new UnsignedByte( (short)0 );
    // One zero UnsignedByte instance serves every byte-sized attribute.
    zLogFont.setCharSet( ub0 );
    zLogFont.setClipPrecision( ub0 );
    zLogFont.setEscapement( (short) 0 );
    zLogFont.setFlags( ub0 );
    zLogFont.setHeight( (short) 0 );
    // An empty face name is the blank state for the name field.
    zLogFont.setLFFaceName( new IJdeLogFont.LFFaceName( "" ) );
    zLogFont.setOrientation( (short) 0 );
    zLogFont.setOutPrecision( ub0 );
    zLogFont.setPitchAndFamily( ub0 );
    zLogFont.setQuality( ub0 );
    zLogFont.setWeight( (short) 0 );
    zLogFont.setWidth( (short) 0 );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getPointSize()
   */
  public UnsignedShort getPointSize()
  {
    // Stored apart from the log-font structure, so removeLogFont leaves the point size untouched.
    return new UnsignedShort( nPointSize.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setPointSize(com.drarirex.pt.e1.base.metadata.types.UnsignedShort)
   */
  public void setPointSize( UnsignedShort value )
  {
    nPointSize.setValue( value.toInt() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getRGBColorRef()
   */
  public UnsignedInt getRGBColorRef()
  {
    // The colour reference is a plain unsigned 32-bit value with no unpacking into components
    // here.
    return new UnsignedInt( rgbColorRef.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setRGBColorRef(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setRGBColorRef( UnsignedInt value )
  {
    rgbColorRef.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getJustify()
   */
  public JDEJustify getJustify()
  {
    // Maps the stored short to JDEJustify, and setJustify writes the enum's short code.
    return JDEJustify.getEnumFromNum( nJustify.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setJustify(com.drarirex.pt.e1.base.metadata.types.JDEJustify)
   */
  public void setJustify( JDEJustify value )
  {
    nJustify.setValue( value.toShort() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getTotalType()
   */
  public RDATotalType getTotalType()
  {
    // The total type is stored as a short and converted through RDATotalType's lookup.
    return RDATotalType.getEnumFromNum( nTotType.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setTotalType(com.drarirex.pt.e1.base.metadata.rda.types.RDATotalType)
   */
  public void setTotalType( RDATotalType value )
  {
    nTotType.setValue( value.toShort() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getSourceSectionID()
   */
  public UnsignedInt getSourceSectionID()
  {
    // Source section and source object form a pair of unsigned 32-bit identifiers, read and
    // written like the other IDs.
    return new UnsignedInt( idSourceSection.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setSourceSectionID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setSourceSectionID( UnsignedInt value )
  {
    idSourceSection.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getSourceObjectID()
   */
  public UnsignedInt getSourceObjectID()
  {
    return new UnsignedInt( idSourceObject.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setSourceObjectID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setSourceObjectID( UnsignedInt value )
  {
    idSourceObject.setValue( value.toLong() );
  }
  
  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#getAssociateObjectID()
   */
  public UnsignedInt getAssociateObjectID()
  {
    // Last field in the setup order, so it is the final accessor bound on the buffer.
    return new UnsignedInt( idAssocObject.getValue() );
  }

  /*
   * (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.rda.IRDAObject#setAssociateObjectID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setAssociateObjectID( UnsignedInt value )
  {
    idAssocObject.setValue( value.toLong() );
  }
  
}
