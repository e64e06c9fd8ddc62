package com.brivoza.database.base;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A JDBFieldAssignment represents an assignment of field values used to
 * create, identify, or set field values within a new JDBRecord used for JDBDatabase
 * operations. It consists of the combination of field name and field value.
 * <P>
 * The field names are represented as JDBFields.
 *
 * <p>Fields may be implicitly associated with a database object when the application uses
 * the JDBField(String) selector and if the application only uses one JDBDatabaseObject at a time in its accesses.
 * Otherwise a JDBField(String) selector may be disallowed.
 *
 * <PRE>
 *   JDBFieldAssignment assignment = new JDBFieldAssignment("hrsh", new Integer(4));
 * </PRE>
 *
 * <p> It is also an error to specify an JDBFieldAssignment if the database object is (1) ambiguous or
 * (2) not involved in the query. In this case, the field should be
 * qualified against a particular database object.
 * For example:</p>
 *
 * <PRE>
 *   JDBFieldAssignment assignment = new JDBFieldAssignment(new JDBField(new JDBTable("employee"), "hrsh"), new Integer(4));
 * </PRE>
 *
 * <p>Field functions such as SUM or COUNT are not allowed in JDBFieldAssignments.</p>
 *
 * @see com.brivoza.database.base.JDBDatabaseObject
 * @see com.brivoza.database.base.JDBFieldFunction
 * @see com.brivoza.database.base.JDBField
 * @see com.brivoza.database.base.JDBQuery
 */
public class JDBFieldAssignment implements JDBFieldMap, Serializable {
    /**
     * Type recorded when the caller gives none.
     */
    private static final Class TYPE_UNKNOWN = Object.class;
    /**
     * Length recorded when the caller gives none, and the meaning of -1 in a lengths array.
     */
    private static final int LENGTH_NOT_APPLICABLE = -1;

    /**
     * Entry count, equal to the size of both collections and to the index the next new field
     * receives.
     */
    private int mFieldCount = 0;
    /**
     * A live view of this assignment's entries, not a snapshot.
     */
    private JDBFieldMetaData mFieldMetaData = new MyFieldMetaData();
    /**
     * Entries in insertion order, where the position is the field index.
     */
    private List mIndexedEntries;
    /**
     * Maps each JDBField, by its text, to its index and value. Values live in both collections and
     * must be updated together.
     */
    private Map mMappedEntries;

    /**
    * Constructs an empty field assignment.
    */
    public JDBFieldAssignment() { this(0); }

    /**
     * Constructs an empty field assignment with an assignment with the
     * given capactity.
     * @param capacity Initial capacity of assignment
     */
    public JDBFieldAssignment(int capacity) {
        mIndexedEntries = new ArrayList(capacity);
        mMappedEntries = new HashMap(capacity);
    }

    /**
    * Constructs a field assignment from the given field name and value.
    *
    * @param field The field name.
    * @param value The field value.
    * @exception com.brivoza.database.base.JDBException This gets thrown if field's name
    * cannot be parsed.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If field is null.
    */
    public JDBFieldAssignment(String field, Object value)
        throws JDBException
    {
        this(1);
        addField(field, value);
    }

    /**
    * Constructs a field assignment from the given field name, value, length and class type.
    *
    * @param field The field name.
    * @param value The field value.
    * @param length The field length.
    * @param type The field type.
    * @exception com.brivoza.database.base.JDBException This gets thrown if field's name
    * cannot be parsed.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If field is null.
    */
    public JDBFieldAssignment(String field, Object value, int length, Class type)
        throws JDBException
    {
        this(1);
        addField(field, value, length, type);
    }

    /**
    * Constructs a field assignment from the given array of field names and array of values.
    *
    * @param fields The array of field names. Each field name value pair must
    *   be matched in the array positions. The
    *   array length must match the value array length.
    * @param values The array of values.
    * @exception com.brivoza.database.base.JDBException This gets thrown if a field's name
    * cannot be parsed or is duplicated.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If either fields or values is null.
    * @exception IllegalArgumentException If the length of fields does not
    *   match the length of values.
    */    
    public JDBFieldAssignment(String[] fields, Object[] values)
        throws JDBException
    {
        // values.length is read first, so a null values array throws NullPointerException before
        // fields is examined.
        this(values.length);
        setFields(fields, values);
    }

