package com.brivoza.jdbc.jdb.adapter;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.impl.resultset.JDBFilteredByRowResultSet;
import com.brivoza.database.impl.resultset.JDBLocalResultSet;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.bootstrap.JDBBootstrapSessionInfo;
import com.brivoza.database.services.serviceobj.F9860;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.database.services.tablelookup.ERPTableLookup;
import com.brivoza.database.services.tablelookup.TableLookup;
import com.brivoza.jas.services.ddlookup.DDLookupUtil;
import com.brivoza.jas.services.ddlookup.F9202Lookup;
import com.brivoza.jdbc.base.JDBCResultSetAttributes;
import com.brivoza.jdbc.base.JDBCUserSession;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * This class finds JDE specs and returns the result sets via jdbc
 */

public class JDBSerializedSpecLookup
{
  /**
   * Use to log messages into E1 logging mechanism
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBSerializedSpecLookup.class);
  
  /**
   * one instance of this object, for all connectins of data source.
   */
  private static JDBSerializedSpecLookup INSTANCE = null;
  
  /**
   * retrieves/ caches the specs
   */
  private SpecMap specMap = null;
  private JDBDatabaseAccess databaseAccess = null;
  private TableLookup tableLookup = null;
  private JDBFieldAssignment[] allTablesBsvws = null;
  private JDBFieldAssignment[] allTablesBsvwsDsc = null;// with description in the table name
  
  private ObjectLookupService mObjectLookupService = null;
  private JDBServiceCache mRowColumnCache = null;  
  /**
   * 6 * 60 * 1000 = 360000 ms, used as the purge interval of the row-description cache.
   */
  private int mServiceCachePurge = 6 * 60 * 1000; // defaults to 6 minutes
  
  private Session mSession = null;

  private static final String TABLE_CATALOG = "";
  /**
   * Every metadata row reports this fixed schema, and TABLE_CATALOG is always the empty string.
   */
  private static final String TABLE_SCHEMA = "JDE";
  /**
   * Table descriptions replace these characters with '_', while data dictionary descriptions have
   * them deleted.
   */
  private static final String REPLACE_CHAR = " -()/\\[]{}&$%#@!*?'.,";

  // Map of to cache column & short description information, shared by the connections' threads.
  private Map mColDDInfoMap = Collections.synchronizedMap(new HashMap());
  
  /**
   * This is a lazy singleton created under the class lock. If construction fails, INSTANCE stays
   * null, so the next call tries the sign-on again.
   */
  static public JDBSerializedSpecLookup getInstance() throws SQLException
  {
    synchronized(JDBSerializedSpecLookup.class)
    {    
        if (INSTANCE == null)
        {
            try
            {
              INSTANCE = new JDBSerializedSpecLookup();
            }
            catch (JDBException jdbe)
            {
              // JDBException is converted here, so callers only ever see SQLException.
              throw new SQLException(jdbe.getMessage());
            }
        }
        return(INSTANCE);
    }
  }
  
   
  /**
   * Signs on once with the bootstrap user, using the decrypted bootstrap password, environment and
   * role. That one session, the spec map and the table list are shared by every connection of the
   * data source.
   */
  private JDBSerializedSpecLookup() throws JDBException
  {
    JDBBootstrapSessionInfo bootstrapInfo = JDBBootstrapSessionInfo.getInstance();
    Properties objSvcProperties = null;
    objSvcProperties = new Properties();
    JDBServiceCache bsc = JDBBootstrapCaches.getBootstrapServiceCache();
    try
    {    	
      mSession = JDBSignon.extendedSignon(bootstrapInfo.getUser(), 
                                       E1Agent.decrypt(bootstrapInfo.getPassword()), 
                                       bootstrapInfo.getEnvironment(), 
                                       bootstrapInfo.getRole());

      objSvcProperties.put("session", mSession);

      // Load the appropriate ObjectLookup Service for this session
      mObjectLookupService = ObjectLookupServiceLoader.findService( objSvcProperties );
      // specMap is always null while the constructor runs, so this branch always executes.
      if (specMap == null)
      {
        specMap = 
          new SerializedSpecMap(mSession, 
                                JDBSystem.getSpecConnection(mSession, mObjectLookupService),
                                bsc);
      }

      // The row-description cache is purged after mServiceCachePurge milliseconds, which is 6 * 60
      // * 1000 = 360000.
      mRowColumnCache = new JDBServiceCache(mServiceCachePurge, "rowColumnCache");
    }
    catch (ServiceException se)
    {
      throw new JDBException(se);
    } 
    catch (Exception e)
    {
      throw new JDBException(e);
    }
    // The table lookup and the database access are obtained only after the sign-on succeeded,
    // because both need mSession.
    tableLookup = new ERPTableLookup(JDBSystem.getLogicalConnection(mSession,mObjectLookupService),
                                     bsc);    
    databaseAccess = JDBSystem.getLogicalConnection(mSession,mObjectLookupService);    
    // All tables and business views are read here once. Objects added to F9860 later do not appear
    // in getTables until a new instance is built.
    initialize();      
  }
  

