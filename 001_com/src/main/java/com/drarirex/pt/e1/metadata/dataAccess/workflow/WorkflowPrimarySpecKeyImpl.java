package com.drarirex.pt.e1.metadata.dataAccess.workflow;

import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Workflow primary key with aliases PROCNAME, PROCVER and ACTNAME at positions 0 to 2, using
 * relational index 2. WorkflowDatabaseService adds the product type and event columns around these
 * values.
 */
public class WorkflowPrimarySpecKeyImpl extends SpecKeyImpl implements WorkflowPrimarySpecKey
{
  private static final int RDB_INDEX = 2;

  private static Map aliasLocationMap = new HashMap();

  static
  {
    aliasLocationMap.put("PROCNAME", new Integer(0));
    aliasLocationMap.put("PROCVER", new Integer(1));
    aliasLocationMap.put("ACTNAME", new Integer(2));
  }

  public WorkflowPrimarySpecKeyImpl()
  {
    super(1, // columnCount
        RDB_INDEX, // rdbIndex
        aliasLocationMap, // aliasToLocationMapping
        WorkflowPrimarySpecKey.ALIASES);// alias mapping array

  }

  /**
   * @return the ProcessName
   */
  public String getProcessName()
  {
    return (String) super.getValue("PROCNAME");
  }

  /**
   * @param processName the processName to set
   */
  public void setProcessName(NID processName)
  {
    super.setValue("PROCNAME", processName.toString());
  }

  /**
   * @return the ProcessVersion
   */
  public long getProcessVersion()
  {
    // Unboxes the stored Long. This throws NullPointerException if no version was set.
    return ((Long) super.getValue("PROCVER")).longValue();
  }

  /**
   * @param processVersion the processVersion to set
   */
  public void setProcessVersion(UnsignedInt processVersion)
  {
    // Stored as a Long so that the cast in getProcessVersion succeeds.
    super.setValue("PROCVER", new Long(processVersion.toLong()));
  }

  /**
   * @return the activity name
   */
  public String getActvityName()
  {
    return (String) super.getValue("ACTNAME");
  }

  /**
   * @param activityComponent the activity name to set
   */
  public void setActvityName(NID activityComponent)
  {
    super.setValue("ACTNAME", activityComponent.toString());
  }

}
