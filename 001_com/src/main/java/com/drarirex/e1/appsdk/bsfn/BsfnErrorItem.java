package com.drarirex.e1.appsdk.bsfn;

import java.io.Serializable;

/**
 * Immutable record of one error added through BsfnResponse.reportError: the reporting function's
 * source description, the offending property and the error code.
 */
public class BsfnErrorItem implements Serializable
{
  private String mSourceFile;
  private String mPropertyName;
  private String mErrorCode;

  public BsfnErrorItem(String srcFileName, String propName, String errCode)
  {
    // For a function in a package, the source file reads as "Foo.java\n (in package a.b)".
    mSourceFile = srcFileName;
    mPropertyName = propName;
    mErrorCode = errCode;
  }

  /**
   * Returns the error code which explains the reason for generating this error.
   * @return Returns the mErrorCode string.
   */
  public String getErrorCode()
  {
    return mErrorCode;
  }

  /**
   * Returns the name of the field for which the error was generated.
   * @return Returns the mPropertyName string.
   */
  public String getPropertyName()
  {
    return mPropertyName;
  }

  /**
   * Returns the source file of the business function which generated
   * this error.
   * @return Returns the mSourceFile string.
   */
  public String getSourceFile()
  {
    return mSourceFile;
  }

}
