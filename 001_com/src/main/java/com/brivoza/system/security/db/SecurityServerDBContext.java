/*
 * Gathers the security server's database connection settings into one holder, taken from the
 * JAS.INI property sections or from a caller-supplied Hashtable. The no-argument constructor reads
 * the DB SYSTEM SETTINGS, SECURITY and OWWEB sections through JdeProperty. The Hashtable
 * constructor copies the same key names, and with a null table it builds an INI-backed instance
 * and copies its fields. The values are read back through accessors, while getOCMDataSource builds
 * a separate data source from the bootstrap section of JDBConfig.
 */
package com.brivoza.system.security.db;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.config.JDBConfig;
import com.brivoza.services.objectlookup.BaseDatabaseDataSource;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.MalformedDataSourceException;
import com.brivoza.system.lib.JdeProperty;

import java.util.Hashtable;
import java.util.Map;

/**
 * Package-private, so only classes in this package can create it; its fields have no access
 * modifier either, so code in the same package can also read or change them directly.
 */
class SecurityServerDBContext
{
    /**
     * One logger shared by every instance; here it only reports a missing Default PathCode.
     */
    private static E1Logger sE1Logger = 
                    JdeLog.getE1Logger(SecurityServerDBContext.class.getName());    

    // DB <SYSTEM SETTINGS> Data Members
    boolean   isStandAlone        = false;
    String    dftUser             = null;
    String    dftPwd              = null;
    String    dftEnv              = null;
    String    dftPathcode         = null;
    String    dftDatasource       = null;
    String    dftOwner            = null;
    String    dftServer           = null;
    String    dftDatabase         = null;
    String    dftLibrary          = null;
    String    dftShift            = null;
    String    dftJulian           = null;
    String    dftUseOwner         = null;
    String    dftSecured          = null;
    String    dftDBType           = null;
    String    dftLibList          = null;
    String    dftAS400TableOwner  = null;
    String    secUser             = null;
    String    secPwd              = null;
    String    secEnv              = null;
    /**
     * The initial 2 and 5 match the fallbacks the no-argument constructor passes for the two OWWEB
     * retry keys.
     */
    int       numConnectionRetry  = 2;
    int       numRetryInterval    = 5;
    String    secDatasource       = null;
  
  
    // security server context section 
    private static final String BOOTSTRAP_DATA_SOURCE_SECTION = "JDBj-BOOTSTRAP DATA SOURCE";
    

