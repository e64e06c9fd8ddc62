package com.brivoza.database.services.cfrconfig;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F9500001;

/**
 * Just returns the configured selection for a key passed to it.
 */
class CFRConfigSelectionFactory implements JDBServiceSelectionFactory {

    /**
     * Singleton instance of the factory.
     */
    static final JDBServiceSelectionFactory INSTANCE =
        new CFRConfigSelectionFactory();

    /**
     * Private constructor.
     */
    private CFRConfigSelectionFactory() {
    }

    /**
     * Gets a selection for the key passed.
     * @param key - the key to get the selection for.
     * @return the correct selection for the key.
     */
    public JDBSelection newSelection(final JDBServiceKey key) {

        // Callers must pass a CFRConfigKey. Any other key type throws ClassCastException.
        CFRConfigKey matchingKey = (CFRConfigKey) key;

        // Create the selection.
        JDBCompositeSelection sel = new JDBCompositeSelection();

        // Get the configuration code.
        String value = matchingKey.getConfigcd();

        // If configuraton code is specified then add it to the selection.
        if (value != null) {
            // Each field adds a condition only when it is non-null. A null field matches any
            // value, and an all-null key yields a selection with no conditions.
            sel.addSelection(
                new JDBFieldComparison(
                    F9500001.CONFIG_CODE_FIELD,
                    JDBComparisonOp.EQ,
                    value
                )
            );
        }

        // Get the path code.
        value = matchingKey.getPathcode();

        // If path code is specified then add it to the selection.
        if (value != null) {
            sel.addSelection(
                new JDBFieldComparison(
                    F9500001.PATH_CODE_FIELD,
                    JDBComparisonOp.EQ,
                    value
                )
            );
        }

        // Get the environment for 21CFR env. base lookup.
        value = matchingKey.getEnvironment();

        // If environment is specified then add it to the selection.
        if (value != null) {
            // The same-environment flag has effect only when an environment is given. When it is
            // false, rows whose environment differs are selected.
            if (matchingKey.getSameEnv()) {
                sel.addSelection(
                    new JDBFieldComparison(
                        F9500001.ENVIRONMENT_FIELD,
                        JDBComparisonOp.EQ,
                        value
                    )
                );
            } else {
                sel.addSelection(
                    new JDBFieldComparison(
                        F9500001.ENVIRONMENT_FIELD,
                        JDBComparisonOp.NE,
                        value
                    )
                );
            }
        }

        // Get the object name.
        value = matchingKey.getObjectName();

        // If object name is specified then add it to the selection.
        if (value != null) {
            sel.addSelection(
                new JDBFieldComparison(
                    F9500001.OBJECT_NAME_FIELD,
                    JDBComparisonOp.EQ,
                    value
                )
            );
        }

        // Get the form or version.
        value = matchingKey.getFormOrVersion();

        // If form or version is specified then add it to the selection.
        if (value != null) {
            sel.addSelection(
                new JDBFieldComparison(
                    F9500001.FORM_VERSION_FIELD,
                    JDBComparisonOp.EQ,
                    value
                )
            );
        }

        // Get the event.
        value = matchingKey.getEvent();

        // If event is specified then add it to the selection.
        if (value != null) {
            sel.addSelection(
                new JDBFieldComparison(
                    F9500001.EVENT_FIELD,
                    JDBComparisonOp.EQ,
                    value
                )
            );
        }
        
        // Get the data source.
        value = matchingKey.getDataSource();

        // If data source is specified then add it to the selection.
        if (value != null) {
            // Among the lookup service's calls, only the code 5 overload that takes a data source
            // sets this field. All the others clear it.
            sel.addSelection(
                new JDBFieldComparison(
                    F9500001.DATASOURCE_FIELD,
                    JDBComparisonOp.EQ,
                    value
                )
            );
        }

        return sel;
    }
}
