package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;

/**
 * Tracks the recent reports (submitted jobs, F986110) of one user session. RecentReportsTrackingTimer
 * calls makeDataCurrent periodically; when the user's job records changed since the last read, a
 * flag is raised that the next form refresh picks up (and clears) to update the recent reports
 * list.
 */
public class RecentReportsInfo
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(RecentReportsInfo.class);
    private static final JDBTable F986110_TABLE = new JDBTable("F986110");

    private final UserSession mUserSession;
    // signature of the job records at the last read, null before the first one
    private String mSignature = null;
    private boolean mNewDataWaiting = false;

    public RecentReportsInfo(UserSession userSession)
    {
        mUserSession = userSession;
    }

    /**
     * Reads the user's job records and raises the new data flag when they differ from the last
     * read (or always, with <code>force</code>). The first read only sets the baseline.
     */
    public synchronized void makeDataCurrent(boolean force)
    {
        JDBResultSet rs = null;
        try
        {
            JDBDatabaseAccess db = mUserSession.getDatabaseAccess();
            rs = db.select(F986110_TABLE, new JDBFieldComparison("USER", JDBComparisonOp.EQ,
                                                                 mUserSession.getUserName()), null);
            StringBuffer signature = new StringBuffer();
            int count = 0;
            for (JDBFieldMap row = rs.fetchNext(); row != null; row = rs.fetchNext())
            {
                int columns = row.getFieldMetaData().getFieldCount();
                int hash = 0;
                for (int i = 0; i < columns; i++)
                {
                    Object value = row.getValue(i);
                    // A null column adds 0. Each row's hash covers every column value.
                    hash = 31 * hash + (value == null ? 0 : value.toString().hashCode());
                }
                // The signature follows the row order of the unsorted select.
                signature.append(hash).append(',');
                count++;
            }
            // Prefixing the row count gives, for example, "2:h1,h2," for two rows.
            String current = count + ":" + signature;
            // With no earlier signature, the first read sets the baseline and raises the flag only
            // when forced.
            if (force || (mSignature != null && !mSignature.equals(current)))
                mNewDataWaiting = true;
            // The baseline is replaced on every successful read, so one change raises the flag
            // once.
            mSignature = current;
        }
        catch (JDBException e)
        {
            // A failed read leaves both the baseline and the flag as they were. It is logged only
            // at debug level.
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.JAS, "RecentReportsInfo: job records of " + mUserSession.getUserName() + " not read",
                                null, null, e);
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
            }
            catch (JDBException e)
            {
                // nothing more to release
            }
        }
    }

    public synchronized boolean isNewDataWaiting()
    {
        return mNewDataWaiting;
    }

    public synchronized void clearNewDataWaitingFlag()
    {
        mNewDataWaiting = false;
    }
}
