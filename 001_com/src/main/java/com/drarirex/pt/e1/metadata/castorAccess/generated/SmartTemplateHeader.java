package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class SmartTemplateHeader.
 */
public class SmartTemplateHeader implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _smartTemplateDetailList.
     */
    private java.util.ArrayList _smartTemplateDetailList;

    /**
     * Field _dataStructureTemplateName.
     */
    private java.lang.String _dataStructureTemplateName;

    /**
     * Field _namedMappingName.
     */
    private java.lang.String _namedMappingName;

    /**
     * Field _defaultNamedMappingFlag.
     */
    private boolean _defaultNamedMappingFlag;

    /**
     * keeps track of state for field: _defaultNamedMappingFlag
     */
    private boolean _has_defaultNamedMappingFlag;


      //----------------/
     //- Constructors -/
    //----------------/

    public SmartTemplateHeader() 
     {
        super();
        // The list is created at construction, so add, count and enumerate work on a new header
        // without null checks. An empty list means no details.
        this._smartTemplateDetailList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateHeader()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addSmartTemplateDetail
     * 
     * @param vSmartTemplateDetail
     */
    public void addSmartTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail vSmartTemplateDetail)
        throws java.lang.IndexOutOfBoundsException
    {
        // The detail is appended without a null check. A null entry is stored and later returned
        // by the getters.
        this._smartTemplateDetailList.add(vSmartTemplateDetail);
    } //-- void addSmartTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) 

    /**
     * Method addSmartTemplateDetail
     * 
     * @param index
     * @param vSmartTemplateDetail
     */
    public void addSmartTemplateDetail(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail vSmartTemplateDetail)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the current size to append. ArrayList throws IndexOutOfBoundsException
        // below 0 or above the size.
        this._smartTemplateDetailList.add(index, vSmartTemplateDetail);
    } //-- void addSmartTemplateDetail(int, com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) 

    /**
     * Method clearSmartTemplateDetail
     */
    public void clearSmartTemplateDetail()
    {
        this._smartTemplateDetailList.clear();
    } //-- void clearSmartTemplateDetail() 

    /**
     * Method deleteDefaultNamedMappingFlag
     */
    public void deleteDefaultNamedMappingFlag()
    {
        // Clears presence only. getDefaultNamedMappingFlag keeps the last value, but the attribute
        // is no longer written.
        this._has_defaultNamedMappingFlag= false;
    } //-- void deleteDefaultNamedMappingFlag() 

    /**
     * Method enumerateSmartTemplateDetail
     */
    public java.util.Enumeration enumerateSmartTemplateDetail()
    {
        // The enumeration runs over the live list. Adding or removing details while enumerating
        // makes the ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._smartTemplateDetailList.iterator());
    } //-- java.util.Enumeration enumerateSmartTemplateDetail() 

    /**
     * Returns the value of field 'dataStructureTemplateName'.
     * 
     * @return the value of field 'dataStructureTemplateName'.
     */
    public java.lang.String getDataStructureTemplateName()
    {
        return this._dataStructureTemplateName;
    } //-- java.lang.String getDataStructureTemplateName() 

    /**
     * Returns the value of field 'defaultNamedMappingFlag'.
     * 
     * @return the value of field 'defaultNamedMappingFlag'.
     */
    public boolean getDefaultNamedMappingFlag()
    {
        // Returns false both when unset and when set to false. Check hasDefaultNamedMappingFlag to
        // tell them apart.
        return this._defaultNamedMappingFlag;
    } //-- boolean getDefaultNamedMappingFlag() 

    /**
     * Returns the value of field 'namedMappingName'.
     * 
     * @return the value of field 'namedMappingName'.
     */
    public java.lang.String getNamedMappingName()
    {
        return this._namedMappingName;
    } //-- java.lang.String getNamedMappingName() 

    /**
     * Method getSmartTemplateDetail
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail getSmartTemplateDetail(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._smartTemplateDetailList.size())) {
            // index equal to the size is rejected here, unlike in addSmartTemplateDetail(int,
            // ...), which accepts it to append.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) _smartTemplateDetailList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail getSmartTemplateDetail(int) 

    /**
     * Method getSmartTemplateDetail
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail[] getSmartTemplateDetail()
    {
        // The array is a fresh copy, so resizing or reordering it leaves the list unchanged. The
        // SmartTemplateDetail objects themselves are shared, not copied.
        int size = this._smartTemplateDetailList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail[size];
        for (int index = 0; index < size; index++) {
            // The list is a raw ArrayList. If setSmartTemplateDetailAsReference supplied one
            // holding other types, this cast throws ClassCastException.
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) _smartTemplateDetailList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail[] getSmartTemplateDetail() 

    /**
     * Method getSmartTemplateDetailAsReference
     */
    public java.util.ArrayList getSmartTemplateDetailAsReference()
    {
        // Returns the live list with no copy, so changes made through it change this header
        // directly.
        return _smartTemplateDetailList;
    } //-- java.util.ArrayList getSmartTemplateDetailAsReference() 

    /**
     * Method getSmartTemplateDetailCount
     */
    public int getSmartTemplateDetailCount()
    {
        return this._smartTemplateDetailList.size();
    } //-- int getSmartTemplateDetailCount() 

    /**
     * Method hasDefaultNamedMappingFlag
     */
    public boolean hasDefaultNamedMappingFlag()
    {
        return this._has_defaultNamedMappingFlag;
    } //-- boolean hasDefaultNamedMappingFlag() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // The ValidationException and its message are dropped. Call validate directly to see
            // why the header failed.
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
     * Method removeSmartTemplateDetail
     * 
     * @param vSmartTemplateDetail
     */
    public boolean removeSmartTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail vSmartTemplateDetail)
    {
        // Only the first matching entry is removed. SmartTemplateDetail does not override equals,
        // so matching is by reference, and an equal-looking detail that is a different object is
        // not removed.
        boolean removed = _smartTemplateDetailList.remove(vSmartTemplateDetail);
        return removed;
    } //-- boolean removeSmartTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) 

    /**
     * Sets the value of field 'dataStructureTemplateName'.
     * 
     * @param dataStructureTemplateName the value of field 'dataStructureTemplateName'.
     */
    public void setDataStructureTemplateName(java.lang.String dataStructureTemplateName)
    {
        this._dataStructureTemplateName = dataStructureTemplateName;
    } //-- void setDataStructureTemplateName(java.lang.String) 

    /**
     * Sets the value of field 'defaultNamedMappingFlag'.
     * 
     * @param defaultNamedMappingFlag the value of field 'defaultNamedMappingFlag'.
     */
    public void setDefaultNamedMappingFlag(boolean defaultNamedMappingFlag)
    {
        this._defaultNamedMappingFlag = defaultNamedMappingFlag;
        // Marks the flag present so that a false value is still marshalled.
        this._has_defaultNamedMappingFlag = true;
    } //-- void setDefaultNamedMappingFlag(boolean) 

    /**
     * Sets the value of field 'namedMappingName'.
     * 
     * @param namedMappingName the value of field 'namedMappingName'.
     */
    public void setNamedMappingName(java.lang.String namedMappingName)
    {
        this._namedMappingName = namedMappingName;
    } //-- void setNamedMappingName(java.lang.String) 

    /**
     * Method setSmartTemplateDetail
     * 
     * @param index
     * @param vSmartTemplateDetail
     */
    public void setSmartTemplateDetail(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail vSmartTemplateDetail)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._smartTemplateDetailList.size())) {
            // Replaces an existing entry only. To append, use addSmartTemplateDetail.
            throw new IndexOutOfBoundsException();
        }
        this._smartTemplateDetailList.set(index, vSmartTemplateDetail);
    } //-- void setSmartTemplateDetail(int, com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) 

    /**
     * Method setSmartTemplateDetail
     * 
     * @param smartTemplateDetailArray
     */
    public void setSmartTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail[] smartTemplateDetailArray)
    {
        //-- copy array
        _smartTemplateDetailList.clear();
        // The list is cleared before the array is read. A null array then throws
        // NullPointerException and leaves the header with no details.
        for (int i = 0; i < smartTemplateDetailArray.length; i++) {
            this._smartTemplateDetailList.add(smartTemplateDetailArray[i]);
        }
    } //-- void setSmartTemplateDetail(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail[]) 

    /**
     * Method setSmartTemplateDetail
     * 
     * @param vSmartTemplateDetailList
     */
    public void setSmartTemplateDetail(java.util.ArrayList vSmartTemplateDetailList)
    {
        //-- copy list
        _smartTemplateDetailList.clear();
        // The list is cleared before the argument is read. Passing this header's own list, as
        // returned by getSmartTemplateDetailAsReference, empties it for good.
        for (int i = 0; i < vSmartTemplateDetailList.size(); i++) {
            // A non-SmartTemplateDetail element throws ClassCastException partway through, leaving
            // only the entries copied so far.
            this._smartTemplateDetailList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) vSmartTemplateDetailList.get(i));
        }
    } //-- void setSmartTemplateDetail(java.util.ArrayList) 

    /**
     * Method setSmartTemplateDetailAsReference
     * 
     * @param smartTemplateDetailList
     */
    public void setSmartTemplateDetailAsReference(java.util.ArrayList smartTemplateDetailList)
    {
        // No copy is made, so the caller and the header share one list afterwards. A null argument
        // makes later list methods throw NullPointerException.
        this._smartTemplateDetailList = smartTemplateDetailList;
    } //-- void setSmartTemplateDetailAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object despite the cast, so callers must cast again. A root
        // that maps to another class throws ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateHeader) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateHeader.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Each field is checked against the validators of its Castor class descriptor.
        validator.validate(this);
    } //-- void validate() 

}
