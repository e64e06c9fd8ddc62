package com.brivoza.database.base;

import java.io.Serializable;

/**
 * A field used to query a JDBRecordSet obtained for a JDBQuery.
 * <P>
 * The database framework supports two kinds of JDBFields. Normal JDBFields are associated
 * with fields contained within a particular database JDBDatabaseObject, specified either implicitly or explicitly
 * at the time of a JDBQuery. Function JDBFields are associated with a particular JDBFieldFunction, such as
 * Count.
 *
 * <p>Fields may be implicitly associated with a content JDBDatabaseObject when the application uses
 * the JDBField(String) selector and if the application only uses one JDBDatabaseObject at a time in its accesses.
 * Otherwise a JDBField(String) selector is disallowed at the time of the query.</p>
 *
 * <p> It is considered an error to specify a JDBField(String) selector if the query involves more than
 * one database object and it is disallowed at the time of the query. In this case, the field should be
 * qualified against a particular database object.
 * For example:</p>
 *
 * <PRE>
 *   new JDBField(new JDBTable("employee"), "hrsh");
 * </PRE>
 *
 * <p>Field Functions such as Count may be specified when querying a JDBField.</p>
 *
 * <PRE>
 *   new JDBField(new JDBTable("employee"), "hrsh", JDBFieldFunction.COUNT);
 * </PRE>
 *
 * @see com.brivoza.database.base.JDBDatabaseObject
 * @see com.brivoza.database.base.JDBFieldFunction
 * @see com.brivoza.database.base.JDBQuery
 */
public class JDBField implements Serializable {
    /**
     * Used as the token text in parse error reports.
     */
    private static final String DOT = ".";
    /**
     * Separator between table, field and instance.
     */
    private static final char DOT_CH = '.';

    /**
     * A JDBField that represents the function COUNT(*).
     */
    public static final JDBField COUNT_ALL_FIELD = new JDBField((String)null, JDBFieldFunction.COUNT);

    /**
     * Textual form of this field. equals and hashCode depend on it alone, so every constructor
     * must set it. setAlias replaces it, which also changes how this field compares and hashes.
     */
    private String mAsString = null;
    private JDBDatabaseObject mDatabaseObject = null;
    private String mField;
    private JDBFieldFunction mFieldFunction;
    /**
     * Zero means no instance was given. matches treats it as a wildcard, and the text leaves it
     * out.
     */
    private int mInstance = 0;

    /**
    * Constructs a JDBField selector for a field with a unique name.
    *
    * @param field The name of the field.
    * @exception NullPointerException If the field parameter is null.
    */
    public JDBField(String field) {
        // Delegates with a null function, so a null field is rejected because COUNT was not given.
        this(field, null);
    }

    /**
    * Constructs a qualified JDBField selector.
    *
    * @param databaseObject The databaseObject that the field belongs to.
    * @param field The name of the field.
    * @exception NullPointerException If the databaseObject is null or
    *   if the field is null.
    */
    public JDBField(JDBDatabaseObject databaseObject, String field) {
        this(databaseObject, field, null);
    }

    /**
    * Constructs a qualfied JDBField selector that includes an instance specifier.
    *
    * @param databaseObject The databaseObject that the field belongs to.
    * @param field The name of the field.
    * @param instance The instance of the field to select.
    * @exception IllegalArgumentException If the instance specifier is negative.
    * @exception NullPointerException If the databaseObject is null or
    *   if the field is null.
    */
    public JDBField(JDBDatabaseObject databaseObject, String field, int instance) {
        this(databaseObject, field, instance, null);
    }

    /**
    * Constructs a JDBField selector for a field specified as a function of a
    * unique field.
    *
    * @param field The name of the field.  A null field parameter
    * can be used with the Function COUNT to specify the special selector COUNT(*).
    * @param function The function to apply to the field. 
    * @exception NullPointerException If the field parameter is null and
    *   the function is not COUNT.
    */
    public JDBField(String field, JDBFieldFunction function) {
        initializeConstructor(field, function);
    }

    /**
    * Constructs a qualified JDBField selector for a field specified as a function of a
    * unique field.
    *
    * @param databaseObject The databaseobject that the field belongs to.
    * @param field The name of the field.  A null field parameter
    * can be used with the Function COUNT to specify the special selector COUNT(*).
    * @param function The function to apply to the field.
    * @exception NullPointerException If the databaseObject is null, or if the
    *   field parameter is null and the function is not COUNT.
    */
    public JDBField(JDBDatabaseObject databaseObject, String field, JDBFieldFunction function) {
        initializeConstructor(databaseObject, field, function);
    }

