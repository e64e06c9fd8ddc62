package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDASubForm.
 */
public class FDASubForm implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _textId.
     */
    private long _textId;

    /**
     * keeps track of state for field: _textId
     */
    private boolean _has_textId;

    /**
     * Field _businessViewName.
     */
    private java.lang.String _businessViewName;

    /**
     * Field _width.
     */
    private long _width;

    /**
     * keeps track of state for field: _width
     */
    private boolean _has_width;

    /**
     * Field _height.
     */
    private long _height;

    /**
     * keeps track of state for field: _height
     */
    private boolean _has_height;

    /**
     * Field _nextPersistentObjectID.
     */
    private long _nextPersistentObjectID;

    /**
     * keeps track of state for field: _nextPersistentObjectID
     */
    private boolean _has_nextPersistentObjectID;

    /**
     * Field _stateFlags.
     */
    private int _stateFlags;

    /**
     * keeps track of state for field: _stateFlags
     */
    private boolean _has_stateFlags;

    /**
     * Field _DSTemplateName.
     */
    private java.lang.String _DSTemplateName;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDASubForm() 
     {
        // Each primitive field (textId, width, height, nextPersistentObjectID, stateFlags) is
        // paired with a _has_ flag because a long or int cannot be null. The flag is what tells
        // "never set" apart from a real 0. A new instance reports all five as absent and every
        // String field as null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteHeight
     */
    public void deleteHeight()
    {
        // This only clears the presence flag. _height keeps its last value, so getHeight() still
        // returns it afterwards, and callers must check hasHeight() first. The other delete
        // methods behave the same way.
        this._has_height= false;
    } //-- void deleteHeight() 

    /**
     * Method deleteNextPersistentObjectID
     */
    public void deleteNextPersistentObjectID()
    {
        this._has_nextPersistentObjectID= false;
    } //-- void deleteNextPersistentObjectID() 

    /**
     * Method deleteStateFlags
     */
    public void deleteStateFlags()
    {
        this._has_stateFlags= false;
    } //-- void deleteStateFlags() 

    /**
     * Method deleteTextId
     */
    public void deleteTextId()
    {
        this._has_textId= false;
    } //-- void deleteTextId() 

    /**
     * Method deleteWidth
     */
    public void deleteWidth()
    {
        this._has_width= false;
    } //-- void deleteWidth() 

    /**
     * Returns the value of field 'businessViewName'.
     * 
     * @return the value of field 'businessViewName'.
     */
    public java.lang.String getBusinessViewName()
    {
        return this._businessViewName;
    } //-- java.lang.String getBusinessViewName() 

    /**
     * Returns the value of field 'DSTemplateName'.
     * 
     * @return the value of field 'DSTemplateName'.
     */
    public java.lang.String getDSTemplateName()
    {
        return this._DSTemplateName;
    } //-- java.lang.String getDSTemplateName() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public long getHeight()
    {
        // This returns 0 both when the field was never set and when it was set to 0. hasHeight()
        // is the only way to tell the two apart.
        return this._height;
    } //-- long getHeight() 

    /**
     * Returns the value of field 'nextPersistentObjectID'.
     * 
     * @return the value of field 'nextPersistentObjectID'.
     */
    public long getNextPersistentObjectID()
    {
        return this._nextPersistentObjectID;
    } //-- long getNextPersistentObjectID() 

    /**
     * Returns the value of field 'stateFlags'.
     * 
     * @return the value of field 'stateFlags'.
     */
    public int getStateFlags()
    {
        return this._stateFlags;
    } //-- int getStateFlags() 

    /**
     * Returns the value of field 'textId'.
     * 
     * @return the value of field 'textId'.
     */
    public long getTextId()
    {
        return this._textId;
    } //-- long getTextId() 

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public long getWidth()
    {
        return this._width;
    } //-- long getWidth() 

    /**
     * Method hasHeight
     */
    public boolean hasHeight()
    {
        // The descriptor's getValue returns null when this is false, which keeps an unset height
        // from being written out as 0.
        return this._has_height;
    } //-- boolean hasHeight() 

    /**
     * Method hasNextPersistentObjectID
     */
    public boolean hasNextPersistentObjectID()
    {
        return this._has_nextPersistentObjectID;
    } //-- boolean hasNextPersistentObjectID() 

    /**
     * Method hasStateFlags
     */
    public boolean hasStateFlags()
    {
        return this._has_stateFlags;
    } //-- boolean hasStateFlags() 

    /**
     * Method hasTextId
     */
    public boolean hasTextId()
    {
        return this._has_textId;
    } //-- boolean hasTextId() 

    /**
     * Method hasWidth
     */
    public boolean hasWidth()
    {
        return this._has_width;
    } //-- boolean hasWidth() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false. Any other exception thrown while
        // validating still reaches the caller.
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
        
        // The signature also declares ValidationException, so a validation failure can stop output
        // here as well as a write error.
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
     * Sets the value of field 'businessViewName'.
     * 
     * @param businessViewName the value of field 'businessViewName'.
     */
    public void setBusinessViewName(java.lang.String businessViewName)
    {
        this._businessViewName = businessViewName;
    } //-- void setBusinessViewName(java.lang.String) 

    /**
     * Sets the value of field 'DSTemplateName'.
     * 
     * @param DSTemplateName the value of field 'DSTemplateName'.
     */
    public void setDSTemplateName(java.lang.String DSTemplateName)
    {
        this._DSTemplateName = DSTemplateName;
    } //-- void setDSTemplateName(java.lang.String) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'height'.
     * 
     * @param height the value of field 'height'.
     */
    public void setHeight(long height)
    {
        this._height = height;
        // Setting a value always marks it present, including 0 or a negative number. Only
        // deleteHeight() makes it absent again.
        this._has_height = true;
    } //-- void setHeight(long) 

    /**
     * Sets the value of field 'nextPersistentObjectID'.
     * 
     * @param nextPersistentObjectID the value of field 'nextPersistentObjectID'.
     */
    public void setNextPersistentObjectID(long nextPersistentObjectID)
    {
        this._nextPersistentObjectID = nextPersistentObjectID;
        this._has_nextPersistentObjectID = true;
    } //-- void setNextPersistentObjectID(long) 

    /**
     * Sets the value of field 'stateFlags'.
     * 
     * @param stateFlags the value of field 'stateFlags'.
     */
    public void setStateFlags(int stateFlags)
    {
        this._stateFlags = stateFlags;
        this._has_stateFlags = true;
    } //-- void setStateFlags(int) 

    /**
     * Sets the value of field 'textId'.
     * 
     * @param textId the value of field 'textId'.
     */
    public void setTextId(long textId)
    {
        this._textId = textId;
        this._has_textId = true;
    } //-- void setTextId(long) 

    /**
     * Sets the value of field 'width'.
     * 
     * @param width the value of field 'width'.
     */
    public void setWidth(long width)
    {
        this._width = width;
        this._has_width = true;
    } //-- void setWidth(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast. The cast here only checks that
        // the result is an FDASubForm.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is built on every call, so validate() and isValid() keep no state
        // between calls. Failures arrive as ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
