/*
 * Holds one data object's property values in an array with one slot per property of its metadata,
 * read and written by position, with the metadata supplying the name for each slot when dump
 * prints it.
 */
package com.drarirex.e1.appsdk.dataobject;

public abstract class CanonicalDataObject implements com.drarirex.e1.appsdk.dataobject.DataObject {
    private com.drarirex.e1.appsdk.dataobject.DataObjectMetadata mMetadata;
    private com.drarirex.e1.appsdk.dataobject.DataObjectFactory mFactory;
    private java.lang.Object[] mPropertyValues;

    public CanonicalDataObject(com.drarirex.e1.appsdk.dataobject.DataObjectMetadata metadata, com.drarirex.e1.appsdk.dataobject.DataObjectFactory factory) {
        // Sizing from the metadata makes a null metadata fail here, and every slot starts as null.
        mPropertyValues = new java.lang.Object[metadata.getNumberOfProperties()];
        mMetadata = metadata;
        mFactory = factory;
        return;
    }

    public com.drarirex.e1.appsdk.dataobject.DataObjectMetadata getMetadata() {
        return mMetadata;
    }

    public com.drarirex.e1.appsdk.dataobject.DataObjectFactory getFactory() {
        return mFactory;
    }

    public java.lang.Object getPropertyValue(int index) {
        // An index outside 0 to the property count minus one throws
        // ArrayIndexOutOfBoundsException, and setPropertyValue behaves the same way.
        return mPropertyValues[index];
    }

    public void setPropertyValue(int index, java.lang.Object value) {
        mPropertyValues[index] = value;
        return;
    }

    public void dump(java.io.PrintStream ps) {
        ps.println(mMetadata.getName() + " " + toString() + ":");
        for (int i = 0; i < mPropertyValues.length; i++) {
            java.lang.String propertyName = mMetadata.getPropertyName(i);
            java.lang.Object value = mPropertyValues[i];
            ps.println("  " + propertyName + ": " + value);
        }
        return;
    }
}
