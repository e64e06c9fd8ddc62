/*
 * Limits a file browser to one enterprise server's package build area. The build area path is read
 * from the buildarea attribute of that server's entserver_bsfn_build config MBean, once in
 * postRegister and again on each getTopLevelDirectories call. canView allows any file inside that
 * directory and caches each allowed path in okFiles. canViewContent further limits reading to
 * existing, absolute, regular files with one of the listed source, log or text name endings.
 * preDeregister empties the cache.
 */
package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.targets.entserver.EnterpriseServer;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Allows viewing of the package build area directory structure and its children.
 * 
 */
public class PackageBuildFileManager extends FileManagerBean implements MBeanRegistration
{
    private static final Logger logger = Logger.getLogger(PackageBuildFileManager.class.getName());
    EnterpriseServer target = null;
    private MBeanServer mBeanServer = null;
    private ObjectName objectName = null;
    private File buildArea = null; 
    /**
     * Paths already allowed, stored canonical or absolute if canonicalization failed. Entries are
     * only removed in preDeregister, so a path stays allowed even after buildArea changes.
     */
    private HashSet okFiles = new HashSet();

    /**
     * Creates a new PackageBuildFileManager
     * @param target
     */
    public PackageBuildFileManager(EnterpriseServer target)
    {
        super();
        if (target == null)
        {
            throw new NullPointerException("invalid enterprise server passed to PackageBuildFileManager");
        }

        this.target = target;
        logger.log(Level.FINE,"Creating a new package buld file manager for enterprise server {0}", target.getInstanceName());
    }

    /* (non-Javadoc)
     * @see com.brivoza.mgmt.targets.log.FileManagerBean#canView(java.io.File)
     */
    protected boolean canView(File file)
    {
        try
        {
            // A cache hit skips the directory walk below.
            if (okFiles.contains(file.getCanonicalPath()))
            {
                return true;
            }
        }
        catch(IOException e)
        {
            // Falls back to the absolute path, which is the key used when caching could not
            // canonicalize.
            if (okFiles.contains(file.getAbsolutePath()))
            {
                return true;
            }
        }
        // Walks up from the file's directory, or from the file itself if it is a directory.
        // Both paths are made canonical first, so parent segments and links are resolved before
        // File.equals compares the path strings.
        File canonFile;
        File canonArea;
        try
        {
            canonFile = file.getCanonicalFile();
            // With no build area known, canonArea is null. equals(null) is then false, so only
            // cached paths are allowed.
            canonArea = (this.buildArea == null) ? null : this.buildArea.getCanonicalFile();
        }
        catch(IOException e)
        {
            return false;
        }
        // For example, <area>/pkg/a.c starts at <area>/pkg, steps up once and matches <area>. A
        // directory equal to the build area matches at once.
        File parentDir = (canonFile.isDirectory())?canonFile:canonFile.getParentFile();
        
        // Allow anything located within the build area
        while(parentDir!=null)
        {
            if (parentDir.equals(canonArea))
            {
                try
                {
                    okFiles.add(file.getCanonicalPath());
                }
                catch(IOException e)
                {
                    okFiles.add(file.getAbsolutePath());
                }
                logger.log(Level.FINER,"Allowing view permission for file {0} for managed instance {1}", new Object[] {file.getAbsolutePath(),target.getInstanceName()});
                return true;        
            }
            parentDir = parentDir.getParentFile();
        }
        logger.log(Level.FINER,"Not allowing view permission for file {0} for managed instance {1}", new Object[] {file.getAbsolutePath(),target.getInstanceName()});
        return false;
    }

    /**
     * @return returns the top level directories that can be browsed
     * @throws SCFException
     */
    public String[] getTopLevelDirectories() throws SCFException
    {
        try
        {
            // Takes the first name matching the wildcard pattern. If none matches, next() throws,
            // and the catch below leaves buildArea null.
            ObjectName bsfnBuild = mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName="+target.getInstanceName()
                        +",targetType="+target.getTargetType()
                        +",metricType=config,metricName=entserver_bsfn_build,*"),null).iterator().next();
            String bldArea= (String)mBeanServer.getAttribute(bsfnBuild,"buildarea");
            buildArea = new File(bldArea);
        }
        catch(Throwable e)
        {
            buildArea = null;
        }
        
        // Also thrown when the attribute names something that is not an existing directory. Error
        // code 108.
        if ( (buildArea == null) || !buildArea.isDirectory() )
        {
            throw new SCFException(108L,"Unable to determine the base directory for package build files.");
        }
        
        return new String[] { buildArea.getAbsolutePath() };
    }
    
	/* 
	 * 
	 * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
	 * 
	 */
    public ObjectName preRegister(MBeanServer mBeanServer, ObjectName name)
    {
        // The supplied name is kept as it is, so this bean's name is whatever the registering code
        // chose.
        this.mBeanServer = mBeanServer;
        this.objectName = name;
        return this.objectName;
    }

	/*  
     * 
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 * 
	 */
    public void postRegister(Boolean registrationDone)
    {
        if (registrationDone.booleanValue())
        {
        	String buildArea = null;
        	try
        	{
        		// This uses the exact name with no wildcard, unlike getTopLevelDirectories. Any
        		// failure leaves buildArea null until getTopLevelDirectories succeeds.
        		ObjectName baseObj = ObjectName.getInstance("jde:instanceName="+target.getInstanceName()
        				+",targetType="+target.getTargetType()
        				+",metricType=config,metricName=entserver_bsfn_build");
        		buildArea = (String)mBeanServer.getAttribute(baseObj,"buildarea");
        		this.buildArea = new File(buildArea);
        	}
        	catch(Throwable e)
        	{
        	}
        }
    }
    
	 
	/*  
     * 
	 * @see javax.management.MBeanRegistration#preDeregister()
	 * 
	 */
    public void preDeregister()
    {
        this.okFiles.clear();
    }

    /* 
     * 
	 * @see javax.management.MBeanRegistration#postDeregister()
	 * 
	 */
    public void postDeregister()
    {
        this.mBeanServer = null;
        this.objectName = null;
    }

    /* (non-Javadoc)
     * @see com.brivoza.mgmt.targets.log.FileManagerBean#canViewContent(java.io.File)
     */
    protected boolean canViewContent(File file)
    {
        if (file.isAbsolute() && file.exists() && !file.isDirectory())
        {
            // The check ignores case, so "Foo.C" passes. "spec.ini" is matched as an ending, so a
            // name such as "xspec.ini" also passes.
            String fname = file.getName().toLowerCase();
            if (fname.endsWith(".c") ||
                    fname.endsWith(".h") ||
                    fname.endsWith(".log") ||
                    fname.endsWith(".txt") ||
                    fname.endsWith(".sts") ||
                    fname.endsWith("spec.ini") ||
                    fname.endsWith(".cpp") ||
                    fname.endsWith(".hxx") ||
                    fname.endsWith(".java"))
                return true;
        }
        return false;
    }
    
}
