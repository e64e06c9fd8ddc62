package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * <B>Description:</B> Base class for objects of DSOLiteralType
 * This is an abstract class that is the base class for:
 * DSOLiteralItemBbImpl, DSOLiteralListBbImpl,
 * and DSOLiteralRangeBbImpl
 * 
 * For each of these literal impl classes, there is a corresponding literal
 * template class, DSOLiteral*.  E.g., DSOLiteralItem.
 *
 */

/* 	
 * 	size_t			mlzStructSize;
		EVDT_FLD		evdt;
		DSO_NUMELEM		nCount;						// Number of elements in my literal list (count or 1 for item)
		size_t			ulOffset;
		idt				idEVDT;						// key value to eventparms EVD
		DSOLiteralType	eLitType;					// Type of literal begins (use DSO_LIT_... enum)
		LPCSTR			lpszLiteral;				// point to the data itself
		String_PV			strSourceString;
 */

abstract public class DSOLiteralBbImplBase extends MDObjBbImpl
{
    /**
     * These numbers are written into mELitType and also back the LiteralType enum below, so they
     * must stay equal to the values stored in the buffer.
     */
    public static final short LITERALTYPE_ITEM  = 1;
    public static final short LITERALTYPE_LIST  = 2;
    public static final short LITERALTYPE_RANGE = 3;

    private static final E1Logger sE1Logger = JdeLog.getE1Logger( DSOLiteralBbImplBase.class.getName() );

    /*  Fields that are part of the template record.
    ** We can get to all other fields by finding offset within our
    ** buffer and finding length and placing locally allocated SpecField
    ** classes on the math; which is what we do.
    ** These are the fields that actually occupy space in the spec buffers
    */
    private SpecFieldUInt  mUlLen;						// Length of the string (not including NULL!)
    private SpecFieldShort mNCount;			        // Number of elements in my literal list (count or 1 for item)
    private SpecFieldUInt  mUlOffset;					// Offset to the latest data 
    private SpecFieldUInt  mIdEVDT;						// key value to eventparms EVD
    private SpecFieldShort mELitType;					// Type of literal begins (use DSO_LIT_... enum)
    private SpecFieldLPVOID  mLpszLiteral;				// point to the data itself
    
    /**
     * The context picks the base position that mUlOffset is measured from in setUlOffset and
     * getLiteralDataBuffer.
     */
    private LiteralContext mContext;
    
    /**
     * Needed for calculating DSOLiteral pointer offsets 
     * in some of its use-cases.
     */
    
    private int mOffsetStartingPosition;
    
    /**
     * This holds the buffer position of the first header byte. LIT_OFFSET_FROM_LIT offsets and the
     * owning object's start lookup are measured from it.
     */
    private int mStartPositionOfLiteralHeader;

    // Called to construct a new literal based on a Template literal.
    protected DSOLiteralBbImplBase(ByteBuffer aFormatBuff, LiteralContext aContext, int aOffsetStartingPosition)
    {
      super(aFormatBuff);
      this.mOffsetStartingPosition = aOffsetStartingPosition;
      // The context must be set before any call to setUlOffset or getLiteralDataBuffer. Both of
      // them branch on it.
      this.setLiteralContext(aContext);
      this.setupStructureAttributes();
    }


    // ***********************************************************
    @Override
    protected void setupStructureAttributes()
    {

      ByteBuffer aBB = getSpecData();

      // This is captured before any wrapper is built, so it marks the start of the header rather
      // than a position past some of its fields.
      this.mStartPositionOfLiteralHeader = aBB.position();
      
      // Template Structure fields
      this.mUlLen        = new SpecFieldUInt( aBB );
      // The order UInt, Short, UInt, UInt, Short must match the manual walk in getLiteralType,
      // which reads the type at the fifth position.
      this.mNCount       = new SpecFieldShort( aBB );
      this.mUlOffset	   = new SpecFieldUInt( aBB );
      this.mIdEVDT       = new SpecFieldUInt( aBB );
      this.mELitType     = new SpecFieldShort( aBB );
      this.mLpszLiteral  = new SpecFieldLPVOID( aBB );
    }

    // ***********************************************************
    // Abstract methods.
    // ***********************************************************
    abstract protected void setupLiteralValue(ByteBuffer aBB, DSOLiteral aLiteralToUse) throws SerializationException;

