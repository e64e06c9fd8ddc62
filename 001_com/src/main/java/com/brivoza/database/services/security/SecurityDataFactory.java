/*
 * Turns one F00950 row, handed over as a field map, into a typed SecurityEntry subclass. Callers
 * reach the factory only through the shared INSTANCE, because the constructor is private.
 * getFields lists the columns that newObject reads, and getType reports the common base class of
 * what it builds. newObject chooses the subclass from the first character of the row's security
 * type. A row without a recognised type becomes an exclusive-row entry when its user column holds
 * the marker user; otherwise the method returns null.
 */
package com.brivoza.database.services.security;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.services.base.JDBServiceDataFactory;
import com.brivoza.database.services.serviceobj.F00950;

/**
 * The implementation of the JDBServiceDataFactory for the F00950 security
 * entries.
 *
 * Note: This class is package visible only.
 *
 * @see SecurityEntry
 */
class SecurityDataFactory implements JDBServiceDataFactory
{
    /**
     * Static and shared by all calls: newObject logs unknown type characters at severe level and
     * untyped, non-exclusive rows at debug level.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SecurityDataFactory.class.getName());
    
    /**
     * The shared instance of this factory.
     */
    static final JDBServiceDataFactory INSTANCE
        = new SecurityDataFactory();

    /**
     * Compared with the trimmed user column, and only when the row's security type yields no
     * SecurityType; the comparison is exact and case-sensitive, so "EXCLUSIVE  " matches but
     * "exclusive" does not.
     */
    public static final String EXCLUSIVE_ROW_SECURITY_USER = "EXCLUSIVE";
    /**
     * Performs initialization.
     */
    private SecurityDataFactory()
    {
        super();
    }


    /**
     * The <code>getFields</code> method retrieves an array of
     * fields that are relevant to the object represented by this class.
     *
     * @return The field that represents the member elements of this class.
     */
    public JDBField[] getFields()
    {
        // Hands back the static F00950 array itself rather than a copy, so any change a caller
        // makes to it is seen by every user of F00950.FIELDS.
        return F00950.FIELDS;
    }


    /**
     * @see JDBServiceDataFactory#getType()
     */
    public Class getType()
    {
        // Every non-null object that newObject returns is an instance of a SecurityEntry subclass.
        return SecurityEntry.class;

    }


