package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCColumn.
 */
public class TCColumn implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dbref.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref _dbref;

    /**
     * Field _TCPropertyList.
     */
    private java.util.ArrayList _TCPropertyList;

    /**
     * Field _name.
     */
    private java.lang.String _name;

    /**
     * Field _sequence.
     */
    private int _sequence;

    /**
     * keeps track of state for field: _sequence
     */
    private boolean _has_sequence;

    /**
     * Field _EVDType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _EVDType;

    /**
     * Field _dataItemLength.
     */
    private long _dataItemLength;

    /**
     * keeps track of state for field: _dataItemLength
     */
    private boolean _has_dataItemLength;

    /**
     * Field _offset.
     */
    private long _offset;

    /**
     * keeps track of state for field: _offset
     */
    private boolean _has_offset;

    /**
     * Field _CDriverType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType _CDriverType;

    /**
     * Field _CDriverTypeSize.
     */
    private long _CDriverTypeSize;

    /**
     * keeps track of state for field: _CDriverTypeSize
     */
    private boolean _has_CDriverTypeSize;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCColumn() 
     {
        super();
        // The list is created here, so list methods never see null unless setTCPropertyAsReference
        // is given null.
        this._TCPropertyList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addTCProperty
     * 
     * @param vTCProperty
     */
    public void addTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        this._TCPropertyList.add(vTCProperty);
    } //-- void addTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method addTCProperty
     * 
     * @param index
     * @param vTCProperty
     */
    public void addTCProperty(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        // This follows ArrayList rules: index may equal the current size, which appends. A larger
        // or negative index throws.
        this._TCPropertyList.add(index, vTCProperty);
    } //-- void addTCProperty(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method clearTCProperty
     */
    public void clearTCProperty()
    {
        this._TCPropertyList.clear();
    } //-- void clearTCProperty() 

    /**
     * Method deleteCDriverTypeSize
     */
    public void deleteCDriverTypeSize()
    {
        // Only the flag is cleared. getCDriverTypeSize still returns the last stored value, so
        // callers must check hasCDriverTypeSize first. The same applies to the other delete
        // methods.
        this._has_CDriverTypeSize= false;
    } //-- void deleteCDriverTypeSize() 

    /**
     * Method deleteDataItemLength
     */
    public void deleteDataItemLength()
    {
        this._has_dataItemLength= false;
    } //-- void deleteDataItemLength() 

    /**
     * Method deleteOffset
     */
    public void deleteOffset()
    {
        this._has_offset= false;
    } //-- void deleteOffset() 

    /**
     * Method deleteSequence
     */
    public void deleteSequence()
    {
        this._has_sequence= false;
    } //-- void deleteSequence() 

    /**
     * Method enumerateTCProperty
     */
    public java.util.Enumeration enumerateTCProperty()
    {
        // The enumeration walks the live list. Changing the list while enumerating makes the
        // ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._TCPropertyList.iterator());
    } //-- java.util.Enumeration enumerateTCProperty() 

    /**
     * Returns the value of field 'CDriverType'.
     * 
     * @return the value of field 'CDriverType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType getCDriverType()
    {
        return this._CDriverType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType getCDriverType() 

    /**
     * Returns the value of field 'CDriverTypeSize'.
     * 
     * @return the value of field 'CDriverTypeSize'.
     */
    public long getCDriverTypeSize()
    {
        // This returns 0 when never set. A real 0 can be told apart from an absent value only
        // through hasCDriverTypeSize.
        return this._CDriverTypeSize;
    } //-- long getCDriverTypeSize() 

    /**
     * Returns the value of field 'dataItemLength'.
     * 
     * @return the value of field 'dataItemLength'.
     */
    public long getDataItemLength()
    {
        return this._dataItemLength;
    } //-- long getDataItemLength() 

    /**
     * Returns the value of field 'dbref'.
     * 
     * @return the value of field 'dbref'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref()
    {
        return this._dbref;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref() 

    /**
     * Returns the value of field 'EVDType'.
     * 
     * @return the value of field 'EVDType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getEVDType()
    {
        return this._EVDType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getEVDType() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Returns the value of field 'offset'.
     * 
     * @return the value of field 'offset'.
     */
    public long getOffset()
    {
        return this._offset;
    } //-- long getOffset() 

    /**
     * Returns the value of field 'sequence'.
     * 
     * @return the value of field 'sequence'.
     */
    public int getSequence()
    {
        return this._sequence;
    } //-- int getSequence() 

    /**
     * Method getTCProperty
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty getTCProperty(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCPropertyList.size())) {
            // Unlike the two-argument addTCProperty, this method also rejects index == size.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) _TCPropertyList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty getTCProperty(int) 

    /**
     * Method getTCProperty
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] getTCProperty()
    {
        int size = this._TCPropertyList.size();
        // A new array is built on every call. Replacing its slots does not change the list, but
        // the TCProperty objects are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) _TCPropertyList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] getTCProperty() 

    /**
     * Method getTCPropertyAsReference
     */
    public java.util.ArrayList getTCPropertyAsReference()
    {
        // This returns the internal list itself, so changes made by the caller change this column
        // directly.
        return _TCPropertyList;
    } //-- java.util.ArrayList getTCPropertyAsReference() 

    /**
     * Method getTCPropertyCount
     */
    public int getTCPropertyCount()
    {
        return this._TCPropertyList.size();
    } //-- int getTCPropertyCount() 

    /**
     * Method hasCDriverTypeSize
     */
    public boolean hasCDriverTypeSize()
    {
        // The has flags exist because long and int fields cannot be null. They tell a value set to
        // 0 apart from one never set.
        return this._has_CDriverTypeSize;
    } //-- boolean hasCDriverTypeSize() 

    /**
     * Method hasDataItemLength
     */
    public boolean hasDataItemLength()
    {
        return this._has_dataItemLength;
    } //-- boolean hasDataItemLength() 

    /**
     * Method hasOffset
     */
    public boolean hasOffset()
    {
        return this._has_offset;
    } //-- boolean hasOffset() 

    /**
     * Method hasSequence
     */
    public boolean hasSequence()
    {
        return this._has_sequence;
    } //-- boolean hasSequence() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false. Other runtime exceptions from validation
        // still propagate.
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
     * Method removeTCProperty
     * 
     * @param vTCProperty
     */
    public boolean removeTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
    {
        // This removes only the first element equal to vTCProperty, compared with equals. It
        // returns false if none matches.
        boolean removed = _TCPropertyList.remove(vTCProperty);
        return removed;
    } //-- boolean removeTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Sets the value of field 'CDriverType'.
     * 
     * @param CDriverType the value of field 'CDriverType'.
     */
    public void setCDriverType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType CDriverType)
    {
        this._CDriverType = CDriverType;
    } //-- void setCDriverType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType) 

    /**
     * Sets the value of field 'CDriverTypeSize'.
     * 
     * @param CDriverTypeSize the value of field 'CDriverTypeSize'.
     */
    public void setCDriverTypeSize(long CDriverTypeSize)
    {
        this._CDriverTypeSize = CDriverTypeSize;
        // The flag is set on every call, including a value of 0, so hasCDriverTypeSize becomes
        // true.
        this._has_CDriverTypeSize = true;
    } //-- void setCDriverTypeSize(long) 

    /**
     * Sets the value of field 'dataItemLength'.
     * 
     * @param dataItemLength the value of field 'dataItemLength'.
     */
    public void setDataItemLength(long dataItemLength)
    {
        this._dataItemLength = dataItemLength;
        this._has_dataItemLength = true;
    } //-- void setDataItemLength(long) 

    /**
     * Sets the value of field 'dbref'.
     * 
     * @param dbref the value of field 'dbref'.
     */
    public void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref dbref)
    {
        this._dbref = dbref;
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Sets the value of field 'EVDType'.
     * 
     * @param EVDType the value of field 'EVDType'.
     */
    public void setEVDType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT EVDType)
    {
        this._EVDType = EVDType;
    } //-- void setEVDType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Sets the value of field 'offset'.
     * 
     * @param offset the value of field 'offset'.
     */
    public void setOffset(long offset)
    {
        this._offset = offset;
        this._has_offset = true;
    } //-- void setOffset(long) 

    /**
     * Sets the value of field 'sequence'.
     * 
     * @param sequence the value of field 'sequence'.
     */
    public void setSequence(int sequence)
    {
        this._sequence = sequence;
        this._has_sequence = true;
    } //-- void setSequence(int) 

    /**
     * Method setTCProperty
     * 
     * @param index
     * @param vTCProperty
     */
    public void setTCProperty(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty vTCProperty)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._TCPropertyList.size())) {
            // Replacing an element requires an existing index, from 0 to size - 1.
            throw new IndexOutOfBoundsException();
        }
        this._TCPropertyList.set(index, vTCProperty);
    } //-- void setTCProperty(int, com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) 

    /**
     * Method setTCProperty
     * 
     * @param TCPropertyArray
     */
    public void setTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[] TCPropertyArray)
    {
        //-- copy array
        _TCPropertyList.clear();
        // The list is cleared before the array is read. A null array therefore throws
        // NullPointerException and leaves the list empty.
        for (int i = 0; i < TCPropertyArray.length; i++) {
            this._TCPropertyList.add(TCPropertyArray[i]);
        }
    } //-- void setTCProperty(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty[]) 

    /**
     * Method setTCProperty
     * 
     * @param vTCPropertyList
     */
    public void setTCProperty(java.util.ArrayList vTCPropertyList)
    {
        //-- copy list
        _TCPropertyList.clear();
        for (int i = 0; i < vTCPropertyList.size(); i++) {
            // Each element is cast to TCProperty. A foreign element throws ClassCastException
            // partway through, leaving the list holding only the elements copied so far.
            this._TCPropertyList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) vTCPropertyList.get(i));
        }
    } //-- void setTCProperty(java.util.ArrayList) 

    /**
     * Method setTCPropertyAsReference
     * 
     * @param TCPropertyList
     */
    public void setTCPropertyAsReference(java.util.ArrayList TCPropertyList)
    {
        // The caller's list is kept, not copied. Later changes to it through either reference are
        // seen by both.
        this._TCPropertyList = TCPropertyList;
    } //-- void setTCPropertyAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object despite the cast, so callers must cast it to TCColumn
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call. No state is shared between validate calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
