package com.drarirex.pt.e1.base.jdejvm;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.regex.Pattern;

/**
 * The JdeJvmClassLoader loads classes and resources from its own URLs first
 * and only then falls back to the parent class loader.
 * 
 *  Classes in the database driver packages, and in any packages listed in the
 *  JDEJVM_excludeFromClassLoad system property, are excluded from this and
 *  use the standard parent-first delegation instead.
 */
public class JdeJvmClassLoader extends URLClassLoader
{
    public static final String EXCLUDE_SYSTEM_PROPERTY = "JDEJVM_excludeFromClassLoad";
  
    private Pattern mExcludedClasses;
    private Pattern mExcludedResources;
    /**
     * Creates the class loader with the current context class loader (or the
     * system class loader) as parent.
     * @param urls
     */
    public JdeJvmClassLoader(java.net.URL[] urls )
    {
        // The parent is the thread's context loader if set, otherwise the system class loader.
        super(urls, ( Thread.currentThread().getContextClassLoader() != null) ? Thread.currentThread().getContextClassLoader()
                                                                              : ClassLoader.getSystemClassLoader() );

        // The thread's context loader becomes the loader of this class itself, not this new
        // instance.
        Thread.currentThread().setContextClassLoader( getClass().getClassLoader() );
        
        StringBuffer excludedClasses = new StringBuffer(128);
        
        excludedClasses.append("^(");
        
        // Database driver packages are always loaded through the parent class loader.
        excludedClasses.append("(oracle\\.jdbc)|(com\\.ibm\\.as400)|(com\\.microsoft\\.jdbc)|(com\\.ibm\\.db2\\.jdbc)");
        excludedClasses.append("|(oracle\\.sql)|(com\\.microsoft\\.sqlserver)");
        
        String excludedParam = System.getProperty(EXCLUDE_SYSTEM_PROPERTY);
        if(excludedParam != null && excludedParam.trim().length() > 0)
        {
            // The property is a semicolon-separated list of package prefixes. Blank entries are
            // skipped, and dots are escaped so they match literally.
            String[] excludes = excludedParam.split(";");
            for(int i=0; i<excludes.length; i++)
            {
                excludes[i] = excludes[i].trim();
                if(excludes[i].length() > 0)
                {
                    excludes[i] = excludes[i].replaceAll("\\.", "\\\\.");
                    excludedClasses.append("|(").append(excludes[i]).append(")");
                }
            }
        }
        
        excludedClasses.append(")");
        // Because of the ^ anchor and lookingAt, this is a case-insensitive prefix match on the
        // class name.
        mExcludedClasses = Pattern.compile(excludedClasses.toString(), Pattern.CASE_INSENSITIVE);
        mExcludedResources = Pattern.compile(excludedClasses.toString().replaceAll("\\Q\\.\\E", "\\\\\\\\").toString(), Pattern.CASE_INSENSITIVE);
    }
    
    /**
     * Child-first order: already loaded, then this loader's URLs, then the parent. Excluded names
     * use the standard parent-first order.
     */
    @Override
    protected synchronized Class loadClass( String name, boolean resolve ) throws ClassNotFoundException
    {
        if(mExcludedClasses.matcher(name).lookingAt())
            return super.loadClass( name, resolve );
            
        Class c = findLoadedClass(name);
        if(c == null)
        {
            try
            {
                c = findClass( name );
            }
            catch(ClassNotFoundException ignore)
            {
                // If the parent cannot find the class either, its ClassNotFoundException reaches
                // the caller.
                c = getParent().loadClass(name);
            }
        }
        
        if ( resolve )
            resolveClass( c );
        
        return c;
    }
    
    @Override
    public URL getResource(String name) 
    {
        // Non-excluded resources come from this loader's URLs first, with super.getResource as the
        // fallback.
        if(mExcludedResources.matcher(name).lookingAt())
            return super.getResource(name);
            
        URL url = null;
        url = findResource(name);
        if (url == null)
        {
            url = super.getResource(name);
        }
        
        return url;
    }
    
    /**
     * If the context classloader has not been set assign the class loader
     * that was used to load the JDEJVM class loader class.
     */
    public static void setClassLoaderOnCurrentThread() 
    {
        // An existing context loader is left as is.
        if (Thread.currentThread().getContextClassLoader() == null)
        {
            Thread.currentThread().setContextClassLoader(JdeJvmClassLoader.class.getClassLoader());
            assert Thread.currentThread().getContextClassLoader() != null;
        }
      
    }
}
