package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJInteger.
 */
public class DSOBJInteger implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _IValue.
     */
    private int _IValue;

    /**
     * keeps track of state for field: _IValue
     */
    private boolean _has_IValue;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJInteger() 
     {
        // IValue starts at 0 with hasIValue false. A 0 only means a real value when hasIValue is
        // true.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIValue
     */
    public void deleteIValue()
    {
        // Only the flag is cleared. getIValue still returns the old value.
        this._has_IValue= false;
    } //-- void deleteIValue() 

    /**
     * Returns the value of field 'IValue'.
     * 
     * @return the value of field 'IValue'.
     */
    public int getIValue()
    {
        return this._IValue;
    } //-- int getIValue() 

    /**
     * Method hasIValue
     */
    public boolean hasIValue()
    {
        return this._has_IValue;
    } //-- boolean hasIValue() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Validation failure details are discarded here. Call validate to get the reason.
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
     * Sets the value of field 'IValue'.
     * 
     * @param IValue the value of field 'IValue'.
     */
    public void setIValue(int IValue)
    {
        this._IValue = IValue;
        // Any call, including one with 0, marks the value present so it is written out.
        this._has_IValue = true;
    } //-- void setIValue(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the value is a DSOBJInteger, so callers
        // must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger.class, reader);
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
