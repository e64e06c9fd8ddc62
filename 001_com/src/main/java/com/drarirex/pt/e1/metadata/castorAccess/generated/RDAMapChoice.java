package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAMapChoice.
 */
public class RDAMapChoice implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _RDATargetDBRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef _RDATargetDBRef;

    /**
     * Field _targetFlatFile.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile _targetFlatFile;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAMapChoice() 
     {
        // Both alternatives start null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'RDATargetDBRef'.
     * 
     * @return the value of field 'RDATargetDBRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef getRDATargetDBRef()
    {
        // May be null. Setting targetFlatFile does not clear this field.
        return this._RDATargetDBRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef getRDATargetDBRef() 

    /**
     * Returns the value of field 'targetFlatFile'.
     * 
     * @return the value of field 'targetFlatFile'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile getTargetFlatFile()
    {
        return this._targetFlatFile;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile getTargetFlatFile() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Returns false on ValidationException, and other exceptions propagate.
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
     * Sets the value of field 'RDATargetDBRef'.
     * 
     * @param RDATargetDBRef the value of field 'RDATargetDBRef'.
     */
    public void setRDATargetDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef RDATargetDBRef)
    {
        // Does not clear _targetFlatFile, so both alternatives can be set at once through the
        // setters.
        this._RDATargetDBRef = RDATargetDBRef;
    } //-- void setRDATargetDBRef(com.drarirex.pt.e1.metadata.castorAccess.generated.RDATargetDBRef) 

    /**
     * Sets the value of field 'targetFlatFile'.
     * 
     * @param targetFlatFile the value of field 'targetFlatFile'.
     */
    public void setTargetFlatFile(com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile targetFlatFile)
    {
        // Does not clear _RDATargetDBRef. Callers that want only one alternative must null the
        // other themselves.
        this._targetFlatFile = targetFlatFile;
    } //-- void setTargetFlatFile(com.drarirex.pt.e1.metadata.castorAccess.generated.TargetFlatFile) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object. The cast fails with ClassCastException if the root does not unmarshal to
        // an RDAMapChoice.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapChoice.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator per call checks this object against its descriptor.
        validator.validate(this);
    } //-- void validate() 

}
