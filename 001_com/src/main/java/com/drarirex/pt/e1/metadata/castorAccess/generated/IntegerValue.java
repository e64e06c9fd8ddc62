package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class IntegerValue.
 */
public class IntegerValue implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _value.
     */
    private int _value;

    /**
     * keeps track of state for field: _value
     */
    private boolean _has_value;


      //----------------/
     //- Constructors -/
    //----------------/

    public IntegerValue() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteValue
     */
    public void deleteValue()
    {
        // Only the flag is cleared; _value keeps its old number, so getValue still returns it
        // afterwards.
        this._has_value= false;
    } //-- void deleteValue() 

    /**
     * Returns the value of field 'value'.
     * 
     * @return the value of field 'value'.
     */
    public int getValue()
    {
        // Gives 0 when never set, and the stale number after deleteValue. Use hasValue to tell
        // these apart from a real value.
        return this._value;
    } //-- int getValue() 

    /**
     * Method hasValue
     */
    public boolean hasValue()
    {
        // IntegerValueDescriptor reads this to decide whether the Value attribute is written at
        // all.
        return this._has_value;
    } //-- boolean hasValue() 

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
     * Sets the value of field 'value'.
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(int value)
    {
        this._value = value;
        // The flag makes an explicit 0 count as present, so setValue(0) is still marshalled.
        this._has_value = true;
    } //-- void setValue(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checked against the field validators registered in IntegerValueDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
