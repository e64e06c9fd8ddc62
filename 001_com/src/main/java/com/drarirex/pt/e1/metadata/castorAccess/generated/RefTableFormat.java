package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RefTableFormat.
 */
public class RefTableFormat implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _formatRef.
     */
    private int _formatRef;

    /**
     * keeps track of state for field: _formatRef
     */
    private boolean _has_formatRef;


      //----------------/
     //- Constructors -/
    //----------------/

    public RefTableFormat() 
     {
        // A new instance has no format ref. The int is 0 and hasFormatRef() stays false until
        // setFormatRef is called.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteFormatRef
     */
    public void deleteFormatRef()
    {
        // Only the flag is cleared. getFormatRef() still returns the previous value, so check
        // hasFormatRef() first.
        this._has_formatRef= false;
    } //-- void deleteFormatRef() 

    /**
     * Returns the value of field 'formatRef'.
     * 
     * @return the value of field 'formatRef'.
     */
    public int getFormatRef()
    {
        return this._formatRef;
    } //-- int getFormatRef() 

    /**
     * Method hasFormatRef
     */
    public boolean hasFormatRef()
    {
        return this._has_formatRef;
    } //-- boolean hasFormatRef() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A ValidationException becomes false without its message. Call validate() directly to
            // learn the reason.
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
     * Sets the value of field 'formatRef'.
     * 
     * @param formatRef the value of field 'formatRef'.
     */
    public void setFormatRef(int formatRef)
    {
        this._formatRef = formatRef;
        // The flag is what separates a stored 0 from a field that was never set.
        this._has_formatRef = true;
    } //-- void setFormatRef(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returned as Object although the cast guarantees a RefTableFormat. Callers must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is used on each call, driven by RefTableFormatDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
