package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJOperationHeader.
 */
public class DSOBJOperationHeader implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _argumentCollection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection _argumentCollection;

    /**
     * Field _szOperationType.
     */
    private java.lang.String _szOperationType;

    /**
     * Field _idReturnDataType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idReturnDataType;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJOperationHeader() 
     {
        // All three fields start as null until set or read from XML.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'argumentCollection'.
     * 
     * @return the value of field 'argumentCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection getArgumentCollection()
    {
        // Returns the held reference, not a copy, so changes the caller makes show up in this
        // header.
        return this._argumentCollection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection getArgumentCollection() 

    /**
     * Returns the value of field 'idReturnDataType'.
     * 
     * @return the value of field 'idReturnDataType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdReturnDataType()
    {
        // Returns null while unset; nothing here supplies a default.
        return this._idReturnDataType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdReturnDataType() 

    /**
     * Returns the value of field 'szOperationType'.
     * 
     * @return the value of field 'szOperationType'.
     */
    public java.lang.String getSzOperationType()
    {
        // Returns null while unset.
        return this._szOperationType;
    } //-- java.lang.String getSzOperationType() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false; other runtime exceptions reach the caller.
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
        
        // May throw ValidationException, so the header may not be written.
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
        
        // Sends SAX events instead of text; the same exceptions apply, plus IOException.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'argumentCollection'.
     * 
     * @param argumentCollection the value of field 'argumentCollection'.
     */
    public void setArgumentCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection argumentCollection)
    {
        // Keeps the given reference as is; null is accepted and clears the collection.
        this._argumentCollection = argumentCollection;
    } //-- void setArgumentCollection(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection) 

    /**
     * Sets the value of field 'idReturnDataType'.
     * 
     * @param idReturnDataType the value of field 'idReturnDataType'.
     */
    public void setIdReturnDataType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idReturnDataType)
    {
        // Stored as given; null is accepted.
        this._idReturnDataType = idReturnDataType;
    } //-- void setIdReturnDataType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'szOperationType'.
     * 
     * @param szOperationType the value of field 'szOperationType'.
     */
    public void setSzOperationType(java.lang.String szOperationType)
    {
        // Stored as given; no check is made against a fixed set of operation types.
        this._szOperationType = szOperationType;
    } //-- void setSzOperationType(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object though the result is always a DSOBJOperationHeader, so callers
        // must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator each call, so validate keeps no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
