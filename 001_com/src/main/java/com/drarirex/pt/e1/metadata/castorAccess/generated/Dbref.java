/*
 * Adds no fields to DBRefType and only overrides the XML entry points. Validation, marshalling to
 * a Writer or SAX handler, and unmarshalling from a Reader all go through Castor for a Dbref.
 * isValid wraps validate so callers get a boolean instead of an exception.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class Dbref
extends DBRefType
implements java.io.Serializable
{


      //----------------/
     //- Constructors -/
    //----------------/

    public Dbref() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    @Override
    public boolean isValid()
    {
        try {
            // Only a ValidationException is turned into false; any runtime exception from
            // validation still propagates.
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
    @Override
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Writes this object as XML to the writer; Castor can refuse an invalid object with a
        // ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    @Override
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Emits this object as SAX events to the handler instead of as text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new Dbref from the reader. The declared return type is Object, so
        // callers must cast it back.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    @Override
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, and it checks this object against the rules of
        // the descriptor Castor finds for Dbref.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
