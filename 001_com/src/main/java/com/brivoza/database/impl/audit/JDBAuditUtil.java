/*
 * Tells whether a column is one of the six audit columns that JDBAuditRecordAccess adds to audited
 * rows.
 */
package com.brivoza.database.impl.audit;

/**
 * Helpers for the 21 CFR audit columns.
 */
public class JDBAuditUtil {
    
    public static boolean is21CFRAuditColumn(String columnName) {
        boolean result = false;

        // Matching is exact and case-sensitive, and columnName must not be null.
        if (columnName.equals("CFRPID") ||
                columnName.equals("CFRMKEY") ||
                columnName.equals("CFRGUID") ||
                columnName.equals("CFRUSER") ||
                columnName.equals("ISDELETE") ||
                columnName.equals("CFRSEQN")) {
            result = true;
        }
        
        return result;
    }
    
}
