package com.brivoza.database.impl.transaction;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.HashMultiMap;
import com.brivoza.base.util.MultiMap;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.condensed.JDBOperationLog;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This class stores a log of a transactions operations and the times they were performed
 * at.
 * 
 * <p>
 * If a commit fails, an external file is generated that displays all the operations for
 * each data source involved in the transaction.
 */
class JDBTransactionLog implements JDBOperationLog
{
    private static final DateFormat TIMESTAMP_FOR_DUMP = new SimpleDateFormat(
            "yyyy-MM-dd hh:mm:ss.SSS");
    private static final DateFormat TIMESTAMP_FOR_FILENAME = new SimpleDateFormat(
            "yyyyMMdd_hhmmss_SSS");
    private static final String DUMP_BASE_FILENAME = "JDBj_Commit_Failed_";
    private static final String DUMP_EXTENSION = ".html";

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTransactionLog.class);

    /**
     * mContents is effectively a map of JDBPhysicalAccess objects. For each access,
     * mContents stores a JDBTransactionOperation for each operation performed.
     */
    private MultiMap mContents;

    /**
     * mTransactionID records the ID of the logical transaction involving this log.
     */
    private long mTransactionID;

    /**
     * mLogicalTransaction records the JDBLogicalTransaction corresponding to this log.
     */
    private JDBLogicalTransaction mLogicalTransaction;


    /**
     * Constructs an instance of JDBTransactionLog.
     * 
     * @param pTransactionID the ID of the transaction to which this log applies
     */
    JDBTransactionLog(long pTransactionID, JDBLogicalTransaction pLogicalTransaction)
    {
        // The keys of mContents are the participants that logged at least one operation. Only
        // those are committed, rolled back and closed here, not every entry added to the logical
        // transaction.
        mContents = new HashMultiMap();
        mTransactionID = pTransactionID;
        mLogicalTransaction = pLogicalTransaction;
    }


    /**
     * Marks all participants of the transaction as rollback only.
     * 
     * @exception JDBException the first exception thrown by a participant
     */
    void setParticipantsToRollbackOnly() throws JDBException
    {
        // Every participant is attempted. Only the first failure is rethrown and later ones are
        // dropped.
        JDBException vFirstException = null;
        Iterator vIt = mContents.keySet().iterator();
        while (vIt.hasNext())
        {
            JDBPhysicalAccess vParticipant = (JDBPhysicalAccess)vIt.next();
            try
            {
                vParticipant.getTransaction().setRollbackOnly();
            }
            catch (JDBException vException)
            {
                if (vFirstException == null)
                    vFirstException = vException;
            }
        }

        if (vFirstException != null)
            throw vFirstException;
    }


    /**
     * Commits all participants in a transaction.
     * 
     * @exception com.brivoza.database.base.JDBException thrown if a commit fails, or the
     * first exception thrown while closing a participant
     */
    void commitParticipants() throws JDBException
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer vMessage = new StringBuffer(50);
            vMessage.append("Commit transaction ").append(mTransactionID).append(".");
            sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
        }

        Date vCommitTime = new Date();
        JDBCommitStatusMap vCommitStatusSummary = new JDBCommitStatusMap();

        JDBException vFirstException = null;
        Iterator vIt = mContents.keySet().iterator();
        while (vIt.hasNext())
        {
            JDBPhysicalAccess vParticipant = (JDBPhysicalAccess)vIt.next();

            JDBCommitStatus vCommitStatus;
            try
            {
                if (sE1Logger.isDebug())
                {
                    StringBuffer vMessage = new StringBuffer(100);
                    vMessage.append("Commit participant of transaction ").append(mTransactionID);
                    vMessage.append(": ").append(vParticipant).append(".");
                    sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
                }

                // A failed commit is recorded as a status rather than thrown at once, so the
                // participant is still closed below.
                vParticipant.getTransaction().commit();

                vCommitStatus = new JDBCommitStatus();
            }
            catch (JDBException vException)
            {
                vCommitStatus = new JDBCommitStatus(vException);
            }
            vCommitStatusSummary.addStatus(vParticipant, vCommitStatus);

            try
            {
                // The close is attempted whether or not the commit succeeded.
                vParticipant.close();
            }
            catch (JDBException vException)
            {
                if (vFirstException == null)
                    vFirstException = vException;
            }

            // This runs inside the loop, so each debug entry shows the cumulative summary up to
            // this participant.
            if (sE1Logger.isDebug())
                logTransaction(vCommitTime, vCommitStatusSummary);

            // The loop stops at the first failed commit. Participants not yet visited are neither
            // committed nor closed, and they show as "Not attempted" in the dump.
            if (vCommitStatusSummary.containsFailedCommit())
            {
                String vDumpFilename = dumpTransaction(vCommitTime, vCommitStatusSummary);

                // On this path mContents is kept, and any close failure collected earlier is
                // dropped in favour of this exception.
                throw new JDBException(JDBErrorCode.TRANSACTION_COMMIT_FAILED, vDumpFilename);
            }
        }

        // The log is cleared only when every commit succeeded.
        mContents.clear();

        // A close failure is reported only after all commits have succeeded.
        if (vFirstException != null)
            throw vFirstException;
    }


    /**
     * Dumps the current transaction to a file with a generated name.
     * 
     * <p>
     * Do not call this method unless there is an error which needs to be logged. It will
     * do I/O operations, which will be expensive on performance.
     * 
     * @param pCommitStatusSummary indicates the outcome of the commit for each participant
     * 
     * @return the name of the file to which the table has been dumped
     */
    private String dumpTransaction(Date pCommitTime, JDBCommitStatusMap pCommitStatusSummary)
            throws JDBException
    {
        // For transaction 42 the name is "JDBj_Commit_Failed_42_" followed by the commit time
        // formatted as yyyyMMdd_hhmmss_SSS, then ".html". The relative name resolves against the
        // process working directory.
        String vFilename = generateDumpFilename(pCommitTime);

        try
        {
            // Only opening the file can raise IOException here. PrintWriter does not throw on
            // write errors, so a failure while printing goes unreported.
            PrintWriter vWriter = new PrintWriter(new FileWriter(vFilename));

            dumpTransaction(vWriter, pCommitTime, pCommitStatusSummary);

            vWriter.close();

            return vFilename;
        }
        catch (IOException vException)
        {
            // When this is thrown from commitParticipants, it replaces the commit failure, and the
            // caller receives TRANSACTION_DUMP_FAILED with the file name.
            throw new JDBException(JDBErrorCode.TRANSACTION_DUMP_FAILED, vFilename, vException);
        }
    }


    private void dumpTransaction(PrintWriter pWriter, Date pCommitTime,
            JDBCommitStatusMap pCommitStatusSummary)
    {
        // This is the time the dump is written, which differs from the commit time printed in the
        // table below.
        String vNow = TIMESTAMP_FOR_DUMP.format(new Date());

        pWriter.print("JDBj Transaction Log - transaction ");
        pWriter.print(mTransactionID);
        pWriter.print(" - ");
        pWriter.print(vNow);
        pWriter.println("");

        pWriter.print("JDBj Transaction Log - transaction ");
        pWriter.print(mTransactionID);
        pWriter.print(" - ");
        pWriter.print(vNow);
        pWriter.println("");

        JDBTransactionOperation[] vOperations = new JDBTransactionOperation[1];
        vOperations[0] = new JDBTransactionOperation("Transaction commit:", pCommitTime);
        dumpTimeTable(pWriter, vOperations);

        pWriter.println("Data source|-|Commit status|-|Operations");
        Iterator vIt = mContents.keySet().iterator();
        while (vIt.hasNext())
        {
            JDBPhysicalAccess vParticipant = (JDBPhysicalAccess)vIt.next();

            pWriter.print(vParticipant.getDataSource());
            pWriter.print("|-|");

            JDBCommitStatus vCommitStatus = pCommitStatusSummary.getStatus(vParticipant);
            // A null status means the loop stopped before this participant because an earlier
            // commit failed.
            if (vCommitStatus == null)
                pWriter.print("Not attempted");
            else
                pWriter.print(vCommitStatus);
            pWriter.print("|-|");

            List vOperationList = mContents.get(vParticipant);
            vOperations = (JDBTransactionOperation[])vOperationList
                    .toArray(new JDBTransactionOperation[vOperationList.size()]);

            dumpTimeTable(pWriter, vOperations);
            pWriter.println("");
        }
        pWriter.println("");
    }


    /**
     * Writes operations to a PrintWriter as operation-timestamp pairs separated by dashes.
     * 
     * @param pWriter used to output the specified operations and timestamps
     * 
     * @param pOperations contains the operations and timestamps to be output
     */
    private static void dumpTimeTable(PrintWriter pWriter, JDBTransactionOperation[] pOperations)
    {
        for (int i = 0; i < pOperations.length; i++)
        {
            pWriter.print(pOperations[i].getOperation());

            pWriter.print("-");

            pWriter.print(TIMESTAMP_FOR_DUMP.format(pOperations[i].getTimestamp()));
        }
    }


    /**
     * Generates the name of the external file to be created to dump the log of the
     * transaction to. The name of this file is based on the commit date and time and the
     * transaction ID.
     */
    private String generateDumpFilename(Date pCommitTime)
    {
        StringBuffer vFilename = new StringBuffer(100);

        vFilename.append(DUMP_BASE_FILENAME);
        vFilename.append(mTransactionID);
        vFilename.append('_');
        vFilename.append(TIMESTAMP_FOR_FILENAME.format(pCommitTime));
        vFilename.append(DUMP_EXTENSION);

        return vFilename.toString();
    }


    /**
     * Logs a string representation of a transaction operation to the transaction log.
     * 
     * @param pDataSource the data source of the operation to be logged. This method maps
     * the data source to the physical connection represented by the operation.
     * 
     * @param pOperationString the string representation of the operation to be logged
     */
    public void log(DatabaseDataSource pDataSource, String pOperationString)
    {
        Date vTimestamp = new Date();
        JDBTransactionOperation vOperation = new JDBTransactionOperation(pOperationString,
                vTimestamp);

        // The participant for this data source must already be added. The operation is filed under
        // whatever getParticipant returns, and that key decides what gets committed and closed.
        mContents.put(mLogicalTransaction.getParticipant(pDataSource), vOperation);

        if (sE1Logger.isDebug())
        {
            StringBuffer vMessage = new StringBuffer(286);
            vMessage.append("Transaction ").append(mTransactionID).append(
                    " logged transaction operation: ");
            vMessage.append(vOperation).append(".");
            sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
        }
    }


    /**
     * Performs a diagnostic log of transaction information if the logging service level
     * is set to DEBUG.
     * 
     * @param pCommitTime indicates when the transaction was attempted
     * 
     * @param pCommitStatusSummary indicates the outcome of the commit for each
     * participant
     */
    private void logTransaction(Date pCommitTime, JDBCommitStatusMap pCommitStatusSummary)
            throws JDBException
    {
        if (sE1Logger.isDebug())
        {
            StringWriter vStringWriter = new StringWriter();
            PrintWriter vPrintWriter = new PrintWriter(vStringWriter);

            dumpTransaction(vPrintWriter, pCommitTime, pCommitStatusSummary);

            sE1Logger.debug(JdeLogComponent.JDBJ, vStringWriter.toString(), null, null, null);
        }
    }


    /**
     * Rolls back all participants in a transaction.
     * 
     * @exception JDBException the first exception thrown while rolling back or closing a
     * participant
     */
    void rollbackParticipants() throws JDBException
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer vMessage = new StringBuffer(50);
            vMessage.append("Rollback transaction ").append(mTransactionID).append(".");
            sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
        }

        JDBException vFirstException = null;
        Iterator vIt = mContents.keySet().iterator();
        while (vIt.hasNext())
        {
            JDBPhysicalAccess vParticipant = (JDBPhysicalAccess)vIt.next();

            try
            {
                if (sE1Logger.isDebug())
                {
                    StringBuffer vMessage = new StringBuffer(100);
                    vMessage.append("Rollback participant of transaction ");
                    vMessage.append(mTransactionID).append(": ").append(vParticipant).append(".");
                    sE1Logger.debug(JdeLogComponent.JDBJ, vMessage.toString(), null, null, null);
                }

                // A failure does not stop the loop, so every participant is still rolled back and
                // closed.
                vParticipant.getTransaction().rollback();
            }
            catch (JDBException vException)
            {
                if (vFirstException == null)
                    vFirstException = vException;
            }

            try
            {
                vParticipant.close();
            }
            catch (JDBException vException)
            {
                if (vFirstException == null)
                    vFirstException = vException;
            }
        }

        // Unlike commit, the log is always cleared, even when a rollback or close failed.
        mContents.clear();

        if (vFirstException != null)
            throw vFirstException;
    }
}
