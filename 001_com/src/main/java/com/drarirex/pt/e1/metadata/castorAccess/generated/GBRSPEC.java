package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRSPEC.
 */
public class GBRSPEC implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _GBRRecordList.
     */
    private java.util.ArrayList _GBRRecordList;

    /**
     * Field _szEventSpecKey.
     */
    private java.lang.String _szEventSpecKey;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRSPEC() 
     {
        super();
        // The list is created here, so the record accessors work on a fresh instance without a
        // null check.
        this._GBRRecordList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSPEC()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addGBRRecord
     * 
     * @param vGBRRecord
     */
    public void addGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord vGBRRecord)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. ArrayList accepts null and duplicate records.
        this._GBRRecordList.add(vGBRRecord);
    } //-- void addGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) 

    /**
     * Method addGBRRecord
     * 
     * @param index
     * @param vGBRRecord
     */
    public void addGBRRecord(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord vGBRRecord)
        throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the current size appends. A larger or negative index throws
        // IndexOutOfBoundsException.
        this._GBRRecordList.add(index, vGBRRecord);
    } //-- void addGBRRecord(int, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) 

    /**
     * Method clearGBRRecord
     */
    public void clearGBRRecord()
    {
        this._GBRRecordList.clear();
    } //-- void clearGBRRecord() 

    /**
     * Method enumerateGBRRecord
     */
    public java.util.Enumeration enumerateGBRRecord()
    {
        // Wraps a live iterator over the internal list. Changing the list while enumerating makes
        // the next access throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._GBRRecordList.iterator());
    } //-- java.util.Enumeration enumerateGBRRecord() 

    /**
     * Method getGBRRecord
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord getGBRRecord(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GBRRecordList.size())) {
            // Unlike the insert overload, an index equal to the size is rejected here.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) _GBRRecordList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord getGBRRecord(int) 

    /**
     * Method getGBRRecord
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord[] getGBRRecord()
    {
        // Copies the records into a new array. Changing the array does not change the list, but
        // the record objects themselves are shared.
        int size = this._GBRRecordList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) _GBRRecordList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord[] getGBRRecord() 

    /**
     * Method getGBRRecordAsReference
     */
    public java.util.ArrayList getGBRRecordAsReference()
    {
        // Returns the internal list itself, so changes made through it change this object
        // directly.
        return _GBRRecordList;
    } //-- java.util.ArrayList getGBRRecordAsReference() 

    /**
     * Method getGBRRecordCount
     */
    public int getGBRRecordCount()
    {
        return this._GBRRecordList.size();
    } //-- int getGBRRecordCount() 

    /**
     * Returns the value of field 'szEventSpecKey'.
     * 
     * @return the value of field 'szEventSpecKey'.
     */
    public java.lang.String getSzEventSpecKey()
    {
        return this._szEventSpecKey;
    } //-- java.lang.String getSzEventSpecKey() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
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
     * Method removeGBRRecord
     * 
     * @param vGBRRecord
     */
    public boolean removeGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord vGBRRecord)
    {
        // Removes only the first record equal to the argument. Returns false if none matches.
        boolean removed = _GBRRecordList.remove(vGBRRecord);
        return removed;
    } //-- boolean removeGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) 

    /**
     * Method setGBRRecord
     * 
     * @param index
     * @param vGBRRecord
     */
    public void setGBRRecord(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord vGBRRecord)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GBRRecordList.size())) {
            // set cannot grow the list, so the index must already exist.
            throw new IndexOutOfBoundsException();
        }
        this._GBRRecordList.set(index, vGBRRecord);
    } //-- void setGBRRecord(int, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) 

    /**
     * Method setGBRRecord
     * 
     * @param GBRRecordArray
     */
    public void setGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord[] GBRRecordArray)
    {
        //-- copy array
        _GBRRecordList.clear();
        // The list is cleared before copying. A null array therefore throws NullPointerException
        // after the records are already gone.
        for (int i = 0; i < GBRRecordArray.length; i++) {
            this._GBRRecordList.add(GBRRecordArray[i]);
        }
    } //-- void setGBRRecord(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord[]) 

    /**
     * Method setGBRRecord
     * 
     * @param vGBRRecordList
     */
    public void setGBRRecord(java.util.ArrayList vGBRRecordList)
    {
        //-- copy list
        _GBRRecordList.clear();
        // Each element is cast as it is copied. A non-GBRRecord element throws ClassCastException
        // with the list only partly refilled.
        for (int i = 0; i < vGBRRecordList.size(); i++) {
            this._GBRRecordList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord) vGBRRecordList.get(i));
        }
    } //-- void setGBRRecord(java.util.ArrayList) 

    /**
     * Method setGBRRecordAsReference
     * 
     * @param GBRRecordList
     */
    public void setGBRRecordAsReference(java.util.ArrayList GBRRecordList)
    {
        // Keeps the caller's list without copying, so later changes on either side are seen by
        // both.
        this._GBRRecordList = GBRRecordList;
    } //-- void setGBRRecordAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'szEventSpecKey'.
     * 
     * @param szEventSpecKey the value of field 'szEventSpecKey'.
     */
    public void setSzEventSpecKey(java.lang.String szEventSpecKey)
    {
        this._szEventSpecKey = szEventSpecKey;
    } //-- void setSzEventSpecKey(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Builds a new GBRSPEC from the XML on the reader. The result is returned as Object and
        // must be cast by the caller.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSPEC) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSPEC.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
