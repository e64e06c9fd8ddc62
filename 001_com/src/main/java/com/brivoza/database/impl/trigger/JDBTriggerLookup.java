/*
 * Decides whether a table has a trigger for a given option and, if it does, builds a JDBTrigger
 * for it. The CURRENCY option gives null outside a currency environment; any other option, and
 * CURRENCY inside one, must appear in the table's trigger setting from TableInfo. The library name
 * comes from the second character of the table name, and the trigger name is the trimmed table
 * name plus '_' plus the option suffix. The table's DSTemplate2 is read from the spec map. The
 * three-argument lookup uses the data source given to the constructor.
 */
package com.brivoza.database.impl.trigger;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;
import com.brivoza.services.objectlookup.DatabaseDataSource;

class JDBTriggerLookup {

    private static final String JDBTRG1 = "JDBTRG1";
    private static final String JDBTRG2 = "JDBTRG2";
    private static final String JDBTRG3 = "JDBTRG3";
    private static final String JDBTRG4 = "JDBTRG4";

    // indexed by the digit in the second character of the table name; a non-digit uses the last entry
    private static final String[] TRIGGER_LIBRARY_NAMES = {
            JDBTRG1,
            JDBTRG1,
            JDBTRG2,
            JDBTRG2,
            JDBTRG2,
            JDBTRG3,
            JDBTRG3,
            JDBTRG3,
            JDBTRG3,
            JDBTRG4,
            };

    /**
     * Shared by all instances and used only for debug messages.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBTriggerLookup.class);

    private SpecMap mSpecMap;
    /**
     * When false, CURRENCY lookups return null before any spec is read.
     */
    private boolean mCurrencyEnvironment;

    private JDBTriggerContext mContext;

    private DatabaseDataSource mDataSource;

    JDBTriggerLookup(SpecMap specMap,
                     boolean currencyEnvironment,
                     JDBTriggerContext context,
                     DatabaseDataSource dataSource) throws JDBException {
        mSpecMap = specMap;
        mContext = context;
        mCurrencyEnvironment = currencyEnvironment;
        mDataSource = dataSource;
    }

    JDBTrigger lookup(JDBTable table, JDBTriggerOption option, JDBCompositeTableDDInfo compositeTableSpecs) throws JDBException {
        return lookup(table, option, compositeTableSpecs, mDataSource);
    }

    JDBTrigger lookup(JDBTable table, JDBTriggerOption option, JDBCompositeTableDDInfo compositeTableSpecs,
                      DatabaseDataSource dataSource) throws JDBException {

        if (option == JDBTriggerOption.CURRENCY) {
            if (!mCurrencyEnvironment) {
                return null;
            }
        }

        String jdbTableName = table.getName();
        TableInfo tableInfo = compositeTableSpecs.getTableInfo();
        // The option must be set in the table's trigger setting, or lookup returns null.
        JDBTriggerSetting settings = new JDBTriggerSetting(tableInfo.getTriggerOption());
        if (settings.contains(option)) {

            DSTemplate2 dst;

             String triggerLibraryName = getTriggerLibrary(jdbTableName);
             String triggerName = getTriggerName(jdbTableName, option);

            // find dst for table
            try {
                SpecReference specReference = new SpecReference(jdbTableName, SpecType.TABLE_DSTR);
                Object rawSpec = mSpecMap.getSpec(specReference);
                // Any spec other than a DSTemplate2 raises ClassCastException here, while a
                // SpecException is wrapped in a JDBException.
                dst = (DSTemplate2) rawSpec;
            } catch (SpecException e) {
                throw new JDBException(e);
            }

            if (sE1Logger.isDebug()) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Table Name is ").append(jdbTableName)
                    .append("; Trigger Libary Name is "). append(triggerLibraryName)
                    .append(";  Trigger Name is ").append(triggerName);
                sE1Logger.debug(JdeLogComponent.JDBJ, sb.toString(), null, null, null);
            }

            // The last argument is true only for the CURRENCY option; the library name is null for
            // table names shorter than two characters.
            return new JDBTrigger(triggerLibraryName, triggerName, dst, jdbTableName, mContext,
                    compositeTableSpecs, dataSource, option == JDBTriggerOption.CURRENCY);
        }

        return null;
    }

    /**
     * Example: table "T0101 " with PRE_UPDATE gives "T0101_UPDATEBEFORE".
     */
    private static String getTriggerName(String jdbTableName, JDBTriggerOption option) {
        StringBuffer sb = new StringBuffer(jdbTableName.trim());
        sb.append('_');
        sb.append(option.getSuffix());
        return sb.toString();
    }

    private static String getTriggerLibrary(String jdbTableName) throws JDBException {

        if (jdbTableName.length() >= 2) {

            // Example: "T0101" has '0', giving index 0 and JDBTRG1; "T5AB" gives 5 and JDBTRG3;
            // "TAB" gives -1, which becomes 9 and JDBTRG4. Every index stays within the ten
            // entries.
            int index = Character.digit(jdbTableName.charAt(1), 10);

            if (index < 0) {
                index = 9;
            }

            return TRIGGER_LIBRARY_NAMES[index];

        } else {
            // A name shorter than two characters throws nothing; it is only logged at debug level
            // before null is returned.
            if (sE1Logger.isDebug()) {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Table name ").append(jdbTableName)
                    .append(" does not satisfy any of the trigger library naming convention.");
                sE1Logger.debug(JdeLogComponent.JDBJ, sb.toString(), null, null, null);
            }
        }

        return null;
    }
}
