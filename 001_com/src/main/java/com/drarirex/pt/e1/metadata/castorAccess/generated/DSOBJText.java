package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJText.
 */
public class DSOBJText implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _text.
     */
    private java.lang.String _text;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJText() 
     {
        // A new instance has _text null. Unlike the id fields, there is no separate has-flag; null
        // alone means no text.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'text'.
     * 
     * @return the value of field 'text'.
     */
    public java.lang.String getText()
    {
        // Returns null when no text was set or after setText(null).
        return this._text;
    } //-- java.lang.String getText() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException turns into false.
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
     * Sets the value of field 'text'.
     * 
     * @param text the value of field 'text'.
     */
    public void setText(java.lang.String text)
    {
        // null is accepted and clears the text, because a String reference needs no presence flag.
        this._text = text;
    } //-- void setText(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object, so callers cast to DSOBJText.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText.class, reader);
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
