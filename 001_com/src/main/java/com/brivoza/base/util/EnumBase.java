package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for enumeration classes.  Each enumerator is registered per
 * derived class under a unique label and a unique short value.
 */
public abstract class EnumBase {

    private static E1Logger sE1Logger = 
        JdeLog.getE1Logger(EnumBase.class.getName());

    /**
     * Registries keyed by the derived Class: the next automatic id, the next array index, id to
     * enumerator, and label to enumerator. Each subclass has its own id and label space.
     */
    private static Map sLastIDSetMap = new HashMap();
    private static Map sNextArrayIndexMap = new HashMap();
    private static Map sClassToIDMap = new HashMap();
    private static Map sClassToLabelMap = new HashMap();

    private String mLabel;
    private short mID;
    private short mArrayIndex;

    /**
     * Constructor to create a new EnumBase.  This enumeration will 
     * contain a unique short value.
     * @param label - string to associate with this enumerator.  Each
     **  enumeration must generate a unique label.
     * @param derivedClass - Class which the enumeration will be
     *   a part of.
     */
    protected EnumBase( String label, Class derivedClass ) {

        if( label == null || derivedClass == null )
            throw new IllegalArgumentException(
                    "label and derivedClass must both be non-null." );

        // Duplicates are rejected before any map is touched, so a failed construction leaves the
        // registry unchanged. The lookup in the message cannot fail because the label was just
        // found.
        if( getEnumFromLabelInternal( derivedClass, label ) != null )
            throw new IllegalArgumentException("Label value " + label 
                    + " already exists with enumerator " 
                    + getEnumFromLabel( derivedClass, label ).toString() 
                    + ". Cannot create two enums with the same label." ); 
        mLabel = label;

        // Registration happens inside the superclass constructor, so subclass fields are not yet
        // initialised when the enumerator becomes reachable through the lookups.
        initStaticMaps( derivedClass, null );

    }


    /**
     * Constructor to create a new EnumBase. This enumeration will
     * contain a user-defined short value.
     * @param label - string to associated with this EnumBase.  Each
     **  enumeration associated with the class, derivedClass, must have
     **  a unique label.
     * @param derivedClass - Class being derived from.
     * @param value - user-defined short value.
     */
    protected EnumBase( String label, Class derivedClass, short value) {

        if( label == null || derivedClass == null )
            throw new IllegalArgumentException(
                    "label and derivedClass must both be non-null." );

        // Both the value and the label must be new for this class; the value is checked first.
        if( getEnumFromNumInternal( derivedClass, value ) != null )
            throw new IllegalArgumentException("Enum value " + value 
                    + " already exists with enumerator " 
                    + getEnumFromNum( derivedClass, value ).toString() 
                    + ". Cannot create two enums with the same value." );

        if( getEnumFromLabelInternal( derivedClass, label ) != null )
            throw new IllegalArgumentException("Label value " + label 
                    + " already exists with enumerator " 
                    + getEnumFromLabel( derivedClass, label ).toString() 
                    + ". Cannot create two enums with the same label." ); 

        mLabel = label;

        initStaticMaps( derivedClass, new Short( value ) );

    }

    /**
     * Creates the per-class maps on first use, then assigns the id and array index and registers
     * the enumerator. Automatic ids continue from the last id assigned: A() gets 0, B with value
     * 10 gets 10, and C() then gets 11.
     */
    private void initStaticMaps( Class derivedClass,
                                              Short userDefinedID )
    {
      synchronized( EnumBase.class ) {

        /* If the map doesn't contain an entry for this
         * enumeration class, initialize it.
         */
        if( !sLastIDSetMap.containsKey( derivedClass ) )
        {

            if( sE1Logger.isDebug() )
                sE1Logger.debug(JdeLogComponent.BASE, "Initializing " +
                        "enumeration class: " + derivedClass, null, null, null);

            if( userDefinedID == null )
            {
                // The first automatic id of a class is 0.
                sLastIDSetMap.put( derivedClass, new Short( (short) 0 ) );
            }
            else
            {
                sLastIDSetMap.put( derivedClass, userDefinedID );
            }

            sNextArrayIndexMap.put( derivedClass, new Short( (short) 0 )) ;
            sClassToIDMap.put( derivedClass, new HashMap() );
            sClassToLabelMap.put( derivedClass, new HashMap() );
        }

        Short id = null;
        if( userDefinedID == null )
        {
            id = (Short) sLastIDSetMap.get( derivedClass );
        }
        else
        {
            id = userDefinedID;
        }

        // The next automatic id is mID + 1 cast to short, so after 32767 it wraps to -32768.
        this.mID = id.shortValue();

        // Set and update the array index for the next enumerator of this class.

        mArrayIndex = ((Short)sNextArrayIndexMap.get( derivedClass )).shortValue();
        // Array indexes run 0, 1, 2 in construction order whatever the ids are, so they fit an
        // array of getNumOfEnum entries.
        sNextArrayIndexMap.put( derivedClass, new Short( (short) (mArrayIndex + 1 ) ) );


        // Map the id value to this enumeration
        ((Map) sClassToIDMap.get( derivedClass ) ).put( id, this );

        // Map the label to this enumeration
        ((Map) sClassToLabelMap.get( derivedClass ) ).put( mLabel, this );

        // Record the next id in sequence. 
        sLastIDSetMap.put( derivedClass, new Short( (short) ( mID + 1 ) ) );
      }

    }


