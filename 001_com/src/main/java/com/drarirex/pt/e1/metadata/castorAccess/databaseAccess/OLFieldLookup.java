package com.drarirex.pt.e1.metadata.castorAccess.databaseAccess;

import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.metadata.dataAccess.OLDataSourceLookup;

/**
 * This class helps to fetch data from the F9860 and F9862 tables from OneWorld.
 */
public class OLFieldLookup
{

   ////////////////////////////////////////////////////////////////////////////
   // Constants
   ////////////////////////////////////////////////////////////////////////////
   private static final JDBTable F9860_TABLE = new JDBTable("F9860");
   private static final JDBTable F9862_TABLE = new JDBTable("F9862");
   
   /**
    * DSTemplateOLInfoImpl reads MD and SY from the map these fields produce. Removing either
    * breaks it.
    */
   private static final String[] F9860_FIELDS = { "MD", "SY", "FUNU" };
   /**
    * Only these columns are fetched from F9862. Callers can read nothing else from the returned
    * map.
    */
   private static final String[] F9862_FIELDS = { "MD", "BUF1", "BUF2" };
   
   /**
    * Key column for F9860 lookups. objectName must equal it exactly.
    */
   private static final String OBNM_FIELD = "OBNM";
   /**
    * Key column for F9862 lookups. functionName must equal it exactly.
    */
   private static final String FCTNM_FIELD = "FCTNM";
   
   ////////////////////////////////////////////////////////////////////////////
   // Member fields
   ////////////////////////////////////////////////////////////////////////////
   private UserLoginInfo mUserLoginInfo;
   private String mPathCode;
   
   ////////////////////////////////////////////////////////////////////////////
   // Construction and initialization
   ////////////////////////////////////////////////////////////////////////////
   public OLFieldLookup(UserLoginInfo loginInformation, String pathCode)
   {
     mUserLoginInfo = loginInformation;
     mPathCode = pathCode;
   }
   
   ////////////////////////////////////////////////////////////////////////////
   // Public methods
   ////////////////////////////////////////////////////////////////////////////
   
   /**
    * Retrieve the F9860 record with the given object name.
    * 
    * @param objectName
    * @return fieldMap
    */
   public JDBFieldMap fetchF9860(String objectName) throws JDBException, JDESpecException
   {
      //Extract the data source for the F9860 table.
      String dataSourceName = getOLDataSource("F9860");
      
      // The data source is resolved first because the connection for the select is opened against
      // it. Each fetch signs on, resolves and connects again; nothing is kept between calls.
      return getF9860Record(dataSourceName, objectName);
   }
   
   /**
    * Retrieve the F9862 record with the given function name.
    * 
    * @param functionName
    * @return fieldMap
    */
   public JDBFieldMap fetchF9862(String functionName) throws JDBException, JDESpecException
   {
      // Extract the data source for the F9862 table.
      String dataSourceName = getOLDataSource("F9862");
      
      return getF9862Record(dataSourceName, functionName);
   }

   
   ////////////////////////////////////////////////////////////////////////////
   // Private methods
   ////////////////////////////////////////////////////////////////////////////
   
   /**
    * Get the OneWorld data source for the given table.
    * @return String the name of the OW data source.
    */
   private String getOLDataSource(String tableName) throws JDESpecException
   {
      // Create an OL Data source lookup helper object
      OLDataSourceLookup oldsLookup;
      try
      {
         // A fresh signon happens on every lookup. A JDBException from signon is wrapped, with its
         // cause kept, so this method surfaces only JDESpecException.
         oldsLookup = new OLDataSourceLookup(JDBSignon.signon(mUserLoginInfo), mPathCode);
      }
      catch (JDBException e)
      {
         throw new JDESpecException(JDESpecErrorCode.JDBj_EXCEPTION_OCCURED, e,
                                    e.getMessage());
      }
   
   
      // Extract the data source for the given table.
      return oldsLookup.getOLDataSourceName(tableName);
   }
   
   
   /**
    * Retrieve the f9860 record from OneWorld with the given object name.
    * @param dataSourceName   The data source name for the F9860 table
    */
   protected JDBFieldMap getF9860Record(String dataSourceName, String objectName)
      throws JDBException
   {
      // Create the jdb connection
      JDB jdbj = JDB.connect(mUserLoginInfo, dataSourceName, JDBBootstrapSpecMap.getInstance());
      try
      {
      // Extract the F9860 table fields
      JDBFieldComparison fieldComp = new JDBFieldComparison(OBNM_FIELD, JDBComparisonOp.EQ, objectName);
      
      // Matches rows whose OBNM equals objectName and returns only the F9860_FIELDS columns.
      return jdbj.selectSingleRow(F9860_TABLE, F9860_FIELDS, fieldComp, null);
      }
      finally
      {
         jdbj.close();
      }
   }
   
   
   /**
    * Retrieve the f9862 record from OneWorld with the given function name.
    * @param dataSourceName   The data source name for the F9862 table
    */
   protected JDBFieldMap getF9862Record(String dataSourceName, String functionName)
      throws JDBException
   {
      // Create the jdb connection
      JDB jdbj = JDB.connect(mUserLoginInfo, dataSourceName, JDBBootstrapSpecMap.getInstance());
      try
      {
      // Extract the F9862 table fields
      JDBFieldComparison fieldComp = new JDBFieldComparison(FCTNM_FIELD, JDBComparisonOp.EQ, functionName);

      // Matches rows whose FCTNM equals functionName and returns only the F9862_FIELDS columns.
      return jdbj.selectSingleRow(F9862_TABLE, F9862_FIELDS, fieldComp, null);
      }
      finally
      {
         jdbj.close();
      }
   }
   
}
