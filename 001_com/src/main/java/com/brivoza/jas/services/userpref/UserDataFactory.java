/*
 * Singleton that tells a lookup service to read the F0092 fields and turns each fetched row into a
 * UserInfo. All 24 values are read as strings, trimmed, and passed by position to the UserInfo
 * constructor, with no parsing or defaulting here.
 */
package com.brivoza.jas.services.userpref;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F0092;

class UserDataFactory implements JDBServiceDataFactory
{

    /**
     * The one shared instance; the factory holds no fields, so a single instance serves every
     * lookup.
     */
    static final UserDataFactory INSTANCE = new UserDataFactory();

    private UserDataFactory()
    {
    }

    public JDBField[] getFields()
    {
        return F0092.FIELDS;
    }

    public Class getType()
    {
        return UserInfo.class;
    }

    /**
     * Each value is trimmed of leading and trailing whitespace, so callers see plain values.
     */
    public Object newObject( JDBFieldMap fields ) throws JDBException
    {
        String addrNum = fields.getString(F0092.ADDR_NUM_FIELD).trim();
        String authMask = fields.getString(F0092.AUTH_MASK_FIELD).trim();
        String batchQueue = fields.getString(F0092.BATCH_QUEUE_FIELD).trim();
        String comEntry = fields.getString(F0092.COM_ENTRY_FIELD).trim();
        String curLib = fields.getString(F0092.CUR_LIB_FIELD).trim();
        String deptMask = fields.getString(F0092.DEPT_MASK_FIELD).trim();
        String fastPath = fields.getString(F0092.FAST_PATH_FIELD).trim();
        String iniProgram = fields.getString(F0092.INI_PROGRAM_FIELD).trim();
        String jobMask = fields.getString(F0092.JOB_MASK_FIELD).trim();
        String jobPQ = fields.getString(F0092.JOB_PRIORITY_FIELD).trim();
        String knowlMask = fields.getString(F0092.KNOWL_MASK_FIELD).trim();
        String levelDisplay = fields.getString(F0092.LEVEL_DISPLAY_FIELD).trim();
        String loggingLevel = fields.getString(F0092.LOGGING_LEVEL_FIELD).trim();
        String loggingMsg = fields.getString(F0092.LOGGING_MSG_FIELD).trim();
        String loggingSeverity = fields.getString(F0092.LOGGING_SEVERITY_FIELD).trim();
        String menuId = fields.getString(F0092.MENU_ID_FIELD).trim();
        String menuTravel = fields.getString(F0092.MENU_TRAVEL_FIELD).trim();
        String outQueue = fields.getString(F0092.OUT_QUEUE_FIELD).trim();
        String outPQ = fields.getString(F0092.OUTPUT_PRIORITY_FIELD).trim();
        String progId = fields.getString(F0092.PROG_ID_FIELD).trim();
        String printFileLib = fields.getString(F0092.PRINT_FILE_LIB_FIELD).trim();
        String user = fields.getString(F0092.USER_FIELD).trim();
        String userGroup = fields.getString(F0092.USER_GROUP_FIELD).trim();
        String userType = fields.getString(F0092.USER_TYPE_FIELD).trim();
        
        // Every argument is a String, so a swapped pair still compiles; when editing, match this
        // call against UserInfo's parameter order, not against the order of the reads above.
        return new UserInfo(addrNum, authMask, batchQueue, comEntry, curLib,
                          deptMask, fastPath, iniProgram, jobMask, jobPQ,
                          knowlMask, levelDisplay, loggingLevel, loggingMsg,
                          loggingSeverity, menuId, menuTravel, outPQ, outQueue,
                          printFileLib, progId, user, userGroup, userType);
        
    }
}
