/*
 * Checked exception for failures launching a UBE, which may wrap a cause and carry a numeric error
 * code that stays 0 unless the (int, String) constructor sets it.
 */
package com.brivoza.system.kernel;

/**
 * LaunchUBEException
 */
public class LaunchUBEException extends Exception 
{
  int errorCode;
  Exception chainedExcpetion;

  public LaunchUBEException() 
  {
  }

  public LaunchUBEException(String message) 
  {
    super(message);
  }

  public LaunchUBEException(Exception nestedException) 
  {
    // Takes its message from the nested exception; passing null throws NullPointerException here.
    this(nestedException, nestedException.getMessage());
  }

  public LaunchUBEException(Exception nestedException,
                            String     message) 
  {
    super(message, nestedException);
    // Holds the cause in this field as well as in the standard cause passed to super.
    this.chainedExcpetion = nestedException;
  }

  public LaunchUBEException(int errorCode, String message) 
  {
    super(message);
    this.errorCode = errorCode;
  }

  public int getErrorCode() 
  {
    return(errorCode);
  }

}