    // ***********************************************************
    // Non-Abstract Methods.
    // ***********************************************************
    /**
     * Identifies this DataStructObject as a literal.
     *
     * @return The enumerated value for the type of this DataStructObject.
     */
    public DataStructObject.DataStructObjectRecordType getDSOType()
    {
      return (DataStructObject.DataStructObjectRecordType.LITERAL);
    }

    /**
     * This method is needed to provides a way to use the
     * MDObjBbImpl as a standard Java bean.  Because the fields
     * for this class use a wrapper, the fields do not
     * return the actual values of the fields, but rather
     * return the field object (SpecInt or SpecBool).
     * 
     * @param aField Field to obtain actual field value for.
     * @return Returns the field value for the supplied field.
     */
    protected Object getFieldValue( Field aField ) throws IllegalAccessException
    {
      return aField.get( this );
    }

    // ***********************************************************
    // Accessors
    // ***********************************************************

    private LiteralContext getLiteralContext(){ return this.mContext; }
    private void setLiteralContext(LiteralContext aContext) { this.mContext = aContext; }
    

   // ***********************************************************
    /**
     * This method can be used by the caller to calculate the
     * needed buffer size to hold the structure (but not the literal body).
     * 
     * @param aNumOfElements The number of occurrences of the structure.
     * @return Returns the needed buffer size without the literal body.
     */
    public static int calcNeededBufferSizeForHeader( int aNumOfElements )
    {
        // This counts only the fixed header. The literal body is not included.
        int needed = getNeededBufferSize( DSOLiteralBbImplBase.class, aNumOfElements );
        return( needed );
    }
    
    // ***********************************************************
    /**
     * This method can be used by the caller to calculate the
     * needed buffer size to hold the structure plus the literal body.
     * 
     * The literal body would be a DSOLiteralItem, DSOLiteralList,
     * or DSOLiteralRange; this method makes sure which type the
     * Template provided correctly.  It is recommended that you use
     * this method, rather than calcNeededBufferSizeForHeader, for
     * calculations.
     * 
     * @param aTemplate The literal whose type determines the body size.
     * @param aNumOfElements The number of occurrences of the structure.
     * @return Returns the needed buffer size, including the literal body
     *         for the type of literal represented by the Template provided.
     */
    
    public static int calcNeededBufferSizeForBody( DSOLiteral aTemplate, int aNumOfElements )
    {
        /**
         * Depending on the type of literal, delegate out to the appropriate
         * version of calcNeededBufferSizeForBody().  We cannot just use this class
         * version because the literal body size depends on the type of the
         * literal that the Template represents.
         */

        int needed = 0;
        // getLitType throws IllegalArgumentException for a null or unrecognized template, so the
        // default case is reached only if it returns a constant with no case here.
        switch (DSOLiteralBbImplBase.getLitType(aTemplate))
        {
          case	LITERALTYPE_ITEM:
            needed = DSOLiteralItemBbImpl.calcNeededBufferSizeForBody( (DSOLiteralItem) aTemplate, aNumOfElements );
            break;
    
          case	LITERALTYPE_LIST:
            needed = DSOLiteralListBbImpl.calcNeededBufferSizeForBody( (DSOLiteralList) aTemplate, aNumOfElements );
            break;
    
          case LITERALTYPE_RANGE:
            needed = DSOLiteralRangeBbImpl.calcNeededBufferSizeForBody( (DSOLiteralRange) aTemplate, aNumOfElements );
            break;     
            
          default:
            throw new Error("The literal type, "+DSOLiteralBbImplBase.getLitType(aTemplate)+", is not supported.");
        }
        return needed;
    }

    /**
     * This method returns the literal data type.
     * 
     * @param aTemplate the DSOLiteral from which to determine the type.
     * @return The literal data type.
     */
    private static short getLitType(DSOLiteral aTemplate)
    {        
        short type = 0;
        // The checks below run in order Item, List, Range, so a template that implements more than
        // one interface is classified by the first match.
        if (null == aTemplate)
        {
            throw new IllegalArgumentException("template cannot be null.");
        }
        else
        {
            if( aTemplate instanceof DSOLiteralItem) type = LITERALTYPE_ITEM;
            else if (aTemplate instanceof DSOLiteralList) type = LITERALTYPE_LIST;
            else if (aTemplate instanceof DSOLiteralRange) type = LITERALTYPE_RANGE;
            else
            {
                throw new IllegalArgumentException("template must be a DSOLiteralItem, DSOLiteralList, or DSOLiteralRange.");
            }
        }
        return type;
    }

