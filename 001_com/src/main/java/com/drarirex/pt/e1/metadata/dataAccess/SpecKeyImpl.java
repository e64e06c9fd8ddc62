package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * SpecKeyImpl
 *
 */

public abstract class SpecKeyImpl
    implements JDESpecKey
{
    /**
     * This marks both index numbers when the key is built without them, and getIndexNumber and
     * getRDBIndexNumber then return -1.
     */
    private static final int INDEX_NOT_APPLICABLE = -1;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecKeyImpl.class.getName());

    /**
     * This is the internal map of all values stored in the key.
     * They are keyed off of the location.
     */
    private Map mValueMap;

    /**
     * A look-up for the location based off of an alias.
     */
    private Map mAliasLocationMap;

    /**
     * An array which stores the aliases.
     */
    private String[] mAlias;

    /**
     * The spec index number.
     */
    private int mSpecIndex;


    /**
     * The rdb index number.
     */
    private int mRdbIndex;

    /**
     * Creates a new Spec Key object.
     *
     * @param indexNumber The index number associated with this Key.
     * @param rdbIndexNumber The RDB index number associated with this Key.
     * @param aliasMap the alias to location look up.
     * @param columnAliases the array which stores the name of all the aliases.
     */
    public SpecKeyImpl(int indexNumber,
                       int rdbIndexNumber,
                       Map aliasMap,
                       String[] columnAliases)
    {
        // Each key owns its value map, and every access synchronizes on the map itself. This
        // guards single operations only, not sequences of them.
        mValueMap = new HashMap();

        // The alias map and the alias array are kept by reference, not copied. Location checks use
        // the array length while getColumnCount uses the map size, so both should describe the
        // same columns.
        mAliasLocationMap = aliasMap;
        mSpecIndex = indexNumber;
        mRdbIndex = rdbIndexNumber;
        mAlias = columnAliases;
    }

    /**
     * Creates a Spec Key without index numbers; both are set to
     * INDEX_NOT_APPLICABLE.
     * @param aliasMap the alias to location look up.
     * @param columnAliases the array which stores the name of all the aliases.
     */
    public SpecKeyImpl(Map aliasMap,
                       String[] columnAliases)
    {
        this(INDEX_NOT_APPLICABLE, INDEX_NOT_APPLICABLE, aliasMap, columnAliases);
    }


    /**
     * Does this key contain a value for the specified location.
     * @param location the index of the location to check.
     */
    public boolean containsValue(int location)
    {
        synchronized(mValueMap)
        {
            // There is no range check here, so a location outside the aliases simply returns
            // false.
            return mValueMap.containsKey(new Integer(location));
        }
    }

    /**
     * Does this key contain a value for the location designated by alias.
     * @param alias the alias of the location to check.
     */
    public boolean containsValue(String alias)
    {
        // This initial map may not contain the specified
        // alias, so we must protect ourselves.
        if (! mAliasLocationMap.containsKey(alias))
        {
            // An unknown alias returns false rather than throwing, unlike getValue and setValue
            // with an alias.
            return false;
        }
        else
        {
            Integer location = (Integer)mAliasLocationMap.get(alias);
            synchronized (mValueMap)
            {
                return mValueMap.containsKey(location);
            }
        }
    }

    /**
     * Returns the names of each column in original order.
     * @return the names of each column in original order.
     */
    public String[] getColumnAliases()
    {
        // This returns the array itself, so changing an element changes what this key reports in
        // toString.
        return mAlias;
    }

    /**
     * Returns the number of columns.
     */
    public int getColumnCount()
    {
        return mAliasLocationMap.size();
    }

    /**
     * Returns the index number for this key.
     */
    public int getIndexNumber()
    {
        return mSpecIndex;
    }

    /**
     * Returns the rdb index number for this key. <p>
     * @return the rdb index number for this key
     */
    public int getRDBIndexNumber()
    {
        return mRdbIndex;
    }

    /**
     * Returns the {@code int} value specified by the {@code location} argument.
     * If the value is not an {@code int}, an exception will be thrown.<p>
     *
     * @param location the location of the value.
     * @return  the {@code int} value specified by the {@code location} argument.
     * @exception IllegalArgumentException specified location is not valid or
     *   the value isn't a number.
     */
    public int getInt(int location)
    {
        checkValidity(location);

        Object rawValue = null;

        synchronized(mValueMap)
        {
            rawValue = mValueMap.get(new Integer(location));
        }

        // Any Number is accepted and narrowed with intValue, so a stored Long or Double is
        // truncated to an int. A null or non-Number value is logged and rejected.
        if ((null != rawValue) && (rawValue instanceof Number))
        {
            return ((Number)rawValue).intValue();
        }
        else
        {
            StringBuffer message = new StringBuffer(286);

            message.append("Specified location ");
            message.append(location);
            message.append(" does not store a ");
            message.append("number. Use getValue() to ");
            message.append("retrieve the actual value.");

            sE1Logger.severe(JdeLogComponent.METADATA,
                             message.toString(),
                             null,
                             null,
                             null);

            throw new IllegalArgumentException("Specified location " +
                location + " does not store a number. Use getValue() to " +
                "retrieve the actual value.");
        }
    }

    /**
     * Returns the {@code int} value specified by the {@code alias} argument.
     * If the value is not an {@code int}, an exception will be thrown.<p>
     * @param alias the alias of the value.
     * @return  the {@code int} value specified by the {@code alias} argument.
     */
    public int getInt(String alias)
    {
        // The checkValidity throws an IllegalArgumentException, so it is
        // safe not to catch it.
        checkValidity(alias);

        // checkValidity guarantees the alias is in the map, so this lookup is not null as long as
        // the map holds no null values.
        return getInt(((Integer)mAliasLocationMap.get(alias)).intValue());
    }

    /**
     * Gets the number of values in this key.<p>
     * @return the number of values in this key
     */
    public int getKeyValueCount()
    {
        synchronized(mValueMap)
        {
            return mValueMap.size();
        }
    }


    /**
     * Gets the value located at {@code location}.
     * @param location the location of the value
     * @return An object that represents the value located at {@code location}.
     * This returned object will be the object that was set in the JDESpecKey.
     * A single int set with {@link #setValue(int, int)} is returned as an
     * Integer object.
     */
    public Object getValue(int location)
    {
        checkValidity(location);

        synchronized(mValueMap)
        {
            return mValueMap.get(new Integer(location));
        }
    }

    /**
     * Gets the value associated with {@code alias}.
     * @param alias the alias / name of this value.
     * @return An object that represents the value located at the location
     * of {@code alias}.
     */
    public Object getValue(String alias)
    {
        checkValidity(alias);

        return getValue(((Integer)mAliasLocationMap.get(alias)).intValue());
    }

    /**
     * Sets the integer value at <code>location</code> to <code>value</code>.
     */
    public void setValue(int location, int value)
    {
        checkValidity(location);

        synchronized(mValueMap)
        {
            // The value is stored boxed, so getValue returns an Integer for values set this way.
            mValueMap.put(new Integer(location),
                          new Integer(value));
        }
    }

    /**
     * Sets the integer value at <code>alias</code> to <code>value</code>.
     * @param alias the location of this key to change.
     * @param value the new value of this key.
     */
    public void setValue(String alias, int value)
    {
        checkValidity(alias);

        Integer location = (Integer)mAliasLocationMap.get(alias);

        synchronized(mValueMap)
        {
            mValueMap.put(location,
                          new Integer(value));
        }
    }

    /**
     * Value to be associated to the index.
     * @param index    The index to be used with this Key.
     * @param rawData  The raw data to be associate with this Key.
     */
    public void setValue(int index, Object rawData)
    {
        checkValidity(index);

        synchronized(mValueMap)
        {
            // Any object is stored as given, including null, and containsValue then reports true
            // for that location.
            mValueMap.put(new Integer(index),
                          rawData);
        }
    }

    /**
     * Set the value associated to the alias.
     * @param alias    The alias to be used with this Key.
     * @param rawData  The raw data to be associate with this Key.
     */
    public void setValue(String alias, Object rawData)
    {
        checkValidity(alias);

        Integer location = (Integer)mAliasLocationMap.get(alias);

        synchronized(mValueMap)
        {
            mValueMap.put(location,
                          rawData);
        }
    }

    //////////////////////////////////////
    //
    // Overriding Object methods
    //
    //////////////////////////////////////

    /**
     * Standard equals.  The two {@link JDESpecKey}s are considered
     * equal if the values of all the keys are the same.
     *
     * @param obj the object to compare with.
     * @return true if both keys hold equal values, false otherwise.
     * @see Object#equals
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (obj == null || obj.getClass() != this.getClass())
        {
            return false;
        }

        SpecKeyImpl otherRep = (SpecKeyImpl)obj;

        // If the key counts aren't the same, then we can't
        // be equal.
        if (this.getKeyValueCount() != otherRep.getKeyValueCount())
        {
            return false;
        }

        // This compares the stored values location by location, wherever they were set, and null
        // values are allowed. Index numbers and aliases take no part in equality.
        Map thisValues;
        synchronized (mValueMap)
        {
            thisValues = new HashMap(mValueMap);
        }

        Map otherValues;
        synchronized (otherRep.mValueMap)
        {
            otherValues = new HashMap(otherRep.mValueMap);
        }

        return thisValues.equals(otherValues);
    }

    /**
     * Standard {@code Object} method.  Computes the hash code based
     * on the values of each entry in the key.
     *
     * @return {@code this} key's hash code.
     * @see java.lang.Object#hashCode
     */
    public int hashCode()
    {
        // This folds the hash of the same location-to-value entries that equals compares, so equal
        // keys hash alike.
        int result = 17;

        synchronized (mValueMap)
        {
            result = 37 * result + mValueMap.hashCode();
        }

        return result;
    }

    /**
     * Creates a {@code String} representation of the key. It is created using
     * {@link #getColumnAliases} and {@link Object#toString}.
     */
    public String toString()
    {
        String[] columns = this.getColumnAliases();

        // The initial capacity allows about 20 characters per column. Every alias is listed, and a
        // location with no value prints as null, for example "A=1,B=null".
        StringBuffer writer = new StringBuffer(columns.length * 20);

        for (int index = 0; index < columns.length; index++)
        {
            if (index > 0)
            {
                writer.append(",");
            }

            writer.append(columns[index]);
            writer.append("=");
            writer.append(this.getValue(index));
        }

        return writer.toString();
    }

    //////////////////////////////////////
    //
    // Convenience methods
    //
    //////////////////////////////////////

    /**
     * Checks if the {@code location} is valid. A location is valid
     * if it is within the number of column aliases.
     * @param location the location of the value to check.
     */
    private void checkValidity(int location)
    {
        // Valid locations run from 0 to mAlias.length-1, so with three aliases, 3 is rejected. The
        // failure is logged at severe before the IllegalArgumentException is thrown.
        if ((location < 0) ||
            (location >= mAlias.length))
        {
            StringBuffer message = new StringBuffer(286);

            message.append("Specified location ");
            message.append(location);
            message.append(" is outside the Spec Key limit");

            sE1Logger.severe(JdeLogComponent.METADATA,
                             message.toString(),
                             null,
                             null,
                             null);

            throw new IllegalArgumentException("Specified location " +
                location + " is outside the Spec Key limit");
        }
    }

    /**
     * Checks if the {@code alias} is valid. A alias is valid
     * if it exists in the map.
     * @param alias the value of alias to check.
     */
    private void checkValidity(String alias)
    {
        if (!mAliasLocationMap.containsKey(alias))
        {
            sE1Logger.severe(JdeLogComponent.METADATA,
                             alias + " does not exist in  Spec Key",
                             null,
                             null,
                             null);

            throw new IllegalArgumentException(alias +
                " does not exist in  Spec Key");
        }
    }

    public String getIDAsString()
    {
        return TypeUtils.getSpecKey(this);
    }


    @Override
    public void releaseSpecKeys()
    {
        // After release the key must not be used, because the accessors dereference the nulled
        // maps. The alias array and index numbers are left in place.
        this.mValueMap.clear();
        this.mValueMap = null;
        this.mAliasLocationMap = null;
    }
}
