package com.brivoza.database.impl.physical;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/** 
 * Description: Decorator pattern used to make helpful methods available having 
 *              a connection as parameter.
 */
public class ConnectionDecorator implements Connection
{
    // reference to the delegate being decorated.
    private Connection mDelegate;

    /**
     * Constructs a new ConnectionDecorator wrapping the known delegate.
     * @param aDelegate the delegate connection being decorated.
     */
    ConnectionDecorator(Connection aDelegate)
    {
        // The delegate is not checked for null. With a null delegate, every forwarding method
        // throws NullPointerException.
        mDelegate = aDelegate;
    }
    
    /**
     * Returns a reference to the actual delegate being decorated.
     * @return delegate being decorated.
     */
    public Connection getDelegate()
    {
        // This is only the immediate delegate, which may itself be a decorator. Use
        // unwindDelegates to reach the innermost connection.
        return mDelegate;
    }

    /**
     * Helper method that walks the delegates decorated to determine the actual first
     * java.sql.Connection so that methods are made most transparent while using and
     * abusing the decorator paradigm.
     * @param aConnection The decorated java.sql.Connection to unwind.
     * @return The first java.sql.Connection that isn't decorated.
     */
    public static Connection unwindDelegates(Connection aConnection)
    {
        // determine the 'actual' first connection
        Connection firstConn = aConnection;
        // Peels one layer per pass. For example, a decorator wrapping a decorator wrapping a
        // driver connection needs two passes to reach the driver connection.
        while ( firstConn instanceof ConnectionDecorator )
        {
            firstConn = ((ConnectionDecorator) firstConn).getDelegate();
        }
        
        // If the argument is not a decorator, it is returned unchanged. A null argument returns
        // null, because instanceof is false for null.
        return firstConn;
    }
    /* 
     * @see java.sql.Connection#clearWarnings()
     */
    public void clearWarnings() throws SQLException
    {
        mDelegate.clearWarnings();
    }

    /* 
     * @see java.sql.Connection#close()
     */
    public void close() throws SQLException
    {
        // The decorator holds no resources of its own, so closing it means closing the wrapped
        // connection.
        mDelegate.close();
    }

    /* 
     * @see java.sql.Connection#createStatement()
     */
    public Statement createStatement() throws SQLException
    {
        return mDelegate.createStatement();
    }

    /* 
     * @see java.sql.Connection#createStatement(int, int)
     */
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
    {
        // The type and concurrency values are passed through unchanged, so any validation is the
        // delegate's.
        return mDelegate.createStatement(resultSetType,resultSetConcurrency);
    }

    /* 
     * @see java.sql.Connection#commit()
     */
    public void commit() throws SQLException
    {
        // Transaction state lives only in the delegate. The decorator keeps no record of commits
        // or rollbacks.
        mDelegate.commit();
    }

    /* 
     * @see java.sql.Connection#getAutoCommit()
     */
    public boolean getAutoCommit() throws SQLException
    {
        return mDelegate.getAutoCommit();
    }

    /* 
     * @see java.sql.Connection#getCatalog()
     */
    public String getCatalog() throws SQLException
    {
        return mDelegate.getCatalog();
    }

    /* 
     * @see java.sql.Connection#getMetaData()
     */
    public DatabaseMetaData getMetaData() throws SQLException
    {
        return mDelegate.getMetaData();
    }

    /* 
     * @see java.sql.Connection#getTransactionIsolation()
     */
    public int getTransactionIsolation() throws SQLException
    {
        return mDelegate.getTransactionIsolation();
    }

    /* 
     * @see java.sql.Connection#getTypeMap()
     */
    public Map getTypeMap() throws SQLException
    {
        return mDelegate.getTypeMap();
    }

    /* 
     * @see java.sql.Connection#getWarnings()
     */
    public SQLWarning getWarnings() throws SQLException
    {
        return mDelegate.getWarnings();
    }

    /* 
     * @see java.sql.Connection#isClosed()
     */
    public boolean isClosed() throws SQLException
    {
        // This reports the delegate's state, so it turns true after close() or when the delegate
        // is closed directly.
        return mDelegate.isClosed();
    }

    /* 
     * @see java.sql.Connection#isReadOnly()
     */
    public boolean isReadOnly() throws SQLException
    {
        return mDelegate.isReadOnly();
    }

    /* 
     * @see java.sql.Connection#nativeSQL(java.lang.String)
     */
    public String nativeSQL(String sql) throws SQLException
    {
        return mDelegate.nativeSQL(sql);
    }

