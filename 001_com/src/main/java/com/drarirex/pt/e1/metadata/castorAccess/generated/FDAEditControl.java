package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAEditControl.
 */
public class FDAEditControl extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAEditControlControlTypeType _controlType;

    /**
     * Field _assocDescId.
     */
    private long _assocDescId;

    /**
     * keeps track of state for field: _assocDescId
     */
    private boolean _has_assocDescId;

    /**
     * Field _compareStyle.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType _compareStyle;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAEditControl() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteAssocDescId
     */
    public void deleteAssocDescId()
    {
        // Only the flag is cleared. _assocDescId keeps its old value, so getAssocDescId still
        // returns it afterwards.
        this._has_assocDescId= false;
    } //-- void deleteAssocDescId() 

    /**
     * Returns the value of field 'assocDescId'.
     * 
     * @return the value of field 'assocDescId'.
     */
    public long getAssocDescId()
    {
        // A long cannot be null, so 0 comes back both for an explicit 0 and for a value that was
        // never set. hasAssocDescId tells the two apart.
        return this._assocDescId;
    } //-- long getAssocDescId() 

    /**
     * Returns the value of field 'compareStyle'.
     * 
     * @return the value of field 'compareStyle'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getCompareStyle()
    {
        // null means the CompareStyle attribute is absent.
        return this._compareStyle;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getCompareStyle() 

    /**
     * Returns the value of field 'controlType'.
     * 
     * @return the value of field 'controlType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAEditControlControlTypeType getControlType()
    {
        // null means the ControlType attribute is absent.
        return this._controlType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAEditControlControlTypeType getControlType() 

    /**
     * Method hasAssocDescId
     */
    public boolean hasAssocDescId()
    {
        return this._has_assocDescId;
    } //-- boolean hasAssocDescId() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The ValidationException and its message are dropped here. Call validate() directly
            // to learn why it failed.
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
     * Sets the value of field 'assocDescId'.
     * 
     * @param assocDescId the value of field 'assocDescId'.
     */
    public void setAssocDescId(long assocDescId)
    {
        this._assocDescId = assocDescId;
        // Setting the flag makes even a value of 0 count as present.
        this._has_assocDescId = true;
    } //-- void setAssocDescId(long) 

    /**
     * Sets the value of field 'compareStyle'.
     * 
     * @param compareStyle the value of field 'compareStyle'.
     */
    public void setCompareStyle(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType compareStyle)
    {
        this._compareStyle = compareStyle;
    } //-- void setCompareStyle(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType) 

    /**
     * Sets the value of field 'controlType'.
     * 
     * @param controlType the value of field 'controlType'.
     */
    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAEditControlControlTypeType controlType)
    {
        this._controlType = controlType;
    } //-- void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAEditControlControlTypeType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The return type is Object despite the cast, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator is created on every call, so no state is shared between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
