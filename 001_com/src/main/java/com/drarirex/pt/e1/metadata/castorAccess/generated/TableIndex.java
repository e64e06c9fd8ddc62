package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TableIndex.
 */
public class TableIndex implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _indexColumnList.
     */
    private java.util.ArrayList _indexColumnList;

    /**
     * Field _ID.
     */
    private long _ID;

    /**
     * keeps track of state for field: _ID
     */
    private boolean _has_ID;

    /**
     * Field _description.
     */
    private java.lang.String _description;

    /**
     * Field _isPrimary.
     */
    private boolean _isPrimary;

    /**
     * keeps track of state for field: _isPrimary
     */
    private boolean _has_isPrimary;

    /**
     * Field _isUnique.
     */
    private boolean _isUnique;

    /**
     * keeps track of state for field: _isUnique
     */
    private boolean _has_isUnique;


      //----------------/
     //- Constructors -/
    //----------------/

    public TableIndex() 
     {
        super();
        // The list starts empty and not null, so add, get and count work on a new object; only
        // setIndexColumnAsReference can replace it.
        this._indexColumnList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addIndexColumn
     * 
     * @param vIndexColumn
     */
    public void addIndexColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn vIndexColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end with no null check, so null entries are kept.
        this._indexColumnList.add(vIndexColumn);
    } //-- void addIndexColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) 

    /**
     * Method addIndexColumn
     * 
     * @param index
     * @param vIndexColumn
     */
    public void addIndexColumn(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn vIndexColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may range from 0 to size inclusive, and ArrayList throws IndexOutOfBoundsException
        // outside that range.
        this._indexColumnList.add(index, vIndexColumn);
    } //-- void addIndexColumn(int, com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) 

    /**
     * Method clearIndexColumn
     */
    public void clearIndexColumn()
    {
        this._indexColumnList.clear();
    } //-- void clearIndexColumn() 

    /**
     * Method deleteID
     */
    public void deleteID()
    {
        // Clears only the flag; _ID keeps its last value and getID still returns it, so callers
        // must check hasID first.
        this._has_ID= false;
    } //-- void deleteID() 

    /**
     * Method deleteIsPrimary
     */
    public void deleteIsPrimary()
    {
        this._has_isPrimary= false;
    } //-- void deleteIsPrimary() 

    /**
     * Method deleteIsUnique
     */
    public void deleteIsUnique()
    {
        this._has_isUnique= false;
    } //-- void deleteIsUnique() 

    /**
     * Method enumerateIndexColumn
     */
    public java.util.Enumeration enumerateIndexColumn()
    {
        // Enumerates the live list, so changing the list mid-enumeration makes the ArrayList
        // iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._indexColumnList.iterator());
    } //-- java.util.Enumeration enumerateIndexColumn() 

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    } //-- java.lang.String getDescription() 

    /**
     * Returns the value of field 'ID'.
     * 
     * @return the value of field 'ID'.
     */
    public long getID()
    {
        // Returns 0 when ID was never set; hasID tells an unset ID from a real 0.
        return this._ID;
    } //-- long getID() 

    /**
     * Method getIndexColumn
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn getIndexColumn(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._indexColumnList.size())) {
            // Index equal to size is rejected, so with 3 columns only 0, 1 and 2 are valid.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) _indexColumnList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn getIndexColumn(int) 

    /**
     * Method getIndexColumn
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn[] getIndexColumn()
    {
        int size = this._indexColumnList.size();
        // Builds a new array, so changing the array leaves the list alone, but the IndexColumn
        // objects themselves are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) _indexColumnList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn[] getIndexColumn() 

    /**
     * Method getIndexColumnAsReference
     */
    public java.util.ArrayList getIndexColumnAsReference()
    {
        // Returns the internal list itself, and any change the caller makes to it changes this
        // index.
        return _indexColumnList;
    } //-- java.util.ArrayList getIndexColumnAsReference() 

    /**
     * Method getIndexColumnCount
     */
    public int getIndexColumnCount()
    {
        return this._indexColumnList.size();
    } //-- int getIndexColumnCount() 

    /**
     * Returns the value of field 'isPrimary'.
     * 
     * @return the value of field 'isPrimary'.
     */
    public boolean getIsPrimary()
    {
        return this._isPrimary;
    } //-- boolean getIsPrimary() 

    /**
     * Returns the value of field 'isUnique'.
     * 
     * @return the value of field 'isUnique'.
     */
    public boolean getIsUnique()
    {
        return this._isUnique;
    } //-- boolean getIsUnique() 

    /**
     * Method hasID
     */
    public boolean hasID()
    {
        return this._has_ID;
    } //-- boolean hasID() 

    /**
     * Method hasIsPrimary
     */
    public boolean hasIsPrimary()
    {
        return this._has_isPrimary;
    } //-- boolean hasIsPrimary() 

    /**
     * Method hasIsUnique
     */
    public boolean hasIsUnique()
    {
        return this._has_isUnique;
    } //-- boolean hasIsUnique() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException turns into false; any other exception propagates.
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
        
        // Field names, order and namespace come from TableIndexDescriptor.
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
     * Method removeIndexColumn
     * 
     * @param vIndexColumn
     */
    public boolean removeIndexColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn vIndexColumn)
    {
        // Removes the first element equal to the argument and returns false if none matches.
        boolean removed = _indexColumnList.remove(vIndexColumn);
        return removed;
    } //-- boolean removeIndexColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) 

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        this._description = description;
    } //-- void setDescription(java.lang.String) 

    /**
     * Sets the value of field 'ID'.
     * 
     * @param ID the value of field 'ID'.
     */
    public void setID(long ID)
    {
        this._ID = ID;
        // The flag is set together with the value, so setID(0) still counts as present.
        this._has_ID = true;
    } //-- void setID(long) 

    /**
     * Method setIndexColumn
     * 
     * @param index
     * @param vIndexColumn
     */
    public void setIndexColumn(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn vIndexColumn)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._indexColumnList.size())) {
            // Unlike add(index, ...), set can only replace and never extend, so index equal to
            // size is rejected.
            throw new IndexOutOfBoundsException();
        }
        this._indexColumnList.set(index, vIndexColumn);
    } //-- void setIndexColumn(int, com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) 

    /**
     * Method setIndexColumn
     * 
     * @param indexColumnArray
     */
    public void setIndexColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn[] indexColumnArray)
    {
        //-- copy array
        _indexColumnList.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException after
        // the old columns are already gone.
        for (int i = 0; i < indexColumnArray.length; i++) {
            this._indexColumnList.add(indexColumnArray[i]);
        }
    } //-- void setIndexColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn[]) 

    /**
     * Method setIndexColumn
     * 
     * @param vIndexColumnList
     */
    public void setIndexColumn(java.util.ArrayList vIndexColumnList)
    {
        //-- copy list
        _indexColumnList.clear();
        // If the argument is this object's own list, clearing empties it first and nothing is
        // copied. An element that is not an IndexColumn throws ClassCastException part-way,
        // leaving only the earlier elements.
        for (int i = 0; i < vIndexColumnList.size(); i++) {
            this._indexColumnList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) vIndexColumnList.get(i));
        }
    } //-- void setIndexColumn(java.util.ArrayList) 

    /**
     * Method setIndexColumnAsReference
     * 
     * @param indexColumnList
     */
    public void setIndexColumnAsReference(java.util.ArrayList indexColumnList)
    {
        // Stores the caller's list without copying it, so later changes by the caller show here,
        // and passing null makes later list calls throw NullPointerException.
        this._indexColumnList = indexColumnList;
    } //-- void setIndexColumnAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'isPrimary'.
     * 
     * @param isPrimary the value of field 'isPrimary'.
     */
    public void setIsPrimary(boolean isPrimary)
    {
        this._isPrimary = isPrimary;
        this._has_isPrimary = true;
    } //-- void setIsPrimary(boolean) 

    /**
     * Sets the value of field 'isUnique'.
     * 
     * @param isUnique the value of field 'isUnique'.
     */
    public void setIsUnique(boolean isUnique)
    {
        this._isUnique = isUnique;
        this._has_isUnique = true;
    } //-- void setIsUnique(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object; the cast makes a root of another type fail here with
        // ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Rules come from TableIndexDescriptor, such as minOccurs 0 for IndexColumn.
        validator.validate(this);
    } //-- void validate() 

}
