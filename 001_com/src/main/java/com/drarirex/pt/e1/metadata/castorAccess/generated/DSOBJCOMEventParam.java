package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJCOMEventParam.
 */
public class DSOBJCOMEventParam implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _NSeq.
     */
    private short _NSeq;

    /**
     * keeps track of state for field: _NSeq
     */
    private boolean _has_NSeq;

    /**
     * Field _idObject.
     */
    private long _idObject;

    /**
     * keeps track of state for field: _idObject
     */
    private boolean _has_idObject;

    /**
     * Field _WEvent.
     */
    private int _WEvent;

    /**
     * keeps track of state for field: _WEvent
     */
    private boolean _has_WEvent;

    /**
     * Field _idOWType.
     */
    private long _idOWType;

    /**
     * keeps track of state for field: _idOWType
     */
    private boolean _has_idOWType;

    /**
     * Field _idType.
     */
    private long _idType;

    /**
     * keeps track of state for field: _idType
     */
    private boolean _has_idType;

    /**
     * Field _idType2.
     */
    private long _idType2;

    /**
     * keeps track of state for field: _idType2
     */
    private boolean _has_idType2;

    /**
     * Field _idType3.
     */
    private long _idType3;

    /**
     * keeps track of state for field: _idType3
     */
    private boolean _has_idType3;

    /**
     * Field _typeKind.
     */
    private int _typeKind;

    /**
     * keeps track of state for field: _typeKind
     */
    private boolean _has_typeKind;

    /**
     * Field _WCopyWord.
     */
    private int _WCopyWord;

    /**
     * keeps track of state for field: _WCopyWord
     */
    private boolean _has_WCopyWord;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJCOMEventParam() 
     {
        // Every value starts at 0 and every presence flag starts at false. A fresh object
        // therefore marshals with no attributes at all.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdObject
     */
    public void deleteIdObject()
    {
        // A primitive cannot be null, so each field carries a _has_ flag that records presence.
        // Delete clears only the flag; the old value stays in place and the getter still returns
        // it.
        this._has_idObject= false;
    } //-- void deleteIdObject() 

    /**
     * Method deleteIdOWType
     */
    public void deleteIdOWType()
    {
        this._has_idOWType= false;
    } //-- void deleteIdOWType() 

    /**
     * Method deleteIdType
     */
    public void deleteIdType()
    {
        this._has_idType= false;
    } //-- void deleteIdType() 

    /**
     * Method deleteIdType2
     */
    public void deleteIdType2()
    {
        this._has_idType2= false;
    } //-- void deleteIdType2() 

    /**
     * Method deleteIdType3
     */
    public void deleteIdType3()
    {
        this._has_idType3= false;
    } //-- void deleteIdType3() 

    /**
     * Method deleteNSeq
     */
    public void deleteNSeq()
    {
        this._has_NSeq= false;
    } //-- void deleteNSeq() 

    /**
     * Method deleteTypeKind
     */
    public void deleteTypeKind()
    {
        this._has_typeKind= false;
    } //-- void deleteTypeKind() 

    /**
     * Method deleteWCopyWord
     */
    public void deleteWCopyWord()
    {
        this._has_WCopyWord= false;
    } //-- void deleteWCopyWord() 

    /**
     * Method deleteWEvent
     */
    public void deleteWEvent()
    {
        this._has_WEvent= false;
    } //-- void deleteWEvent() 

    /**
     * Returns the value of field 'idObject'.
     * 
     * @return the value of field 'idObject'.
     */
    public long getIdObject()
    {
        // This returns the stored value even when hasIdObject() is false. A result of 0 can mean
        // either unset or set to 0, so check the has method first. The same holds for every getter
        // below.
        return this._idObject;
    } //-- long getIdObject() 

    /**
     * Returns the value of field 'idOWType'.
     * 
     * @return the value of field 'idOWType'.
     */
    public long getIdOWType()
    {
        return this._idOWType;
    } //-- long getIdOWType() 

    /**
     * Returns the value of field 'idType'.
     * 
     * @return the value of field 'idType'.
     */
    public long getIdType()
    {
        return this._idType;
    } //-- long getIdType() 

    /**
     * Returns the value of field 'idType2'.
     * 
     * @return the value of field 'idType2'.
     */
    public long getIdType2()
    {
        return this._idType2;
    } //-- long getIdType2() 

    /**
     * Returns the value of field 'idType3'.
     * 
     * @return the value of field 'idType3'.
     */
    public long getIdType3()
    {
        return this._idType3;
    } //-- long getIdType3() 

    /**
     * Returns the value of field 'NSeq'.
     * 
     * @return the value of field 'NSeq'.
     */
    public short getNSeq()
    {
        return this._NSeq;
    } //-- short getNSeq() 

    /**
     * Returns the value of field 'typeKind'.
     * 
     * @return the value of field 'typeKind'.
     */
    public int getTypeKind()
    {
        return this._typeKind;
    } //-- int getTypeKind() 

    /**
     * Returns the value of field 'WCopyWord'.
     * 
     * @return the value of field 'WCopyWord'.
     */
    public int getWCopyWord()
    {
        return this._WCopyWord;
    } //-- int getWCopyWord() 

    /**
     * Returns the value of field 'WEvent'.
     * 
     * @return the value of field 'WEvent'.
     */
    public int getWEvent()
    {
        return this._WEvent;
    } //-- int getWEvent() 

    /**
     * Method hasIdObject
     */
    public boolean hasIdObject()
    {
        // The descriptor reads this flag to decide whether the idObject attribute is written at
        // all.
        return this._has_idObject;
    } //-- boolean hasIdObject() 

    /**
     * Method hasIdOWType
     */
    public boolean hasIdOWType()
    {
        return this._has_idOWType;
    } //-- boolean hasIdOWType() 

    /**
     * Method hasIdType
     */
    public boolean hasIdType()
    {
        return this._has_idType;
    } //-- boolean hasIdType() 

    /**
     * Method hasIdType2
     */
    public boolean hasIdType2()
    {
        return this._has_idType2;
    } //-- boolean hasIdType2() 

    /**
     * Method hasIdType3
     */
    public boolean hasIdType3()
    {
        return this._has_idType3;
    } //-- boolean hasIdType3() 

    /**
     * Method hasNSeq
     */
    public boolean hasNSeq()
    {
        return this._has_NSeq;
    } //-- boolean hasNSeq() 

    /**
     * Method hasTypeKind
     */
    public boolean hasTypeKind()
    {
        return this._has_typeKind;
    } //-- boolean hasTypeKind() 

    /**
     * Method hasWCopyWord
     */
    public boolean hasWCopyWord()
    {
        return this._has_WCopyWord;
    } //-- boolean hasWCopyWord() 

    /**
     * Method hasWEvent
     */
    public boolean hasWEvent()
    {
        return this._has_WEvent;
    } //-- boolean hasWEvent() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException becomes false. Other exceptions from validation still
            // propagate.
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
        
        // Unset fields are left out of the output, because their descriptor handlers return null
        // for them.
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
     * Sets the value of field 'idObject'.
     * 
     * @param idObject the value of field 'idObject'.
     */
    public void setIdObject(long idObject)
    {
        // The value and the flag are set together. Storing 0 still marks the field present, so it
        // is written as an attribute.
        this._idObject = idObject;
        this._has_idObject = true;
    } //-- void setIdObject(long) 

    /**
     * Sets the value of field 'idOWType'.
     * 
     * @param idOWType the value of field 'idOWType'.
     */
    public void setIdOWType(long idOWType)
    {
        this._idOWType = idOWType;
        this._has_idOWType = true;
    } //-- void setIdOWType(long) 

    /**
     * Sets the value of field 'idType'.
     * 
     * @param idType the value of field 'idType'.
     */
    public void setIdType(long idType)
    {
        this._idType = idType;
        this._has_idType = true;
    } //-- void setIdType(long) 

    /**
     * Sets the value of field 'idType2'.
     * 
     * @param idType2 the value of field 'idType2'.
     */
    public void setIdType2(long idType2)
    {
        this._idType2 = idType2;
        this._has_idType2 = true;
    } //-- void setIdType2(long) 

    /**
     * Sets the value of field 'idType3'.
     * 
     * @param idType3 the value of field 'idType3'.
     */
    public void setIdType3(long idType3)
    {
        this._idType3 = idType3;
        this._has_idType3 = true;
    } //-- void setIdType3(long) 

    /**
     * Sets the value of field 'NSeq'.
     * 
     * @param NSeq the value of field 'NSeq'.
     */
    public void setNSeq(short NSeq)
    {
        // A short holds -32768 to 32767. Callers holding a wider number must narrow it themselves
        // before calling this.
        this._NSeq = NSeq;
        this._has_NSeq = true;
    } //-- void setNSeq(short) 

    /**
     * Sets the value of field 'typeKind'.
     * 
     * @param typeKind the value of field 'typeKind'.
     */
    public void setTypeKind(int typeKind)
    {
        this._typeKind = typeKind;
        this._has_typeKind = true;
    } //-- void setTypeKind(int) 

    /**
     * Sets the value of field 'WCopyWord'.
     * 
     * @param WCopyWord the value of field 'WCopyWord'.
     */
    public void setWCopyWord(int WCopyWord)
    {
        this._WCopyWord = WCopyWord;
        this._has_WCopyWord = true;
    } //-- void setWCopyWord(int) 

    /**
     * Sets the value of field 'WEvent'.
     * 
     * @param WEvent the value of field 'WEvent'.
     */
    public void setWEvent(int WEvent)
    {
        this._WEvent = WEvent;
        this._has_WEvent = true;
    } //-- void setWEvent(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks the result type, but the declared return type is Object, so callers must
        // still cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is made on each call. It throws on the first rule that is broken.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
