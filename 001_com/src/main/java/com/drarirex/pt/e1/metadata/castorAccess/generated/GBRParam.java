package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRParam.
 */
public class GBRParam implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSItem.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem _DSItem;

    /**
     * Field _paramDesc.
     */
    private java.lang.String _paramDesc;

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRParam() 
     {
        // All three fields start null; none has a presence flag because null already marks a
        // missing value.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSItem'.
     * 
     * @return the value of field 'DSItem'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem getDSItem()
    {
        // Null when no DSItem element was read or set.
        return this._DSItem;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem getDSItem() 

    /**
     * Returns the value of field 'idEVDT'.
     * 
     * @return the value of field 'idEVDT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT()
    {
        // Null when the idEVDT attribute was absent.
        return this._idEVDT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT() 

    /**
     * Returns the value of field 'paramDesc'.
     * 
     * @return the value of field 'paramDesc'.
     */
    public java.lang.String getParamDesc()
    {
        return this._paramDesc;
    } //-- java.lang.String getParamDesc() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Failure reads as false; the exception detail is lost.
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
     * Sets the value of field 'DSItem'.
     * 
     * @param DSItem the value of field 'DSItem'.
     */
    public void setDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem DSItem)
    {
        // Stores the reference passed in; later changes to that DSItem show up here.
        this._DSItem = DSItem;
    } //-- void setDSItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) 

    /**
     * Sets the value of field 'idEVDT'.
     * 
     * @param idEVDT the value of field 'idEVDT'.
     */
    public void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idEVDT)
    {
        this._idEVDT = idEVDT;
    } //-- void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'paramDesc'.
     * 
     * @param paramDesc the value of field 'paramDesc'.
     */
    public void setParamDesc(java.lang.String paramDesc)
    {
        this._paramDesc = paramDesc;
    } //-- void setParamDesc(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object; callers must cast to GBRParam.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Checks this object against the validators registered in GBRParamDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
