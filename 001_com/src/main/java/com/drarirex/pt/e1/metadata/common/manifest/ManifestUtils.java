package com.drarirex.pt.e1.metadata.common.manifest;

import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;

import java.util.Iterator;

/**
 * Provides static utility methods for specification manifests, package manifests,
 * update packages and object references.
 *
 */
public final class ManifestUtils {
	
	/* Magic hashcode for consistent implementations */
	private static final int HASH_CODE = 7;
    
    /*
     * Class should not be instantiated.
     */
    private ManifestUtils() { 
    }
    
	/**
	 * Checks for equality of two specification manifests.
	 * 
	 * @param manifest1 first specification manifest
	 * @param o2 second specification manifest
	 * @return true if they are equal; false otherwise
	 */
	public static boolean isEqual(ISpecManifest manifest1, Object o2) {

        boolean rc = false;
        
        // manifest1 must be non-null. A null o2, or one that is not an ISpecManifest, gives false.
        if( null != o2 && o2 instanceof ISpecManifest ) {
    		ISpecManifest manifest2 = (ISpecManifest) o2;
    		rc = false;
    		// The type is compared with ==, while name and package manifest use equals. A null
    		// name or package manifest on manifest1 throws NullPointerException.
    		if( (manifest1.getManifestType() == manifest2.getManifestType() ) &&
    		    (manifest1.getManifestName().equals( manifest2.getManifestName() )) ) {
                    
    			rc = manifest1.getPackageManifest().equals(manifest2.getPackageManifest());
    		}                  
        }        
        
		return rc;
	}
	
	/**
	 * Convenience method that calculates the hash code for the supplied
	 * manifest.
	 * 
	 * @param manifest  ISpecManifest to be computed
	 * @return int the calculated hash code
	 */
	public static int getHashCode(ISpecManifest manifest) {
		
		// Null fields count as 0. The fields are summed, so equal manifests always hash alike. For
		// example, field hashes 10, 2 and 5 give 7 * 31 + 17 = 234.
		return HASH_CODE * 31 + ( getHashCode(manifest.getManifestName())
            			+ getHashCode(manifest.getManifestType())
            			+ getHashCode(manifest.getPackageManifest()) ); 
	}
    
    /**
     * Helper method that calculates a hash code given an object.  If the
     * supplied object is null, 0 is returned.
     * 
     * @param object the object to compute a hash code for
     */
    private static int getHashCode(Object object) {
    
        // Null yields 0, so nullable fields can be summed without checks.
        int rc = 0;
        if( object != null ) {
            rc = object.hashCode(); 
        }
        
        return rc;
    }
	
	/**
	 * Checks for equality of two package manifests.
	 * @param manifest1 first package manifest
	 * @param o2 second package manifest
	 * @return true if they are equal; false otherwise
	 */
	public static boolean isEqual(IPackageManifest manifest1, Object o2) {

        boolean rc = false;
        
        if( null != o2 && o2 instanceof IPackageManifest ) {
        	rc = false;
            IPackageManifest mt2 = (IPackageManifest)o2;
            
        
    		// The dates and name on manifest1 must be non-null. Update packages are compared by
    		// size and containment, so their order is ignored.
    		rc = (manifest1.getPackageName().equals(mt2.getPackageName ())) &&
    		     (manifest1.getBuiltDate().equals( mt2.getBuiltDate() )) &&
    		     (manifest1.getDeployedDate().equals(mt2.getDeployedDate() ) ) &&
    		     (manifest1.getUpdatePackages().size() == mt2.getUpdatePackages().size());
    
    		if( rc ) {
    			// The loop stops at the first package of manifest1 that mt2 lacks.
    			for( Iterator it = manifest1.getUpdatePackages().iterator(); 
    			     it.hasNext() && rc; ) {
    				rc = mt2.getUpdatePackages().contains(it.next());
    			}
    		}
        }
		return rc;
	}
	
	/**
	 * Convenience method that calculates the hash code for the supplied
	 * manifest.
	 * 
	 * @param manifest  IPackageManifest to be computed
	 * @return int the calculated hash code
	 */
	public static int getHashCode(IPackageManifest manifest) {
		int hashCode;
		
		// Summing the element hashes is independent of order, which matches the order-insensitive
		// isEqual. The int sum wraps on overflow.
		hashCode =  getHashCode(manifest.getPackageName() )
                    + getHashCode( manifest.getBuiltDate())
                    + getHashCode(manifest.getDeployedDate());
		for( Iterator it = manifest.getUpdatePackages().iterator(); 
			 it.hasNext(); ) {
			hashCode += it.next().hashCode();
		}
		// Adds 7 * 29 = 203. Each type gets its own constant (29, 23, 19), so values with
		// identical fields but different types get different hashes.
		hashCode += HASH_CODE * 29;

		return hashCode;
	}
	