    /**
    * Constructs a qualified JDBField selector for a field specified as a function of an instance of a
    * field.
    *
    * @param databaseObject The databaseobject that the field belongs to.
    * @param instance The instance of the field to select.
    * @param field The name of the field. A null field parameter
    * can be used with the Function COUNT to specify the special selector COUNT(*).
    * @param function The function to apply to the field.
    * @exception IllegalArgumentException If the instance specifier is negative. 
    * @exception NullPointerException If the databaseObject is null, or if the
    *   field parameter is null and the function is not COUNT.
    */
    public JDBField(JDBDatabaseObject databaseObject, String field, int instance,
                    JDBFieldFunction function) {
        initializeConstructor(databaseObject, field, instance, function);
    }

    /**
    * Compares this JDBField to the specified object.
    * The result is true if and only if the argument is a JDBField
    * whose textual form equals the textual form of this JDBField.
    *
    * @param object The object to compare against this JDBField.
    * @return True if the given object is represented by a JDBField
    *   equivalent to this JDBField, or false otherwise.
    */
    public boolean equals(Object object) {
        // Only the text is compared, so table objects, an instance of 0 versus none, and aliases
        // all collapse to one string. Any two COUNT(*) fields are equal whatever table they carry.
        if (object instanceof JDBField)
            return mAsString.equals(((JDBField)object).mAsString);
        else
            return false;
    }

    /**
    * Returns the database object specified by this JDBField.
    *
    * @return The database object specified when this JDBField
    *   was constructed, or null if none was specified.
    */
    public JDBDatabaseObject getDatabaseObject() { return mDatabaseObject; }
    
    /**
     * Set the database object for the JDBField.
     * @param databaseObject
     */
    public void setDatabaseObject( JDBDatabaseObject databaseObject){
        mDatabaseObject = databaseObject;
    }

    /**
    * Returns the name of the field specified by this JDBField.
    *
    * @return The name of the field specified when this JDBField
    * was constructed.
    */
    public String getField() { return mField; }

    /**
    * Returns the function applied when the field was selected.
    *
    * @return The function applied to this JDBField, or null
    * if no function was not applied.
    */
    public JDBFieldFunction getFieldFunction() { return mFieldFunction; }

    /**
    * Returns the instance qualifier on the field.
    *
    * @return The zero-relative instance qualifier specified when this JDBField
    * was created, or zero if no instance qualifer was specified.
    */
    public int getInstance() { return mInstance; }

    /**
    * Computes the hash code of this JDBField.
    *
    * @return The hash code value for this object.
    */
    public int hashCode() {
        // Derived from the text only, matching equals.
        return 629 + mAsString.hashCode();
    }

    /**
    * Returns true if this JDBField matches the specified JDBField parameter.
    * The four JDBField parameter values (JDBDatabaseObject, name, JDBFieldFunction, and instance specifier) must
    * match, except that JDBDatabaseObject or instance specifier should be ignored
    * if either JDBField was constructed without one.
    * @param field The JDBField to be tested for matching.
    * @return True if this JDBField matches the specified field, false otherwise.
    */
    public boolean matches(JDBField field) {
        // Checks run in the order table, function, name, instance, and each block runs only while
        // the earlier ones matched. A null table or an instance of 0 on either side acts as a
        // wildcard. Function and name must agree exactly, with both null counting as a match.
        // Names are upper-cased on construction, so their case has no effect. Example: a field for
        // HRSH with no table matches table emp, HRSH, instance 2.
        boolean matches;

        JDBDatabaseObject jdbDatabaseObject = field.getDatabaseObject();
        String f = field.getField();
        JDBFieldFunction fieldFunction = field.getFieldFunction();
        int instance = field.getInstance();

        testDatabaseObject : {
            if (jdbDatabaseObject == null || mDatabaseObject == null) {
                // if a jdbDatabaseObject is missing on either side,
                // skip this test
                matches = true;
                break testDatabaseObject;
            }
            matches = jdbDatabaseObject.equals(mDatabaseObject);
        }
        if (matches) {
            testFunction : {
                if (fieldFunction == null) {
                    // if the input field function is missing,
                    // we require mFieldFunction to be missing.
                    matches = (mFieldFunction == null);
                    break testFunction;
                }
                // Functions are compared by reference, not by equals.
                matches = (fieldFunction == mFieldFunction);
            }
            if (matches) {
                testField : {
                    if (f == null) {
                        // if the input field name is missing,
                        // we require mField to be missing.
                        matches = (mField == null);
                        break testField;
                    }
                    matches = f.equals(mField);
                }
                if (matches) {
                    testInstance : {
                        if (instance == 0 || mInstance == 0) {
                            // if an instance is missing on either side,
                            // skip this test
                            matches = true;
                            break testInstance;
                        }
                        matches = (instance == mInstance);
                    }
                }
            }
        }
        
        return(matches);
    }

