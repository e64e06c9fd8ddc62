/*
 * Holds one row of trigger field values in a HashMap keyed by field name, filled from another
 * JDBFieldMap for the fields in a given JDBField array. Every getter and setter reads or writes
 * that same map, whether it is reached by template index, dictionary ID, field-array position,
 * field name or JDBField. When the currency flag is off, reads hand back a tagMathNumeric copy of
 * any stored MathNumericImpl and leave the stored value unchanged. scrubCurrencyValues rewrites
 * the stored values in place: money fields are rescaled and tagged with a currency code and
 * decimals, and other MathNumericImpl values become tagMathNumeric. The date preferences are only
 * stored and returned.
 */
package com.brivoza.database.impl.trigger;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;
import com.brivoza.system.kernel.DSFoundation;
import com.brivoza.system.lib.MathNumeric;
import com.brivoza.system.lib.MathNumericImpl;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

class JDBTriggerFieldMap extends DSFoundation implements JDBFieldMap {

    private static final String EMPTY_STRING = "";
    /**
     * Used only with compareTo, so a zero of any scale counts as zero.
     */
    private static final BigDecimal BIG_DECIMAL_ZERO = new BigDecimal(0);

    private DSTemplate2 mDataStructureTemplate;
    private JDBFieldMetaData mFieldMetaData;
    private JDBCompositeTableDDInfo mCompositeTableSpecs;
    /**
     * When true, getters return stored MathNumericImpl values as they are; when false, they return
     * converted tagMathNumeric copies.
     */
    private boolean mCurrency;
    private String mDateSeparator;
    private String mDateFormatString;
    /**
     * Sets which fields the map holds and their order: getValue(int) indexes into it, and
     * scrubCurrencyValues and toString walk it.
     */
    private JDBField[] mJDBFieldArray;

    /**
     * Values are the objects taken from the source map, or EMPTY_STRING where the source had none;
     * names outside the field array read back as null.
     */
    private Map mInternalRepresentation;

    /**
     * Given a JDBFieldMap which contains field values in JDBTable's external representation,
     * create a JDBTriggerFieldMap holding those field values; missing values are stored as empty strings.
     *
     * Note that this constructor does not check incoming data.
     *
     * @param dst DSTemplate2 for this table, table view, or query
     * @param jdbFieldMap external representation of field values
     * @param compositeTableSpecs DD specs for the fields
     */
    public JDBTriggerFieldMap(DSTemplate2 dst,
                              JDBFieldMap jdbFieldMap,
                              JDBCompositeTableDDInfo compositeTableSpecs,
                              boolean currency,
                              JDBFieldMetaData fieldMetaData,
                              JDBField[] fieldArray) throws JDBException {
        mDataStructureTemplate = dst;
        mFieldMetaData = fieldMetaData;
        mCompositeTableSpecs = compositeTableSpecs;
        mCurrency = currency;
        mInternalRepresentation = new HashMap();

        mJDBFieldArray = fieldArray;
        int length = mJDBFieldArray.length;
        // Adds one entry per field in the array; if two fields share a name, the later one
        // overwrites the earlier.
        for (int i = 0; i < length; i++) {
            JDBField jdbField = fieldArray[i];
            String fieldName = jdbField.getField();
            Object fieldValue = jdbFieldMap.getValue(jdbField);
            if (fieldValue != null) {
                mInternalRepresentation.put(fieldName, fieldValue);
            } else {
                // Stored as an empty string so that a present but empty field reads back as ""
                // rather than null, and scrubCurrencyValues skips it.
                mInternalRepresentation.put(fieldName, EMPTY_STRING);
            }
        }
    }

    public void setItem(int index, Object value) {
        // The template index is turned into the item's dictionary name, which serves as the map
        // key, so getValue(String) sees the value only under that same name; an index outside
        // dsItem throws from the array access.
        String itemName = mDataStructureTemplate.dsItem[index].szDict;
        if (null == value) {
            // A null value is stored as an empty string, the same as in the constructor.
            mInternalRepresentation.put(itemName, EMPTY_STRING);
        } else {
            mInternalRepresentation.put(itemName, value);
        }
    }

    public Object getItem(int index) {
        String itemName = mDataStructureTemplate.dsItem[index].szDict;
        return mInternalRepresentation.get(itemName);
    }

    public void setItemWithID(int dictionaryID, Object value) {
        // A negative index from the template skips the set without any error.
        int index = mDataStructureTemplate.getIndex(dictionaryID);
        if (index >= 0) {
            setItem(index, value);
        }
    }

