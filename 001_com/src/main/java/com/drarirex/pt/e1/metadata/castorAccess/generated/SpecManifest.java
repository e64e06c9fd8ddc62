package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class SpecManifest.
 */
public class SpecManifest implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _packageManifest.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest _packageManifest;

    /**
     * Field _name.
     */
    private java.lang.String _name;


      //----------------/
     //- Constructors -/
    //----------------/

    public SpecManifest() 
     {
        // Both fields start as null, and nothing here requires a name or a package manifest to be
        // set.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SpecManifest()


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
     * Returns the value of field 'packageManifest'.
     * 
     * @return the value of field 'packageManifest'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest getPackageManifest()
    {
        return this._packageManifest;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest getPackageManifest() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only a ValidationException becomes false. Any other exception thrown during
            // validation still propagates to the caller.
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
        
        // Castor finds this class's descriptor to write it. It may throw ValidationException when
        // the object breaks the descriptor's rules.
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
     * Sets the value of field 'packageManifest'.
     * 
     * @param packageManifest the value of field 'packageManifest'.
     */
    public void setPackageManifest(com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest packageManifest)
    {
        this._packageManifest = packageManifest;
    } //-- void setPackageManifest(com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object even though it is always a SpecManifest, so callers
        // must cast it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.SpecManifest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.SpecManifest.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so no state is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
