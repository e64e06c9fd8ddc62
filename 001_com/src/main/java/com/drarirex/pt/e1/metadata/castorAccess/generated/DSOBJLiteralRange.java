package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJLiteralRange.
 */
public class DSOBJLiteralRange implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _startValue.
     */
    private java.lang.String _startValue;

    /**
     * Field _endValue.
     */
    private java.lang.String _endValue;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJLiteralRange() 
     {
        // Both values start as null until set or read from the StartValue and EndValue attributes.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'endValue'.
     * 
     * @return the value of field 'endValue'.
     */
    public java.lang.String getEndValue()
    {
        return this._endValue;
    } //-- java.lang.String getEndValue() 

    /**
     * Returns the value of field 'startValue'.
     * 
     * @return the value of field 'startValue'.
     */
    public java.lang.String getStartValue()
    {
        return this._startValue;
    } //-- java.lang.String getStartValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other exception thrown during
            // validation still reaches the caller.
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
        
        // Writes this object as a DSOBJLiteralRange element; it may throw ValidationException, so
        // the content may not be emitted.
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
     * Sets the value of field 'endValue'.
     * 
     * @param endValue the value of field 'endValue'.
     */
    public void setEndValue(java.lang.String endValue)
    {
        // Stored as given: null is allowed and nothing compares it with the start value.
        this._endValue = endValue;
    } //-- void setEndValue(java.lang.String) 

    /**
     * Sets the value of field 'startValue'.
     * 
     * @param startValue the value of field 'startValue'.
     */
    public void setStartValue(java.lang.String startValue)
    {
        // No ordering against the end value is checked; a start after the end is kept as is.
        this._startValue = startValue;
    } //-- void setStartValue(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object although the result is always a DSOBJLiteralRange, so callers
        // must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator each call, so validate keeps no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
