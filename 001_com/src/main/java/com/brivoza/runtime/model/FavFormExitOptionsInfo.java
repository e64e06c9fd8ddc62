package com.brivoza.runtime.model;

import java.io.Serializable;

/**
 * A form exit the user put among the favorites of a form: the exit control, its fully qualified
 * id and the title shown in the favorites menu.
 */
public class FavFormExitOptionsInfo implements Serializable
{
  private Object mIdObject;
  private String mFullyQualifiedId;
  private String mTitle;

  /**
   * The values are kept as given, unchecked. The id object is serialized with this object, so it
   * must be Serializable.
   */
  public FavFormExitOptionsInfo(Object idObject, String fullyQualifiedId, String title)
  {
    mIdObject = idObject;
    mFullyQualifiedId = fullyQualifiedId;
    mTitle = title;
  }

  public Object getIDObject()
  {
    return mIdObject;
  }

  public String getFullyQualifiedId()
  {
    return mFullyQualifiedId;
  }

  public String getTitle()
  {
    return mTitle;
  }
}
