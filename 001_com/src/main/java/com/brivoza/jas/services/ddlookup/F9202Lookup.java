package com.brivoza.jas.services.ddlookup;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.serviceobj.F9202;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;

/**
 * This class implements the methods to get the Row and Column Descriptions
 */
public class F9202Lookup 
{
    
   private F9202MasterTable f9202MasterTable;
   private DatabaseDataSource dataSource;
    
   public F9202Lookup(JDBDatabaseAccess access, JDBServiceCache serviceCache, ObjectLookupService libraryName) throws JDBException
   {

		f9202MasterTable = new F9202MasterTable(access, serviceCache, libraryName);
   }

   /**
    * Retrieves the Row Description based on Language and Data Dictionary Item.
    * @param szDict Data Dictionary Item.
    * @param sysCode System Code.
    * @param language Language.
    * @return row description Object
    * @throws JDBException.
    */
   public Object getRowDescription(String szDict, String sysCode, String language) throws JDBException
   {
        // The cast requires F9202MasterTable to return rows as JDBFieldMap. A null result gives a
        // null description.
        JDBFieldMap fieldMap = (JDBFieldMap)f9202MasterTable.getSingle(new DDLookupKey(szDict, sysCode, language));
        String summary = null;
        if (fieldMap != null)
        {
                summary = fieldMap.getString(F9202.ROW_DESCRIPTION_FIELD);
        }
        return summary;
    }

    /**
    * Retrieves the Column Description based on Language and Data Dictionary Item.
    * @param szDict Data Dictionary Item.
    * @param sysCode System Code.
    * @param language Language.
    * @return column description Object
    * @throws JDBException.
    */
    public Object getColumnDescription(String szDict, String sysCode, String language) throws JDBException
   {
                JDBFieldMap fieldMap = (JDBFieldMap)f9202MasterTable.getSingle(new DDLookupKey(szDict, sysCode, language));
        String columns = null;
        if (fieldMap != null)
        {
                // The two column title lines are joined with "\n", so "Address" and "Number" give
                // "Address\nNumber".
                columns = fieldMap.getString(F9202.COLUMN_TITLE1_DESCRIPTION_FIELD) +
                        "\n" + fieldMap.getString(F9202.COLUMN_TITLE2_DESCRIPTION_FIELD);
        }
        return  columns;
    }
    
   

}//end F9202 lookup
