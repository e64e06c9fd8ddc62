package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJFormControl.
 */
public class DSOBJFormControl implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idObject.
     */
    private long _idObject;

    /**
     * keeps track of state for field: _idObject
     */
    private boolean _has_idObject;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJFormControl() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdObject
     */
    public void deleteIdObject()
    {
        // Only the flag is cleared. _idObject keeps its old value, so getIdObject still returns it
        // after deletion.
        this._has_idObject= false;
    } //-- void deleteIdObject() 

    /**
     * Returns the value of field 'idObject'.
     * 
     * @return the value of field 'idObject'.
     */
    public long getIdObject()
    {
        // This returns 0 when the value was never set, which looks the same as an explicit 0.
        // Check hasIdObject to tell the two apart.
        return this._idObject;
    } //-- long getIdObject() 

    /**
     * Method hasIdObject
     */
    public boolean hasIdObject()
    {
        return this._has_idObject;
    } //-- boolean hasIdObject() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // A ValidationException becomes false; other exceptions still propagate.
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
     * Sets the value of field 'idObject'.
     * 
     * @param idObject the value of field 'idObject'.
     */
    public void setIdObject(long idObject)
    {
        this._idObject = idObject;
        // The flag is set even for 0, so an explicit zero is still written as an attribute.
        this._has_idObject = true;
    } //-- void setIdObject(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is typed as Object, so callers must cast to DSOBJFormControl themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
