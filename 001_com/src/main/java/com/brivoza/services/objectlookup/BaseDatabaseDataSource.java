package com.brivoza.services.objectlookup;

import com.brivoza.base.util.StringUtils;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;

import java.util.Hashtable;
import java.util.Map;

/**
 * The <code>BaseDatabaseDataSource</code> class acts a wrapper for database
 * connectivity information. Every instance registers itself in the runtime
 * metrics repository when constructed.
 * 
 * @see DatabaseDataSource
 * @see ObjectLookupService
 * 
 */
public class BaseDatabaseDataSource implements DatabaseDataSource {

    /*-- Instance Initializers ---------------------------------------------*/

    /**
     * Define a constructor for <code>BaseDatabaseDataSource</code> that sets
     * every connectivity attribute directly.
     * 
     */
    public BaseDatabaseDataSource(String name, DatabaseType dbtype, String host,
            String database, String owner, String libraryList,
            boolean decimalShift, boolean julianDate, boolean translateOn,
            String serverPort, String physicalDatabase, boolean isLOBEnabled,
            boolean isClustered, boolean isUnicode, String databaseInstance) {

        // This constructor checks only the name and the type. Every other value is stored as
        // given, nulls included, and no type-specific rule is applied.
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (dbtype == null) {
            throw new NullPointerException("databaseType");
        }

        // All fields are assigned before register() runs at the end, because registration reads
        // the name.
        this.name = name;
        this.databaseType = dbtype;
        this.server = host;
        this.database = database;
        this.owner = owner;
        this.libraryList = libraryList;
        this.decimalShift = decimalShift;
        this.julianDate = julianDate;
        this.translateOn = translateOn;
        this.serverPort = serverPort;
        this.physicalDatabase = physicalDatabase;
        this.lob = isLOBEnabled;
        this.clustered = isClustered;
        this.isUnicode = isUnicode;
        this.databaseInstance = databaseInstance;
        
        // register this datasource
        register();
    }

    /**
     * Creates a database data source. The <code>serverOrDatabase</code>
     * argument specifies the database that the E1 tables will reside in and
     * the <code>physicalDatabaseOrOwner</code> argument defines the library
     * for an AS/400.
     * 
     * @param name the name of the database data source
     * @param databaseType the database type
     * @param serverOrDatabase The database that the E1 tables will reside
     *            in.For AS/400, this is the system name where the library
     *            resides.
     * @param physicalDatabaseOrOwner For AS/400, the library name; for Oracle
     *            and UDB, the owner.
     * @exception NullPointerException if a required argument is <code>null
     * </code>.
     * @exception MalformedDataSourceException if an argument to the constructor
     *                is not correct for the database data source.
     * 
     */
    public BaseDatabaseDataSource(String name, DatabaseType databaseType,
            String serverOrDatabase, String physicalDatabaseOrOwner)
            throws MalformedDataSourceException {
        // The null checks run before the type is examined, so a null argument is reported even for
        // a type this constructor rejects.
        if (name == null) {
            throw new NullPointerException("name");
        } else if (databaseType == null) {
            throw new NullPointerException("databaseType");
        } else if (serverOrDatabase == null) {
            throw new NullPointerException("serverOrDatabase");
        } else if (physicalDatabaseOrOwner == null) {
            throw new NullPointerException("physicalDatabaseOrOwner");
        } else {
            this.name = name;
            this.databaseType = databaseType;
            // The two strings go to different fields by type. AS/400 uses server and
            // physicalDatabase, Oracle and UDB use database and owner, and E1Oracle uses database
            // and physicalDatabase.
            if (databaseType.isAS400()) {
                this.server = serverOrDatabase;
                this.physicalDatabase = physicalDatabaseOrOwner;
            } else if (databaseType.isOracle()) {
                database = serverOrDatabase;
                owner = physicalDatabaseOrOwner;
            } else if (databaseType.isUDB()) {
                database = serverOrDatabase;
                owner = physicalDatabaseOrOwner;
            } else if (databaseType.isE1Oracle()) {
                database = serverOrDatabase;
                physicalDatabase = physicalDatabaseOrOwner;
            } else {
                // SQL Server types, MSDE and SSE included, and any other unlisted type end here.
                // Those types go through the constructor that takes a server port.
                throw new MalformedDataSourceException("databaseType",
                        databaseType);
            }

            // register this datasource
            register();
        }
    }

