/*
 * Builds objects on demand and reports the type they produce.
 */
package com.brivoza.base.util;

public interface Factory {

    public Object fabricate() throws Exception;

    public Class getReturnType();

}
