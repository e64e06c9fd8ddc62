package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRFileIOOp.
 */
public class GBRFileIOOp extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _indexId.
     */
    private long _indexId;

    /**
     * keeps track of state for field: _indexId
     */
    private boolean _has_indexId;

    /**
     * Field _flagWord.
     */
    private long _flagWord;

    /**
     * keeps track of state for field: _flagWord
     */
    private boolean _has_flagWord;

    /**
     * Field _DSOBJFileIO.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO _DSOBJFileIO;

    /**
     * Field _GBRParamList.
     */
    private java.util.ArrayList _GBRParamList;

    /**
     * Field _operation.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType _operation;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRFileIOOp() 
     {
        super();
        // The list starts empty rather than null, so the count, array and enumeration methods work
        // before any GBRParam is added.
        this._GBRParamList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addGBRParam
     * 
     * @param vGBRParam
     */
    public void addGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // Null and duplicate entries are accepted as given.
        this._GBRParamList.add(vGBRParam);
    } //-- void addGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method addGBRParam
     * 
     * @param index
     * @param vGBRParam
     */
    public void addGBRParam(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the current count, which appends. A negative index or one larger than
        // the count makes ArrayList throw IndexOutOfBoundsException.
        this._GBRParamList.add(index, vGBRParam);
    } //-- void addGBRParam(int, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method clearGBRParam
     */
    public void clearGBRParam()
    {
        this._GBRParamList.clear();
    } //-- void clearGBRParam() 

    /**
     * Method deleteFlagWord
     */
    public void deleteFlagWord()
    {
        // Only the presence flag is cleared; the old number stays in _flagWord and getFlagWord
        // still returns it. Check hasFlagWord first.
        this._has_flagWord= false;
    } //-- void deleteFlagWord() 

    /**
     * Method deleteIndexId
     */
    public void deleteIndexId()
    {
        // Same as deleteFlagWord: getIndexId keeps returning the last value set, so hasIndexId is
        // the only sign of absence.
        this._has_indexId= false;
    } //-- void deleteIndexId() 

    /**
     * Method enumerateGBRParam
     */
    public java.util.Enumeration enumerateGBRParam()
    {
        // Enumerates the live list. Adding or removing params while enumerating makes the
        // underlying ArrayList iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(this._GBRParamList.iterator());
    } //-- java.util.Enumeration enumerateGBRParam() 

    /**
     * Returns the value of field 'DSOBJFileIO'.
     * 
     * @return the value of field 'DSOBJFileIO'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO getDSOBJFileIO()
    {
        return this._DSOBJFileIO;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO getDSOBJFileIO() 

    /**
     * Returns the value of field 'flagWord'.
     * 
     * @return the value of field 'flagWord'.
     */
    public long getFlagWord()
    {
        return this._flagWord;
    } //-- long getFlagWord() 

    /**
     * Method getGBRParam
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam getGBRParam(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GBRParamList.size())) {
            // The valid range is 0 to count minus 1. An empty list rejects every index.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) _GBRParamList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam getGBRParam(int) 

    /**
     * Method getGBRParam
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] getGBRParam()
    {
        int size = this._GBRParamList.size();
        // Builds a fresh array each call. With 3 params it has length 3, and with none it has
        // length 0, never null. The GBRParam objects are shared, not copied.
        com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) _GBRParamList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] getGBRParam() 

    /**
     * Method getGBRParamAsReference
     */
    public java.util.ArrayList getGBRParamAsReference()
    {
        // Returns the internal list itself, so changes made by the caller show up directly in this
        // object.
        return _GBRParamList;
    } //-- java.util.ArrayList getGBRParamAsReference() 

    /**
     * Method getGBRParamCount
     */
    public int getGBRParamCount()
    {
        return this._GBRParamList.size();
    } //-- int getGBRParamCount() 

    /**
     * Returns the value of field 'indexId'.
     * 
     * @return the value of field 'indexId'.
     */
    public long getIndexId()
    {
        return this._indexId;
    } //-- long getIndexId() 

    /**
     * Returns the value of field 'operation'.
     * 
     * @return the value of field 'operation'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType getOperation()
    {
        return this._operation;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType getOperation() 

    /**
     * Method hasFlagWord
     */
    public boolean hasFlagWord()
    {
        return this._has_flagWord;
    } //-- boolean hasFlagWord() 

    /**
     * Method hasIndexId
     */
    public boolean hasIndexId()
    {
        return this._has_indexId;
    } //-- boolean hasIndexId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false. Other runtime exceptions thrown during
            // validation still propagate.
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
     * Method removeGBRParam
     * 
     * @param vGBRParam
     */
    public boolean removeGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
    {
        // Removes only the first entry equal to the argument and reports whether one was found.
        boolean removed = _GBRParamList.remove(vGBRParam);
        return removed;
    } //-- boolean removeGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Sets the value of field 'DSOBJFileIO'.
     * 
     * @param DSOBJFileIO the value of field 'DSOBJFileIO'.
     */
    public void setDSOBJFileIO(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO DSOBJFileIO)
    {
        this._DSOBJFileIO = DSOBJFileIO;
    } //-- void setDSOBJFileIO(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO) 

    /**
     * Sets the value of field 'flagWord'.
     * 
     * @param flagWord the value of field 'flagWord'.
     */
    public void setFlagWord(long flagWord)
    {
        this._flagWord = flagWord;
        // Setting any value, including 0, marks the field as present.
        this._has_flagWord = true;
    } //-- void setFlagWord(long) 

    /**
     * Method setGBRParam
     * 
     * @param index
     * @param vGBRParam
     */
    public void setGBRParam(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GBRParamList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._GBRParamList.set(index, vGBRParam);
    } //-- void setGBRParam(int, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method setGBRParam
     * 
     * @param GBRParamArray
     */
    public void setGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] GBRParamArray)
    {
        //-- copy array
        _GBRParamList.clear();
        // The list is cleared before copying. A null array therefore leaves the list empty and
        // then throws NullPointerException.
        for (int i = 0; i < GBRParamArray.length; i++) {
            this._GBRParamList.add(GBRParamArray[i]);
        }
    } //-- void setGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[]) 

    /**
     * Method setGBRParam
     * 
     * @param vGBRParamList
     */
    public void setGBRParam(java.util.ArrayList vGBRParamList)
    {
        //-- copy list
        _GBRParamList.clear();
        for (int i = 0; i < vGBRParamList.size(); i++) {
            // Each element is cast. A non-GBRParam element throws ClassCastException partway
            // through, leaving the earlier elements already copied.
            this._GBRParamList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) vGBRParamList.get(i));
        }
    } //-- void setGBRParam(java.util.ArrayList) 

    /**
     * Method setGBRParamAsReference
     * 
     * @param GBRParamList
     */
    public void setGBRParamAsReference(java.util.ArrayList GBRParamList)
    {
        // Keeps the caller's list without copying it. Later changes on either side are shared, and
        // a null argument makes later list methods throw NullPointerException.
        this._GBRParamList = GBRParamList;
    } //-- void setGBRParamAsReference(java.util.ArrayList) 

    /**
     * Sets the value of field 'indexId'.
     * 
     * @param indexId the value of field 'indexId'.
     */
    public void setIndexId(long indexId)
    {
        this._indexId = indexId;
        this._has_indexId = true;
    } //-- void setIndexId(long) 

    /**
     * Sets the value of field 'operation'.
     * 
     * @param operation the value of field 'operation'.
     */
    public void setOperation(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType operation)
    {
        this._operation = operation;
    } //-- void setOperation(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers still need their own cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator checks this object against the field validators in its descriptor. Any
        // failure is thrown as ValidationException.
        validator.validate(this);
    } //-- void validate() 

}
