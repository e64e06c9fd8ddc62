/*
 * Serializable record whose property values are read and written by index, exposing metadata that
 * names those indices, a DataObjectFactory and a dump to a PrintStream.
 */
package com.drarirex.e1.appsdk.dataobject;

public interface DataObject extends java.io.Serializable {
    com.drarirex.e1.appsdk.dataobject.DataObjectMetadata getMetadata();

    com.drarirex.e1.appsdk.dataobject.DataObjectFactory getFactory();

    java.lang.Object getPropertyValue(int propertyIndex);

    void setPropertyValue(int propertyIndex, java.lang.Object value);

    void dump(java.io.PrintStream ps);
}
