package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDACheckBoxControl.
 */
public class FDACheckBoxControl extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType _controlType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("CHECKBOX");

    /**
     * Field _controlValue.
     */
    private long _controlValue;

    /**
     * keeps track of state for field: _controlValue
     */
    private boolean _has_controlValue;

    /**
     * Field _checkedCompareStyle.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType _checkedCompareStyle;

    /**
     * Field _uncheckedCompareStyle.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType _uncheckedCompareStyle;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDACheckBoxControl() 
     {
        super();
        // The field initializer has already set CHECKBOX by this point, because initializers run
        // after super() returns. This call stores the same value again through the setter.
        setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("CHECKBOX"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteControlValue
     */
    public void deleteControlValue()
    {
        // Clears only the presence flag. _controlValue keeps its last number, so getControlValue
        // still returns it, while the descriptor's getter reports null and the attribute is left
        // out.
        this._has_controlValue= false;
    } //-- void deleteControlValue() 

    /**
     * Returns the value of field 'checkedCompareStyle'.
     * 
     * @return the value of field 'checkedCompareStyle'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getCheckedCompareStyle()
    {
        return this._checkedCompareStyle;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getCheckedCompareStyle() 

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
        // Returns 0 when the value was never set. Call hasControlValue to tell an absent value
        // from a real 0.
        return this._controlValue;
    } //-- long getControlValue() 

    /**
     * Returns the value of field 'uncheckedCompareStyle'.
     * 
     * @return the value of field 'uncheckedCompareStyle'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getUncheckedCompareStyle()
    {
        return this._uncheckedCompareStyle;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType getUncheckedCompareStyle() 

    /**
     * Method hasControlValue
     */
    public boolean hasControlValue()
    {
        // This flag, not the number, decides whether ControlValue is written when marshalling.
        return this._has_controlValue;
    } //-- boolean hasControlValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Any ValidationException becomes false and its message is dropped. Call validate directly
        // to see why a check failed. Other runtime exceptions still propagate.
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
     * Sets the value of field 'checkedCompareStyle'.
     * 
     * @param checkedCompareStyle the value of field 'checkedCompareStyle'.
     */
    public void setCheckedCompareStyle(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType checkedCompareStyle)
    {
        this._checkedCompareStyle = checkedCompareStyle;
    } //-- void setCheckedCompareStyle(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType) 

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
        // The flag is what makes the value count as present. Without it, the descriptor's getter
        // would still return null after a set.
        this._has_controlValue = true;
    } //-- void setControlValue(long) 

    /**
     * Sets the value of field 'uncheckedCompareStyle'.
     * 
     * @param uncheckedCompareStyle the value of field 'uncheckedCompareStyle'.
     */
    public void setUncheckedCompareStyle(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType uncheckedCompareStyle)
    {
        this._uncheckedCompareStyle = uncheckedCompareStyle;
    } //-- void setUncheckedCompareStyle(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks that the unmarshalled object is an FDACheckBoxControl, but the declared
        // return type is Object, so callers have to cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so no state carries over between checks.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
