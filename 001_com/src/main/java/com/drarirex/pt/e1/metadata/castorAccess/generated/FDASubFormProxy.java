package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDASubFormProxy.
 */
public class FDASubFormProxy extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _subFormProxyName.
     */
    private java.lang.String _subFormProxyName;

    /**
     * Field _subFormProxyApp.
     */
    private java.lang.String _subFormProxyApp;

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType _controlType;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDASubFormProxy() 
     {
        // Construction is left entirely to FDAControlBase. Every field declared in this class
        // starts as null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'controlType'.
     * 
     * @return the value of field 'controlType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType getControlType()
    {
        // This may return null. These fields are objects, so they need no presence flag, and null
        // means unset.
        return this._controlType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType getControlType() 

    /**
     * Returns the value of field 'subFormProxyApp'.
     * 
     * @return the value of field 'subFormProxyApp'.
     */
    public java.lang.String getSubFormProxyApp()
    {
        return this._subFormProxyApp;
    } //-- java.lang.String getSubFormProxyApp() 

    /**
     * Returns the value of field 'subFormProxyName'.
     * 
     * @return the value of field 'subFormProxyName'.
     */
    public java.lang.String getSubFormProxyName()
    {
        return this._subFormProxyName;
    } //-- java.lang.String getSubFormProxyName() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException yields false. Other exceptions raised during validation reach
        // the caller.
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
        
        // ValidationException is declared here too, so a validation failure can stop output as
        // well as a write error.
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
    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType controlType)
    {
        // This accepts null, which leaves the control type unset.
        this._controlType = controlType;
    } //-- void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType) 

    /**
     * Sets the value of field 'subFormProxyApp'.
     * 
     * @param subFormProxyApp the value of field 'subFormProxyApp'.
     */
    public void setSubFormProxyApp(java.lang.String subFormProxyApp)
    {
        this._subFormProxyApp = subFormProxyApp;
    } //-- void setSubFormProxyApp(java.lang.String) 

    /**
     * Sets the value of field 'subFormProxyName'.
     * 
     * @param subFormProxyName the value of field 'subFormProxyName'.
     */
    public void setSubFormProxyName(java.lang.String subFormProxyName)
    {
        this._subFormProxyName = subFormProxyName;
    } //-- void setSubFormProxyName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The return type is Object, so callers cast to FDASubFormProxy to reach the accessors of
        // this class and of FDAControlBase.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so no validation state carries over from one
        // call to the next.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
