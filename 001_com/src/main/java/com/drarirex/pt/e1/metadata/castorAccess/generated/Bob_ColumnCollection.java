/*
 * Holds an ordered, growable list of Bob_Column objects for Castor to marshal and unmarshal as one
 * element. Callers work on the list by index, as an array copy, as an enumeration, or directly
 * through the AsReference methods, which share the internal list instead of copying it. Index
 * getters and setters check bounds themselves and throw IndexOutOfBoundsException, while the array
 * and list setters clear the list first and then copy the elements in. marshal, unmarshal and
 * validate delegate to Castor's static Marshaller, Unmarshaller and a new Validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_ColumnCollection.
 */
public class Bob_ColumnCollection implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _bob_ColumnList.
     */
    private java.util.ArrayList _bob_ColumnList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_ColumnCollection() 
     {
        super();
        // Starts with an empty list, so the count is 0 and getBob_Column() returns an empty array
        // instead of null.
        this._bob_ColumnList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addBob_Column
     * 
     * @param vBob_Column
     */
    public void addBob_Column(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column vBob_Column)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null and repeated elements are both accepted by the underlying
        // ArrayList.
        this._bob_ColumnList.add(vBob_Column);
    } //-- void addBob_Column(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) 

    /**
     * Method addBob_Column
     * 
     * @param index
     * @param vBob_Column
     */
    public void addBob_Column(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column vBob_Column)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later elements right; index may equal the size, which
        // appends, and anything outside 0 to size makes ArrayList throw IndexOutOfBoundsException.
        this._bob_ColumnList.add(index, vBob_Column);
    } //-- void addBob_Column(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) 

    /**
     * Method clearBob_Column
     */
    public void clearBob_Column()
    {
        this._bob_ColumnList.clear();
    } //-- void clearBob_Column() 

    /**
     * Method enumerateBob_Column
     */
    public java.util.Enumeration enumerateBob_Column()
    {
        // The enumeration walks the live list, so changing the list during the enumeration makes
        // the iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(this._bob_ColumnList.iterator());
    } //-- java.util.Enumeration enumerateBob_Column() 

    /**
     * Method getBob_Column
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column getBob_Column(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._bob_ColumnList.size())) {
            // The check is done here so a bad index always produces a plain
            // IndexOutOfBoundsException from this class, before the list is touched.
            throw new IndexOutOfBoundsException();
        }
        
        // The cast always succeeds for elements added through the typed methods, but an element
        // placed through setBob_ColumnAsReference can be of any type and fail here.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) _bob_ColumnList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column getBob_Column(int) 

    /**
     * Method getBob_Column
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column[] getBob_Column()
    {
        // Builds a new array each call, so writing to the array does not change the list, although
        // its elements are the same Bob_Column objects.
        int size = this._bob_ColumnList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) _bob_ColumnList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column[] getBob_Column() 

    /**
     * Method getBob_ColumnAsReference
     */
    public java.util.ArrayList getBob_ColumnAsReference()
    {
        // Returns the internal list itself, not a copy; changes through it show up in this
        // collection at once.
        return _bob_ColumnList;
    } //-- java.util.ArrayList getBob_ColumnAsReference() 

    /**
     * Method getBob_ColumnCount
     */
    public int getBob_ColumnCount()
    {
        return this._bob_ColumnList.size();
    } //-- int getBob_ColumnCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Turns validate's exception into a boolean: false if validation throws
        // ValidationException, true otherwise.
        try {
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
     * Method removeBob_Column
     * 
     * @param vBob_Column
     */
    public boolean removeBob_Column(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column vBob_Column)
    {
        // Removes only the first match; Bob_Column does not override equals, so the match is by
        // object identity, and a different object with equal fields is not removed.
        boolean removed = _bob_ColumnList.remove(vBob_Column);
        return removed;
    } //-- boolean removeBob_Column(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) 

    /**
     * Method setBob_Column
     * 
     * @param index
     * @param vBob_Column
     */
    public void setBob_Column(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column vBob_Column)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._bob_ColumnList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element at index; the list size does not change.
        this._bob_ColumnList.set(index, vBob_Column);
    } //-- void setBob_Column(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) 

    /**
     * Method setBob_Column
     * 
     * @param bob_ColumnArray
     */
    public void setBob_Column(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column[] bob_ColumnArray)
    {
        //-- copy array
        _bob_ColumnList.clear();
        // The list is cleared before the loop, so a null array clears the list and then throws
        // NullPointerException on length.
        for (int i = 0; i < bob_ColumnArray.length; i++) {
            this._bob_ColumnList.add(bob_ColumnArray[i]);
        }
    } //-- void setBob_Column(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column[]) 

    /**
     * Method setBob_Column
     * 
     * @param vBob_ColumnList
     */
    public void setBob_Column(java.util.ArrayList vBob_ColumnList)
    {
        //-- copy list
        _bob_ColumnList.clear();
        for (int i = 0; i < vBob_ColumnList.size(); i++) {
            // Each element is cast while copying, so a list holding any other type throws
            // ClassCastException partway through, leaving the elements copied so far.
            this._bob_ColumnList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column) vBob_ColumnList.get(i));
        }
    } //-- void setBob_Column(java.util.ArrayList) 

    /**
     * Method setBob_ColumnAsReference
     * 
     * @param bob_ColumnList
     */
    public void setBob_ColumnAsReference(java.util.ArrayList bob_ColumnList)
    {
        // Stores the caller's list itself, with no copy and no type check, so later changes by
        // either side affect both.
        this._bob_ColumnList = bob_ColumnList;
    } //-- void setBob_ColumnAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new collection from the reader using this class's mapping; the result is
        // typed as Object, so callers must cast it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, and any failure is thrown as ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
