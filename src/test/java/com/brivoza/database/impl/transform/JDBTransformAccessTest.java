/*
 * Puts a transform access in front of a recording physical access and runs a logical select on
 * F0010 through it. The recording access keeps the physical select parameters and answers a single
 * row. The test compares the columns and condition handed down with the logical row handed back.
 * The same object serves as both physical access arguments of the transform, and the spec map is
 * the bootstrap one.
 */
package com.brivoza.database.impl.transform;

import static org.junit.Assert.assertEquals;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBReadOnlyAccess;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.config.JDBSystemProperties;
import com.brivoza.database.impl.formatter.SQLObject;
import com.brivoza.database.impl.resultset.JDBLocalResultSet;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.serviceobj.F0010;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.security.SecurityToken;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Test;

/**
 * Logical tables and fields reach the SQL layer as the spec's prefixed columns with typed values,
 * and the fetched rows come back under the logical fields.
 */
public class JDBTransformAccessTest
{
    /** Records the physical select and answers one row, the column index in each column. */
    private static class RecordingAccess extends JDBReadOnlyAccess
    {
        /**
         * Set by each select call; the test reads it after the fetch.
         */
        JDBSelectParameters mSelect;

        RecordingAccess(JDBCondensedAccessHandle handle)
        {
            super(handle);
        }

        public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
        {
            // Kept before the answer is built, so the test can inspect the fields and selection
            // that the transform produced.
            mSelect = parameters;
            JDBField[] fields = parameters.getFields();
            JDBFieldAssignment row = new JDBFieldAssignment();
            for (int i = 0; i < fields.length; i++)
                row.addField(fields[i], "v" + i);
            return new JDBLocalResultSet(row.getFieldMetaData(), new JDBFieldMap[] { row }, false);
        }

        /**
         * The remaining members return fixed values and do no database work.
         */
        public long count(JDBSelectParameters parameters) { return 0; }
        public JDBIndexMap getIndexInfo(JDBDatabaseObject object) { return null; }
        public JDBIndexMap getIndexInfo(JDBDatabaseObject object, boolean refresh) { return null; }
        public boolean doesTableExist(JDBDatabaseObject object) { return true; }
        public SecurityToken getToken() { return null; }
        public void close() {}
        public Connection getConnection() { return null; }
        public DatabaseDataSource getDataSource() { return null; }
        public void setDataSource(DatabaseDataSource dataSource) {}
    }

    @Test
    public void selectUsesPrefixedColumnsAndReturnsLogicalFields() throws Exception
    {
        JDBCondensedAccessHandle handle = new JDBCondensedAccessHandle(JDBSystemProperties.getInstance());
        RecordingAccess physical = new RecordingAccess(handle);
        JDBTransformAccess transform = new JDBTransformAccess(handle, physical, JDBBootstrapSpecMap.getInstance(),
                                                              null, physical, false, null);
        JDBSelectParameters select = new JDBSelectParameters(F0010.getInstance());
        select.setSelection(new JDBFieldComparison(F0010.COMPANY_IDENTIFIER_FIELD, JDBComparisonOp.EQ, "00001"));

        JDBFieldMap row = transform.select(select).fetchNext();

        // The five prefixed CC columns of F0010 are requested in this order, which ties each
        // position to a v-index.
        assertEquals("[CCCO, CCCRCD, CCCRYR, CCBKTX, CCABIN]", Arrays.asList(physical.mSelect.getFields()).toString());
        JDBFieldComparison where = (JDBFieldComparison) physical.mSelect.getSelection();
        assertEquals("CCCO", where.getField().getField());
        // The right-hand value reaches the physical layer wrapped as an SQLObject carrying the
        // same text.
        assertEquals("00001", ((SQLObject) where.getRHSElement()).getValue());
        // CCCRCD is the second column, so its value is v1, returned under the logical currency
        // code field.
        assertEquals("v1", row.getString(F0010.CURRENCY_CODE_FIELD));
    }
}
