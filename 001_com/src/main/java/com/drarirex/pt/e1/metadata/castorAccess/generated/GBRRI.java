package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRRI.
 */
public class GBRRI extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _versionObj.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj _versionObj;

    /**
     * Field _ERPARAMList.
     */
    private java.util.ArrayList _ERPARAMList;

    /**
     * Field _reportName.
     */
    private java.lang.String _reportName;

    /**
     * Field _tmplName.
     */
    private java.lang.String _tmplName;

    /**
     * Field _toSectionID.
     */
    private long _toSectionID;

    /**
     * keeps track of state for field: _toSectionID
     */
    private boolean _has_toSectionID;

    /**
     * Field _versionDesc.
     */
    private java.lang.String _versionDesc;

    /**
     * Field _flags.
     */
    private long _flags;

    /**
     * keeps track of state for field: _flags
     */
    private boolean _has_flags;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRRI() 
     {
        super();
        // The list starts empty rather than null, so count, enumerate and add work on a fresh
        // instance.
        this._ERPARAMList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addERPARAM
     * 
     * @param vERPARAM
     */
    public void addERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; ArrayList also accepts null entries.
        this._ERPARAMList.add(vERPARAM);
    } //-- void addERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method addERPARAM
     * 
     * @param index
     * @param vERPARAM
     */
    public void addERPARAM(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may range from 0 to size inclusive; index == size appends, anything outside throws
        // IndexOutOfBoundsException.
        this._ERPARAMList.add(index, vERPARAM);
    } //-- void addERPARAM(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method clearERPARAM
     */
    public void clearERPARAM()
    {
        // Empties the list in place, so a list obtained from getERPARAMAsReference is emptied too.
        this._ERPARAMList.clear();
    } //-- void clearERPARAM() 

    /**
     * Method deleteFlags
     */
    public void deleteFlags()
    {
        // Only the presence flag is cleared; getFlags still returns the old value.
        this._has_flags= false;
    } //-- void deleteFlags() 

    /**
     * Method deleteToSectionID
     */
    public void deleteToSectionID()
    {
        // Only the presence flag is cleared; getToSectionID still returns the old value.
        this._has_toSectionID= false;
    } //-- void deleteToSectionID() 

    /**
     * Method enumerateERPARAM
     */
    public java.util.Enumeration enumerateERPARAM()
    {
        // Walks the live list; changing the list during the enumeration can make the iterator
        // throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._ERPARAMList.iterator());
    } //-- java.util.Enumeration enumerateERPARAM() 

    /**
     * Method getERPARAM
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM getERPARAM(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._ERPARAMList.size())) {
            // Valid indexes are 0 to size-1; with 3 entries, index 3 throws here.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) _ERPARAMList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM getERPARAM(int) 

    /**
     * Method getERPARAM
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] getERPARAM()
    {
        int size = this._ERPARAMList.size();
        // A new array of the current entries: 2 entries give length 2, an empty list gives a
        // zero-length array. Changing the array does not change the list, but the ERPARAM objects
        // are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) _ERPARAMList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] getERPARAM() 

    /**
     * Method getERPARAMAsReference
     */
    public java.util.ArrayList getERPARAMAsReference()
    {
        // Returns the internal list itself, not a copy; changes through it change this object.
        return _ERPARAMList;
    } //-- java.util.ArrayList getERPARAMAsReference() 

    /**
     * Method getERPARAMCount
     */
    public int getERPARAMCount()
    {
        return this._ERPARAMList.size();
    } //-- int getERPARAMCount() 

    /**
     * Returns the value of field 'flags'.
     * 
     * @return the value of field 'flags'.
     */
    public long getFlags()
    {
        // 0 when never set; use hasFlags to tell unset from zero.
        return this._flags;
    } //-- long getFlags() 

    /**
     * Returns the value of field 'reportName'.
     * 
     * @return the value of field 'reportName'.
     */
    public java.lang.String getReportName()
    {
        return this._reportName;
    } //-- java.lang.String getReportName() 

    /**
     * Returns the value of field 'tmplName'.
     * 
     * @return the value of field 'tmplName'.
     */
    public java.lang.String getTmplName()
    {
        return this._tmplName;
    } //-- java.lang.String getTmplName() 

    /**
     * Returns the value of field 'toSectionID'.
     * 
     * @return the value of field 'toSectionID'.
     */
    public long getToSectionID()
    {
        // 0 when never set; use hasToSectionID to tell unset from zero.
        return this._toSectionID;
    } //-- long getToSectionID() 

    /**
     * Returns the value of field 'versionDesc'.
     * 
     * @return the value of field 'versionDesc'.
     */
    public java.lang.String getVersionDesc()
    {
        return this._versionDesc;
    } //-- java.lang.String getVersionDesc() 

    /**
     * Returns the value of field 'versionObj'.
     * 
     * @return the value of field 'versionObj'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj getVersionObj()
    {
        return this._versionObj;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj getVersionObj() 

    /**
     * Method hasFlags
     */
    public boolean hasFlags()
    {
        return this._has_flags;
    } //-- boolean hasFlags() 

    /**
     * Method hasToSectionID
     */
    public boolean hasToSectionID()
    {
        return this._has_toSectionID;
    } //-- boolean hasToSectionID() 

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
     * Method removeERPARAM
     * 
     * @param vERPARAM
     */
    public boolean removeERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
    {
        // Removes the first entry equal to vERPARAM by equals; false when nothing matched.
        boolean removed = _ERPARAMList.remove(vERPARAM);
        return removed;
    } //-- boolean removeERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method setERPARAM
     * 
     * @param index
     * @param vERPARAM
     */
    public void setERPARAM(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._ERPARAMList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Only replaces an existing slot; use addERPARAM to grow the list.
        this._ERPARAMList.set(index, vERPARAM);
    } //-- void setERPARAM(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method setERPARAM
     * 
     * @param ERPARAMArray
     */
    public void setERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] ERPARAMArray)
    {
        //-- copy array
        _ERPARAMList.clear();
        // The list is cleared before the array is read, so a null array throws
        // NullPointerException after the old entries are already gone.
        for (int i = 0; i < ERPARAMArray.length; i++) {
            this._ERPARAMList.add(ERPARAMArray[i]);
        }
    } //-- void setERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[]) 

    /**
     * Method setERPARAM
     * 
     * @param vERPARAMList
     */
    public void setERPARAM(java.util.ArrayList vERPARAMList)
    {
        //-- copy list
        _ERPARAMList.clear();
        // Copies element by element, so later changes to vERPARAMList do not affect this object.
        // Passing the list from getERPARAMAsReference leaves it empty, because it is cleared
        // before copying. A non-ERPARAM element throws ClassCastException with the list partly
        // filled.
        for (int i = 0; i < vERPARAMList.size(); i++) {
            this._ERPARAMList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) vERPARAMList.get(i));
        }
    } //-- void setERPARAM(java.util.ArrayList) 

    /**
     * Method setERPARAMAsReference
     * 
     * @param ERPARAMList
     */
    public void setERPARAMAsReference(java.util.ArrayList ERPARAMList)
    {
        // Shares the caller's list instead of copying it, unlike setERPARAM(ArrayList); later
        // changes by either side are seen by both.
        this._ERPARAMList = ERPARAMList;
    } //-- void setERPARAMAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'flags'.
     * 
     * @param flags the value of field 'flags'.
     */
    public void setFlags(long flags)
    {
        this._flags = flags;
        // Marks flags present, so hasFlags reports true even for 0.
        this._has_flags = true;
    } //-- void setFlags(long) 

    /**
     * Sets the value of field 'reportName'.
     * 
     * @param reportName the value of field 'reportName'.
     */
    public void setReportName(java.lang.String reportName)
    {
        this._reportName = reportName;
    } //-- void setReportName(java.lang.String) 

    /**
     * Sets the value of field 'tmplName'.
     * 
     * @param tmplName the value of field 'tmplName'.
     */
    public void setTmplName(java.lang.String tmplName)
    {
        this._tmplName = tmplName;
    } //-- void setTmplName(java.lang.String) 

    /**
     * Sets the value of field 'toSectionID'.
     * 
     * @param toSectionID the value of field 'toSectionID'.
     */
    public void setToSectionID(long toSectionID)
    {
        this._toSectionID = toSectionID;
        // Marks toSectionID present, so hasToSectionID reports true even for 0.
        this._has_toSectionID = true;
    } //-- void setToSectionID(long) 

    /**
     * Sets the value of field 'versionDesc'.
     * 
     * @param versionDesc the value of field 'versionDesc'.
     */
    public void setVersionDesc(java.lang.String versionDesc)
    {
        this._versionDesc = versionDesc;
    } //-- void setVersionDesc(java.lang.String) 

    /**
     * Sets the value of field 'versionObj'.
     * 
     * @param versionObj the value of field 'versionObj'.
     */
    public void setVersionObj(com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj versionObj)
    {
        this._versionObj = versionObj;
    } //-- void setVersionObj(com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object; callers must cast to GBRRI.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI.class, reader);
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
