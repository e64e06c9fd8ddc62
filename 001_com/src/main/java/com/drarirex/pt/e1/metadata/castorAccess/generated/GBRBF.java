package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRBF.
 */
public class GBRBF extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dwFlags.
     */
    private long _dwFlags;

    /**
     * keeps track of state for field: _dwFlags
     */
    private boolean _has_dwFlags;

    /**
     * Field _ERPARAMList.
     */
    private java.util.ArrayList _ERPARAMList;

    /**
     * Field _szFuncName.
     */
    private java.lang.String _szFuncName;

    /**
     * Field _szTmplName.
     */
    private java.lang.String _szTmplName;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRBF() 
     {
        super();
        // The list starts empty, not null, so the list methods need no null checks. The exception
        // is setERPARAMAsReference installing a null list.
        this._ERPARAMList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF()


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
        // Appends at the end. ArrayList also accepts a null entry here.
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
        // index may range from 0 to the current count inclusive. Outside that range ArrayList
        // throws IndexOutOfBoundsException.
        this._ERPARAMList.add(index, vERPARAM);
    } //-- void addERPARAM(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method clearERPARAM
     */
    public void clearERPARAM()
    {
        this._ERPARAMList.clear();
    } //-- void clearERPARAM() 

    /**
     * Method deleteDwFlags
     */
    public void deleteDwFlags()
    {
        // Only the presence flag is cleared. _dwFlags keeps its last value, so getDwFlags still
        // returns it; check hasDwFlags first.
        this._has_dwFlags= false;
    } //-- void deleteDwFlags() 

    /**
     * Method enumerateERPARAM
     */
    public java.util.Enumeration enumerateERPARAM()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._ERPARAMList.iterator());
    } //-- java.util.Enumeration enumerateERPARAM() 

    /**
     * Returns the value of field 'dwFlags'.
     * 
     * @return the value of field 'dwFlags'.
     */
    public long getDwFlags()
    {
        // A primitive cannot be null, so 0 comes back both for an explicit 0 and for a field never
        // set. hasDwFlags tells them apart.
        return this._dwFlags;
    } //-- long getDwFlags() 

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
            // Valid indices run from 0 to count minus 1. With an empty list every index fails.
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
        // A new array is built on each call. Replacing slots in it leaves the list untouched, but
        // the ERPARAM objects themselves are shared.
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
        // Returns the live list, so adding or removing through it changes this record directly.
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
     * Returns the value of field 'szFuncName'.
     * 
     * @return the value of field 'szFuncName'.
     */
    public java.lang.String getSzFuncName()
    {
        return this._szFuncName;
    } //-- java.lang.String getSzFuncName() 

    /**
     * Returns the value of field 'szTmplName'.
     * 
     * @return the value of field 'szTmplName'.
     */
    public java.lang.String getSzTmplName()
    {
        return this._szTmplName;
    } //-- java.lang.String getSzTmplName() 

    /**
     * Method hasDwFlags
     */
    public boolean hasDwFlags()
    {
        return this._has_dwFlags;
    } //-- boolean hasDwFlags() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException is mapped to false. Other runtime exceptions from
            // validation propagate.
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
        
        // Marshalling can reject an object that fails validation, hence the declared
        // ValidationException.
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
        // Removes only the first element equal to the argument by equals. Returns false if none
        // matches.
        boolean removed = _ERPARAMList.remove(vERPARAM);
        return removed;
    } //-- boolean removeERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Sets the value of field 'dwFlags'.
     * 
     * @param dwFlags the value of field 'dwFlags'.
     */
    public void setDwFlags(long dwFlags)
    {
        this._dwFlags = dwFlags;
        // Setting also marks the value present, so an explicit 0 is kept distinct from an unset
        // field.
        this._has_dwFlags = true;
    } //-- void setDwFlags(long) 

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
        // The list is cleared first, so the array replaces the contents rather than adding to
        // them. The array itself is not kept.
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
        for (int i = 0; i < vERPARAMList.size(); i++) {
            // Each element must be an ERPARAM, or the cast throws ClassCastException.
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
        // Stores the caller's list without copying. Later changes made through either reference
        // are seen by both.
        this._ERPARAMList = ERPARAMList;
    } //-- void setERPARAMAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'szFuncName'.
     * 
     * @param szFuncName the value of field 'szFuncName'.
     */
    public void setSzFuncName(java.lang.String szFuncName)
    {
        this._szFuncName = szFuncName;
    } //-- void setSzFuncName(java.lang.String) 

    /**
     * Sets the value of field 'szTmplName'.
     * 
     * @param szTmplName the value of field 'szTmplName'.
     */
    public void setSzTmplName(java.lang.String szTmplName)
    {
        this._szTmplName = szTmplName;
    } //-- void setSzTmplName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object despite the cast, so callers must cast it to GBRBF.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator on each call checks this object against its descriptor rules, such as
        // the ERPARAM minimum occurrence.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
