package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCInputTable.
 */
public class TCInputTable implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _refInputTable.
     */
    private int _refInputTable;

    /**
     * keeps track of state for field: _refInputTable
     */
    private boolean _has_refInputTable;

    /**
     * Field _CRE_HEADER.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER _CRE_HEADER;

    /**
     * Field _columnSequenceList.
     */
    private java.util.ArrayList _columnSequenceList;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCInputTable() 
     {
        super();
        // The list starts empty and is never null after construction, so the count, array and
        // enumeration methods work before anything is added. Only setColumnSequenceAsReference can
        // replace it.
        this._columnSequenceList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addColumnSequence
     * 
     * @param vColumnSequence
     */
    public void addColumnSequence(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence vColumnSequence)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends in call order. The descriptor's setValue calls this once per ColumnSequence
        // element read, so document order is kept. A null argument is stored as given.
        this._columnSequenceList.add(vColumnSequence);
    } //-- void addColumnSequence(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) 

    /**
     * Method addColumnSequence
     * 
     * @param index
     * @param vColumnSequence
     */
    public void addColumnSequence(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence vColumnSequence)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList accepts 0 <= index <= size here. An index equal to the size appends; any other
        // index outside that range throws IndexOutOfBoundsException.
        this._columnSequenceList.add(index, vColumnSequence);
    } //-- void addColumnSequence(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) 

    /**
     * Method clearColumnSequence
     */
    public void clearColumnSequence()
    {
        this._columnSequenceList.clear();
    } //-- void clearColumnSequence() 

    /**
     * Method deleteRefInputTable
     */
    public void deleteRefInputTable()
    {
        // Only the flag is cleared, so getRefInputTable still returns the last stored value. Check
        // hasRefInputTable first. While the flag is false, the descriptor's getValue returns null
        // and the attribute is left out when marshalling.
        this._has_refInputTable= false;
    } //-- void deleteRefInputTable() 

    /**
     * Method enumerateColumnSequence
     */
    public java.util.Enumeration enumerateColumnSequence()
    {
        // Wraps the live iterator. Adding or removing elements while enumerating makes the next
        // step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._columnSequenceList.iterator());
    } //-- java.util.Enumeration enumerateColumnSequence() 

    /**
     * Method getColumnSequence
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence getColumnSequence(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._columnSequenceList.size())) {
            // Negative and too-large indexes both end here, with an exception that carries no
            // message.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) _columnSequenceList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence getColumnSequence(int) 

    /**
     * Method getColumnSequence
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence[] getColumnSequence()
    {
        int size = this._columnSequenceList.size();
        // A new array sized to the current count is built on every call. An empty list gives a
        // zero-length array, never null. Replacing array slots leaves the list unchanged, but the
        // elements are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) _columnSequenceList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence[] getColumnSequence() 

    /**
     * Method getColumnSequenceAsReference
     */
    public java.util.ArrayList getColumnSequenceAsReference()
    {
        // Returns the list itself, not a copy. Adding or removing through it changes this object
        // and what gets marshalled.
        return _columnSequenceList;
    } //-- java.util.ArrayList getColumnSequenceAsReference() 

    /**
     * Method getColumnSequenceCount
     */
    public int getColumnSequenceCount()
    {
        return this._columnSequenceList.size();
    } //-- int getColumnSequenceCount() 

    /**
     * Returns the value of field 'CRE_HEADER'.
     * 
     * @return the value of field 'CRE_HEADER'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER()
    {
        return this._CRE_HEADER;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER() 

    /**
     * Returns the value of field 'refInputTable'.
     * 
     * @return the value of field 'refInputTable'.
     */
    public int getRefInputTable()
    {
        // Returns 0 when never set. Use hasRefInputTable to tell an explicit 0 from an absent
        // attribute.
        return this._refInputTable;
    } //-- int getRefInputTable() 

    /**
     * Method hasRefInputTable
     */
    public boolean hasRefInputTable()
    {
        return this._has_refInputTable;
    } //-- boolean hasRefInputTable() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is lost. Call validate
            // directly to see the reason.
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
     * Method removeColumnSequence
     * 
     * @param vColumnSequence
     */
    public boolean removeColumnSequence(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence vColumnSequence)
    {
        // Removes only the first element equal to the argument, by equals. Returns false if there
        // is none.
        boolean removed = _columnSequenceList.remove(vColumnSequence);
        return removed;
    } //-- boolean removeColumnSequence(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) 

    /**
     * Method setColumnSequence
     * 
     * @param index
     * @param vColumnSequence
     */
    public void setColumnSequence(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence vColumnSequence)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._columnSequenceList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Unlike add(int, ...), an index equal to the size is rejected here, because set only
        // replaces an existing slot.
        this._columnSequenceList.set(index, vColumnSequence);
    } //-- void setColumnSequence(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) 

    /**
     * Method setColumnSequence
     * 
     * @param columnSequenceArray
     */
    public void setColumnSequence(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence[] columnSequenceArray)
    {
        //-- copy array
        _columnSequenceList.clear();
        // The list is emptied before the loop reads the array. A null array therefore throws
        // NullPointerException with the list already cleared.
        for (int i = 0; i < columnSequenceArray.length; i++) {
            this._columnSequenceList.add(columnSequenceArray[i]);
        }
    } //-- void setColumnSequence(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence[]) 

    /**
     * Method setColumnSequence
     * 
     * @param vColumnSequenceList
     */
    public void setColumnSequence(java.util.ArrayList vColumnSequenceList)
    {
        //-- copy list
        _columnSequenceList.clear();
        // If the argument is the list returned by getColumnSequenceAsReference, the clear above
        // has already emptied it, so nothing is copied.
        for (int i = 0; i < vColumnSequenceList.size(); i++) {
            // Each element is cast. An element of another type throws ClassCastException part way
            // through, and the elements before it stay in the list.
            this._columnSequenceList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) vColumnSequenceList.get(i));
        }
    } //-- void setColumnSequence(java.util.ArrayList) 

    /**
     * Method setColumnSequenceAsReference
     * 
     * @param columnSequenceList
     */
    public void setColumnSequenceAsReference(java.util.ArrayList columnSequenceList)
    {
        // Shares the caller's list, so later changes on either side are seen by both. A null
        // argument makes every later list method throw NullPointerException.
        this._columnSequenceList = columnSequenceList;
    } //-- void setColumnSequenceAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'CRE_HEADER'.
     * 
     * @param CRE_HEADER the value of field 'CRE_HEADER'.
     */
    public void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER CRE_HEADER)
    {
        this._CRE_HEADER = CRE_HEADER;
    } //-- void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) 

    /**
     * Sets the value of field 'refInputTable'.
     * 
     * @param refInputTable the value of field 'refInputTable'.
     */
    public void setRefInputTable(int refInputTable)
    {
        this._refInputTable = refInputTable;
        // Setting the flag is what makes RefInputTable appear when marshalling, including for the
        // value 0.
        this._has_refInputTable = true;
    } //-- void setRefInputTable(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is already a TCInputTable, but the declared return type is Object, so callers
        // must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checks the field validators declared in TCInputTableDescriptor, such as the minimum
        // count of ColumnSequence elements.
        validator.validate(this);
    } //-- void validate() 

}
