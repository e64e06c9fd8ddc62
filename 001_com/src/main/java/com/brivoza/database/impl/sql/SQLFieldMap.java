package com.brivoza.database.impl.sql;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.StringUtils;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.impl.config.JDBSystemProperties;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * An in memory JDBFieldMap holding one row read from a ResultSet.
 */
class SQLFieldMap implements JDBFieldMap
{
    /**
     * Logging
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SQLFieldMap.class);
    
    /**
     * When set, trailing blanks are not trimmed from CHAR values read through the Oracle driver.
     */
    private static boolean sDisableOracleNcharTrimming = false;

    /**
     * SQLFieldMap maintains a list of bootstrap exceptions.  These conditions can be created by
     * exceptions that occur during the loading and initializing of the class.  An exception will
     * be thrown when any function of this class is attempted if there is an active bootstrap
     * exception.
     */
    private static Throwable sBootstrapException = null;
    
    /**
     * Contents of the map
     */
    private Object[] mContents;
    
    /**
     * Reference to our meta data.
     */
    private SQLFieldMetaData mFieldMetaData;

    static
    {
        // Check to see if we should disable Oracle NCHAR trimming
        try
        {
            // Read once when the class loads and applied to every map in the JVM.
            sDisableOracleNcharTrimming = JDBSystemProperties.getInstance().getBoolean(JDBPropertyName.DISABLE_ORACLE_NCHAR_TRIMMING);
        }
        catch (JDBException e)
        {
            // The failure is recorded rather than thrown, so the class still loads. Every
            // constructor call then fails with BOOTSTRAP_ERROR, and trimming is left enabled.
            recordBootstrapException(e);
        }
    }

    /**
     * Package level constructor to build a new SQLFieldMap
     * @param rs the resultset to get the data from
     * @param javaTypes an array of java sql types indicating the type of each column in the returned record
     * @param fieldMetaData the meta data of the fields
     * @throws JDBException if reading the data fails or a bootstrap exception was recorded
     */
    SQLFieldMap(ResultSet rs, int[] javaTypes, SQLFieldMetaData fieldMetaData, boolean trimNcharColumns, boolean oracleSpecific, boolean useOracleDriver) throws JDBException
    {
        // Save off the meta data
        mFieldMetaData = fieldMetaData;
        
        // Allocate memory for the contents
        mContents = new Object[mFieldMetaData.getFieldCount()];

        //if there was a bootstrap exception recorded
        checkBootstrapException();

        // Start reading data
        int col = 1;
        // i indexes mContents from 0 and col indexes the ResultSet from 1. They advance together,
        // so column 1 fills slot 0. javaTypes must hold at least getFieldCount entries.
        int i = 0;
        try
        {
            while (i < mContents.length)
            {
                if ((javaTypes[i] == Types.TIMESTAMP) || (javaTypes[i] == Types.DATE))
                {
                    try
                    {
                        // DATE columns are also read as Timestamp with the UTC calendar, matching
                        // how SQLBind writes timestamps.
                        mContents[i] = rs.getTimestamp(col, SQLPhysicalConnection.UTC_CALENDAR);
                    }
                    catch (SQLException e)
                    {
                    	//if unable to convert, revert to default handling
                        if (sE1Logger.isDebug())
                        {
                            StringBuffer msgBuf = new StringBuffer(286); 
                            msgBuf.append("SQLException occured in the SQLFieldMap.SQLFieldMap():");
                            msgBuf.append("Timestamp conversion failed reverting to default getObject.");
                            msgBuf.append(e.getMessage());                    
                            
                            sE1Logger.debug(JdeLogComponent.JDBJ, 
                            			msgBuf.toString(), 
                            			null,
										null,
										e);
                        }
                        // After this fallback the slot holds whatever type the driver returns, so
                        // a DATE or TIMESTAMP slot is not always a Timestamp.
                        mContents[i] = rs.getObject(col);
                    }
                }
                else if (oracleSpecific && (javaTypes[i] == Types.VARBINARY || javaTypes[i] == Types.LONGVARBINARY || javaTypes[i] == Types.BLOB))
                {
                    // With oracleSpecific set, BLOB columns are read here as bytes, so the BLOB
                    // branch below is reached only when oracleSpecific is false.
                    mContents[i] = rs.getBytes(col);
                }
                else if (javaTypes[i] == Types.CLOB)
                {
                    Clob lob = (Clob) rs.getObject(col);
                    if (lob == null)
                    {
                        mContents[i] = null;
                    }
                    else if (lob.length() > 0)
                    {
                        // The CLOB is copied into a String so the value stays usable after the
                        // ResultSet moves on. A null CLOB stays null and an empty one becomes "".
                        mContents[i] = lob.getSubString(1, (int)lob.length());
                    }
                    else
                    {
                        mContents[i] = "";
                        }
                }
                else if (javaTypes[i] == Types.BLOB)
                {
                    Blob blob = (Blob) rs.getObject(col);
                      if (blob == null)
                      {
                        mContents[i] = null;
                      }
                    else if (blob.length() > 0)
                    {
                        // A null BLOB stays null and an empty one becomes a zero-length array,
                        // unlike LONGVARBINARY, where null also becomes an empty array.
                        mContents[i] = blob.getBytes(1, (int)blob.length());
                    }
                    else
                    {
                        mContents[i] = new byte[0];
                    }
                }
                // A null LONGVARBINARY value is returned as an empty byte array
                else if (javaTypes[i] == Types.LONGVARBINARY)
                {
                    mContents[i] = rs.getObject(col);
                    if(mContents[i]==null)
                        mContents[i] = new byte[0];
                }
                else
                {
                    mContents[i] = rs.getObject(col);
                }

                // Trailing blanks are trimmed from CHAR values unless trimming is disabled
                if(!sDisableOracleNcharTrimming && useOracleDriver && trimNcharColumns)
                {
                    // Trimming needs all three conditions, and only CHAR columns are trimmed;
                    // VARCHAR and the other types keep their trailing blanks.
                    switch(javaTypes[i])
                    {
                        case Types.CHAR:
                        {
                            if (mContents[i] != null)
                            {
                                mContents[i] = StringUtils.rtrim((String)mContents[i],true);
                            }
                        }
                    }
                }
                i++;
                col++;
            } // while
        }
        catch (SQLException sqle)
        {
            // A partially read row is discarded, and the SQLException is kept as the cause.
            throw new JDBException(JDBErrorCode.SQL_EXCEPTION_OCCURRED,sqle,sqle.getMessage());
        }
    } // constructor

