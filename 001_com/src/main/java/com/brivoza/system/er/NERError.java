/*
 * Records one error raised while an NER runs, either as a message plus the item id it concerns or
 * as an ErrorItem.
 */
package com.brivoza.system.er;

import com.brivoza.base.ErrorItem;

public class NERError
{
  private String errorString;
  private Object objectID;
  private ErrorItem errorItem;

  public NERError(String error, Object id)
  {
    errorString = error;
    objectID = id;
    errorItem = null;
  }

  public NERError(ErrorItem errItem)
  {
    errorString = null;
    // An ErrorItem carries no item id, so the id is fixed to the string "table".
    objectID = "table";
    errorItem = errItem;
  }

  public String getErrorString()
  {
    return errorString;
  }

  public Object getObjectID()
  {
    return objectID;
  }

  public ErrorItem getErrorItem()
  {
    return errorItem;
  }
}
