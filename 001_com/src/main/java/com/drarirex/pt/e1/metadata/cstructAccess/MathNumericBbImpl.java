package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * View over a C struct held in the spec ByteBuffer; each field is a window onto its own bytes, so
 * reads and writes go straight to the buffer.
 */
public class MathNumericBbImpl extends MDObjBbImpl
{
  private final static E1Logger sE1Logger = JdeLog.getE1Logger(MathNumericBbImpl.class.getName());

  /* The numeric value as a null-terminated C string of up to STRING_MAX_LEN characters. */
  private ByteBuffer   mString;

  //Constants
  private static final int STRING_MAX_LEN = 32;

  //Include the struct's fields
  private SpecFieldUByte   mSign;
  private SpecFieldUByte   mEditCode;
  private SpecFieldShort   mNDecimalPosition;
  private SpecFieldShort   mNLength;
  private SpecFieldUShort  mWFlags;
  private ByteBuffer       mSzCurrency;  //currency code, CUR_CODE_MAX_LEN characters plus null
  private SpecFieldShort   mNCurrencyDecimals;
  private SpecFieldShort   mNPrecision;

  //Constants for array size in C Struct
  private static final int CUR_CODE_MAX_LEN = 3;

  public MathNumericBbImpl(ByteBuffer spec)
  {
      super(spec);
      setupStructureAttributes();
  }

  protected void setupStructureAttributes()
  {
    ByteBuffer spec = getSpecData();

    // Fields must be created in C struct order, because each constructor and createZChar consumes
    // bytes from the spec's current position. mString takes 33 bytes: 32 characters plus the
    // terminator.
    mString = createZChar(STRING_MAX_LEN + 1, spec);
    mSign = new SpecFieldUByte(spec);
    mEditCode = new SpecFieldUByte(spec);
    mNDecimalPosition = new SpecFieldShort(spec);
    mNLength = new SpecFieldShort(spec);
    mWFlags = new SpecFieldUShort(spec);
    mSzCurrency = createZChar(CUR_CODE_MAX_LEN + 1, spec);
    mNCurrencyDecimals = new SpecFieldShort(spec);
    mNPrecision = new SpecFieldShort(spec);
  }

  /**
   * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
   */
  protected Object getFieldValue(Field field) throws IllegalAccessException
  {
    return field.get(this);
  }

  /**
   * Gives [size, alignment] for the char-array fields and null for every other field. The names
   * looked up must match the declared field names, or an AssertionError is thrown.
   */
  public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
  {
    /* Complex types, as [size, alignment]
     * mString - char[33]: [33, 1]
     * mSzCurrency - char[4]: [4, 1]
    */
    try
    {
      if (f.equals(MathNumericBbImpl.class.getDeclaredField("mString")))
      {
        return new int[]{STRING_MAX_LEN + 1, 1};
      }
      else if (f.equals(MathNumericBbImpl.class.getDeclaredField("mSzCurrency")))
      {
        return new int[]{CUR_CODE_MAX_LEN + 1, 1};
      }
      else
        return null;
    }
    catch (NoSuchFieldException e)
    {
      throw new AssertionError(
          "Could not find known attribute name!  Name of attribute could have changed.");
    }

  }

  /**
   * Takes in the size of the string and creates a ByteBuffer for it.
   *
   * @param size The size of the string.
   * @return The byte buffer that represents the string.
   */
  private ByteBuffer createZChar(int size, ByteBuffer spec)
  {
    //Create the string ByteBuffer
    ByteBuffer strByteBuff = spec.slice();
    // The limit caps the view at the array size, so a put past it throws IndexOutOfBoundsException
    // instead of overwriting the next field.
    strByteBuff.limit(size);

    //Move past the char array
    spec.position(spec.position() + size);

    return strByteBuff;
  }

  /**
   * Only byte 0 of each string is zeroed; the old characters after it stay in the buffer. After a
   * clear, getValue parses an empty string and returns 0 through the logged error path.
   */
  public void clearStructure()
  {
    //the string should be 0 null.
    mString.put(0, (byte) 0);

    //set the data to 0
    mSign.setValue((short)0);
    mEditCode.setValue((short)0);
    mNDecimalPosition.setValue((short)0);
    mNLength.setValue((short)0);
    mWFlags.setValue(0);
    mSzCurrency.put(0, (byte)0);
    mNCurrencyDecimals.setValue((short)0);
    mNPrecision.setValue((short)0);
  }

  /**
   * Parses the numeric string into a long.
   */
  public long getValue()
  {
    StringBuffer sb = new StringBuffer(STRING_MAX_LEN);

    //Convert the ZChar in a string
    for(int i = 0; i < STRING_MAX_LEN; ++i)
    {
      byte b = mString.get(i);

      // The loop stops at the terminator or after 32 bytes, so index 32 is never read as a digit.
      if(b == 0)
      {
        break;
      }
      sb.append((char)b);
    }

    // An empty string, a sign alone or a decimal such as "1.5" fails to parse, and each returns 0.
    try
    {
      //Convert the String to a long.
      return Long.parseLong(sb.toString());
    }
    catch(NumberFormatException numErr)
    {
      sE1Logger.severe(JdeLogComponent.METADATA,
                       "Failed to parse the numeric string : " + sb.toString() + "   Will return zero.",
                       null,
                       null,
                       numErr);

      //If there's an error, return 0.
      return 0;
    }
  }

  /**
  * Writes the value as a numeric string.
  *
  * @param value The value to set the Math numeric.
  */
  public void setValue(long value)
  {
    String strVal = String.valueOf(value);
    String strEncoding = "US-ASCII";

    // The longest long, -9223372036854775808, is 20 bytes, so its terminator goes at index 20.
    try
    {
      //Convert into bytes
      byte[] bytes = strVal.getBytes(strEncoding);

      //loop through them and set them.
      for(int i = 0; i < bytes.length; ++i)
      {
        mString.put(i, bytes[i]);
      }
      //add in the null character
      mString.put(bytes.length, (byte)0);
    }
    catch(IndexOutOfBoundsException indErr)
    {
      //There are too many bytes to fit into the string.
      sE1Logger.warn(JdeLogComponent.METADATA,
                     "String to big - " + strVal + ".  Truncating.",
                     null,
                     null,
                     indErr);

      //truncate.
      mString.put(STRING_MAX_LEN, (byte)0);
    }
    catch(UnsupportedEncodingException encErr)
    {
      sE1Logger.severe(JdeLogComponent.METADATA,
                       "Unsupported encoding - " + strEncoding,
                       null,
                       null,
                       encErr);
    }
  }
}
