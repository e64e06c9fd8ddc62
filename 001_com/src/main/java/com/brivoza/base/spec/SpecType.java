package com.brivoza.base.spec;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>This class defines the constants that represent the basic
 * types of specifications that can exist in the specification
 * system.  In addition to specifying the basic type, these
 * constants both specifiy the appropriate attributes that
 * are bound to that type as well.</p>
 */
public class SpecType implements Serializable {

    //
    // static definitions
    //
    
    private static List allTypes = new LinkedList();
    /**
     * These maps and allTypes must stay declared above the constants. Static fields initialize in
     * text order, and each constant's constructor registers itself in them.
     */
    private static Map byString = new HashMap();
    /**
     * Keyed by runtime constant. REPORT, PO and BSFN all use 0, and a later put replaces an
     * earlier one, so resolveSpecType(0) returns BSFN, the last declared.
     */
    private static Map byRuntimeSpecTypeConstant = new HashMap();
    
    // 
    // instance definitions
    //    
    
    /**
     * Used for resolving the right spec type when java style objects are passed in.
     */
    private final String javaStylePrefix;

    /**
     * Used for resolving the right spec type when c style objects are passed in.
     */
    private final String cStylePrefix;
    
    /**
     * Determines if this is a cross reference supported type.
     */
    private final boolean isCrossRefNeeded;
    
    /**
     * Supports the use of wildcard when used for delete.
     */
    private final boolean isWildCardDeleteSupported;
    
    /**
     * This flag is set to 'true' if there is a prefix for this
     * spec type.  
     */
    private final boolean isPreQualifierNeeded;
    
    /**
     * Used to indicate whether personal versions can be built.
     */
    private final boolean isPersonalVersionApplicable;
    
    /**
     * The internal java style prefix (including the 
     * appended '-' separator).
     */
    private final String javaStylePrefixInternal;
    
    /**
     * The internal c style prefix (including the 
     * appended '-' separator).
     */
    private final String cStylePrefixInternal;
    
    /**
     * Constant referencing the associated runtime specifications.
     */
    private final int runtimeSpecTypeConstant;
    
    
    /**
     * Constructor for SpecType.  All arguments must be supplied for
     * proper object construction.
     * @param javaStylePrefix The prefix for a java style object name.
     * @param cStylePrefix The prefix for a c style object name.
     * @param runtimeSpecTypeConstant the constant referencing this spec type as far as run time processing is concerned.
     * @param isCrossRefNeeded true indicates that this spec tupe supports cross reference files.
     * @param isWildCardDeleteSupported true indicate that this spec type supports wild cards during deletion.
     * @param isPreQualifierNeeded true indicates that the prefix is necessary to identify type.
     * @param isPersonalVersionApplicable true indicates that this spec type supports personal versions.
     */
    private SpecType(String javaStylePrefix, String cStylePrefix, 
            int runtimeSpecTypeConstant, boolean isCrossRefNeeded,
            boolean isWildCardDeleteSupported, boolean isPreQualifierNeeded,
            boolean isPersonalVersionApplicable) {
                
        this.javaStylePrefix = javaStylePrefix;
        this.cStylePrefix = cStylePrefix;
        this.runtimeSpecTypeConstant = runtimeSpecTypeConstant;
        this.isCrossRefNeeded = isCrossRefNeeded;
        this.isWildCardDeleteSupported = isWildCardDeleteSupported; 
        this.isPreQualifierNeeded = isPreQualifierNeeded;
        this.isPersonalVersionApplicable = isPersonalVersionApplicable;
                
        // Without a prequalifier, no Java prefix is put before qualified names, and Java-style
        // resolveSpecType never returns this type.
        if (isPreQualifierNeeded) {
            
            // we'll only set the java style prefix if the prequalifier is 
            // needed...This is equivalent to saying a prefix is needed
            // in java style specification naming
            StringBuffer sb = new StringBuffer(javaStylePrefix);
            // The '-' separator keeps prefixes from overlapping: APPINFO-X does not start with
            // APP-, and PODSTR-X does not start with PO-.
            sb.append("-");
            this.javaStylePrefixInternal = sb.toString();
        }
        else {
            this.javaStylePrefixInternal = "";
        }
        
        // A null C prefix marks a type with no C-style name; REPORT, PO, BSFN and REPORT_LICENSING
        // are built this way.
        if (cStylePrefix != null) {
            StringBuffer sb = new StringBuffer(cStylePrefix);
            sb.append("-");
            this.cStylePrefixInternal = sb.toString();
        } else {
            this.cStylePrefixInternal = "";
        }
        
        allTypes.add(this);
        // The Java prefix must be unique. A duplicate would replace the earlier type here, and
        // readResolve would return the wrong constant.
        byString.put(this.javaStylePrefix, this);
        byRuntimeSpecTypeConstant.put(new Integer(runtimeSpecTypeConstant), this);
    }
    
