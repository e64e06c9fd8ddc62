/*
 * Holds an ordered, growable list of Bob_Table entries and wraps Castor calls to write the
 * collection to XML, read it back, and validate it. Entries are added, replaced, read and removed
 * by index or by reference. Some accessors return copies (the array getter, the array and list
 * setters); others share the live list itself (the AsReference pair and the enumeration).
 * Index-based reads and replacements check bounds explicitly, while index-based insertion relies
 * on ArrayList's own check.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_TableCollection.
 */
public class Bob_TableCollection implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _bob_TableList.
     */
    private java.util.ArrayList _bob_TableList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_TableCollection() 
     {
        super();
        // Starting with an empty list means every accessor works on a new instance without a null
        // check.
        this._bob_TableList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addBob_Table
     * 
     * @param vBob_Table
     */
    public void addBob_Table(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table vBob_Table)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end; null entries and duplicates are both accepted.
        this._bob_TableList.add(vBob_Table);
    } //-- void addBob_Table(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) 

    /**
     * Method addBob_Table
     * 
     * @param index
     * @param vBob_Table
     */
    public void addBob_Table(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table vBob_Table)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList allows index equal to size here, so add(2, t) on a two-entry list appends;
        // anything outside 0..size throws IndexOutOfBoundsException.
        this._bob_TableList.add(index, vBob_Table);
    } //-- void addBob_Table(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) 

    /**
     * Method clearBob_Table
     */
    public void clearBob_Table()
    {
        this._bob_TableList.clear();
    } //-- void clearBob_Table() 

    /**
     * Method enumerateBob_Table
     */
    public java.util.Enumeration enumerateBob_Table()
    {
        // Walks the live list rather than a copy, so changing the collection during the walk
        // affects the enumeration.
        return new org.exolab.castor.util.IteratorEnumeration(this._bob_TableList.iterator());
    } //-- java.util.Enumeration enumerateBob_Table() 

    /**
     * Method getBob_Table
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table getBob_Table(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._bob_TableList.size())) {
            // Rejects negative indexes and indexes at or past the size, so with three entries only
            // 0 to 2 are accepted.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) _bob_TableList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table getBob_Table(int) 

    /**
     * Method getBob_Table
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table[] getBob_Table()
    {
        int size = this._bob_TableList.size();
        // Builds a new array each call, so resizing or reassigning the array does not touch the
        // list, though the Bob_Table objects themselves are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) _bob_TableList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table[] getBob_Table() 

    /**
     * Method getBob_TableAsReference
     */
    public java.util.ArrayList getBob_TableAsReference()
    {
        // Gives out the live list itself; changes made through it show up in this collection
        // directly.
        return _bob_TableList;
    } //-- java.util.ArrayList getBob_TableAsReference() 

    /**
     * Method getBob_TableCount
     */
    public int getBob_TableCount()
    {
        return this._bob_TableList.size();
    } //-- int getBob_TableCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Converts a validation failure into false; any other exception from validate still
        // propagates.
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
     * Method removeBob_Table
     * 
     * @param vBob_Table
     */
    public boolean removeBob_Table(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table vBob_Table)
    {
        // Removes only the first matching entry and reports whether one was found; Bob_Table does
        // not override equals, so matching is by object identity.
        boolean removed = _bob_TableList.remove(vBob_Table);
        return removed;
    } //-- boolean removeBob_Table(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) 

    /**
     * Method setBob_Table
     * 
     * @param index
     * @param vBob_Table
     */
    public void setBob_Table(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table vBob_Table)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._bob_TableList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces an existing slot only; unlike the index add, index equal to size is rejected
        // above.
        this._bob_TableList.set(index, vBob_Table);
    } //-- void setBob_Table(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) 

    /**
     * Method setBob_Table
     * 
     * @param bob_TableArray
     */
    public void setBob_Table(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table[] bob_TableArray)
    {
        //-- copy array
        _bob_TableList.clear();
        // The list is cleared before the array is read, so a null array leaves the collection
        // empty and then throws NullPointerException.
        for (int i = 0; i < bob_TableArray.length; i++) {
            this._bob_TableList.add(bob_TableArray[i]);
        }
    } //-- void setBob_Table(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table[]) 

    /**
     * Method setBob_Table
     * 
     * @param vBob_TableList
     */
    public void setBob_Table(java.util.ArrayList vBob_TableList)
    {
        //-- copy list
        _bob_TableList.clear();
        // If the argument is this collection's own list, as returned by getBob_TableAsReference,
        // the clear above empties it and nothing is copied; each element is cast, so a
        // non-Bob_Table entry throws with earlier entries already added.
        for (int i = 0; i < vBob_TableList.size(); i++) {
            this._bob_TableList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) vBob_TableList.get(i));
        }
    } //-- void setBob_Table(java.util.ArrayList) 

    /**
     * Method setBob_TableAsReference
     * 
     * @param bob_TableList
     */
    public void setBob_TableAsReference(java.util.ArrayList bob_TableList)
    {
        // Adopts the caller's list without copying, so later changes through either reference are
        // seen by both.
        this._bob_TableList = bob_TableList;
    } //-- void setBob_TableAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Although the result is cast to Bob_TableCollection, the declared return type is Object,
        // so callers still have to cast it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is created for each call; failures surface as ValidationException to
        // the caller or to isValid.
        validator.validate(this);
    } //-- void validate() 

}
