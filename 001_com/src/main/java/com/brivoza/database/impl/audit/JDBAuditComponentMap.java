package com.brivoza.database.impl.audit;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Caches, per data source, whether a table and its audit components exist in the database.
 * The status is read once from the database metadata and then served from the cache.
 **/
class JDBAuditComponentMap {
	
	private static final String TABLE_TYPE = "TABLE";
	private static final String VIEW_TYPE = "VIEW";
	
	/**
	 * Maps the key from createDataMetaKey to a Boolean. No shown code removes entries, so a cached
	 * status is kept for the life of the class.
	 */
	private static HashMap sAuditComponentMap = new HashMap();
	
	// caches whether a physical table exists in a data source.
	private static HashMap sPhysicalTableMap = new HashMap();

	private static E1Logger sE1Logger = JdeLog.getE1Logger( JDBAuditComponentMap.class );
	
	private JDBAuditComponentMap(){}
	
	/**
	 * Answers from the cache when possible; only the first call for a key reads metadata, and a
	 * false result is cached just like a true one.
	 */
	static boolean isAuditComponentExist ( DatabaseDataSource dataSource, Connection connection, String pTableName ) throws JDBException {
		// for a given data source, a table has an entry in the hash map or not
		//
		// if yes
		// 		return value
		// if no
		//		find out the status from metaData
		//		add an entry in the hash map
		//		return value
		
		String tableKey = createDataMetaKey(dataSource, pTableName);
		// Null means the key has never been looked up, since every lookup stores a non-null
		// Boolean.
		Object result = sAuditComponentMap.get(tableKey);
		boolean existAudit = false;
		
		if(result == null) {
			//if there is no existing recored on auditing objects discovery status, create a new one.
			//1. create audit component name.
			StringBuffer traceMessage = new StringBuffer();
			// The header table name is the table name plus "_ADT", e.g. F4101 gives F4101_ADT.
			traceMessage.append(pTableName);
			traceMessage.append("_ADT");
			String auditHeaderTableName = traceMessage.toString();
			// The audit view is looked up under the table's own name, not a suffixed one.
			String auditViewName = pTableName;
			//2. discover auditing components.
			boolean adtTableExists = isDBObjectExist( dataSource, connection
					, auditHeaderTableName, TABLE_TYPE );
			boolean adtViewExists = isDBObjectExist( dataSource, connection
					, auditViewName, VIEW_TYPE );
			// Auditing counts as present only when both the header table and the view are found.
			if (adtTableExists && adtViewExists) {
				existAudit = true;
			}
			//3. put the auditing component status into the hash map.
			sAuditComponentMap.put(tableKey, new Boolean(existAudit) );
			//4. debug message.
			if ( sE1Logger.isDebug() ) {
				StringBuffer msg = new StringBuffer(150);
				if (existAudit) {
					msg.append(" Audit Component exists for table ");
					msg.append(pTableName);
					msg.append(" in database ");
					msg.append(dataSource.getDatabase());
					msg.append(". This information is first cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
				} else {
					msg.append(" Audit Component does not exist for table ");
					msg.append(pTableName);
					msg.append(" in database ");
					msg.append(dataSource.getDatabase());
					msg.append(". This information is first cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, msg.toString(), null, null, null);
				}
			}
		} else {
			//return the existing information.
			Boolean existAuditObject = (Boolean) result;
			existAudit = existAuditObject.booleanValue();
			//debug message.
			if ( sE1Logger.isDebug() ) {
				if(existAudit) {
					StringBuffer message = new StringBuffer(150);
					message.append(" Audit Component exists for table ");
					message.append(pTableName);
					message.append(" in database ");
					message.append(dataSource.getDatabase());
					message.append(". This information has been cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, message.toString(), null, null, null);
				} else {
					StringBuffer message = new StringBuffer(150);
					message.append(" Audit Component does NOT exist for table ");
					message.append(pTableName);
					message.append(" in database ");
					message.append(dataSource.getDatabase());
					message.append(". This information has been cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, message.toString(), null, null, null);
				}
			}
		}
		
		return existAudit;
	}
	
	/**
	 * Same cache pattern as isAuditComponentExist, but checks only that pTableName exists as a
	 * TABLE, using its own map.
	 */
	static boolean isTableExist ( DatabaseDataSource dataSource, Connection connection, String pTableName ) throws JDBException {
		// for a given data source, a table has an entry in the hash map or not
		//
		// if yes
		// 		return value
		// if no
		//		find out the status from metaData
		//		add an entry in the hash map
		//		return value
		
		String tableKey = createDataMetaKey(dataSource, pTableName);
		Object result = sPhysicalTableMap.get(tableKey);
		boolean existTable = false;
		
		// A table found missing stays cached as missing, so it is not checked again.
		if(result == null){
			//if there is no existing recored on existing table discovery status, create a new one.
			existTable = isDBObjectExist(dataSource,connection,pTableName,TABLE_TYPE);

			//3. put the table status into the hash map.
			sPhysicalTableMap.put(tableKey, new Boolean(existTable) );
			//4. debug message.
			if ( sE1Logger.isDebug() ) {
				StringBuffer debugMessage = new StringBuffer(100);
				if (existTable) {
					debugMessage.append(pTableName);
					debugMessage.append(" exists in database ");
					debugMessage.append(dataSource.getDatabase());
					debugMessage.append(". This information is first cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, debugMessage.toString(), null, null, null);
				} else {
					debugMessage.append(pTableName);
					debugMessage.append(" does not exist in database ");
					debugMessage.append(dataSource.getDatabase());
					debugMessage.append(". This information is first cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, debugMessage.toString(), null, null, null);
				}
			}

		} else {
			//return the existing information.
			Boolean existTableObject = (Boolean) result;
			existTable = existTableObject.booleanValue();
			//debug message.
			if ( sE1Logger.isDebug() ) {
				if(existTable) {
					StringBuffer message = new StringBuffer(100);
					message.append(pTableName);
					message.append(" exists in database ");
					message.append(dataSource.getDatabase());
					message.append(". This information has been cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, message.toString(), null, null, null);
				} else {
					StringBuffer message = new StringBuffer(100);
					message.append(pTableName);
					message.append(" does not exist in database ");
					message.append(dataSource.getDatabase());
					message.append(". This information has been cached.");
					sE1Logger.debug(JdeLogComponent.JDBJ, message.toString(), null, null, null);
				}
			}
		}
		
		return existTable;	
	}
	
	/**
	 * This method returns true if a database object with the given name and type exists,
	 * returns false otherwise.
	 * 1. if the object name passed in is null, always return (false)
	 * 2. if there is no such DB object in the datasource, always return (false)
	 * 3. if this object is not of the given type, always return (false)
	 * An SQL error during the lookup is thrown as a JDBException, so nothing is cached for it.
	 * 
	 * @param dataSource the data source to look in
	 * @param connection the connection used to read the metadata
	 * @param objectName the name of the database object
	 * @param objectType the metadata type of the object, e.g. TABLE or VIEW
	 * @return true if the object exists
	 * @throws JDBException
	 */
	private static boolean isDBObjectExist (DatabaseDataSource dataSource, Connection connection, String objectName, String objectType) throws JDBException {
	    // Stays false unless a matching row is found.
	    boolean exists = false;
	    ResultSet rs = null;
	    try {
	        DatabaseMetaData dbmd = connection.getMetaData();  
	        String catalog = null;
	        String owner = null;
	        DatabaseType type  = dataSource.getDatabaseType();
	        // The schema passed to getTables comes from the physical database on AS/400 and from
	        // the owner everywhere else.
	        if ( type.isAS400() ) {
	            //For AS/400, the physical database is the library name.
	            owner = dataSource.getPhysicalDatabase();
	        } else {
	            owner = dataSource.getOwner();
	        }
	            
	        if ( type.isOracle() ) {
	            // For Oracle, this value must be in uppercase
	            owner = owner.toUpperCase();
	        }
	
	        // The name is a JDBC search pattern, so "_" and "%" in it act as wildcards. F4101_ADT
	        // can also match names like F4101XADT, which the loop below filters out. A null type
	        // list returns every object type.
	        rs = dbmd.getTables(catalog,owner, objectName,null);
	        String returnedTableName = null;
	        String returnedTableType = null;
	
	        while(rs.next()) {
	            returnedTableName = rs.getString("TABLE_NAME");
	            returnedTableType = rs.getString("TABLE_TYPE");
	            // Name and type are checked case-insensitively, so extra rows from the wildcard
	            // match or from other object types do not count.
	            if ( returnedTableName.equalsIgnoreCase(objectName)
	                    && returnedTableType.equalsIgnoreCase(objectType) ) {
	                exists = true;
	            }
	        }
	    } catch (SQLException se) {
	        throw new JDBException(se);
	    } finally {
	        try {
	            if ( rs != null ) {
	                rs.close();
	            }
	        } catch ( SQLException e ) {
	            // a failed close does not change the result
	        }
	    }
	    return exists;
	}

	
	/**
	 * 
	 * Use the database name and prefix to define a unique datasource key.
	 * 
	 * @param dataSource the data source
	 * @param pTableName the table name
	 * @return the cache key
	 */
	private static String createDataMetaKey(DatabaseDataSource dataSource, String pTableName){
		// The key is database, "@", prefix and table name joined together, e.g. DB1, P_ and F0101
		// give "DB1@P_F0101".
		StringBuffer keyBuff = new StringBuffer(dataSource.getDatabase());
		keyBuff.append("@");
		keyBuff.append(dataSource.getDatabasePrefix());
		keyBuff.append(pTableName);
		return keyBuff.toString();
	}
}
