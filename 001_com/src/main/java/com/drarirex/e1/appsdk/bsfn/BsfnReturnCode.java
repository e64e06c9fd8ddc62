/*
 * Typesafe enumeration of business function outcomes: SUCCESS, WARNING and ERROR. Each is
 * registered by its int value, so an int or a deserialized copy maps back to the shared constant.
 */
package com.drarirex.e1.appsdk.bsfn;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class BsfnReturnCode implements Serializable
{
  private static class BsfnReturnCodeResolveException extends ObjectStreamException
  {
    BsfnReturnCodeResolveException(int value)
    {
      super("invalid BsfnReturnCode value: " + value);
    }
  }

  /**
   * Must be declared above the constants, because they register themselves while the class
   * initializes and a later declaration would still be null then.
   */
  private static HashMap sInstances = new HashMap();

  public static final BsfnReturnCode SUCCESS = new BsfnReturnCode( 0 );
  public static final BsfnReturnCode WARNING = new BsfnReturnCode( 1 );
  public static final BsfnReturnCode ERROR = new BsfnReturnCode( 2 );

  private int mValue;

  private BsfnReturnCode( int value )
  {
    mValue = value;
    sInstances.put( new Integer( value ), this );
  }

  /**
   * Returns the int value associated with this return code.
   */
  public int getIntValue()
  {
    return mValue;
  }

  /**
   * Converts an int value to an instance of this BsfnReturnCode class.
   */
  public static BsfnReturnCode getReturnCode( int value )
  {
    // Returns null for a value with no constant, such as 3.
    return (BsfnReturnCode)sInstances.get( new Integer( value ) );
  }

	public boolean equals(Object obj)
	{
		boolean bRet = false;

		if (obj instanceof BsfnReturnCode)
		{
			BsfnReturnCode Status = (BsfnReturnCode)obj;
			bRet = mValue == Status.mValue;
		}

		return bRet;
	}

	public int hashCode()
	{
		return mValue;
	}

  // match the object instance upon deserialization
  private Object readResolve() throws ObjectStreamException
  {
    // Replaces the stream's copy with the registered constant so identity comparisons keep
    // working. An unregistered value fails deserialization.
    BsfnReturnCode instance = getReturnCode( mValue );
    if( instance != null )
    {
      return instance;
    }
    else
    {
      throw new BsfnReturnCodeResolveException( mValue );
    }
  }
}
