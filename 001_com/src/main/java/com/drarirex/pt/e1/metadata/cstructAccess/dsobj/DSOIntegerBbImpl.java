package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOInteger;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * <b>Description:</b> Represents an supplied integer value.
 * 
 *
 */
public class DSOIntegerBbImpl extends MDObjBbImpl implements DSOInteger
{

  //////////////////////////////////////////////////////////////////////////////

  /**
   * My byte buffer factory.
   */
  public static final IByteBufferDSOFactory myFactory
                                       = new IByteBufferDSOFactory()
  {
    /**
     * Factory implementation method.
     */
    public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer aBuffer)
    {
      return new DSOIntegerBbImpl(aBuffer);
    }
  };


  /////////////////////////////////////////////////////////////////////////////
  /*
   * 	size_t				mlzStructSize;
		LONG_PARAM		cValue;
		DSO_INTEGER_VALUE_TYPE type;    

   */
  private SpecFieldInt iValue;
  
  /**
   * Constructs an Integer DSO.
   * @param aBuffer The Byte Buffer from which to create the
   *                integer DSO.
   */
  public DSOIntegerBbImpl(ByteBuffer aBuffer)
  {
    super(aBuffer);
    // The base constructor must have stored the buffer before the value wrapper is placed over it.
    setupStructureAttributes();
  }

  /**
   * This method obtains the supplied value for this Integer DSO.
   * @return The supplied value for this Integer DSO.
   */
  public int getValue()
  {
    return iValue.getValue();
  }

  /**
   * This method sets the supplied/default value to be associated with this
   * Integer DSO.
   * @param aValue The value to use for this Integer DSO.
   */
  public void setValue(int aValue)
  {
    iValue.setValue(aValue);
  }

  /**
   * This method identifies this DataStructObject as an DSOInteger.
   *
   * @return The enumerated value for the type of this DataStructObject.
   */
  public DataStructObjectRecordType getDSOType()
  {
    return (DataStructObjectRecordType.INTEGER);
  }

  /**
   * Sets up the structure fields over the spec data.
   */
  protected void setupStructureAttributes()
  {
    ByteBuffer aBB = getSpecData();
    // Only the value is mapped. The type that follows it in the structure is never read or written
    // through this class.
    iValue    = new SpecFieldInt(aBB);
  }
  
  /**
   * This method is needed to provides a way to use the
   * MDObjBbImpl as a standard Java bean.  Because the fields
   * for this class use a wrapper, the fields do not
   * return the actual values of the fields, but rather
   * return the field object (SpecInt or SpecBool).
   * @param aField Field to obtain actual field value for.
   * @return Returns the field value for the supplied field.
   */
  protected Object getFieldValue( Field aField ) throws IllegalAccessException
  {
    // This is declared here because reflection can read this class's private iValue only from code
    // in this class.
    return aField.get( this );
  }

  /**
   * This method can be used by the caller to calculate the
   * needed buffer size to hold the structure.
   * @param aNumOfElements The number of occurrences of the structure.
   * @return Returns the needed buffer size.
   */
  public static int calcNeededBufferSize( int aNumOfElements )
  {
    return( getNeededBufferSize( DSOIntegerBbImpl.class, aNumOfElements ) );
  }
}
