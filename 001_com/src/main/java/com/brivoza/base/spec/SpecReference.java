package com.brivoza.base.spec;

import java.io.Serializable;

/**
 * Identity is the '-' form of the name plus the type. realName, modeApplied and the lock name take
 * no part in equals or hashCode, so XTST001_W01 and XTST001-W01 of one type are equal.
 */
public class SpecReference implements Serializable {


    private SpecType type;
    private boolean modeApplied = false;
    private String name;
    private String realName;
    private String mLockName;
    
    /**
     * Used to create a <code>SpecReference</code> object based on the
     * name and type parameters.  Underscores in the name are stored as '-'.
     *
     * @param name The unqualified name of the spec.  Underscores are used as
     * a separator (e.g. XTST001_W01)
     * @param type The type of the spec.  For example, SpecType.VIEW.
     * @throws NullPointerException Given if either <code>name</code> or
     * <code>type</code> is null
     */
    public SpecReference(String name, SpecType type) 
    {
        if (name == null)
        {
            throw new NullPointerException("name");
        }
        if (type == null)
        {
            throw new NullPointerException("type");
        }
        realName = name;
        // Only the stored name is rewritten; realName keeps the caller's underscores.
        this.name = realName.replace('_', '-');
        this.type = type;
    }
    
    /**
     *  Constructs a <code>SpecReference</code> object with a name 
     *   parameter that is in Java style.
     *
     *  It is important to note the following:
     *
     *  <ul>
     *    <li>Qualified object names are "prequalified" using a '-' rather than a 
     *        '_'.
     *    <li>This constructor will attempt to resolve the spec type
     *        by examining the prequalified qualified object name
     *        stored in name.  If this fails, an <code>IllegalArgumentException
     *        </code> will be thrown.
     *  </ul>
     *
     * @param name the fully qualified name of the spec  in java style.
     *
     */
    public SpecReference(String name) 
    {
        this(name, false);
    }
    /**
     * Constructs a <code>SpecReference</code> object with a name 
     * parameter that is in either Java or C style.
     *
     * <p>It is important to note the following:
     *
     * <ul>
     *   <li>If <code>isCStyle</code> is true, the <code>name</code>
     *      parameter is prequalified as C style.
     *   <li>If <code>isCStyle</code> is false, the <code>name</code>
     *      parameter is prequalified as Java style.
     *   <li>Qualified object names are "prequalified" using a '-' rather than a 
     *        '_'.
     *    <li>This constructor will attempt to resolve the spec type
     *        by examining the prequalified qualified object name
     *        stored in name.  If this fails, an <code>IllegalArgumentException
     *        </code> will be thrown.
     *  </ul>
     *
     * @param name the fully qualified name of the spec in java or C style.
     * @param isCStyle indicates if the name param is prequalified in C style
     */
    public SpecReference(String name, boolean isCStyle) 
    {
        if (name == null)
        {
            throw new NullPointerException("qualifiedName");
        }
        realName = name;
        String strTemp = realName.replace('_', '-');
        // Resolution runs on the '-' form, so the prefix matches whether the caller wrote '_' or
        // '-'. An unknown prefix throws IllegalArgumentException.
        type = SpecType.resolveSpecType(strTemp, isCStyle);
        int prefixLength = type.getPrefix(isCStyle).length();
        this.name = strTemp.substring(prefixLength);
        // Example: APP-XTST001_W01 in Java style gives type APPLICATION, prefix "APP-" of length
        // 4, name XTST001-W01 and realName XTST001_W01.
        realName = realName.substring(prefixLength);
    }
    
    /**
     * Used to create a modified name that is appropriate for processing
     * in a particular application mode (e.g. HTML), by inserting the
     * mode marker (_HTML_ or _JAVA_) into the name.
     * This method is only applicable for <code>SpecReference</code> objects 
     * where <code>getType()</code> is <code>SpecType.APPLICATION</code>.
     *
     * @throws IllegalStateException is thrown if:
     * <ul>
     *   <li>The type of this <code>SpecReference</code> is not valid as far
     *       as enabling mode.</li>
     *   <li>If this method was invoked more than once.</li>
     * </ul>
     *
     * @param appMode the application mode: 2 for HTML, 1 for JAVA
     */
    public void addApplicationMode(short appMode)
    {
        // Both checks run before any change, so a rejected call leaves the name and the flag
        // untouched.
        if (type != SpecType.APPLICATION) 
        {
            throw new IllegalStateException("type == " + type);
        }
        if (modeApplied) 
        {
            throw new IllegalStateException("modeApplied == true");
        }

        String mode = null;

        // Any other appMode leaves the name unchanged but still sets modeApplied, so a second call
        // throws.
        if (appMode == 2)
        {
            mode = "_HTML_";
        }
        else if (appMode == 1)
        { 
            mode = "_JAVA_";
        }
        
        if (mode != null) 
        {
            int posOfUnderscore = name.indexOf("-");
            if (posOfUnderscore < 0) 
            {
                // no separator
                StringBuffer newName = new StringBuffer(20);
                // Example: P01012 with mode 2 becomes P01012_HTML_. The name change alters equals
                // and hashCode, so a reference already held in a hash-based collection would no
                // longer be found.
                newName.append(name);
                newName.append(mode);
                name = newName.toString();
            }
            else 
            {
                StringBuffer newName = new StringBuffer(20);
                newName.append(name.substring(0, posOfUnderscore));
                newName.append(mode);
                newName.append(name.substring(posOfUnderscore));
                name = newName.toString();
            }
        }
        modeApplied = true;
    }
    public boolean equals(Object obj)
    {
        if (obj == this) 
        {
            return (true);
        }
        if (!(obj instanceof SpecReference)) 
        {
            return (false);
        }
        SpecReference specReference = (SpecReference) obj;
        if (!name.equals(specReference.name)) 
        {
            return (false);
        }
        if (type != specReference.type) 
        {
            return (false);
        }
        return (true);
    }

    public String getName()
    {
        return name;
    }
    
    public String getRealName() 
    {
        return (realName);
    }

    public String getLockName() {
        // the upper-cased name is cached as the lock name
        if ( null == mLockName ) {
        	// Cached on the first call and never refreshed, so it keeps the name as it was then,
        	// even if addApplicationMode changes it later.
        	mLockName = name.toUpperCase();
        }
        return mLockName;
        
    }

    public SpecType getType()
    {
        return type;
    }

    public int hashCode() 
    {
        int result = 17;
        // Uses the same two fields as equals, keeping equal references in the same bucket.
        result = 37*result + name.hashCode();
        result = 37*result + type.hashCode();
        return (result);
    }

    public String toString()
    {
        // Gives the Java-style form: type TABLE with name F0101 gives TABLE-F0101.
        return (type.getFullyQualifiedObjectName(name));
    }
}