    /**
     * Each value is read with JdeProperty.getProperty(section, key, fallback). Keys given a null
     * fallback, such as Base Datasource, Server or Type, can leave their field null, so callers of
     * those accessors must allow for null. Both user and password keys fall back to the literal
     * JDE.
     */
    public SecurityServerDBContext()
    {
        // retrieve context variables from JAS.INI - grouped by section
        String  dbsect = "DB SYSTEM SETTINGS";
                
        dftUser = JdeProperty.getProperty(dbsect, "Default User", "JDE");
        dftPwd = JdeProperty.getProperty(dbsect, "Default Pwd", "JDE");
        dftEnv = JdeProperty.getProperty(dbsect, "Default Env", "JDEOPT32");
        dftPathcode = JdeProperty.getProperty(dbsect, "Default PathCode",
                                              null);
        // The path code is upper-cased, so abc is stored as ABC. A missing path code does not stop
        // construction: only a warning is logged and the field stays null.
        if (dftPathcode != null)
        {
            dftPathcode = dftPathcode.toUpperCase();
        }
        else
        {
            StringBuffer msg = new StringBuffer(286);
            msg.append("Warning: SecurityServer: 'Default PathCode' is null in " +
                               "section '");
            msg.append(dbsect);
            msg.append("' " + "in JAS.INI!");
            sE1Logger.warn(JdeLogComponent.JAS, msg.toString(), null, null, null);
        }
        dftDatasource = JdeProperty.getProperty(dbsect, "Base Datasource", 
							null);
        dftOwner = JdeProperty.getProperty(dbsect, "Object Owner", null);
        dftServer = JdeProperty.getProperty(dbsect, "Server", null);
        dftDatabase = JdeProperty.getProperty(dbsect, "Database", null);
        dftLibrary = JdeProperty.getProperty(dbsect, "Library", null);
        dftShift = JdeProperty.getProperty(dbsect, "Decimal Shift", "N");
        dftJulian = JdeProperty.getProperty(dbsect, "Julian Date", "N");
        dftUseOwner = JdeProperty.getProperty(dbsect, "User Owner", "Y");
        dftSecured = JdeProperty.getProperty(dbsect, "Secured", "Y");
        dftDBType = JdeProperty.getProperty(dbsect, "Type", null);
        dftLibList = JdeProperty.getProperty(dbsect, "Library List", null);
        dftAS400TableOwner = JdeProperty.getProperty(dbsect, "DatabaseName2",
                                                    null);
        
        // retrieve security datasource context variables
        String  secsect = "SECURITY";
        
        secUser = JdeProperty.getProperty(secsect, "User", "JDE");
        secPwd = JdeProperty.getProperty(secsect, "Password", "JDE");
        secDatasource = JdeProperty.getProperty(secsect, "DataSource", 
						    null);
        secEnv = JdeProperty.getProperty(secsect, "DefaultEnvironment", 
					    "JDEOPT32");
                        
        // retrieve number of connection retries and the interval between them
        String owwebSection = "OWWEB";        
        // These calls pass int and boolean fallbacks instead of strings, so the values come back
        // already typed and need no parsing here.
        numConnectionRetry = JdeProperty.getProperty(owwebSection, 
                "NumConnRetries", 2);
        numRetryInterval = JdeProperty.getProperty(owwebSection, 
                "NumConnRetryInterval", 5);            
   
        // retrieve standalone setting
        isStandAlone = JdeProperty.getProperty(
                "OWWEB", "StandAlone", false);
    }
    
    /**
     * Reads each entry by the same key name the INI reader uses, but with no fallbacks, so an
     * absent String key leaves its field null. The two retry entries must be Integer objects: any
     * other type fails the cast with ClassCastException, and an absent one fails unboxing with
     * NullPointerException. With a non-null table, secEnv and isStandAlone are not read and keep
     * their initial null and false.
     */
    public SecurityServerDBContext(Hashtable params)
    {
        if (params != null)
        {            
            dftUser            = (String)params.get("Default User");
            dftPwd             = (String)params.get("Default Pwd");
            dftEnv             = (String)params.get("Default Env");
            dftPathcode        = (String)params.get("Default PathCode");
            
            // Same upper-casing as the INI path, but a null path code here is passed over without
            // a warning.
            if (dftPathcode != null)
            {
                dftPathcode = dftPathcode.toUpperCase();
            }
   
            dftDatasource      = (String)params.get("Base Datasource");
            dftOwner           = (String)params.get("Object Owner");
            dftServer          = (String)params.get("Server");
            dftDatabase        = (String)params.get("Database");
            dftLibrary         = (String)params.get("Library");
            dftShift           = (String)params.get("Decimal Shift");
            dftJulian          = (String)params.get("Julian Date");
            dftUseOwner        = (String)params.get("User Owner");
            dftSecured         = (String)params.get("Secured");
            dftDBType          = (String)params.get("Type");
            dftLibList         = (String)params.get("Library List");
            dftAS400TableOwner = (String)params.get("DatabaseName2");
            secUser            = (String)params.get("User");
            secPwd             = (String)params.get("Password");
            
            String secDS = (String)params.get("DataSource");
            secDatasource = secDS;
            
            numConnectionRetry = (Integer)params.get("NumConnRetries");
            
            numRetryInterval = (Integer)params.get("NumConnRetryInterval");            
            
        }
        else
        {
            // With no table, an INI-backed instance is built and every field is copied. This path
            // therefore gives the same values as the no-argument constructor, including secEnv and
            // isStandAlone.
            SecurityServerDBContext ini = new SecurityServerDBContext();
            isStandAlone       = ini.isStandAlone;
            dftUser            = ini.dftUser;
            dftPwd             = ini.dftPwd;
            dftEnv             = ini.dftEnv;
            dftPathcode        = ini.dftPathcode;
            dftDatasource      = ini.dftDatasource;
            dftOwner           = ini.dftOwner;
            dftServer          = ini.dftServer;
            dftDatabase        = ini.dftDatabase;
            dftLibrary         = ini.dftLibrary;
            dftShift           = ini.dftShift;
            dftJulian          = ini.dftJulian;
            dftUseOwner        = ini.dftUseOwner;
            dftSecured         = ini.dftSecured;
            dftDBType          = ini.dftDBType;
            dftLibList         = ini.dftLibList;
            dftAS400TableOwner = ini.dftAS400TableOwner;
            secUser            = ini.secUser;
            secPwd             = ini.secPwd;
            secEnv             = ini.secEnv;
            numConnectionRetry = ini.numConnectionRetry;
            numRetryInterval   = ini.numRetryInterval;
            secDatasource      = ini.secDatasource;
        }
    }
    
    
    //==========================================================================
    //  DataSource Hashtable Retrieval
    //==========================================================================
    DatabaseDataSource getOCMDataSource() throws MalformedDataSourceException,
                                                 JDBException
    {
        // Retrieve datasource from the bootstrap configuration section
        Map sectMap = JDBConfig.getInstance().getSection(BOOTSTRAP_DATA_SOURCE_SECTION);
        // A null map means JDBConfig has no bootstrap section. That case is raised as a
        // JDBException carrying MISSING_CONFIG_SECTION and the section name, rather than passing
        // null on.
        if (sectMap == null)
        {
            throw new  JDBException(JDBErrorCode.MISSING_CONFIG_SECTION, BOOTSTRAP_DATA_SOURCE_SECTION);
        }
        // The section's entries go straight to BaseDatabaseDataSource; none of the default or
        // security values held by this object are used to build it.
        return new BaseDatabaseDataSource(sectMap);
    }


