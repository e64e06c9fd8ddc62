/*
 * Holds a table definition for Castor: a name, an optional sequence number with its presence flag,
 * a type value, and two ordered lists, one of TCProperty entries and one of RefTableFormat
 * entries. Both lists share one pattern of accessors, from single-element insertion and lookup to
 * whole-list copying, replacement and live sharing. The constructor creates both lists empty, and
 * only the AsReference setters swap them for a caller's list, after which the two sides share it.
 * Marshalling, unmarshalling and validation are handed to Castor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import java.util.ArrayList;

public class TCTable implements java.io.Serializable {
    private java.lang.String _name;
    /**
     * Read getSequence only after hasSequence returns true; an unset sequence reads as 0 or as a
     * stale value.
     */
    private int _sequence;
    private boolean _has_sequence;
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType _type;
    /**
     * Raw lists: the casts in the getters assume that only TCProperty or RefTableFormat elements
     * were put in, including through a shared list.
     */
    private java.util.ArrayList _TCPropertyList;
    private java.util.ArrayList _refTableFormatList;

    public TCTable() {
        super();
        // Both lists start empty, so the counts are 0 and the array getters return length-0 arrays
        // rather than null.
        _TCPropertyList = new ArrayList();
        _refTableFormatList = new ArrayList();
    }

    public void addRefTableFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat vRefTableFormat) throws java.lang.IndexOutOfBoundsException {
        this._refTableFormatList.add(vRefTableFormat);
    }

    /**
     * ArrayList.add with an index shifts later elements right; an index above the current size
     * throws IndexOutOfBoundsException, for example index 3 on a list of 2.
     */
    public void addRefTableFormat(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat vRefTableFormat) throws java.lang.IndexOutOfBoundsException {
        this._refTableFormatList.add(index, vRefTableFormat);
    }

    public void addTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty) throws java.lang.IndexOutOfBoundsException {
        this._TCPropertyList.add(vTCProperty);
    }

    public void addTCProperty(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty) throws java.lang.IndexOutOfBoundsException {
        this._TCPropertyList.add(index, vTCProperty);
    }

    public void clearRefTableFormat() {
        this._refTableFormatList.clear();
    }

    public void clearTCProperty() {
        this._TCPropertyList.clear();
    }

    /**
     * Lowers only the flag; the stored int is kept.
     */
    public void deleteSequence() {
        this._has_sequence= false;
    }

    /**
     * Wraps a live iterator over the list, so changing the list while enumerating makes
     * ArrayList's fail-fast iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateRefTableFormat() {
        return new org.exolab.castor.util.IteratorEnumeration(_refTableFormatList.iterator());
    }

    public java.util.Enumeration enumerateTCProperty() {
        return new org.exolab.castor.util.IteratorEnumeration(_TCPropertyList.iterator());
    }

    public java.lang.String getName() {
        return this._name;
    }

    public com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat getRefTableFormat(int index) throws java.lang.IndexOutOfBoundsException {
        // Negative indexes are rejected here. An index equal to the size passes this test, and
        // ArrayList.get then throws instead, for example index 2 on a list of 2.
        if (index < 0 || index > _refTableFormatList.size()) {throw new IndexOutOfBoundsException();}
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat) _refTableFormatList.get(index);
    }

    /**
     * Returns a new array holding the same element references. Replacing a slot in the array
     * leaves the list unchanged, but changes to an element object are seen through the list too.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat[] getRefTableFormat() {
        int size = this._refTableFormatList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat mArray[] = new com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat) _refTableFormatList.get(index);
        }
        return mArray;
    }

    /**
     * Exposes the internal list itself, so any change the caller makes to it changes this table.
     */
    public java.util.ArrayList getRefTableFormatAsReference() {
        return this._refTableFormatList;
    }

    public int getRefTableFormatCount() {
        return this._refTableFormatList.size();
    }

    /**
     * Returns 0 if the sequence was never set, so check hasSequence first.
     */
    public int getSequence() {
        return this._sequence;
    }

    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty getTCProperty(int index) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _TCPropertyList.size()) {throw new IndexOutOfBoundsException();}
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) _TCPropertyList.get(index);
    }

    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] getTCProperty() {
        int size = this._TCPropertyList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty mArray[] = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) _TCPropertyList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getTCPropertyAsReference() {
        return this._TCPropertyList;
    }

    public int getTCPropertyCount() {
        return this._TCPropertyList.size();
    }

    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType getType() {
        return this._type;
    }

    public boolean hasSequence() {
        return this._has_sequence;
    }

    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Removes the first element equal to the argument and reports whether one was found.
     */
    public boolean removeRefTableFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat vRefTableFormat) {
        boolean removed = _refTableFormatList.remove(vRefTableFormat);
        return removed;
    }

    /**
     * TCProperty does not override equals, so only the very same instance is matched and removed.
     */
    public boolean removeTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty) {
        boolean removed = _TCPropertyList.remove(vTCProperty);
        return removed;
    }

    public void setName(java.lang.String name) {
        this._name= name;
    }

    /**
     * Replaces the element at index; as in the getter, an index equal to the size passes the test
     * and ArrayList.set then throws.
     */
    public void setRefTableFormat(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat vRefTableFormat) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _refTableFormatList.size()) {throw new IndexOutOfBoundsException();}
        _refTableFormatList.set(index, vRefTableFormat);
    }

    /**
     * Clears first and then copies each slot, so a null array throws NullPointerException after
     * the list has already been emptied.
     */
    public void setRefTableFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat[] refTableFormatArray) {
        _refTableFormatList.clear();
        for (int i = 0; i < refTableFormatArray.length; i++) {
            _refTableFormatList.add(refTableFormatArray[i]);
        }
    }

    /**
     * Clears first and then copies, so the argument must be a different list from the live one:
     * the list from getRefTableFormatAsReference would be emptied before anything is copied. An
     * element of another type throws ClassCastException partway through, leaving only the earlier
     * elements copied.
     */
    public void setRefTableFormat(java.util.ArrayList vRefTableFormatList) {
        _refTableFormatList.clear();
        for (int index = 0; index < vRefTableFormatList.size(); index++) {
            _refTableFormatList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat)vRefTableFormatList.get(index));
        }
    }

    /**
     * Adopts the caller's list without copying, so later changes on either side are seen by both.
     * Its elements are not type-checked until a getter casts them.
     */
    public void setRefTableFormatAsReference(java.util.ArrayList vRefTableFormatList) {
        this._refTableFormatList = vRefTableFormatList;
    }

    /**
     * Stores the value and marks it present, so hasSequence becomes true even when the value is 0.
     */
    public void setSequence(int sequence) {
        this._sequence= sequence;
        this._has_sequence= true;
    }

    /**
     * Same bounds behaviour as setRefTableFormat(int, RefTableFormat).
     */
    public void setTCProperty(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty) throws java.lang.IndexOutOfBoundsException {
        if (index < 0 || index > _TCPropertyList.size()) {throw new IndexOutOfBoundsException();}
        _TCPropertyList.set(index, vTCProperty);
    }

    public void setTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] TCPropertyArray) {
        _TCPropertyList.clear();
        for (int i = 0; i < TCPropertyArray.length; i++) {
            _TCPropertyList.add(TCPropertyArray[i]);
        }
    }

    /**
     * Same clear-then-copy rule as setRefTableFormat(ArrayList): pass a list distinct from the
     * live one.
     */
    public void setTCProperty(java.util.ArrayList vTCPropertyList) {
        _TCPropertyList.clear();
        for (int index = 0; index < vTCPropertyList.size(); index++) {
            _TCPropertyList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty)vTCPropertyList.get(index));
        }
    }

    /**
     * Shares the caller's list, as setRefTableFormatAsReference does.
     */
    public void setTCPropertyAsReference(java.util.ArrayList vTCPropertyList) {
        this._TCPropertyList = vTCPropertyList;
    }

    public void setType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType type) {
        this._type= type;
    }

    /**
     * Declared to return Object, so callers cast the result to TCTable.
     */
    public static java.lang.Object unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable.class, reader);
    }

    /**
     * Runs a fresh Castor Validator over this table on each call; isValid turns its
     * ValidationException into false.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
