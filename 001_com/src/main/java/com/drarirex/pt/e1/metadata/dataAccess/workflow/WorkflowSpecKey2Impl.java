/*
 * Secondary workflow key on RDB index 3 that stores one activity identifier under the alias ACTUID
 * at position 0, passing a column count of 2 to SpecKeyImpl.
 */
package com.drarirex.pt.e1.metadata.dataAccess.workflow;

import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowSpecKey2;
import com.drarirex.pt.e1.base.metadata.types.ActivityID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class WorkflowSpecKey2Impl extends SpecKeyImpl implements WorkflowSpecKey2
{
  private static final int RDB_INDEX = 3;

  private static Map aliasLocationMap = new HashMap();
  
  static
  {
    aliasLocationMap.put("ACTUID", new Integer(0));
  
  }
  
  public WorkflowSpecKey2Impl()
  {
    super(2, // columnCount
        RDB_INDEX, // rdbIndex
        aliasLocationMap, // aliasToLocationMapping
        WorkflowSpecKey2.ALIASES);// alias mapping array

  }

  /**
   * @return the ActivityID
   */
  public String getActvityID()
  {
    return (String) super.getValue("ACTUID");
  }

  /**
   * @param activityID the activityID to set
   */
  public void setActvityID(ActivityID activityID)
  {
    // Stores the identifier's string form, so activityID must be non-null; getActvityID casts the
    // stored value back to a String.
    super.setValue("ACTUID", activityID.toString());
  }

}
