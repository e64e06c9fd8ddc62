/*
 * Declares a workflow key of three fields: process name, process version and activity name. The
 * names are set from an NID and read as a String, and the version is set from an UnsignedInt and
 * read as a long. ALIASES lists the three in that order.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.workflow;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface WorkflowPrimarySpecKey extends JDESpecKey
{
    public static final String ALIAS_1 = "PROCNAME";

    public static final String ALIAS_2 = "PROCVER";

    public static final String ALIAS_3 = "ACTNAME";

    public static final String[] ALIASES = { ALIAS_1, ALIAS_2, ALIAS_3 };

    public static final int SPEC_INDEX = 1;

    public String getProcessName();

    public void setProcessName(NID processName);

    public long getProcessVersion();

    public void setProcessVersion(UnsignedInt processVersion);

    /**
     * Method names use the spelling Actvity, so callers must match it exactly.
     */
    public String getActvityName();

    public void setActvityName(NID activityName);
}
