package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAForm.
 */
public class FDAForm implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _businessViewName.
     */
    private java.lang.String _businessViewName;

    /**
     * Field _formType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType _formType;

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
     * Field _GUIStyleFlag.
     */
    private long _GUIStyleFlag;

    /**
     * keeps track of state for field: _GUIStyleFlag
     */
    private boolean _has_GUIStyleFlag;

    /**
     * Field _formTitleId.
     */
    private long _formTitleId;

    /**
     * keeps track of state for field: _formTitleId
     */
    private boolean _has_formTitleId;

    /**
     * Field _nextObjectId.
     */
    private long _nextObjectId;

    /**
     * keeps track of state for field: _nextObjectId
     */
    private boolean _has_nextObjectId;

    /**
     * Field _formGuideHeight.
     */
    private int _formGuideHeight;

    /**
     * keeps track of state for field: _formGuideHeight
     */
    private boolean _has_formGuideHeight;

    /**
     * Field _formGuideWidth.
     */
    private int _formGuideWidth;

    /**
     * keeps track of state for field: _formGuideWidth
     */
    private boolean _has_formGuideWidth;

    /**
     * Field _CGStyle.
     */
    private long _CGStyle;

    /**
     * keeps track of state for field: _CGStyle
     */
    private boolean _has_CGStyle;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAForm() 
     {
        // Numeric fields start at 0 with their has-flags false, and the strings and formType start
        // as null, so every field is absent until it is set or unmarshalled.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteCGStyle
     */
    public void deleteCGStyle()
    {
        // Each delete method clears only the has-flag. The stored number stays, and its getter
        // still returns it.
        this._has_CGStyle= false;
    } //-- void deleteCGStyle() 

    /**
     * Method deleteFormGuideHeight
     */
    public void deleteFormGuideHeight()
    {
        // formGuideHeight and formGuideWidth are int while the other numeric fields are long, so
        // values outside int range cannot be held.
        this._has_formGuideHeight= false;
    } //-- void deleteFormGuideHeight() 

    /**
     * Method deleteFormGuideWidth
     */
    public void deleteFormGuideWidth()
    {
        this._has_formGuideWidth= false;
    } //-- void deleteFormGuideWidth() 

    /**
     * Method deleteFormTitleId
     */
    public void deleteFormTitleId()
    {
        this._has_formTitleId= false;
    } //-- void deleteFormTitleId() 

    /**
     * Method deleteGUIStyleFlag
     */
    public void deleteGUIStyleFlag()
    {
        this._has_GUIStyleFlag= false;
    } //-- void deleteGUIStyleFlag() 

    /**
     * Method deleteHeight
     */
    public void deleteHeight()
    {
        this._has_height= false;
    } //-- void deleteHeight() 

    /**
     * Method deleteNextObjectId
     */
    public void deleteNextObjectId()
    {
        this._has_nextObjectId= false;
    } //-- void deleteNextObjectId() 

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
        // null means BusinessViewName was not given.
        return this._businessViewName;
    } //-- java.lang.String getBusinessViewName() 

    /**
     * Returns the value of field 'CGStyle'.
     * 
     * @return the value of field 'CGStyle'.
     */
    public long getCGStyle()
    {
        // Returns 0 when never set. Use hasCGStyle to tell that apart from a real 0.
        return this._CGStyle;
    } //-- long getCGStyle() 

    /**
     * Returns the value of field 'formGuideHeight'.
     * 
     * @return the value of field 'formGuideHeight'.
     */
    public int getFormGuideHeight()
    {
        return this._formGuideHeight;
    } //-- int getFormGuideHeight() 

    /**
     * Returns the value of field 'formGuideWidth'.
     * 
     * @return the value of field 'formGuideWidth'.
     */
    public int getFormGuideWidth()
    {
        return this._formGuideWidth;
    } //-- int getFormGuideWidth() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        // null when not set, since no default name is supplied.
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'formTitleId'.
     * 
     * @return the value of field 'formTitleId'.
     */
    public long getFormTitleId()
    {
        // The same applies as for CGStyle: 0 may mean unset, so check hasFormTitleId. The other
        // numeric getters behave the same way.
        return this._formTitleId;
    } //-- long getFormTitleId() 

    /**
     * Returns the value of field 'formType'.
     * 
     * @return the value of field 'formType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType getFormType()
    {
        return this._formType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType getFormType() 

    /**
     * Returns the value of field 'GUIStyleFlag'.
     * 
     * @return the value of field 'GUIStyleFlag'.
     */
    public long getGUIStyleFlag()
    {
        return this._GUIStyleFlag;
    } //-- long getGUIStyleFlag() 

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public long getHeight()
    {
        return this._height;
    } //-- long getHeight() 

    /**
     * Returns the value of field 'nextObjectId'.
     * 
     * @return the value of field 'nextObjectId'.
     */
    public long getNextObjectId()
    {
        // nextObjectId is stored as given. This class neither increments nor checks it.
        return this._nextObjectId;
    } //-- long getNextObjectId() 

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public long getWidth()
    {
        // Width and height are independent. Nothing here checks that they are positive or that
        // both are set.
        return this._width;
    } //-- long getWidth() 

    /**
     * Method hasCGStyle
     */
    public boolean hasCGStyle()
    {
        // The has-methods report whether a value was set or unmarshalled, not whether it is
        // nonzero.
        return this._has_CGStyle;
    } //-- boolean hasCGStyle() 

    /**
     * Method hasFormGuideHeight
     */
    public boolean hasFormGuideHeight()
    {
        return this._has_formGuideHeight;
    } //-- boolean hasFormGuideHeight() 

    /**
     * Method hasFormGuideWidth
     */
    public boolean hasFormGuideWidth()
    {
        return this._has_formGuideWidth;
    } //-- boolean hasFormGuideWidth() 

    /**
     * Method hasFormTitleId
     */
    public boolean hasFormTitleId()
    {
        return this._has_formTitleId;
    } //-- boolean hasFormTitleId() 

    /**
     * Method hasGUIStyleFlag
     */
    public boolean hasGUIStyleFlag()
    {
        return this._has_GUIStyleFlag;
    } //-- boolean hasGUIStyleFlag() 

    /**
     * Method hasHeight
     */
    public boolean hasHeight()
    {
        return this._has_height;
    } //-- boolean hasHeight() 

    /**
     * Method hasNextObjectId
     */
    public boolean hasNextObjectId()
    {
        return this._has_nextObjectId;
    } //-- boolean hasNextObjectId() 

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
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Returns false without the reason. Call validate() to get the ValidationException.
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
        
        // Uses Castor's static Marshaller with default settings.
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
        // Accepts null, which makes BusinessViewName absent again.
        this._businessViewName = businessViewName;
    } //-- void setBusinessViewName(java.lang.String) 

    /**
     * Sets the value of field 'CGStyle'.
     * 
     * @param CGStyle the value of field 'CGStyle'.
     */
    public void setCGStyle(long CGStyle)
    {
        this._CGStyle = CGStyle;
        // A setter call always marks the field present, even for a value of 0 or a negative value.
        this._has_CGStyle = true;
    } //-- void setCGStyle(long) 

    /**
     * Sets the value of field 'formGuideHeight'.
     * 
     * @param formGuideHeight the value of field 'formGuideHeight'.
     */
    public void setFormGuideHeight(int formGuideHeight)
    {
        this._formGuideHeight = formGuideHeight;
        this._has_formGuideHeight = true;
    } //-- void setFormGuideHeight(int) 

    /**
     * Sets the value of field 'formGuideWidth'.
     * 
     * @param formGuideWidth the value of field 'formGuideWidth'.
     */
    public void setFormGuideWidth(int formGuideWidth)
    {
        this._formGuideWidth = formGuideWidth;
        this._has_formGuideWidth = true;
    } //-- void setFormGuideWidth(int) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        // Accepts null, which makes FormName absent again.
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'formTitleId'.
     * 
     * @param formTitleId the value of field 'formTitleId'.
     */
    public void setFormTitleId(long formTitleId)
    {
        this._formTitleId = formTitleId;
        this._has_formTitleId = true;
    } //-- void setFormTitleId(long) 

    /**
     * Sets the value of field 'formType'.
     * 
     * @param formType the value of field 'formType'.
     */
    public void setFormType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType formType)
    {
        // Passing null clears the form type.
        this._formType = formType;
    } //-- void setFormType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType) 

    /**
     * Sets the value of field 'GUIStyleFlag'.
     * 
     * @param GUIStyleFlag the value of field 'GUIStyleFlag'.
     */
    public void setGUIStyleFlag(long GUIStyleFlag)
    {
        this._GUIStyleFlag = GUIStyleFlag;
        this._has_GUIStyleFlag = true;
    } //-- void setGUIStyleFlag(long) 

    /**
     * Sets the value of field 'height'.
     * 
     * @param height the value of field 'height'.
     */
    public void setHeight(long height)
    {
        this._height = height;
        this._has_height = true;
    } //-- void setHeight(long) 

    /**
     * Sets the value of field 'nextObjectId'.
     * 
     * @param nextObjectId the value of field 'nextObjectId'.
     */
    public void setNextObjectId(long nextObjectId)
    {
        this._nextObjectId = nextObjectId;
        this._has_nextObjectId = true;
    } //-- void setNextObjectId(long) 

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
        // The return type is Object despite the cast, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so the object is checked afresh each time.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
