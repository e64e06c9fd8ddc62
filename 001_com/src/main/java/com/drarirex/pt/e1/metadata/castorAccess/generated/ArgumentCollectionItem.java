package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ArgumentCollectionItem.
 */
public class ArgumentCollectionItem implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJCalcArgument.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument _DSOBJCalcArgument;


      //----------------/
     //- Constructors -/
    //----------------/

    public ArgumentCollectionItem() 
     {
        // The DSOBJCalcArgument field starts null until it is set or unmarshalled.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSOBJCalcArgument'.
     * 
     * @return the value of field 'DSOBJCalcArgument'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument getDSOBJCalcArgument()
    {
        // Returns null when no DSOBJCalcArgument has been set.
        return this._DSOBJCalcArgument;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument getDSOBJCalcArgument() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The exception is dropped; call validate for the reason.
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
        
        // Element name and namespace come from ArgumentCollectionItemDescriptor.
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
     * Sets the value of field 'DSOBJCalcArgument'.
     * 
     * @param DSOBJCalcArgument the value of field 'DSOBJCalcArgument'.
     */
    public void setDSOBJCalcArgument(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument DSOBJCalcArgument)
    {
        // No check on the argument; passing null clears the field.
        this._DSOBJCalcArgument = DSOBJCalcArgument;
    } //-- void setDSOBJCalcArgument(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers cast to ArgumentCollectionItem.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Rules come from ArgumentCollectionItemDescriptor, which sets no occurrence limits on
        // DSOBJCalcArgument.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
