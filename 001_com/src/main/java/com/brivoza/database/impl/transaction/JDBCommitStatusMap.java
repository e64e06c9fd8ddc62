package com.brivoza.database.impl.transaction;

import com.brivoza.database.impl.condensed.JDBPhysicalAccess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The commit outcome of each participant of a transaction.
 */
class JDBCommitStatusMap
{
    private Map mStatus = new HashMap();

    void addStatus(JDBPhysicalAccess participant, JDBCommitStatus status)
    {
        // A participant added again replaces its earlier outcome; participants are told apart by
        // their equals and hashCode.
        mStatus.put(participant, status);
    }

    /**
     * @return the outcome, or null when the commit of the participant was not attempted.
     */
    JDBCommitStatus getStatus(JDBPhysicalAccess participant)
    {
        return (JDBCommitStatus) mStatus.get(participant);
    }

    boolean containsFailedCommit()
    {
        // Only recorded outcomes count, so an empty map, where no commit was attempted, reports no
        // failure.
        for (Iterator it = mStatus.values().iterator(); it.hasNext();)
        {
            if (((JDBCommitStatus) it.next()).isFailed())
                return true;
        }
        return false;
    }
}