    /**
     * Check to see if our bootstrap exception condition was set
     * @throws JDBException if a bootstrap exception occurred
     */
    private static void checkBootstrapException() throws JDBException
    {
        if (sBootstrapException != null)
        {
            // Thrown on every constructor call once static initialisation has failed; the recorded
            // cause is never cleared.
            throw new JDBException(JDBErrorCode.BOOTSTRAP_ERROR, sBootstrapException);
        }
    }

    /**
     * Record a bootstrap exception.  This is only set the first time to prevent masking
     * the original condition.
     * @param e the exception that occurred during the bootstrap of this class.
     */
    private static void recordBootstrapException(Throwable e)
    {
        if (sBootstrapException == null)
        {
            // Only the first failure is kept, so a later one cannot hide the original cause.
            sBootstrapException = e;
        }
    }

    /**
     * Returns the associated meta data.
     * @return the meta data
     */
    public JDBFieldMetaData getFieldMetaData()
    {
        return (mFieldMetaData);
    }
    
    /**
     * Returns the string value associated with index.
     * For BigDecimals, this value will be prepped using a class from the tagMathNumeric.
     * @param index the index to getString from
     * @return the string value
     */
    public String getString(int index)
    {
        // First grab the data we are interested in
        Object obj = mContents[index];

        // Check for null, this saves a lot of work
        if (obj == null)
        {
            return (null);
        }

        // Check for BigDecimals that will need some help generating strings
        // Everything else can just be converted to strings
        if (obj instanceof BigDecimal)
        {
            // Every getString overload formats BigDecimal values through tagMathNumeric rather
            // than toString, so they all return the same text for the same value.
            return (tagMathNumeric.bigDecimalToString((BigDecimal)obj));
        }
        else
        {
            return (obj.toString());
        }
    }
    
    /**
     * Returns the string value associated with the field mid in the case of a
     * SQLFieldMetaData or the column name in the case of a ResultFieldMetaData.
     * For BigDecimals, this value will be prepped using a class from the tagMathNumeric.
     * @param mid the mid to getString from
     * @return the string value
     */
    public String getString(String mid) throws JDBException
    {
        // First grab the data we are interested in
        Object obj = mContents[mFieldMetaData.getFieldIndex(JDBField.newField(mid))];

        // Check for null, this saves a lot of work
        if (obj == null)
        {
            return (null);
        }

        // Check for BigDecimals that will need some help generating strings
        // Everything else can just be converted to strings
        if (obj instanceof BigDecimal)
        {
            return (tagMathNumeric.bigDecimalToString((BigDecimal)obj));
        }
        else
        {
            return (obj.toString());
        }
    }
    
    /**
     * Returns the string value associated with the supplied field
     * For BigDecimals, this value will be prepped using a class from the tagMathNumeric.
     * @param field
     * @return the string value
     */
    public String getString(JDBField field) throws JDBException
    {
        // First grab the data we are interested in
        Object obj = mContents[mFieldMetaData.getFieldIndex(field)];

        // Check for null, this saves a lot of work
        if (obj == null)
        {
            return (null);
        }

        // Check for BigDecimals that will need some help generating strings
        // Everything else can just be converted to strings
        if (obj instanceof BigDecimal)
        {
            return (tagMathNumeric.bigDecimalToString((BigDecimal)obj));
        }
        else
        {
            return (obj.toString());
        }
    }
    
    /**
     * Returns the typed value associated with the index.
     * @param index the index to getValue from
     * @return the value of the field
     */
    public Object getValue(int index)
    {
        // There is no bounds check; an index outside 0 to getFieldCount minus 1 throws
        // ArrayIndexOutOfBoundsException.
        return (mContents[index]);
    }

    /**
     * Returns the typed value associated with the supplied field.
     * @param field the field to getValue from
     * @return the value of the field
     */
    public Object getValue(JDBField field) throws JDBException
    {
        return (mContents[mFieldMetaData.getFieldIndex(field)]);
    }

    /**
     * Returns the typed value associated with the field mid.
     * @param mid the mid to getValue from
     * @return the value of the field
     */
    public Object getValue(String mid) throws JDBException
    {
        return (mContents[mFieldMetaData.getFieldIndex(JDBField.newField(mid))]);
    }
}
