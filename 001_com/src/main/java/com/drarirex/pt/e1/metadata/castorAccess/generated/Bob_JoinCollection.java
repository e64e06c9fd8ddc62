/*
 * Holds an ordered list of Bob_Join objects and offers accessors over it: appending or inserting,
 * reading by index or as a fresh array, replacing one entry or all of them, removing, and
 * counting. Every accessor works on the single ArrayList field. getBob_JoinAsReference and
 * setBob_JoinAsReference share that list directly with callers, so changes made on either side are
 * seen by the other. marshal, unmarshal and validate pass the whole object to Castor's Marshaller,
 * Unmarshaller and Validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_JoinCollection.
 */
public class Bob_JoinCollection implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _bob_JoinList.
     */
    private java.util.ArrayList _bob_JoinList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_JoinCollection() 
     {
        super();
        // Starts empty, so add and count work before anything is set. The list is raw and holds
        // any object, yet the typed getters cast each entry to Bob_Join.
        this._bob_JoinList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addBob_Join
     * 
     * @param vBob_Join
     */
    public void addBob_Join(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join vBob_Join)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; the ArrayList also accepts null entries.
        this._bob_JoinList.add(vBob_Join);
    } //-- void addBob_Join(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) 

    /**
     * Method addBob_Join
     * 
     * @param index
     * @param vBob_Join
     */
    public void addBob_Join(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join vBob_Join)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList accepts an index equal to the size here. With three entries, index 3 appends,
        // while index 4 or -1 throws IndexOutOfBoundsException.
        this._bob_JoinList.add(index, vBob_Join);
    } //-- void addBob_Join(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) 

    /**
     * Method clearBob_Join
     */
    public void clearBob_Join()
    {
        this._bob_JoinList.clear();
    } //-- void clearBob_Join() 

    /**
     * Method enumerateBob_Join
     */
    public java.util.Enumeration enumerateBob_Join()
    {
        // Wraps a live iterator over the list, so changing the list while the enumeration is in
        // use can make the iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._bob_JoinList.iterator());
    } //-- java.util.Enumeration enumerateBob_Join() 

    /**
     * Method getBob_Join
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join getBob_Join(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._bob_JoinList.size())) {
            // Checked before get, so callers receive a plain IndexOutOfBoundsException with no
            // message; with three entries, index 3 is rejected.
            throw new IndexOutOfBoundsException();
        }
        
        // The cast throws ClassCastException if something other than a Bob_Join was put in the
        // list through the shared reference.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) _bob_JoinList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join getBob_Join(int) 

    /**
     * Method getBob_Join
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join[] getBob_Join()
    {
        int size = this._bob_JoinList.size();
        // A new array is built on each call, so resizing or reordering it does not touch the list,
        // though its elements are the same Bob_Join objects. An empty list yields a zero-length
        // array.
        com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) _bob_JoinList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join[] getBob_Join() 

    /**
     * Method getBob_JoinAsReference
     */
    public java.util.ArrayList getBob_JoinAsReference()
    {
        // Returns the field itself, not a copy, so edits through the returned list change this
        // collection.
        return _bob_JoinList;
    } //-- java.util.ArrayList getBob_JoinAsReference() 

    /**
     * Method getBob_JoinCount
     */
    public int getBob_JoinCount()
    {
        return this._bob_JoinList.size();
    } //-- int getBob_JoinCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other exception from validate
            // propagates to the caller.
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
     * Method removeBob_Join
     * 
     * @param vBob_Join
     */
    public boolean removeBob_Join(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join vBob_Join)
    {
        // ArrayList.remove drops only the first entry equal to the argument. Bob_Join does not
        // override equals, so only that same instance matches, and one copy stays if it was added
        // twice.
        boolean removed = _bob_JoinList.remove(vBob_Join);
        return removed;
    } //-- boolean removeBob_Join(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) 

    /**
     * Method setBob_Join
     * 
     * @param index
     * @param vBob_Join
     */
    public void setBob_Join(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join vBob_Join)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._bob_JoinList.size())) {
            // Unlike the indexed add, an index equal to the size is rejected here, because set
            // only replaces an existing entry.
            throw new IndexOutOfBoundsException();
        }
        this._bob_JoinList.set(index, vBob_Join);
    } //-- void setBob_Join(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) 

    /**
     * Method setBob_Join
     * 
     * @param bob_JoinArray
     */
    public void setBob_Join(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join[] bob_JoinArray)
    {
        //-- copy array
        _bob_JoinList.clear();
        // Runs after clear, so a null array throws NullPointerException with the list already
        // emptied.
        for (int i = 0; i < bob_JoinArray.length; i++) {
            this._bob_JoinList.add(bob_JoinArray[i]);
        }
    } //-- void setBob_Join(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join[]) 

    /**
     * Method setBob_Join
     * 
     * @param vBob_JoinList
     */
    public void setBob_Join(java.util.ArrayList vBob_JoinList)
    {
        //-- copy list
        _bob_JoinList.clear();
        // If the argument is this collection's own list, the clear above has already emptied it,
        // so the result is an empty collection. A non-Bob_Join element stops the copy with
        // ClassCastException, leaving the entries copied so far.
        for (int i = 0; i < vBob_JoinList.size(); i++) {
            this._bob_JoinList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join) vBob_JoinList.get(i));
        }
    } //-- void setBob_Join(java.util.ArrayList) 

    /**
     * Method setBob_JoinAsReference
     * 
     * @param bob_JoinList
     */
    public void setBob_JoinAsReference(java.util.ArrayList bob_JoinList)
    {
        // Adopts the caller's list without copying. After null is passed here, the other accessors
        // throw NullPointerException.
        this._bob_JoinList = bob_JoinList;
    } //-- void setBob_JoinAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object, so callers must cast the result back to Bob_JoinCollection.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call, so no validation state carries over between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
