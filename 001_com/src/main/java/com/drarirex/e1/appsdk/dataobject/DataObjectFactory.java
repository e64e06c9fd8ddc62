/*
 * Creates new CanonicalDataObject instances through its single method.
 */
package com.drarirex.e1.appsdk.dataobject;

public interface DataObjectFactory {
    com.drarirex.e1.appsdk.dataobject.CanonicalDataObject createDataObject();
}
