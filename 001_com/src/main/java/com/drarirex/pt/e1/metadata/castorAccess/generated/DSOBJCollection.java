/*
 * Holds an ordered, growable list of DSOBJ objects and lets Castor marshal it to XML, unmarshal it
 * from XML and validate it. Single elements are reached through index-checked getters and setters,
 * and bulk replacement copies from an array or a list. The AsReference pair exposes or replaces
 * the backing list itself, so changes made through it show up in every later call. validate and
 * isValid both rely on Castor's Validator, and isValid turns a ValidationException into false.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJCollection.
 */
public class DSOBJCollection implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJList.
     */
    private java.util.ArrayList _DSOBJList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJCollection() 
     {
        super();
        // Starts empty, so the count is 0 and the array getter returns a zero-length array until
        // something is added.
        this._DSOBJList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDSOBJ
     * 
     * @param vDSOBJ
     */
    public void addDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; ArrayList also accepts null here.
        this._DSOBJList.add(vDSOBJ);
    } //-- void addDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method addDSOBJ
     * 
     * @param index
     * @param vDSOBJ
     */
    public void addDSOBJ(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        // Bounds are checked only by ArrayList, so index may equal the current size: with 3 items
        // index 3 appends, while index 4 throws IndexOutOfBoundsException.
        this._DSOBJList.add(index, vDSOBJ);
    } //-- void addDSOBJ(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method clearDSOBJ
     */
    public void clearDSOBJ()
    {
        this._DSOBJList.clear();
    } //-- void clearDSOBJ() 

    /**
     * Method enumerateDSOBJ
     */
    public java.util.Enumeration enumerateDSOBJ()
    {
        // The Enumeration walks the live list's iterator, so adding or removing items while
        // enumerating makes the iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._DSOBJList.iterator());
    } //-- java.util.Enumeration enumerateDSOBJ() 

    /**
     * Method getDSOBJ
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSOBJList.size())) {
            // Rejects negative indexes and index equal to size; with 2 items, only 0 and 1 are
            // accepted.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) _DSOBJList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ(int) 

    /**
     * Method getDSOBJ
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] getDSOBJ()
    {
        // Copies into a new array sized from the current count, so later changes to the array do
        // not touch the list.
        int size = this._DSOBJList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) _DSOBJList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] getDSOBJ() 

    /**
     * Method getDSOBJAsReference
     */
    public java.util.ArrayList getDSOBJAsReference()
    {
        // Returns the backing list itself, not a copy; edits made to it change this collection
        // directly.
        return _DSOBJList;
    } //-- java.util.ArrayList getDSOBJAsReference() 

    /**
     * Method getDSOBJCount
     */
    public int getDSOBJCount()
    {
        return this._DSOBJList.size();
    } //-- int getDSOBJCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException from validate becomes false; other exceptions still
            // propagate.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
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
     * Method removeDSOBJ
     * 
     * @param vDSOBJ
     */
    public boolean removeDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
    {
        boolean removed = _DSOBJList.remove(vDSOBJ);
        // remove compares with equals, removes only the first match and returns false when none is
        // found.
        return removed;
    } //-- boolean removeDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method setDSOBJ
     * 
     * @param index
     * @param vDSOBJ
     */
    public void setDSOBJ(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSOBJList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the item at index; set cannot grow the list, which is why the check above
        // excludes index equal to size.
        this._DSOBJList.set(index, vDSOBJ);
    } //-- void setDSOBJ(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method setDSOBJ
     * 
     * @param DSOBJArray
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] DSOBJArray)
    {
        //-- copy array
        _DSOBJList.clear();
        // The list is cleared before copying, so a null array throws NullPointerException after
        // the list is already empty; array order is kept.
        for (int i = 0; i < DSOBJArray.length; i++) {
            this._DSOBJList.add(DSOBJArray[i]);
        }
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[]) 

    /**
     * Method setDSOBJ
     * 
     * @param vDSOBJList
     */
    public void setDSOBJ(java.util.ArrayList vDSOBJList)
    {
        //-- copy list
        _DSOBJList.clear();
        // If vDSOBJList is this collection's own backing list, the clear above empties it first
        // and nothing is copied. An element that is not a DSOBJ throws ClassCastException, leaving
        // only the elements copied so far.
        for (int i = 0; i < vDSOBJList.size(); i++) {
            this._DSOBJList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) vDSOBJList.get(i));
        }
    } //-- void setDSOBJ(java.util.ArrayList) 

    /**
     * Method setDSOBJAsReference
     * 
     * @param DSOBJList
     */
    public void setDSOBJAsReference(java.util.ArrayList DSOBJList)
    {
        // Adopts the caller's list without copying, so the caller and this collection then share
        // one list.
        this._DSOBJList = DSOBJList;
    } //-- void setDSOBJAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the object from reader; the cast makes sure the result is a
        // DSOBJCollection even though the declared return type is Object.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created on each call and checks this object, throwing
        // ValidationException when the check fails.
        validator.validate(this);
    } //-- void validate() 

}