    /**
     * Get the EnumBase that matches the specified short value.  If an
     * EnumBase is not found, an IllegalArgumentException will be thrown.
     * @param derivedClass - class to find the enumeration in
     * @param num - the short value to retrieve the matching enumeration
     *   for.
     * @return the EnumBase with the specified value
     * @exception IllegalArgumentException if a EnumBase matching
     *   enumeration is not found.
     */
    protected static EnumBase getEnumFromNum( Class derivedClass, short num ) {

        EnumBase result = getEnumFromNumInternal( derivedClass, num );

        if( result == null )
            throw new IllegalArgumentException("The enumeration, " + derivedClass 
                    + ", does not have an enumeration" 
                    + " with a value of " + num );

        return result;
    }

    private static EnumBase getEnumFromNumInternal( Class derivedClass, short num )
    {

        Map map = (Map) sClassToIDMap.get( derivedClass );

        if( map == null )
            return null;

        // Boxed Short keys compare by value, so a new Short finds the entry stored at
        // registration.
        return (EnumBase) map.get( new Short( num ) );
    }


    /**
     * Get the EnumBase that matches the specified label.  If a
     * EnumBase is not found, an IllegalArgumentException will be
     * thrown.
     * @param derivedClass - class to find the enumeration in
     * @param label - the label to retrieve the matching enumeration
     *   for.
     * @return the EnumBase with the specified value
     * @exception IllegalArgumentException if a EnumBase matching
     *   enumeration is not found.
     */
    protected static EnumBase getEnumFromLabel( Class derivedClass,
                                                String label )
    {

        EnumBase result = getEnumFromLabelInternal( derivedClass, label );
        if( result == null )
            throw new IllegalArgumentException("The enumeration, " + derivedClass + ", does not have an enumeration with a label of " + label );

        return result;
    }

    private static EnumBase getEnumFromLabelInternal( Class derivedClass,
                                                      String label )
    {
        Map map = (Map) sClassToLabelMap.get( derivedClass );

        if( map == null )
            return null;

        return (EnumBase) map.get( label );
    }


    /**
     * Returns the live values view of the label map, in hash order rather than construction order.
     * Returns null if no enumerator of the class was created.
     */
    protected static Collection getValues( Class derivedClass )
    {

        Map map = (Map) sClassToLabelMap.get( derivedClass );

        if( map == null )
            return null;

        return map.values();
    }

    protected static int getNumOfEnum( Class derivedClass )
    {
        return ((Map) sClassToLabelMap.get( derivedClass ) ).size();
    }


    /**
     * Get the string label for this enumeration.  This string will
     * be the same value as what was passed in with the constructor.
     * @return the string label for this enumeration.
     */
    public String toString() {
        return mLabel;
    }


    /**
     * Get the short representation of this enumeration.  This value
     * can be used to retrieve this enumeration by calling
     * EnumBase.getEnumFromNum.
     * @return short value of this enumeration.
     */
    public short toShort() {
        return mID;
    }

    /**
     * Widening keeps the sign: -1 stays -1.
     */
    public int toInt() {
        return (int) mID;
    }

    /**
     * Get the array index for this enumeration.
     * @return short value of the array index for this enumeration.
     */
    public short getArrayIndex() {
        return mArrayIndex;
    }


}
