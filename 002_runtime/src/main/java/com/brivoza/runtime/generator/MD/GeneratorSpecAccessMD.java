package com.brivoza.runtime.generator.MD;

import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
 * GeneratorSpecAccessMD contains all the spec access variables and logic
 * needed for the 100% Java (MD = Meta Data) version of the Generator GUI
 * 
 */
class GeneratorSpecAccessMD implements GeneratorSpecAccess
{
    private String mCentralObjectPathCode;
    private PackageInfo mPackageInfo;
    private JDESpecRepository mMySpecRepository;
    private String mZipFileName;
    private JDESpecManager.AccessMode mMode;

    /**
     * Creates a new instance of GeneratorSpecAccessMD
     * @param s  The session used to connect to the specs
     */
    GeneratorSpecAccessMD(Session s)
    throws JDESpecException
    {
        // Local, central and package connections are always opened read-only; only the ZIP file
        // constructor takes a caller-chosen mode.
        mMode = JDESpecManager.AccessMode.READ;
        mMySpecRepository = JDESpecManager.getSingleton().connectToLocal(s);
    }    
        
    /**
     * Creates a new instance of GeneratorSpecAccessMD
     * @param userInfo  The user's login information
     */
    GeneratorSpecAccessMD(UserLoginInfo userInfo)
    throws JDESpecException
    {
        mMode = JDESpecManager.AccessMode.READ;
        mMySpecRepository = JDESpecManager.getSingleton().connectToLocal(userInfo);
    }
    
    /**
     * Creates a new instance of GeneratorSpecAccessMD
     * @param userInfo  The user's login information
     * @param pathCode The check in path code
     */
    GeneratorSpecAccessMD(UserLoginInfo userInfo, String pathCode)
    throws JDESpecException
    {
        // The path code is checked before any connection is attempted, so a null value fails
        // without touching the spec manager.
        if (null != pathCode)
        {
            mCentralObjectPathCode = pathCode;
        }
        else 
        {
            throw new IllegalArgumentException("GeneratorSpecAccessMD - pathCode cannot be null!");
        }
        mMode = JDESpecManager.AccessMode.READ;
        mMySpecRepository = JDESpecManager.getSingleton().connectToCentral(userInfo, pathCode);
    }
    
    /**
     * Creates a new instance of GeneratorSpecAccessMD
     * @param userInfo  The user's login information
     * @param pkgInfo The CRM Import Package info
     */
    GeneratorSpecAccessMD(UserLoginInfo userInfo, PackageInfo pkgInfo)
    throws JDESpecException
    {
        // A null package is rejected before connectToRemote is called.
        if (null != pkgInfo)
        {
            mPackageInfo = pkgInfo;
        }
        else 
        {
            throw new IllegalArgumentException("GeneratorSpecAccessMD - pkgInfo cannot be null!");
        }
        mMode = JDESpecManager.AccessMode.READ;
        mMySpecRepository = JDESpecManager.getSingleton().connectToRemote(userInfo, pkgInfo);
    }
    
    /**
     * Creates a new instance of GeneratorSpecAccessMD
     * @param zipFileName The ERP packages ZIP File name
     * @param mode whether to connect to the file for read or write access
     */
    GeneratorSpecAccessMD(String zipFileName, JDESpecManager.AccessMode mode)
    throws JDESpecException
    {
        if (null != zipFileName)
        {
            mZipFileName = zipFileName;
            // The mode is stored as passed, with no null check, and handed straight to
            // connectToRemoteFile.
            mMode = mode;
        }
        else 
        {
            throw new IllegalArgumentException("GeneratorSpecAccessMD - zipFileName cannot be null!");
        }
        mMySpecRepository = JDESpecManager.getSingleton().connectToRemoteFile(mZipFileName, mMode);
    }    
    
    /**
     * Gets a JDESpecAccess object based on the type
     *
     * @return the requested JDESpecAccess object
     */
    public JDESpecAccess getJavaSpecAccess(JdeSpecType type) throws JDESpecException
    {
        // The check comes first so the location string is only built when status logging is on.
        if (Logger.usingStatusLogFile())
        {
            Logger.writeStatusLog("GeneratorSpecAccessMD opening up spec type "+type+" from the location "+
                                  mMySpecRepository.getLocation());
        }
        return (JDESpecAccess)mMySpecRepository.getSpecAccess(type);
    }
    
    /**
     * Closes the spec repository and frees all resources open to it
     */
    void close()
    {
        // Throws NullPointerException if a constructor failed before the repository was assigned;
        // callers only reach this with a fully built object.
        mMySpecRepository.close();
    }    
}
