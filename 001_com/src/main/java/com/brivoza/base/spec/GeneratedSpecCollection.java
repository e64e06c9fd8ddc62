package com.brivoza.base.spec;

import java.util.HashMap;
import java.util.Vector;

/**
 * this class is a container for spec objects (PObjects) <br>
 * generated from serialized specs <br>
 * it is the complex return of <i>generation</i> context spec related methods. <br>
 * 
 * the contained spec objects may be complete, incomplete (pending) of cross-referenced between them.
 * Vectors of specs with dependency on other specs have special treat (note <i>getCrossReferences()</i> ).
 *
 */
public class GeneratedSpecCollection {
  
  /** maps SpecReference to spec objects (PObject) */
  private HashMap specObjs;
  
  /** Vector of CrossReferences */
  private Vector crossReferences;
  
  /** vector of specs that failed */
  private Vector failedObjs;

  /** zero args constructor */
  public GeneratedSpecCollection() {
    specObjs = new HashMap(); 
    crossReferences = new Vector();
    failedObjs = new Vector();
  }
  
  /**
   * adds spec to specObjs HashMap 
   */
  public void addGeneratedSpecObject(SpecReference specRef, PObject specObj) {
    // A null reference or object is ignored. Putting the same reference twice replaces the earlier
    // object.
    if (specRef == null || specObj  == null)
      return;
    
    specObjs.put(specRef, specObj);
  }
  
  /**
   * adds a CrossReference to this container Vector of cross references.
   * these are specs that has dependencies to other specs (pending spec resolution)
   */
  public void addCrossReference(CrossReference crossRef) {
    if (crossRef == null)
      return;
    
    // Null is ignored. Duplicates are not checked, and insertion order is kept.
    crossReferences.add(crossRef);
  }
  
  /**
   * adds spec to failed spec vector
   */
  public void addFailedObject(SpecReference specRef) {
    if (specRef == null)
      return;
    
    // Null is ignored. The same reference may be recorded more than once.
    failedObjs.add(specRef);
  }
  
  /**
   * clears the cross references, the generated spec objects and the failed specs
   */
  public void clear() {
    // The containers are emptied in place, so maps and vectors already handed out by the getters
    // become empty too.
    crossReferences.clear();
    specObjs.clear();
    failedObjs.clear();
  }
  
  /**
   * returns the map of generated spec objects (key : SpecRef, value : PObject)
   * @return the map of generated spec objects (key : SpecRef, value : PObject)
   */
  public HashMap getGeneratedSpecObjMap() {
    // This is the live map, not a copy; callers' changes alter this container.
    return specObjs;
  }
  
  /**
   * returns the vector of cross references <br>
   *  i.e. specs that have dependencies to be fixed other specs
   * @return the vector of cross references
   */
  public Vector getCrossReferences() {
    return crossReferences;
  }
  
  /**
   * returns the vector spec that have failed.
   * @return the vector spec that have failed.
   */
  public Vector getFailedObjects() {
    return failedObjs;
  }
}