    /* 
     * @see java.sql.Connection#prepareCall(java.lang.String, int, int)
     */
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
    {
        return mDelegate.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    /* 
     * @see java.sql.Connection#prepareCall(java.lang.String)
     */
    public CallableStatement prepareCall(String sql) throws SQLException
    {
        return mDelegate.prepareCall(sql);
    }

    /* 
     * @see java.sql.Connection#prepareStatement(java.lang.String)
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return mDelegate.prepareStatement(sql);
    }

    /* 
     * @see java.sql.Connection#prepareStatement(java.lang.String, int, int)
     */
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
        throws SQLException
    {
        return mDelegate.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    /* 
     * @see java.sql.Connection#rollback()
     */
    public void rollback() throws SQLException
    {
        mDelegate.rollback();
    }

    /* 
     * @see java.sql.Connection#setAutoCommit(boolean)
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException
    {
        // The setting is stored only in the delegate. getAutoCommit reads it back from there.
        mDelegate.setAutoCommit(autoCommit);
    }

    /* 
     * @see java.sql.Connection#setCatalog(java.lang.String)
     */
    public void setCatalog(String catalog) throws SQLException
    {
        mDelegate.setCatalog(catalog);
    }

    /* 
     * @see java.sql.Connection#setReadOnly(boolean)
     */
    public void setReadOnly(boolean readOnly) throws SQLException
    {
        mDelegate.setReadOnly(readOnly);
    }

    /* 
     * @see java.sql.Connection#setTransactionIsolation(int)
     */
    public void setTransactionIsolation(int level) throws SQLException
    {
        // The isolation level is passed as is. Level constants and their support are decided by
        // the delegate.
        mDelegate.setTransactionIsolation(level);
    }

    /* 
     * @see java.sql.Connection#setTypeMap(java.util.Map)
     */
    public void setTypeMap(Map map) throws SQLException
    {
        mDelegate.setTypeMap(map);
    }

    /*
     * @see java.sql.Connection#setHoldability(int)
     */
    public void setHoldability ( int aHoldabilitySetting ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#getHoldability
     */
    public int getHoldability (  ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#setSavepoint()
     */
    public Savepoint setSavepoint (  ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#setSavepoint(String)
     */
    public Savepoint setSavepoint ( String aName ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#rollback(Savepoint)
     */
    public void rollback ( Savepoint aSavepoint ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#releaseSavepoint(Savepoint)
     */
    public void releaseSavepoint ( Savepoint aSavepoint ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#createStatement(int, int, int)
     */
    public Statement createStatement ( int aType,
                                       int aConcur,
                                       int aHoldability ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#prepareStatement(String, int, int, int)
     */
    public PreparedStatement prepareStatement ( String aSql,
                                                int aType,
                                                int aConcur,
                                                int aHoldability ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#prepareCall(String, int, int, int)
     */
    public CallableStatement prepareCall ( String aSql,
                                           int aType,
                                           int aConcur,
                                           int aHoldability ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#prepareStatement(String, int)
     */
    public PreparedStatement prepareStatement ( String aSql,
                                                int aAutoKeys ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#prepareStatement(String, int[])
     */
    public PreparedStatement prepareStatement ( String aSql,
                                                int[] aCols ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /*
     * @see java.sql.Connection#prepareStatement(String, String[])
     */
    public PreparedStatement prepareStatement ( String aSql,
                                                String[] aCols ) throws SQLException
    {
        throw new SQLException("Method Not Implemented due to JDev and JDK 1.4 adoption");
    }

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#createClob()
     */
    public Clob createClob() {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#createBlob()
     */
    public Blob createBlob() {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#createNClob()
     */
    public NClob createNClob() {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#createSQLXML()
     */
    public SQLXML createSQLXML() {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return false
     * @see Connection#isValid(int)
     */
    public boolean isValid(int aTimeout) {return false;}

    /**
     * Not implemented.  Do not call this method!
     * @see Connection#setClientInfo(String, String)
     */
    public void setClientInfo(String aProp, String aValue) {}

    /**
     * Not implemented.  Do not call this method!
     * @see Connection#setClientInfo(Properties)
     */
    public void setClientInfo(Properties aProp) {}

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#getClientInfo(String)
     */
    public String getClientInfo(String aProp) { return null; }

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#getClientInfo()
     */
    public Properties getClientInfo() { return null; }

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#createArrayOf(String,Object[])
     */
    public Array createArrayOf(String aTypeName, Object[] aElements) {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#createStruct(String,Object[])
     */
    public Struct createStruct(String aTypeName, Object[] aAttributes) {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return null
     * @see Connection#unwrap(Class)
     */
    public Object unwrap(Class aIFace) {return null;}

    /**
     * Not implemented.  Do not call this method!
     * @return false
     * @see Connection#isWrapperFor(Class)
     */
    public boolean isWrapperFor(Class aIFace) {return false;}

    /* JDBC 4.1 methods, handed to the wrapped connection. */

    public void setSchema(String schema) throws SQLException
    {
        mDelegate.setSchema(schema);
    }

    public String getSchema() throws SQLException
    {
        return mDelegate.getSchema();
    }

    public void abort(Executor executor) throws SQLException
    {
        mDelegate.abort(executor);
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
    {
        mDelegate.setNetworkTimeout(executor, milliseconds);
    }

    public int getNetworkTimeout() throws SQLException
    {
        return mDelegate.getNetworkTimeout();
    }
}
