package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJFileIO.
 */
public class DSOBJFileIO implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _NType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType _NType;

    /**
     * Field _name.
     */
    private java.lang.String _name;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJFileIO() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Returns the value of field 'NType'.
     * 
     * @return the value of field 'NType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType getNType()
    {
        // This is null when the nType attribute was absent from the input, or was never set.
        return this._NType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType getNType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; other exceptions from validate() pass
        // through.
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
        
        // Castor uses DSOBJFileIODescriptor to write NType and Name as attributes.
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
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Sets the value of field 'NType'.
     * 
     * @param NType the value of field 'NType'.
     */
    public void setNType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType NType)
    {
        // A null clears the value, and the nType attribute is then left out on marshal.
        this._NType = NType;
    } //-- void setNType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJFileIONTypeType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is typed as Object despite the cast, so callers must cast to DSOBJFileIO
        // themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // This checks the object against the validators registered in DSOBJFileIODescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