    /**
     * Returns a <code>List</code> of all of the defined
     * spec types.  The list is readonly.
     *
     * @return A <code>List</code> of all current defined spec
     * types.
     */
    public static List getAllTypes() {
        // A read-only view of the live list, in declaration order.
        return Collections.unmodifiableList(allTypes);
    }
    
    /**
     * Takes the passed in object name (not be prefixed) and
     * constructs a java style fully qualified spec object name
     * by using the prequalifier and attaching the passed 
     * in object name.  This is mostly just a convenience method.
     *  
     * No validation is performed on the pased in object name.  
     * @param objectName The unqualified object name that will
     * be used to construct the fully qualified object name.
     * @return a string representing the fully qualified object
     * name.
     */
    public String getFullyQualifiedObjectName(String objectName) {
        
        StringBuffer sb = new StringBuffer(20);
        
        // Example: TABLE with F0101 gives TABLE-F0101. A type without a prequalifier returns the
        // name unchanged.
        sb.append(javaStylePrefixInternal);
        sb.append(objectName);
        return sb.toString();
    }
    
    /**
     * Used to optain a prefix for this spec type.  The top level
     * handling of both c style and java style is supported.
     * @param isCStyle true indicates attempt to return c style
     * prefix, while false indicates to return the java style.
     * @return java.lang.String The prefix for this type and style.
     */
    public String getPrefix(boolean isCStyle) {
        
        // The returned prefix includes the trailing '-', so its length is exactly what
        // SpecReference strips from a qualified name.
        return (isCStyle) ? this.cStylePrefixInternal : this.javaStylePrefixInternal;
    }
    
    /**
     * Returns a boolean flag indicating whether a a cross
     * reference is supported by this type.
     * @return boolean indicating the cross reference support.
     */
    public boolean isCrossReferenceNeeded() {
        return this.isCrossRefNeeded;
    }
    
    /**
     * Indicates whether a wild card delete is supported
     * for this type.
     * @return boolean indicating the support of this feature.
     */
    public boolean isWildCardDeleteSupported() {
        return this.isWildCardDeleteSupported;
    }
    
    
    /**
     * Indicates if this spec type supports the generation of 
     * personal versions.
     * 
     * @return java.lang.boolean
    */
    public boolean isPersonalVersionApplicable() {
        return this.isPersonalVersionApplicable;
    }
    
    /**
     * Takes an integer spec type constant sent by run time and resolves to 
     * SpecTypes.
     * 
     * @param runtimeSpecTypeConstant the run time spec type constant
     * @return SpecType enum
     * @throws IllegalArgumentException if no type has the constant
     */
    public static SpecType resolveSpecType(int runtimeSpecTypeConstant) {
        
        SpecType ret = (SpecType) byRuntimeSpecTypeConstant.get(new Integer(runtimeSpecTypeConstant)); 
        
        if (ret == null) {
            throw new IllegalArgumentException("runtimeSpecTypeConstant == " + runtimeSpecTypeConstant);
        }
        else {
            return ret;
        }        
    }
    
    /**
     * Takes a fully qualified object name and determines the
     * SpecType that the name represents.
     * 
     * @param qualifiedName The spec name to be resolved to a 
     * <code>SpecType</code> object
     * @param isCStyle True if qualifiedName is in C style false
     * if in java style.
     * @return SpecType enum
     * @throws IllegalArgumentException if the qualifiedName's
     * prefix cannot be resolved to a <code>SpecType</code> object
     */
    public static SpecType resolveSpecType(String qualifiedName, boolean isCStyle) {
                
        SpecType tmpSpecType = null;
        
        if (qualifiedName == null) {
            throw new NullPointerException("qualifiedName");
        }
        
        // HashMap iteration order is unspecified. Taking the first match is sound only because no
        // '-'-terminated prefix is the start of another; any new type must keep that true.
        Iterator iter = byString.entrySet().iterator();
        
        while (iter.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iter.next();
            tmpSpecType = (SpecType) mapEntry.getValue();
            if (isCStyle) {
                // if the type doesn't support c style (cStylePrefix == null)
                // then don't attempt to resolve it to its c prefix.
                if ((tmpSpecType.cStylePrefix != null) &&
                    qualifiedName.startsWith(tmpSpecType.cStylePrefixInternal)) {
                    return tmpSpecType;   
                }
            }
            else {
                // skip the types that don't need prefix.  
                if (tmpSpecType.isPreQualifierNeeded 
                     && qualifiedName.startsWith(tmpSpecType.javaStylePrefixInternal)) {
                    return tmpSpecType;
                }
            }
        }
        
        // Reached only when no registered prefix starts the name.
        throw new IllegalArgumentException("qualifiedName == " + qualifiedName);
    }
    
