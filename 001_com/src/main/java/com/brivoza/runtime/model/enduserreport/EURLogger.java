/*
 * Creates a GenericLogger under the given name with fixed arguments 2 and "EUR".
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.util.GenericLogger;

public class EURLogger extends GenericLogger {
    public EURLogger(String name) {
        super(name, 2, "EUR");
    }
}