    public Object getItemWithID(int dictionaryID) {
        // Stays null when the dictionary ID has no index in the template.
        Object result = null;
        int index = mDataStructureTemplate.getIndex(dictionaryID);
        if (index >= 0) {
            result = getItem(index);
        }
        return result;
    }

    public String getFormatString() {
        return mDataStructureTemplate.formatString;
    }

    public void setDatePreference(String dateSeparator, String dateFormatString) {
        mDateSeparator = dateSeparator;
        mDateFormatString = dateFormatString;
    }

    public String getDateSeparator() {
        return mDateSeparator;
    }

    public String getDateFormatString() {
        return mDateFormatString;
    }

    public JDBFieldMetaData getFieldMetaData() throws JDBException {
        return mFieldMetaData;
    }

    /**
     * A null value gives null, and any other value gives its toString after the same
     * MathNumericImpl conversion as getValue; an empty field gives "".
     */
    public String getString(int index) throws JDBException {
        Object obj = getValue(index);
        String str = null;
        if (null != obj) {
            str = obj.toString();
        }
        return str;
    }

    public String getString(String fieldName) throws JDBException {
        Object obj = getValue(fieldName);
        String str = null;
        if (null != obj) {
            str = obj.toString();
        }
        return str;
    }

    public String getString(JDBField field) throws JDBException {
        Object obj = getValue(field);
        String str = null;
        if (null != obj) {
            str = obj.toString();
        }
        return str;
    }

    public Object getValue(int index) throws JDBException {

        Object jdbdValue = null;

        // Valid positions run from 0 to the field-array length minus one, which is not the
        // template's item count.
        if (0 > index || index >= mJDBFieldArray.length) {
            throw new IndexOutOfBoundsException("fieldIndex=" + index);
        }

        JDBField jdbField = mJDBFieldArray[index];
        jdbdValue = getValue(jdbField);

        if (jdbdValue instanceof MathNumericImpl &&
            !mCurrency) {
            jdbdValue = convertInternalMathNumeric((MathNumericImpl) jdbdValue);
        }

        return jdbdValue;
    }

    public Object getValue(String fieldName) throws JDBException {

        // Returns the converted copy and leaves the stored MathNumericImpl in place, so repeated
        // reads each build a new object.
        Object jdbdValue = mInternalRepresentation.get(fieldName);

        if (jdbdValue instanceof MathNumericImpl &&
            !mCurrency) {
            jdbdValue = convertInternalMathNumeric((MathNumericImpl) jdbdValue);
        }

        return jdbdValue;
    }

    public Object getValue(JDBField field) throws JDBException {

        Object jdbdValue = mInternalRepresentation.get(field.getField());

        if (jdbdValue instanceof MathNumericImpl &&
            !mCurrency) {
            jdbdValue = convertInternalMathNumeric((MathNumericImpl) jdbdValue);
        }

        return jdbdValue;
    }