  /**
   * The shared session is signed off only when this object is garbage collected. The data
   * dictionary cache is released first.
   */
  @Override
  protected void finalize() throws Throwable
  {
    sE1Logger.severe(JdeLogComponent.JAS,
            "JDBSerializedSpecLookup() - finalize() signoff mSession",null,null,null);      
    // clearJDBCDDCache nulls the map when it holds entries.
    clearJDBCDDCache();              
    mSession.signoff();
    mSession = null;
  }
  
  
  // Retrieves the catalog names available in this database.
  public ResultSet getCatalogs() throws SQLException
  {
    // Use functionality of JAS to connect the resultset.
    JDBFieldAssignment fa[] = new JDBFieldAssignment[1];
    try 
    {
        fa[0] = new JDBFieldAssignment();
        // The result is a single row holding the empty catalog name.
        fa[0].addField("TABLE_CAT",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
    }
    catch (JDBException jdbe)
    {
      throw new SQLException(jdbe.getMessage());
    }
    JDBLocalResultSet resultSet = new JDBLocalResultSet(fa[0].getFieldMetaData(),fa,false);    
    // 1003, 1007 and 1000 are the JDBC constants TYPE_FORWARD_ONLY, CONCUR_READ_ONLY and
    // FETCH_FORWARD. 20 is the fetch size.
    JDBCResultSetAttributes sra = 
            new JDBCResultSetAttributes(1003,
                                        1007,
                                        1000,
                                        20,
                                        0,
                                        0);

    return(new JDBResultSet(null,null,null,resultSet,sra));
  }

  // Retrieves the schema names available in this database.
  public ResultSet getSchemas() throws SQLException
  {
    // Use functionality of JAS to connect the resultset.
    JDBFieldAssignment fa[] = new JDBFieldAssignment[1];
    try
    {
        fa[0] = new JDBFieldAssignment();
        // The result is a single row holding the fixed JDE schema with the empty catalog.
        fa[0].addField("TABLE_SCHEM",TABLE_SCHEMA,TABLE_SCHEMA.length(),TABLE_SCHEMA.getClass());
        fa[0].addField("TABLE_CATALOG",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
    }
    catch (JDBException jdbe)
    {
      throw new SQLException(jdbe.getMessage());
    }
    JDBLocalResultSet resultSet = new JDBLocalResultSet(fa[0].getFieldMetaData(),fa,false);
    JDBCResultSetAttributes sra =
            new JDBCResultSetAttributes(1003,
                                        1007,
                                        1000,
                                        20,
                                        0,
                                        0);
    return(new JDBResultSet(null,null,null,resultSet,sra));
  }

  
  // Retrieves the tables and business views whose names match the pattern.
  public ResultSet getTables(String catalog,
                             String schemaPattern,
                             String tableNamePattern,
                             String types[]) throws SQLException
  {
    // Without a connection, only the plain object names are offered.
    return(getTables(catalog,schemaPattern,tableNamePattern,types,null));
  }

  /**
   * Retrieves the tables and business views whose names match the pattern.
   * @param catalog not used
   * @param tableNamePattern name of table to search for
   * @param arrParamTypes not used
   * @param conn the JDBConnection to determine if table descs are allowed
   * @return result set of the tables and business views whose names are
   *           like the table name pattern.
   */
  public ResultSet getTables(String catalog,
                             String schemaPattern,
                             String tableNamePattern,
                             String arrParamTypes[],
                             Connection conn
                             ) throws SQLException
  {
      // Filter the table names with a LIKE comparison on the upper-cased pattern.
    JDBFieldComparison fc = 
      new JDBFieldComparison(new JDBField("TABLE_NAME"), 
                             JDBComparisonOp.LIKE, (tableNamePattern == null ? "%" : tableNamePattern.toUpperCase()));
    JDBFilteredByRowResultSet resultSet;

    try
    {
      // The user session decides whether the table names carry their description.
      boolean bShowDescriptor = false;
      // The descriptive names are offered only to this driver's own connections. Any other
      // Connection, or null, gets the plain object names.
      if (conn != null && conn instanceof JDBConnection)
      {
        bShowDescriptor = ((JDBConnection)conn).getUserSession().canDisplayTableDescription();
      }
      
      if (!bShowDescriptor)
      {
        // The column metadata is taken from the first row, so at least one table or business view
        // must have been loaded.
        resultSet = new JDBFilteredByRowResultSet(
                new JDBLocalResultSet(allTablesBsvws[0].getFieldMetaData(),
                                      allTablesBsvws,
                                      false),
                fc);
      }
      else
      {
        resultSet = new JDBFilteredByRowResultSet(
                        new JDBLocalResultSet(allTablesBsvwsDsc[0].getFieldMetaData(),
                                              allTablesBsvwsDsc,
                                              false),
                        fc);
      }
    }
    catch (JDBException jdbe)
    {
      sE1Logger.severe(JdeLogComponent.JAS,"ROJDBC - getTables Exception",null,null,jdbe);
      throw new SQLException(jdbe.getMessage());
    }

    // For all connect JDBC APIs, we will be forward-only, read-only, with a fetch group
    // of 20.
    JDBCResultSetAttributes sra = 
            new JDBCResultSetAttributes(1003,
                                        1007,
                                        1000,
                                        20,
                                        0,
                                        0);
    // Convert the JDB resultset into a JDBCResultSet, corresponding to the
    // desired visible JDBC result set for the application.
    return(new JDBResultSet(null,null,null,resultSet,sra));
  }

  
  private void initialize() throws JDBException
  {
    // Generate the field assignments for all tables and business views in this JDE datasource.
    // Retrieve from all tables and business views the object name,
    // description, and object type (to indicate whether it is a table or business view).
    com.brivoza.database.base.JDBResultSet tablesBsvwsRS = null;
    // Only the object name, function code and description are read. The rows are restricted to
    // tables (TBLE) and business views (BSVW) and sorted by name, so getTables lists objects
    // alphabetically.
    JDBField tablesBsvwsFields[] = {F9860.OBNM_FIELD, F9860.FUNO_FIELD, F9860.MD_FIELD};
    JDBCompositeSelection tablesBsvwsSelection = 
      new JDBCompositeSelection(new JDBFieldComparison(F9860.FUNO_FIELD,JDBComparisonOp.EQ,"TBLE"),JDBConjunctionOp.OR,
                                new JDBFieldComparison(F9860.FUNO_FIELD,JDBComparisonOp.EQ,"BSVW"));
                                                                                                                                                                            
    JDBSortField tablesBsvwsField = new JDBSortField(F9860.OBNM_FIELD, JDBSortDirection.ASCENDING);
    
    tablesBsvwsRS = databaseAccess.select(F9860.getInstance(),
                                            tablesBsvwsFields,
                                            tablesBsvwsSelection,
                                            tablesBsvwsField);
    // Convert the retrieved rows to JDBC table attributes. Using internal JAS
    // field, field assignment, and result set objects allows sorting on the set or subsets.
    JDBFieldMap fieldMaps[] = tablesBsvwsRS.fetchNext(-1); // -1 implies do a full fetch.
    
    // Both arrays are filled in the same order: the plain-name row and the descriptive-name row
    // share an index.
    allTablesBsvws = new JDBFieldAssignment[fieldMaps.length];  
    allTablesBsvwsDsc = new JDBFieldAssignment[fieldMaps.length];
    
    JDBFieldAssignment fa;
    JDBFieldAssignment fa2; // table name with description
    
    for (int mapIdx = 0; mapIdx < fieldMaps.length; mapIdx++)
    {
      fa = new JDBFieldAssignment();
      fa2 = new JDBFieldAssignment();
      
      //Set the TABLE_CAT column to an empty string
      
      fa.addField("TABLE_CAT",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
      fa2.addField("TABLE_CAT",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
     
      //Set the TABLE_SCHEM column to the JDE schema name.

      fa.addField("TABLE_SCHEM",TABLE_SCHEMA,TABLE_SCHEMA.length(),TABLE_SCHEMA.getClass());
      fa2.addField("TABLE_SCHEM",TABLE_SCHEMA,TABLE_SCHEMA.length(),TABLE_SCHEMA.getClass());
      
      //Set the TABLE_NAME column to the returned objectName
      
      String objectName = fieldMaps[mapIdx].getString(F9860.OBNM_FIELD).trim();
      fa.addField("TABLE_NAME",objectName,objectName.length(),objectName.getClass());
      
      //The descriptive table name is built as OBJECTNAME_[DESCRIPTION], with the
      //special characters of the description replaced by underscores.
      String depocoTableName = objectName+"_[";  
      String depocoColDesc = fieldMaps[mapIdx].getString(F9860.MD_FIELD).trim();
      
      
      int ichar_r1 = 0;
      while (ichar_r1 < REPLACE_CHAR.length())
      {
        // String.replace swaps every occurrence of the current character, so after the loop none
        // of the REPLACE_CHAR characters remain in the description.
        depocoColDesc = depocoColDesc.replace(REPLACE_CHAR.charAt(ichar_r1++), '_'); 
      }
      
      // The trim only affects whitespace characters not in REPLACE_CHAR, since spaces have already
      // become underscores.
      depocoTableName = depocoTableName+depocoColDesc.trim();
      depocoTableName = depocoTableName+"]";
      
      
      fa2.addField("TABLE_NAME",depocoTableName,depocoTableName.length(),depocoTableName.getClass());
      
     
      //Set the TABLE_TYPE column to either "TABLE" or "VIEW" depending
      //on the category code from the F9860 row.
      String objectCategory = fieldMaps[mapIdx].getString(F9860.FUNO_FIELD).trim();
      String tableTypeDesc = "VIEW";
      if (objectCategory.equalsIgnoreCase("TBLE"))
      {
        tableTypeDesc = "TABLE";
      }
      fa.addField("TABLE_TYPE",tableTypeDesc,tableTypeDesc.length(),tableTypeDesc.getClass());
      fa2.addField("TABLE_TYPE",tableTypeDesc,tableTypeDesc.length(),tableTypeDesc.getClass());
      
      //Set the remarks (description) column from F9860.
      String remarksTableTypeDesc = fieldMaps[mapIdx].getString(F9860.MD_FIELD).trim();
      fa.addField("REMARKS",remarksTableTypeDesc,remarksTableTypeDesc.length(),remarksTableTypeDesc.getClass());
      fa2.addField("REMARKS",remarksTableTypeDesc,remarksTableTypeDesc.length(),remarksTableTypeDesc.getClass());
      
      // The remaining table descriptors are not used - add empty
      // fields.
      fa.addField("TYPE_CAT",null,0,remarksTableTypeDesc.getClass());
      fa.addField("TYPE_SCHEM",null,0,remarksTableTypeDesc.getClass());
      fa.addField("TYPE_NAME",null,0,remarksTableTypeDesc.getClass());
      fa.addField("SELF_REFERENCING_COL_NAME",null,0,remarksTableTypeDesc.getClass());
      fa.addField("REF_GENERATION",null,0,remarksTableTypeDesc.getClass());
      
      fa2.addField("TYPE_CAT",null,0,remarksTableTypeDesc.getClass());
      fa2.addField("TYPE_SCHEM",null,0,remarksTableTypeDesc.getClass());
      fa2.addField("TYPE_NAME",null,0,remarksTableTypeDesc.getClass());
      fa2.addField("SELF_REFERENCING_COL_NAME",null,0,remarksTableTypeDesc.getClass());
      fa2.addField("REF_GENERATION",null,0,remarksTableTypeDesc.getClass());
      
      // Add the final field assignment completed to the array of JAS fields
      allTablesBsvws[mapIdx] = fa;
      // Field assignment for descriptive table name
      allTablesBsvwsDsc[mapIdx] = fa2;
    }
  }

  /**
   * Returns an vector containing the E1 data dictionary items 
   * belonging to the table or business view specified by the 
   * given table/view name string.
   * @param catalog schema/catalog to search for table/view
   * @param table name of table/view to look for column info
   */
  public Vector getColumnsInfo(String catalog,
                               String table) throws SQLException
  {
    String emptyStr = "";
    String emptyName = emptyStr;
    int    emptySpec = 0;
    Object  spec = null;
     StringBuffer s = new StringBuffer(286);
    // This strips the "_[description]" suffix added by initialize. An index of 0, meaning a name
    // that starts with "_[", is not cut and is used whole.
    int idx = table.indexOf("_[");
    if(idx > 0)
    {
        emptyName = table.substring(0, idx);
    }
    else
    {
        emptyName = table;
    }
     // Now, retrieve the object name (name for this table matching the information in the database).
     // If the object name is null, the table does not exist. Otherwise, the object name and type
     // are returned to retrieve the specification. First, retrieve the object name for this table.
     JDBDatabaseObject tabView = null;
     try
     {
       // Object names are looked up in upper case, so the lookup is case-insensitive for callers.
       tabView = tableLookup.getDatabaseObject(emptyName.toUpperCase());  
     } 
     catch (JDBException jdbe)
     {
         	   s.append("ROJDBC - getColumnsInfo ");
            s.append("tableLookup is causing an Exception for table=");
            s.append(emptyName);               
            sE1Logger.severe(JdeLogComponent.JAS,s.toString (),
                             null,null,jdbe);
       throw new SQLException(jdbe.getMessage());
     }      
      // An unknown name, for example "GO", is logged and rejected with an SQLException rather than
      // returning null.
      if (tabView==null)
      {
        // ex. ROJDBC - getColumnsInfo databaseObject is NULL: GO is not a valid table or bsvw name        
            s.append("ROJDBC - getColumnsInfo ");
            s.append("databaseObject is NULL: ");
            s.append(emptyName);   
            s.append(" is not a valid table or bsvw name");
            sE1Logger.severe(JdeLogComponent.JAS,s.toString(),
                             null,null,null);
        throw new SQLException(emptyName + " is not a valid table or bsvw name.");      
      }
     SpecType type;
     // A business view object needs a VIEW spec and every other object a TABLE spec. A wrong type
     // would make the spec lookup miss.
     if (tabView instanceof JDBBusinessView)
     {
       type = SpecType.VIEW;
     }
     else
     {
       type = SpecType.TABLE;
     }
     SpecReference ref = new SpecReference(tabView.getName(),type);
     // Now, for this specification, retrieve the table or business view specification.
     try
     {
      spec = specMap.getSpec(ref);
     }
     catch (SpecException se)
     {
         // log an error for specMap.getSpec()
     	   s.append("ROJDBC - getColumnsInfo ");
     	   s.append(" specMap.getSpec() is causing exception for table=");
        s.append(emptyName);   
     	   sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,se);                      
         throw new SQLException(se.getMessage());
     }
     if (spec == null)
     {
         // log an error for error retrieving specs
     	   s.append("ROJDBC - getColumnsInfo ");
     	   s.append("metaData is NULL:  Unable to retrive metatdata for table=");
     	   s.append(table);    	   
     	   sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);                     
         throw new SQLException("Unable to retrive metatdata for " + table);
     }
     
     Vector columnVector = null;
     // Only table and business view specs carry a column list. Any other spec type is logged and
     // thrown.
     if (spec instanceof TableInfo)
     {
         columnVector = ((TableInfo) spec).getColumns();
     }
     else if (spec instanceof BusViewInfo)
     {
         columnVector = ((BusViewInfo) spec).getColumns();
     }
     else
     {
         // error that only table or busview specs should
         // be able to get into this loop!!
         s.append("ROJDBC - getColumnsInfo: Not a Table or BSVW spec= ");
         s.append(ref);
         s.append("  for table=");
         s.append(table); 
     	   sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);   
         throw new SQLException(s.toString());          
     }
     return (columnVector);
  }
  
  /**
   * Loads the data dictionary info of the item, strips the special
   * characters from its row description and caches it.
   * @param caption data dictionary item
   * @param languageCode language of the row description
   * @return the cached data dictionary info
   */
  private JDBCDDInfo setColumnDDInfo(String caption, String languageCode) throws SQLException
  {
     DDInfo ddInfo = null;
     SpecReference ref = new SpecReference(caption,SpecType.DICT);
     try
     {
       ddInfo = (DDInfo) specMap.getSpec(ref);
     }
     catch (SpecException se)
     {
     	   StringBuffer s = new StringBuffer(286); 
         s.append("ROJDBC -  setColumnDDInfo is throwing an exception for dditem=");
         s.append(caption);  
     	    sE1Logger.severe(JdeLogComponent.JAS, s.toString(), null, null, se);    
         throw new SQLException(se.getMessage());
     }
     
     // jdbDDInfo wraps whatever the spec map returned for the dictionary item.
     JDBCDDInfo jdbDDInfo = new JDBCDDInfo(ddInfo);
      
     if (null != jdbDDInfo)
     {
       String dataDictItemDescriptor = getDDRowDescription(caption, languageCode);
       if (dataDictItemDescriptor != null)
       {
         // remove the special characters from the description
         String tempString;
         // Here the special characters are deleted rather than replaced by underscores as they are
         // in table names. For example, "Address (Line 1)" becomes "AddressLine1", because the
         // space is also in REPLACE_CHAR.
         for (int ichar_r2=0; ichar_r2 < REPLACE_CHAR.length(); ichar_r2++)
         {
           int txtStartIndex = 0;
           int txtFinishIndex = 0;
           tempString = dataDictItemDescriptor;
          StringBuffer tempBuffer = new StringBuffer(50); 
          tempBuffer.append(dataDictItemDescriptor);   
          // The buffer is searched again from the start after each deletion. The loop ends once
          // the current character no longer occurs.
          txtFinishIndex = tempString.indexOf(REPLACE_CHAR.charAt(ichar_r2));
          while(txtFinishIndex >= 0 && txtFinishIndex < tempString.length())
          {              
              tempBuffer.deleteCharAt(txtFinishIndex);
              tempString = tempBuffer.toString();
              txtFinishIndex = tempString.indexOf(REPLACE_CHAR.charAt(ichar_r2));
          }
          dataDictItemDescriptor = tempString;
        }
         // The long name is replaced only when a row description exists. Otherwise the name from
         // the DDInfo stays.
         jdbDDInfo.setDDLongname(dataDictItemDescriptor.trim());
       }
       else
       {
         String ddName = "UNKNOWN";
       }
     } // if ddinfo not null 
     
     // The entry is cached under the caption plus the language, even when no row description was
     // found. Later calls for the same pair therefore do not hit the spec map again.
     String key = JDBCDDInfo.buildDDKey(caption, languageCode);
     // Cache/map the long name, length, type, decimals info    
     mColDDInfoMap.put(key, jdbDDInfo);
     return jdbDDInfo; 
  }

  public String getColDDLongName(String caption, String languageCode)
  {
    String key = JDBCDDInfo.buildDDKey(caption, languageCode);
    JDBCDDInfo jdbDDInfo = (JDBCDDInfo) mColDDInfoMap.get(key);
    
     // not found, yet a specific langauge was requested.  use generic key
     if ( (null == jdbDDInfo) && (null != languageCode) && (!languageCode.equals("  ")) )
     {
       key = JDBCDDInfo.buildDDKey(caption, null);
       jdbDDInfo = (JDBCDDInfo) mColDDInfoMap.get(key);
     }
     // not cached yet: load it from the specs (an item without a data dictionary spec stays blank)
     if (null == jdbDDInfo)
     {
       try
       {
         jdbDDInfo = getColumnDDInfo(caption, languageCode);
       }
       catch (SQLException noDataItem)
       {
         jdbDDInfo = null;
       }
     }
     // When no data item is found, the result is a single blank rather than null.
     return ( (null != jdbDDInfo) ? jdbDDInfo.getDDLongname(): " ");
  }
  
  public JDBCDDInfo getColumnDDInfo(String caption) throws SQLException
  {
    // call the polymorph which requires a language code
    return this.getColumnDDInfo(caption, null);
  }

  /**
   * Retrieves the data dictionary info of the column, from the cache
   * or else from the spec repository.
   * @param caption of column
   * @return JDBCDDInfo object for the column
   */
  public JDBCDDInfo getColumnDDInfo(String caption,String languageCode) throws SQLException
  {
     JDBCDDInfo jdbDDInfo = null; 
     
     // This key is constructed from the dict item + current lang preference  
     String key = JDBCDDInfo.buildDDKey(caption, languageCode);
     // On a cache miss the item is loaded and cached by setColumnDDInfo.
     if (key != null)
     {
         jdbDDInfo = (JDBCDDInfo) mColDDInfoMap.get(key);
     }
     if (jdbDDInfo == null)
     {
       jdbDDInfo = setColumnDDInfo(caption, languageCode);
     }  
     return (jdbDDInfo);
  }

  /**
   * Retrieves the row description of the data dictionary item in the
   * given language, falling back to the blank language code.
   * @param dictName of column
   * @return the row description, or null if none was found
   */
  public String getDDRowDescription(String dictName, String languageCode)
  {
      String rowDDItemDesc = null;
      
      try
      {
        F9202Lookup lurp  = new F9202Lookup(databaseAccess, mRowColumnCache, mObjectLookupService);      
          Object locObject =  lurp.getRowDescription(dictName,
                                                     null,
                                                     languageCode);
           
          // A row description missing in the requested language is retried with the two-blank base
          // language.
          if ( null == locObject && ( (languageCode.length() > 0) 
              && (!languageCode.equals("  ")) ) )
          {
              locObject = lurp.getRowDescription(dictName, null, "  ");
          }                                               
        
        if (null != locObject)
        {
          // remove carriage returns
          rowDDItemDesc = DDLookupUtil.replace((String)locObject, "\r", "");
        }
      } // try
      catch (Exception exc)
      {        
        StringBuffer s = new StringBuffer(286);      
        s.append("ROJDBC -  getDDRowDescription is throwing an exception for dditem=");
        s.append(dictName); 
        s.append(" language code=");
        s.append(languageCode);
        sE1Logger.severe(JdeLogComponent.JAS,s.toString(), null, null, exc);           
      }
      return (rowDDItemDesc);
  }

  /**
   * Clears and releases the cache of data dictionary info.
   */
  public void clearJDBCDDCache()
  {    
     if (mColDDInfoMap != null && mColDDInfoMap.size() > 0)
     {
       mColDDInfoMap.clear();
       mColDDInfoMap = null;
     }
     return;
  }

  
  /**
   * Retrieves a description of the columns of the given table
   * or business view.
   * 
   * @param catalog           not used
   * @param schemaPattern     not used
   * @param tableNamePattern  the table or business view name.
   * @param columnNamePattern not used
   * @return JDBCResultSet containing the column descriptors. 
   * @throws SQLException 
   * @see ResultSet
   */
  
  public ResultSet getColumns(String catalog,
                              String schemaPattern,
                              String tableNamePattern,
                              String columnNamePattern) throws SQLException
  {
    // Without a connection, names carry no description and the base language is used.
    return(getColumns(catalog,schemaPattern,tableNamePattern,columnNamePattern,null));
  }


  /**
   * <br/>Retrieves a description of the columns of the given table or
   * <br/>business view. Each column descriptor is described by the
   * <br/>following columns:
   * <ol>
     (01) TABLE_CAT String..
 (02) TABLE_SCHEM String..
 (03) TABLE_NAME String. * table name
 (04) COLUMN_NAME String. * column name
 (05) DATA_TYPE. * SQL type
 (06) TYPE_NAME String. * Data source type name
 (07) COLUMN_SIZE int
 (08) BUFFER_LENGTH. * not used
 (09) DECIMAL_DIGITS int
 (10) NUM_PREC_RADIX int
 (11) NULLABLE int
 (12) REMARKS String
 (13) COLUMN_DEF String
 (14) SQL_DATA_TYPE int
 (15) SQL_DATETIME_SUB int
 (16) CHAR_OCTET_LENGTH int
 (17) ORDINAL_POSITION int
 (18) IS_NULLABLE String
 * </ol>
 * @param conn used for the column description and language preferences
 * @return JDBCResultSet containing the column descriptors.
 * @throws SQLException
 * @see ResultSet
 *
 */

  public ResultSet getColumns(String catalog,
                              String schemaPattern,
                              String tableNamePattern,
                              String columnNamePattern,
                              Connection conn) throws SQLException
  {
     JDBResultSet visibleResultSet = null;
      
     Vector retrievedTableSpecs = null;
     try
     {
       retrievedTableSpecs = this.getColumnsInfo(catalog,tableNamePattern);        
     }
     catch (SQLException se)
     {
        // The exception is rethrown unchanged. getColumnsInfo has already logged the cause.
        throw se;
     }      
         
     // Two blanks is the base language used when the caller has no user session.
     String jdbLang = "  ";
     boolean deviceMaySeeDescr = false;
     if (conn != null && conn instanceof JDBConnection)
     {
       JDBCUserSession jdbCUS = ((JDBConnection)conn).getUserSession();
       deviceMaySeeDescr = jdbCUS.canDisplayColumnDescription();
       jdbLang = jdbCUS.getLanguagePreference();
     }

      // If no metadata is returned, return a 'null' value. 
     if (retrievedTableSpecs != null)
     {
         JDBFieldAssignment fa[];
         JDBLocalResultSet resultSet;
         fa = new JDBFieldAssignment[retrievedTableSpecs.size()];                   
         for (int colIdx = 0; colIdx < retrievedTableSpecs.size(); colIdx++)
         {
              Object columnItem = retrievedTableSpecs.elementAt(colIdx);
              String ddColumnName = null;
              String columnName   = null;
              // A DBRef column is reported as TABLE.DICT, for example "T1.ABC". Its dictionary
              // item is looked up without the table prefix.
              if (columnItem instanceof DBRef)
              {
                  ddColumnName = ((String)((DBRef)columnItem).getDict());
                  columnName = ((String)((DBRef)columnItem).getTable()) + '.' + ddColumnName;
              }
              else
              {
                  columnName = (String)columnItem;
                  ddColumnName = columnName;
              }
              
              // This fetches through the cache, so repeated metadata calls for the same columns do
              // not reload the specs.
              JDBCDDInfo jdbDDInfo = this.getColumnDDInfo(ddColumnName, jdbLang);
             
              // getSQLType and getSQLTypeName must agree, as DATA_TYPE and TYPE_NAME are filled
              // from the same DD type.
              Integer SQLType = new Integer(getSQLType(jdbDDInfo.getType()));
              String SQLTypeName = getSQLTypeName(jdbDDInfo.getType());
              Integer colSize = new Integer(jdbDDInfo.getLength());
              Integer decimalDigs = new Integer(jdbDDInfo.getDecimals());
              String colDesc = jdbDDInfo.getDDLongname();
              
              // Positions are 1-based and follow the column order of the spec.
              Integer ordinalPosition = new Integer(colIdx + 1);
              Integer ordinalIdx = new Integer(0);
              try 
              {
                  fa[colIdx] = new JDBFieldAssignment();
                  // always empty str for this value
                  fa[colIdx].addField("TABLE_CAT",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
                  fa[colIdx].addField("TABLE_SCHEM",TABLE_SCHEMA,TABLE_SCHEMA.length(),TABLE_SCHEMA.getClass());
                  // TABLE_NAME echoes the name exactly as the caller passed it, including any
                  // "_[description]" suffix.
                  fa[colIdx].addField("TABLE_NAME",tableNamePattern,tableNamePattern.length(),tableNamePattern.getClass());
              
                  // Optionally append the JDE data dictionary description
                  // to the JDE column name, as COLUMN__DESCRIPTION__
                  if (deviceMaySeeDescr)
                  {
                    String tempStr = columnName;
                    int tempLen = (tempStr.length() + colDesc.length() + 4);
                    StringBuffer tempBuffer = new StringBuffer(tempLen); 
                    tempBuffer.append(tempStr);
                    tempBuffer.append("__");
                    tempBuffer.append(colDesc);
                    tempBuffer.append("__");
                    tempStr = tempBuffer.toString();
                    columnName = tempStr; 
                  }
              
                  fa[colIdx].addField("COLUMN_NAME",columnName,columnName.length(),columnName.getClass());
                  // Non-string fields are added with a length of -1.
                  fa[colIdx].addField("DATA_TYPE",SQLType,-1,SQLType.getClass());
                  fa[colIdx].addField("TYPE_NAME",SQLTypeName,SQLTypeName.length(),SQLTypeName.getClass());
                  fa[colIdx].addField("COLUMN_SIZE ",colSize,-1,colSize.getClass());
                  fa[colIdx].addField("BUFFER_LENGTH",null,-1,ordinalIdx.getClass());
                  fa[colIdx].addField("DECIMAL_DIGITS",decimalDigs,-1,decimalDigs.getClass());
                  Integer numPrecRadix = new Integer(10);
                  // NUM_PREC_RADIX is 10 for DECIMAL, INTEGER and BIGINT and null for the other
                  // rows, which carry the field too, as every row has the columns of the first.
                  if ((SQLType == java.sql.Types.DECIMAL) || (SQLType == java.sql.Types.INTEGER) || (SQLType == java.sql.Types.BIGINT))
                  { // integer = 4/ decimal = 3/ big int = -5
                      fa[colIdx].addField("NUM_PREC_RADIX",numPrecRadix,-1,numPrecRadix.getClass());
                  }
                  else
                  {
                      fa[colIdx].addField("NUM_PREC_RADIX",null,-1,numPrecRadix.getClass());
                  }
                  Integer nullable = Integer.valueOf(0);
                  fa[colIdx].addField("NULLABLE",nullable,32,ordinalIdx.getClass());
                  fa[colIdx].addField("REMARKS",colDesc,colDesc.length(),colDesc.getClass());
                  fa[colIdx].addField("COLUMN_DEF",null,-1,ordinalIdx.getClass());
                  // The following fields are not currently supported.
                  
                  fa[colIdx].addField("SQL_DATA_TYPE",null,-1,ordinalIdx.getClass());
                  fa[colIdx].addField("SQL_DATETIME_SUB",null,-1,ordinalIdx.getClass());
                  Integer charOctetLength = null;  
                  if (SQLType == java.sql.Types.CHAR  || SQLType == java.sql.Types.VARCHAR) // 1 & 12
                  {
                     // Max bytes: if the value is a character type,
                     // multiply the number of characters (length) by 2,
                     // as each character is a UniCode character, requiring 2 bytes of storage.
                     charOctetLength = new Integer(colSize.intValue() * 2);
                     fa[colIdx].addField("CHAR_OCTET_LENGTH",charOctetLength,-1,charOctetLength.getClass());
                  }
                  else
                  {
                    fa[colIdx].addField("CHAR_OCTET_LENGTH",null,-1,ordinalIdx.getClass());
                  }
                  fa[colIdx].addField("ORDINAL_POSITION",ordinalPosition,-1,ordinalPosition.getClass());
                  fa[colIdx].addField("IS_NULLABLE","YES","YES".length(),"YES".getClass());
                  fa[colIdx].addField("SCOPE_CATLOG",null,-1,ordinalIdx.getClass());
                  fa[colIdx].addField("SCOPE_SCHEMA",null,-1,ordinalIdx.getClass());
                  fa[colIdx].addField("SCOPE_TABLE",null,-1,ordinalIdx.getClass());
                  fa[colIdx].addField("SOURCE_DATA_TYPE ",null,-1,ordinalIdx.getClass());
                  fa[colIdx].addField("IS_AUTOINCREMENT",null,-1,ordinalIdx.getClass());
                  if (sE1Logger.isDebug()) 
                  {
                    sE1Logger.debug(JdeLogComponent.JAS, 			 							 
                            "getColumns: TABLE_NAME: " + tableNamePattern +
                            ", COLUMN_NAME: " + columnName + 
                            ", DATA_TYPE: " + SQLType +
                            ", TYPE_NAME: " + SQLTypeName +
                            ", COLUMN_SIZE : " + colSize +
                            ", DECIMAL_DIGITS: " + decimalDigs +
                            ", NUM_PREC_RADIX: " + numPrecRadix +
                            ", NULLABLE: " + nullable +
                            ", REMARKS: " + colDesc +
                            ", ORDINAL_POSITION: " + ordinalPosition +
                            ", CHAR_OCTET_LENGTH: " + charOctetLength,
                                     null,
                                     null,
                                     null);
                  }
                               
              } // try
              catch (JDBException jdbe)
              {
                throw new SQLException(jdbe.getMessage());
              } // catch
          } // for
         // Create the local result set.

         resultSet = new JDBLocalResultSet(fa[0].getFieldMetaData(),fa,false);     
         // For all JDBC APIs, we will be forward-only, read-only, with a fetch group
         // of 20.
         JDBCResultSetAttributes sra =
            new JDBCResultSetAttributes(1003,
                                        1007,
                                        1000,
                                        20,
                                        0,
                                        0);
         
         // Finally, create the visible, JDBC result set, for exposing the JDB result set.
         visibleResultSet = new JDBResultSet(null,null,null,resultSet,sra);
     }
     // finally, return the set of column metadata (IFF it is not null!).
     return (visibleResultSet);
  }
  
  /* -------------------------------------------------------------------
  * Primary Key Lookup functionality... Method    
  * ------------------------------------------------------------------- */
  
  /**
   * Returns an vector containing the E1 data dictionary items 
   * belonging to the PRIMARY KEY of the table or business view.
   * @param catalog schema/catalog to search for table/view
   * @param tableName name of table/view to look for primary key info
   * @return data dictionary items that make up the primary key
   */
  private Vector getPrimaryKeysInfo(String catalog,
                                    String tableName) throws SQLException
  {
    String emptyStr = "";
    String emptyName = emptyStr;

    int    emptySpec = 0;
    Object  spec = null;
     StringBuffer s = new StringBuffer(286);
    int idx = tableName.indexOf("_[");
    if(idx > 0)
    {
        emptyName = tableName.substring(0, idx);
    }
    else
    {
        emptyName = tableName;
    }
     // Now, retrieve the object name (name for this table matching the information in the database).
     // If the object name is null, the table does not exist. Otherwise, the object name and type
     // are returned to retrieve the specification. First, retrieve the object name for this table.
     JDBDatabaseObject tabView = null;
     try
     {
       tabView = tableLookup.getDatabaseObject(emptyName.toUpperCase());  
     } 
     catch (JDBException jdbe)
     {
          s.append("ROJDBC - getPrimaryKeysInfo ");
            s.append("tableLookup is causing an Exception for table=");
            s.append(emptyName);     
         sE1Logger.severe(JdeLogComponent.JAS,s.toString (),
                             null,null,jdbe);
       throw new SQLException(jdbe.getMessage());
     }      
      if (tabView==null)
      {
        // ex. ROJDBC - getPrimaryKeysInfo databaseObject is NULL: GO is not a valid table or bsvw name        
            s.append("ROJDBC - getPrimaryKeysInfo ");
            s.append("databaseObject is NULL: ");
            s.append(emptyName);   
            s.append(" is not a valid table or bsvw name");
            sE1Logger.severe(JdeLogComponent.JAS,s.toString(),
                             null,null,null);
        throw new SQLException(emptyName + " is not a valid table or bsvw name.");      
      }
     SpecType type;
     if (tabView instanceof JDBBusinessView)
     {
       type = SpecType.VIEW;
     }
     else
     {
       type = SpecType.TABLE;
     }
     SpecReference ref = new SpecReference(tabView.getName(),type);
     // Now, for this specification, retrieve the table or business view specification.
     try
     {
      spec = specMap.getSpec(ref);
     }
     catch (SpecException se)
     {
         // log an error for specMap.getSpec()
        s.append("ROJDBC - getPrimaryKeysInfo ");
        s.append(" specMap.getSpec() is causing exception for table=");
        s.append(emptyName);  
        sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,se);            
         throw new SQLException(se.getMessage());
     }
     if (spec == null)
     {
         // log an error for error retrieving specs
        s.append("ROJDBC - getPrimaryKeysInfo ");
        s.append("metaData is NULL:  Unable to retrive metatdata for table=");
        s.append(tableName);     
        sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);                     
         throw new SQLException("Unable to retrive metatdata for " + tableName);
     }
     
     Vector columnVector = null;
     if (spec instanceof TableInfo)
     {
         columnVector = ((TableInfo) spec).getPrimaryKeys();
     }
     else if (spec instanceof BusViewInfo)
     {
         columnVector = ((BusViewInfo) spec).getPrimaryKeys();
     }
     else
     {
         // error that only table or busview specs should
         // be able to get into this loop!!
         s.append("ROJDBC - getPrimaryKeysInfo: Not a Table or BSVW spec= ");
         s.append(ref);
         s.append("  for table=");
         s.append(tableName);     
         sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);   
         throw new SQLException(s.toString()); 
     }
     return (columnVector);

    
  }
  