    /**
    * Constructs a field assignment from the given array of field names, array of values, a
    * array of field lengths and an array of field types.
    *
    * @param fields The array of field names.
    * @param values The array of values. Each field name value pair must
    *   be matched in the array positions.
    * @param lengths The array of field byte lengths. A
    *   length value of -1 indicates no length to be used.
    * @param types The array of field types.
    * @exception com.brivoza.database.base.JDBException This gets thrown if a field's name
    * cannot be parsed or is duplicated.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If fields or values is null.
    *   The lengths and types parameters may be null.
    * @exception IllegalArgumentException If the length of values
    *   does not match the length of fields or if lengths or
    *   types are specified <i>and</i> don't match the fields string array length.
    */
    public JDBFieldAssignment(String[] fields, Object[] values, int[] lengths, Class[] types)
        throws JDBException
    {
        this(values.length);
        setFields(fields, values, lengths, types);
    }

    /**
    * Constructs a field assignment from the given field and value.
    *
    * @param field The field.
    * @param value The field value.
    * @exception IllegalArgumentException If field has Field Function,
    *   which is not allowed in JDBFieldAssignment entries.
    * @exception NullPointerException If field is null.
    */
    public JDBFieldAssignment(JDBField field, Object value) {
        this(1);

        // Only the JDBField constructors and setFields reject functions. addField and addFields
        // accept them.
        if (field.getFieldFunction() != null)
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBFieldAssignment");

        addField(field, value);
    }

    /**
    * Constructs a field assignment from the given field, value, length, and class type.
    *
    * @param field The field.
    * @param value The field value.
    * @param length The field length.
    * @param type The field type.
    * @exception IllegalArgumentException If field has Field Function,
    *   which is not allowed in JDBFieldAssignment entries.
    * @exception NullPointerException If field is null.
    */
    public JDBFieldAssignment(JDBField field, Object value, int length, Class type) {
        this(1);

        if (field.getFieldFunction() != null)
            throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields of JDBFieldAssignment");

        addField(field, value, length, type);
    }

    /**
    * Constructs a field assignment from the given array of fields
    * and array of values.
    *
    * @param fields The array of fields. Each field value pair must
    *   be matched in the array positions. The array length
    *   must match the value array length and field names must
    *   be unique.
    * @param values The array of values.
    * @exception IllegalArgumentException If field has Field Function,
    *   which is not allowed in JDBFieldAssignment entries.
    * @exception NullPointerException If fields is null, any
    *   of the fields are null, or if values is null.
    * @exception IllegalArgumentException If the length of fields does not
    *   match the length of values.
    * @exception com.brivoza.database.base.JDBException This gets thrown if any of the
    *   fields are duplicates.
    */
    public JDBFieldAssignment(JDBField[] fields, Object[] values)
        throws JDBException
    {
        this(values.length);
        setFields(fields, values);
    }

    /**
    * Constructs a field assignment from the given array of fields
    * and array of values, a
    * array of field lengths and an array of field types.
    *
    * @param jdbFields The array of fields. Each field value pair must
    *   be matched in the array positions. The array length
    *   must all match and field names must
    *   be unique.
    * @param values The array of values.
    * @param lengths The array of field byte lengths. A
    *   length value of -1 indicates no length to be used.
    * @param types The array of field types.
    * @exception IllegalArgumentException If field has Field Function,
    *   which is not allowed in JDBFieldAssignment entries.
    * @exception NullPointerException If fields is null, any
    *   of the fields are null, or if values is null.
    * @exception IllegalArgumentException If the length of fields does not
    *   match the length of values or if either the lengths
    *   or types parameters do not match the fields string array length.
    * @exception com.brivoza.database.base.JDBException This gets thrown if any of the
    *   fields are duplicates.
    */
    public JDBFieldAssignment(JDBField[] jdbFields, Object[] values, int[] lengths, Class[] types)
        throws JDBException
    {
        this(values.length);
        setFields(jdbFields, values, lengths, types);
    }

    /**
    * Adds an entry to this field assignment using the given field and value.
    *
    * @param field The field.
    * @param value The field value.
    * @exception com.brivoza.database.base.JDBException This gets thrown if field's name
    * cannot be parsed.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If field is <I>null</I>.
    */
    public void addField(String field, Object value)
        throws JDBException
    {
        JDBField jdbField = JDBField.newField(field);
        addField(jdbField, value, LENGTH_NOT_APPLICABLE, TYPE_UNKNOWN);
    }

