package com.brivoza.database.impl.audit;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBParameters;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

/**
 * Delegate access that looks up the audit status of a table before each
 * DML request and stores it on the request parameters.
 */
public class JDBAuditStatusAccess extends JDBPhysicalAccessDelegate {
    
    /**
     * Slot for JDB physical access handle.
     */
    private JDBCondensedAccessHandle mHandle;
    
    private String mSignOnUser;
    
    private DatabaseDataSource mDataSource;
    
    private SpecMap mSpecMap;
    
    private JDBDatabaseAccess mServiceDatabaseAccess;
    
    private CFRAuditConfig mCfrAuditConfig;
    
    /**
     * Constructor accepts a physical database handle and a physical access
     * object.
     * 
     * @param sda
     *            the service database access
     * @param handle
     *            the physical database handle
     * @param delegate
     *            the physical access to delegate to
     * @param specMap
     *            the spec map
     * @param dataAccess
     *            the physical access supplying data source and connection
     * @param session
     *            the user session
     * @param objectLookupService
     *            the object lookup service
     */
    public JDBAuditStatusAccess(JDBDatabaseAccess sda,
            JDBCondensedAccessHandle handle,
            JDBPhysicalAccess delegate,
            SpecMap specMap,
            JDBPhysicalAccess dataAccess,
            Session session,
            ObjectLookupService objectLookupService) throws JDBException {
        super(handle, delegate);
        mHandle = handle;
        
        mSignOnUser = session.getUser();
        mSpecMap = specMap;
        mDataSource = dataAccess.getDataSource();
        mServiceDatabaseAccess = sda;
        
        // The audit configuration is built once, on the connection of dataAccess at construction
        // time, and reused for every request.
        mCfrAuditConfig = new CFRAuditConfig(handle, mServiceDatabaseAccess, session, mSpecMap,
                mDataSource, dataAccess.getConnection(), objectLookupService);
    }
    
    /**
     * Do a delete.
     * 
     * @param pp
     *            the parameters to do a delete.
     * @return the number of rows deleted.
     * @throws JDBException
     *             if a problem occurs
     */
    public long delete(JDBDeleteParameters pp) throws JDBException {
        
        // The status must be set on the parameters before super.delete so later handling can read
        // it through getAuditStatus. The same applies to insert and update.
        checkTableAuditStatus(pp);
        return super.delete(pp);
    }
    
    /**
     * perform an insert.
     * 
     * @param pp
     *            the parameters to do an insert.
     * @return the number of rows inserted
     * @throws JDBException
     *             is a problem occurs
     */
    public long insert(JDBInsertParameters pp) throws JDBException {
        
        checkTableAuditStatus(pp);
        return super.insert(pp);
    }
    
    /**
     * Do an update
     * 
     * @param pp
     *            the parameters to product the update
     * @return the number of rows updated
     * @throws JDBException
     *             is a problem occures
     */
    public long update(JDBUpdateParameters pp) throws JDBException {
        
        checkTableAuditStatus(pp);
        return super.update(pp);
    }
    
    /**
     * Looks up the audit status of the table and stores it on the parameters.
     * 
     * @param parameters the DML parameters
     * @throws JDBException if the audit configuration of the table conflicts
     *             with DML requests
     */
    private void checkTableAuditStatus(JDBParameters parameters) throws JDBException {
        
        JDBTable table = (JDBTable) parameters.getDatabaseObject();
        // Status 2 means auditing is on. Status 3 means the table's audit configuration conflicts
        // with DML.
        int tableAuditStatus = mCfrAuditConfig.getAuditStatus(
                table);

        // status 3: the audit configuration conflicts with DML on this table.
        if (tableAuditStatus == 3) {
            // Throwing here stops the request before it reaches the delegate, so no data is
            // changed.
            throw new JDBException(
                    JDBErrorCode.INVALID_DML_CONFLICT_AUDIT_CONFIG,
                    table.getName(), mDataSource.getName());
        } else {
            // Every status other than 3 is stored as is, including ones that turn auditing off.
            parameters.setAuditStatus(tableAuditStatus);
        }
    }   
}