	/**
	 * Checks for equality of two update packages.
	 * @param upt1 first update package
	 * @param o2 second update package
	 * @return true if they are equal; false otherwise
	 */
	static public boolean isEqual(IUpdatePackage upt1, Object o2) {

        boolean rc = false;
        
        if( null != o2 && o2 instanceof IUpdatePackage ) {
    		IUpdatePackage upt2 = (IUpdatePackage)o2;
    
    		// Same rules as for package manifests. Here object references are compared by size and
    		// containment, regardless of order.
    		rc = (upt1.getPackageName().equals(upt2.getPackageName())) &&
    			 (upt1.getBuiltDate().equals(upt2.getBuiltDate() )) &&
    		     (upt1.getDeployedDate().equals( upt2.getDeployedDate() )) &&
    		     (upt1.getObjectRefs().size() == upt2.getObjectRefs().size() );
    
    		if( rc ) {
    			for( Iterator it = upt1.getObjectRefs().iterator();
    			     it.hasNext() && rc;
    			   ) {
    				rc = upt2.getObjectRefs().contains(it.next());
    			}
    		}
        }
        
		return rc;
	}
	
	/**
	 * Convenience method that calculates the hash code for the supplied
	 * update package.
	 * 
	 * @param manifest  IUpdatePackage to be computed
	 * @return int the calculated hash code
	 */
	public static int getHashCode(IUpdatePackage manifest) {
		int hashCode;
		
        hashCode = getHashCode(manifest.getPackageName() )
                    + getHashCode(manifest.getBuiltDate())
                    + getHashCode(manifest.getDeployedDate());
                    
		for( Iterator it = manifest.getObjectRefs().iterator(); 
			 it.hasNext(); ) {
			hashCode += it.next().hashCode();
		}
		// Adds 7 * 23 = 161.
		hashCode += HASH_CODE * 23;

		return hashCode;
	}
	
	/**
	 * Checks for equality of two object references.
	 * @param objRef1 first object reference
	 * @param o2 second object reference
	 * @return boolean true if they are equal; false otherwise
	 */
	static public boolean isEqual(IObjectRef objRef1, Object o2) {

        boolean rc = false;
        
        if( null != o2 && o2 instanceof IObjectRef ) {
    		IObjectRef objRef2 = (IObjectRef) o2;
    		rc = false;
        
    		// Only type and name take part. This matches getHashCode, which hashes just these two.
    		if((objRef1.getObjectType() == objRef2.getObjectType() ) &&
    		   (objRef1.getObjectName().equals( objRef2.getObjectName() )) ) {
    			rc = true;
    		}
        }
        
		return rc;
	}
	
	/**
	 * Convenience method that calculates the hash code for the supplied
	 * object reference.
	 * 
	 * @param manifest  IObjectRef to be computed
	 * @return int the calculated hash code
	 */
	public static int getHashCode(IObjectRef manifest) {
		int hashCode;
		
		hashCode = getHashCode(manifest.getObjectType() )
                    + getHashCode( manifest.getObjectName());
		// Adds 7 * 19 = 133.
		hashCode += HASH_CODE * 19;
		
		return hashCode;
	}

	/**
	 * Convenience method that returns a string representation of the supplied manifest
	 * 
	 * @param manifest the manifest to check
	 * @return String a string representation
	 */
	public static String toString(ISpecManifest manifest) {
		
		// A null manifest type throws NullPointerException here.
		return "SpecManifest, type " + manifest.getManifestType().toString();
	}
	
	/**
	 * Convenience method that returns a string representation of the supplied package manifest.
	 * 
	 * @param manifest the manifest to check
	 * @return String a string representation
	 */
	public static String toString(IPackageManifest manifest) {
		StringBuffer result;
		
		// This is an initial capacity only; the buffer grows as needed.
		result = new StringBuffer(100);
		result.append("PackageManifest: name = ");
		result.append(manifest.getPackageName());
		result.append(", built = ");
		result.append(manifest.getBuiltDate());
		result.append(", deployed = ");
		result.append(manifest.getDeployedDate());
		result.append(", # of updates = ");
		result.append(manifest.getUpdatePackages().size());
		
		return result.toString();		
	}
	
	/**
	 * Convenience method that returns a string representation of the supplied update package.
	 * 
	 * @param upPkg the update package
	 * @return String a string representation
	 */
	static public String toString(IUpdatePackage upPkg) {
		StringBuffer result;
		
		result = new StringBuffer(100);
		result.append("UpdatePackage: name = ");
		result.append(upPkg.getPackageName());
		result.append(", built = ");
		result.append(upPkg.getBuiltDate());
		result.append(", deployed = ");
		result.append(upPkg.getDeployedDate());
		result.append(", # of objects = ");
		result.append(upPkg.getObjectRefs().size());
		
		return result.toString();		
	}
	
	/**
	 * Convenience method that obtains the String representation of the supplied object reference.
	 * 
	 * @param objRef the object reference to check
	 * @return String the String value.
	 */
	static public String toString(IObjectRef objRef) {
		StringBuffer result;
		
		result = new StringBuffer(60);
		result.append("ObjectRef: name = ");
		result.append(objRef.getObjectName());
		result.append(", type = ");
		// A null object type throws NullPointerException. A null name is appended as "null".
		result.append(objRef.getObjectType().toString());
		
		return result.toString();		
	}	

}