    /**
     * Creates a database data source for Microsoft SQL Server or UDB. For the
     * MSDE and SSE variants an instance name is required; a server port is
     * not required for SSE.
     * 
     * @param name the name of the database data source
     * @param databaseType the database type
     * @param server the database server
     * @param serverPort the port the database accepts connections on
     * @param physicalDatabase the database containing the E1 tables
     * @param isUnicode whether Unicode is enabled
     * @param owner the database owner
     * @param databaseInstance the database instance name
     * @exception NullPointerException if a required argument is <code>null
     * </code>.
     * @exception MalformedDataSourceException if the database type is neither
     *                SQL Server nor UDB.
     * 
     */
    public BaseDatabaseDataSource(String name, DatabaseType databaseType,
            String server, String serverPort, String physicalDatabase,
            boolean isUnicode, String owner, String databaseInstance)
            throws MalformedDataSourceException {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (databaseType == null) {
            throw new NullPointerException("databaseType");
        }
        if (server == null) {
            throw new NullPointerException("server");
        }
        // Every MSDE type, SSE included, needs an instance name, and every type except SSE needs a
        // port. For example, MSDE_ODBC with a null port fails at the second port check, while SSE
        // with a null port is accepted and keeps a null serverPort.
        boolean msde = databaseType.isMSDE();
        if (!msde && serverPort == null) {
            throw new NullPointerException("server port");
        }
        if (msde && databaseInstance == null) {
            throw new NullPointerException("instance name");
        }
        boolean sse = databaseType.isSSE();
        if (!sse && serverPort == null) {
            throw new NullPointerException("server port");
        }
        // Surrounding whitespace is removed from the port, so " 1433 " is stored as "1433".
        String trimmedPort = serverPort == null ? null : serverPort.trim();
        if (sse && databaseInstance == null) {
            throw new NullPointerException("instance name");
        }
        if (physicalDatabase == null) {
            throw new NullPointerException("physicalDatabase");
        }
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.name = name;
        this.databaseType = databaseType;
        // The type is checked only after all null checks. SQL Server keeps physicalDatabase and
        // the instance name as given. UDB stores physicalDatabase in the database field and does
        // not keep the instance name.
        if (databaseType.isSQLServer()) {
            this.server = server;
            this.serverPort = trimmedPort;
            this.physicalDatabase = physicalDatabase;
            this.isUnicode = isUnicode;
            this.owner = owner;
            this.databaseInstance = databaseInstance;
        } else if (databaseType.isUDB()) {
            this.server = server;
            this.serverPort = trimmedPort;
            database = physicalDatabase;
            this.isUnicode = isUnicode;
            this.owner = owner;
        } else {
            throw new MalformedDataSourceException("databaseType",
                    databaseType);
        }

        // register this datasource
        register();
    }

    /**
     * Creates a database data source from a map of properties.
     * 
     */
    public BaseDatabaseDataSource(Map dsProperties)
            throws MalformedDataSourceException {
        // Check for null parameters
        if (dsProperties == null) {
            throw new NullPointerException("properties");
        }

        // Get the name of the datasource

        name = (String) dsProperties.get(NAME_KEY);
        // A missing name or type are the only map errors reported. Every other key may be absent.
        if (name == null) {
            throw new MalformedDataSourceException("name");
        }

        // Get the DatabaseType for this datasource
        String descr = (String) dsProperties.get(DATABASE_TYPE_KEY);
        if (descr == null) {
            throw new MalformedDataSourceException("databaseType");
        } else {
            // Match database type value to DatabaseType object
            try {
                // getInstance matches the internal value such as "O", not the display text such as
                // "Oracle". It throws MalformedDataSourceException for an unknown value, and that
                // exception propagates from this constructor.
                databaseType = DatabaseType.getInstance(descr);
            } catch (IllegalArgumentException iae) {
                throw new MalformedDataSourceException("databaseType");
            }
        }

        // Get all other properties that will be possibly null
        server = (String) dsProperties.get(SERVER_KEY);
        // These values are read without checks and may stay null. Every value in the map must be a
        // String, or the cast fails with ClassCastException.
        database = (String) dsProperties.get(DATABASE_KEY);
        serverPort = (String) dsProperties.get(SERVER_PORT_KEY);
        physicalDatabase = (String) dsProperties.get(PHYSICAL_DATABASE_KEY);
        owner = (String) dsProperties.get(OWNER_KEY);
        databaseInstance = (String) dsProperties.get(DATABASEINSTANCE_KEY);
        // Absent boolean keys leave the field defaults: LOB and Unicode on, translateOn off.
        // Decimal shift, Julian date, clustered and the library list are never read from the map.
        String lobStr = (String) dsProperties.get(LOB_KEY);
        if (lobStr != null) {
            lob = StringUtils.stringToBoolean(lobStr);
        }
        String unicodeStr = (String) dsProperties.get(UNICODE_KEY);
        if (unicodeStr != null) {
            isUnicode = StringUtils.stringToBoolean(unicodeStr);
        }
        String translateOn = (String) dsProperties.get(AS400_TRANSLATION_ON);
        if (translateOn != null) {
            this.translateOn = StringUtils.stringToBoolean(translateOn);
        }
        
        // register this datasource
        register();
    }

