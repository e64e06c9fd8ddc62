package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDARadioButtonControl.
 */
public class FDARadioButtonControl extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType _controlType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("RADIOBUTTON");

    /**
     * Field _controlValue.
     */
    private long _controlValue;

    /**
     * keeps track of state for field: _controlValue
     */
    private boolean _has_controlValue;

    /**
     * Field _compareStyle.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType _compareStyle;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDARadioButtonControl() 
     {
        super();
        // Sets RADIOBUTTON through the setter as well as in the field initializer, so a new
        // instance always starts with that control type.
        setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("RADIOBUTTON"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteControlValue
     */
    public void deleteControlValue()
    {
        // Only the flag is cleared. _controlValue keeps its last number, and getControlValue still
        // returns it.
        this._has_controlValue= false;
    } //-- void deleteControlValue() 

    /**
     * Returns the value of field 'compareStyle'.
     * 
     * @return the value of field 'compareStyle'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getCompareStyle()
    {
        return this._compareStyle;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getCompareStyle() 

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
     * Returns the value of field 'controlValue'.
     * 
     * @return the value of field 'controlValue'.
     */
    public long getControlValue()
    {
        // Returns 0 when never set, and the stale number after deleteControlValue, so check
        // hasControlValue first.
        return this._controlValue;
    } //-- long getControlValue() 

    /**
     * Method hasControlValue
     */
    public boolean hasControlValue()
    {
        return this._has_controlValue;
    } //-- boolean hasControlValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The ValidationException detail is dropped here. Call validate directly to see why an
            // instance failed.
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
    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType controlType)
    {
        this._controlType = controlType;
    } //-- void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType) 

    /**
     * Sets the value of field 'controlValue'.
     * 
     * @param controlValue the value of field 'controlValue'.
     */
    public void setControlValue(long controlValue)
    {
        this._controlValue = controlValue;
        // Any value, including 0, marks the field present, so the descriptor writes the
        // ControlValue attribute.
        this._has_controlValue = true;
    } //-- void setControlValue(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object, so callers must cast the result back to
        // FDARadioButtonControl.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A fresh Validator on each call, so no state carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
