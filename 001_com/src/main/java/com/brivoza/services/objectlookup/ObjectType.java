package com.brivoza.services.objectlookup;

import java.io.InvalidClassException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines the object types used when retrieving a data source for an object.
 * 
 * @see DatabaseType
 * 
 */
public class ObjectType implements Serializable {
    
    /*-- Static Final Fields -----------------------------------------------*/
    
    // Must be initialized before the instances below register themselves.
    private static Map values = new HashMap();
    
    /*-- Static Fields -----------------------------------------------------*/
    
    public static final ObjectType BATCH_APPLICATION = new ObjectType("UBE");

    public static final ObjectType BUSINESS_FUNCTION = new ObjectType("BSFN");

    public static final ObjectType INTEROP_SERVICE = new ObjectType("SVC");

    public static final ObjectType MEDIA_OBJECT = new ObjectType("GT");

    public static final ObjectType TABLE = new ObjectType("TBLE");

    /*-- Instance Variables ------------------------------------------------*/
    
    private final String asString;

    /*-- Instance Initializers ---------------------------------------------*/
    
    private ObjectType(String value) {
        asString = value;
        // Registers each instance under its value. A repeated value would replace the earlier
        // entry.
        values.put(value, this);
    }

    /*-- Instance Methods --------------------------------------------------*/
    
    /**
     * Returns a string description of the object type.
     * 
     * @return Returns the object type, which is never <code>null</code>.
     */
    public String toString() {
        return asString;
    }

    /*-- Object Serialization Methods --------------------------------------*/
    
    private Object readResolve() throws ObjectStreamException {
        // Returns the registered instance, so deserialized object types can be compared by
        // identity. An unknown value fails with InvalidClassException.
        Object o = values.get(asString);
        if (o == null) {
            throw new InvalidClassException("ObjectType");
        }
        return o;
    }

    /*-- Static Factory Methods --------------------------------------------*/

    public static ObjectType getInstance(String value) {
        // Returns null for an unknown value rather than throwing, unlike DatabaseType.getInstance.
        return (ObjectType)values.get(value);
    }

}