    /**
    * Adds an entry to this field assignment using the given field and value, length and class type.
    *
    * @param field The field.
    * @param value The field value.
    * @param length The field length.
    * @param type The class type for the field.
    * @exception com.brivoza.database.base.JDBException This gets thrown if field's name
    * cannot be parsed.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If field is <I>null</I>.
    */
    public void addField(String field, Object value, int length, Class type)
        throws JDBException
    {
        JDBField jdbField = JDBField.newField(field);
        addField(jdbField, value, length, type);
    }

    /**
    * Adds an entry to this field assignment using the given field and
    * value.
    *
    * @param field The field.
    * @param value The field value.
    * @exception NullPointerException If field is <I>null</I>.
    */
    public void addField(JDBField field, Object value) { addField(field, value, LENGTH_NOT_APPLICABLE, TYPE_UNKNOWN); }

    /**
    * Adds an entry to this field assignment using the given field and
    * value. An existing entry for the same field is replaced.
    *
    * @param field The field.
    * @param value The field value.
    * @param length The field byte length. 
    * @param type The field class type. 
    * @exception NullPointerException If field is <I>null</I>.
    */
    public void addField(JDBField field, Object value, int length, Class type) {
        if (field == null)
            throw new NullPointerException("field");

        // Lookup uses JDBField equality, that is, its text. Names differing only in case are the
        // same field, while unqualified HRSH and emp.HRSH are different fields.
        MappedEntry mappedEntry = (MappedEntry)mMappedEntries.get(field);

        if (mappedEntry == null) {
            // Post-increment gives the new entry the current count as its index, which is exactly
            // its list position after add.
            mappedEntry = new MappedEntry(mFieldCount++, value);
            mMappedEntries.put(field, mappedEntry);
            mIndexedEntries.add(new IndexedEntry(field, length, type, value));
        }
        else {
            int fieldIndex = mappedEntry.getFieldIndex();

            mappedEntry.setValue(value);
            // An existing field keeps its position, but its length and type are replaced as well.
            // The two-argument addField therefore resets them to -1 and Object.
            mIndexedEntries.set(fieldIndex, new IndexedEntry(field, length, type, value));
        }
    }

    /**
     * Adds all the fields of a map into a JDBFieldAssignment
     * @param fields JDBFieldMap object containing field names and values from which we need to create
     * a JDBFieldAssignment.
     */
    public void addFields(JDBFieldMap fields) throws JDBException
    {
        if ( fields == null )
            throw new NullPointerException("fieldMap");
        
        // Copies in the source's index order. Fields already present keep their positions and take
        // the new values.
        JDBFieldMetaData fieldMetaData = fields.getFieldMetaData();
        int numFields = fieldMetaData.getFieldCount();
        
        for ( int i = 0; i < numFields; i++ )
            addField(fieldMetaData.getField( i ), fields.getValue( i ),
            		 fieldMetaData.getFieldLength( i ),
            		 fieldMetaData.getFieldType( i ));
        
    }
    
    /**
    * Clears all the fields and values in this JDBFieldAssignment.
    */
    public void clearFields() {
        // Nothing else removes entries, so indexes stay dense from 0 to mFieldCount - 1.
        mMappedEntries.clear();
        mIndexedEntries.clear();
        mFieldCount = 0;
    }

    /**
    * Compares this JDBFieldAssignment to the specified object. This test is true
    * if and only if (1) it has the same field count as the argument
    * and (2) the field values are equal at each corresponding index in the two
    * field assignments. Field name equality is not
    * compared.
    *
    * @param object The object to compare against this JDBFieldAssignment.
    * @return True if the given object represents an JDBFieldAssignment
    *   equivalent to this JDBFieldAssignment, or false otherwise.
    */
    public boolean equals(Object object) {
        if (object == this) return true;

        if (object instanceof JDBFieldAssignment) {
            JDBFieldAssignment assignment = (JDBFieldAssignment) object;

            // Field names are not compared. Two assignments holding the same values in the same
            // order are equal even when their fields differ.
            if (mFieldCount != assignment.mFieldCount) return false;

            try {
                for (int i = 0; i < mFieldCount; ++i) {
                    Object value = getValue(i);
                    Object otherValue = assignment.getValue(i);

                    if (value == null ? otherValue != null : !value.equals(otherValue))
                        return false;
                }
            }
            catch (JDBException ex) {
                // All indexes are below both counts, so getValue does not throw here.
                return false;
            }

            return true;
        }

        return false;
    }

