package com.brivoza.database.impl.sql;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.impl.formatter.SQLObject;
import com.brivoza.database.impl.physical.JDBPreparedStatement;
import com.brivoza.database.impl.physical.PreparedStatementDecorator;
import com.brivoza.services.objectlookup.DatabaseDataSource;

import java.io.ByteArrayInputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * SQLBind contains all the logic for binding values from a JDBFieldMap
 * and a List to a SQL statement via a PreparedStatement.
 */
class SQLBind
{
    /**
     * Logging
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SQLBind.class);

    /**
     * Private no-arg constructor to prevent untimely instantiation.
     */
    private SQLBind()
    { }

    /**
     * Bind the values in the List using their JDBC types and the PreparedStatement.
     * @param pstrLog the statement text to log
     * @param myValues the List containing SQLObjects
     * @param pstmt the PreparedStatement to use
     * @param callJdbcFixedCHARMethod whether CHAR values are bound as fixed CHAR
     * @param useStringForCLOB whether CLOB values are bound as strings
     * @param useNationalCharset whether the national character set form of use applies
     * @param dataSource the data source
     * @throws SQLException if an error occurs
     */
    static void bindObject(StringBuffer pstrLog, List myValues, PreparedStatement pstmt, boolean callJdbcFixedCHARMethod, boolean useStringForCLOB, boolean useNationalCharset, DatabaseDataSource dataSource) throws SQLException
    {
        // JDBC parameter markers start at 1. The first SQLObject in the list binds to marker 1 and
        // each following value binds to the next marker.
        int nParam = 1;
        if (sE1Logger.isApp()) {
                          sE1Logger.app(JdeLogComponent.JDBJ,pstrLog.toString(),null,null,null);
              sE1Logger.app(JdeLogComponent.JDBJ," SQL statement parameter marker values are : ",null,null,null);
        }

        Object obj = null;
        for (Iterator iter = myValues.iterator(); iter.hasNext();)
        {
            SQLObject sqlobj = (SQLObject) iter.next();
            obj = sqlobj.getValue();

              if (sE1Logger.isApp()) 
          {
                StringBuffer msg = new StringBuffer(100); 
                   msg.append(" Param");
             msg.append(nParam);
             msg.append(" : ");
             msg.append(sqlobj);
             msg.append(",");             
             sE1Logger.app(JdeLogComponent.JDBJ,msg.toString(),null,null,null);
          }

            // This overload leaves callSetBLOB_CLOB false, so CLOB and BLOB values from the list
            // and map entry points take the string or stream paths.
            bindObject(nParam,obj,sqlobj.getJDBCType(),pstmt,callJdbcFixedCHARMethod,useStringForCLOB,useNationalCharset,dataSource);
            nParam++;
        }
    }

    /**
     * Bind the values in the JDBFieldMap using their JDBC types and the PreparedStatement.
     * @param pstrLog the statement text to log
     * @param types the map holding the SQLObjects
     * @param nCount the number of values to bind
     * @param pstmt the PreparedStatement to use
     * @param callJdbcFixedCHARMethod whether CHAR values are bound as fixed CHAR
     * @param useStringForCLOB whether CLOB values are bound as strings
     * @param useNationalCharset whether the national character set form of use applies
     * @param dataSource the data source
     * @throws JDBException if a value cannot be read from the map
     * @throws SQLException if an error occurs
     */
    static void bindObject(StringBuffer pstrLog, JDBFieldMap types, int nCount, PreparedStatement pstmt, boolean callJdbcFixedCHARMethod, boolean useStringForCLOB, boolean useNationalCharset, DatabaseDataSource dataSource) throws JDBException, SQLException
    {
        if (sE1Logger.isApp()) {
             	  sE1Logger.app(JdeLogComponent.JDBJ,pstrLog.toString(),null,null,null);
              sE1Logger.app(JdeLogComponent.JDBJ," SQL statement parameter marker values are : ",null,null,null);
        }

        Object obj = null;
        for (int i = 1; i <= nCount; i++)
        {
            // Map positions are zero based while markers are one based, so position 0 binds to
            // marker 1. nCount must not exceed the number of values in the map.
            SQLObject sqlobj = (SQLObject) types.getValue(i - 1);
            obj = sqlobj.getValue();

             if (sE1Logger.isApp()) 
         {
		       StringBuffer msg = new StringBuffer(100); 
		       msg.append(" Param");
          msg.append(i);
          msg.append(" : ");
          msg.append(sqlobj);
          msg.append(",");         
          sE1Logger.app(JdeLogComponent.JDBJ,msg.toString(),null,null,null);
        }
            bindObject(i,obj,sqlobj.getJDBCType(),pstmt,callJdbcFixedCHARMethod,useStringForCLOB,useNationalCharset,dataSource);
        }
    }