/**
 * Retrieves the primary key columns of a table or business view.
 * 
 * @param catalog           not used
 * @param schemaPattern     not used
 * @param tableNamePattern  the table or business view name.
 * @return JDBCResultSet containing the primary key descriptors. 
 * @throws SQLException
 * @see ResultSet
 *
 */
  public ResultSet getPrimaryKeys(String catalog,
                                  String schemaPattern,
                                  String tableNamePattern) throws SQLException
  {
     // Without a connection, names carry no description and the base language is used.
     return(getPrimaryKeys(catalog,schemaPattern,tableNamePattern,null));
  }
  
  public ResultSet getPrimaryKeys(String catalog,
                                  String schemaPattern,
                                  String tableNamePattern,
                                  Connection conn) throws SQLException
{
JDBResultSet visibleResultSet = null;

Vector retrievedTableSpecs = null;
try
{
  retrievedTableSpecs = this.getPrimaryKeysInfo(catalog,tableNamePattern);   
}
catch (SQLException se)
{
  // The cause was already logged by getPrimaryKeysInfo; this adds the table name passed in before
  // rethrowing.
  sE1Logger.severe(JdeLogComponent.JAS, "getPrimaryKeys: Failed calling getPrimaryKeysInfo for tablename =" + tableNamePattern, null, null, null);     
   throw se;
}      
   
String jdbLang = "  ";
boolean deviceMaySeeDescr = false;

  // The table name is the part before the first underscore; the primary key is named TABLE_PK
   
   String pkTableName=tableNamePattern;
   // The name is cut at the first underscore, dropping any "_[description]" suffix. For example,
   // "T1_[Sales]" gives TABLE_NAME "T1" and PK_NAME "T1_PK".
   if(tableNamePattern.contains("_"))
    pkTableName = tableNamePattern.substring(0,tableNamePattern.indexOf("_"));
    String primaryKeyName = pkTableName +"_PK"; 

if (conn != null && conn instanceof JDBConnection)
{
 JDBCUserSession jdbCUS = ((JDBConnection)conn).getUserSession();
 deviceMaySeeDescr = jdbCUS.canDisplayColumnDescription();
 jdbLang = jdbCUS.getLanguagePreference();
  
}
        
 // If no metadata is returned (a table without a primary key), return a 'null' value, as getIndexInfo does.
if (retrievedTableSpecs != null && retrievedTableSpecs.size() > 0)
{
   JDBFieldAssignment fa[];
   JDBLocalResultSet resultSet;
   fa = new JDBFieldAssignment[retrievedTableSpecs.size()];                   
   for (int colIdx = 0; colIdx < retrievedTableSpecs.size(); colIdx++)
   {
        Object columnItem = retrievedTableSpecs.elementAt(colIdx);
        String ddColumnName = null;
        String columnName   = null;
         if (columnItem instanceof DBRef)
         {
            ddColumnName = ((String)((DBRef)columnItem).getDict());
            columnName = ((String)((DBRef)columnItem).getTable()) + '.' + ddColumnName;
         }
         else
         {
            columnName = (String)columnItem;
            ddColumnName = columnName;
         }
        // returns jdbDDInfo with populated description
        JDBCDDInfo jdbDDInfo = this.getColumnDDInfo(ddColumnName, jdbLang);
        // The long name is used only for the optional descriptive suffix of COLUMN_NAME.
        String colDesc = jdbDDInfo.getDDLongname();
        Integer ordinalPosition = new Integer(colIdx + 1);
        try 
        {
            
            fa[colIdx] = new JDBFieldAssignment();
             // always empty str for this value
            fa[colIdx].addField("TABLE_CAT",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
            fa[colIdx].addField("TABLE_SCHEM",TABLE_SCHEMA,TABLE_SCHEMA.length(),TABLE_SCHEMA.getClass());
            // Unlike getColumns, TABLE_NAME here is the name cut at the first underscore, not the
            // name as passed.
            fa[colIdx].addField("TABLE_NAME",pkTableName,pkTableName.length(),pkTableName.getClass()); 
            
           if ( deviceMaySeeDescr)
            {
              String tempStr = columnName;
              int tempLen = (tempStr.length() + colDesc.length() + 4);
              StringBuffer tempBuffer =  
                                     new StringBuffer(tempLen); 
              tempBuffer.append(tempStr);
              tempBuffer.append("__");
              tempBuffer.append(colDesc);
              tempBuffer.append("__");
              tempStr = tempBuffer.toString();
              columnName = tempStr; 
            }
                              
           fa[colIdx].addField("COLUMN_NAME",columnName,columnName.length(),columnName.getClass());
           // KEY_SEQ is the 1-based position of the column within the primary key.
           fa[colIdx].addField("KEY_SEQ",ordinalPosition,-1,ordinalPosition.getClass());
           fa[colIdx].addField("PK_NAME",primaryKeyName,primaryKeyName.length(),primaryKeyName.getClass());
           if (sE1Logger.isDebug()) 
           {
             sE1Logger.debug(JdeLogComponent.JAS, 			 							 
                            "getPrimaryKeys: colName=" + columnName + ",ordinalPosition=" + ordinalPosition +",primaryKeyName="+primaryKeyName+",tablename="+pkTableName,
                                null,
                                null,
                                null);
           }
        } // try
        
        catch (JDBException jdbe)
        {
           throw new SQLException(jdbe.getMessage());
        } // catch
    } // for
 // Create the local result set.

  resultSet = new JDBLocalResultSet(fa[0].getFieldMetaData(),fa,false);
  // For all JDBC APIs, we will be forward-only, read-only, with a fetch group
  // of 20.

   JDBCResultSetAttributes sra =
      new JDBCResultSetAttributes(1003,
                                  1007,
                                  1000,
                                  20,
                                  0,
                                  0);
   
   // Finally, create the visible, JDBC result set, for exposing the JDB result set.
   visibleResultSet = new JDBResultSet(null,null,null,resultSet,sra);
} // if (retrievedTableSpecs != null)

// finally, return the set of column metadata (IFF it is not null!).
return (visibleResultSet);
} //  getPrimaryKeys(String, String, String, Connection)
  
  
    /* -------------------------------------------------------------------
     * Index Lookup functionality... Method    
     * ------------------------------------------------------------------- */
    
    /**
     * Returns an Hashtable containing the E1 INDEX data dictionary items 
     * belonging to the table.
     * @param catalog schema/catalog to search for table
     * @param tableName name of table to look for index info
     * @return the index infos of the table
     */
    private Hashtable getIndexInfos(String catalog, String tableName) throws SQLException
    {
      String emptyStr = "";
      String emptyName = emptyStr;

      int    emptySpec = 0;
      Object  spec = null;
       StringBuffer s = new StringBuffer(286);
      int idx = tableName.indexOf("_[");
      if(idx > 0)
      {
          emptyName = tableName.substring(0, idx);
      }
      else
      {
          emptyName = tableName;
      }
       // Now, retrieve the object name (name for this table matching the information in the database).
       // If the object name is null, the table does not exist. Otherwise, the object name and type
       // are returned to retrieve the specification. First, retrieve the object name for this table.
       JDBDatabaseObject tabView = null;
       try
       {
         tabView = tableLookup.getDatabaseObject(emptyName.toUpperCase());  
       } 
       catch (JDBException jdbe)
       {
            s.append("ROJDBC - getIndexInfos ");
            s.append("tableLookup is causing an Exception for table=");
            s.append(emptyName);         
           sE1Logger.severe(JdeLogComponent.JAS,s.toString (),
                               null,null,jdbe);
         throw new SQLException(jdbe.getMessage());
       }      
        if (tabView==null)
        {
          // ex. ROJDBC - getIndexInfos databaseObject is NULL: GO is not a valid table or bsvw name        
            s.append("ROJDBC - getIndexInfos ");
            s.append("databaseObject is NULL: ");
            s.append(emptyName);   
            s.append(" is not a valid table or bsvw name");
            sE1Logger.severe(JdeLogComponent.JAS,s.toString(),
                               null,null,null);
          throw new SQLException(emptyName + " is not a valid table or bsvw name.");      
        }
       SpecType type;
       if (tabView instanceof JDBBusinessView)
       {
         type = SpecType.VIEW;
       }
       else
       {
         type = SpecType.TABLE;
       }
       SpecReference ref = new SpecReference(tabView.getName(),type);
       // Now, for this specification, retrieve the table or business view specification.
       try
       {
        spec = specMap.getSpec(ref);
       }
       catch (SpecException se)
       {
           // log an error for specMap.getSpec()
             s.append("ROJDBC - getIndexInfos ");
             s.append(" specMap.getSpec() is causing exception for table=");
             s.append(emptyName);  

             sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,se);               
           throw new SQLException(se.getMessage());
       }
       if (spec == null)
       {
           // log an error for error retrieving specs
             s.append("ROJDBC - getIndexInfos ");
             s.append("metaData is NULL:  Unable to retrive metatdata for table=");
             s.append(tableName);   
             sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);                        
           throw new SQLException("Unable to retrive metatdata for " + tableName);
       }
      
       Hashtable indexInfos = null;
       if (spec instanceof TableInfo)
       {
        // Only table specs carry index information. A business view name ends in an SQLException.
        indexInfos = ((TableInfo) spec).getIndexInfos();
       }    
       else
       {
           // only table specs have index infos
             s.append("ROJDBC - getIndexInfos: Not a Table spec= ");
             s.append(ref);
             s.append("  for table=");
             s.append(tableName);  

             sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);
           throw new SQLException(s.toString());          
       }
       return (indexInfos);

      
    }
  
    /**
     * Returns the position of the primary key index of the table.
     * @param catalog schema/catalog to search for table
     * @param tableName name of table to look for index info
     * @return int of the position of the primary key INDEX
     */
    private int getPrimaryKeyIndex(String catalog, String tableName) throws SQLException
    {
        String emptyStr = "";
        String emptyName = emptyStr;

        int    primaryIndex = -1;
        Object  spec = null;
         StringBuffer s = new StringBuffer(286);
        int idx = tableName.indexOf("_[");
        if(idx > 0)
        {
            emptyName = tableName.substring(0, idx);
        }
        else
        {
            emptyName = tableName;
        }
         // Now, retrieve the object name (name for this table matching the information in the database).
         // If the object name is null, the table does not exist. Otherwise, the object name and type
         // are returned to retrieve the specification. First, retrieve the object name for this table.
         JDBDatabaseObject tabView = null;
         try
         {
           tabView = tableLookup.getDatabaseObject(emptyName.toUpperCase());  
         } 
         catch (JDBException jdbe)
         {
              s.append("ROJDBC - getPrimaryKeyIndex ");
              s.append("tableLookup is causing an Exception for table=");
              s.append(emptyName);                 
             sE1Logger.severe(JdeLogComponent.JAS,s.toString (),
                                 null,null,jdbe);
           throw new SQLException(jdbe.getMessage());
         }      
          if (tabView==null)
          {
            // ex. ROJDBC - getPrimaryKeyIndex databaseObject is NULL: GO is not a valid table or bsvw name        
              s.append("ROJDBC - getPrimaryKeyIndex ");
              s.append("databaseObject is NULL: ");
              s.append(emptyName);   
              s.append(" is not a valid table or bsvw name");
              sE1Logger.severe(JdeLogComponent.JAS,s.toString(),
                                 null,null,null);
            throw new SQLException(emptyName + " is not a valid table or bsvw name.");      
          }
         SpecType type;
         if (tabView instanceof JDBBusinessView)
         {
           type = SpecType.VIEW;
         }
         else
         {
           type = SpecType.TABLE;
         }
         SpecReference ref = new SpecReference(tabView.getName(),type);
         // Now, for this specification, retrieve the table or business view specification.
         try
         {
          spec = specMap.getSpec(ref);
         }
         catch (SpecException se)
         {
             // log an error for specMap.getSpec()
         	   s.append("ROJDBC - getPrimaryKeyIndex ");
         	   s.append(" specMap.getSpec() is causing exception for table=");
        	   s.append(emptyName);             	   
         	   sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,se);                     
             throw new SQLException(se.getMessage());
         }
         if (spec == null)
         {
             // log an error for error retrieving specs
         	   s.append("ROJDBC - getPrimaryKeyIndex ");
         	   s.append("metaData is NULL:  Unable to retrive metatdata for table=");
         	   s.append(tableName);         	   
         	   sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);                     
             throw new SQLException("Unable to retrive metatdata for " + tableName);
         }
        
         int primaryKeyIndex = -1;
         if (spec instanceof TableInfo)
         {
            // This is the number of the primary index, matched against the index keys in
            // getIndexInfo.
            primaryKeyIndex = ((TableInfo) spec).getPrimaryIndex();
         }    
         else
         {
             // only table specs have a primary index
         	   s.append("ROJDBC - getPrimaryKeyIndex: Not a Table spec= ");
        	   s.append(ref);
        	   s.append("  for table=");
        	   s.append(tableName);     
           	   sE1Logger.severe(JdeLogComponent.JAS,s.toString(),null,null,null);    
             throw new SQLException(s.toString());          
         }        
         return (primaryKeyIndex);
    }
    
  /**
  * Produces a ResultSet with information about the INDEXES of a table. 
  *
  * @param catalog not used
  * @param schema not used
  * @param table table name to search on index info for
  * @param unique not used
  * @param approximate not used
  * 
  * @return a JDBCResultSet containing index information for the specified table name
  */
  public ResultSet getIndexInfo(String catalog, 
                                String schema, 
                                String table, 
                                boolean unique, 
                                boolean approximate)   throws SQLException 
   {
      // Without a connection, names carry no description and the base language is used.
      return(getIndexInfo(catalog,schema,table,unique,approximate,null));
   }

      /**
      * Produces a ResultSet with information about the INDEXES of a table.
      * @param catalog not used
      * @param schema not used
      * @param table table name to search on index info for
      * @param unique not used
      * @param approximate not used
      * @param conn used to see if descp feature on for column names...
      * @return a JDBCResultSet containing index information for the specified table name
      */
     public ResultSet getIndexInfo(String catalog, 
                                   String schema, 
                                   String table, 
                                   boolean unique,
                                   boolean approximate,
                                   Connection conn)
                                   throws SQLException 
     {
         /*
              1) TABLE_CAT String => table catalog (may be null) 
              2) TABLE_SCHEM String => table schema (may be null) 
              3) TABLE_NAME String => table name 
              4) NON_UNIQUE boolean => Can index values be non-unique. false when TYPE is tableIndexStatistic 
              5) INDEX_QUALIFIER String => index catalog (may be null); null when TYPE is tableIndexStatistic 
              6) INDEX_NAME String => index name; null when TYPE is tableIndexStatistic 
              7) TYPE short => index type: 
              tableIndexStatistic - this identifies table statistics that are returned in conjuction with a table's index descriptions 
              tableIndexClustered - this is a clustered index 
              tableIndexHashed - this is a hashed index 
              tableIndexOther - this is some other style of index
              8) ORDINAL_POSITION short => column sequence number within index; zero when TYPE is tableIndexStatistic 
              9) COLUMN_NAME String => column name; null when TYPE is tableIndexStatistic 
              10) ASC_OR_DESC String => column sort sequence, "A" => ascending, "D" => descending, may be null if sort sequence is not supported; null when TYPE is tableIndexStatistic 
              11) CARDINALITY int => When TYPE is tableIndexStatistic, then this is the number of rows in the table; otherwise, it is the number of unique values in the index. 
              12) PAGES int => When TYPE is tableIndexStatisic then this is the number of pages used for the table, otherwise it is the number of pages used for the current index. 
              13) FILTER_CONDITION String => Filter condition, if any. (may be null)
         */
         // The table name is the part before the first underscore
         String pkTableName=table;
         // Only the text before the first underscore is kept. For example, "T1_[Sales]" gives
         // "T1", so the name passed to the spec lookups below never contains an underscore.
         if(table.contains("_"))
          pkTableName = table.substring(0,table.indexOf("_"));
         JDBResultSet visibleResultSet = null; 
         Hashtable retrievedIndexInfos = null;
        
           
         try
         {
           // pkTableName has no underscore, so the "_[" check in getIndexInfos never cuts it.
           retrievedIndexInfos = this.getIndexInfos(catalog,pkTableName);   
         }
         catch (SQLException se)
         {
           // The cause was already logged by getIndexInfos; this adds the shortened table name
           // before rethrowing.
           sE1Logger.severe(JdeLogComponent.JAS, "getIndexInfo: Failed calling getIndexInfos for tablename =" + pkTableName, null, null, null);   
           
           throw se;
         }
         int primaryKeyIndex = -1;
         try
         {
           // This reads the table spec a second time, through the same lookups as getIndexInfos.
           primaryKeyIndex = this.getPrimaryKeyIndex(catalog,pkTableName);   
         }
         catch (SQLException se)
         {
	   sE1Logger.severe(JdeLogComponent.JAS, "getIndexInfo: Failed calling getPrimaryKeyIndex for tablename =" + pkTableName, null, null, null);        
           throw se;
         }
         String jdbLang = "  ";
         boolean deviceMaySeeDescr = false;
         if (conn != null && conn instanceof JDBConnection)
         {
           JDBCUserSession jdbCUS = ((JDBConnection)conn).getUserSession();
           deviceMaySeeDescr = jdbCUS.canDisplayColumnDescription();
           jdbLang = jdbCUS.getLanguagePreference();
            
         }
         // If no metadata is returned, return a 'null' value.
         if (null != retrievedIndexInfos && retrievedIndexInfos.size() > 0)
         {
           /*
            * INDEX_NAME is built as tableName + "_" + n, n being the position
            * of the index in the sorted index keys.
            */
     
           JDBFieldAssignment fa[];
           JDBLocalResultSet resultSet;
           // The index keys are sorted so that the position of each key is stable between calls.
           // That position becomes the index name suffix; the key itself is compared with the
           // primary index number below.
           Object[] indexKeys = retrievedIndexInfos.keySet().toArray();
           Arrays.sort(indexKeys);
           int numIndexKeys = indexKeys.length;
           int numColumns   = 0; 
           int indexCount   = 0;
           // Get count of all columns in all indexs; each column is followed by its sort order.
           for ( indexCount = 0; indexCount < numIndexKeys; indexCount++)
           {
	      // Each index vector holds pairs of entries, a column followed by its sort order string,
	      // so halving its size gives the row count. For example, a vector of six items yields
	      // three result rows.
	      numColumns += ((Vector)retrievedIndexInfos.get(indexKeys[indexCount])).size()/2;
           }
       
           fa = new JDBFieldAssignment[numColumns];
           int rowCount         = 0;
           int colSeqNumInIndex = 0;
     	   String ascOrDsc  = null;
  	   String colName   = null;
    	   String ddName    = null; 
           String indexName = null;
           Integer ordinalPosition = null;
           Short type = -1;
           Integer cardinality = new Integer(0);
           // Every index is reported as non-unique, with cardinality and pages of 0.
           Boolean nonUnique   = new Boolean("true");
           Integer pages       = new Integer(0);
           for ( indexCount = 0; indexCount < numIndexKeys; indexCount++)
           {
	      Iterator indexItems = ((Vector)retrievedIndexInfos.get(indexKeys[indexCount])).iterator();
	      // Reset these each index.
	      colSeqNumInIndex = 0;
              // This name is written to both INDEX_QUALIFIER and INDEX_NAME. For example, the
              // second sorted index of table T1 is named "T1_1".
              indexName = pkTableName + '_' + indexCount;
	      cardinality = new Integer(0);
	      nonUnique = new Boolean("true");
              // Every index starts from ascending. The value is then replaced by the sort order
              // entry read after each column.
              ascOrDsc  = "A";
              while (indexItems.hasNext())
              {
		  Object columnItem = indexItems.next();
                  String columnName   = null;
                  if (columnItem instanceof DBRef)
                  {
                     ddName = ((String)((DBRef)columnItem).getDict());
                     columnName = ((String)((DBRef)columnItem).getTable()) + '.' + ddName;
                  }
                  else
                  {
                     columnName = (String)columnItem;
                     ddName = columnName;
                  }
           	  // colName holds the data dictionary long name, not the column name. It is used only
           	  // for the descriptive suffix.
           	  JDBCDDInfo jdbDDInfo = this.getColumnDDInfo(ddName, jdbLang);
                  colName = jdbDDInfo.getDDLongname();
                  ordinalPosition = new Integer(colSeqNumInIndex + 1);
                  // The index number (its key) is compared with the spec's primary index.
                  // Only the matching index is reported as clustered; every other index is
                  // reported as hashed.
                  if ( primaryKeyIndex == ((Number) indexKeys[indexCount]).intValue())
                  {
                      type = DatabaseMetaData.tableIndexClustered;
                  }    
                  else
                  {
                    type = DatabaseMetaData.tableIndexHashed;
                 }    
                  try 
                  {
                    fa[rowCount] = new JDBFieldAssignment();
                    // always empty str for this value
                    fa[rowCount].addField("TABLE_CAT",TABLE_CATALOG,TABLE_CATALOG.length(),TABLE_CATALOG.getClass());
                    fa[rowCount].addField("TABLE_SCHEM",TABLE_SCHEMA,TABLE_SCHEMA.length(),TABLE_SCHEMA.getClass());
                    fa[rowCount].addField("TABLE_NAME",pkTableName,pkTableName.length(),pkTableName.getClass());                
                    fa[rowCount].addField("NON_UNIQUE",nonUnique,-1,nonUnique.getClass());
                    fa[rowCount].addField("INDEX_QUALIFIER",indexName,indexName.length(),indexName.getClass());
                    fa[rowCount].addField("INDEX_NAME",indexName,indexName.length(),indexName.getClass());		                    
                    fa[rowCount].addField("TYPE",type,-1,type.getClass());
                    fa[rowCount].addField("ORDINAL_POSITION",ordinalPosition,-1,ordinalPosition.getClass());
		    if ( deviceMaySeeDescr)
                    {
                      String tempStr = columnName;
                      int tempLen = (tempStr.length() + colName.length() + 4);
                      StringBuffer tempBuffer =  
                                             new StringBuffer(tempLen); 
                      tempBuffer.append(tempStr);
                      tempBuffer.append("__");
                      tempBuffer.append(colName);
                      tempBuffer.append("__");
                      tempStr = tempBuffer.toString();
                      columnName = tempStr; 
                    }
                                        		    
		    fa[rowCount].addField("COLUMN_NAME",columnName,columnName.length(),columnName.getClass());
                    // The sort order string must follow its column. If the vector ends right after
                    // a column, the whole call fails with an SQLException instead of returning
                    // partial rows.
                    if (indexItems.hasNext())
                    {
                        ascOrDsc = (String) indexItems.next();
                    }
                    else
                    {
                        sE1Logger.severe(JdeLogComponent.JAS,
                            "getIndexInfo: IndexInfor Vector is corrupted for rowCount=" + rowCount + ",indexCount=" + indexCount + ",colSeqNumInIndex=" + colSeqNumInIndex + ",indexName=" + indexName + ",ordinalPosition=" + ordinalPosition + ",colName="+columnName+",ascOrDsc= " + ascOrDsc +",tablename="+pkTableName,
                                     null,
                                     null,
                                     null);
                         throw new SQLException("getIndexInfo: IndexInfor Vector is corrupted for rowCount=" + rowCount + ",indexCount=" + indexCount + ",colSeqNumInIndex=" + colSeqNumInIndex + ",indexName=" + indexName + ",ordinalPosition=" + ordinalPosition + ",colName="+columnName+",ascOrDsc= " + ascOrDsc +",tablename="+pkTableName);   
                    }
		    // ASC_OR_DESC carries the sort order string read from the vector as it is.
		    fa[rowCount].addField("ASC_OR_DESC",ascOrDsc,ascOrDsc.length(),ascOrDsc.getClass());
		    fa[rowCount].addField("CARDINALITY",cardinality,-1,cardinality.getClass());
		    fa[rowCount].addField("PAGES ",pages,-1,cardinality.getClass());
		    fa[rowCount].addField("FILTER_CONDITION",null,-1,cardinality.getClass());
                  } // try
                  catch (JDBException jdbe)
                  {
                      sE1Logger.severe(JdeLogComponent.JAS,
                           "getIndexInfo: JDBException rowCount=" + rowCount + ",indexCount=" + indexCount + ",colSeqNumInIndex=" + colSeqNumInIndex + ",indexName=" + indexName + ",ordinalPosition=" + ordinalPosition + ",colName="+columnName+",ascOrDsc= " + ascOrDsc +",tablename="+pkTableName,
                                   null,
                                   null,
                                   null);
                      throw new SQLException(jdbe.getMessage());
                  } // catch
        
                  // rowCount runs across all indexes, so it indexes the flat fa array sized above.
                  // colSeqNumInIndex restarts at zero for each index.
                  colSeqNumInIndex++;
                  rowCount++;
                  if (sE1Logger.isDebug()) 
                  {
                      sE1Logger.debug(JdeLogComponent.JAS, 			 							 
                       "getIndexInfo: rowCount=" + rowCount + ",indexCount=" + indexCount + ",colSeqNumInIndex=" + colSeqNumInIndex + ",indexName=" + indexName + ",ordinalPosition=" + ordinalPosition + ",colName="+columnName+",ascOrDsc= " + ascOrDsc +",tablename="+pkTableName,
                          null,
                          null,
                          null);
                 }
              }    
           } // for (indexCount < numIndexKeys)
           // Create the local result set.
           resultSet = new JDBLocalResultSet(fa[0].getFieldMetaData(),fa,false);
           // For all JDBC APIs, we will be forward-only, read-only, with a fetch group
           // of 20.
    
           JDBCResultSetAttributes sra =
                    new JDBCResultSetAttributes(1003,
                                        1007,
                                        1000,
                                        20,
                                        0,
                                        0);
   
           // Finally, create the visible, JDBC result set, for exposing the JDB result set.
           visibleResultSet = new JDBResultSet(null,null,null,resultSet,sra);
         } // if (retrievedIndexInfos != null)
         else
         {
            sE1Logger.severe(JdeLogComponent.JAS,
               "getIndexInfo: indexInfos is null or has zero size for tablename =" + pkTableName,
                   null,
                   null,
                   null);  
         }
         // finally, return the set of index metadata (IFF it is not null!).
         return (visibleResultSet);
     }
     
  // Maps a JDE data dictionary type to its java.sql.Types value.
  private int getSQLType(int DDType)
  { 
    /*
    java.sql.Types.ARRAY          2003
    java.sql.Types.BIGINT         -5
    java.sql.Types.BINARY         -2
    java.sql.Types.BIT            -7
    java.sql.Types.BLOB           2004
    java.sql.Types.BOOLEAN        16
    java.sql.Types.CHAR           1
    java.sql.Types.CLOB           2005
    java.sql.Types.DATALINK       70
    java.sql.Types.DATE           91
    java.sql.Types.DECIMAL        3
    java.sql.Types.DISTINCT       2001
    java.sql.Types.DOUBLE         8
    java.sql.Types.FLOAT          6
    java.sql.Types.INTEGER        4
    java.sql.Types.JAVA_OBJECT    2000
    java.sql.Types.LONGVARBINARY  -4
    java.sql.Types.LONGVARCHAR    -1
    java.sql.Types.NULL           0
    java.sql.Types.NUMERIC        2
    java.sql.Types.OTHER          1111
    java.sql.Types.REAL           7
    java.sql.Types.REF            2006
    java.sql.Types.SMALLINT       5
    java.sql.Types.STRUCT         2002
    java.sql.Types.TIME           92
    java.sql.Types.TIMESTAMP      93
    java.sql.Types.TINYINT        -6
    java.sql.Types.VARBINARY      -3
    java.sql.Types.VARCHAR        12
    */
    
    switch (DDType)
    {
       // Each DD type code maps to one java.sql.Types value, and codes not listed map to OTHER.
       // The case groups must stay identical to those in getSQLTypeName.
       case DataTypes.EVDT_CHAR:
           return (java.sql.Types.CHAR);      // = 1
       case DataTypes.EVDT_STRING:
       case DataTypes.EVDT_TEXT:
       case DataTypes.EVDT_NID:
           return (java.sql.Types.VARCHAR);   // = 12
       case DataTypes.EVDT_SHORT:
       case DataTypes.EVDT_USHORT:
           return (java.sql.Types.INTEGER);   // = 4
       case DataTypes.EVDT_LONG:
       case DataTypes.EVDT_ULONG:
       case DataTypes.EVDT_ID:
       case DataTypes.EVDT_BYTE:
       case DataTypes.EVDT_BOOL:
       case DataTypes.EVDT_INT:
           return (java.sql.Types.BIGINT);    // = -5
       case DataTypes.EVDT_MATH_NUMERIC:
           return (java.sql.Types.DECIMAL);   // = 3
       case DataTypes.EVDT_JDEDATE:
           return (java.sql.Types.DATE);      // = 91
       case DataTypes.EVDT_LONGVARCHAR:
           return (java.sql.Types.CLOB);      // = 2005
       case DataTypes.EVDT_LONGVARBINARY:
       case DataTypes.EVDT_BINARY:
           return (java.sql.Types.BLOB);      // = 2004
       case DataTypes.EVDT_VARSTRING:
       case DataTypes.EVDT_VARCHAR:
           return (java.sql.Types.VARCHAR);   // = 12
       case DataTypes.EVDT_JDEUTIME:
           return (java.sql.Types.TIMESTAMP); // = 93
       default:
           return (java.sql.Types.OTHER);     // = 1111
    }
  }

  
  // Maps a JDE data dictionary type to its SQL type name.
  private String getSQLTypeName(int DDType)
  {
    // These case groups must match getSQLType, so that TYPE_NAME always agrees with DATA_TYPE.
    switch (DDType)
    {
       case DataTypes.EVDT_CHAR:
           return ("CHAR");
       case DataTypes.EVDT_STRING:
       case DataTypes.EVDT_TEXT:
       case DataTypes.EVDT_NID:
           return ("VARCHAR");
       case DataTypes.EVDT_SHORT:
       case DataTypes.EVDT_USHORT:
           return ("INTEGER");
       case DataTypes.EVDT_LONG:
       case DataTypes.EVDT_ULONG:
       case DataTypes.EVDT_ID:
       case DataTypes.EVDT_BYTE:
       case DataTypes.EVDT_BOOL:
       case DataTypes.EVDT_INT:
           return ("BIGINT");
       case DataTypes.EVDT_MATH_NUMERIC:
           return ("DECIMAL");
       case DataTypes.EVDT_JDEDATE:
           return ("DATE");
       case DataTypes.EVDT_LONGVARCHAR:
           return ("CLOB");
       case DataTypes.EVDT_LONGVARBINARY:
       case DataTypes.EVDT_BINARY:
           return ("BLOB");
       case DataTypes.EVDT_VARSTRING:
       case DataTypes.EVDT_VARCHAR:
           return ("VARCHAR");
       case DataTypes.EVDT_JDEUTIME:
           return ("TIMESTAMP");
       default:
           return ("OTHER");
    }
  }

   
 }