    //==========================================================================
    //  Accessor Methods
    //==========================================================================    
    String getSecEnvironment()
    {
        // Set only on the INI path, from SECURITY DefaultEnvironment with fallback JDEOPT32.
        return secEnv;
    }
    
    String getDatabaseName()
    {
        // Returns the value read from key DatabaseName2, not from key Database; getDatabase
        // returns that one.
        return dftAS400TableOwner;
    }
    
    String getDefaultUser()
    {
        return dftUser;
    }

    String getDefaultPassword()
    {
        return dftPwd;
    }
    
    String getDefaultEnvironment()
    {
        return dftEnv;
    }
    
    String getDefaultPathCode()
    {
        // Upper-case or null, since both constructors upper-case any non-null value.
        return dftPathcode;
    }	
    
    String getDatasource()
    {
        return dftDatasource;
    }	
    
    String getDatabaseOwner()
    {
        return dftOwner;
    }		
    
    String getDatabaseServer()
    {
        return dftServer;
    }			
    
    String getDatabase()
    {
        return dftDatabase;
    }				
    
    String getLibrary()
    {
        return dftLibrary;
    }					
    
    String getShiftFlag()
    {
        return dftShift;
    }	
    
    String getJulianFlag()
    {
        return dftJulian;
    }	
    
    String getUseOwnerFlag()
    {
        return dftUseOwner;
    }		
    
    String getSecureFlag()
    {
        return dftSecured;
    }	
    
    String getDatabaseType()
    {
        return dftDBType;
    }		
    
    String getLibraryList()
    {
        return dftLibList;
    }		
    
    String getSecurityPassword()
    {
        return secPwd;
    }		
    
    String getSecurityUser()
    {
        return secUser;
    }     
    
    String getSecurityDatasource()
    {
        // From the SECURITY section's DataSource key, unlike getDatasource, which returns the DB
        // SYSTEM SETTINGS Base Datasource value.
        return secDatasource;
    }     
    
    int getConnRetryNum()
    {
        // From OWWEB NumConnRetries, or 2 when the INI path falls back.
        return numConnectionRetry;
    }  
       
    int getConnRetryInterval()
    {
        // From OWWEB NumConnRetryInterval, or 5 when the INI path falls back.
        return numRetryInterval;
    }    
       
    boolean isStandAlone()
    {
        // Only the INI path sets this, from OWWEB StandAlone with fallback false.
        return isStandAlone;
    }       
}
