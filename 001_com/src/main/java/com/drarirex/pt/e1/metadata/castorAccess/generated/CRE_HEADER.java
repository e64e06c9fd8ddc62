/*
 * Holds a header record for Castor XML binding: four string attributes, an ERPDate child and an
 * ordered list of CRE_NODE children. It marshals, unmarshals and validates itself through Castor's
 * static Marshaller, Unmarshaller and Validator. The node list is its only collection state.
 * Callers can use the copy-based accessors or take the live list by reference, and changes made
 * through that reference show up in every later marshal or validate call.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

public class CRE_HEADER implements
    java.io.Serializable

{
  private java.lang.String _szDescription;

  private java.lang.String _szView;

  private java.lang.String _szLastChangeTime;

  private java.lang.String _szLastChangeUser;

  /**
   * Starts empty rather than null, so the add, count and enumerate methods work on a new header;
   * setCRE_NODEAsReference can replace it with whatever list it is given, null included.
   */
  private java.util.ArrayList _CRE_NODEList = new java.util.ArrayList();

  private ERPDate _ERPDate;

  public CRE_HEADER() {
    super();
  }

  /**
   * Appends to the end, so nodes keep the order they were added in; ArrayList accepts null and
   * duplicate entries.
   */
  public void addCRE_NODE(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE vCRE_NODE)

  throws java.lang.IndexOutOfBoundsException {
    _CRE_NODEList.add(vCRE_NODE);
  }

  /**
   * Inserts at index and shifts later nodes right; ArrayList throws IndexOutOfBoundsException for
   * an index below 0 or above the current count.
   */
  public void addCRE_NODE(int index, CRE_NODE vCRE_NODE)

  throws java.lang.IndexOutOfBoundsException {
    _CRE_NODEList.add(index, vCRE_NODE);
  }

  public void clearCRE_NODE() {
    _CRE_NODEList.clear();
  }

  /**
   * Wraps a live iterator over the list, so if the list changes during enumeration, ArrayList's
   * fail-fast iterator throws ConcurrentModificationException on the next step.
   */
  public java.util.Enumeration enumerateCRE_NODE() {
    return new org.exolab.castor.util.IteratorEnumeration(_CRE_NODEList
        .iterator());
  }

  public com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE getCRE_NODE(int index)

  throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _CRE_NODEList.size()) {
      throw new IndexOutOfBoundsException();
    }

    return (CRE_NODE) _CRE_NODEList.get(index);
  }

  /**
   * Returns a fresh array copy, so replacing entries in it leaves the list unchanged, though the
   * CRE_NODE objects themselves are shared.
   */
  public CRE_NODE[] getCRE_NODE() {
    int size = _CRE_NODEList.size();
    CRE_NODE[] mArray = new CRE_NODE[size];
    for (int index = 0; index < size; index++) {
      mArray[index] = (CRE_NODE) _CRE_NODEList.get(index);
    }
    return mArray;
  }

  /**
   * Hands out the internal list itself, and edits made through it change this header directly.
   */
  public java.util.ArrayList getCRE_NODEAsReference() {
    return _CRE_NODEList;
  }

  public int getCRE_NODECount() {
    return _CRE_NODEList.size();
  }

  public ERPDate getERPDate() {
    return this._ERPDate;
  }

  public java.lang.String getSzDescription() {
    return this._szDescription;
  }

  public java.lang.String getSzLastChangeTime() {
    return this._szLastChangeTime;
  }

  public java.lang.String getSzLastChangeUser() {
    return this._szLastChangeUser;
  }

  public java.lang.String getSzView() {
    return this._szView;
  }

  /**
   * Turns a ValidationException from validate into false; other runtime exceptions still
   * propagate.
   */
  public boolean isValid() {
    try {
      validate();
    } catch (org.exolab.castor.xml.ValidationException vex) {
      return false;
    }
    return true;
  }

  public void marshal(java.io.Writer out)

  throws org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    Marshaller.marshal(this, out);
  }

  public void marshal(org.xml.sax.ContentHandler handler)

  throws java.io.IOException,
      org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    Marshaller.marshal(this, handler);
  }

  /**
   * Removes only the first entry equal to the argument and reports whether one was found.
   */
  public boolean removeCRE_NODE(
      com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE vCRE_NODE) {
    return _CRE_NODEList.remove(vCRE_NODE);
  }

  public void setCRE_NODE(
      int index,
      com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE vCRE_NODE)

  throws java.lang.IndexOutOfBoundsException {
    // check bounds for index
    if (index < 0 || index > _CRE_NODEList.size()) {
      throw new IndexOutOfBoundsException();
    }
    _CRE_NODEList.set(index, vCRE_NODE);
  }

  /**
   * Clears the list first and then copies the element references, so later changes to the array do
   * not reach the list; a null array throws NullPointerException after the list has already been
   * cleared.
   */
  public void setCRE_NODE(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE[] vCRE_NODEArray) {
    // -- copy array
    _CRE_NODEList.clear();

    for (int i = 0; i < vCRE_NODEArray.length; i++) {
      _CRE_NODEList.add(vCRE_NODEArray[i]);
    }
  }

  /**
   * Each element is cast to CRE_NODE, so an element of another type throws ClassCastException and
   * leaves only the elements before it in the list.
   */
  public void setCRE_NODE(java.util.ArrayList vCRE_NODEList) {
    // copy list
    _CRE_NODEList.clear();

    for (int i = 0; i < vCRE_NODEList.size(); i++) {
      _CRE_NODEList.add((CRE_NODE) vCRE_NODEList.get(i));
    }
  }

  /**
   * Shares the caller's list instead of copying it, so each side sees the other's changes.
   */
  public void setCRE_NODEAsReference(java.util.ArrayList CRE_NODEList) {
    _CRE_NODEList = CRE_NODEList;
  }

  public void setERPDate(ERPDate ERPDate) {
    this._ERPDate = ERPDate;
  }

  public void setSzDescription(java.lang.String szDescription) {
    this._szDescription = szDescription;
  }

  public void setSzLastChangeTime(java.lang.String szLastChangeTime) {
    this._szLastChangeTime = szLastChangeTime;
  }

  public void setSzLastChangeUser(java.lang.String szLastChangeUser) {
    this._szLastChangeUser = szLastChangeUser;
  }

  public void setSzView(java.lang.String szView) {
    this._szView = szView;
  }

  /**
   * Declared to return Object, but the cast means the result is a CRE_HEADER or an exception is
   * thrown; callers must cast.
   */
  public static java.lang.Object unmarshal(java.io.Reader reader)

  throws org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    return (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) Unmarshaller
        .unmarshal(
            com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class,
            reader);
  }

  /**
   * Castor's Validator checks this object against its descriptor's rules, such as the length
   * limits in CRE_HEADERDescriptor, and throws ValidationException when one is broken.
   */
  public void validate()

  throws org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Validator validator = new Validator();
    validator.validate(this);
  }

}
