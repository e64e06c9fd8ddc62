package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJExpression.
 */
public class DSOBJExpression implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJExpressionHeader.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader _DSOBJExpressionHeader;

    /**
     * Field _idEVDT.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJExpression() 
     {
        // Both fields start null until set or filled by unmarshalling.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSOBJExpressionHeader'.
     * 
     * @return the value of field 'DSOBJExpressionHeader'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader getDSOBJExpressionHeader()
    {
        return this._DSOBJExpressionHeader;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader getDSOBJExpressionHeader() 

    /**
     * Returns the value of field 'idEVDT'.
     * 
     * @return the value of field 'idEVDT'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT()
    {
        // Held as the EVDT enumerated type, not the raw attribute text; null when the attribute is
        // absent.
        return this._idEVDT;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException maps to false; other exceptions thrown during validation still
        // propagate.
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
        
        // Castor writes the header as a child element and idEVDT as an attribute, as set out in
        // DSOBJExpressionDescriptor.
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
        
        // Same output as the Writer form, delivered as SAX events to the handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'DSOBJExpressionHeader'.
     * 
     * @param DSOBJExpressionHeader the value of field 'DSOBJExpressionHeader'.
     */
    public void setDSOBJExpressionHeader(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader DSOBJExpressionHeader)
    {
        this._DSOBJExpressionHeader = DSOBJExpressionHeader;
    } //-- void setDSOBJExpressionHeader(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader) 

    /**
     * Sets the value of field 'idEVDT'.
     * 
     * @param idEVDT the value of field 'idEVDT'.
     */
    public void setIdEVDT(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idEVDT)
    {
        // No check is made here; null clears the field.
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
        // The cast always holds because Castor builds the class passed in; callers still get
        // Object.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator per call, applying the field validators set in the descriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