    public JDBFieldMetaData getFieldMetaData()
    {
        return mFieldMetaData;
    }

    /**
    * Returns the value of the JDBField assigned to the
    * zero-realtive index as a String object.
    *
    * @param index The index of the JDBField for which to return the
    * value.
    * @return The value or null if the value is null.
    * @exception JDBException is thrown with errorCode
    *   JDBErrorCode.FIELD_NOT_VALID if the given field index is out of range. That is,
    *   if the field index is less than zero or greater than
    *   or equal to the number of fields.
    */
    public String getString(int index)
        throws JDBException
    {
        Object value = getValue(index);

        // A null value stays null rather than becoming the text "null".
        if (value == null)
            return null;
        else
            return value.toString();
    }

    /**
    * Returns the value of the JDBField assigned to a given field
    * as a String object.
    *
    * @param field The name of the JDBField for which to return the
    * value.
    * @return The value or null if the value is null.
    * @exception JDBException is thrown with errorCode
    *   JDBErrorCode.FIELD_NOT_VALID if the field name is not stored in this assignment,
    *   or if the field name cannot be parsed.
    */
    public String getString(String field)
        throws JDBException
    {
        Object value = getValue(field);

        if (value == null)
            return null;
        else
            return value.toString();
    }

    /**
    * Returns the value of the JDBField to which a given field
    * maps as a String object.
    *
    * @param field The JDBField for which to return the
    * value.
    * @return The value or null if the value is null.
    * @exception JDBException is thrown with errorCode
    *   JDBErrorCode.FIELD_NOT_VALID if the value is not stored in this assignment
    *   for the given field.
    */
    public String getString(JDBField field)
        throws JDBException
    {
        Object value = getValue(field);

        if (value == null)
            return null;
        else
            return value.toString();
    }

