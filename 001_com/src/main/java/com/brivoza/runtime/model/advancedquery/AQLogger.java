package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.util.GenericLogger;

/**
 * The logger of the advanced query classes.
 */
public class AQLogger extends GenericLogger {
    public AQLogger(String name) {
        super(name, 2, "AQ");
    }
}
