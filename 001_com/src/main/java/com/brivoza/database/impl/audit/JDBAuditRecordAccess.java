/*
 * Sits in front of a physical access delegate and changes insert, update and delete requests whose
 * audit status is 2; other requests pass through unchanged. For an audited request it loads the
 * thread's AuditInfo into mAuditInfo and writes an audit header and detail through
 * mDbChangeRecorder. It then appends the audit columns built by buildUpJDBFieldMap and sends the
 * request on. A delete becomes an update that sets ISDELETE to Y and adds 1 to CFRSEQN. If any
 * step throws JDBException, rollbackHeaderDetail removes the audit records already written and
 * rethrows.
 */
package com.brivoza.database.impl.audit;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.base.JDBThreadLocalProperty;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.database.impl.math.JDBMathFieldAssignment;
import com.brivoza.database.impl.math.JDBMathOperator;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

/**
 * Delegate access for audit behavior.
 */
public class JDBAuditRecordAccess extends JDBPhysicalAccessDelegate {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBAuditRecordAccess.class);
    
    private static final JDBField CFRSEQN = new JDBField("CFRSEQN");
    
    /**
     * Holds one assignment, CFRSEQN = CFRSEQN + 1, which is added to the SET clause of audited
     * updates and of deletes turned into updates.
     */
    private static final JDBMathFieldAssignment[] MATH_FIELD_ASSIGNMENT = new JDBMathFieldAssignment[1];
    
    static {
        try {
            MATH_FIELD_ASSIGNMENT[0] = new JDBMathFieldAssignment(
                    CFRSEQN,
                    CFRSEQN,
                    JDBMathOperator.ADD,
                    "1");
        } catch (JDBException e) {
        }
    }
    
    /**
     * Slot for JDB physical database access.
     */
    private JDBCondensedAccessHandle mHandle;
    
    /**
     * Reloaded at the start of every audited request and read afterwards by buildUpJDBFieldMap and
     * by the recorder calls of that same request.
     */
    private AuditInfo mAuditInfo;
    
    /**
     * Taken once from the session, so every row written through this object records this user in
     * CFRUSER.
     */
    private String mSignOnUser;
    
    /**
     * Comes from the da argument, not from the delegate, and its name identifies the data source
     * for the change recorder.
     */
    private DatabaseDataSource mDataSource;
    
    /**
     * SpecMap for JDB.
     */
    private SpecMap mSpecMap;
    
    private DBChangeRecorder mDbChangeRecorder;
    
    /**
     * Kept so checkAuditTableDataSource can be given the lookup service before each audited
     * request.
     */
    private ObjectLookupService mObjectLookupService;
    
    /**
     * Constructor for the delegate access object
     */
    public JDBAuditRecordAccess(
            JDBDatabaseAccess dba,
            JDBCondensedAccessHandle handle,
            JDBPhysicalAccess delegate,
            SpecMap specMap,
            JDBPhysicalAccess da,
            Session session,
            ObjectLookupService objectLookupService) throws JDBException {
        super(handle, delegate);
        mHandle = handle;
        mSignOnUser = session.getUser();
        mSpecMap = specMap;
        
        mDataSource = da.getDataSource();
        mObjectLookupService = objectLookupService;
        // The recorder is built once per access object and reused for every request.
        mDbChangeRecorder = new DBChangeRecorder(dba, session, mDataSource.getName(), objectLookupService);
    }
    
    /**
     * Do a delete.
     * 
     * @param dp
     *            the delete parameters
     * @return the number of rows deleted.
     * @throws JDBException
     *             if a problem occurs
     */
    public long delete(JDBDeleteParameters dp) throws JDBException {
        // Only status 2 means audited; any other value skips to the plain delegate delete at the
        // end.
        if (dp.getAuditStatus() == 2) {
            // Must run before the recorder calls, because they and buildUpJDBFieldMap read
            // mAuditInfo.
            getAuditInfoFromRuntimeProperty(2);
            JDBTable jDBTable = (JDBTable) dp.getDatabaseObject();
            final String tableName = jDBTable.getName();
            
            // These flags record which audit writes completed, so a later failure removes only
            // those. For example, if processAuditDetail throws, only headProcessed is true and
            // only the header is deleted.
            boolean headProcessed = false;
            boolean detailProcessed = false;
            try {
                // The order is data source check, then header, then detail, then the data change.
                // If the check or the header write fails, both flags stay false and nothing is
                // rolled back.
                mDbChangeRecorder.checkAuditTableDataSource(mObjectLookupService);
                headProcessed = mDbChangeRecorder.processAuditHeader(
                        mAuditInfo
                        );
                detailProcessed = mDbChangeRecorder.processAuditDetail(
                        mAuditInfo, tableName);
                // The delete is sent as an update, so the returned count is the number of rows
                // updated.
                return super.update(
                        convertDeleteParameterIntoUpdateParameter(dp));
            } catch (JDBException e) {
                // rollbackHeaderDetail always throws, so control never falls through from here to
                // the plain delete below.
                rollbackHeaderDetail(
                        e,headProcessed, detailProcessed, tableName);
            }
        }
        return super.delete(dp);
    }

    public long insert(JDBInsertParameters ip) throws JDBException {
        // Follows the same steps as delete, but the insert itself is kept and each row gains the
        // audit columns with CFRSEQN set to 1.
        if (ip.getAuditStatus() == 2) {
            getAuditInfoFromRuntimeProperty(2);
            JDBTable jDBTable = (JDBTable) ip.getDatabaseObject();
            final String tableName = jDBTable.getName();
            
            boolean headProcessed = false;
            boolean detailProcessed = false;
            try {
                mDbChangeRecorder.checkAuditTableDataSource(mObjectLookupService);
                headProcessed = mDbChangeRecorder.processAuditHeader(
                        mAuditInfo
                        );
                detailProcessed = mDbChangeRecorder.processAuditDetail(
                        mAuditInfo, tableName);
                return super.insert(convertInsertParameter(ip));
            } catch (JDBException e) {
                rollbackHeaderDetail(e, headProcessed, detailProcessed, tableName);
            }
        }
        return super.insert(ip);
    }

    public long update(JDBUpdateParameters up) throws JDBException {
        // Follows the same steps as delete; the update keeps its own SET values and gains the
        // audit columns, ISDELETE = N and the CFRSEQN increment.
        if (up.getAuditStatus() == 2) {
            getAuditInfoFromRuntimeProperty(2);
            JDBTable jDBTable = (JDBTable) up.getDatabaseObject();
            final String tableName = jDBTable.getName();
            
            boolean headProcessed = false;
            boolean detailProcessed = false;
            try {
                mDbChangeRecorder.checkAuditTableDataSource(mObjectLookupService);
                headProcessed = mDbChangeRecorder.processAuditHeader(
                        mAuditInfo
                        );
                detailProcessed = mDbChangeRecorder.processAuditDetail(
                        mAuditInfo, tableName);
                return super.update(convertUpdateParameter(up));
            } catch (JDBException e) {
                rollbackHeaderDetail(e, headProcessed, detailProcessed, tableName);
            }
        }
        return super.update(up);
    }
    
    /**
     * The delete method should be disabled for tables that need to be audited.
     * It should be mapped to an UPDATE request. The database trigger will be 
     * responsible for marking the record as logically deleted.
     * 
     * @param dp the delete parameters
     * @return the update parameters that replace the delete
     * @throws JDBException
     */
    private JDBUpdateParameters convertDeleteParameterIntoUpdateParameter(
            JDBDeleteParameters dp) throws JDBException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Auditing is turned on for delete request. "
                    + "An Update SQL will be executed. The native database trigger will perform the delete. ",
                    null, null, null);
        }
        
        JDBUpdateParameters up = new JDBUpdateParameters(dp.getDatabaseObject());
        up.setAuditStatus(dp.getAuditStatus());
        JDBFieldMap fieldMap = null;
        // mAuditInfo is never null here, because getAuditInfoFromRuntimeProperty(2) creates one
        // when it is missing. So this returns a one-element array holding only the audit columns,
        // with ISDELETE = Y.
        fieldMap = buildUpJDBFieldMap(null, 2)[0]; 
        up.setFieldAssignment(fieldMap);
        // Reusing the delete's selection makes the update match exactly the rows the delete would
        // have removed.
        up.setSelection(dp.getSelection());
        up.setMathFieldAssignmentForSetClause(MATH_FIELD_ASSIGNMENT);
        
        return up;
    }
    
    /**
     * append more 21 CFR columns
     * 
     * @param up the update parameters
     * @return the same parameters with the audit columns appended
     * @throws JDBException 
     */
    private JDBUpdateParameters convertUpdateParameter(JDBUpdateParameters up)
            throws JDBException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JDBJ, 
                    "Auditing is turned on for update request. "
                    + "More 21 CFR columns will be appended to SET clauses. ",
                    null, null, null);
        }
        // The single existing SET map is wrapped in a one-element array, and element 0 of the
        // result replaces it. That element is the same object when the map already was a
        // JDBFieldAssignment, and a copy otherwise.
        up.setFieldAssignment(
                buildUpJDBFieldMap(new JDBFieldMap[] {up.getFieldAssignment()},
                        3)[0]);
        up.setMathFieldAssignmentForSetClause(MATH_FIELD_ASSIGNMENT);
        return up;
    }

    /**
     * append more 21 CFR columns
     * 
     * @param ip the insert parameters
     * @return the same parameters with the audit columns appended
     * @throws JDBException 
     */
    private JDBInsertParameters convertInsertParameter(JDBInsertParameters ip)
            throws JDBException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.JDBJ,
                    "Auditing is turned on for insert request. "
                    + "More 21 CFR columns will be appended to INSERT clauses. ",
                    null, null, null);
        }
        // Every row of the insert array gets the audit columns. For example, three row maps come
        // back as three assignments, each with CFRSEQN = 1.
        ip.setFieldAssignment(
                buildUpJDBFieldMap(ip.getFieldAssignment(),
                        1));
        return ip;
    }
    
    /**
     * if the auditInfo is not null, append some 21 CRF columns for insert and 
     * update, those columns with the same names will be overrid;
     * otherwise, return the original row data
     * 
     * @param rowData the data for insert/update, it can be null when it's a delete.
     * @param audType 1 for insert, 2 for delete, 3 for update
     * @return
     * @throws JDBException
     */
    private JDBFieldMap[] buildUpJDBFieldMap(JDBFieldMap[] rowData,
            int audType) throws JDBException {
        
        // The result has one slot per input row. It stays null for a delete, which has no row
        // data.
        JDBFieldAssignment[] jdbFAs = rowData == null ? null
                : new JDBFieldAssignment[rowData.length];
        
        // With no AuditInfo the row data is returned unchanged at the end.
        if (mAuditInfo != null) {
            JDBFieldAssignment tempFA = new JDBFieldAssignment();
            
            Context context = mAuditInfo.getContext();
            String wfKey = mAuditInfo.getGUID();
            String workStationKey = mAuditInfo.getWorkstationName();
            
            // CFRPID is added only when a context exists, and CFRMKEY only when a workstation name
            // is set. CFRGUID and CFRUSER are always added, even if their values are null.
            if (context != null) {
                tempFA.addField(new JDBField("CFRPID"),
                        context.getObjectName());
            }
            if (workStationKey != null) {
                tempFA.addField(new JDBField("CFRMKEY"),
                        workStationKey);
            }
            tempFA.addField(new JDBField("CFRGUID"), wfKey);
            tempFA.addField(new JDBField("CFRUSER"), mSignOnUser);
            // Insert (1) starts CFRSEQN at 1. Update (3) and delete (2) set ISDELETE instead, and
            // their CFRSEQN is raised by the math assignment.
            if (audType == 2) { // when delete
                tempFA.addField(new JDBField("ISDELETE"), "Y");
            } else if (audType == 3) {
                tempFA.addField(new JDBField("ISDELETE"), "N");
            } else if (audType == 1) {
                tempFA.addField(new JDBField("CFRSEQN"), "1");
            }
            if (rowData == null) {
                jdbFAs = new JDBFieldAssignment[1];
                jdbFAs[0] = tempFA;
            } else {
                for (int i = 0; i < rowData.length; i++) {
                    // An existing JDBFieldAssignment row receives the audit fields directly. Any
                    // other map is first copied field by field, using its metadata for names and
                    // positions.
                    if (rowData[i] instanceof JDBFieldAssignment) {
                        jdbFAs[i] = (JDBFieldAssignment) rowData[i];
                    } else {
                        jdbFAs[i] = new JDBFieldAssignment();
                        
                        JDBFieldMetaData metaData = rowData[i].getFieldMetaData();
                        for (int c = 0; c < metaData.getFieldCount(); c++) {
                            JDBField field = metaData.getField(c);
                            Object value = rowData[i].getValue(c);
                            jdbFAs[i].addField(field, value);
                        }
                    }
                    // The same tempFA is added to every row, so all rows of one request carry
                    // identical audit values.
                    jdbFAs[i].addFields(tempFA);
                }
            }
            return jdbFAs;
        }
        return rowData;
    }
    
    /**
     * Removes the audit header and detail records written before the failure
     * and rethrows the original error.
     * 
     * @param rootE the original error
     * @param headProcessed whether the audit header was written
     * @param detailProcessed whether the audit detail was written
     * @param tableName the audited table
     * @throws JDBException always
     */
    private void rollbackHeaderDetail(final JDBException rootE,
            final boolean headProcessed,
            final boolean detailProcessed,
            final String tableName)
                    throws JDBException {
        String headRllbReVal = null;
        String detailRllbReVal = null;
        // The header is deleted only if it was written. A failed removal is still logged and
        // reported, but does not stop the detail rollback.
        if (headProcessed) {
            if(mDbChangeRecorder.deleteAuditHeader(
                    mAuditInfo
                    )) {
                headRllbReVal = "ADT operation failed, roll back successfully the " +
                "inserted record at the header table.";
            } else {
                headRllbReVal = "ADT operation failed, fail to roll back the " +
                "inserted records at the header table.";
            }
            sE1Logger.severe(JdeLogComponent.JDBJ,
                    "JDBAuditRecordAccess.rollbackHeaderDetail(): " + headRllbReVal, null, null, null);
            
        }
        
        if (detailProcessed) {
            if (mDbChangeRecorder.deleteAuditDetail(
                    mAuditInfo, tableName)) {
                detailRllbReVal = "ADT operation failed, roll back successfully the " +
                "inserted record at the detail table.";
            } else {
                detailRllbReVal = "ADT operation failed, fail to roll back the " +
                "inserted records at the detail table.";
            }
            sE1Logger.severe(JdeLogComponent.JDBJ,
                    "JDBAuditRecordAccess.rollbackHeaderDetail(): " + detailRllbReVal, null, null, null);
        }
        // The note joins whichever messages exist. With both it reads "header message, detail
        // message", with only the header it ends in ", ", and it is empty when neither record was
        // written.
        StringBuffer errorMessageBuff = new StringBuffer();
        if (headRllbReVal != null) {
            errorMessageBuff.append(headRllbReVal);
            errorMessageBuff.append(", ");
        }
        if (detailRllbReVal != null) {
            errorMessageBuff.append(detailRllbReVal);
        }
        
        // The original error code and cause are kept, so callers see the same failure with the
        // rollback note added.
        throw new JDBException(
                rootE.getErrorCode(), rootE, errorMessageBuff.toString());
    }
    
    /**
     * According AUDIT STATUS value, get the AuditInfo from the runtime property for JDBj.<br>
     * For status 2 (audit on), this method will create a new instance if not exists.<br>
     * For any other status, an instance that was passed in is discarded.
     * 
     * @param status
     * @throws JDBException if the AuditInfo cannot be read from the JDBj runtime property
     */
    private void getAuditInfoFromRuntimeProperty(int status) throws JDBException {
        JDBThreadLocalProperty auditInfoProperty =
            JDBThreadLocalProperty.getInstance();
        
        try {
            // The value is read from a thread-local property, so each thread has its own
            // AuditInfo; a failed read or cast is rethrown as JDBException.
            mAuditInfo = (AuditInfo)
                auditInfoProperty.getProperty(JDBPropertyName.CFR_AUDIT_INFO);
        } catch (Exception e1) {
            throw new JDBException(e1);
        }
        
        if (status == 2) {
            if (mAuditInfo == null) {
                mAuditInfo = new AuditInfo();
            }
            // Storing the object back means later audited requests on this thread reuse the same
            // AuditInfo, including one created just above.
            auditInfoProperty.setProperty(JDBPropertyName.CFR_AUDIT_INFO, mAuditInfo);
        } else {
            if (mAuditInfo != null && sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.JDBJ,
                    "JDBj received an auditInfo object, but table is not a " +
                    "auditing table. The auditinfo passed in is therefore " +
                    "neglected.", null, null, null);
            }
            // Every call in this class passes 2, so this branch is not reached from here.
            mAuditInfo = null;
        }
    }
    
}
