package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJDDefault.
 */
public class DSOBJDDefault implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _szDict.
     */
    private java.lang.String _szDict;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJDDefault() 
     {
        // _szDict starts as null until it is set or unmarshalled.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'szDict'.
     * 
     * @return the value of field 'szDict'.
     */
    public java.lang.String getSzDict()
    {
        // Holds the szDict attribute text, or null when the attribute was absent.
        return this._szDict;
    } //-- java.lang.String getSzDict() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException is turned into false. Any other exception from validate still
        // propagates.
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
        
        // Castor looks up DSOBJDDefaultDescriptor for this class, so renaming either class breaks
        // the mapping. Marshalling also validates, which is why ValidationException can be thrown.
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
        
        // Same as the Writer form, but emits SAX events to the handler instead of writing text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'szDict'.
     * 
     * @param szDict the value of field 'szDict'.
     */
    public void setSzDict(java.lang.String szDict)
    {
        this._szDict = szDict;
    } //-- void setSzDict(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is declared as Object despite the cast, so callers must cast again to
        // DSOBJDDefault.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call. It checks this object against the rules in its
        // descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