    /**
     * The <code>newObject</code> method creates a new object to represent
     * the data described by this factory.
     *
     * @param fldMap A field map which contains all of the data for the
     *               new object.
     *
     * @return The new object to represent the F00950 table data, or
     *         <code>null</code> if the row has no security type and is not
     *         an exclusive row security entry.
     *
     * @exception JDBException If a new object cannot be created.
     */
    public Object newObject(final JDBFieldMap fldMap)
        throws JDBException
    {
        // Each switch case either assigns this or throws, so it stays null only in the untyped
        // branch when the user is not the exclusive marker.
        SecurityEntry entry = null;

        // A null result from newType sends the row to the exclusive-user check below instead of
        // the switch.
        SecurityType type = SecurityType.newType( fldMap.getString(F00950.SECURITY_TYPE_FIELD) );
        if (null != type)
        {
            // Only the first character of the type string picks the subclass; any characters after
            // it do not affect the choice.
            char whatType = type.getTypeString().charAt(0);
            switch (whatType)
            {
                // Action entries hold six flags, and the constructor treats only exactly "Y" as
                // granted, so "y" or a blank both become false.
                case '1':
                {
                    entry = new SecurityEntryAction(fldMap.getString(F00950.ADD_FLAG_FIELD),
                                                    fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                    fldMap.getString(F00950.COPY_FLAG_FIELD),
                                                    fldMap.getString(F00950.DELETE_FLAG_FIELD),
                                                    fldMap.getString(F00950.SCROLL_FLAG_FIELD),
                                                    fldMap.getString(F00950.SELECT_FLAG_FIELD));
                    break;
                }

                case '2':
                {
                    // Data item and object name are trimmed here, so padded column values do not
                    // reach getDataItem or getObjectName.
                    entry = new SecurityEntryColumn(fldMap.getString(F00950.ADD_FLAG_FIELD),
                                                    fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                    fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                    fldMap.getString(F00950.DATA_ITEM_FIELD).trim(),
                                                    fldMap.getString(F00950.OBJECT_NAME_FIELD).trim());
                    break;
                }

                // Types '3' and '9' build the same class from the run flag alone, so the resulting
                // entries cannot be told apart by class.
                case '3':
                case '9':
                {
                    entry = new SecurityEntryApplication(fldMap.getString(F00950.RUN_FLAG_FIELD));
                    break;
                }

                case '4':
                {
                    // Only the data item is trimmed; the from and through values and the exclusive
                    // flag are passed exactly as read.
                    entry = new SecurityEntryRow(fldMap.getString(F00950.ADD_FLAG_FIELD),
                                                 fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                 fldMap.getString(F00950.DELETE_FLAG_FIELD),
                                                 fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                 fldMap.getString(F00950.DATA_ITEM_FIELD).trim(),
                                                 fldMap.getString(F00950.FROM_VALUE_FIELD),
                                                 fldMap.getString(F00950.THROUGH_VALUE_FIELD),
                                                 fldMap.getString(F00950.EXCLUSIVE_FLAG_FIELD));
                    break;
                }

                case '5':
                {
                    // The add authority for this type comes from CAN_ADD_FIELD, not the
                    // ADD_FLAG_FIELD used by the other types.
                    entry = new SecurityEntryProcOpt(fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                     fldMap.getString(F00950.PROMPT_FOR_VERSION_FLAG_FIELD),
                                                     fldMap.getString(F00950.SELECT_FLAG_FIELD),
                                                     fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                     fldMap.getString(F00950.COPY_FLAG_FIELD),
                                                     fldMap.getString(F00950.CAN_ADD_FIELD),
                                                     fldMap.getString(F00950.SCROLL_FLAG_FIELD));
                    break;
                }

                case '6':
                {
                    // Starts at -1 so that a null exit id column still yields an entry; the (Long)
                    // cast throws ClassCastException if the map holds any other type.
                    long exitID = -1;
                    Long retVal = (Long)fldMap.getValue(F00950.EXIT_ID_FIELD);
                    if (retVal != null)
                    {
                        exitID = retVal.longValue();
                    }
                    entry = new SecurityEntryExit(fldMap.getString(F00950.RUN_FLAG_FIELD), exitID);
                    break;
                }

                case '8':
                {
                    // Same -1 default as the exit id above, applied to the tab id column.
                    long tabID = -1;
                    Long retVal = (Long)fldMap.getValue(F00950.TAB_ID_FIELD);
                    if (retVal != null)
                    {
                        tabID = retVal.longValue();
                    }
                    entry = new SecurityEntryTab(fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                 fldMap.getString(F00950.VIEW_FLAG_FIELD), tabID);
                    break;
                }

                case 'A':
                {
                    // Activera Use Definitions
                    entry = new SecurityEntryActivera(fldMap.getString(F00950.ADD_FLAG_FIELD),
                                                      fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                      fldMap.getString(F00950.COPY_FLAG_FIELD),
                                                      fldMap.getString(F00950.DELETE_FLAG_FIELD),
                                                      fldMap.getString(F00950.FAST_PATH_FLAG_FIELD),
                                                      fldMap.getString(F00950.INSTALL_FLAG_FIELD),
                                                      fldMap.getString(F00950.RUN_FLAG_FIELD),
                                                      fldMap.getString(F00950.SELECT_FLAG_FIELD),
                                                      fldMap.getString(F00950.VIEW_FLAG_FIELD));
                    break;
                }

                case 'B':
                {
                    // The constructor keeps each flag as a raw character and throws
                    // IllegalStateException, not JDBException, if either value is not exactly one
                    // character long, for example "" or "YN".
                    entry = new SecurityEntryDataBrowser(fldMap.getString(F00950.RUN_FLAG_FIELD),
                                                         fldMap.getString(F00950.SELECT_FLAG_FIELD));
                    break;
                }

                case 'C':
                case 'I':
                case 'L':
                case 'U':
                {
                    // Types 'C', 'I', 'L' and 'U' share this construction: the through value is
                    // passed untrimmed, and the obid falls back to -1 when the column is null.
                    long obid = -1;
                    Long retVal = (Long)fldMap.getValue(F00950.OBID_FIELD);
                    if (retVal != null)
                    {
                        obid = retVal.longValue();
                    }
                    entry = new SecurityEntrySpecialControls(fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                             fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                             fldMap.getString(F00950.THROUGH_VALUE_FIELD),
                                                             obid);
                    break;
                }

                case 'G':
                {
                    // Media object entries take add, change, delete and view flags, passed
                    // untrimmed.
                    entry = new SecurityEntryMediaObject(fldMap.getString(F00950.ADD_FLAG_FIELD),
                                                         fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                         fldMap.getString(F00950.DELETE_FLAG_FIELD),
                                                         fldMap.getString(F00950.VIEW_FLAG_FIELD));
                    break;
                }

                case 'H':
                {
                    // All three text values are trimmed before the home page entry stores them.
                    entry = new SecurityEntryHomePage(fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                      fldMap.getString(F00950.OBJECT_NAME_FIELD).trim(),
                                                      fldMap.getString(F00950.SY_FIELD).trim(),
                                                      fldMap.getString(F00950.DATA_ITEM_FIELD).trim());
                    break;
                }

                case 'K':
                {
                    // Builds the same class as 'C', 'I', 'L' and 'U', then also stores the delete
                    // flag column as the encode flag. The cast always succeeds because entry was
                    // assigned a SecurityEntrySpecialControls just above.
                    long obid = -1;
                    Long retVal = (Long)fldMap.getValue(F00950.OBID_FIELD);
                    if (retVal != null)
                    {
                        obid = retVal.longValue();
                    }
                    entry = new SecurityEntrySpecialControls(fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                             fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                             fldMap.getString(F00950.THROUGH_VALUE_FIELD),
                                                             obid);

                    ((SecurityEntrySpecialControls)entry).setEncodeFlagValue(fldMap.getString(F00950.DELETE_FLAG_FIELD));
                    break;
                }

                case 'M':
                {
                    // Type 'M' uses the install and run flags, 'O' uses five flags, and 'S' uses
                    // only the run flag; each value is passed as read.
                    entry = new SecurityEntryMisc(fldMap.getString(F00950.INSTALL_FLAG_FIELD),
                                                  fldMap.getString(F00950.RUN_FLAG_FIELD));
                    break;
                }

                case 'O':
                {
                    entry = new SecurityEntryPortal(fldMap.getString(F00950.ADD_FLAG_FIELD),
                                                    fldMap.getString(F00950.CHANGE_FLAG_FIELD),
                                                    fldMap.getString(F00950.VIEW_FLAG_FIELD),
                                                    fldMap.getString(F00950.INSTALL_FLAG_FIELD),
                                                    fldMap.getString(F00950.RUN_FLAG_FIELD));
                    break;
                }

                case 'S':
                {
                    entry = new SecurityEntryPSBF(fldMap.getString(F00950.RUN_FLAG_FIELD));
                    break;
                }

                default:
                {
                    // An unrecognised type character is logged at severe level and then thrown as
                    // a JDBException, so no entry is built for that row. Both messages name the
                    // character and the user column.
                    sE1Logger.severe(JdeLogComponent.JDBJ, 
                                        "Received unhandled security type (" +  whatType +
                                    "), " + "user (" +
                                        fldMap.getString(F00950.USER_FIELD) + ")",
                                    null, null, null);
                    throw new JDBException(JDBErrorCode.SECURITY_ENTRY_VALUE_NOT_VALID,
                                           "Received unhandled security type (" +  whatType +
                                           "), " + "user (" +
                                           fldMap.getString(F00950.USER_FIELD) + ")");
                }
            }
        }
        else
        {
            // An untyped row counts as exclusive row security only through the user column; the
            // type value itself is not examined again.
            if ( fldMap.getString(F00950.USER_FIELD).trim().equals(EXCLUSIVE_ROW_SECURITY_USER) )
            {
                // The exclusive constructor throws IllegalStateException unless the flag, once
                // trimmed, is exactly one character long.
                entry = new SecurityEntryExclusive( fldMap.getString(F00950.EXCLUSIVE_FLAG_FIELD) );
            }
            else
            {
                // Any other untyped row is only logged at debug level and gives a null result, so
                // callers must handle null.
                sE1Logger.debug(JdeLogComponent.JDBJ, 
                            "Received unhandled security type (" + fldMap.getString(F00950.SECURITY_TYPE_FIELD) +
                            "), user (" +
                            fldMap.getString(F00950.USER_FIELD) + ")",
                            null, null, null);
            }
        }

        return entry;
    }
}
