package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJCalcArgument.
 */
public class DSOBJCalcArgument implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;

    /**
     * Field _DSOBJ.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ _DSOBJ;

    /**
     * Field _DSOBJOperationHeader.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader _DSOBJOperationHeader;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJCalcArgument() 
     {
        // All three fields start null. Unmarshalling fills them through the handlers in
        // DSOBJCalcArgumentDescriptor, and otherwise only the setters do.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSOBJ'.
     * 
     * @return the value of field 'DSOBJ'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ()
    {
        return this._DSOBJ;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ() 

    /**
     * Returns the value of field 'DSOBJOperationHeader'.
     * 
     * @return the value of field 'DSOBJOperationHeader'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader getDSOBJOperationHeader()
    {
        return this._DSOBJOperationHeader;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader getDSOBJOperationHeader() 

    /**
     * Returns the value of field 'idEVDT'.
     * 
     * @return the value of field 'idEVDT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT()
    {
        return this._idEVDT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false here. Any other runtime exception thrown during
        // validation still reaches the caller.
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
        
        // Element name, namespace and child order come from DSOBJCalcArgumentDescriptor, so
        // changing a field there changes the XML written here.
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
     * Sets the value of field 'DSOBJ'.
     * 
     * @param DSOBJ the value of field 'DSOBJ'.
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ DSOBJ)
    {
        this._DSOBJ = DSOBJ;
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Sets the value of field 'DSOBJOperationHeader'.
     * 
     * @param DSOBJOperationHeader the value of field 'DSOBJOperationHeader'.
     */
    public void setDSOBJOperationHeader(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader DSOBJOperationHeader)
    {
        this._DSOBJOperationHeader = DSOBJOperationHeader;
    } //-- void setDSOBJOperationHeader(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader) 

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
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast to DSOBJCalcArgument
        // themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCalcArgument.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call. The rules it checks are the field validators
        // registered in DSOBJCalcArgumentDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
