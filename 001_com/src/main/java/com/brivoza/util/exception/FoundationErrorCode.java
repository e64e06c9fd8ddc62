/*
 * Typesafe enumeration of named error codes whose messages are MessageFormat patterns. Each
 * instance registers itself by name in a static map, so deserialization can return the registered
 * constant.
 */
package com.brivoza.util.exception;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class FoundationErrorCode implements java.io.Serializable {

  /**
   * Must be declared before the constants below, because static initializers run in order and the
   * constructors write to this map.
   */
  private static final Map values = new HashMap();

  private final String name;
  private final String message;
 

  protected FoundationErrorCode(String name, String message) {
  	this.name = name;
  	this.message = message;
   
  	// A later code with the same name replaces the earlier entry.
  	values.put(name, this);
  }

  protected FoundationErrorCode(String name, ResourceBundle rb, String messageKey) {
    // ResourceBundle.getString throws MissingResourceException when the key is absent, so
    // construction fails before anything is registered.
    this(name, rb.getString(messageKey));
  }

  public String getMessage() {
  	return message;
  }
  public String getName() {
    return this.name;
  }
  
  /**
   * To make debugging more user friendly, if a user doesn't override this method,
   * the entry name is returned.
   */
  public String toString() {
  	return name;
  }
  
	/**
	 * Returning the registered instance keeps identity comparisons working after deserialization;
	 * a name not registered in this JVM fails with InvalidClassException.
	 */
	private Object readResolve() throws ObjectStreamException {
		Object returnValue = (FoundationErrorCode)values.get(name);
    if (returnValue == null) {
			throw new InvalidClassException("FoundationErrorCode");
		} else {
			return returnValue;
		}
	}

  // error codes used by the component
  public static final FoundationErrorCode  METHOD_NOT_SUPPORT = new FoundationErrorCode("METHOD_NOT_SUPPORT", "[{1}] method is not yet supported");
    
    public static final FoundationErrorCode LINKED_EXCEPTION = new FoundationErrorCode("LINKED_EXCEPTION", "[{0}] Exception Caught.");
        
    
}