    /*-- Interface Methods -------------------------------------------------*/

    /**
     * Get the database type for this data source. See {@link DatabaseType}.
     * 
     * @return Returns the datasource's database type.
     * 
     */
    public DatabaseType getDatabaseType() {
        return databaseType;
    }

    /**
     * Get the database server. This field contains the system name for an
     * AS/400.
     * 
     * @return for an AS/400 this is the system name.
     */
    public String getServer() {
        return server;
    }

    /**
     * Get the name of the datasource.
     * 
     * @return Returns the name of the datasource.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the database.
     * 
     * @return the database.
     */
    public String getDatabase() {
        return database;
    }

    /**
     * Get the database owner for this data source. This method returns
     * <code>null</code> if the type is AS/400.
     * 
     * @return Returns the database owner.
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Get the physical database. For an AS/400 this is the library name.
     * 
     * @return for an AS/400 return the library name.
     */
    public String getPhysicalDatabase() {
        return physicalDatabase;
    }

    /**
     * Returns the port number used by the database to accept connections from
     * clients.
     * 
     * @return Return the server port.
     */
    public String getServerPort() {
        return serverPort;
    }

    /**
     * Get the database instance name. An instance name can be specified for
     * Microsoft SQLServer.
     * 
     * @return Return the database instance name.
     */
    public String getDatabaseInstance() {
        return databaseInstance;
    }

    /**
     * Returns whether the database server is clustered.
     * 
     * @return Return <code>true</code> if the database server is clustered.
     * <code>false </code> otherwise.
     */
    public boolean isClustered() {
        return clustered;
    }

    /**
     * Get the decimal shift preference. The decimal shift preference enables or
     * disables decimal conversion when retrieving data for this data source.
     * 
     * @return Returns <code>true</code> if decimal conversion is enabled.
     *         <code>false</code> otherwise.
     */
    public boolean isDecimalShift() {
        return decimalShift;
    }

    /**
     * Get the Julian date preference. The Julian preference enables or disables
     * the use of Julian dates. The default is <code>true</code>.
     * 
     * @return Returns <code>true</code> if use of Julian dates has been
     *         enabled. Returns <code>false</code> otherwise.
     */
    public boolean isJulianDate() {
        return julianDate;
    }

    /**
     * Get the translate on preference. This field is applicable to the AS/400
     * database platform only.
     * 
     * @return Returns <code>true</code> if translate on preference is
     *         enabled. Returns <code>false</code> otherwise.
     */
    public boolean isTranslateOn() {
        return translateOn;
    }

    /**
     * Get the LOB enabled preference. The default is <code>true</code>.
     * 
     * @return Returns <code>true</code> if LOB is enabled. Returns
     *         <code>false</code> otherwise.
     * 
     */
    public boolean isLob() {
        return lob;
    }

    /**
     * Get the Unicode enabled preference. The default is <code>true</code>.
     * 
     * @return Returns <code>true</code> if Unicode is enabled. Returns
     *         <code>false</code> otherwise.
     * 
     */
    public boolean isUnicode() {
        return isUnicode;
    }