    /**
    * Returns the value of the JDBField assigned to the
    * zero-realtive index.
    *
    * @param index The index of the JDBField for which to return the
    * value.
    * @return The value.
    * @exception com.brivoza.database.base.JDBException is thrown with errorCode
    *   JDBErrorCode.FIELD_NOT_VALID if the given field index is out of range. That is,
    *   if the field index is less than zero or greater than
    *   or equal to the number of fields.
    */
    public Object getValue(int index)
        throws JDBException {
        // The index is checked against the count so that callers get a JDBException rather than
        // the list's own exception.
        if (index < 0 || index >= mFieldCount)
            throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));

        return((IndexedEntry)mIndexedEntries.get(index)).getValue();
    }

    /**
    * Returns the value of the JDBField assigned to the
    * given field.
    *
    * @param field The name of the JDBField for which to return the
    * value.
    * @return The value.
    * @exception JDBException is thrown with errorCode
    *   JDBErrorCode.FIELD_NOT_VALID if the field name is not stored in this assignment,
    *   or if the field name cannot be parsed.
    */
    public Object getValue(String field) throws JDBException {
        if (field == null) throw new NullPointerException("field");

        // A name that fails to parse raises JDBException with newField's parse error code.
        return getValue(JDBField.newField(field));
    }

    /**
    * Returns the value of the JDBField to which a given field
    * maps.
    *
    * @param field The JDBField for which to return the
    * value.
    * @return The value.
    * @exception JDBException is thrown with errorCode
    *   JDBErrorCode.FIELD_NOT_VALID if the value is not stored in this assignment.
    */
    public Object getValue(JDBField field)
        throws JDBException
    {
        if (field == null) throw new NullPointerException("field");

        // containsKey is needed because a stored value may be null, and get alone cannot tell that
        // apart from an absent field.
        if (!mMappedEntries.containsKey(field))
            throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, field);

        return((MappedEntry)mMappedEntries.get(field)).getValue();
    }

    /**
    * Computes the hash code of this JDBFieldAssignment. The hash code
    * is computed by accumulating the hash code of its values.
    *
    * @return The hash code value for this object.
    */
    public int hashCode() {
        // Uses values only, in index order, to stay consistent with equals. Example: values 1 and
        // null give 37 * (37 * 17 + 1) + 0 = 23310.
        int hash = 17;

        for (int i = 0; i < mFieldCount; ++i) {
            Object value = ((IndexedEntry)mIndexedEntries.get(i)).getValue();
            hash = 37 * hash + (value == null ? 0 : value.hashCode());
        }

        return hash;
    }

    /**
    * Sets the fields and values of this field assignment from the given array of field names and array of values.
    *
    * @param fields The array of field names. Each field name value pair must
    *   be matched in the array positions. The
    *   array length must match the value array length. Any
    *   preexisting fields and values in this field assignment are removed.
    * @param values The array of values.
    * @exception com.brivoza.database.base.JDBException If any of the fields names either cannot be parsed or are
    * duplicated.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If fields, any field entry, or values is null.
    * @exception IllegalArgumentException If the length of fields does not match
    *   the length of values.
    */
    public void setFields(String[] fields, Object[] values) throws JDBException {
        if (fields == null) throw new NullPointerException("fields");

        // All names are parsed before current entries are touched, so a bad name leaves the
        // assignment unchanged.
        JDBField[] jdbFields = JDBField.newArray(fields);
        setFields(jdbFields, values, (int[])null, (Class[])null);
    }

    /**
    * Sets the fields and values of this field assignment from the given array of field names, array of values, a
    * array of field lengths and an array of field types.
    *
    * @param fields The array of field names. Each field name value pair must
    *   be matched in the array positions.
    * @param values The array of values.
    * @param lengths The array of field byte lengths. A
    *   length value of -1 indicates no length to be used.
    * @param types The array of field types.
    * @exception com.brivoza.database.base.JDBException If any of the fields names either cannot be parsed or are
    * duplicated.
    * @see com.brivoza.database.base.JDBField#newField(java.lang.String)
    * @exception NullPointerException If fields, any field entry, or values is null.
    * @exception IllegalArgumentException If the length of fields does not match
    *   the length of values, or if either the lengths
    *   or types parameters do not match the fields string array length.
    */    
    public void setFields(String[] fields, Object[] values, int[] lengths, Class[] types)
        throws JDBException
    {
        if (fields == null) throw new NullPointerException("fields");

        JDBField[] jdbFields = JDBField.newArray(fields);
        setFields(jdbFields, values, lengths, types);
    }

    /**
    * Sets the field and values of this field assignment from the given array of fields
    * and array of values.
    *
    * @param jdbFields The array of fields. Each field value pair must
    *   be matched in the array positions. The array length
    *   must match the value array length. Any
    *   preexisting fields and values in this field assignment are removed.
    * @param values The array of values.
    * @exception IllegalArgumentException If field has Field Function,
    *   which is not allowed in JDBFieldAssignment entries.
    * @exception IllegalArgumentException If length of fields does not
    *   match
    *   the length of values.
    * @exception com.brivoza.database.base.JDBException This gets thrown If any
    *   of the fields entries are duplicates.
    * @exception NullPointerException If the fields are null, any of the
    *   jdbFields are null, or if the values are null.
    */
    public void setFields(JDBField[] jdbFields, Object[] values)
        throws JDBException
    {
        setFields(jdbFields, values, (int[])null, (Class[])null);
    }

    /**
    * Sets the fields and values of this field assignment from the given array of fields
    * and array of values.
    *
    * @param jdbFields The array of fields. Each field value pair must
    *   be matched in the array positions.
    * @param values The array of values.
    * @param lengths The array of field byte lengths. A
    *   length value of -1 indicates no length to be used.
    * @param types The array of field types.
    * @exception IllegalArgumentException If field has Field Function,
    *   which is not allowed in JDBFieldAssignment entries.
    * @exception IllegalArgumentException If length of fields does not
    *   match
    *   the length of values or if either the lengths
    *   or types parameters do not match the fields string array length.
    * @exception com.brivoza.database.base.JDBException This gets thrown If any
    *   of the fields entries are duplicates.
    * @exception NullPointerException If the fields are null, any of the
    *   jdbFields are null, or if the values are null.
    */
    public void setFields(JDBField[] jdbFields, Object[] values, int[] lengths, Class[] types)
        throws JDBException
    {
        if (jdbFields == null)
            throw new NullPointerException("fields");

        if (values == null)
            throw new NullPointerException("values");

        // lengths and types may be null. When given, they must have the same length as the fields.
        if (jdbFields.length != values.length)
            throw new IllegalArgumentException("values");

        if (lengths != null)
            if (jdbFields.length != lengths.length)
                throw new IllegalArgumentException("lengths");

        if (types != null)
            if (jdbFields.length != types.length)
                throw new IllegalArgumentException("types");

        // Short-circuit out if there is a simple error in any of the
        // fields.
        Set fieldSet = new HashSet();

        // Every check finishes before clearFields, so on any error the previous entries survive.
        // Duplicates are detected by text, the same rule the map uses.
        for (int i = 0; i < jdbFields.length; ++i) {
            if (jdbFields[i] == null)
                throw new NullPointerException("fields[" + i + "]");

            if (fieldSet.contains(jdbFields[i]))
                throw new JDBException(JDBErrorCode.DUPLICATE_FIELD, jdbFields[i]);

            if (jdbFields[i].getFieldFunction() != null)
                throw new IllegalArgumentException("JDBFieldFunction is not allowed in JDBFields[" + i +
                "] of JDBFieldAssignment::setFields");

            fieldSet.add(jdbFields[i]);
        }

        // Past this point addField cannot fail, so the replacement is all or nothing.
        clearFields();

        for (int i = 0; i < jdbFields.length; ++i) {
            int length;

            // Null lengths or types arrays fall back to -1 and Object for every field.
            if (lengths != null)
                length = lengths[i];
            else
                length = LENGTH_NOT_APPLICABLE;

            Class type;

            if (types != null)
                type = types[i];
            else
                type = TYPE_UNKNOWN;

            addField(jdbFields[i], values[i], length, type);
        }
    }

    /**
    * Returns a textual representation of this JDBFieldAssignment. The textual representation takes the
    * form "field0 = value0, ..., fieldI = valueI" .
    * 
    * @return A String of the form "name0 = value0, ..., name1 = value1".
    */
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        boolean firstOne = true;

        // Output follows HashMap order, not field index order.
        Iterator iterator = mMappedEntries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();

            if (firstOne)
                firstOne = false;

            else
                stringBuffer.append(", ");

            stringBuffer.append(entry.getKey());
            stringBuffer.append(" = ");
            stringBuffer.append(((MappedEntry)entry.getValue()).getValue());
        }

        return stringBuffer.toString();
    }

    /**
     * Per-index record in mIndexedEntries, replaced whole on update rather than modified.
     */
    private static class IndexedEntry implements Serializable {
        private JDBField mField;
        private int mFieldLength;
        private Class mFieldType;
        private Object mValue;

        IndexedEntry(JDBField field, int length, Class type, Object value) {
            mField = field;
            mFieldLength = length;
            mFieldType = type;
            mValue = value;
        }

        JDBField getField() { return mField; }

        int getFieldLength() { return mFieldLength; }

        Class getFieldType() { return mFieldType; }

        Object getValue() { return mValue; }
    }

    /**
     * Map-side record. Its index points into mIndexedEntries, and its value must equal the value
     * stored there.
     */
    private static class MappedEntry implements Serializable {
        private int mFieldIndex;
        private Object mValue;

        MappedEntry(int fieldIndex, Object value) {
            mFieldIndex = fieldIndex;
            mValue = value;
        }

        int getFieldIndex() { return mFieldIndex; }

        Object getValue() { return mValue; }

        void setValue(Object value) {
            mValue = value;
        }
    }

    /**
     * Inner class, so it reads this assignment's current state. Count and fields follow every add
     * and clear.
     */
    private class MyFieldMetaData implements JDBFieldMetaData, Serializable {
        public int findField(JDBField field) {
            // Returns -1 for a field not in this assignment.
            MappedEntry entry = (MappedEntry)mMappedEntries.get(field);

            if (entry == null)
                return -1;

            return entry.getFieldIndex();
        }

        public int getFieldCount() {
            return mFieldCount;
        }

        public JDBField getField(int index)
        throws JDBException {
            if (index < 0 || index >= mFieldCount)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));

            return((IndexedEntry)mIndexedEntries.get(index)).getField();
        }

        public int getFieldLength(int index)
        throws JDBException {
            if (index < 0 || index >= mFieldCount)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));

            return((IndexedEntry)mIndexedEntries.get(index)).getFieldLength();
        }

        public Class getFieldType(int index)
        throws JDBException {
            if (index < 0 || index >= mFieldCount)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));

            return((IndexedEntry)mIndexedEntries.get(index)).getFieldType();
        }

		/**
		 * An assignment has no result set, so this always returns null.
		 */
		public ResultSetMetaData getResultSetMetaData() {
			return null;
		}

    }
}