    /**
    * Constructs a new array of JDBFields from a given array of unique field names.
    *
    * @param fields The fields whose names are to be converted to JDBFields.
    * @return The newly constructed array of JDBFields that correspond to the
    *   given fields.
    * @exception NullPointerException If the fields parameter is null.
    *   That is, if fields is null.
    */
    static JDBField[] newArray(String[] fields) throws JDBException {
        // A parse failure on any element aborts with no array returned. A null element throws
        // NullPointerException from newField.
        JDBField[] jdbFields = new JDBField[fields.length];

        for (int i = 0; i < fields.length; ++i)
            jdbFields[i] = newField(fields[i]);

        return jdbFields;
    }

    /**
    * Constructs a new JDBField from a given field name. The field can be one of the following:
    * <DL>
    * <DT>JDBDatabaseObject.field</DT>
    * <DT>JDBDatabaseObject.field.instance</DT>
    * <DT>field</DT>
    * </DL>
    * where instance is a number greater than or equal to 0.
    *
    * @param field The field whose name is to be converted to a JDBField.
    * @return The newly constructed JDBField that corresponds to the
    *   given field.
    * @exception NullPointerException If the field parameter is null.
    *   That is, if it's null.
    * @exception JDBException is thrown with errorCode either
    * <DL>
    * <DT>JDBErrorCode.PARSE_ERROR_UNEXPECTED_END</DT>
    * <DT>JDBErrorCode.PARSE_ERROR_UNEXPECTED_TOKEN</DT>
    * </DL>
    * if the field cannot be parsed.
    */
    public static JDBField newField(String field) throws JDBException {
        if (field == null)
            throw new NullPointerException("field");

        // Parsing splits on at most two dots and trims each part. Example: " emp . hrsh " gives
        // table emp and field hrsh.
        int pos1 = field.indexOf(DOT_CH);
        int pos2;

        if (pos1 < 0) {
            // non-qualified field
            field = field.trim();

            // Blank input such as "   " trims to empty and ends here.
            if (field.length() == 0)
                throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_END);

            return new JDBField(field);
        }
        else {
            // qualified field, possibly with instance number
            pos2 = field.indexOf(DOT_CH, pos1 + 1);

            if (pos2 < 0) {
                // we have a JDBTable.FIELD representation

                String databaseObject = field.substring(0, pos1).trim();
                // Example: ".hrsh" fails as a missing table with an unexpected token, and "emp."
                // fails with an unexpected end.
                String fieldName = field.substring(pos1 + 1).trim();

                // check if JDBTable is missing
                if (databaseObject.length() == 0)
                    throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_TOKEN, DOT,
                    "<databaseObject>");

                // check if field is missing
                if (fieldName.length() == 0)
                    throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_END);

