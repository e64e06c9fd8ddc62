package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;

/**
 * <p>Title: OMWDataImpl </p>
 * <p>Description: For any OMW version enabled files, implements the OMWData
 *                 interface by reading the JDBFieldMap values into
 *                 an OMWDataImpl object. This provides access to the OMWEXTUPD
 *                 data fields.</p>
 *
 */
public class OMWDataImpl implements OMWData
{
    // Holds the file's VERSION field name/value.
    private String versionFlag;

    // Holds the file's MRGMOD field name/value.
    private String modificationFlag;

    // Holds the file's MRGOPT field name/value.
    private String mergeOptionFlag;

    // Holds the file's FFU1 field name/value.
    private String languageFlag;

    // Holds the file's FFU2 field name/value.
    private String futureFlag;

    /**
     * Constructs an instance of OMWDataImpl using the JDBFieldMap.
     *
     * @param jdbFieldMap The JDBFieldMap instance.
     * @throws JDBException if a value cannot be read from the JDBFieldMap.
     */
    public OMWDataImpl(JDBFieldMap jdbFieldMap) throws JDBException
    {
        // Each value is looked up by the column names in OMWFields. A non-String value fails the
        // cast with ClassCastException, while a missing or null value simply stays null.
        versionFlag = (String) jdbFieldMap.getValue(OMWFields.VERSION_FIELD.getName());

        modificationFlag = (String) jdbFieldMap.getValue(OMWFields.MODIFICATION_FLAG_FIELD.getName());

        mergeOptionFlag = (String) jdbFieldMap.getValue(OMWFields.MERGEOPTION_FIELD.getName());

        languageFlag = (String) jdbFieldMap.getValue(OMWFields.LANGUAGE_FLAG_FIELD.getName());

        futureFlag = (String) jdbFieldMap.getValue(OMWFields.FUTURE_FLAG_FIELD.getName());
    }

    /**
     * Returns the file's FFU2 field.
     *
     * @return The file's FFU2 field name/value.
     */
    public String getFutureFlagField()
    {
        return futureFlag;
    }

    /**
     * Returns the file's FFU1 field.
     *
     * @return The file's FFU1 field name/value.
     */
    public String getLanguageFlagField()
    {
        return languageFlag;
    }

    /**
     * Returns the file's MRGOPT field.
     *
     * @return The file's MRGOPT field name/value.
     */
    public String getMergeOptionField()
    {
        return mergeOptionFlag;
    }

    /**
     * Returns the file's MRGMOD field.
     *
     * @return The file's MRGMOD field name/value.
     */
    public String getModificationFlagField()
    {
        return modificationFlag;
    }

    /**
     * Returns the file's VERSION field.
     *
     * @return The file's VERSION field name/value.
     */
    public String getVersionField()
    {
        return versionFlag;
    }

    /**
     * Retrieves a string representation of this object.
     *
     * @return A String that represents the contents of this object.
     */
    public String toString()
    {
        // Fields are joined in the reverse of OMWFields.COL_TYPES order, and null fields print as
        // "null". For example, future "1", language "2", merge "3", modification "4" and version
        // "5" give "1_2_3_4_5".
        StringBuffer dataString = new StringBuffer();
        dataString.append(futureFlag);
        dataString.append("_");
        dataString.append(languageFlag);
        dataString.append("_");
        dataString.append(mergeOptionFlag);
        dataString.append("_");
        dataString.append(modificationFlag);
        dataString.append("_");
        dataString.append(versionFlag);
        return dataString.toString();
    }
}
