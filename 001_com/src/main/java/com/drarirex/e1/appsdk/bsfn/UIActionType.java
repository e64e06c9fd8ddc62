/*
 * Typesafe enumeration of UI actions with one constant. It is registered by its int value, so
 * getActionType and deserialization both resolve to the shared instance.
 */
package com.drarirex.e1.appsdk.bsfn;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public final class UIActionType implements Serializable
{
  private static class UIActionTypeException extends ObjectStreamException
  {
    UIActionTypeException(int value)
    {
      super("invalid UIActionType value: " + value);
    }
  }

  /**
   * Declared before the constant, which puts itself in this map during class initialization.
   */
  private static HashMap sInstances = new HashMap();

  public static final UIActionType ACTION_APP_RECOVERY = new UIActionType( 207 );

  private int mValue;

  private UIActionType( int value )
  {
    mValue = value;
    sInstances.put( new Integer( value ), this );
  }

  public int getIntValue()
  {
    return mValue;
  }

  public static UIActionType getActionType( int value )
  {
    // Returns null for any value with no constant.
    return (UIActionType)sInstances.get( new Integer( value ) );
  }

	public boolean equals(Object obj)
	{
		boolean bRet = false;

		if (obj instanceof UIActionType)
		{
			UIActionType Status = (UIActionType)obj;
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
    // An unknown value in the stream stops deserialization with UIActionTypeException instead of
    // producing a stray instance.
    UIActionType instance = getActionType( mValue );

    if( instance != null )
    {
      return instance;
    }
    else
    {
      throw new UIActionTypeException( mValue );
    }
  }
}
