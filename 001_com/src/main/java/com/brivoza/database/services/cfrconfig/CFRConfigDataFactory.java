/*
 * Turns one database record of config fields into a CFRConfigEntry, choosing which fields to read
 * from the trimmed config code. Codes 1, 2, 3, 4 and 7 yield a toggle and a text message, code 6 a
 * signature setup, and code 5 a data source with shadow table and auditing flag. Any other code
 * raises an InvalidParameterException. A single shared instance reports the field list and result
 * type used to fetch and map rows, and newObject is called for each record.
 */
package com.brivoza.database.services.cfrconfig;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F9500001;

import java.math.BigDecimal;
import java.security.InvalidParameterException;

/**
 * This factory creates CFRConfigEntry objects from ResultSets.
 */
class CFRConfigDataFactory implements JDBServiceDataFactory
{
    /** Singleton */
    static final JDBServiceDataFactory INSTANCE = new CFRConfigDataFactory();
    
    //Make this un-instantiable
    private CFRConfigDataFactory()
    {
    }

    /**
     * This is the column set read for each record, taken from the F9500001 field definitions that
     * newObject also reads by name.
     */
    public JDBField[] getFields()
    {
        return F9500001.FIELDS;
    }

    /**
     * @return The type of data Object this data factory builds.
     * @see com.brivoza.database.services.base.JDBServiceDataFactory#getType()
     */
    public Class getType()
    {
        return CFRConfigEntry.class;
    }

