/*
 * Describes a data object type: its name, its property count, and the mapping between property
 * names and indices, including lookup by name prefix.
 */
package com.drarirex.e1.appsdk.dataobject;

public interface DataObjectMetadata {
    java.lang.String getName();

    int getNumberOfProperties();

    int getPropertyIndex(java.lang.String name);

    int[] getPropertyIndices(java.lang.String prefix);

    java.lang.String[] getPropertyNames();

    java.lang.String getPropertyName(int propertyIndex);
}