    // ***********************************************************
    public static short getLiteralType(ByteBuffer aBB)
    {
      int fieldStartPosition = 0;
      int fieldEndPosition   = 0;
      int positionIntoBuffer = 0;
      
      // Only absolute reads are used below, so this method never moves the buffer's position.
      positionIntoBuffer = aBB.position();
      
      // Calculate the starting position of the first field
      fieldStartPosition = positionIntoBuffer;
      // Calculate the ending position of the first field
      fieldEndPosition = fieldStartPosition + calcAlignedSize( fieldStartPosition, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE );

      // Calculate the starting position of the second field
      fieldStartPosition = fieldEndPosition;
      // Calculate the ending position of the second field
      fieldEndPosition = fieldStartPosition + calcAlignedSize( fieldStartPosition, 2, SpecFieldShort.BYTE_ALIGNMENT_SIZE );
      
      // Calculate the starting position of the third field
      fieldStartPosition = fieldEndPosition;
      // Calculate the ending position of the third field
      fieldEndPosition = fieldStartPosition + calcAlignedSize( fieldStartPosition, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE );

      // Calculate the starting position of the fourth field
      fieldStartPosition = fieldEndPosition;
      // Calculate the ending position of the fourth field
      fieldEndPosition = fieldStartPosition + calcAlignedSize( fieldStartPosition, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE );

      // Until here we have got the end point of the know fields, now
      // get the offset at which the type of literal is stored in the
      // buffer, this will be offset in the buffer where buffer 
      // has reached after getting past the four fields
      
      // Grab value directly by offsets
      return aBB.getShort( fieldEndPosition );
    }
  
    // ***********************************************************
    /**
     * This method obtains the identifier for this literal.
     * @return Returns the identifier for this literal.
     */
    protected long getIdEVDT()
    {
        return mIdEVDT.getValue();
    }

    /**
     * This method sets the identifier for this literal.
     * @param aIdEVDT the identifier for this literal.
     */
    protected void setIdEVDT( long aIdEVDT )
    {
        mIdEVDT.setValue( aIdEVDT );
    }
    
    // ***********************************************************
    /**
     * This method gets the count of this literal.
     * @return Returns the count for this literal.
     */
    protected short getNCount()
    {
        return mNCount.getValue();
    }

    /**
     * This method sets the count for this literal.
     * @param aNCount the count for this literal.
     */
    protected void setNCount( short aNCount )
    {
        mNCount.setValue( aNCount );
    }

    // ***********************************************************    
    
    protected void setUlLen( long aUlLen )
    {
        mUlLen.setValue( aUlLen );
    }
    
    protected long getUlLen()
    {
        return mUlLen.getValue();
    }    
    
    // ***********************************************************    

    protected void setELitType( DSOLiteral aTemplate )
    {
        // This throws IllegalArgumentException for a null template or one that is not an item,
        // list or range.
        mELitType.setValue(DSOLiteralBbImplBase.getLitType(aTemplate));
    }

    // ***********************************************************    

    /**
     * This method sets the ulnOffset property.
     * 
     * @param aOffset the offset to the literal for this literal.
     */
    protected void setUlOffset( int aOffset )
    {
      // The stored offset is relative to the base the context selects. For example, in LIT context
      // with the header at 100, an aOffset of 140 stores 40.
      if (LiteralContext.LIT_OFFSET_FROM_LIT == this.getLiteralContext())
      {
          this.mUlOffset.setValue(aOffset - this.getStartPositionOfLiteralHeader());
      }
      else if (LiteralContext.LIT_OFFSET_FROM_BLOB == this.getLiteralContext())
      {
          this.mUlOffset.setValue(aOffset - mOffsetStartingPosition);
      }
      else if (LiteralContext.LIT_OFFSET_FROM_OBJ == this.getLiteralContext())
      {
          // The base is the start of the owning data structure object, found from this header's
          // start position.
          this.mUlOffset.setValue(aOffset - DataStructObjectBbFactory.getDSOBJStartPos(this.getStartPositionOfLiteralHeader()));
      }
      else
      {
          // A null context fails earlier, with a NullPointerException from toString, instead of
          // reaching this Error.
          throw new Error("Not supporting context, "+this.getLiteralContext().toString());
      }
      
      // aOffset must not lie before the chosen base. A result below zero is rejected.
      if (this.mUlOffset.getValue() < 0L)
      {
          throw new AssertionError("this.ulOffset.getValue() >= 0");
      }
    }

