/*
 * Describes a data object type by an ordered array of property names, where each name's position
 * is its property index. A HashMap from name back to index is built once in the constructor, and
 * the name, prefix and index lookups read these two structures.
 */
package com.drarirex.e1.appsdk.dataobject;

public class CanonicalDataObjectMetadata implements com.drarirex.e1.appsdk.dataobject.DataObjectMetadata {
    private java.lang.String mName;
    private java.lang.String[] mPropertyNames;
    private java.util.Map mPropertyNamesToIndices;

    public CanonicalDataObjectMetadata(java.lang.String name, java.lang.String[] propertyNames) {
        mName = name;
        mPropertyNames = propertyNames;
        mPropertyNamesToIndices = new java.util.HashMap();
        // A duplicate name is stored again with its later position, so for names a, b, a the name
        // a maps to 2.
        for (int i = 0; i < mPropertyNames.length; i++) {
            mPropertyNamesToIndices.put(mPropertyNames[i], new java.lang.Integer(i));
        }
        return;
    }

    public java.lang.String getName() {
        return mName;
    }

    public int getNumberOfProperties() {
        return mPropertyNames.length;
    }

    public int getPropertyIndex(java.lang.String propertyName) {
        java.lang.Integer index = (java.lang.Integer) mPropertyNamesToIndices.get(propertyName);
        if (index == null) {
            // Null gets its own exception, apart from an unknown name; HashMap accepts a null key,
            // so null only fails when no null name was registered.
            if (propertyName == null) {
                throw new java.lang.NullPointerException("propertyName");
            } else {
                throw new java.lang.IllegalArgumentException("Property name " + propertyName + " is not valid.");
            }
        }
        return index.intValue();
    }

    public int[] getPropertyIndices(java.lang.String prefix) {
        java.util.List oNames = new java.util.ArrayList(mPropertyNames.length);
        for (java.util.Iterator i = mPropertyNamesToIndices.entrySet().iterator(); i.hasNext(); ) {
            java.util.Map.Entry e = (java.util.Map.Entry) i.next();
            java.lang.String name = (java.lang.String) e.getKey();
            if (name.startsWith(prefix)) {
                oNames.add(name);
            }
        }
        // Matches come from the map's keys, so a duplicate appears once, and sorting orders them
        // by name, not position: names b1, a1, c with an empty prefix give indices 1, 0, 2.
        java.util.Collections.sort(oNames);
        int[] propertyIndices = new int[oNames.size()];
        for (int i = 0; i < propertyIndices.length; i++) {
            propertyIndices[i] = getPropertyIndex((java.lang.String) oNames.get(i));
        }
        return propertyIndices;
    }

    public java.lang.String[] getPropertyNames() {
        // Returns the array given to the constructor itself, so writing into it changes the names
        // reported here but not the index map.
        return mPropertyNames;
    }

    public java.lang.String getPropertyName(int propertyIndex) {
        if (propertyIndex < 0 || propertyIndex >= mPropertyNames.length) {
            throw new java.lang.IndexOutOfBoundsException("Property index " + propertyIndex + " is not valid.");
        }
        return mPropertyNames[propertyIndex];
    }
}
