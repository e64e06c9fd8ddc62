package com.brivoza.services.objectlookup;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines the database types available for establishing a connection to the E1
 * database(s). Static instances are defined for the current set of database
 * types and can be looked up by their internal value.
 * 
 * @see DatabaseDataSource
 * 
 */
public class DatabaseType implements Serializable {
    
    /*-- Static Final Fields -----------------------------------------------*/
    
    private static Map values = new HashMap();

    /*-- Instance Variables ------------------------------------------------*/
    
    private final String asString;
    
    private final boolean isAS400;
    
    private final boolean isOracle;
    
    private final boolean isSQLServer;
    
    private final boolean isUDB;
    
    private final boolean isMSDE;
    
    private final boolean isE1Oracle;
    
    private final String value;

    /*-- Instance Initializers ---------------------------------------------*/
    
    private DatabaseType(String as, String value, boolean isAS400,
            boolean isOracle, boolean isSQLServer, boolean isUDB, boolean isMSDE, boolean isE1Oracle) {
        
        this.asString = as;
        this.value = value;
        this.isAS400 = isAS400;
        this.isOracle = isOracle;
        this.isSQLServer = isSQLServer;
        this.isUDB = isUDB;
        this.isMSDE = isMSDE;
        this.isE1Oracle = isE1Oracle;
        
        // This relies on values being initialized before the static instances below, which holds
        // because it is declared first. A repeated value would replace the earlier map entry.
        values.put(value, this);
    }

    /*-- Instance Methods --------------------------------------------------*/
    
    /**
     * Returns the internal value for the database type.
     * 
     * @return internal representation for the database type.
     */
    public String getValue() {
        return value;
    }
    
    /**
     * Returns <code>true</code> if the database type is an IBM AS/400.
     * <code>false</code> otherwise.
     * 
     */
    public boolean isAS400() {
        return isAS400;
    }

    /**
     * Returns <code>true</code> if the database type is Oracle.
     * <code>false</code> otherwise.
     * 
     */
    public boolean isOracle() {
        return isOracle;
    }

    /**
     * Returns <code>true</code> if the database type is IBM UDB.
     * <code>false</code> otherwise.
     * 
     */
    public boolean isUDB() {
        return isUDB;
    }
    /**
     * Returns <code>true</code> if the database type is Microsoft SQL Server.
     * <code>false</code> otherwise.
     * 
     */
    public boolean isSQLServer() {
        return isSQLServer;
    }

    /**
     * Returns <code>true</code> if the database type is Microsoft MSDE or SSE.
     * <code>false</code> otherwise.
     * 
     */
    public boolean isMSDE() {
        return isMSDE;
    }

    /**
     * Returns <code>true</code> if the database type is Microsoft SSE.
     * <code>false</code> otherwise.
     * 
     */
    public boolean isSSE() {
    	// Among the MSDE types only SSE has the value "X", so this is true for SSE alone. SSE also
    	// answers true to isMSDE and isSQLServer, so those checks include it.
    	if(this.isMSDE && this.value.equals("X"))
    		return true;
    	return false;
    }

    /**
     * Returns <code>true</code> if the database type is E1Oracle.
     * <code>false</code> otherwise.
     *
     */
    public boolean isE1Oracle() {
              return isE1Oracle;
    }
    
    /*-- Static Factory Methods --------------------------------------------*/

    public static DatabaseType getInstance(String v) throws MalformedDataSourceException {
    	// Lookup is by internal value, not display text. "O" gives ORACLE, while "Oracle" or null
    	// throws MalformedDataSourceException.
    	DatabaseType dt = (DatabaseType) values.get(v);
    	if(dt != null)
    		return dt;
    	else
    		throw new MalformedDataSourceException("databaseType", v);
    }

    /*-- Static Fields -----------------------------------------------------*/

    public static final DatabaseType AS400 = new DatabaseType("AS/400", "D", true, false, false, false, false, false);

    public static final DatabaseType AS400_FOUR = new DatabaseType("AS/400(4)", "4", true, false, false, false, false, false);

    public static final DatabaseType AS400_RUMBA = new DatabaseType("AS/400(Rumba)", "R", true, false, false, false, false, false);

    public static final DatabaseType AS400_CLIENT_ACCESS = new DatabaseType("AS/400(Client Access)", "I", true, false, false, false, false, false);

    public static final DatabaseType ORACLE = new DatabaseType("Oracle", "O", false, true, false, false, false, false);

    /**
     * E1Oracle is not flagged as Oracle, so isOracle() is false for it. Code that handles both
     * must also test isE1Oracle().
     */
    public static final DatabaseType E1ORACLE = new DatabaseType("E1Oracle", "E", false, false, false, false, false, true);

    public static final DatabaseType OVERRIDE = new DatabaseType("Override", "", false, false, false, false, false, false);

    public static final DatabaseType SQLSERVER_ODBC = new DatabaseType("SQL Server/ODBC","S", false, false, true, false, false, false);

    public static final DatabaseType SQLSERVER_OLEDB = new DatabaseType("SQL Server/OLEDB", "L", false , false, true, false, false, false);

    /**
     * The MSDE types carry both the SQL Server and MSDE flags, so they pass every isSQLServer()
     * check.
     */
    public static final DatabaseType MSDE_OLEDB = new DatabaseType("MSDE/OLEDB", "M", false, false, true, false, true, false);

    public static final DatabaseType MSDE_ODBC = new DatabaseType("MSDE/ODBC", "N", false, false, true, false, true, false);

    public static final DatabaseType SSE = new DatabaseType("SSE", "X", false, false, true, false, true, false);


    public static final DatabaseType UDB = new DatabaseType("UDB", "W", false, false, false, true, false, false);

    /*-- Overriden Methods -------------------------------------------------*/
    
    /**
     * Returns a string description of the database type.
     * 
     * @return Returns the database type string. Can not be <code>null</code>.
     */
    public String toString() {
        return asString;
    }

    /*-- Object Serialization Methods --------------------------------------*/
    
    // Instances are registered under their internal value.
    private Object readResolve() throws ObjectStreamException {
        // Replaces the deserialized copy with the registered instance, so instances stay unique
        // and can be compared by identity. An unregistered value fails with InvalidClassException.
        Object o = values.get(value);
        if (o == null) {
            throw new InvalidClassException("DatabaseType");
        }
        return o;
    }

    
}
