/*
 * Keeps an ordered, growable list of DSTemplateDetail objects and offers Castor-style accessors
 * for it: indexed and bulk add, get, set and remove, plus an Enumeration view. The bulk setters
 * copy entries into the list this object owns, while the AsReference pair hands the list itself to
 * or from the caller. marshal writes the object out through Castor's Marshaller, and the static
 * unmarshal builds an instance from a Reader. validate runs Castor's Validator over the object,
 * and isValid turns a validation failure into false.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSTemplateDetails.
 */
public class DSTemplateDetails implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSTemplateDetailList.
     */
    private java.util.ArrayList _DSTemplateDetailList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplateDetails() 
     {
        super();
        // The list starts empty rather than null, so count, get and enumerate all work on a new
        // instance. setDSTemplateDetailAsReference is the only method here that swaps the list for
        // another one.
        this._DSTemplateDetailList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDSTemplateDetail
     * 
     * @param vDSTemplateDetail
     */
    public void addDSTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail vDSTemplateDetail)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end without any check, so a null entry or the same object added twice are
        // both kept as separate entries.
        this._DSTemplateDetailList.add(vDSTemplateDetail);
    } //-- void addDSTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) 

    /**
     * Method addDSTemplateDetail
     * 
     * @param index
     * @param vDSTemplateDetail
     */
    public void addDSTemplateDetail(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail vDSTemplateDetail)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList accepts indexes from 0 up to and including size, and shifts later elements to
        // the right. With 3 entries, index 3 appends and index 4 throws IndexOutOfBoundsException.
        this._DSTemplateDetailList.add(index, vDSTemplateDetail);
    } //-- void addDSTemplateDetail(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) 

    /**
     * Method clearDSTemplateDetail
     */
    public void clearDSTemplateDetail()
    {
        this._DSTemplateDetailList.clear();
    } //-- void clearDSTemplateDetail() 

    /**
     * Method enumerateDSTemplateDetail
     */
    public java.util.Enumeration enumerateDSTemplateDetail()
    {
        // The Enumeration walks the live list through its iterator. Adding or removing entries
        // while it is in use makes its next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._DSTemplateDetailList.iterator());
    } //-- java.util.Enumeration enumerateDSTemplateDetail() 

    /**
     * Method getDSTemplateDetail
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail getDSTemplateDetail(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSTemplateDetailList.size())) {
            // Valid indexes run from 0 to count minus 1. The exception thrown here carries no
            // message.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) _DSTemplateDetailList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail getDSTemplateDetail(int) 

    /**
     * Method getDSTemplateDetail
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail[] getDSTemplateDetail()
    {
        int size = this._DSTemplateDetailList.size();
        // A new array is built on every call, so replacing its slots leaves the list unchanged.
        // The DSTemplateDetail objects themselves are shared between the array and the list.
        com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) _DSTemplateDetailList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail[] getDSTemplateDetail() 

    /**
     * Method getDSTemplateDetailAsReference
     */
    public java.util.ArrayList getDSTemplateDetailAsReference()
    {
        // Returns the internal list itself, so changes made through it show up in this object and
        // in any later marshalling.
        return _DSTemplateDetailList;
    } //-- java.util.ArrayList getDSTemplateDetailAsReference() 

    /**
     * Method getDSTemplateDetailCount
     */
    public int getDSTemplateDetailCount()
    {
        return this._DSTemplateDetailList.size();
    } //-- int getDSTemplateDetailCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Any ValidationException becomes false and its message is lost; call validate
            // directly to find out which rule failed.
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeDSTemplateDetail
     * 
     * @param vDSTemplateDetail
     */
    public boolean removeDSTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail vDSTemplateDetail)
    {
        // ArrayList.remove(Object) drops only the first element equal to the argument, and returns
        // false when no element matches.
        boolean removed = _DSTemplateDetailList.remove(vDSTemplateDetail);
        return removed;
    } //-- boolean removeDSTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) 

    /**
     * Method setDSTemplateDetail
     * 
     * @param index
     * @param vDSTemplateDetail
     */
    public void setDSTemplateDetail(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail vDSTemplateDetail)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSTemplateDetailList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Unlike the indexed add, set cannot grow the list; the index must already hold an entry.
        this._DSTemplateDetailList.set(index, vDSTemplateDetail);
    } //-- void setDSTemplateDetail(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) 

    /**
     * Method setDSTemplateDetail
     * 
     * @param DSTemplateDetailArray
     */
    public void setDSTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail[] DSTemplateDetailArray)
    {
        //-- copy array
        _DSTemplateDetailList.clear();
        // The list is cleared before copying, so a null array throws NullPointerException after
        // the old entries are already gone.
        for (int i = 0; i < DSTemplateDetailArray.length; i++) {
            this._DSTemplateDetailList.add(DSTemplateDetailArray[i]);
        }
    } //-- void setDSTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail[]) 

    /**
     * Method setDSTemplateDetail
     * 
     * @param vDSTemplateDetailList
     */
    public void setDSTemplateDetail(java.util.ArrayList vDSTemplateDetailList)
    {
        //-- copy list
        _DSTemplateDetailList.clear();
        // Because the list is cleared first, passing in the list returned by
        // getDSTemplateDetailAsReference empties it and copies nothing, leaving zero entries. An
        // element of another type throws ClassCastException, and the elements before it stay
        // copied.
        for (int i = 0; i < vDSTemplateDetailList.size(); i++) {
            this._DSTemplateDetailList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) vDSTemplateDetailList.get(i));
        }
    } //-- void setDSTemplateDetail(java.util.ArrayList) 

    /**
     * Method setDSTemplateDetailAsReference
     * 
     * @param DSTemplateDetailList
     */
    public void setDSTemplateDetailAsReference(java.util.ArrayList DSTemplateDetailList)
    {
        // After this call the object and the caller share one list. A null argument makes later
        // accessors throw NullPointerException.
        this._DSTemplateDetailList = DSTemplateDetailList;
    } //-- void setDSTemplateDetailAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers cast the result back to
        // DSTemplateDetails.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The Validator checks this object against the rules Castor holds for its class, and
        // throws ValidationException when a rule fails.
        validator.validate(this);
    } //-- void validate() 

}
