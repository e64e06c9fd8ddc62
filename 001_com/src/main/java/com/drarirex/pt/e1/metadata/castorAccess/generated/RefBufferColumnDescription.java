package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RefBufferColumnDescription.
 */
public class RefBufferColumnDescription implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _columnRef.
     */
    private int _columnRef;

    /**
     * keeps track of state for field: _columnRef
     */
    private boolean _has_columnRef;


      //----------------/
     //- Constructors -/
    //----------------/

    public RefBufferColumnDescription() 
     {
        // A new instance has no column ref. The int is 0 and hasColumnRef() stays false until
        // setColumnRef is called.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteColumnRef
     */
    public void deleteColumnRef()
    {
        // Only the flag is cleared. getColumnRef() keeps returning the old value, so read it only
        // while hasColumnRef() is true.
        this._has_columnRef= false;
    } //-- void deleteColumnRef() 

    /**
     * Returns the value of field 'columnRef'.
     * 
     * @return the value of field 'columnRef'.
     */
    public int getColumnRef()
    {
        return this._columnRef;
    } //-- int getColumnRef() 

    /**
     * Method hasColumnRef
     */
    public boolean hasColumnRef()
    {
        return this._has_columnRef;
    } //-- boolean hasColumnRef() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is lost. Call validate() when
            // the reason is needed.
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
     * Sets the value of field 'columnRef'.
     * 
     * @param columnRef the value of field 'columnRef'.
     */
    public void setColumnRef(int columnRef)
    {
        this._columnRef = columnRef;
        // Setting the flag is what lets 0 be stored as a real value instead of being read as
        // unset.
        this._has_columnRef = true;
    } //-- void setColumnRef(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is typed Object even though the cast guarantees a RefBufferColumnDescription,
        // so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is made on every call. The rules come from the field validators set up
        // in RefBufferColumnDescriptionDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