    /**
     * Returns the bare Java prefix, without the '-' separator.
     */
    public String toString() {
        return javaStylePrefix;
    }

    /**
     * Resolves a deserialized instance to the matching constant.
     */
    private Object readResolve() throws ObjectStreamException {
        
        // Swaps a deserialized copy for the registered constant, so == comparisons on SpecType
        // still hold. An unknown prefix fails deserialization.
        Object ret = byString.get(javaStylePrefix);
        
        if (ret == null) {
            throw new InvalidClassException("SpecType");
        }
        
        return ret;
    }
      
    /**
     * Simple APP specification object type definition.
     */
    public final static SpecType APPLICATION = new SpecType("APP", "APPL", 1, false, true, true, true);
    
    /**
     * Application info spec type
     */
    public final static SpecType APP_INFO = new SpecType("APPINFO", "APPINFO", 20, false, true, true, false);
    
    /**
     * Report info spec type
     */
    public final static SpecType REPORT_INFO = new SpecType("REPORTINFO", "REPORTINFO", 22, false, true, true, false);
    
    /**
     * Business Library spec type
     */
    public final static SpecType BLC = new SpecType("BLC", "BLC", 17, false, true, true, false);
    
    /**
     * Business Function/ Universal Business engine definition spec type
     */
    public final static SpecType BSFNUBE_DSTR = new SpecType("BSFNUBEDSTR", "BSFNUBEDSTR", 10, false, true, true, false);
    
    /**
     * Data Dictionary spec type
     */
    public final static SpecType DICT = new SpecType("DICT", "DD", 4, false, true, true, true);
    
    /**
     * Event Rule spec type
     */
    public final static SpecType ER = new SpecType("ER", "ERMODULE", 18, false, true, true, true);  
    
    /**
     * Named Event Rule definition spec type
     */
    public final static SpecType NER = new SpecType("NER", "NER", 15, false, true, true, false);
        
    /**
     * Table event rule definition spec type
     */		
    public final static SpecType TER = new SpecType("TER", "TER", 27, false, true, true, false);  
      
    /**
     * Processing options definition spec type
     */
    public final static SpecType PO_DSTR = new SpecType("PODSTR", "PODATA", 7, false, true, true, false);
    
    /**
     * Purpose of Processing Options Spec Type
     */ 
    public final static SpecType PO_PROMPT = new SpecType("POPROMPT", "POPROMPT", 6, false, true, true, true);
    
    /**
     * Report Print Information definition spec type
     */ 
    public final static SpecType PRINT_INFO = new SpecType("PRINTINFO", "REPORTPRTINFO", 19, false, true, true, true);

    /**
     * Report Licensing definition spec type
     */ 
    public final static SpecType REPORT_LICENSING = new SpecType("REPORTLICENSING", null, 24, false, true, true, false);
    /**
     * Report Job Queue definition spec type
     */ 
    public final static SpecType REPORT_JOBQUEUE = new SpecType("RPTJOBQUEUE", "RPTJOBQUEUE", 23, false, true, true, true);
    
    /**
     * Report definition spec type
     */ 
    public final static SpecType REPORT = new SpecType("REPORT", null, 0, false, true, true, true);
    
    /**
     * Purpose of Processing Options Spec Type (no file)
     */
    public final static SpecType PO = new SpecType("PO", null, 0, false, true, true, false);
    
    /**
     * Business Function spec type
     */
    public final static SpecType BSFN = new SpecType("BSFN", null, 0, false, true, true, false);

    /**
     * Report Selections definition spec type
     */ 
    public final static SpecType REPORT_SELECTION = new SpecType("REPORTSEL", "REPORTSEL", 13, false, true, true, true);
    
    /**
     * Report Sequence definition spec type
     */ 
    public final static SpecType REPORT_SEQUENCE = new SpecType("REPORTSEQ", "REPORTSEQ", 14, false, true, true, true);
    
    /**
     * Table definition spec type
     */ 
    public final static SpecType TABLE = new SpecType("TABLE", "TABLE", 3, true, true, true, false);
    
    /**
     * Table data structure definition spec type
     */ 
    public final static SpecType TABLE_DSTR = new SpecType("TBLEDSTR", "TBLEDSTR", 11, false, true, true, false);
    
    /**
     * View definition spec type
     */ 
    public final static SpecType VIEW = new SpecType("VIEW", "BSVW", 2, true, true, true, false);

    /**
     * Composite Table definition spec type
     */ 
    public final static SpecType COMPOSITE_TABLE = new SpecType("COMPTBLE", "COMPTBLE", 26, true, true, true, false);

    /**
     * Manifest spec type
     */ 
    public final static SpecType MANIFEST = new SpecType("MANIFEST", "MANIFEST", 28, false, true, true, false);
}
