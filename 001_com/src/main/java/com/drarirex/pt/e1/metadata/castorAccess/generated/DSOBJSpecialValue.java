package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJSpecialValue.
 */
public class DSOBJSpecialValue implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _data.
     */
    private java.lang.String _data;

    /**
     * Field _NType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType _NType;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJSpecialValue() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'data'.
     * 
     * @return the value of field 'data'.
     */
    public java.lang.String getData()
    {
        return this._data;
    } //-- java.lang.String getData() 

    /**
     * Returns the value of field 'NType'.
     * 
     * @return the value of field 'NType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType getNType()
    {
        return this._NType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType getNType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false, and its message is dropped. Call validate() to
        // learn the reason. Other runtime exceptions still propagate.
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
        
        // The field mapping comes from DSOBJSpecialValueDescriptor, so the attribute names written
        // are "Data" and "nType", not the Java property names.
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
     * Sets the value of field 'data'.
     * 
     * @param data the value of field 'data'.
     */
    public void setData(java.lang.String data)
    {
        // null is accepted and stored as is; the Data attribute is then left out when marshalling.
        this._data = data;
    } //-- void setData(java.lang.String) 

    /**
     * Sets the value of field 'NType'.
     * 
     * @param NType the value of field 'NType'.
     */
    public void setNType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType NType)
    {
        this._NType = NType;
    } //-- void setNType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJSpecialValueNTypeType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is already a DSOBJSpecialValue, but the declared return type is Object, so
        // callers must cast it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created on each call. No field of this class is marked required, so
        // null data and NType both pass.
        validator.validate(this);
    } //-- void validate() 

}
