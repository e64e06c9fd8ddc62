/*
 * Declares a second workflow key under the number 2, whose one field is an activity ID set from an
 * ActivityID and read back as a String.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.workflow;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.ActivityID;

public interface WorkflowSpecKey2 extends JDESpecKey
{
    public static final String ALIAS_1 = "ACTUID";

    public static final String[] ALIASES = { ALIAS_1 };

    public static final int SPEC_INDEX = 2;

    public String getActvityID();

    public void setActvityID(ActivityID activityID);
}
