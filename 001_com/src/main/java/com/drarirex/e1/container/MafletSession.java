package com.drarirex.e1.container;

import java.util.Enumeration;

/**
 * Session storage for maflets with two namespaces, chosen by the int scope arguments GLOBAL_SCOPE
 * and LOCAL_SCOPE. Every attribute method throws IllegalStateException once the session is
 * invalidated. Setting a null value acts as a removal.
 */
public interface MafletSession
{ 

    /**
     * Scope parameter indicates a global scope.
     */
    static final int GLOBAL_SCOPE = 0;
	
    /**
     * Scope parameter indicates a local scope.
     */	
    static final int LOCAL_SCOPE = 1;

    /**
     * Changing this string changes the attribute key, so a value stored under the old name would
     * no longer be found.
     */
    static final String CONTAINER_ID_ATTR = "oracle.e1.container.name";

    /**
     * Returns the id of the maflet session.
     * @return the id of the maflet session. Will not be null.
     */
    public String getId();

    /**
     * Returns the object associated with the key.
     * @param name The key of the object in the session.
     * @param scope The scope of the object. Either {@link MafletSession#LOCAL_SCOPE} or
     * {@link MafletSession#GLOBAL_SCOPE}.
     * @return The object associated with the key or null if not found in the scope.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public Object getAttribute(String name, int scope);

    /**
     * Returns the object with the key name.
     * @param name The key of the object.
     * @return The object with the key name, or null if not found.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public Object getAttribute(String name);
	
    /**
     * Returns the names of the objects stored in the session scope.
     * @return An enumeration of the key names in the scope.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public Enumeration getAttributeNames() throws IllegalStateException;
	
    /**
     * Returns the names of the objects stored in this scope.
     * @param scope The key name space.
     * @return An enumeration of strings representing the key names.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public Enumeration getAttributeNames(int scope) throws IllegalStateException;
	
    /** 
     * Removes the object with the key name from the maflet session.
     * @param name The name of the object to remove from the session.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public void removeAttribute(String name);
  
    /** 
     * Removes the object with the key name from the maflet global. If there is 
     * a maflet-instance specific binding for that name, that binding remains. 
     * @param name The name of the object to remove from the session.
     * @param scope The scope of the object. Either {@link MafletSession#LOCAL_SCOPE} or
     * {@link MafletSession#GLOBAL_SCOPE}.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public void removeAttribute(String name, int scope);
  
    /**
     * Binds an object to a name in the session. If the parameter is null, 
     * the method is equivalent to removeAttribute(String).
     * @param name The name of the object to add to the global.
     * @param value The object to add into the session.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public void setAttribute(String name, Object value);
	
    /**
     * Binds an object to a name in the session. If the parameter is null, 
     * the method is equivalent to removeAttribute(String).
     * @param name The name of the object.
     * @param value The object.
     * @param scope The scope of the object. Either {@link MafletSession#LOCAL_SCOPE} or
     * {@link MafletSession#GLOBAL_SCOPE}.
     * @throws IllegalStateException If the maflet session has already been invalidated.
     */
    public void setAttribute(String name, Object value, int scope);
	
    public ContainerId getContainerId();
}