    /**
     * This method returns the base address of the literal block..
     * 
     * @return The base address of the literal block.
     */
    protected int getStartPositionOfLiteralHeader() { return this.mStartPositionOfLiteralHeader; }
    
    // ***********************************************************    
    
    /**
     * This method return NULL to prevent the calculation of the
     * alignment for the complex types.  All the alignments for
     * the complex types have been accounted normal field types.
     * 
     * @param aField Complex type field for which to determine
     * alignment size.
     * @return Returns null to prevent the calculation
     * of the alignment for the complex types.  All alignments
     * have been accounted for in the size calculation results.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field  aField) { return (null); }

    // ***********************************************************    

    @Override
    public Class getMainWrapperClass()
    {
      return (DSOLiteralBbImplBase.class);
    }

    // ***********************************************************    
    /**
     * This method is used to obtain the literal data buffer from the param.
     * @return Returns the literal data buffer.
     */
    protected ByteBuffer getLiteralDataBuffer() throws SerializationException
    {
      // Positions are set on the buffer returned from this call, never on getSpecData() itself.
      ByteBuffer aBuffer = ByteBuffUtilities.DuplicateBuffer(getSpecData());
      int       bufferPosition = -1;

      if (LiteralContext.LIT_OFFSET_FROM_LIT == this.getLiteralContext())
      {
          // Each branch reverses the matching branch of setUlOffset. A stored 40 over a header at
          // 100 gives position 140.
          bufferPosition= this.getStartPositionOfLiteralHeader() + (int)this.mUlOffset.getValue();
      }
      else if (LiteralContext.LIT_OFFSET_FROM_BLOB == this.getLiteralContext())
      {
          bufferPosition= mOffsetStartingPosition + (int)this.mUlOffset.getValue();
          
      }
      else if (LiteralContext.LIT_OFFSET_FROM_OBJ == this.getLiteralContext())
      {
          bufferPosition= DataStructObjectBbFactory.getDSOBJStartPos(this.getStartPositionOfLiteralHeader()) + (int)this.mUlOffset.getValue();
      }
      else
      {
          throw new Error("Not supporting context, "+this.getLiteralContext().toString());
      }

      try {
        // ByteBuffer.position rejects a negative value or one past the limit with
        // IllegalArgumentException.
        aBuffer.position(bufferPosition);
      } 
      catch(IllegalArgumentException iae) {
        // The details are logged only when debug is on. The caller always gets a
        // SerializationException with BAD_LIT_OFFSET.
        if(sE1Logger.isDebug())
        {
          StringBuffer aMessageBuf = new StringBuffer(286);
          aMessageBuf.append("Bad offset for literal item.  Desired offset position = ");
          aMessageBuf.append(bufferPosition);
          aMessageBuf.append(" but buffer limit is = ");
          aMessageBuf.append(aBuffer.limit());

          sE1Logger.warn(JdeLogComponent.METADATA, aMessageBuf.toString(),
                    null, null, iae);
        }
        throw new SerializationException(SerializationException.ErrorCode.BAD_LIT_OFFSET, iae);
      }
      
      return( aBuffer );
    }
    
    // ***********************************************************
    public static final class LiteralType extends EnumBase
    {
      /**
       * Each enum number must equal its LITERALTYPE constant so that getEnumFromNum can map a
       * stored type back to its enum.
       */
      public static final LiteralType LIT_ITEM  = new LiteralType( "LIT_ITEM",
                                                                LITERALTYPE_ITEM );
      public static final LiteralType LIT_LIST  = new LiteralType( "LIT_LIST",
                                                                LITERALTYPE_LIST );
      public static final LiteralType LIT_RANGE = new LiteralType( "LIT_RANGE",
                                                                LITERALTYPE_RANGE );
      private LiteralType( String  aTypeName,
                           short   aTypeNum )
      {
        super( aTypeName,LiteralType.class,aTypeNum );
      }

      public static LiteralType getEnumFromNum( short aTypeNum )
      {
        return ((LiteralType)EnumBase.getEnumFromNum( LiteralType.class,
                                                      aTypeNum ));
      }

      public static int getNumberOfTypes()
      {
        return EnumBase.getNumOfEnum( LiteralType.class );
      }
    }
    

}