                return new JDBField(
                    new JDBTable(databaseObject), fieldName);
            }

            // This check runs before the parts are validated, so "a.b.c.d" fails on the third dot
            // even though every part is present.
            if (field.indexOf(DOT_CH, pos2 + 1) >= 0)
                // the third dot is not valid.
                throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_TOKEN, DOT, "<end of string>");

            // we have a JDBTable.FIELD.INSTANCE representation
            String databaseObject = field.substring(0, pos1).trim();
            String fieldName = field.substring(pos1 + 1, pos2).trim();
            String strInstance = field.substring(pos2 + 1).trim();

            // check if JDBTable is missing
            if (databaseObject.length() == 0)
                throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_TOKEN, DOT,
                "<databaseObject>");

            // check if Field is missing
            if (fieldName.length() == 0)
                throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_TOKEN, DOT, "<field>");

            // check if instance number is missing
            if (strInstance.length() == 0)
                throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_END);

            // check if strInstance is a numeral
            int instance;

            // Example: "emp.hrsh.2" gives instance 2. A negative number such as "-1" parses, and
            // the constructor then rejects it with IllegalArgumentException, not JDBException.
            try {
                instance = Integer.parseInt(strInstance);
            }
            catch (NumberFormatException ex) {
                throw new JDBException(JDBErrorCode.PARSE_ERROR_UNEXPECTED_TOKEN, "<instance>",
                                       strInstance);
            }

            return new JDBField(new JDBTable(databaseObject), fieldName, instance);
        }
    }

    /**
    * Returns the textual form of this JDBField.
    *
    * @return The textual JDBField equivalent to the constructor parameters.
    */
    public String toString() { return mAsString; }

    /**
     * change alias name according to Function
     */
    private void changeAsString() {
        // Wraps the current text, so it must run after mAsString holds the plain or qualified
        // name. Example: emp.HRSH with a distinct function becomes <function>(DISTINCT emp.HRSH).
        // Without a function nothing changes.
        if (mFieldFunction != null) {
            StringBuffer asStringBuffer = new StringBuffer(mFieldFunction.toString());

            asStringBuffer.append("(");

            if (mFieldFunction.isDistinct())
                asStringBuffer.append("DISTINCT ");

            asStringBuffer.append(mAsString);
            asStringBuffer.append(")");

            mAsString = asStringBuffer.toString();
        }
    }

    /**
     * Unqualified form. The name is upper-cased and not checked for dots, so "emp.hrsh" passed
     * here stays the single name EMP.HRSH. A null name is allowed only with COUNT and always
     * yields the fixed text COUNT(*).
     */
    private void initializeConstructor(String field, JDBFieldFunction function) {
        mFieldFunction = function;

        if (field == null) {
            if (function != JDBFieldFunction.COUNT)
                throw new NullPointerException("field");

            mField = null;
            mAsString = "COUNT(*)";
        }
        else {
            mField = field.toUpperCase();
            mAsString = mField;
            changeAsString();
        }
    }

    private void initializeConstructor(JDBDatabaseObject databaseObject, String field,
                                       JDBFieldFunction function) {
        if (databaseObject == null)
            throw new NullPointerException("databaseObject");

        mFieldFunction = function;
        mDatabaseObject = databaseObject;

        // With a null name the table is stored but left out of the text, so COUNT(*) on any table
        // equals COUNT_ALL_FIELD.
        if (field == null) {
            if (function != JDBFieldFunction.COUNT)
                throw new NullPointerException("field");

            mField = null;
            mAsString = "COUNT(*)";
        }
        else {
            // A dot in the name would produce text that newField reads back as a different
            // table.field.instance shape.
            if (field.indexOf(DOT_CH) >= 0)
                throw new IllegalArgumentException("field");

            mField = field.toUpperCase();

            StringBuffer asStringBuffer = new StringBuffer();

            // Example: a table whose name is emp and field hrsh give emp.HRSH.
            asStringBuffer.append(databaseObject.getName());
            asStringBuffer.append(DOT_CH);
            asStringBuffer.append(mField);

            mAsString = asStringBuffer.toString();
            changeAsString();
        }
    }

    private void initializeConstructor(JDBDatabaseObject databaseObject, String field, int instance,
                                       JDBFieldFunction function) {
        if (databaseObject == null)
            throw new NullPointerException("databaseObject");

        // Rejected before any member is assigned.
        if (instance < 0)
            throw new IllegalArgumentException("instance");

        mFieldFunction = function;
        mDatabaseObject = databaseObject;
        mInstance = instance;

        if (field == null) {
            if (function != JDBFieldFunction.COUNT)
                throw new NullPointerException("field");

            // The instance is kept but does not appear in the COUNT(*) text.
            mField = null;
            mAsString = "COUNT(*)";
        }
        else {
            if (field.indexOf(DOT_CH) >= 0)
                throw new IllegalArgumentException("field");

            mField = field.toUpperCase();

            StringBuffer asStringBuffer = new StringBuffer();

            asStringBuffer.append(databaseObject.getName());
            asStringBuffer.append(DOT_CH);
            asStringBuffer.append(mField);

            // Instance 0 is not written, so (emp, hrsh, 0) has the same text as (emp, hrsh) and
            // the two are equal. Instance 2 gives emp.HRSH.2.
            if (instance != 0) {
                asStringBuffer.append(DOT_CH);
                asStringBuffer.append(instance);
            }

            mAsString = asStringBuffer.toString();
            changeAsString();
        }

    }

    /**
     * Set alias name for this database field. The alias of a COUNT(*) field
     * is not changed.
     *
     * @param alias The alias to use.
     */
    public void setAlias(String alias){
        // The comparison ignores case, and a COUNT(*) field keeps its text. Any other alias
        // replaces the text used by equals, hashCode and toString.
        if(!mAsString.equalsIgnoreCase("COUNT(*)"))
            mAsString = alias;
    }
    
    public String getAlias(){
        return mAsString;
    }
}
