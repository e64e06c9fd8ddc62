package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAControl.
 */
public class FDAControl extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType _controlType;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAControl() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl()


      //-----------/
     //- Methods -/
    //-----------/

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
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false. Any other exception thrown from validate
            // still propagates to the caller.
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
        
        // Marshaller is given this object, so the fields inherited from FDAControlBase are written
        // along with controlType.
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
     * Sets the value of field 'controlType'.
     * 
     * @param controlType the value of field 'controlType'.
     */
    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType controlType)
    {
        // Null is accepted. This field has no presence flag, unlike the primitive fields in
        // FDAControlBase, so null is the only way it reads as unset.
        this._controlType = controlType;
    } //-- void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to FDAControl, so a document that unmarshals to another class fails
        // here with ClassCastException. The declared return type is still Object, so callers cast
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // This runs on the whole object, including the fields inherited from FDAControlBase, not
        // just controlType.
        validator.validate(this);
    } //-- void validate() 

}
