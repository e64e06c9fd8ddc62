package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDABIControl.
 */
public class FDABIControl extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType _controlType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("BI");

    /**
     * Field _pathText.
     */
    private long _pathText;

    /**
     * keeps track of state for field: _pathText
     */
    private boolean _has_pathText;

    /**
     * Field _dispTitleText.
     */
    private long _dispTitleText;

    /**
     * keeps track of state for field: _dispTitleText
     */
    private boolean _has_dispTitleText;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDABIControl() 
     {
        super();
        // Field initializers run after super() returns, so this call and the initializer both
        // leave the type at "BI", whatever the base constructor did.
        setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("BI"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDispTitleText
     */
    public void deleteDispTitleText()
    {
        // Only the flag is cleared. getDispTitleText still returns the old number, but the
        // descriptor checks hasDispTitleText first and leaves the attribute out.
        this._has_dispTitleText= false;
    } //-- void deleteDispTitleText() 

    /**
     * Method deletePathText
     */
    public void deletePathText()
    {
        this._has_pathText= false;
    } //-- void deletePathText() 

    /**
     * Returns the value of field 'controlType'.
     * 
     * @return the value of field 'controlType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType getControlType()
    {
        return this._controlType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType getControlType() 

    /**
     * Returns the value of field 'dispTitleText'.
     * 
     * @return the value of field 'dispTitleText'.
     */
    public long getDispTitleText()
    {
        // Returns 0 before any set and the last value after a delete. Check hasDispTitleText to
        // tell a real 0 from an absent attribute.
        return this._dispTitleText;
    } //-- long getDispTitleText() 

    /**
     * Returns the value of field 'pathText'.
     * 
     * @return the value of field 'pathText'.
     */
    public long getPathText()
    {
        // As with getDispTitleText, the value means something only while hasPathText is true.
        return this._pathText;
    } //-- long getPathText() 

    /**
     * Method hasDispTitleText
     */
    public boolean hasDispTitleText()
    {
        return this._has_dispTitleText;
    } //-- boolean hasDispTitleText() 

    /**
     * Method hasPathText
     */
    public boolean hasPathText()
    {
        return this._has_pathText;
    } //-- boolean hasPathText() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Any validation failure becomes false and its message is dropped; call validate to see
        // the reason.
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
        
        // Castor maps this object through FDABIControlDescriptor, so XML names such as PathText
        // come from there, not from the field names.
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
     * Sets the value of field 'controlType'.
     * 
     * @param controlType the value of field 'controlType'.
     */
    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType controlType)
    {
        this._controlType = controlType;
    } //-- void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType) 

    /**
     * Sets the value of field 'dispTitleText'.
     * 
     * @param dispTitleText the value of field 'dispTitleText'.
     */
    public void setDispTitleText(long dispTitleText)
    {
        this._dispTitleText = dispTitleText;
        // Setting the flag is what makes the attribute appear on marshal, even when the value is
        // 0.
        this._has_dispTitleText = true;
    } //-- void setDispTitleText(long) 

    /**
     * Sets the value of field 'pathText'.
     * 
     * @param pathText the value of field 'pathText'.
     */
    public void setPathText(long pathText)
    {
        this._pathText = pathText;
        this._has_pathText = true;
    } //-- void setPathText(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object despite the cast, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl.class, reader);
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