    /**
     * Returns the prefix that can be used with queries run against this
     * database datasource: the owner for Oracle, SQL Server and UDB, the
     * physical database otherwise, followed by a period.
     * 
     * @return Returns the datasource specific prefix for queries.
     * 
     */
    public String getDatabasePrefix() {
        // The prefix is built once and cached, which holds because no field changes after
        // construction. Owner "ABC" yields "ABC.", and a type that matches none of the branches
        // yields just ".".
        if (databasePrefix == null) {
            StringBuffer br = new StringBuffer();
            if (databaseType.isOracle() || databaseType.isSQLServer() 
            		|| databaseType.isUDB()) {
                br.append(owner);
            } else if (databaseType.isAS400()) {
                br.append(physicalDatabase);
            } else if (databaseType.isE1Oracle()) {
                br.append(physicalDatabase);
            }
            br.append('.');
            databasePrefix = br.toString();
        }
        return databasePrefix;
    }

    /**
     * Compares this database data source to another object for equality. Two
     * data sources are equal if their names are the same.
     * 
     * @param o object to be compared for equality with this object
     * @return <code>true</code> if the object is equivalent to this object.
     *         Returns <code>false</code> otherwise.
     * 
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof DatabaseDataSource)) {
            return false;
        }

        DatabaseDataSource dbds = (DatabaseDataSource) o;
        // Only names are compared, against any DatabaseDataSource implementation. Sources that
        // differ in type or connection details are equal if they share a name.
        if (!name.equals(dbds.getName())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return Returns a hash code derived from the data source name.
     */
    public int hashCode() {
        // Name-only, to stay consistent with equals. A name hashing to h gives 629 + h.
        return 17 * 37 + name.hashCode();
    }

    /**
     * Returns <code>true</code> if the database server is running on local
     * host. Otherwise, it returns <code>false</code>.
     * 
     */
    public boolean isLocal() {
        boolean thisMachine = false;
        // SSE already reports isMSDE, so the MSDE types and E1Oracle are the only local types.
        // Every other type returns false whatever the server field holds.
        if (databaseType.isMSDE() || databaseType.isSSE() || databaseType.isE1Oracle()) {
            thisMachine = true;
        }
        return thisMachine;
    }

    /**
     * Get a String description of the database data source.
     * 
     * @return a string that represents the database data source.
     */
    public String toString() {
        return name;
    }

    /*-- Private Methods ---------------------------------------------------*/

    /**
     * Explicitly register this <code>DatabaseDataSource</code> in the
     * runtime metrics repository, keeping the name it is registered under.
     * 
     * @see Server
     * 
     */
    private void register() {
        Hashtable table = new Hashtable();
        // The quoted name forms the key the metric is registered under. The object name returned
        // by the registration is kept in objectName.
        table.put("datasourceName", E1AgentUtils.quote(name));
        objectName = Server.getServer().registerRuntimeMetric(this, table,
                "database_datasource");
    }

    /*-- Fields ------------------------------------------------------------*/

    private boolean clustered = false;

    private String database = null;

    private String databasePrefix = null;

    private DatabaseType databaseType;

    /**
     * These defaults apply whenever a constructor does not set the field: decimal shift and
     * translateOn off, Julian dates, LOB and Unicode on.
     */
    private boolean decimalShift = false;

    private boolean julianDate = true;

    private String libraryList = null;

    private boolean lob = true;

    private String name;

    private String owner = null;

    private String physicalDatabase = null;

    private String server = null;

    private String serverPort = null;

    private boolean translateOn = false;

    private boolean isUnicode = true;

    private String databaseInstance = null;

    /**
     * Set only by register(), to the name returned by the metrics registration.
     */
    private String objectName = null;

    /*-- Constants ---------------------------------------------------------*/

    /**
     * Keys for the values in the <code>BaseDatabaseDataSource</code>
     * map constructor.
     * 
     * @see BaseDatabaseDataSource#BaseDatabaseDataSource(Map)
     * 
     */
    private static final String NAME_KEY = "name";

    /**
     * These key strings are the map constructor's contract with callers. Renaming one leaves the
     * matching value unset without any error.
     */
    private static final String DATABASE_TYPE_KEY = "databaseType";

    private static final String SERVER_KEY = "server";

    private static final String DATABASE_KEY = "database";

    private static final String SERVER_PORT_KEY = "serverPort";

    private static final String PHYSICAL_DATABASE_KEY = "physicalDatabase";

    private static final String OWNER_KEY = "owner";

    private static final String LOB_KEY = "lob";

    private static final String UNICODE_KEY = "unicode";

    private static final String DATABASEINSTANCE_KEY = "databaseInstance";

    private static final String AS400_TRANSLATION_ON = "translateOn";

}
