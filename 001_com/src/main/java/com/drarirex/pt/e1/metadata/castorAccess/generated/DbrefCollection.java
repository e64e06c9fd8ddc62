/*
 * Holds an ordered list of Dbref objects and reads and writes it as XML through Castor. One
 * ArrayList holds the state, created in the constructor. Index-based, array and list accessors
 * read and change it, and Castor's descriptor handler reaches it through getDbref and addDbref.
 * The two AsReference methods share the internal list with the caller instead of copying it,
 * unlike the array and list setters, which copy element by element. The marshal, unmarshal and
 * validate methods hand the whole object to Castor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import java.util.ArrayList;

public class DbrefCollection
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _dbrefList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbrefCollection() {
        super();
        // The list is created up front, so the other methods never find it null unless
        // setDbrefAsReference is given null.
        this._dbrefList = new ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDbref
     * 
     * @param vDbref
     */
    public void addDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref vDbref)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end, so XML children added one by one keep their document order.
        this._dbrefList.add(vDbref);
    } //-- void addDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Method addDbref
     * 
     * @param index
     * @param vDbref
     */
    public void addDbref(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref vDbref)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts and shifts later items right. For example, [a, b] with index 1 becomes [a, c,
        // b]. An index of size appends, and ArrayList rejects an index below 0 or above size.
        this._dbrefList.add(index, vDbref);
    } //-- void addDbref(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Method clearDbref
     */
    public void clearDbref()
    {
        this._dbrefList.clear();
    } //-- void clearDbref() 

    /**
     * Method enumerateDbref
     */
    public java.util.Enumeration enumerateDbref()
    {
        // The enumeration is backed by the list's live iterator. Changing the list while
        // enumerating can make that iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._dbrefList.iterator());
    } //-- java.util.Enumeration enumerateDbref() 

    /**
     * Method getDbref
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > this._dbrefList.size())) {
            // This rejects negative indices. An index equal to the size gets past this check and
            // is then rejected by ArrayList.get with the same exception type. For example, with
            // size 2, index 2 reaches get(2), which throws.
            throw new IndexOutOfBoundsException();
        }
        
        // The list is raw, so a non-Dbref element placed through setDbrefAsReference would fail
        // here with ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) _dbrefList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref(int) 

    /**
     * Method getDbref
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref[] getDbref()
    {
        int size = this._dbrefList.size();
        // The array is a new snapshot: an empty list gives a zero-length array, not null. Changing
        // the array does not change the list, but the Dbref objects themselves are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) _dbrefList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref[] getDbref() 

    /**
     * Method getDbrefAsReference
     */
    public java.util.ArrayList getDbrefAsReference()
    {
        // Returns the internal list itself, so adding or removing through it changes this
        // collection directly.
        return _dbrefList;
    } //-- java.util.ArrayList getDbrefAsReference() 

    /**
     * Method getDbrefCount
     */
    public int getDbrefCount()
    {
        return this._dbrefList.size();
    } //-- int getDbrefCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A ValidationException becomes false; other exceptions still propagate.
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
        // Castor writes the whole collection, including each Dbref, as XML to the writer.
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
        // Same as the Writer form, but delivers the output as SAX events.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeDbref
     * 
     * @param vDbref
     */
    public boolean removeDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref vDbref)
    {
        // ArrayList.remove matches by equals and removes only the first match. It returns false
        // and changes nothing when there is no match.
        boolean removed = _dbrefList.remove(vDbref);
        return removed;
    } //-- boolean removeDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Method setDbref
     * 
     * @param index
     * @param vDbref
     */
    public void setDbref(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref vDbref)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > this._dbrefList.size())) {
            // As in getDbref, an index equal to the size passes this check and is then rejected by
            // ArrayList.set.
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element in place; the size does not change.
        this._dbrefList.set(index, vDbref);
    } //-- void setDbref(int, com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Method setDbref
     * 
     * @param dbrefArray
     */
    public void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref[] dbrefArray)
    {
        //-- copy array
        _dbrefList.clear();
        
        // The list is emptied before the array is read. A null array therefore leaves the
        // collection empty and then throws NullPointerException.
        for (int i = 0; i < dbrefArray.length; i++) {
            this._dbrefList.add(dbrefArray[i]);
        }
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref[]) 

    /**
     * Method setDbref
     * 
     * @param vDbrefList
     */
    public void setDbref(java.util.ArrayList vDbrefList)
    {
        //-- copy list
        _dbrefList.clear();
        
        // The list is cleared before copying. Passing the list returned by getDbrefAsReference
        // therefore empties it first and copies nothing.
        for (int i = 0; i < vDbrefList.size(); i++) {
            // Each element is cast as it is copied. A non-Dbref element throws ClassCastException
            // and leaves only the elements copied before it.
            this._dbrefList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) vDbrefList.get(i));
        }
    } //-- void setDbref(java.util.ArrayList) 

    /**
     * Method setDbrefAsReference
     * 
     * @param dbrefList
     */
    public void setDbrefAsReference(java.util.ArrayList dbrefList)
    {
        // Adopts the caller's list without copying it, so later changes made by either side show
        // up in both.
        this._dbrefList = dbrefList;
    } //-- void setDbrefAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new DbrefCollection, with its Dbref children, from the reader; callers
        // must cast the Object result.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call. The descriptor's rules, such as at least one
        // Dbref, are checked here.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
