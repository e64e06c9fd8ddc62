package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRVAR.
 */
public class GBRVAR extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJ.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ _DSOBJ;

    /**
     * Field _szVariableName.
     */
    private java.lang.String _szVariableName;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRVAR() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR()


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
     * Returns the value of field 'szVariableName'.
     * 
     * @return the value of field 'szVariableName'.
     */
    public java.lang.String getSzVariableName()
    {
        return this._szVariableName;
    } //-- java.lang.String getSzVariableName() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // validate() reports a broken rule by throwing ValidationException; it is caught here,
            // so isValid answers false instead of throwing.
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
        
        // The Writer is written to but not closed here; the caller keeps ownership of it.
        // GBRVARDescriptor decides that szVariableName is written as an attribute and DSOBJ as a
        // child element.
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
        // The reference is stored as given, so later changes to that DSOBJ are seen through this
        // record. Null clears the child element.
        this._DSOBJ = DSOBJ;
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Sets the value of field 'szVariableName'.
     * 
     * @param szVariableName the value of field 'szVariableName'.
     */
    public void setSzVariableName(java.lang.String szVariableName)
    {
        this._szVariableName = szVariableName;
    } //-- void setSzVariableName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast checks the result is a GBRVAR, but the declared return type is still Object, so
        // callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checks this object against the field validators its descriptor registers, including
        // those of the GBRRecordBase part.
        validator.validate(this);
    } //-- void validate() 

}