    /**
     * Scrub the currency values of this map: money values become tagMathNumeric
     * instances with the correct number of decimals and currency code, and other
     * MathNumericImpl values are converted to tagMathNumeric.
     */
    void scrubCurrencyValues(boolean runsOnServer, boolean currencyEnvironment) throws JDBException {

        // Visits each field in the array once and writes each field's value back unless it is an
        // empty money field.
        int length = mJDBFieldArray.length;
        for (int i = 0; i < length; i++) {

            JDBField jdbField = mJDBFieldArray[i];
            String fieldName = jdbField.getField();
            // The DD type and currency flag pick the branch: money fields are rescaled, other
            // MathNumericImpl values are only converted, and everything else is written back
            // unchanged.
            DDInfo ddInfo = mCompositeTableSpecs.getDDInfo(fieldName);
            int type = ddInfo.getType();
            Object value = mInternalRepresentation.get(fieldName);

            if (type == DataTypes.EVDT_MATH_NUMERIC &&
                 ddInfo.getCurrency() == 1) {

                BigDecimal bigDecimalValue;
                int numberOfDecimals;
                String targetCurrencyCode;

                // The code, decimals and BigDecimal come from either numeric class, an empty
                // string skips the field through continue, and any other value, null included,
                // throws TRIGGER_OUTPUT_DATA_TYPE_MISMATCH with the value and DD alias.
                if (value instanceof MathNumeric) {
                    MathNumeric mathNumeric = (MathNumeric) value;
                    targetCurrencyCode = mathNumeric.getCurrencyCode();
                    numberOfDecimals = mathNumeric.getCurrencyDecimals();
                    bigDecimalValue = mathNumeric.asBigDecimal();
                } else if (value instanceof tagMathNumeric) {
                    tagMathNumeric tagMathNumericValue = (tagMathNumeric) value;
                    targetCurrencyCode = tagMathNumericValue.getCurrencyCode();
                    numberOfDecimals = tagMathNumericValue.getCurrencyDecimals();
                    bigDecimalValue = tagMathNumericValue.asBigDecimal();
                } else if (value instanceof String && EMPTY_STRING.equals(value)) {
                    continue; // an empty money field is left as it is
                } else {
                    throw new JDBException(JDBErrorCode.TRIGGER_OUTPUT_DATA_TYPE_MISMATCH, value, ddInfo.getAlias());
                }

                // A null or blank currency code falls back to the DD display decimals; for
                // example, code "" with display decimals 2 gives 2.
                if (targetCurrencyCode == null ||
                    targetCurrencyCode.trim().length() == 0) {
                    numberOfDecimals = ddInfo.getDispDecimals();
                }

                /*
                 * If table is non-currency aware and trigger context is currency enabled, this is an indication that
                 * the BigDecimal has to be scaled to match the DD default number of decimals.
                 */
                if (runsOnServer &&
                    ddInfo.getDecimals() == 0 &&
                    numberOfDecimals != 0 &&
                    bigDecimalValue.compareTo(BIG_DECIMAL_ZERO) != 0 &&
                    currencyEnvironment) {
                    // Example: the value 12345 with 2 decimals becomes 123.45. Zero is skipped, so
                    // it keeps its scale.
                    bigDecimalValue = bigDecimalValue.movePointLeft(numberOfDecimals);
                }
                
                /*
                 * Rescale numbers according to their currency code so that we don't get too many decimals
                 * to then attempt to insert into a database.
                 */
                if (currencyEnvironment && numberOfDecimals < bigDecimalValue.scale()) {
                    // Rounds half up only when there are more decimals than allowed. For example,
                    // 1.23456 with 2 decimals becomes 1.23, and 1.005 becomes 1.01; a value with
                    // fewer decimals is not padded.
                    bigDecimalValue = bigDecimalValue.setScale(numberOfDecimals, BigDecimal.ROUND_HALF_UP);
                }

                // The currency code is copied even when it is null or blank, while the decimals
                // may come from the DD fallback above.
                value = new tagMathNumeric(bigDecimalValue, 1);
                ((tagMathNumeric) value).setCurrencyCode(targetCurrencyCode);
                ((tagMathNumeric) value).setCurrencyDecimals(numberOfDecimals);

            } else if (value instanceof MathNumericImpl) {
                // Non-money fields get the same conversion as convertInternalMathNumeric, with no
                // rescaling.
                MathNumericImpl source = (MathNumericImpl) value;
                String targetCurrencyCode = source.getCurrencyCode();
                int numberOfDecimals = source.getCurrencyDecimals();
                BigDecimal bigDecimalValue = source.asBigDecimal();
                value = new tagMathNumeric(bigDecimalValue, 1);
                ((tagMathNumeric) value).setCurrencyCode(targetCurrencyCode);
                ((tagMathNumeric) value).setCurrencyDecimals(numberOfDecimals);
            }
            // Runs for every field not skipped by continue, so unchanged values are also written
            // back.
            mInternalRepresentation.put(fieldName, value);
        }
    }

    /**
     * Builds a new tagMathNumeric from the source's BigDecimal, currency decimals and currency
     * code; the source is not modified.
     */
    private static tagMathNumeric convertInternalMathNumeric(MathNumericImpl mathNumericImpl) {

        tagMathNumeric tagMathNumeric
            = new tagMathNumeric(mathNumericImpl.asBigDecimal(), 1);
        tagMathNumeric.setCurrencyDecimals(mathNumericImpl.getCurrencyDecimals());
        tagMathNumeric.setCurrencyCode(mathNumericImpl.getCurrencyCode());

        return tagMathNumeric;
    }

    public String toString() {

        // Writes one line per field in array order, with the DD type and the raw stored value,
        // without any numeric conversion.
        int length = mJDBFieldArray.length;
        StringBuffer sb = new StringBuffer(256);

        for (int i = 0; i < length; i++) {

            JDBField jdbField = mJDBFieldArray[i];
            String fieldName = jdbField.getField();
            int type = mCompositeTableSpecs.getDDInfo(fieldName).getType();
            Object value = mInternalRepresentation.get(fieldName);
            sb.append("JDBTriggerFieldMap: Name<" + fieldName + ">," +
                      "Type<" + type + ">," +
                      "Value<" + value + ">" + '\n');
        }
        return sb.toString();
    }
}
