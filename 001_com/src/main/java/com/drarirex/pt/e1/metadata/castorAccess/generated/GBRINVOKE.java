package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRINVOKE.
 */
public class GBRINVOKE extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJ.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ _DSOBJ;

    /**
     * Field _jdeDispParamList.
     */
    private java.util.ArrayList _jdeDispParamList;

    /**
     * Field _WFlags.
     */
    private int _WFlags;

    /**
     * keeps track of state for field: _WFlags
     */
    private boolean _has_WFlags;

    /**
     * Field _szMethodName.
     */
    private java.lang.String _szMethodName;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRINVOKE() 
     {
        super();
        // The list is created at construction, so list methods do not meet null unless
        // setJdeDispParamAsReference(null) is called.
        this._jdeDispParamList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addJdeDispParam
     * 
     * @param vJdeDispParam
     */
    public void addJdeDispParam(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam vJdeDispParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // Null elements and duplicates are accepted and kept in insertion order.
        this._jdeDispParamList.add(vJdeDispParam);
    } //-- void addJdeDispParam(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) 

    /**
     * Method addJdeDispParam
     * 
     * @param index
     * @param vJdeDispParam
     */
    public void addJdeDispParam(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam vJdeDispParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may range from 0 to size inclusive. Anything else makes ArrayList throw
        // IndexOutOfBoundsException.
        this._jdeDispParamList.add(index, vJdeDispParam);
    } //-- void addJdeDispParam(int, com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) 

    /**
     * Method clearJdeDispParam
     */
    public void clearJdeDispParam()
    {
        this._jdeDispParamList.clear();
    } //-- void clearJdeDispParam() 

    /**
     * Method deleteWFlags
     */
    public void deleteWFlags()
    {
        // Only the presence flag is cleared. getWFlags() still returns the old value.
        this._has_WFlags= false;
    } //-- void deleteWFlags() 

    /**
     * Method enumerateJdeDispParam
     */
    public java.util.Enumeration enumerateJdeDispParam()
    {
        // The enumeration walks the live list. Changing the list meanwhile makes the ArrayList
        // iterator throw ConcurrentModificationException on the next step.
        return new org.exolab.castor.util.IteratorEnumeration(this._jdeDispParamList.iterator());
    } //-- java.util.Enumeration enumerateJdeDispParam() 

    /**
     * Returns the value of field 'DSOBJ'.
     * 
     * @return the value of field 'DSOBJ'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ()
    {
        return this._DSOBJ;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ() 

    /**
     * Method getJdeDispParam
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam getJdeDispParam(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._jdeDispParamList.size())) {
            // A negative index is rejected here, before ArrayList.get is reached.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) _jdeDispParamList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam getJdeDispParam(int) 

    /**
     * Method getJdeDispParam
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam[] getJdeDispParam()
    {
        int size = this._jdeDispParamList.size();
        // This is a new array, so changing it does not change the list. The elements themselves
        // are shared.
        com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) _jdeDispParamList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam[] getJdeDispParam() 

    /**
     * Method getJdeDispParamAsReference
     */
    public java.util.ArrayList getJdeDispParamAsReference()
    {
        // This is the internal list itself, so any change to it changes this record directly.
        return _jdeDispParamList;
    } //-- java.util.ArrayList getJdeDispParamAsReference() 

    /**
     * Method getJdeDispParamCount
     */
    public int getJdeDispParamCount()
    {
        return this._jdeDispParamList.size();
    } //-- int getJdeDispParamCount() 

    /**
     * Returns the value of field 'szMethodName'.
     * 
     * @return the value of field 'szMethodName'.
     */
    public java.lang.String getSzMethodName()
    {
        return this._szMethodName;
    } //-- java.lang.String getSzMethodName() 

    /**
     * Returns the value of field 'WFlags'.
     * 
     * @return the value of field 'WFlags'.
     */
    public int getWFlags()
    {
        // Returns 0 if the field was never set. Use hasWFlags() to tell.
        return this._WFlags;
    } //-- int getWFlags() 

    /**
     * Method hasWFlags
     */
    public boolean hasWFlags()
    {
        return this._has_WFlags;
    } //-- boolean hasWFlags() 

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
     * Method removeJdeDispParam
     * 
     * @param vJdeDispParam
     */
    public boolean removeJdeDispParam(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam vJdeDispParam)
    {
        // Elements are matched with equals and only the first match is removed. The result is
        // false if nothing matched.
        boolean removed = _jdeDispParamList.remove(vJdeDispParam);
        return removed;
    } //-- boolean removeJdeDispParam(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) 

    /**
     * Sets the value of field 'DSOBJ'.
     * 
     * @param DSOBJ the value of field 'DSOBJ'.
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ DSOBJ)
    {
        this._DSOBJ = DSOBJ;
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method setJdeDispParam
     * 
     * @param index
     * @param vJdeDispParam
     */
    public void setJdeDispParam(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam vJdeDispParam)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._jdeDispParamList.size())) {
            // Only an existing slot can be replaced. Appending requires addJdeDispParam.
            throw new IndexOutOfBoundsException();
        }
        this._jdeDispParamList.set(index, vJdeDispParam);
    } //-- void setJdeDispParam(int, com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) 

    /**
     * Method setJdeDispParam
     * 
     * @param jdeDispParamArray
     */
    public void setJdeDispParam(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam[] jdeDispParamArray)
    {
        //-- copy array
        _jdeDispParamList.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException and
        // leaves the list empty.
        for (int i = 0; i < jdeDispParamArray.length; i++) {
            this._jdeDispParamList.add(jdeDispParamArray[i]);
        }
    } //-- void setJdeDispParam(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam[]) 

    /**
     * Method setJdeDispParam
     * 
     * @param vJdeDispParamList
     */
    public void setJdeDispParam(java.util.ArrayList vJdeDispParamList)
    {
        //-- copy list
        _jdeDispParamList.clear();
        // If this is the record's own list, clear() has already emptied it and nothing is copied.
        // A null list or a non-JdeDispParam element fails part-way, leaving the list empty or
        // partly filled.
        for (int i = 0; i < vJdeDispParamList.size(); i++) {
            this._jdeDispParamList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam) vJdeDispParamList.get(i));
        }
    } //-- void setJdeDispParam(java.util.ArrayList) 

    /**
     * Method setJdeDispParamAsReference
     * 
     * @param jdeDispParamList
     */
    public void setJdeDispParamAsReference(java.util.ArrayList jdeDispParamList)
    {
        // The caller's list is stored without copying, so later changes on either side are shared.
        // Passing null makes the other list methods throw NullPointerException.
        this._jdeDispParamList = jdeDispParamList;
    } //-- void setJdeDispParamAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'szMethodName'.
     * 
     * @param szMethodName the value of field 'szMethodName'.
     */
    public void setSzMethodName(java.lang.String szMethodName)
    {
        this._szMethodName = szMethodName;
    } //-- void setSzMethodName(java.lang.String) 

    /**
     * Sets the value of field 'WFlags'.
     * 
     * @param WFlags the value of field 'WFlags'.
     */
    public void setWFlags(int WFlags)
    {
        this._WFlags = WFlags;
        // The value and the flag are set together so that hasWFlags() reports the field as
        // present.
        this._has_WFlags = true;
    } //-- void setWFlags(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE.class, reader);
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