    /**
     * Construct a CFRConfigEntry object from the current record in the ResultSet
     * @param fields map of fields retrieved from the database, the fields are typed from the spec
     * @see com.brivoza.database.services.base.JDBServiceDataFactory#newObject(com.brivoza.database.base.JDBFieldMap)
     */
    public Object newObject(JDBFieldMap fields) throws JDBException
    {
        // Retrieve the config code
        String temp = fields.getString(F9500001.CONFIG_CODE_FIELD);
        // A missing code becomes an empty string, which matches no branch and so ends in the
        // InvalidParameterException at the bottom.
        if (temp == null)
        {
            temp = "";
        }
        // Trimming lets padded database values match, e.g. " 6 " becomes "6" and takes the
        // signature branch.
        String configCode = temp.trim();

        // Handle config codes that carry a toggle and a text message
        if (configCode.equals("2") || configCode.equals("1") || configCode.equals("3") || configCode.equals("4") || configCode.equals("7"))
        {
            int toggle;
            Object value = fields.getValue(F9500001.TOGGLE_FIELD);
            // BigDecimal and other Number values both go through intValue, which drops any
            // fraction, e.g. a stored 1.9 gives a toggle of 1. A null value falls to the else
            // branch and gives 0.
            if (value instanceof BigDecimal)
            {
                toggle = value == null ? 0 : ((BigDecimal) value).intValue();
            }
            else
            {
                toggle = value == null ? 0 : ((Number)value).intValue();
            }       
            

            temp = fields.getString(F9500001.TEXT_MESSAGE_FIELD);
            if (temp == null)
            {
                temp = "";
            }
            String txtMessage = temp.trim();

            // This branch uses the constructor that also records the config code; the other two
            // branches build entries whose config code stays null.
            return new CFRConfigEntry(configCode, toggle, txtMessage);
        }

        // Handle config code 6
        else if (configCode.equals("6"))
        {

            // These defaults are what the entry carries when the signature count is zero or
            // negative, since all reads below are skipped in that case.
            int numberOfSignature = 0;
            boolean isPassThroughEnabled = false;
            int excludeSignature = 0;
            int reasonCode1 = 0, reasonCode2 = 0;
            String txtMessage = "";
            int prepopulatedData = 0;
            String approverRole1 = "";
            String approverRole2 = "";
            String realTimeReport = "";

            // Retrieve the Number of Signatures

            Object value = fields.getValue(F9500001.NUMBER_SIGNATURE_FIELD);
            if (value instanceof BigDecimal)
            {
                numberOfSignature = value == null ? 0 : ((BigDecimal) value).intValue();
            }
            else
            {
                numberOfSignature = value == null ? 0 : ((Number)value).intValue();
            }          
            

            // Only retrieve the other fields if the Number of Signatures > 0

            if (numberOfSignature > 0)
            {
                // Retrieve the Pass/Through Status
                value = fields.getValue(F9500001.DEFAULT_USER_FIELD);
                if (value instanceof BigDecimal)
                {
                    // Pass-through is on only when the value equals exactly 1 as a double, e.g. 1
                    // or 1.0 gives true and 2 or 0.5 gives false. In the else branch a null value
                    // gives false.
                    isPassThroughEnabled = ((BigDecimal) value).doubleValue() == 1;
                }
                else
                {
                    isPassThroughEnabled = value != null && ((Number)value).doubleValue() == 1;
                }

                // Retrieve the Prepopulated Status

                value = fields.getValue(F9500001.DEFAULTUSER_PREPOPULATED_FIELD);
                if (value instanceof BigDecimal)
                {
                    prepopulatedData = ((BigDecimal) value).intValue();
                }
                else
                {
                    prepopulatedData = value == null ? 0 : ((Number)value).intValue();
                }                

                // Retrieve the Reason Code1
                value = fields.getValue(F9500001.REASON_CODE1_FIELD);
                // The two reason codes and the exclude signature are read through tagMathNumeric
                // rather than Number, so these fields must hold that type.
                reasonCode1 = ((tagMathNumeric) value).getIntValue();

                // Retrieve the Reason Code2
                value = fields.getValue(F9500001.REASON_CODE2_FIELD);
                reasonCode2 = ((tagMathNumeric) value).getIntValue();

                // Retrieve the Exclude Signature
                value = fields.getValue(F9500001.EXCLUDE_SIGNATURE_FIELD);
                excludeSignature = ((tagMathNumeric) value).getIntValue();

                // Retrieve the Text messages
                temp = fields.getString(F9500001.TEXT_MESSAGE_FIELD);
                // The message is stored as returned, untrimmed and possibly null, unlike the role
                // and report strings below, which are trimmed and defaulted to empty.
                txtMessage = temp;

                // Retrieve the Roles
                temp = fields.getString(F9500001.ROLE_ONE_FIELD);
                if (temp == null)
                {
                    temp = "";
                }
                approverRole1 = temp.trim();

                temp = fields.getString(F9500001.ROLE_TWO_FIELD);
                if (temp == null)
                {
                    temp = "";
                }
                approverRole2 = temp.trim();

                // Retrieve the Real Time Report
                temp = fields.getString(F9500001.REALTIME_REPORT_FIELD);
                if (temp == null)
                {
                    temp = "";
                }
                // The real-time report string becomes the last constructor argument, which the
                // entry keeps as its real user.
                realTimeReport = temp.trim();

            }

            return new CFRConfigEntry(numberOfSignature, isPassThroughEnabled, excludeSignature, reasonCode1, reasonCode2, txtMessage, prepopulatedData, approverRole1, approverRole2, realTimeReport);
        }

        // Handle config Code 5
        else if (configCode.equals("5"))
        {
            temp = fields.getString(F9500001.DATASOURCE_FIELD);
            if (temp == null)
            {
                temp = "";
            }
            String dataSource = temp.trim();
            
            temp = fields.getString(F9500001.SHADOW_TABLE_FIELD);
            if (temp == null)
            {
                temp = "";
            }
            String shadowTable = temp.trim();
            
            // The auditing flag is read through tagMathNumeric, the same way as the signature
            // reason codes.
            int auditingEnable = ((tagMathNumeric) fields.getValue(F9500001.AUDITING_ENABLED_FIELD)).getIntValue();

            return new CFRConfigEntry(dataSource, shadowTable, auditingEnable);

        }

        else
        {
            // InvalidParameterException is unchecked and is not a JDBException, so callers that
            // handle only JDBException do not catch it.
            throw new InvalidParameterException("Invalid Configcode");
        }

    }

}