    /**
     * Bind the Object using its JDBC type and the PreparedStatement, without the
     * Oracle specific BLOB/CLOB calls.
     *
     * @param nParam the parameter index in prepared statement
     * @param po the value
     * @param type the JDBC type
     * @param pstmt the prepared statement to bind to
     * @param callJdbcFixedCHARMethod whether CHAR values are bound as fixed CHAR
     * @param useStringForCLOB whether CLOB values are bound as strings
     * @param useNationalCharset whether the national character set form of use applies
     * @param dataSource the data source
     * @throws SQLException on error binding values such as a numeric overflow
     */
    private static void bindObject(int nParam,Object po,int type,PreparedStatement pstmt,
		    boolean callJdbcFixedCHARMethod,boolean useStringForCLOB,boolean useNationalCharset, DatabaseDataSource dataSource) throws SQLException
    {
        bindObject(nParam,po,type,pstmt,false,callJdbcFixedCHARMethod,useStringForCLOB,useNationalCharset,dataSource);
    }


    /**
     * Bind the Object using its JDBC type and the PreparedStatement.
     * This is the generic method to  bind a SQL statements parameter value to a true value that
     * we are passing to the execution of the SQL statement.
     *
     * @param nParam the parameter index in prepared statement
     * @param po the value
     * @param type the JDBC type
     * @param pstmt the prepared statement to bind to
     * @param callSetBLOB_CLOB whether the Oracle driver's setBLOB/setCLOB are used
     * @param callJdbcFixedCHARMethod whether CHAR values are bound as fixed CHAR
     * @param useStringForCLOB whether CLOB values are bound as strings
     * @param useNationalCharset whether the national character set form of use applies
     * @param dataSource the data source
     * @throws SQLException on error binding values such as a numeric overflow
     */
    static void bindObject(int nParam,Object po,int type,PreparedStatement pstmt,boolean callSetBLOB_CLOB,
		    boolean callJdbcFixedCHARMethod,boolean useStringForCLOB,boolean useNationalCharset,DatabaseDataSource dataSource) throws SQLException
    {
        // Null handling differs by type. SMALLINT, TINYINT, REAL, DOUBLE, BIT and BIGINT unbox the
        // value, so callers must not pass null for them. TIMESTAMP and INTEGER bind SQL NULL
        // explicitly, and the other types hand null to the driver.
        switch (type)
        {
        case Types.CHAR:
        case Types.VARCHAR:
        {
            // A single NUL character is bound as a single space
            if ((po != null) && (((String)po).length() == 1) && (((String)po).charAt(0) == '\0'))
            {
                // Only a one-character NUL string is replaced; longer strings that contain NUL are
                // bound unchanged.
                po = " ";
            }
            

            if(!callJdbcFixedCHARMethod)
            {
            	// On this path an empty string is passed as is; only the fixed CHAR path turns it
            	// into a space.
            	pstmt.setString(nParam, (String)po);
            }
            else
            {
            	// Empty strings are bound as a single space
            	if (po != null && ((String)po).length() == 0)
            	{
            		po = " ";
            	}

            	// pstmt must be a JDBPreparedStatement here, or the cast throws
            	// ClassCastException.
            	if(!useNationalCharset)
            	{
            		((JDBPreparedStatement) pstmt).setFixedCHAR(nParam, (String)po);
            	}
            	else
            	{
            		((JDBPreparedStatement) pstmt).setFormOfUse(nParam);
            		// The form of use is set before the value, so the national character set
            		// applies when the string is bound.
            		pstmt.setString(nParam, (String)po);
            	}
            }
            break;
        }
        case Types.DATE:
        {
            pstmt.setDate(nParam, (Date)po);
            break;
        }
        case Types.TIME:
        {
            pstmt.setTime(nParam, (Time)po);
            break;
        }
        case Types.TIMESTAMP:
        {
            if (po != null)
            {
                // Timestamps are written with the UTC calendar, the same one SQLFieldMap uses to
                // read them back, so a value survives the round trip without a zone shift.
                pstmt.setTimestamp(nParam, (Timestamp)po, SQLPhysicalConnection.UTC_CALENDAR);
            }
            else
            {
                pstmt.setNull(nParam, Types.TIMESTAMP);
            }
            break;
        }
        case Types.INTEGER:
        {
            if (po != null)
            {
                pstmt.setInt(nParam, ((Integer) po).intValue());
            }
            else
            {
                pstmt.setNull(nParam, java.sql.Types.INTEGER);
            }
            break;
        }
        case Types.NUMERIC:
        {
            pstmt.setBigDecimal(nParam, (BigDecimal) po);
            break;
        }
        case Types.SMALLINT:
        {
            pstmt.setShort(nParam, ((Short) po).shortValue());
            break;
        }
        case Types.TINYINT:
        {
            pstmt.setByte(nParam, ((Byte) po).byteValue());
            break;
        }
        case Types.LONGVARCHAR:
        {
            // On SQL Server the text is bound as a plain string unless the national character set applies
            if (!useNationalCharset && dataSource.getDatabaseType().isSQLServer())
            {
                pstmt.setString(nParam, (String)po);
            }
            else
            {
                int length = 0;
                Reader charReader = null;

                // A null value binds a null reader of length zero
                if (po != null)
                {
                    length = ((String)po).length();
                    charReader = new StringReader((String)po);
                }

                // The length is the char count of the string, so "héllo" is bound with length 5.
                pstmt.setCharacterStream(nParam, charReader, length);
            }
            break;
        }
        case Types.REAL:
        {
            pstmt.setFloat(nParam, ((Float) po).floatValue());
            break;
        }
        case Types.DOUBLE:
        {
            pstmt.setDouble(nParam, ((Double) po).doubleValue());
            break;
        }
        case Types.BIT:
        {
            pstmt.setBoolean(nParam, ((Boolean) po).booleanValue());
            break;
        }
        case Types.BINARY:
        {
            pstmt.setBytes(nParam, (byte[])po);
            break;
        }
        case Types.ARRAY:
        {
            pstmt.setArray(nParam, (Array) po);
            break;
        }
        case Types.BIGINT:
        {
            pstmt.setLong(nParam, ((Long) po).longValue());
            break;
        }
        case Types.VARBINARY:
        {
            pstmt.setBytes(nParam, (byte[])po);
            break;
        }
        case Types.LONGVARBINARY:
        {
            int length = 0;
            ByteArrayInputStream byteReader = null;

            // A null value binds a null stream of length zero
            if (po != null)
            {
                length = ((byte[])po).length;
                byteReader = new ByteArrayInputStream((byte[])po);
            }

            // The length is the byte count, so a 3 byte array is bound with length 3 and null is
            // bound with length 0.
            pstmt.setBinaryStream(nParam, byteReader, length);
            break;
        }
        case Types.CLOB:
        {
            // On the Oracle path the value must be an oracle.sql.CLOB; the other two branches
            // expect a String.
            if(callSetBLOB_CLOB)
            {
                // The delegate chain is unwound to reach the Oracle driver statement
                if(useNationalCharset)
                {
                	((OraclePreparedStatement) PreparedStatementDecorator.unwindDelegates(pstmt)).setFormOfUse(nParam, (short) 2);
                }
                ((OraclePreparedStatement) PreparedStatementDecorator.unwindDelegates(pstmt)).setCLOB(nParam,(CLOB)po);
            }
            else if(useStringForCLOB)
            {
                pstmt.setString(nParam, (java.lang.String)po);
            }
            else
            {
                int length = 0;
                Reader charReader = null;

                // A null value binds a null reader of length zero
                if (po != null)
                {
                    length = ((String)po).length();
                    charReader = new StringReader((String)po);
                }

                pstmt.setCharacterStream(nParam, charReader, length);
            }
            break;
        }
        case Types.BLOB:
        {
            // On the Oracle path the value must be an oracle.sql.BLOB; the stream branch expects a
            // byte array.
            if(callSetBLOB_CLOB)
            {
                // The delegate chain is unwound to reach the Oracle driver statement
                ((OraclePreparedStatement) PreparedStatementDecorator.unwindDelegates(pstmt)).setBLOB(nParam,(BLOB)po);
            }
            else
            {
                int length = 0;
                ByteArrayInputStream byteReader = null;

                // A null value binds a null stream of length zero
                if (po != null)
                {
                    length = ((byte[])po).length;
                    byteReader = new ByteArrayInputStream((byte[])po);
                }

                pstmt.setBinaryStream(nParam, byteReader, length);
            }
            break;
        }
        case Types.REF:
        {
            pstmt.setRef(nParam, (Ref)po);
            break;
        }
        default:
        {
            if (po != null)
            {
                pstmt.setObject(nParam, po, type);
            }
            else
            {
                // A null of an unlisted type is bound through setString, so no SQL type is needed;
                // a non-null value goes to setObject with the given type.
                pstmt.setString(nParam, null);
                }
            break;
        }
        }
    }

}
