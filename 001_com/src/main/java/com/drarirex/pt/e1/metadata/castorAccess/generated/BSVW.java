package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class BSVW.
 */
public class BSVW implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idStyle.
     */
    private int _idStyle;

    /**
     * keeps track of state for field: _idStyle
     */
    private boolean _has_idStyle;

    /**
     * Field _NType.
     */
    private short _NType;

    /**
     * keeps track of state for field: _NType
     */
    private boolean _has_NType;

    /**
     * Field _bob_ColumnCollection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection _bob_ColumnCollection;

    /**
     * Field _bob_JoinCollection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection _bob_JoinCollection;

    /**
     * Field _dbrefCollection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection _dbrefCollection;

    /**
     * Field _bob_TableCollection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection _bob_TableCollection;

    /**
     * Field _szView.
     */
    private java.lang.String _szView;

    /**
     * Field _szTable.
     */
    private java.lang.String _szTable;

    /**
     * Field _GTList.
     */
    private java.util.ArrayList _GTList;


      //----------------/
     //- Constructors -/
    //----------------/

    public BSVW() 
     {
        super();
        // The list starts empty, not null, so the GT accessors work before any value is set. Only
        // setGTAsReference can replace it.
        this._GTList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.BSVW()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addGT
     * 
     * @param vGT
     */
    public void addGT(java.lang.String vGT)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end and keeps duplicates and nulls. During unmarshalling this runs once
        // per GT element, in document order.
        this._GTList.add(vGT);
    } //-- void addGT(java.lang.String) 

    /**
     * Method addGT
     * 
     * @param index
     * @param vGT
     */
    public void addGT(int index, java.lang.String vGT)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may range from 0 to getGTCount() inclusive. Outside that range, ArrayList throws
        // IndexOutOfBoundsException.
        this._GTList.add(index, vGT);
    } //-- void addGT(int, java.lang.String) 

    /**
     * Method clearGT
     */
    public void clearGT()
    {
        this._GTList.clear();
    } //-- void clearGT() 

    /**
     * Method deleteIdStyle
     */
    public void deleteIdStyle()
    {
        // Clears only the flag. _idStyle keeps its old value, so getIdStyle still returns it;
        // check hasIdStyle first.
        this._has_idStyle= false;
    } //-- void deleteIdStyle() 

    /**
     * Method deleteNType
     */
    public void deleteNType()
    {
        // As with deleteIdStyle, _NType keeps its last value.
        this._has_NType= false;
    } //-- void deleteNType() 

    /**
     * Method enumerateGT
     */
    public java.util.Enumeration enumerateGT()
    {
        // Walks the live list, so adding or removing GT entries while enumerating can make the
        // iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._GTList.iterator());
    } //-- java.util.Enumeration enumerateGT() 

    /**
     * Returns the value of field 'bob_ColumnCollection'.
     * 
     * @return the value of field 'bob_ColumnCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection getBob_ColumnCollection()
    {
        return this._bob_ColumnCollection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection getBob_ColumnCollection() 

    /**
     * Returns the value of field 'bob_JoinCollection'.
     * 
     * @return the value of field 'bob_JoinCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection getBob_JoinCollection()
    {
        return this._bob_JoinCollection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection getBob_JoinCollection() 

    /**
     * Returns the value of field 'bob_TableCollection'.
     * 
     * @return the value of field 'bob_TableCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection getBob_TableCollection()
    {
        return this._bob_TableCollection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection getBob_TableCollection() 

    /**
     * Returns the value of field 'dbrefCollection'.
     * 
     * @return the value of field 'dbrefCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection getDbrefCollection()
    {
        return this._dbrefCollection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection getDbrefCollection() 

    /**
     * Method getGT
     * 
     * @param index
     */
    public java.lang.String getGT(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GTList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String) _GTList.get(index);
    } //-- java.lang.String getGT(int) 

    /**
     * Method getGT
     */
    public java.lang.String[] getGT()
    {
        int size = this._GTList.size();
        // Returns a copy, so writing into the array does not change the list. An empty list gives
        // a zero-length array, never null.
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _GTList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getGT() 

    /**
     * Method getGTAsReference
     */
    public java.util.ArrayList getGTAsReference()
    {
        // Returns the live list, not a copy. Changes made through it change this object.
        return _GTList;
    } //-- java.util.ArrayList getGTAsReference() 

    /**
     * Method getGTCount
     */
    public int getGTCount()
    {
        return this._GTList.size();
    } //-- int getGTCount() 

    /**
     * Returns the value of field 'idStyle'.
     * 
     * @return the value of field 'idStyle'.
     */
    public int getIdStyle()
    {
        // The value is meaningful only when hasIdStyle() is true. Otherwise it is 0 or a value
        // left behind by deleteIdStyle.
        return this._idStyle;
    } //-- int getIdStyle() 

    /**
     * Returns the value of field 'NType'.
     * 
     * @return the value of field 'NType'.
     */
    public short getNType()
    {
        // The value is meaningful only when hasNType() is true.
        return this._NType;
    } //-- short getNType() 

    /**
     * Returns the value of field 'szTable'.
     * 
     * @return the value of field 'szTable'.
     */
    public java.lang.String getSzTable()
    {
        return this._szTable;
    } //-- java.lang.String getSzTable() 

    /**
     * Returns the value of field 'szView'.
     * 
     * @return the value of field 'szView'.
     */
    public java.lang.String getSzView()
    {
        return this._szView;
    } //-- java.lang.String getSzView() 

    /**
     * Method hasIdStyle
     */
    public boolean hasIdStyle()
    {
        return this._has_idStyle;
    } //-- boolean hasIdStyle() 

    /**
     * Method hasNType
     */
    public boolean hasNType()
    {
        return this._has_NType;
    } //-- boolean hasNType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is dropped. Call validate() to
            // see the reason.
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
        
        // Castor looks up the class descriptor for BSVW to decide which attributes and child
        // elements to write.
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
     * Method removeGT
     * 
     * @param vGT
     */
    public boolean removeGT(java.lang.String vGT)
    {
        // Removes only the first entry equal to vGT and returns false when none matches.
        boolean removed = _GTList.remove(vGT);
        return removed;
    } //-- boolean removeGT(java.lang.String) 

    /**
     * Sets the value of field 'bob_ColumnCollection'.
     * 
     * @param bob_ColumnCollection the value of field 'bob_ColumnCollection'.
     */
    public void setBob_ColumnCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection bob_ColumnCollection)
    {
        this._bob_ColumnCollection = bob_ColumnCollection;
    } //-- void setBob_ColumnCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection) 

    /**
     * Sets the value of field 'bob_JoinCollection'.
     * 
     * @param bob_JoinCollection the value of field 'bob_JoinCollection'.
     */
    public void setBob_JoinCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection bob_JoinCollection)
    {
        this._bob_JoinCollection = bob_JoinCollection;
    } //-- void setBob_JoinCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection) 

    /**
     * Sets the value of field 'bob_TableCollection'.
     * 
     * @param bob_TableCollection the value of field 'bob_TableCollection'.
     */
    public void setBob_TableCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection bob_TableCollection)
    {
        this._bob_TableCollection = bob_TableCollection;
    } //-- void setBob_TableCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection) 

    /**
     * Sets the value of field 'dbrefCollection'.
     * 
     * @param dbrefCollection the value of field 'dbrefCollection'.
     */
    public void setDbrefCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection dbrefCollection)
    {
        this._dbrefCollection = dbrefCollection;
    } //-- void setDbrefCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection) 

    /**
     * Method setGT
     * 
     * @param index
     * @param vGT
     */
    public void setGT(int index, java.lang.String vGT)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GTList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._GTList.set(index, vGT);
    } //-- void setGT(int, java.lang.String) 

    /**
     * Method setGT
     * 
     * @param GTArray
     */
    public void setGT(java.lang.String[] GTArray)
    {
        //-- copy array
        _GTList.clear();
        // The list is cleared before the array is read. A null array throws NullPointerException
        // with GT already emptied.
        for (int i = 0; i < GTArray.length; i++) {
            this._GTList.add(GTArray[i]);
        }
    } //-- void setGT(java.lang.String[]) 

    /**
     * Method setGT
     * 
     * @param vGTList
     */
    public void setGT(java.util.ArrayList vGTList)
    {
        //-- copy list
        _GTList.clear();
        // Passing the list returned by getGTAsReference empties GT, because it is cleared before
        // the loop reads it. A non-String entry throws ClassCastException with the copy partly
        // done.
        for (int i = 0; i < vGTList.size(); i++) {
            this._GTList.add((java.lang.String) vGTList.get(i));
        }
    } //-- void setGT(java.util.ArrayList) 

    /**
     * Method setGTAsReference
     * 
     * @param GTList
     */
    public void setGTAsReference(java.util.ArrayList GTList)
    {
        // Keeps the caller's list itself, so later changes on either side are shared. A null list
        // makes later GT calls throw NullPointerException.
        this._GTList = GTList;
    } //-- void setGTAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'idStyle'.
     * 
     * @param idStyle the value of field 'idStyle'.
     */
    public void setIdStyle(int idStyle)
    {
        this._idStyle = idStyle;
        // Setting the flag is what makes the value count as present for hasIdStyle and for
        // marshalling.
        this._has_idStyle = true;
    } //-- void setIdStyle(int) 

    /**
     * Sets the value of field 'NType'.
     * 
     * @param NType the value of field 'NType'.
     */
    public void setNType(short NType)
    {
        this._NType = NType;
        this._has_NType = true;
    } //-- void setNType(short) 

    /**
     * Sets the value of field 'szTable'.
     * 
     * @param szTable the value of field 'szTable'.
     */
    public void setSzTable(java.lang.String szTable)
    {
        this._szTable = szTable;
    } //-- void setSzTable(java.lang.String) 

    /**
     * Sets the value of field 'szView'.
     * 
     * @param szView the value of field 'szView'.
     */
    public void setSzView(java.lang.String szView)
    {
        this._szView = szView;
    } //-- void setSzView(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object, although the result is always a BSVW or an exception. Callers
        // must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.BSVW) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.BSVW.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Applies the rules held by BSVWDescriptor and its field validators. It throws
        // ValidationException on the first breach.
        validator.validate(this);
    } //-- void validate() 

}
